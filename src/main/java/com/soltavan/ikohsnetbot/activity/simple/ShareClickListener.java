/*
 * Opens ShareDeviceActivity for request code 1000, passing the robot under intent_bean (the key
 * that screen reads), and replaces the default transition with a slide-in from the top.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

import app.util.ActivityNavigator;

class ShareClickListener implements View.OnClickListener {

    final SRelationHandActivity activity;

    ShareClickListener(SRelationHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", activity.robotInfo);
        ActivityNavigator.startForResult(activity.activity, ShareDeviceActivity.class, bundle, 1000);
        activity.overridePendingTransition(R.anim.slide_top, R.anim.slide_no);
    }
}
