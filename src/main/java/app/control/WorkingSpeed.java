/*
 * Working-speed constants; HIGHT is ordinal 1 and LOW ordinal 2.
 */
package app.control;

public enum WorkingSpeed {
    ROBOT_WORKING_SPEED_STATUS_IDEL,
    ROBOT_WORKING_SPEED_HIGHT,
    ROBOT_WORKING_SPEED_LOW,
    ROBOT_WORKING_SPEED_LAST;
}
