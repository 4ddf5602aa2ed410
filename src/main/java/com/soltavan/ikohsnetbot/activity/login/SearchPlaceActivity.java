/*
 * Searches the place list passed in by the select-place screen and returns the chosen place as its
 * result. initData copies the list into filteredPlaces, which the adapter shows. Each text change
 * rebuilds filteredPlaces from allPlaces and refreshes the adapter. Tapping a result sends it back
 * with RESULT_OK and closes the screen with the anim_no transition.
 */
package com.soltavan.ikohsnetbot.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import app.adapter.SearchPlaceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchPlaceActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    /**
     * 搜索搜索框
     */
    private EditText searchEdit;
    /**
     * 搜索结果
     */
    private ListView listView;

    /**
     * The full list from the intent extras. It is never modified here, so every filter pass starts
     * from it.
     */
    private ArrayList<PlaceBean> allPlaces;
    /**
     * This is the same list object the adapter displays, so it is cleared and refilled in place,
     * never replaced.
     */
    private ArrayList<PlaceBean> filteredPlaces = new ArrayList<>();
    private SearchPlaceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.a_search_place;
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findViewById(R.id.place_search_lv);
        searchEdit = (EditText) findViewById(R.id.place_edit_search);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.place_view_gap).setOnClickListener(this);
        findViewById(R.id.place_txt_cancel).setOnClickListener(this);
        listView.setOnTouchListener(new HideKeyboardOnTouch(this));
    }

    @Override
    protected void initData() {

        // Without extras there is nothing to search, so the screen closes at once.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finishAll();
            return;
        }
        allPlaces = getIntent().getExtras().getParcelableArrayList("intent_beans");
        setTransitionAnims(false, false);
        filteredPlaces.addAll(allPlaces);
        adapter = new SearchPlaceAdapter(activity, filteredPlaces);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        searchEdit.addTextChangedListener(this);

    }

    /**
     * Routes every close through finishAll, so the anim_no transition is always applied.
     */
    @Override
    public void finish() {
        finishAll();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void finishAll() {
        super.finishAll();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.place_txt_cancel) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // The position indexes filteredPlaces, the list the adapter currently shows.
        i.putExtra("intent_bean", filteredPlaces.get(position));
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The query is upper-cased. The exact tests compare it with the raw name and number. The
        // partial tests check the upper-cased name and the raw number.
        String text = s.toString().toUpperCase();

        filteredPlaces.clear();
        if ("".equals(text)) {
            filteredPlaces.addAll(allPlaces);
        } else {
            for (PlaceBean bean : allPlaces) {
                // An exact hit on the name, the number, or the number without '+' is inserted at
                // the front; typing 86 matches +86 exactly. Partial hits are appended.
                if (bean.getPlace_name().equals(text) ||
                        bean.getPlace_num().equals(text) ||
                        bean.getPlace_num().replace("+", "").equals(text)) {
                    filteredPlaces.add(0, bean);
                } else if (bean.getPlace_name().toUpperCase().contains(text) ||
                        bean.getPlace_num().contains(text)) {
                    filteredPlaces.add(bean);
                }
            }

            // Collections.sort is stable, so exact hits keep their lead among entries with the
            // same keyword index. Entries that match only by number have index -1 and move ahead
            // of name matches.
            sortByKeyword(filteredPlaces, text);
        }

        // Runs for both branches so the refilled list is redrawn.
        adapter.notifyDataSetChanged();
    }

    private static void sortByKeyword(List<PlaceBean> data, final String keyword) {
        Collections.sort(data, new PlaceNameComparator(keyword));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
