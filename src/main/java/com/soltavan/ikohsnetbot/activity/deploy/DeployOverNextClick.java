/*
 * Next-button handler for a two-page pager. On page 0 it moves to page 1, and on any other page it
 * hides the hint layout. In both cases it then stops the alarm.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

import app.util.AlarmPlayer;

class DeployOverNextClick implements View.OnClickListener {

	final DeployOverActivity activity;

	DeployOverNextClick(DeployOverActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.viewPager.getCurrentItem() == 0) {
			activity.viewPager.setCurrentItem(1);
		} else {
			activity.hintLayout.setVisibility(View.GONE);
		}
		AlarmPlayer.getInstance().stop();
	}
}
