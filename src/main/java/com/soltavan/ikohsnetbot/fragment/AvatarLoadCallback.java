/*
 * Permission callback that loads the avatar in MineFragment once storage permission, requested
 * during initData, is granted.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.utils.permit.PermitListenerAdapter;

class AvatarLoadCallback extends PermitListenerAdapter {
    final MineFragment mineFragment;

    AvatarLoadCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onGranted() {
        mineFragment.loadAvatar();
    }
}
