/*
 * Shows one list row and its menu, and moves them together by a single offset. swipeTo sets the
 * offset at once for finger drags, while smoothOpen and smoothClose animate it. applyOffset turns
 * the offset into translations: the content shifts left by the offset, and the menu, pinned to the
 * right edge, shifts right by the width still hidden. The list view drives this row and gets menu
 * clicks back through onMenuItemClick.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A row of a SwipeMenuListView: the adapter's row view with the menu buttons hidden past its right
 * edge. The offset (0 closed, menu width open) moves both to the left.
 */
class SwipeMenuLayout extends FrameLayout {
    private static final long ANIM_DURATION = 200;

    private final SwipeMenuListView listView;
    private final SwipeMenuView menuView;
    private View contentView;
    private int position;
    private int offset;
    private ValueAnimator animator;

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menuView = new SwipeMenuView(menu, this);
        // The menu is added first; the content is later put at index 0 so it is drawn beneath the
        // menu.
        addView(menuView, new LayoutParams(menuView.getMenuWidth(), LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        setContentView(contentView);
        applyOffset();
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // A view can have only one parent, so it is detached from any old one before being added
        // here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A fixed row height is kept; MATCH_PARENT and WRAP_CONTENT are negative, and both become
        // wrap content.
        if (view.getLayoutParams() != null && view.getLayoutParams().height >= 0) {
            height = view.getLayoutParams().height;
        }
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        applyOffset();
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menuView.getMenu();
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getPosition() {
        return position;
    }

    int getMenuWidth() {
        return menuView.getMenuWidth();
    }

    boolean canSwipe() {
        return getMenuWidth() > 0;
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        // A half-open row does not count as open; only the full menu width does.
        return getMenuWidth() > 0 && offset == getMenuWidth();
    }

    /**
     * Whether x (in this row's coordinates) falls on the visible part of the menu.
     */
    boolean isOnMenu(float x) {
        // For example, with width 400 and offset 150, any x of 250 or more is on the menu.
        return offset > 0 && x >= getWidth() - offset;
    }

    /**
     * Moves the row to the given offset, kept between 0 and the menu width.
     */
    void swipeTo(int newOffset) {
        // Stops any animation so that it cannot overwrite the finger's position.
        cancelAnimation();
        offset = Math.max(0, Math.min(getMenuWidth(), newOffset));
        applyOffset();
    }

    void smoothOpen() {
        animateTo(getMenuWidth());
    }

    void smoothClose() {
        animateTo(0);
    }

    void closeNow() {
        swipeTo(0);
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationX(-offset);
        }
        // For example, with menu width 200 and offset 80, the content moves 80 px left and the
        // menu 120 px right, so the menu's first 80 px show.
        menuView.setTranslationX(getMenuWidth() - offset);
        // The menu is drawn only while part of it shows.
        menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    void onMenuItemClick(int index) {
        listView.onMenuItemClick(this, index);
    }
}
