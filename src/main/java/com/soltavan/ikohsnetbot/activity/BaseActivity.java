/*
 * Base screen for the app's activities. onCreate inflates getLayoutId, finds titleView, can pad
 * content below a translucent status bar, then calls bindEvents, initData and initViews in that
 * order and registers a close receiver that onDestroy unregisters. Two static fields are shared by
 * all instances: currentClassName names the screen last created or resumed, so broadcasts act only
 * on it, and pausedAt lets onResume flag a relogin after more than a minute away. finish always
 * goes through finishAll.
 */
package com.soltavan.ikohsnetbot.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.view.TitleView;

import app.core.ActivityTracker;
import app.task.TaskExecutor;
import app.util.AppPrefs;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.NavigationHelper;
import app.util.ScreenInsets;
import app.util.StatusBarUtils;
import app.cloud.identity.IotConnectionManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 父类Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    public final Activity activity = this;
    private boolean enterAnim = true;
    private boolean exitAnim = true;
    public TitleView titleView;
    protected IntentFilter actionFilter = new IntentFilter();
    protected IntentFilter closeFilter = new IntentFilter();
    protected BroadcastReceiver closeReceiver;
    /**
     * Runtime class of the concrete subclass, compared with currentClassName to tell whether this
     * instance is the screen last shown.
     */
    private final Class<? extends Activity> activityClass = getClass();
    protected ScreenInsets statusBarTint;
    protected List<EditText> editTexts = new ArrayList<>();

    public static String currentClassName;
    protected boolean needsRelogin = false;
    public boolean finishCalled = false;
    protected boolean resumed = false;
    private static long pausedAt;
    private boolean loginRequired = false;
    public boolean reloginRequested = false;

    private void registerLoginListener() {
        TaskExecutor.execute(new IdentityInfoCallback(this));
    }

    protected final void setTransitionAnims(boolean enterAnim, boolean exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public void setLoginRequired(boolean required) {
        this.loginRequired = required;
    }

    protected abstract void initViews();

    protected boolean useTitleBar() {
        return true;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean hideKeyboardOnTouch() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. isTouchOutsideEditText returns false for null, hidden or
        // non-EditText views, so the keyboard hides only if the focused view is a shown EditText
        // the touch misses and every entry in editTexts is one too. An empty list leaves
        // allOutside true.
        if (hideKeyboardOnTouch() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean allOutside = true;
            for (int i = 0; i < editTexts.size(); i++) {
                allOutside &= isTouchOutsideEditText(editTexts.get(i), ev);
            }
            View view = getCurrentFocus();
            if (allOutside && isTouchOutsideEditText(view, ev)) {
                hideKeyboard();
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Going through finishAll means a plain finish also closes the loading dialog and hides
        // the keyboard.
        finishAll();
        overridePendingTransition((enterAnim ? R.anim.close_enter : R.anim.close_enter), (exitAnim ? R.anim.close_exit : R.anim.close_exit));
    }

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("className",getClass().getSimpleName());
        resumed = true;
        currentClassName = activityClass.getName();
        actionFilter.addAction("com_soltavan_ikohs_signalingMsgOffer");
        actionFilter.addAction("signalingMsgBye");
        // The layout must be set before findViewById, and titleView is null when the layout has no
        // view_title.
        setContentView(getLayoutId());
        titleView = (TitleView) findViewById(R.id.view_title);
        if (useTitleBar()) {
            statusBarTint = StatusBarUtils.setTranslucentStatusBar(this, R.color.colorPrimaryDark);
            // Pads the content root down by the status bar's top padding so the layout starts
            // below the translucent bar.
            findViewById(android.R.id.content).setPadding(0, statusBarTint.getConfig().getTopPadding(), 0, 0);
        }
        bindEvents();
        initData();
        initViews();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        registerFinishReceiver();
    }

    abstract protected int getLayoutId();

    protected abstract void bindEvents();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(closeReceiver);
        ActivityTracker.getInstance().remove(this);
        finishCalled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        pausedAt = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Example: paused at 1,000,000 ms and resumed at 1,090,000 ms gives 90,000 > 60,000, so
        // needsRelogin is true. pausedAt starts at 0, so a resume with no earlier pause in the
        // process also sets it true.
        needsRelogin = System.currentTimeMillis() - pausedAt > (60 * 1000);
        currentClassName = activityClass.getName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so the login callback is queued again each time the screen
        // returns while the token is still expired.
        if (loginRequired && AppPrefs.getInstance().isTokenExpired()) {
            reloginRequested = true;
            registerLoginListener();
        }
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v.isShown()) && (v instanceof EditText)) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            return !rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    public void hideKeyboard() {
        try {
            if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
                ((InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(
                        getCurrentFocus().getApplicationWindowToken(),
                        0);
            }
        } catch (Exception e) {
        }
    }

    public abstract void loadData();

    public abstract void refreshData();

    public void finishAll() {
        // Shared teardown for finish and the close broadcasts. It calls the framework finish
        // directly, because calling the overridden finish here would loop back into finishAll.
        finishCalled = true;
        LoadingDialog.dismissLoading();
        hideKeyboard();
        super.finish();
    }

    protected void resetSession() {
        // Marks the application not ready only when it is a TApplication, then releases the
        // connection manager in either case.
        if(getApplication() instanceof TApplication) {
            ((TApplication) getApplication()).setReady(false);
        }
        IotConnectionManager.release(true);
    }

    protected void registerFinishReceiver() {
        // Actions are added before the receiver is registered because the filter is read at
        // registration. Subclasses can override addReceiverActions to listen for more actions.
        addReceiverActions();
        closeReceiver = new ActivityReceiver(this);
        registerReceiver(closeReceiver, closeFilter);
    }

    protected void addReceiverActions() {
        closeFilter.addAction("com_soltavan_ikohs_act_finish");
        closeFilter.addAction("com_soltavan_ikohs_login_conflict");
        closeFilter.addAction("com_soltavan_ikohs_robot_add");
    }

    protected void onReceiveAction(Context context, Intent intent) {
        // act_finish closes every registered instance. login_conflict is handled only by the
        // instance whose class matches currentClassName, and all others close. robot_add is
        // handled only by that matching instance. The match is by class name, so two live
        // instances of one class both qualify.
        if(intent.getAction().equals("com_soltavan_ikohs_act_finish")) {
            finishAll();
        } else if(intent.getAction().equals("com_soltavan_ikohs_login_conflict")) {
            if (currentClassName.equals(activityClass.getName())) {
                NavigationHelper.onLoginConflict(BaseActivity.this);
            } else {
                finishAll();
            }
        } else if(intent.getAction().equals("com_soltavan_ikohs_robot_add") && currentClassName.equals(activityClass.getName())) {
            String name = intent.getStringExtra("intent_str");
            String id = intent.getStringExtra("intent_str2");
            NavigationHelper.onRobotAdded(BaseActivity.this, name, id);
        }
    }
}
