/*
 * Shows appointment entries as list rows, each with a type label, a single time or an on-off time
 * range, a repeat-day summary and an on/off switch. Which case is shown depends on whether the
 * entry has an on time, an off time, both, or neither. Every bind gives the row's switch a
 * SwitchCheckListener that holds the row position. That listener forwards toggles to the
 * OnSwitchChangeListener given to the constructor. Child views are found through ListAdapter2's
 * per-row view cache.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeItemListener;

import app.util.RobotUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置预约取消预约删除列表的适配器
 */
public class AppointmentAdapter extends ListAdapter2<AppointmentBean> implements
	SwipeItemListener {
    /**
     * Callback for switch toggles; it receives the row position captured at bind time, the new
     * checked state and the switch itself.
     */
    public interface OnSwitchChangeListener {
	void onSwitchChanged(int poisition, boolean status, QwSwitchBtn btn);
    }

    private final String spaceText;
    /**
     * May be null; SwitchCheckListener checks it before each call.
     */
    OnSwitchChangeListener listener;

    public AppointmentAdapter(Context context, List<AppointmentBean> items,
	    int layoutResId, OnSwitchChangeListener onSwitchChangeListener) {
	super(context, items, layoutResId);
	listener = onSwitchChangeListener;
	// Two copies of the space string, built once and passed as the last argument to every
	// RobotUtils.formatRepeat call in bindItem.
	spaceText = context.getString(R.string.space)
		+ context.getString(R.string.space);
    }

    @Override
    public void bindItem(int position, View itemView, AppointmentBean bean) {
	setVisibility(itemView, R.id.bespoke_txt_type, View.VISIBLE);
	TextView bespokeTxtTime = findView(itemView, R.id.bespoke_txt_time);
	// Both times set: labelled as a period, with the on and off times each formatted by
	// time_semicolon and joined with "-"; the weekdays come from the on entry's show_flag only.
	if (null != bean.getOn() && null != bean.getOff()) {
	    setTextResource(itemView, R.id.bespoke_txt_type, R.string.bespoke_period);
	    setText(itemView, R.id.bespoke_txt_time, context.getString(R.string.time_semicolon,
		    bean.getOn().getShow_hour(), bean.getOn().getShow_minute()) + "-" +
		    context.getString(R.string.time_semicolon, bean.getOff()
			    .getShow_hour(), bean.getOff().getShow_minute()));
	    setText(itemView, R.id.bespoke_txt_day, RobotUtils.formatRepeat(
		    RobotUtils.parseWeekdays(bean.getOn().getShow_flag()),
		    context, bean.getRepeat_times(), spaceText));
	} else if (null != bean.getOn()) {
	    // Only an on time: labelled open, showing that single time and the on entry's weekdays.
	    setTextResource(itemView, R.id.bespoke_txt_type, R.string.open);
	    setText(itemView, R.id.bespoke_txt_time, context.getString(R.string.time_semicolon,
		    bean.getOn().getShow_hour(), bean.getOn().getShow_minute()));
	    setText(itemView, R.id.bespoke_txt_day, RobotUtils.formatRepeat(
		    RobotUtils.parseWeekdays(bean.getOn().getShow_flag()),
		    context, bean.getRepeat_times(), spaceText));
	} else if (null != bean.getOff()) {
	    // Only an off time: same layout, using the off entry for both the time and the weekdays.
	    setTextResource(itemView, R.id.bespoke_txt_type, R.string.bespoke_off);
	    setText(itemView, R.id.bespoke_txt_time, context.getString(R.string.time_semicolon,
		    bean.getOff().getShow_hour(), bean.getOff().getShow_minute()));
	    setText(itemView, R.id.bespoke_txt_day, RobotUtils.formatRepeat(
		    RobotUtils.parseWeekdays(bean.getOff().getShow_flag()),
		    context, bean.getRepeat_times(), spaceText));
	} else {
	    // Neither set: type and time are cleared, and the day text is built from an empty weekday
	    // list with a fixed repeat value of 2.
	    setText(itemView, R.id.bespoke_txt_type, "");
	    setText(itemView, R.id.bespoke_txt_time, "");
	    setText(itemView, R.id.bespoke_txt_day, RobotUtils.formatRepeat(
		    new ArrayList(), context, 2,
		    spaceText));
	}
	QwSwitchBtn swith = findView(itemView, R.id.bespoke_btn_state);
	// Checked only when on_off is exactly 1; any other value shows the switch off.
	swith.setChecked(bean.getOn_off() == 1 ? true : false);
	// A new listener is set on every bind so that a recycled row reports the position it now
	// shows.
	swith.setOnCheckedChangeListener(new SwitchCheckListener(this,
		position));
    }

    /**
     * Always false, so no appointment row is pinned.
     */
    @Override
    public boolean isPinnedSection(int position) {
	return false;
    }

}
