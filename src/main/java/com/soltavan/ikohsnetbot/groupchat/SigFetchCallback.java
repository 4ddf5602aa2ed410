/*
 * Fetches the IM user signature for the owner's user id from the cloud API and, on success, logs
 * into IM with it. Both outcomes report state 60 to the owner's listener when one is set; a
 * failure also clears MainActivity's foreground flag.
 */
package com.soltavan.ikohsnetbot.groupchat;

import app.async.AsyncRequest;
import app.cloud.identity.RobotCloudApi;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.GetSigResult;
import com.soltavan.ikohsnetbot.model.lambda.QuestionRequest;

/**
 * 获取userSig
 */

class SigFetchCallback extends AsyncRequest<GetSigResult> {
    final ImSessionManager owner;

    SigFetchCallback(ImSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(ResponseBean<GetSigResult> result) {
        // No login is attempted after a failure.
        MainActivity.isForeground = false;
        if (owner.listener != null) {
            owner.listener.onStateChanged(60);
        }
    }

    @Override
    public void onSuccess(ResponseBean<GetSigResult> result) {
        GetSigResult sigResult = result.getObject();
        if (owner.listener != null) {
            owner.listener.onStateChanged(60);
        }
        //获取到userSig就开始登录
        owner.login(sigResult.getSig());
    }

    @Override
    public ResponseBean<GetSigResult> sendRequest() {
        QuestionRequest sigRequest = new QuestionRequest();
        sigRequest.setIdentifier(owner.userId);
        ResponseBean<GetSigResult> rb = RobotCloudApi.getUserSig(sigRequest);

        return rb;
    }
}
