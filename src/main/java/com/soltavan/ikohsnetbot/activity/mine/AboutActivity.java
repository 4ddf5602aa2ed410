/*
 * Shows an about page whose three rows each open WebViewActivity. Each row passes the page to show
 * as the ordinal of a WebPageType value under intent_type.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.util.ActivityNavigator;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.a_about;
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void initViews() {
        // All three rows share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.about_rl_officialLink).setOnClickListener(this);
        findViewById(R.id.about_rl_publicNumber).setOnClickListener(this);
        findViewById(R.id.about_rl_blog).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_about);
        titleView.setBackBtn(R.string.back);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own bundle. Taps on any other view reach default and do nothing.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.about_rl_blog:
                bundle = new Bundle();
                // Ordinals follow the declaration order of WebPageType, so reordering that enum
                // changes which page each row opens.
                bundle.putInt("intent_type", WebViewActivity.WebPageType.WEB_WEIBO.ordinal());
                ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
                break;
            case R.id.about_rl_officialLink:
                bundle = new Bundle();
                bundle.putInt("intent_type", WebViewActivity.WebPageType.WEB_OFFICIAL.ordinal());
                ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
                break;
            case R.id.about_rl_publicNumber:
                bundle = new Bundle();
                bundle.putInt("intent_type", WebViewActivity.WebPageType.WEB_WECHAT.ordinal());
                ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
