/*
 * Supplies the two edge tests that PullToRefreshBase calls while a touch moves, for any
 * AbsListView it holds. Pulls are allowed only at the list's ends, judged from adapter positions
 * and the bounds of the row views.
 */
package com.soltavan.ikohsnetbot.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * Pull-to-refresh around a list or grid: it is ready to be pulled down when its first row is
 * fully shown at the top, and up when its last row is fully shown at the bottom.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        // An absent or empty adapter, or no laid-out rows, counts as being at both ends, so an
        // empty list can still be pulled either way.
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        // Position 0 is showing; the pull may start only once its top edge has reached the top
        // padding line.
        return first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        T view = getRefreshableView();
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        // For example, with 20 items the last row is 19; it must be showing and its bottom must
        // sit within the bottom padding.
        int lastIndex = adapter.getCount() - 1;
        if (view.getLastVisiblePosition() < lastIndex) {
            return false;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
