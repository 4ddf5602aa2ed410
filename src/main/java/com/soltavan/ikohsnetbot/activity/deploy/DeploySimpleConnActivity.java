/*
 * Tells the user which robot hotspot to join, with the image and text chosen by robot id. The
 * manual button's click is handled by DeploySimpleConnWifiSettingsClick. When a result comes back
 * under request 1010, the bean, an "AP_WIFI_CONFIG" flag set to true and the "intent_bl" flag are
 * passed to SmarkAndApDeployActivity, and this screen closes.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;

import app.util.ActivityNavigator;
import app.util.RobotUtils;

/**
 * 机器人配网界面
 */
public class DeploySimpleConnActivity extends CloseActivity {

    private SmarkDeployBean deployBean;
    /**
     * Read from "intent_bl" with a default of false, and forwarded unchanged to the next screen.
     */
    private boolean blEnabled = false;
    private ImageView wifiImage;
    private TextView wifiNameText;
    private Button manualButton;

    private void startApConfig() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", deployBean);
        // This flag is true here, while the DeploySimpleBeginActivity path passes only the bean.
        bundle.putBoolean("AP_WIFI_CONFIG", true);
        bundle.putBoolean("intent_bl", blEnabled);
        ActivityNavigator.start(activity, SmarkAndApDeployActivity.class, bundle);
        // Closing after the start keeps this step out of the back stack.
        finishAll();
    }
    
    /*
    * ===============================================================================================================
    * override methods
    */
    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_simple_conn;
    }

    @Override
    protected void bindEvents() {
        wifiImage = ((ImageView)findViewById(R.id.deploy_img_wifiName));
        wifiNameText = (TextView) findViewById(R.id.deploy_txt_wifiName);
        manualButton = (Button) findViewById(R.id.deploySimple_manual_btn);
    }

    @Override
    protected void initViews() {
        manualButton.setOnClickListener(new DeploySimpleConnWifiSettingsClick(this));
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if(getIntent() != null && getIntent().getExtras() != null) {
            deployBean = getIntent().getExtras().getParcelable("intent_bean");
            blEnabled = getIntent().getExtras().getBoolean("intent_bl", false);
            titleView.setTitle(R.string.title_sw_config2);
            titleView.setBackBtn(R.string.back);
            String deviceFixedSsid = deployBean.robotJid;
            // Robots with the default hotspot get a fixed image and the swConfig_hint3 text with
            // one fixed word replaced.
            if(RobotUtils.isDefaultApRobot(deviceFixedSsid)){
                if(wifiImage != null) {
                    wifiImage.setImageResource(R.drawable.img_robot_go_wifi3);
                }
                if(wifiImage != null) {
                    wifiNameText.setText(activity.getString(R.string.swConfig_hint3).replace("HAIER", "ROBOT"));
                }
            }else {
                // Other robots get their hint from RobotUtils, with an empty second argument.
                RobotUtils.bindApWifiHint(deviceFixedSsid, "", activity, wifiImage, wifiNameText);
            }
        }else{
            finishAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code under request 1010 continues the flow, so returning from settings by
        // back still moves on.
        if (requestCode == 1010) {
            startApConfig();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
        
    }

}
