/*
 * Runs at most one download, tracked by the downloading flag. startDownload sets the flag and
 * starts the service; finishDownload clears it and stops the service once the task completes,
 * fails, pauses or warns. The task is always given a ForwardingListener, which reads the callback
 * field at each event, so a screen can attach its own listener or hand back to the logging default
 * mid-download without touching the task.
 */
package com.soltavan.ikohsnetbot.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.soltavan.ikohsnetbot.model.AppVersionBean;

import app.util.AppFileManager;
import app.util.Logger;

/**
 * Bound service that downloads the new app package to AppFileManager's APK path. The screen that
 * binds it attaches its own DownloadTaskListener to follow the download; when the screen goes
 * away it hands back to the service's default callback, and the download goes on (the service is
 * also started, so unbinding does not end it; it stops itself when the download ends).
 */
public class UpdateService extends Service {

    private final UpdateBinder binder = new UpdateBinder();
    /** Used while no screen follows the download: only logs. */
    private final DownloadTaskListener defaultCallback = new LogCallback();
    /**
     * Never null: only defaultCallback or a non-null listener is ever stored, so
     * ForwardingListener calls it without a check.
     */
    private DownloadTaskListener callback = defaultCallback;
    private BaseDownloadTask task;
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class UpdateBinder extends Binder {

        /**
         * Starts downloading the package of the given version, reported to listener. Does nothing
         * while a download is under way.
         */
        public void startDownload(AppVersionBean version, DownloadTaskListener listener) {
            // A second call while downloading is ignored even for another version, and its
            // listener is not attached; a screen joining a running download uses attachListener
            // instead.
            if (downloading || version == null || version.getUrl() == null) {
                return;
            }
            callback = listener == null ? defaultCallback : listener;
            downloading = true;
            // Starting as well as binding keeps the service alive after the screen unbinds, until
            // finishDownload calls stopSelf.
            startService(new Intent(UpdateService.this, UpdateService.class));
            // The file name is always the same, so an older package there must not be taken as
            // this one.
            task = FileDownloader.getImpl().create(version.getUrl())
                    .setPath(AppFileManager.getInstance().getApkFilePath())
                    .setForceReDownload(true)
                    .setListener(new ForwardingListener());
            task.start();
        }

        /**
         * Reports the running download to listener from now on; false (and nothing changes) when
         * no download is under way.
         */
        public boolean attachListener(DownloadTaskListener listener) {
            // False tells the caller that nothing is running, so it can start a new download
            // instead.
            if (!downloading || listener == null) {
                return false;
            }
            callback = listener;
            return true;
        }

        /** Hands the download back to the service's own callback. */
        public void restoreDefaultCallback() {
            callback = defaultCallback;
        }
    }

    /** The task's listener: passes each event to whichever callback is attached now. */
    private class ForwardingListener extends DownloadTaskListener {

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            callback.progress(task, soFarBytes, totalBytes);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            // State is reset before the callback runs, so the callback sees downloading as false
            // and may start a new download from inside completed or error.
            finishDownload();
            callback.completed(task);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            finishDownload();
            callback.error(task, e);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Only the service's state is reset here; the attached callback gets no event for a
            // pause.
            finishDownload();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // The same task is already running elsewhere; it reports there.
            finishDownload();
        }
    }

    private void finishDownload() {
        downloading = false;
        task = null;
        // While a screen is still bound, stopSelf does not destroy the service until that screen
        // unbinds.
        stopSelf();
    }

    private static class LogCallback extends DownloadTaskListener {

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Logger.warn("更新下载：", soFarBytes + "/" + totalBytes);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            Logger.warn("更新下载完成：", task.getTargetFilePath());
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            Logger.warn("更新下载失败：", String.valueOf(e));
        }
    }
}
