/*
 * Shows one of a fixed set of web pages chosen by the "intent_type" extra, which indexes
 * WebPageType by ordinal. Each page type carries a title resource and a base URL, and the app's
 * language string is appended to that URL as a lan query parameter. JavaScript, wide viewport and
 * zoom are enabled, links go to UrlOverrideWebClient, and page progress drives a loading bar. When
 * "intent_boolean" is true an agree/decline bar is shown, and agreeing finishes with result code
 * 8120.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Set in initData from the intent; it stays null if the activity started without extras.
     */
    private WebPageType pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.a_web_view;
    }

    @Override
    protected void bindEvents() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.webview_prb);
        findViewById(R.id.not_agree_protocol).setOnClickListener(this);
        findViewById(R.id.agree_protocol).setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        /** 关闭过渡动画 */
        setTransitionAnims(false, false);
        // Without extras nothing is configured: there is no title and no page, and the agreement
        // bar stays hidden.
        if (null == getIntent() || null == getIntent().getExtras())
            return;
        /** 判断是否需要打开协议按钮 */
        if (getIntent().getExtras().getBoolean("intent_boolean", false)) {
            findViewById(R.id.select_agree_view).setVisibility(View.VISIBLE);
        }

        // Bundle.getInt returns 0 when the key is missing, which selects WEB_EXPLAIN; an index
        // past the enum size throws ArrayIndexOutOfBoundsException.
        pageType = WebPageType.values()[getIntent().getExtras().getInt("intent_type")];
        titleView.setTitle(pageType.getTitleRes());
        titleView.setBackBtn(R.string.back);
        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits wide pages to the screen width when they
        // load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);// 放大缩小按钮
        webView.setWebViewClient(new UrlOverrideWebClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(progressBar));
        // 加载页面
        webView.loadUrl(pageType.getUrl());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Declining finishes with no result set, so only agreeing returns 8120.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.not_agree_protocol:
                finish();
            break;
            case R.id.agree_protocol:
                setResult(8120);
                finish();
            break;
        }
    }

    /**
     * Handles progress the same way as ProtocolActivity's client; the other overrides only call
     * super.
     */
    public class WebViewChromeClient extends WebChromeClient {

        private ProgressBar progressBar;

        public WebViewChromeClient(ProgressBar progressBar) {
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
            // Example: at 65 the bar is shown with value 65; at 100 it is hidden.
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

    /**
     * Callers pass ordinal() as "intent_type", so reordering or inserting constants changes which
     * page an existing index opens.
     */
    public enum WebPageType {
        /** 第三方说明 */
        WEB_EXPLAIN(R.string.title_web_explain, "http://www.cleaner-site.example/product.html"),
        /** 购买连接 */
        WEB_BUY(R.string.title_web_buy, "http://www.cleaner-site.example/h5/shop.html?platform=jd"),
        /** 帮助支持 */
        WEB_HELP(R.string.title_web_help, "http://www.cleaner-site.example/question/index.html"),
        /** 官网链接 */
        WEB_OFFICIAL(R.string.title_web_official, "http://www.cleaner-site.example/"),
        /** 公众号连接 */
        WEB_WECHAT(R.string.title_web_wechat, "https://www.baidu.com/"),
        /** 服务协议连接 */
        WEB_PROTOCOL(R.string.title_web_service_protocol, "http://www.cleaner-site.example/law.html"),
        /** 微博连接 */
        WEB_WEIBO(R.string.title_web_weibo, "http://weibo.com/1234567890"),

        ;

        /**
         * Both are fixed per constant at construction.
         */
        private int titleRes;
        private String url;

        WebPageType(int titleRes, String url) {
            this.titleRes = titleRes;
            this.url = url;
        }

        /**
         * Only WEB_EXPLAIN gets a URL here; every other constant returns null.
         */
        public String getExplainUrl() {
            if (WEB_EXPLAIN == this) {
                String language = TApplication.getStringById(R.string.language);
                String lan = "en";
                // Only "zh-Hans" and "zhTW" map to "cn"; every other language, including other
                // Chinese tags, gets "en".
                if (language.equals("zh-Hans") || language.equals("zhTW")) lan = "cn";
                return url + "?lan=" + lan;
            }
            return null;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /**
         * Appends the raw language string, using "&" when the base URL already has a query:
         * WEB_BUY gets "&lan=", while WEB_HELP gets "?lan=".
         */
        public String getUrl() {
            if (url.contains("?")) return url + "&lan=" + TApplication.getStringById(R.string.language);
            return url + "?lan=" + TApplication.getStringById(R.string.language);
        }
    }
}
