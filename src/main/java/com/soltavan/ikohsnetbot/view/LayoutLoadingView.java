/*
 * Relative layout holding a 27 dp LoadingView in its centre. Outside the layout editor it also
 * posts a LayoutLoadingRunnable to run after ten seconds.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.util.CommonUtils;

public class LayoutLoadingView extends RelativeLayout {
  private LoadingView loadingView;

  public LayoutLoadingView(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dp2px(context, 27f), CommonUtils.dp2px(context, 27f));
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    loadingView = new LoadingView(context);
    addView(loadingView, params);
    // In the layout editor the delayed task is never posted.
    if (isInEditMode()) {
      return;
    }

    postDelayed(new LayoutLoadingRunnable(this), 10000);
  }

  public LayoutLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LayoutLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Removes this view from its parent, which must be a ViewGroup for the cast to succeed. Without
   * a parent, only the animation is cleared.
   */
  public void dismiss() {
    loadingView.clearAnimation();
    ViewParent parent = getParent();
    if (parent != null) {
      ((ViewGroup) parent).removeView(LayoutLoadingView.this);
    }
  }
}
