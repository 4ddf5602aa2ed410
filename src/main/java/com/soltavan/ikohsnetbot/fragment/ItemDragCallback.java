/*
 * Drag-to-reorder rules for RobotListFragment's robot list, driven by ItemTouchHelper.
 * getMovementFlags allows dragging in all four directions except for items of view type 1. onMove
 * refuses any drop onto a type 1 position and otherwise asks the adapter to move the item. While
 * an item is dragged it is shown at 0.7 alpha. When the drag ends, clearView restores full alpha
 * and saves fragment.robotList through RobotListManager under the cached username.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import app.util.RobotListManager;
import app.device.http.CloudApi;

class ItemDragCallback extends ItemTouchHelper.Callback {

    final RobotListFragment fragment;

    ItemDragCallback(RobotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = fragment.adapter.getItemViewType(viewHolder.getAdapterPosition());
        // view type 1 is the pinned service entry, which cannot be dragged
        if (type == 1) {
            return 0;
        } else {
            // makeFlag with ACTION_STATE_DRAG sets only drag directions, so swiping is never
            // enabled here.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int type = fragment.adapter.getItemViewType(target.getAdapterPosition());
        // Checking the target keeps other items from being dropped onto the type 1 position, and
        // returning false leaves the list order unchanged.
        if (type == 1) {
            return false;
        } else {
            fragment.adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (viewHolder != null) {
                viewHolder.itemView.setAlpha(0.7f);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != null) {
            viewHolder.itemView.setAlpha(1);
            RobotListManager.getInstance().mergeRobots(CloudApi.getCachedUsername(), fragment.robotList);
        }
    }
}
