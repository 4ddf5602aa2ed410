/*
 * Background query that fetches the thing messages through RobotCloudApi and, when any exist,
 * collects their Message_Id values and passes them to SettingActivity.deleteFiles. On that
 * non-empty path this class leaves the loading dialog open; on an empty result or a failed query
 * it dismisses the dialog and tells the user.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.MessageBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingMessageResponse;

import app.async.AsyncRequest;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.ToastUtils;
import app.cloud.identity.RobotCloudApi;

import java.util.ArrayList;
import java.util.List;

class MessageListCallback extends AsyncRequest<QueryThingMessageResponse> {

    final SettingActivity activity;

    MessageListCallback(SettingActivity outer) {
        activity = outer;
    }

    @Override
    public ResponseBean<QueryThingMessageResponse> sendRequest() {
        Logger.warn("开始请求错误消息", "");
        return RobotCloudApi.queryThingMessages();
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingMessageResponse> response) {
        List<MessageBean> files = response.getObject().getMessage();
        // A null list and an empty list both take the else branch, so no delete is started and the
        // "message is empty" text is shown instead.
        if (files != null && files.size() > 0) {
            ArrayList<String> names = new ArrayList<>();
            for (MessageBean file : files) {
                // Only ids are kept, in the order the response lists them; three messages give a
                // three-element list.
                names.add(file.getMessage_Id());
            }
            activity.deleteFiles(names);

        } else {
            LoadingDialog.dismissLoading();
            activity.toastView.showMessage(R.string.message_is_empty);
        }
    }

    @Override
    public void onFail(ResponseBean<QueryThingMessageResponse> bean) {
        // A failed query shows the same delete-failed toast as a failed deletion.
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, R.string.toast_delete_failed);
    }

}
