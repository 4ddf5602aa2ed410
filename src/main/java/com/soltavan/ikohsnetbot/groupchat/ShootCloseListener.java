/*
 * Finishes ShootActivity when the camera view's close control is clicked, without setting any
 * result.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.cjt2325.cameralibrary.listener.ClickListener;

class ShootCloseListener implements ClickListener {
    final ShootActivity activity;

    ShootCloseListener(ShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
