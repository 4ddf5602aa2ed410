/*
 * Deletes one contact from the robot's cloud relation list. sendRequest calls the cloud API with
 * the robot and the contact's identity id. Success reloads the list through the activity's
 * loadContacts. Failure closes the loading dialog and shows an error dialog.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

import app.cloud.identity.RobotCloudApi;
import app.util.Logger;
import app.util.LoadingDialog;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;
import app.async.AsyncRequest;

class ContactDeleteCallback extends AsyncRequest<String> {
    final SRelationHandActivity activity;
    final QueryThingContactResult.RequestCotentBean bean;

    ContactDeleteCallback(SRelationHandActivity activity, QueryThingContactResult.RequestCotentBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        Logger.warn("删除成功", response.getObject().toString());
        activity.loadContacts();
    }

    @Override
    public void onFail(ResponseBean<String> rb) {
        LoadingDialog.dismissLoading();
        // hideLeftButton leaves a single button, so the dialog is a plain notice rather than a
        // choice.
        new CustomDialog(activity.activity).setTitleText(activity.getString(R.string.robotDelFamily_del_no))
                .hideLeftButton().show();
    }

    @Override
    public ResponseBean<String> sendRequest() {
        return RobotCloudApi.deleteThingContact(activity.robotInfo, bean.getIdentity_Id());
    }
}
