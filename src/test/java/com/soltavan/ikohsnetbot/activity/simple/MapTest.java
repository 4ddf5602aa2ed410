/*
 * Checks the robot's map on the control screen under Robolectric, with a RobotStandIn whose tick
 * calls make it clean. Tests start cleaning from the screen or by writing the shadow directly,
 * advance the robot a set number of ticks, then check the area text and the FloorPlan the
 * WholeMapView holds. One test listens on the cloud's MQTT notify topic to see the screen ask for
 * the map; another drives the map's edit modes with measured layout and raw touch events. Opening
 * the screen reuses RobotTest's sign-in and open helpers.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.text;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudMqtt;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;
import com.yg.mapfactory.view.WholeMapView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.map.FloorPlan;
import app.robot.RobotManager;
import app.util.AppPrefs;
import standin.StandIns;
import standin.robot.RobotStandIn;

/**
 * The robot's map on its control screen, against the robot stand-in: live frames while it cleans,
 * the map the screen asks for when it comes to the front, and walls and no-go zones drawn on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Account, pool and robot used to build the cloud state in setup.
     */
    private static final String POOL = "eu-central-1_ikohs";
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    private static final String THING = "ikohs-s15-0001";
    private StandIns standIns;
    private RobotStandIn robot;

    @Before
    public void startStandIns() throws Exception {
        Cloud.reset();
        standIns = StandIns.start();
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        // A robot of sub-type S15 that the tests advance with tick and read back with state.
        robot = standIns.addRobot(THING, "S15");
        // Joining the user's identity puts the robot on the account, so it shows on the home
        // screen after sign-in.
        robot.joinAccount(Cloud.get().identityOf(USER), USER, "eu-central-1");
        saveSession("+34", USER, PASSWORD);
        // AppPrefs outlives a single test, so the per-robot "not show again" choice is reset.
        AppPrefs.getInstance().putBoolean2("not_show_again_" + THING, false);
        // square meters
        AppPrefs.getInstance().setAreaUnit(2);
        // The robot list is shared for the whole run; clearing it keeps an earlier test's robot
        // out of position 0.
        RobotManager.getInstance().getRobots().clear();
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    @Test
    public void liveMapFramesAreDrawnAndShowTheCleanedArea() {
        final RobotCtrlActivity ctrl = openControl();
        ctrl.findViewById(R.id.gyro_txt_more).performClick();
        // The more menu must be opened first for the auto clean button to be reached.
        ctrl.findViewById(R.id.gyro_txt_auto).performClick();
        // Cleaning has started only once the robot's own state says AutoClean; ticks before that
        // would add no cells.
        waitFor(new Condition() {
            public boolean met() {
                return "AutoClean".equals(robot.state().optString("working_status"));
            }
        });
        // four cells make a square meter
        for (int i = 0; i < 8; i++) {
            robot.tick();
        }
        final WholeMapView map = (WholeMapView) ctrl.findViewById(R.id.whole_map_view);
        waitFor(new Condition() {
            public boolean met() {
                // Eight ticks give eight cells; at four cells per square meter that is 2.0 m², the
                // area shown in square meters as set in setup.
                return "2.0 m²".equals(text(ctrl, R.id.gyro_txt_area));
            }
        });
        assertTrue(map.hasMapBounds());
    }

    @Test
    public void controlScreenAsksTheRobotForTheMapItCleanedBefore() throws Exception {
        // Writing the desired shadow directly starts cleaning before any screen is open, so the
        // map frames are sent with nobody watching.
        Cloud.get().shadows().update(THING, "{\"state\":{\"desired\":{\"working_status\":\"AutoClean\"}}}");
        for (int i = 0; i < 12; i++) {
            robot.tick();
        }
        // The listener may run off the test thread while the test reads the list, so a list that
        // tolerates concurrent use is taken.
        final List<String> notices = new CopyOnWriteArrayList<>();
        // "+" matches exactly one topic level (an MQTT wildcard), so notices from any sender for
        // this thing are caught.
        Cloud.get().mqtt().subscribe("Ikohs/device_change/notify/+/" + THING, new CloudMqtt.MessageListener() {
            public void onMessage(String topic, byte[] payload) {
                notices.add(new String(payload, StandardCharsets.UTF_8));
            }
        });
        // no new frame comes by itself: the screen's "send_map" brings the map
        final RobotCtrlActivity ctrl = openControl();
        waitFor(new Condition() {
            public boolean met() {
                // Twelve cells at four per square meter is 3.0 m², which can only come from the
                // map the screen asked for.
                return "3.0 m²".equals(text(ctrl, R.id.gyro_txt_area));
            }
        });
        // The first notice on the topic must be the screen's send_map request.
        assertEquals("send_map", new JSONObject(notices.get(0)).getString("Notify_Info"));
    }

    @Test
    public void robotDockAndTrackLieOnTheCleanedCells() throws Exception {
        Cloud.get().shadows().update(THING, "{\"state\":{\"desired\":{\"working_status\":\"AutoClean\"}}}");
        for (int i = 0; i < 30; i++) {
            robot.tick();
        }
        final WholeMapView map = (WholeMapView) openControl().findViewById(R.id.whole_map_view);
        waitFor(new Condition() {
            public boolean met() {
                // After thirty ticks the full map holds an area of 30; waiting for it ensures the
                // plan read below is complete.
                return map.getImgInfo() != null && map.getImgInfo().getArea() == 30;
            }
        });
        FloorPlan plan = map.getImgInfo();
        List<String> cells = new ArrayList<>();
        // Primary points are a flat x, y array; each pair is kept as an "x,y" string so points can
        // be compared by text.
        for (int i = 0; i < plan.getPrimaryPoints().length; i += 2) {
            cells.add(plan.getPrimaryPoints()[i] + "," + plan.getPrimaryPoints()[i + 1]);
        }
        float[] track = plan.getTrackLines();
        for (int i = 0; i < track.length; i += 2) {
            // Every track point must be one of the cleaned cells.
            assertTrue(cells.contains(track[i] + "," + track[i + 1]));
        }
        // The robot's position and the dock's position must both lie on cleaned cells too.
        for (PointF p : new PointF[]{plan.getRobotPoint(), plan.getDevicePosition()}) {
            assertTrue(cells.contains(p.x + "," + p.y));
        }
    }

    @Test
    public void noGoZoneAndVirtualWallAreAddedOnTheMap() {
        RobotCtrlActivity ctrl = openControl();
        WholeMapView map = (WholeMapView) ctrl.findViewById(R.id.whole_map_view);
        // Nothing lays the view out in this test, so it is given a 1080 by 1080 size; touch
        // coordinates below assume that size.
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1080);

        // Entering this mode must leave the map ready and add exactly one forbidden zone.
        map.setOperatingM(6);
        assertTrue(map.isGoToReady());
        assertEquals(1, map.getForbiddenList().size());

        // a virtual wall is dragged on the edit layer
        map.setOperatingM(1);
        View edit = map.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // A drag from (200, 200) to (500, 600) in down, move, up order, which must leave exactly
        // one line.
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 600, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 600, 0));
        assertEquals(1, map.getLineList().size());
        // Back to idle, leaving the map out of edit mode.
        map.setOperatingM(WholeMapView.MODE_IDLE);
    }

    /** Signs in from the launcher, waits for the robot's state and opens its control screen (RobotTest's helpers). */
    private static RobotCtrlActivity openControl() {
        // The control screen's controller is built by RobotTest.openControl; get returns the
        // activity itself.
        return RobotTest.openControl(RobotTest.signInToHome()).get();
    }
}
