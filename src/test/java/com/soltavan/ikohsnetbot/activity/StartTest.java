package com.soltavan.ikohsnetbot.activity;

import static com.soltavan.ikohsnetbot.start.AppStart.launch;
import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static com.soltavan.ikohsnetbot.start.AppStart.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.login.SelectPlaceActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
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
 * Start from the launcher: first run opens the place list; a saved session signs in by itself and reaches the home
 * screen with its three tabs; logout goes back to sign-in without the saved password.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        Cloud.reset();
        standIns = StandIns.start();
        // AppPrefs keeps one instance for the whole run: start each test with nothing saved
        saveSession("", "", "");
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    @Test
    public void firstRunOpensThePlaceListInLoginMode() {
        // With nothing saved, launch leads to the place list instead of sign-in.
        Intent next = launch();
        assertEquals(SelectPlaceActivity.class.getName(), next.getComponent().getClassName());
        // Both extras must be 0 here; the -1 default tells a missing extra from a 0 value.
        assertEquals(0, next.getIntExtra("intent_type", -1));
        assertEquals(0, next.getIntExtra("intent_boolean", -1));

        SelectPlaceActivity select = Robolectric.buildActivity(SelectPlaceActivity.class, next).setup().get();
        final ListView places = (ListView) select.findViewById(R.id.place_listView);
        // Places load asynchronously, so the test waits until the adapter has rows before checking
        // the layout.
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return places.getAdapter().getCount() > 0;
            }
        });
        // the title starts below the translucent status bar; a place's letter header comes above its name
        int[] xy = new int[2];
        select.titleView.getLocationOnScreen(xy);
        assertTrue(xy[1] > 0);
        // getView with a null convertView inflates a fresh row for the first place.
        ViewGroup row = (ViewGroup) places.getAdapter().getView(0, null, places);
        assertEquals(R.id.place_txt_title, row.getChildAt(0).getId());
    }

    @Test
    public void savedSessionSignsInAndShowsTheThreeTabs() {
        // The user and a thing owned by its identity exist before the session is saved, so sign-in
        // succeeds and the home screen has a robot to list.
        Cloud.get().userPools().addUser("eu-central-1_ikohs", USER, PASSWORD, null, true);
        Cloud.get().registerThing(Cloud.get().identityOf(USER), "hx-x506-0001", "X506", "eu-central-1", null);
        // Saving place, account and password is what makes launch choose automatic sign-in.
        saveSession("+34", USER, PASSWORD);

        Intent next = launch();
        assertEquals(MySignInActivity.class.getName(), next.getComponent().getClassName());
        // A value of 1 marks the automatic sign-in path; after logout the value is 2.
        assertEquals(1, next.getIntExtra("intent_relogin", 0));
        final Activity signIn = Robolectric.buildActivity(MySignInActivity.class, next).setup().get();
        // Runs until the sign-in activity starts its next activity and returns that intent.
        Intent home = waitForStart(signIn);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Idling the main looper runs work the activity posted during setup, such as building the
        // tabs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        // The labels are the default English string resources.
        assertEquals("Robots", ((TextView) main.findViewById(R.id.main_tab_robot)).getText().toString());
        assertEquals("Messages", ((TextView) main.findViewById(R.id.main_tab_news)).getText().toString());
        assertEquals("Me", ((TextView) main.findViewById(R.id.main_tab_mine)).getText().toString());
        final RecyclerView robots = (RecyclerView) main.findViewById(R.id.robot_rv);
        // the robot card, then the "add a robot" tile
        waitFor(new AppStart.Condition() {
            public boolean met() {
                return robots.getAdapter() != null && robots.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void logoutFromTheMineTabGoesBackToSignInWithoutTheSavedPassword() {
        // The session is saved, but MainActivity is built directly, without going through sign-in.
        saveSession("+34", USER, PASSWORD);
        // the Mine page asks for storage (avatar file) when it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the Mine tab, presses logout, then confirms with the dialog's second button.
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.setting_view_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.commDel_txt_select2).performClick();
        // The looper is idled after confirming so the posted logout work finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MySignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intent_relogin", 0));
        // Logout blanks the stored password while keeping place and account.
        assertEquals("", PlaceManager.getPassword());
        assertTrue(main.isFinishing());

        // the next start restores the place and account only
        Intent again = launch();
        // With a blank password the start screen leads to sign-in with value 2, not automatic
        // sign-in.
        assertEquals(MySignInActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("intent_relogin", 0));
    }
}
