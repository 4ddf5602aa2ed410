/*
 * Shows a bundled HTML page chosen by platform and language. getLayoutId reads the "intent_type"
 * extra to pick the layout and the platform used for the title. bindEvents sets that title and the
 * WebView settings. initData reads the same extra again as an index for building the asset URL.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;

/** 查看文件信息 */
public class XmlActivity extends BaseActivity {

    private RobotInfo robotInfo;
    /**
     * Raw ordinal from the intent, compared against XmlPlatform ordinals when the URL is built.
     */
    private int platformIndex;
    private WebView webView;
    /**
     * Null when the activity started without extras.
     */
    private XmlPlatform platform;

    private final String googlePrefix = "google_";
    private final String alexaPrefix = "alexa_";
    private final String cleanRobotPrefix = "clean_robot_";

    /**
     * Example: GOOGLE_HOME with language "en" gives google_clean_robot_en.html under the asset
     * root. Any other index, including the 0 of a missing extra, uses the alexa_ prefix.
     */
    @Nullable
    private String getHtmlUrl() {
        String language = getString(R.string.language);
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append("file:///android_asset/");
        // 使用google 的url
        if (platformIndex == XmlPlatform.GOOGLE_HOME.ordinal())
            mBuilder.append(googlePrefix);
        // 使用alexa 的url
        else mBuilder.append(alexaPrefix);

        // 再加上清洁机器人的缩略词
        mBuilder.append(cleanRobotPrefix);
        mBuilder.append(language);
        mBuilder.append(".html");

        return mBuilder.toString();
    }

    private void loadHtml() {
        String url = getHtmlUrl();
        if (null == url) {
            webView.setVisibility(View.GONE);
        }else {
            webView.loadUrl(url);
            webView.setWebViewClient(new LoadErrorWebClient(this));
        }
    }

    @Override
    protected int getLayoutId() {
        // platform is set here, and bindEvents sets the title only when platform is non-null.
        if (null == getIntent() || null == getIntent().getExtras())
            return R.layout.a_aaa;
        // Indexes XmlPlatform by ordinal, where ALEXA is 0 and GOOGLE_HOME is 1; any other value
        // throws.
        platform = XmlPlatform.values()[getIntent().getExtras().getInt("intent_type")];
        return R.layout.activity_xml;
    }

    @Override
    protected void bindEvents() {
        titleView.setBackBtn(R.string.cancel);
        if (null != platform)
            titleView.setTitle(platform.titleRes);
        webView = (WebView) findViewById(R.id.web_view_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are decoded as UTF-8 unless they declare another encoding.
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Without extras platformIndex stays 0, so the Alexa page is loaded.
        if (null != getIntent().getExtras()) {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            platformIndex = getIntent().getExtras().getInt("intent_type");
        }
        loadHtml();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    /** 第三方平台 */
    public enum XmlPlatform {

        /**
         * Constant order is part of the intent contract, since the index read from "intent_type"
         * selects a constant by ordinal.
         */
        ALEXA(R.string.three_alexa),

        GOOGLE_HOME(R.string.three_google_home);

        public int titleRes;

        XmlPlatform(int titleRes) {
            this.titleRes = titleRes;
        }
    }
}
