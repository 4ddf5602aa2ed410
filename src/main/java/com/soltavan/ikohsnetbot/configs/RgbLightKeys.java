/*
 * String keys and values for RGB and lamp state: light status keys, colour channel values,
 * brightness and saturation, on/off values and light mode names.
 */
package com.soltavan.ikohsnetbot.configs;

public class RgbLightKeys {

    public static final String RGB_LIGHT_STATUS_KEY = "rgb_light_status";

    public static final String RGB_MODE_KEY = "rgb_mode";

    public static final String MAIN_LIGHT_STATUS_KEY = "main_light_status";
    public static final String NIGHT_LIGHT_STATUS_KEY = "night_light_status";

    public static final String BLUE_VALUE_KEY = "blue_value";
    public static final String GREEN_VALUE_KEY = "green_value";
    public static final String RED_VALUE_KEY = "red_value";

    public static final String BRIGHTNESS_VALUE_KEY = "brightness_value";
    public static final String SATURATION_VALUE_KEY = "saturation_value";

    /**
     * These match AppCodes.ON_VALUE and AppCodes.OFF_VALUE, so values written with either class
     * compare equal.
     */
    public static final String ON_VALUE = "on";
    public static final String OFF_VALUE = "off";

    public static final String RGB_8_JUMP_MODE = "rgb_8_jump";
    public static final String RGB_8_CYCLE_MODE = "rgb_8_cycle";
    public static final String RGB_STOP_MODE = "rgb_stop";



}
