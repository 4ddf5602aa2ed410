/*
 * A collapsible list of cleaning modes. setModes binds the mode indexes once, building one
 * TextView row per mode in the inflated TableLayout, with an arrow icon on the first row. A click
 * while open, enabled and with a listener swaps the clicked mode into the first row and reports
 * it, and every click flips the open state through toggle. toggle clears enabled, stamps
 * lastToggleTime, updates the arrow through setOpen and sends MSG_HIDE to a handler whose callback
 * is built with this view. The host can pass touches to handleOutsideTouch to close the list on a
 * press elsewhere.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.control.ControllerSubCommand;
import app.util.CommonUtils;
import com.soltavan.ikohsnetbot.R;

public class CleanModeView extends RelativeLayout implements View.OnClickListener {

    public static final ControllerSubCommand CLEAN_COMMANDS[] = {ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_AUTO_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_FIXED_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_EDGE_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_Z_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOP_MODE,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_VACUUM};

    /**
     * Filled in by setModes: itemWidth is dp2px(27) and is used as each row's height, totalWidth
     * is dp2px of 27 times the mode count, and expandOffset is their difference. For example, four
     * modes give dp2px(108) minus dp2px(27).
     */
    int itemWidth;
    int totalWidth;
    int expandOffset;
    long lastToggleTime;

    /**
     * Indexed by mode value, so every value passed to setModes must be 0 to 5, or setText throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] modeLabels = {R.string.auto_mode, R.string.spot_mode, R.string.edge_mode, R.string.z_mode, R.string.mop_mode, R.string.vacuum_mode};

    /**
     * This is the caller's own array, not a copy, so the swaps in onClick reorder the array the
     * caller passed in.
     */
    private int[] modeOrder;
    private TextView[] modeViews;

    private final long animDurationMs = 300;

    boolean open = false;

    /**
     * Within this class enabled is only ever cleared, in toggle. Setting it back to true is left
     * to the MSG_HIDE handling.
     */
    boolean enabled = true;

    private final int MSG_HIDE = 100;

    /**
     * Created at field initialisation, so it binds to the Looper of the thread that constructs the
     * view.
     */
    Handler handler = new Handler(new CleanModeHandlerCallback(this));

    private TableLayout table;

    private OnModeSelectListener listener;

    public void setModes(int[] modes) {
        // A non-null modeViews means modes are already bound, so later calls are ignored and the
        // list is fixed for the view's life.
        if (modeViews != null) {
            // 模式已绑定过不允许再操作
            return;
        }
        // An empty array leaves modeViews null, so setOpen, and with it toggle's arrow change, has
        // nothing to act on.
        if (modes.length == 0) {
            return;
        }
        modeOrder = modes;
        modeViews = new TextView[modes.length];
        Context context = getContext();

        itemWidth = CommonUtils.dp2px(context, 27);
        totalWidth = CommonUtils.dp2px(context, 27 * modes.length);
        expandOffset = totalWidth - itemWidth;

        for (int i = 0; i < modeViews.length; i++) {
            TextView tv = new TextView(context);
            modeViews[i] = tv;

            tv.setSingleLine();
            tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv.setTextSize(12);
            tv.setPadding(CommonUtils.dp2px(context, 12), 0, CommonUtils.dp2px(context, 10), 0);
            tv.setTextColor(Color.WHITE);
            // Only the first row carries the arrow, since it is the header that shows the current
            // mode and opens the list.
            if (i == 0) {
                tv.setCompoundDrawablePadding(CommonUtils.dp2px(context, 2));
                Drawable drawable = getResources().getDrawable(R.drawable.img_mode_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                tv.setCompoundDrawables(null, null, drawable, null);
            }
            tv.setText(modeLabels[modes[i]]);
            // The tag is the row position, not the mode value, and onClick uses it as an index
            // into modeOrder.
            tv.setTag(i);
            tv.setOnClickListener(this);

            TableRow row = new TableRow(context);
            row.addView(tv, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, itemWidth));

            table.addView(row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public CleanModeView(Context context) {
        super(context);
        initViews(context);
    }

    public CleanModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CleanModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(MSG_HIDE);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view while modes are bound forces the list closed through toggle, which also
        // clears enabled.
        if (visibility != VISIBLE && modeViews != null) {
            toggle(false);
        }
    }

    private void initViews(Context context) {
        addView(View.inflate(context, R.layout.view_clean_mode, null));

        // view_clean_mode must contain cleanMode_table, because setModes adds every row to it.
        table = (TableLayout) findViewById(R.id.cleanMode_table);
    }

    public interface OnModeSelectListener {
        void onModeSelected(int index);
    }

    public void setOnModeSelect(OnModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Selection needs the list open, enabled and a listener set. Otherwise the click only
        // flips the open state below.
        if (open && enabled && listener != null) {
            int clickIndex = (int) v.getTag();
            // 点击选项时将选中选项跟首项交换位置
            int temp = modeOrder[0];
            modeOrder[0] = modeOrder[clickIndex];
            modeOrder[clickIndex] = temp;

            modeViews[0].setText(getResources().getString(modeLabels[modeOrder[0]]));
            modeViews[clickIndex].setText(getResources().getString(modeLabels[modeOrder[clickIndex]]));

            listener.onModeSelected(modeOrder[0]);
        }
        toggle(!open);
    }

    private void toggle(boolean open) {
        enabled = false;
        lastToggleTime = System.currentTimeMillis();
        setOpen(open);
        // Dropping any queued MSG_HIDE before sending keeps at most one in the queue. It is sent
        // without delay.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessage(MSG_HIDE);
    }

    public void setOpen(boolean open) {
        // Does nothing before setModes has built the rows.
        if (modeViews == null || modeViews.length == 0) {
            return;
        }
        this.open = open;
        Drawable drawable;
        if (this.open) {
            drawable = getResources().getDrawable(R.drawable.img_mode_arrow_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.img_mode_arrow);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        modeViews[0].setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 处理菜单外的点击
     */
    public boolean handleOutsideTouch(MotionEvent event) {
        // Acts only on ACTION_DOWN while the view is shown and either open or still disabled from
        // a toggle. It compares raw screen coordinates with the view's on-screen rectangle. A
        // return of true tells the caller the press closed the list.
        if ((open || !enabled) && event.getAction() == MotionEvent.ACTION_DOWN && isShown()) {
            // 当菜单显示时，用户点击到了菜单外
            Rect rect = new Rect();
            this.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                toggle(false);
                return true;
            }
        }
        return false;
    }
}
