/*
 * ListView adapter for places grouped by head character, showing a section title above the first
 * row of each group and a divider line under rows that are not followed by a new group. buildIndex
 * maps each head character to the first position that has it, and getView checks that map through
 * isFirstOfHeadChar. The map is rebuilt in the constructor and in notifyDataSetChanged, so after
 * the list changes that call must come before the next layout. Only the first occurrence of each
 * head character gets a title, so the grouping looks right only when equal head characters sit
 * together.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.CommonUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaceAdapter extends BaseAdapter {

    private ArrayList<PlaceBean> places;
    protected OnPlaceClickListener listener;
    /**
     * Head character to first position; head characters A, A, B give A→0 and B→2.
     */
    public HashMap<String, Integer> indexByHeadChar = new HashMap<>();
    private Context context;

    public PlaceAdapter(Context context, ArrayList<PlaceBean> places, OnPlaceClickListener listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;

        buildIndex();
    }

    public void buildIndex() {
        indexByHeadChar.clear();

        for (int i = 0; i < places.size(); i++) {
            // The containsKey check keeps the earliest position, and a null head character gets
            // its own key as well.
            if (!indexByHeadChar.containsKey(places.get(i).getHeadChar())) {
                indexByHeadChar.put(places.get(i).getHeadChar(), i);
            }
        }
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_place, null);
        }
        PlaceBean place = places.get(position);
        TextView placeName = CommonUtils.findViewCached(convertView, R.id.place_name);
        TextView placeNum = CommonUtils.findViewCached(convertView, R.id.place_num);
        TextView txtTitle = CommonUtils.findViewCached(convertView, R.id.place_txt_title);
        String string = place.getHeadChar();
        // With head characters A, A, B, position 0 shows the title "A", position 1 hides its title
        // and position 2 shows "B"; an empty head character never shows a title.
        if (!TextUtils.isEmpty(string) && isFirstOfHeadChar(string, position)) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(string);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        // The line is hidden when the next row opens a new group, whose title then separates the
        // groups, and on the last row; with A, A, B, position 0 shows the line and position 1
        // hides it.
        if (position + 1 < places.size()) {
            String string1 = places.get(position + 1).getHeadChar();
            if (!TextUtils.isEmpty(string1) && isFirstOfHeadChar(string1, position + 1)) {
                CommonUtils.findViewCached(convertView, R.id.place_line).setVisibility(View.GONE);
            } else {
                CommonUtils.findViewCached(convertView, R.id.place_line).setVisibility(View.VISIBLE);
            }
        } else {
            CommonUtils.findViewCached(convertView, R.id.place_line).setVisibility(View.GONE);
        }
        placeName.setText(place.getPlace_name());
        placeNum.setText(place.getPlace_num());
        // A new click handler capturing this position is made on every bind, so a recycled row
        // reports its current position.
        convertView.setOnClickListener(new ViewClickListener(this, position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is rebuilt before super so that the rows redrawn after the notification see
        // the current groups.
        buildIndex();
        super.notifyDataSetChanged();
    }

    private boolean isFirstOfHeadChar(String initialCharacter, int position) {
        if (indexByHeadChar.containsKey(initialCharacter)) {
            return indexByHeadChar.get(initialCharacter) == position;
        }
        return false;
    }

    public interface OnPlaceClickListener {
        void onItemClick(int position, View view);
    }

}
