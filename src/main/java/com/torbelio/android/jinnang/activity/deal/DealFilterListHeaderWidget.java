/*
 * Builds the header shown above a deal list: a row of category icons, a grid of local-fun entries,
 * a search bar, and destination, type, filter and sort areas whose clicks go to a listener passed
 * as the first constructor parameter. Callers fill it through invalidate, which stores the city,
 * rebuilds both icon grids from up to two entity lists, and shows the root only when those lists
 * hold entries. mCityId and mCityName are shared state. The icon builders fill mCityId while it is
 * empty, and the search and category clicks read mCityName to start the next screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealFilterHeaderWidget;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class DealFilterListHeaderWidget extends DealFilterHeaderWidget {

    private View mLlRoot;
    private AutoChangeLineViewGroup mAclViewGroup;
    private AutoChangeLineViewGroup mAclLocalFun;
    private TextView mTvLocalFun;
    private View mFlDestination;
    private View mFlCategoryType;
    private TextView mTvSeeAll;
    private View mRlSearch;
    private TextView mTvSearch;
    private String mCityId;
    private String mCityName;

    private View.OnClickListener mOnClickListener;
    private boolean isValid = false;

    /**
     * When present, params[0] must be a View.OnClickListener, or the cast throws. It is stored
     * before initContentView runs, so the destination, type, filter and sort areas can be wired to
     * it. Without params, those areas get no listener.
     */
    public DealFilterListHeaderWidget(Activity activity, Object... params) {
        super(activity, params);
        if (params != null && params.length > 0) {
            mOnClickListener = (View.OnClickListener) params[0];
        }
        initContentView();
    }

    @Override
    public View getHeaderFilterBar() {
        // The filter bar is part of the inflated header layout, so it is looked up through the
        // content view.
        return getContentView().findViewById(R.id.llFilterBar);
    }

    @Override
    protected View onCreateView(final Activity activty, Object... params) {
        return LayoutInflater.inflate(activty, R.layout.view_deal_list_header_cate);
    }

    /**
     * Caches views from the layout inflated in onCreateView. The search click reads mCityName only
     * when tapped, so it passes null until setCityName has run.
     */
    private void initContentView() {
        View mContentView = getContentView();
        mLlRoot = mContentView.findViewById(R.id.llRoot);
        mAclViewGroup = (AutoChangeLineViewGroup) mContentView.findViewById(R.id.aclDiv);
        mAclLocalFun = (AutoChangeLineViewGroup) mContentView.findViewById(R.id.aclLocalFun);
        mTvLocalFun = (TextView) mContentView.findViewById(R.id.tvLocalFun);

        mFlDestination = mContentView.findViewById(R.id.rlDestination);
        mFlCategoryType = mContentView.findViewById(R.id.rlType);

        mTvSeeAll = (TextView) mContentView.findViewById(R.id.tvSeeAll);

        if (mOnClickListener != null) {
            mFlDestination.setOnClickListener(mOnClickListener);
            mFlCategoryType.setOnClickListener(mOnClickListener);
            mContentView.findViewById(R.id.rlFilter).setOnClickListener(mOnClickListener);
            mContentView.findViewById(R.id.rlSort).setOnClickListener(mOnClickListener);
        }

        mRlSearch = mContentView.findViewById(R.id.rlSearch);
        mTvSearch = (TextView) mContentView.findViewById(R.id.tvSearch);

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealListActivity.startActivityForSearch(getActivity(), mCityName);
            }
        });
    }

    public void hideSearchDiv() {
        ViewUtil.goneView(mRlSearch);
    }

    /**
     * Reflects the last invalidate call. It is false before any call, and after a call whose lists
     * were both missing or empty.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * mEntryBeans[0] feeds the top icon row and mEntryBeans[1] feeds the local-fun grid. Either
     * list may be absent or null, and is then skipped and counted as 0. When the first list is
     * non-empty, its first entry's city id replaces the cityId passed in.
     */
    public void invalidate(String cityName, String cityId, ArrayList<DealFilterList.IconListEntity>... mEntryBeans) {
        setCityId(cityId);

        int entryListSize = 0;
        if (mEntryBeans.length > 0 && mEntryBeans[0] != null) {
            entryListSize = mEntryBeans[0].size();
            if (entryListSize > 0) {
                setCityId(mEntryBeans[0].get(0).getCity_id());
            }
            // This runs after mCityId is set from the first entry, so the fallback inside
            // invalidateIconList only applies when that id is empty.
            invalidateIconList(mEntryBeans[0]);
        }

        int entryLocalFunListSize = 0;
        if (mEntryBeans.length > 1 && mEntryBeans[1] != null) {
            entryLocalFunListSize = mEntryBeans[1].size();
            invalidateSubIconList(mEntryBeans[1]);
        }

        // The city name is set after the grids are built. The local-fun title and later clicks use
        // this name, and the search box shows it as text.
        setCityName(cityName);
        mTvSearch.setText(cityName);
        mTvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The sizes include null entries, even though the builders skip them. Example: lists of 0
        // and 3 entries give 3, so the root is shown. No lists, or two empty lists, give 0 and
        // hide the root.
        isValid = entryListSize + entryLocalFunListSize > 0;
        if (isValid) {
            ViewUtil.showView(mLlRoot);
        } else {
            ViewUtil.goneView(mLlRoot);
        }
    }

    /**
     * Hides the same root that invalidate toggles, whatever isValid currently holds.
     */
    public void showSelectHeaderOnly() {
        ViewUtil.goneView(mLlRoot);
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
        // The string resource is a format pattern that takes the city name as its single argument.
        mTvLocalFun.setText(String.format(getActivity().getResources().getString(R.string.fmt_city_local_fun), cityName));
    }

    private void invalidateIconList(List<DealFilterList.IconListEntity> entryListEntities) {
        // Fits five icons per row: the screen width minus four dip2px(0f) gaps and two 20dp side
        // margins, divided by 5. Integer division drops any leftover pixels.
        int itemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(0f) * 4 - DensityUtil
                .dip2px(20) * 2) / 5;
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams
                (itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The row is cleared first, so repeated invalidate calls replace the icons rather than
        // append to them.
        mAclViewGroup.removeAllViews();
        for (final DealFilterList.IconListEntity entryListEntity : entryListEntities) {
            if (entryListEntity != null) {
                // mCityId is filled only while it is empty, so the first non-null entry that
                // supplies an id sets it.
                if (TextUtil.isEmpty(mCityId)) {
                    mCityId = entryListEntity.getCity_id();
                }
                mAclViewGroup.addView(createEntryItem(entryListEntity), viewGroupParams);
            }
        }
    }

    private View createEntryItem(final DealFilterList.IconListEntity entryListEntity) {
        View view = LayoutInflater.inflate(getActivity(), R.layout.item_main_deal_entry);
        FrescoImageView aivIcon = ((FrescoImageView) view.findViewById(R.id.aivIcon));
        aivIcon.setImageURI(entryListEntity.getIcon_pic());
        TextView tvIcon = (TextView) view.findViewById(R.id.tvIcon);
        tvIcon.setText(entryListEntity.getIcon());
        // A tap hands this entry to callbackEntryClick, which decides which screen to open.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackEntryClick(entryListEntity);
            }
        });
        return view;
    }

    private void invalidateSubIconList(List<DealFilterList.IconListEntity> entryListEntities) {
        // Three columns of 48dp-high cells. On a 1080px-wide screen, each cell is 1080 / 3 = 360px
        // wide.
        int itemWidth = (DeviceUtil.getScreenWidth()) / 3;
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams
                (itemWidth, DensityUtil.dip2px(48));

        // Cleared for the same reason as the top icon row: each invalidate rebuilds the grid from
        // scratch.
        mAclLocalFun.removeAllViews();
        for (final DealFilterList.IconListEntity entryListEntity : entryListEntities) {
            if (entryListEntity != null) {
                if (TextUtil.isEmpty(mCityId)) {
                    mCityId = entryListEntity.getCity_id();
                }
                mAclLocalFun.addView(createSubEntryItem(entryListEntity), viewGroupParams);
            }
        }
    }

    /**
     * Mirrors createEntryItem, but uses the local-fun item layout and its own view ids.
     */
    private View createSubEntryItem(final DealFilterList.IconListEntity entryListEntity) {
        View view = LayoutInflater.inflate(getActivity(), R.layout.item_deal_header_local_fun);
        FrescoImageView aivIcon = ((FrescoImageView) view.findViewById(R.id.fivIcon));
        aivIcon.setImageURI(entryListEntity.getIcon_pic());
        TextView tvText = (TextView) view.findViewById(R.id.tvText);
        tvText.setText(entryListEntity.getIcon());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    private void callbackEntryClick(DealFilterList.IconListEntity entryListEntity) {
        String linkUrl = entryListEntity.getLink_url();

        // The analytics event name depends only on whether the entry carries a city id: city-level
        // categories log one name and country-level ones another. The icon text goes along as the
        // event value.
        if (TextUtil.isNotEmpty(entryListEntity.getCity_id())) {
            UmengAgent.onEvent(getActivity(), "city_firstcategory", entryListEntity.getIcon());
        } else {
            UmengAgent.onEvent(getActivity(), "country_firstcategory", entryListEntity.getIcon());
        }
        // A non-empty link selects the screen by icon_type. "hotel" opens hotel booking with the
        // link and city id, "airsearch" opens the ticket screen and ignores the link, and any
        // other type opens the link as a subject page.
        if (TextUtil.isNotEmpty(linkUrl)) {
            if ("hotel".equals(entryListEntity.getIcon_type())) {
                BookingHotelActivity.startActivity(getActivity(), linkUrl, entryListEntity.getCity_id());
            } else if ("airsearch".equals(entryListEntity.getIcon_type())) {
                CtripTicketActivity.startActivity(getActivity());
            } else {
                SubjectDetailActivity.startActivity(getActivity(), linkUrl);
            }
        } else {
            // Without a link, opens the deal list for the entry's stg id in the current city name,
            // passing -1 and false.
            DealListActivity.startActivityByHome(getActivity(), entryListEntity.getStg_id(), mCityName, -1, false);
        }
    }

    public void hideDestDiv() {
        ViewUtil.goneView(mFlDestination);
    }

    public void hideCategoryDiv() {
        ViewUtil.goneView(mFlCategoryType);
    }
}
