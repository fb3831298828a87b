/*
 * Runs a two-pane filter screen for a city POI map. The left list shows the categories from the
 * PoiCategoryNew passed in the intent, plus an appended hotel entry with id "0". The right pane
 * shows either tag chips for the chosen category or hotel filters (grade and star chips and a
 * price slider). initData reads the extras and builds the adapter before initContentView wires the
 * views and draws the first pane. Clicks and the slider update shared fields such as
 * mLeftPosition, mTagId and the hotel strings. Finishing returns them in a result intent and saves
 * the choice in common prefs, which are read back as the "last filter" row on the next open.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiCategoryNew;
import com.torbelio.android.jinnang.view.WrapLayout;
import com.torbelio.android.jinnang.view.hotel.SeekBarPressure;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.List;

public class CityPoiMapFilterActivity extends QyerActivity implements View.OnClickListener {
    /**
     * Category tree whose getList feeds the left list and whose getHotel_filter feeds the hotel
     * pane; both initAdapter and invalidateHotelData dereference it without a null check.
     */
    private PoiCategoryNew mPoiCategory;
    /**
     * mTagId preselects a chip in the tag layout; mCateId only picks the initial left row and is
     * echoed back by reset.
     */
    private String         mTagId;
    private String         mCateId;

    private TextView    mTvTitle;
    private TextView    mTvLastPoiFilter;
    private CategoryAdapter mAdapter;
    private WrapLayout  mTagLayout;
    private View        mPoiCateDiv;
    private View        mHotelCateDiv;
    private View        mLlLastPoiCateFilter;
    private View        mLlLastHotelCateFilter;
    private TextView    mTvLastHoterFilter;
    private WrapLayout  mCommentLayout;//服务评分
    private WrapLayout  mStarLayout;
    private SeekBarPressure mSbpPrice; //均价的seekbar
    /**
     * Index into the adapter of the highlighted category; it stays 0 when findCheckId finds no
     * match, so the first category is shown.
     */
    private int         mLeftPosition   = 0;
    /**
     * Price bounds always hold one of getPrice's strings ("0" to "2000") or ""; an empty high
     * bound means no upper limit.
     */
    private String      mPriceRangsLow  = "";
    private String      mPriceRangsHigh = "";
    /**
     * Star ids and grade ranges are passed to setSelectedWithTagid to preselect chips in the hotel
     * pane.
     */
    private String      mStarIds        = "";
    private String      mGradeRangs     = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dest_map_filter);

    }

    @Override
    protected void initData() {
        mPoiCategory = (PoiCategoryNew) getIntent().getSerializableExtra("data");
        // Every string extra goes through TextUtil.filterNull before use; findCheckId later calls
        // equals on mCateId.
        mTagId = TextUtil.filterNull(getIntent().getStringExtra("tag"));
        mCateId = TextUtil.filterNull(getIntent().getStringExtra("cate"));
        mPriceRangsLow = TextUtil.filterNull(getIntent().getStringExtra("priceLow")); //均价最低
        mPriceRangsHigh = TextUtil.filterNull(getIntent().getStringExtra("priceHigh"));//均价最高
        mStarIds = TextUtil.filterNull(getIntent().getStringExtra("star")); //星级
        mGradeRangs = TextUtil.filterNull(getIntent().getStringExtra("grade"));//点评评分
        // This must run before initContentView, which attaches mAdapter to the ListView, and
        // changeTagData reads items from it.
        initAdapter();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(R.drawable.ic_close_black_svg_18, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the selection and returns RESULT_CANCELED with no data.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        addTitleMiddleTextView("筛选");
    }

    /*
     *初始化左边点击联动
     */
    @Override
    protected void initContentView() {
        // Views must be looked up first so changeTagData can fill them; initHotelDiv also draws
        // the hotel pane here while it is still hidden.
        initRightDiv();
        ListView rvLeftCate = ((ListView) findViewById(R.id.lv));
        findViewById(R.id.tvReset).setOnClickListener(this);
        findViewById(R.id.tvFinish).setOnClickListener(this);
        rvLeftCate.setAdapter(mAdapter);
        // Draws the right pane for the initial mLeftPosition.
        changeTagData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Reset keeps the incoming mCateId rather than the highlighted category, clears tag, grade
        // and price, and sets star to "2,3,4,5"; both branches end with RESULT_OK.
        if (v.getId() == R.id.tvReset) {//重置
            onUmengEvent("CityMap_fliter_reset");
            intent = new Intent();
            intent.putExtra("cate", mCateId);
            intent.putExtra("tagid", "");
            intent.putExtra("tagName", "");
            intent.putExtra("grade", "");
            intent.putExtra("price", "");
            intent.putExtra("star", "2,3,4,5");
        } else {
            // tvFinish is the only other view registered with this listener.
            intent = getFinishIntent();

        }
        setResult(RESULT_OK, intent);
        finish();
    }

    //初始化选中项的子菜单
    private void initRightDiv() {
        mPoiCateDiv = findViewById(R.id.svPoiCateDiv);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvLastPoiFilter = (TextView) findViewById(R.id.tvLastPoiCateFilter);
        mTagLayout = (WrapLayout) findViewById(R.id.wlTag);

        mLlLastPoiCateFilter = findViewById(R.id.llLastPoiCateFilter);
        mLlLastPoiCateFilter.setOnClickListener(new OnClickListener() { //我的上一次筛选
            @Override
            public void onClick(View v) {
                // Selects the chip whose name matches the saved tag name; the screen stays open.
                mTagLayout.setSelectedWithTagName(mTvLastPoiFilter.getText().toString());
            }
        });
        initHotelDiv();
    }

    private void initHotelDiv() {//初始化选中"酒店"
        mHotelCateDiv = findViewById(R.id.svHotelCateDiv);
        mLlLastHotelCateFilter = findViewById(R.id.llLastHotelCateFilter);
        mTvLastHoterFilter = (TextView) findViewById(R.id.tvLastHotelCateFilter);
        mCommentLayout = (WrapLayout) findViewById(R.id.wlCommentTag); //服务评分
        mStarLayout = (WrapLayout) findViewById(R.id.wlStarTag); //星级
        mSbpPrice = (SeekBarPressure) findViewById(R.id.sbDistance);//均价
        // The hotel "last filter" row appears only when getHotelIntent has saved a summary before.
        String lastMapFilterByHoter = QaApplication.getCommonPrefs().getLastMapFilterByHoter();
        if (TextUtil.isEmpty(lastMapFilterByHoter)) {
            goneView(mLlLastHotelCateFilter);
        } else {
            showView(mLlLastHotelCateFilter);
            mTvLastHoterFilter.setText(lastMapFilterByHoter);
        }
        mLlLastHotelCateFilter.setOnClickListener(new OnClickListener() {//我的上次筛选酒店
            @Override
            public void onClick(View v) {
                // Restores all four hotel fields from prefs, replacing the intent values, then
                // redraws the chips and slider.
                mGradeRangs = QaApplication.getCommonPrefs().getLastMapFilterByHoterGrade();
                mStarIds = QaApplication.getCommonPrefs().getLastMapFilterByHoterStar();
                mPriceRangsHigh = QaApplication.getCommonPrefs().getLastMapFilterByHoterPriceHigh();
                mPriceRangsLow = QaApplication.getCommonPrefs().getLastMapFilterByHoterPriceLow();
                invalidateHotelData();
            }
        });
        invalidateHotelData();
    }

    //初始化左边分类列表
    private void initAdapter() {
        mAdapter = new CategoryAdapter();
        // The synthetic hotel entry goes after the server categories; changeTagData and
        // getFinishIntent detect hotel mode by its id "0".
        mAdapter.setData(mPoiCategory.getList());
        PoiCategoryNew.ListEntity hotel = new PoiCategoryNew.ListEntity();
        hotel.setCategory("酒店");
        hotel.setId("0");
        mAdapter.add(hotel);
        // Maps the incoming category id to a left row before the first draw.
        findCheckId(mCateId);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View childCallView) {
                //左边点击联动
                if (mLeftPosition == position) return;
                mLeftPosition = position;
                mTagId = mAdapter.getItem(position).getId();
                changeTagData();
            }
        });
    }

    //我的上次筛选
    private void invalidateRightData(String lastPoiCateFilter, PoiCategoryNew.ListEntity categoryEntity) {
        // The "last filter" row is hidden when nothing was saved for this category.
        if (TextUtil.isEmpty(lastPoiCateFilter)) {
            goneView(mLlLastPoiCateFilter);
        } else {
            showView(mLlLastPoiCateFilter);
            mTvLastPoiFilter.setText(lastPoiCateFilter);
        }
        // Replaces the chips with this category's children, preselects mTagId, sets the title and
        // swaps the hotel pane out.
        mTagLayout.setLables(categoryEntity.getChildren());
        mTagLayout.setSelectedWithTagid(mTagId);
        mTvTitle.setText(categoryEntity.getCategory());
        goneView(mHotelCateDiv);
        showView(mPoiCateDiv);
    }

    private void invalidateHotelData() {
        // Only options with sub_key "star_ids" or "grade_rangs" are bound; other children are
        // ignored.
        List<PoiCategoryNew.HotelFilterEntity.ChildrenEntity> children = mPoiCategory.getHotel_filter().getChildren();//有两组数据放在这里
        for (PoiCategoryNew.HotelFilterEntity.ChildrenEntity entity : children) {
            if ("star_ids".equals(entity.getSub_key())) { //酒店相关
                mStarLayout.setLables(entity.getOptions());
                mStarLayout.setSelectedWithTagid(mStarIds);
            } else if ("grade_rangs".equals(entity.getSub_key())) { //评论分数
                mCommentLayout.setLables(entity.getOptions());
                mCommentLayout.setSelectedWithTagid(mGradeRangs);
            }
        }

        // The slider has seven stops, 0 to 6, which getPrice and getProgress map as 0→"0",
        // 1→"300", 2→"500", 3→"800", 4→"1000", 5→"2000", 6→"" (no cap).
        mSbpPrice.setCount(7);
        mSbpPrice.setLineColorRes(R.color.qa_bg_map_main_view);//背景
        mSbpPrice.setScrollBarProgress(R.drawable.shape_seekbar_bg_map_hotel_process);//前景进度条
        mSbpPrice.setThumb(R.drawable.ic_map_hotel_thumb);//拖动圆点
        // With no stored bounds, the slider spans the full range. For example, low "300" and high
        // "" give stops 1 and 6.
        if (TextUtil.isEmpty(mPriceRangsHigh) && TextUtil.isEmpty(mPriceRangsLow)) {
            mSbpPrice.setProgressLowInt(0);
            mSbpPrice.setProgressHighInt(6);
        } else {
            mSbpPrice.setProgressLowInt(getProgress(mPriceRangsLow));
            mSbpPrice.setProgressHighInt(getProgress(mPriceRangsHigh));
        }
        mSbpPrice.invalidate();
        // The listener only updates the price strings; nothing is returned until finish.
        mSbpPrice.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure bar, double minValue, double maxValue, int progressLowInt, int progressHighInt, double progressLowDouble, double progressHighDouble) {
                mPriceRangsLow = getPrice(progressLowInt);
                mPriceRangsHigh = getPrice(progressHighInt);
            }
        });
    }

    //切换数据
    private void changeTagData() {
        // The pane is chosen by category id; an id outside these five cases leaves the pane as it
        // was.
        PoiCategoryNew.ListEntity categoryEntity = mAdapter.getItem(mLeftPosition);
        switch (categoryEntity.getId()) {
            case "152,153,154,155,156": //活动，演出
                invalidateRightData(QaApplication.getCommonPrefs().getLastMapFilterByAct(), categoryEntity);
                break;
            case "151": //景点
                invalidateRightData(QaApplication.getCommonPrefs().getLastMapFilterByView(), categoryEntity);
                break;
            case "147": //购物
                invalidateRightData(QaApplication.getCommonPrefs().getLastMapFilterByShop(), categoryEntity);
                break;
            case "78": //美食
                invalidateRightData(QaApplication.getCommonPrefs().getLastMapFilterByFood(), categoryEntity);
                break;
            case "0": //酒店
                goneView(mPoiCateDiv);
                showView(mHotelCateDiv);
                break;
        }
        // Redraws the rows so invalidateConvertView moves the highlight to mLeftPosition.
        mAdapter.notifyDataSetChanged();
    }

    /*
     *查找键是否为当前id
     */
    private void findCheckId(String id) {
        // The first match wins, and a missing id leaves mLeftPosition unchanged; id must be
        // non-null because equals is called on it.
        for (int i = 0; i < mPoiCategory.getList().size(); i++) {
            if (id.equals(mPoiCategory.getList().get(i).getId())) {
                mLeftPosition = i;
                break;
            }
        }
    }

    /**
     * Inverse of getPrice. "" maps to the top stop 6, and any unrecognised string falls through to
     * 0.
     */
    private int getProgress(String price) {
        if ("".equals(price)) {
            return 6;
        } else if ("2000".equals(price)) {
            return 5;
        } else if ("1000".equals(price)) {
            return 4;
        } else if ("800".equals(price)) {
            return 3;
        } else if ("500".equals(price)) {
            return 2;
        } else if ("300".equals(price)) {
            return 1;
        } else if ("0".equals(price)) {
            return 0;
        }
        return 0;
    }


    private Intent getFinishIntent() {
        Intent intent = new Intent();
        PoiCategoryNew.ListEntity categoryEntity = mAdapter.getItem(mLeftPosition);
        // "cate" always carries the highlighted category id, including "0" for hotels.
        intent.putExtra("cate", categoryEntity.getId());
        if ("0".equals(categoryEntity.getId())) {
            getHotelIntent(intent);
        } else if (mTagLayout.getSelectedLables() == null || categoryEntity.getId().equals(mTagLayout.getSelectedLables().getId())) {
            intent.putExtra("tagid", "");
            intent.putExtra("tagName", "");
        } else {
            String tagName = mTagLayout.getSelectedLables().getName();
            intent.putExtra("tagid", mTagLayout.getSelectedLables().getId());
            intent.putExtra("tagName", tagName);
            // The tag name is saved under this category's pref, which changeTagData shows as the
            // "last filter" on the next open.
            switch (categoryEntity.getId()) {
                case "152,153,154,155,156": //活动，演出
                    QaApplication.getCommonPrefs().saveLastMapFilterByAct(tagName);
                    break;
                case "151": //景点
                    QaApplication.getCommonPrefs().saveLastMapFilterByView(tagName);
                    break;
                case "147": //购物
                    QaApplication.getCommonPrefs().saveLastMapFilterByShop(tagName);
                    break;
                case "78": //美食
                    QaApplication.getCommonPrefs().saveLastMapFilterByFood(tagName);
                    break;

            }
        }
        return intent;
    }

    /**
     * Grade and star extras are added only when a chip is selected, but their prefs are always
     * written, as "" when nothing is selected. Price extras are always sent.
     */
    private void getHotelIntent(Intent intent) {
        String commentTagName = "";
        String starTagName = "";
        String priceTagName = "";
        if (mCommentLayout.getSelectedLables() != null) {
            intent.putExtra("grade", mCommentLayout.getSelectedLables().getValue());
            commentTagName = mCommentLayout.getSelectedLables().getName();
            QaApplication.getCommonPrefs().saveLastMapFilterByHotelGrade(mCommentLayout.getSelectedLables().getValue());
        } else {
            QaApplication.getCommonPrefs().saveLastMapFilterByHotelGrade("");
        }

        if (mStarLayout.getSelectedLables() != null) {
            intent.putExtra("star", mStarLayout.getSelectedLables().getValue());
            starTagName = mStarLayout.getSelectedLables().getName();
            QaApplication.getCommonPrefs().saveLastMapFilterByHotelStar(mStarLayout.getSelectedLables().getValue());
        } else {
            QaApplication.getCommonPrefs().saveLastMapFilterByHotelStar("");
        }

        // Builds the price label. For example, low "500" and high "" give "500以上"; low "0" and
        // high "" give ""; low "300" and high "800" give "300-800".
        if (TextUtil.isEmpty(mPriceRangsHigh)) {
            if (!"0".equals(mPriceRangsLow) && !TextUtil.isEmpty(mPriceRangsLow)) {
                priceTagName = mPriceRangsLow + "以上";
            }
        } else {
            priceTagName = mPriceRangsLow + "-" + mPriceRangsHigh;
        }
        QaApplication.getCommonPrefs().saveLastMapFilterByHotelPriceLow(mPriceRangsLow);
        QaApplication.getCommonPrefs().saveLastMapFilterByHotelPriceHigh(mPriceRangsHigh);
        // Joins the three parts with spaces even when parts are empty, e.g. "  500以上". The result
        // is shown in the hotel "last filter" row next time.
        String tagName = commentTagName + " " + starTagName + " " + priceTagName;
        QaApplication.getCommonPrefs().saveLastMapFilterByHotel(tagName);
        intent.putExtra("pricelow", mPriceRangsLow);//均价低
        intent.putExtra("pricehigh", mPriceRangsHigh);//均价高
        intent.putExtra("tagName", tagName);
    }

    /**
     * 左边的选择联动列表
     */
    class CategoryAdapter extends ExAdapter<PoiCategoryNew.ListEntity> {

        @Override
        protected ExViewHolder getViewHolder(int type) {
            return new DataHolder();
        }


        /**
         * Binds one category row; a click forwards the row position to the listener set in
         * initAdapter.
         */
        private class DataHolder extends ExViewHolderBase {
            private RelativeLayout mRlRootDiv;
            private TextView       textView;

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                textView = (TextView) convertView.findViewById(R.id.textview1);

                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callbackOnItemViewClickListener(mPosition, view);
                    }
                });
            }

            @Override
            public void invalidateConvertView() {
                PoiCategoryNew.ListEntity listEntity = getItem(mPosition);
                textView.setText(listEntity.getCategory());
                // The highlighted row gets a white background and green text; the other rows get
                // gray.
                if (mPosition == mLeftPosition) {
                    mRlRootDiv.setBackgroundResource(android.R.color.white);
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
                } else {
                    mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                }

            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_simple_text;
            }
        }

    }

    /**
     * Launches for a result with request code rid. These extra keys match what initData reads,
     * while the result uses "tagid", "pricelow" and "pricehigh".
     */
    public static void startActivity(Activity activity, PoiCategoryNew poiCategoryNew, String cateid, String tagid, String priceHigh, String pricelow, String star, String grade, int rid) {
        Intent intent = new Intent(activity, CityPoiMapFilterActivity.class);
        intent.putExtra("data", poiCategoryNew);
        intent.putExtra("cate", cateid);
        intent.putExtra("tag", tagid);
        intent.putExtra("priceHigh", priceHigh);
        intent.putExtra("priceLow", pricelow);
        intent.putExtra("star", star);
        intent.putExtra("grade", grade);
        activity.startActivityForResult(intent, rid);

    }

    /**
     * Stop 6, or any value above 5, returns "", meaning no bound; for the high end this produces
     * the open-ended label in getHotelIntent.
     */
    private String getPrice(int progress) {
        switch (progress) {
            case 0:
                return "0";
            case 1:
                return "300";
            case 2:
                return "500";
            case 3:
                return "800";
            case 4:
                return "1000";
            case 5:
                return "2000";
        }
        return "";
    }
}
