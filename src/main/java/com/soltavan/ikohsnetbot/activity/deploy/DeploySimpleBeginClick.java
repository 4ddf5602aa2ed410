/*
 * Start-button handler that does no work of its own and passes straight to the begin screen's
 * goToApDeploy.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class DeploySimpleBeginClick implements View.OnClickListener {

	final DeploySimpleBeginActivity activity;

	DeploySimpleBeginClick(DeploySimpleBeginActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.goToApDeploy();
	}
}
