/*
 * Holds a result code, an account string and a version string with plain getters and setters, and
 * it is Java-serializable. With no declared serialVersionUID, any change to its fields changes the
 * derived identifier, and earlier serialized copies can no longer be read.
 */
package com.soltavan.ikohsnetbot.model;

import java.io.Serializable;

public class RobotVersionBean implements Serializable {

    private int request_result;
    private String robotAccount;
    private String robotVersion;

    public int getRequest_result() {
        return request_result;
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public String getRobotVersion() {
        return robotVersion;
    }

    public void setRequest_result(int request_result) {
        this.request_result = request_result;
    }

    public void setRobotAccount(String robotAccount) {
        this.robotAccount = robotAccount;
    }

    public void setRobotVersion(String robotVersion) {
        this.robotVersion = robotVersion;
    }
}
