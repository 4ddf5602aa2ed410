/*
 * Four alarm-status constants; the DOOR_MAGNIC pair occupies ordinals 1 and 2.
 */
package app.control;

public enum PostAlarmStatus {
    ROBOT_POST_ALARM_STATUS_NONE,
    DOOR_MAGNIC_POST_ALARM_ON,
    DOOR_MAGNIC_POST_ALARM_OFF,
    ROBOT_POST_ALARM_STATUS_LAST;
}
