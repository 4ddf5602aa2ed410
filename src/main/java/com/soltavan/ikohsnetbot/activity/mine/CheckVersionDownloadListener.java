/*
 * Relays download task events from the update service to the version screen's progress dialog, and
 * installs the APK once the download completes.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.net.Uri;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.service.DownloadTaskListener;

import app.util.CommonUtils;
import app.util.AppFileManager;

import java.io.File;

class CheckVersionDownloadListener extends DownloadTaskListener {

    final CheckVersionActivity activity;

    CheckVersionDownloadListener(CheckVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // The dialog is closed before the installer starts, and the file is read from
        // AppFileManager's APK path.
        if (activity.downloadDialog.isShowing()) activity.downloadDialog.dismiss();
        Uri uri = Uri.fromFile(new File(AppFileManager.getInstance().getApkFilePath()));
        CommonUtils.installApk(activity, uri);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // On failure the dialog stays open and only its message changes.
        activity.downloadDialog.setMessage(activity.getString(R.string.download_fail));
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        activity.downloadDialog.setMessage(activity.getString(R.string.version_downloading));
        // Total goes first: 1,250,000 of 5,000,000 bytes becomes setProgress(5000000, 1250000).
        activity.downloadDialog.setProgress(totalBytes, soFarBytes);
    }
}
