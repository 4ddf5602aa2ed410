/*
 * Runs a firmware upgrade and waits for its outcome. initData reads the robot and check result
 * from the intent, turns off NotificationHelper, marks the result as pending, subscribes to
 * device-upgrade messages and publishes the upgrade command. Results arrive through the event bus
 * at onEventMainThread, either as event 2024 carrying a JID and a flag or as event 8121 carrying
 * JSON. A result that matches this robot records success or failure and switches the view to the
 * result. finishOrWait then either returns RESULT_OK or resends the command, and onDestroy turns
 * notifications back on.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionResult;

import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.util.Logger;
import app.util.NotificationHelper;
import app.util.RobotUtils;
import app.task.TaskExecutor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SRobotVersionStateActivity extends BaseActivity {
    RobotInfo robotInfo;

    LottieAnimationView loadingAnim;
    TextView updateText;
    ImageView stateIcon;
    View checkView;
    TextView checkButton;
    private CheckVersionResponse checkResponse;
    /**
     * Set only from a matching result message; finishOrWait returns RESULT_OK only when it is
     * true.
     */
    private boolean upgradeSucceeded = false;
    /**
     * Cleared in initData when the upgrade command goes out, set again by a result for this robot;
     * leaving before a result posts the "updating" notice in onDestroy.
     */
    boolean resultReceived = true;
    private UpVersionResult upVersionResult;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version_state;
    }

    @Override
    protected void initViews() {
        // checkButton is assigned only in bindEvents, which must run first.
        checkButton.setOnClickListener(new StateClickListener(this));
    }

    /**
     * Shows the waiting state again before resending, so a failed attempt can be sent again from
     * the same screen.
     */
    void finishOrWait() {
        if (upgradeSucceeded) {
            setResult(RESULT_OK);
            finish();
        } else {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.INVISIBLE);
            updateText.setText(R.string.version_update_ing2);
            sendUpgradeCommand();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // NotificationHelper.enabled is shared static state, and it is turned back on here however
        // the screen ends.
        NotificationHelper.enabled = true;
        // resultReceived starts true, so a screen closed for missing extras, with no robot, never
        // reaches the robot lookup here.
        if (!resultReceived) {
            NotificationHelper.notifyIfEnabled(robotInfo.getContact().getJID(), getString(R.string.version_update_ing));
        }
    }

    private void reportUpgrade() {
        // Sends nothing unless an upgrade version is known. The message holds Notify_Info,
        // Firmware_Version and both URLs, and it is published by the robot's sub type and thing
        // name.
        if (upVersionResult != null && upVersionResult.getUpgrade_Version() != null) {
            HashMap<String, String> upgradeInfo = new HashMap<>();
            upgradeInfo.put("Notify_Info", "device_upgrade");
            upgradeInfo.put("Firmware_Version", upVersionResult.getUpgrade_Version());
            upgradeInfo.put("URL1", upVersionResult.getURL1());
            upgradeInfo.put("URL2", upVersionResult.getURL2());
            RobotCloudApi.sendUpgradeTopicMessage(robotInfo.getSub_type(), robotInfo.getThing_Name(), upgradeInfo);
        }
    }

    private void showUpgradeResult() {
        loadingAnim.pauseAnimation();
        loadingAnim.setVisibility(View.INVISIBLE);
        stateIcon.setVisibility(View.VISIBLE);
        checkView.setVisibility(View.VISIBLE);
        // The button text, icon and tip each pick their success or failure resource from
        // upgradeSucceeded.
        int textId = upgradeSucceeded ? R.string.complete : R.string.swConfig_hint9;
        checkButton.setText(textId);
        int iconId = upgradeSucceeded ? R.drawable.img_robot_sw_ok : R.drawable.img_robot_sw_error;
        stateIcon.setImageResource(iconId);
        int tipsId = upgradeSucceeded ? R.string.version_update_yes : R.string.version_update_no;
        updateText.setText(tipsId);
    }

    private void sendUpgradeCommand() {
        // Nothing is sent without a check result, and only a result that flags an upgrade
        // publishes its Upgrade_Info map to its Upgrade_Topic.
        if (checkResponse == null) return;

        if (checkResponse.isUpgrade_Flag()) {

            HashMap<Object, Object> params = checkResponse.getUpgrade_Info();

            RobotCloudApi.sendTopicMessage(checkResponse.getUpgrade_Topic(), params);
        }
    }

    private void loadUpgradeStatus() {
        String message = getString(R.string.process_hand);
        TaskExecutor.execute(new VersionStateCallback(this, activity, message, true));
    }

    public void onEventMainThread(ChatEventBean bean) {
        if (2024 == bean.getWhat()) {
            String from = bean.getBundle().getString("intent_str", "");
            boolean changed = bean.getBundle().getBoolean("intent_bl");
            // Messages about other robots are ignored; the JID comparison goes through
            // RobotUtils.isSameJid.
            if (RobotUtils.isSameJid(robotInfo.getContact().getJID(), from)) {
                resultReceived = true;
                upgradeSucceeded = changed;
                showUpgradeResult();
            }
        } else if (8121 == bean.getWhat()) {
            String msg = (String) bean.getObj();
            try {
                Logger.warn("升级结果：", msg);
                JSONObject jsonObject = new JSONObject(msg);
                // A message for a different thing name is ignored.
                String thingName = jsonObject.optString("Thing_Name");
                if (thingName.equals(robotInfo.getThing_Name())) {
                    String result = jsonObject.optString("Upgrade_Result");
                    resultReceived = true;
                    // Any Upgrade_Result other than success in any case, including a missing one,
                    // counts as failure; e.g. SUCCESS passes and failed does not.
                    upgradeSucceeded = result.equalsIgnoreCase("success");
                    showUpgradeResult();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        updateText = findViewById(R.id.checkVersion_txt_update);
        loadingAnim = findViewById(R.id.checkVersion_loading);
        stateIcon = findViewById(R.id.checkVersion_img_state);
        checkView = findViewById(R.id.checkVersion_view_check);
        checkButton = findViewById(R.id.checkVersion_txt_check);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
        } else {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            checkResponse = getIntent().getExtras().getParcelable("intent_robot_bean");
            // Kept off until onDestroy restores it.
            NotificationHelper.enabled = false;
            resultReceived = false;
            IotConnectionManager.subscribeDeviceUpgrade();
            sendUpgradeCommand();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }
}
