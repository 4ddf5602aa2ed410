/*
 * Sends a chosen question of a given subtype to the cloud API, together with the user id, region,
 * language code, app and system versions. Only a failure changes state, by clearing the activity's
 * selecting flag; success does nothing here.
 */
package com.soltavan.ikohsnetbot.groupchat;

import app.async.AsyncRequest;
import app.util.RobotUtils;
import app.util.VersionUtil;
import app.cloud.identity.RobotCloudApi;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.QuestionRequest;

/**
 * 发送已选择问题
 *
 */
class QuestionSendCallback extends AsyncRequest<BaseLambdaResultInfo> {
    /**
     * Subtype of the chosen question, passed unchanged into the request.
     */
    final String subType;
    final GroupChatActivity activity;

    QuestionSendCallback(GroupChatActivity activity, String subType) {
        this.activity = activity;
        this.subType = subType;
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> result) {
        // Resets the selecting flag so a failed send does not leave it set.
        activity.isSelecting = false;
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> result) {

    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        // The request is filled from activity state and device info at send time, with a fixed app
        // label.
        QuestionRequest questionRequest = new QuestionRequest();
        questionRequest.setIdentifier(activity.selfIdentifier);
        questionRequest.setSubType(subType);
        questionRequest.setRegion(RobotUtils.getRegion());
        questionRequest.setSourceLanguageCode(VersionUtil.getLanguageCode());
        questionRequest.setUser_App("Ikohs");
        questionRequest.setAPP_Version(VersionUtil.getAppVersion(activity.activity));
        questionRequest.setSystem_Version(VersionUtil.getSystemVersion());

        ResponseBean<BaseLambdaResultInfo> rb = RobotCloudApi.sendUserQuestion(questionRequest);

        return rb;
    }
}
