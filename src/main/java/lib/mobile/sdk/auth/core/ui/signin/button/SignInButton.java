/*
 * Plain LinearLayout base type with no behaviour of its own.
 */
package lib.mobile.sdk.auth.core.ui.signin.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base type of the buttons that start a provider's sign-in on the sign-in screen.
 */
public class SignInButton extends LinearLayout {

    public SignInButton(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor lets the button be inflated from XML layouts.
     */
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
