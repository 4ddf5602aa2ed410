/*
 * Runs the SmartConfig setup as a state machine. The states are: 0 idle or stopped, 1 discovering,
 * 2 device found with its local URLs built, 3 the device answered the version or registration
 * step, 4 its thing name was found in the cloud. DiscoverTask moves state from 1 to 2, and
 * ConfigActivity's timer calls onStateChanged, which starts the next step once per state. Network
 * steps run through TaskExecutor with callback classes that write state, thingName and newFirmware
 * back into this object. Retries are posted on one Handler whose queue is cleared before each
 * post, so at most one retry is pending. stop and reset set state to 0, which makes pending
 * callbacks stop retrying.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;

import app.task.TaskExecutor;
import app.util.AppPrefs;
import app.util.Logger;
import base.core.app.smartconfig.ISmartConfigTask;
import base.core.app.smartconfig.SmartConfigResult;
import base.core.app.smartconfig.SmartConfigTask;

import java.util.List;

public class DeviceConfigurer {

    private Context context;
    SmarkDeployBean deployBean;
    /**
     * Shared with the callback classes, which set it to 3 or 4.
     */
    int state = 0;
    /**
     * The highest state onStateChanged has acted on, so polling on every tick starts each step
     * only once.
     */
    private int lastState = 0;
    private ISmartConfigTask discoverer;
    /**
     * Counts version and upgrade attempts; the retry methods stop at 5.
     */
    int retryCount = 0;
    private Runnable retryVersionTask = new RequestVersionRunnable(this);
    private Runnable retryUpgradeTask = new UpgradeRetryRunnable(this);
    /**
     * Created on the constructing thread, which is the main thread when ConfigActivity builds this
     * object, so retries run there.
     */
    private Handler handler = new Handler();
    private Runnable retryQueryTask = new QueryThingsRunnable(this);


    /**
     * Filled from the registration reply by ThingNameCallback and searched for by
     * QueryThingsCallback.
     */
    String thingName;
    private ConfigResultListener listener;

    IdentityInfo identity;

    String configUrl;
    String infoUrl;
    String upgradeUrl;
    String registerUrl;
    /**
     * Set by VersionCallback. If it is already true at state 2, the version check is skipped.
     */
    boolean newFirmware;

    DeviceConfigurer(Context context, SmarkDeployBean deployBean, ConfigResultListener listener) {
        this.context = context;
        this.deployBean = deployBean;
        this.listener = listener;
        this.identity = AppPrefs.getInstance().getIdentityInfo();
        this.registerUrl = identity.getThing_register_URL();
    }

    private void startDiscovery() {
        state = 1;
        Logger.info("look------", "等待发现设备---");
        // The last argument is the retry count as a string, parsed in doInBackground.
        new DiscoverTask().execute(deployBean.ssid, deployBean.bssid, deployBean.pas, "1");
    }

    /**
     * Each call counts as one attempt toward the limit of 5 in retryRequestVersion.
     */
    final void requestVersion() {
        retryCount++;
        TaskExecutor.execute(new VersionCallback(this));
    }

    final void queryThings() {
        TaskExecutor.execute(new QueryThingsCallback(this));
    }

    /**
     * State 4 reports success. Any other running state queries again three seconds later, and
     * state 0 ends the loop.
     */
    final void checkConfigResult() {
        if (state == 4) {
            listener.onConfigSuccess();
        } else if (state != 0) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(retryQueryTask, 3000);
        }
    }

    final void retryRequestVersion() {
        // For example, after the fifth requestVersion retryCount is 5, and no further attempt is
        // scheduled.
        if (retryCount >= 5) return;

        if (state != 0) {
            Logger.warn("重新获取版本", "" + retryCount);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(retryVersionTask, 1000);
        }
    }

    final void retryUpgrade() {
        // After five upgrade attempts it stops retrying and moves on to registration.
        if (retryCount >= 5) {
            requestSmarkConfig();
        } else if (state != 0) {
            Logger.warn("重新获取版本", "" + retryCount);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(retryUpgradeTask, 1000);
        }
    }

    final void requestSmarkConfig() {
        Logger.warn("look------smarkConfig配置方式配置", "yes");
        TaskExecutor.execute(new ThingNameCallback(this));
    }

    void requestUpgrade() {
        retryCount++;
        TaskExecutor.execute(new UpgradeCallback(this));
    }

    public void start() {
        // Does nothing while a run is active; stop or reset must bring state back to 0 first.
        if (state != 0) return;
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;
        lastState = 0;
        startDiscovery();
    }

    public int getState() {
        return state;
    }

    protected void reset() {
        handler.removeCallbacksAndMessages(null);
        state = 0;
        if (discoverer != null) discoverer.stop();
    }

    @SuppressWarnings("WeakerAccess")
    void onStateChanged() {
        // Polled on each progress tick. At state 2, known new firmware goes straight to
        // registration and anything else goes to the version check; state 3 starts the cloud query
        // loop.
        switch (state) {
            case 2:
                if (lastState >= 2) return;
                lastState = state;

                if (newFirmware) requestSmarkConfig();
                else requestVersion();

                break;
            case 3:
                if (lastState >= 3) return;
                lastState = state;
                queryThings();
                break;
            default:
                break;
        }
    }

    public void stop() {
        if (discoverer != null) {
            discoverer.stop();
        }
        handler.removeCallbacksAndMessages(null);
        state = 0;
    }

    private class DiscoverTask extends AsyncTask<String, Void, List<SmartConfigResult>> {

        private final Object lock = new Object();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<SmartConfigResult> doInBackground(String... params) {
            int retryTimes;
            synchronized (lock) {
                String ssid = params[0];
                String bssid = params[1];
                String pass = params[2];
                retryTimes = Integer.parseInt(params[3]);
                discoverer = new SmartConfigTask(ssid, bssid, pass, context);
            }

            return discoverer.executeForResults(retryTimes);
        }

        @Override
        protected void onPostExecute(final List<SmartConfigResult> list) {
            // Runs on the main thread. On a null list or an unsuccessful first result, state stays
            // 1 and ConfigActivity's fallback takes over once progress passes 30.
            if (list == null) {
                Toast.makeText(context, "config_error", Toast.LENGTH_SHORT).show();
                return;
            }
            SmartConfigResult device = list.get(0);
            if (device == null || device.isCancelled() || !device.isSuccess()) {
                return;
            }
            String hostAddress = device.getInetAddress().getHostAddress();
            if (TextUtils.isEmpty(hostAddress)) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                return;
            }
            // All three device endpoints use the host address the device reported during
            // discovery.
            configUrl = HostSetting.url("http://" + hostAddress + "/deviceconfig/config");
            infoUrl = HostSetting.url("http://" + hostAddress + "/deviceinfo");
            upgradeUrl = HostSetting.url("http://" + hostAddress + "/deviceupgrade/upgrade");

            // State 2 is set last, so the next tick already sees the URLs filled in.
            state = 2;
            Logger.warn("look------SmarkConfigswifi账号密码发送成功:", configUrl);
        }
    }

}
