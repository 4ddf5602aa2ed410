/*
 * Holds one selected room's id as read from JSON, nothing more.
 */
package com.yg.mapfactory.model;

/**
 * A room chosen for cleaning, by id.
 */
public class SelectedZoneBean {

    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
