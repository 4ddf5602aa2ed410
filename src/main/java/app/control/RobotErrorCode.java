package app.control;

/**
 * This ordinal list is separate from the numeric 600xx error codes used by ErrorReason.
 */
public enum RobotErrorCode {
    NO_ERRORS, //无错误
    PROSECUTORS_FAULT, //打杀刮刀故障
    THE_SWEEP_FAULT, //扫地头故障
    LOW_BATTERY, //低电量通知
    LEFT_AND_RIGHT_WHEEL_FAILURE, //左右空转故障
    DUST_BOX_FAULT, //尘盒没有安装
    ROBOT_ERROR_FLOATING, //悬空故障
    ROBOT_ERROR_FAN,//风机故障
    ROBOT_ERROR_BRUSH,//滚刷故障
    ROBOT_ERROR_COLLISION;//猛烈碰撞不能脱困
}
