/*
 * Drives pull-to-refresh through this layout's own vertical scroll: a negative scrollY brings the
 * header down into view, and a positive one brings the footer up. onInterceptTouchEvent watches
 * moves and takes the gesture once the subclass reports the child at an edge. onTouchEvent then
 * feeds pullEvent, which scrolls and flips state between pull and release at the header height. A
 * release past that height runs startRefreshing, which holds the header in view and calls the
 * listener; onRefreshComplete or a short release runs resetHeader, which animates scrollY back to
 * 0. While refreshing, touches pass through to the child.
 */
package com.soltavan.ikohsnetbot.view.pullview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.soltavan.ikohsnetbot.R;

/**
 * Holds a scrollable view between a header and a footer. Pulling the view down at its top (or up
 * at its bottom) drags the header (footer) into sight; letting go once it is fully shown starts a
 * refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /**
     * These are bit flags: MODE_BOTH is the two others combined, and the mode is tested with a
     * bitwise and.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;

    /**
     * state moves from PULL_TO_REFRESH to RELEASE_TO_REFRESH and back while dragging, to
     * REFRESHING on a qualifying release, and back to PULL_TO_REFRESH through resetHeader.
     */
    static final int STATE_PULL_TO_REFRESH = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    /**
     * A drag moves the header by half the finger's travel.
     */
    private static final float FRICTION = 2.0f;
    private static final long SCROLL_DURATION = 250;

    private int mode;
    /**
     * Which edge the current or last drag started from; it is set when a drag begins and read by
     * pullEvent and startRefreshing.
     */
    private int currentMode;
    private int state = STATE_PULL_TO_REFRESH;
    private boolean pullUpEnabled = true;
    private boolean beingDragged;
    /**
     * initialY is where the pull's distance is measured from; lastY is the latest finger position.
     * Before a drag starts lastY still equals the down position, so the slop test measures total
     * travel.
     */
    private float initialY;
    private float lastX;
    private float lastY;
    private int touchSlop;
    /**
     * The header and footer both use this height, and it is also the pull distance at which a
     * release starts a refresh.
     */
    private int headerHeight;

    T refreshableView;
    private PullRefreshHeaderView headerView;
    private PullRefreshHeaderView footerView;
    private OnRefreshListener onRefreshListener;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, MODE_BOTH);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = MODE_BOTH;
        init(context, attrs);
    }

    /**
     * Makes the view that is pulled; attrs are the XML attributes of this view, or null.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view is scrolled to its very top.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * Whether the refreshable view is scrolled to its very bottom.
     */
    protected abstract boolean isReadyForPullUp();

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = PullRefreshHeaderView.HEADER_HEIGHT;

        refreshableView = createRefreshableView(context, attrs);
        headerView = new PullRefreshHeaderView(context, MODE_PULL_DOWN_TO_REFRESH,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        footerView = new PullRefreshHeaderView(context, MODE_PULL_UP_TO_REFRESH,
                context.getString(R.string.pull_to_refresh_from_bottom_release_label),
                context.getString(R.string.pull_to_refresh_from_bottom_pull_label),
                context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        headerView.setMax(headerHeight);
        footerView.setMax(headerHeight);
        headerView.resetToPull();
        footerView.resetToPull();

        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Weight 1 with zero height makes the list fill whatever height the header and footer
        // leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Header and footer sit just outside the visible area; scrolling brings them in.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -headerHeight);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setPullUpRefreshEnabled(boolean enabled) {
        this.pullUpEnabled = enabled;
    }

    /**
     * Ends a refresh: the header or footer slides back out of sight.
     */
    public final void onRefreshComplete() {
        // Skipped when already idle, so repeated calls do nothing.
        if (state != STATE_PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    private boolean canPullDown() {
        return (mode & MODE_PULL_DOWN_TO_REFRESH) != 0;
    }

    private boolean canPullUp() {
        // Pull-up needs both the mode bit and the switch from setPullUpRefreshEnabled.
        return pullUpEnabled && (mode & MODE_PULL_UP_TO_REFRESH) != 0;
    }

    private void resetHeader() {
        // Clearing beingDragged lets the next move be judged afresh; both views are reset because
        // either one may have been in use.
        state = STATE_PULL_TO_REFRESH;
        beingDragged = false;
        headerView.resetToPull();
        footerView.resetToPull();
        headerView.setProgress(0);
        footerView.setProgress(0);
        smoothScrollTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPullDown() && !canPullUp()) {
            return false;
        }
        // While refreshing the touch is never taken, so the child keeps scrolling and the header
        // stays in view.
        if (state == STATE_REFRESHING) {
            return false;
        }
        int action = event.getActionMasked();
        // An up or cancel ends any tracking; returning false leaves the event to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has started, every following event is taken without testing again.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                lastX = event.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                float dx = event.getX() - lastX;
                // The move must pass the touch slop and be more vertical than horizontal; dy is
                // measured from the down position because lastY is not updated until a drag
                // begins.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A finger moving down at the top pulls the header; a finger moving up at the
                    // bottom pulls the footer.
                    if (dy > 0 && canPullDown() && isReadyForPullDown()) {
                        currentMode = MODE_PULL_DOWN_TO_REFRESH;
                        beingDragged = true;
                    } else if (dy < 0 && canPullUp() && isReadyForPullUp()) {
                        currentMode = MODE_PULL_UP_TO_REFRESH;
                        beingDragged = true;
                    }
                    if (beingDragged) {
                        // The pull is measured from here, so the slop distance already moved does
                        // not count toward it.
                        initialY = lastY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty list.
                if (canPullDown() || canPullUp()) {
                    initialY = lastY = event.getY();
                    lastX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // If this view took the down itself, the intercept test was not run for the moves,
                // so it is run here to start the drag.
                if (!beingDragged) {
                    onInterceptTouchEvent(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a finger lifted past the header height refreshes; a cancel or a shorter
                    // pull slides back.
                    if (state == STATE_RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        resetHeader();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Follows the finger: moves the header (footer) and switches between the pull and release
     * labels at its full height.
     */
    private void pullEvent() {
        int distance;
        PullRefreshHeaderView view;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            // Moving against the pull direction never goes below 0. For example, a 130 px pull
            // gives 65 px; with a header height of 60 that is past full height, so the release
            // label shows.
            distance = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            view = footerView;
            // A positive scroll reveals the footer; the header branch scrolls by a negative
            // amount.
            scrollTo(0, distance);
        } else {
            distance = Math.round(Math.max(lastY - initialY, 0) / FRICTION);
            view = headerView;
            scrollTo(0, -distance);
        }
        view.setProgress(distance);
        // The label changes only when the header height is crossed, not on every move.
        if (state == STATE_PULL_TO_REFRESH && distance >= headerHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            view.showReleaseLabel();
        } else if (state == STATE_RELEASE_TO_REFRESH && distance < headerHeight) {
            state = STATE_PULL_TO_REFRESH;
            view.showPullLabel();
        }
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        if (currentMode == MODE_PULL_UP_TO_REFRESH) {
            footerView.showRefreshing();
            // Scrolling by exactly one header height keeps the footer fully in view during the
            // refresh; the listener is called as the animation starts, not when it ends.
            smoothScrollTo(headerHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onPullUpToRefresh();
            }
        } else {
            headerView.showRefreshing();
            smoothScrollTo(-headerHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh();
            }
        }
    }

    private void smoothScrollTo(int y) {
        // A running animation is stopped first so that two animators never fight over scrollY.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // There is nothing to animate when the view is already there.
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
