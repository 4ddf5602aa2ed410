/*
 * Asks the cloud API whether a support agent is already linked to this client and sets up the chat
 * screen to match. sendRequest builds the query; on success a linked agent becomes the chat peer,
 * otherwise the robot chat is started and input is enabled.
 */
package com.soltavan.ikohsnetbot.groupchat;

import app.async.AsyncRequest;
import app.util.Logger;
import app.cloud.identity.RobotCloudApi;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ImConversationRequest;
import com.soltavan.ikohsnetbot.model.ImConversationResult;
import com.soltavan.ikohsnetbot.model.ResponseBean;

/**
 * 查询是否有客服
 */
class ImConversationCallback extends AsyncRequest<ImConversationResult> {
    final GroupChatActivity activity;

    ImConversationCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(ResponseBean<ImConversationResult> result) {
        // A failure is only logged; the screen is left in whatever state it had.
        Logger.debug("look------", "getImConversation err ");
    }

    @Override
    public void onSuccess(ResponseBean<ImConversationResult> result) {
        ImConversationResult.PayloadBean payloadBean = result.getObject().getPayload();
        //已经来了客服，设置客服id，开始聊天
        if (payloadBean.isIs_Related()) {

            // peerId is set before startChatWith, since other handlers, such as the close-chat
            // listener, read it from the activity.
            activity.peerId = payloadBean.getCS_Account();
            activity.startChatWith(activity.peerId);
        }
        //未来客服，初始化机器人
        else {
            // No agent yet: the progress bar is filled to 100, the robot is initialised and the
            // input panel is switched to robot mode and enabled.
            activity.progressBar.setSchedule(100);
            activity.robotController.init();
            activity.inputPanel.setRobotChatting(true);
            activity.inputPanel.setEnable(true);
        }
    }

    @Override
    public ResponseBean<ImConversationResult> sendRequest() {
        ImConversationRequest imConversationRequest = new ImConversationRequest();
        imConversationRequest.setIM_Identifier(TApplication.getClientId());
        // The app label sent with the query is a fixed string.
        imConversationRequest.setUser_App("Ikohs");

        ResponseBean<ImConversationResult> rb = RobotCloudApi.getCsStatus(imConversationRequest);

        return rb;
    }
}
