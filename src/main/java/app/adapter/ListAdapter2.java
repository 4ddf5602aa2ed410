/*
 * Base adapter for a list of one item type. getView inflates layoutResId when there is no view to
 * reuse and then calls the subclass's bindItem with the position, the row and the item. The helper
 * setters find child views through a per-row cache and set text, images, backgrounds, enabled
 * state, visibility or click listeners on them. When an OnItemClickListener was supplied, each row
 * also gets an ItemClickListener bound to its position.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 简化写适配器模板
 */
public abstract class ListAdapter2<T> extends BaseAdapter {
    public interface OnItemClickListener<T> {
        public void onItemClick(int position, T t, View view);
    }

    protected LayoutInflater inflater;
    protected int layoutResId;
    /**
     * Set only by the four-argument constructor; while it is null, getView attaches no row click
     * handler.
     */
    protected OnItemClickListener<T> itemClickListener;
    protected Context context;
    /**
     * Read directly by ItemClickListener, and replaced through setItems.
     */
    protected List<T> items;

    public ListAdapter2(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    public ListAdapter2(Context context, List<T> items, int layoutResId,
            OnItemClickListener<T> itemClickListener) {
        this(context, items, layoutResId);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called from getView for each row; t is null when position is not below items.size().
     */
    public abstract void bindItem(int position, View itemView, T t);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row's tag holds a SparseArray mapping view id to child view, created on the first
     * lookup. Each id is found with findViewById once per row and served from the cache after
     * that. Because the tag is taken by this cache, subclasses must not store anything else in a
     * row's tag, or the cast here fails.
     */
    @SuppressWarnings({ "unchecked" })
    protected <V extends View> V findView(View itemView, int viewId) {
        SparseArray<View> views = (SparseArray<View>) itemView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            itemView.setTag(views);
        }
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Like the other helpers, this one returns the found view cast to the caller's type. If that
     * type does not match the real view class, the unchecked cast fails with ClassCastException
     * where the result is assigned.
     */
    protected <V extends TextView> V setText(View itemView, int viewId,
            CharSequence txt) {
        TextView txtTv = findView(itemView, viewId);
        txtTv.setText(txt);
        return (V) txtTv;
    }

    protected <V extends ImageView> V setImageResource(View itemView,
            int viewId, int imageResId) {
        ImageView imageView = findView(itemView, viewId);
        imageView.setImageResource(imageResId);
        return (V) imageView;
    }

    protected <V extends TextView> V setTextResource(View itemView,
            int viewId, int stringResId) {
        // The string id is resolved through the adapter's context before setText is called.
        return setText(itemView, viewId, context.getString(stringResId));
    }

    protected <V extends View> V setBackgroundResource(View itemView,
            int viewId, int imageResId) {
        View view = findView(itemView, viewId);
        view.setBackgroundResource(imageResId);
        return (V) view;
    }

    protected <V extends View> V setViewEnabled(View itemView, int viewId,
            boolean enabled) {
        View view = findView(itemView, viewId);
        view.setEnabled(enabled);
        return (V) view;
    }

    protected <V extends View> V setVisibility(View itemView, int viewId,
            int visibility) {
        View view = findView(itemView, viewId);
        view.setVisibility(visibility);
        return (V) view;
    }

    protected <V extends View> V setOnClickListener2(View itemView,
            int viewId, View.OnClickListener listener) {
        View view = findView(itemView, viewId);
        view.setOnClickListener(listener);
        return (V) view;
    }

    private void bindItemClick(int position, View itemView) {
        // A new listener on each bind captures the position the row now shows.
        itemView.setOnClickListener(new ItemClickListener(this, position));

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated without a parent; the same view is then reused for any later position.
            view = inflater.inflate(layoutResId, null);
        }
        bindItem(position, view,
                items.size() > position ? items.get(position) : null);
        // The click handler is attached only when a listener exists.
        if (null != itemClickListener) {
            bindItemClick(position, view);
        }
        return view;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Replaces the list reference and redraws, so the list passed in is used from then on.
        this.notifyDataSetChanged();
    }
}
