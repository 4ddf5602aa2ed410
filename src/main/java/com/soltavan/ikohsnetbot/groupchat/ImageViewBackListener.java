/*
 * Click handler that closes the image viewer screen by finishing the activity it was given.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.view.View;

/**
 * 返回键监听
 */
class ImageViewBackListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewBackListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
