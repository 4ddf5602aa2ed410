/*
 * Navigation hook for WebViewActivity: every requested URL is loaded by hand into the same
 * WebView, and returning true tells WebView the navigation was already handled.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView内打开链接
 */
class UrlOverrideWebClient extends WebViewClient {

    final WebViewActivity activity;

    UrlOverrideWebClient(WebViewActivity outer) {
        activity = outer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
