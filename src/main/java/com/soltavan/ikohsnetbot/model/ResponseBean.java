/*
 * Generic holder for a request's status code, info text and parsed payload of type T. getErrorBean
 * creates a bean already at STATUS_ERROR, so a request that fails before filling anything in still
 * reports failure. Statuses are strings, so they must be compared with equals, and setStatus
 * accepts any value, not only the two constants.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * The result every request returns: a status ("1" is success), an info text and the parsed
 * object.
 */
public class ResponseBean<T> {
    public static final String STATUS_OK = "1";
    public static final String STATUS_ERROR = "-100";

    private String status;
    private String info;
    private T object;

    /**
     * A bean already marked as failed; requests mark it OK only once they succeed.
     */
    public static <T> ResponseBean<T> getErrorBean() {
        ResponseBean<T> bean = new ResponseBean<>();
        bean.setStatusError();
        return bean;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusOK() {
        this.status = STATUS_OK;
    }

    public void setStatusError() {
        this.status = STATUS_ERROR;
    }

    @Override
    public String toString() {
        return "ResponseBean{status='" + status + "', info='" + info + "', object=" + object + "}";
    }
}
