/*
 * Integer constants for switching a mode on or off.
 */
package app.map;

public class ModeFlags {

    public static final int modeOn = 1;

    public static final int modeOff = 0;
}
