/*
 * ListView adapter over ContactAndDeviceForRobot items that inflates the item_relation_hand layout
 * for new rows and reuses convertView otherwise. getView looks up a head image, a select image and
 * two text views through CommonUtils.findViewCached and reads the item at the position, then
 * returns the row. getItem returns null and getItemId returns 0 for every position, so callers
 * must index their own list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ContactAndDeviceForRobot;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import java.util.ArrayList;

public class RobotDelFamilyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ContactAndDeviceForRobot> items;
    private RobotInfo robotInfo;

    public RobotDelFamilyAdapter(Context context, ArrayList<ContactAndDeviceForRobot> items, RobotInfo robotInfo) {
        this.context = context;
        this.items = items;
        this.robotInfo = robotInfo;
    }

    @Override
    public int getCount() {
        return items.size();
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
        // The layout is inflated without a parent only when no recycled view is offered.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_relation_hand, null);
        }
        ImageView imgHead = CommonUtils.findViewCached(convertView, R.id.robotDelFamily_img_head);
        ImageView imgSelect = CommonUtils.findViewCached(convertView, R.id.robotDelFamily_img_select);
        TextView txtNike = CommonUtils.findViewCached(convertView, R.id.robotDelFamily_txt_nike);
        TextView txtPhone = CommonUtils.findViewCached(convertView, R.id.robotDelFamily_txt_phone);

        ContactAndDeviceForRobot item = items.get(position);

        return convertView;
    }
}
