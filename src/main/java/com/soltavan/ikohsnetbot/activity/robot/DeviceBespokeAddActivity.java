/*
 * Screen for adding or editing one scheduled on or off action for a device. initData reads the
 * device and an optional existing appointment from the intent, seeds the time, repeat days and
 * on/off mode, then builds the dialogs. The dialog callbacks onTimeSelected, onRepeatSelected and
 * onDelete change the shared fields hour, minute, repeatDays, repeatTimes and the mode flags, and
 * each change ends in updateRightButton. Save runs saveBespoke, which builds a request with
 * buildBespokeRequest and runs it on TaskExecutor: a modify request carrying appointmentId when
 * editing, an add request otherwise. initViews attaches listeners to views found in bindEvents, so
 * it must run after bindEvents.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.lambda.AddBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.ModifierBespokeRequest;
import com.soltavan.ikohsnetbot.view.color.ColorPicker;
import com.soltavan.ikohsnetbot.view.dialog.BespokeTimeDialog;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;
import com.soltavan.ikohsnetbot.view.dialog.RepeatDialog;
import com.soltavan.ikohsnetbot.view.popup.BespokeDeletePopup;

import app.control.RobotCommand;
import app.task.TaskExecutor;
import app.util.CommonUtils;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.RobotUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceBespokeAddActivity extends BaseActivity implements View.OnClickListener, RepeatDialog.RepeatSelectListener, BespokeTimeDialog.BespokeTimeListener,
        BespokeDeletePopup.OnDeleteListener {
    /**
     * Device taken from the "intent_bean" extra; its room, family, identity and thing name fill
     * every request, and its thing name picks the device branch.
     */
    private RobotInfo robotInfo;
    private View openRow;
    private View repeatRow;
    private View lineView;
    View openTimeRow;
    View closeTimeRow;
    private View colorRow;

    private View colorView;
    TextView openTimeText;
    private TextView openTimeDetailText;
    TextView closeTimeText;
    private TextView closeTimeDetailText;
    private TextView repeatTimeText;

    /**
     * Mode flags. Once setOnOffMode has run, exactly one of the two is true.
     */
    boolean turnOnChecked;
    boolean turnOffChecked;
    /**
     * Whether a time has been chosen; one of the three conditions for enabling Save.
     */
    private boolean timeSet;
    /**
     * Chosen time shown in the time row and converted by TimeUtils.toAutoTime when a request is
     * built.
     */
    private int hour, minute;
    private RelativeLayout openRowLayout;
    private TextView openStateText;

    /**
     * Starts with all seven values 1 to 7 for a new schedule; it is refilled in place from a
     * loaded appointment or from the repeat dialog.
     */
    private List<Integer> repeatDays = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    boolean hasRepeatDays;
    CustomDialog saveConfirmDialog;
    private BespokeDeletePopup deletePopup = new BespokeDeletePopup();
    private RepeatDialog repeatDaysDialog;
    private BespokeTimeDialog openTimeDialog;
    /**
     * Defaults to 2 for a new schedule and is replaced by the loaded appointment's value or by the
     * repeat dialog's choice.
     */
    private int repeatTimes = 2;
    /**
     * Set by every user edit (time, repeat, delete, colour result); Back asks to save only while
     * this is true.
     */
    boolean dirty = false;

    private ColorPicker colorPicker = new ColorPicker();
    /**
     * Layout is {brightness, red, green, blue}, each 0 to 255; the default is white at full
     * brightness. Colour results must keep this four-slot layout.
     */
    private int[] currentColors = new int[]{255, 255, 255, 255};
    /**
     * Preview colours used by applyColorPreview when the channels describe plain white, red, green
     * or blue.
     */
    private int[] presetColors = new int[]{Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};

    private AppointmentBean appointment;
    private String appointmentId;
    private String bedLampKey;

    @Override
    protected int getLayoutId() {
        return R.layout.a_device_bespoke_add;
    }

    @Override
    protected void bindEvents() {
        openRow = findViewById(R.id.bespoke_rl_open);
        repeatRow = findViewById(R.id.bespoke_rl_repeat);
        lineView = findViewById(R.id.bespoke_view_line);
        openTimeRow = findViewById(R.id.bespoke_rl_openTime);
        closeTimeRow = findViewById(R.id.bespoke_rl_closeTime);
        colorRow = findViewById(R.id.bespoke_rl_color);

        colorView = findViewById(R.id.bespoke_view_color);
        openTimeText = findViewById(R.id.bespoke_txt_openTime);
        openTimeDetailText = findViewById(R.id.bespoke_txt_openTime2);
        closeTimeText = findViewById(R.id.bespoke_txt_closeTime);
        closeTimeDetailText = findViewById(R.id.bespoke_txt_closeTime2);
        repeatTimeText = findViewById(R.id.bespoke_txt_repeatTime);

        openRowLayout = findViewById(R.id.bespoke_rl_open0);
        openStateText = findViewById(R.id.bespoke_txt_openTime02);
    }

    @Override
    protected void initViews() {
        openRow.setOnClickListener(this);
        repeatRow.setOnClickListener(this);
        openTimeRow.setOnClickListener(this);
        closeTimeRow.setOnClickListener(this);
        colorRow.setOnClickListener(this);

        deletePopup.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1000 carrying exactly four ints is accepted, so later
        // reads of index 3 cannot go out of range.
        if (RESULT_OK == resultCode && 1000 == requestCode) {
            int[] colors = data.getIntArrayExtra("colors");
            if (colors != null && colors.length == 4) {
                dirty = true;
                currentColors = colors;
                applyColorPreview();
            }
        }
    }

    /**
     * Chooses the preview from currentColors. Tests run in order: equal red, green and blue
     * (including all zero) gives white at the brightness in slot 0; otherwise two zero channels
     * give the single remaining preset. For example {200, 0, 128, 0} shows green at 200/255
     * brightness. Any other mix is shown as argb(255, r, g, b), and brightness is not applied.
     */
    private void applyColorPreview() {
        if (currentColors[1] == currentColors[2] && currentColors[2] == currentColors[3]) {
            setColorPreview(presetColors[0], currentColors[0]);
        } else if (currentColors[2] == 0 && currentColors[3] == 0) {
            setColorPreview(presetColors[1], currentColors[1]);
        } else if (currentColors[1] == 0 && currentColors[3] == 0) {
            setColorPreview(presetColors[2], currentColors[2]);
        } else if (currentColors[1] == 0 && currentColors[2] == 0) {
            setColorPreview(presetColors[3], currentColors[3]);
        } else {
            int color = Color.argb(255, currentColors[1], currentColors[2], currentColors[3]);
            colorPicker.setColor(color, null);
            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                colorView.setBackground(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(), CommonUtils.dp2px(activity, 1.5f), 0xFFE0E0E0));
            } else {
                colorView.setBackgroundDrawable(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(), CommonUtils.dp2px(activity, 1.5f), 0xFFE0E0E0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bespoke_rl_open:
                // The time dialog opens with the current hour and minute, under type 0, the only
                // type onTimeSelected acts on.
                openTimeDialog.setTime(0, hour, minute);
                if (!openTimeDialog.isShowing()) {
                    openTimeDialog.show();
                }
                break;
            case R.id.bespoke_rl_openTime:
                // The row and its text are disabled while the delete popup is up. Position 0 or 1
                // tells the popup which row it is for, and the offsets place it 45dp above the
                // text and 2.5dp to the left.
                openTimeText.setEnabled(false);
                openTimeRow.setEnabled(false);
                deletePopup.setPosition(0);
                deletePopup.showAsDropDown(openTimeText, -CommonUtils.dp2px(activity, 2.5f), -openTimeText.getHeight() - CommonUtils.dp2px(activity, 45));
                break;
            case R.id.bespoke_rl_closeTime:
                closeTimeText.setEnabled(false);
                closeTimeRow.setEnabled(false);
                deletePopup.setPosition(1);
                deletePopup.showAsDropDown(closeTimeText, -CommonUtils.dp2px(activity, 2.5f), -closeTimeText.getHeight() - CommonUtils.dp2px(activity, 45));
                break;
            case R.id.bespoke_rl_repeat:
                if (!repeatDaysDialog.isShowing()) {
                    repeatDaysDialog.show();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is held only when a mode is set, at least one day is selected and something was
            // edited. Returning true keeps the screen open behind the dialog; in every other case
            // the normal back handling runs.
            if ((turnOnChecked || turnOffChecked) && hasRepeatDays && dirty) {
                if (!saveConfirmDialog.isShowing()) {
                    saveConfirmDialog.show();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Without extras the screen closes at once and none of the fields below is set.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
            return;
        }
        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        appointment = getIntent().getExtras().getParcelable("intent_bean2");
        // Defaults to an empty string when the extra is absent; a loaded appointment overrides it.
        bedLampKey = getIntent().getExtras().getString("intent_str", "");
        titleView.setTitle(R.string.bespoke_add);
        titleView.setLeftBtn(new BackClickListener(this));
        titleView.setRightText(getString(R.string.save), new SaveClickListener(this));

        // For a new schedule all seven days are preselected, so this starts true.
        hasRepeatDays = !repeatDays.isEmpty();
        repeatTimeText.setText(RobotUtils.formatRepeat(repeatDays, activity, 2));

        // Editing: timeSet is true from the start, and repeat days, repeat count and lamp key come
        // from the on half if present, otherwise from the off half.
        if (appointment != null) {
            timeSet = true;
            repeatDays.clear();
            repeatTimes = appointment.getRepeat_times();
            if (appointment.getOn() != null) {
                repeatDays.addAll(RobotUtils.parseShowFlag(appointment.getOn().getShow_flag()));
                bedLampKey = appointment.getOn().getBed_lamp_key();
            } else if (appointment.getOff() != null) {
                repeatDays.addAll(RobotUtils.parseShowFlag(appointment.getOff().getShow_flag()));
                bedLampKey = appointment.getOff().getBed_lamp_key();
            }

            hasRepeatDays = !repeatDays.isEmpty();

            repeatTimeText.setText(RobotUtils.formatRepeat(repeatDays, activity, repeatTimes));
            // When both halves are present the off block runs second, so hour, minute,
            // appointmentId and the mode all end up from the off half. For example on 07:30 plus
            // off 22:00 leaves 22:00 in off mode.
            if (appointment.getOn() != null) {
                hour = appointment.getOn().getShow_hour();
                minute = appointment.getOn().getShow_minute();
                turnOnChecked = true;
                showTimeValue(openTimeText, openTimeDetailText, openTimeRow, true, hour, minute);
                setOnOffMode(true);
                appointmentId = appointment.getOn().getAppointment_id();
            }

            if (appointment.getOff() != null) {
                hour = appointment.getOff().getShow_hour();
                minute = appointment.getOff().getShow_minute();
                turnOffChecked = true;
                showTimeValue(openTimeText, openTimeDetailText, openTimeRow, true, hour, minute);
                // Off mode stays in effect, so the loaded off action keeps its mode.
                setOnOffMode(false);
                appointmentId = appointment.getOff().getAppointment_id();
            }

            titleView.setTitle(R.string.bespoke_update);
        }

        // A loaded off action keeps off mode; a new schedule, or a row with neither half, starts
        // in on mode.
        if (!turnOffChecked) {
            setOnOffMode(true);
        }

        // The dialogs are built only after repeatDays and repeatTimes hold their final values, so
        // they open with the loaded choice.
        repeatDaysDialog = new RepeatDialog(activity, this, repeatDays, repeatTimes);
        openTimeDialog = new BespokeTimeDialog(activity, this);
        deletePopup.setup(activity, this);
        saveConfirmDialog = new CustomDialog(activity).setMessageRes(R.string.dialog_title_save)
                .setLeftButtonClick(getString(R.string.noSave), new CancelClickListener(this))
                .setRightButtonClick(getString(R.string.save), new ConfirmClickListener(this));

        // Sets Save enablement from the state loaded above.
        updateRightButton();
    }

    /**
     * Keeps the two flags mutually exclusive, updates the state label and refreshes Save.
     */
    private void setOnOffMode(boolean isOn) {
        if (isOn) {
            turnOnChecked = true;
            turnOffChecked = false;
            openStateText.setText(R.string.open);
        } else {
            turnOffChecked = true;
            turnOnChecked = false;
            openStateText.setText(R.string.close);
        }
        updateRightButton();
    }

    @Override
    public void onDelete(int type) {
        dirty = true;
        if (0 == type) {
            timeSet = false;
            hour = minute = 0;
            showTimeValue(openTimeText, openTimeDetailText, openTimeRow, false, hour, minute);
        }
    }

    /**
     * Shows the formatted time and toggles the time row and the detail text in opposite ways:
     * visible shows the row and hides the detail text.
     */
    private void showTimeValue(TextView textView, TextView textView2, View view, boolean visible, int hour, int minute) {
        textView.setText(getString(R.string.time_semicolon, hour, minute));
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        textView2.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        updateRightButton();
    }

    private void updateRightButton() {
        // Save is enabled only when a mode, at least one repeat day and a time are all present.
        titleView.setRightBtnEnable((turnOnChecked || turnOffChecked) && hasRepeatDays && timeSet);
    }

    final void saveBespoke() {
        // The loading dialog is shown before the background task starts.
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        if (appointment != null) {
            // Because setOnOffMode keeps the flags exclusive, at most one branch builds a request.
            // The cast is valid because buildBespokeRequest always creates a
            // ModifierBespokeRequest.
            if (turnOnChecked) {
                ModifierBespokeRequest body = (ModifierBespokeRequest) buildBespokeRequest(hour, minute, turnOnChecked, false);
                body.setAuto_Id(appointmentId);
                sendModifyRequest(body);
            } else if (turnOffChecked) {
                ModifierBespokeRequest body = (ModifierBespokeRequest) buildBespokeRequest(hour, minute, false, turnOffChecked);
                body.setAuto_Id(appointmentId);
                sendModifyRequest(body);
            }
        } else {
            if (turnOnChecked) {
                sendAddRequest(buildBespokeRequest(hour, minute, turnOnChecked, false));
            } else if (turnOffChecked) {
                sendAddRequest(buildBespokeRequest(hour, minute, false, turnOffChecked));
            }
        }
    }

    private void sendAddRequest(AddBespokeRequest addBespokeRequest) {
        TaskExecutor.execute(new AddBespokeCallback(this, addBespokeRequest));
    }

    private void sendModifyRequest(ModifierBespokeRequest modifyBespokeRequest) {
        TaskExecutor.execute(new ModifyBespokeAddCallback(this, modifyBespokeRequest));
    }

    @NonNull
    private AddBespokeRequest buildBespokeRequest(int hour, int minute, boolean turnOn, boolean turnOff) {
        // A ModifierBespokeRequest is created even for add requests, so both the add and modify
        // paths can use the same builder.
        AddBespokeRequest addBespokeRequest = new ModifierBespokeRequest();
        addBespokeRequest.setRoom_Id(robotInfo.getRoom_id());
        addBespokeRequest.setFamily_Id(robotInfo.getFamily_id());
        addBespokeRequest.setIdentity_Id(robotInfo.getIdentity_Id());
        addBespokeRequest.setThing_Name(robotInfo.getThing_Name());
        try {
            // times[2] carries the day shift that the repeat flag has to follow
            int times[] = TimeUtils.toAutoTime(hour, minute);
            addBespokeRequest.setAuto_Hour(times[0]);
            addBespokeRequest.setAuto_Minute(times[1]);
            // Auto_OnOff is "on" in every request; the on or off action is carried by the working
            // status set below.
            addBespokeRequest.setAuto_OnOff("on");
            // The days become a flag value, which TimeUtils.toRepeatFlag then moves by the day
            // shift returned in times[2].
            int repeatFlag = RobotUtils.repeatDaysToFlag(repeatDays);
            repeatFlag = TimeUtils.toRepeatFlag(repeatFlag, times[2]);
            addBespokeRequest.setRepeat_Flag(String.valueOf(repeatFlag));
            addBespokeRequest.setRepeat_Times(repeatTimes);
            AddBespokeRequest.ThingShadowBean thingShadow = new AddBespokeRequest.ThingShadowBean();
            AddBespokeRequest.ThingShadowBean.StateBean stateBean = new AddBespokeRequest.ThingShadowBean.StateBean();

            AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean desiredBean;
            // Lamps get a LampDesiredBean, which makes the casts in the lamp branches below valid.
            if (RobotUtils.isLampDevice(robotInfo.getThing_Name())) {
                desiredBean = new AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean();
            } else {
                desiredBean = new AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean();
            }
            if (turnOn) {
                // The on/off device check comes before the lamp check, so a device matching both
                // gets "on" with no colour values. Devices that match neither receive robot
                // command values instead of "on" or "off".
                if (RobotUtils.isOnOffDevice(robotInfo.getThing_Name())) {
                    desiredBean.setWorking_status("on");
                } else if (RobotUtils.isLampDevice(robotInfo.getThing_Name())) {
                    fillLampColorValues((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean);
                    desiredBean.setWorking_status("on");
                } else {
                    desiredBean.setWorking_status(RobotCommand.ROBOT_CTRL_MODE_AUTO.value);
                }
            }

            if (turnOff) {
                if (RobotUtils.isOnOffDevice(robotInfo.getThing_Name())) {
                    desiredBean.setWorking_status("off");
                } else if (RobotUtils.isLampDevice(robotInfo.getThing_Name())) {
                    fillLampColorValues((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desiredBean);
                    desiredBean.setWorking_status("off");
                } else {
                    desiredBean.setWorking_status(RobotCommand.ROBOT_CTRL_CLEAN_STOP.value);
                }
            }

            stateBean.setDesired(desiredBean);
            thingShadow.setState(stateBean);
            addBespokeRequest.setThing_Shadow(thingShadow);
        } catch (Exception e) {
            Logger.warn("添加预约，操作数据时异常", "");
            e.printStackTrace();
        }
        return addBespokeRequest;
    }

    /**
     * Sends red, green and blue from currentColors; brightness in slot 0 is not sent.
     */
    private void fillLampColorValues(AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean lampDesiredBean) {
        int[] values = currentColors;
        int lampBlueValue = values[3];
        int lampRedValue = values[1];
        int lampGreenValue = values[2];

        // when every channel is below 10, the strongest channels are raised to 10
        if (lampBlueValue < 10 && lampGreenValue < 10 && lampRedValue < 10) {
            int max = lampBlueValue > lampGreenValue ? lampBlueValue : lampGreenValue;
            max = max > lampRedValue ? max : lampRedValue;
            int redressValue = (10 - max);
            if (lampBlueValue + redressValue == 10) {
                lampBlueValue = 10;
            }
            if (lampRedValue + redressValue == 10) {
                lampRedValue = 10;
            }
            if (lampGreenValue + redressValue == 10) {
                lampGreenValue = 10;
            }
        }
        lampDesiredBean.setColor_blue_value(lampBlueValue);
        lampDesiredBean.setColor_green_value(lampGreenValue);
        lampDesiredBean.setColor_red_value(lampRedValue);
    }

    /**
     * Finishes with RESULT_OK only when data[0] reaches value and data[1] is positive. If data[0]
     * reaches value but data[1] is not positive, an error toast is shown; below value nothing
     * happens.
     */
    void checkColorAndFinish(int[] data, int value) {
        if (data[0] >= value) {
            if (data[1] > 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(activity, R.string.toast_hand_error);
            }
        }
    }

    @Override
    public void onRepeatSelected(List<Integer> selectedDays, int repeatTimes) {
        dirty = true;
        this.repeatTimes = repeatTimes;
        // The list is refilled in place, so the same object passed to RepeatDialog in initData
        // keeps matching the screen.
        repeatDays.clear();
        repeatDays.addAll(selectedDays);
        hasRepeatDays = !repeatDays.isEmpty();
        repeatTimeText.setText(RobotUtils.formatRepeat(repeatDays, activity, repeatTimes));
        updateRightButton();
    }

    @Override
    public void onTimeSelected(int type, int hour, int minute) {
        dirty = true;
        if (0 == type) {
            // A choice of 00:00 is ignored while the stored time is also 00:00. From a new or
            // deleted state, picking 00:00 leaves timeSet false, while picking 06:15 sets it; from
            // 08:00, picking 00:00 is accepted.
            if (this.hour != 0 || this.minute != 0 || hour != 0 || minute != 0) {
                timeSet = true;
                this.hour = hour;
                this.minute = minute;
                showTimeValue(openTimeText, openTimeDetailText, openTimeRow, true, hour, minute);
            }
        }

    }


    /**
     * The brightness is scaled from 0..255 to 0..1, so 128 gives about 0.502. The preview is an
     * oval with a 1.5dp light grey stroke.
     */
    private void setColorPreview(int color, int brightness) {
        colorPicker.setColor(color, null);
        colorPicker.setBrightness(brightness / 255f, null, -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            colorView.setBackground(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(), CommonUtils.dp2px(activity, 1.5f), 0xFFE0E0E0));
        } else {
            colorView.setBackgroundDrawable(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(), CommonUtils.dp2px(activity, 1.5f), 0xFFE0E0E0));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

}
