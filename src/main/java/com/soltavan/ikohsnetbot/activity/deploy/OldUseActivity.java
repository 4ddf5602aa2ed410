/*
 * Shows the usage-explanation web page in a WebView, under a title bar whose right image opens the
 * instructions. bindEvents finds the WebView and progress bar, and initData then sets up the
 * title, web settings and clients and loads the explanation URL. initData therefore needs
 * bindEvents to have run first, or it dereferences null fields. A chrome client copies load
 * progress into the progress bar.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.activity.mine.WebViewActivity;

/**
 * 使用说明
 */
public class OldUseActivity extends CloseActivity {

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	protected int getLayoutId() {
		return R.layout.a_old_use;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void refreshData() {
	}

	@Override
	protected void bindEvents() {
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.webview_prb);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		titleView.setTitle(R.string.setting_explain);
		titleView.setBackBtn(R.string.back);
		titleView.setRightImg(R.drawable.img_title_instruct, new OpenInstructClickListener(this));

		WebSettings webSettings = webView.getSettings();
		// JavaScript is on for the page, and wide viewport with overview mode fits it to the
		// screen width. Zoom is allowed through the built-in controls.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(new OldUseWebViewClient(this));
		webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
		webView.loadUrl(WebViewActivity.WebPageType.WEB_EXPLAIN.getExplainUrl());
	}

	/**
	 * Inner class that is handed its bar rather than reading the field. Every override except
	 * onProgressChanged only defers to the default WebChromeClient behavior.
	 */
	public class ProgressWebChromeClient extends WebChromeClient {

		private ProgressBar progressBar;

		public ProgressWebChromeClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100 and shows at any lower value, so a new load after completion
			// brings it back.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onRequestFocus(WebView view) {
			super.onRequestFocus(view);
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static back-pressed flag shared through CloseActivity when this screen is
		// destroyed.
		backPressed = false;
	}
}
