/*
 * Inflates the web view layout, makes the title bar's left action finish the screen, and loads the
 * "url" extra into the WebView with JavaScript enabled. Subclasses can reach the title bar only
 * after this onCreate has run.
 */
package com.drarodex.view.activitys;

import android.os.Bundle;
import android.webkit.WebView;

import com.drarodex.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Shows the page of the extra "url" in a WebView with JavaScript on; the title-bar back closes it.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Protected so subclasses can set the title; it is null until onCreate has run.
     */
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleBar = findViewById(R.id.tab_bar);
        titleBar.setLeftClickListener(view -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
