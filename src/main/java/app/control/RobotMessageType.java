/*
 * Four message-type constants; RESPONSE and NOTIFY have ordinals 1 and 2.
 */
package app.control;

public enum RobotMessageType {
    ROBOT_2_CONTROLLER_IDLE,
    ROBOT_2_CONTROLLER_RESPONSE,
    ROBOT_2_CONTROLLER_NOTIFY,
    ROBOT_2_CONTROLLER_LAST;
}
