/*
 * A bottom message bar that behaves like a toast. The first showMessage call slides the bar up
 * from below over 500 ms and makes it visible. Calls made while it is already showing only replace
 * the text and restart the 3-second timer that posts hideRunnable. The isShowing flag is the state
 * shared by the show and hide paths. hide() clears that flag and slides the bar back down with a
 * BottomToastAnimationListener attached. Detaching the view drops any pending timer.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

/**
 * 功能介绍：底部一个小条目用来显示信息，类似Toast
 */
public class BottomToastView extends RelativeLayout {

    /**
     * 只显示3秒
     */
    private static final int DISPLAY_DURATION = 3 * 1000;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the view must be
     * built on a thread that has a looper, normally the UI thread.
     */
    private Handler handler;

    private TextView messageView;

    /**
     * 是否正在显示，只在首次显示时做一个动画，之后只更改文本
     */
    boolean isShowing = false;
    /**
     * Built once per view and re-posted for every message, so at most one pending hide is kept by
     * the remove-then-post steps below.
     */
    private Runnable hideRunnable;

    public BottomToastView(Context context) {
        super(context);
        handler = new Handler();
        hideRunnable = new BottomToastHideTask(this);
        initViews(context);
    }

    public BottomToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        hideRunnable = new BottomToastHideTask(this);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every pending callback keeps the hide task from running after the view has left
        // its window.
        handler.removeCallbacksAndMessages(null);
    }

    private void initViews(Context context) {
        // The layout must contain bottom_toast_tv; if it does not, findViewById returns null and
        // the first setText in showMessage throws.
        View root = View.inflate(context, R.layout.view_connect_state, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageView = (TextView) root.findViewById(R.id.bottom_toast_tv);
        addView(root, params);
        // Starts GONE so nothing appears until the first showMessage.
        setVisibility(View.GONE);
    }

    public void showMessage(@StringRes int message) {
        // Resolves the string resource through this view's context. toString() drops any styling
        // spans before delegating to the String overload.
        showMessage(getContext().getResources().getText(message).toString());
    }

    public void showMessage(String message) {
        messageView.setText(message);
        // Already on screen: only the timer restarts, so each message gets a full 3000 ms from its
        // own arrival. For example, messages at 0 s and 2 s hide at 5 s.
        if (isShowing) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, DISPLAY_DURATION);
        } else {
            isShowing = true;
            // Detaches the listener of any animation still attached, such as a running hide, so
            // its end callback does not act after this new show begins.
            Animation running = getAnimation();
            if (running != null) {
                running.setAnimationListener(null);
            }
            // The Y delta goes from 1 to 0 of the view's own height, so the bar starts one full
            // height below its place and slides up into it. fillAfter keeps the end position.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setFillAfter(true);
            animation.setDuration(500);
            startAnimation(animation);
            setVisibility(View.VISIBLE);
            // Clears the earlier pending hide before scheduling the new one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, DISPLAY_DURATION);
        }
    }

    /**
     * 由延迟任务调用，播放隐藏动画。
     */
    final void hide() {
        // Cleared before the animation starts, so a message arriving during the slide-down takes
        // the animated-show path again.
        isShowing = false;
        // Moves from 0 to one own height downward and stays there through fillAfter. Visibility is
        // not changed here, and the attached listener receives the animation events.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new BottomToastAnimationListener(this));
        startAnimation(animation);
    }
}
