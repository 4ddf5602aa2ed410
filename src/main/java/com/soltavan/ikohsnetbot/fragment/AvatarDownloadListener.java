/*
 * Receives S3 transfer callbacks for the avatar download started by MineFragment.loadAvatar. On
 * completion it shows the downloaded file and clears the cached outdated flag. Progress and errors
 * are only logged, so a failed download is not retried here.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.util.Logger;
import app.util.UserCache;

class AvatarDownloadListener implements TransferListener {
    final MineFragment mineFragment;

    AvatarDownloadListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only COMPLETED acts; every other state falls through without effect.
        if (TransferState.COMPLETED == state) {
            Logger.warn("下载成功：", state.name());
            mineFragment.showAvatar();
            UserCache.getInstance().setAvatarOutdated(false);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The percent is computed in float and then truncated, e.g. 512 of 2048 bytes logs 25%.
        Logger.warn("下载结果：", "   ID:" + id + "   bytesCurrent: " + bytesCurrent + "   bytesTotal: " + bytesTotal + " " + (int) ((bytesCurrent / (float) bytesTotal)
                * 100) + "%");
    }

    @Override
    public void onError(int id, Exception exception) {
        Logger.warn("下载出错：", "====");
        exception.printStackTrace();
    }
}
