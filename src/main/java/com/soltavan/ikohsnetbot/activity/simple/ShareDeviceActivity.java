/*
 * Collects an account to share the robot with. A click on the share button accepts the input only
 * if it looks like an email or is all digits. A phone number that lacks the local prefix gets one,
 * built from the place number with each + turned into 0. The account is then handed to
 * ShareDeviceCallback on TaskExecutor behind a loading dialog. The robot comes from the intent's
 * intent_bean.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.view.DisableEmojiDeleteEditText;

import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.task.TaskExecutor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {

    private DisableEmojiDeleteEditText accountInput;
    RobotInfo robotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.share_dv_btn_share).setOnClickListener(this);
    }

    private void initToolbar() {
        titleView.setLeftText(getString(R.string.cancel), new ShareDeviceCloseListener(ShareDeviceActivity.this));
        titleView.setTitle(R.string.title_robotAddFamily);
    }

    public boolean isEmail(String emailNo) { //检测电子邮箱格式
        if (TextUtils.isEmpty(emailNo)) return false;
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(emailNo);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_dv_btn_share) {
            final String account = accountInput.getText().toString();
            if (!isEmail(account) && !TextUtils.isDigitsOnly(account)) {
                Toast.makeText(activity, getString(R.string.input_correct_phone_emil), Toast.LENGTH_SHORT).show();
            } else {
                final String csc = TApplication.getPlaceNum();
                // With place number +12, place is 012. A digit input 345678 that
                // RobotUtils.isPhoneNumber accepts becomes 012345678, while 012345678 is left as
                // it is.
                final String place = csc.replace("+", "0");
                String target = account;
                if (RobotUtils.isPhoneNumber(target)) {
                    // Numbers already starting with the place prefix are sent unchanged, and
                    // non-phone input such as an email passes straight through.
                    if (!target.startsWith(place)) {
                        if (target.startsWith(csc)) {
                            target = target.replace("+", "0");
                        } else {
                            target = place + target;
                        }
                    }
                }
                shareToAccount(target);
            }
        }
    }

    private void shareToAccount(String account) {
        LoadingDialog.showHandLoading(activity);
        TaskExecutor.execute(new ShareDeviceCallback(this, account));
    }

    @Override
    protected void bindEvents() {
        accountInput = findViewById(R.id.share_dv_et_account);
    }

    @Override
    protected void initData() {
        // Missing extras call finishAll, but the toolbar is still set up below.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
        } else {
            robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        }
        initToolbar();
    }


    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

}
