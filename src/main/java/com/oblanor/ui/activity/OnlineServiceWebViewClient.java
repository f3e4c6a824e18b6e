/*
 * Keeps links clicked in the online-service WebView inside that same view. Every URL is loaded by
 * the view itself and true is returned, so no other app is asked to open it.
 */
package com.oblanor.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内部网页打开链接类
 */
 class OnlineServiceWebViewClient extends WebViewClient
 {
     final OnlineServiceActivity activity;

     OnlineServiceWebViewClient(OnlineServiceActivity activity) {
         this.activity = activity;
     }

     @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url) {
         view.loadUrl(url);
         return true;
     }
 }
