/*
 * Drives ConfigActivity through two robot set-up paths and checks what reaches the robot and the
 * account. Before each test the cloud is reset, StandIns are started with one robot named THING,
 * and OWNER is signed in. After each test the IoT connection is released and StandIns are stopped.
 * Each test builds the screen from a SmarkDeployBean intent extra and registers an Outcome
 * subscriber on the default EventBus. It then pumps the main looper in a bounded loop until
 * Outcome has caught the 80002 event, and checks the bundle's "intent_bl" flag and what the robot
 * received.
 */
package com.soltavan.ikohsnetbot.activity.config;

import static com.soltavan.ikohsnetbot.start.AppStart.signInChinaAccount;
import static com.soltavan.ikohsnetbot.start.AppStart.signInToHome;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.cloud.identity.IotConnectionManager;
import app.control.WifiType;
import app.robot.RobotManager;
import de.greenrobot.event.EventBus;
import standin.StandIns;
import standin.robot.RobotStandIn;

/**
 * Set-up through the robot's own Wi-Fi (job 6.5): with the phone on the robot's access point, the
 * screen hands the robot the home Wi-Fi and the account, then finds the robot in the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    /**
     * OWNER is both the signed-in account and the bean's userJid; the quick config test also
     * builds the identity key from it.
     */
    private static final String OWNER = "13800000000";
    /**
     * THING is the robot StandIns add, the bean's robotJid and, in the first test, the SSID of the
     * access point the phone is on.
     */
    private static final String THING = "hx-x506-0001";
    private StandIns standIns;
    /**
     * Robot whose ssid(), password() and identityId() show what the screen sent it.
     */
    private RobotStandIn robot;

    @Before
    public void signInNextToANewRobot() throws Exception {
        // Reset before StandIns start, so each test begins from the same cloud state.
        Cloud.reset();
        standIns = StandIns.start();
        robot = standIns.addRobot(THING, "X506");
        // Signs in after the robot is added.
        signInChinaAccount(OWNER);
    }

    @After
    public void stopStandIns() {
        // Released before StandIns stop, so the connection is let go while they are still running.
        IotConnectionManager.release(true);
        standIns.stop();
    }

    @Test
    public void theRobotGetsTheHomeWifiAndShowsUpInTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so setup() does not stop at a location permission
        // request when the screen reads Wi-Fi state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the phone is on the robot's access point, its only network (no mobile data)
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Drops Robolectric's default networks, so the Wi-Fi network set next is the only one and
        // there is no mobile data.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Wi-Fi is switched on here; the screen's 5 s Wi-Fi-on delay counts in looper time.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Connection info whose SSID equals THING is what makes the phone look joined to the
        // robot's own access point.
        WifiInfo robotAp = ShadowWifiInfo.newInstance();
        shadowOf(robotAp).setSSID(THING);
        shadowOf(wifi).setConnectionInfo(robotAp);

        SmarkDeployBean bean = new SmarkDeployBean();
        // deployType 1 and the AP_WIFI_CONFIG extra go together in this access point test; the
        // quick config test sets neither.
        bean.deployType = 1;
        bean.robotJid = THING;
        bean.userJid = OWNER;
        bean.ssid = "HomeNet";
        bean.pas = "secret123";
        bean.wifiType = WifiType.WPA;
        // The screen reads the bean under "intent_bean"; AP_WIFI_CONFIG=true picks the robot
        // access point path.
        Intent start = new Intent(app, ConfigActivity.class).putExtra("intent_bean", bean).putExtra("AP_WIFI_CONFIG", true);
        Outcome outcome = new Outcome();
        // Registered before the screen is built, so a result posted during setup() is not missed.
        EventBus.getDefault().register(outcome);
        try {
            ConfigActivity screen = Robolectric.buildActivity(ConfigActivity.class, start).setup().get();
            // the screen scans for the robot's Wi-Fi once Wi-Fi has been on for 5 s; the scan then reports back
            long started = System.currentTimeMillis();
            boolean scanned = false;
            // Each pass sleeps 200 ms of real time for background work and advances the paused
            // main looper by 500 ms. In the first 6 s of real time there are at most 30 passes,
            // which is up to about 15 s of looper time and well past the 5 s delay. The whole wait
            // is capped at 40 s of real time.
            while (outcome.result == null && System.currentTimeMillis() < started + 40000) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                if (!scanned && System.currentTimeMillis() > started + 6000) {
                    // Sent only once, after 6 s of real time, so the scan the screen started gets
                    // its results; the scanned flag keeps it from repeating.
                    app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                    scanned = true;
                }
            }
            // A null result here means the 40 s deadline passed without the 80002 event.
            assertNotNull("no outcome", outcome.result);
            assertTrue(outcome.result.getBoolean("intent_bl"));
            // After reporting success the screen finishes itself.
            assertTrue(screen.isFinishing());
        } finally {
            // Unregistered even when an assertion fails, so the subscriber does not stay on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(outcome);
        }
        // These are the bean's ssid and pas, as received by the robot.
        assertEquals("HomeNet", robot.ssid());
        assertEquals("secret123", robot.password());
    }

    /**
     * Quick config (job 6.4): the robot answers the phone's SmartConfig and is added, no hotspot fallback; the home
     * screen left behind the config screen then lists it.
     */
    @Test
    public void quickConfigFindsTheRobotWithoutFallingBack() throws Exception {
        // The home list starts with one item; the new robot must make it two.
        ActivityController<MainActivity> home = signInToHome();
        final RecyclerView list = (RecyclerView) home.get().findViewById(R.id.robot_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // Paused and stopped, as it is when the config screen covers it; the list is still read
        // from this activity later.
        home.pause().stop();
        // No deployType, wifiType or AP_WIFI_CONFIG extra is set, which leaves the screen on the
        // quick config path.
        SmarkDeployBean bean = new SmarkDeployBean();
        bean.robotJid = THING;
        bean.userJid = OWNER;
        bean.ssid = "HomeNet";
        bean.pas = "secret123";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfigActivity.class).putExtra("intent_bean", bean);
        Outcome outcome = new Outcome();
        EventBus.getDefault().register(outcome);
        try {
            ConfigActivity screen = Robolectric.buildActivity(ConfigActivity.class, start).setup().get();
            // At most 150 passes of 200 ms sleep, which is at least 30 s of real time and 75 s of
            // looper time.
            for (int i = 0; i < 150 && outcome.result == null; i++) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertNotNull("no outcome", outcome.result);
            assertTrue(outcome.result.getBoolean("intent_bl"));
            // The assertion's own message reads a configurer state below 3 as having fallen back
            // to hotspot mode.
            assertTrue("fell back to hotspot mode", screen.configurer.getState() >= 3);
        } finally {
            EventBus.getDefault().unregister(outcome);
        }
        assertEquals("secret123", robot.password());
        // The robot must carry the cloud identity looked up with the key "086" + OWNER.
        assertEquals(Cloud.get().identityOf("086" + OWNER), robot.identityId());
        // The home list updates asynchronously after the robot is added, so waitFor polls until it
        // shows two items.
        waitFor(new Condition() {
            public boolean met() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // Index 0 of the RobotManager list holds the robot just added.
        assertEquals(THING, RobotManager.getInstance().getRobots().get(0).getThing_Name());
    }

    /** The screen's result event (80002). */
    public static class Outcome {
        /**
         * Volatile, so the waiting loop sees the bundle whichever thread stored it.
         */
        volatile Bundle result;

        /**
         * EventBus finds this method by its onEvent name and calls it on the main thread. Events
         * with another what value are ignored, and a later 80002 event overwrites the earlier
         * bundle.
         */
        public void onEventMainThread(ChatEventBean event) {
            if (event.getWhat() == 80002) {
                result = event.getBundle();
            }
        }
    }
}
