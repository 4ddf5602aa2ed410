/*
 * Fetches the upgrade status through SRobotVersionActivity.requestUpgradeCheck, stores the bean on
 * that activity and redraws its version view; the loading dialog is dismissed on both success and
 * failure.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;

import app.async.AsyncRequest;
import app.util.LoadingDialog;

class RobotUpgradeStatusCallback extends AsyncRequest<RobotUpgradeCheckBean> {
    final SRobotVersionActivity activity;

    RobotUpgradeStatusCallback(SRobotVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<RobotUpgradeCheckBean> sendRequest() {
        return activity.requestUpgradeCheck();
    }

    @Override
    public void onFail(ResponseBean<RobotUpgradeCheckBean> response) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onSuccess(ResponseBean<RobotUpgradeCheckBean> response) {
        activity.upgradeCheckBean = response.getObject();
        // The bean is stored before the redraw, and the dialog closes only after the view has been
        // refreshed.
        activity.refreshVersionView();
        LoadingDialog.dismissLoading();
    }
}
