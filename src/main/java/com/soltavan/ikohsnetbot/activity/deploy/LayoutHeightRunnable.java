/*
 * Sizes the WebView to the current height of the rl_parent layout, then starts the WebView setup.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.widget.RelativeLayout;

import com.soltavan.ikohsnetbot.R;

class LayoutHeightRunnable implements Runnable {
    final HtmlDeployNewActivity activity;

    LayoutHeightRunnable(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // 设置WebView的高度；
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.webView.getLayoutParams();
        // getHeight returns 0 until rl_parent has been laid out, so this has to run after layout
        // or the WebView gets zero height.
        params.height = activity.findViewById(R.id.rl_parent).getHeight();
        activity.webView.setLayoutParams(params);

        // Setup comes after the height is applied, so the page loads into the final size.
        activity.setupWebView();
    }
}
