/*
 * Runs the upgrade query of an SRobotDetailActivity, stores its result on that activity and shows
 * the hint dot when the result code is 2.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;

import app.async.AsyncRequest;

class RobotUpgradeCheckCallback extends AsyncRequest<RobotUpgradeCheckBean> {
    final SRobotDetailActivity activity;

    RobotUpgradeCheckCallback(SRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<RobotUpgradeCheckBean> sendRequest() {
        return activity.queryUpgrade();
    }

    @Override
    public void onSuccess(ResponseBean<RobotUpgradeCheckBean> response) {
        activity.upgradeCheckBean = response.getObject();
        // Any request_result other than 2 hides the dot with INVISIBLE rather than GONE, so it
        // keeps its layout space.
        if(activity.upgradeCheckBean.getRequest_result()==2){
            activity.hintPoint.setVisibility(View.VISIBLE);
        }else {
            activity.hintPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFail(ResponseBean<RobotUpgradeCheckBean> response) {
    }
}
