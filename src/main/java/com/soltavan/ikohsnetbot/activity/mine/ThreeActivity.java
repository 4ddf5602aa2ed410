/*
 * Lists third-party voice platforms, wiring the Alexa and Google Home rows to their own open
 * listeners and titling the screen with a cancel button.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

public class ThreeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.a_three;
    }

    /**
     * Each listener receives this activity; what a tap opens is decided inside the listener.
     */
    @Override
    protected void initViews() {
        findViewById(R.id.three_ll_alexa).setOnClickListener(new AlexaOpenListener(this));
        findViewById(R.id.three_ll_googleHome).setOnClickListener(new GoogleHomeOpenListener(this));
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.cancel);
        titleView.setTitle(R.string.mine_txt_three);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void bindEvents() {

    }
}
