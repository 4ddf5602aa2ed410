package app.adapter;

import com.dd.morphingbutton.HandButton;
import com.soltavan.ikohsnetbot.model.ContactAndDeviceForRobot;

/**
 * Links one RelationHandAdapter row's HandButton to the adapter. A delete action passes this row's
 * robot entry to the adapter's OnDeleteListener. Showing the button records it as activeButton,
 * which handleTouch then checks.
 */
class HandButtonListener implements HandButton.OnStateListener {
    final RelationHandAdapter owner;

    final HandButton button;

    final ContactAndDeviceForRobot robot;

    HandButtonListener(RelationHandAdapter owner, HandButton button,
            ContactAndDeviceForRobot robot) {
        this.owner = owner;
        this.button = button;
        this.robot = robot;
    }

    @Override
    public void onDel() {
        owner.listener.onDelete( robot);
    }

    @Override
    public void onShow() {
        owner.activeButton = button;
    }
}
