/*
 * A ScrollView that ignores every scrollTo call until it has seen a touch event. The first event
 * through onInterceptTouchEvent or onTouchEvent clears the flag, and no code here sets it again.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NonAutoScrollView extends ScrollView {
    public NonAutoScrollView(Context context) {
        super(context);
    }

    public NonAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonAutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * True until the first touch event arrives; while true, scrollTo does nothing.
     */
    private boolean autoScrollEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clearing the flag before super runs lets any scrolling done while handling this touch go
        // through.
        autoScrollEnabled = false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        autoScrollEnabled = false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        //不使用自动滚动
        if (!autoScrollEnabled) {
            super.scrollTo(x, y);
        }
    }
}
