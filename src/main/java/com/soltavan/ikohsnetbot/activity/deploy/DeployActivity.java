/*
 * Collects the Wi-Fi network and password the robot should join, packs them with the robot id from
 * the launching intent and the login identity into a deploy bean, and hands that bean to the
 * hotspot setup screen. The network comes from one of two places: the phone's current Wi-Fi, read
 * by checkWifiState at start and after returning from the system Wi-Fi or location settings, or a
 * selection event with code 2020. Both paths set ssid, bssid and wifiType, show or hide the
 * password field, and restore a saved password. Each password edit and each selection recomputes
 * whether the next button is enabled.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.thread.MainThread2;
import app.control.WifiType;
import app.device.http.DeviceConfigClient;
import app.util.ActivityNavigator;
import app.util.RobotUtils;
import app.util.WifiUtils;

/**
 * 智能机器人配网页面
 */
public class DeployActivity extends CloseActivity implements View.OnClickListener, TextWatcher {

    private View passwordLayout;
    private TextView wifiNameText;
    private EditText passwordEdit;
    private Button okButton;

    private WifiType wifiType;
    String ssid;
    private String robotJid;
    private String bssid;

    /**
     * 判断输入是否合法
     */
    private boolean isInputValid(){
        // Until a network has been taken, ssid and wifiType are null, so the next button stays
        // disabled.
        if(ssid == null || wifiType == null){
            return false;
        }
        String pas = passwordEdit.getText().toString();
        // Open networks need no password; any other type needs at least 6 characters. For example,
        // "12345" keeps the button disabled and "123456" enables it.
        return (WifiType.NONE == wifiType || pas.length() >= 6);
    }

    /**
     * When the helper returns no bundle and Wi-Fi is not connected, nothing happens. When Wi-Fi is
     * connected but no bundle comes back, the user is sent toward enabling GPS or granting
     * permission instead.
     */
    private void checkWifiState() {
        Bundle bundle = WifiUtils.getCurrentWifiBundle(activity);
        if (bundle != null) {
            // The network is stored only when the bundle's "intent_network_band" flag is true.
            // Otherwise the robot_wifi_5g toast is shown and the previous ssid, bssid and type are
            // kept.
            if (bundle.getBoolean("intent_network_band", false)) {
                ssid = bundle.getString("intent_str");
                bssid = bundle.getString("intent_bssid");
                wifiType = (WifiType) bundle.getSerializable("intent_type");

                wifiNameText.setText(ssid);
                passwordLayout.setVisibility((WifiType.NONE == wifiType) ? View.GONE : View.VISIBLE);
                okButton.setEnabled(isInputValid());
                RobotUtils.restoreWifiPassword(ssid, wifiType, passwordEdit);
            } else {
                Toast.makeText(activity, R.string.robot_wifi_5g, Toast.LENGTH_SHORT).show();
            }
        }else{
            if(!WifiUtils.isWifiConnected(activity)){
                return;
            }
            // From API 23 on, GPS being off is handled first with the GPS dialog. Only with GPS
            // on, or on older versions, does the permission settings dialog appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    showGpsDialog();
                }else{
                    AndPermission.defaultSettingDialog(this).show();
                }
            } else {
                AndPermission.defaultSettingDialog(this).show();
            }
        }
    }

    /**
     * Runs only from the next button, which isInputValid has already enabled. deployType is fixed
     * at 1. The bean keeps the typed password in pas, while postBody gets the connect JSON from
     * DeviceConfigClient. The password is saved so restoreWifiPassword can refill it next time,
     * and an image-load task is posted to MainThread2.
     */
    private void submitDeploy() {
        Bundle bundle = new Bundle();
        String pas = passwordEdit.getText().toString();

        SmarkDeployBean deployBean = new SmarkDeployBean();
        deployBean.deployType = 1;
        deployBean.robotJid = robotJid;
        deployBean.userJid = TApplication.getLoginIdentity();
        deployBean.wifiType = wifiType;
        deployBean.ssid = ssid;
        deployBean.pas = pas;
        deployBean.bssid = bssid;
        // For an open network, an empty password goes into the body even if the hidden field still
        // holds text.
        deployBean.postBody = DeviceConfigClient.buildConnectAdminJson(ssid, (WifiType.NONE == wifiType ? "" : pas), robotJid, TApplication.getLoginIdentity());
        bundle.putParcelable("intent_bean", deployBean);

        ActivityNavigator.start(activity, DeploySimpleBeginActivity.class, bundle);

        RobotUtils.saveWifiPassword(ssid, (WifiType.NONE == wifiType ? "" : pas));

        MainThread2.getInstance().post(new ImageLoadRunnable(this));
    }

    /**
     * Both request codes are matched in onActivityResult to decide whether to re-read Wi-Fi or
     * re-check GPS.
     */
    private final int locationRequestCode = 134;
    int wifiRequestCode = 100;

    private void showGpsDialog() {
        new CustomDialog(activity)
                .setLeftButtonDismiss(getResources().getString(R.string.commLogin_txt_cancel), new NoOpClickListener(this))
                .setRightButtonWrapped(getResources().getString(R.string.dialog_open), new DeployClickListener(this))
                .setMessageRes(R.string.hint_open_gps)
                .show();
    }

    final void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, locationRequestCode);
    }

    /*
    * ===================================================================================
    * override methods
    */

    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        wifiNameText = (TextView) findViewById(R.id.deploy_txt_wifi);
        passwordEdit = (EditText) findViewById(R.id.deploy_edit_pas);
        passwordLayout = findViewById(R.id.deploy_ll_pas);
        okButton = (Button) findViewById(R.id.deploy_btn_ok);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.deploy_rl_choose_place).setOnClickListener(this);
        findViewById(R.id.deploy_rl_choose_wifi).setOnClickListener(this);
        findViewById(R.id.deploy_btn_ok).setOnClickListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            robotJid = getIntent().getExtras().getString("intent_str");
            titleView.setTitle(R.string.title_deploy);
            titleView.setBackBtn(R.string.back);
            // Reading the current Wi-Fi first lets the following setEnabled see the stored
            // network.
            checkWifiState();
            okButton.setEnabled(isInputValid());
        }else{
            finishAll();
        }
    }

     @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the system Wi-Fi settings re-reads whatever network the phone is now
        // on.
        if(requestCode == wifiRequestCode){
            checkWifiState();
        }else if(requestCode  == locationRequestCode){
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // If GPS is still off after returning from location settings, the dialog is shown
            // again. This repeats until GPS is enabled or the user cancels.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                checkWifiState();
            }else{
                showGpsDialog();
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    /*
    * ===================================================================================
    * TextWatcher methods
    */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        okButton.setEnabled(isInputValid());
    }

    /*
    * ===================================================================================
    * OnClickListener methods
    */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deploy_btn_ok:// 下一步
                submitDeploy();
                break;
          
            case R.id.deploy_rl_choose_wifi://选择wifi
                // Clearing the password fires afterTextChanged, which disables the button for
                // secured networks until a valid password is typed again.
                wifiNameText.setText("");
                passwordEdit.setText("");
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // The result comes back under wifiRequestCode, which triggers checkWifiState.
                startActivityForResult(intent, wifiRequestCode);
                break;
        }
    }

    /*
    * ===================================================================================
    * onEventMainThread methods
    */
    /**
     * 选择wifi后
     */
    public void onEventMainThread(ChatEventBean bean) {
        // 2020 is the event DeploySelectWifiActivity posts after a list item is chosen. Its bundle
        // carries the same three keys that checkWifiState reads.
        if (2020 == bean.getWhat()) {
            ssid = bean.getBundle().getString("intent_str");
            bssid = bean.getBundle().getString("intent_bssid");
            wifiType = (WifiType) bean.getBundle().getSerializable("intent_type");

            wifiNameText.setText(ssid);
            passwordLayout.setVisibility((WifiType.NONE == wifiType) ? View.GONE : View.VISIBLE);
            // The saved password is restored before the button state is recomputed, so a restored
            // password of 6 or more characters can enable it right away.
            RobotUtils.restoreWifiPassword(ssid, wifiType, passwordEdit);
            okButton.setEnabled(isInputValid());
        }
    }
}
