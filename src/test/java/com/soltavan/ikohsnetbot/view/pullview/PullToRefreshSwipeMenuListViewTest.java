package com.soltavan.ikohsnetbot.view.pullview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuItem;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A row of the pull-to-refresh swipe list slides left to show its delete button; tapping it reports that row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshSwipeMenuListViewTest {

    @Test
    public void swipedRowShowsDeleteAndTapReportsThatRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshSwipeMenuListView pullView = new PullToRefreshSwipeMenuListView(activity, (AttributeSet) null);
        activity.setContentView(pullView, new FrameLayout.LayoutParams(480, 800));
        SwipeMenuListView list = pullView.getRefreshableView();
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("06:30 clean", "12:00 clean", "18:45 clean")));
        list.setMenuCreator(menu -> {
            SwipeMenuItem delete = new SwipeMenuItem(activity);
            delete.setBackground(new ColorDrawable(Color.RED));
            delete.setWidth(160);
            delete.setTitle(R.string.del);
            menu.addMenuItem(delete);
        });
        final List<int[]> clicks = new ArrayList<>();
        list.setOnMenuItemClickListener((position, menu, index) -> {
            clicks.add(new int[]{position, index});
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup row = (ViewGroup) list.getChildAt(1);
        int y = row.getTop() + row.getHeight() / 2;
        // A tap on a closed row reports nothing.
        drag(list, y, 400, 400);
        assertTrue(clicks.isEmpty());

        drag(list, y, 400, 100, 60);
        assertEquals(-160f, row.getChildAt(0).getTranslationX(), 0.1f);

        drag(list, y, 440, 440);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertEquals(1, clicks.get(0)[0]);
        assertEquals(0, clicks.get(0)[1]);
    }

    /** Presses at the first x, moves through the others and lets go at the last one. */
    private static void drag(ViewGroup view, int y, int... xs) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
    }
}
