/*
 * Static helpers that forward IM login and logout to the SDK's shared manager; the private
 * constructor means no instances are made.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class IMUserManager {
    private IMUserManager() {
    }


    /**
     * 登录im
     *
     * @param identifier 用户id
     */
    public static void login(String identifier, String sig, TIMCallBack callback) {
        // A null id or signature returns without calling the SDK, so the callback is not invoked
        // in that case.
        if (identifier == null || sig == null) {
            return;
        }
        TIMManager.getInstance().login(identifier, sig, callback);
    }


    /**
     * 退出im
     */
    public static void logout(TIMCallBack callback) {
        TIMManager.getInstance().logout(callback);
    }

}
