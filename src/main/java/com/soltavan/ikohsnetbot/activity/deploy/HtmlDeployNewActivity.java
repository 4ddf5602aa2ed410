/*
 * Hosts the robot deploy web page, whose address comes from AppPrefs, and links it to native code
 * in both directions. The page calls DeployJsBridge, which is registered under the name "android",
 * and the activity calls page functions through "javascript:" URLs. Bridge calls open system Wi-Fi
 * or location settings for a result, and onActivityResult then asks for location permission, shows
 * the GPS dialog, or starts WifiConfigPoller. The poller is paused in onPause, resumed in onResume
 * and cleared in onDestroy. Event-bus messages about robot version and deploy compatibility are
 * turned into calls to page functions.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.yanzhenjie.permission.AndPermission;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.ChatBaseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.config.ConfigActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.model.RobotVersionBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.control.WifiType;
import app.device.http.DeviceConfigClient;
import app.thread.MainThread2;
import app.util.ActivityNavigator;
import app.util.AppPrefs;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.PlaceManager;
import app.util.RobotUtils;
import app.util.WifiUtils;

import java.util.HashMap;

/**
 * 网页版配网方式
 */

public class HtmlDeployNewActivity extends ChatBaseActivity {
    WebView webView;
    /**
     * Read from AppPrefs in initData and loaded by setupWebView.
     */
    String deployUrl;
    private View errorView;

    private ScrollView scrollView;
    private View keyboardView;

    private ProgressBar progressBar;
    /**
     * The three request codes tell onActivityResult which settings screen has just returned.
     */
    private final int REQUEST_CHANGE_WIFI = 100;
    private final int REQUEST_GPS = 101;
    private final int REQUEST_CONNECT_WIFI = 102;
    /**
     * wifiSsid, bssid and wifiType are package-private and are not assigned in this class;
     * buildDeployBundle copies their current values into the bean.
     */
    String wifiSsid;
    String bssid;
    String robotJid;
    /**
     * Holds PlaceManager.getLoginName() from initData. buildDeployBundle uses it as the login name
     * for the user JID and the payload.
     */
    private String wifiName = "";
    /**
     * Stays an empty string until the page sends a non-empty value through getWifiPassword.
     */
    private String wifiPassword = "";
    private PlaceBean place;
    private boolean flag = true;

    /**
     * 配网帮助类
     */
    private WifiConfigPoller deployHelper;

    /**
     * Posted through webView.post in bindEvents, so it runs on the UI thread after the current
     * layout pass.
     */
    private Runnable loadRunnable = new LayoutHeightRunnable(this);
    WifiType wifiType;

    /**
     * Holds the last page title that does not contain "404", and is shown in the title bar once
     * loading reaches 100.
     */
    String pageTitle = "";

    /**
     * Asks for fine-location permission through AndPermission, and LocationPermissionListener
     * receives the outcome.
     */
    final void requestLocationPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(new LocationPermissionListener(this))
                .start();
    }

    /**
     * The result comes back as REQUEST_GPS, and onActivityResult then checks whether GPS is on.
     */
    final void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_GPS);
    }

    /**
     * JavaScript must be enabled for both the bridge and the "javascript:" calls. The bridge is
     * added before loadUrl so the page can reach it from its first load. Mixed-content
     * compatibility mode is set only on API 21 and above. Any exception is only printed, which
     * leaves the page unloaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    final void setupWebView() {
        try {
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(2);

            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Page scripts reach these methods as window.android.<method>.
            webView.addJavascriptInterface(new DeployJsBridge(), "android");

            webView.setWebViewClient(new HtmlWebViewClient(this));
            webView.setWebChromeClient(new DeployChromeClient(this.progressBar));
            webView.loadUrl(deployUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"app_info":{"app_version":"config_v2","platform_type":"android"}} to the page's
     * setAppInfo. The JSON uses only double quotes, so it fits inside the single-quoted JavaScript
     * argument.
     */
    final void injectAppInfo() {
        HashMap variablesMap = new HashMap();
        HashMap m = new HashMap();
        m.put("app_version", "config_v2");
        m.put("platform_type", "android");
        variablesMap.put("app_info", m);

        String content = GsonProvider.getGson().toJson(variablesMap);
        Logger.warn("传递给html的参数：", content);
        webView.loadUrl("javascript:setAppInfo('" + content + "')");
        Logger.warn("传递给html的参数：", "成功");
    }

    /**
     * The cancel button only dismisses the dialog, and the open button runs
     * HtmlActionClickListener.
     */
    final void showGpsDialog() {
        new CustomDialog(activity)
                .setLeftButtonDismiss(getResources().getString(R.string.commLogin_txt_cancel),
                        new EmptyClickListener(this))
                .setRightButtonWrapped(getResources().getString(R.string.dialog_open),
                        new HtmlActionClickListener(this)
                ).setMessageRes(R.string.hint_open_gps).show();
    }

    /**
     * Inner, non-static class, so it can update the activity's titleView and read pageTitle while
     * it drives the progress bar.
     */
    public class DeployChromeClient extends WebChromeClient {

        private ProgressBar progressBar;

       public DeployChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        //主要用于多窗口之间的交互
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: at 40 the bar shows with progress 40; at 100 it hides and the stored page
            // title is applied.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完了后隐藏progressBar
                titleView.setTitle(pageTitle);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        /**
         * Titles containing "404" are ignored, so the last good title stays in place; super is not
         * called.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.warn("获取到的标题栏URL", view.getUrl() + "\n" + view.getTitle() + "\n" + view.getOriginalUrl());

            if (!title.contains("404")) {
                pageTitle = title;
            }
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }
    }

    final void showErrorView() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Steps back through the page history if possible; otherwise it closes the whole flow with
     * finishAll.
     */
    final void goBackOrFinish() {
        if (webView.canGoBack()) {
            Logger.warn("可以返回", "----");
            webView.goBack();
        } else {
            finishAll();
        }
    }

    /**
     * Reads the innerHTML of the page's mainTitle element and passes it to TitleValueCallback.
     * evaluateJavascript exists only from KitKat on, so nothing happens on older systems.
     */
    public void registerLoginListener() {
        // 前提是页面中有一个ID是 mainTitle 的对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //重新注入JS代码，读取 mainTitle 对象的 innerHTML
            //evaluateJavascript 只支持 Android 4.4 以上的系统
            Logger.warn("获取到的标题:", "开始获取");
            webView.evaluateJavascript("document.getElementById(\"mainTitle\").innerHTML", new TitleValueCallback(this));
        }
    }

    /**
     * 通知网页快速配网失败
     */
    public void notifyConfigFail() {
        webView.loadUrl("javascript:" + "onQuicklyConfigFail()");
    }

    public class DeployJsBridge {
        @JavascriptInterface
        public void onChangeWifiBtnClicked() {
            // Returning from Wi-Fi settings under this code leads to a location permission
            // request.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            HtmlDeployNewActivity.this.startActivityForResult(intent, REQUEST_CHANGE_WIFI);
        }

        @JavascriptInterface
        public void onConnectTrue()//跳转到主界面
        {
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the activities
            // above it.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onQuickConfigBtnClicked(String paramJson) {
            // bySel is true only for the text "false" in any case. For example, "False" gives
            // true, while "true" or null gives false. The value becomes the AP_WIFI_CONFIG extra.
            boolean bySel = "false".equalsIgnoreCase(paramJson);
            ActivityNavigator.openWithBundle(activity, ConfigActivity.class, buildDeployBundle(bySel));
        }

        @JavascriptInterface
        public void onCompatibleBtnFunction() {
        }

        @JavascriptInterface
        public void getWifiPassword(String wifipwd) {
            // A null or empty value leaves the previous password in place.
            if (!TextUtils.isEmpty(wifipwd)) {
                wifiPassword = wifipwd;
                Logger.warn("get密码：", wifipwd);
            } else {
                Logger.warn("get密码：null", "----");
            }
        }

        @JavascriptInterface
        public void go_connectWifiBtnClicked() {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            HtmlDeployNewActivity.this.startActivityForResult(intent, REQUEST_CONNECT_WIFI);
        }

        @JavascriptInterface
        public void isCompatiblingPage() {
            // Starts polling with a bundle whose AP_WIFI_CONFIG flag is true.
            deployHelper.startPolling(buildDeployBundle(true));

        }

        @JavascriptInterface
        public void back_home_page() {
            finish();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; only the request code decides what happens next.
        if (requestCode == REQUEST_CHANGE_WIFI) {
            //返回 手机wifi设置 调用
            requestLocationPermission();
        } else if (requestCode == REQUEST_GPS) {
            // If GPS is on, permission is requested. If it is off, or no location service exists,
            // the GPS dialog is shown again.
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (null != lm) {
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    requestLocationPermission();
                } else {
                    showGpsDialog();
                }
            } else {
                showGpsDialog();
            }
        } else if (requestCode == REQUEST_CONNECT_WIFI) {
            deployHelper.startPolling(buildDeployBundle(true));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and polling is cleared afterwards.
        webView.removeAllViews();
        webView.destroy();
        deployHelper.clearPolling();
    }

    private String robotVersion;

    /**
     * For a 2008 event, the version is kept only when the event's account equals robotJid,
     * ignoring case. For an 80002 event: intent_bl true sends compatible_status(1); otherwise
     * intent_boolean true calls onQuicklyConfigFail; otherwise compatible_status(0) is sent. A
     * missing bundle is ignored.
     */
    public void onEventMainThread(ChatEventBean bean) {
        if (2008 == bean.getWhat()) {//获取 机器人版本号
            RobotVersionBean robotVersionBean = (RobotVersionBean) bean.getObj();
            if (robotVersionBean != null && robotVersionBean.getRobotAccount().equalsIgnoreCase(robotJid)) {
                this.robotVersion = robotVersionBean.getRobotVersion();
                Logger.warn("获取到机器人版本号：", robotVersionBean.getRobotAccount() + "-----" + robotVersion);
            }
        } else if (80002 == bean.getWhat()) {
            Bundle msgbundle = bean.getBundle();
            if (msgbundle != null) {
                boolean isCanQuick = msgbundle.getBoolean("intent_bl", false);//true:可以正常配网

                boolean isOpenDialog = msgbundle.getBoolean("intent_boolean", false);
                if (isCanQuick) {//可以正常配网
                    notifyCompatibleStatus(1);
                } else {
                    if (isOpenDialog) {
                        notifyConfigFail();
                    } else {
                        notifyCompatibleStatus(0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent event) {
        // Key code 4 with page history goes back inside the page and consumes the event; all other
        // keys go to super.
        if ((event.getKeyCode() == 4) && webView.canGoBack()) {
            Logger.warn("可以返回", "----");
            webView.goBack();
            return true;
        }
        return super.onKeyDown(paramInt, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is in the background, and onResume restarts it.
        deployHelper.cancelPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        deployHelper.resumePolling();
    }

    /**
     * The model string is placed unescaped inside single quotes, so a quote in it would break the
     * script call.
     */
    final void setRobotModel(String robotModel) {
        Logger.warn("机器人类型：", "" + robotModel);
        webView.loadUrl("javascript:setModelName('" + robotModel + "')");
    }

    /**
     * The password is placed unescaped inside single quotes, in the same way as setRobotModel.
     */
    private void setWifiPassword2(String wifiPws) {
        webView.loadUrl("javascript:setWifiPassword('" + wifiPws + "')");
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html_deploy;
    }

    @Override
    protected void bindEvents() {
        webView = (WebView) findViewById(R.id.deploy_web_view);
        errorView = findViewById(R.id.error_view);
        progressBar = (ProgressBar) findViewById(R.id.mall_webview_prb);
        keyboardView = findViewById(R.id.view_keyboard);
        scrollView = (ScrollView) findViewById(R.id.scrollview_web);
        webView.post(loadRunnable);
    }

    @Override
    protected void initData() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
            return;
        }
        // The robot JID comes from the "intent_str" extra. initData returns early and closes the
        // flow if the extras are missing.
        robotJid = getIntent().getExtras().getString("intent_str");
        deployUrl = AppPrefs.getInstance().getDeployUrl();
        this.titleView.setLeftBtn(new HtmlRefreshClickListener(this));
        // 配网帮助类
        deployHelper = new WifiConfigPoller(this);
        place = PlaceManager.getCurrentPlace(activity);
        wifiName = PlaceManager.getLoginName();
    }

    /**
     * The type is inserted as a bare number, so the page receives connect_status as a number.
     */
    private void notifyConnectStatus(int type)
    {
        String url = "javascript:connect_status(" + type + ")";
        webView.loadUrl(url);
        Logger.info("look---", "connect_status:" + url);
    }

    /**
     * Encodes the name's bytes in Base64, which contains no quote characters, so names with quotes
     * or non-ASCII text still make a valid JavaScript call.
     */
    public void setWifiName(String name) {
        String encoded = android.util.Base64.encodeToString(name.getBytes(), 0);
        Logger.warn("setWifiNameBase64：", encoded);
        webView.loadUrl("javascript:setWifiNameBase64('" + encoded + "')");
    }

    private void setLanguage2(String language) {
        Logger.warn("设置Language：", "" + language);
        webView.loadUrl("javascript:setLanguage('" + language + "')");
    }

    /**
     * @param type 1:可配网 ,否则不可配网
     */
    private void notifyCompatibleStatus(int type) {
        webView.loadUrl("javascript:compatible_status(" + type + ")");
        Logger.warn("compatible_status：", "" + type);
    }

    /**
     * Builds a type-1 deploy bean. The user JID comes from PlaceManager.buildNumber(login name,
     * place), and the post body depends on the robot kind. intent_bl is always true and
     * AP_WIFI_CONFIG carries the argument. Every call also saves the password (blank for open
     * networks) and posts SaveSsidRunnable, including calls made only to start polling.
     */
    private Bundle buildDeployBundle(boolean paramBoolean) {
        Bundle localBundle = new Bundle();
        String loginName = this.wifiName;
        String password = this.wifiPassword;
        SmarkDeployBean smarkDeployBean = new SmarkDeployBean();
        smarkDeployBean.deployType = 1;
        smarkDeployBean.robotJid = this.robotJid;
        String userJid = PlaceManager.buildNumber(loginName, place);
        smarkDeployBean.userJid = userJid;
        smarkDeployBean.wifiType = this.wifiType;
        smarkDeployBean.ssid = this.wifiSsid;
        smarkDeployBean.pas = password;
        smarkDeployBean.bssid = this.bssid;

        if (!RobotUtils.isHttpConfigRobot(this.robotJid)) {
            String str = WifiUtils.toJsonPayload(place, loginName, wifiSsid, wifiType, password);
            smarkDeployBean.postBody = str;
        } else {
            // HTTP-config robots get the admin-connect JSON. An open network sends an empty
            // password, and the user number is computed again for this call.
            String str = DeviceConfigClient.buildConnectAdminJson(this.wifiSsid, WifiType.NONE == this.wifiType ? "" : password, this.robotJid, PlaceManager.buildNumber(loginName, place));
            smarkDeployBean.postBody = str;
        }

        localBundle.putParcelable("intent_bean", smarkDeployBean);
        localBundle.putBoolean("intent_bl", true);
        localBundle.putBoolean("AP_WIFI_CONFIG", paramBoolean);

        RobotUtils.saveWifiPassword(this.wifiSsid, WifiType.NONE == this.wifiType ? "" : password);

        MainThread2.getInstance().execute(new SaveSsidRunnable(this));
        return localBundle;
    }

}
