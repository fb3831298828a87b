/*
 * Serves an ExpandableListView from a list of groups G, leaves child lookup and counts to
 * subclasses, and builds group and child rows through holders that subclasses create. Each view
 * method reuses a row only when its tag holds a holder of the matching kind; otherwise it inflates
 * a fresh row. Four optional listeners are fired through the callback methods, which do nothing
 * while a listener is unset.
 */
package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Expandable list adapter over a list of groups G with children C. Group and child rows get their
 * holders once, when their views are created, and are bound again on reuse.
 */
public abstract class ExExpendAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Kept as given, without copying; null means no groups, and clear empties the caller's list.
     */
    private List<G> mData;

    private OnItemGroupViewClickListener mItemGroupViewClickLisn;
    private OnItemGroupViewLongClickListener mItemGroupViewLongClickLisn;
    private OnItemChildViewClickListener mItemChildViewClickLisn;
    private OnItemChildViewLongClickListener mItemChildViewLongClickLisn;

    public ExExpendAdapter() {
    }

    public void setData(List<G> data) {
        mData = data;
    }

    public List<G> getData() {
        return mData;
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        if (mData == null || groupPosition < 0 || groupPosition >= mData.size()) {
            return null;
        }
        return mData.get(groupPosition);
    }

    /**
     * Child data lives only in subclasses, together with getChildrenCount; this class stores no
     * children.
     */
    @Override
    public abstract C getChild(int groupPosition, int childPosition);

    /**
     * Whether the group has no children of its own (subclasses tell from their data).
     */
    public boolean isChildrenEmpty(int groupPosition) {
        return getChildrenCount(groupPosition) == 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so child ids repeat from group to group, and hasStableIds
        // declares all ids unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list passes child clicks on to its child click
        // listener.
        return true;
    }

    protected abstract ExViewGroupHolder getViewGroupHolder(int groupPos, boolean isExpand);

    protected abstract ExViewChildHolder getViewChildHolder(int groupPos, int childPos, boolean isLastChild);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExViewGroupHolder holder;
        // A row whose tag is not a group holder, for example one built by getChildView, is never
        // reused as a group row; a new one is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ExViewGroupHolder)) {
            // isExpanded goes to the holder's creation and to its binding, so the holder can
            // choose a layout for that state. A reused row keeps the holder made for its first
            // state, while invalidateGroupView receives the current one.
            holder = getViewGroupHolder(groupPosition, isExpanded);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getGroupViewRid(), parent, false);
            holder.initGroupView(convertView, isExpanded);
            convertView.setTag(holder);
        } else {
            holder = (ExViewGroupHolder) convertView.getTag();
        }
        holder.invalidateGroupView(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ExViewChildHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ExViewChildHolder)) {
            // Same pattern for children: isLastChild at creation shapes the holder, and
            // invalidateChildView gets the value for the position now being shown.
            holder = getViewChildHolder(groupPosition, childPosition, isLastChild);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getChildViewRid(), parent, false);
            holder.initChildView(convertView, isLastChild);
            convertView.setTag(holder);
        } else {
            holder = (ExViewChildHolder) convertView.getTag();
        }
        holder.invalidateChildView(groupPosition, childPosition, isLastChild);
        return convertView;
    }

    public void setOnItemGroupViewClickListener(OnItemGroupViewClickListener lisn) {
        mItemGroupViewClickLisn = lisn;
    }

    public void setOnItemGroupViewLongClickListener(OnItemGroupViewLongClickListener lisn) {
        mItemGroupViewLongClickLisn = lisn;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener lisn) {
        mItemChildViewClickLisn = lisn;
    }

    public void setOnItemChildViewLongClickListener(OnItemChildViewLongClickListener lisn) {
        mItemChildViewLongClickLisn = lisn;
    }

    /**
     * Nothing in this class calls these; subclasses do, passing the positions and view of the
     * clicked row.
     */
    protected void callbackItemGroupViewClick(int groupPos, View v) {
        if (mItemGroupViewClickLisn != null) {
            mItemGroupViewClickLisn.onGroupViewClick(groupPos, v);
        }
    }

    protected void callbackItemGroupViewLongClick(int groupPos, View v) {
        if (mItemGroupViewLongClickLisn != null) {
            mItemGroupViewLongClickLisn.onGroupViewLongClick(groupPos, v);
        }
    }

    protected void callbackItemChildViewClick(int groupPos, int childPos, View v) {
        if (mItemChildViewClickLisn != null) {
            mItemChildViewClickLisn.onChildViewClick(groupPos, childPos, v);
        }
    }

    protected void callbackItemChildViewLongClick(int groupPos, int childPos, View v) {
        if (mItemChildViewLongClickLisn != null) {
            mItemChildViewLongClickLisn.onChildViewLongClick(groupPos, childPos, v);
        }
    }
}
