/*
 * Lets the user pick a city. One zipped request fetches the Chinese hot cities, the international
 * hot cities and the sorted airport lists. The list then shows the current tab's airports under
 * two headers, a history header and a hot-city header, next to a letter index strip. Four paths
 * end the screen with a city: a list row, a history or hot chip, and an autocomplete result. Each
 * one saves the city to the common prefs, puts it in the "select_airport" extra with RESULT_OK and
 * finishes. mData holds the zipped result, and isChinaSelected decides which half of it the tab
 * handlers and the index touch handler read.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.search.QaAutoCompleteWidget;
import com.torbelio.android.jinnang.adapter.deal.ctrip.CtripCityAdapter;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsSortedData;
import com.torbelio.android.jinnang.bean.ctrip.CtripHotCityResponseBean;
import com.torbelio.android.jinnang.httptask.CtripHttpUtil;
import com.torbelio.android.jinnang.view.AutoScaleTextView;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Implements the two search callbacks, so the title search box can ask this activity to run, show
 * and hide the autocomplete panel.
 */
public class CtripSelectCityActivity extends QaHttpFrameVActivity<CtripAirportsResponseBean> implements QaAutoCompleteWidget.SearchAutoCompleteListener, SearchEditTextWidget.OnShowAutoCompleteActionListener {

    @BindView(R.id.tvChina)
    TextView                          mTvChina;
    @BindView(R.id.tvInternational)
    TextView                          mTvInternational;
    @BindView(R.id.vBottomLineChina)
    View                              vBottomLineChina;
    @BindView(R.id.vBottomLineInternational)
    View                              vBottomLineInternational;
    @BindView(R.id.lv_list)
    ListView                          mLv;
    @BindView(R.id.ll_alpha)
    LinearLayout                      mLlAlpha;
    private CtripCityAdapter          mAdapter;
    /**
     * Header that shows the hot cities of the current tab. It reuses the CtripHistoryCityWidget
     * type, and its content changes on every tab switch.
     */
    private CtripHistoryCityWidget    mHotCityWidget;
    private CtripHistoryCityWidget    mHistoryCityWidget;
    /**
     * Starts as true and is replaced by the intent extra in initData. It flips only when a tab
     * handler gets past its empty-data check.
     */
    private boolean                   isChinaSelected     = true;
    /**
     * Stays null until the first zipped result arrives. The tab handlers return early while it is
     * null.
     */
    private SortedAirportsAndHotCity  mData;
    SearchEditTextWidget              mSearchWidget;
    QaAutoCompleteWidget              mAutoCompleteWidget;
    private CtripAutoCompleteAdapter  mAutoCompleteAdapter;

    /**
     * Bundles the three responses into one value so that Observable.zip can emit them together.
     */
    class SortedAirportsAndHotCity {

        /**
         * Holds both the Chinese and the international airport lists, plus their letter positions.
         */
        CtripAirportsSortedData sortedAirports;
        CtripHotCityResponseBean chinaHotCities;
        CtripHotCityResponseBean internationalHotCities;

        public SortedAirportsAndHotCity(CtripAirportsSortedData sortedAirports,
                                        CtripHotCityResponseBean chinaHotCities, CtripHotCityResponseBean internationalHotCities) {
            super();
            this.sortedAirports = sortedAirports;
            this.chinaHotCities = chinaHotCities;
            this.internationalHotCities = internationalHotCities;
        }

        public CtripAirportsSortedData getSortedAirports() {
            return sortedAirports;
        }

        public void setSortedAirports(CtripAirportsSortedData sortedAirports) {
            this.sortedAirports = sortedAirports;
        }

        public CtripHotCityResponseBean getChinaHotCities() {
            return chinaHotCities;
        }

        public void setChinaHotCities(CtripHotCityResponseBean chinaHotCities) {
            this.chinaHotCities = chinaHotCities;
        }

        public CtripHotCityResponseBean getInternationalHotCities() {
            return internationalHotCities;
        }

        public void setInternationalHotCities(CtripHotCityResponseBean internationalHotCities) {
            this.internationalHotCities = internationalHotCities;
        }

    }

    /**
     * Pairs an index letter with the position of its first row in the adapter data. That position
     * does not count list headers; the touch handler adds the header count itself.
     */
    public static class AlphaPosition {

        String key;
        int pos;

        public AlphaPosition(String key, int pos) {
            super();
            this.key = key;
            this.pos = pos;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ctrip_select_city);
    }

    @Override
    protected void initData() {
        // Falls back to the China tab when the launcher did not set the extra.
        isChinaSelected = getIntent().getBooleanExtra("is_chinese_city", true);
    }

    @Override
    protected void initTitleView() {
        switchLoadingOnFrameRefresh();
        // Builds the title search box and the hidden autocomplete panel under it.
        initSearchWidgets();
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        // A click on a list row returns that row's airport object directly, with no lookup by
        // name.
        mAdapter = new CtripCityAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                CtripAirportsResponseBean.CtripAirport select = mAdapter.getItem(position);
                // Saves the pick so that later openings list it in the history header.
                QaApplication.getCommonPrefs().saveOneCtripCity(select);
                Intent intent = new Intent();
                intent.putExtra("select_airport", select);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Headers are added before setAdapter, as older ListView versions require. History goes in
        // first, so it sits above the hot-city header.
        addHistoryCity();
        initHotCityWidget();
        mLv.setAdapter(mAdapter);

        // Starts the first load. Retry calls the same method.
        getHttpFrame();
    }

    /**
     * Builds the subscriber for the zipped load. onError prints the trace, and it shows a toast
     * only when the error is a JoyError. Either way it ends on the error tip.
     */
    private Subscriber<SortedAirportsAndHotCity> ctripAirportsSubscriber() {
        Subscriber<SortedAirportsAndHotCity> sortedAirports = new Subscriber<SortedAirportsAndHotCity>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof JoyError) {
                    showToast(e.getMessage());
                }
                hideLoading();
                showErrorTip();
            }

            @Override
            public void onNext(SortedAirportsAndHotCity sortedAirports) {
                // Drops a null result, and drops any result that arrives while the activity is
                // finishing.
                if (sortedAirports == null || isFinishing()) {
                    return;
                }

                // Stores the data, then replays the current tab to fill the adapter, the hot
                // header and the index. If that tab's list is empty, the handler returns and the
                // list stays empty, but the content is still shown.
                mData = sortedAirports;
                if (isChinaSelected) {
                    onChinaSelcted();
                } else {
                    onInternationalSelected();
                }

                hideLoading();
                showContent();
            }
        };
        return sortedAirports;
    }

    private void initHotCityWidget() {
        // Builds the widget and its header only once, so calling this again never adds a second
        // header. The click listener is set again on every call.
        if (mHotCityWidget == null) {
            mHotCityWidget = new CtripHistoryCityWidget(this);
            mLv.addHeaderView(mHotCityWidget.getContentView());
        }
        mHotCityWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                // Each chip view carries its name/code pair as its tag. A view without a tag is
                // ignored.
                CtripHotCityResponseBean.CtripNameCodePair entity = (CtripHotCityResponseBean.CtripNameCodePair) v.getTag();
                if (entity != null) {
                    onAirPortClick(entity);
                }
            }
        });
    }

    @Override
    protected Request<CtripAirportsResponseBean> getRequest() {
        // This screen loads through the zipped observables in getHttpFrame, so it supplies no
        // single Request.
        return null;
    }

    @Override
    protected boolean invalidateContent(CtripAirportsResponseBean data) {
        // The frame's content check always passes, because the real check happens in the
        // subscriber's onNext.
        return true;
    }

    @Override
    public void doOnRetry() {
        getHttpFrame();
    }

    /**
     * Loads all three data sets at once and hands the single combined result to
     * ctripAirportsSubscriber.
     */
    public void getHttpFrame() {
        // With no network connection, a toast and the error tip are shown and no request begins.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            hideLoading();
            showErrorTip();
            return;
        }

        switchLoadingOnFrameRefresh();

        // zip emits only after all three sources have produced a value. If any one of them fails,
        // onError runs and no partial data is shown.
        Observable<CtripHotCityResponseBean> chinaHotObservable = CtripHttpUtil.getHotCitis(1);
        Observable<CtripHotCityResponseBean> internationalHotObservable = CtripHttpUtil.getHotCitis(2);
        Observable<CtripAirportsSortedData> airportsSortedObservable = CtripHttpUtil.getAirportsSortedData();
        Observable.zip(chinaHotObservable, internationalHotObservable, airportsSortedObservable, new Func3<CtripHotCityResponseBean, CtripHotCityResponseBean, CtripAirportsSortedData, SortedAirportsAndHotCity>() {
            @Override
            public SortedAirportsAndHotCity call(CtripHotCityResponseBean t1, CtripHotCityResponseBean t2, CtripAirportsSortedData t3) {
                // The constructor takes the airports first, so t3 comes before the two hot-city
                // responses.
                return new SortedAirportsAndHotCity(t3, t1, t2);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(ctripAirportsSubscriber());
    }

    /**
     * History and hot chips hold only a name/code pair. The full airport is therefore fetched by
     * name before it is returned. On failure the trace is printed only in debug builds, and the
     * screen stays open with nothing shown.
     */
    private void onAirPortClick(CtripHotCityResponseBean.CtripNameCodePair entity) {
        CtripHttpUtil.searchAirportByName(entity.getN())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CtripAirportsResponseBean.CtripAirport>() {
                    @Override
                    public void call(CtripAirportsResponseBean.CtripAirport airport) {
                        QaApplication.getCommonPrefs().saveOneCtripCity(airport);
                        Intent intent = new Intent();
                        intent.putExtra("select_airport", airport);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LogMgr.isDebug()) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the history header from the saved history. If the "current_city" extra is set and no
     * saved entry has the same name, it is put in front.
     */
    private void addHistoryCity() {
        if (mHistoryCityWidget == null) {
            mHistoryCityWidget = new CtripHistoryCityWidget(this);
        }

        mHistoryCityWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                CtripHotCityResponseBean.CtripNameCodePair entity = (CtripHotCityResponseBean.CtripNameCodePair) v.getTag();
                if (entity != null) {
                    onAirPortClick(entity);
                }
            }
        });

        CtripAirportsResponseBean.CtripAirport location = (CtripAirportsResponseBean.CtripAirport) getIntent().getSerializableExtra("current_city");
        // The loop below assumes that this returns a list and not null.
        ArrayList<CtripAirportsResponseBean.CtripAirport> localCans = QaApplication.getCommonPrefs().getCtripCityHistory();

        if (location != null) {
            boolean have = false;
            for (int i = 0; i < localCans.size(); i++) {
                // Duplicates are found by name only, so an entry with the same name and a
                // different code still counts as present.
                if (localCans.get(i).getName().equals(location.getName())) {
                    have = true;
                    break;
                }
            }

            if (!have) {
                // The current city is placed at index 0, so it is shown first.
                localCans.add(0, location);
            }
        }
        //显示最近列表
        if (CollectionUtil.isNotEmpty(localCans)) {
            mLv.addHeaderView(mHistoryCityWidget.getContentView());
            // At most six entries are shown. For example, eight saved entries plus a new current
            // city make nine, and only the current city and the first five saved ones appear.
            if (localCans.size() > 6) {
                mHistoryCityWidget.invalidate("当前城市/搜索历史", localCans.subList(0, 6));
            } else {
                mHistoryCityWidget.invalidate("当前城市/搜索历史", localCans);
            }

        }
    }

    /**
     * 国内
     */
    @OnClick(R.id.tvChina)
    public void onChinaSelcted() {
        // Taps before loading, or on a tab with no airports, do nothing. The underline and
        // isChinaSelected stay as they were.
        if (mData == null || CollectionUtil.isEmpty(mData.getSortedAirports().getChinaAirportsList())) {
            return;
        }
        isChinaSelected = true;
        showView(vBottomLineChina);
        goneView(vBottomLineInternational);

        // Swaps the hot header, the list data and the index strip to the Chinese set, then scrolls
        // back to the first row.
        mHotCityWidget.invalidate("热门搜索", mData.getChinaHotCities());
        mAdapter.setData(mData.getSortedAirports().getChinaAirportsList());
        mAdapter.notifyDataSetChanged();
        setAlphaView(mData.getSortedAirports().getChinaAlphaPositions());
        mLv.setSelection(0);
    }

    /**
     * 国际
     */
    @OnClick(R.id.tvInternational)
    public void onInternationalSelected() {
        // Same guard as the China tab, applied to the international list.
        if (mData == null || CollectionUtil.isEmpty(mData.getSortedAirports().getInternationalAirportsList())) {
            return;
        }

        isChinaSelected = false;
        showView(vBottomLineInternational);
        goneView(vBottomLineChina);

        // Swaps the hot header, the list data and the index strip to the international set, then
        // scrolls back to the top.
        mHotCityWidget.invalidate("热门搜索", mData.getInternationalHotCities());
        mAdapter.setData(mData.getSortedAirports().getInternationalAirportsList());
        mAdapter.notifyDataSetChanged();
        setAlphaView(mData.getSortedAirports().getInternationalAlphaPositions());
        mLv.setSelection(0);
    }

    /**
     * Rebuilds the letter strip and gives it one text view per key. Every view has weight 1 and
     * MATCH_PARENT height, so the letters split the strip's height equally.
     */
    private void setAlphaView(ArrayList<AlphaPosition> alphaPositions) {
        //参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        // Clearing first stops letters from the previous tab from piling up when the user switches
        // tabs.
        mLlAlpha.removeAllViews();
        for (int i = 0; i < alphaPositions.size(); i++) {
            String key = alphaPositions.get(i).getKey();
            TextView index = new AutoScaleTextView(this);
            ((AutoScaleTextView) index).setText(key);
            ((AutoScaleTextView) index).serMaxTextSize(10f);
            index.setGravity(Gravity.CENTER);
            index.setTextColor(getResources().getColor(R.color.qa_text_body));
            mLlAlpha.addView(index, params);
        }
        // The listener reads positions from mData using isChinaSelected, not from the
        // alphaPositions argument. It is only attached after a tab handler has checked that mData
        // is set.
        mLlAlpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                List<AlphaPosition> alphaPositions;
                if (isChinaSelected) {
                    alphaPositions = mData.getSortedAirports().getChinaAlphaPositions();
                } else {
                    alphaPositions = mData.getSortedAirports().getInternationalAlphaPositions();
                }
                // Maps the touch y to a letter slot. It removes a top offset of px2dip(20) from y,
                // and a total of px2dip(40) from the strip height before splitting it into equal
                // slots. For example, if those come to 10 and 20, with a height of 520 and 25
                // keys, each slot is 20 high, so y = 215 gives (215 - 10) / 20 = 10.25, which is
                // index 10.
                int index = (int) ((y - DensityUtil.px2dip(20)) / ((mLlAlpha.getMeasuredHeight() - DensityUtil.px2dip(40)) / alphaPositions.size()));
                // Touches below the last slot or above the first one are clamped onto the end
                // letters.
                if (index >= alphaPositions.size()) {
                    index = alphaPositions.size() - 1;
                }
                if (index < 0) {
                    index = 0;
                }
                AlphaPosition alphaPositionsitem = alphaPositions.get(index);
                // setSelection counts header views, so the header count is added to the data
                // position.
                mLv.setSelection(alphaPositionsitem.getPos() + mLv.getHeaderViewsCount());
                // Returning true consumes DOWN and every MOVE event, so dragging along the strip
                // keeps jumping the list.
                return true;
            }
        });

        showView(mLlAlpha);
    }

    /**
     * 字母排序+汉字转拼音排序
     *
     */
    public static class PyComparator implements Comparator<CtripAirportsResponseBean.CtripAirport> {

        @Override
        public int compare(CtripAirportsResponseBean.CtripAirport o1, CtripAirportsResponseBean.CtripAirport o2) {
            // A null o1 sorts before o2, and otherwise a null o2 sorts after o1.
            if (null == o1) {
                return -1;
            }
            if (null == o2) {
                return 1;
            }
            // Compares the lowercased py strings one character at a time, which gives the same
            // order as lowercase lexicographic order. For example, "bei" against "beijing" matches
            // for three characters, then 3 - 7 = -4 puts the shorter string first.
            String str1 = o1.getEinfo().getPy().toLowerCase();
            String str2 = o2.getEinfo().getPy().toLowerCase();
            int len = Math.min(str1.length(), str2.length());
            for (int i = 0; i < len; i++) {
                int cha = str1.charAt(i) - str2.charAt(i);
                if (cha != 0) {
                    return cha;
                }
            }
            return str1.length() - str2.length();
        }
    }

    private void initSearchWidgets() {
        mSearchWidget = new SearchEditTextWidget(this, R.layout.view_ctrip_city_search);
        // The back icon inside the search layout finishes the screen without setting a result.
        mSearchWidget.getContentView().findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchWidget.setHint("搜索城市");
        mSearchWidget.setAutoCompleteEnable(true);
        // Typing in the box calls back into this activity, which runs the search and shows or
        // hides the panel.
        mSearchWidget.setAutoCompleteActionListener(this);
        addTitleMiddleView(mSearchWidget.getContentView());

        // The autocomplete panel is built once, attached below the title and hidden until results
        // arrive.
        mAutoCompleteWidget = new QaAutoCompleteWidget<CtripAutoCompleteAdapter>(this);
        mAutoCompleteAdapter = new CtripAutoCompleteAdapter();
        mAutoCompleteWidget.setAdapter(mAutoCompleteAdapter);
        setAutoCompleteWidget();
    }

    public void setAutoCompleteWidget() {
        // Item clicks in the panel come back to onAutoCompleteItemClick.
        mAutoCompleteWidget.setOnAutoCompleteItemClickListener(this);
        addAutoCompleteContentView();
        onHideAutoCompleteView();
    }

    private void addAutoCompleteContentView() {
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, getTitleView().getId());
        getExDecorView().addView(mAutoCompleteWidget.getContentView(), params);
    }

    @Override
    public void onCancelExecuteAutoCompleteRefresh() {
    }

    @Override
    public void onExecuteAutoCompleteRefresh(final String contraint) {
        // Observable.just receives the value that searchKeyWords already returned, and that call
        // runs right here on the calling thread. subscribeOn only moves the emission, and the
        // result reaches the adapter on the main thread.
        Observable.just(CtripHttpUtil.searchKeyWords(contraint)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CtripAirportsResponseBean.CtripAirport>>() {
                    @Override
                    public void call(List<CtripAirportsResponseBean.CtripAirport> keyWords) {
                        mAutoCompleteAdapter.setData(keyWords);
                        mAutoCompleteAdapter.notifyDataSetChanged();
                        // An empty result hides the panel and does not show an empty list.
                        if (CollectionUtil.isEmpty(keyWords)) {
                            onHideAutoCompleteView();
                        } else {
                            onShowAutoCompleteView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the panel is cleared and hidden, so results from an earlier
                        // query do not linger.
                        mAutoCompleteAdapter.clear();
                        mAutoCompleteAdapter.notifyDataSetChanged();
                        onHideAutoCompleteView();
                    }
                });
    }

    @Override
    public void onShowAutoCompleteView() {
        ViewUtil.showView(mAutoCompleteWidget.getContentView());
    }

    @Override
    public void onHideAutoCompleteView() {
        ViewUtil.hideView(mAutoCompleteWidget.getContentView());
    }

    @Override
    public void onAutoCompleteItemClick(Object object) {
        // Objects that are not airports are ignored, and the screen stays open.
        if (object instanceof CtripAirportsResponseBean.CtripAirport) {
            CtripAirportsResponseBean.CtripAirport select = (CtripAirportsResponseBean.CtripAirport) object;
            QaApplication.getCommonPrefs().saveOneCtripCity(select);
            Intent intent = new Intent();
            intent.putExtra("select_airport", select);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Adapter for the autocomplete rows. Each row shows the airport's name.
     */
    class CtripAutoCompleteAdapter extends ExAdapter<CtripAirportsResponseBean.CtripAirport> {

        @Override
        protected ExViewHolder getViewHolder(int type) {
            return new ItemViwHolder();
        }

        class ItemViwHolder extends ExViewHolderBase {
            private TextView tvName;

            private View     lline;
            private View     sline;
            private View     icon;

            @Override
            public void initConvertView(View convertView) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's position to the adapter's item-click listener.
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                });
                tvName = (TextView) convertView.findViewById(R.id.tv_item_name);

                lline = convertView.findViewById(R.id.view_long_line);
                sline = convertView.findViewById(R.id.view_short_line);
                icon = convertView.findViewById(R.id.im_item_icon);

            }

            @Override
            public void invalidateConvertView() {
                // The first row shows the icon and no divider. Every later row shows the short
                // divider and no icon. The long divider stays hidden on every row.
                if (mPosition == 0) {
                    lline.setVisibility(View.GONE);
                    sline.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                    sline.setVisibility(View.VISIBLE);
                    lline.setVisibility(View.GONE);

                }
                CtripAirportsResponseBean.CtripAirport item = getItem(mPosition);
                String name = item.getName();
                tvName.setText(name);
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_search_item_nocategory;
            }
        }
    }

    /**
     * Launches the picker from a fragment, with the current city and the starting tab. The picked
     * airport comes back in the fragment's activity result under "select_airport".
     */
    public static void startActivityForResult(Fragment fragment, int requestCode,
                                              CtripAirportsResponseBean.CtripAirport currentCity, boolean isChineseCity) {
        Intent intent = new Intent(fragment.getActivity(), CtripSelectCityActivity.class);

        intent.putExtra("current_city", currentCity);
        intent.putExtra("is_chinese_city", isChineseCity);
        fragment.startActivityForResult(intent, requestCode);
    }

}
