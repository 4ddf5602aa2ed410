/*
 * Returns the REQUEST_IDENTIRY_CODE string from the JSON body; a missing key throws JSONException,
 * which RequestExecutor reports as an error result.
 */
package app.device.http;

import org.json.JSONException;
import org.json.JSONObject;

class IdentityCodeParser implements RequestExecutor.ResponseParser<String> {

    IdentityCodeParser(RobotApiClient owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        JSONObject object = new JSONObject(rawBody);
        return object.getString("REQUEST_IDENTIRY_CODE");
    }
}
