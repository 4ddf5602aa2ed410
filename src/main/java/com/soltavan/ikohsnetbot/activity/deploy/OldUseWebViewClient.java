package com.soltavan.ikohsnetbot.activity.deploy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true stops anything else from handling it.
 */
class OldUseWebViewClient extends WebViewClient {
    final OldUseActivity activity;

    OldUseWebViewClient(OldUseActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
