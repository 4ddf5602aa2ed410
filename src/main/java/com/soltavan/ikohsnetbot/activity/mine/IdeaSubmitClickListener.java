/*
 * Starts feedback submission on tap by delegating to IdeaSubmitActivity.submitIdea; the listener
 * holds only the activity reference.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

class IdeaSubmitClickListener implements View.OnClickListener {

    final IdeaSubmitActivity activity;

    IdeaSubmitClickListener(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitIdea();
    }
}
