/*
 * Returns the body unchanged as the RequestSender payload; the owner argument is not kept.
 */
package app.device.http;

import org.json.JSONException;

class PassThroughStringParser implements RequestSender.BodyParser<String> {

    PassThroughStringParser(DeviceConfigClient owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        return rawBody;
    }
}
