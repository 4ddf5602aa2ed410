/*
 * Holds a result code, a version string, an account string, a description and a file size as plain
 * fields with getters and setters, and it can travel through Java serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field changes that identifier, and earlier serialized copies then fail to
 * deserialize.
 */
package com.soltavan.ikohsnetbot.model;

import java.io.Serializable;

public class RobotUpgradeCheckBean implements Serializable {
    private int request_result;
    private String latestVersion;
    private String robotAccount;
    private String description;
    private int fileSize;

    public String getDescription() {
        return description;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getRequest_result() {
        return request_result;
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRequest_result(int request_result) {
        this.request_result = request_result;
    }

    public void setRobotAccount(String robotAccount) {
        this.robotAccount = robotAccount;
    }
}
