/*
 * Shared constants for the user-pool forms: an opaque accent colour, 5dp padding, a 300dp form
 * width and an alpha value.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;

/**
 * Styles.
 */
public final class UserPoolStyles {
    public static final int ACCENT_COLOR = 0xff4599ff;
    public static final int PADDING = DisplayUtils.dp(5);
    public static final int FORM_WIDTH = DisplayUtils.dp(300);
    public static final double DISABLED_ALPHA = 0.85D;
}
