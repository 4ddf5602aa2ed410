/*
 * Update-status constants; FAIL is ordinal 1 and SUCCESS ordinal 2.
 */
package app.control;

public enum UpdateStatus {

    UPDATE_STATUS_UNKNOW, //　未知
    UPDATE_STATUS_FAIL,     // 升级失败
    UPDATE_STATUS_SUCCESS,  // 升级成功
    UPDATE_STATUS_LAST;
}
