/*
 * Expandable-list adapter where groups and children are both PageInfo, and each group's children
 * are the entries of its getPageInfoList. Names use a "section｜child" form, so group headers show
 * the part before the full-width bar and child rows show the part after it. Groups with more than
 * one child get an up or down arrow matching their expanded state; the others show the full name
 * with no arrow. Child taps go through callbackItemChildViewClick with the group and child
 * positions.
 */
package com.torbelio.android.guide.online.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.guide.R;
import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.torbelio.android.guide.bean.online.PageInfo;

public class GuideTagAdapter extends ExExpendAdapter<PageInfo, PageInfo> {
    @Override
    protected ExViewGroupHolder getViewGroupHolder(int groupPosition, boolean isExpand) {
        return new SectionHolder();
    }

    @Override
    protected ExViewChildHolder getViewChildHolder(int groupPosition, int childPosition, boolean isLastChild) {
        return new ChildHolder();
    }

    @Override
    public PageInfo getChild(int groupPosition, int childPosition) {
        // A group without a list has no children; null is returned, and invalidateChildView checks
        // for it.
        if (getGroup(groupPosition).getPageInfoList() != null) {
            return getGroup(groupPosition).getPageInfoList().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    private class SectionHolder extends ExViewGroupHolderBase {

        private ImageView mIvIsExpand;
        private TextView mTvTitle;

        @Override
        public int getGroupViewRid() {
            return R.layout.qy_guide_item_guide_tag_section;
        }

        @Override
        public void initGroupView(View convertView, boolean isExpand) {
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mIvIsExpand = (ImageView) convertView.findViewById(R.id.ivIsExpand);
        }

        @Override
        public void invalidateGroupView(boolean isExpand) {
            PageInfo pageInfo = getGroup(mGroupPos);
            // The name holds "section｜child"; the section title is the part before the bar
            String[] nameDevides = pageInfo.getName().split("｜");
            // Example: a group named "Food｜Noodles" with 3 children shows "Food" and an arrow;
            // with exactly one child it shows "Food｜Noodles" whole and no arrow.
            if (getGroup(mGroupPos).getPageInfoList() != null && getGroup(mGroupPos).getPageInfoList().size() > 1) {
                if (nameDevides.length > 1) {
                    mTvTitle.setText(nameDevides[0].replace("｜", "").trim());
                    mIvIsExpand.setImageResource(isExpand ? R.drawable.qy_guide_ic_green_arrow_up : R.drawable.qy_guide_ic_green_arrow_down);
                }
            } else {
                mTvTitle.setText(pageInfo.getName());
                mIvIsExpand.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Kept in step with getChild: a null list counts as 0 children.
        if (getGroup(groupPosition).getPageInfoList() != null) {
            return getGroup(groupPosition).getPageInfoList().size();
        } else {
            return 0;
        }
    }

    private class ChildHolder extends ExViewChildHolderBase {

        private TextView  mTvTitle;

        @Override
        public int getChildViewRid() {
            return R.layout.qy_guide_item_guide_tag_child;
        }

        @Override
        public void initChildView(View convertView, final boolean isLastChild) {
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mGroupPos and mChildPos are read at click time, so the click reports the
                    // positions this holder was last bound to.
                    callbackItemChildViewClick(mGroupPos, mChildPos, v);
                }
            });
        }

        @Override
        public void invalidateChildView(boolean isLastChild) {
            PageInfo pageInfo = getChild(mGroupPos, mChildPos);
            if(pageInfo != null) {
                // Example: "Food｜Noodles" shows "Noodles". "Food｜" splits to one part, because
                // split drops trailing empty strings, so the whole name is shown.
                String[] nameDevides = pageInfo.getName().split("｜");
                if(nameDevides.length > 1){
                    mTvTitle.setText(nameDevides[1].replace("｜","").trim());
                }else{
                    mTvTitle.setText(pageInfo.getName());
                }
            }
        }
    }
}
