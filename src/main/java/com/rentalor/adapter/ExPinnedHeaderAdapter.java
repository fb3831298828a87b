/*
 * Flattens a list of sections into one ListView row sequence in which each section contributes a
 * header row followed by its child rows. Subclasses supply per-section child counts, items and
 * view holders. The adapter maps each flat position to a section and an in-section index, then
 * inflates or reuses row views through holders stored in the view tags. Section count, per-section
 * counts, total count and position lookups are memoized, and the memo is cleared only in
 * notifyDataSetChanged and notifyDataSetInvalidated, so one of them must be called after any data
 * change. Subclasses fire the registered click listeners through the protected callback methods.
 */
package com.rentalor.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentalor.view.Listview.PinnedHeaderListView;

import java.util.List;

/**
 * 简单的Adapter
 */
public abstract class ExPinnedHeaderAdapter<T,K> extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter
{

    /**
     * Header view types are offset by getItemViewTypeCount(), so with both left at 0, child rows
     * report type 0 and headers type 1.
     */
    private static int ITEM_VIEW_TYPE = 0;
    private static int HEADER_VIEW_TYPE = 0;

    /**
     * Each element is one section, so the list size is the section count and getSection indexes
     * the list directly.
     */
    private List<T> mData;
    /**
     * Holds the list set aside by saveData until restoreData puts it back.
     */
    private List<T> mDataBackup;

    // 优化
    private SparseArray<Integer> mSectionCache = new SparseArray<Integer>();
    /**
     * Memo from flat position to in-section index; header positions are stored as -1.
     */
    private SparseArray<Integer> mSectionPositionCache = new SparseArray<Integer>();
    /**
     * Memo from section index to the child count returned by getCountForSection.
     */
    private SparseArray<Integer> mSectionCountCache = new SparseArray<Integer>();

    /**
     * A value of -1 means not yet computed; getCount and internalGetSectionCount fill these
     * lazily.
     */
    private int mCount = -1;
    private int mSectionCount = -1;

    public void setData(List<T> data)
    {
        mData = data;
    }

    public List<T> getData()
    {
        return mData;
    }

    /**
     * Moves the list aside and leaves mData null, so getSectionCount reports 0 until restoreData.
     */
    public void saveData()
    {
        mDataBackup = mData;
        mData = null;
    }

    /**
     * Does nothing when no list was saved, so a second call keeps the list already restored.
     */
    public void restoreData()
    {
        if(mDataBackup != null)
        {
            mData = mDataBackup;
            mDataBackup = null;
        }
    }

    /**
     * Empties the very list object passed to setData, since only the reference is stored, and
     * drops any saved backup; the memo caches stay until a notify call.
     */
    public void clear()
    {
        if(mData != null)
        {
            mData.clear();
        }
        mDataBackup = null;
    }

    /**
     * Returns null when no data is set; an index outside the list throws from List.get.
     */
    public T getSection(int section)
    {
        return mData == null ? null : mData.get(section);
    }

    public int getSectionCount()
    {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Number of child rows in a section, not counting its header; it is read once per section and
     * memoized until the next notify.
     */
    public abstract int getCountForSection(int section);

    /**
     * Called with the in-section index; for a header position that index is -1.
     */
    public abstract K getItem(int sectionIndex, int position);

    public abstract ExViewGroupHolder getViewSectionHolder(int section);

    public abstract ExViewChildHolder getViewChildHolder(int section, int position);

    /**
     * Overrides must return values from 0 to getItemViewTypeCount() - 1 so they stay below the
     * header type range.
     */
    public int getItemViewType(int section, int position)
    {
        return ITEM_VIEW_TYPE;
    }

    public long getItemId(int sectionIndexex, int position)
    {
        return 0L;
    }

    public int getItemViewTypeCount()
    {
        return 1;
    }

    public int getSectionHeaderViewTypeCount()
    {
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section)
    {
        return HEADER_VIEW_TYPE;
    }

    public ExPinnedHeaderAdapter()
    {
    }

    /**
     * Drops every memo before notifying observers, so the next layout pass recomputes counts and
     * positions from the current data instead of serving stale ones.
     */
    @Override
    public void notifyDataSetChanged()
    {
        mSectionCache.clear();
        mSectionPositionCache.clear();
        mSectionCountCache.clear();
        mCount = -1;
        mSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated()
    {
        mSectionCache.clear();
        mSectionPositionCache.clear();
        mSectionCountCache.clear();
        mCount = -1;
        mSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    /**
     * Each section adds its children plus one header row; for example, counts 2 and 3 give
     * (2+1)+(3+1) = 7 rows.
     */
    @Override
    public final int getCount()
    {
        if (mCount >= 0)
        {
            return mCount;
        }

        int count = 0;
        for (int i = 0; i < internalGetSectionCount(); i++)
        {
            count += internalGetCountForSection(i) + 1; // +1 for the header
        }
        mCount = count;
        return mCount;
    }

    /**
     * For a header position the subclass receives getItem(section, -1).
     */
    @Override
    public final Object getItem(int position)
    {
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position)
    {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    /**
     * Headers and children go through separate inflate-or-reuse paths; the list recycles by view
     * type, so a convertView passed here matches the row kind.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (isSectionHeader(position))
        {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getChildView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView,
                parent);
    }

    /**
     * A new view is inflated from the holder's layout id and tagged with the holder. A recycled
     * view reuses that tag, and the holder is rebound to the section on every call.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent)
    {
        ExViewGroupHolder secionViewHolder;
        View returnView = null;
        if (convertView == null)
        {
            secionViewHolder = getViewSectionHolder(section);

            returnView = LayoutInflater.from(parent.getContext()).inflate(secionViewHolder.getGroupViewRid(), null);
            secionViewHolder.initGroupView(returnView, true);

            returnView.setTag(secionViewHolder);

        }
        else
        {
            secionViewHolder = (ExViewGroupHolder) convertView.getTag();
            returnView = convertView;
        }

        secionViewHolder.invalidateGroupView(section, true);

        return returnView;
    }

    /**
     * Follows the same inflate-or-reuse pattern as the header. The holder is created for the
     * section and position of the row that first needed a new view, and it is then reused for
     * other rows.
     */
    public View getChildView(int section, int position, View convertView, ViewGroup parent)
    {
        ExViewChildHolder secionViewHolder;
        View returnView = null;
        if (convertView == null)
        {
            secionViewHolder = getViewChildHolder(section, position);

            returnView = LayoutInflater.from(parent.getContext()).inflate(secionViewHolder.getChildViewRid(), null);
            secionViewHolder.initChildView(returnView, (getSectionCount() - 1) == position);

            returnView.setTag(secionViewHolder);

        }
        else
        {
            secionViewHolder = (ExViewChildHolder) convertView.getTag();
            returnView = convertView;
        }

        secionViewHolder.invalidateChildView(section, position, (getSectionCount() - 1) == position);

        return returnView;
    }

    /**
     * Headers take types from getItemViewTypeCount() upward, so with the defaults children are 0
     * and headers 1, out of getViewTypeCount() = 2.
     */
    @Override
    public final int getItemViewType(int position)
    {
        if (isSectionHeader(position))
        {
            return getItemViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
        }
        else
        {
            return getItemViewType(getSectionForPosition(position), getPositionInSectionForPosition(position));
        }
    }

    @Override
    public final int getViewTypeCount()
    {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    /**
     * Walks section offsets from the start; with counts 2 and 3, headers sit at 0 and 3, and
     * positions past the last row return false.
     */
    @Override
    public final boolean isSectionHeader(int position)
    {
        int offset = 0;
        for (int i = 0; i < internalGetSectionCount(); i++)
        {
            if (position == offset)
            {
                return true;
            }
            else if (position < offset)
            {
                return false;
            }

            offset += internalGetCountForSection(i) + 1;
        }
        return false;
    }

    /**
     * Memoized per flat position; with counts 2 and 3, position 4 falls in [3, 7) and maps to
     * section 1. Positions past the end return 0 without being cached.
     */
    @Override
    public final int getSectionForPosition(int position)
    {
        Integer pos = mSectionCache.get(position);
        if (pos != null)
        {
            return pos;
        }

        int offset = 0;
        for (int i = 0; i < internalGetSectionCount(); i++)
        {
            if (position >= offset && position < (offset + (internalGetCountForSection(i) + 1)))
            {
                mSectionCache.put(position, Integer.valueOf(i));
                return i;
            }

            offset += internalGetCountForSection(i) + 1; // + 1 for the sectionheader
        }
        return 0;
    }

    /**
     * Subtracts the section start and one for the header: with counts 2 and 3, position 4 gives
     * 4-3-1 = 0, and a header position gives -1. Out-of-range positions return 0.
     */
    public int getPositionInSectionForPosition(int position)
    {
        Integer pos = mSectionPositionCache.get(position);
        if (pos != null)
        {
            return pos;
        }

        int offset = 0;
        for (int i = 0; i < internalGetSectionCount(); i++)
        {
            int dataCount = internalGetCountForSection(i);

            if (position >= offset && position < (offset + (dataCount + 1)))
            {
                int result = position - offset - 1;
                mSectionPositionCache.put(position, Integer.valueOf(result));
                return result;
            }
            offset += dataCount + 1; // + 1 for the sectionheader
        }

        return 0;
    }

    /**
     * Caches the subclass count per section, so the linear walks above call getCountForSection at
     * most once per section between notifications.
     */
    private int internalGetCountForSection(int section)
    {
        Integer countObj = mSectionCountCache.get(section);
        if (countObj != null)
        {
            return countObj;
        }

        int count = getCountForSection(section);
        mSectionCountCache.put(section, count);
        return count;
    }

    /**
     * Reads getSectionCount once and keeps the result until a notify call resets mSectionCount to
     * -1.
     */
    private int internalGetSectionCount()
    {
        if (mSectionCount >= 0)
        {
            return mSectionCount;
        }
        mSectionCount = getSectionCount();
        return mSectionCount;
    }

    private OnItemGroupViewClickListener mItemGroupViewClickLisn;
    private OnItemGroupViewLongClickListener mItemGroupViewLongClickLisn;

    private OnItemChildViewClickListener mItemChildViewClickLisn;
    private OnItemChildViewLongClickListener mItemChildViewLongClickLisn;

    public void setOnItemGroupViewClickListener(OnItemGroupViewClickListener lisn)
    {
        mItemGroupViewClickLisn = lisn;
    }

    public void setOnItemGroupViewLongClickListener(OnItemGroupViewLongClickListener lisn)
    {
        mItemGroupViewLongClickLisn = lisn;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener lisn)
    {
        mItemChildViewClickLisn = lisn;
    }

    public void setOnItemChildViewLongClickListener(OnItemChildViewLongClickListener lisn)
    {
        mItemChildViewLongClickLisn = lisn;
    }

    /**
     * Subclasses call these from their views' handlers; each one does nothing when the matching
     * listener is unset.
     */
    protected void callbackItemGroupViewClick(int secionIndex,View v)
    {
        if(mItemGroupViewClickLisn != null)
        {
            mItemGroupViewClickLisn.onGroupViewClick(secionIndex,v);
        }
    }

    protected void callbackItemGroupViewLongClick(int secionIndex,View v)
    {
        if(mItemGroupViewLongClickLisn != null)
        {
            mItemGroupViewLongClickLisn.onGroupViewLongClick(secionIndex,v);
        }
    }

    protected void callbackItemChildViewClick(int secionIndex, int position , View v)
    {
        if(mItemChildViewClickLisn != null)
        {
            mItemChildViewClickLisn.onChildViewClick(secionIndex, position,v);
        }
    }

    protected void callbackItemChildViewLongClick(int secionIndex , int position,View v)
    {
        if(mItemChildViewLongClickLisn != null)
        {
            mItemChildViewLongClickLisn.onChildViewLongClick(secionIndex,position,v);
        }
    }
}
