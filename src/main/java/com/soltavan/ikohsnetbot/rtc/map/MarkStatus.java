/*
 * Robot states; MarkView draws a different marker set for each.
 */
package com.soltavan.ikohsnetbot.rtc.map;

public enum MarkStatus {
    NONE,
    CHARGE,
    ERROR,
    CLEAN,
    BACK,
    WAIT
}
