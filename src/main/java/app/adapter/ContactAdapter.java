/*
 * ListView adapter that shows one contact per row with an avatar and a name. Rows are reused
 * through convertView, and their children are found through CommonUtils.findViewCached. getItem
 * returns null and getItemId returns 0 for every position, so callers must index the list they
 * passed in.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.RobotUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<Contact> contacts;
    private RobotInfo robotInfo;

    public ContactAdapter(Context context, List<Contact> contacts, RobotInfo robotInfo) {
        this.context = context;
        this.contacts = contacts;
        this.robotInfo = robotInfo;
    }


    @Override
    public int getCount() {
        return contacts.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated without a parent only when the list has no recycled view to offer.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_relation_hand2, null);
        }
        ImageView imgHead = CommonUtils.findViewCached(convertView, R.id.relationHand_img_head);
        TextView txtName = CommonUtils.findViewCached(convertView, R.id.relationHand_txt_name);

        // Each row is set disabled on every bind, so a recycled view is disabled too.
        convertView.setEnabled(false);

        Contact contact = contacts.get(position);
        // The avatar comes from RobotUtils using the contact's avatar value and a single drawable
        // in the array, and the name comes from RobotUtils.getContactName.
        imgHead.setImageBitmap(RobotUtils.loadAvatar(context.getResources(),
                contact.getUserAvatar(), false, new int[]{R.drawable.img_detail_head_bg}));
        txtName.setText(RobotUtils.getContactName(contact));

        return convertView;
    }
}
