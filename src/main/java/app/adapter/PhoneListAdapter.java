/*
 * Shows a phone book as an alphabet-sectioned list. Each entry's section is the character code of
 * the first letter of its sort letters. getView uses getPositionForSection and
 * getSectionForPosition to show a letter header on the first row of each section and to hide the
 * divider before the next section. Entries without a name are shown as a prompt to add that number
 * to the family numbers instead. Views are held in a ViewHolder stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.Phone;

import java.util.List;

/**
 * 电话列表适配器
 */
public class PhoneListAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;// 上下文件
	private List<Phone> phones = null;// 电话簿列表

	/**
	 * 构造函数
	 */
	public PhoneListAdapter(Context context, List<Phone> phones) {
		this.context = context;
		this.phones = phones;
	}

	/**
	 * 更新
	 */
	public void setPhones(List<Phone> phones) {
		this.phones = phones;
		// Replaces the list reference and redraws.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first entry whose upper-cased first sort letter equals the section
		// code; it returns -1 when no entry matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = phones.get(i).getmSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first sort letter as its char code, which is the value getPositionForSection
		// compares against.
		return phones.get(position).getmSortLetters().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search_contacts, null);
			// The ViewHolder constructor stores itself as the row's tag, and the next line reads
			// it back from there.
			new ViewHolder(convertView);
		}

		view = (ViewHolder) convertView.getTag();

		// 没有名字的号码显示为添加到亲情号的提示
		if (phones.get(position).getmChineseName() == null) {

			// Unnamed rows hide the letter header and the name; the phone text holds the formatted
			// prompt with the number.
			view.catalogText.setVisibility(View.GONE);
			view.nameText.setVisibility(View.GONE);
			String resFmt = TApplication
					.getAppContext()
					.getResources()
					.getString(R.string.add_unknow_number_to_family);
			String tips = String.format(resFmt, phones.get(position)
					.getmPhoneNumber());
			view.phoneText.setText(tips);
			view.avatarImage.setImageResource(R.drawable.img_home_addpeople);

		} else {
			// The header shows only on the first row of its section. Example with sort letters A,
			// A, B: position 0 shows "A", position 1 shows none, and position 2 shows "B".
			int section = getSectionForPosition(position);
			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position == getPositionForSection(section)) {
				view.catalogText.setVisibility(View.VISIBLE);
				view.catalogText.setText(phones.get(position).getmSortLetters());
			} else {
				view.catalogText.setVisibility(View.GONE);
			}
			// The divider is hidden when the next row starts a new section. In the A, A, B
			// example, position 1 hides it, while positions 0 and 2 keep it.
			if (position + 1 < phones.size()
					&& getPositionForSection(getSectionForPosition(position + 1)) == (position + 1)) {
				view.lineView.setVisibility(View.GONE);
			} else {
				view.lineView.setVisibility(View.VISIBLE);
			}

			view.nameText.setVisibility(View.VISIBLE);
			view.nameText.setText(phones.get(position).getmChineseName());
			view.phoneText.setText(phones.get(position).getmPhoneNumber());
			view.avatarImage.setImageResource(R.drawable.img_def_person);
		}

		return convertView;
	}

	final static class ViewHolder {
		public ViewHolder(View convertView) {
			layout = (RelativeLayout) convertView
					.findViewById(R.id.phone_layout);
			nameText = (TextView) convertView.findViewById(R.id.name_text);
			catalogText = (TextView) convertView.findViewById(R.id.catalog);
			avatarImage = (ImageView) convertView.findViewById(R.id.user_image);
			phoneText = ((TextView) convertView.findViewById(R.id.phone_text));
			lineView = convertView.findViewById(R.id.phone_view_line);
			convertView.setTag(this);
		}

		TextView catalogText;
		ImageView avatarImage;
		TextView nameText;
		TextView phoneText;
		RelativeLayout layout;
		View lineView;
	}

	public List<Phone> getPhones() {
		return phones;
	}

	@Override
	public Object[] getSections() {
		// No section objects are provided; the methods above work directly with character codes.
		return null;
	}
}
