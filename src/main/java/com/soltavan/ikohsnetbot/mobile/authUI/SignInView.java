/*
 * A plain LinearLayout with no further behavior. Orientation is set to vertical after the
 * attributes are read, so any orientation given in XML is overridden.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the sign-in screen's layout (form and provider buttons, one under the other).
 */
public class SignInView extends LinearLayout {

    public SignInView(Context context) {
        this(context, null);
    }

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
