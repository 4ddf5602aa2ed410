/*
 * Adds sideways row swiping to a PinnedSectionListView. setAdapter wraps the adapter in a
 * SwipeMenuAdapter, whose rows are SwipeMenuLayouts with menus from the MenuCreator. Touch
 * handling tracks two rows: touchView under the finger, and openView with a menu showing.
 * onInterceptTouchEvent records the down and closes any open menu touched outside it; startSwipe
 * picks sideways or vertical once per gesture; onTouchEvent drags the row and opens or closes it
 * on release. Rows report back through onRowReused and onMenuItemClick, so those references never
 * point at a row showing another item.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.soltavan.ikohsnetbot.view.PinnedSectionListView;

/**
 * List whose rows slide left to show menu buttons made by a MenuCreator. A row opens when it is
 * dragged past half its menu's width; tapping anywhere else closes it. Section header rows (see
 * SwipeItemListener and PinnedSectionListView.PinnedSectionAdapter) do not slide.
 */
public class SwipeMenuListView extends PinnedSectionListView {

    /**
     * Called when a menu button is tapped. Returning false closes the menu; true leaves it open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Called when a row is long-pressed; returning true consumes the long press.
     */
    public interface OnMenuItemLongClickListener {
        boolean onMenuItemLongClick(int position);
    }

    /**
     * Called when a row is tapped; returns whether the tap was handled.
     */
    public interface OnListItemClickListener {
        boolean onListItemClick(int position);
    }

    /**
     * Direction of the current gesture: undecided, sliding a row, or scrolling. It is decided once
     * and kept until the next down.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private MenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuItemLongClickListener menuItemLongClickListener;
    private OnListItemClickListener listItemClickListener;

    private int touchSlop;
    private float downX;
    private float downY;
    private int touchState = TOUCH_NONE;
    /**
     * The row's offset when the slide began, so a drag on an open row continues from where it was.
     */
    private int startOffset;
    /**
     * Row under the finger, and the row whose menu is open or opening.
     */
    private SwipeMenuLayout touchView;
    private SwipeMenuLayout openView;
    /**
     * Set when a touch only closed an open menu; the rest of that gesture is swallowed.
     */
    private boolean closingGesture;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows from the old adapter are gone, so references to them are dropped.
        openView = null;
        touchView = null;
        // A null adapter is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnMenuItemLongClickListener(OnMenuItemLongClickListener listener) {
        this.menuItemLongClickListener = listener;
        super.setOnItemLongClickListener(listener == null ? null : new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions passed on exclude the list's header views: with one header, list
                // position 3 is reported as 2. When the listener is cleared, the long press is not
                // consumed.
                return menuItemLongClickListener != null
                        && menuItemLongClickListener.onMenuItemLongClick(position - getHeaderViewsCount());
            }
        });
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listItemClickListener = listener;
        super.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClick(position - getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * Closes the open menu, if any.
     */
    public void smoothCloseMenu() {
        if (openView != null) {
            openView.smoothClose();
            openView = null;
        }
    }

    void createMenu(SwipeMenu menu) {
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
    }

    void onRowReused(SwipeMenuLayout layout) {
        // A reused row now shows another item, so it is dropped from tracking and closed at once,
        // without animation.
        if (layout == openView) {
            openView = null;
        }
        if (layout == touchView) {
            touchView = null;
            touchState = TOUCH_NONE;
        }
        layout.closeNow();
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = false;
        if (menuItemClickListener != null) {
            keepOpen = menuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        }
        // When the listener returns false or is absent, the menu closes; only a true return keeps
        // it open.
        if (!keepOpen) {
            layout.smoothClose();
            if (openView == layout) {
                openView = null;
            }
        }
    }

    /**
     * Section header rows never slide.
     */
    private boolean canSwipe(SwipeMenuLayout layout) {
        if (layout == null || !layout.canSwipe()) {
            return false;
        }
        ListAdapter adapter = getAdapter();
        if (adapter instanceof SwipeMenuAdapter) {
            adapter = ((SwipeMenuAdapter) adapter).getWrappedAdapter();
        }
        int position = layout.getPosition();
        // A stored position may be past the end after the data shrinks.
        if (adapter == null || position >= adapter.getCount()) {
            return false;
        }
        if (adapter instanceof SwipeItemListener && ((SwipeItemListener) adapter).isPinnedSection(position)) {
            return false;
        }
        // The row is also refused when the base list's isPinnedViewType check returns true for its
        // view type.
        return !isPinnedViewType(adapter, adapter.getItemViewType(position), position);
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition counts the list's header views, as child indexes do, so the subtraction
        // finds the row's view. Header views are not SwipeMenuLayouts and give null.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                closingGesture = false;
                touchView = rowAt(downX, downY);
                if (openView != null) {
                    // downX is in list coordinates; subtracting the row's left edge makes it
                    // relative to the row for isOnMenu.
                    boolean onOpenMenu = openView == touchView && openView.isOnMenu(downX - openView.getLeft());
                    if (!onOpenMenu) {
                        // A touch outside the open menu only closes it.
                        smoothCloseMenu();
                        closingGesture = true;
                        // Taking the down keeps the rest of the gesture in onTouchEvent, where
                        // closingGesture swallows it, so the touch neither clicks a row nor
                        // scrolls the list.
                        return true;
                    }
                }
                // A down on the open menu falls through and is left to the row's own views.
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (closingGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingGesture = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                startSwipe(ev);
                if (touchState == TOUCH_X && touchView != null) {
                    // The offset grows as the finger moves left: from a start of 0, moving from x
                    // 300 to x 180 gives 120, which swipeTo limits to the menu width.
                    touchView.swipeTo(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_X) {
                    touchState = TOUCH_NONE;
                    if (touchView != null) {
                        // A row more than half open opens fully: with a 200 px menu, 101 opens and
                        // 100 closes. A cancel always closes.
                        if (action == MotionEvent.ACTION_UP && touchView.getOffset() > touchView.getMenuWidth() / 2) {
                            touchView.smoothOpen();
                            openView = touchView;
                        } else {
                            touchView.smoothClose();
                            if (openView == touchView) {
                                openView = null;
                            }
                        }
                    }
                    // The release is kept from the list itself, which was already sent a cancel
                    // when the slide began.
                    return true;
                }
                // A vertical or undecided gesture ends here and goes on to normal list handling.
                touchState = TOUCH_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether this gesture slides a row
     * (mostly sideways, on a row with a menu) or scrolls the list. Returns true while it slides a
     * row.
     */
    private boolean startSwipe(MotionEvent ev) {
        if (touchState != TOUCH_NONE) {
            // Once the direction is decided, the answer stands for the rest of the gesture.
            return touchState == TOUCH_X;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Ties go to vertical, so a diagonal move scrolls the list.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            touchState = TOUCH_Y;
            return false;
        }
        // A sideways slide needs a swipeable row and must go left. The exception is a row that is
        // already partly open, where a drag to the right may close it.
        if (Math.abs(dx) > touchSlop && canSwipe(touchView) && (dx < 0 || touchView.getOffset() > 0)) {
            touchState = TOUCH_X;
            startOffset = touchView.getOffset();
            // Only one menu stays open: any other open row starts closing as this one is taken.
            if (openView != null && openView != touchView) {
                openView.smoothClose();
            }
            openView = touchView;
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps parent views from taking the gesture in the middle of a slide.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // Ends the press and long-press the list may have started for this touch.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }
}
