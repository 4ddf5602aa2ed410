/*
 * Turns the request_result_content object of the reply into a list of PlaceBean, one per key,
 * pairing each key as the country with its string value as the phone prefix. List order follows
 * the JSONObject's key iteration, which org.json does not tie to the order in the body. An empty
 * object gives an empty list, while a missing request_result_content throws JSONException.
 */
package app.device.http;

import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceListParser implements RequestExecutor.ResponseParser<ArrayList<PlaceBean>> {

    PlaceListParser(RobotApiClient owner) {
    }

    @Override
    public ArrayList<PlaceBean> parse(String rawBody) throws JSONException {
        ArrayList<PlaceBean> list = new ArrayList<>();
        JSONObject response = new JSONObject(rawBody);
        JSONObject countries = response.getJSONObject("request_result_content");
        Iterator<String> keys = countries.keys();
        while (keys.hasNext()) {
            String country = keys.next();
            String phonePrefix = countries.getString(country);
            list.add(new PlaceBean(country, phonePrefix));
        }
        return list;
    }
}
