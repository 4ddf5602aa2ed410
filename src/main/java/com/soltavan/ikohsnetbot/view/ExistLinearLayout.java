/*
 * Replaces LinearLayout's layout pass with its own horizontal placement when the layout holds
 * exactly two children: a TextView first and a visible second child. In every other case the
 * default LinearLayout layout runs. layoutChildren centres both children vertically, caps the
 * first child's width so the second still fits, and places the second directly after it.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一个TextView和第二个子View水平并排排列，左边的文字宽度会被限制，以便右边的View保持完整显示
 */
public class ExistLinearLayout extends LinearLayout {
  public ExistLinearLayout(Context context) {
    super(context);
  }

  public ExistLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExistLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The first child's width is capped at the view width minus its start offset, its right margin
   * and the second child's width with margins. Example: a view 300 wide with left padding 10, no
   * margins, a right child 80 wide and text measured at 250. The cap is 300 - 10 - 80 = 210, so
   * the text gets 210 and the right child starts at 220.
   */
  void layoutChildren(int l, int t, int r, int b) {
    final int paddingTop = getPaddingTop();
    final int paddingBottom = getPaddingBottom();
    final int paddingLeft = getPaddingLeft();
    final int height = b - t - paddingTop - paddingBottom;
    final View rightView = getChildAt(1);
    LayoutParams rightParams = (LayoutParams) rightView.getLayoutParams();
    final int rightWidth = rightView.getMeasuredWidth();
    final int rightHeight = rightView.getMeasuredHeight();
    final int rightMarginW = rightParams.leftMargin + rightWidth + rightParams.rightMargin;
    // Centred in the padded height, then shifted by the top margin minus the bottom margin.
    int rightChildTop = paddingTop + (height - rightHeight) / 2 + rightParams.topMargin - rightParams.bottomMargin;

    final View leftView = getChildAt(0);
    LayoutParams leftParams = (LayoutParams) leftView.getLayoutParams();
    final int leftWidth = leftView.getMeasuredWidth();
    final int leftHeight = leftView.getMeasuredHeight();
    final int leftChildTop = paddingTop + (height - leftHeight) / 2 + leftParams.topMargin - leftParams.bottomMargin;
    //left的left
    int leftStart = paddingLeft + leftParams.leftMargin;
    //防止左边溢出
    int actualLWidth = Math.min(leftWidth, getWidth() - leftStart - leftParams.rightMargin - rightMarginW);

    //left 布局
    layoutChild(leftView, leftStart, leftChildTop, actualLWidth, leftHeight);
    //right的left，紧跟在左边之后
    int rightStart = leftStart + (actualLWidth + leftParams.rightMargin) + rightParams.leftMargin;
    //right 布局
    layoutChild(rightView, rightStart, rightChildTop, rightWidth, rightHeight);
  }

  private void layoutChild(View child, int l, int t, int w, int h) {
    // Converts width and height into the right and bottom edges that layout expects.
    child.layout(l, t, w + l, h + t);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Orientation is not checked, so the custom path lays children out horizontally even in a
    // vertical layout.
    if (getChildCount() != 2 || !(getChildAt(0) instanceof TextView) || getChildAt(1) == null || getChildAt(1).getVisibility() == GONE) {
      super.onLayout(changed, l, t, r, b);
    } else {
      layoutChildren(l, t, r, b);
    }
  }
}
