package com.yanzhenjie.zbar;

/**
 * Stand-in for the native ZBar binding com.yanzhenjie.zbar: scanner setting names, with ZBar's
 * values.
 */
public class Config {
    /** Scan every n-th column. */
    public static final int X_DENSITY = 0x100;
    /** Scan every n-th row. */
    public static final int Y_DENSITY = 0x101;

    private Config() {
    }
}
