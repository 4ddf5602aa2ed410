/*
 * Shows startup information for the device value passed under intent_str, through
 * RobotUtils.showBootInfo, and opens DeployActivity with the same value when the write button is
 * tapped. The value is read in getLayoutId and kept in a package-private field that
 * BootWriteClickListener reads.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;

import app.util.RobotUtils;

public class BootActivity extends CloseActivity {
    String deviceInfo;
    private TextView bootText;
    private ImageView bootImage;

    @Override
    protected void initViews() {
        findViewById(R.id.boot_btn_write).setOnClickListener(new BootWriteClickListener(this));
    }

    @Override
    protected void bindEvents() {
        bootImage = (ImageView) findViewById(R.id.boot_img);
        bootText = (TextView) findViewById(R.id.boot_text);
    }

    @Override
    protected int getLayoutId() {
        Intent intent = getIntent();
        // With no intent or extras the screen is finished, but a layout id is still returned
        // because the method must return one; deviceInfo stays null.
        if (intent == null || intent.getExtras() == null) {
            finishAll();
            return R.layout.a_boot;
        }

        deviceInfo = intent.getExtras().getString("intent_str");
        
        return R.layout.a_boot;
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_boot);
        titleView.setBackBtn(R.string.back);

        RobotUtils.showBootInfo(activity, deviceInfo, bootImage, bootText);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }
}
