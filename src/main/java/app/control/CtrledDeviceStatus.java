/*
 * Six status constants; the four DOOR_MAGNIC ones sit at ordinals 1 to 4.
 */
package app.control;

public enum CtrledDeviceStatus {
    ROBOT_CTRLED_DEV_STATUS_NONE,
    ROBOT_CTRLED_DOOR_MAGNIC_ATTACHED,
    ROBOT_CTRLED_DOOR_MAGNIC_DETACHED,
    ROBOT_CTRLED_DOOR_MAGNIC_ADDED,
    ROBOT_CTRLED_DOOR_MAGNIC_LOWPOWER,
    ROBOT_CTRLED_DEV_STATUS_LAST;
}
