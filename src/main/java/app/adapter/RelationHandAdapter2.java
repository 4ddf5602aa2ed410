/*
 * ListView adapter for contact rows, each with a HandButton that reveals a delete action. Every
 * bind gives the button a new HandButtonListener2, which stores the button as activeButton when it
 * is shown and passes the row's bean to OnDeleteListener when delete is chosen. The host passes
 * touch events to handleTouchOutside, which returns true only while a button is active, the event
 * is not outside that button and the button's checkClick returns true.
 */
package app.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.dd.morphingbutton.HandButton;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

import java.util.List;

public class RelationHandAdapter2 extends BaseAdapter {
    /**
     * Package-private so HandButtonListener2 can set it; null until a button is shown and again
     * after each data change.
     */
    HandButton activeButton;
    OnDeleteListener listener;

    private Context context;
    private List<QueryThingContactResult.RequestCotentBean> beans;

    public RelationHandAdapter2(Context context, List<QueryThingContactResult.RequestCotentBean> beans, OnDeleteListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans.size();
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
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_relation_hand, null);
        }
        ImageView imgHead = CommonUtils.findViewCached(convertView, R.id.relationHand_img_head);
        TextView txtName = CommonUtils.findViewCached(convertView, R.id.relationHand_txt_name);
        HandButton buttonHand = CommonUtils.findViewCached(convertView, R.id.relationHand_morphing);

        convertView.setEnabled(false);

        QueryThingContactResult.RequestCotentBean bean = beans.get(position);
        // Every row shows the same fixed head drawable, and the account string serves as the name.
        imgHead.setImageResource(R.drawable.img_detail_head_bg);
        txtName.setText(bean.getUser_Account());
        // initHand runs on every bind, so a recycled button reports the bean of the row it now
        // shows.
        buttonHand.initHand(R.drawable.img_family_del, context.getString(R.string.del),
                new HandButtonListener2(this, buttonHand, bean));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared because every row is rebound, and the stored button may then belong to another
        // row.
        activeButton = null;
        super.notifyDataSetChanged();
    }

    public boolean handleTouchOutside(MotionEvent ev) {
        // With no button shown, the event is never consumed.
        if (activeButton == null) return false;

        if (!CommonUtils.isTouchOutside(ev, activeButton) && activeButton.checkClick()) {
            return true;
        }
        return false;
    }

    public interface OnDeleteListener {
        void onDelete(QueryThingContactResult.RequestCotentBean bean);
    }
}
