/*
 * Receives S3 transfer callbacks for one avatar upload attempt. A completed upload makes
 * MineFragment bump the avatar version, and an error starts a fresh upload with the attempt count
 * reduced by one.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.util.Logger;

class AvatarUploadListener implements TransferListener {
    final MineFragment mineFragment;
    /**
     * Retries left. uploadAvatar returns once this drops below zero, so a chain started at 5 makes
     * at most six uploads, numbered 5 down to 0.
     */
    final int attempt;

    AvatarUploadListener(MineFragment mineFragment, int attempt) {
        this.mineFragment = mineFragment;
        this.attempt = attempt;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (TransferState.COMPLETED == state) {
            Logger.warn("上传成功：", state.name());
            mineFragment.updateAvatarVersion();
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Logger.warn("我的结果：", "ID:" + id + " bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + (int) ((bytesCurrent / (float) bytesTotal) *
                100) + "%");
    }

    @Override
    public void onError(int id, Exception exception) {
        Logger.warn("上传出错：", "------------");
        exception.printStackTrace();
        mineFragment.uploadAvatar(attempt - 1);
    }
}
