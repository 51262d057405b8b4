/*
 * The title is set only when the "title" extra is non-empty, otherwise the default is kept.
 * JavaScript is enabled, and back steps through the page history before it leaves the screen.
 */
package com.pelrevex.pelrevex.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;

/**
 * 网页：打开 "intent_parameter" 的地址，页内链接在本页打开
 */
public class WebviewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link clicks loading inside this view instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("intent_parameter"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is one; only then does it close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
