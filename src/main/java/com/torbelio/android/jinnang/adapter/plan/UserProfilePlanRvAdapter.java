/*
 * RecyclerView adapter that shows the user's plans in profile rows. Each holder is inflated from
 * the plan row layout, has its views injected by ButterKnife, and is filled with the planner name,
 * a day-count text with description, and a square picture.
 */
package com.torbelio.android.jinnang.adapter.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.plan.UserPlan;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfilePlanRvAdapter extends ExRvAdapter<UserProfilePlanRvAdapter.MyPlanViewHolder, UserPlan> {
    @Override
    public MyPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPlanViewHolder(inflateLayout(parent, R.layout.item_plan_user));
    }

    class MyPlanViewHolder extends ExRvViewHolder<UserPlan> {
        @BindView(R.id.btvPlanTitle) TextView mTvTitle;
        @BindView(R.id.srtvPlanInfo) TextView mTvTime;
        @BindView(R.id.aivPlanImage) FrescoImageView mIvPic;

        public MyPlanViewHolder(View itemView) {
            super(itemView);
            // Binding must run before any rebind, because invalidateItemView writes to the
            // injected fields.
            ButterKnife.bind(this, getItemView());
            bindOnClickListener(this);
            bindOnLongClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, UserPlan itemBean) {
            // Picture edge of 116dp converted to pixels on each bind, used for both width and
            // height.
            int size = DensityUtil.dip2px(116);
            mTvTitle.setText(itemBean.getPlanner_name());
            // The day-count text comes from the application context's resources and is combined
            // with the description at a 12dp span size.
            mTvTime.setText(QaTextSpanUtil.getUserPlanDayAndDescription(
                    QaApplication.getContext().getResources().getString(R.string.fmt_user_plan_day, itemBean.getTotal_day()),
                    itemBean.getInfo_desc(), DensityUtil.dip2px(12)));
            mIvPic.resize(itemBean.getPic(), size, size);
        }
    }
}
