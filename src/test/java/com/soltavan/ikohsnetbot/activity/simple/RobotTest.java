/*
 * Drives the robot screens end to end under Robolectric. Each test signs in from a saved session,
 * waits until the home list holds the robot with its attributes and shadow state, then taps views,
 * sends touch events or reports shadow state, and checks both the screens and the robot or cloud
 * side. Setup resets the Cloud singleton, starts StandIns, registers the account, binds robot
 * THING to it and saves the session; teardown closes the RobotWebSocket singleton before stopping
 * StandIns. The helpers chain: robotList lays out the home list, robotCard takes its first holder,
 * and openControl or openDetail tap that card and build the next screen from the intent it
 * started. Every asynchronous result is polled through AppStart.waitFor with a Condition rather
 * than awaited for a fixed time.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.text;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.MessageCenterActivity;
import com.soltavan.ikohsnetbot.activity.deploy.BarcodeScan2Activity;
import com.soltavan.ikohsnetbot.activity.mine.XmlActivity;
import com.soltavan.ikohsnetbot.activity.robot.RobotVersionStateActivity;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.start.AppStart;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.device.http.CloudApi;
import app.robot.RobotManager;
import app.socket.RobotWebSocket;
import app.util.AppPrefs;
import app.util.NotificationHelper;
import standin.StandIns;
import standin.robot.RobotStandIn;

/**
 * A robot from the signed-in home screen, against the robot stand-in: the control panel (start,
 * recharge, suction, mop water, direction keys, live map), the settings page (rename, share and
 * list shared users, delete, area unit, firmware upgrade, voice-assistant guide, message center);
 * then the rules they rest on (when an upgrade may run, status words) and the error paths (robot
 * offline, the service refusing a share).
 */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {
    /**
     * Pool id used by every addUser call here; the account, the friend and the phone account all
     * live in it.
     */
    private static final String POOL = "eu-central-1_ikohs";
    private static final String USER = "ana@example.com";
    private static final String FRIEND = "bob@example.com";
    private static final String PASSWORD = "Secret123";
    /**
     * Thing name of the robot bound to the account in setup; THING2 is added only by the tests
     * that need a second card.
     */
    private static final String THING = "ikohs-s15-0001";
    private static final String THING2 = "ikohs-s15-0002";
    private StandIns standIns;
    /**
     * Handle on the robot added in setup; tests read its reported state and make it tick or raise
     * errors through it.
     */
    private RobotStandIn robot;

    @Before
    public void startStandIns() throws Exception {
        // Clears what earlier tests left in the Cloud singleton before the back end starts over
        // it.
        Cloud.reset();
        standIns = StandIns.start();
        // Registers the signed-in account; the friend and the phone account are added only in the
        // tests that share.
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        robot = standIns.addRobot(THING, "S15");
        // Binds the robot to the account's identity so the signed-in robot list finds it.
        robot.joinAccount(Cloud.get().identityOf(USER), USER, "eu-central-1");
        // Stores the credentials the launcher reads, so signInToHome needs no typing.
        saveSession("+34", USER, PASSWORD);
        // AppPrefs and the robot list live for the whole run: start each test afresh
        AppPrefs.getInstance().putBoolean2("not_show_again_" + THING, false);
        AppPrefs.getInstance().setAreaUnit(0);
        // Without this, liveRobot could match a robot left from an earlier test and return before
        // the new list loads.
        RobotManager.getInstance().getRobots().clear();
    }

    @After
    public void stopStandIns() {
        // the map socket of a control panel left open would keep reconnecting after the test
        RobotWebSocket.getInstance().close();
        standIns.stop();
    }

    @Test
    public void controlPanelStartsCleaningShowsTheMapAndSendsTheRobotHome() {
        MainActivity main = signInToHome();
        // Before any command the card reads Charging, the state the robot starts in.
        assertEquals("Charging", text(robotCard(main), R.id.robot_txt_state));
        ActivityController<RobotCtrlActivity> controller = openControl(main);
        final RobotCtrlActivity ctrl = controller.get();
        // Battery starts full and is shown as a percentage on the panel.
        assertEquals("100%", text(ctrl, R.id.gyro_txt_power));

        // The auto key sits behind the "more" menu, so that menu opens first.
        ctrl.findViewById(R.id.gyro_txt_more).performClick();
        ctrl.findViewById(R.id.gyro_txt_auto).performClick();
        // The robot side is checked first: the command must reach the robot, and the title must
        // then change to Cleaning from the state the app hears back.
        waitForRobot("working_status", "AutoClean");
        waitFor(new Condition() {
            public boolean met() {
                return "Cleaning".equals(text(ctrl, R.id.title_center_txt));
            }
        });

        // the robot cleans for two minutes; its map frames bring the cleaning time
        for (int i = 0; i < 4; i++) {
            // Four ticks make the two minutes, so each tick counts for half a minute: 4 × 0.5 = 2,
            // shown as "2 min".
            robot.tick();
        }
        waitFor(new Condition() {
            public boolean met() {
                return "2 min".equals(text(ctrl, R.id.gyro_txt_time));
            }
        });

        // The back key sends the robot to its dock, which the robot reports as BackCharging.
        ctrl.findViewById(R.id.gyro_txt_back).performClick();
        waitForRobot("working_status", "BackCharging");
    }

    @Test
    public void suctionAndMopWaterLevelReachTheRobot() {
        RobotCtrlActivity ctrl = openControl(signInToHome()).get();
        // The fan panel stays hidden until this key is tapped.
        ctrl.findViewById(R.id.sw_txt_fen_mode).performClick();
        assertEquals(View.VISIBLE, ctrl.findViewById(R.id.visual_rl_fan).getVisibility());
        // The strong key reaches the robot as fan_status Strong.
        ctrl.findViewById(R.id.view_fan_strong).performClick();
        waitForRobot("fan_status", "Strong");

        // the S15 mops: its water level is set from the mop panel
        assertEquals(View.VISIBLE, ctrl.findViewById(R.id.tv_mop).getVisibility());
        ctrl.findViewById(R.id.tv_mop).performClick();
        // The fast key reaches the robot as water_level High.
        ctrl.findViewById(R.id.view_mop_fast).performClick();
        waitForRobot("water_level", "High");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void directionKeysDriveTheRobot() {
        RobotCtrlActivity ctrl = openControl(signInToHome()).get();
        ctrl.findViewById(R.id.gyro_showCtrl).performClick();
        assertEquals(View.VISIBLE, ctrl.findViewById(R.id.gyro_parent_ctrl).getVisibility());
        View pad = ctrl.findViewById(R.id.gyro_ctrlView);
        // The pad is given a 240 by 240 box by hand; a touch at x 120, y 20 lands in the middle
        // column near the top edge, on the upper key.
        pad.layout(0, 0, 240, 240);
        long down = SystemClock.uptimeMillis();
        // the upper key is "forward"
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 120, 20, 0));
        waitForRobot("working_status", "MoveFront");
        assertEquals("Moving", text(ctrl, R.id.title_center_txt));
        // Lifting the finger 500 ms after the press stops the robot.
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 120, 20, 0));
        waitForRobot("working_status", "MoveStop");
        // a press taken over by the screen (cancelled) stops the robot too
        down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 120, 20, 0));
        waitForRobot("working_status", "MoveFront");
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_CANCEL, 120, 20, 0));
        waitForRobot("working_status", "MoveStop");
    }

    @Test
    public void renamedRobotShowsItsNewNameOnTheSettingsPage() {
        final SRobotDetailActivity detail = openDetail(signInToHome());
        detail.findViewById(R.id.robotDetail_rl_note).performClick();
        // Under Robolectric the tap only records the started intent; the rename screen is built
        // from it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        final SRobotNoteActivity note = Robolectric.buildActivity(SRobotNoteActivity.class, next).setup().get();
        ((EditText) note.findViewById(R.id.robotNote_edit_name)).setText("Kitchen bot");
        // The title bar's right button saves the typed name.
        note.findViewById(R.id.title_right_ll).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return note.isFinishing();
            }
        });
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The settings page shows the new name without being reopened.
        assertEquals("Kitchen bot", text(detail, R.id.robotDetail_txt_note));
        // The cloud function listing the user's things is asked directly, and its raw answer must
        // hold the new name.
        assertTrue(Cloud.get().lambda().invoke("eu-central-1", "Ikohs_User_Query_All_Thing",
                "{\"Identity_Id\":\"" + Cloud.get().identityOf(USER) + "\"}").contains("Kitchen bot"));
    }

    @Test
    public void sharedUserIsListedAndCanBeRemoved() {
        // The friend must exist in the pool; an unknown account is refused, as the next test
        // shows.
        Cloud.get().userPools().addUser(POOL, FRIEND, PASSWORD, null, true);
        SRobotDetailActivity detail = openDetail(signInToHome());
        detail.findViewById(R.id.robotDetail_rl_relation_hand).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        final SRelationHandActivity shared = Robolectric.buildActivity(SRelationHandActivity.class, next).setup().get();
        // Before any share the list is empty, shown by the empty group becoming visible.
        waitFor(new Condition() {
            public boolean met() {
                return shared.findViewById(R.id.empty_group).getVisibility() == View.VISIBLE;
            }
        });

        shared.findViewById(R.id.title_right_ll).performClick();
        Intent shareIntent = shadowOf(shared).getNextStartedActivity();
        final ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, shareIntent).setup().get();
        ((EditText) share.findViewById(R.id.share_dv_et_account)).setText(FRIEND);
        share.findViewById(R.id.share_dv_btn_share).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return share.isFinishing();
            }
        });
        // A successful share finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertEquals("Robot shared", ShadowToast.getTextOfLatestToast());

        // Hands the share screen's result back to the list screen by hand, which makes the list
        // reload and show the friend.
        shadowOf(shared).receiveResult(shareIntent, Activity.RESULT_OK, null);
        final GridView grid = (GridView) shared.findViewById(R.id.relation_gv);
        waitFor(new Condition() {
            public boolean met() {
                return grid.getAdapter().getCount() == 1;
            }
        });
        // The row is read by asking the adapter for its view at position 0.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals(FRIEND, text(row, R.id.relationHand_txt_name));

        // the hand shows "Delete"; a second tap removes the user
        View hand = row.findViewById(R.id.relationHand_morphing);
        hand.performClick();
        hand.performClick();
        waitFor(new Condition() {
            public boolean met() {
                return grid.getAdapter().getCount() == 0;
            }
        });
        // Removal is checked on the cloud side: the friend's identity owns no things afterwards.
        assertTrue(Cloud.get().thingsOf(Cloud.get().identityOf(FRIEND)).isEmpty());
    }

    @Test
    public void sharingWithAnUnknownAccountIsRefused() {
        // The share screen is built straight from an intent carrying the live robot, skipping the
        // settings pages.
        RobotInfo live = signInAndWaitForRobot();
        final ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, robotIntent(ShareDeviceActivity.class, live))
                .setup().get();
        ((EditText) share.findViewById(R.id.share_dv_et_account)).setText("nobody@example.com");
        share.findViewById(R.id.share_dv_btn_share).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return "This account is not registered".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refusal leaves the screen open, while a success finishes it.
        assertTrue(!share.isFinishing());
    }

    @Test
    public void robotIsSharedWithAPhoneAccountThatSignedInOnce() {
        Cloud.get().userPools().addUser(POOL, "611223344", PASSWORD,
                java.util.Collections.singletonMap("phone_number", "+34611223344"), true);
        // the phone account signs in once on this device and signs out; the robot's admin then types its number
        AppPrefs.getInstance().putString2("loginName", "611223344");
        // The sign-in screen is run once with the phone account's login name, and waitForStart
        // waits on that screen.
        com.soltavan.ikohsnetbot.start.AppStart.waitForStart(Robolectric.buildActivity(
                com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity.class, com.soltavan.ikohsnetbot.start.AppStart.launch()).setup().get());
        app.common.base.aws.auth.UserSession.getInstance().logout();
        // Restores the owner's login name so the next sign-in is as USER again.
        AppPrefs.getInstance().putString2("loginName", USER);
        final ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class,
                robotIntent(ShareDeviceActivity.class, signInAndWaitForRobot())).setup().get();
        ((EditText) share.findViewById(R.id.share_dv_et_account)).setText("611223344");
        share.findViewById(R.id.share_dv_btn_share).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return share.isFinishing();
            }
        });
        assertEquals("Robot shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedRobotLeavesTheAccount() {
        final SRobotDetailActivity detail = openDetail(signInToHome());
        detail.findViewById(R.id.robotDetail_txt_del).performClick();
        // Deleting asks first; the dialog's second option is the delete action.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete robot", text(confirm.findViewById(R.id.commDel_txt_select2)));
        confirm.findViewById(R.id.commDel_txt_select2).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return detail.isFinishing();
            }
        });
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The account's identity owns no things once the robot is deleted.
        assertTrue(Cloud.get().thingsOf(Cloud.get().identityOf(USER)).isEmpty());
    }

    @Test
    public void areaUnitChosenOnItsPageIsShownOnTheSettingsPage() {
        SRobotDetailActivity detail = openDetail(signInToHome());
        // With the unit preference set to 0 in setup, the page starts in square feet.
        assertEquals("Square feet", text(detail, R.id.robotDetail_txt_area_unit));
        detail.findViewById(R.id.robotDetail_ll_area_unit).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        AreaUnitActivity unit = Robolectric.buildActivity(AreaUnitActivity.class, next).setup().get();
        unit.findViewById(R.id.rl_square_meters).performClick();
        // The unit page answers with result code 8137 and a result intent, and both are handed
        // back to the settings page.
        assertEquals(8137, shadowOf(unit).getResultCode());
        shadowOf(detail).receiveResult(next, 8137, shadowOf(unit).getResultIntent());
        assertEquals("Square meters", text(detail, R.id.robotDetail_txt_area_unit));
        // Choosing square meters stores 2 as the area unit.
        assertEquals(2, AppPrefs.getInstance().getAreaUnit());
    }

    @Test
    public void firmwareUpgradeFromTheSettingsPageInstallsTheNewVersion() {
        // Releases 3.7.0 for the S15 model, with a download address on the local back end.
        Cloud.get().releaseFirmware("S15", "3.7.0", standIns.backend.origin() + "/fw/3.7.0.bin", "");
        final SRobotDetailActivity detail = openDetail(signInToHome());
        waitFor(new Condition() {
            public boolean met() {
                // The robot reports 3.6.8, so 3.7.0 is newer and the page marks it with the hint
                // point.
                return "3.6.8".equals(text(detail, R.id.robotDetail_txt_num));
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.robotDetail_hint_point).getVisibility());

        detail.findViewById(R.id.robotDetail_rl_check).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        SRobotVersionActivity version = Robolectric.buildActivity(SRobotVersionActivity.class, next).setup().get();
        assertEquals("New version: 3.7.0", text(version, R.id.checkVersion_txt_version));
        version.findViewById(R.id.checkVersion_txt_check).performClick();
        Intent run = shadowOf(version).getNextStartedActivity();
        // The update tap opens the upgrade screen; the upgrade runs there, not on the version
        // page.
        assertEquals(SRobotVersionStateActivity.class.getName(), run.getComponent().getClassName());

        ActivityController<SRobotVersionStateActivity> screen = Robolectric.buildActivity(SRobotVersionStateActivity.class, run).setup();
        final SRobotVersionStateActivity state = screen.get();
        waitFor(new Condition() {
            public boolean met() {
                return "Update complete".equals(text(state, R.id.checkVersion_txt_update));
            }
        });
        // Completion is checked on both sides: the robot's own state and the thing attributes in
        // the cloud.
        assertEquals("3.7.0", robot.state().optString("firmware_version"));
        assertEquals("3.7.0", Cloud.get().thingAttributes(THING).get("firmware_version"));
        state.findViewById(R.id.checkVersion_txt_check).performClick();
        // Confirming on the finished upgrade screen closes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(state).getResultCode());
        // Destroying the upgrade screen must leave notifications enabled again.
        screen.destroy();
        assertTrue(NotificationHelper.enabled);
    }

    @Test
    public void updateScreenLeftBeforeAnyProgressTurnsNotificationsBackOn() {
        // A bare RobotInfo holding only the thing name is enough to open and destroy the upgrade
        // screen before any progress arrives.
        Robolectric.buildActivity(RobotVersionStateActivity.class,
                robotIntent(RobotVersionStateActivity.class, new RobotInfo(new Contact(THING)))).setup().destroy();
        assertTrue(NotificationHelper.enabled);
    }

    @Test
    public void withNoNewFirmwareTheUpdateButtonStartsNoUpgrade() {
        MainActivity main = signInToHome();
        // Reporting Charging rules the robot's state out as a reason, so no upgrade can come only
        // from there being no newer firmware.
        report("{\"working_status\":\"Charging\"}");
        final SRobotDetailActivity detail = openDetail(main);
        waitFor(new Condition() {
            public boolean met() {
                return "3.6.8".equals(text(detail, R.id.robotDetail_txt_num)) && "Charging".equals(liveRobot().getWorking_status_str());
            }
        });
        detail.findViewById(R.id.robotDetail_rl_check).performClick();
        SRobotVersionActivity version = Robolectric.buildActivity(SRobotVersionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        version.findViewById(R.id.checkVersion_txt_check).performClick();
        // Every started intent is drained, and none may be the upgrade screen.
        for (Intent started; (started = shadowOf(version).getNextStartedActivity()) != null; ) {
            assertTrue(!SRobotVersionStateActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void controlPanelOffersANewFirmwareUntilTheUserSaysNotAgain() {
        Cloud.get().releaseFirmware("S15", "3.7.0", "", "");
        MainActivity main = signInToHome();
        openControl(main);
        // A one-element array lets the anonymous Condition hand the dialog back to the test.
        final Dialog[] prompt = new Dialog[1];
        waitFor(new Condition() {
            public boolean met() {
                prompt[0] = ShadowDialog.getLatestDialog();
                return prompt[0] != null && prompt[0].isShowing();
            }
        });
        // The prompt's cancel button is the "not again" choice, and it is saved per thing name.
        prompt[0].findViewById(R.id.bottom_dialog_cancel).performClick();
        assertTrue(AppPrefs.getInstance().isNotShowAgain(THING));

        // Clears the dialog record so the prompt from the first panel cannot count in the check
        // below.
        ShadowDialog.reset();
        openControl(main);
        // Idles the looper, lets 500 ms pass and idles again, giving a delayed prompt time to show
        // before asserting none did.
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upgradeRunsOnlyWhenTheRobotIsChargingOrStoppedWithMoreThanHalfItsBattery() {
        Cloud.get().releaseFirmware("S15", "3.7.0", "", "");
        signInAndWaitForRobot();
        // Charging allows an upgrade at any battery, even 10; Standby needs more than half, so 80
        // passes and 40 fails; AutoClean is refused even at 90.
        assertTrue(upgradeAllowed("Charging", 10));
        assertTrue(upgradeAllowed("Standby", 80));
        assertTrue(!upgradeAllowed("Standby", 40));
        assertTrue(!upgradeAllowed("AutoClean", 90));
        // The last refusal leaves the toast that states the rule.
        assertEquals("The robot can be updated only when it is online, not working, and charging or stopped with more than 50% battery.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void robotStatusWordsBecomeTheCardText() {
        MainActivity main = signInToHome();
        // Each reported working_status becomes a card word: BackCharging reads "Returning to dock"
        // and Standby stays Standby, while an error raised on the robot reads Error.
        report("{\"working_status\":\"BackCharging\"}");
        assertCardState(main, "Returning to dock");
        report("{\"working_status\":\"Standby\"}");
        assertCardState(main, "Standby");
        robot.raiseError("LeftWheelWinded");
        assertCardState(main, "Error");
    }

    @Test
    public void draggedRobotCardKeepsItsNewPlace() throws Exception {
        // A second robot gives the list three items: two cards and the add tile.
        standIns.addRobot(THING2, "S15").joinAccount(Cloud.get().identityOf(USER), USER, "eu-central-1");
        MainActivity main = signInToHome();
        RecyclerView list = robotList(main, 3);
        // the window lays itself out on the next frame; positions are read after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String first = RobotManager.getInstance().getRobots().get(0).getThing_Name();
        String second = RobotManager.getInstance().getRobots().get(1).getThing_Name();
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        View next = list.findViewHolderForAdapterPosition(1).itemView;
        // The drag starts at the centre of card 0 and ends 10 px below the centre of card 1, just
        // past its middle.
        int x = card.getLeft() + card.getWidth() / 2;
        int from = card.getTop() + card.getHeight() / 2;
        int to = next.getTop() + next.getHeight() / 2 + 10;

        // press and hold the first card, drag it onto the second and let go
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Holding for the long-press timeout plus 200 ms starts the drag, and the held card dims
        // to alpha 0.7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertEquals(0.7f, card.getAlpha(), 0.01f);
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart carry the touch down in equal steps: step i sits at from + (to
            // − from) × i / 10, so step 10 reaches to.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(second, RobotManager.getInstance().getRobots().get(0).getThing_Name());
        assertEquals(first, RobotManager.getInstance().getRobots().get(1).getThing_Name());
        // The new order is saved under robot_order_ plus the cached user name, as thing names
        // joined by a comma.
        assertEquals(second + "," + first, AppPrefs.getInstance().getString("robot_order_" + CloudApi.getCachedUsername(), ""));
    }

    @Test
    public void offlineRobotIsShownOfflineAndDoesNotOpen() {
        // Reported before sign-in, so the robot is already offline when the list loads.
        report("{\"connected\":false}");
        MainActivity main = signInToHome();
        View card = robotCard(main);
        assertEquals("Offline", text(card, R.id.robot_txt_state));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen opened by itself (permission requests)
        }
        card.performClick();
        // Tapping an offline card starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void voiceAssistantGuideAndMessageCenterOpenFromTheSettingsPage() {
        robot.raiseError("LeftWheelWinded");
        SRobotDetailActivity detail = openDetail(signInToHome());
        detail.findViewById(R.id.iv_btn_alexa).performClick();
        Intent guide = shadowOf(detail).getNextStartedActivity();
        XmlActivity xml = Robolectric.buildActivity(XmlActivity.class, guide).setup().get();
        // The guide page loads a local HTML asset into its web view.
        assertEquals("file:///android_asset/alexa_clean_robot_en.html",
                shadowOf((android.webkit.WebView) xml.findViewById(R.id.web_view_content)).getLastLoadedUrl());
        assertEquals("Amazon Alexa", text(xml, R.id.title_center_txt));

        detail.findViewById(R.id.robotDetail_message_center).performClick();
        Intent center = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        final MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class, center).setup().get();
        // The message center opened from a robot carries a robot title.
        assertEquals("Robot messages", text(messages, R.id.title_center_txt));
        waitFor(new Condition() {
            public boolean met() {
                return messages.findViewById(R.id.errorRobot_group).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void addTileOpensTheScanScreen() {
        MainActivity main = signInToHome();
        // With one robot the list holds two items, and position 1 is the add tile.
        RecyclerView list = robotList(main, 2);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen opened by itself (permission requests)
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BarcodeScan2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spotCleaningShowsAsCleaning() {
        final RobotCtrlActivity ctrl = openControl(signInToHome()).get();
        ctrl.findViewById(R.id.gyro_txt_more).performClick();
        ctrl.findViewById(R.id.gyro_txt_spot).performClick();
        waitForRobot("working_status", "SpotClean");
        // Spot cleaning shows the same Cleaning title as auto cleaning.
        waitFor(new Condition() {
            public boolean met() {
                return "Cleaning".equals(text(ctrl, R.id.title_center_txt));
            }
        });
    }

    @Test
    public void savedRobotOrderIsReadBackWhenTheListLoads() throws Exception {
        standIns.addRobot(THING2, "S15").joinAccount(Cloud.get().identityOf(USER), USER, "eu-central-1");
        // robots not in the saved order follow the saved ones
        AppPrefs.getInstance().putString2("robot_order_" + USER, THING2);
        robotList(signInToHome(), 3);
        // The saved entry THING2 comes first, though THING was bound to the account first.
        assertEquals(THING2, RobotManager.getInstance().getRobots().get(0).getThing_Name());
        assertEquals(THING, RobotManager.getInstance().getRobots().get(1).getThing_Name());
    }

    // ---- helpers ----

    /** Signs in from the launcher (saved session) and returns the home screen once the robot's state is read. */
    static MainActivity signInToHome() {
        // liveRobot runs after the home screen is up so that callers get a list whose robot is
        // fully read.
        MainActivity main = AppStart.signInToHome().get();
        liveRobot();
        return main;
    }

    private RobotInfo signInAndWaitForRobot() {
        signInToHome();
        return liveRobot();
    }

    /** The app's copy of the robot once its list entry, attributes and shadow are read. */
    private static RobotInfo liveRobot() {
        waitFor(new Condition() {
            public boolean met() {
                List<RobotInfo> robots = RobotManager.getInstance().getRobots();
                // Each null check stands for a separate read: the list entry can be present before
                // its room id, sub-type and shadow status are filled in.
                return !robots.isEmpty() && robots.get(0).getRoom_id() != null && robots.get(0).getSub_type() != null
                        && robots.get(0).getmRobotStatus() != null;
            }
        });
        // Returns the first robot; in the two-robot tests that need not be THING.
        return RobotManager.getInstance().getRobots().get(0);
    }

    /** The robot's card on the home screen, laid out. */
    private static View robotCard(MainActivity main) {
        // Waits for exactly two items, one robot and the add tile, so it fits only tests with a
        // single robot.
        return robotList(main, 2).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The home screen's robot list once it shows count cards (robots and the "add" tile), laid out. */
    private static RecyclerView robotList(MainActivity main, final int count) {
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.robot_rv);
        waitFor(new Condition() {
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // Rebinds and lays the list out at a fixed 1080 by 1920, so
        // findViewHolderForAdapterPosition has holders to return.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void assertCardState(final MainActivity main, final String state) {
        waitFor(new Condition() {
            public boolean met() {
                return state.equals(text(robotCard(main), R.id.robot_txt_state));
            }
        });
    }

    /** Taps the robot's card and opens the control panel it starts. */
    static ActivityController<RobotCtrlActivity> openControl(MainActivity main) {
        robotCard(main).performClick();
        // The tap only records the intent; the panel is built from it, and idling the main looper
        // runs the work it posted during setup.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RobotCtrlActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RobotCtrlActivity> controller = Robolectric.buildActivity(RobotCtrlActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps the settings icon on the robot's card and opens the settings page. */
    private static SRobotDetailActivity openDetail(MainActivity main) {
        robotCard(main).findViewById(R.id.robot_img_detail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SRobotDetailActivity.class.getName(), next.getComponent().getClassName());
        SRobotDetailActivity detail = Robolectric.buildActivity(SRobotDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Packs the robot as a parcelable under the intent_bean key, the extra these screens are
     * opened with.
     */
    private static Intent robotIntent(Class<? extends Activity> screen, RobotInfo robotInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", robotInfo);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    /**
     * The robot reports a state; the version page is opened as the settings page opens it (with
     * the check's answer) and its update button is tapped: true when the upgrade screen starts.
     */
    private boolean upgradeAllowed(final String workingStatus, final int battery) {
        // The JSON report is built by hand, with battery as a number and working_status as a
        // string.
        report("{\"working_status\":\"" + workingStatus + "\",\"battery_level\":" + battery + "}");
        final RobotInfo live = liveRobot();
        waitFor(new Condition() {
            public boolean met() {
                // Waits until the app's copy shows both values, so the page is not judging an
                // older state.
                return live.getmRobotStatus().getRobotPower() == battery && workingStatus.equals(live.getWorking_status_str());
            }
        });
        SRobotDetailActivity detail = Robolectric.buildActivity(SRobotDetailActivity.class, robotIntent(SRobotDetailActivity.class, live))
                .setup().get();
        final SRobotDetailActivity page = detail;
        waitFor(new Condition() {
            public boolean met() {
                // The hint point shows that the firmware check has answered, so the version page
                // opens with that answer.
                return page.findViewById(R.id.robotDetail_hint_point).getVisibility() == View.VISIBLE;
            }
        });
        detail.findViewById(R.id.robotDetail_rl_check).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        SRobotVersionActivity version = Robolectric.buildActivity(SRobotVersionActivity.class, next).setup().get();
        version.findViewById(R.id.checkVersion_txt_check).performClick();
        Intent run = shadowOf(version).getNextStartedActivity();
        // True only when an intent was started and it targets the upgrade screen.
        return run != null && SRobotVersionStateActivity.class.getName().equals(run.getComponent().getClassName());
    }

    /** The robot reports part of its state to its shadow (the app hears it on the shadow topic). */
    private void report(String reported) {
        try {
            // A malformed literal throws JSONException, which fails the test as an AssertionError.
            Cloud.get().shadows().report(THING, new JSONObject(reported));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private void waitForRobot(final String key, final String value) {
        waitFor(new Condition() {
            public boolean met() {
                // Reads the robot's own state, so a match proves the command arrived; optString
                // gives "" for a missing key, which never equals the value.
                return value.equals(robot.state().optString(key));
            }
        });
    }
}
