/*
 * Narrows FileDownloader's listener to the three events an update screen needs. Pending, paused
 * and warn get empty bodies so subclasses need not write them, though a subclass may still
 * override them, as UpdateService's forwarding listener does for paused and warn.
 */
package com.soltavan.ikohsnetbot.service;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Progress callback of an update download (FileDownloader's listener). Subclasses handle
 * progress, completed and error, made public here so the update service can pass events on; a
 * pending, paused or warned task reports nothing of its own here.
 */
public abstract class DownloadTaskListener extends FileDownloadListener {

    @Override
    public abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    @Override
    public abstract void completed(BaseDownloadTask task);

    @Override
    public abstract void error(BaseDownloadTask task, Throwable e);

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
