/*
 * Drives the device setup screen. Using the deploy bean from the intent, it starts either the
 * SmartConfig path (DeviceConfigurer) or the ApConfigController. A ProgressTimer calls
 * onProgressTick every two seconds to advance the circular percentage, animate the hint dots and
 * poll the active path's state. If the SmartConfig path has not found the device once progress
 * passes 30 percent, the circle resets to 0 and the controller takes over. Success comes from a
 * configurer callback or from EventBus chat events that match the robot id, and failure comes when
 * progress reaches 100; either outcome posts result event 80002 and finishes.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.view.CirclePercentView;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.cloud.identity.IotConnectionManager;
import app.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConfigActivity extends CloseActivity implements ProgressListener, ConfigResultListener {

    /**
     * Created in initData together with controller, and both exist whatever the mode. The
     * SmartConfig path may need the controller as its fallback.
     */
    DeviceConfigurer configurer;
    /**
     * Confirmation dialog built in initData, so it is null before that runs. Its OK button is
     * handled by DialogOkListener.
     */
    CustomDialog dialog;
    private CirclePercentView percentView;
    private ProgressTimer progressTimer;
    private TextView percentText;
    /**
     * The robot JID with everything from the first slash onward removed. It is matched
     * case-insensitively, as a substring, against JIDs carried by chat events.
     */
    private String robotId;

    /**
     * Set by event 2108 when the first list already holds this robot. Event 2110 can only end with
     * success while this is false.
     */
    private boolean robotFound = false;

    private SmarkDeployBean deployBean;

    private TextView stepHintView;
    private String stepHint;

    private boolean isWifiConfig;
    private ApConfigController controller;
    /**
     * Becomes true once checkWifiProgress falls back to the controller. After that, every tick
     * polls the controller instead of the configurer.
     */
    private boolean wifiScanStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_config;
    }

    /**
     * Must equal the 104 that ConfigHandlerCallback tests. onResume schedules this message and
     * event 8123 cancels it.
     */
    private final int keepAliveWhat = 104;

    private Handler handler = new Handler(new ConfigHandlerCallback(this));

    /**
     * Fully transparent, so hidden dots still take up width and the hint text does not shift as
     * dots appear.
     */
    private ForegroundColorSpan transparentSpan = new ForegroundColorSpan(Color.parseColor("#00000000"));
    private int dotCount = 0;

    @Override
    protected void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onConfigSuccess() {
        finishSuccess();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would leak its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        MainActivity.isRunning = false;

        // Clears the pending reconnect, then stops the timer and both paths, so no tick or retry
        // calls back into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (progressTimer != null) {
            progressTimer.stop();
        }
        if (configurer != null) {
            configurer.reset();
        }
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * Receives EventBus chat events on the main thread; any code not matched below is ignored.
     */
    public void onEventMainThread(ChatEventBean obj) {
        if (obj.getWhat() == 8100) {
            Logger.warn("look------收到话题--配置成功", "yes");
            finishSuccess();
        } else if (2108 == obj.getWhat()) {
            // Event 2108 carries a list of JIDs. robotFound is recomputed from scratch and becomes
            // true if any entry contains robotId, ignoring case.
            List<String> isHave = (List<String>) obj.getObj();
            robotFound = false;
            for (String jid: isHave) {
                if (jid.toUpperCase().contains(robotId.toUpperCase())) {
                    robotFound = true;
                }
            }
            Logger.debug((Object) ("deploy:isHave:" + robotFound));
            Logger.warn("onEventMainThread", "收到消息，判断列表中是否有该机器人" + robotFound);
        } else if (2110 == obj.getWhat()) {
            // Event 2110 carries a refreshed list. It counts as success only when the robot was
            // missing from the 2108 list and appears now, and finishSuccess still applies its own
            // state guard.
            List<String> agin = (List<String>) obj.getObj();
            Logger.warn("onEventMainThread", "收到消息，重新获取的列表中是否有该配置机器人" + agin.toString());

            if (!robotFound) {
                for (String jid: agin) {
                    if (jid.toUpperCase().contains(robotId.toUpperCase())) {
                        finishSuccess();
                    }
                }
            }
        } else if (2109 == obj.getWhat()) {
            // Event 2109 carries a single JID and succeeds when that JID contains robotId.
            String jid = (String) obj.getObj();
            Logger.warn("onEventMainThread", "收到消息，列表中有该机器人，上线即可成功" + jid + "robotJid" + robotId);
            if (jid.toUpperCase().contains(robotId.toUpperCase()))
                finishSuccess();
        } else if (obj.getWhat() == 8123) {
            handler.removeMessages(keepAliveWhat);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the only way to leave is the cancel dialog; other keys go
        // to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes a keep-alive at once and arms a reconnect for three seconds later, which runs
        // unless event 8123 arrives first. Removing the message first keeps only one pending
        // across repeated resumes.
        IotConnectionManager.getInstance().publishKeepAlive();
        handler.removeMessages(keepAliveWhat);
        handler.sendEmptyMessageDelayed(keepAliveWhat, 3 * 1000);
    }

    @Override
    protected void setLeftButton() {
    }

    @Override
    protected void bindEvents() {
        percentView = findViewById(R.id.view_percent);
        percentText = findViewById(R.id.tv_circle_percent);
        stepHintView = findViewById(R.id.tv_hint_step);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void initData() {
        // If there are no extras, or no bean under intent_bean, the whole flow is closed through
        // finishAll before anything starts.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            deployBean = bundle.getParcelable("intent_bean");
            isWifiConfig = bundle.getBoolean("AP_WIFI_CONFIG", false);
            Logger.verbose("look------", "isWifiConfig:" + isWifiConfig);

            if (deployBean == null) {
                finishAll();
                return;
            }
            robotId = deployBean.robotJid;

            // Keeps only the text before the first slash; for example, a@b/c becomes a@b.
            if (robotId != null && robotId.contains("/")) {
                robotId = robotId.substring(0, robotId.indexOf("/"));
            }
            titleView.setTitle(R.string.title_sw_config3);

            stepHint = getResources().getString(R.string.finding_device);
            updateHintDots(dotCount);
            dialog = new CustomDialog(activity).setMessage(getString(R.string.dialog_title_connect_cancel))
                    .setLeftButtonDismiss(getString(R.string.cancel), null)
                    .setRightButtonWrapped(getString(R.string.ok), new DialogOkListener(this));

            configurer = new DeviceConfigurer(activity, deployBean, this);
            controller = new ApConfigController(activity, deployBean, this);

            // AP_WIFI_CONFIG picks the starting path. It defaults to false, which starts the
            // configurer.
            if (isWifiConfig) {
                controller.start();
            } else {
                configurer.start();
            }
            progressTimer = new ProgressTimer(this);
            progressTimer.start();
        } else {
            finishAll();
        }
    }

    @Override
    protected void registerLoginListener() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void addReceiverActions() {
        super.addReceiverActions();
        // Marks the screen as running and posts event 2107; onDestroy clears the flag again.
        MainActivity.isRunning = true;
        EventBus.getDefault().post(new ChatEventBean(2107));
    }

    @Override
    public void onProgressTick() {
        // Each tick advances the circle and the dots, then polls the active path. AP mode and the
        // fallback both poll the controller.
        percentView.incrementPercent(percentText);

        dotCount++;
        updateHintDots(dotCount);

        if (isWifiConfig || wifiScanStarted) {
            checkSmarkProgress();
        } else {
            checkWifiProgress();
        }
    }

    /**
     * Shows the hint with dotCount % 4 dots visible. For example, a 7-character hint gives text of
     * length 10, and dotCount 5 gives 5 % 4 = 1, so startIndex is 10 - 2 = 8 and the last two dots
     * are hidden. A remainder of 3 gives an empty span, so all three dots show.
     */
    private void updateHintDots(int dotCount) {
        SpannableString span = new SpannableString(stepHint + "...");
        // trailing dots beyond the current count are made transparent
        int startIndex = span.length() - (3 - (dotCount % 4));
        span.setSpan(transparentSpan, startIndex, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stepHintView.setText(span);
    }

    /**
     * Sets the hint for the state and raises the progress floor: state 2 lifts progress to at
     * least 30, and state 3 to at least 60. Progress is never lowered, and any other state changes
     * nothing.
     */
    private void onStepChanged(int lastState) {
        int progress = percentView.getProgressPercent();
        switch (lastState) {
            case 3:
                stepHint = getResources().getString(R.string.register_devices);
                updateHintDots(dotCount);
                if (progress < 60) {
                    percentView.setPercentage(60, percentText);
                }
                break;
            case 2:
                stepHint = getResources().getString(R.string.init_devices);
                updateHintDots(dotCount);
                if (progress < 30) {
                    percentView.setPercentage(30, percentText);
                }
                break;

            default:
        }
    }

    /**
     * The controller advances first, then its state is read. Reaching 100 percent stops the
     * controller and fails with setProg false.
     */
    private void checkSmarkProgress() {
        controller.processState();
        int lastState = controller.getState();
        int progress = percentView.getProgressPercent();
        if (progress >= 100) {
            controller.stop();
            finishFailed(false);
        } else {
            onStepChanged(lastState);
        }
    }

    private void checkWifiProgress() {
        configurer.onStateChanged();
        int lastState = configurer.getState();
        // States 2 and above mean discovery found the device and its URLs are set.
        boolean setProg = lastState >= 2;
        // device not found in time: fall back to the other configuration mode
        if (!setProg && percentView.getProgressPercent() > 30) {
            // For example, a tick that takes progress past 30 while the state is still 1 resets
            // the circle to 0, stops discovery, shows the still-finding hint and starts the
            // controller. wifiScanStarted then sends every later tick to checkSmarkProgress, so
            // this switch happens at most once.
            percentView.setPercentage(0, percentText);
            configurer.stop();
            stepHint = getResources().getString(R.string.still_finding);
            updateHintDots(dotCount);
            controller.start();
            wifiScanStarted = true;
        }
        // Progress is read again because the fallback may have just reset it to 0.
        int progress = percentView.getProgressPercent();
        if (progress >= 100) {
            configurer.stop();
            finishFailed(false);
        } else {
            onStepChanged(lastState);
        }
    }

    private void finishSuccess() {
        // Returns without finishing unless one path has reached state 3 or higher, so an event
        // match alone cannot close the screen.
        if (configurer.getState() < 3 && controller.getState() < 3) {
            return;
        }
        // The dialog is closed only while finishCalled, inherited from the superclass, is false.
        if (dialog.isShowing() && !finishCalled) dialog.dismiss();
        Bundle bundle = new Bundle();
        // intent_bl marks success, and intent_bean2 records the mode the screen was launched in,
        // not the fallback.
        bundle.putBoolean("intent_bl", true);
        bundle.putBoolean("intent_bean2", isWifiConfig);
        EventBus.getDefault().post(new ChatEventBean(80002, bundle));
        finish();
    }

    /**
     * Posts the same result event as finishSuccess, with intent_bl false and setProg under
     * intent_boolean; both progress checks here pass false.
     */
    private void finishFailed(boolean setProg) {
        if (dialog.isShowing() && !finishCalled) dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_bl", false);
        bundle.putBoolean("intent_bean2", isWifiConfig);
        bundle.putBoolean("intent_boolean", setProg);
        EventBus.getDefault().post(new ChatEventBean(80002, bundle));
        Logger.info("look------", "配置失败---");
        finish();
    }

    @Override
    public void onConfigFinished(boolean setProg) {
        // Reached through ConfigResultListener; the flag is passed on unchanged as setProg.
        finishFailed(setProg);
    }
}
