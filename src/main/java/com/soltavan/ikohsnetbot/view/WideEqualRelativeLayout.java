/*
 * RelativeLayout that measures its height under the width constraint, so the height follows the
 * width.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高相等的RelativeLayout
 */
public class WideEqualRelativeLayout extends RelativeLayout {

	public WideEqualRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public WideEqualRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WideEqualRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both dimensions get widthMeasureSpec; for example, an exact 300 px width also yields an
		// exact 300 px height.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
