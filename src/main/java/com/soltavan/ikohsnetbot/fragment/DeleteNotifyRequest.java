/*
 * Asynchronous request whose sendRequest passes a list of notification message ids to
 * RobotCloudApi.deleteThingMessages. Both result callbacks are empty, so neither success nor
 * failure changes NewsFragment.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;

import app.cloud.identity.RobotCloudApi;

import app.async.AsyncRequest;

import java.util.ArrayList;

class DeleteNotifyRequest extends AsyncRequest<BaseLambdaResponse> {
    final NewsFragment fragment;
    /**
     * Raw list of message ids, handed unchanged to the cloud call.
     */
    final ArrayList    messageIds;

    DeleteNotifyRequest(NewsFragment fragment, ArrayList messageIds) {
        this.fragment = fragment;
        this.messageIds = messageIds;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return RobotCloudApi.deleteThingMessages(messageIds);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> result) {
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
    }
}
