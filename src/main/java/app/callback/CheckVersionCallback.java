/*
 * Receives a version check outcome, one method for an available version and one for failure, each
 * with the same response wrapper.
 */
package app.callback;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;

public interface CheckVersionCallback {
    void onVersionAvailable(ResponseBean<CheckVersionResponse> output);
    void onVersionFailed(ResponseBean<CheckVersionResponse> output);
}
