/*
 * Both public methods run the same VersionCheckRequest on TaskExecutor. It calls
 * RobotCloudApi.checkVersionV3 on the background thread, and AsyncRequest hands the outcome to the
 * main thread. The no-argument AsyncRequest constructor is used, so no loading dialog is shown.
 * Every answer with status "1", and any other answer that carries a body, goes to onVersionFailed;
 * only a missing answer or an empty body goes to onVersionAvailable.
 */
package app.core.base.presenter;

import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo2;

import app.callback.CheckVersionCallback;
import app.cloud.identity.RobotCloudApi;
import app.task.TaskExecutor;

/**
 * Asks the cloud (Lambda Ikohs_Thing_Upgrade_Version_Detection_V3) for a robot's firmware state:
 * its current version and, when a newer one is released, the upgrade version, topic and info the
 * upgrade screen sends to the robot. The answer comes back on the main thread.
 * <p>
 * The screens that use it (robot settings, version check, control panel) read the cloud's answer
 * in {@link CheckVersionCallback#onVersionFailed} and only close their spinner in
 * {@link CheckVersionCallback#onVersionAvailable}. So a check the cloud answered goes to
 * onVersionFailed with that answer (its Request_Result says whether the cloud accepted the
 * request), and a check that got no answer (robot list not loaded, no connection) goes to
 * onVersionAvailable with an empty result.
 */
public class UpgradePresenter {
    private final CheckVersionCallback callback;

    public UpgradePresenter(CheckVersionCallback callback) {
        this.callback = callback;
    }

    /**
     * Checks the robot's firmware version (robot settings and version screens).
     */
    public void checkVersion(UpVersionRequestInfo2 info) {
        // Sends exactly the same request as requestUpgrade.
        TaskExecutor.execute(new VersionCheckRequest(info));
    }

    /**
     * Asks whether an upgrade is waiting for the robot (the control panel's prompt).
     */
    public void requestUpgrade(UpVersionRequestInfo2 info) {
        TaskExecutor.execute(new VersionCheckRequest(info));
    }

    /**
     * An inner class, so it reads the presenter's callback and keeps the presenter reachable until
     * the request finishes.
     */
    private class VersionCheckRequest extends app.async.AsyncRequest<CheckVersionResponse> {
        private final UpVersionRequestInfo2 info;

        VersionCheckRequest(UpVersionRequestInfo2 info) {
            this.info = info;
        }

        @Override
        public ResponseBean<CheckVersionResponse> sendRequest() {
            return RobotCloudApi.checkVersionV3(info);
        }

        @Override
        public void onSuccess(ResponseBean<CheckVersionResponse> response) {
            // An accepted answer goes to onVersionFailed, even when its object is null.
            callback.onVersionFailed(response);
        }

        @Override
        public void onFail(ResponseBean<CheckVersionResponse> response) {
            // An answer without status "1" that still carries a body is passed on like an accepted
            // one, so the screen can show the cloud's own result.
            if (response != null && response.getObject() != null) {
                callback.onVersionFailed(response);
            } else {
                // A null response, when sendRequest got nothing, is replaced by
                // ResponseBean.getErrorBean(), so the callback never receives null. A response
                // without an object is passed on as it is.
                callback.onVersionAvailable(response == null ? ResponseBean.<CheckVersionResponse>getErrorBean() : response);
            }
        }
    }
}
