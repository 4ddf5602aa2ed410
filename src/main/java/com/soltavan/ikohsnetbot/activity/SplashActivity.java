/*
 * Launcher screen with no title bar. It chooses the next screen from what PlaceManager has saved,
 * starts that screen as soon as its views are set up, and then finishes itself. Nothing is loaded,
 * and the choice is made only from local state, with no network call.
 */
package com.soltavan.ikohsnetbot.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.login.SelectPlaceActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;

import app.util.PlaceManager;

/**
 * The launcher. It shows the app's name and opens the first real screen at once:
 * <ul>
 * <li>a saved password (logout clears it): sign-in with intent_relogin 1, which fills the saved
 * account and password and signs in by itself;</li>
 * <li>a place saved at an earlier sign-in: sign-in with intent_relogin 2, which restores the place
 * and account only;</li>
 * <li>first run: the place list in its login mode (intent_type 0, intent_boolean 0), whose pick
 * opens sign-in.</li>
 * </ul>
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.a_splash;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void bindEvents() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Routing runs here, so the splash layout is visible only until finish takes effect.
     */
    @Override
    protected void initViews() {
        Intent intent;
        // Both password and login name are needed for automatic sign-in. A password without a name
        // falls through to the place check.
        if (!TextUtils.isEmpty(PlaceManager.getPassword()) && !TextUtils.isEmpty(PlaceManager.getLoginName())) {
            intent = new Intent(this, MySignInActivity.class);
            intent.putExtra("intent_relogin", 1);
        } else if (!TextUtils.isEmpty(PlaceManager.getPlaceNum())) {
            intent = new Intent(this, MySignInActivity.class);
            intent.putExtra("intent_relogin", 2);
        } else {
            intent = new Intent(this, SelectPlaceActivity.class);
            intent.putExtra("intent_type", 0);
            intent.putExtra("intent_boolean", 0);
        }
        startActivity(intent);
        // The launcher leaves the back stack, so going back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
