package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.ActivityNavigator;

/**
 * Click listener that launches DeployInstructActivity from OldUseActivity, passing its activity
 * field to ActivityNavigator as the context.
 */
class OpenInstructClickListener implements View.OnClickListener {
    final OldUseActivity activity;

    OpenInstructClickListener(OldUseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.start(activity.activity, DeployInstructActivity.class);
    }
}
