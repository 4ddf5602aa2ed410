/*
 * Shows the installed version and, when a newer one is known, offers to download it through
 * UpdateService. initData reads the cached AppVersionBean, shows it and binds the service. A 2011
 * event can later deliver fresh version info and redraw the block. The download methods do nothing
 * while updateBinder is null. onDestroy resets the binder's callback and unbinds.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.AppVersionBean;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.service.DownloadTaskListener;
import com.soltavan.ikohsnetbot.service.UpdateService;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;
import com.soltavan.ikohsnetbot.view.dialog.CustomProgressDialog;

import app.util.CommonUtils;
import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.util.VersionUtil;
import app.util.WifiUtils;

public class CheckVersionActivity extends BaseActivity {

    private ImageView iconView;
    private TextView infoView;
    private TextView versionView;
    private LinearLayout updateLayout;

    int currentVersionCode;
    String currentVersionName;
    AppVersionBean versionInfo;

    DownloadTaskListener updateCallback;
    UpdateService.UpdateBinder updateBinder;
    CustomProgressDialog downloadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_check_version;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void bindEvents() {
        // Built in bindEvents so that initData can attach its dismiss listener to it.
        downloadDialog = new CustomProgressDialog(activity)
                .setTitleText(getString(R.string.version_downloading))
                .setDismissOnlyButton();
        iconView = (ImageView) findViewById(R.id.checkVersion_img_icon);
        infoView = (TextView) findViewById(R.id.checkVersion_txt_info);
        versionView = (TextView) findViewById(R.id.checkVersion_txt_version);
        updateLayout = (LinearLayout) findViewById(R.id.checkVersion_view_update);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.checkVersion_txt_check).setOnClickListener(new CheckVersionClickListener(this));
    }

    @Override
    protected void initData() {
        RobotUtils.setupWindow(activity);
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.title_check_version);

        // May be null. showVersionInfo then keeps the up-to-date text.
        versionInfo = TApplication.getAppVersion();
        // 显示版本：
        currentVersionCode = VersionUtil.getVersionCode(activity);
        currentVersionName = VersionUtil.getVersionName(activity);
        infoView.setText(getString(R.string.version_is_new, "v" + currentVersionName));
        showVersionInfo();
        updateCallback = new CheckVersionDownloadListener(this);
        downloadDialog.setOnDismissListener(new CheckVersionDismissListener(this));
        // serviceConnection is a field initializer, so it already exists when this runs during
        // initData.
        bindService(new Intent(this, UpdateService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new UpdateServiceConnection(this);

    /**
     * 格式化版本号
     */
    private String formatVersion(int versionCode) {
        // Reads the code as thousands, hundreds digit and last two digits: 2105 gives 2.1.5 and
        // 12034 gives 12.0.34.
        int mainCode = versionCode / 1000;
        int subCode = versionCode % 1000 / 100;
        int minorCode = versionCode % 100;
        String version = mainCode + "." + subCode + "." + minorCode;
        return version;
    }

    final void startDownload() {
        if (updateBinder != null) {
            updateBinder.startDownload(versionInfo, updateCallback);
            // The progress dialog opens only when attachListener returns true, and is not shown
            // twice.
            if (updateBinder.attachListener(updateCallback) && !downloadDialog.isShowing()) {
                downloadDialog.show();
            }
        }
    }

    /**
     * 根据查询到的AppVersion判断是否显示新的版本下载
     */
    private void showVersionInfo() {
        // With no info, or a latest code not above the installed one, the up-to-date text set in
        // initData stays. This method only ever reveals the update block.
        if (versionInfo == null || versionInfo.getLatestVersion() <= currentVersionCode) {
            return;
        }
        updateLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        // The icon moves 50dp down while the update block is visible.
        layoutParams.topMargin = CommonUtils.dp2px(activity, 50.0F);
        iconView.setLayoutParams(layoutParams);

        infoView.setText(getString(R.string.version_old, "v" + currentVersionName));
        versionView.setText(getString(R.string.version_new, "v" + formatVersion(versionInfo.getLatestVersion())));
    }

    final void checkUpdate() {
        if (updateBinder == null) {
            return;
        }
        // When attachListener returns true, only the dialog is reopened. Otherwise Wi-Fi starts
        // the download at once, and other networks ask first, with the update button going through
        // CheckVersionRetryListener.
        if (updateBinder.attachListener(updateCallback)) {
            if (!downloadDialog.isShowing()) {
                downloadDialog.show();
            }
        } else if (WifiUtils.isWifiConnected(activity)) {
            startDownload();
        } else {
            new CustomDialog(activity)
                    .setLeftButtonDismiss(getString(R.string.cancel), null)
                    .setRightButtonWrapped(getString(R.string.update), new CheckVersionRetryListener(this))
                    .setMessage(getString(R.string.version_no_wifi))
                    .show();
        }
    }

    /**
     * 处理 EventBus 返回的 ChatEventBean
     */
    public void onEventMainThread(ChatEventBean eventBean) {
        switch (eventBean.getWhat()) {
            // Event 2011 carries an AppVersionBean in obj. It replaces versionInfo, and the update
            // block is shown if that version is newer.
            case 2011:
                LoadingDialog.dismissLoading();
                versionInfo = (AppVersionBean) eventBean.getObj();
                showVersionInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateBinder != null) {
            // Resets the binder's callback before the connection is dropped.
            updateBinder.restoreDefaultCallback();
        }
        try {
            // unbindService throws IllegalArgumentException when the connection is not registered.
            // Every throwable here is swallowed so onDestroy completes.
            unbindService(serviceConnection);
        } catch (Throwable throwable) {

        }
    }
}
