/*
 * Drives MySignInActivity under Robolectric through registration, password reset and refused
 * requests, with the user pool from Cloud.get().userPools() playing the server side: tests read
 * the codes it sent with lastCode, type them into the forms and check the account's state
 * afterwards. Results are seen in three ways: intents an activity started (each read once through
 * getNextStartedActivity), message dialogs read by waitForMessage, and the pool's confirmed flag.
 * Background replies reach a screen only when the main looper runs, so every step that depends on
 * one goes through waitFor or idles the looper. Each test starts from an emptied cloud, freshly
 * started StandIns and no saved session.
 */
package com.soltavan.ikohsnetbot.mobile;

import static com.soltavan.ikohsnetbot.mobile.SignInTest.PASSWORD;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.POOL;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.USER;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.openSignIn;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.text;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.type;
import static com.soltavan.ikohsnetbot.mobile.SignInTest.waitForMessage;
import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static com.soltavan.ikohsnetbot.start.AppStart.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.mine.ProtocolActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
import com.soltavan.ikohsnetbot.mobile.userpools.ForgotPasswordActivity;
import com.soltavan.ikohsnetbot.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * Account jobs from the sign-in screen against the user-pool stand-in: register with a code sent to the e-mail
 * address, reset a forgotten password, and the reasons a sign-up or reset is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * An address that is never added to the pool beforehand, so registering it creates a new
     * account.
     */
    private static final String NEW_USER = "new@example.com";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // Cloud.reset runs before StandIns.start so users and codes left by an earlier test can't
        // make an account "already exist". The empty session leaves no account saved for the
        // sign-in screen to pick up.
        Cloud.reset();
        standIns = StandIns.start();
        saveSession("", "", "");
    }

    @After
    public void stopStandIns() {
        // @After also runs after a failing test, so StandIns is always stopped before the next
        // test starts its own.
        standIns.stop();
    }

    @Test
    public void emailRegisteredWithItsCodeSignsIn() {
        MySignInActivity register = openRegister();
        // "more options", then the e-mail choice
        register.findViewById(R.id.btn_next_page_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.moreSelect_txt_second).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_txt_btn_left).performClick();
        // The username hint shows that the form now asks for an e-mail address rather than a phone
        // number.
        assertEquals("E-mail address", ((EditText) register.findViewById(R.id.login_edit_username)).getHint().toString());

        type(register, R.id.login_edit_username, NEW_USER);
        type(register, R.id.login_edit_password, PASSWORD);
        register.findViewById(R.id.login_txt_obtain_code).performClick();
        // Idling runs what the click posted, so the countdown label is already set. The looper
        // clock is not advanced, so the label still shows the full 60 seconds.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resend in 60 s", text(register, R.id.login_txt_obtain_code));
        // The code request is answered in the background, so the code can be read from the pool
        // only once lastCode stops returning null.
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return Cloud.get().userPools().lastCode(NEW_USER) != null;
            }
        });
        type(register, R.id.login_edit_verify_code, Cloud.get().userPools().lastCode(NEW_USER));
        register.findViewById(R.id.login_btn_register).performClick();

        // the terms are agreed to before the account is confirmed; then it signs in by itself
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), terms.getComponent().getClassName());
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, terms).setup().get();
        protocol.findViewById(R.id.agree_protocol).performClick();
        // Hands the protocol screen's result back to the register screen, as Android would when
        // that screen finishes; the register screen carries on from this result.
        shadowOf(register).receiveResult(terms, shadowOf(protocol).getResultCode(), null);

        assertEquals(MainActivity.class.getName(), waitForStart(register).getComponent().getClassName());
        // MainActivity opening shows that the automatic sign-in worked, and the pool check shows
        // that the typed code confirmed the account.
        assertTrue(Cloud.get().userPools().isConfirmed(POOL, NEW_USER));
    }

    @Test
    public void forgottenPasswordIsResetWithItsCode() {
        // USER is already in the pool with PASSWORD, so the reset has an account to change.
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        MySignInActivity signIn = openSignIn();
        type(signIn, R.id.login_edit_username, USER);
        // The account typed on the sign-in form travels to the reset screen in the intent, which
        // the next assert checks.
        ForgotPasswordActivity forgot = openForgotPassword(signIn);
        assertEquals(USER, text(forgot, R.id.forgot_txt_account));

        EditText newPassword = (EditText) forgot.findViewById(R.id.forgot_edit_new_password);
        newPassword.setText("Newpass12");
        // Appending a space to a field holding "Newpass12" leaves it unchanged, so the reset
        // screen keeps spaces out of the new password.
        newPassword.getText().append(" ");
        assertEquals("Newpass12", newPassword.getText().toString());
        forgot.findViewById(R.id.forgot_btn_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the register screen's 60, this countdown already reads 59 after one idle. The
        // send button stays disabled while the countdown runs, so it can't ask for another code
        // yet.
        assertEquals("Resend in 59 s", text(forgot, R.id.forgot_txt_resend));
        assertFalse(forgot.findViewById(R.id.forgot_btn_send_code).isEnabled());

        type(forgot, R.id.forgot_edit_code, Cloud.get().userPools().lastCode(USER));
        forgot.findViewById(R.id.forgot_btn_submit).performClick();
        // On success the message appears and the reset screen finishes itself.
        assertEquals("Your password has been changed.", waitForMessage());
        assertTrue(forgot.isFinishing());

        // The dialog is closed before going back to the sign-in form. Signing in with "Newpass12"
        // is what proves the old PASSWORD was replaced.
        ShadowDialog.getLatestDialog().dismiss();
        type(signIn, R.id.login_edit_password, "Newpass12");
        signIn.findViewById(R.id.login_btn_sign_in).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(signIn).getComponent().getClassName());
    }

    @Test
    public void refusedSignUpsAndResetsSayWhy() {
        // An existing account, used below for the "already exists" refusal and for the reset.
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        MySignInActivity register = openRegister();
        // phone registration chosen in the dialog; the wrong code does not confirm the number
        register.findViewById(R.id.btn_next_page_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.moreSelect_txt_second).performClick();
        // The right button chooses phone registration, so the number then goes into the username
        // field.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_txt_btn_right).performClick();
        type(register, R.id.login_edit_username, "600111222");
        type(register, R.id.login_edit_password, PASSWORD);
        register.findViewById(R.id.login_txt_obtain_code).performClick();
        // Asking for a code adds the number to the pool before it is confirmed, so the test waits
        // for the account to exist, not for it to be confirmed.
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return Cloud.get().userPools().exists(POOL, "600111222");
            }
        });
        type(register, R.id.login_edit_verify_code, wrongCode("600111222"));
        register.findViewById(R.id.login_btn_register).performClick();
        Intent terms = shadowOf(register).getNextStartedActivity();
        // The terms screen is not built here; RESULT_OK is handed back directly, as if the terms
        // had been agreed to.
        shadowOf(register).receiveResult(terms, Activity.RESULT_OK, null);
        assertEquals("The account could not be confirmed. Wrong verification code.", waitForMessage());
        assertFalse(Cloud.get().userPools().isConfirmed(POOL, "600111222"));
        ShadowDialog.getLatestDialog().dismiss();

        // an e-mail address that already has an account
        type(register, R.id.login_edit_username, USER);
        register.findViewById(R.id.login_txt_obtain_code).performClick();
        assertEquals("An account with this name already exists.", waitForMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // a reset needs the account typed in, then the code sent to it
        MySignInActivity signIn = openSignIn();
        // With the username empty, the forgot-password link shows a message instead of opening the
        // reset screen.
        signIn.findViewById(R.id.login_txt_forgetPas).performClick();
        assertEquals("Enter your phone number or e-mail.", waitForMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(signIn, R.id.login_edit_username, USER);
        ForgotPasswordActivity forgot = openForgotPassword(signIn);
        type(forgot, R.id.forgot_edit_new_password, "Newpass12");
        forgot.findViewById(R.id.forgot_btn_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(forgot, R.id.forgot_edit_code, wrongCode(USER));
        forgot.findViewById(R.id.forgot_btn_submit).performClick();
        assertEquals("The password was not changed. Wrong verification code.", waitForMessage());
        // The error dialog's context wraps forgot, so the message appears over the reset screen.
        // That screen stays open for another try, and only the close link finishes it.
        assertSame(forgot, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertFalse(forgot.isFinishing());
        forgot.findViewById(R.id.forgot_txt_close).performClick();
        assertTrue(forgot.isFinishing());
    }

    /** The sign-in form's "create an account" link: the form again, in register mode. */
    private static MySignInActivity openRegister() {
        // Opens the sign-in form, follows its register link and builds a second MySignInActivity
        // from that intent, whose intent_register_boolean extra must be true. The register button
        // gets its listener only after work that runs later, so the helper waits for the listener
        // before it checks that the verify-code row is visible and returns.
        MySignInActivity signIn = openSignIn();
        signIn.findViewById(R.id.btn_next_page_txt).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("intent_register_boolean", false));
        final MySignInActivity register = Robolectric.buildActivity(MySignInActivity.class, next).setup().get();
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return register.findViewById(R.id.login_btn_register).hasOnClickListeners();
            }
        });
        assertEquals(View.VISIBLE, register.findViewById(R.id.login_ll_verify_code).getVisibility());
        return register;
    }

    /** A six-digit code other than the one the user pool sent. */
    private static String wrongCode(String user) {
        // Returns "000000" unless that is the code the pool sent, and then returns "111111". For
        // example, a sent code of "482913" gives "000000". A null lastCode also gives "000000",
        // since equals is called on the literal.
        return "000000".equals(Cloud.get().userPools().lastCode(user)) ? "111111" : "000000";
    }

    /**
     * Opens the reset screen the way the forgot-password link does. It asserts that the link
     * started ForgotPasswordActivity and builds the screen from that same intent, so extras such
     * as the typed account reach it. The form's username must be filled in first, or the link only
     * shows a message.
     */
    private static ForgotPasswordActivity openForgotPassword(MySignInActivity signIn) {
        signIn.findViewById(R.id.login_txt_forgetPas).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
    }
}
