/*
 * Yields true only when resultCode is exactly 1; as codes below 1 never reach it, any larger code
 * gives false with OK status.
 */
package app.device.http;

import org.json.JSONException;
import org.json.JSONObject;

class ResultCodeParser implements RequestExecutor.ResponseParser<Boolean> {

    ResultCodeParser(CloudApi owner) {
    }

    @Override
    public Boolean parse(String rawBody) throws JSONException {
        JSONObject response = new JSONObject(rawBody);
        return response.getInt("resultCode") == 1;
    }
}
