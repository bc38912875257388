package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannoria.app.activityclass.WebViewActivity;

/**
 * Stops the website's refresh spinner when a page has loaded.
 */
public final class PageWebViewClient extends WebViewClient {
    public final int kind;

    public PageWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.swipeRefresh.setRefreshing(false);
    }
}
