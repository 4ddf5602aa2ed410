/*
 * Completion callback that, on success, has the owning VideoMessage show the video at the given
 * path in the holder with the stored context; on error nothing happens.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;

class MessageSendCallback implements TIMCallBack {
    final VideoMessage owner;
    final MessageHolder holder;
    final String path;
    final Context context;

    MessageSendCallback(VideoMessage owner, MessageHolder holder, String path, Context context) {
        this.owner = owner;
        this.holder = holder;
        this.path = path;
        this.context = context;
    }

    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess() {
        owner.showVideo(holder, path, context);
    }
}
