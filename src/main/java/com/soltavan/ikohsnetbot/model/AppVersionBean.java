/*
 * Mutable, Serializable holder for an app-version result: file name, file size, latest version
 * number, request_result and url, with plain accessors and no validation.
 */
package com.soltavan.ikohsnetbot.model;

import java.io.Serializable;

/**
 * Because the class is Serializable, renaming, removing or retyping fields changes its serialized
 * form. Unset ints read 0 and unset strings read null.
 */
public class AppVersionBean implements Serializable {
    private String fileName;
    private int fileSize;
    private int latestVersion;
    private int request_result;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public int getRequest_result() {
        return request_result;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRequest_result(int request_result) {
        this.request_result = request_result;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
