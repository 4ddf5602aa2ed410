/*
 * Ignores the body and yields "", so success shows only in the response status.
 */
package app.device.http;

import org.json.JSONException;

class EmptyStringParser implements RequestExecutor.ResponseParser<String> {

    EmptyStringParser(RobotApiClient owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        return "";
    }
}
