/*
 * Ignores the body and always returns true, so the RequestSender payload carries no reply data.
 */
package app.device.http;

import org.json.JSONException;

class TrueResultParser implements RequestSender.BodyParser<Boolean> {

    TrueResultParser(DeviceConfigClient owner) {
    }

    @Override
    public Boolean parse(String rawBody) throws JSONException {
        return true;
    }
}
