/*
 * Sets up the title bar's left button and, once a back key has been pressed, its close action.
 * Both need titleView, which BaseActivity.onCreate sets first.
 */
package com.soltavan.ikohsnetbot.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.soltavan.ikohsnetbot.activity.deploy.CloseActivityClickListener;
import com.soltavan.ikohsnetbot.view.TitleView;

/**
 * 关闭按钮
 */
public abstract class CloseActivity extends BaseActivity {
    /**
     * Static and never reset here, so a single back press turns on the close action in every later
     * CloseActivity.
     */
    public static boolean backPressed;
    public static Class homeActivity = MainActivity.class;
    protected static String closeText, backText;

    // Subclasses override this (ConfigActivity, SelectPlaceActivity, ...) to hide the close button.
    protected void registerLoginListener() {
        if (titleView != null && backPressed) {
            titleView.setClose(new CloseActivityClickListener(this));
        }
    }

    protected void setLeftButton() {
        if (titleView != null) {
            titleView.setLeftBtn(new CloseClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginListener(); //注册监听close按钮
        setLeftButton();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLoginListener();
    }
}
