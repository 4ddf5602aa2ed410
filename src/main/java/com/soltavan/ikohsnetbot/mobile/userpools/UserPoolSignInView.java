/*
 * Compound view holding the sign-in and register form. The constructor inflates the layout into
 * this LinearLayout, looks up every child view once and puts a no-space filter on the account and
 * password fields. setFormMode switches between the two forms by changing hints, input types and
 * visibility, and it records isRegister and registerMode for other classes to read back. The
 * getters hand out the live views, so callers attach their own listeners and read or change the
 * views directly.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.view.BottomToastView;

/**
 * The sign-in and register form of the sign-in screen: place (dial code), account, password, and
 * in register mode a verification code with its "get code" button. MySignInActivity handles the
 * place row, "forgot password" and "next page"; CognitoUserPoolAuthenticator binds the sign-in,
 * get-code and register buttons.
 */
public class UserPoolSignInView extends LinearLayout {
    /** Register modes: with a phone number or with an e-mail address. */
    public static final int MODE_PHONE = 100;
    public static final int MODE_EMAIL = 101;

    private View selectPlaceView;
    private TextView placeNumView;
    private TextView placeNameView;
    private EditText userNameEditText;
    private EditText passwordEditText;
    private View verifyCodeRow;
    private EditText verifyCodeEditText;
    private TextView obtainCodeButton;
    private Button signInButton;
    private Button registerButton;
    private TextView forgotPasswordView;
    private TextView nextPageView;
    private BottomToastView toastView;

    /**
     * Changed only by setFormMode; the constructor starts the view in sign-in mode.
     */
    private boolean isRegister = false;
    private int registerMode = MODE_PHONE;

    public UserPoolSignInView(Context context) {
        this(context, null);
    }

    public UserPoolSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children here, which is what
        // lets the findViewById calls below find them.
        inflate(context, R.layout.view_user_pool_sign_in, this);
        selectPlaceView = findViewById(R.id.login_rl_choose_place);
        placeNumView = (TextView) findViewById(R.id.login_txt_place_num);
        placeNameView = (TextView) findViewById(R.id.login_txt_place_name);
        userNameEditText = (EditText) findViewById(R.id.login_edit_username);
        passwordEditText = (EditText) findViewById(R.id.login_edit_password);
        verifyCodeRow = findViewById(R.id.login_ll_verify_code);
        verifyCodeEditText = (EditText) findViewById(R.id.login_edit_verify_code);
        obtainCodeButton = (TextView) findViewById(R.id.login_txt_obtain_code);
        signInButton = (Button) findViewById(R.id.login_btn_sign_in);
        registerButton = (Button) findViewById(R.id.login_btn_register);
        forgotPasswordView = (TextView) findViewById(R.id.login_txt_forgetPas);
        nextPageView = (TextView) findViewById(R.id.btn_next_page_txt);
        toastView = (BottomToastView) findViewById(R.id.login_toast_view);

        // The no-space filter is set only on the account and password fields, not on the
        // verification code.
        InputFilter[] noSpaces = {new SignInSpaceFilter(this)};
        userNameEditText.setFilters(noSpaces);
        passwordEditText.setFilters(noSpaces);
        // Starts in sign-in mode. A null place keeps whatever the layout shows.
        setFormMode(false, MODE_PHONE, null);
    }

    /**
     * Shows the form for signing in or for registering.
     *
     * @param isRegister   true for the register form
     * @param registerMode MODE_PHONE or MODE_EMAIL: what a new account is registered with
     * @param place        the chosen place (dial code), or null to keep the one shown
     */
    public void setFormMode(boolean isRegister, int registerMode, PlaceBean place) {
        this.isRegister = isRegister;
        // Stored unchecked even in sign-in mode, so getRegisterMode returns whatever value was
        // last passed.
        this.registerMode = registerMode;
        if (place != null) {
            placeNumView.setText(place.getPlace_num());
            placeNameView.setText(place.getPlace_name());
        }
        if (isRegister) {
            // Any value other than MODE_PHONE gets the e-mail hint and keyboard, e.g. 101 or any
            // unknown value.
            boolean phone = registerMode == MODE_PHONE;
            userNameEditText.setHint(phone ? R.string.register_hint_phone : R.string.register_hint_email);
            userNameEditText.setInputType(phone ? InputType.TYPE_CLASS_PHONE
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            verifyCodeRow.setVisibility(VISIBLE);
            registerButton.setVisibility(VISIBLE);
            // Exactly one of the sign-in and register buttons is visible in each mode.
            signInButton.setVisibility(GONE);
            forgotPasswordView.setVisibility(GONE);
            // The next-page link names the other mode: "more options" here, "create account" in
            // sign-in mode.
            nextPageView.setText(R.string.login_more_options);
        } else {
            userNameEditText.setHint(R.string.login_by_phone_or_emil);
            // Sign-in takes either a phone number or an e-mail address, so it uses the general
            // text keyboard with the e-mail variation.
            userNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            verifyCodeRow.setVisibility(GONE);
            registerButton.setVisibility(GONE);
            signInButton.setVisibility(VISIBLE);
            forgotPasswordView.setVisibility(VISIBLE);
            nextPageView.setText(R.string.login_create_account);
        }
    }

    public boolean isRegister() {
        return isRegister;
    }

    /** @return MODE_PHONE (100) or MODE_EMAIL (101) */
    public int getRegisterMode() {
        return registerMode;
    }

    public EditText getUserNameEditText() {
        return userNameEditText;
    }

    public EditText getPasswordEditText() {
        return passwordEditText;
    }

    public String getEnteredUserName() {
        // The account is trimmed; the password at getEnteredPassword is returned untrimmed.
        return userNameEditText.getText().toString().trim();
    }

    public String getEnteredPassword() {
        return passwordEditText.getText().toString();
    }

    /** The dial code of the chosen place, e.g. "+34". */
    public TextView getPlaceNum() {
        // Returns the view rather than its text, so callers can both read and set the dial code.
        return placeNumView;
    }

    /** The name of the chosen place. */
    public TextView getPlaceText() {
        return placeNameView;
    }

    public View getSelectPlaceView() {
        return selectPlaceView;
    }

    public TextView getForgotPasswordTextView() {
        return forgotPasswordView;
    }

    public TextView getNextPageView() {
        return nextPageView;
    }

    public TextView getObtainVerityCodeBtn() {
        return obtainCodeButton;
    }

    public EditText getEditVerityCode() {
        return verifyCodeEditText;
    }

    public Button getSignInButton() {
        return signInButton;
    }

    /** The register button (shown in register mode). */
    public Button getRegisterNewAccount() {
        return registerButton;
    }

    public BottomToastView getToastView() {
        return toastView;
    }
}
