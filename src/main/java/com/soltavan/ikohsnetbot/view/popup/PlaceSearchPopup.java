/*
 * Full-screen popup for picking a place from a list that is filtered as the user types. setup
 * takes two lists owned by the caller: places holds every entry, and filteredPlaces is the list
 * the adapter shows, which onTextChanged clears and refills in place. Item clicks go to the
 * caller's listener, so positions index filteredPlaces.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import app.adapter.SearchPlaceAdapter;

import java.util.ArrayList;

public class PlaceSearchPopup extends PopupWindow implements View.OnClickListener, TextWatcher {
    /**
     * 输入框
     */
    private EditText searchEdit;

    /**
     * 城市列表
     */
    private ListView listView;

    /**
     * 所有城市列表
     */
    private ArrayList<PlaceBean> places,filteredPlaces;

    /**
     * 城市列表适配器
     */
    private SearchPlaceAdapter adapter;


    private Context context;

    public PlaceSearchPopup() {
    }

    public void setup(Context context, ArrayList<PlaceBean> places,ArrayList<PlaceBean> filteredPlaces,AdapterView.OnItemClickListener listener) {

        // Only the first call stores the lists and builds the view; later calls keep the first
        // lists.
        if (null == this.context) {
            this.places = places;
            this.filteredPlaces = filteredPlaces;
            this.context = context;
            View cityCodePPW = View.inflate(context, R.layout.ppw_place_search, null);
            setContentView(cityCodePPW);


            listView = (ListView) getContentView().findViewById(R.id.place_search_lv);
            searchEdit = (EditText) getContentView().findViewById(R.id.place_edit_search);

            getContentView().findViewById(R.id.place_view_gap).setOnClickListener(this);
            getContentView().findViewById(R.id.place_txt_cancel).setOnClickListener(this);


            // placeList is the same object as filteredPlaces, not a copy, so all places are
            // appended to whatever it already holds.
            ArrayList<PlaceBean> placeList = this.filteredPlaces;
            placeList.addAll(this.places);


            adapter = new SearchPlaceAdapter(context, placeList);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(listener);
            searchEdit.addTextChangedListener(this);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans50)));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text dismisses; a tap on the gap view falls to default and does nothing.
        switch (v.getId()) {
            case R.id.place_txt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑框内容改变监听
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The query is upper-cased before a case-sensitive contains check on each pinyin name, so
        // typing bj searches for BJ.
        String pinyin = s.toString().toUpperCase();
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // same list object.
        filteredPlaces.clear();
        if ("".equals(pinyin)) {
            filteredPlaces.addAll(places);

        } else {
            //遍历查找
            for (PlaceBean item : places) {
                if (item.getPingYinName().contains(pinyin)) {
                    filteredPlaces.add(item);

                }
            }
        }

        // Redraws the list from the refilled filteredPlaces.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 清空搜索栏
     */
    public void clearSearch() {
        // Setting empty text fires onTextChanged, which restores the full place list.
        searchEdit.setText("");
    }
}
