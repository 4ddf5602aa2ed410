/*
 * Returns the body unchanged as the RequestSender payload; the owner argument is not kept.
 */
package app.device.http;

import org.json.JSONException;

class ForwardStringParser implements RequestSender.BodyParser<String> {

    ForwardStringParser(DeviceConfigClient owner) {
    }

    @Override
    public String parse(String rawBody) throws JSONException {
        return rawBody;
    }
}
