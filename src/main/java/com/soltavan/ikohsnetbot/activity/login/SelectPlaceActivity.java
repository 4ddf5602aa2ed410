/*
 * Lists every place with a letter index and a search entry, then acts on the chosen place
 * according to the intent_boolean extra. A value of 0 opens sign-in, 1 opens sign-in in register
 * mode, and any other value returns the place to the caller. Places arrive through
 * PlaceLoadCallback, which fills the same places list the adapter holds. The helper listeners in
 * this package read listView, letterHint, adapter and places directly. A pick made on the search
 * screen comes back through onActivityResult and follows the same three paths.
 */
package com.soltavan.ikohsnetbot.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.view.LetterIndexView;

import app.adapter.PlaceAdapter;
import app.util.Logger;
import app.util.PlaceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectPlaceActivity extends CloseActivity implements PlaceAdapter.OnPlaceClickListener {

    ListView listView;
    private LetterIndexView letterIndex;
    TextView letterHint;

    PlaceAdapter adapter;
    ArrayList<PlaceBean> places = new ArrayList<>();

    /**
     * Read from the intent_type extra, defaulting to 1. Only 0 enables the inherited login
     * listener and left button.
     */
    private int intentType = 1;
    /**
     * Read from intent_boolean. It is -1 when the extra is absent, which falls through to the
     * return-a-result path.
     */
    private int actionMode = -1;

    @Override
    protected int getLayoutId() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            intentType = getIntent().getExtras().getInt("intent_type", 1);
        }
        return R.layout.a_select_place;
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findViewById(R.id.place_listView);
        letterIndex = (LetterIndexView) findViewById(R.id.place_view_letterIndexView);
        letterHint = (TextView) findViewById(R.id.place_txt_letter);
    }

    @Override
    protected void initData() {
        actionMode = getIntent().getIntExtra("intent_boolean", -1);
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_selectPlace);
        adapter = new PlaceAdapter(activity, places, this);
        listView.setAdapter(adapter);
        loadPlaces();
    }

    private void loadPlaces() {
        PlaceManager.PlaceListener listener = new PlaceLoadCallback(this);
        // The loader is the shared PlaceManager instance, and PlaceLoadCallback writes its result
        // into places.
        final PlaceManager manager = PlaceManager.getInstance();
        manager.loadPlaces(listener, activity);
    }

    @Override
    protected void initViews() {
        letterIndex.setUpLetters(new LetterIndexListener(this));
        findViewById(R.id.place_rl_search).setOnClickListener(new OpenSearchClickListener(this));
    }

    @Override
    protected void registerLoginListener() {
        if (intentType == 0) {
            super.registerLoginListener();
        }
    }

    @Override
    protected void setLeftButton() {
        if (intentType == 0) {
            super.setLeftButton();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1000 is the request code OpenSearchClickListener used. The returned intent already
        // carries intent_bean, so it is reused, either retargeted at MySignInActivity or passed
        // straight back as this screen's result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            if (actionMode == 0) {
                EventBus.getDefault().post(new ChatEventBean(8122));
                // 登录模式
                data.setClass(this, MySignInActivity.class);
                startActivity(data);
            } else if (actionMode == 1) {
                EventBus.getDefault().post(new ChatEventBean(8122));
                // 注册模式
                data.setClass(this, MySignInActivity.class);
                // The same extra that onItemClick sets in register mode, so both entry points open
                // sign-in alike.
                data.putExtra("intent_register_boolean", true);
                startActivity(data);
            } else {
                setResult(RESULT_OK, data);
            }
            // Every successful return closes this screen, whichever path was taken.
            finish();
        }
    }

    /**
     * 行为回调：PlaceAdapter, item view.click
     * @param position
     */
    @Override
    public void onItemClick(int position, View view) {
        if (actionMode == 0) {
            EventBus.getDefault().post(new ChatEventBean(8122));
            // 登录模式
            Intent i = new Intent(this, MySignInActivity.class);
            // The position indexes places, the list the adapter was built on.
            i.putExtra("intent_bean", places.get(position));
            Logger.warn("开启登陆界面", "");
            startActivity(i);
        }
        else if (actionMode == 1) {
            //注册模式
            EventBus.getDefault().post(new ChatEventBean(8122));
            Intent i = new Intent(this, MySignInActivity.class);
            i.putExtra("intent_bean", places.get(position));
            i.putExtra("intent_register_boolean", true);
            Logger.warn("开启注册界面", "");
            startActivity(i);
        }
        else {
            //获取国家信息，结果返回
            Intent i = new Intent();
            i.putExtra("intent_bean", places.get(position));
            setResult(RESULT_OK, i);
        }
        // Reached in all three modes, so picking a place always closes this screen.
        finish();
    }


    @Override
    public void refreshData() {

    }
}
