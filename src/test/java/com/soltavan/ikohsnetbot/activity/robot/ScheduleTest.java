/*
 * Drives the robot schedule screens under Robolectric against the Cloud and StandIns classes. Each
 * test opens DeviceBespokeActivity for the first robot of the signed-in account, then works the
 * add/edit screen or the list rows. It checks both the widgets and what the cloud's schedule
 * functions return, so the phone-zone view and the stored UTC values can be compared. Some
 * schedules are seeded straight through Cloud's lambda calls, as another phone would add them.
 * Setup forces the default time zone and clears the shared robot list; teardown restores the zone.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import static com.soltavan.ikohsnetbot.start.AppStart.drag;
import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.signInToHome;
import static com.soltavan.ikohsnetbot.start.AppStart.text;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.amazonaws.standin.Cloud;
import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;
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

import java.util.TimeZone;

import app.robot.RobotManager;
import standin.StandIns;

/**
 * Schedules of a robot, from the signed-in home screen: add one and see it listed, switch it off,
 * delete it by swipe; then the rules they rest on: the cloud keeps times and weekdays in UTC and
 * the list shows them in the phone's zone (here Tokyo, UTC+9, no daylight saving).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Pool, account and thing used to build the cloud user and its robot in setup; cloudRequest
     * reads USER and THING to address every schedule call.
     */
    private static final String POOL = "eu-central-1_ikohs";
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    private static final String THING = "hx-x506-0001";
    private StandIns standIns;
    /**
     * Default zone found before the test, kept so stopStandIns can restore it; TimeZone's default
     * is JVM-wide, so leaving Tokyo set would shift times in every later test class.
     */
    private TimeZone zone;

    @Before
    public void startStandIns() throws Exception {
        zone = TimeZone.getDefault();
        // Set before any activity starts, so every conversion the screens make uses UTC+9; all
        // expected hours below assume that offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Reset before start so no user, thing or schedule from an earlier test is left in the
        // cloud.
        Cloud.reset();
        standIns = StandIns.start();
        // The user must exist first: registerThing attaches the robot to that user's identity, and
        // saveSession then lets signInToHome skip the login form.
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        Cloud.get().registerThing(Cloud.get().identityOf(USER), THING, "X506", "eu-central-1", null);
        saveSession("+34", USER, PASSWORD);
        // the robot list lives for the whole run: start without robots of an earlier test
        RobotManager.getInstance().getRobots().clear();
    }

    @After
    public void stopStandIns() {
        // Stopped before the zone is restored; the two steps do not depend on each other.
        standIns.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void addedScheduleIsListedWithItsTimeAndDays() {
        DeviceBespokeActivity list = openSchedules();
        // With no schedule stored, the list's first load ends on the empty view rather than rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.errorRobot_group).getVisibility());
        assertEquals("No schedules yet", text(list, R.id.errorRobot_txt_hint));

        list.findViewById(R.id.title_right_ll).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceBespokeAddActivity.class.getName(), addIntent.getComponent().getClassName());
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        assertEquals("Every day", text(add, R.id.bespoke_txt_repeatTime));
        // Save stays disabled until a time has been picked on the wheels.
        assertTrue(!add.findViewById(R.id.title_right_ll).isEnabled());
        pickTime(add, 7, 45);
        assertEquals("07:45", text(add, R.id.bespoke_txt_openTime));
        save(add);
        // The add screen sets RESULT_OK before it finishes; the list only reloads when that result
        // comes back to it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Tokyo 07:45 every day is 22:45 UTC every day
        JsonObject stored = cloudSchedules().get(0).getAsJsonObject();
        assertEquals(22, stored.get("Auto_Hour").getAsInt());
        assertEquals(45, stored.get("Auto_Minute").getAsInt());
        // 07:45 minus nine hours crosses midnight into the previous day, but every day stays every
        // day, so the flag is still 127 (one bit per weekday, Sunday lowest: 1 Sunday, 2 Monday,
        // 127 all seven).
        assertEquals("127", stored.get("Repeat_Flag").getAsString());

        // Hands the add screen's OK back to the list, as Android does on return; without it the
        // list would not load again and no row would appear.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        View row = waitForRows(list, 1).getChildAt(0);
        assertEquals("07:45", text(row, R.id.bespoke_txt_time));
        assertEquals("On", text(row, R.id.bespoke_txt_type));
        assertEquals("Every day", text(row, R.id.bespoke_txt_day));
        // A new schedule starts switched on, matching Auto_OnOff "on".
        assertTrue(((QwSwitchBtn) row.findViewById(R.id.bespoke_btn_state)).isChecked());
    }

    @Test
    public void switchingARowOffKeepsItsTimeInTheCloud() {
        // Seeded in UTC: 22:45 every day, which the list shows as 07:45.
        seedSchedule(22, 45, "127", "AutoClean");
        DeviceBespokeActivity list = openSchedules();
        QwSwitchBtn switchButton = (QwSwitchBtn) waitForRows(list, 1).getChildAt(0).findViewById(R.id.bespoke_btn_state);
        // Sends a real down/up pair rather than performClick, so the switch handles it as a touch.
        tap(switchButton);
        // The switch's update reaches the cloud asynchronously, so the test polls the stored row
        // until it reads "off".
        waitFor(50, new Condition() {
            public boolean met() {
                return "off".equals(cloudSchedules().get(0).getAsJsonObject().get("Auto_OnOff").getAsString());
            }
        });
        JsonObject stored = cloudSchedules().get(0).getAsJsonObject();
        // Switching off must send back the stored hour 22 and flag 127 as they are; converting
        // them by nine hours a second time would store 13 and fail here.
        assertEquals(22, stored.get("Auto_Hour").getAsInt());
        assertEquals("127", stored.get("Repeat_Flag").getAsString());
    }

    @Test
    public void anEditedStopScheduleStillStopsTheRobot() {
        seedSchedule(22, 45, "127", "Standby");
        DeviceBespokeActivity list = openSchedules();
        ListView rows = waitForRows(list, 1);
        View row = rows.getChildAt(0);
        // Tapping a row starts the same add screen, this time carrying the schedule to edit.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        DeviceBespokeAddActivity edit = Robolectric.buildActivity(DeviceBespokeAddActivity.class, editIntent).setup().get();
        pickTime(edit, 8, 0);
        save(edit);
        JsonObject desired = cloudSchedules().get(0).getAsJsonObject().getAsJsonObject("Thing_Shadow")
                .getAsJsonObject("state").getAsJsonObject("desired");
        // Only the time was changed, so the desired working_status seeded as Standby must survive
        // the edit.
        assertEquals("Standby", desired.get("working_status").getAsString());
    }

    @Test
    public void swipedRowIsDeleted() {
        seedSchedule(22, 45, "127", "AutoClean");
        DeviceBespokeActivity list = openSchedules();
        ListView rows = waitForRows(list, 1);
        View row = rows.getChildAt(0);
        // Vertical middle of the first row, where both drags happen.
        int y = row.getTop() + row.getHeight() / 2;
        int right = rows.getWidth() - 10;
        // Going by the coordinates, a press near the right edge moved left 150 and then 250
        // pixels, which opens the row's swipe menu.
        drag(rows, y, right, right - 150, right - 250);
        // A press with no movement at right - 20, inside the menu just opened, which is the delete
        // tap.
        drag(rows, y, right - 20, right - 20);
        waitForRows(list, 0);
        // Deletion reaches the cloud, the toast says so, and the empty view comes back.
        assertEquals(0, cloudSchedules().size());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.errorRobot_group).getVisibility());
    }

    @Test
    public void timeAndDaysAreStoredInUtcAndListedInThePhoneZone() {
        // Monday 03:30 in Tokyo is Sunday 18:30 UTC: the weekday moves back with the time
        DeviceBespokeActivity list = openSchedules();
        list.findViewById(R.id.title_right_ll).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        pickTime(add, 3, 30);
        // Opens the repeat options dialog; the custom days choice then opens a second dialog.
        add.findViewById(R.id.bespoke_rl_repeat).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        ListView options = (ListView) repeat.findViewById(R.id.bespoke_listView);
        options.getAdapter().getView(4, null, options).performClick(); // custom days
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = (ListView) days.findViewById(R.id.bespoke_listView);
        // The screen starts at every day, so all seven rows are on; tapping each row but Monday
        // turns those six off.
        for (int i = 0; i < 7; i++) {
            if (i != 1) { // rows are Sunday first; keep Monday only
                dayList.getAdapter().getView(i, null, dayList).performClick();
            }
        }
        // Confirms the days; the screen's repeat text then reads Mon.
        days.findViewById(R.id.bespoke_ok).performClick();
        assertEquals("Mon", text(add, R.id.bespoke_txt_repeatTime));
        save(add);
        JsonObject stored = cloudSchedules().get(0).getAsJsonObject();
        // 03:30 minus nine hours is 18:30 the day before, so Monday becomes Sunday and the flag is
        // 1, not 2.
        assertEquals(18, stored.get("Auto_Hour").getAsInt());
        assertEquals(30, stored.get("Auto_Minute").getAsInt());
        assertEquals("1", stored.get("Repeat_Flag").getAsString()); // Sunday

        // and a stored Monday 23:00 UTC shows as Tuesday 08:00 in Tokyo
        seedSchedule(23, 0, "2", "AutoClean");
        // One OK result reloads the list with both schedules, the one added here and the one just
        // seeded.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        ListView rows = waitForRows(list, 2);
        // Row 0 is the schedule made on this phone, shown back in Tokyo time as Monday 03:30.
        assertEquals("03:30", text(rows.getChildAt(0), R.id.bespoke_txt_time));
        assertEquals("Mon", text(rows.getChildAt(0), R.id.bespoke_txt_day));
        // 23:00 UTC plus nine hours is 08:00 the next day, so the seeded Monday (flag 2) shows as
        // Tuesday.
        assertEquals("08:00", text(rows.getChildAt(1), R.id.bespoke_txt_time));
        assertEquals("Tue", text(rows.getChildAt(1), R.id.bespoke_txt_day));
    }

    // ---- helpers ----

    /** Signs in from the launcher, then opens the first robot's schedules as its detail page does. */
    private static DeviceBespokeActivity openSchedules() {
        // Uses the session saved in setup, so no credentials are typed.
        signInToHome();
        // The robot's entry is usable only once its room id has been read; the schedule screen
        // gets the whole RobotInfo as a parcel.
        waitFor(50, new Condition() {
            public boolean met() {
                return !RobotManager.getInstance().getRobots().isEmpty()
                        && RobotManager.getInstance().getRobots().get(0).getRoom_id() != null;
            }
        });
        RobotInfo robot = RobotManager.getInstance().getRobots().get(0);
        Bundle bundle = new Bundle();
        // "intent_bean" is the key the schedule screen reads its robot from.
        bundle.putParcelable("intent_bean", robot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBespokeActivity.class).putExtras(bundle);
        final DeviceBespokeActivity list = Robolectric.buildActivity(DeviceBespokeActivity.class, intent).setup().get();
        // The first load has finished once either the empty view or at least one row shows.
        waitFor(50, new Condition() {
            public boolean met() {
                return list.findViewById(R.id.errorRobot_group).getVisibility() == View.VISIBLE
                        || list.adapter.getCount() > 0;
            }
        });
        return list;
    }

    /** Taps the time row and picks hour:minute on the wheels. */
    private static void pickTime(DeviceBespokeAddActivity add, int hour, int minute) {
        // Opens the time picker dialog; the wheels' item index is taken as the value, so index 7
        // shows as hour 07.
        add.findViewById(R.id.bespoke_rl_open).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.bespoke_wheel_HH)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.bespoke_wheel_mm)).setCurrentItem(minute);
        // Confirming copies the wheels' time onto the add screen's time row.
        picker.findViewById(R.id.bespoke_ok).performClick();
    }

    /** Taps save on the add/edit screen and waits for it to close. */
    private static void save(final DeviceBespokeAddActivity screen) {
        // The save button is the title bar's right item, the same one that opens the add screen on
        // the list.
        screen.findViewById(R.id.title_right_ll).performClick();
        // The screen finishes only after the save has gone through, so this wait is also the wait
        // for the cloud write.
        waitFor(50, new Condition() {
            public boolean met() {
                return screen.isFinishing();
            }
        });
    }

    /** A schedule made in the cloud (as another phone would), in UTC. */
    private static void seedSchedule(int hour, int minute, String repeatFlag, String workingStatus) {
        // Same identity and thing as the app uses, so the app's list loads this schedule too.
        JsonObject request = cloudRequest();
        request.addProperty("Auto_Hour", hour);
        request.addProperty("Auto_Minute", minute);
        request.addProperty("Auto_OnOff", "on");
        request.addProperty("Repeat_Flag", repeatFlag);
        request.addProperty("Repeat_Times", 2);
        // Desired shadow state the schedule is to apply; anEditedStopScheduleStillStopsTheRobot
        // reads it back.
        request.add("Thing_Shadow", JsonParser.parseString("{\"state\":{\"desired\":{\"working_status\":\"" + workingStatus + "\"}}}"));
        Cloud.get().lambda().invoke("eu-central-1", "Ikohs_User_Add_Auto_By_Thing", request.toString());
    }

    private static JsonArray cloudSchedules() {
        String answer = Cloud.get().lambda().invoke("eu-central-1", "Ikohs_User_Query_Auto_By_Thing", cloudRequest().toString());
        // The "Auto" array of the answer; callers read element 0, so at least one schedule must be
        // stored or Gson's get throws.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("Auto");
    }

    private static JsonObject cloudRequest() {
        JsonObject request = new JsonObject();
        // Both the add and the query function need the user's identity and the thing name.
        request.addProperty("Identity_Id", Cloud.get().identityOf(USER));
        request.addProperty("Thing_Name", THING);
        return request;
    }

    /** The schedule list once it shows count rows (laid out). */
    private static ListView waitForRows(final DeviceBespokeActivity list, final int count) {
        // The pull-to-refresh wrapper holds the real ListView the rows live in.
        final ListView rows = ((PullToRefreshSwipeMenuListView) list.findViewById(R.id.bespoke_listView)).getRefreshableView();
        waitFor(50, new Condition() {
            public boolean met() {
                // Both counts are needed: the adapter can hold the rows before layout has made the
                // child views that getChildAt returns.
                return list.adapter.getCount() == count && rows.getChildCount() == count;
            }
        });
        return rows;
    }

    private static void tap(View view) {
        // Drawn once before the touches; Bitmap.createBitmap throws on a zero width or height, so
        // the view must already be laid out, as waitForRows ensures.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Down and up at the centre, 50 ms apart and without movement, so the view reads them as a
        // tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
