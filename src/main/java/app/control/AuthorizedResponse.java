/*
 * Possible answers to an authorization request: none received, accepted or refused, followed by an
 * end-marker constant.
 */
package app.control;

public enum AuthorizedResponse {

    AUTHORIZED_REQUEST_RESPONSE_NONE,           // 无SUBID请求
    AUTHORIZED_REQUEST_RESPONSE_RESPONSE_YES,   // 同意添加
    AUTHORIZED_REQUEST_RESPONSE_RESPONSE_NO,    // 拒绝添加

    AUTHORIZED_REQUEST_RESPONSE_LAST,           // 结束位置

}
