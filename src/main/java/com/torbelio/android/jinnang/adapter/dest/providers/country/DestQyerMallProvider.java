/*
 * Binds the mall section, which has a ViewPager of product model pages, a row of tab TextViews
 * above it and an underline indicator. convert creates the pager adapter once per provider and
 * configures the views while the pager's tag is null. invalidate rebuilds the tabs and the pages
 * when the list reference changes. Tabs and pages stay in step in both directions: selecting a
 * page bolds the matching tab through changeSelectedTab, and clicking a tab moves the pager to its
 * page. onDestroy forwards to the adapter and is left for the owner to call.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.CityQyerMallPagerAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.bean.dest.country.DestQyerMallData;

import java.util.List;

public class DestQyerMallProvider extends BaseItemProvider<DestQyerMallData, BaseViewHolder> {

    private Activity mActivity;
    private ViewPager                 mViewPager;
    private CityQyerMallPagerAdapter mAdapter;

    private LinearLayout              mLlCityQyMall;
    private TextView                  mTvCityQyMallTitle;
    private LinearLayout              mLlTitleDiv;
    private UnderlinePageIndicator    mIndicator;

    public DestQyerMallProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return R.layout.view_dest_city_detail_model_new;
    }

    @Override
    public void convert(BaseViewHolder helper, DestQyerMallData data, int position) {
        if (data == null) {
            return;
        }
        mViewPager = helper.getView(R.id.vpContent);
        // Created once per provider; the adapter's height field is read below to size the pager.
        if (mAdapter == null) {
            mAdapter = new CityQyerMallPagerAdapter(mActivity);
            mViewPager.setAdapter(mAdapter);

        }
        // A null tag means first setup. Later the tag holds the list reference stored by
        // invalidate.
        if (mViewPager.getTag() == null) {
            mLlCityQyMall = helper.getView(R.id.llCityQyMall);
            mTvCityQyMallTitle = helper.getView(R.id.tvQyMallTitle);
            mLlTitleDiv = helper.getView(R.id.llTitleDiv);
            mIndicator = helper.getView(R.id.indicatorUnderLine1);

            // The pager is sized to the full screen width, with its height taken from the adapter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), mAdapter.height);
            mViewPager.setLayoutParams(params);
            mIndicator.setSelectedColor(mIndicator.getResources().getColor(R.color.qa_text_green));
            // The indicator starts on page 0. Its page change listener is how pager selection
            // reaches the tabs.
            mIndicator.setViewPager(mViewPager, 0);

            // Only onPageSelected does anything: it bolds and selects the tab at the new index.
            mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    changeSelectedTab(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // convert skips invalidate for a null or empty model list, so the section keeps whatever
        // state it had.
        if (CollectionUtil.isNotEmpty(data.getModel_list())) {
            invalidate(data.getModel_list());
        }
    }


    /**
     * The title is always "穷游商城". Tabs are rebuilt before the tag and the adapter data change, and
     * all of this happens only when the list is a different object from the tag.
     */
    public void invalidate(List<ModelProductList> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLlCityQyMall);
            mTvCityQyMallTitle.setText("穷游商城");
            if (data != mViewPager.getTag()) {
                invalidateSubTitle(data);
                mViewPager.setTag(data);
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ViewUtil.goneView(mLlCityQyMall);
        }
    }

    /**
     * Each of the size tabs has weight 1 and MATCH_PARENT size, so the tabs share the row equally.
     * The color state list lets setSelected change the text color.
     */
    private void initTag(int size) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(mActivity);
            textView.setTextSize(15.f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_text_black_green54));
            textView.setLayoutParams(lp);
            mLlTitleDiv.addView(textView);
        }
    }

    /**
     * Removes the old tabs, adds one per model and selects the first. For three models this gives
     * three tabs, with tab 0 bold and selected. Callers pass a non-empty list; when it holds
     * exactly one model, the tab row and the underline are hidden.
     */
    private void invalidateSubTitle(List<ModelProductList> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            mLlTitleDiv.removeAllViews();
            initTag(list.size());
            changeSelectedTab(0);
        }

        if (list.size() == 1) {
            ViewUtil.goneView(mLlTitleDiv);
            ViewUtil.goneView(mIndicator);
        }
        int i = 0;
        for (ModelProductList data : list) {
            // Child i exists because initTag added one view per list element.
            TextView textView = (TextView) mLlTitleDiv.getChildAt(i);
            textView.setText(data.getModel_name());
            textView.setVisibility(View.VISIBLE);
            setOnClickListener(textView, i);
            i++;
        }
    }


    /**
     * Each tab captures its own final index. A click scrolls the pager to that page, and the
     * resulting onPageSelected updates the tab state.
     */
    private void setOnClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position, true);
            }
        });
    }

    /**
     * Clears bold and selection on every tab, then sets both on the tab at position. Position must
     * be a valid child index; otherwise getChildAt returns null and the next call throws.
     */
    private void changeSelectedTab(int position) {
        for (int i = 0; i < mLlTitleDiv.getChildCount(); i++) {
            TextView textView = (TextView) mLlTitleDiv.getChildAt(i);
            textView.getPaint().setFakeBoldText(false);
            textView.setSelected(false);
        }
        TextView textView = (TextView) mLlTitleDiv.getChildAt(position);
        textView.getPaint().setFakeBoldText(true);
        textView.setSelected(true);
    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

}
