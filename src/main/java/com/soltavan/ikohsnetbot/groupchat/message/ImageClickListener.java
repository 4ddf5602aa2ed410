/*
 * Click handler that opens an image through its VideoMessage, using the cache path resolved for
 * the uuid and the context given at construction.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.view.View;

import app.lifecycle.util.DocumentPathResolver;

/**
 * 图片点击
 */
class ImageClickListener implements View.OnClickListener {
    final VideoMessage owner;
    final String uuid;
    final Context context;

    ImageClickListener(VideoMessage owner, String uuid, Context context) {
        this.owner = owner;
        this.uuid = uuid;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        owner.openImage(DocumentPathResolver.getCachePath(uuid), context);
    }
}
