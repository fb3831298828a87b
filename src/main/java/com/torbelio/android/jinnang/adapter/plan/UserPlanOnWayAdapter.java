/*
 * Lists the user's plans for an ongoing trip as a mix of section title rows and plan rows in one
 * list. Each item's type value picks the row kind: 1 means a title row, and any other value means
 * a plan row. The same test is applied when the list asks for a view type and when a holder is
 * created, so recycled views of one kind are reused for the same kind. Plan rows forward taps and
 * long presses with their position, while title rows only show text.
 */
package com.torbelio.android.jinnang.adapter.plan;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.plan.UserOnWayPlan;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserPlanOnWayAdapter extends ExAdapter<UserOnWayPlan> implements QaDimenConstant {

    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_PLAN = 1;

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base adapter's view type instead of reading its type
        // value.
        UserOnWayPlan item = getItem(position);
        if (item != null) {
            if (item.getItemType() == 1) {
                return ITEM_TYPE_TITLE;
            } else {
                return ITEM_TYPE_PLAN;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * There are two kinds, title and plan, so the list keeps a separate pool of recycled views for
     * each. The returned type values 0 and 1 stay below this count, as Android requires.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        if (getItem(position).getItemType() == 1) {
            return new TitleViewHolder();
        } else
            return new PlanViewHolder();
    }

    private class PlanViewHolder extends ExViewHolderBase {

        private TextView mTvTitle;
        private TextView mTvTime;
        private FrescoImageView mIvPic;
        private int size;

        @Override
        public void initConvertView(View convertView) {
            size = DensityUtil.dip2px(116);
            mTvTitle = (TextView) convertView.findViewById(R.id.btvPlanTitle);
            mTvTime = (TextView) convertView.findViewById(R.id.srtvPlanInfo);
            mIvPic = (FrescoImageView) convertView.findViewById(R.id.aivPlanImage);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view itself is passed on rather than the click argument v. Because
                    // the listener is set on this row view, both refer to the same view.
                    callbackOnItemViewClickListener(mPosition, convertView);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, convertView);
                    return true;
                }
            });
        }


        @Override
        public void invalidateConvertView() {
            UserOnWayPlan dataItem = getItem(mPosition);
            mTvTitle.setText(dataItem.getTitle());
            // Same info line as the other plan rows: the localized day-count text plus the item's
            // info, at a 12dp span size in pixels.
            mTvTime.setText(QaTextSpanUtil.getUserPlanDayAndDescription(QaApplication.getContext().getResources().getString(R.string.fmt_user_plan_day, dataItem.getTotal_day()), dataItem.getInfo(),
                    DensityUtil.dip2px(12)));
            mIvPic.resize(dataItem.getPhoto(), size, size);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_plan_user;
        }
    }

    /**
     * Section header row that shows the item's title text.
     */
    private class TitleViewHolder extends ExViewHolderBase {

        TextView title;

        @Override
        public void initConvertView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.btvTitle);
        }

        @Override
        public void invalidateConvertView() {
            title.setText(getItem(mPosition).getItemTitle());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_public_section_title;
        }
    }
}
