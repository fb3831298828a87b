/*
 * Builds the search landing screen: the user's saved search history, a row of hot keywords, a
 * capped list of hot tags and an optional ad banner. The constructor posts a delayed task that
 * fires the keyword, tag and ad requests. Each success callback hands its result to an invalidate
 * method, which either fills and shows its section or hides it. History is read from stored data
 * when the view is created and can be redrawn through invalidateHistoryItem. Taps on history and
 * normal keywords go to the SearchHotHistoryListener, while link, hotel, tag and ad taps open
 * screens directly, and the clear button wipes both the on-screen and the stored history.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.view.LinearListView;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ScreenUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.adapter.search.SearchHotTagLvAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.search.HotKeyWordItem;
import com.torbelio.android.jinnang.bean.search.HotTagSet;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

import rx.functions.Action1;

public class GuideHistoryAndHotWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {
    private LinearLayout llHistoryLayout;
    private QaTextView tvClearHistory;
    private LinearLayout llHotLayout;
    private LinearLayout llTagLayout;
    private AutoChangeLineViewGroup historyDiv;
    private AutoChangeLineViewGroup hotDiv;
    private TextView tvHotTagLabel;
    private LinearListView llvHotTag;
    /**
     * Optional; taps on history and normal keywords do nothing until it is set through
     * setmListener.
     */
    private SearchHotHistoryListener mListener;
    /**
     * Holds the hot tags shown in llvHotTag; the item click listener reads rows back from it by
     * position, so both must hold the same data.
     */
    private SearchHotTagLvAdapter mAdapter;
    private FrameLayout flAdDiv;
    private FrescoImageView fivAd;
    private View ivAdMark;

    public void setmListener(SearchHotHistoryListener mListener) {
        this.mListener = mListener;
    }

    public GuideHistoryAndHotWidget(Activity activity) {
        this(activity, 0L);
    }

    /**
     * The three requests run on a Handler bound to the constructing thread's looper after the
     * given delay in milliseconds. With the one-argument constructor the delay is 0, which still
     * defers them until the current message has finished.
     */
    public GuideHistoryAndHotWidget(Activity activity, long hotSearchDelayRequestLongTime) {
        super(activity);
        Handler handler = new Handler();
        Runnable delayRequestSearch = new Runnable() {
            @Override
            public void run() {
                executeHotSearchRefresh();
                executeHotTagSearchRefresh();
                executeSearchAd();
            }
        };
        handler.postDelayed(delayRequestSearch, hotSearchDelayRequestLongTime);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_search_guide, null);
        flAdDiv = (FrameLayout) rootView.findViewById(R.id.flAdFiv);
        ivAdMark = rootView.findViewById(R.id.ivAdMark);
        fivAd = (FrescoImageView) rootView.findViewById(R.id.fivAd);
        llHistoryLayout = (LinearLayout) rootView.findViewById(R.id.llHistoryLayout);
        historyDiv = (AutoChangeLineViewGroup) rootView.findViewById(R.id.historyDiv);
        tvClearHistory = (QaTextView) rootView.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);
        llHotLayout = (LinearLayout) rootView.findViewById(R.id.llHotLayout);
        hotDiv = (AutoChangeLineViewGroup) rootView.findViewById(R.id.hotDiv);
        llTagLayout = (LinearLayout) rootView.findViewById(R.id.llHotTagLayout);
        tvHotTagLabel = (TextView) rootView.findViewById(R.id.tvHotTagLabel);
        llvHotTag = (LinearListView) rootView.findViewById(R.id.llvHotTag);

        // History is drawn once from stored data when the view is built; later changes need
        // another call to invalidateHistoryItem.
        invalidateHistoryItem(QaShareUtil.getGlobalSearchHistoryData(getActivity()));
        mAdapter = new SearchHotTagLvAdapter();
        llvHotTag.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null item from the adapter is skipped, so no event is logged and no screen
                // opens.
                HotTagSet.HotTagItem item = mAdapter.getItem(position);
                if (item != null) {
                    QyerAgent.onQyEvent("search_hottag", new QyerAgent.QyEvent("tagid", item.getId()), new QyerAgent.QyEvent("name", item
                            .getTag_name()));
                    TagDetailActivity.startActivity(getActivity(), item.getId());
                }
            }
        });
        return rootView;
    }


    /**
     * A null or empty list hides the whole history section. Otherwise the old chips are removed
     * and one chip is added per non-empty string, in list order; if every string is empty the
     * section is still shown, with no chips.
     */
    public void invalidateHistoryItem(List<String> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            ViewUtil.showView(llHistoryLayout);
            historyDiv.removeAllViews();
            for (final String data : list) {
                if (TextUtil.isNotEmpty(data)) {
                    historyDiv.addView(createSubItemView(data), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHistoryLayout);
            if (historyDiv != null) {
                historyDiv.removeAllViews();
            }
        }
    }

    /**
     * A null or empty list hides the section and clears old chips; otherwise items that are null
     * or have empty content are skipped.
     */
    public void invalidateHotItem(List<HotKeyWordItem> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            ViewUtil.showView(llHotLayout);
            hotDiv.removeAllViews();
            for (HotKeyWordItem item : list) {
                if (item != null && TextUtil.isNotEmpty(item.getContent())) {
                    hotDiv.addView(createSubItemView(item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHotLayout);
            hotDiv.removeAllViews();
        }
    }

    public void invalidateHotTagItem(HotTagSet set) {
        if (set != null && CollectionUtil.isNotEmpty(set.getList())) {
            // Caps the tags at 7, so a list of 10 becomes its first 7 entries. The shortened list
            // is written back through setList, so the caller's set changes too.
            if (CollectionUtil.size(set.getList()) > 7) {
                set.setList(set.getList().subList(0, 7));
            }
            ViewUtil.showView(llTagLayout);
            tvHotTagLabel.setText(set.getTitle());
            mAdapter.setData(set.getList());
            // The adapter is set again on each call so llvHotTag rebuilds its rows from the new
            // data.
            llvHotTag.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(llTagLayout);
        }
    }


    private View createSubItemView(final String data) {
        View view = getItemView(data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The string is stored as the view's tag and read back, so the listener
                    // receives exactly the clicked history entry.
                    v.setTag(data);
                    mListener.onClickHotHistoryItem((String) v.getTag());
                }
            }
        });
        return view;
    }

    private View createSubItemView(final HotKeyWordItem item) {
        View view = getHotItemView(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Dispatch by type: normal sends the keyword to the listener like a history tap,
                // link hands a non-empty URL to the app router, and hotel opens hotel booking. Any
                // other type, or missing data, makes the tap do nothing.
                if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("normal")) {
                    if (mListener != null) {
                        v.setTag(item.getKeyword());
                        mListener.onClickHotHistoryItem((String) v.getTag());
                    }
                } else if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("link") &&
                        TextUtil.isNotEmpty(item.getUrl())) {
                    QaApplication.getUrlRouter().doMatch(item.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String s) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, s);
                        }
                    });
                } else if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("hotel")) {
                    // With a URL, booking opens on that URL and the item's hotel city id; without
                    // one it searches hotels by keyword and passes a fixed source label.
                    if (TextUtil.isNotEmpty(item.getUrl())) {
                        BookingHotelActivity.startActivity(getActivity(), item.getUrl(), item.getHotel_city_id());
                    } else {
                        BookingHotelActivity.startActivityByKeywords(getActivity(), item.getKeyword(),
                                "qyerandroid-search-hotelhotword");
                    }
                }
            }
        });
        // The keyword, not the displayed content, is kept as the view's tag; item must not be null
        // by this point.
        view.setTag(item.getKeyword());
        return view;
    }

    private View getItemView(String item) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        tvSubItem.setPadding(DensityUtil.dip2px(16), DensityUtil.dip2px(5), DensityUtil.dip2px(16), DensityUtil.dip2px
                (5));
        tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        tvSubItem.setText(item);
        // Width is capped at half of the screen width minus dip2px(32). With a 1080px screen and
        // dip2px(32) at 96, text past 492px is cut with an ellipsis.
        tvSubItem.setMaxWidth((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(32)) / 2);
        return view;
    }

    private View getHotItemView(HotKeyWordItem item) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hotkeyword_grid_subitem, null);
        LinearLayout llKeyword = (LinearLayout) view.findViewById(R.id.llKeyword);

        FrescoImageView fivIcon = (FrescoImageView) view.findViewById(R.id.fivIcon);
        TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        // Normal items get the gray rounded background, link and hotel items share the link
        // background, and any other type keeps the layout's own background.
        if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("normal")) {
            llKeyword.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        } else if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("link")) {
            llKeyword.setBackgroundResource(R.drawable.shape_bg_round_corner_link);
        } else if (item != null && TextUtil.isNotEmpty(item.getType()) && item.getType().equals("hotel")) {
            llKeyword.setBackgroundResource(R.drawable.shape_bg_round_corner_link);
        }
        // item is used here without a null check, so callers must pass a non-null item.
        if (TextUtil.isNotEmpty(item.getIcon())) {
            ViewUtil.showView(fivIcon);
            fivIcon.setImageURI(item.getIcon());
        } else {
            // The icon is hidden when item has none.
            ViewUtil.goneView(fivIcon);
        }

        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        tvSubItem.setText(item.getContent());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the clear-history button is registered with this listener.
        switch (v.getId()) {

            case R.id.tvClearHistory:
                ViewUtil.goneView(llHistoryLayout);
                historyDiv.removeAllViews();
                // Removes the persisted history too, not just the chips on screen.
                QaShareUtil.clearGlobalSearchHistoryData(getActivity());
                break;
        }
    }


    public void executeHotSearchRefresh() {
        ObjectRequest objectRequest = QyerReqFactory.newGet(HttpApi.URL_GET_CONFIG, HotKeyWordItem.class,
                SearchHttpUtil.getCommonHotKeyWordParams());
        // A fixed cache key is set so the cached hot keywords are stored and looked up under the
        // same key each time this runs.
        objectRequest.setCacheKey("URL_GET_SEARCH_HOT_KEYWORD");
        JoyHttp.getLauncher().launchCacheAndRefresh(objectRequest)
                .subscribe(new Action1<List<HotKeyWordItem>>() {
                    @Override
                    public void call(List<HotKeyWordItem> hotKeyWordItems) {
                        invalidateHotItem(hotKeyWordItems);
                    }
                }, new QyerErrorAction() {
                    // Errors are ignored, so the hot keyword section keeps whatever it last
                    // showed.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void executeHotTagSearchRefresh() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_UGC_POST_HOT_TAGSET, HotTagSet.class,
                SearchHttpUtil.getBaseParams());
        // Refresh-only: unlike the hot keywords, tags are requested without the cache step.
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<HotTagSet>() {
                    @Override
                    public void call(HotTagSet hotTagSet) {
                        invalidateHotTagItem(hotTagSet);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void executeSearchAd() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_AD, QyerBaseAd.class,
                SearchHttpUtil.getBaseParams());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<QyerBaseAd>() {
                    @Override
                    public void call(QyerBaseAd ad) {
                        invalidateSearchAd(ad);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the banner is hidden by passing null, unlike the other two
                        // requests, which leave their section untouched.
                        invalidateSearchAd(null);
                    }
                });
    }

    private void invalidateSearchAd(final QyerBaseAd ad) {
        // The banner shows only when an ad with a non-empty cover arrives; a null ad or an empty
        // cover hides it.
        if (ad != null && TextUtil.isNotEmpty(ad.getCover())) {
            ViewUtil.showView(flAdDiv);
            fivAd.setImageURI(ad.getCover());

            // The ad mark appears only when isAds is true, so a banner can show without it.
            if (ad.isAds()) {
                ViewUtil.showView(ivAdMark);
            } else {
                ViewUtil.goneView(ivAdMark);
            }

            // The click listener is replaced on each call, so a tap opens the most recently shown
            // ad.
            flAdDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), ad);
                }
            });
        } else {
            ViewUtil.goneView(flAdDiv);
        }
    }
}
