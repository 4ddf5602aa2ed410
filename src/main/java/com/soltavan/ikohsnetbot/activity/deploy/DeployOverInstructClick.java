/*
 * Click listener that opens the deploy instructions screen. It launches from the host activity
 * held by the deploy-over screen.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.ActivityNavigator;

class DeployOverInstructClick implements View.OnClickListener {

	final DeployOverActivity activity;

	DeployOverInstructClick(DeployOverActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity.activity, DeployInstructActivity.class);
	}
}
