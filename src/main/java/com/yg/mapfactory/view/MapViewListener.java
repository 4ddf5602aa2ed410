package com.yg.mapfactory.view;

import app.map.FloorPlan;
import com.yg.mapfactory.model.Partition;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

/**
 * Every callback has an empty default, so subclasses override only the events they need.
 */
public abstract class MapViewListener {
    public void onCleared() {
    }

    public void onModeChanged(int mode) {
    }

    public void onWallEdited(int mode, Wall wall, ArrayList<Wall> walls) {
    }

    public void onPartitionSelected(Partition etPartition) {
    }

    public void onFloorChanged(FloorPlan backupFloor) {
    }

    public void onWallRemoved(int mode, Wall wall, ArrayList<Wall> walls) {
    }

    /**
     * A confirmed single tap, at a map pixel.
     */
    public void onMapSingleTapConfirmed(float mapX, float mapY) {
    }

    /**
     * A finger down, at view coordinates and at the map pixel under them.
     */
    public void onMapTouchDown(float viewX, float viewY, float mapX, float mapY) {
    }

    public void onMapTouchUp() {
    }
}
