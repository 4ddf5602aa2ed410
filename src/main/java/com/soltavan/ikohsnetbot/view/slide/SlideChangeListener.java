package com.soltavan.ikohsnetbot.view.slide;

import android.view.View;

/**
 * Callbacks for slide start, move and end; move and end pass the slide percentage.
 */
public interface SlideChangeListener {
	/**
	 * 滑块开始滑动
	 * @param v
	 */
	public void onSlideStart(View v);
	/**
	 * 滑动中
	 * @param v
	 * @param sildePercent 滑动百分比
	 */
	public void onSlideMove(View v, double sildePercent);
	/**
	 * 滑动结束
	 * @param v
	 * @param sildePercent
	 */
	public void onSlideEnd(View v, double sildePercent);

}
