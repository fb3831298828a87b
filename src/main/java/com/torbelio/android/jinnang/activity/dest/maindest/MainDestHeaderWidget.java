/*
 * Drives the header of the destination page: a city card, a location text and a horizontal strip
 * of at most seven recommended cities. The card shows either the home city that HomeCityManager
 * reports to mHomeCityCallback or, for a mainland China result, a failure or an empty result, the
 * first entry of the recent-visit list read by invalidateView. Whenever a card city is chosen,
 * cardCityID is set and deleteRepetition rebuilds the strip from listLike, removing cities already
 * shown and prepending recent visits. invalidateRandomRecommend supplies listLike, and
 * reloadLocationAndHomeCityInfo, called from the location text or from outside, restarts the
 * home-city lookup.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.app.Activity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.main.dest.MainDestActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend;
import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend.RandomRecommendCity;
import com.torbelio.android.jinnang.manager.main.HomeCityManager;
import com.torbelio.android.jinnang.utils.LatestVisitDesCityUtil;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainDestHeaderWidget extends ExLayoutWidget implements View.OnClickListener {

    private RecyclerView mRvSubItem;
    private RvSubItemAdpater mAdapter;

    private FrescoImageView mFiv;
    private TextView mTvCnName;
    private TextView mTvEnName;
    private FrescoImageView mFivUnionPay;
    private TextView mTvLocation;
    /**
     * ID of the city on the card, set by invalidateView or invalidateCityCard; the card click
     * opens this city and deleteRepetition drops it from the strip. While it is null,
     * invalidateRandomRecommend shows the recommendations without deduplication.
     */
    private String cardCityID;
    private CardView mCardView;

    private LinearLayout mLlCityDestinationDiv;
    private TextView mTvDestinationTitle;

    /**
     * Recent-visit list read in invalidateView; deleteRepetition compares strip cities against its
     * entries 0 to 2.
     */
    private List<Dest> mLatestVistList;
    /**
     * Last non-empty recommendation list; deleteRepetition works on a clone, so this list keeps
     * its full contents and the strip can be rebuilt each time the card city changes.
     */
    private ArrayList<MainDestRandomRecommend.RandomRecommendCity> listLike;
    /**
     * Set to true only by reloadLocationAndHomeCityInfo while a user-started lookup is pending;
     * the location callbacks reset it, and only in that case does a location failure fall back to
     * the recent-visit card.
     */
    private boolean mIsInitiative = false;// 是否用户手动触发
    private HomeCityManager.HomeCityCallback mHomeCityCallback = new HomeCityManager.HomeCityCallback() {
        @Override
        public void onPre() {

        }

        @Override
        public void onSuccess(RandomRecommendCity data) {
            // A home city with an id is shown on the card with the location text visible, unless
            // it lies in mainland China, in which case the recent-visit card is shown and the
            // location text hidden; a null or id-less result falls back the same way.
            if (data != null && TextUtil.isNotEmpty(data.getId())) {
                if (data.isChina_mainland()) {
                    invalidateView();
                    ViewUtil.goneView(mTvLocation);
                } else {
                    invalidateCityCard(data);
                    ViewUtil.showView(mTvLocation);
                }
            } else {
                invalidateView();
                ViewUtil.goneView(mTvLocation);
            }
        }

        @Override
        public void onFailed(int errorCode) {
            // A failed lookup falls back to the recent-visit card but leaves the location text's
            // visibility as it was.
            invalidateView();
        }

        @Override
        public void onLocationSuccess() {
            if (mIsInitiative) {
                mIsInitiative = false;
            }
        }

        @Override
        public void onLocationFailed(int errorCode) {
            if (mIsInitiative) {
                mIsInitiative = false;
                invalidateView();
            }
        }
    };

    public MainDestHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_main_dest_header, null);
        initContentView(contentView);
        return contentView;
    }

    private void initContentView(View contentView) {
        mCardView = (CardView) contentView.findViewById(R.id.cardView);
        mFiv = (FrescoImageView) contentView.findViewById(R.id.fiv);
        mTvCnName = (TextView) contentView.findViewById(R.id.tvCnName);
        mTvEnName = (TextView) contentView.findViewById(R.id.tvEnName);
        mFivUnionPay = (FrescoImageView) contentView.findViewById(R.id.fivUnionPay);
        mTvLocation = (TextView) contentView.findViewById(R.id.tvLocation);
        mLlCityDestinationDiv = (LinearLayout) contentView.findViewById(R.id.llCityDestinationDiv);
        mTvDestinationTitle = (TextView) contentView.findViewById(R.id.tvDestinationTitle);
        mRvSubItem = (RecyclerView) contentView.findViewById(R.id.rvSubItem);
        // The adapter is created before any data arrives; invalidateRandomRecommend and
        // deleteRepetition fill it later. Item clicks log an event chosen by the hosting activity
        // type, CountryDetailActivity or CityDetailActivity, with no event for any other host, and
        // then open the clicked city.
        mAdapter = new RvSubItemAdpater();
        mAdapter.setOnItemClickListener(new OnItemClickListener<MainDestRandomRecommend.RandomRecommendCity>() {
            @Override
            public void onItemClick(int position, View v, MainDestRandomRecommend.RandomRecommendCity data) {
                if (getActivity() instanceof CountryDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "CountryCity");

                } else if (getActivity() instanceof CityDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "city_maintab_relative");
                }
                callbackOnSubitemClickListener(position, v, data);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubItem.setLayoutManager(llm);
        mRvSubItem.setAdapter(mAdapter);
        // The 9 dp spacing is converted to pixels before being passed to SpaceItemDecoration.
        mRvSubItem.addItemDecoration
                (new SpaceItemDecoration(DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9)));

        // The all-countries row, the location text and the card all route to onClick below, which
        // switches on the view id.
        contentView.findViewById(R.id.llAllCountry).setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mCardView.setOnClickListener(this);
    }

    /**
     * 初始化推荐目的地数据
     */
    public void invalidateRandomRecommend(ArrayList<MainDestRandomRecommend.RandomRecommendCity> data) {
        // A null or empty list hides the whole section and keeps the previous listLike.
        if (CollectionUtil.isNotEmpty(data)) {
            listLike = data;
            ViewUtil.showView(mLlCityDestinationDiv);
            String subtitle = ResourcesUtil.getString(R.string.dest_like_recommend_title);
            if (!TextUtil.isEmptyTrim(subtitle)) {
                mTvDestinationTitle.setText(subtitle);
            }
            // With a card city already set, deleteRepetition builds the strip from the new
            // listLike; otherwise the first seven entries are shown as they are, so ten cities
            // show entries 0 to 6. subList is a view backed by data, which is also stored in
            // listLike.
            if (cardCityID != null) {
                deleteRepetition(cardCityID);
            } else {

                if (data.size() > 7) {
                    mAdapter.setData(data.subList(0, 7));
                } else {
                    mAdapter.setData(data);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ViewUtil.goneView(mLlCityDestinationDiv);
        }

    }

    /**
     * 显示最近访问的目的地卡片
     */
    private void invalidateView() {
        // A null result is replaced by an empty list so the checks below and deleteRepetition see
        // an empty list rather than null.
        mLatestVistList = LatestVisitDesCityUtil.getLatestVisitList();// 读取历史目的地数据
        if (mLatestVistList == null) {
            mLatestVistList = new ArrayList<>();
        }
        if (CollectionUtil.isNotEmpty(mLatestVistList)) {
            // Only entry 0 fills the card; entries 1 and 2 are used by deleteRepetition to prepend
            // other recent visits to the strip.
            Dest date = mLatestVistList.get(0);
            mFiv.setImageURI(date.getPhoto());
            mTvCnName.setText(date.getCnname());
            mTvEnName.setText(date.getEnname());
            ViewUtil.hideView(mFivUnionPay);
            // The id is stored as a string, as cardCityID for the click handler and for
            // deduplication, before the card is shown; with no recent visits the card is hidden
            // and cardCityID keeps its earlier value.
            if (TextUtil.isNotEmpty(String.valueOf(date.getId()))) {
                cardCityID = String.valueOf(date.getId());
                deleteRepetition(String.valueOf(date.getId()));
                ViewUtil.showView(mCardView);
            } else {
                ViewUtil.goneView(mCardView);
            }
        } else {
            ViewUtil.goneView(mCardView);
        }
    }

    /**
     * 用户所在城市
     */
    private void invalidateCityCard(RandomRecommendCity date) {
        // Same steps as invalidateView but with the home city's cover image and string id; the
        // visibility of mFivUnionPay is not changed here.
        if (date != null) {
            mFiv.setImageURI(date.getCover());
            mTvCnName.setText(date.getCnname());
            mTvEnName.setText(date.getEnname());
            if (TextUtil.isNotEmpty(date.getId())) {
                cardCityID = date.getId();
                deleteRepetition(date.getId());
                ViewUtil.showView(mCardView);
            } else {
                ViewUtil.goneView(mCardView);
            }
        } else {
            ViewUtil.goneView(mCardView);
        }
    }

    /**
     * 去除重复
     */
    private void deleteRepetition(String cardCityID) {
        // Does nothing after onDestroy, which nulls mAdapter, or before any recommendations have
        // arrived; invalidateRandomRecommend calls it again once they do.
        if (mAdapter != null) {
            if (CollectionUtil.isNotEmpty(listLike)) {
                // 最近目的地，最多只取近期的三个记录
                boolean isHave = true, isHaveThird = true;
                // Works on a shallow clone so removals do not shrink listLike, which must stay
                // complete for the next rebuild.
                ArrayList<RandomRecommendCity> list = (ArrayList<RandomRecommendCity>) listLike.clone();
                ArrayList<RandomRecommendCity> listLast = new ArrayList<RandomRecommendCity>();
                ArrayList<RandomRecommendCity> listNew = new ArrayList<RandomRecommendCity>();
                // Each city is removed at most once, the removed flag guarding the later checks; a
                // match with recent entry 1 or 2 is removed so that entry can be prepended
                // instead, and a match with the card city is removed because the card already
                // shows it.
                for (Iterator<RandomRecommendCity> it = list.iterator(); it.hasNext(); ) {
                    RandomRecommendCity city = it.next();
                    boolean removed = false;
                    // isHave and isHaveThird start true and become false only inside these size
                    // checks, so the later get(1) and get(2) calls run only when those entries
                    // exist.
                    if (CollectionUtil.size(mLatestVistList) >= 2) {
                        if (mLatestVistList.get(1) != null) {
                            if (!city.getId().equals(String.valueOf(mLatestVistList.get(1).getId()))) {
                                isHave = false;
                            } else {
                                // it.remove() runs at most once for one city; later checks skip a
                                // city that is already removed.
                                it.remove();
                                removed = true;
                                isHave = true;
                            }
                        }
                    }
                    if (CollectionUtil.size(mLatestVistList) >= 3) {
                        if (mLatestVistList.get(2) != null) {
                            if (!city.getId().equals(String.valueOf(mLatestVistList.get(2).getId()))) {
                                isHaveThird = false;
                            } else {
                                if (!removed) {
                                    it.remove();
                                }
                                removed = true;
                                isHaveThird = true;
                            }
                        }
                    }
                    if (!removed && city.getId().equals(cardCityID)) {
                        it.remove();
                    }
                }
                // Adding at index 0 reverses insertion order: when the card shows recent entry 0,
                // the strip starts with entries 1 then 2; otherwise it starts with entry 0 then 1.
                if (!CollectionUtil.isNotEmpty(mLatestVistList)) {
                    // 没有历史目的地，无需插入
                } else if (cardCityID.equals(String.valueOf(mLatestVistList.get(0).getId()))) {
                    if (!isHaveThird) {
                        listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(2).getId()),
                                mLatestVistList.get(2).getCnname(),
                                mLatestVistList.get(2).getEnname(), mLatestVistList.get(2).getPhoto(), 2));
                    }
                    if (!isHave) {
                        listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(1).getId()),
                                mLatestVistList.get(1).getCnname(),
                                mLatestVistList.get(1).getEnname(), mLatestVistList.get(1).getPhoto(), 2));
                    }
                } else {
                    if (!isHave) {
                        listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(1).getId()),
                                mLatestVistList.get(1).getCnname(),
                                mLatestVistList.get(1).getEnname(), mLatestVistList.get(1).getPhoto(), 2));
                    }
                    listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(0).getId()),
                            mLatestVistList.get(0).getCnname(), mLatestVistList.get(0).getEnname(),
                            mLatestVistList.get(0).getPhoto(), 2));
                }
                // 将获取的目的地数据插入到列表最前面

                listNew.addAll(list);
                listNew.addAll(0, listLast);
                mAdapter.setData(listNew.subList(0, Math.min(7, listNew.size())));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardView:
                UmengAgent.onEvent(getActivity(), "place_card");
                CityDetailActivity.startActivity(getActivity(), cardCityID);
                break;
            case R.id.llAllCountry:
                UmengAgent.onEvent(getActivity(), "place_allcountry");
                MainDestActivity.startActivity(getActivity());
                break;
            case R.id.tvLocation:
                reloadLocationAndHomeCityInfo();
                break;
        }
    }

    public void reloadLocationAndHomeCityInfo() {
        // The recent-visit card is shown right away while the lookup runs; without a network only
        // a toast follows and mIsInitiative stays false.
        invalidateView();
        if (DeviceUtil.isNetworkEnable()) {
            mIsInitiative = true;
            asyncLoadLocationAndGetHomeCityInfo();
        } else {
            ToastUtil.showToast(R.string.toast_common_no_network);
        }
    }

    private void asyncLoadLocationAndGetHomeCityInfo() {
        // Posting on mTvLocation starts the lookup on the main thread 200 ms later, and
        // mHomeCityCallback receives its result.
        mTvLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                QaApplication.getHomeCityManager().asyncLoadCityInfo(mHomeCityCallback);
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        // Removes the strip from its parent and detaches the adapter; nulling mAdapter makes later
        // deleteRepetition calls do nothing.
        if (mRvSubItem != null) {
            ViewParent parent = mRvSubItem.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvSubItem);
            }
            mRvSubItem.setAdapter(null);
            mRvSubItem = null;
            mAdapter = null;
        }
    }

    private void callbackOnSubitemClickListener(int position, View v, MainDestRandomRecommend.RandomRecommendCity data) {
        // Only the city id is passed on; position and view do not affect which detail screen
        // opens.
        CityDetailActivity.startActivity(getActivity(), data.getId());
    }


    /**
     * Creates one holder per item from item_city_destination_random; the widget sets its data and
     * item click listener through ExRvAdapter.
     */
    class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, MainDestRandomRecommend
            .RandomRecommendCity> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_city_destination_random));
        }

        class ViewHolder extends ExRvViewHolder<MainDestRandomRecommend.RandomRecommendCity> {

            @BindView(R.id.sdvCateCover)
            FrescoImageView sdvCateCover;
            @BindView(R.id.tvCnName)
            TextView tvCnName;
            @BindView(R.id.tvEnName)
            TextView tvEnName;
            @BindView(R.id.cdItem)
            CardView cdItem;

            private int width;
            private int height;

            /**
             * Views are bound before cdItem is passed to bindOnClickListener, since cdItem is null
             * until ButterKnife.bind runs; the 103.3 dp size is converted to pixels once per
             * holder.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                bindOnClickListener(this, v, cdItem);
                width = DensityUtil.dip2px(103.3f);
                height = DensityUtil.dip2px(103.3f);
            }

            @Override
            public void invalidateItemView(int position, MainDestRandomRecommend.RandomRecommendCity data) {
                // The cover is requested at the holder's fixed pixel size through resize.
                sdvCateCover.resize(data.getCover(), width, height);
                tvCnName.setText(data.getCnname());
                tvEnName.setText(data.getEnname());

            }
        }
    }

}
