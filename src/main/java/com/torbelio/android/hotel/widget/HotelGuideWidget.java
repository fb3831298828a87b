/*
 * Hotel guide section that fills check-in and check-out times, opening and renovation years, brand
 * info and policy groups from one basic-info object. onCreateView inflates the layout, binds the
 * views with ButterKnife and creates the policy adapter that invalidate depends on. Each block is
 * shown only when at least one of its values is non-empty. Policies appear either as a nested
 * list, with one sub-list of strings per group, or, when the widget was built with isShowAllPolicy
 * false, as a single summary line.
 */
package com.torbelio.android.hotel.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.LinearListView;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.ExAdapter;
import com.torbelio.android.hotel.adapter.base.ExViewHolder;
import com.torbelio.android.hotel.adapter.base.ExViewHolderBase;
import com.torbelio.android.hotel.bean.HotelBrandInfo;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;

public class HotelGuideWidget extends ExLayoutWidget {

    @BindView(R.id.llCheckIn)          LinearLayout llCheckIn;
    @BindView(R.id.tvCheckIn)          TextView     tvCheckIn;
    @BindView(R.id.llCheckOut)         LinearLayout llCheckOut;
    @BindView(R.id.tvCheckOut)         TextView     tvCheckOut;
    @BindView(R.id.llCheckDiv)         LinearLayout llCheckDiv;
    @BindView(R.id.llOpenYear)         LinearLayout llOpenYear;
    @BindView(R.id.tvOpenYear)         TextView     tvOpenYear;
    @BindView(R.id.llDecorateYear)     LinearLayout llDecorateYear;
    @BindView(R.id.tvDecorateYear)     TextView     tvDecorateYear;
    @BindView(R.id.llOpenDiv)          LinearLayout llOpenDiv;
    @BindView(R.id.llvPolicy)          LinearListView llvPolicy;
    @BindView(R.id.clBrand)            ConstraintLayout clBrand;
    @BindView(R.id.fivPic)             FrescoImage  fivPic;
    @BindView(R.id.tvName)             TextView     tvBrandName;
    @BindView(R.id.tvDescription)      TextView     tvBrandDescription;
    @BindView(R.id.tvPolicy)           TextView     tvPolicy;

    private LinearLvAdapter mAdapter;
    /**
     * Chooses how policies are displayed; it defaults to true, which is also what the one-argument
     * constructor passes.
     */
    private boolean isShowAllPolicy = true;

    public HotelGuideWidget(Activity activity) {
        this(activity, true);
    }

    public HotelGuideWidget(Activity activity, boolean isShowAllPolicy) {
        super(activity);
        this.isShowAllPolicy = isShowAllPolicy;
    }

    @Override
    protected View onCreateView(Activity activity, Object... argValues) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.qh_view_hotel_guide, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        ButterKnife.bind(this, view);
        mAdapter = new LinearLvAdapter();
    }

    /**
     * A null basic-info object leaves every view as it was.
     */
    public void invalidate(HotelDetailBasicInfo basicInfo) {
        if (basicInfo == null) {
            return;
        }
        invalidateBrandInfo(basicInfo.getBrand());
        // The block appears if either time is present; inside it, each row is hidden on its own
        // when its value is empty.
        if (TextUtil.isNotEmpty(basicInfo.getCheck_in()) || TextUtil.isNotEmpty(basicInfo.getCheck_out())) {
            tvCheckIn.setText(basicInfo.getCheck_in());
            tvCheckOut.setText(basicInfo.getCheck_out());
            llCheckIn.setVisibility(TextUtil.isNotEmpty(basicInfo.getCheck_in()) ? View.VISIBLE : View.GONE);
            llCheckOut.setVisibility(TextUtil.isNotEmpty(basicInfo.getCheck_out()) ? View.VISIBLE : View.GONE);
            ViewUtil.showView(llCheckDiv);
        } else {
            ViewUtil.goneView(llCheckDiv);
        }
        // Same rule as the check block: shown if either year exists, with each year row hidden
        // when empty.
        if (TextUtil.isNotEmpty(basicInfo.getOpen_year()) || TextUtil.isNotEmpty(basicInfo.getDecorate_year())) {
            tvOpenYear.setText(basicInfo.getOpen_year());
            tvDecorateYear.setText(basicInfo.getDecorate_year());
            llOpenYear.setVisibility(TextUtil.isNotEmpty(basicInfo.getOpen_year()) ? View.VISIBLE : View.GONE);
            llDecorateYear.setVisibility(TextUtil.isNotEmpty(basicInfo.getDecorate_year()) ? View.VISIBLE : View.GONE);
            ViewUtil.showView(llOpenDiv);
        } else {
            ViewUtil.goneView(llOpenDiv);
        }
        if (CollectionUtil.isNotEmpty(basicInfo.getPolicy())) {
            if (isShowAllPolicy) {
                ViewUtil.showView(llvPolicy);
                ViewUtil.goneView(tvPolicy);
                // The one adapter created at bind time is reused on every call, given the new data
                // and attached again.
                mAdapter.setData(basicInfo.getPolicy());
                llvPolicy.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                ViewUtil.goneView(llvPolicy);
                ViewUtil.showView(tvPolicy);
                // Builds "group N项 / " for each group, e.g. group A with 2 items and group B with
                // 3 give "A 2项 / B 3项 / " before trimming.
                StringBuilder sb = new StringBuilder();
                for (HotelDetailBasicInfo.PolicyList policyList : basicInfo.getPolicy()) {
                    sb.append(policyList.getGroup() + " " + CollectionUtil.size(policyList.getList()) + "项 / ");
                }
                // The policy list is non-empty here, so at least one three-character " / "
                // separator exists to remove, leaving "A 2项 / B 3项".
                sb.delete(sb.length() - 3, sb.length());
                tvPolicy.setText(sb.toString());
            }
        } else {
            ViewUtil.goneView(llvPolicy);
            ViewUtil.goneView(tvPolicy);
        }
    }

    /**
     * The brand block is hidden when there is no brand or the brand has no name; the picture and
     * description are set without checks of their own.
     */
    private void invalidateBrandInfo(HotelBrandInfo brandInfo) {
        if (brandInfo == null || TextUtil.isEmpty(brandInfo.getName())) {
            ViewUtil.goneView(clBrand);
        } else {
            ViewUtil.showView(clBrand);
            fivPic.setImageURI(brandInfo.getPic());
            tvBrandName.setText(brandInfo.getName());
            tvBrandDescription.setText(brandInfo.getBrand_desc());
        }
    }

    /**
     * Outer adapter: one row per policy group, each row holding its own sub-adapter for that
     * group's strings.
     */
    public class LinearLvAdapter extends ExAdapter<HotelDetailBasicInfo.PolicyList> {
        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new ViewHolder();
        }

        public class ViewHolder extends ExViewHolderBase {

            TextView         tvPolicyGroup;
            LinearListView   llvPolicyItem;

            /**
             * Created once per view holder in initConvertView and reused for every group the row
             * later shows.
             */
            private LlvSubItemAdapter mSubItemAdapter;

            @Override
            public void invalidateConvertView() {
                // A null item leaves the row showing whatever it held before.
                HotelDetailBasicInfo.PolicyList item = getItem(mPosition);
                if (item != null) {
                    tvPolicyGroup.setText(item.getGroup());
                    mSubItemAdapter.setData(item.getList());
                    llvPolicyItem.setAdapter(mSubItemAdapter);
                    mSubItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.qh_item_hotel_guide_policy;
            }

            @Override
            public void initConvertView(View convertView) {
                tvPolicyGroup = (TextView) convertView.findViewById(R.id.tvPolicyGroup);
                llvPolicyItem = (LinearListView) convertView.findViewById(R.id.llvPolicyItem);
                mSubItemAdapter = new LlvSubItemAdapter();
            }
        }

        /**
         * Inner adapter: one row of text per policy string in a group.
         */
        public class LlvSubItemAdapter extends ExAdapter<String> {
            @Override
            protected ExViewHolder getViewHolder(int position) {
                return new ViewHolder();
            }

            public class ViewHolder extends ExViewHolderBase {

                ImageView tvLabel;
                TextView  tvText;

                @Override
                public void invalidateConvertView() {
                    // Each string is passed through filterNull before it is set on the text view.
                    String item = TextUtil.filterNull(getItem(mPosition));
                    tvText.setText(item);
                }

                @Override
                public int getConvertViewRid() {
                    return R.layout.qh_item_hotel_guide_policy_item;
                }

                @Override
                public void initConvertView(View convertView) {
                    tvLabel = (ImageView) convertView.findViewById(R.id.tvLabel);
                    tvText = (TextView) convertView.findViewById(R.id.tvText);
                }
            }
        }
    }

}
