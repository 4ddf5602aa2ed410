/*
 * Centres arrow images under their labels by setting padding. Each label's window x and width are
 * read into one reused array. The more arrows get right padding measured from the button layout's
 * width, and the fan and mop arrows get left padding. Nothing happens unless the five core views
 * are non-null, and the mop pair, looked up by id, is optional.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.view.View;

import com.soltavan.ikohsnetbot.R;

class ArrowAlignRunnable implements Runnable {
    final RobotCtrlActivity activity;

    ArrowAlignRunnable(RobotCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.btnLayout != null && activity.moreText != null && activity.moreArrows != null
                && activity.fenModeText != null && activity.fanArrows != null) {
            int[] location = new int[2];
            activity.moreText.getLocationInWindow(location);
            // E.g. layout 1000 wide, label at x 800 and 100 wide, arrows 40 wide: 1000 - 800 - 100
            // + 30 = 130.
            int right = activity.btnLayout.getWidth() - location[0] - activity.moreText.getWidth()
                    + (activity.moreText.getWidth() - activity.moreArrows.getWidth()) / 2;
            activity.fenModeText.getLocationInWindow(location);
            int left = location[0] + (activity.fenModeText.getWidth() - activity.fanArrows.getWidth()) / 2;
            activity.moreArrows.setPadding(0, 0, right, 0);
            activity.fanArrows.setPadding(left, 0, 0, 0);
            View mopArrows = activity.findViewById(R.id.mop_view_arrows);
            if (activity.mopText != null && mopArrows != null) {
                activity.mopText.getLocationInWindow(location);
                int padding = (activity.mopText.getWidth() - mopArrows.getWidth()) / 2;
                mopArrows.setPadding(location[0] + padding, 0, 0, 0);
            }
        }
    }
}
