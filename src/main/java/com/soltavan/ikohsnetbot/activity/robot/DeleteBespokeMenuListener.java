/*
 * Swipe-menu handler that deletes the schedule entry of the row whose menu was used.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenu;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

class DeleteBespokeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final DeviceBespokeActivity activity;

    DeleteBespokeMenuListener(DeviceBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position indexes the activity's appointments list, so that list must match the rows
        // shown. The menu index is ignored, so any button on the row triggers deletion.
        AppointmentBean appointment = (AppointmentBean) activity.appointments.get(position);
        activity.deleteAppointment(appointment);
        return true;
    }

}
