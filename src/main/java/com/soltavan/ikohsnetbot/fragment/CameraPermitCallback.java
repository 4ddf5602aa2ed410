/*
 * Permission callback that opens the camera in MineFragment once both storage and camera
 * permission are granted.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.utils.permit.PermitListenerAdapter;

class CameraPermitCallback extends PermitListenerAdapter {
    final MineFragment mineFragment;

    CameraPermitCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onGranted() {
        mineFragment.openCamera();
    }
}
