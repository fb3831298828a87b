/*
 * Builds and updates the home screen header: a banner pager, a flipper of search hints, an icon
 * entry row, a horizontal topic list, a horizontal feed tag list and a follow notice bar.
 * onCreateView creates the adapters, inflates the layout, binds the views and sets the listeners.
 * After that, the owner pushes data in through the invalidate methods and hides sections through
 * the updateEmpty and updateErrorStatus methods. Banner, icon and topic taps open pages by URL,
 * and banner and icon taps also record events. Feed tag clicks and scrolls are passed to listeners
 * set by the owner, while the lifecycle methods start and stop the banner auto-scroll and the
 * flipper.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.HomeFeedNoticeActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.adapter.main.RvFeedTagsAdapter;
import com.torbelio.android.jinnang.bean.main.Home;
import com.torbelio.android.jinnang.bean.main.HomeCity;
import com.torbelio.android.jinnang.bean.main.HomeFeedTag;
import com.torbelio.android.jinnang.bean.main.HomeIcon;
import com.torbelio.android.jinnang.bean.main.HomeNoticeTag;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderWidget extends ExLayoutWidget implements QaDimenConstant {

    /**
     * Width-to-height ratio of a banner. It is passed to the pager adapter, and initBannerViews
     * uses it to derive the banner height from the screen width.
     */
    private final float BANNER_ASPECT_RATIO = 1.88f;
    private AutoScrollViewPager mBannerViewPager;
    private IconPageIndicator mViewPagerIndicator;
    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;

    private ImageView ivSearchIcon;
    private ViewFlipper viewFlipper;
    private ImageView ivScan;

    /**
     * Holds the same order as the flipper's children, so the index of the displayed child picks
     * the matching entry on click.
     */
    private List<SearchSpecialExtra> specialExtras;//当前viewFlipper展示的对象数据
    /**
     * Set by the owner through setOnTagScrollListener; it receives every scroll event of the feed
     * tag list.
     */
    private RecyclerViewScroll mOnScrollListener;

    interface RecyclerViewScroll {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public void setOnTagScrollListener(RecyclerViewScroll lisn) {
        this.mOnScrollListener = lisn;
    }

    public RvFeedTagsAdapter getAdapter() {
        return mAdapterFeedTags;
    }

    public RecyclerView getmRvFeedTags() {
        return mRvFeedTags;
    }

    public HomeHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        initData();

        View headView = LayoutInflater.inflate(activity, R.layout.item_main_home_header);

        initSearch(headView);
        initBannerViews(headView);
        initFeedTagsRv(headView);
        initTopic();

        return headView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts banner auto-scroll and flipping, and onPause stops both, so they only
        // run while the page is shown.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onDestroy() {
        // Only on releases before Android N (API 24), each list is removed from its parent, its
        // adapter is cleared and both references are dropped. On newer releases this method
        // releases nothing.
        if (mRvFeedTags != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRvFeedTags.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvFeedTags);
            }
            mRvFeedTags.setAdapter(null);

            mRvFeedTags = null;
            mAdapterFeedTags = null;
        }

        if (rvTopic != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = rvTopic.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rvTopic);
            }
            rvTopic.setAdapter(null);

            rvTopic = null;
            mSubAdapter = null;
        }
    }

    /**
     * Auto-scroll is started or stopped only when its current state differs, so repeated calls
     * with the same value change nothing.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mBannerViewPager != null) {
            if (!mBannerViewPager.isAutoScroll() && isVisibleToUser) {
                mBannerViewPager.startAutoScroll();
            }
            if (mBannerViewPager.isAutoScroll() && !isVisibleToUser) {
                mBannerViewPager.stopAutoScroll();
            }
        }
        // With zero or one child the flipper is left alone, since there is nothing to flip
        // between.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            if (isVisibleToUser) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }

    private void initSearch(View headView) {
        ivSearchIcon = (ImageView) headView.findViewById(R.id.ivSearchIcon);
        viewFlipper = (ViewFlipper) headView.findViewById(R.id.vf);
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until invalidateViewFlipper has run, specialExtras is null and a tap does
                // nothing.
                if (CollectionUtil.isNotEmpty(specialExtras)) {
                    // The displayed child index works as the list index because the children were
                    // added in list order.
                    int position = viewFlipper.getDisplayedChild();
                    QyerSearchActivity.startActivityWithHint(getActivity(), specialExtras.get(position));
                }
            }
        });
        ivScan = (ImageView) headView.findViewById(R.id.ivScan);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan tap is not handled here; it is passed on to the widget's view click
                // listener.
                callbackWidgetViewClickListener(v);
            }
        });
    }

    private void initData() {
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO);
        mViewPagerAdapter.setOnViewTouchListener(new PageAdapterTouchListener());
        // A tap opens the slide's URL and records a "home_banner" event with the URL and the slide
        // position. No item at that position means nothing happens.
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                final HomeSlide item = mViewPagerAdapter.getItem(position);
                if (item != null) {
                    String url = item.getUrl();
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
                    UmengAgent.onEvent(getActivity(), "home_banner", url);
                    QyerAgent.onQyEvent("home_banner", new QyerAgent.QyEvent("url", url), new QyerAgent.QyEvent("pos", position));
                }
            }
        });

        mAdapterFeedTags = new RvFeedTagsAdapter();
    }

    private void initBannerViews(View headView) {
        FrameLayout flBannerDiv = (FrameLayout) headView.findViewById(R.id.flBannerDiv);
        // Example: a 1080 px wide screen gives 1080 / 1.88 = 574.47, which the cast cuts down to
        // 574 px.
        int bannerHeight = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        flBannerDiv.getLayoutParams().height = bannerHeight;

        RelativeLayout rlSearchDiv = (RelativeLayout) headView.findViewById(R.id.rlRootDiv);
        // The top padding is the banner height minus 15 dp, so the search area starts 15 dp above
        // the banner's bottom edge and overlaps it.
        rlSearchDiv.setPadding(0, bannerHeight - DensityUtil.dip2px(15), 0, 0);

        mBannerViewPager = (AutoScrollViewPager) headView.findViewById(R.id.asvpBanner);
        // 800 is set as the page-change scroll duration and 3000 as the auto-scroll interval.
        // setCycle(true) lets the pager wrap around after the last page.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerIndicator = (IconPageIndicator) headView.findViewById(R.id.ipiBanner);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(2));
        // The indicator takes its pages from this pager, which is why invalidateBanner notifies it
        // after the adapter changes.
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    /**
     * This field is filled by ButterKnife.bind in initFeedTagsRv, not where it is declared.
     */
    @BindView(R.id.rvTopic)
    RecyclerView rvTopic;
    @BindView(R.id.llTopicRecommendDiv)
    LinearLayout llTopicRecommendDiv;
    /**
     * Adapter for the topic list, created in initTopic and released by onDestroy on older
     * releases.
     */
    RvSubItemAdpater mSubAdapter;

    private void initTopic() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopic.setLayoutManager(llm);

        mSubAdapter = new RvSubItemAdpater();
        rvTopic.setAdapter(mSubAdapter);

        // Taps on topics with an empty URL are ignored. Otherwise the app's URL router matches the
        // URL, and the callback asks ActivityUrlUtil2 to open the matched page, returning whether
        // it did.
        mSubAdapter.setOnItemClickListener(new OnItemClickListener<HomeCity.HomeHorSlideBean>() {
            @Override
            public void onItemClick(int i, View view, HomeCity.HomeHorSlideBean data) {
                if (TextUtil.isNotEmpty(data.getUrl())) {
                    QaApplication.getUrlRouter().doMatch(data.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(HomeHeaderWidget.this.getActivity(), typePool, urlOption, tagPath);
                        }
                    });
                }
            }
        });
    }

    @BindView(R.id.rvFeedTags)
    RecyclerView mRvFeedTags;
    /**
     * Created in initData before the layout exists, so it is ready to attach once mRvFeedTags is
     * bound.
     */
    private RvFeedTagsAdapter mAdapterFeedTags;
    /**
     * The owner's feed tag click listener; clicks are dropped while it is null.
     */
    private OnItemClickListener<HomeFeedTag> mListener;

    @BindView(R.id.aclDiv)
    HomeAutoChangeLineViewGroup mIconItemDiv;
    @BindView(R.id.ll_iconList)
    LinearLayout llIconList;


    @BindView(R.id.img_notice_setting)
    ImageView mNoticeSetting;
    @BindView(R.id.tv_user_notice_tag_prefix)
    TextView mUserNoticeTagPrefix;
    @BindView(R.id.tv_user_notice_tag)
    TextView mUserNoticeTag;
    @BindView(R.id.user_login_in_layout)
    FrameLayout mUserLoginInLayout;
    @BindView(R.id.btn_notice_user_login_in)
    TextView mLoginInBtn;
    @BindView(R.id.user_unlogin_layout)
    FrameLayout mUserUnloginLayout;

    private void initFeedTagsRv(View headView) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Binding happens here, before mRvFeedTags is used on the next line. This call fills every
        // @BindView field of the widget, including those of the topic list and the notice bar.
        ButterKnife.bind(this, headView);
        mRvFeedTags.setLayoutManager(llm);
        mRvFeedTags.setAdapter(mAdapterFeedTags);
        // The adapter listener reads mListener at click time, so the owner may set it after the
        // view is created.
        mAdapterFeedTags.setOnItemClickListener(new OnItemClickListener<HomeFeedTag>() {
            @Override
            public void onItemClick(int i, View view, HomeFeedTag homeFeedTag) {
                if (mListener != null) {
                    mListener.onItemClick(i, view, homeFeedTag);
                }
            }
        });
        mRvFeedTags.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * onCreateView must have run first, since the list is bound there.
     */
    public void scrollToPosition(int position) {
        mRvFeedTags.scrollToPosition(position);
    }

    /**
     * Refreshes only the banner and the feed tags. Topics, icons, the flipper and the notice bar
     * each have their own invalidate method.
     */
    public void invalidate(Home data) {
        invalidateBanner(data.getSlide());
        invalidateFeedTags(data.getFeed_tags());
    }

    public void invalidateTopic(List<HomeCity.HomeHorSlideBean> list) {
        // A null or empty list hides the whole topic block instead of showing an empty row.
        if (CollectionUtil.isNotEmpty(list)) {
            ViewUtil.showView(llTopicRecommendDiv);
            mSubAdapter.setData(list);
            mSubAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(llTopicRecommendDiv);
        }
    }

    public void updateEmptyViewTopic() {
        ViewUtil.goneView(llTopicRecommendDiv);
    }

    public void invalidateViewFlipper(List<SearchSpecialExtra> mallFeeds) {
        // With no entries, a single default hint item is used, so the flipper always gets at least
        // one child.
        if (CollectionUtil.isEmpty(mallFeeds)) {
            mallFeeds = new ArrayList<>();
            SearchSpecialExtra item = new SearchSpecialExtra();
            item.setContent("搜索目的地、锦囊、游记、特价、穷游er");
            mallFeeds.add(item);
        }

        // Flipping runs only with two or more entries; after the default is substituted, the list
        // is never empty here.
        if (CollectionUtil.isNotEmpty(mallFeeds) && mallFeeds.size() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
        // Old children are removed before the new ones are added, which keeps child indexes
        // aligned with specialExtras.
        viewFlipper.removeAllViews();
        ViewUtil.showView(ivSearchIcon);
        ViewUtil.showView(viewFlipper);
        specialExtras = mallFeeds;
        for (int i = 0; i < mallFeeds.size(); i++) {
            viewFlipper.addView(createFlipperChild(mallFeeds.get(i)));
        }
    }

    public void updateEmptyViewFlipper() {
        ViewUtil.goneView(ivSearchIcon);
        ViewUtil.goneView(viewFlipper);
    }

    private View createFlipperChild(SearchSpecialExtra item) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);

        TextView firstTextView = (TextView) view.findViewById(R.id.tvFirstTitle);
        firstTextView.setLines(1);
        firstTextView.setSingleLine(true);
        firstTextView.setEllipsize(TextUtils.TruncateAt.END);
        firstTextView.setTextColor(firstTextView.getResources().getColor(R.color.qa_split_d7d7d7));

        firstTextView.setText(item.getContent());
        return view;
    }

    /**
     * Rebuilds the icon row from scratch on each call.
     */
    public void invalidateIconList(List<HomeIcon> iconList) {
        mIconItemDiv.removeAllViews();
        // The row is fixed to one line. When five or fewer icons arrive, the per-line count equals
        // the icon count; with more, the previous rows value is kept.
        mIconItemDiv.lines = 1;
        if (CollectionUtil.isNotEmpty(iconList)) {
            if (iconList.size() <= 5) {
                mIconItemDiv.rows = iconList.size();//设置容器view的一行所有子view个数
            }

            for (int i = 0; i < iconList.size(); i++) {
                final HomeIcon data = iconList.get(i);
                // The loop stops at the first null entry, so icons after it are not added.
                if (data == null) {
                    break;
                }
                // Each item gets an equal share of the container's current width. For example,
                // 1000 px and 4 icons give 250 px each.
                mIconItemDiv.addView(createIconEntryItem(data), mIconItemDiv.getWidth() / mIconItemDiv.rows, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ViewUtil.showView(llIconList);
        } else {
            ViewUtil.goneView(llIconList);
        }
    }

    public void updateEmptyViewIcon() {
        ViewUtil.goneView(llIconList);
    }

    /**
     * Hides the icons, the search hint and the topics; the banner and feed tags keep their current
     * state.
     */
    public void updateErrorStatus() {
        ViewUtil.goneView(llIconList);
        ViewUtil.goneView(ivSearchIcon);
        ViewUtil.goneView(viewFlipper);
        ViewUtil.goneView(llTopicRecommendDiv);
    }

    private View createIconEntryItem(final HomeIcon data) {
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_home_icon_entry, null);
        FrescoImageView draweeView = (FrescoImageView) convertView.findViewById(R.id.aivIcon);
        draweeView.setImageURI(data.getIcon());

        TextView flag = (TextView) convertView.findViewById(R.id.tvFlag);
        if (TextUtil.isNotEmpty(data.getFlag())) {
            flag.setText(data.getFlag());
            ViewUtil.showView(flag);
        } else {
            // INVISIBLE keeps the flag's space in the layout, unlike GONE.
            flag.setVisibility(View.INVISIBLE);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tvIcon);
        textView.setText(data.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on icons without a URL do nothing. Otherwise a "Home_entrance1" event is
                // recorded and the URL is routed the same way as topic taps.
                if (TextUtil.isNotEmpty(data.getUrl())) {
                    UmengAgent.onEvent(getActivity(), "Home_entrance1", data.getUrl());
                    QyerAgent.onQyEvent("Home_entrance1", "url|" + data.getUrl());

                    QaApplication.getUrlRouter().doMatch(data.getUrl(), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
                            return ActivityUrlUtil2.startActivityByHttpUrl(HomeHeaderWidget.this.getActivity(), typePool, urlOption, tagPath);
                        }
                    });
                }
            }
        });
        return convertView;
    }

    private void invalidateBanner(List<HomeSlide> slide) {
        // Old slides are cleared before the new list is set. Then the adapter and the indicator
        // are both notified, so the page count and the dots match.
        mViewPagerAdapter.clear();
        mViewPagerAdapter.setData(slide);
        mViewPagerAdapter.notifyDataSetChanged();

        mViewPagerIndicator.notifyDataSetChanged();
    }

    public void invalidateFeedTags(List<HomeFeedTag> list) {
        // A null or empty list hides the view and leaves the adapter's previous data in place.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(mRvFeedTags);
        } else {
            ViewUtil.showView(mRvFeedTags);
            mAdapterFeedTags.setData(list);
            mAdapterFeedTags.notifyDataSetChanged();
        }
    }

    public void invalidateNoticeLayout(List<HomeNoticeTag> homeNoticeTags) {
        // The notice bar shows only when the second feed tag is selected; with fewer than two
        // tags in the adapter both panels are hidden.
        if (mAdapterFeedTags.getItem(1) != null && mAdapterFeedTags.getItem(1).isSelected()) {
            // Logged-in users see their followed tags and a settings button; everyone else sees a
            // login prompt.
            if (QaApplication.getUserManager().isLogin()) {
                mUserUnloginLayout.setVisibility(View.GONE);
                mUserLoginInLayout.setVisibility(View.VISIBLE);
                // Each call sets a fresh listener. It replaces the one that @OnClick bound to the
                // same view, and both record the same event and start HomeFeedNoticeActivity.
                mNoticeSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(getActivity(), "Home_feed_follow_setup");
                        QyerAgent.onQyEvent("Home_feed_follow_setup");
                        HomeFeedNoticeActivity.startActivity(getActivity());
                    }
                });
                if (CollectionUtil.isNotEmpty(homeNoticeTags)) {
                    // Tag names are joined with "、", with no separator after the last one. For
                    // example, tags A, B and C give A、B、C.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < homeNoticeTags.size(); i++) {
                        stringBuilder.append(homeNoticeTags.get(i).getTag_name());
                        if (i != homeNoticeTags.size() - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    mUserNoticeTagPrefix.setText("已关注");
                    mUserNoticeTag.setText(stringBuilder.toString());
                    mUserNoticeTag.setVisibility(View.VISIBLE);
                } else {
                    // With no followed tags, only the prefix text is shown and the tag text is
                    // hidden.
                    mUserNoticeTagPrefix.setText("添加感兴趣的主题");
                    mUserNoticeTag.setVisibility(View.GONE);
                }

            } else {
                mUserLoginInLayout.setVisibility(View.GONE);
                mUserUnloginLayout.setVisibility(View.VISIBLE);
                // Replaces the @OnClick listener on the login button; both record the same event
                // and start LoginActivity.
                mLoginInBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(getActivity(), "Home_feed_follow_login");
                        QyerAgent.onQyEvent("Home_feed_follow_login");
                        LoginActivity.startActivity(getActivity());
                    }
                });
            }
        } else {
            mUserLoginInLayout.setVisibility(View.GONE);
            mUserUnloginLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Read at click time by the feed tag adapter's listener, so it may be set or changed at any
     * point.
     */
    public void setOnFeedTagClickListener(OnItemClickListener<HomeFeedTag> listener) {
        this.mListener = listener;
    }


    /**
     * Pauses banner auto-scroll while a finger is down or moving, and resumes it on release or
     * cancel.
     */
    public class PageAdapterTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mBannerViewPager.startAutoScroll();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still gets it for swiping
            // and item clicks.
            return false;
        }
    }

    /**
     * Bound by ButterKnife.bind in initFeedTagsRv. The tag text view keeps only this handler,
     * while the other two views have theirs replaced in invalidateNoticeLayout.
     */
    @OnClick({R.id.img_notice_setting, R.id.tv_user_notice_tag, R.id.btn_notice_user_login_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_notice_setting:
            case R.id.tv_user_notice_tag:
                UmengAgent.onEvent(getActivity(), "Home_feed_follow_setup");
                QyerAgent.onQyEvent("Home_feed_follow_setup");
                HomeFeedNoticeActivity.startActivity(getActivity());
                break;
            case R.id.btn_notice_user_login_in:
                UmengAgent.onEvent(getActivity(), "Home_feed_follow_login");
                QyerAgent.onQyEvent("Home_feed_follow_login");
                LoginActivity.startActivity(getActivity());
                break;
        }
    }


    /**
     * Adapter for the horizontal topic list; each row shows a cover image and a title.
     */
    public class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, HomeCity.HomeHorSlideBean> {

        @Override
        public RvSubItemAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RvSubItemAdpater.ViewHolder(inflateLayout(parent, R.layout.item_home_city_horslide));
        }

        class ViewHolder extends ExRvViewHolder<HomeCity.HomeHorSlideBean> {
            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rlContnt)
            RelativeLayout rlItem;

            public ViewHolder(View v) {
                super(v);

                // Fills fivPic, tvTitle and rlItem from the row's item view.
                ButterKnife.bind(this, v);

                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int position, HomeCity.HomeHorSlideBean data) {
                // Margins are set on every bind because rows are reused. The first row gets a 4 dp
                // left margin, the last row a 7 dp right margin, and all others none. With a
                // single item, the first branch wins, so that row gets only the left margin.
                if (position == 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = DensityUtil.dip2px(4);
                    params.rightMargin = 0;
                    rlItem.setLayoutParams(params);
                } else if (position == getItemCount() - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    params.rightMargin = DensityUtil.dip2px(7);
                    rlItem.setLayoutParams(params);
                } else if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    params.rightMargin = DensityUtil.dip2px(0);
                    rlItem.setLayoutParams(params);
                }
                // The cover is requested at 308 × 86 dp, converted to pixels.
                fivPic.resize(data.getCover(),DensityUtil.dip2px(308),DensityUtil.dip2px(86));
                tvTitle.setText(data.getTitle());
            }
        }

    }
}
