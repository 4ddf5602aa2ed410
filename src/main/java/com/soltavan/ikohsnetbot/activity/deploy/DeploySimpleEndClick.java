/*
 * Final button of the old deploy-end screen. When the deploy is done it returns to the home
 * screen; otherwise it posts chat event 2025 on the EventBus and finishes.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import de.greenrobot.event.EventBus;

class DeploySimpleEndClick implements View.OnClickListener {

	final DeploySimpleEndOldActivity activity;

	DeploySimpleEndClick(DeploySimpleEndOldActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.isDone) {
			// CLEAR_TOP removes the screens above an existing home instance instead of stacking
			// another copy on top.
			activity.startActivity(new Intent(activity.activity, CloseActivity.homeActivity)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			CloseActivity.backPressed = false;
		} else {
			EventBus.getDefault().post(new ChatEventBean(2025));
			activity.finish();
		}
	}
}
