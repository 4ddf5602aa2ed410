package app.control;

// 主类型

public enum ControllerType {

    /**
     * LAST marks the end of the list, not a command type to send.
     */
    CONTROLLER_2_ROBOT_IDLE,    // 默认空闲

    CONTROLLER_2_ROBOT_CTRL,    // 控制机器人
    CONTROLLER_2_ROBOT_QUERY,   // 查询机器人

    CONTROLLER_2_ROBOT_LAST,    // 指令结束位置
}
