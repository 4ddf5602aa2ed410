package app.cloud.identity;

import static com.soltavan.ikohsnetbot.start.AppStart.signInChinaAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.awsInfo.LampShadowUpdataInfo;
import com.soltavan.ikohsnetbot.model.lambda.AddCountdownRequest;
import com.soltavan.ikohsnetbot.model.lambda.CountdownAutoBean;
import com.soltavan.ikohsnetbot.model.lambda.DeleteBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.ModifierCountdownRequest;
import com.soltavan.ikohsnetbot.model.lambda.QueryBespokeRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import app.control.RobotCommand2;
import app.device.http.CloudApi;
import standin.StandIns;
import standin.robot.RobotStandIn;

/**
 * The device features the app reaches only through calls (lamp, thermostat, countdowns, IoT
 * publishes, the legacy robot data service), signed in as a +86 account the way the app does it
 * (identity from the maker's back end, then the AWS clients), with a robot stand-in owning its
 * thing in that account.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {
    /**
     * The account's user name, used both to sign in and when joining the robot to the account.
     */
    private static final String OWNER = "13800000000";
    /**
     * Thing name used in every call; shadow state, countdowns and topics are all keyed by it.
     */
    private static final String THING = "IKOHS-T1";
    private StandIns standIns;
    /**
     * Kept from sign-in because every countdown request body must carry it.
     */
    private String identityId;

    @Before
    public void signIn() throws Exception {
        Cloud.reset();
        standIns = StandIns.start();
        // The robot exists before sign-in, and it joins afterwards because joinAccount needs the
        // identity id and region that sign-in returns.
        RobotStandIn robot = standIns.addRobot(THING, "ikohs-x5");
        IdentityInfo identity = signInChinaAccount(OWNER);
        robot.joinAccount(identity.getIdentityId(), OWNER, identity.getRegion());
        identityId = identity.getIdentityId();
    }

    @After
    public void stopStandIns() {
        IotConnectionManager.release(true);
        standIns.stop();
    }

    @Test
    public void lampThermostatAndShadowWritesReachTheDesiredState() throws Exception {
        // The nested beans mirror the shadow layout of state, then desired, then fields, which is
        // read back the same way below.
        LampShadowUpdataInfo.StateBean.DesiredBean lamp = new LampShadowUpdataInfo.StateBean.DesiredBean();
        lamp.setUser_command("5");
        lamp.setColor_red_value(255);
        lamp.setLamp_working_status("1");
        LampShadowUpdataInfo.StateBean state = new LampShadowUpdataInfo.StateBean();
        state.setDesired(lamp);
        LampShadowUpdataInfo info = new LampShadowUpdataInfo();
        info.setState(state);
        Map<String, Object> thermostat = new HashMap<>();
        thermostat.put("target_temperature", 22);
        // The data client comes from the signed-in connection manager, so shadow calls use the
        // account's credentials.
        AWSIotDataClient data = IotConnectionManager.getInstance().getIotDataClient();

        // A status of "1" means success here and in every later call of this test class.
        assertEquals("1", RobotCloudApi.updateLampShadow(THING, info, data).getStatus());
        TimeZone zone = TimeZone.getDefault();
        // With UTC as the default zone the thermostat write carries offset 0, asserted below; the
        // finally block restores the zone for later tests even if the call throws.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // a phone on UTC sends no offset
        try {
            assertEquals("1", RobotCloudApi.controlThermostat(THING, thermostat, data, false).getStatus());
        } finally {
            TimeZone.setDefault(zone);
        }
        // The returned string echoes the written document, so it contains the written key.
        assertTrue(RobotCloudApi.updateThingShadow(THING, Collections.singletonMap("socket_status", "on"), data).contains("socket_status"));

        // All three writes land in one desired document, so finding every field proves no write
        // replaced the others.
        JSONObject desired = new JSONObject(RobotCloudApi.getThingShadow(THING, data))
                .getJSONObject("state").getJSONObject("desired");
        assertEquals(255, desired.getInt("color_red_value"));
        assertEquals("5", desired.getString("user_command"));
        assertEquals(22, desired.getInt("target_temperature"));
        // Zero comes from the UTC default set around the thermostat call.
        assertEquals(0, desired.getInt("offset_hours"));
        assertEquals("on", desired.getString("socket_status"));
    }

    @Test
    public void countdownIsAddedModifiedAndDeleted() {
        // The same query is reused after each change to read the current countdowns.
        QueryBespokeRequest query = new QueryBespokeRequest();
        query.setIdentity_Id(identityId);
        query.setThing_Name(THING);
        AddCountdownRequest add = new AddCountdownRequest();
        add.setIdentity_Id(identityId);
        add.setThing_Name(THING);
        add.setAuto_Hour(1);
        // The start time is sent as a string and must come back unchanged.
        add.setStart_Time("1700000000");

        assertEquals("1", RobotCloudApi.addCountdown(add).getStatus());
        List<CountdownAutoBean> countdowns = RobotCloudApi.queryCountdownByThing(query).getObject().getAuto();
        // Exactly one countdown exists, because Cloud.reset cleared any earlier ones.
        assertEquals(1, countdowns.size());
        assertEquals("1700000000", countdowns.get(0).getStart_Time());

        ModifierCountdownRequest modify = new ModifierCountdownRequest();
        modify.setIdentity_Id(identityId);
        modify.setThing_Name(THING);
        // The modify request targets the id the back end assigned on add.
        modify.setAuto_Id(countdowns.get(0).getAuto_Id());
        modify.setAuto_Hour(2);
        modify.setStart_Time("1700000600");
        assertEquals("1", RobotCloudApi.modifyCountdown(modify).getStatus());
        CountdownAutoBean modified = RobotCloudApi.queryCountdownByThing(query).getObject().getAuto().get(0);
        assertEquals(2, modified.getAuto_Hour());
        assertEquals("1700000600", modified.getStart_Time());

        DeleteBespokeRequest delete = new DeleteBespokeRequest();
        delete.setIdentity_Id(identityId);
        delete.setThing_Name(THING);
        // Delete takes a list of ids; here it holds the single modified countdown.
        delete.setAuto_Id(Collections.singletonList(modified.getAuto_Id()));
        assertEquals("1", RobotCloudApi.deleteCountdown(delete).getStatus());
        assertTrue(RobotCloudApi.queryCountdownByThing(query).getObject().getAuto().isEmpty());
    }

    @Test
    public void configAndVoicePublishesReachSubscribers() {
        final List<String> received = new CopyOnWriteArrayList<>();
        // The trailing # matches every topic under the prefix, and each message is recorded as
        // topic, a space, then payload text.
        Cloud.get().mqtt().subscribe("Ikohs/#", (topic, payload) -> received.add(topic + " " + new String(payload)));
        IotConnectionManager.getInstance();
        // The manager is created and pending main-looper tasks are run before publishing, so
        // anything it posted at start has already run.
        ShadowLooper.idleMainLooper();

        IotConnectionManager.getInstance().publishDeviceConfig(THING);
        RobotCloudApi.publishVoiceTopic("ikohs-av", "AV-1", "{\"voice\":\"hello\"}");

        // The config publish goes to the thing's config notify topic with a fixed payload.
        assertTrue(received.contains("Ikohs/devices/config/notify/" + THING + " {\"device_config\":\"true\"}"));
        // The voice topic is built from the two names passed in, and the payload is forwarded
        // unchanged.
        assertTrue(received.contains("Ikohs/device_change/notify/ikohs-av/AV-1 {\"voice\":\"hello\"}"));
    }

    @Test
    public void legacyDataServiceTakesASubCommandAndGivesTheVersion() {
        // The legacy data service client is created directly and needs no IoT client.
        CloudApi api = new CloudApi();

        assertEquals("1", api.sendSubCommand(THING, RobotCommand2.ROBOT_CTRL_CLEAN_BEGIN).getStatus());
        assertTrue(standIns.backend.robotCommands().contains(THING + ":" + RobotCommand2.ROBOT_CTRL_CLEAN_BEGIN.value));
        assertEquals("3.6.8", api.getRobotVersion(THING).getObject());
    }
}
