/*
 * Reuses WebViewActivity's layout, back action and page loading, and only sets the title bar text
 * from the "title" extra.
 */
package com.drarodex.view.activitys;

import android.os.Bundle;

/**
 * A converter page from the tools tab: the page of the extra "url" under the extra "title".
 */
public class ToolWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar is assigned inside the superclass onCreate, so this line must run after
        // super.onCreate.
        titleBar.setTitle(getIntent().getStringExtra("title"));
    }
}
