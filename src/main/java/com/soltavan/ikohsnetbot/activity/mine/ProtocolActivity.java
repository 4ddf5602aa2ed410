/*
 * Displays the service agreement from a localized HTML asset in a WebView and records whether the
 * user agrees. The asset name is built from the language string resource and checked against the
 * asset root listing, with the English page as the fallback. A chrome client drives the loading
 * bar from page progress. Agreeing stores the choice, returns RESULT_OK and finishes with a custom
 * animation; declining stores the refusal and finishes with no result set.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.util.Logger;
import app.util.AppPrefs;

import java.io.IOException;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;

    /** 获取协议Url */
    private String getProtocolUrl(){
        // Example: a language string of "fr" gives protocol_fr.html.
        String fileName = "protocol_" + getString(R.string.language) + ".html";
        AssetManager assets =  getAssets();
        try {
            // Only the asset root is listed and names match ignoring case; the returned URL uses
            // the built name, not the listed entry.
            for (String string : assets.list("")) {
                Logger.warn("这是什么文件:", string);
                if (string.equalsIgnoreCase(fileName))
                    return "file:///android_asset/" + fileName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no entry matches or listing the assets throws IOException.
        return "file:///android_asset/protocol_en.html";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void bindEvents() {
        findViewById(R.id.not_agree_protocol).setOnClickListener(this);
        findViewById(R.id.agree_protocol).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.webview_prb);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        titleView.setTopBackgroundAndLine(R.color.colorPrimaryTrans, false);
        titleView.setTitle(R.string.title_web_service_protocol);
        titleView.setRightText(getString(R.string.close), new ProtocolCloseListener(this));
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // The client receives the progress bar so it can show and hide it as the page loads.
        webView.setWebChromeClient(new ProtocolChromeClient(progressBar));
        // 加载页面
        String url = getProtocolUrl();
        Logger.warn("url结果:", url);
        webView.loadUrl(url);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.not_agree_protocol:
                // Declining never calls setResult, so the caller sees the default canceled result.
                AppPrefs.getInstance().setProtocolAgreed(false);
                finish();
                break;
            case R.id.agree_protocol:
                AppPrefs.getInstance().setProtocolAgreed(true);
                setResult(RESULT_OK);
                finish();
                // The transition override comes right after finish so it applies to this closing.
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
        }
    }

    /**
     * Only onProgressChanged adds behavior; the other overrides just call the superclass.
     */
    public class ProtocolChromeClient extends WebChromeClient {

        private ProgressBar progressBar;

        public ProtocolChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onCloseWindow(WebView view) {
            super.onCloseWindow(view);
        }

        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture,
                    resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: 40 keeps the bar visible at 40, 100 hides it, and any later value below 100
            // shows it again.
            if(newProgress==100){
                progressBar.setVisibility(View.GONE);
            }else {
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
}
