/*
 * Opens the search screen over the select-place screen, hands it the loaded places and asks for a
 * result under code 1000, which SelectPlaceActivity.onActivityResult checks for.
 */
package com.soltavan.ikohsnetbot.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final SelectPlaceActivity activity;
    OpenSearchClickListener(SelectPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before any places have loaded there is nothing to search, so the tap is ignored.
        if (activity.places.size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_beans", activity.places);
        Intent i = new Intent(activity.activity, SearchPlaceActivity.class);
        i.putExtras(bundle);
        activity.startActivityForResult(i, 1000);
    }
}
