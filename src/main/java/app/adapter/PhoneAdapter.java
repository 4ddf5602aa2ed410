/*
 * Binds a list of phone entries to rows with a letter header, name, number, avatar and check box,
 * and implements SectionIndexer from each entry's first sort letter. getView asks
 * getSectionForPosition and getPositionForSection whether a row starts or ends a letter group,
 * which decides the header and the divider. Entries without a name render instead as an offer to
 * add the unknown number. Row clicks go to CheckClickListener, which toggles the entry's flag and
 * reports through the listener set by setOnCheckListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.Phone;

import java.util.List;

/**
 * Phone list grouped by sort letter, with a check box per entry.
 */
public class PhoneAdapter extends BaseAdapter implements SectionIndexer {
    private List<Phone> phones = null;

    private Context context;

    /**
     * CheckClickListener calls this directly with no null check, so set it before any row can be
     * clicked.
     */
    OnPhoneCheckListener listener;

    public interface OnPhoneCheckListener {
        void onCheckChanged(boolean isChecked, Phone phone);
    }

    public PhoneAdapter(Context context, List<Phone> phones) {
        this.context = context;
        this.phones = phones;

    }

    public int getCount() {
        return this.phones.size();
    }

    public Object getItem(int position) {
        return this.phones.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose uppercased first sort letter equals the
        // section code, or -1 if none matches. For example, letters A, B, B with section 'B' give
        // 1.
        for (int i = 0; i < getCount(); i++) {
            if (this.phones.get(i).getmSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the first letter's char code, so 'B' gives 66. An empty sort string throws.
        return this.phones.get(position).getmSortLetters().charAt(0);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_phone_layout, null);
            new PhoneViewHolder(convertView);
        }
        PhoneViewHolder holder = (PhoneViewHolder) convertView.getTag();
        Phone phone = this.phones.get(position);
        // A null Chinese name marks an unknown number: no header, name or check box, just the
        // formatted number and an add-person image.
        if (phone.getmChineseName() == null) {
            holder.catalogText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            String number = String.format(TApplication.getAppContext().getResources().getString(R.string.add_unknow_number_to_family), phone.getmPhoneNumber());
            holder.phoneText.setText(number);
            holder.avatarImage.setImageResource(R.drawable.img_home_addpeople);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            int section = getSectionForPosition(position);
            // Only the first entry of a letter group shows the header letter.
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(this.phones.get(position).getmSortLetters());
            } else {
                holder.catalogText.setVisibility(View.GONE);
            }

            // The divider is hidden when the next row starts a new letter group, since that row
            // brings its own header; the last row keeps it.
            if ((position + 1) < this.phones.size() && (position + 1) == getPositionForSection(getSectionForPosition(position + 1))) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            holder.nameText.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.nameText.setText(this.phones.get(position).getmChineseName());
            holder.phoneText.setText(this.phones.get(position).getmPhoneNumber());
            holder.avatarImage.setImageResource(R.drawable.img_def_person);
            // Flag 0 is unchecked and any other value is checked, which matches how
            // CheckClickListener toggles it.
            if (phone.getmIsChecked() == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
        }
        // A fresh listener on every bind ties the click to this row's current phone, even on a
        // recycled view.
        holder.layout.setOnClickListener(new CheckClickListener(this, phone));
        return convertView;
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
        notifyDataSetChanged();
    }

    public void setOnCheckListener(OnPhoneCheckListener listener) {
        this.listener = listener;
    }

    public Object[] getSections() {
        // No section objects are supplied; only the position mapping methods above are
        // implemented.
        return null;
    }

    static final class PhoneViewHolder {
        TextView catalogText, nameText, phoneText;
        ImageView avatarImage;
        CheckBox checkBox;
        RelativeLayout layout;
        View dividerLine;
        public PhoneViewHolder(View convertView){
            layout = (RelativeLayout) convertView.findViewById(R.id.phone_layout);
            nameText = (TextView) convertView.findViewById(R.id.name_text);
            catalogText = (TextView) convertView.findViewById(R.id.catalog);
            avatarImage = (ImageView) convertView.findViewById(R.id.user_image);
            phoneText = (TextView) convertView.findViewById(R.id.phone_text);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            dividerLine = convertView.findViewById(R.id.phone_view_line);
            convertView.setTag(this);
        }
    };
}
