/*
 * Handles the result of writing the incremented avatar version to the Cognito user attributes. On
 * success the same number is stored as a string in UserCache. On failure the error is logged and
 * the cache keeps its previous version.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;

import app.util.Logger;
import app.util.UserCache;

import java.util.List;

class AvatarVersionUpdateHandler implements UpdateAttributesHandler {
    final MineFragment mineFragment;
    final int version;

    AvatarVersionUpdateHandler(MineFragment mineFragment, int version) {
        this.mineFragment = mineFragment;
        this.version = version;
    }

    @Override
    public void onSuccess(List<CognitoUserCodeDeliveryDetails> list) {
        // The delivery details list is ignored; only the version given at construction is cached.
        UserCache.getInstance().setAvatarVersion("" + version);
    }

    @Override
    public void onFailure(Exception exception) {
        Logger.warn("设置失败：", "");
        exception.printStackTrace();
    }
}
