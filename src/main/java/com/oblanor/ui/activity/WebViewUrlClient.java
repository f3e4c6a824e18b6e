/*
 * Makes the web screen follow every link inside its own WebView by loading the URL there and
 * returning true. Link navigation therefore never hands off to another app.
 */
package com.oblanor.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内部网页打开链接类
 **/
class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
