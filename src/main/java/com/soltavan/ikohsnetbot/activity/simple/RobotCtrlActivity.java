/*
 * Monitors and drives one cleaning robot, identified by thingName taken from robotInfo. It shows a
 * map, battery, clean time and cleaned area, and turns button taps into command maps that
 * TaskExecutor sends off the UI thread. Setup runs through the MapActivity hooks: getLayoutId
 * records thingName, bindEvents looks up views and adjusts them per model, initViews attaches
 * click listeners, and initData styles the title bar, starts the version check and draws the first
 * status. Later robot updates arrive through refreshRobot and onMapDataReceived, which redraw from
 * robotInfo or from parsed map JSON. The fan, mop and more panels and the control pad slide or
 * fade in and out through showView and hideView, which share one animation guard.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yg.mapfactory.model.GyroMapData;
import com.yg.mapfactory.model.ProMapData;
import com.yg.mapfactory.view.MapViewListener;
import com.yg.mapfactory.view.WholeMapView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MapActivity;
import com.soltavan.ikohsnetbot.activity.simple.gyro.GyroCtrlView;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotStatus;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo2;
import com.soltavan.ikohsnetbot.view.BottomDialog;

import app.concurrent.SingleRunGuard;
import app.callback.CheckVersionCallback;
import app.control.RobotCommand;
import app.control.RobotModel;
import app.control.RobotCommand2;
import app.core.base.presenter.UpgradePresenter;
import app.task.TaskExecutor;
import app.util.Logger;
import app.util.AppPrefs;
import app.util.RobotUtils;
import app.util.ScreenInsets;

import java.util.HashMap;
import java.util.List;

public class RobotCtrlActivity extends MapActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CheckVersionCallback {
    String lastValue;
    View deviceNetworkView;
    /**
     * Handler on the thread that builds the activity, used for delayed UI work. onPause clears
     * everything queued on it, and refreshRobot removes stopRunnable from it.
     */
    Handler handler = new Handler();
    ImageView moreArrows;
    ImageView fanArrows;
    /**
     * Copied from robotInfo in getLayoutId. bindEvents, showPower, showView and hideView choose
     * model-specific behaviour from it, and onEventMainThread compares event payloads against it.
     */
    private String thingName;
    private WholeMapView mapView;
    private TextView areaText;
    private TextView powerText;
    private TextView timeText;
    private TextView autoText;
    private TextView spotText;
    private TextView edgeText;
    private TextView backText;

    private View showCtrlView;
    private View ctrlParentView;
    private GyroCtrlView gyroCtrlView;
    private TextView strongText;
    View btnLayout;
    private TextView startCleanText;
    private TextView notWorkText;
    View networkErrorView;
    private TextView stopCleanText;
    // 更多控制
    TextView moreText;
    TextView fenModeText;
    private View fanView;
    private View moreView;

    /**
     * Assigned from robotInfo in initData. It decides whether the gyro pad gets its AWS listener
     * and whether updateGyroMap draws anything.
     */
    private boolean awsRobot = false;
    /**
     * True while the reported fan status is not strong. It is recomputed in updateStatusUi for the
     * toggle models, and the sw_txt_strong tap reads it to choose which speed to send.
     */
    private boolean strongFan = true;
    /**
     * While false, updateStatusUi rebuilds the title from robotInfo on every refresh.
     */
    boolean titleSet = false;

    /**
     * One map reused by every command: each sender clears it, puts a single key and hands it to
     * sendParams.
     */
    private HashMap<String, Object> params = new HashMap<>();
    /**
     * Last map that parseMapData parsed successfully.
     */
    ProMapData mapData;
    /**
     * Checked by showView and hideView before animating. It is also posted as a Runnable once the
     * animation has run.
     */
    private SingleRunGuard animationGate = new SingleRunGuard();
    /**
     * Area last derived from cmd in updateArea. While the robot is idle, a non-zero value here
     * keeps the shown area unchanged.
     */
    private double areaValue;
    private TextView fanCloseText;
    private TextView fanQuietText;
    private TextView fanStrongText;
    private TextView fanNormalText;
    /**
     * Listener that the map view reports to, attached in initData.
     */
    private MapViewListener mapListener = new CleanAreaCallback(this);
    /**
     * Created in initData with this activity, which implements CheckVersionCallback.
     */
    private UpgradePresenter upgradePresenter;
    //拖地按钮
    TextView mopText;
    private View mopView;

    /**
     * Stops early when there is no robot, the robot is not an AWS robot, it is not bound, or the
     * user chose not to be asked again for this thing name. The upgrade request is sent only when
     * the contact state is neither idle nor contact-bound. upgradePresenter must already exist,
     * and initData creates it just before calling this.
     */
    private void checkVersionUpdate() {
        //未绑定机器人不进行检测
        if (robotInfo == null) return;
        if (!robotInfo.getIsAwsRobot()) return;
        //机器人未绑定
        if (!RobotUtils.isBound(robotInfo)) return;
        //是否不再显示
        if (AppPrefs.getInstance().isNotShowAgain(robotInfo.getThing_Name())) {
            return;
        }
        if (!RobotUtils.isIdleStatus(robotInfo.getContact()) && !RobotUtils.isContactBound(robotInfo.getContact())) {
            UpVersionRequestInfo2 upVersionRequestInfo2 = new UpVersionRequestInfo2();
            upVersionRequestInfo2.setIdentity_Id(robotInfo.getIdentity_Id());
            upVersionRequestInfo2.setThing_Name(robotInfo.getThing_Name());
            upgradePresenter.requestUpgrade(upVersionRequestInfo2);
        }
    }

    //隐藏所有的面板
    private void hideAllPanels() {
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
        }
        if (fanView.getVisibility() == View.VISIBLE) {
            fanView.setVisibility(View.GONE);
        }
        if (mopView.getVisibility() == View.VISIBLE) {
            mopView.setVisibility(View.GONE);
        }
    }

    private void hideFanPanel() {
        hideView(fanView);
    }

    private void hideMopPanel() {
        hideView(mopView);
    }

    private void hideMorePanel() {
        hideView(moreView);
    }

    /**
     * Each show helper closes the other panels first, so opening a panel through them leaves at
     * most one of fan, mop and more visible.
     */
    private void showFanPanel() {
        hideAllPanels();
        showView(fanView);
    }

    private void showMopPanel() {
        hideAllPanels();
        showView(mopView);
    }

    private void showMorePanel() {
        hideAllPanels();
        showView(moreView);
    }

    /**
     * Fetches robot info in the background; RobotInfoCallback is given this activity.
     */
    private void requestRobotInfo() {
        TaskExecutor.submit(new RobotInfoCallback(this));
    }

    //刷新机器人状态
    final void updateStatusUi() {
        titleView.getIndicatorView().setVisibility(View.INVISIBLE);
        titleView.setTitleVisibility(View.VISIBLE);
        titleView.setSmallTitleVisibility(View.VISIBLE);
        if (!titleSet) {
            titleView.setTitle(RobotUtils.titleOf(robotInfo, activity));
        }
        RobotStatus status = robotInfo.getmRobotStatus();
        boolean ready = status != null;

        setViewsEnabled(ready, autoText, spotText, edgeText, backText, showCtrlView);

        if (ready) {
            showPower(status.getRobotPower());
            // Only these models have the single strong/normal toggle. The button shows the current
            // mode: normal label and icon unless the robot reports strong. A tap in onClick then
            // sends the other speed.
            if (RobotUtils.isModelIn(thingName, RobotModel.ROBOT_HX_X506, RobotModel.ROBOT_IKOHS_S15, RobotModel.ROBOT_IKS_C24514, RobotModel.ROBOT_IKS_C24784)) {
                strongFan = RobotCommand2.ROBOT_CTRL_SPEED_STRONG.value != status.getRobotFanStatus();
                String text = getString(strongFan ? R.string.clean_normal : R.string.clean_strong);
                if (null != strongText) {
                    strongText.setCompoundDrawablesWithIntrinsicBounds(0, strongFan ? R.drawable.normal_1_0 : R.drawable.strong_1_0, 0, 0);
                }
                if (null != strongText) {
                    strongText.setText(text);
                }
            }

            updateFanIcon(status.getRobotFanStatus());
            updateCleanButtons(status.getRobotStatus());
            updateMopIcon(status.getWater_level());
        } else if (ctrlParentView.getVisibility() == View.VISIBLE) {
            hideView(ctrlParentView);
        }
        updateGyroMap();
    }

    /**
     * Draws only the robot position, and only for AWS robots without a map stream; this path uses
     * the "gyro" key. Streamed maps arrive through onMapDataReceived instead and use "yw_es".
     * Clean time here comes from robotInfo.
     */
    private void updateGyroMap() {
        if (awsRobot && (!usesMapStream)) {
            GyroMapData gyroMapData = new GyroMapData();
            gyroMapData.setRobot_x(robotInfo.getRobotX());
            gyroMapData.setRobot_y(robotInfo.getRobotY());
            mapView.showMap(gyroMapData, "gyro");
            showCleanTime(robotInfo.getCleanTime());
        }
    }

    /**
     * Makes this activity the click listener. The optional views are null-checked because
     * findViewById returns null when the layout lacks the id. autoText, spotText, edgeText,
     * backText, showCtrlView and mopText are used unchecked, so they must exist. The AWS pad
     * listener is attached only if awsRobot is already true at this point, and awsRobot is
     * assigned in initData.
     */
    @Override
    protected void initViews() {

        autoText.setOnClickListener(this);
        spotText.setOnClickListener(this);
        edgeText.setOnClickListener(this);
        backText.setOnClickListener(this);
        findViewById(R.id.gyro_parent_ctrl).setOnClickListener(this);
        showCtrlView.setOnClickListener(this);
        findViewById(R.id.gyro_closeCtrl).setOnClickListener(this);

        if (awsRobot) {
            gyroCtrlView.setIsAwsRobot(true);
            gyroCtrlView.setOnAwsCtrlListener(new RobotCtrlGyroListener(this));
        }
        if (null != strongText) {
            strongText.setOnClickListener(this);
        }
        if (null != moreText) {
            moreText.setOnClickListener(this);
        }
        if (null != startCleanText) {
            startCleanText.setOnClickListener(this);
        }
        if (null != stopCleanText) {
            stopCleanText.setOnClickListener(this);
        }
        if (null != fenModeText) {
            fenModeText.setOnClickListener(this);
        }
        if (null != fanCloseText) {
            fanCloseText.setOnClickListener(this);
        }
        if (null != fanQuietText) {
            fanQuietText.setOnClickListener(this);
        }
        if (null != fanStrongText) {
            fanStrongText.setOnClickListener(this);
        }
        if (null != fanNormalText) {
            fanNormalText.setOnClickListener(this);
        }
        mopText.setOnClickListener(this);//拖地
    }

    @Override
    protected String getTopicName() {
        return RobotUtils.topicOf(robotInfo.getThing_Name());
    }

    @Override
    protected void refreshRobot() {
        if (robotInfo.getmRobotStatus().getRobotPathStatus() == robotInfo.getReported_working_status()) {
            handler.removeCallbacks(stopRunnable);
        }
        updateStatusUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gyro_txt_auto:// 清扫
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_MODE_AUTO.value);
                hideMorePanel();
                break;
            case R.id.gyro_txt_spot:// 定点
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_MODE_SPOT.value);
                hideMorePanel();
                break;
            case R.id.gyro_txt_edge:// 沿边
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_MODE_EDGE.value);
                hideMorePanel();
                break;
            case R.id.gyro_txt_more:// 更多
                if (moreView.getVisibility() == View.VISIBLE) {
                    hideMorePanel();
                } else {
                    showMorePanel();


                }
                break;
            case R.id.gyro_txt_back:// 回充
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_CLEAN_CHARGE.value);
                break;
            case R.id.gyro_showCtrl:// 控制盘
                // The more panel is hidden at once (INVISIBLE, no animation) before the control
                // pad animates in.
                if (moreView != null) {
                    moreView.setVisibility(View.INVISIBLE);
                }
                showView(ctrlParentView);
                break;
            case R.id.gyro_closeCtrl:// 关闭控制盘
                hideView(ctrlParentView);
                break;
            case R.id.gyro_start_clean:// 开始清扫
                // Start sends the same automatic-mode value as the auto button.
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_MODE_AUTO.value);
                break;
            case R.id.gyro_stop_clean:// 停止清扫
                sendWorkingStatus(RobotCommand.ROBOT_CTRL_CLEAN_STOP.value);
                break;
            case R.id.sw_txt_strong:// 强力清扫
                params.clear();
                // strongFan true (fan not strong) sends strong, otherwise normal. The toggle's
                // label follows on the next status refresh.
                if (strongFan) {
                    params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_STRONG.value);
                } else {
                    params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_NORMAL.value);
                }
                sendParams(params);
                break;
            case R.id.sw_txt_fen_mode:// 模式
                if (fanView == null) return;
                if (fanView.getVisibility() == View.VISIBLE) {
                    hideFanPanel();
                } else {
                    showFanPanel();
                }
                break;
            case R.id.view_fan_strong:// 强力清扫
                hideFanPanel();
                params.clear();
                params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_STRONG.value);
                sendParams(params);
                // fanCodeOf turns the command value into the code that updateFanIcon compares
                // against.
                updateFanIcon(RobotUtils.fanCodeOf(RobotCommand.ROBOT_CTRL_SPEED_STRONG.value));
                break;
            case R.id.view_fan_normal:// 标准清扫
                hideFanPanel();
                params.clear();
                params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_NORMAL.value);
                sendParams(params);
                updateFanIcon(RobotUtils.fanCodeOf(RobotCommand.ROBOT_CTRL_SPEED_NORMAL.value));
                break;
            case R.id.view_fan_quiet:// 安静清扫
                hideFanPanel();
                params.clear();
                params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_SOUND_STOP.value);
                sendParams(params);
                updateFanIcon(RobotUtils.fanCodeOf(RobotCommand.ROBOT_CTRL_SPEED_SOUND_STOP.value));
                break;
            case R.id.view_fan_close:// 关扫
                hideFanPanel();
                params.clear();
                params.put("fan_status", RobotCommand.ROBOT_CTRL_SPEED_STOP.value);
                sendParams(params);
                updateFanIcon(RobotUtils.fanCodeOf(RobotCommand.ROBOT_CTRL_SPEED_STOP.value));
                break;
            case R.id.tv_mop:
                if (mopView.getVisibility() == View.VISIBLE) {//隐藏拖地界面
                    hideMopPanel();
                } else {//显示拖地界面
                    showMopPanel();
                }
                break;
            case R.id.view_mop_fast:// 拖地水量大
                hideMopPanel();
                params.clear();
                // Water choices only close the panel and send. The mop icon changes when a status
                // report reaches updateMopIcon.
                params.put("water_level", RobotCommand.ROBOT_WATER_TANK_HIGH.value);
                sendParams(params);
                break;
            case R.id.view_mop_normal:// 拖地水量正常
                hideMopPanel();
                params.clear();
                params.put("water_level", RobotCommand.ROBOT_WATER_TANK_DEFAULT.value);
                sendParams(params);
                break;
            case R.id.view_mop_slow:// 拖地水量小
                hideMopPanel();
                params.clear();
                params.put("water_level", RobotCommand.ROBOT_WATER_TANK_LOW.value);
                sendParams(params);
                break;

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onMapDataReceived(String msg) {
        parseMapData(msg);
    }

    @Override
    public void onEventMainThread(ChatEventBean event) {
        super.onEventMainThread(event);
        if (2104 == event.getWhat()) {
            @SuppressWarnings("unchecked") List<String> names = (List<String>) event.getObj();
            boolean removed = false;
            for (String name : names) {
                removed |= name.equals(thingName);
            }
            if (!removed) finish();

        } else if (2105 == event.getWhat()) {
            if ((null != thingName) && thingName.equals(event.getObj())) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ctrlParentView.getVisibility() == View.VISIBLE) {
                hideView(ctrlParentView);
                return true;
            }
            if (fanView.getVisibility() == View.VISIBLE) {
                hideFanPanel();
                return true;
            }
            if (moreView.getVisibility() == View.VISIBLE) {
                hideMorePanel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloginRequested) return;
        requestRobotInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onVersionFailed(ResponseBean<CheckVersionResponse> bean) {
        CheckVersionResponse checkVersionResponse = bean.getObject();
        if ((null != checkVersionResponse) && checkVersionResponse.isUpgrade_Flag()) {
            Intent intent = new Intent(activity, SRobotVersionStateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_bean", robotInfo);
            bundle.putParcelable("intent_robot_bean", checkVersionResponse);
            intent.putExtras(bundle);
            try {
                new BottomDialog(this, intent, robotInfo.getThing_Name()).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVersionAvailable(ResponseBean<CheckVersionResponse> bean) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * time is in seconds, and s holds whole minutes. From one hour up it shows hours and minutes:
     * 3725 s gives s = 62, h = 1, m = 2. Below an hour only minutes are shown: 1799 s gives 29,
     * and the leftover seconds are dropped.
     */
    private void showCleanTime(int time) {
        int s = time / 60;
        if (time >= 3600) {
            int h = s / 60;
            int m = s % 60;
            timeText.setText(getString(R.string.gyro_time2, h, m));
        } else {
            timeText.setText(getString(R.string.gyro_time, s));
        }
    }

    /**
     * Maps a RobotCommand2 fan code to the top icon of the mode button. A code that matches none
     * of the four leaves the current icon. It serves both reported status and the instant feedback
     * after a fan choice.
     */
    private void updateFanIcon(int fanSpeed) {
        if (fenModeText == null) return;
        if (fanSpeed == RobotCommand2.ROBOT_CTRL_SPEED_STOP.value) {
            setTextDrawable(fenModeText, R.drawable.img_fan_quiet);
        } else if (fanSpeed == RobotCommand2.ROBOT_CTRL_SPEED_SOUND_STOP.value) {
            setTextDrawable(fenModeText, R.drawable.img_visual_normal_dark);
        } else if (fanSpeed == RobotCommand2.ROBOT_CTRL_SPEED_STRONG.value) {
            setTextDrawable(fenModeText, R.drawable.img_visual_strong_dark);
        } else if (fanSpeed == RobotCommand2.ROBOT_CTRL_SPEED_NORMAL.value) {
            setTextDrawable(fenModeText, R.drawable.img_visual_normal_dark);
        }
    }

    /**
     * Fade models show the low-power text at 20 percent or below, so 20 shows the text and 21
     * shows "21" as a percentage. Other models always show the percentage.
     */
    private void showPower(int percent) {
        String text;
        if (RobotUtils.isFadeModel(thingName)) {
            if (percent <= 20) {
                text = getResources().getString(R.string.low_power);
            } else {
                text = getString(R.string.percent_d, percent);
            }
            powerText.setText(text);
        } else {
            text = getString(R.string.percent_d, percent);
            powerText.setText(text);
        }
    }

    /**
     * Clearing the shared params first keeps a fan or water key from an earlier command from being
     * resent with this one.
     */
    final void sendWorkingStatus(String value) {
        params.clear();
        params.put("working_status", value);
        sendParams(params);
    }

    /**
     * On success the parsed map is kept in mapData, its clean time is shown and it is drawn under
     * the "yw_es" key. Malformed JSON makes Gson throw, and the exception is printed. A null
     * result is ignored. In both cases the previous map and mapData stay.
     */
    private void parseMapData(String msg) {
        try {
            Gson gson = new Gson();
            ProMapData proMapData = gson.fromJson(msg, ProMapData.class);
            if (null != proMapData) {
                mapData = proMapData;
                showCleanTime(proMapData.getClean_time_s());
                mapView.showMap(proMapData, "yw_es");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String getMapKey() {
        return "yw_es";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The reported level is compared case-insensitively with the three RobotCommand water values.
     * Null or empty leaves the icon unchanged, and any other unknown value falls back to the slow
     * icon.
     */
    private void updateMopIcon(String clean_water_level) {
        if (mopText == null || TextUtils.isEmpty(clean_water_level)) return;
        if (clean_water_level.equalsIgnoreCase(RobotCommand.ROBOT_WATER_TANK_LOW.value)) {
            setTextDrawable(mopText, R.drawable.img_mop_slow);
        } else if (clean_water_level.equalsIgnoreCase(RobotCommand.ROBOT_WATER_TANK_DEFAULT.value)) {
            setTextDrawable(mopText, R.drawable.img_mop_normal);
        } else if (clean_water_level.equalsIgnoreCase(RobotCommand.ROBOT_WATER_TANK_HIGH.value)) {
            setTextDrawable(mopText, R.drawable.img_mop_fast);
        } else {
            setTextDrawable(mopText, R.drawable.img_mop_slow);
        }
    }

    @Override
    protected void bindEvents() {

        mapView = findViewById(R.id.whole_map_view);
        areaText = findViewById(R.id.gyro_txt_area);
        powerText = findViewById(R.id.gyro_txt_power);
        timeText = findViewById(R.id.gyro_txt_time);

        autoText = findViewById(R.id.gyro_txt_auto);
        spotText = findViewById(R.id.gyro_txt_spot);
        edgeText = findViewById(R.id.gyro_txt_edge);
        backText = findViewById(R.id.gyro_txt_back);

        showCtrlView = findViewById(R.id.gyro_showCtrl);
        ctrlParentView = findViewById(R.id.gyro_parent_ctrl);
        gyroCtrlView = findViewById(R.id.gyro_ctrlView);

        fenModeText = findViewById(R.id.sw_txt_fen_mode);
        startCleanText = findViewById(R.id.gyro_start_clean);
        stopCleanText = findViewById(R.id.gyro_stop_clean);

        //更多
        moreText = findViewById(R.id.gyro_txt_more);
        moreView = findViewById(R.id.visual_rl_more);
        //扇叶
        fanView = findViewById(R.id.visual_rl_fan);
        //更多箭头
        moreArrows = findViewById(R.id.more_view_arrows);
        //扇叶箭头
        fanArrows = findViewById(R.id.fan_view_arrows);
        //关扫
        fanCloseText = findViewById(R.id.view_fan_close);
        //安静清扫
        fanQuietText = findViewById(R.id.view_fan_quiet);
        //强力清扫
        fanStrongText = findViewById(R.id.view_fan_strong);
        //标准清扫
        fanNormalText = findViewById(R.id.view_fan_normal);
        //控制按钮
        btnLayout = findViewById(R.id.gyro_ll_btn);

        if (RobotUtils.isFadeModel(thingName)) {
            View strongView = findViewById(R.id.fan_strong_view);
            if (null != strongView) strongView.setVisibility(View.VISIBLE);
        }
        strongText = findViewById(R.id.sw_txt_strong);
        if (RobotUtils.isFadeModel(thingName)) {
            if (null != autoText) {
                autoText.setText(R.string.plan_clean);
            }
        }
        deviceNetworkView = findViewById(R.id.device_network_view);
        notWorkText = findViewById(R.id.robot_not_work);
        networkErrorView = findViewById(R.id.network_error);// 蒙层

        mopText = findViewById(R.id.tv_mop);
        mopView = findViewById(R.id.visual_rl_mop);

        findViewById(R.id.view_mop_fast).setOnClickListener(this);
        findViewById(R.id.view_mop_normal).setOnClickListener(this);
        findViewById(R.id.view_mop_slow).setOnClickListener(this);

        if (RobotUtils.isModelIn(thingName, RobotModel.ROBOT_IKOHS_S15, RobotModel.ROBOT_IKS_C24514, RobotModel.ROBOT_IKS_C24784)) {
            mopText.setVisibility(View.VISIBLE);
            findViewById(R.id.space_mop).setVisibility(View.VISIBLE);
        }

        if (RobotUtils.isModelIn(thingName, RobotModel.ROBOT_IKOHS_S15)) {
            fanQuietText.setVisibility(View.VISIBLE);
            findViewById(R.id.space_fan_quiet).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        thingName = robotInfo.getThing_Name();
        return R.layout.a_simple_gyro_visual;
    }

    @Override
    protected void initData() {
        awsRobot = robotInfo.getIsAwsRobot();

        //沉浸式状态栏设置
        ScreenInsets.BarConfig config = statusBarTint.getConfig();
        statusBarTint.setStatusBarTintResource(R.color.colorPrimaryDarkTrans);
        statusBarTint.setTintEnabled(false);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, 0, config.getRightPadding(), config.getBottomPadding());
        }
        titleView.setTopPadding(config.getTopPadding(), R.color.main_color);
        titleView.setTopBackgroundAndLine(R.color.main_color, false);
        titleView.setBackBtn(R.string.back);
        titleView.setBackBtnImg(R.drawable.img_title_back2);
        titleView.setTitleColor(R.color.white);
        titleView.setSmallTitleColor(R.color.white);
        titleView.setSmallTitle(R.string.robot_sw_state);


        mapView.setMapViewListener(mapListener);
        areaText.setText(RobotUtils.formatArea(activity, 0.0));
        timeText.setText(getString(R.string.gyro_time, 0));
        String fmt = getResources().getString(R.string.net_work_error);
        notWorkText.setText(String.format(fmt, RobotUtils.networkAddressOf(robotInfo)));
        // View.post queues postRunnable on the UI thread, so it runs after this setup returns.
        moreText.post(postRunnable);

        upgradePresenter = new UpgradePresenter(this);
        checkVersionUpdate();
        //状态初始化
        updateStatusUi();
    }

    /**
     * Queued once on moreText from initData.
     */
    private Runnable postRunnable = new ArrowAlignRunnable(this);

    /**
     * refreshRobot removes it from handler when path status and working status agree, and onPause
     * clears it along with everything else.
     */
    Runnable stopRunnable = new TipHideRunnable(this);

    /**
     * Fade models fade the view in from transparent; the others slide it up from one own height
     * below its place. A null view is ignored. When animationGate.tryLock returns true the call
     * does nothing. Otherwise the gate itself is posted to run 400 ms later: the 300 ms animation
     * plus 100.
     */
    private void showView(View view) {
        if (null == view) return;
        if (animationGate.tryLock()) return;
        //更换动画效果
        Animation anim;
        if (RobotUtils.isFadeModel(thingName)) {
            anim = new AlphaAnimation(0.0f, 1.0f);
        } else {
            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        }
        anim.setDuration(300);
        view.setAnimation(anim);
        view.setVisibility(View.VISIBLE);
        view.postDelayed(animationGate, anim.getDuration() + 100);
    }

    /**
     * While charging or heading to charge, only the stop button is shown; in every other state
     * only start is shown. INVISIBLE keeps the hidden button's space, so the row does not shift.
     */
    private void updateCleanButtons(int statusCode) {
        if (RobotUtils.isChargingStatus(statusCode) || (statusCode == RobotCommand2.ROBOT_WORK_STATUS_GO_CHARGE.value)) {
            if (null != stopCleanText) stopCleanText.setVisibility(View.VISIBLE);
            if (null != startCleanText) startCleanText.setVisibility(View.INVISIBLE);
        } else {
            if (null != startCleanText) startCleanText.setVisibility(View.VISIBLE);
            if (null != stopCleanText) stopCleanText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverse of showView: fade out, or slide down by the view's own height, then GONE. It uses
     * the same null check, tryLock check and 400 ms repost of the gate.
     */
    private void hideView(View view) {
        if (null == view) return;
        if (animationGate.tryLock()) return;

        Animation anim;
        if (RobotUtils.isFadeModel(thingName)) {
            anim = new AlphaAnimation(1.0f, 0.0f);
        } else {
            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        }
        anim.setDuration(300);
        view.setAnimation(anim);
        view.setVisibility(View.GONE);
        view.postDelayed(animationGate, anim.getDuration() + 100);
    }

    /**
     * A positive proto is shown directly, so proto 25 is formatted as 25.0. Otherwise the area is
     * cmd * 0.0256, so cmd 1000 gives 25.6, which is stored in areaValue. While the robot is idle
     * and areaValue is already non-zero, the earlier value stays on screen.
     */
    void updateArea(int proto, int cmd) {
        if (proto > 0) {
            areaText.setText(RobotUtils.formatArea(activity, (double) proto));
        } else {
            if (null != robotInfo.getmRobotStatus() &&
                    RobotUtils.isIdleStatus(robotInfo.getmRobotStatus().getRobotStatus()) && areaValue != 0)
                return;
            areaValue = cmd * 0.0256;
            areaText.setText(RobotUtils.formatArea(activity, areaValue));
        }
    }

    /**
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds the drawable
     * already has. They are therefore set to its minimum size before it is placed above the text.
     */
    private void setTextDrawable(TextView textView, int resId) {
        if (textView == null) return;
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Wraps the command map in WorkingStatusCallback and submits it to TaskExecutor. Every caller
     * passes the shared params instance.
     */
    private void sendParams(HashMap<String, Object> params) {
        TaskExecutor.submit(new WorkingStatusCallback(this, params));
    }

    /**
     * Null entries are logged and skipped, so the remaining views are still updated.
     */
    private void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view == null) {
                Logger.warn("有View为null", "----");
                continue;
            }
            view.setEnabled(enabled);
        }
    }
}
