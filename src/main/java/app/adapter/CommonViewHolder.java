/*
 * View holder whose setters find a child by id, set one property on it and return it cast to
 * whatever view type the caller expects. Every lookup goes through findView, which caches children
 * in a SparseArray kept as the item view's tag, so each id is searched for at most once per item
 * view. The generic casts are unchecked, so a wrong expected type fails with ClassCastException at
 * the call site.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    public CommonViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public <V extends TextView> V setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return (V) view;
    }

    public <V extends ImageView> V setImageRes(int viewId, int imageRes) {
        ImageView view = findView(viewId);
        view.setImageResource(imageRes);
        return (V) view;
    }

    public <V extends TextView> V setTextRes(int viewId, int textRes) {
        // The string resource is resolved through the context passed to the constructor.
        return setText(viewId, context.getString(textRes));
    }

    public <V extends View> V setVisibility(int viewId, int visibility) {
        V view = findView(viewId);
        view.setVisibility(visibility);
        return view;
    }

    public <V extends View> V setOnClick(int viewId, View.OnClickListener clickListener) {
        View view = findView(viewId);
        view.setOnClickListener(clickListener);
        return (V) view;
    }

    public <V extends View> V setBackgroundRes(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return (V) view;
    }

    public <V extends View> V setEnabled(int viewId, boolean enable) {
        View view = findView(viewId);
        view.setEnabled(enable);
        return (V) view;
    }


    /**
     * Expects the item view's tag to be null or this cache; a tag of another type fails the cast.
     * An id with no matching child is stored as null, so it is searched for again on every call.
     */
    public <V extends View> V findView(int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>) itemView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            itemView.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = itemView.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (V) childView;
    }


}
