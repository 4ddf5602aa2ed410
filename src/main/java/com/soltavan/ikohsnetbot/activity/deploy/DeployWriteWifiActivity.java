/*
 * Screen for typing a network name by hand and picking its security type from a three-item
 * dropdown, with a list of earlier entries shown below the field. Security defaults to WPA, with
 * the third check mark set in bindEvents to match. dispatchTouchEvent watches every tap and closes
 * the keyboard or the dropdown when the tap lands outside them. A KeyboardWatcher listener is
 * registered in initData and removed in onDestroy, and keyboard visibility decides whether the
 * history list shows. The title bar's confirm button is handled by WriteWifiConfirmListener.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;

import app.adapter.ListAdapter2;
import app.control.WifiType;
import app.thread.MainThread2;
import app.util.CommonUtils;
import common.ui.keyboard.util.KeyboardWatcher;

import java.util.ArrayList;

public class DeployWriteWifiActivity extends CloseActivity implements KeyboardWatcher.OnVisibilityChangeListener, ListAdapter2.OnItemClickListener<String>, View.OnClickListener {

    /**
     * Static, so it is shared by all instances. DeployWifiActivity.getLayoutId writes its own
     * class name here.
     */
    public static String sourceActivityName = "";

    /**
     * Text field that history clicks fill in, and whose emptiness decides whether the confirm
     * button starts enabled.
     */
    EditText phoneEdit;
    ListView historyList;
    LinearLayout itemsLayout;
    /**
     * Default selection, which must stay in step with the check mark that bindEvents sets on
     * selectImage3.
     */
    WifiType wifiType = WifiType.WPA;
    private TextView wifiTypeText;
    private View wifiTypeLayout;
    private ImageView arrowImage;
    private ImageView selectImage1;
    private ImageView selectImage2;
    private ImageView selectImage3;
    /**
     * The same list instance is handed to HistoryAdapter in initData, so the adapter reads
     * whatever this list holds.
     */
    ArrayList<String> historyWifis = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister exactly the listener that register returned.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Posts HistoryLoadCallback, which receives this activity, to MainThread2.
     */
    private void loadHistory() {
       MainThread2.getInstance().execute(new HistoryLoadCallback(this));
    }

    @Override
    protected void initViews() {
        // Tapping the security-type header toggles the dropdown through ToggleVisibilityListener.
        wifiTypeLayout.setOnClickListener(new ToggleVisibilityListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        findViewById(R.id.wifiType_view_item1).setOnClickListener(this);
        findViewById(R.id.wifiType_view_item2).setOnClickListener(this);
        findViewById(R.id.wifiType_view_item3).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_write_wifi;
    }

    @Override
    protected void bindEvents() {
        phoneEdit = (EditText) findViewById(R.id.deploy_edit_phone);
        wifiTypeText = (TextView) findViewById(R.id.deploy_txt_wifiType);
        wifiTypeLayout = findViewById(R.id.deploy_rl_wifiType);
        historyList = (ListView) findViewById(R.id.history_list);
        itemsLayout = (LinearLayout) findViewById(R.id.wifiType_ll_items);
        arrowImage = (ImageView) findViewById(R.id.deploy_img_arrow);
        selectImage1 = (ImageView) findViewById(R.id.wifiType_img_select1);
        selectImage2 = (ImageView) findViewById(R.id.wifiType_img_select2);
        selectImage3 = (ImageView) findViewById(R.id.wifiType_img_select3);
        // Pre-marks the third item because wifiType starts as WPA.
        selectImage3.setImageResource(R.drawable.img_wifi_select);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_deployWriteWifi);
        titleView.setBackBtn(R.string.back);
        titleView.setRightText(getString(R.string.ok), new WriteWifiConfirmListener(this));
        // The confirm button starts enabled only if the field already holds text.
        titleView.setRightBtnEnable(!TextUtils.isEmpty(phoneEdit.getText().toString()));

        wifiTypeText.setText(wifiType.res);
        historyList.setAdapter(new HistoryAdapter(this, activity, historyWifis, R.layout.item_history, this));

        // Passes null as the second argument and this activity as the visibility listener, and
        // stores the returned layout listener for later removal.
        layoutListener = KeyboardWatcher.register(this, null, this);
        loadHistory();
    }

    /**
     * Acts only on ACTION_DOWN and runs two separate checks. A tap outside the text field and
     * history list hides the keyboard, and a tap outside the dropdown and its header closes the
     * dropdown. A tap on the header itself is left to ToggleVisibilityListener. The event is
     * always passed on to super afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] excludes = {phoneEdit, historyList};
            if (!CommonUtils.isTouchInViews(ev, excludes)) {
                hideKeyboard();
            }

            View[] excludes2 = {itemsLayout, wifiTypeLayout};
            if (!CommonUtils.isTouchInViews(ev, excludes2)) {
                setDropdownVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing if the dropdown already has this visibility. The arrow rotates to 0 degrees for
     * GONE and to 90 for any other value, so VISIBLE or INVISIBLE both give 90.
     */
    void setDropdownVisibility(int visibility) {
        if (itemsLayout.getVisibility() == visibility) {
            return;
        }
        itemsLayout.setVisibility(visibility);
        arrowImage.setRotation(View.GONE == visibility ? 0 : 90);
    }

    /**
     * Copies the tapped history entry into the field, then drops focus and hides the keyboard.
     */
    @Override
    public void onItemClick(int position, String text, View view) {
        phoneEdit.setText(text);
        phoneEdit.clearFocus();
        hideKeyboard();
    }

    /**
     * While the keyboard is up the history list shows and the dropdown is closed, so the two never
     * appear together. When the keyboard goes away the list hides and the field loses focus.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean isShown) {
        if (isShown) {
            historyList.setVisibility(View.VISIBLE);
            setDropdownVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.GONE);
            phoneEdit.clearFocus();
        }
    }

    /**
     * Returns false; hiding the keyboard on touch is done in dispatchTouchEvent instead, which
     * skips taps on the field and the history list.
     */
    @Override
    protected boolean hideKeyboardOnTouch() {
        return false;
    }

    /**
     * Clears all three check marks first, so exactly one is marked after a known item is tapped.
     * In every case the label is refreshed from wifiType and the dropdown closes.
     */
    @Override
    public void onClick(View v) {
        selectImage1.setImageBitmap(null);
        selectImage2.setImageBitmap(null);
        selectImage3.setImageBitmap(null);
        switch (v.getId()) {
            case R.id.wifiType_view_item1:
                wifiType = WifiType.NONE;
                selectImage1.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item2:
                wifiType = WifiType.WEP;
                selectImage2.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item3:
                wifiType = WifiType.WPA;
                selectImage3.setImageResource(R.drawable.img_wifi_select);
                break;
        }
        wifiTypeText.setText(wifiType.res);
        setDropdownVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same layout listener that initData stored.
        KeyboardWatcher.unregister(this, layoutListener);
    }
}
