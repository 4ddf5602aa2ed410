package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): a file message element, named by its
 * path in this process and by the name shown to the other side.
 */
public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
