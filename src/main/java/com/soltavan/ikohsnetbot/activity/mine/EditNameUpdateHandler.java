/*
 * Receives the result of a Cognito user-attribute update for a new nickname, and closes the
 * loading indicator on either outcome.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;
import com.soltavan.ikohsnetbot.R;

import app.util.LoadingDialog;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserCache;

import java.util.List;

class EditNameUpdateHandler implements UpdateAttributesHandler {

    final EditNameActivity activity;
    final String nickName;

    EditNameUpdateHandler(EditNameActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess(List<CognitoUserCodeDeliveryDetails> attributesVerificationList) {
        LoadingDialog.dismissLoading();
        // The local cache changes only after the server accepts the update, so a failed call
        // leaves the cached nickname as it was.
        UserCache.getInstance().setNickName(nickName);
        activity.finish();
    }

    /**
     * On failure the activity stays open, so the user can edit and try again.
     */
    @Override
    public void onFailure(Exception exception) {
        LoadingDialog.dismissLoading();
        ToastUtils.show(activity.activity, R.string.toast_set_nick_name_failed);
        Logger.warn("设置失败：", "");
        exception.printStackTrace();
    }
}
