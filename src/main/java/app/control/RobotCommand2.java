/*
 * Gives each command, work status, error and upgrade state an explicit int code, grouped by
 * prefix: CTRL direction and stop in 1xxxx, CLEAN in 2xxxx, MODE in 3xxxx, SPEED in 4xxxx,
 * WORK_STATUS in 5xxxx, ERROR in 6xxxx, and BESPOKE, UPDATE and UPGRADING in 7xxxx. The code lives
 * in value, so it stays fixed if constants are reordered, unlike an ordinal. Error codes share
 * numbers with ErrorReason, so a 600xx value can be handed to ErrorReason.typeOf to find its text.
 */
package app.control;

public enum  RobotCommand2 {
    //向机器人控制端
    ROBOT_CTRL_FRONT(10001),
    ROBOT_CTRL_BACK(10002),
    ROBOT_CTRL_LEFT(10003),
    ROBOT_CTRL_RIGHT(10004),
    ROBOT_CTRL_STOP(10005),

    //向机器人工作端
    ROBOT_CTRL_CLEAN_BEGIN(20001),
    ROBOT_CTRL_CLEAN_STOP(20002),
    ROBOT_CTRL_CLEAN_CHARGE(20003),

    //向机器人工作端
    ROBOT_CTRL_MODE_AUTO(30001),
    ROBOT_CTRL_MODE_EDGE(30002),
    ROBOT_CTRL_MODE_FIXED(30003),
    ROBOT_CTRL_MODE_Z(30004),
    ROBOT_CTRL_MODE_YAN_ON(30005),
    ROBOT_CTRL_MODE_YAN_OFF(30006),
    ROBOT_CTRL_MODE_JING_ON(30007),
    ROBOT_CTRL_MODE_JING_OFF(30008),
    ROBOT_CTRL_MODE_SHUANG_ON(30009),
    ROBOT_CTRL_MODE_SHUANG_OFF(30010),
    ROBOT_CTRL_MODE_MOPPING(30011),

    //向机器人工作端
    ROBOT_CTRL_SPEED_NORMAL(40001),
    ROBOT_CTRL_SPEED_STRONG(40002),
    ROBOT_CTRL_SPEED_STOP(40003),
    ROBOT_CTRL_SPEED_SOUND_STOP(40004),


    ROBOT_WORK_STATUS_STOP(50001),
    ROBOT_WORK_STATUS_STANDBY(50002),
    ROBOT_WORK_STATUS_WORKING(50003),
    ROBOT_WORK_STATUS_WORK_OVER(50004),
    ROBOT_WORK_STATUS_GO_CHARGE(50005),
    ROBOT_WORK_STATUS_CHARGING(50006),
    ROBOT_WORK_STATUS_CHARGE_OVER(50007),
    ROBOT_WORK_STATUS_LOWPOWER(50008),
    ROBOT_WORK_STATUS_ERROR(50009),
    ROBOT_WORK_STATUS_CHARGING2(50010),
    ROBOT_WORK_STATUS_CTRL(50011),

    //机器人故障类 60001～60033
    ROBOT_ERROR_NO              (60001),
    ROBOT_ERROR_LEFT_WHEEL      (60002),    //左轮子空转故障
    ROBOT_ERROR_RIGHT_WHEEL     (60003),     //右轮子空转故障
    ROBOT_ERROR_LEFT_BRUSH      (60004),    //左主刷故障
    ROBOT_ERROR_RIGHT_BRUSH     (60005),   //右主刷故障
    ROBOT_ERROR_FLOATING        (60006),      //悬空故障

    ROBOT_ERROR_COLLISION       (60007),    //猛烈碰撞不能脱困
    ROBOT_ERROR_GROUND          (60008),    //场地太脏无法清扫故障
    ROBOT_ERROR_FAN             (60009),     //风机故障
    ROBOT_ERROR_CHARGE          (60010),    //充电座发射故障
    ROBOT_ERROR_DUSTBOX         (60011),   //尘盒没有安装
    ROBOT_ERROR_LOWPOWER        (60012),   //底盘低电量通知故障
    ROBOT_ERROR_GUN_SHUA        (60013),   //滚刷故障
    ROBOT_ERROR_DUSTBOX2        (60014),   //尘盒满故障

    ROBOT_ERROR_CHARGE_FOUND    (60015), //发现充电座信号
    ROBOT_ERROR_CHARGE_ERROR    (60016), //无法找到充电座故障

    /**
     * Codes 60017 to 60033 are named only by number here; their ErrorReason entries carry the
     * string ids.
     */
    ROBOT_ERROR_60017           (60017),
    ROBOT_ERROR_60018           (60018),
    ROBOT_ERROR_60019           (60019),
    ROBOT_ERROR_60020           (60020),
    ROBOT_ERROR_60021           (60021),
    ROBOT_ERROR_60022           (60022),
    ROBOT_ERROR_60023           (60023),
    ROBOT_ERROR_60024           (60024),
    ROBOT_ERROR_60025           (60025),
    ROBOT_ERROR_60026           (60026),
    ROBOT_ERROR_60027           (60027),
    ROBOT_ERROR_60028           (60028),
    ROBOT_ERROR_60029           (60029),
    ROBOT_ERROR_60030           (60030),
    ROBOT_ERROR_60031           (60031),
    ROBOT_ERROR_60032           (60032),
    ROBOT_ERROR_60033           (60033),

    ROBOT_BESPOKE(70001), //预约清扫
    ROBOT_UPDATE(70002),    //系统升级过程状态
    UPGRADING_DOWNLOAD_WIFI(70003),
    UPGRADING_INSTALL_WIFI(70004),
    UPGRADING_DOWNLOAD_VENDOR(70005),
    UPGRADING_INSTALL_VENDOR(70006),
    UPGRADING_DOWNLOAD_CHASSIS(70007),
    UPGRADING_INSTALL_CHASSIS(70008),
    UPGRADING_REBOOTING(70009),
    UPGRADING_DOING(70010),


    /**
     * The only constant outside the grouped ranges; its 0 matches ErrorReason.REASON_empty.
     */
    ROBOT_(0);    //none

    public final int value;

    /**
     * The constructor accepts any int, so uniqueness of codes rests on the list itself; each value
     * listed is distinct, and no method maps an int back to a constant.
     */
    RobotCommand2(int value) {
        this.value = value;
    }
}
