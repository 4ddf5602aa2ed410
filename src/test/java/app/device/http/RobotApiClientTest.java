/*
 * Runs RobotApiClient and RequestExecutor over HTTP against a back end that StandIns starts before
 * each test and stops after it. Each test makes real requests and checks the status string of the
 * returned ResponseBean, where "1" is what the success paths report.
 */
package app.device.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import standin.StandIns;

/** The account requests of RobotApiClient against the maker's back end (stand-in on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class RobotApiClientTest {
    private StandIns standIns;

    @Before
    public void startBackEnd() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void stopBackEnd() {
        standIns.stop();
    }

    @Test
    public void placeListComesFromTheBackEnd() {
        ResponseBean<ArrayList<PlaceBean>> places = new RobotApiClient().fetchPlaces();

        assertEquals("1", places.getStatus());
        // The flag turns true once any place carries "+86", and |= keeps it true for the places
        // that follow.
        boolean china = false;
        for (PlaceBean place : places.getObject()) {
            china |= "+86".equals(place.getPlace_num());
        }
        assertTrue(china);
    }

    @Test
    public void wrongVerificationCodeIsRefused() {
        RobotApiClient client = new RobotApiClient();
        ResponseBean<String> sent = client.sendRegisterCode("13800000000");
        assertEquals("1", sent.getStatus());
        // The back end records the code it issued, and the client hands that same code back as the
        // object, which is what lets the test pick a code certain to differ.
        assertEquals(standIns.backend.lastCode("13800000000"), sent.getObject());
        // Whichever of the two six-digit codes is not the real one is used, so the refusal cannot
        // come from a lucky match.
        String wrong = sent.getObject().equals("000000") ? "111111" : "000000";

        ResponseBean<String> refused = client.verifyIdentityCode("13800000000", wrong);

        assertNotEquals("1", refused.getStatus());
        // A refused code shows up as the app's request_data_error text, read through the
        // application context.
        assertEquals(TApplication.getAppContext().getString(R.string.request_data_error), refused.getInfo());
        // The real code still passes after a wrong try, so a failed attempt does not use the code
        // up.
        assertEquals("1", client.verifyIdentityCode("13800000000", sent.getObject()).getStatus());
    }

    @Test
    public void answerWithoutTheFieldTheParserNeedsIsNoSuccess() {
        // the data service answers function 08 with resultCode 1 alone, with no resultData
        HashMap<String, Object> data = new HashMap<>();
        data.put("robotAccount", "ikohs-s15-0001");
        HashMap<String, Object> params = new HashMap<>();
        params.put("funcId", "08");
        params.put("data", data);

        // The client is bypassed: funcId 08 goes straight through RequestExecutor with a
        // VersionParser built on null, so the parser meets an answer that lacks resultData.
        ResponseBean<String> version = new RequestExecutor<String>().execute(ServerUrls.getDataPostUrl(), params, new VersionParser(null));

        // resultCode 1 alone is not a success: the missing field the parser reads turns the result
        // into a status other than "1".
        assertNotEquals("1", version.getStatus());
    }
}
