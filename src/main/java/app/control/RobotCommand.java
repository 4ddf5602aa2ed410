/*
 * Lists robot control commands and reported states, each paired with a fixed string in value. They
 * cover movement, cleaning modes and suction levels, work states, upgrade stages, camera, power
 * and chat states, error conditions and water-tank levels.
 */
package app.control;

public enum RobotCommand {
    //运动方向
    ROBOT_CTRL_FRONT("MoveFront"),
    ROBOT_CTRL_BACK("MoveBack"),
    ROBOT_CTRL_LEFT("MoveLeft"),
    ROBOT_CTRL_RIGHT("MoveRight"),

    ROBOT_CTRL_STOP("MoveStop"),

    //清扫停止 回充电
    ROBOT_CTRL_CLEAN_STOP("Standby"),
    /**
     * BackCharging here and Backcharging in ROBOT_WORK_STATUS_GO_CHARGE differ only in letter
     * case, so a case-insensitive comparison cannot tell them apart.
     */
    ROBOT_CTRL_CLEAN_CHARGE("BackCharging"),

    //清扫模式
    ROBOT_CTRL_MODE_SPOT("SpotClean"),
    ROBOT_CTRL_MODE_PLAN("PlanClean"),
    ROBOT_CTRL_MODE_ROOM("RoomClean"),
    ROBOT_CTRL_MODE_AUTO("AutoClean"),
    ROBOT_CTRL_MODE_EDGE("EdgeClean"),
    ROBOT_CTRL_MODE_FIXED("StrongClean"),
    ROBOT_CTRL_MODE_Z("ZmodeClean"),
    ROBOT_CTRL_MODE_MOPPING("MopClean"),
    ROBOT_CTRL_VACUUM("VacuumClean"),//扫除

    //清扫速度
    ROBOT_CTRL_SPEED_NORMAL("Normal"),
    ROBOT_CTRL_SPEED_STRONG("Strong"),
    ROBOT_CTRL_SPEED_STOP("Pause"),
    ROBOT_CTRL_SPEED_SOUND_STOP("Quite"),

    //机器人状态（休眠， 待机, 充电中，清扫中，清扫完成，回充中，充电底座，充电完成，电量不足，工作异常）

    ROBOT_WORK_STATUS_STOP("Hibernating"),
    /**
     * Shares the string Standby with ROBOT_CTRL_CLEAN_STOP.
     */
    ROBOT_WORK_STATUS_STANDBY("Standby"),
    ROBOT_WORK_STATUS_CHARGING_3("Charging"),
    ROBOT_WORK_STATUS_WORKING("Cleaning"),
    ROBOT_WORK_STATUS_WORK_OVER("Cleandone"),
    ROBOT_WORK_STATUS_GO_CHARGE("Backcharging"),
    ROBOT_WORK_STATUS_CHARGING("Pilecharging"),
    ROBOT_WORK_STATUS_CHARGE_OVER("Chargedone"),
    ROBOT_WORK_STATUS_LOWPOWER("Lowpower"),
    ROBOT_WORK_STATUS_ERROR("Malfunction"),
    ROBOT_WORK_STATUS_CHARGING2("DirCharging"),
    ROBOT_WORK_STATUS_CTRL("DirectionControl"),

    // 升级
    UPGRADING_DOWNLOAD_WIFI("upgrading_download_wifi"),
    /**
     * Upgrade values are lowercase with underscores, unlike the camel-case strings elsewhere, so
     * they must be matched exactly as written.
     */
    UPGRADING_INSTALL_WIFI("upgrading_install_wifi"),
    UPGRADING_DOWNLOAD_VENDOR("upgrading_download_vendor"),
    UPGRADING_INSTALL_VENDOR("upgrading_install_vendor"),
    UPGRADING_DOWNLOAD_CHASSIS("upgrading_download_chassis"),
    UPGRADING_INSTALL_CHASSIS("upgrading_install_chassis"),
    UPGRADING_REBOOTING("upgrading_rebooting"),
    UPGRADING_DOING("upgrading"),

    //camera control
    ROBOT_CAMERA_UP("Up"),
    ROBOT_CAMERA_DOWN("Down"),
    ROBOT_CAMERA_LEFT("Left"),
    ROBOT_CAMERA_RIGHT("Right"),

    ROBOT_POWER_AWAKE("PowerAwake"),
    ROBOT_POWER_SLEEP("PowerSleep"),

    ROBOT_NO_CHATTING("NoChatting"),
    ROBOT_AV_CHATTING("AVChatting"),
    ROBOT_VIDEO_CHATTING("VideoChatting"),
    ROBOT_AUDIO_CHATTING("AudioChatting"),

    /**
     * Low and High are also the values of ROBOT_WATER_TANK_LOW and ROBOT_WATER_TANK_HIGH.
     */
    ROBOT_SPEED_LOW("Low"),
    ROBOT_SPEED_HIGH("High"),

    ROBOT_ERROR_NO("NoError"),
    ROBOT_ERROR_LEFT_WHEEL("LeftWheelWinded"),
    ROBOT_ERROR_RIGHT_WHEEL("RightWheelWinded"),
    ROBOT_ERROR_WHEEL_WINDED("WheelWinded"),
    ROBOT_ERROR_LEFT_BRUSH("LeftSideBrushWinded"),
    ROBOT_ERROR_RIGHT_BRUSH("RightSideBrushWinded"),
    ROBOT_ERROR_SIDE_BRUSH("SideBrushWinded"),
    ROBOT_ERROR_FLOATING("WheelSuspendInMidair"),
    ROBOT_ERROR_COLLISION("AbnormalCollisionSwitch"),
    ROBOT_ERROR_GROUND("AbnormalAntiFallingFunction"),
    ROBOT_ERROR_FAN("AbnormalFan"),
    ROBOT_ERROR_CHARGE("BottomNotOpenedWhenCharging"),
    ROBOT_ERROR_DUSTBOX("DustBoxFull"),
    ROBOT_ERROR_LOWPOWER("LowPower"),
    ROBOT_ERROR_GUN_SHUA("BrushTangled"),//滚刷缠绕
    ROBOT_ERROR_DUSTBOX2("NoDustBox"),
    ROBOT_ERROR_CHARGE_FOUND("CannotFindCharger"),
    ROBOT_ERROR_CHARGE_ERROR("BatteryMalfunction"),
    ROBOT_ERROR_TRAPPED("RobotTrapped"), // 机器人被困住了
    ROBOT_CHARGING_ERROR("ChargingError"),
    ROBOT_ERROR_60017("LeftWheelSuspend"),
    ROBOT_ERROR_60019("RightWheelSuspend"),
    ROBOT_ERROR_WHEEL_SUSPEND("WheelSuspend"),
    ROBOT_ERROR_60024("CodeDropped"),
    /**
     * Same string as ROBOT_ERROR_DUSTBOX2.
     */
    ROBOT_ERROR_60026("NoDustBox"),
    ROBOT_ERROR_60028("OperatingCurrentOverrun"),
    ROBOT_ERROR_60029("VacuumMotorTangled"),//吸尘电机
    ROBOT_ERROR_60031("RollingBrushWinded"),//滚刷
    ROBOT_ERROR_60032("StuckWheels"),//卡住

    //水箱档位
    ROBOT_WATER_TANK_OFF("Off"),
    ROBOT_WATER_TANK_LOW("Low"),
    ROBOT_WATER_TANK_DEFAULT("Default"),
    /**
     * The semicolon ends the constant list. It is needed because the enum declares a field and a
     * constructor after the constants.
     */
    ROBOT_WATER_TANK_HIGH("High");


    /**
     * The string for each constant, set once by the constructor. Several constants share the same
     * string, so a string alone cannot always pick out one constant.
     */
    public final String value;

    /**
     * Enum constructors are implicitly private, so each constant's value is fixed when the class
     * loads.
     */
    RobotCommand(String value) {
        this.value = value;
    }
}
