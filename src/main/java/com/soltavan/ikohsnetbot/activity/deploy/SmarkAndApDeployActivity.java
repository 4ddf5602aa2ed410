/*
 * Drives a device Wi-Fi deployment screen through numbered deployState stages, either by scanning
 * for the robot's access point in AP mode or by running a smart-config discovery task that returns
 * the robot's address. Each stage change made through setStateAndProgress resets startTime and
 * queues a MSG_PROGRESS_STEP message carrying the current and target percent for the
 * DeployMessageHandler-backed handler. Stages used here are 0 start, 1 searching, 2 robot reached
 * at 25%, 4 after rejoining the home network, 5 done at 100%, -1 failed and -2 destroyed.
 * Event-bus events and a robot-add broadcast that mention the robot's JID complete stage 4.
 * showSuccess and showEndReason either report back through event 80002 and finish, in bl mode, or
 * switch to the second layout with a result image, text and, on failure, a list of likely reasons.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.model.DeployBean;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.model.awsInfo.ThingHandleInfo;
import com.soltavan.ikohsnetbot.view.AutoSizeListView;
import com.soltavan.ikohsnetbot.view.DeployProgressBar;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import base.core.app.adapter.BaseListAdapter;
import app.task.TaskExecutor;
import base.core.app.smartconfig.ISmartConfigTask;
import base.core.app.smartconfig.SmartConfigResult;
import base.core.app.smartconfig.SmartConfigTask;
import base.core.app.smartconfig.wifi.WifiSsidHelper;
import app.util.AppPrefs;
import app.util.CommonUtils;
import base.core.app.util.DeployWifiHelper;
import app.util.Logger;
import app.util.RobotUtils;
import app.util.WifiUtils;
import app.device.http.DeviceConfigClient;
import app.cloud.identity.IotConnectionManager;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SmarkAndApDeployActivity extends CloseActivity {
    TextView progressText;
    // 初始化进度条
    DeployProgressBar progressBar;
    private TextView findDevicesText;
    TextView registerDeviceText;
    TextView initDeviceText;
    private View stateOneLayout;
    private View stateTwoLayout;
    private ImageView stateImage;
    private TextView stateText;
    private TextView overButton;
    private Button retryButton;
    private View hintLayout;
    private AutoSizeListView reasonList;
    private TextView cancelText;
    private LinearLayout progressLayout;
    IdentityInfo identityInfo;
    private String reasonSeparator;
    private String robotJid;
    private boolean blMode = false;
    CustomDialog cancelConfirmDialog;
    /**
     * Registered in getLayoutId for scan-result and connectivity actions, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver wifiReceiver = new WifiScanReceiver(this);
    private WifiSsidHelper wifiHelper;

    private final int REQUEST_WIFI_ENABLE = 100;
    private final int REQUEST_SCAN = 101;
    private final int MSG_PROGRESS_TICK = 103;
    SmarkDeployBean deployBean;
    /**
     * Current stage; most steps check it first, so late callbacks in a different stage do nothing.
     */
    int deployState = 0;
    private final int MSG_SCAN_CHECK = 200;
    private final int MSG_SCAN_RETRY = 201;
    private final int MSG_PROGRESS_STEP = 202;
    private final int PROGRESS_STEP_SHORT = 50000;
    private final int PROGRESS_STEP_MEDIUM = 90000;
    private final int PROGRESS_STEP_LONG = 200000;
    WifiManager wifiManager;
    private CustomDialog waitDialog;
    /**
     * Reset on every stage change by setStateAndProgress, startScanAndCheck and startApConfigStep.
     */
    long startTime;
    int scanIntervalMs = 1000;
    boolean apWifiConfig;
    /**
     * Sent as the payload of event 8106 once event 8100 completes the deployment.
     */
    String pendingMessage = "";
    Handler handler = new Handler(new DeployMessageHandler(this));
    /**
     * Set by event 2108 when the current robot list already holds this JID; while true, event 2110
     * is ignored.
     */
    private boolean robotFound = false;
    String robotUrl;
    boolean ready = false;
    /**
     * Pixel width that the percentage label can travel: the screen width minus 104dp.
     */
    int progressWidth;
    RelativeLayout.LayoutParams progressTextParams;
    /**
     * Reset to 0 on every onResume.
     */
    int resumeCount;
    /**
     * Shows failure reasons from string resource ids. With more than one item, each line is
     * numbered from 1; for example, position 1 shows "2", then reasonSeparator, then the text. A
     * single reason is shown without a number.
     */
    private class ReasonAdapter extends BaseListAdapter<Integer> {
        public ReasonAdapter(Context context, List<Integer> list, int i) {
            super(context, list, i);
        }

        @Override
        public void bindItem(int i, View view, Integer num) {
            if (getCount() > 1) {
                setText(view, R.id.reason_txt_item, String.valueOf(i + 1) + SmarkAndApDeployActivity.this.reasonSeparator + SmarkAndApDeployActivity.this.getString(num.intValue()));
            } else {
                setText(view, R.id.reason_txt_item, SmarkAndApDeployActivity.this.getString(num.intValue()));
            }
        }
    }

    /**
     * Arguments are SSID, BSSID, password and the number of results to wait for, in that order.
     * The SSID goes through wifiHelper.convertSsid before SmartConfigTask is built.
     */
    private class FetchRobotAddressTask extends AsyncTask<String, Void, List<SmartConfigResult>> {
        private ISmartConfigTask discoverer;
        private final Object lock;

        private FetchRobotAddressTask() {
            this.lock = new Object();
        }

        @Override
        protected List<SmartConfigResult> doInBackground(String... strArr) {
            int parseInt;
            // Only the creation of the discoverer is locked; executeForResults runs outside the
            // lock, so the blocking search does not hold it.
            synchronized (this.lock) {
                String a = SmarkAndApDeployActivity.this.wifiHelper.convertSsid(strArr[0]);
                String str = strArr[1];
                String str2 = strArr[2];
                parseInt = Integer.parseInt(strArr[3]);
                this.discoverer = new SmartConfigTask(a, str, str2, SmarkAndApDeployActivity.this.activity);
            }
            return this.discoverer.executeForResults(parseInt);
        }

        @Override
        protected void onPostExecute(List<SmartConfigResult> list) {
            // A null result list only shows a toast; the stage is left unchanged.
            if (list == null) {
                Toast.makeText(SmarkAndApDeployActivity.this.activity, "config_error", Toast.LENGTH_SHORT).show();
                return;
            }
            SmartConfigResult result = list.get(0);
            // A result counts only while the screen is still in stage 1, so a late success after a
            // failure or a move to another stage does not move the progress back to 25%.
            if (!result.isCancelled() && result.isSuccess() && result != null && SmarkAndApDeployActivity.this.deployState == 1) {
                String hostAddress = result.getInetAddress().getHostAddress();
                if (TextUtils.isEmpty(hostAddress)) {
                    Toast.makeText(SmarkAndApDeployActivity.this.activity, "error", Toast.LENGTH_SHORT).show();
                    return;
                }
                SmarkAndApDeployActivity.this.robotUrl = "http://" + hostAddress + "/deviceconfig/config";
                SmarkAndApDeployActivity.this.setStateAndProgress(2, 25);
                SmarkAndApDeployActivity.this.findDevicesText.setSelected(true);
                SmarkAndApDeployActivity.this.findDevicesText.setTextColor(SmarkAndApDeployActivity.this.getResources().getColor(R.color.text_titl_color));
                Logger.warn("SmarkConfigswifi发现设备，获取机器人地址成功:", SmarkAndApDeployActivity.this.robotUrl);
            }
        }

        @Override
        protected void onPreExecute() {
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The receiver is registered here, while the base class asks for the layout, and it stays
     * registered until onDestroy.
     */
    @Override
    protected int getLayoutId() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.wifiReceiver, intentFilter);
        return R.layout.a_deploy_simple_end2;
    }

    /**
     * Uses overButton, which is assigned in bindEvents; if bindEvents has not run yet, this throws
     * NullPointerException.
     */
    @Override
    protected void initViews() {
        this.overButton.setOnClickListener(new DeployBackClickListener(this));
        findViewById(R.id.deploySimple_txt_cancel).setOnClickListener(new ShowDialogClickListener(this));
    }

    @Override
    protected void bindEvents() {
        this.progressText=findViewById(R.id.deploySimple_txt_progress);
        // The label's layout params are kept so initData can move the label horizontally with the
        // progress value.
        this.progressTextParams =(RelativeLayout.LayoutParams)this.progressText.getLayoutParams();
        this.progressBar = (DeployProgressBar) findViewById(R.id.deploySimple_progress);//初始化进度条
        this.stateOneLayout = findViewById(R.id.deploySimple_ll_state1);
        this.stateTwoLayout = findViewById(R.id.deploySimple_ll_state2);
        this.stateImage = (ImageView) findViewById(R.id.deploySimple_img_state);
        this.stateText = (TextView) findViewById(R.id.deploySimple_txt_state);
        this.overButton = (TextView) findViewById(R.id.deploySimple_btn_over);
        this.hintLayout = findViewById(R.id.deploySimple_ll_hint);
        this.reasonList = (AutoSizeListView) findViewById(R.id.deploySimple_lv_reason);
        this.wifiHelper = new WifiSsidHelper(this);
        this.cancelText = (TextView) findViewById(R.id.deploySimple_txt_cancel);
        this.retryButton = (Button) findViewById(R.id.deploySimple_compatible_btn);
        this.progressLayout = (LinearLayout) findViewById(R.id.config_devices_progress);
        this.findDevicesText = (TextView) findViewById(R.id.find_devices);
        this.registerDeviceText = (TextView) findViewById(R.id.register_device);
        this.initDeviceText = (TextView) findViewById(R.id.init_device);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initData() {
        // Without extras there is no deploy bean to work from, so every activity is closed.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
            return;
        }
        Bundle extras = getIntent().getExtras();
        this.deployBean = (SmarkDeployBean) extras.getParcelable("intent_bean");
        this.robotJid = this.deployBean.robotJid;
        // Drops any resource part of the JID, for example "abc/res" becomes "abc". Later matching
        // then uses the bare id, case-insensitively.
        if (this.robotJid.contains("/")) {
            this.robotJid = this.robotJid.substring(0, this.robotJid.indexOf("/"));
        }
        this.apWifiConfig = extras.getBoolean("AP_WIFI_CONFIG", false);
        this.blMode = extras.getBoolean("intent_bl", false);
        this.identityInfo = AppPrefs.getInstance().getIdentityInfo();
        Logger.warn("当前配置Url: ",identityInfo.getThing_register_URL());
        this.reasonSeparator = getString(R.string.reason_point);
        this.titleView.setTitle((int) R.string.title_sw_config3);
        this.cancelConfirmDialog = new CustomDialog(this.activity).setMessage(getString(R.string.dialog_title_connect_cancel)).setLeftButtonDismiss(getString(R.string.cancel), null).setRightButtonWrapped(getString(R.string.ok), new CloseActivityClickListener(this));
        this.waitDialog = new CustomDialog(this.activity);
        this.waitDialog.setCancelable(false);
        this.progressWidth = CommonUtils.getScreenWidth(this.activity)-CommonUtils.dp2px(this.activity,104f);
        progressBar.setProgress(0);
        // Left margin = 36dp + progressWidth × progress / 100. At 0% that is just 36dp; with
        // progressWidth 600px, 25% adds 150px.
        this.progressTextParams.leftMargin=CommonUtils.dp2px(this.activity,36f)+this.progressWidth*this.progressBar.getProgress()/100;
        progressText.setText(getString(R.string.percent_d,0));
        progressText.setLayoutParams(this.progressTextParams);
        // AP mode hides the three-step progress list and scans for the robot's hotspot. The other
        // mode keeps the list visible and uses smart-config discovery.
        if (this.apWifiConfig) {
            Logger.warn("开始Ap热点模式配置","yes");
            this.progressLayout.setVisibility(View.GONE);
            this.wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
            ensureWifiEnabled();
            return;
        }
        this.progressLayout.setVisibility(View.VISIBLE);
        startApConfigStep();
    }

    /**
     * If Wi-Fi is off, a dialog opens with REQUEST_WIFI_ENABLE, and onActivityResult continues the
     * flow once Wi-Fi is on.
     */
    private void ensureWifiEnabled() {
        if (!this.wifiManager.isWifiEnabled()) {
            DeployWifiHelper.showWifiEnableDialog(this, this.waitDialog, REQUEST_WIFI_ENABLE);
        } else {
            checkWifiScan();
        }
    }

    private void checkWifiScan() {
        List scanResults = this.wifiManager.getScanResults();
        // Scanning starts at once below API 23, when scan results already exist, or when location
        // is on. Otherwise the location dialog is shown with REQUEST_SCAN and a scan is triggered
        // in the meantime.
        if (Build.VERSION.SDK_INT < 23 || !(scanResults == null || scanResults.isEmpty())) {
            startScanAndCheck();
        } else if (WifiUtils.isLocationEnabled(this.activity)) {
            startScanAndCheck();
        } else {
            DeployWifiHelper.showLocationDialog(this, this.waitDialog, REQUEST_SCAN);
            this.wifiManager.startScan();
        }
    }

    private void startScanAndCheck() {
        // Runs only from stage 0, so repeat calls from onActivityResult or checkWifiScan cannot
        // restart the search.
        if (this.deployState == 0) {
            this.deployState = 1;
            this.startTime = System.currentTimeMillis();
            this.handler.removeMessages(MSG_SCAN_RETRY);
            if (!this.finishCalled) {
                // MSG_SCAN_RETRY is cleared before it is queued, so only one is ever pending;
                // nothing is queued once finish has been requested.
                this.handler.sendEmptyMessageDelayed(MSG_SCAN_RETRY, 100);
            }
            checkScanResults(this.wifiManager.getScanResults());
        }
    }

    /**
     * Same stage-0 guard and retry message as startScanAndCheck, but it starts smart-config
     * discovery instead of reading scan results.
     */
    private void startApConfigStep() {
        if (this.deployState == 0) {
            this.deployState = 1;
            this.startTime = System.currentTimeMillis();
            this.handler.removeMessages(MSG_SCAN_RETRY);
            if (!this.finishCalled) {
                this.handler.sendEmptyMessageDelayed(MSG_SCAN_RETRY, 100);
            }
            startConfigTask();
        }
    }

    private void startConfigTask() {
        // "1" asks the task to wait for a single result; doInBackground parses it as the count.
        new FetchRobotAddressTask().execute(new String[]{this.deployBean.ssid, this.deployBean.bssid, this.deployBean.pas, "1"});
    }

    /**
     * In stage 1, either being connected to the robot's AP or finding it in the list moves to
     * stage 2 at 25%. Otherwise the check is asked for again one second later through
     * MSG_SCAN_CHECK.
     */
    final void checkScanResults(List<ScanResult> list) {
        if (this.deployState == 1) {
            if (RobotUtils.isConnectedToRobotAp(this.activity)) {
                setStateAndProgress(2, 25);
            } else if (DeployWifiHelper.findRobotAp(list, this.wifiManager, this.robotJid)) {
                setStateAndProgress(2, 25);
            } else if (!this.finishCalled) {
                this.handler.sendEmptyMessageDelayed(MSG_SCAN_CHECK, 1000);
            }
        }
    }

    /**
     * Does nothing if the screen is already in the requested stage. Otherwise it cancels pending
     * retry and step messages, then queues a step after 60ms with arg1 = current progress and arg2
     * = target, for example 0 and 25 when the robot is first reached.
     */
    void setStateAndProgress(int i, int i2) {
        if (this.deployState != i) {
            this.deployState = i;
            this.startTime = System.currentTimeMillis();
            this.handler.removeMessages(MSG_SCAN_RETRY);
            this.handler.removeMessages(MSG_PROGRESS_STEP);
            if (!this.finishCalled) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_PROGRESS_STEP, this.progressBar.getProgress(), i2), 60);
            }
        }
    }

    /**
     * Runs QueryThingListCallback on TaskExecutor with the given count.
     */
    void sendDeployRequest(int i) {
        TaskExecutor.execute(new QueryThingListCallback(this, i));
    }

    /**
     * Re-queues the tick with a count one lower after 3 seconds, clearing any pending tick first
     * so only one is ever waiting. For example, a call with 3 queues arg1 2, and a call with 1
     * only cancels the pending tick.
     */
    final void scheduleProgressTick(int i) {
        Message obtain = Message.obtain();
        obtain.what = 103;
        obtain.arg1 = i - 1;
        this.handler.removeMessages(103);
        if (obtain.arg1 > 0) {
            this.handler.sendMessageDelayed(obtain, 3000);
        }
    }

    public void onEventMainThread(ChatEventBean eventBean) {
        if (eventBean.getWhat() == 8100) {
            Logger.warn("开始添加设备",((ThingHandleInfo)eventBean.getObj()).toString());
            // Stage 4 is set directly before the move to 5, so setStateAndProgress sees a change
            // and queues the step to 100% even if the screen was already at 5.
            this.deployState = 4;
            this.initDeviceText.setSelected(true);
            this.initDeviceText.setTextColor(getResources().getColor(R.color.text_titl_color));
            Logger.warn("配置成功", "yes");
            setStateAndProgress(5, 100);
            EventBus.getDefault().post(new ChatEventBean(8106, pendingMessage));
        } else if (2108 == eventBean.getWhat()) {
            // Event 2108 carries the current robot list. robotFound becomes true if any entry
            // contains the JID, ignoring case.
            List<String> list = (List) eventBean.getObj();
            this.robotFound = false;
            for (String str : list) {
                if (str.toUpperCase().contains(this.robotJid.toUpperCase())) {
                    this.robotFound = true;
                }
            }
            Logger.debug((Object) ("deploy:isHave:" + this.robotFound));
            Logger.warn("onEventMainThread", "收到消息，判断列表中是否有该机器人" + this.robotFound);
        } else if (2110 == eventBean.getWhat()) {
            List<String> list = (List) eventBean.getObj();
            Logger.warn("onEventMainThread", "收到消息，重新获取的列表中是否有该配置机器人" + list.toString());
            // Event 2110 carries a refreshed list. It only counts when the robot was missing from
            // the earlier list, and it finishes only from stage 4.
            if (!this.robotFound) {
                for (String str2 : list) {
                    if (str2.toUpperCase().contains(this.robotJid.toUpperCase())) {
                        Logger.debug((Object) "deploy:ok:2");
                        if (this.deployState == 4) {
                            setStateAndProgress(5, 100);
                        }
                    }
                }
            }
        } else if (2109 == eventBean.getWhat()) {
            // Event 2109 carries one robot id; if it contains the JID in stage 4, the deployment
            // finishes.
            String str3 = (String) eventBean.getObj();
            Logger.warn("onEventMainThread", "收到消息，列表中有该机器人，上线即可成功" + str3+"robotJid"+robotJid);
            if (str3.toUpperCase().contains(this.robotJid.toUpperCase())) {
                Logger.debug((Object) "deploy:ok:3");
                if (this.deployState == 4) {
                    setStateAndProgress(5, 100);
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; it is consumed, so back does nothing here, and leaving the
        // screen goes through the cancel confirmation dialog.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // If Wi-Fi is still off after the settings screen returns, the wait dialog stays open and
        // the flow does not continue.
        if (i == REQUEST_WIFI_ENABLE) {
            if (this.wifiManager.isWifiEnabled()) {
                this.waitDialog.dismiss();
                checkWifiScan();
            }
        } else if (i == REQUEST_SCAN) {
            List scanResults = this.wifiManager.getScanResults();
            // Continues when location is now on or scan results are available; startScanAndCheck's
            // stage-0 guard stops a second start.
            if (WifiUtils.isLocationEnabled(this.activity) || (scanResults != null && !scanResults.isEmpty())) {
                this.waitDialog.dismiss();
                startScanAndCheck();
            }
        }
    }

    @Override
    protected void addReceiverActions() {
        super.addReceiverActions();
        // Sets MainActivity.isRunning while this screen exists, cleared again in onDestroy, and
        // posts event 2107.
        MainActivity.isRunning = true;
        EventBus.getDefault().post(new ChatEventBean(2107));
    }
    @Override
    protected void onReceiveAction(Context context, Intent intent) {
        super.onReceiveAction(context, intent);
        String action = intent.getAction();
        // A robot-add broadcast whose intent_str2 contains the JID completes the deployment, but
        // only from stage 4.
        if (action.equals("com_soltavan_ikohs_robot_add")) {
            String stringExtra = intent.getStringExtra("intent_str2");
            if (stringExtra.toUpperCase().contains(this.robotJid.toUpperCase())) {
                Logger.debug((Object) "deploy:ok:1");
                if (this.deployState == 4) {
                    setStateAndProgress(5, 100);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to device topics again on each resume and resets resumeCount.
        IotConnectionManager.subscribeDeviceTopics();
        this.resumeCount = 0;
    }

    final void reconnectOwnWifi() {
        Logger.warn("第三步", "连回自己的wifi");
        // Only SSID, Wi-Fi type and password are copied into the new DeployBean for connectWifi.
        DeployBean deployBean = new DeployBean();
        deployBean.ssid = this.deployBean.ssid;
        deployBean.wifiType = this.deployBean.wifiType;
        deployBean.pas = this.deployBean.pas;
        DeployWifiHelper.connectWifi(deployBean, this.wifiManager);
        // Set directly rather than through setStateAndProgress, so no progress step is queued and
        // startTime keeps its old value.
        this.deployState = 4;
    }

    final void bindNetwork() { //绑定网络，发起ap热点请求
        // Sends the Wi-Fi configuration over the Wi-Fi Network found by DeviceConfigClient, and
        // only while in stage 2.
        if (this.deployState == 2) {
            Network findWifiNetwork = DeviceConfigClient.findWifiNetwork(this.activity);
            TaskExecutor.execute(new SendWifiConfigRequest(this, findWifiNetwork));
        }
    }

    final void showSuccess() {
        // In bl mode the result is posted as event 80002 with intent_bl true plus the AP flag, and
        // the screen finishes without showing its own result.
        if (this.blMode) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_bl", true);
            bundle.putBoolean("intent_bean2", this.apWifiConfig);
            EventBus.getDefault().post(new ChatEventBean(80002, bundle));
            finish();
            return;
        }
        this.progressLayout.setVisibility(8);
        this.cancelText.setVisibility(8);
        // 0 is View.VISIBLE. resetStateViews makes overButton visible, so only the first of
        // showSuccess or showEndReason fills in the result view.
        if (this.overButton.getVisibility() != 0) {
            resetStateViews();
            this.deployState = 5;
            this.stateImage.setImageResource(R.drawable.img_deploy_conn_ok);
            this.stateText.setText(R.string.swConfig_hint7);
        }
    }

    final void showEndReason() {
        if (blMode) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_bl", false);
            bundle.putBoolean("intent_bean2", this.apWifiConfig);
            EventBus.getDefault().post(new ChatEventBean(80002, bundle));
            finish();
            return;
        }
        progressLayout.setVisibility(View.GONE);//隐藏进度条
        cancelText.setVisibility(View.GONE);
        if (this.overButton.getVisibility() != 0) {
            resetStateViews();
            // Failing in stage 1 or 2 means the robot was never reached. AP mode then lists only
            // reason 5, and the other mode lists reasons 1, 3 and 4. Later failures list reasons 1
            // to 4 in AP mode and 1, 3 and 4 otherwise.
            if (this.deployState == 1 || this.deployState == 2) {
                List asList;
                if (this.apWifiConfig) {
                    asList = Collections.singletonList(Integer.valueOf(R.string.deploy_connect_reason5));//只有一个元素
                } else {
                    asList = Arrays.asList(Integer.valueOf(R.string.deploy_connect_reason1), Integer.valueOf(R.string.deploy_connect_reason3), Integer.valueOf(R.string.deploy_connect_reason4));
                }
                this.reasonList.setAdapter(new ReasonAdapter(this.activity, asList, R.layout.item_deploy_end_reason));
            } else {
                List asList;
                if (this.apWifiConfig) {
                    asList = Arrays.asList(new Integer[]{Integer.valueOf(R.string.deploy_connect_reason1), Integer.valueOf(R.string.deploy_connect_reason2), Integer.valueOf(R.string.deploy_connect_reason3), Integer.valueOf(R.string.deploy_connect_reason4)});
                } else {
                    asList = Arrays.asList(new Integer[]{Integer.valueOf(R.string.deploy_connect_reason1), Integer.valueOf(R.string.deploy_connect_reason3), Integer.valueOf(R.string.deploy_connect_reason4)});
                }
                this.reasonList.setAdapter(new ReasonAdapter(this.activity, asList, R.layout.item_deploy_end_reason));//adapter显示列表
            }
            this.deployState = -1;
            this.stateImage.setImageResource(R.drawable.img_deploy_conn_error);
            this.stateText.setText(R.string.swConfig_hint8);

            this.hintLayout.setVisibility(View.VISIBLE);
            this.overButton.setText(R.string.swConfig_hint9);
            this.overButton.setBackgroundResource(R.drawable.ikohs_def_btn_white_bg);
            this.overButton.setTextColor(this.getResources().getColor(R.color.black));
            // The retry button is shown only in smart-config mode; its listener is set in both
            // modes.
            if (!apWifiConfig) {//Smark配置界面失败
                this.retryButton.setVisibility(View.VISIBLE);
            }
            this.retryButton.setOnClickListener(new OpenSimpleConnClickListener(this));
        }
    }

    private void resetStateViews() {
        // Removes every pending handler message, so no more scan checks or progress steps run
        // after a result is shown.
        this.handler.removeCallbacksAndMessages(null);
        this.stateOneLayout.setVisibility(View.GONE);
        this.stateTwoLayout.setVisibility(View.VISIBLE);
        this.overButton.setVisibility(View.VISIBLE);
        if (this.cancelConfirmDialog.isShowing() && !this.finishCalled) {
            this.cancelConfirmDialog.dismiss();
        }
    }//隐藏状态一，显示状态二布局

    /**
     * Returns the first two dash-separated parts of the robot JID, for example "ab-cd-ef" gives
     * "ab-cd", or an empty string when there is no dash.
     */
    private String getRobotPrefix() {
        String[] split = this.deployBean.robotJid.split("-");
        if (split.length <= 1) {
            return "";
        }
        return split[0] + "-" + split[1];
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelConfirmDialog != null && cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.dismiss();
        }
        MainActivity.isRunning = false;
        this.unregisterReceiver(this.wifiReceiver);
        this.handler.removeCallbacksAndMessages(null);
        // Stage -2 matches none of the guarded stages, so later scan checks, discovery results and
        // network binding all do nothing.
        this.deployState = -2;
    }

    @Override
    protected void registerLoginListener() {
    }

    @Override
    protected void setLeftButton() {
    }
}
