/*
 * WebViewClient for the HTML deploy page. After every finished load it injects app info into the
 * page. When the loaded URL is the activity's deployUrl, it also sets the robot model and starts
 * the location permission flow, which goes on to read the current Wi-Fi. Load errors on the main
 * frame switch the activity to its error view.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;
import app.util.RobotUtils;

class HtmlWebViewClient extends WebViewClient {
    final HtmlDeployNewActivity activity;

    HtmlWebViewClient(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger.warn("加载完成", url);

        // 向H5注入APP信息；
        activity.injectAppInfo();

        // The comparison ignores letter case, so a URL that differs from deployUrl only in case
        // still counts as the deploy page; a null or empty url skips this step.
        if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(activity.deployUrl)) {
            // 设置实体机型号；
            activity.setRobotModel(RobotUtils.getRobotModel(activity.robotJid));
            // 申请定位权限，并获取当前Wi-Fi的SSID；
            activity.requestLocationPermission();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This fires for subresource failures as well, so only main-frame failures show the error
        // view.
        super.onReceivedError(view, request, error);

        // 显示页面错误提示；
        if (request.isForMainFrame()) {
            activity.showErrorView();
        }

        // This log line runs for every reported error, including subresource errors that don't
        // show the error view.
        Logger.info("look---", "onReceivedError");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Leaves certificate errors to the default WebViewClient handling, which cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
}
