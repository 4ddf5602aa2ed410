/*
 * Sends a feedback message through the robot API as the logged-in identity, and closes the submit
 * screen on success.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.content.Context;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.device.http.RobotApiClient;
import app.util.ToastUtils;

class IdeaSubmitRequest extends AsyncRequest<String> {

    final IdeaSubmitActivity activity;
    final String content;

    /**
     * The first three arguments go straight to AsyncRequest; content is the text that sendRequest
     * sends.
     */
    IdeaSubmitRequest(IdeaSubmitActivity activity, Context context, String loadingContent, boolean b, String content) {
        super(context, loadingContent, b);
        this.activity = activity;
        this.content = content;
    }

    /**
     * On failure the screen stays open and shows an icon toast, so the user can resend.
     */
    @Override
    public void onFail(ResponseBean<String> responseBean) {
        ToastUtils.showWithIcon(activity.activity, R.string.idea_submit_no, R.drawable.img_idea_no);
    }

    /**
     * The result -1 equals Activity.RESULT_OK, which SettingActivity checks for request code 1000
     * to show its success toast.
     */
    @Override
    public void onSuccess(ResponseBean<String> stringResponseBean) {
        /**             成功返回         */
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public ResponseBean<String> sendRequest() {
        return new RobotApiClient().sendMessage(TApplication.getLoginIdentity(), content);
    }
}
