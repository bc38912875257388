/*
 * Stops showing the payment page's progress bar each time the WebView reports a finished page
 * load.
 */
package listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannoria.app.activityclass.WebViewActivityqr;

/**
 * Hides the payment page's progress bar once the page has loaded.
 */
public final class WebViewClientListener extends WebViewClient {
    public final WebViewActivityqr activity;
    public final int kind;

    public WebViewClientListener(WebViewActivityqr activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Also runs for later pages loaded in the same WebView; hiding an already hidden bar has
        // no effect.
        activity.progressBar.setVisibility(View.GONE);
    }
}
