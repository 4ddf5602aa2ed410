/*
 * Notification category constants with no explicit codes, so each category's number is its
 * ordinal, from UNKNOW at 0 to LAST at 10.
 */
package app.control;

public enum  NotifyClass {
    NOTIFY_CLASS_UNKNOW,
    NOTIFY_CLASS_DOORMAGNIC,
    NOTIFY_CLASS_UPGRADE_REQUEST,//升级请求
    NOTIFY_CLASS_ERROR, //机器人错误
    NOTIFY_CLASS_ADMIN,
    NOTIFY_CLASS_WORKING_STATUS,
    NOTIFY_CLASS_LOW_POWER, //低电量提醒充电
    NOTIFY_CLASS_SIGNALING,
    NOTIFY_CLASS_UPGRADE_STATUS, //机器人升级状态
    NOTIFY_CLASS_ADD_FAMILY, //通知增加新的联系人

    NOTIFY_CLASS_LAST;

}
