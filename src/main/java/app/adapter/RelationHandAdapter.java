/*
 * Shows family-number members as rows, each with an avatar, a name and a HandButton that can
 * reveal a delete action. Each row's button gets a HandButtonListener, which reports deletes to
 * the OnDeleteListener and records a shown button as activeButton. The host can pass touches to
 * handleTouch so that a touch on the active button is consumed. notifyDataSetChanged clears that
 * reference.
 */
package app.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.morphingbutton.HandButton;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ContactAndDeviceForRobot;

import app.util.CommonUtils;
import app.util.RobotUtils;

import java.util.ArrayList;

/**
 * 亲情号适配器 所有共享机器人
 */
public class RelationHandAdapter extends BaseAdapter {
	private Context context;// 上下文件
	private ArrayList<ContactAndDeviceForRobot> robots;
	/**
	 * Receives the member entry when a row's delete action fires; it is called through
	 * HandButtonListener.
	 */
	OnDeleteListener listener;

	public interface OnDeleteListener {
		void onDelete(ContactAndDeviceForRobot robot);
	}

	/**
	 * The button last shown through HandButtonListener.onShow, or null after a data change.
	 */
	HandButton activeButton;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文件
	 */
	public RelationHandAdapter(Context context,
			ArrayList<ContactAndDeviceForRobot> robots,
			OnDeleteListener listener) {
		this.context = context;
		this.robots = robots;
		this.listener = listener;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return robots.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_relation_hand,
					null);
		}
		ImageView headImage = (ImageView) CommonUtils.findViewCached(convertView,
				R.id.relationHand_img_head);
		TextView nameText = (TextView) CommonUtils.findViewCached(convertView,
				R.id.relationHand_txt_name);
		HandButton morphing = (HandButton) CommonUtils.findViewCached(convertView,
				R.id.relationHand_morphing);
		// The row itself is disabled; interaction goes through its HandButton.
		convertView.setEnabled(false);
		// 绑定数据
		ContactAndDeviceForRobot robot = robots.get(position);
		// Every bind gives the HandButton a new HandButtonListener holding this row's entry, so a
		// delete reports the member the row now shows.
		headImage.setImageBitmap(RobotUtils.getAvatarBitmap(
				context.getResources(), robot.getAvatar(), false,
				new int[] { R.drawable.img_def_person }));
		nameText.setText(RobotUtils.getMemberName(robot));
		// 绑定滑动按钮
		morphing.initHand(R.drawable.img_family_del,
				context.getString(R.string.del),
				new HandButtonListener(this, morphing, robot));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Cleared before the redraw, because rows are rebound and the stored button may then
		// belong to another entry.
		activeButton = null;
		super.notifyDataSetChanged();
	}

	/**
	 * Returns true only when there is an active button, the touch is inside it and checkClick
	 * returns true; in every other case it returns false.
	 */
	public boolean handleTouch(MotionEvent ev) {
		if (activeButton == null)
			return false;
		if (!CommonUtils.isTouchOutside(ev, new View[] { activeButton })
				&& activeButton.checkClick()) {
			return true;
		}
		return false;
	}
}
