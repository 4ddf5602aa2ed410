/*
 * Four control-mode constants; ordinals follow declaration order, so CTL_ADMIN is 1.
 */
package app.control;

public enum  ControlMode {
    CTL_NONE,
    CTL_ADMIN,
    CTL_NORMAL,
    CTL_LAST;
}
