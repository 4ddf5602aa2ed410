package com.soltavan.ikohsnetbot.activity.deploy;

import android.webkit.ValueCallback;

import app.util.Logger;

/**
 * Receives a string value from the WebView through ValueCallback and only logs it as the fetched
 * title; the activity is not changed.
 */
class TitleValueCallback implements ValueCallback<String> {
    final HtmlDeployNewActivity activity;

    TitleValueCallback(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        Logger.warn("获取到的标题:", value);
    }
}
