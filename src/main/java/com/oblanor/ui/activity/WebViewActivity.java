/*
 * Shows a web page in a WebView, with the title and address taken from the "titleName" and
 * "jumpUrl" intent extras. onCreate stores the address in url before calling initViews. initViews
 * configures the settings, installs WebViewUrlClient and only then loads url.
 */
package com.oblanor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.util.MessageUtil;

public class WebViewActivity extends BaseAcitvity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContentLayout(R.layout.activity_web_view);
		String title = getIntent().getStringExtra("titleName");
		String jumpUrl = getIntent().getStringExtra("jumpUrl");
		setTitleText(title);
		MessageUtil.log("url=======" + jumpUrl);
		webView = (WebView) findViewById(R.id.webview);
		if (jumpUrl != null) {
			// url is only assigned here; initViews loads whatever it holds.
			url = jumpUrl;
			MessageUtil.log("url=======" + url);
		}
		initViews();

	}

	private void initViews() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		WebSettings webSettings = webView.getSettings();
		// Wide viewport plus overview mode makes pages honour their viewport meta tag and open
		// zoomed out to fit the screen width.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setLightTouchEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// Scrollbars are drawn over the content, so they take no layout width.
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();

		webView.loadUrl(url);

	}

	private WebView webView;
	private String url;
}
