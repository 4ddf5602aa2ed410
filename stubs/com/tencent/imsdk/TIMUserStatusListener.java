package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): told when the logged-in user is forced
 * offline or the user signature expires.
 */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
