/*
 * Lets the user type a device code, shows previously saved codes in a list while the keyboard is
 * open, and on confirm opens HtmlDeployNewActivity with a code that passes isValidJid.
 * KeyboardWatcher reports keyboard visibility to onKeyboardVisibilityChanged, which shows or hides
 * the history list, and a touch outside the field and list hides the keyboard. History is loaded
 * and saved by tasks posted to MainThread2.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.adapter.ListAdapter2;
import app.thread.MainThread2;
import app.util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.RobotUtils;

import common.ui.keyboard.util.KeyboardWatcher;

import java.util.ArrayList;

public class BarcodeWriteActivity extends CloseActivity implements ListAdapter2.OnItemClickListener<String>, KeyboardWatcher.OnVisibilityChangeListener {
    EditText editText;
    ListView historyList;

    private String text = "";
    ArrayList<String> history = new ArrayList<>();

    int type = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    protected void initViews() {
        editText.addTextChangedListener(new WriteTextWatcher(this));
    }

    @Override
    protected boolean hideKeyboardOnTouch() {
        // Returns false so that dispatchTouchEvent below decides when the keyboard hides.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only the down event is checked, so a drag that leaves the views does not hide the
        // keyboard mid-gesture; every event is still passed on.
        if (e.getAction() == MotionEvent.ACTION_DOWN && !CommonUtils.isTouchInViews(e, new View[]{editText, historyList})) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the layout listener that register returned in initData.
        KeyboardWatcher.unregister(this, layoutListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_barcode_write;
    }

    @Override
    protected void bindEvents() {
        editText = (EditText) findViewById(R.id.barcodeWrite_edit_num);
        historyList = (ListView) findViewById(R.id.history_list);
        // The email-address text variant selects a keyboard layout with @ and . keys.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_barcodeWrite);
        titleView.setBackBtn(R.string.back);

        titleView.setRightText(getString(R.string.confirm), new BarcodeWriteClickListener(this));
        // The confirm button starts disabled when the field is empty.
        titleView.setRightBtnEnable(!TextUtils.isEmpty(editText.getText().toString()));

        historyList.setAdapter(new HistoryAdapter2(this, activity, history, R.layout.item_history, this));
        layoutListener = KeyboardWatcher.register(this, null, this);
        loadHistory();
    }

    private void saveHistory(String barcode) {
        MainThread2.getInstance().post(new HistorySaveTask(this, barcode));

        // The load is posted after the save, so it queues behind it on MainThread2.
        loadHistory();
    }

    private void loadHistory() {
        MainThread2.getInstance().post(new HistoryListCallback(this));
    }

    final void onConfirm() {
        text = editText.getText().toString();
        // Invalid text shows a hint dialog and keeps the user on this screen.
        if (RobotUtils.isValidJid(text)) {
            openDeploy(text,"");
        } else {
            new CustomDialog(activity).setMessageRes(R.string.barcodeWrite_hint3).hideLeftButton().show();
        }
    }

    private void openDeploy(String barcode ,String n) {
        saveHistory(barcode);

        Bundle bundleToDeploy = new Bundle();
        // type is always 0 in this class; unlike the scan screens, this screen stays open after
        // launching deploy.
        bundleToDeploy.putInt("intent_type", type);
        bundleToDeploy.putString("intent_str", barcode);
        bundleToDeploy.putString("intent_str3", n);
        ActivityNavigator.start(activity, HtmlDeployNewActivity.class, bundleToDeploy);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onItemClick(int i, String barcode, View v) {
        // Fills the field with the chosen code and hides the keyboard, leaving the user to
        // confirm.
        editText.setText(barcode);
        editText.clearFocus();
        hideKeyboard();
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            historyList.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the list's space in the layout; focus is cleared so the field no
            // longer shows as active.
            historyList.setVisibility(View.INVISIBLE);
            editText.clearFocus();
        }
    }
}
