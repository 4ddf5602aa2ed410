/*
 * Builds a RobotUpgradeCheckBean whose request_result is always resultCode; only when that equals
 * 2 are fileSize, latestVersion and robotAccount read from resultData. In that case a missing
 * latestVersion or robotAccount throws JSONException, while a missing fileSize becomes 0. For any
 * other code, such as 1, the bean holds only the code.
 */
package app.device.http;

import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;

import org.json.JSONException;
import org.json.JSONObject;

class RobotUpgradeCheckParser implements RequestExecutor.ResponseParser<RobotUpgradeCheckBean> {

    RobotUpgradeCheckParser(CloudApi owner) {
    }

    @Override
    public RobotUpgradeCheckBean parse(String rawBody) throws JSONException {
        RobotUpgradeCheckBean check = new RobotUpgradeCheckBean();
        JSONObject response = new JSONObject(rawBody);
        check.setRequest_result(response.getInt("resultCode"));
        if (check.getRequest_result() == 2) {
            JSONObject resultData = response.getJSONObject("resultData");
            check.setFileSize(resultData.optInt("fileSize"));
            check.setLatestVersion(resultData.getString("latestVersion"));
            check.setRobotAccount(resultData.getString("robotAccount"));
        }
        return check;
    }
}
