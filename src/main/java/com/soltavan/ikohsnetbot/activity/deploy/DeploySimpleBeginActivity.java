/*
 * Shows the hotspot setup hint for the robot in the deploy bean and keeps running a polling task
 * on the main-thread handler. goToApDeploy cancels everything on the handler and opens
 * SmarkAndApDeployActivity with the same bean. Polling is started in initData, restarted in
 * onResume, and cancelled in onStop and onDestroy. An event with code 2025 closes the screen.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;

import app.util.ActivityNavigator;
import app.util.RobotUtils;

/**
 * 建立热点配置
 */
public class DeploySimpleBeginActivity extends CloseActivity {

    private ImageView configImage;
    private TextView configText;
    private SmarkDeployBean deployBean;
    WifiManager wifiManager;

    Handler handler = new Handler();

    Runnable pollRunnable = new DeploySimpleBeginScanTask(this);

    @Override
    protected int getLayoutId() {
    	// The bean is read here, and both branches return the same layout.
    	if(getIntent() != null && getIntent().getExtras() != null) {
            deployBean = getIntent().getExtras().getParcelable("intent_bean");
            return R.layout.a_deploy_simple_begin;
    	}else{
            finishAll();
            return R.layout.a_deploy_simple_begin;
    	}
    }

    final void goToApDeploy() {
        // A null token removes every pending callback and message on this handler, so nothing
        // queued fires after moving to the next screen.
        handler.removeCallbacksAndMessages(null);

        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", deployBean);
        ActivityNavigator.start(activity, SmarkAndApDeployActivity.class, bundle);
    }

    /*
    * ===============================================================================================================
    * override methods
    */
    @Override
    protected void bindEvents() {
        ((TextView)findViewById(R.id.deploySimple_txt_compat)).setText("");
        ((TextView)findViewById(R.id.deploySimple_btn_next)).setText(R.string.confim_active);
        configImage = ((ImageView)findViewById(R.id.config_img));
        configText  = (TextView)findViewById(R.id.config_text);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.deploySimple_btn_next).setOnClickListener(new DeploySimpleBeginClick(this));
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_sw_config);
        titleView.setBackBtn(R.string.back);
        RobotUtils.bindConfigHint(activity, deployBean.robotJid, configImage, configText);

		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The first poll runs immediately on the main thread instead of waiting for a post.
        pollRunnable.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears anything already queued before polling again, so earlier posts don't stack with
        // the new run.
        handler.removeCallbacksAndMessages(null);
        pollRunnable.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling pauses while the screen is not visible, and onResume starts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
        
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void onEventMainThread(ChatEventBean bean) {
        // Only event 2025 closes this screen, and other event codes are ignored.
        if (2025 == bean.getWhat()) {
            finishAll();
        }
    }
}
