/*
 * Row-tap handler that opens DeviceBespokeAddActivity for the tapped schedule entry and waits for
 * a result.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.os.Bundle;

import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

import app.util.ActivityNavigator;

class EditBespokeMenuListener implements SwipeMenuListView.OnListItemClickListener {

    final DeviceBespokeActivity activity;

    EditBespokeMenuListener(DeviceBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onListItemClick(int position) {
        Bundle bundle = new Bundle();
        AppointmentBean appointment = (AppointmentBean) activity.appointments.get(position);
        // The robot goes under intent_bean and the entry under intent_bean2. These keys and
        // request code 1000 must stay in step with the code that reads the extras and handles the
        // result.
        bundle.putParcelable("intent_bean", activity.robotInfo);
        bundle.putParcelable("intent_bean2", appointment);
        ActivityNavigator.startActivityForResult(activity.activity, DeviceBespokeAddActivity.class, bundle, 1000);
        return true;
    }

}
