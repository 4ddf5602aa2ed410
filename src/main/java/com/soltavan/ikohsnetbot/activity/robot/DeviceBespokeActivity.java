/*
 * Schedule list for one device: it queries the device's appointments in the background, shows them
 * in a swipe-menu list whose rows can be deleted, edited or switched on and off, and queries again
 * after any child screen returns OK. bindEvents finds the list views; initViews attaches listeners
 * to swipeListView, so bindEvents must have run first; initData reads RobotInfo from the intent,
 * builds the adapter over appointments, shows the loading dialog and starts the first query.
 * Switch toggles read from autoList, a list kept apart from the adapter's appointments, and send a
 * modify request that copies the stored schedule and changes only on/off.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.AddBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.ModifierBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.QueryAutoBean;
import com.soltavan.ikohsnetbot.model.lambda.ThingShadowBean;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;
import com.soltavan.ikohsnetbot.view.pullview.PullToRefreshSwipeMenuListView;
import com.soltavan.ikohsnetbot.view.swipemenulistview.MenuCreator;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

import app.adapter.AppointmentAdapter;
import app.task.TaskExecutor;
import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceBespokeActivity extends BaseActivity implements AppointmentAdapter.OnSwitchChangeListener {


    /**
     * Device whose schedules are shown; its family, room, identity and thing name fill every
     * modify request.
     */
    RobotInfo robotInfo;

    private PullToRefreshSwipeMenuListView pullListView;
    private SwipeMenuListView swipeListView;

    private MenuCreator menuCreator;
    View errorGroup;
    TextView errorHint;

    AppointmentAdapter adapter;
    /**
     * Backing list given to the adapter in initData.
     */
    List<AppointmentBean> appointments = new ArrayList<>();
    /**
     * Indexed by the adapter row position in onSwitchChanged, so it must line up with appointments
     * row by row or a toggle changes the wrong schedule.
     */
    List<QueryAutoBean> autoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.a_device_bespoke;
    }

    @Override
    protected void initViews() {
        // swipeListView is assigned only in bindEvents, so calling this earlier would throw a
        // NullPointerException.
        swipeListView.setOnMenuItemClickListener(new DeleteBespokeMenuListener(this));
        swipeListView.setOnListItemClickListener(new EditBespokeMenuListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads, whatever the request code, so every screen started for a result
        // from here can trigger the refresh.
        if (-1 == resultCode) {
            LoadingDialog.showLoading(activity, R.string.process_loading, true);
            refreshAppointments();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void bindEvents() {
        // Must run before initViews and initData, which both use swipeListView.
        pullListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.bespoke_listView);
        swipeListView = pullListView.getRefreshableView();

        errorGroup = findViewById(R.id.errorRobot_group);
        errorHint = (TextView) findViewById(R.id.errorRobot_txt_hint);
    }

    @Override
    protected void initData() {
        // Without extras there is no RobotInfo, so the screen is closed before the adapter or
        // first query is set up.
        if (getIntent() == null || getIntent().getExtras() == null) {
            this.finishAll();
            return;
        }
        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        titleView.setTitle(R.string.bespoke);
        titleView.setBackBtn(R.string.cancel);
        titleView.setRightText(getString(R.string.add), new DeviceBespokeAddClickListener(this));

        adapter = new AppointmentAdapter(activity, appointments, R.layout.item_device_bespoke, this);
        swipeListView.setAdapter(adapter);
        menuCreator = new DeviceBespokeSwipeMenuCreator(this);
        swipeListView.setMenuCreator(menuCreator);
        // The dialog is shown before the first query is queued; this class does not dismiss it.
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        refreshAppointments();
    }

    @Override
    public void refreshData() {

    }


    private void loadAppointments() {
        TaskExecutor.execute(new QueryBespokeCallback(this));
    }

    /**
     * Reload entry used by onActivityResult and initData; it only queues QueryBespokeCallback
     * through loadAppointments.
     */
    final void refreshAppointments() {
        this.loadAppointments();
    }

    final void deleteAppointment(AppointmentBean appointmentBean) {
        // The loading dialog is shown before the delete is queued.
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        sendDeleteRequest(appointmentBean);
    }

    /**
     * 处理展示的闹钟数据
     */
    void computeShowTime(AppointmentBean appBean, AppointmentBean.AppointmentInfoBean show) {
        // A null entry is skipped; nothing is written to it.
        if (show == null) {
            return;
        }

        // Converts the stored hour and minute from the robot's time zone offset to the phone's
        // current offset; the result holds hour at index 0, minute at 1 and an offset at 2.
        int robotOffset = TimeUtils.getTimezoneOffset(appBean.getTimeZone_id());
        int appOffset = TimeUtils.getCurrentOffset();
        int[] resultArray = TimeUtils.convertAppointmentTime(
                show.getAppointment_hour(), show.getAppointment_minute(), robotOffset, appOffset);

        int showHour = resultArray[0];
        int showMin = resultArray[1];
        int weekOffset = resultArray[2];
        // Only the show fields are written; appointment_hour and appointment_minute keep their
        // stored values, so the conversion can be repeated.
        show.setShow_hour(showHour);
        show.setShow_minute(showMin);
        // The offset from the conversion is passed with the stored repeat flag to computeShowFlag,
        // and its result becomes show_flag.
        String showFlag = TimeUtils.computeShowFlag(show.getRepeat_flag(), weekOffset);
        show.setShow_flag(showFlag);
    }

    /**
     * 删除预约
     */
    private void sendDeleteRequest(AppointmentBean appointmentBean) {
        // The delete runs on TaskExecutor; DeleteBespokeCallback gets this screen and the
        // appointment being removed.
        TaskExecutor.execute(new DeleteBespokeCallback(this, appointmentBean));
    }

    /**
     * 切换开关
     */
    @Override
    public void onSwitchChanged(int postion, boolean isChecked, QwSwitchBtn button) {
        // postion indexes autoList, not appointments; a position past the end of autoList throws.
        QueryAutoBean autoBean = autoList.get(postion);
        ModifierBespokeRequest request = new ModifierBespokeRequest();
        request.setAuto_Id(autoBean.getAuto_Id());
        request.setFamily_Id(robotInfo.getFamily_id());
        request.setRoom_Id(robotInfo.getRoom_id());

        request.setAuto_Hour(autoBean.getAuto_Hour());
        request.setAuto_Minute(autoBean.getAuto_Minute());
        // Only on/off comes from the switch; hour, minute, repeat and ids are copied from the
        // stored schedule so they stay unchanged.
        request.setAuto_OnOff(isChecked ? "on" : "off");

        request.setIdentity_Id(robotInfo.getIdentity_Id());
        request.setRepeat_Flag(autoBean.getRepeat_Flag());
        request.setRepeat_Times(autoBean.getRepeat_Times());
        request.setThing_Name(robotInfo.getThing_Name());

        // Requires the stored schedule to carry a thing shadow with state and desired values, or
        // this line throws.
        ThingShadowBean.StateBean.DesiredBean oldDesiredBean = autoBean.getThing_Shadow().getState().getDesired();
        AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean newDesiredBean =
                new AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean();

        // Defaults to the stored working_status; for lamps it can be replaced below.
        String statusString = oldDesiredBean.getWorking_status();
        if (RobotUtils.isLamp(robotInfo.getThing_Name())) {//灯
            AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean lampDesire =
                    new AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean();

            // From here newDesiredBean refers to the lamp bean, so later setters on it also change
            // lampDesire.
            newDesiredBean = lampDesire;

            //背景灯颜色
            int blueValue = oldDesiredBean.getColor_blue_value();
            int redValue = oldDesiredBean.getColor_red_value();
            int greenValue = oldDesiredBean.getColor_green_value();
            lampDesire.setColor_blue_value(blueValue);
            lampDesire.setColor_red_value(redValue);
            lampDesire.setColor_green_value(greenValue);
            // The three checks run night, main, rgb, so when several are set the last non-empty
            // one wins: night "on" with rgb "off" gives working_status "off". Each non-empty
            // status is also copied onto the lamp bean.
            if (!TextUtils.isEmpty(oldDesiredBean.getNight_light_status())) {
                lampDesire.setNight_light_status(oldDesiredBean.getNight_light_status());
                statusString = oldDesiredBean.getNight_light_status();
            }
            if (!TextUtils.isEmpty(oldDesiredBean.getMain_light_status())) {
                lampDesire.setMain_light_status(oldDesiredBean.getMain_light_status());
                statusString = oldDesiredBean.getMain_light_status();
            }
            if (!TextUtils.isEmpty(oldDesiredBean.getRgb_light_status())) {
                lampDesire.setRgb_light_status(oldDesiredBean.getRgb_light_status());
                statusString = oldDesiredBean.getRgb_light_status();
            }
        }

        // Set after the lamp branch so it lands on the lamp bean too when the device is a lamp.
        newDesiredBean.setWorking_status(statusString);

        // Nests desired inside state inside the shadow, the same shape read from autoBean.
        AddBespokeRequest.ThingShadowBean thingShadowBean = new AddBespokeRequest.ThingShadowBean();
        AddBespokeRequest.ThingShadowBean.StateBean stateBean = new AddBespokeRequest.ThingShadowBean.StateBean();
        stateBean.setDesired(newDesiredBean);
        thingShadowBean.setState(stateBean);
        request.setThing_Shadow(thingShadowBean);

        // Unlike delete and reload, no loading dialog is shown before this request.
        this.modifyAppointment(request);
    }

    /**
     * 下发修改闹钟命令
     */
    private void modifyAppointment(ModifierBespokeRequest appRequest) {
        // Queued on TaskExecutor; ModifyBespokeCallback gets this screen and the built request.
        TaskExecutor.execute(new ModifyBespokeCallback(this, appRequest));
    }
}
