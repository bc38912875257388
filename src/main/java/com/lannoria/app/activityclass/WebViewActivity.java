/*
 * Shows the website from ApiConfig in a full-screen WebView with pull-to-refresh. onCreate
 * configures the WebView, loads the URL, hands the WebView to an ActionListener as the refresh
 * handler and sets a PageWebViewClient. The toolbar and connection message are hidden from the
 * start. Both the toolbar's home item and GoBack close the activity.
 */
package com.lannoria.app.activityclass;

import navigation.NavigationClickListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.lannoria.app.R;

import base.BaseActivity;

import listeners.ActionListener;
import app.listeners.PageWebViewClient;

import api.ApiConfig;

public class WebViewActivity extends BaseActivity {
    public MaterialToolbar toolbar;
    /**
     * Static, so the last created layout stays reachable through the class even without an
     * activity instance.
     */
    public static SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.black_200));
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.black_200), getResources().getColor(R.color.black_300),
                getResources().getColor(R.color.black_300));
        toolbar = findViewById(R.id.topAppBar);
        // Hidden from the start, but the navigation listener is attached anyway.
        toolbar.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 16));
        TextView txtMsg = findViewById(R.id.webConnectionMsg);
        txtMsg.setVisibility(View.GONE);
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Scripts, DOM storage, the database API and media playback without a user gesture are all
        // allowed for the loaded site.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(-1);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The WebView itself cannot take focus by key or touch.
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.loadUrl(ApiConfig.getWebsiteUrl());
        swipeRefresh.setOnRefreshListener(new ActionListener(webView, 3));

        webView.setWebViewClient(new PageWebViewClient(1));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so none falls through to default handling; only home
        // finishes the activity.
        return true;
    }

    public void GoBack(View view) {
        finish();
    }
}
