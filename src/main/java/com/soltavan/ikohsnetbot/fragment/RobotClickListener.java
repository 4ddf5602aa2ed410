/*
 * Row click listener for RobotAdapter. At click time it reads the adapter's itemListener and does
 * nothing if none is set. Otherwise it passes the holder's current adapter position, so rows moved
 * by dragging report where they are now, together with the view and the bound RobotInfo, which is
 * null for the trailing add tile.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.view.View;

import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

class RobotClickListener implements View.OnClickListener {
    final RobotListFragment.RobotAdapter adapter;
    final CommonViewHolder holder;
    final RobotInfo robotInfo;

    RobotClickListener(RobotListFragment.RobotAdapter adapter, CommonViewHolder viewHolder, RobotInfo robotInfo) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.robotInfo = robotInfo;
    }

    @Override
    public void onClick(View view) {
        BaseRecyclerAdapter.OnItemClickListener<RobotInfo> onItemClickListener = this.adapter.itemListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this.holder.getAdapterPosition(), view, this.robotInfo);
        }
    }
}
