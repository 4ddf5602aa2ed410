/*
 * Empties the feedback text box on tap; nothing is sent and no other state of the submit screen
 * changes.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

class IdeaClearClickListener implements View.OnClickListener {

    final IdeaSubmitActivity activity;

    IdeaClearClickListener(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentEdit.setText("");
    }
}
