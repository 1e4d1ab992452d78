/*
 * Opens a web page inside the app. start passes only the URL. initViews adds a back button,
 * enables JavaScript, keeps navigation inside the WebView and loads that URL.
 */
package com.zendelix.oomtt.activty;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows a web page inside the app.
 */
public class WebActivity extends BaseActivity {

    /**
     * The "url" key written here is the one initViews reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // JavaScript is switched on so that pages relying on scripts render and respond.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The top bar gets no title here, only the back button.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
