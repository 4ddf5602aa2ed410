package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): an image message element. The stand-in's
 * service runs in this process, so the element names the image by its file path.
 */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 0: the original image is sent; 1: a compressed copy.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
