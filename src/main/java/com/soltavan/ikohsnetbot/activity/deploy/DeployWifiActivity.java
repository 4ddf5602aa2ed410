/*
 * Screen where the user confirms which Wi-Fi network the robot should join and types its password,
 * then hands a filled SmarkDeployBean to DeploySimpleBeginActivity. initData reads the robot JID
 * and version from the intent and pre-fills the phone's current network. onEventMainThread
 * replaces that choice when a 2020 event arrives and takes in robot version data on a 2008 event.
 * Every change of network or password text re-runs isInputValid to enable or disable the confirm
 * button. initViews and initData dereference the views that bindEvents looks up, so bindEvents
 * must run before either of them.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.RobotVersionBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;

import app.control.WifiType;
import app.device.http.DeviceConfigClient;
import app.thread.MainThread2;
import app.util.ActivityNavigator;
import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.util.WifiUtils;

public class DeployWifiActivity extends CloseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Stays null until the current-network lookup or a 2020 event sets it, and while null the
     * confirm button stays disabled.
     */
    String wifiSsid;
    private String robotVersion = null;
    private boolean readyFlag = true;
    /**
     * When true, a 2008 version event calls submitDeploy as soon as the version arrives.
     */
    private boolean deployWhenVersionReady = false;

    /**
     * NONE marks an open network: the password row is hidden and no password length is enforced.
     */
    private WifiType wifiType;
    private String robotJid;
    private TextView wifiNameText;
    private EditText passwordEdit;
    private View passwordLayout;
    private Button confirmButton;

    /**
     * Needs both a network name and a security type. An open network passes with any password, and
     * every other type needs at least 8 characters. Example: WPA with "1234567" (7 characters)
     * gives false, and WPA with "12345678" gives true.
     */
    private boolean isInputValid() {
        if (wifiSsid == null || wifiType == null) {
            return false;
        }
        String pwd = passwordEdit.getText().toString();
        return (WifiType.NONE == wifiType || pwd.length() >= 8);
    }

    /**
     * Builds a type-2 deploy bean from the current selection, opens the next screen with it,
     * remembers the password for this SSID, and then posts DialogShowRunnable to MainThread2.
     */
    private void submitDeploy() {
        String pwd;
        Bundle bundle = new Bundle();
        pwd = passwordEdit.getText().toString();

        // ---------- 组装配网请求参数 ----------
        SmarkDeployBean bean = new SmarkDeployBean();
        bean.deployType = 2;
        bean.robotJid = robotJid;
        bean.userJid = TApplication.getUserJid();
        bean.wifiType = wifiType;
        bean.ssid = wifiSsid;
        bean.pas = pwd;

        // ---------- 根据机器人类型构建请求体并发起配网 ---------- //
        if (RobotUtils.isHttpConfigRobot(robotJid)) {
            // For HTTP-config robots the request body comes from DeviceConfigClient, and an open
            // network sends an empty password instead of whatever is left in the hidden field.
            bean.postBody = DeviceConfigClient.buildConnectJson(wifiSsid, WifiType.NONE == wifiType ? "" : pwd, robotJid);
        } else {
            // For all other robots WifiUtils builds the payload with null for its first two
            // arguments, and the raw field text is passed even for an open network.
            bean.postBody = WifiUtils.toJsonPayload(null, null, wifiSsid, wifiType, pwd);
        }
        bundle.putParcelable("intent_bean", bean);

        ActivityNavigator.openWithBundle(activity, DeploySimpleBeginActivity.class, bundle);

        // Open networks are stored with a blank password, so leftover text in the hidden field is
        // not remembered for them.
        RobotUtils.saveWifiPassword(wifiSsid, WifiType.NONE == wifiType ? "" : pwd);

        MainThread2.getInstance().execute(new DialogShowRunnable(this));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.deploy_rl_choose_wifi).setOnClickListener(this);
        findViewById(R.id.deploy_btn_ok).setOnClickListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this writes this class's simple name into the static
        // DeployWriteWifiActivity.sourceActivityName every time the layout is requested.
        DeployWriteWifiActivity.sourceActivityName = DeployWifiActivity.class.getSimpleName();
        return R.layout.a_deploy_wifi;
    }

    @Override
    protected void bindEvents() {
        wifiNameText = (TextView) findViewById(R.id.deploy_txt_wifi);
        passwordEdit = (EditText) findViewById(R.id.deploy_edit_pas);
        passwordLayout = findViewById(R.id.deploy_ll_pas);
        confirmButton = (Button) findViewById(R.id.deploy_btn_ok);
    }

    @Override
    protected void initData() {
        // Without intent extras there is no robot JID to deploy, so the whole flow is closed.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
            return;
        }

        // The robot JID comes from the "intent_str" extra and the version from "intent_str3".
        robotJid = getIntent().getExtras().getString("intent_str");
        robotVersion = getIntent().getExtras().getString("intent_str3");

        titleView.setTitle(R.string.title_deploy);
        titleView.setBackBtn(R.string.back);

        // If this returns null, wifiSsid and wifiType stay null and the button stays disabled
        // until the user picks a network.
        Bundle wifiBundle = WifiUtils.getCurrentWifiBundle(activity);
        if (wifiBundle != null) {
            wifiSsid = wifiBundle.getString("intent_str");
            wifiType = (WifiType) wifiBundle.getSerializable("intent_type");
            wifiNameText.setText(wifiSsid);
            passwordLayout.setVisibility(wifiType == WifiType.NONE ? View.GONE : View.VISIBLE);
            // The saved password is filled in before the validity check below, so a remembered
            // password can enable the button straight away.
            RobotUtils.fillSavedPassword(wifiSsid, wifiType, passwordEdit);
        }
        confirmButton.setEnabled(isInputValid());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Runs after each edit, so the button follows the password length live: it is enabled on the
     * 8th character and disabled again when one is deleted.
     */
    @Override
    public void afterTextChanged(Editable s) {
        confirmButton.setEnabled(isInputValid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deploy_rl_choose_wifi:
                // ---------- 打开WIFI选择页面 ----------
                ActivityNavigator.open(activity, DeploySelectWifiActivity.class);
                break;
            case R.id.deploy_btn_ok:
                submitDeploy();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backPressed = false;
    }

    /**
     * Event-bus callback, active because useEventBus returns true. Event 2020 carries a newly
     * chosen network under the same bundle keys as the current-network lookup, and it is applied
     * the same way as in initData. Event 2008 carries a RobotVersionBean.
     */
    public void onEventMainThread(ChatEventBean bean) {
        if (2020 == bean.getWhat()) {
            wifiSsid = bean.getBundle().getString("intent_str");
            wifiType = (WifiType) bean.getBundle().getSerializable("intent_type");
            wifiNameText.setText(wifiSsid);
            passwordLayout.setVisibility(wifiType == WifiType.NONE ? View.GONE : View.VISIBLE);
            RobotUtils.fillSavedPassword(wifiSsid, wifiType, passwordEdit);
            confirmButton.setEnabled(isInputValid());
        } else if (2008 == bean.getWhat()) {
            // ---------- 收到版本信息 ----------
            LoadingDialog.dismissLoading();
            RobotVersionBean robotVersionBean = (RobotVersionBean) bean.getObj();
            closeText = robotVersionBean.getRobotAccount();
            // The version string goes into both the inherited backText field and robotVersion, and
            // closeText gets the robot account.
            backText = robotVersion = robotVersionBean.getRobotVersion();
            if (deployWhenVersionReady) {
                submitDeploy();
            }
        }
    }
}
