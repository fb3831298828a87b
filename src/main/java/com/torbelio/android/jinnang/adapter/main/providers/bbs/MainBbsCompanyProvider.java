/*
 * Renders the forum home's company section as a horizontal strip of destination cards, plus an add
 * button that leads to publishing or to login. convert builds a fresh inner adapter over the
 * section's list on every bind. Each card holder fills its photo, name, description, count and
 * comma-separated city tags from one BbsHotCompany, and sends card clicks either to the general
 * partner screen or to a country-specific one.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerPublishActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.main.BbsHotCompany;
import com.torbelio.android.jinnang.bean.main.BbsHotCompanyList;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item provider for BbsHotCompanyList rows; mActivity is used for analytics events and as the
 * context that starts every screen opened from this section.
 */
public class MainBbsCompanyProvider extends BaseItemProvider<BbsHotCompanyList, BaseViewHolder> {
    private Activity mActivity;

    public MainBbsCompanyProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        // View type key that the multi-type adapter uses to pick this provider; it must not clash
        // with the other providers' keys, such as 5 for titles and 6 for authors.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.view_bbs_today_company;
    }

    /**
     * When data is null or its list is empty, nothing is bound, so the row keeps whatever its
     * layout already shows.
     */
    @Override
    public void convert(BaseViewHolder helper, BbsHotCompanyList data, int position) {
        if (data != null) {
            if (CollectionUtil.isNotEmpty(data.getList())) {
                helper.getView(R.id.tvAddCompany).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(mActivity, "bbsHomeBuddyNewClick");
                        // Logged-in users go straight to publishing; everyone else is sent to
                        // login with request code 1000, and the click must be repeated after
                        // login.
                        if (QaApplication.getUserManager().isLogin()) {
                            PartnerPublishActivity.startActivity(mActivity, true);
                        } else {
                            LoginActivity.startLoginActivityForResult(mActivity, 1000);
                        }
                    }
                });
                RecyclerView rvSuItem = helper.getView(R.id.rvSubItem);
                // Keeps the horizontal inner list from joining the outer list's nested scrolling,
                // so vertical scrolls go to the page.
                rvSuItem.setNestedScrollingEnabled(false);
                rvSuItem.setLayoutManager(new LinearLayoutManager(rvSuItem.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is created on each bind, so no card state is carried over between
                // binds of this row.
                RvCompanySubItemAdpater adapter = new RvCompanySubItemAdpater();
                rvSuItem.setAdapter(adapter);
                adapter.setData(data.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }


    class RvCompanySubItemAdpater extends ExRvAdapter<RvCompanySubItemAdpater.CompanyHolder, BbsHotCompany> {

        @Override
        public CompanyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompanyHolder(inflateLayout(parent, R.layout.item_bbs_artical_today_company));
        }

        /**
         * Holder for one company card; fields are resolved by ButterKnife in the constructor
         * through the matching _ViewBinding class.
         */
        class CompanyHolder extends ExRvViewHolder<BbsHotCompany> {

            @BindView(R.id.fiv_company)
            FrescoImageView fivCompany;
            @BindView(R.id.tv_company_name)
            TextView tvCompanyTitle;
            @BindView(R.id.tv_company_day)
            TextView tvCompanyDay;
            @BindView(R.id.tv_company_num)
            TextView tvCompanyNum;
            @BindView(R.id.viewTags)
            AutoChangeLineViewGroup viewTags;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            /**
             * Last item bound to this holder.
             */
            BbsHotCompany itemCompany;

            public CompanyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
            }

            @Override
            public void invalidateItemView(int position, final BbsHotCompany item) {
                itemCompany = item;
                // Both branches set the margin because holders are recycled: a holder first bound
                // at position 0 gets 15dp, and if it is later reused at position 3 it must be
                // reset to 0, or that card would stay indented.
                if (position > 0) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    rlItem.setLayoutParams(layoutParams);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(layoutParams);

                }
                fivCompany.setImageURI(item.getPhoto());
                tvCompanyTitle.setText(item.getCountry_name());
                tvCompanyDay.setText(item.getDesc());
                // Appends a fixed suffix to the count, so a count of 12 shows as "12" followed by
                // that suffix.
                tvCompanyNum.setText(item.getCount() + "人正在结伴");
                List<String> tags = new ArrayList<>();
                String hisString = item.getCitys();
                // An empty or null city string leaves tags empty, which hides the tag group.
                // "Paris,Lyon," splits into two tags, because String.split drops trailing empty
                // strings, while "a,,b" yields an empty middle tag.
                if (TextUtil.isNotEmpty(hisString)) {
                    tags = Arrays.asList(hisString.split(","));
                }
                invalidateTags(tags);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card whose name equals the fixed "more" label opens the general
                        // partner screen; any other card needs a non-empty country id, and
                        // otherwise the click does nothing.
                        if (TextUtil.isNotEmpty(item.getCountry_name()) && item.getCountry_name().equals("更多国家")) {
                            UmengAgent.onEvent(mActivity, "bbsHomeBuddyMoreClick");
                            PartnerMainActivity.startActivity(mActivity);
                        } else if (TextUtil.isNotEmpty(item.getCountry_id())) {
                            UmengAgent.onEvent(mActivity, "bbsHomeBuddyCardClick");
                            PartnerMainActivity.startActivity2Country(mActivity, item.getCountry_name(), "", item.getCountry_id());
                        }
                    }
                });
            }

            private void invalidateTags(List<String> tags) {
                // Clearing first stops tags from piling up when a recycled holder is rebound.
                viewTags.removeAllViews();
                if (!CollectionUtil.isEmpty(tags)) {
                    // a recycled holder may have hidden the tags before
                    viewTags.setVisibility(View.VISIBLE);
                    for (int i = 0; i < CollectionUtil.size(tags); i++) {
                        // Each tag gets its own inflated chip view, styled here in code;
                        // setTextSize(10) is in sp, while the padding values are raw pixels.
                        View convertView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem, null);
                        TextView tvSubItem = convertView.findViewById(R.id.tvSubItem);
                        tvSubItem.setSingleLine(true);
                        tvSubItem.setTextSize(10);
                        tvSubItem.setPadding(20, 6, 20, 6);
                        tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_solid_white_conner3);
                        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
                        tvSubItem.setText(tags.get(i));
                        tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.white));
                        viewTags.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    // No tags, so the whole tag group is hidden rather than left empty.
                    ViewUtil.goneView(viewTags);

                }
            }
        }

    }
}
