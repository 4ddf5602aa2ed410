/*
 * Custom-drawn slider: a grey wedge ending in a round thumb, with an orange wedge drawn over it
 * whose length and height follow the current position. Each draw paints the grey shape first, then
 * the orange arrow on top.
 */
package com.soltavan.ikohsnetbot.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

public class SlideSeekBarView extends View {
	private Paint activePaint;
	private Paint inactivePaint;
	private int position = -1;

	/**
	 * All sizes are in pixels; startPadding and endPadding inset the track from both edges.
	 */
	private final float thumbRadius = 28;
	private final int startPadding = 32;
	private final int endPadding = startPadding;

	private void drawEndThumb(Canvas can) {
		int viewCenter = getHeight() / 2;
		// X of the thumb centre, e.g. width 500 gives 500 - 28 - 32 = 440.
		int endXBase = (int) (getWidth() - thumbRadius - endPadding);
		can.drawCircle(endXBase, viewCenter, thumbRadius, inactivePaint);

		Path pth = new Path();
		pth.moveTo(startPadding, viewCenter);
		pth.lineTo(endXBase, viewCenter + thumbRadius);
		pth.lineTo(endXBase, viewCenter - thumbRadius);
		pth.close();
		can.drawPath(pth, inactivePaint);
	}

	private void drawProgressArrow(Canvas can) {
		int viewCenter = getHeight() / 2;
		int endXBase = (int) (getWidth() - thumbRadius - endPadding);

		// Before any setPosition call the arrow starts at x = 10.
		if (position == -1) {
			position = 10;
		}

		// Half-height grows linearly from 0 at startPadding to thumbRadius at the thumb, e.g.
		// position 236 with endXBase 440 gives 204 * 28 / 408 = 14.
		float tempY = (position - startPadding) * thumbRadius;
		tempY = (tempY / (endXBase - startPadding));

		Path pth = new Path();
		pth.moveTo(startPadding, viewCenter);
		pth.lineTo(position, viewCenter + tempY);
		pth.lineTo(position, viewCenter - tempY);
		pth.close();
		can.drawPath(pth, activePaint);
	}

	public SlideSeekBarView(Context context) {
		super(context);
		initPaints();
	}
	   protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        drawEndThumb(canvas);
	        drawProgressArrow(canvas);

	    }

	/**
	 * Draws 13 dots at width*a/14; radii rise 8 to 20, then fall 18 to 8, coloured by paintFor.
	 */
	private void drawTicks(Canvas can) {
		int viewCenter = getHeight() / 2;

		if (position == -1) {
			position = getWidth() / 2;
		}

		int tWidth = this.getWidth();
		for (int a = 1; a < 14; a++) {
			int x, y;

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

	/**
	 * Points right of position get the orange paint and the rest the grey one.
	 */
	private Paint paintFor(int x) {
		return x > position ? activePaint : inactivePaint;
	}

	private void initPaints() {
		activePaint = new Paint();
		activePaint.setStrokeWidth(1.0f);
		activePaint.setColor(getResources().getColor(R.color.thermostat_txt_orange));
		activePaint.setAntiAlias(true);

		inactivePaint = new Paint();
		inactivePaint.setStrokeWidth(1.0f);
		inactivePaint.setAntiAlias(true);
		inactivePaint.setColor(getResources().getColor(R.color.def_btn_txt_enabled));

	}

	/**
	 * correction / 2 is integer division; curH 100 and correction 31 give 100 + 15 + 10 = 125.
	 */
	public void setPosition(int curH, int correction) {
		position = curH + correction / 2 + 10;
		invalidate();
	}

}
