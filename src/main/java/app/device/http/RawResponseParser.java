/*
 * Returns the body unchanged, so the payload is the raw text RequestExecutor already validated.
 */
package app.device.http;

import org.json.JSONException;

class RawResponseParser implements RequestExecutor.ResponseParser<String> {

    RawResponseParser(CloudApi owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        return rawBody;
    }
}
