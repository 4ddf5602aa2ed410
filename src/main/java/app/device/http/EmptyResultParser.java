/*
 * Ignores the body and yields "", so success shows only in the response status.
 */
package app.device.http;

import org.json.JSONException;

class EmptyResultParser implements RequestExecutor.ResponseParser<String> {

    EmptyResultParser(RobotApiClient owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        return "";
    }
}
