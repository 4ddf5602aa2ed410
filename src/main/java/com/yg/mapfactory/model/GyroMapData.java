/*
 * Adds the gyro robot's x and y track strings to the overlays inherited from MapBean; it only
 * stores and returns them and never decodes them.
 */
package com.yg.mapfactory.model;

/**
 * Map of a gyro robot (type gyro): its track as two Base64 strings of unsigned cell bytes, one for
 * x and one for y, on a 256 x 256 grid.
 */
public class GyroMapData extends MapBean {

    private String robot_x;
    private String robot_y;

    public String getRobot_x() {
        return robot_x;
    }

    public void setRobot_x(String robot_x) {
        this.robot_x = robot_x;
    }

    public String getRobot_y() {
        return robot_y;
    }

    public void setRobot_y(String robot_y) {
        this.robot_y = robot_y;
    }
}
