/*
 * Permission callback that opens the gallery picker in MineFragment once storage permission is
 * granted.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.utils.permit.PermitListenerAdapter;

class GalleryPermitCallback extends PermitListenerAdapter {
    final MineFragment mineFragment;

    GalleryPermitCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onGranted() {
        mineFragment.openGallery();
    }
}
