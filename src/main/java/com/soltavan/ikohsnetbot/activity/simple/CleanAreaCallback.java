/*
 * Feeds the cleaned and total area shown by the control screen from each floor-plan change, and
 * ignores null plans.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import app.map.FloorPlan;
import com.yg.mapfactory.view.MapViewListener;

class CleanAreaCallback extends MapViewListener {
    final RobotCtrlActivity activity;

    CleanAreaCallback(RobotCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFloorChanged(FloorPlan floorPlan) {
        if (floorPlan == null) return;
        if (activity.usesMapStream) {
            if (activity.mapData != null) {
                activity.updateArea(activity.mapData.getClean_area_m2(), floorPlan.getArea());
            }
        } else {
            // Without the map stream only the plan area is known, so it is scaled by 1.4 and
            // rounded (e.g. 20.0 gives 28) and the cleaned area is reported as 0.
            int area = Math.round(floorPlan.getArea() * 1.4f);
            activity.updateArea(0, area);
        }
    }

}
