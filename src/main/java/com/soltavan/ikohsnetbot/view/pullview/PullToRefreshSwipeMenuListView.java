/*
 * Pull-to-refresh container whose scrolling content is a SwipeMenuListView, so rows can also be
 * swiped to show menus.
 */
package com.soltavan.ikohsnetbot.view.pullview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

/**
 * 具有下拉刷新、上拉加载的SwipeListView
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {
    
	public PullToRefreshSwipeMenuListView(Context context) {
		super(context);  
	}

	public PullToRefreshSwipeMenuListView(Context context, int mode) {
		super(context, mode);  
	}

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	      
	/**
	 * Like the other variants, the new view receives the attributes and the id android.R.id.list.
	 */
	@Override
	protected final SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeMenuListView lv = new SwipeMenuListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}
	  
}
