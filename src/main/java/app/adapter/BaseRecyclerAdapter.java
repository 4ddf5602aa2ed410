/*
 * Generic RecyclerView adapter that holds a list supplied by the caller, inflates one layout for
 * every row and leaves each row's binding to subclasses through onBindItem. onCreateViewHolder
 * wraps each inflated view in a CommonViewHolder. onBindViewHolder reads the item at the holder's
 * adapter position, calls onBindItem, and attaches an ItemClickListener2 when a listener is set.
 * The list object is shared with the caller, so each change to it, whether made here or outside,
 * needs a matching notify call.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected OnItemClickListener<T> listener;
    protected List<T> items;
    protected int layoutId;
    protected LayoutInflater inflater;

    protected Context context;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
        // init runs at the end of the base constructor, before subclass field initialisers and
        // before the four-argument constructor sets listener, so an override cannot rely on
        // either.
        init();
    }

    public float getDimension2(int id){
        return context.getResources().getDimension(id);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId, OnItemClickListener<T> listener) {
        this(context, items, layoutId);
        this.listener = listener;
    }

    /**
     * Moves an item by swapping neighbours one step at a time, so the items in between shift by
     * one; from 1 to 3 swaps 1 with 2 and then 2 with 3, turning [a,b,c,d] into [a,c,d,b]. Equal
     * positions only notify.
     */
    public void moveItem(int fromPosition, int toPosition) {
        int step;
        if (fromPosition < toPosition)
            step = 1;
        else
            step = -1;

        int current = fromPosition;
        while (true) {
            if (current == toPosition) {
                notifyItemMoved(fromPosition, toPosition);
                return;
            }
            Collections.swap(this.items, current, current + step);
            current = current + step;
        }
    }

    public int getColor2(int id){
        return context.getResources().getColor(id);
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(
                inflater.inflate(layoutId, parent, false), context);
    }

    /**
     * Refreshes the whole list, while insertItem notifies only the inserted index so RecyclerView
     * can animate the change.
     */
    public void addItem(T mItem, int index) {
        items.add(index, mItem);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(final CommonViewHolder viewHolder, int position) {
        // Uses the holder's adapter position instead of the position argument; the bound item and
        // the click handler both capture this value.
        final int pos = viewHolder.getAdapterPosition();
        final T item = items.get(pos);
        this.onBindItem(pos, viewHolder, item);
        if (listener != null) {
            viewHolder.itemView
                    .setOnClickListener(new ItemClickListener2(this, pos, item));
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    protected void init() {
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }

    public void insertItem(T item, int index) {
        this.items.add(index, item);
        notifyItemInserted(index);
    }


    /**
     * Like removeAtAnimated, but refreshes every row instead of notifying one removal.
     */
    public void removeAt(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void removeAtAnimated(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public abstract void onBindItem(int position, CommonViewHolder holder, T item);


}
