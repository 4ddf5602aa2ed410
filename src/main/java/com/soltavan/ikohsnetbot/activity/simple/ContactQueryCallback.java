/*
 * Loads the robot's contact list from the cloud and hands it to the activity. On success the
 * activity's shared contacts list is rebuilt without the logged-in user's own entry, and the list
 * view is refreshed. On failure an error toast is shown. The loading dialog is dismissed in both
 * cases.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

import app.cloud.identity.RobotCloudApi;
import app.util.Logger;
import app.util.LoadingDialog;
import app.util.ToastUtils;
import app.async.AsyncRequest;

import java.util.List;

class ContactQueryCallback extends AsyncRequest<QueryThingContactResult> {
    final SRelationHandActivity activity;

    ContactQueryCallback(SRelationHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean<QueryThingContactResult> response) {
        LoadingDialog.dismissLoading();
        // Cleared before refilling, so repeated queries never pile up entries from earlier
        // results.
        activity.contacts.clear();
        QueryThingContactResult result = response.getObject();
        List<QueryThingContactResult.RequestCotentBean> contacts = result.getRequest_Cotent();
        Logger.warn("查询关系链结果", "成功" + contacts.toString());
        String localNum = TApplication.getLoginIdentity();
        for (int i = 0; i < contacts.size(); i++) {
            QueryThingContactResult.RequestCotentBean bean = contacts.get(i);
            if (!bean.getUser_Account().equalsIgnoreCase(localNum)) {
                activity.contacts.add(bean);
            }
        }
        activity.refreshList();
    }

    @Override
    public void onFail(ResponseBean<QueryThingContactResult> rb) {
        Logger.warn("查询关系链结果", "失败" + rb.toString());
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, activity.getResources().getString(R.string.request_error));
    }

    @Override
    public ResponseBean<QueryThingContactResult> sendRequest() {
        return RobotCloudApi.queryThingContacts(activity.robotInfo);
    }
}
