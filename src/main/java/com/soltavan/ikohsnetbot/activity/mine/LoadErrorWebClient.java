/*
 * WebViewClient for XmlActivity that only writes a fixed warning to the log when a load error is
 * reported; the request and error details are not read and nothing is shown to the user.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;

class LoadErrorWebClient extends WebViewClient {

    final XmlActivity activity;

    LoadErrorWebClient(XmlActivity outer) {
        activity = outer;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.warn("加载出错", "---");
    }

}
