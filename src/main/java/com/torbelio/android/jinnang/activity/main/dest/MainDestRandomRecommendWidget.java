/*
 * Shows one city card plus a horizontal row of at most three city sub-items. The card shows the
 * first recently visited city, else the first recommended city. The home city lookup replaces it
 * with the located city when that city is not in mainland China. The card's id is kept in
 * cardCityID for clicks and for deduplication. The row is built by deleteRepetition from history
 * entries after the first and from the list passed to invalidate, dropping recommended cities
 * already shown. onCreateView must run first, since the other methods use the views and adapter it
 * creates.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.RvSubItemAdpater;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend.RandomRecommendCity;
import com.torbelio.android.jinnang.manager.main.HomeCityManager.HomeCityCallback;
import com.torbelio.android.jinnang.utils.LatestVisitDesCityUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainDestRandomRecommendWidget extends ExLayoutWidget {

    private CardView                     mCardView;
    private FrescoImageView              mFiv;
    private TextView                     mTvCnName;
    private TextView                     mTvEnName;
    private TextView                     mTvLocation;
    /**
     * Container of the sub-item row; invalidate hides it when the recommended list is empty.
     */
    private LinearLayout                 mLlCityDestinationDiv;
    private TextView                     mTvDestinationTitle;
    private RecyclerView                 mRecyclerView;

    private RvSubItemAdpater             mAdapter;
    /**
     * Id of the city currently on the card, as a string; the card click reads it, and
     * deleteRepetition uses it to keep that city out of the row.
     */
    private String                       cardCityID;

    /**
     * Set only by reloadLocationAndHomeCityInfo, so a location failure reverts the card only for
     * user-triggered reloads; both location callbacks reset it.
     */
    private boolean                      mIsInitiative             = false;
    /**
     * Recommended cities from the last invalidate call; the card's fallback source and the row's
     * pool. Null until invalidate runs.
     */
    private ArrayList<RandomRecommendCity> mListLike;
    /**
     * Visited cities: entry 0 fills the card and entries 1 to 3 feed the row; a null result is
     * replaced by an empty list.
     */
    private List<Dest>                   mLatestVistList;

    public MainDestRandomRecommendWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(final Activity activity, Object... args) {
        final View view = ViewUtil.inflateLayout(R.layout.item_main_dest_random_recommend_widget);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        mFiv = (FrescoImageView) view.findViewById(R.id.fiv);
        mTvCnName = (TextView) view.findViewById(R.id.tvCnName);
        mTvEnName = (TextView) view.findViewById(R.id.tvEnName);
        mTvLocation = (TextView) view.findViewById(R.id.tvLocation);
        mLlCityDestinationDiv = (LinearLayout) view.findViewById(R.id.llCityDestinationDiv);
        mTvDestinationTitle = (TextView) view.findViewById(R.id.tvDestinationTitle);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvSubItem);
        // Keeps the horizontal row out of nested scrolling with its scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        // Created before invalidateLatestVisitList runs below, which can hand it data through
        // deleteRepetition.
        mAdapter = new RvSubItemAdpater();

        mAdapter.setOnItemClickListener(new OnItemClickListener<RandomRecommendCity>() {
            @Override
            public void onItemClick(int position, View v, RandomRecommendCity data) {

                // Logs an analytics event named by the host screen; other hosts log nothing before
                // the city page opens.
                if(getActivity() instanceof CountryDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "CountryCity");
                } else if(getActivity() instanceof CityDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "city_maintab_relative");
                }
                callbackOnSubitemClickListener(position, v, data);
            }
        });

        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackCardViewClickListener();
            }
        });

        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadLocationAndHomeCityInfo();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(QaApplication.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        // Spacing values are given in dp and converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil
                .dip2px(13)));

        // mListLike is still null here, so the card comes only from visit history or is hidden.
        invalidateLatestVisitList();

        return view;
    }

    /**
     * 刷新最近浏览攻略城市
     */
    private void invalidateLatestVisitList() {
        // Sources are tried in order: history entry 0, then recommended entry 0, else the card is
        // hidden. Only the history branch rebuilds the row here; for the recommended branch,
        // invalidate calls deleteRepetition afterwards.
        mLatestVistList = LatestVisitDesCityUtil.getLatestVisitList();
        if (mLatestVistList == null) {
            mLatestVistList = new ArrayList<>();
        }
        if (CollectionUtil.isNotEmpty(mLatestVistList)) {
            Dest dest = mLatestVistList.get(0);
            mFiv.setImageURI(dest.getPhoto());
            mTvCnName.setText(dest.getCnname());
            mTvEnName.setText(dest.getEnname());
            if (TextUtil.isNotEmpty(String.valueOf(dest.getId()))) {
                cardCityID = String.valueOf(dest.getId());
                deleteRepetition(String.valueOf(dest.getId()));
                ViewUtil.showView(mCardView);
            } else {
                ViewUtil.goneView(mCardView);
            }
        } else if (CollectionUtil.isNotEmpty(mListLike)) {
            RandomRecommendCity recommendCity = mListLike.get(0);
            mFiv.setImageURI(recommendCity.getCover());
            mTvCnName.setText(recommendCity.getCnname());
            mTvEnName.setText(recommendCity.getEnname());
            if (TextUtil.isNotEmpty(String.valueOf(recommendCity.getId()))) {
                cardCityID = String.valueOf(recommendCity.getId());
                ViewUtil.showView(mCardView);
            } else {
                ViewUtil.goneView(mCardView);
            }
        } else {
            ViewUtil.goneView(mCardView);
        }
    }

    /**
     * 当用户浏览足迹数据多于3条时只显示足迹数据，否则
     * 与推荐目的地数据进行比较去掉重复的数据
     */
    private void deleteRepetition(String cardCityID) {

        ArrayList<RandomRecommendCity> listNew = new ArrayList<>();
        // With more than three visited cities, the row is exactly history entries 1 to 3 and
        // recommendations are ignored; history A,B,C,D,E puts A on the card and B,C,D in the row.
        if (CollectionUtil.isNotEmpty(mLatestVistList) && CollectionUtil.size(mLatestVistList) > 3) {
            List<Dest> tempLists = mLatestVistList.subList(1, 4);

            for (Dest dest : tempLists) {
                listNew.add(new RandomRecommendCity(String.valueOf(dest.getId()), dest.getCnname(), dest.getEnname(), dest.getPhoto(), 2));
            }
            mAdapter.setData(listNew);
            mAdapter.notifyDataSetChanged();
        } else {
            // With no recommendations yet the row is left unchanged; cardCityID must be non-null
            // here because it is compared below.
            if (mAdapter != null && CollectionUtil.isNotEmpty(mListLike)) {
                // Each flag starts true and is reassigned on every pass: false when the current
                // recommended city differs from history entry 1, 2 or 3, and true when it matches.
                // A flag changes only when that history entry exists, so with at most three
                // entries isHaveFourth stays true.
                boolean isHave = true;
                boolean isHaveThird = true;
                boolean isHaveFourth = true;

                // Works on a copy so removals leave mListLike intact for later calls.
                ArrayList<RandomRecommendCity> list = (ArrayList<RandomRecommendCity>) mListLike.clone();
                ArrayList<RandomRecommendCity> listLast = new ArrayList<>();
                for (Iterator<RandomRecommendCity> it = list.iterator(); it.hasNext(); ) {
                    RandomRecommendCity city = it.next();
                    boolean removed = false;
                    if (CollectionUtil.size(mLatestVistList) >= 2 && mLatestVistList.get(1) != null) {
                        if (!city.getId().equals(String.valueOf(mLatestVistList.get(1).getId()))) {
                            isHave = false;
                        } else {
                            removed = true;
                            isHave = true;
                        }
                    }

                    if (CollectionUtil.size(mLatestVistList) >= 3 && mLatestVistList.get(2) != null) {
                        if (!city.getId().equals(String.valueOf(mLatestVistList.get(2).getId()))) {
                            isHaveThird = false;
                        } else {
                            removed = true;
                            isHaveThird = true;
                        }
                    }

                    if (CollectionUtil.size(mLatestVistList) >= 4 && mLatestVistList.get(3) != null) {
                        if (!city.getId().equals(String.valueOf(mLatestVistList.get(3).getId()))) {
                            isHaveFourth = false;
                        } else {
                            removed = true;
                            isHaveFourth = true;
                        }
                    }

                    // Drops recommended cities that repeat a history entry from the row or the
                    // card city itself.
                    if (removed || city.getId().equals(cardCityID)) {
                        it.remove();
                    }
                }
                // Each add(0) inserts at the front, so entries are added from 3 down to 1 and end
                // in the order 1, 2, 3.
                if (CollectionUtil.isNotEmpty(mLatestVistList)) {
                    // When the card shows history entry 0, that entry is kept out of the row. When
                    // the card shows another city, such as a located one, entry 0 is also put
                    // first in the row.
                    if (cardCityID.equals(String.valueOf(mLatestVistList.get(0).getId()))) {
                        if (!isHaveFourth) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(3).getId()),
                                    mLatestVistList.get(3).getCnname(), mLatestVistList.get(3).getEnname(),
                                    mLatestVistList.get(3).getPhoto(), 2));
                        }
                        if (!isHaveThird) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(2).getId()),
                                    mLatestVistList.get(2).getCnname(), mLatestVistList.get(2).getEnname(),
                                    mLatestVistList.get(2).getPhoto(), 2));
                        }
                        if (!isHave) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(1).getId()),
                                    mLatestVistList.get(1).getCnname(), mLatestVistList.get(1).getEnname(),
                                    mLatestVistList.get(1).getPhoto(), 2));
                        }
                    } else {
                        if (!isHaveFourth) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(3).getId()),
                                    mLatestVistList.get(3).getCnname(), mLatestVistList.get(3).getEnname(),
                                    mLatestVistList.get(3).getPhoto(), 2));
                        }
                        if (!isHaveThird) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(2).getId()),
                                    mLatestVistList.get(2).getCnname(), mLatestVistList.get(2).getEnname(),
                                    mLatestVistList.get(2).getPhoto(), 2));
                        }
                        if (!isHave) {
                            listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(1).getId()),
                                    mLatestVistList.get(1).getCnname(), mLatestVistList.get(1).getEnname(),
                                    mLatestVistList.get(1).getPhoto(), 2));
                        }
                        listLast.add(0, new RandomRecommendCity(String.valueOf(mLatestVistList.get(0).getId()),
                                mLatestVistList.get(0).getCnname(), mLatestVistList.get(0).getEnname(),
                                mLatestVistList.get(0).getPhoto(), 2));
                    }
                }

                // History entries come first, then the remaining recommendations. Example: history
                // A,B with card A and recommendations B,C,D: B is removed, the last pass (D)
                // leaves isHave false, listLast is B, and the row becomes B,C,D.
                listNew.addAll(list);
                listNew.addAll(0, listLast);

                // The row holds at most three items.
                if (CollectionUtil.size(listNew) > 3) {
                    mAdapter.setData(listNew.subList(0, 3));
                } else {
                    mAdapter.setData(listNew);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击最近足迹攻略图片
     */
    private void callbackCardViewClickListener() {
        // cardCityID comes from history, the recommended list or the located city, whichever last
        // filled the card.
        UmengAgent.onEvent(getActivity(), "place_card");
        CityDetailActivity.startActivity(getActivity(), cardCityID);
    }

    /**
     * 点击最近子条目打开目的地城市页
     */
    private void callbackOnSubitemClickListener(int position, View v, RandomRecommendCity data) {
        // Opens the page for the tapped item's own id; position and view are not used.
        CityDetailActivity.startActivity(getActivity(), data.getId());
    }

    /**
     * 重新定位并获取所在城市信息
     */
    public void reloadLocationAndHomeCityInfo() {
        // The card is first reset from history. Without a network only a toast is shown and
        // mIsInitiative stays unchanged.
        invalidateLatestVisitList();
        if (DeviceUtil.isNetworkEnable()) {
            mIsInitiative = true;
            asyncLoadLocationAndGetHomeCityInfo();
        } else {
            ToastUtil.showToast(R.string.toast_common_no_network);
        }
    }

    /**
     * 延迟200毫秒后加载城市信息
     */
    private void asyncLoadLocationAndGetHomeCityInfo() {
        // Posting through the location view runs the lookup on the main thread after the delay;
        // results arrive through mHomeCityCallback.
        mTvLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                QaApplication.getHomeCityManager().asyncLoadCityInfo(mHomeCityCallback);
            }
        }, 200);
    }

    /**
     * 城市的回调监听
     */
    private HomeCityCallback mHomeCityCallback = new HomeCityCallback() {
        @Override
        public void onPre() {
        }

        @Override
        public void onSuccess(RandomRecommendCity data) {
            // A missing id or a mainland city falls back to the history-based card and hides the
            // location text. Any other city replaces the card and shows the location text, which
            // reloads on tap.
            if (data == null || TextUtil.isEmpty(data.getId())) {
                invalidateLatestVisitList();
                ViewUtil.goneView(mTvLocation);
            } else {
                if (data.isChina_mainland()) {
                    invalidateLatestVisitList();
                    ViewUtil.goneView(mTvLocation);
                } else {
                    invalidateCityCard(data);
                    ViewUtil.showView(mTvLocation);
                }
            }
        }

        @Override
        public void onFailed(int errorCode) {
            // A failed lookup restores the history-based card but leaves the location text as it
            // was.
            invalidateLatestVisitList();
        }

        @Override
        public void onLocationSuccess() {
            // Only clears the user-initiated flag; updating the card is left to onSuccess and
            // onFailed.
            if (mIsInitiative) {
                mIsInitiative = false;
            }
        }

        @Override
        public void onLocationFailed(int errorCode) {
            // Reverts the card only when mIsInitiative is set, i.e. after a user-triggered reload.
            if (mIsInitiative) {
                mIsInitiative = false;
                invalidateLatestVisitList();
            }
        }
    };

    /**
     * 获取得到数据后更新数据
     */
    private void invalidateCityCard(RandomRecommendCity city) {
        // The id here is already a string. The row is rebuilt so the located city stays out of it,
        // and history entry 0 is put first in the row.
        if (city != null) {
            mFiv.setImageURI(city.getCover());
            mTvCnName.setText(city.getCnname());
            mTvEnName.setText(city.getEnname());
            if (TextUtil.isNotEmpty(city.getId())) {
                cardCityID = city.getId();
                deleteRepetition(city.getId());
                ViewUtil.showView(mCardView);
            } else {
                ViewUtil.goneView(mCardView);
            }
        } else {
            ViewUtil.goneView(mCardView);
        }
    }

    /**
     * The list must be an ArrayList because it is cast for later cloning. Passing the same
     * instance again does nothing, since it is kept as the RecyclerView tag. An empty or null list
     * hides only the row container.
     */
    public void invalidate(List<RandomRecommendCity> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mLlCityDestinationDiv);
        } else {
            if (list != mRecyclerView.getTag()) {
                // Stored before invalidateLatestVisitList so its recommended fallback sees the new
                // list.
                this.mListLike = (ArrayList<RandomRecommendCity>) list;
                invalidateLatestVisitList();
                mRecyclerView.setTag(list);

                // Without a card city there is nothing to deduplicate, so the first three
                // recommendations are shown as they are.
                if (cardCityID != null) {
                    deleteRepetition(cardCityID);
                } else {
                    if (list.size() > 3) {
                        mAdapter.setData(list.subList(0, 3));
                    } else {
                        mAdapter.setData(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                ViewUtil.showView(mLlCityDestinationDiv);
            }
        }
    }

}
