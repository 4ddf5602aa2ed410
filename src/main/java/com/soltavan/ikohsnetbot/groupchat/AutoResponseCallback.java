/*
 * Runs one auto-reply round trip for a chat message as a background task. sendRequest builds the
 * request from the owner controller's account, the message text, the device language code and the
 * region, then calls the cloud API. onSuccess takes the response text and link list out of the
 * result and hands them to the owner's listener.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.groupchat.message.ChatMessage;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.AutoResponseRequest;
import com.soltavan.ikohsnetbot.model.lambda.AutoResponseResult;
import com.soltavan.ikohsnetbot.model.lambda.SuperLinkBean;

import app.async.AsyncRequest;
import app.util.RobotUtils;
import app.util.VersionUtil;
import app.cloud.identity.RobotCloudApi;

import java.util.List;

class AutoResponseCallback extends AsyncRequest<AutoResponseResult> {
    final ChatMessage message;
    final AutoResponseController owner;

    AutoResponseCallback(AutoResponseController owner, ChatMessage msg) {
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public ResponseBean<AutoResponseResult> sendRequest() {
        AutoResponseRequest param = new AutoResponseRequest();
        param.setUser_Account(owner.userAccount);
        param.setText(message.getText());
        param.setSourceLanguageCode(VersionUtil.getLanguageCode());
        param.setUser_Region(RobotUtils.getRegion());
        return RobotCloudApi.requestAutoResponse(param);
    }

    @Override
    public void onSuccess(ResponseBean<AutoResponseResult> bean) {
        // A missing result object or response data throws here and is caught below, so a malformed
        // reply is logged and dropped instead of escaping the callback.
        try {
            AutoResponseResult result = bean.getObject();
            String responseText = result.getResponseData().getResponseText();
            List<SuperLinkBean> superLink = result.getResponseData().getSuperLink();
            // The owner's listener and enabled flag are read when the reply arrives, not when the
            // request was sent, so a reply to a request made before stop() is dropped. An empty
            // response text is also never delivered.
            if (owner.listener != null && owner.enabled && !TextUtils.isEmpty(responseText)) {
                owner.listener.onAutoResponse(responseText, superLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<AutoResponseResult> bean) {
    }
}
