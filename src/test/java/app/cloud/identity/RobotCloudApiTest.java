package app.cloud.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.device.http.CloudApi;
import app.util.AppPrefs;
import standin.StandIns;
import standin.robot.RobotStandIn;

/**
 * RobotCloudApi against the AWS stand-in's cloud, signed in as a +86 account the way the app does
 * it (identity from the maker's back end, then the AWS clients), with a robot stand-in owning its
 * thing in that account.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotCloudApiTest {
    private static final String OWNER = "13800000000";
    static final String THING = "IKOHS-T1";
    private StandIns standIns;
    private String identityId;

    @Before
    public void signInWithARobot() throws Exception {
        standIns = signIn();
        identityId = AppPrefs.getInstance().getIdentityInfo().getIdentityId();
    }

    /** Starts the stand-ins, signs OWNER in and puts robot THING in the account (also DeviceFeaturesTest). */
    static StandIns signIn() throws Exception {
        Cloud.reset();
        StandIns standIns = StandIns.start();
        RobotStandIn robot = standIns.addRobot(THING, "ikohs-x5");
        Cloud.get().userPools().addUser("cn-north-1_ikohs", OWNER, "password1",
                java.util.Collections.singletonMap("phone_number", "+86" + OWNER), true);
        AppPrefs.getInstance().putString("place_num", "+86");
        AppPrefs.getInstance().putString("loginName", OWNER);
        ResponseBean<IdentityInfo> identity = new CloudApi().fetchAwsIdentity();
        assertEquals("1", identity.getStatus());
        AppPrefs.getInstance().setIdentityInfo(identity.getObject());
        IotConnectionManager.release(true);
        robot.joinAccount(identity.getObject().getIdentityId(), OWNER, identity.getObject().getRegion());
        return standIns;
    }

    @After
    public void stopStandIns() {
        IotConnectionManager.release(true);
        standIns.stop();
    }

    @Test
    public void controlIsAppliedByTheRobot() throws Exception {
        HashMap<String, Object> command = new HashMap<>();
        command.put("working_status", "AutoClean");
        command.put("fan_status", "Strong");

        ResponseBean<String> result = RobotCloudApi.controlDevice(THING, command, true);

        assertEquals("1", result.getStatus());
        String shadow = RobotCloudApi.getThingShadow(THING, IotConnectionManager.getInstance().getIotDataClient());
        JSONObject reported = new JSONObject(shadow).getJSONObject("state").getJSONObject("reported");
        assertEquals("AutoClean", reported.getString("working_status"));
        assertEquals("Strong", reported.getString("fan_status"));
        assertTrue(reported.has("offset_hours"));
    }

    @Test
    public void sharedRobotListsTheNewMember() {
        Cloud.get().userPools().addUser("cn-north-1_ikohs", "13900000000", "password2", null, true);

        ResponseBean<BaseLambdaResponse> shared = RobotCloudApi.shareThingToContact(robot(), "13900000000");
        ResponseBean<QueryThingContactResult> contacts = RobotCloudApi.queryThingContacts(robot());

        assertEquals("1", shared.getStatus());
        assertEquals("1", contacts.getStatus());
        boolean listed = false;
        for (QueryThingContactResult.RequestCotentBean contact : contacts.getObject().getRequest_Cotent()) {
            listed |= "13900000000".equals(contact.getUser_Account());
        }
        assertTrue(listed);
    }

    @Test
    public void shareWithAnUnregisteredAccountIsRefused() {
        ResponseBean<BaseLambdaResponse> shared = RobotCloudApi.shareThingToContact(robot(), "13700000000");

        assertNotEquals("1", shared.getStatus());
        assertTrue(shared.getObject().getFail_Reason().contains("not registered"));
        assertEquals(1, RobotCloudApi.queryThingContacts(robot()).getObject().getRequest_Cotent().size());
    }

    private RobotInfo robot() {
        RobotInfo info = new RobotInfo();
        info.setIdentity_Id(identityId);
        info.setThing_Name(THING);
        return info;
    }
}
