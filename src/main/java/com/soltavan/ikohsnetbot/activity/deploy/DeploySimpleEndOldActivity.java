/*
 * The final setup step reads ssid and password extras and sends the configuration to the robot on
 * a background executor through DeploySendRequest, passing the Wi-Fi Network and an attempt
 * number. The back key is always consumed, and the login listener and left button overrides are
 * empty, so the screen is left through the over button's handler.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.net.Network;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;

import app.task.TaskExecutor;
import app.device.http.DeviceConfigClient;

/**
 * 配网流程最后页面
 */
public class DeploySimpleEndOldActivity extends CloseActivity {
    
    String ssid;
    String pass;

    /**
     * Guards read by runConfig, so only one request runs at a time and none runs after success.
     */
    boolean configuring = false;
    boolean isDone = false;

    ImageView stateImage;
    TextView stateText;
    TextView overButton;

    private View hintLayout;

    void runConfig(int i) {
        // Returns without doing anything while a request is in flight, after success, or once the
        // activity is finishing. For example, a second call during the first attempt is ignored.
        if(configuring || isDone || finishCalled){
            return;
        }

        configuring = true;
        // The Wi-Fi Network is looked up on the calling thread and handed to the task along with
        // the attempt number.
        Network network = DeviceConfigClient.findWifiNetwork(activity);
        TaskExecutor.execute(new DeploySendRequest(this, network, i));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true and never reaches the base handler, while other keys go to the
        // base handler.
        return (keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected  void registerLoginListener() {
    }

    @Override
    protected  void setLeftButton() {
    }

    /*
    * ===============================================================================================================
    * override methods
    */
    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_simple_end;
    }

    @Override
    protected void bindEvents() {
        stateImage = (ImageView)findViewById(R.id.deploySimple_img_state);
        stateText  = (TextView)findViewById(R.id.deploySimple_txt_state);
        overButton = (TextView)findViewById(R.id.deploySimple_btn_over);
        hintLayout  = findViewById(R.id.deploySimple_ll_hint);
    }

    @Override
    protected void initViews() {
        overButton.setOnClickListener(new DeploySimpleEndClick(this));
    }

    @Override
    protected void initData() {
    	if(getIntent()!=null && getIntent().getExtras()!=null) {
            ssid = getIntent().getExtras().getString("intent_str");
            pass = getIntent().getExtras().getString("intent_str2");
            titleView.setTitle(R.string.title_sw_config3);
            // The first attempt number is 1.
            runConfig(1);
    	}else {
            finishAll();
    	}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {
        
    }
}
