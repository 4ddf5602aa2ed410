/*
 * Extracts resultData.versionNumber as the payload; a missing object or key throws JSONException,
 * which RequestExecutor reports as a data error.
 */
package app.device.http;

import org.json.JSONException;
import org.json.JSONObject;

class VersionParser implements RequestExecutor.ResponseParser<String> {

    VersionParser(CloudApi owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        JSONObject response = new JSONObject(rawBody);
        JSONObject versionContent = response.getJSONObject("resultData");
        return versionContent.getString("versionNumber");
    }
}
