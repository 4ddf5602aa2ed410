/*
 * A top banner driven by ChatEventBean events from the default EventBus. It listens only while
 * attached to a window. Code 2006 slides the banner down from above over 500 ms, makes it visible
 * and attaches ConnectStateAnimationListener. Code 2004 branches on the visible flag: when false
 * it plays an instant animation holding the banner above its place with
 * ConnectStateFadeOutListener, and when true it slides the banner up, clears the flag and sets it
 * GONE. Any other code is ignored.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import de.greenrobot.event.EventBus;

public class ConnectStateView extends RelativeLayout {

    boolean visible = false;

    public ConnectStateView(Context context) {
        super(context);
        initViews(context);
    }

    public ConnectStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration on detach, so events reach only an attached
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this generation delivers to methods named onEventMainThread on the main thread,
     * so the animation and visibility calls here run on the UI thread.
     */
    public void onEventMainThread(ChatEventBean bean) {
        if (2004 == bean.getWhat()) {
            if (!visible) {
                // Both Y values are -1, so the banner is held one own height above its place. No
                // duration is set, so the animation ends at once and fillAfter keeps that offset.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, -1);
                animation.setFillAfter(true);
                animation.setAnimationListener(new ConnectStateFadeOutListener(this));
                startAnimation(animation);
            } else {
                // Moves from its place to one own height above over 500 ms and clears visible
                // before going GONE.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                animation.setFillAfter(true);
                animation.setDuration(500);
                visible = false;
                startAnimation(animation);
                setVisibility(View.GONE);
            }
        } else if (2006 == bean.getWhat()) {
            // Starts one own height above and slides down to its place over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setFillAfter(true);
            animation.setDuration(500);
            animation.setAnimationListener(new ConnectStateAnimationListener(this));
            startAnimation(animation);
            setVisibility(View.VISIBLE);
        }
    }

    private void initViews(Context context) {
        View root = View.inflate(context, R.layout.view_connect_state, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(root, params);
        // Parks the content above its own top while GONE, so the first 2006 event starts the slide
        // from the same off-screen spot.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, -1);
        animation.setFillAfter(true);
        startAnimation(animation);
        setVisibility(View.GONE);
    }

}
