/*
 * Settings hub that opens the notification, update, feedback and about screens, clears chat
 * history and logs out. Clearing shows a loading dialog and queues a background task. An EventBus
 * ChatEventBean with code 2015 closes that dialog and shows the outcome, which is why useEventBus
 * returns true. Feedback is started for a result with request code 1000, so a success toast
 * appears when it returns RESULT_OK.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.view.BottomToastView;
import com.soltavan.ikohsnetbot.view.dialog.SingleSelectDialog;

import app.task.TaskExecutor;
import app.common.base.aws.auth.UserSession;
import app.util.ActivityNavigator;
import app.util.LoadingDialog;
import app.util.AppPrefs;
import app.util.ToastUtils;
import app.util.VersionUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in onClick on first use and then kept for later taps.
     */
    private SingleSelectDialog historyDialog;
    private View versionView;
    BottomToastView toastView;

    /**
     * Queues DeleteMessagesCallback with the given file list on TaskExecutor.
     */
    void deleteFiles(ArrayList<String> files) {
        TaskExecutor.execute(new DeleteMessagesCallback(this, files));
    }

    /** 清理缓存 */
    private void clearCache() {
        // Only queues MessageListCallback; the loading dialog opened in onClick is closed by the
        // 2015 event handler.
        TaskExecutor.execute(new MessageListCallback(this));
    }

    /** 退出登录 */
    private void logout() {
        UserSession userSession = UserSession.getInstance();
        // The session logout is skipped when getInstance returns null.
        if (userSession != null) userSession.logout();
        // The stored password is blanked as well as the session being ended.
        AppPrefs.getInstance().putString2("password", "");
        finishAll();
        // The activities are finished first, and only then is code 2003 posted to EventBus
        // subscribers.
        EventBus.getDefault().post(new ChatEventBean(2003));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_setting;
    }

    /**
     * onEventMainThread below is an EventBus handler, so this stays true.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        toastView = (BottomToastView) findViewById(R.id.setting_toast_view);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.setting_rl_comment).setOnClickListener(this);
        findViewById(R.id.setting_rl_notify).setOnClickListener(this);
        findViewById(R.id.setting_rl_history).setOnClickListener(this);
        findViewById(R.id.setting_rl_check).setOnClickListener(this);
        findViewById(R.id.setting_rl_idea).setOnClickListener(this);
        findViewById(R.id.setting_rl_help).setOnClickListener(this);
        findViewById(R.id.setting_rl_about).setOnClickListener(this);
        findViewById(R.id.setting_view_logout).setOnClickListener(this);
        versionView = findViewById(R.id.setting_view_version);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_setting);
        titleView.setBackBtn(getString(R.string.back));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 1000 used to start IdeaSubmitActivity; IdeaSubmitRequest sets RESULT_OK (-1)
        // after a successful send.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            ToastUtils.showWithIcon(activity, R.string.idea_submit_yes, R.drawable.img_idea_yes);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the comment row does nothing.
            case R.id.setting_rl_comment: //去评论
                break;
            case R.id.setting_rl_notify://通知管理
                ActivityNavigator.start(activity, NotifyActivity.class);
                break;
            case R.id.setting_rl_history://清除聊天记录:
                // The dialog gets this activity as its listener, so its confirm tap arrives below
                // as commDel_txt_select2.
                if (historyDialog == null) historyDialog = new SingleSelectDialog(activity, getString(R.string.dialog_title_history), this);
                historyDialog.show();
                break;
            case R.id.setting_rl_check://检测更新:
                ActivityNavigator.start(activity, CheckVersionActivity.class);
                break;
            case R.id.setting_rl_idea://意见反馈
                ActivityNavigator.startForResult(activity, IdeaSubmitActivity.class, 1000);
                break;
            case R.id.commDel_txt_select2://清除聊天记录(确定)
                // The loading dialog is shown before the background clear starts. historyDialog is
                // non-null here because the confirm control belongs to it.
                LoadingDialog.showLoading(activity, R.string.process_hand, true);
                historyDialog.dismiss();
                clearCache();
                break;
            case R.id.setting_view_logout://退出登录
                logout();
                break;
            case R.id.setting_rl_about:
                ActivityNavigator.start(activity, AboutActivity.class);
                break;
        }
    }

    public void onEventMainThread(ChatEventBean event) {
        // Events with any other code are ignored.
        if (2015 == event.getWhat()) {
            LoadingDialog.dismissLoading();
            String result = event.getObj().toString();
            // Any result other than the string "1" counts as failure; getObj must be non-null.
            if ("1".equals(result))
                ToastUtils.show(activity, R.string.toast_delete_success);
            else
                ToastUtils.show(activity, R.string.toast_delete_failed);
        }
    }

    /**
     * Shows the new-version marker when the app's latest version code exceeds the installed one,
     * for example 12 over 11. Equal codes or null version info leave the marker as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /** 新版本检测 */
        if (TApplication.getAppVersion() != null
                && TApplication.getAppVersion().getLatestVersion() > VersionUtil.getVersionCode(activity))
            versionView.setVisibility(View.VISIBLE);
    }
}
