package com.yanzhenjie.zbar;

/**
 * Stand-in for the native ZBar binding com.yanzhenjie.zbar: an image to scan. Only the "Y800"
 * format (8-bit grey, one byte a pixel, row by row) is read; a camera NV21 frame starts with
 * exactly such a plane.
 */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * These getters are package-private here, whereas ZBar's Java Image makes them public.
     */
    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    String getFormat() {
        return format;
    }

    byte[] getData() {
        return data;
    }
}
