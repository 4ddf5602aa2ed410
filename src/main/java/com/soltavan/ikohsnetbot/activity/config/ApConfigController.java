/*
 * Takes a phone through putting a robot onto the user's WiFi. It switches WiFi on, gets location
 * permission, scans, posts the WiFi settings to the robot, then polls the cloud until the robot
 * shows up as a thing. The int state field is shared: the scan receiver and the request classes in
 * this package read and write it directly. The scan step only starts from processState, so
 * processState has to be called again after state reaches STATE_SCANNING. lastHandledState keeps
 * one-shot steps from repeating, timestamps throttle resends, and a Handler runs delayed upgrade
 * and query retries.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.soltavan.ikohsnetbot.model.DeployBean;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryAllThingResult;

import app.async.AsyncRequest;
import app.task.TaskExecutor;
import app.device.http.DeviceConfigClient;
import app.util.AppPrefs;
import app.util.RobotUtils;
import base.core.app.util.DeployWifiHelper;

import java.util.List;

/**
 * wifi配置，提供一个状态
 */
public class ApConfigController {

    /**
     * Request code given to requestPermissions; onPermissionResult only reacts to this value.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1000;
    /**
     * The states are in ascending order, and the lastHandledState < state checks in processState
     * depend on that numeric order.
     */
    public static final int STATE_STOPPED = 0;              //初始状态
    public static final int STATE_SCANNING = 1;             //请求热点扫描 WIFI已打开
    public static final int STATE_CONNECTED = 2;            //热点扫描成功
    public static final int STATE_WIFI_CONFIGURED = 3;      //Wifi配置成功
    public static final int STATE_THING_EXIST = 4;          //确定Wifi配置成功

    private Activity activity;
    /**
     * Supplies the SSID, password, WiFi type, robotJid and userJid; an empty robotJid selects the
     * simple path, which has no firmware check or upgrade.
     */
    SmarkDeployBean deployBean;
    private ConfigResultListener listener;
    WifiManager wifiManager;

    /**
     * Written from outside this class by WifiScanReceiver and by the request callbacks, not only
     * by the methods here.
     */
    int state = STATE_STOPPED;
    /**
     * Highest state whose one-shot action has already run, so the scan and the first cloud query
     * start only once.
     */
    private int lastHandledState = STATE_STOPPED;
    /**
     * Registered in the constructor and unregistered only in release.
     */
    private BroadcastReceiver scanReceiver = new WifiScanReceiver(this);

    /**
     * Set in start; processState waits until more than 5000 ms have passed, e.g. start at t=0
     * means no scan before t=5001.
     */
    private long scanStartTime;
    /**
     * Stamped by the firmware and WiFi-config requests; in STATE_CONNECTED, processState resends
     * only once 2000 ms have passed since this value.
     */
    private long lastRequestTime;
    /**
     * Filled from the setwifi reply in WifiConfigRequest; QueryThingsRequest compares cloud thing
     * names against it.
     */
    String thingName;
    String registerUrl;
    IdentityInfo identityInfo;

    /**
     * Set by FirmwareVersionRequest; once true, checkFirmwareThenConfig goes straight to
     * sendWifiConfig.
     */
    boolean firmwareSupported = false;//固件版本是否不低于3.6.0

    boolean upgradeNeeded = false;

    /**
     * identityInfo is dereferenced here, so stored identity info must exist. The receiver is
     * registered at once, so each instance needs a matching release.
     */
    ApConfigController(Activity activity, SmarkDeployBean deployBean, ConfigResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.deployBean = deployBean;
        this.identityInfo = AppPrefs.getInstance().getIdentityInfo();
        this.registerUrl = identityInfo.getThing_register_URL();

        wifiManager = (WifiManager) this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.activity.registerReceiver(this.scanReceiver, intentFilter);
    }

    public int getState() {
        return state;
    }

    /**
     * State goes to STATE_STOPPED first, so callbacks that arrive later do not schedule new
     * retries in onQueryDone or scheduleUpgrade.
     */
    protected void release() {
        state = STATE_STOPPED;
        activity.unregisterReceiver(scanReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 核心逻辑
     */
    void processState() {
        long now = System.currentTimeMillis();
        switch (state) {
            case STATE_SCANNING:
                // Gives WiFi, which start may have just turned on, time to come up before the
                // first scan.
                boolean wifiEnabledLongEnough = (now - scanStartTime > 5000);
                if (wifiEnabledLongEnough && lastHandledState < state) {//如果在搜索中，便开始搜索wifi
                    lastHandledState = state;
                    startWifiScan();
                }
                break;
            case STATE_CONNECTED:
                // There is no lastHandledState guard here, so the config is resent on every call
                // once 2000 ms have passed, until a reply moves the state on; e.g. last request at
                // 10000 means nothing is sent at 11500 and a resend happens at 12000.
                boolean canSendWifiConfig = (now - lastRequestTime >= 2000);
                if (canSendWifiConfig) {
                    checkFirmwareThenConfig();
                }
                break;
            case STATE_WIFI_CONFIGURED:
                // Only the first query starts here; later queries come from onQueryDone through
                // queryRunnable.
                if (lastHandledState < state) {
                    //开始查找是否有新的东西加入
                    lastHandledState = state;
                    queryThings();
                }
                break;
            case STATE_STOPPED:
            case STATE_THING_EXIST:
                break;
        }
    }


    /**
     * Runs only from STATE_STOPPED. The state becomes STATE_SCANNING either at once, if permission
     * is already held, or later through onPermissionResult.
     */
    public void start() {
        if (state != STATE_STOPPED) {//不是初始状态
            return;
        }
        if (wifiManager == null) {//缺少依赖
            return;
        }
        scanStartTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        requestLocationPermission();


    }

    /**
     * Any result for this request code moves to scanning; grantResults is not inspected.
     */
    void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            //仅仅允许开始扫描wifi即可
            state = STATE_SCANNING;
        }
    }

    /**
     * Unlike release, this keeps the broadcast receiver registered.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_STOPPED;
    }

    /**
     * Clears every pending callback, including a queued query, then retries the upgrade after 2000
     * ms unless the controller is stopped.
     */
    final void scheduleUpgrade() {
        handler.removeCallbacksAndMessages(null);
        if (state != STATE_STOPPED) {//如果状态不是初始化，便准备升级，升级直接发请求即可
            handler.postDelayed(upgradeRunnable, 2000);
        }
    }

    /**
     * 向底层请求固件版本号
     */
    private void requestFirmwareVersion() {
        // An empty robotJid means simple configuration, with no firmware query.
        if (!RobotUtils.hasText(deployBean.robotJid)) return;//简易wifi配置，不升级
        if (state != STATE_CONNECTED) return;//不处于连接
        // Stamping the time here throttles the resends that processState makes.
        lastRequestTime = System.currentTimeMillis();
        // The WiFi network is passed to the request so the post goes out on it.
        Network networkById = DeviceConfigClient.findWifiNetwork(activity);
        AsyncRequest<String> request = new FirmwareVersionRequest(this, networkById);
        TaskExecutor.execute(request);
    }

    /**
     * 请求权限
     */
    private void requestLocationPermission() {
        // Below Android M no runtime permission is needed, so this stays true.
        boolean hasPermission = true;
        //先对是否获取位置权限进行申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                //没有位置权限便请求
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
        }
        // If a permission request is pending, the state stays STATE_STOPPED until
        // onPermissionResult.
        if (hasPermission) {//1.大于6.0有权限;2.小于6.0都属于有权限
            //如果已经有权限便开始搜索wifi
            state = STATE_SCANNING;
        }
    }

    /**
     * The firmware is checked only for robots with a robotJid, and only until a version of 3.6.0
     * or higher has been seen.
     */
    private void checkFirmwareThenConfig() {
        if (RobotUtils.hasText(deployBean.robotJid) && !firmwareSupported) {
            requestFirmwareVersion();//先检查固件，然后再配网
        } else {
            sendWifiConfig();
        }
    }

    /**
     * This local variable hides the field; only the SSID, type and password are copied for saving.
     */
    final void saveDeployInfo() {
        DeployBean deployBean = new DeployBean();
        deployBean.ssid = this.deployBean.ssid;
        deployBean.wifiType = this.deployBean.wifiType;
        deployBean.pas = this.deployBean.pas;
        DeployWifiHelper.saveDeploy(deployBean, wifiManager);
    }

    final void queryThings() {
        AsyncRequest<QueryAllThingResult> request = new QueryThingsRequest(this);
        TaskExecutor.execute(request);
    }

    /**
     * If startScan returns false, the cached results are handled at once; otherwise the results
     * arrive through WifiScanReceiver.
     */
    private void startWifiScan() {
        boolean isScanning = wifiManager.startScan();
        if (!isScanning) {
            //扫描未启动时使用已有的扫描结果
            List<ScanResult> results = wifiManager.getScanResults();
            this.handleScanResults(results);
        }
    }

    /**
     * Ignored outside scanning or connected. If the phone is already on WiFi, the results are not
     * matched. If nothing matches, the listener gets onConfigFinished(true) and the state does not
     * change.
     */
    final void handleScanResults(List<ScanResult> results) {
        if (state == STATE_SCANNING || state == STATE_CONNECTED) {
            if (RobotUtils.isWifiConnected(activity)) {
                state = STATE_CONNECTED;
                checkFirmwareThenConfig();
            } else {
                if (DeployWifiHelper.matchScanResults(results, wifiManager)) {
                    state = STATE_CONNECTED;
                    checkFirmwareThenConfig();
                } else {//未搜索到该Ap
                    listener.onConfigFinished(true);
                }
            }

        }
    }

    /**
     * Forms the polling loop: the query runs again every 3000 ms until the thing is found or the
     * controller is stopped.
     */
    final void onQueryDone() {
        if (state == STATE_THING_EXIST) {
            listener.onConfigSuccess();
        } else {
            handler.removeCallbacksAndMessages(null);
            if (state != STATE_STOPPED) {
                handler.postDelayed(queryRunnable, 3000);
            }
        }
    }

    /**
     * Acts only in STATE_CONNECTED, so resends stop once a reply has moved the state on.
     */
    final void sendWifiConfig() {
        if (state != STATE_CONNECTED) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        Network networkById = DeviceConfigClient.findWifiNetwork(activity);
        AsyncRequest<Boolean> request = new WifiConfigRequest(this, networkById);
        TaskExecutor.execute(request);
    }

    /**
     * Has no state check; UpgradeTask and UpgradeRequest.onFail call it directly.
     */
    void sendUpgradeRequest() {
        Network networkById = DeviceConfigClient.findWifiNetwork(activity);
        AsyncRequest<String> request = new UpgradeRequest(this, networkById);
        TaskExecutor.execute(request);
    }

    /**
     * A Handler made with no arguments uses the looper of the thread that builds the controller,
     * so the posted runnables run there.
     */
    private Runnable upgradeRunnable = new UpgradeTask(this);
    private Handler handler = new Handler();
    private Runnable queryRunnable = new QueryThingTask(this);
}
