/*
 * On click, puts the RobotInfo as a parcel under "intent_bean" and its Thing_Name under
 * "intent_thing_name", then opens one of two screens using the adapter's context.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.simple.SRobotDetailActivity;
import com.soltavan.ikohsnetbot.activity.simple.SRobotVersionStateActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.util.ActivityNavigator;
import app.util.RobotUtils;

/**
 * 机器人详情的点击事件
 */
class RobotDetailClickListener implements View.OnClickListener {

    final RobotListFragment.RobotAdapter holder;
    final RobotInfo info;

    RobotDetailClickListener(RobotListFragment.RobotAdapter holder, RobotInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", info);
        bundle.putString("intent_thing_name", info.getThing_Name());
        // A robot that RobotUtils.isUpgrading reports as upgrading opens
        // SRobotVersionStateActivity instead of the detail screen. The same bundle is sent in both
        // cases.
        if (RobotUtils.isUpgrading(info)) {
            ActivityNavigator.startActivity(holder.context, SRobotVersionStateActivity.class, bundle);
        } else {
            ActivityNavigator.startActivity(holder.context, SRobotDetailActivity.class, bundle);
        }
    }
}
