/*
 * Presents another expandable list adapter with a divider row between each pair of groups and
 * before each child. Real groups sit at even group positions and real children at odd child
 * positions. Halving a position gives the wrapped index, and every other position is a divider.
 * Group and child type counts grow by one so dividers get their own recycled view type.
 * Data-change notifications, observers and expansion callbacks go straight to the wrapped adapter.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.soltavan.ikohsnetbot.R;

/**
 * Wraps a BaseExpandableListAdapter and places divider rows
 * between its groups and between its children.
 */
public class ExpandableDividerAdapter extends BaseExpandableListAdapter {
	/**
	 * Adapter that supplies the real groups and children behind the even and odd positions.
	 */
	private BaseExpandableListAdapter adapter;
	private int groupDividerLayout;
	private int childDividerLayout;

	public ExpandableDividerAdapter(BaseExpandableListAdapter adapter) {
		this(adapter, R.layout.expandablelistview_group_divider, R.layout.expandablelistview_child_divider);
	}
	
	public ExpandableDividerAdapter(BaseExpandableListAdapter adapter, int dividerLayoutId, int childDividerLayout) {
		this.adapter = adapter;
		this.groupDividerLayout = dividerLayoutId;
		this.childDividerLayout = childDividerLayout;
	}

	
	/**
	 * Even positions belong to the wrapped adapter and odd ones are dividers; for children,
	 * callers invert the test, so real children are the odd positions.
	 */
	private boolean isWrappedPosition(int position) {
		return (position % 2) == 0;
	}
	
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Example: group 4, child 3 maps to wrapped group 2, child 1. A divider position yields an
		// empty string.
		if (isWrappedPosition(groupPosition) && !isWrappedPosition(childPosition)) {
			return adapter.getChild(groupPosition / 2, childPosition / 2);
		} else {
			return "";
		}
	}

	public long getChildId(int groupPosition, int childPosition) {
		return this.getCombinedChildId(groupPosition, childPosition);
	}

	public int getChildType(int groupPosition, int childPosition) {
		if (isWrappedPosition(groupPosition) && !isWrappedPosition(childPosition)) {
			return adapter.getChildType(groupPosition / 2, childPosition / 2);
		} else {
			// Divider rows use the extra last type, one past the wrapped adapter's own types.
			return getChildTypeCount() - 1;
		}
	}

	public int getChildTypeCount() {
		return adapter.getChildTypeCount() + 1;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (isWrappedPosition(groupPosition) && !isWrappedPosition(childPosition)) {
			return adapter.getChildView(groupPosition / 2, childPosition / 2, isLastChild, convertView, parent);
		} else {
			// Rows are recycled by type, so a divider convertView is reused as it is and a divider
			// layout is inflated only when none is given.
			if (convertView == null && getChildType(groupPosition, childPosition) == getChildTypeCount() - 1) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(childDividerLayout, parent, false);
			}
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		if (isWrappedPosition(groupPosition)) {
			// Each real child gets a divider before it. For example, 3 children become 6
			// positions, with real ones at 1, 3 and 5. Divider groups have no children.
			return adapter.getChildrenCount(groupPosition / 2) * 2;
		} else {
			return 0;
		}
	}

	public Object getGroup(int groupPosition) {
		if (isWrappedPosition(groupPosition)) {
			return adapter.getGroup(groupPosition / 2);
		} else {
			// A divider group returns its own position as its data.
			return groupPosition;
		}
	}

	public int getGroupCount() {
		int superCount = adapter.getGroupCount();
		// With 0 or 1 groups there is nothing to separate.
		if (superCount < 2) {
			return superCount;
		} else {
			// Example: 3 groups become 5 positions, with real groups at 0, 2 and 4 and dividers at
			// 1 and 3.
			return superCount * 2 - 1;
		}
	}

	public long getGroupId(int groupPosition) {
		// Ids are derived from this adapter's positions, not from the wrapped adapter's ids.
		return this.getCombinedGroupId(groupPosition);
	}

	public int getGroupType(int groupPosition) {
		if (isWrappedPosition(groupPosition)) {
			return adapter.getGroupType(groupPosition / 2);
		} else {
			return getGroupTypeCount() - 1;
		}
	}

	public int getGroupTypeCount() {
		return adapter.getGroupTypeCount() + 1;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (isWrappedPosition(groupPosition)) {
			return adapter.getGroupView(groupPosition / 2, isExpanded, convertView, parent);
		} else {
			if (convertView == null && getGroupType(groupPosition) == getGroupTypeCount() - 1) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(groupDividerLayout, parent, false);
			}
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		if (isWrappedPosition(groupPosition) && !isWrappedPosition(childPosition)) {
			return adapter.isChildSelectable(groupPosition / 2, childPosition / 2);
		}
		// Divider rows are never selectable.
		return false;
	}

	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	public void notifyDataSetInvalidated() {
		adapter.notifyDataSetInvalidated();
	}

	public void onGroupCollapsed(int groupPosition) {
		adapter.onGroupCollapsed(groupPosition);
	}

	public void onGroupExpanded(int groupPosition) {
		adapter.onGroupExpanded(groupPosition);
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

}
