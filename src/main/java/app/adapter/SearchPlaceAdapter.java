/*
 * ListView adapter for place search results that shows each place's name and number, with no
 * section titles or click handlers of its own. Rows are reused through convertView, and their
 * children are found through CommonUtils.findViewCached. getItem returns null and getItemId
 * returns 0 for every position, so callers must index the list they passed in.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.CommonUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.ArrayList;

public class SearchPlaceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PlaceBean> places;

    public SearchPlaceAdapter(Context context, ArrayList<PlaceBean> places) {
        this.context = context;
        this.places = places;
    }

    @Override
    public int getCount() {
        return places.size();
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
            // This uses its own search-row layout, but the name and number ids match the ones
            // PlaceAdapter uses.
            convertView = View.inflate(context, R.layout.item_place_search, null);
        }
        PlaceBean place = places.get(position);
        TextView placeName = CommonUtils.findViewCached(convertView, R.id.place_name);
        TextView placeNum = CommonUtils.findViewCached(convertView, R.id.place_num);

        placeName.setText(place.getPlace_name());
        placeNum.setText(place.getPlace_num());

        return convertView;
    }

    /**
     * Only delegates to super, since this adapter keeps no index that needs rebuilding.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
