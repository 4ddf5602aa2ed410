/*
 * Draws a row of 13 dots across the view, largest near the middle, coloured orange to the right of
 * a movable position and grey elsewhere. setPosition moves that split and redraws.
 */
package com.soltavan.ikohsnetbot.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

public class SlideTicksView extends View {

	private Paint activePaint; // 滑块右侧区域 颜色
	private Paint inactivePaint; // 滑块左侧区域 颜色
	private int position = -1;

	public SlideTicksView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		activePaint = new Paint();
		activePaint.setColor(getResources().getColor(R.color.thermostat_txt_orange));

		inactivePaint = new Paint();
		inactivePaint.setColor(getResources().getColor(R.color.def_btn_txt_enabled));

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTicks(canvas);

	}

	private void drawTicks(Canvas can) {
		int viewCenter = getHeight() / 2;

		// Until setPosition is called, the split is at half the width, measured on the first draw.
		if (position == -1) {
			position = getWidth() / 2;
		}

		int tWidth = this.getWidth();
		for (int a = 1; a < 14; a++) {
			int x, y;

			// Radius is 6 + 2a for a 1 to 7 (8 to 20) and 34 - 2a for a 8 to 13 (18 to 8).
			if (a < 8) {
				x = tWidth * a / 14;
				y = viewCenter;

				can.drawCircle(x, y, 6 + a * 2, paintFor(x));
			} else {
				x = tWidth * a / 14;
				y = viewCenter;

				can.drawCircle(x, y, 34 - a * 2, paintFor(x));
			}
		}
	}

	private Paint paintFor(int x) {
		return x > position ? activePaint : inactivePaint;
	}

	/**
	 * selectPosition 100 and correction 31 give 100 + 15 = 115, since the halving is integer
	 * division.
	 */
	public void setPosition(int selectPosition, int correction) {
		position = selectPosition + correction / 2;
		invalidate();
	}

}
