/*
 * Notification message type constants whose only numbers are ordinals, IDEL at 0 through LAST at
 * 11, so inserting a constant mid-list shifts every later one.
 */
package app.control;

public enum NotifyMsgType {
    NOTIFY_MSG_TYPE_IDEL,
    NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY,
    NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE,
    NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY,
    NOTIFY_MSG_TYPE_ADMIN_CHANGE,
    NOTIFY_MSG_TYPE_SUBSCRIPTION, //订阅得通知 比如订阅的门磁通知
    NOTIFY_MSG_TYPE_LOW_POWER, //机器人电量极低
    NOTIFY_MSG_TYPE_MISSED_CALL, //挂断信令
    NOTIFY_MSG_CLASS_UPGRADE_STATUS, //机器人升级状态改变
    NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE, //台灯开关状态改变
    NOTIFY_MSG_TYPE_SOCK_STATUS_CHANGE, //插座开关状态改变
    NOTIFY_MSG_TYPE_LAST;   //分隔符 非msg
}
