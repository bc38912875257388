/*
 * Shows a payment page in a WebView with JavaScript and DOM storage turned on. The page address
 * comes from the "payment_url" intent extra, and page navigation events go to a
 * WebViewClientListener that is given this activity and code 3.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import base.BaseActivity;

import com.lannoria.app.R;

import listeners.WebViewClientListener;

public class WebViewActivityqr extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String paymentUrl;
    public String paymentAmount;
    public String orderId;
    public String gateway;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_viewqr);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // The four extras are read once, when the activity is created. Only the URL is used here;
        // amount, order id and gateway stay in public fields so that other code holding this
        // activity can read them.
        paymentUrl = getIntent().getStringExtra("payment_url");
        paymentAmount = getIntent().getStringExtra("payment_amount");
        orderId = getIntent().getStringExtra("order_id");
        gateway = getIntent().getStringExtra("gateway");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The chrome client is the framework default with no overrides.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientListener(this, 3));
        webView.loadUrl(paymentUrl);
    }


}
