/*
 * Shows a customer-service chat page in a WebView with JavaScript enabled, loading serviceUrl and
 * routing page callbacks to OnlineServiceWebViewClient. The window resizes when the keyboard opens
 * and starts with the keyboard hidden.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;

/**
 * Program Name:    在线客服页.
 */

public class OnlineServiceActivity extends BaseAcitvity {

	private WebView webView;
	private String serviceUrl = "http://chat8.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID";

	private void initViews(){
		webView = (WebView) findViewById(R.id.wv_serviceChat);
		setupWebView();
	}

	private void setupWebView(){
		webView.setVisibility(View.VISIBLE);

		WebSettings webSettings = webView.getSettings();
		// Focus is requested so that the page's input fields can take key events and the keyboard.
		webView.requestFocus(); // 接受焦点

		webSettings.setJavaScriptEnabled(true); // 支持javascript
		webSettings.setUseWideViewPort(true); // 支持viewport
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小

		// The client is set before loadUrl so that the first page load already goes through it.
		webView.setWebViewClient(new OnlineServiceWebViewClient(this));
		webView.loadUrl(serviceUrl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("在线客服");
		inflateContentLayout(R.layout.activity_service_online);
		// Resize mode keeps the chat input visible above the keyboard instead of being covered by
		// it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 键盘弹起自适应, 初始隐藏键盘
		initViews();
	}
}
