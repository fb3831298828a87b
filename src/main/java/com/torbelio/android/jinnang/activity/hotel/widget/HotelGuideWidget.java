/*
 * Builds the hotel guide section from HotelDetailBasicInfo: check-in and check-out times, opening
 * and renovation years, and grouped policy text. invalidate hides each block whose data is empty
 * and shows the rest. Policies render as a two-level list: LinearLvAdapter makes one row per
 * policy group, and each row's holder owns an LlvSubItemAdapter that lists the group's strings as
 * HTML-styled text. Views are bound in onCreateView, so invalidate needs the content view to exist
 * first.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.view.LinearListView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailBasicInfo;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotelGuideWidget extends ExLayoutWidget {

    public HotelGuideWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_hotel_guide, null);
        // Binding happens here, on the freshly inflated root, before the view is returned.
        initContentView(view);
        return view;
    }

    @BindView(R.id.tvCheckIn)
    QaTextView tvCheckIn;
    @BindView(R.id.tvCheckOut)
    QaTextView tvCheckOut;
    @BindView(R.id.llCheckDiv)
    LinearLayout llCheckDiv;
    @BindView(R.id.tvOpenYear)
    QaTextView tvOpenYear;
    @BindView(R.id.tvDecorateYear)
    QaTextView tvDecorateYear;
    @BindView(R.id.llOpenDiv)
    LinearLayout llOpenDiv;
    @BindView(R.id.llvPolicy)
    LinearListView llvPolicy;
    private LinearLvAdapter mAdapter;

    private void initContentView(View view) {
        ButterKnife.bind(this, view);
        // One adapter is created per widget and reused on every invalidate call.
        mAdapter = new LinearLvAdapter();
    }

    public void invalidate(HotelDetailBasicInfo data) {
        // A null info object leaves every view as it was, including data from an earlier call.
        if (data == null) {
            return;
        }

        // The block shows when either time is non-empty. For example, a check-in of 14:00 with an
        // empty check-out still shows the block, and tvCheckOut gets that empty value.
        if (TextUtil.isNotEmpty(data.getCheck_in()) || TextUtil.isNotEmpty(data.getCheck_out())) {
            tvCheckIn.setText(data.getCheck_in());
            tvCheckOut.setText(data.getCheck_out());

            ViewUtil.showView(llCheckDiv);
        } else {
            ViewUtil.goneView(llCheckDiv);
        }


        if (TextUtil.isNotEmpty(data.getOpen_year()) || TextUtil.isNotEmpty(data.getDecorate_year())) {
            tvOpenYear.setText(data.getOpen_year());
            tvDecorateYear.setText(data.getDecorate_year());
            ViewUtil.showView(llOpenDiv);

        } else {
            ViewUtil.goneView(llOpenDiv);
        }

        // The list is handed to the adapter before setAdapter and notifyDataSetChanged, so the
        // LinearListView lays out the new groups. An empty or null list hides it instead.
        if (CollectionUtil.isNotEmpty(data.getPolicy())) {
            ViewUtil.showView(llvPolicy);
            mAdapter.setData(data.getPolicy());
            llvPolicy.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(llvPolicy);
        }
    }


    public class LinearLvAdapter extends ExAdapter<HotelDetailBasicInfo.PolicyList> {

        @Override
        protected ExViewHolder getViewHolder(int type) {
            return new ViewHolder();
        }

        public class ViewHolder extends ExViewHolderBase {
            @BindView(R.id.tvPolicyGroup)
            QaTextView tvPolicyGroup;
            @BindView(R.id.llvPolicyItem)
            LinearListView llvPolicyItem;
            /**
             * Each row holder owns its sub adapter, created once in initConvertView and refilled
             * whenever the row is redrawn for another position.
             */
            private LlvSubItemAdapter mSubItemAdapter;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_hotel_guide_policy;
            }

            @Override
            public void initConvertView(View convertView) {
                ButterKnife.bind(this, convertView);
                mSubItemAdapter = new LlvSubItemAdapter();
            }

            @Override
            public void invalidateConvertView() {
                // mPosition is the row index this holder is currently drawing. A null item leaves
                // the row showing whatever it held before.
                HotelDetailBasicInfo.PolicyList item = getItem(mPosition);
                if (item != null) {
                    tvPolicyGroup.setText(item.getGroup());
                    mSubItemAdapter.setData(item.getList());
                    llvPolicyItem.setAdapter(mSubItemAdapter);
                    mSubItemAdapter.notifyDataSetChanged();
                }
            }
        }

        public class LlvSubItemAdapter extends ExAdapter<String> {
            @Override
            protected ExViewHolder getViewHolder(int type) {
                return new ViewHolder();
            }

            public class ViewHolder extends ExViewHolderBase {
                @BindView(R.id.tvText)
                QaTextView tvText;

                @Override
                public int getConvertViewRid() {
                    return R.layout.item_hotel_guide_policy_item;
                }

                @Override
                public void initConvertView(View convertView) {
                    ButterKnife.bind(this, convertView);
                }

                @Override
                public void invalidateConvertView() {
                    // Each entry goes through TextUtil.filterNull and then Html.fromHtml, so
                    // markup in the policy text renders as styling rather than raw tags.
                    tvText.setText(Html.fromHtml(TextUtil.filterNull(getItem(mPosition))));
                }
            }
        }
    }
}
