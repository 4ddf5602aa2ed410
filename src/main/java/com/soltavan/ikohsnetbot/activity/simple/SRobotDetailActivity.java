/*
 * Settings screen for one robot passed under "intent_bean". It shows the robot's name, id, version
 * and area unit, and has rows that open the note, sharing, booking, version, message center, area
 * unit and voice assistant screens. initData reads the robot and its JID, creates
 * UpgradePresenter, fills the views through refreshUi, starts a version check and sets the area
 * unit text from AppPrefs. Version replies arrive at onVersionAvailable and onVersionFailed, and
 * only the latter stores the response, the version text and the hint dot. EventBus events go to
 * onEventMainThread, which updates the nickname or re-requests version info. The area unit choice
 * returns through onActivityResult with 8136 and 8137.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.activity.MessageCenterActivity;
import com.soltavan.ikohsnetbot.activity.mine.XmlActivity;
import com.soltavan.ikohsnetbot.activity.robot.DeviceBespokeActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo2;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionResult;
import com.soltavan.ikohsnetbot.view.dialog.CommDelDialog;

import app.callback.CheckVersionCallback;
import app.core.base.presenter.UpgradePresenter;
import app.task.TaskExecutor;
import app.util.ActivityNavigator;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.AppPrefs;
import app.util.RobotUtils;
import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;

import org.json.JSONException;
import org.json.JSONObject;

public class SRobotDetailActivity extends BaseActivity implements View.OnClickListener, CheckVersionCallback {

    /**
     * Set once in initData from the extra; almost every method reads it.
     */
    RobotInfo robotInfo;
    TextView numberText;

    /**
     * Filled from a version response in onVersionFailed; queryUpgrade uses it, and the version
     * screen receives it.
     */
    String currentVersion;
    View hintPoint;
    private TextView noteText;
    private RelativeLayout noteLayout;
    private RelativeLayout relationHandLayout;
    private RelativeLayout bespokeLayout;
    private TextView idText;
    private ImageView badgeImage;
    private TextView checkText;
    private RelativeLayout checkLayout;
    /**
     * The robot contact's JID, compared with event payloads so that events for other robots are
     * ignored.
     */
    private String jid;
    RobotUpgradeCheckBean upgradeCheckBean;
    private CheckVersionResponse checkVersionResponse;
    /**
     * Assigned only by queryUpgrade, and only when the cloud reply reports success.
     */
    private UpVersionResult upVersionResult = null;
    private Button deleteButton;
    private CommDelDialog deleteDialog;
    private RelativeLayout messageCenterLayout;
    private RelativeLayout areaUnitLayout;
    private TextView areaUnitText;
    private UpgradePresenter upgradePresenter;

    @NonNull
    final ResponseBean<RobotUpgradeCheckBean> queryUpgrade() {
        UpVersionResult result = RobotCloudApi.checkUpgradeVersion(robotInfo.getThing_Name(), currentVersion);

        ResponseBean<RobotUpgradeCheckBean> bean = new ResponseBean<>();
        RobotUpgradeCheckBean upgradeBean = new RobotUpgradeCheckBean();

        if (null != result) {
            Logger.warn("upVersionResult", result.toString());
            if (result.getRequest_Result().equalsIgnoreCase("success")) {
                upVersionResult = result;
                bean.setStatusOK();
                if (upVersionResult.isUpgrade_Flag()) {
                    upgradeBean.setRequest_result(2);
                }
            }
        }
        bean.setObject(upgradeBean);
        return bean;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_detail;
    }

    private void requestUpgradeInfo() {
        // This dialog is dismissed by onVersionAvailable or onVersionFailed.
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        UpVersionRequestInfo2 info = new UpVersionRequestInfo2();
        info.setIdentity_Id(robotInfo.getIdentity_Id());
        info.setThing_Name(robotInfo.getThing_Name());
        upgradePresenter.checkVersion(info);
    }

    @Override
    protected void initViews() {
        noteLayout.setOnClickListener(this);
        relationHandLayout.setOnClickListener(this);
        bespokeLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        // The check row is clickable only for robots that pass canCheckVersion; refreshUi applies
        // the same rule again.
        checkLayout.setClickable(RobotUtils.canCheckVersion(robotInfo));
        deleteButton.setOnClickListener(this);
        messageCenterLayout.setOnClickListener(this);
        areaUnitLayout.setOnClickListener(this);
        findViewById(R.id.iv_btn_alexa).setOnClickListener(this);
        findViewById(R.id.iv_btn_google).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8136 is the request code used to open AreaUnitActivity, and 8137 is the result code it
        // sets. A missing extra gives 0, which matches no case, so the text stays as it is.
        if (requestCode == 8136 && resultCode == 8137) {
            int type = data.getIntExtra("intent_type", 0);
            switch (type) {
                case 1:
                    setAreaUnitText(getResources().getString(R.string.square_feet));
                    break;
                case 2:

                    setAreaUnitText(getResources().getString(R.string.square_meters));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each robot screen receives the robot under "intent_bean".
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.robotDetail_rl_note:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                ActivityNavigator.open(activity, SRobotNoteActivity.class, bundle);
                break;
            case R.id.robotDetail_rl_relation_hand:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                ActivityNavigator.open(activity, SRelationHandActivity.class, bundle);
                break;
            case R.id.robotDetail_rl_bespoke:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                ActivityNavigator.open(activity, DeviceBespokeActivity.class, bundle);
                break;
            case R.id.robotDetail_rl_check:
                // The click listener is attached to every robot, so the version screen opens only
                // after this check. checkVersionResponse is still null until onVersionFailed has
                // run.
                if (RobotUtils.canCheckVersion(robotInfo)) {
                    bundle = new Bundle();
                    bundle.putString("intent_str", currentVersion);
                    bundle.putParcelable("intent_bean", robotInfo);
                    bundle.putParcelable("intent_robot_bean", checkVersionResponse);
                    ActivityNavigator.open(activity, SRobotVersionActivity.class, bundle);
                }
                break;
            case R.id.robotDetail_txt_del:
                // The dialog is built once and reused. This activity is its click listener, so its
                // confirm button arrives below as commDel_txt_select2.
                if (deleteDialog == null) {
                    deleteDialog = new CommDelDialog(activity, RobotUtils.getRobotName(robotInfo), true, this);
                }
                deleteDialog.show();
                break;
            case R.id.commDel_txt_select2://点击了删除按钮
                deleteDialog.dismiss();
                // The actual removal runs in DeleteRobotCallback on TaskExecutor.
                showHandLoading();
                break;
            case R.id.robotDetail_message_center:
                ActivityNavigator.open(activity, MessageCenterActivity.class);
                break;
            case R.id.robotDetail_ll_area_unit:
                // Started with request code 8136 so that onActivityResult can pick up the unit
                // chosen there.
                ActivityNavigator.open(this, AreaUnitActivity.class, 8136);
                break;
            case R.id.iv_btn_alexa:
                // The platform is passed as the ordinal of XmlPlatform under "intent_type".
                openAssistant(XmlActivity.XmlPlatform.ALEXA.ordinal());
                break;
            case R.id.iv_btn_google:
                openAssistant(XmlActivity.XmlPlatform.GOOGLE_HOME.ordinal());
                break;

        }
    }

    @Override
    public void loadData() {
    }

    public void onEventMainThread(ChatEventBean evt) {
        // Event 2101 carries a JID in "intent_str" and a nickname in "intent_str2". It updates the
        // contact and the name text only when that JID is this robot's.
        if (2101 == evt.getWhat()) {
            String jid = evt.getBundle().getString("intent_str");
            String nickname = evt.getBundle().getString("intent_str2");
            if (this.jid.equals(jid)) {
                robotInfo.getContact().setmNickName(nickname);
                noteText.setText(RobotUtils.getRobotName(robotInfo));
            }
        } else if (2024 == evt.getWhat()) {
            // Event 2024 re-requests version info only when "intent_bl" is true and
            // RobotUtils.matchesJid matches the thing name to this robot.
            String thingName = evt.getBundle().getString("intent_str", "");
            if (evt.getBundle().getBoolean("intent_bl") && RobotUtils.matchesJid(this.jid, thingName)) {
                requestUpgradeInfo();
            }
        } else if (8121 == evt.getWhat()) {
            // Event 8121 carries a JSON string. For this robot's Thing_Name it unsubscribes from
            // upgrade notifications, and it re-queries the version only when Upgrade_Result is
            // "success" in any case. Malformed JSON is printed and ignored.
            String result = (String) evt.getObj();
            try {
                Logger.warn("SRobotDetailActivity:升级结果：", result);
                JSONObject jsonObject = new JSONObject(result);
                String particularRobotThingName = jsonObject.optString("Thing_Name");
                if (particularRobotThingName.equals(robotInfo.getThing_Name())) {
                    String thingName = jsonObject.optString("Upgrade_Result");
                    IotConnectionManager.unsubscribeDeviceUpgrade();
                    if (thingName.equalsIgnoreCase("success")) {
                        requestUpgradeInfo();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void bindEvents() {
        noteText = findViewById(R.id.robotDetail_txt_note);
        noteLayout = findViewById(R.id.robotDetail_rl_note);
        relationHandLayout = findViewById(R.id.robotDetail_rl_relation_hand);
        bespokeLayout = findViewById(R.id.robotDetail_rl_bespoke);
        checkText = findViewById(R.id.robotDetail_txt_check);
        badgeImage = findViewById(R.id.robotDetail_img_num);
        checkLayout = findViewById(R.id.robotDetail_rl_check);
        numberText = findViewById(R.id.robotDetail_txt_num);
        hintPoint = findViewById(R.id.robotDetail_hint_point);
        idText = findViewById(R.id.robotDetail_txt_id);
        deleteButton = findViewById(R.id.robotDetail_txt_del);
        messageCenterLayout = findViewById(R.id.robotDetail_message_center);
        areaUnitLayout = findViewById(R.id.robotDetail_ll_area_unit);
        areaUnitText = findViewById(R.id.robotDetail_txt_area_unit);
    }

    @Override
    protected void initData() {
        // With no extras the method returns right after finishAll, so nothing below touches a null
        // robot.
        if (getIntent() != null && getIntent().getExtras() != null) {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            jid = robotInfo.getContact().getJID();
        } else {
            finishAll();
            return;
        }
        upgradePresenter = new UpgradePresenter(this);
        titleView.setTitle(R.string.title_setting);
        titleView.setBackBtn(R.string.back);

        refreshUi();
        requestUpgradeInfo();
        // 0: follow the language, 1: square feet, 2: square meters
        int areaUint = AppPrefs.getInstance().getAreaUnit();
        // Same codes as AreaUnitActivity: 0 follows the "language" resource ("en" gives feet), 1
        // is feet and 2 is meters. Other values leave the layout's text.
        switch (areaUint) {
            case 0:
                String language = getResources().getString(R.string.language);
                if ("en".equalsIgnoreCase(language)) {
                    areaUnitText.setText(R.string.square_feet);
                } else {
                    areaUnitText.setText(R.string.square_meters);
                }
                break;
            case 1:
                areaUnitText.setText(R.string.square_feet);
                break;
            case 2:
                areaUnitText.setText(R.string.square_meters);
                break;
        }
    }

    /**
     * AWS robots always show the delete button; other robots show it only when canCheckVersion is
     * false.
     */
    final void updateDeleteButton(boolean showCheckButton, boolean shouldShowContact) {
        if (robotInfo.getIsAwsRobot()) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(showCheckButton ? View.GONE : View.VISIBLE);
        }
    }

    private void setAreaUnitText(String unit) {
        areaUnitText.setText(unit);
    }

    private void updateSectionVisibility(boolean showCheckSection, boolean isMeHost) {
        // The sharing and booking rows are visible only when showCheckSection is true. The title's
        // right button depends on isMeHost, which refreshUi passes as false.
        relationHandLayout.setVisibility(showCheckSection ? View.VISIBLE : View.GONE);
        bespokeLayout.setVisibility(showCheckSection ? View.VISIBLE : View.GONE);
        titleView.setRightBtnVisibility(isMeHost ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onVersionAvailable(ResponseBean<CheckVersionResponse> data) {
        // Only dismisses the loading dialog; the version fields are left unchanged.
        LoadingDialog.dismissLoading();

    }

    @Override
    public void onVersionFailed(ResponseBean<CheckVersionResponse> data) {
        LoadingDialog.dismissLoading();
        // Any exception here, including a null response object, is caught and printed.
        try {
            checkVersionResponse = data.getObject();
            // An empty Current_Version keeps the previous text and value, so a known version is
            // not blanked.
            if (!TextUtils.isEmpty(checkVersionResponse.getCurrent_Version())) {
                currentVersion = checkVersionResponse.getCurrent_Version();
                numberText.setText(currentVersion);
            }

            // The upgrade hint dot follows Upgrade_Flag only for robots that can check versions;
            // for other robots it stays as it is.
            if (RobotUtils.canCheckVersion(robotInfo)) {
                hintPoint.setVisibility(checkVersionResponse.isUpgrade_Flag()
                        ? View.VISIBLE
                        : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showHandLoading() {
        TaskExecutor.execute(new DeleteRobotCallback(this, activity, getString(R.string.process_hand), true));
    }

    private void refreshUi() {
        // This flag drives the badge, the version label, the check row's clickability, the section
        // visibility and the delete button.
        boolean showCheckButton = RobotUtils.canCheckVersion(robotInfo);
        // The contact counts as usable when it is active and not locked. It only enables or
        // disables the booking and check rows when showCheckButton is true.
        boolean showContact =
                RobotUtils.isContactActive(robotInfo.getContact()) &&
                        !RobotUtils.isContactLocked(robotInfo.getContact());
        boolean shouldShowContact = !RobotUtils.isContactEmpty(robotInfo.getContact());
        updateDeleteButton(showCheckButton, shouldShowContact);
        idText.setText(RobotUtils.getRobotId(robotInfo));
        noteText.setText(RobotUtils.getRobotName(robotInfo));
        badgeImage.setVisibility(showCheckButton
                ? View.VISIBLE
                : View.GONE);
        checkText.setText(showCheckButton ? R.string.title_check_version : R.string.robotDetail_version);
        checkLayout.setClickable(showCheckButton);
        if (showCheckButton) {
            bespokeLayout.setEnabled(showContact);
            // The booking row's first child is disabled as well, so the row also looks disabled.
            bespokeLayout.getChildAt(0).setEnabled(showContact);
            checkLayout.setEnabled(showContact);
            checkText.setEnabled(showContact);
        }
        updateSectionVisibility(showCheckButton, false);
    }

    final void checkContact() {
        // Returns without work for an empty or locked contact; otherwise RobotUpgradeCheckCallback
        // runs on TaskExecutor.
        if (RobotUtils.isContactEmpty(robotInfo.getContact())) {
            return;
        }
        if (RobotUtils.isContactLocked(robotInfo.getContact())) {
            return;
        }
        TaskExecutor.execute(new RobotUpgradeCheckCallback(this));
    }

    private void refreshUpgradeState() {
        TaskExecutor.execute(new RobotVersionCallback(this));
    }

    private void openAssistant(int assistantType) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", assistantType);
        // "intent_type" is always set, while the robot is added only when it is non-null.
        if (robotInfo != null) {
            bundle.putParcelable("intent_bean", robotInfo);
        }
        ActivityNavigator.open(activity, XmlActivity.class, bundle);
    }
}
