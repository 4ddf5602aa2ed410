/*
 * A PinnedSectionScrollListener is installed at construction, and a refresh is posted after each
 * size change. refreshPinnedView, findSectionPosition and pinSection pick the section row at or
 * above the first visible row and measure how far the next section pushes it. The copy lives only
 * in pinnedView, never as a child: dispatchDraw paints it over the rows, and dispatchTouchEvent
 * sends it the gestures that start on it. clearPinnedView resets the shared pinned state whenever
 * the adapter or layout makes the copy stale.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose section rows stick to the top while the rows under them scroll past. The pinned
 * row is a copy made by the adapter, drawn over the list; the next section row pushes it up.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter of a PinnedSectionListView: tells which rows are section headers.
     */
    public interface PinnedSectionAdapter extends ListAdapter {
        boolean isItemPinned(int position);

        /**
         * Receives the row's view type and its position in this adapter, already shifted past list
         * header rows by isPinnedViewType.
         */
        boolean isItemPinned(int viewType, int position);
    }

    /**
     * Scroll listener set by the list's user; PinnedSectionScrollListener calls it first.
     */
    AbsListView.OnScrollListener externalScrollListener;

    private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);
    /**
     * The adapter exactly as passed in; getAdapter() may return a header wrapper around it, so
     * this keeps registering and unregistering on the same object.
     */
    private ListAdapter observedAdapter;

    /**
     * Made by the adapter and never added as a child; createPinnedView measures and lays it out by
     * hand.
     */
    private View pinnedView;
    /**
     * -1 while nothing is pinned; otherwise the position the copy was built from, which lets the
     * copy be reused while that section stays on top.
     */
    private int pinnedPosition = -1;
    /**
     * 0 or negative: how far the next section row has pushed the pinned row up.
     */
    private int pinnedOffset;
    /**
     * True from a DOWN the copy accepted until the matching UP or CANCEL; every event in between
     * goes to the copy, not to the list.
     */
    private boolean pinnedTouch;

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Installed through super because this class's own setOnScrollListener only stores the
        // caller's listener, so a caller can never replace this one.
        super.setOnScrollListener(new PinnedSectionScrollListener(this));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        externalScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Otherwise the old adapter would keep notifying this list after being replaced.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clearPinnedView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pinned copy was measured for the old width.
        post(new PinnedSectionRefreshRunnable(this));
    }

    /**
     * Whether the row at position of the given view type is a section header of a
     * PinnedSectionAdapter; header and footer views of the list never are.
     */
    public static boolean isPinnedViewType(ListAdapter adapter, int viewType, int position) {
        // Unwraps adapters until a PinnedSectionAdapter is reached, moving position into each
        // wrapped adapter's terms. Example: with 2 header rows, list position 5 becomes row 3, and
        // position 1 becomes -1, a header, so the answer is false.
        while (adapter instanceof WrapperListAdapter && !(adapter instanceof PinnedSectionAdapter)) {
            if (adapter instanceof HeaderViewListAdapter) {
                position -= ((HeaderViewListAdapter) adapter).getHeadersCount();
            }
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
            // Also false for footer rows, whose shifted position is past the wrapped adapter's
            // count.
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return false;
            }
        }
        return adapter instanceof PinnedSectionAdapter
                && ((PinnedSectionAdapter) adapter).isItemPinned(viewType, position);
    }

    /**
     * The nearest section row at or above position, or -1 when there is none.
     */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }
        // Starts at the last row when position is past the end. With an empty adapter the start is
        // -1, so the loop does not run. The scan is linear in position.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i), i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pins the section row at sectionPosition, pushed up by the next section row when that one has
     * reached it.
     */
    void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        // The copy is reused while the same section stays pinned; only a change of section or a
        // cleared copy builds a new one.
        if (pinnedView == null || pinnedPosition != sectionPosition) {
            createPinnedView(sectionPosition);
            // createPinnedView leaves nothing when the list has no width yet.
            if (pinnedView == null) {
                return;
            }
        }
        ListAdapter adapter = getAdapter();
        // Reset on every call, so the copy drops back to the top once the next section has moved
        // away.
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getMeasuredHeight();
        // Starts at child 1 because child 0 is the top row itself; child i shows position
        // firstVisibleItem + i.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position >= adapter.getCount()) {
                break;
            }
            if (position != sectionPosition && isPinnedViewType(adapter, adapter.getItemViewType(position), position)) {
                View next = getChildAt(i);
                if (next != null) {
                    // The room left between the next section's top and the copy's bottom. Example:
                    // with a copy 40 px high and the next section 30 px below the padding, the
                    // distance is -10, so the copy is drawn 10 px higher and its bottom meets that
                    // row; at 50 px the distance is 10 and the copy stays put.
                    int distance = next.getTop() - getPaddingTop() - pinnedHeight;
                    if (distance < 0) {
                        pinnedOffset = distance;
                    }
                }
                break;
            }
        }
        invalidate();
    }

    private void createPinnedView(int position) {
        // Cleared first, so a failed build leaves no stale copy behind.
        pinnedView = null;
        pinnedPosition = -1;
        // The padded width, because dispatchDraw shifts the copy by the left padding and clips it
        // to the padded area.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        // Passing no convertView makes a fresh view, so the list's own visible section row is left
        // untouched.
        View view = getAdapter().getView(position, null, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed positive layout height is kept exactly; match_parent, wrap_content or missing
        // params all measure the row at its natural height.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out by hand at the origin because no parent does it; without this it would have no
        // size to draw and its children no places for touches.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        pinnedView = view;
        pinnedPosition = position;
    }

    void clearPinnedView() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            pinnedOffset = 0;
            pinnedTouch = false;
            invalidate();
        }
    }

    /**
     * Rebuilds the pinned row for the rows now shown.
     */
    void refreshPinnedView() {
        // Always cleared first, so a copy measured for an old width or built from old data is
        // rebuilt.
        clearPinnedView();
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        // Nothing is pinned before the first layout, without an adapter, or when the data has
        // shrunk below the first visible position.
        if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
            return;
        }
        // Limits the count to rows the adapter still has, so pinSection never reads past the end.
        int visibleCount = Math.min(getChildCount(), adapter.getCount() - first);
        boolean firstIsSection = isPinnedViewType(adapter, adapter.getItemViewType(first), first);
        // A section row flush with the top needs no copy over it.
        if (firstIsSection && getChildAt(0).getTop() == getPaddingTop()) {
            return;
        }
        // A section row partly scrolled off is pinned itself; otherwise the nearest section above
        // the first row is pinned.
        int section = firstIsSection ? first : findSectionPosition(first);
        if (section > -1) {
            pinSection(section, first, visibleCount);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Clipped to the padded area, so a copy pushed up by pinnedOffset slides under the top
            // padding instead of drawing over it.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            // Drawn after super.dispatchDraw so it lies on top of the rows.
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Touches on the pinned row go to the pinned copy when one of its views takes them, so its
     * buttons work; other touches fall through to the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pinnedTouch = false;
            // The DOWN alone decides who owns the gesture; if no view of the copy takes it, the
            // whole gesture goes to the list as usual.
            if (pinnedView != null && isOnPinnedView(ev.getX(), ev.getY())) {
                pinnedTouch = dispatchToPinnedView(ev);
            }
            if (pinnedTouch) {
                return true;
            }
        } else if (pinnedTouch) {
            // The copy can be cleared mid-gesture, for example by a new adapter; the rest of the
            // gesture is still swallowed until it ends.
            if (pinnedView != null) {
                dispatchToPinnedView(ev);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pinnedTouch = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnPinnedView(float x, float y) {
        // The hit area moves up with pinnedOffset, matching the translate in dispatchDraw.
        int top = getPaddingTop() + pinnedOffset;
        return x >= getPaddingLeft() && x < getWidth() - getPaddingRight()
                && y >= top && y < top + pinnedView.getHeight();
    }

    private boolean dispatchToPinnedView(MotionEvent ev) {
        // Works on a copy, so the shift below does not change ev, which still reaches the list
        // when the copy refuses a DOWN. The copy is recycled after use.
        MotionEvent event = MotionEvent.obtain(ev);
        // Turns list coordinates into the copy's own, the reverse of the translate in
        // dispatchDraw.
        event.offsetLocation(-getPaddingLeft(), -(getPaddingTop() + pinnedOffset));
        boolean handled = pinnedView.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }
}
