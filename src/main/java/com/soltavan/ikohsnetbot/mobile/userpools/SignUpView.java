/*
 * Lays out the sign-up screen as a vertical LinearLayout around a FormView with username and
 * password fields, a message line and a sign-up button. Font, background mode and theme colour are
 * read once from static getters on CognitoUserPoolAuthenticator during construction. Inflation
 * finds the child views and styles them. Every later layout pass repaints the parent's background
 * with the gradient centred on the form, and measuring caps the width. The two getters return the
 * typed text and work only after inflation.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.map.ResourceIds;
import app.base.common.ui.widget.userpool.drawable.BackgroundDrawableFactory;
import app.base.common.ui.widget.userpool.drawable.GradientBackgroundDrawable;
import app.base.common.ui.widget.userpool.drawable.SolidBackgroundDrawable;

import com.soltavan.ikohsnetbot.R;

public class SignUpView extends LinearLayout {

    private static final String TAG = "SignUpView";

    private EditText usernameField;
    private EditText passwordField;
    private FormView form;
    private TextView messageView;
    private Button signUpButton;
    private String fontFamily;
    /**
     * When this is null, no font is applied to the child views.
     */
    private Typeface typeface;
    private boolean useCustomBackground;
    private SolidBackgroundDrawable solidBackground;
    private GradientBackgroundDrawable gradientBackground;
    private int themeColor;

    public SignUpView(final Context context) {
        this(context, null);
    }

    public SignUpView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(VERTICAL);

        // Load attributes
        if (!this.isInEditMode()) {
            final TypedArray ta = context
                    .obtainStyledAttributes(attrs, ResourceIds.StyleableIds.SignUpView);
            ta.getInt(0, -12303292);
            // The TypedArray must be recycled once it has been read so that its storage can be
            // reused.
            ta.recycle();
        }

        fontFamily = CognitoUserPoolAuthenticator.getFontFamily();
        typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        useCustomBackground = CognitoUserPoolAuthenticator.isCustomBackgroundEnabled();
        themeColor = CognitoUserPoolAuthenticator.getThemeColor();

        // Only one drawable is built. updateBackground branches on the same flag, so it never
        // touches the one left null.
        if (useCustomBackground) {
            solidBackground = new SolidBackgroundDrawable(themeColor);
        } else {
            gradientBackground = new GradientBackgroundDrawable(0, themeColor);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout so the form's top and height are final before the gradient is
        // centred on them. Because it runs on every pass, the background follows the form if the
        // form moves.
        updateBackground();
    }

    /**
     * Example: with 1000 px offered, 850 px is tried, then lowered to FORM_WIDTH if that is
     * smaller, and passed on as an AT_MOST limit.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Cap the width of the view at 85% of the available width, up to UserPoolStyles.FORM_WIDTH
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(Math.min((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.85),
                        UserPoolStyles.FORM_WIDTH), MeasureSpec.AT_MOST),
                heightMeasureSpec);
    }

    /**
     * Applies the background to the parent view, centering the gradient on the form.
     */
    private void updateBackground() {
        // Set the background gradient to match the position of the form
        if (!useCustomBackground) {
            // Example: a form top of 120 and a measured height of 400 put the gradient centre at
            // 120 + 200 = 320. The parent must be a ViewGroup, or the cast throws.
            gradientBackground.setCenterY(form.getTop() + form.getMeasuredHeight() / 2);
            ((ViewGroup) this.getParent()).setBackgroundDrawable(gradientBackground);
        } else {
            ((ViewGroup) this.getParent()).setBackgroundDrawable(solidBackground);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // form must be found here, before any layout, because updateBackground and
        // styleSignUpButton both read it. A layout without signup_form throws a
        // NullPointerException on the next line.
        this.form = (FormView) findViewById(R.id.signup_form);
        this.usernameField = this.form.addField(getContext(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                getContext().getString(R.string.username_text));

        this.passwordField = this.form.addField(this.getContext(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                getContext().getString(R.string.sign_in_password));

        messageView = (TextView) findViewById(R.id.signup_message);

        this.signUpButton = (Button) findViewById(R.id.signup_button);

        // Apply view customizations
        styleSignUpButton();
        // Both styling steps need the button and fields found above, so they must stay after the
        // lookups.
        applyTypeface();
    }

    private void applyTypeface() {
        if (typeface != null) {
            Log.d(TAG, "Setup font in SignUpView: " + fontFamily);
            usernameField.setTypeface(typeface);
            passwordField.setTypeface(typeface);
            messageView.setTypeface(typeface);
            signUpButton.setTypeface(typeface);
        }
    }

    private void styleSignUpButton() {
        signUpButton.setBackgroundDrawable(BackgroundDrawableFactory.create(UserPoolStyles.PADDING, 0xff4599ff));
        LayoutParams params = (LayoutParams) signUpButton.getLayoutParams();
        // The side margins match the form's shadow margin so the button lines up with the form,
        // and the top and bottom margins are kept. The params are changed in place, which assumes
        // they are this LinearLayout's LayoutParams.
        params.setMargins(form.getFormShadowMargin(), params.topMargin,
                form.getFormShadowMargin(), params.bottomMargin);
    }

    /**
     * Returns the current field text. It is valid only after onFinishInflate, because the field is
     * null before then.
     */
    public String getPassword () {
        return this.passwordField.getText().toString();
    }

    public String getUserName () {
        return this.usernameField.getText().toString();
    }
}
