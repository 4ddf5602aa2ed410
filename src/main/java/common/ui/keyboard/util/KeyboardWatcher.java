/*
 * Static helper with no instances. register hooks a global layout listener on a root view; each
 * layout pass that listener compares the visible window frame with the full root height and calls
 * the listener only when the shown state flips. register returns the listener object because
 * unregister needs that same instance to remove it.
 */
package common.ui.keyboard.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, by watching how much of the window stays
 * visible on each layout pass.
 */
public final class KeyboardWatcher {

    /**
     * Called only on a change, so it never gets the same value twice in a row.
     */
    public interface OnVisibilityChangeListener {
        void onKeyboardVisibilityChanged(boolean isShown);
    }

    private KeyboardWatcher() {
    }

    /**
     * Starts watching. rootView may be null, which means the activity's content view.
     *
     * @return the layout listener, to pass to unregister later
     */
    public static ViewTreeObserver.OnGlobalLayoutListener register(Activity activity, View rootView,
                                                                   final OnVisibilityChangeListener listener) {
        final View root = rootView != null ? rootView : activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard already open at registration is reported on the first
            // layout pass and a closed one is not reported at all.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Example: a 2000-pixel root with a 1200-pixel visible frame leaves 800 hidden,
                // which is more than 500, so the keyboard counts as shown.
                int screenHeight = root.getRootView().getHeight();
                // A keyboard covers more than a quarter of the screen; bars alone cover less.
                boolean nowShown = screenHeight - visible.height() > screenHeight / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    listener.onKeyboardVisibilityChanged(nowShown);
                }
            }
        };
        // The listener stays attached, holding root and listener, until unregister removes it.
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void unregister(Activity activity, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        if (layoutListener == null) {
            return;
        }
        // Removal always goes through the content view's observer; a null listener or a missing
        // content view makes the call do nothing.
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
