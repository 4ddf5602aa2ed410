/*
 * Builds one sectioned list of robots followed by contacts, with header rows added around the two
 * groups. With R robots and C contacts, the rows are as follows. If R > 0, position 0 is the robot
 * header and positions 1..R are robots. After that comes a contact title row, present only if C >
 * 0, and then the contacts. getCount, isPinnedSection and getView all compute this same layout
 * from the two list sizes, so any change to the layout must be made in all three. Robot rows and
 * contact rows share the item_contacts layout, and each is filled by its own bind method.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.view.PinnedSectionListView;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuBaseAdapter;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.RobotUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人适配器
 */
public class ContactsListAdapter extends SwipeMenuBaseAdapter implements
		PinnedSectionListView.PinnedSectionAdapter {
	private Context context;// 上下文件
	private List<Contact> contacts = new ArrayList<Contact>();// 联系人列表
	private List<RobotInfo> robots = new ArrayList<RobotInfo>();// 机器人列表

	/**
	 * 构造函数
	 */
	public ContactsListAdapter(Context context, List<Contact> contacts,
			List<RobotInfo> robots) {
		this.context = context;
		// Both lists are kept by reference, not copied, and their current sizes drive every row
		// calculation.
		this.contacts = contacts;
		this.robots = robots;
	}

	/**
	 * Pinned rows are the headers: position 0 whenever a robot exists, position R+1 after R
	 * robots, and position 0 when there are no robots. Example with 2 robots: positions 0 and 3
	 * are pinned, while 1 and 2 fall into the position <= R branch and are not.
	 */
	@Override
	public boolean isPinnedSection(int position) {
		// 机器人
		if (position == 0 && robots.size() != 0) {
			return true;
		}
		// 标题
		if (position <= robots.size() && robots.size() != 0) {
			return false;
		} else if (position == robots.size() + 1 && robots.size() != 0) {
			return true;
		} else if (robots.size() == 0 && position == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isItemSelectable(int position, int positionId) {
		return false;
	}

	/**
	 * No item object or id is exposed; every row gives null here and 0 from getItemId.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getCount() {
		// One extra row per non-empty group. Example: 2 robots and 3 contacts give 2 + 3 + 2 = 7
		// rows, which are robot header 0, robots 1-2, contact title 3 and contacts 4-6.
		int count = robots.size() == 0 ? 0 : 1;
		count += contacts.size() == 0 ? 0 : 1;
		return contacts.size() + robots.size() + count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_contacts, null);
		}
		// 绑定成员变量
		TextView titleText = (TextView) CommonUtils.findViewCached(convertView,
				R.id.contacts_txt_title);
		View contentLayout = CommonUtils.findViewCached(convertView, R.id.contacts_ll_item);
		// Views are reused across header, robot and contact rows, so both parts are hidden first
		// and only the needed one is shown again. The robot header at position 0 keeps both
		// hidden.
		titleText.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		// 有机器人时第0项为机器人分组标题，不显示内容
		if (position != 0 || robots.size() == 0) {
			if (position <= robots.size() && robots.size() != 0) {
				contentLayout.setVisibility(View.VISIBLE);
				// Robot rows start at position 1, so the robot index is position - 1.
				bindRobot(robots.get(position - 1), convertView);
			} else if ((position == robots.size() + 1 && robots.size() != 0)
					|| (robots.size() == 0 && position == 0)) {
				// The contact title row shows its title view, with the text set to an empty
				// string.
				titleText.setVisibility(View.VISIBLE);
				titleText.setText("");
			} else {
				contentLayout.setVisibility(View.VISIBLE);
				// With robots, the robot header and the contact title come before the contacts, so
				// the index is position - R - 2; with 2 robots, position 4 maps to contact 0.
				// Without robots, only the title comes first, so the index is position - 1.
				Contact contact = robots.size() == 0 ? contacts.get(position
						- robots.size() - 1) : contacts.get(position
						- robots.size() - 2);
				bindContact(contact, convertView);
			}
		}
		View lineView = CommonUtils.findViewCached(convertView, R.id.contacts_view_line);
		// The divider is hidden under the last robot row (position R) only when contact rows
		// follow it.
		if (position == robots.size() && robots.size() != 0
				&& contacts.size() != 0) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * 绑定机器人
	 * 
	 * @param robot
	 *            机器人信息
	 * @param convertView
	 *            布局
	 */
	private void bindRobot(RobotInfo robot, View convertView) {
		ImageView headImage = (ImageView) CommonUtils.findViewCached(convertView,
				R.id.contacts_img_head);
		TextView nameText = (TextView) CommonUtils.findViewCached(convertView, R.id.contacts_txt_name);
		TextView numText = (TextView) CommonUtils.findViewCached(convertView, R.id.contacts_txt_num);
		ImageView adminImage = (ImageView) CommonUtils.findViewCached(convertView,
				R.id.contacts_img_admin);
		// The admin badge is shown only for admin robots.
		adminImage.setVisibility(RobotUtils.isAdmin(robot) ? View.VISIBLE
				: View.GONE);
		if (RobotUtils.isAdmin(robot)) {
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.img_contacts_admin);
			// The badge is turned to grayscale when the robot's contact is online, and left in
			// full color otherwise.
			adminImage.setImageBitmap(RobotUtils.isOnline(robot.getContact()) ? BitmapUtils
					.toGrayscale(bm) : bm);
		}
		// The fallback drawables are passed as {online, offline}, together with the robot's online
		// state.
		headImage.setImageBitmap(RobotUtils.getAvatarBitmap(
				context.getResources(), robot.getSmallAvatar(),
				RobotUtils.isOnline(robot.getContact()), new int[] {
						R.drawable.img_contacts_robot_online,
						R.drawable.img_contacts_robot_offline }));
		nameText.setText(RobotUtils.getRobotName(robot));
		numText.setText(RobotUtils.getRobotNumber(robot));
	}

	/**
	 * 绑定联系人
	 * 
	 * @param contact
	 *            联系人信息
	 * @param convertView
	 *            布局
	 */
	private void bindContact(Contact contact, View convertView) {
		ImageView headImage = (ImageView) CommonUtils.findViewCached(convertView,
				R.id.contacts_img_head);
		TextView nameText = (TextView) CommonUtils.findViewCached(convertView, R.id.contacts_txt_name);
		TextView numText = (TextView) CommonUtils.findViewCached(convertView, R.id.contacts_txt_num);
		ImageView adminImage = (ImageView) CommonUtils.findViewCached(convertView,
				R.id.contacts_img_admin);
		// The badge is always hidden here, because a reused row may have shown a robot's badge.
		adminImage.setVisibility(View.GONE);
		// Contact avatars always pass offline, with the default person image as the only fallback.
		headImage.setImageBitmap(RobotUtils
				.getAvatarBitmap(context.getResources(),
						contact.getUserAvatar(), false,
						new int[] { R.drawable.img_def_person }));
		nameText.setText(RobotUtils.getContactName(contact));
		numText.setText(RobotUtils.getContactNumber(contact));
	}

}
