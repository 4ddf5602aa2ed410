/*
 * Drives the Messages tab from start to finish under Robolectric. Each test posts cloud messages
 * for one registered device with postThingMessage, signs in with the AppStart helpers and opens
 * the tab. It then polls until the list has laid out the expected number of rows, counting day
 * headers as rows. Deletions are checked on screen and also by querying the cloud message function
 * until it returns the expected count. The notification test changes static switches and restores
 * them in finally.
 */
package com.soltavan.ikohsnetbot.fragment;

import static com.soltavan.ikohsnetbot.start.AppStart.drag;
import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.signInToHome;
import static com.soltavan.ikohsnetbot.start.AppStart.text;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amazonaws.standin.Cloud;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.SplashActivity;
import com.soltavan.ikohsnetbot.activity.mine.FindReasonActivity;
import com.soltavan.ikohsnetbot.activity.mine.SettingActivity;
import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;
import com.soltavan.ikohsnetbot.view.pullview.PullToRefreshSwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.robot.RobotManager;
import app.util.DateUtils;
import app.util.NotificationHelper;
import standin.StandIns;

/**
 * The Messages tab: what the robot's cloud files shows grouped by day, newest first; delete one by
 * swipe, a day from its header, all from settings; act on a malfunction (its causes and fixes);
 * then the status-bar notification rules (settings switches, tap opens the app, the call sound).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The user and password are created in this pool and also saved as the session, so
     * signInToHome can log in without typing.
     */
    private static final String POOL = "eu-central-1_ikohs";
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    /**
     * Every message is posted under this device id, which is registered to the user's identity so
     * the user's message query returns those messages.
     */
    private static final String THING = "hx-x506-0001";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // Reset first so messages left by an earlier test cannot change row counts such as
        // openMessages(2).
        Cloud.reset();
        standIns = StandIns.start();
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        Cloud.get().registerThing(Cloud.get().identityOf(USER), THING, "X506", "eu-central-1", null);
        saveSession("+34", USER, PASSWORD);
        // RobotManager is a singleton that outlives each test, so robots cached by an earlier
        // sign-in are dropped here.
        RobotManager.getInstance().getRobots().clear();
    }

    @After
    public void stopStandIns() {
        // Stopped after every test so the next setup starts StandIns again from nothing.
        standIns.stop();
    }

    @Test
    public void robotErrorFromTheCloudShowsUnderToday() {
        // One error from today gives two rows, the Today header and the message, which is why the
        // count is 2.
        postError("LeftWheelWinded", now());
        ListView list = openMessages(2);
        View header = list.getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.news_rl_title).getVisibility());
        assertEquals("Today", text(header, R.id.news_txt_title));
        View row = list.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.news_rl_title).getVisibility());
        // The error word LeftWheelWinded is shown as a generic robot error with code 60002. The
        // next test asserts the same code.
        assertEquals("Robot error (60002)", text(row, R.id.news_txt_msg));
        assertFalse(text(row, R.id.news_txt_name).isEmpty());
        assertEquals(View.VISIBLE, row.findViewById(R.id.news_img_detail).getVisibility());
    }

    @Test
    public void messagesAreGroupedByDayNewestFirst() {
        // This is local midnight a day before today's midnight, in seconds. Adding 9 and 20 hours
        // gives 09:00 and 20:00 on yesterday, whatever time the test runs.
        long yesterday = startOfToday() - 24 * 3600;
        postError("LeftWheelWinded", yesterday + 9 * 3600);
        postError("RightWheelWinded", now());
        postError("SideBrushWinded", yesterday + 20 * 3600);
        // Three messages over two days make 2 headers plus 3 messages, so 5 rows. Rows are sorted
        // newest first, so the posting order is not kept.
        ListView list = openMessages(5);
        // The row helper is used because the later rows may not be laid out on screen.
        assertEquals("Today", text(row(list, 0), R.id.news_txt_title));
        assertEquals("Robot error (60003)", text(row(list, 1), R.id.news_txt_msg));
        // The header for an older day is DateUtils.formatDate of a time in milliseconds, hence the
        // times 1000.
        assertEquals(DateUtils.formatDate(yesterday * 1000), text(row(list, 2), R.id.news_txt_title));
        assertEquals("20:00", text(row(list, 3), R.id.news_txt_time));
        assertEquals("09:00", text(row(list, 4), R.id.news_txt_time));
        assertEquals("Robot error (60002)", text(row(list, 4), R.id.news_txt_msg));
    }

    @Test
    public void swipeDeletesOneMessageAndTheHeaderDeletesItsDay() {
        long yesterday = startOfToday() - 24 * 3600;
        postError("LeftWheelWinded", now());
        postError("RightWheelWinded", yesterday + 9 * 3600);
        postError("SideBrushWinded", yesterday + 10 * 3600);
        ListView list = openMessages(5);

        // the only message of today goes, and its header with it
        View row = list.getChildAt(1);
        // y is the vertical middle of today's message row, and right is 10 px inside the list's
        // right edge.
        int y = row.getTop() + row.getHeight() / 2;
        int right = list.getWidth() - 10;
        // The first drag swipes the row 250 px to the left to show its swipe menu. The second
        // gives one x position only, so it stays in place and acts as a tap where that menu now
        // sits.
        drag(list, y, right, right - 150, right - 250);
        drag(list, y, right - 20, right - 20);
        // 5 rows become 3 because the Today header leaves with its only message.
        list = waitForRows(list, 3);
        assertEquals(DateUtils.formatDate(yesterday * 1000), text(list.getChildAt(0), R.id.news_txt_title));
        // Confirms the delete reached the cloud and did not only change the adapter.
        waitForCloudMessages(2);

        // Row 0 is now yesterday's header. Its delete icon removes both of that day's messages at
        // once.
        list.getChildAt(0).findViewById(R.id.news_img_title_del).performClick();
        list = waitForRows(list, 0);
        waitForCloudMessages(0);
        // The empty-state hint sits on the page, two parents above the inner ListView.
        View page = (View) list.getParent().getParent();
        assertEquals("No messages yet", text(page, R.id.errorRobot_txt_hint));
    }

    @Test
    public void handIconOfAMalfunctionOpensItsCausesAndFixes() {
        postError("LeftWheelWinded", now());
        ListView list = openMessages(2);
        // Index 1 is the message row, because index 0 is its day header.
        list.getChildAt(1).findViewById(R.id.news_img_detail).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Find the cause", text(popup.getContentView(), R.id.news_ppw_txt1));
        assertEquals("Clear error", text(popup.getContentView(), R.id.news_ppw_txt2));
        popup.getContentView().findViewById(R.id.news_ppw_rl_item1).performClick();
        // Picking an item dismisses the popup before the next screen opens.
        assertFalse(popup.isShowing());

        // Robolectric records the start instead of launching it, so the test builds
        // FindReasonActivity itself from the recorded intent, which carries the error.
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(FindReasonActivity.class.getName(), next.getComponent().getClassName());
        FindReasonActivity reasons = Robolectric.buildActivity(FindReasonActivity.class, next).setup().get();
        assertEquals("Robot error (60002)", text(reasons.getWindow().getDecorView(), R.id.reason_txt_error));
        ListView causes = (ListView) reasons.findViewById(R.id.reason_lv_reason);
        // This error has exactly two listed causes.
        assertEquals(2, causes.getAdapter().getCount());
        assertEquals("1. The left wheel is off the floor.",
                text(causes.getAdapter().getView(0, null, causes), R.id.reason_txt_item));
        ListView fixes = (ListView) reasons.findViewById(R.id.reason_lv_solve);
        assertEquals("Put the robot on flat floor and clean the left wheel.",
                text(fixes.getAdapter().getView(0, null, fixes), R.id.reason_txt_item));
        assertEquals(View.VISIBLE, reasons.findViewById(R.id.reason_view_note).getVisibility());
    }

    @Test
    public void switchMessageShowsEachChannelOnItsOwnLine() {
        // The channel states are nested in a map under Current_Status, and each value is on or
        // off.
        Map<String, Object> status = new HashMap<>();
        status.put("channel_1_working_status", "on");
        status.put("channel_2_working_status", "off");
        status.put("channel_3_working_status", "on");
        Map<String, Object> fields = new HashMap<>();
        fields.put("Current_Status", status);
        Cloud.get().postThingMessage(THING, "switch_status_change", fields);
        View row = openMessages(2).getChildAt(1);
        assertEquals("Channel 1: On", text(row, R.id.news_txt_msg));
        // An off channel is shown as Close.
        assertEquals("Channel 2: Close", text(row, R.id.news_txt_msg_2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.news_txt_msg_2).getVisibility());
        assertEquals("Channel 3: On", text(row, R.id.news_txt_msg_3));
        // The fourth line stays hidden because the message has only three channels.
        assertEquals(View.GONE, row.findViewById(R.id.news_txt_msg_4).getVisibility());
    }

    @Test
    public void clearHistoryInSettingsDeletesEveryMessage() {
        postError("LeftWheelWinded", now());
        postError("RightWheelWinded", now());
        // The test goes straight to home and not to the Messages tab, because clearing starts from
        // the settings page.
        MainActivity main = signInToHome().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.main_img_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();

        settings.findViewById(R.id.setting_rl_history).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // select2 is the confirming choice in the delete dialog.
        confirm.findViewById(R.id.commDel_txt_select2).performClick();
        waitForCloudMessages(0);
        // The delete runs asynchronously, so the test waits until the Deleted toast appears.
        waitFor(50, new Condition() {
            public boolean met() {
                return "Deleted".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // nothing left: the page says so instead of deleting
        settings.findViewById(R.id.setting_rl_history).performClick();
        // With no messages left, the page shows its own bottom toast view instead of clearing
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.commDel_txt_select2).performClick();
        final View toast = settings.findViewById(R.id.setting_toast_view);
        waitFor(50, new Condition() {
            public boolean met() {
                return toast.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("There are no messages to clear", text(toast, R.id.bottom_toast_tv));
    }

    @Test
    public void notificationsFollowTheSettingsOpenTheAppAndRingForCalls() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The switches are static and shared by every test in the process, so their old values are
        // kept here and put back in finally.
        boolean accept = IntentKeys.NOTIFY_ACCEPT;
        boolean sound = IntentKeys.NOTIFY_SOUND;
        try {
            // With acceptance off, nothing is posted even though the helper itself is enabled.
            IntentKeys.NOTIFY_ACCEPT = false;
            // enabled is forced on here and reset to null in finally.
            NotificationHelper.enabled = true;
            NotificationHelper.notifyIfEnabled("upgrade", "The upgrade is still running");
            assertEquals(0, shadowOf(manager).size());

            IntentKeys.NOTIFY_ACCEPT = true;
            IntentKeys.NOTIFY_SOUND = true;
            NotificationHelper.notifyIfEnabled("upgrade", "The upgrade is still running");
            assertEquals(1, shadowOf(manager).size());
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("The upgrade is still running", shadowOf(shown).getContentText().toString());
            assertEquals("Ikohs NetBot", shadowOf(shown).getContentTitle().toString());
            // A tap opens SplashActivity, so the app starts through its normal launch path.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

            // a call rings with the app's own sound, named by its fixed resource id
            NotificationHelper.notifySignaling("Robby", true);
            Notification call = shadowOf(manager).getNotification(NotificationHelper.SIGNALING_ID);
            // The sound URI is built from the package name and a fixed resource id. The next two
            // asserts check that this id is the raw resource notify_call.
            assertEquals("android.resource://" + app.getPackageName() + "/2131623946", call.sound.toString());
            assertEquals("notify_call", app.getResources().getResourceEntryName(2131623946));
            assertEquals("raw", app.getResources().getResourceTypeName(2131623946));
        } finally {
            IntentKeys.NOTIFY_ACCEPT = accept;
            IntentKeys.NOTIFY_SOUND = sound;
            NotificationHelper.enabled = null;
        }
    }

    // ---- helpers ----

    private static long now() {
        // Seconds, the unit Message_Time is posted in.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Today's local midnight, in seconds like now().
     */
    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** The robot reports an error (error_info word) at a time in seconds. */
    private static void postError(String errorInfo, long time) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("Error_Info", errorInfo);
        fields.put("Message_Time", time);
        // Error messages are posted as type device_error, with the error word and the time in
        // seconds.
        Cloud.get().postThingMessage(THING, "device_error", fields);
    }

    /**
     * Polls the user's message query with their identity id and counts the entries in the Message
     * array until it equals count.
     */
    private static void waitForCloudMessages(final int count) {
        waitFor(50, new Condition() {
            public boolean met() {
                JsonObject request = new JsonObject();
                request.addProperty("Identity_Id", Cloud.get().identityOf(USER));
                String answer = Cloud.get().lambda().invoke("eu-central-1", "Ikohs_User_Query_Thing_Message", request.toString());
                JsonArray messages = JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("Message");
                return messages.size() == count;
            }
        });
    }

    /** Signs in from the launcher, opens the Messages tab and waits for count rows (headers included). */
    private static ListView openMessages(int count) {
        MainActivity main = signInToHome().get();
        main.findViewById(R.id.main_tab_news).performClick();
        // The pull-to-refresh view wraps the ListView, and the rows live in its inner refreshable
        // view.
        ListView list = ((PullToRefreshSwipeMenuListView) main.findViewById(R.id.news_listView)).getRefreshableView();
        return waitForRows(list, count);
    }

    /**
     * Waits until the adapter has count items and layout is finished. Only rows on screen become
     * children, so for zero the list must have no children, and otherwise it needs at least one.
     */
    private static ListView waitForRows(final ListView list, final int count) {
        waitFor(50, new Condition() {
            public boolean met() {
                // laid out for the new rows (those on screen)
                return list.getAdapter() != null && list.getAdapter().getCount() == count && !list.isLayoutRequested()
                        && (count == 0 ? list.getChildCount() == 0 : list.getChildCount() > 0);
            }
        });
        return list;
    }

    /** Row i of the list: the laid-out one when on screen, else as the adapter makes it. */
    private static View row(ListView list, int i) {
        // Child index i matches position i only while the list is at its top, as it stays in these
        // tests. Rows further down are built by the adapter.
        return i <= list.getLastVisiblePosition() ? list.getChildAt(i) : list.getAdapter().getView(i, null, list);
    }
}
