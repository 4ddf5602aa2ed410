/*
 * Runs the launcher's sign-in screens under Robolectric against user pools held in Cloud. The
 * tests cover picking a place by letter index and then by search, signing in with a typed account
 * or with a multi-factor code, refused sign-ins and their messages, and signing out from settings.
 * Each test resets Cloud, saves an empty session and adds only the accounts it needs. Activities
 * Robolectric only records as started are built by hand from the recorded intent, and their
 * results are passed back with receiveResult. waitFor and waitForStart cover the asynchronous pool
 * calls.
 */
package com.soltavan.ikohsnetbot.mobile;

import static com.soltavan.ikohsnetbot.start.AppStart.launch;
import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static com.soltavan.ikohsnetbot.start.AppStart.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.login.SearchPlaceActivity;
import com.soltavan.ikohsnetbot.activity.login.SelectPlaceActivity;
import com.soltavan.ikohsnetbot.activity.mine.SettingActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
import com.soltavan.ikohsnetbot.mobile.userpools.MFAActivity;
import com.soltavan.ikohsnetbot.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PlaceManager;
import standin.StandIns;

/**
 * Sign-in jobs from the launcher against the user-pool stand-in: choose the place, sign in with a typed account
 * (also with a multi-factor code), the reasons a sign-in is refused, and sign-out from the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The same pool id GroupChatTest adds its user to.
     */
    static final String POOL = "eu-central-1_ikohs";
    static final String USER = "ana@example.com";
    static final String PASSWORD = "Secret123";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        Cloud.reset();
        standIns = StandIns.start();
        // Nothing saved, as on a first run; openSignIn and the logout test save their own session
        // over it.
        saveSession("", "", "");
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    @Test
    public void placePickedByLetterThenChangedBySearchIsShownOnSignIn() {
        // first run: the place list; touching "S" on the letter index scrolls to the first place under it
        SelectPlaceActivity select = Robolectric.buildActivity(SelectPlaceActivity.class, launch()).setup().get();
        final ListView list = (ListView) select.findViewById(R.id.place_listView);
        // The place list fills asynchronously; the index touch needs rows to scroll to.
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // Measures and lays out at 720 by 400, so the letter index has a height to divide.
        layOut(select, 400);
        View index = select.findViewById(R.id.place_view_letterIndexView);
        // The index is taken as 27 equal slots and 'S' is slot 18, so if the index were 270 pixels
        // tall, each slot is 10 and the touch lands at y=180.
        touch(index, MotionEvent.ACTION_DOWN, ('S' - 'A') * (index.getHeight() / 27));
        assertEquals("S", text(select, R.id.place_txt_letter));
        // Lifting the finger hides the big letter overlay.
        touch(index, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, select.findViewById(R.id.place_txt_letter).getVisibility());
        // Lays out again so the list's children reflect the scroll to S.
        layOut(select, 400);
        assertEquals("Singapore", text(list.getChildAt(0), R.id.place_name));
        list.getChildAt(0).performClick();
        // Picking a place opens sign-in with that place's name and number.
        MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("Singapore", text(signIn, R.id.login_txt_place_name));
        assertEquals("+65", text(signIn, R.id.login_txt_place_num));

        // the place row of sign-in: the typed text narrows the list, the pick opens sign-in with it
        signIn.findViewById(R.id.login_rl_choose_place).performClick();
        // The place row of sign-in reopens place selection.
        select = Robolectric.buildActivity(SelectPlaceActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.place_rl_search).performClick();
        Intent searchIntent = shadowOf(select).getNextStartedActivity();
        SearchPlaceActivity search = Robolectric.buildActivity(SearchPlaceActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.place_edit_search)).setText("spa");
        ListView found = (ListView) search.findViewById(R.id.place_search_lv);
        // Typing "spa" leaves a single match, which is picked next.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // Passes the search result to the selection screen, which then opens a new sign-in.
        shadowOf(select).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The old sign-in closes, so only the sign-in with the new place stays.
        assertTrue(signIn.isFinishing());
        MySignInActivity changed = Robolectric.buildActivity(MySignInActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("Spain", text(changed, R.id.login_txt_place_name));
        assertEquals("+34", text(changed, R.id.login_txt_place_num));

        // "Create an account" keeps the place chosen
        changed.findViewById(R.id.btn_next_page_txt).performClick();
        // "Create an account" opens another MySignInActivity, which must keep Spain.
        MySignInActivity register = Robolectric.buildActivity(MySignInActivity.class,
                shadowOf(changed).getNextStartedActivity()).setup().get();
        assertEquals("Spain", text(register, R.id.login_txt_place_name));
        assertEquals("+34", text(register, R.id.login_txt_place_num));
    }

    @Test
    public void typedAccountAndPasswordSignInToTheHomeScreen() {
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        MySignInActivity signIn = openSignIn();
        // Typed with capitals, yet the saved login name is USER, so the account name is matched
        // and saved in lower case.
        type(signIn, R.id.login_edit_username, "Ana@Example.com");
        type(signIn, R.id.login_edit_password, PASSWORD);
        signIn.findViewById(R.id.login_btn_sign_in).performClick();

        assertEquals(MainActivity.class.getName(), waitForStart(signIn).getComponent().getClassName());
        // saved for the automatic sign-in at the next start
        assertEquals(USER, PlaceManager.getLoginName());
        assertEquals(PASSWORD, PlaceManager.getPassword());
        // The number comes from the session openSignIn saved.
        assertEquals("+34", PlaceManager.getPlaceNum());
    }

    @Test
    public void multiFactorCodeIsAskedOnItsOwnScreen() {
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        // With multi-factor on, the right password alone does not reach home.
        Cloud.get().userPools().setMfa(POOL, USER, true);
        MySignInActivity signIn = openSignIn();
        type(signIn, R.id.login_edit_username, USER);
        type(signIn, R.id.login_edit_password, PASSWORD);
        signIn.findViewById(R.id.login_btn_sign_in).performClick();

        Intent asked = waitForStart(signIn);
        assertEquals(MFAActivity.class.getName(), asked.getComponent().getClassName());
        MFAActivity mfa = Robolectric.buildActivity(MFAActivity.class, asked).setup().get();
        // lastCode gives the code the pool issued for this sign-in.
        type(mfa, R.id.mfa_edit_code, Cloud.get().userPools().lastCode(USER));
        mfa.findViewById(R.id.mfa_btn_verify).performClick();
        // The code screen's result goes back to sign-in, which then opens home.
        shadowOf(signIn).receiveResult(asked, shadowOf(mfa).getResultCode(), shadowOf(mfa).getResultIntent());

        assertEquals(MainActivity.class.getName(), waitForStart(signIn).getComponent().getClassName());
    }

    @Test
    public void refusedSignInsSayWhy() {
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        // false adds an account whose sign-up was never confirmed.
        Cloud.get().userPools().addUser(POOL, "new@example.com", PASSWORD, null, false);
        MySignInActivity signIn = openSignIn();

        // Each case is typed over the same form, and its dialog is dismissed before the next case.
        assertSignInRefused(signIn, "", PASSWORD, "Enter your phone number or e-mail.");
        assertSignInRefused(signIn, USER, "short", "The password needs at least 8 characters.");
        assertSignInRefused(signIn, "bob@example.com", PASSWORD, "Sign-in failed. This account does not exist.");
        assertSignInRefused(signIn, USER, "Wrong1234", "Sign-in failed. Incorrect account or password.");
        // an account whose sign-up was never confirmed cannot sign in either
        assertSignInRefused(signIn, "new@example.com", PASSWORD, "Sign-in failed. This account does not exist.");
        // None of the refused attempts started another screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void logoutOnTheSettingsPageGoesBackToSignIn() {
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        saveSession("+34", USER, PASSWORD);
        MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class, launch()).setup().get();
        // Granted before MainActivity is built, so the home screen starts with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The saved session signs in on its own, so the next started intent is the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(signIn)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.main_img_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.setting_view_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MySignInActivity.class.getName(), next.getComponent().getClassName());
        // The test expects the relogin extra to be 2.
        assertEquals(2, next.getIntExtra("intent_relogin", 0));
        // Logging out clears the saved password but keeps the account name, which the new form
        // shows.
        assertEquals("", PlaceManager.getPassword());
        MySignInActivity again = Robolectric.buildActivity(MySignInActivity.class, next).setup().get();
        assertEquals(USER, text(again, R.id.login_edit_username));
        assertEquals("", text(again, R.id.login_edit_password));
    }

    /** Launcher with Spain saved from an earlier sign-in: the sign-in form, once its buttons are bound. */
    static MySignInActivity openSignIn() {
        // Place saved with empty account and password, so no automatic sign-in runs and the form
        // stays open.
        saveSession("+34", "", "");
        final MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class, launch()).setup().get();
        waitFor(new AppStart.Condition() {
            public boolean met() {
                // Clicking before the listener is set would do nothing, and every test would time
                // out.
                return signIn.findViewById(R.id.login_btn_sign_in).hasOnClickListeners();
            }
        });
        return signIn;
    }

    private static void assertSignInRefused(Activity signIn, String user, String password, String why) {
        type(signIn, R.id.login_edit_username, user);
        type(signIn, R.id.login_edit_password, password);
        signIn.findViewById(R.id.login_btn_sign_in).performClick();
        assertEquals(why, waitForMessage());
        // Dismissing matters: waitForMessage skips dialogs that are not showing, so the next case
        // cannot read this message again.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The text of the message dialog on screen, once one shows. */
    static String waitForMessage() {
        // A one-element array carries the text out of the anonymous Condition.
        final String[] message = new String[1];
        waitFor(new AppStart.Condition() {
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a showing dialog with a message view counts; a null latest dialog or a
                // dismissed one keeps waiting.
                TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.custom_txt_msg);
                message[0] = text == null ? null : text.getText().toString();
                return message[0] != null;
            }
        });
        return message[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content layout are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void layOut(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force the given size whatever the layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, height);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touches the middle of the view's width at the given height, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }
}
