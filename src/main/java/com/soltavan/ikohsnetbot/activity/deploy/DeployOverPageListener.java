/*
 * Keeps the deploy-over page markers and the button label in step with the pager's selected page.
 * It also stops the alarm once the second page is reached.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.support.v4.view.ViewPager;

import com.soltavan.ikohsnetbot.R;

import app.util.AlarmPlayer;

class DeployOverPageListener implements ViewPager.OnPageChangeListener {

	final DeployOverActivity activity;

	DeployOverPageListener(DeployOverActivity a) {
		activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// Only indexes 0 and 1 light a marker. Any other index leaves both markers unchecked and
		// the button reading close.
		activity.firstView.setBackgroundResource(index == 0 ? R.drawable.img_over_ck_yes : R.drawable.img_over_ck_no);
		activity.secondView.setBackgroundResource(index == 1 ? R.drawable.img_over_ck_yes : R.drawable.img_over_ck_no);
		activity.nextButton.setText(index == 0 ? R.string.next : R.string.close);
		if (index == 1) {
			AlarmPlayer.getInstance().stop();
		}
	}
}
