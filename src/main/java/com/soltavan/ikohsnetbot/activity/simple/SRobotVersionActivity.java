/*
 * Shows the robot's firmware version and starts an upgrade. initData takes the robot, an optional
 * earlier check result and the current version from the intent. If no check result came in, it
 * shows a loading dialog and asks UpgradePresenter, whose callbacks close the dialog;
 * onVersionFailed then takes the response object as the new check result. refreshVersionView draws
 * whatever check result is held. promptUpdate opens SRobotVersionStateActivity for request code
 * 1000 only when an upgrade is flagged and canUpgrade allows it, and an OK result from that screen
 * closes this one too.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotStatus;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo2;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionResult;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.cloud.identity.RobotCloudApi;
import app.control.RobotCommand2;
import app.callback.CheckVersionCallback;
import app.util.ActivityNavigator;
import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.task.TaskExecutor;
import app.core.base.presenter.UpgradePresenter;

public class SRobotVersionActivity extends BaseActivity implements CheckVersionCallback {
    RobotInfo robotInfo;
    String currentVersion;
    private TextView checkButton;
    private CheckVersionResponse checkResponse;
    private UpgradePresenter presenter;
    private View versionView;
    private TextView versionText;
    private TextView sizeText;
    private ImageView iconView;
    TextView infoText;
    private UpVersionResult upVersionResult;

    RobotUpgradeCheckBean upgradeCheckBean;

    /**
     * The robot qualifies only when its contact is online and not busy, a status is known, and it
     * is either charging (either charging code) or stopped with power above 50. E.g. stopped at 50
     * fails, while stopped at 51 passes.
     */
    private boolean canUpgrade() {
        boolean local = RobotUtils.isContactOnline(robotInfo.getContact()) && !RobotUtils.isContactBusy(robotInfo.getContact());
        if (local) {
            RobotStatus status = robotInfo.getmRobotStatus();
            if (status == null) {
                local = false;
            } else {
                int workStatus = status.getRobotStatus();
                int power = status.getRobotPower();
                local = workStatus == RobotCommand2.ROBOT_WORK_STATUS_CHARGING.value || workStatus == RobotCommand2.ROBOT_WORK_STATUS_CHARGING2.value || (workStatus == RobotCommand2.ROBOT_CTRL_CLEAN_STOP.value && power > 50);
            }
        }
        return local;
    }

    void promptUpdate() {
        // Without a flagged check result, the user is told that the current version is already the
        // newest.
        if (checkResponse != null && checkResponse.isUpgrade_Flag()) {
            if (canUpgrade()) {
                openUpgradeState();
            } else {
                Toast.makeText(activity, R.string.can_not_update_reson, Toast.LENGTH_SHORT).show();
            }
        } else {
            new CustomDialog(activity).hideLeftButton()
                    .setMessage(getString(R.string.dialog_robot_newest, currentVersion)).show();
        }
    }

    /**
     * Builds a response for the check-version cloud call. The bean is marked OK, and the result is
     * kept in upVersionResult, only when Request_Result equals success ignoring case;
     * request_result is set to 2 only when that result also flags an upgrade. A null or failed
     * result still returns a non-null bean holding an empty RobotUpgradeCheckBean.
     */
    @NonNull
    ResponseBean<RobotUpgradeCheckBean> requestUpgradeCheck() {
        UpVersionRequestInfo info = new UpVersionRequestInfo();
        info.setIdentity_Id(robotInfo.getIdentity_Id());
        info.setThing_Name(robotInfo.getThing_Name());
        UpVersionResult checkResponse = RobotCloudApi.checkUpgradeVersion(robotInfo.getThing_Name(), currentVersion);
        ResponseBean<RobotUpgradeCheckBean> bean = new ResponseBean<>();
        RobotUpgradeCheckBean checkBean = new RobotUpgradeCheckBean();
        if (checkResponse != null && checkResponse.getRequest_Result().equalsIgnoreCase("success")) {
            upVersionResult = checkResponse;
            bean.setStatusOK();
            if (checkResponse.isUpgrade_Flag()) {
                checkBean.setRequest_result(2);
            }
        }
        bean.setObject(checkBean);
        return bean;
    }

    void fetchVersion() {
        TaskExecutor.execute(new RobotUpgradeStatusCallback(this));
    }

    private void startUpgradeCheck() {
        TaskExecutor.execute(new RobotVersionQueryCallback(this));
    }

    private void openUpgradeState() {
        // Uses the same keys this screen reads in initData, so the state screen gets the robot,
        // the version and the check result.
        Bundle bundle = new Bundle();
        bundle.putString("intent_str", currentVersion);
        bundle.putParcelable("intent_bean", robotInfo);
        bundle.putParcelable("intent_robot_bean", checkResponse);
        // Request code 1000 is matched in onActivityResult.
        ActivityNavigator.startForResult(activity, SRobotVersionStateActivity.class, bundle,1000);
    }

    /**
     * Does nothing while no check result is held. Otherwise it either shows the old and new
     * versions, with the version row visible and the size text hidden, or shows a line saying the
     * current version is the newest.
     */
    void refreshVersionView() {
        if (checkResponse != null) {
            if (checkResponse.isUpgrade_Flag()) {
                versionView.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.GONE);
                infoText.setText(getString(R.string.version_old, currentVersion));
                versionText.setText(getString(R.string.version_new, checkResponse.getUpgrade_Version()));
            } else {
                infoText.setText(getString(R.string.version_is_new , currentVersion));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_version;
    }

    @Override
    protected void initViews() {
        // checkButton is only assigned in bindEvents, so bindEvents must have run first.
        checkButton.setOnClickListener(new RobotVersionClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SRobotVersionStateActivity returns OK only after a successful upgrade, so this screen
        // closes as well.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    protected void bindEvents() {
        iconView = findViewById(R.id.checkVersion_img_icon);
        infoText = findViewById(R.id.checkVersion_txt_info);
        versionView = findViewById(R.id.checkVersion_view_version);
        versionText = findViewById(R.id.checkVersion_txt_version);
        sizeText = findViewById(R.id.checkVersion_txt_size);
        checkButton = findViewById(R.id.checkVersion_txt_check);
    }

    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);
        presenter = new UpgradePresenter(this);
        // Without extras there is no robot to show, so the screen gives up through finishAll.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
        } else {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
            checkResponse = getIntent().getExtras().getParcelable("intent_robot_bean");
            // Defaults to an empty string when the key is absent.
            currentVersion = getIntent().getExtras().getString("intent_str", "");
            infoText.setText(getString(R.string.version_is_new, currentVersion));
            // The button colour only reflects whether the robot qualified when the screen opened;
            // promptUpdate checks canUpgrade again each time it runs.
            if (canUpgrade()) {
                checkButton.setBackgroundResource(R.color.main_color);
            } else {
                checkButton.setBackgroundResource(R.color.robot_note_title_txt_color);
            }
            if (checkResponse != null) {
                refreshVersionView();
            } else {
                // The loading dialog is closed by onVersionAvailable or onVersionFailed.
                LoadingDialog.showLoading(activity, R.string.process_loading, true);
                UpVersionRequestInfo2 info = new UpVersionRequestInfo2();
                info.setIdentity_Id(robotInfo.getIdentity_Id());
                info.setThing_Name(robotInfo.getThing_Name());
                presenter.checkVersion(info);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onVersionAvailable(ResponseBean<CheckVersionResponse> response) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onVersionFailed(ResponseBean<CheckVersionResponse> errorResponse) {
        LoadingDialog.dismissLoading();
        try {
            // The failure response still carries a check result, and its version, when not empty,
            // replaces the one from the intent. A null object throws inside the try and is only
            // printed.
            checkResponse = errorResponse.getObject();
            if (!TextUtils.isEmpty(checkResponse.getCurrent_Version())) {
                currentVersion = checkResponse.getCurrent_Version();
            }
            refreshVersionView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
