/*
 * Reacts to loss of the IM session: a forced offline only clears MainActivity's foreground flag,
 * while an expired signature also asks the owner to prepare the session again.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.tencent.imsdk.TIMUserStatusListener;
import com.soltavan.ikohsnetbot.activity.MainActivity;

/**
 * im状态监听
 */

class UserStatusListener implements TIMUserStatusListener {
    final ImSessionManager owner;

    UserStatusListener(ImSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onForceOffline() {
        MainActivity.isForeground = false;
    }

    @Override
    public void onUserSigExpired() {
        //票据过期，需要重新登录
        MainActivity.isForeground = false;
        owner.prepareSession();
    }
}
