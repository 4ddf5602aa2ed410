package com.soltavan.ikohsnetbot.mobile.userpools;

import d.f.a.g.a.a.a.b_2;

/**
 * Styles.
 */
public final class UserPoolStyles {
    /**
     * Opaque colour in ARGB form, with the alpha byte 0xff.
     */
    public static final int ACCENT_COLOR = 0xff4599ff;
    public static final int PADDING = b_2.a(5);
    public static final int FORM_WIDTH = b_2.a(300);
    /**
     * Alpha factor applied to disabled controls, in the range 0 to 1.
     */
    public static final double DISABLED_ALPHA = 0.85D;
}
