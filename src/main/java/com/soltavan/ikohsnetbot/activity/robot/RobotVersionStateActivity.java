/*
 * Shows the progress and result of a device version update, driven by ChatEventBean events.
 * initData reads the device, the upgrade-check result and extra text from the intent and turns off
 * NotificationHelper while the screen exists. onEventMainThread handles code 2010, where an obj of
 * "1" clears updatePending and anything else shows the "no update" error state. It also handles
 * code 2024, which, for this device only, records success or failure and shows the matching image
 * and texts. finishIfSucceeded closes with RESULT_OK only after a 2024 event reported success.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;

import app.util.LoadingDialog;
import app.util.NotificationHelper;
import app.util.RobotUtils;

public class RobotVersionStateActivity extends BaseActivity {
    private TextView updateText;
    private LottieAnimationView loadingAnimation;
    private ImageView stateImage;
    private View checkView;
    private TextView checkButtonText;

    private RobotInfo robotInfo;
    private RobotUpgradeCheckBean upgradeCheck;
    private String extraText;
    /**
     * Set only by a 2024 event for this device; finishIfSucceeded depends on it.
     */
    private boolean updateSucceeded = false;
    /**
     * Starts true. A 2010 event with "1" clears it, and a 2024 event for this device sets it
     * again. While it is false, leaving the screen posts the updating notice.
     */
    private boolean updatePending = true;
    private boolean unusedFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version_state;
    }

    @Override
    protected void bindEvents() {
        updateText = findViewById(R.id.checkVersion_txt_update);
        loadingAnimation = findViewById(R.id.checkVersion_loading);
        stateImage = findViewById(R.id.checkVersion_img_state);
        checkView = findViewById(R.id.checkVersion_view_check);
        checkButtonText = findViewById(R.id.checkVersion_txt_check);
    }

    @Override
    protected void initViews() {
        checkButtonText.setOnClickListener(new VersionClickListener(this));
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
        } else {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            upgradeCheck = (RobotUpgradeCheckBean) getIntent().getExtras().getSerializable("intent_bean2");
            extraText = getIntent().getExtras().getString("intent_str", "");
        }
        // Global flag. It is turned back on in onDestroy.
        NotificationHelper.enabled = false;
    }

    /**
     * Does nothing until success has been reported, so an earlier call leaves the screen open.
     */
    final void finishIfSucceeded() {
        if (updateSucceeded) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifications are re-enabled. If the screen is left during an update, an "updating"
        // notice is posted. This needs robotInfo to be non-null.
        NotificationHelper.enabled = true;
        if (!updatePending) {
            NotificationHelper.notifyIfEnabled(robotInfo.getContact().getJID(), getString(R.string.version_update_ing));
        }
    }

    public void onEventMainThread(ChatEventBean eventBean) {
        if (2010 == eventBean.getWhat()) {
            LoadingDialog.dismissLoading();
            // Calls toString on the event obj, so a 2010 event must carry a non-null obj.
            boolean justUpdating = "1".equals(eventBean.getObj().toString());
            if (justUpdating) {
                updatePending = false;
            } else {
                // Stops the loading animation and shows the error image and the check button,
                // relabelled with swConfig_hint9.
                loadingAnimation.pauseAnimation();
                loadingAnimation.setVisibility(View.INVISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.VISIBLE);
                checkButtonText.setText(R.string.swConfig_hint9);
                stateImage.setImageResource(R.drawable.img_robot_sw_error);
                updateText.setText(R.string.version_update_no);
            }
        } else if (2024 == eventBean.getWhat()) {
            String eventJid = eventBean.getBundle().getString("intent_str", "");
            boolean success = eventBean.getBundle().getBoolean("intent_bl");
            // Events for other devices are ignored. The comparison uses this device's contact JID,
            // so robotInfo must be set.
            if (RobotUtils.isSameRobot(robotInfo.getContact().getJID(), eventJid)) {
                updatePending = true;
                updateSucceeded = success;
                loadingAnimation.pauseAnimation();
                loadingAnimation.setVisibility(View.INVISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.VISIBLE);
                // A single success flag chooses the button text, image and message together.
                checkButtonText.setText(updateSucceeded ? R.string.complete : R.string.swConfig_hint9);
                stateImage.setImageResource(updateSucceeded ? R.drawable.img_robot_sw_ok : R.drawable.img_robot_sw_error);
                updateText.setText(updateSucceeded ? R.string.version_update_yes : R.string.version_update_no);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }
}
