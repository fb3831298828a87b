/*
 * Shows the European countries of an `EuropeCountrySet` in a four-column grid and lets the user
 * pick the required number of countries, but only in combinations the set allows; once enough are
 * picked, it opens the deal detail page. The set comes from the saved-state bundle, or else from
 * `IntentHelper` under the intent's "uuid" key. `initContentView` fills the grid only when `mData`
 * is already set. Selection state is kept twice: in each `EuropeCountry`'s selected and clickable
 * flags, which the adapter displays, and in `mSelectedCountryList`, which keeps the order of
 * selection for the bottom text and for the countries sent on.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.IntentHelper;
import com.torbelio.android.order.adapter.EuropeRailCountryAdapter;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.android.order.bean.EuropeCountrySet;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 欧洲国家选择页
 */
public class EuropeRailCountrySelectActivity extends BaseHttpUiActivity implements OnItemClickListener<EuropeCountry> {

    /**
     * Container for the grid, which is built in code rather than declared in the layout.
     */
    @BindView(R2.id.flContent)
    FrameLayout            mFlContent;
    @BindView(R2.id.tvNotice)
    TextView               mTvNotice;
    @BindView(R2.id.tvSelectedCountries)
    TextView               mTvSelectedCountries;
    /**
     * Holds the country list, the allowed comma-separated combinations and the required count. It
     * is saved under "euro_data" because the `IntentHelper` entry is released after the first read
     * and cannot be fetched again on recreation.
     */
    private EuropeCountrySet      mData;
    private GridView              mGridView;
    private EuropeRailCountryAdapter mAdapter;
    /**
     * Stays null until something is selected; the order of selection decides the order of names in
     * the bottom text and of the countries passed to the detail page.
     */
    private List<EuropeCountry>      mSelectedCountryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            mData = (EuropeCountrySet) savedInstanceState.getSerializable("euro_data");
        }
        setContentView(R.layout.qyorder_act_europe_country);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (mData == null) {
            // Reads the set once, then releases it, so only the first creation can load it this
            // way; later recreations depend on the bundle restored in `onCreate`.
            mData = (EuropeCountrySet) IntentHelper.getInstance().get(getIntent().getStringExtra("uuid"));
            IntentHelper.getInstance().release(getIntent().getStringExtra("uuid"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same objects that carry the selected flags, so `initContentView` can rebuild
        // the selection from them.
        outState.putSerializable("euro_data", mData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleMiddleView("选择国家");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        // Makes the notice text take focus, so it holds the initial focus instead of another view.
        mTvNotice.setFocusable(true);
        mTvNotice.setFocusableInTouchMode(true);
        mTvNotice.requestFocus();
        mTvSelectedCountries.setText("");
        mGridView = getItemGridView();
        mFlContent.addView(mGridView);
        mAdapter = new EuropeRailCountryAdapter();
        mAdapter.setOnItemClickListener(this);
        mGridView.setAdapter(mAdapter);
        if (mData != null) {
            mAdapter.setData(mData.getCountry_list());
            mAdapter.notifyDataSetChanged();
            // Sets an explicit height for the grid from the item count, because the grid is given
            // `WRAP_CONTENT` inside the frame.
            setGridViewHeight(mData.getCountry_list());
            // Rebuilds the selection from the restored flags after recreation.
            for (int i = 0; i < CollectionUtil.size(mData.getCountry_list()); i++) {
                EuropeCountry country = mData.getCountry_list().get(i);
                if (country != null && country.isSelected()) {
                    if (mSelectedCountryList == null) {
                        mSelectedCountryList = new ArrayList<>();
                    }
                    mSelectedCountryList.add(country);
                }
            }
            // Shows the bottom text only if at least one restored country was flagged as selected.
            if (mSelectedCountryList != null) {
                setBottomText();
            }
        }
    }

    private void setGridViewHeight(List<EuropeCountry> dataList) {
        // Subtracts two 16dp margins and three 10dp column gaps from the screen width and divides
        // by four. For example, at 1080px width and density 3: (1080 - 96 - 90) / 4 = 223px.
        int itemWidth = (DeviceUtil.getScreenWidth(getApplicationContext())
                - DensityUtil.dip2px(getApplicationContext(), 16) * 2
                - DensityUtil.dip2px(getApplicationContext(), 10) * 3) / 4;
        // Rounds up to whole rows: 9 countries give (9 + 3) / 4 = 3 rows.
        int rowCount = (CollectionUtil.size(dataList) + 3) / 4;
        // Assumes each cell is itemWidth / 2.2 tall and adds the spacing between rows: 223 / 2.2 ×
        // 3 + 2 × 30 ≈ 364px.
        int gridViewHeight = (int) (itemWidth / 2.2 * rowCount + (rowCount - 1) * mGridView.getVerticalSpacing());
        // Changes the params object set in `getItemGridView`; the new height applies at the next
        // layout pass.
        mGridView.getLayoutParams().height = gridViewHeight;
    }

    private GridView getItemGridView() {
        GridView gridView = new GridView(this);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(getApplicationContext(), 10));
        gridView.setVerticalSpacing(DensityUtil.dip2px(getApplicationContext(), 10));
        gridView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent selector keeps taps from drawing the default highlight over the cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(layoutParams);
        return gridView;
    }

    /**
     * 启动欧铁选择国家页面
     *
     * @param activity
     */
    public static void startActivity(Activity activity, String dealId, String uuid) {
        // "dealId" is only forwarded to the detail page; "uuid" is the `IntentHelper` key that
        // `initData` reads.
        Intent intent = new Intent(activity, EuropeRailCountrySelectActivity.class);
        intent.putExtra("dealId", dealId);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    public void doOnRetry() {

    }

    /**
     * 更新当前界面信息
     *
     * @param selectedCountry
     */
    private void updateClickableCountries(EuropeCountry selectedCountry) {
        // 初始化
        if (mSelectedCountryList == null) {
            // Toggles the tapped country and then recomputes every country's clickable flag from
            // the current selection. While fewer than the required count are selected, a country
            // stays clickable if it is selected or appears in any combination that contains every
            // selected code. Example: required count 3, combinations "FR,DE,CH" and "FR,IT,AT".
            // After FR, the clickable set is FR, DE, CH, IT, AT. After DE, it is FR, DE, CH. After
            // CH, the count is reached and `combineCountryList` stays null, so only the three
            // selected remain clickable.
            mSelectedCountryList = new ArrayList<>();
        }
        // 切换选中状态
        selectedCountry.setSelected(!selectedCountry.isSelected());
        // 添加或移除选中项
        if (selectedCountry.isSelected()) {
            mSelectedCountryList.add(selectedCountry);
        } else {
            mSelectedCountryList.remove(selectedCountry);
        }
        // 更新其他可选项
        if (CollectionUtil.isNotEmpty(mSelectedCountryList)) {
            // 存储包含全部已选国家的组合中的国家代码
            List<String> combineCountryList = null;
            // `country_count` is a string parsed as an integer each time it is compared.
            if (CollectionUtil.size(mSelectedCountryList) < Integer.valueOf(mData.getCountry_count())) {
                //单个国家是否可以选择判断
                List<String> mSelectCountryCodeList = new ArrayList<>();
                for (EuropeCountry country : mSelectedCountryList) {
                    mSelectCountryCodeList.add(country.getCode());
                }
                for (int i = 0; i < CollectionUtil.size(mData.getCountry_combine()); i++) {
                    // Splits on commas only, so codes must match exactly, with no spaces.
                    List<String> countrys = Arrays.asList(mData.getCountry_combine().get(i).split(","));
                    if (CollectionUtil.isNotEmpty(countrys) && countrys.containsAll(mSelectCountryCodeList)) {
                        if (combineCountryList == null) {
                            combineCountryList = new ArrayList<>();
                        }
                        // Codes can be added more than once across combinations; the list is only
                        // used for `contains` checks.
                        combineCountryList.addAll(countrys);
                    }
                }
            }
            for (int i = 0; i < CollectionUtil.size(mData.getCountry_list()); i++) {
                EuropeCountry country = mData.getCountry_list().get(i);
                country.setClickable(mSelectedCountryList.contains(country)
                        || (combineCountryList != null && combineCountryList.contains(country.getCode())));
            }
        } else {
            // 全部设置为可点选状态
            for (int i = 0; i < CollectionUtil.size(mData.getCountry_list()); i++) {
                EuropeCountry country = mData.getCountry_list().get(i);
                // Emptying the selection also clears every selected flag and unlocks all
                // countries.
                country.setSelected(false);
                country.setClickable(true);
            }
        }
        // Refreshes the grid so the adapter redraws from the changed flags.
        mAdapter.notifyDataSetChanged();
        setBottomText();
    }

    @Override
    public void onItemClick(int position, View v, EuropeCountry europeCountry) {
        updateClickableCountries(europeCountry);
    }

    /**
     * [设置底部提示信息，列表被选项]
     */
    private void setBottomText() {
        // Joins the Chinese names in selection order with "+", for example "A+B+C"; with no
        // selection, the view is cleared and hidden.
        if (CollectionUtil.isEmpty(mSelectedCountryList)) {
            mTvSelectedCountries.setText("");
            ViewUtil.goneView(mTvSelectedCountries);
        } else {
            StringBuilder builder = new StringBuilder();
            int count = CollectionUtil.size(mSelectedCountryList);
            for (int i = 0; i < count; i++) {
                builder.append(mSelectedCountryList.get(i).getName_cn());
                if (i != count - 1) {
                    builder.append("+");
                }
            }

            mTvSelectedCountries.setText(builder.toString());
            ViewUtil.showView(mTvSelectedCountries);
        }
    }

    /**
     * 点击 去详细页
     */
    @OnClick(R2.id.tvGoToDetail)
    void gotoDetail() {
        // Opens the detail page only when the selected count equals the required count. Otherwise
        // it shows a toast, for example "select 2 more" when 1 of 3 is chosen.
        if (CollectionUtil.size(mSelectedCountryList) != Integer.valueOf(mData.getCountry_count())) {
            if (CollectionUtil.isEmpty(mSelectedCountryList)) {
                showToast("请选择" + mData.getCountry_count() + "个相邻的国家");
            } else if (CollectionUtil.size(mSelectedCountryList) < Integer.valueOf(mData.getCountry_count())) {

                showToast("请再选择" + (Integer.valueOf(mData.getCountry_count()) - CollectionUtil
                        .size(mSelectedCountryList)) + "个国家");
            }
        } else {
            //重新给传递参数值
            ArrayList<EuropeCountry> sendcountrys = new ArrayList<>(CollectionUtil.size(mSelectedCountryList));
            for (EuropeCountry country : mSelectedCountryList) {
                if (country != null) {
                    EuropeCountry sendC = new EuropeCountry();
                    sendC.setId(country.getId());
                    sendC.setCode(country.getCode());
                    sendC.setName_cn(country.getName_cn());
                    sendC.setName(country.getName());
                    sendcountrys.add(sendC);
                }

            }
            OrderDealDetailActivity.startActivity(this, getIntent().getStringExtra("dealId"), sendcountrys);

        }

    }
}
