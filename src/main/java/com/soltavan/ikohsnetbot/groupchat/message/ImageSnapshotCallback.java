/*
 * Completion callback for fetching a video snapshot: on success it decodes the cached file for the
 * snapshot's uuid and hands the bitmap to the owning message to show in the given holder; errors
 * are ignored.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSnapshot;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import app.lifecycle.util.DocumentPathResolver;

/**
 * 获取视频缩略图成功
 */
class ImageSnapshotCallback implements TIMCallBack {
    final VideoMessage owner;
    final MessageHolder holder;
    final TIMSnapshot snapshot;

    ImageSnapshotCallback(VideoMessage owner, MessageHolder holder, TIMSnapshot snapshot) {

        this.owner = owner;
        this.holder = holder;
        this.snapshot = snapshot;
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess() {
        // Decodes with default options, so the bitmap is not downsampled.
        owner.showSnapshot(holder, BitmapFactory.decodeFile(DocumentPathResolver.getCachePath(snapshot.getUuid()), new BitmapFactory.Options()));
    }
}
