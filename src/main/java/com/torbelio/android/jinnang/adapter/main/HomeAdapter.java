/*
 * Turns a list of HomeFeedItem records into the mixed rows of a ListView: articles, rank cards
 * with a horizontal strip of sub-items, vote cards, sliding ads, weekly and daily topic strips,
 * place suggestions, grouped feeds, dismissible promo cards and rows that play video
 * automatically. getItemViewType maps each item's type string to a view-type int; for type "1" it
 * also checks the video URL, the ad flag and the author. getViewHolder turns that int into one of
 * the inner holder classes, and each holder inflates its own layout and binds the item at its
 * mPosition. Video rows put themselves in mVideoMap so that getListItem can return them to the
 * ItemsProvider caller, which then drives setActive and deactivate. Playback state is shared
 * through each item's video-active flag and through mTexureViewWeakRef, which onResume and onPause
 * act on.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.main.FeedGroupActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsProvider;
import com.torbelio.android.jinnang.adapter.video.widget.ScaleType;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.bean.main.HomeFeedDaily;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.bean.main.HomeFeedPoiSuggest;
import com.torbelio.android.jinnang.bean.main.HomeFeedWeek;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.video.VideoDownloadManager;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.httptask.ExtraEntity;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页列表推荐
 *
 * @ClassName: HomeAdapter
 */
@Deprecated
public class HomeAdapter extends ExAdapter<HomeFeedItem> implements UmengEvent, ItemsProvider {
    // 新的多类型格式
    public final String FEED_TYPE_ADS = "-1";// 广告
    /**
     * Together with FEED_TYPE_ADS above, these are the string codes that getItemViewType compares
     * against HomeFeedItem.getType(). Switching on them works because final String fields set from
     * literals are compile-time constants. Negative codes mark rows that are placed into the feed,
     * such as ads, the app card and the bind card.
     */
    public final String FEED_TYPE_APP = "-2";// app下载
    public final String FEED_TYPE_BIND = "-3";// 临时的一个绑定当前帐号_直接嵌入feedlist里面
    private final String FEED_TYPE_ESSAY = "1";// 网站文章
    private final String FEED_TYPE_VIDEO = "2";// 视频
    private final String FEED_TYPE_RANK = "3"; // 榜单
    private final String FEED_TYPE_ADS_SLIDE = "-11";// 轮播广告
    private final String FEED_TYPE_WEEK_SELECTED = "4";// 周精选
    private final String FEED_TYPE_DAILY_TOPIC = "5";// 每日专题
    private final String FEED_TYPE_POI_SUGGEST = "6";// 猜你要走
    private final String FEED_TYPE_FEED_GROUP = "7";// "首页seo分组列表",
    private final String FEED_TYPE_VOTE_GROUP = "8";// "首页投票item",
    //item类型 1目的地 2 城市 3 poi 4 玩乐 5 url
    private final String FEED_SUBITEM_TYPE_COUNTRY = "1";
    /**
     * Sub-item type codes for the horizontal strip in a rank card. callbackSubItemOnClick repeats
     * the values "1" to "5" as literals, so a change to any of these must also be made there.
     */
    private final String FEED_SUBITEM_TYPE_CITY = "2";
    private final String FEED_SUBITEM_TYPE_POI = "3";
    private final String FEED_SUBITEM_TYPE_DEAL = "4";
    private final String FEED_SUBITEM_TYPE_OTHER = "5";
    /**
     * Type of the extra "see all" tile that RankViewHolder adds to the end of a rank's sub-items.
     * Its click opens the rank URL, and RvSubItemAdpater shows tvMore only for this tile.
     */
    private final String FEED_SUBITEM_TYPE_ALL = "item_type_more";

    // 新的多类型格式
    private final int ITEM_VIEW_TYPE_ESSAY = 0;// 网站文章
    /**
     * View-type ints returned by getItemViewType, which getViewHolder switches on. Most of them
     * equal their FEED_TYPE code parsed as a number. ESSAY_WITH_AUTHOR and ADS_VIDEO have no feed
     * code of their own; both come from type "1".
     */
    private final int ITEM_VIEW_TYPE_ESSAY_WITH_AUTHOR = 1;// 带用户的文章
    private final int ITEM_VIEW_TYPE_VIDEO = 2;// 视频
    private final int ITEM_VIEW_TYPE_RANK = 3; // 榜单

    private final int ITEM_VIEW_TYPE_ADS = -1;// 广告
    private final int ITEM_VIEW_TYPE_APP = -2;// app下载
    private final int ITEM_VIEW_TYPE_BIND = -3;// 临时的一个绑定当前帐号_直接嵌入feedlist里面
    private final int ITEM_VIEW_TYPE_ADS_SLIDE = -11;// 轮播广告
    /**
     * Chosen only for type "1" items that have a non-blank video URL. That check comes before the
     * ad and author checks, so it wins over both.
     */
    private final int ITEM_VIEW_TYPE_ADS_VIDEO = -111;// 视频的广告 根据视频的参数去判断
    private final int ITEM_VIEW_TYPE_WEEK_SELECTED = 4;// 周精选
    private final int ITEM_VIEW_TYPE_DAILY_TOPIC = 5;// 每日专题
    private final int ITEM_VIEW_TYPE_POI_SUGGEST = 6;// 猜你要走
    private final int ITEM_VIEW_TYPE_FEED_GROUP = 7;// "首页seo分组列表",
    private final int ITEM_VIEW_TYPE_VOTE_GROUP = 8;// "首页投票item",

    /**
     * Matches the fourteen distinct ITEM_VIEW_TYPE_* values above. A new row type needs a new
     * constant, a case in both switches and an increase here.
     */
    private final int VIEW_TYPE_COUNT = 14;

    private Activity mActivity;
    /**
     * Points at whichever TextureVideoView started playing most recently, from any video holder.
     * Each startVideo or auto-play sets it, and stopVideo clears it. onResume and onPause act only
     * on this one view.
     */
    private WeakReference<TextureVideoView> mTexureViewWeakRef;
    /**
     * Maps a data position, with the list headers already removed, to the video holder last bound
     * there. Weak references let a recycled holder be collected; getListItem then finds no holder
     * and returns null.
     */
    private SparseArray<WeakReference<ExViewHolder>> mVideoMap;
    /**
     * Kept only to read getHeaderViewsCount, because the positions passed to the ListItem calls
     * count header views while the data list does not.
     */
    private ListView mListView;

    /**
     * The activity is used to launch detail screens, to read resources and to record events. The
     * ListView must be the one this adapter is attached to, or header offsets will be wrong.
     */
    public HomeAdapter(Activity context, ListView listView) {
        this.mActivity = context;
        mListView = listView;
        mVideoMap = new SparseArray<>();
    }

    /**
     * For type "1", the row type is chosen from three checks in order. Example: a type "1" item
     * with a blank video URL, isAds() false and an author named "amy" gives
     * ITEM_VIEW_TYPE_ESSAY_WITH_AUTHOR (1). Give it a video URL and it becomes
     * ITEM_VIEW_TYPE_ADS_VIDEO (-111), whatever its ad flag or author.
     */
    @Override
    public int getItemViewType(int position) {
        //primary item type
        String tempType = getItem(position).getType();
        switch (tempType) {
            case FEED_TYPE_ESSAY:
                if (TextUtil.isEmptyTrim(getItem(position).getVideo_url())) {
                    if (getItem(position).isAds()) {
                        return ITEM_VIEW_TYPE_ADS;// 广告
                    }
                    // An author object whose username is empty still counts as no author, so such
                    // items use the plain essay layout.
                    if (getItem(position).getAuthor() != null && !TextUtil.isEmpty(getItem(position).getAuthor().getUsername())) {
                        return ITEM_VIEW_TYPE_ESSAY_WITH_AUTHOR;// 带用户的网络文章
                    } else {
                        return ITEM_VIEW_TYPE_ESSAY;// 网路文章
                    }
                } else {
                    return ITEM_VIEW_TYPE_ADS_VIDEO;// 视频广告
                }
            case FEED_TYPE_VIDEO:
                return ITEM_VIEW_TYPE_VIDEO;//视频
            case FEED_TYPE_RANK:
                return ITEM_VIEW_TYPE_RANK;// rank
            case FEED_TYPE_BIND:
                return ITEM_VIEW_TYPE_BIND;// 临时绑定
            case FEED_TYPE_ADS:
                return ITEM_VIEW_TYPE_ADS;//广告
            case FEED_TYPE_ADS_SLIDE:
                return ITEM_VIEW_TYPE_ADS_SLIDE;//轮播广告

            case FEED_TYPE_APP:
                return ITEM_VIEW_TYPE_APP;//app下载

            case FEED_TYPE_WEEK_SELECTED:
                return ITEM_VIEW_TYPE_WEEK_SELECTED;//周精选
            case FEED_TYPE_DAILY_TOPIC:
                return ITEM_VIEW_TYPE_DAILY_TOPIC;//每日专题
            case FEED_TYPE_POI_SUGGEST:
                return ITEM_VIEW_TYPE_POI_SUGGEST;//猜你要走
            case FEED_TYPE_FEED_GROUP:
                return ITEM_VIEW_TYPE_FEED_GROUP;//"页seo分组列表",
            case FEED_TYPE_VOTE_GROUP:
                return ITEM_VIEW_TYPE_VOTE_GROUP;//首页投票item

            // Any type string not listed falls back to the base adapter's view type, and
            // getViewHolder then has no matching case for it.
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Builds a new holder from the view type of the item at this position. The holder finds its
     * own item later through mPosition, so the position is used only to pick the class.
     */
    @Override
    public ExViewHolder getViewHolder(final int position) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM_VIEW_TYPE_ESSAY_WITH_AUTHOR:
                return new EssayAuthorViewHolder();
            case ITEM_VIEW_TYPE_ESSAY:
                return new EssayViewHolder();
            case ITEM_VIEW_TYPE_ADS_VIDEO:
                return new AdsVideoHolder();
            case ITEM_VIEW_TYPE_VIDEO:
                return new VideoViewHolder();
            case ITEM_VIEW_TYPE_RANK:
                return new RankViewHolder();
            case ITEM_VIEW_TYPE_ADS_SLIDE:
                return new AdsSlideViewHolder();
            case ITEM_VIEW_TYPE_BIND:
                return new TempBindCardViewHolder();
            case ITEM_VIEW_TYPE_ADS:
                return new AdsViewHolder();
            case ITEM_VIEW_TYPE_WEEK_SELECTED:
                return new WeekSelectedViewHolder();
            case ITEM_VIEW_TYPE_POI_SUGGEST:
                return new PoiSuggestViewHolder();
            case ITEM_VIEW_TYPE_FEED_GROUP:
                return new FeedGroupViewHolder();
            case ITEM_VIEW_TYPE_DAILY_TOPIC:
                return new DailyTopicViewHolder();
            case ITEM_VIEW_TYPE_VOTE_GROUP:
                return new VoteHolder();
            case ITEM_VIEW_TYPE_APP:
                return new AppViewHolder();
            // Any view type outside the fourteen constants gives null here.
            default:
                return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * Returns the video holder for a ListView position, or null. Example: with one header view,
     * ListView position 3 looks up key 2 in mVideoMap. A missing key, a collected holder or a
     * holder that is not a ListItem all give null. Only AdsVideoHolder and VideoViewHolder
     * implement ListItem.
     */
    @Override
    public ListItem getListItem(int position) {
        position = position - mListView.getHeaderViewsCount();
        if (mVideoMap != null && mVideoMap.get(position) != null) {
            ExViewHolder vh = mVideoMap.get(position).get();
            if (vh != null && vh instanceof ListItem) {
                return (ListItem) vh;
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Counts feed items only, while getListItem expects ListView positions that include headers.
     */
    @Override
    public int listItemSize() {
        return this.getCount();
    }

    // fragment的状态恢复监听
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Lets the hosting fragment pass its visibility on: becoming visible resumes the current
        // video and becoming hidden stops it.
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * Unmutes before starting, so a resumed video always plays with sound, even if the user had
     * muted it with the speaker button.
     */
    public void onResume() {
        if (mTexureViewWeakRef != null && mTexureViewWeakRef.get() != null) {
            mTexureViewWeakRef.get().unMute();
            mTexureViewWeakRef.get().start();
        }
    }

    /**
     * Does nothing when no video has started, or when the last one has been stopped through
     * stopVideo, because that clears the reference.
     */
    public void onPause() {
        if (mTexureViewWeakRef != null && mTexureViewWeakRef.get() != null) {
            mTexureViewWeakRef.get().stop();
        }
    }

    /**
     * Handles a tap on a sub-item tile in a rank card. The string cases are the
     * FEED_SUBITEM_TYPE_* values written as literals: 1 country, 2 city, 3 place, 4 deal, 5 plain
     * URL, and the "see all" tile. A type matching none of them does nothing.
     */
    private void callbackSubItemOnClick(HomeFeedItemSubitems data) {
        //处理广告逻辑
        if (data.isItemIsAds()) {
            // An ad sub-item always opens its URL and records no event, whatever its item type.
            startActivityByItemUrl(data.getItem_url());
        } else {
            switch (data.getItem_type()) {
                case "1":
                    UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
                    CountryDetailActivity.startActivity(mActivity, data.getItem_id());
                    break;
                case "2":
                    UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
                    CityDetailActivity.startActivity(mActivity, data.getItem_id());
                    break;
                case "3":
                    UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
                    PoiDetailActivity.startActivity(mActivity, data.getItem_id());
                    break;
                case "4":
                    UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
                    DealDetailActivity.startActivity(mActivity, data.getItem_id());
                    break;
                case "5":
                    UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
                    startActivityByItemUrl(data.getItem_url());
                    break;
                // The "see all" tile records a separate event name and opens the rank's own URL,
                // which RankViewHolder copied into it.
                case FEED_SUBITEM_TYPE_ALL:
                    UmengAgent.onEvent(mActivity, "home_feed_list_allItem_", data.getItem_id());
                    startActivityByItemUrl(data.getItem_url());
                    break;
            }
        }
    }

    /**
     * Every URL-based navigation in this adapter goes through here, except the vote card's
     * related-reading link, which uses the URL router instead.
     */
    private void startActivityByItemUrl(String url) {
        ActivityUrlUtil.startActivityByHttpUrl(mActivity, url);
    }

    /**
     * Vote card: a title, an optional related-reading link and one row per option from
     * getSubitems(). Before the user has voted, each row shows a vote button. Once any option
     * carries the user's vote, every row shows its percentage bar instead.
     */
    class VoteHolder extends ExViewHolderBase {

        @BindView(R.id.llVoteContent)
        LinearLayout llCotent;
        @BindView(R.id.tvVoteTitle)
        TextView title;
        @BindView(R.id.tvLink)
        TextView tvLink;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_vote;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            final HomeFeedItem item = getItem(mPosition);
            title.setText(item.getTitle());
            // The link text is the subject with a fixed prefix. Tapping it sends the item URL
            // through the app's URL router, and the matched route opens ActivityUrlUtil2. An empty
            // URL makes the tap do nothing.
            if (TextUtil.isNotEmpty(item.getSubject())) {
                ViewUtil.showView(tvLink);
                tvLink.setText("相关阅读：" + item.getSubject());
                tvLink.setOnClickListener(v -> {
                    if (com.ixletro.utils.TextUtil.isNotEmpty(item.getUrl())) {
                        QaApplication.getUrlRouter().doMatch(item.getUrl(), (typePool, urlOption, tagPath) -> ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, tagPath));
                    }
                });
            } else {
                ViewUtil.goneView(tvLink);
            }

            // CollectionUtil.size is used so that a null sub-item list counts as zero rather than
            // throwing.
            int subItemsCount = CollectionUtil.size(item.getSubitems());
            List<HomeFeedItemSubitems> subitems = item.getSubitems();
            // The old option rows are removed only when there are new ones. With zero options the
            // container is hidden, and rows from an earlier bind stay inside it.
            if (subItemsCount == 0) {
                ViewUtil.goneView(llCotent);
            } else {
                ViewUtil.showView(llCotent);
                llCotent.removeAllViews();
            }

            // First pass: if any option reports isUser_voted, the whole card switches to results
            // mode. Options without an extra block count as not voted.
            boolean isHasVoted = false;
            for (int i = 0; i < subItemsCount; i++) {
                HomeFeedItemSubitems.Extra extra = subitems.get(i).getItem_extra();
                if (extra != null) {
                    if (extra.isUser_voted()) {
                        isHasVoted = true;
                    }
                }
            }

            for (int i = 0; i < subItemsCount; i++) {
                // Each option row is added at MATCH_PARENT (-1) width and 47dp height, followed by
                // a 10dp spacer. Three options therefore add six children.
                llCotent.addView(createChild(subitems.get(i), item.getId(), isHasVoted), -1, DensityUtil.dip2px(47));
                llCotent.addView(ViewUtil.inflateSpaceViewBydp(10));
            }


        }

        /**
         * Inflates one option row and chooses its state. With results showing, the row the user
         * picked gets the selected background and every row shows its percentage. With no vote
         * yet, the add-vote button shows and the bar is reset to 0. Rows whose option has no extra
         * block keep the layout's default state.
         */
        private View createChild(HomeFeedItemSubitems item, String feedID, boolean isHasSelect) {
            View view = ViewUtil.inflateLayout(R.layout.item_home_feed_vote_add_content);

            //添加控件初始化
            LinearLayout llVote = (LinearLayout) view.findViewById(R.id.llVote);
            TextView tvAddVote = (TextView) view.findViewById(R.id.tvAddVote);
            // The option id is stored as the button's tag, so the item-click listener that
            // receives this view can tell which option was tapped.
            tvAddVote.setTag(item.getItem_id());
            FrameLayout ffPg = (FrameLayout) view.findViewById(R.id.ffPg);

            ProgressBar pgVote = (ProgressBar) view.findViewById(R.id.pgVote);
            TextView tvPercentage = (TextView) view.findViewById(R.id.tvPercentage);


            if (item.getItem_extra() != null) {
                if (isHasSelect) {
                    if (item.getItem_extra().isUser_voted()) {
                        llVote.setBackgroundResource(R.drawable.vote_bg_card_item_round_select);
                    } else {
                        llVote.setBackgroundResource(R.drawable.vote_bg_card_item_round);
                    }
                    ViewUtil.goneView(tvAddVote);
                    ViewUtil.showView(ffPg);
                    // Example: a percent string "0.256" is formatted by "0.0%" as "25.6%", and the
                    // bar gets (int)(0.256*100) = 25. A string that is not a number throws inside
                    // the try, so the label and bar keep whatever they had.
                    if (com.ixletro.utils.TextUtil.isNotEmpty(item.getItem_extra().getPercent())) {
                        try {
                            DecimalFormat df = new DecimalFormat("0.0%");
                            BigDecimal d = new BigDecimal(item.getItem_extra().getPercent());
                            String percentStr = df.format(d);

                            tvPercentage.setText(percentStr);
                            int percent = (int) (Double.parseDouble(item.getItem_extra().getPercent()) * 100);
                            pgVote.setProgress(percent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ViewUtil.showView(tvAddVote);
                    ViewUtil.goneView(ffPg);
                    pgVote.setProgress(0);
                    tvPercentage.setText("0");
                }
            }


            TextView firstTextView = (TextView) view.findViewById(R.id.tvVoteItem);
            firstTextView.setText(item.getItem_name());


            // Tells the item-click listener about the tap and passes the button itself. The card's
            // mPosition is read when the tap happens, so it is the card currently bound.
            tvAddVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            return view;
        }


    }

    /**
     * Grouped-feed card: a cover at screen width, a column label, title, subject and a count of
     * the group's sub-items. Tapping the card opens FeedGroupActivity for the item's id.
     */
    class FeedGroupViewHolder extends ExViewHolderBase {

        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.tvDesc)
        QaTextView tvDesc;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.tvContent)
        QaTextView tvContent;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_group;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The listener is set once but reads getItem(mPosition) on every tap, so it always
            // uses the item this recycled view currently shows. The event carries the title and
            // the row position.
            convertView.setOnClickListener(v -> {
                UmengAgent.onEvent(mActivity, "home_feed_selected", getItem(mPosition).getTitle());
                QyerAgent.onQyEvent("home_feed_selected", new QyerAgent.QyEvent("feed_name", getItem(mPosition).getTitle()), new QyerAgent.QyEvent("pos", mPosition));
                FeedGroupActivity.startActivity(mActivity, getItem(mPosition).getId());
            });
        }


        @Override
        public void invalidateConvertView() {
            HomeFeedItem item = getItem(mPosition);
            fivPic.setImageURI(item.getCover(), DeviceUtil.getScreenWidth());
            tvColumn.setText(item.getColumn());
            int subItemsCount = CollectionUtil.size(item.getSubitems());
            // The count text comes from the feed_subitems_num string resource with the number of
            // sub-items. With no sub-items it is hidden with hideView rather than goneView.
            if (subItemsCount == 0) {
                ViewUtil.hideView(tvDesc);
            } else {
                tvDesc.setText(tvDesc.getResources().getString(R.string.feed_subitems_num, subItemsCount));
                ViewUtil.showView(tvDesc);
            }
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getSubject());

        }
    }

    /**
     * Dismissible bind card. Tapping close or never-alert sets the item's close flag and
     * refreshes. The rebind then sees the flag and fades the card out over one second. When the
     * fade ends, the card's item is removed from the data and the list refreshes again.
     */
    protected class TempBindCardViewHolder extends ExViewHolderBase {

        @BindView(R.id.ttvText)
        QaTextView tvText;
        @BindView(R.id.rlAppRootDiv)
        RelativeLayout rlAppRootDiv;
        private ObjectAnimator mCloseAnimator;//消失的动画

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            if (TextUtil.isNotEmpty(data.getTitle())) {
                tvText.setText(data.getTitle());

            }
            // The flag is cleared before the animation starts, so the further rebinds during the
            // fade do not restart it. The flag is only ever set in onClick, so the fade runs once
            // per tap.
            if (data.isClose()) {
                data.setClose(false);
                //执行动画
                mCloseAnimator.start();
            }
        }


        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_bind;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The animator is created once per inflated view and is tied to this holder's root
            // layout, so it always fades the view that this holder owns.
            mCloseAnimator = ObjectAnimator.ofFloat(rlAppRootDiv, "alpha", 1f, 0f);
            mCloseAnimator.setDuration(1000);
            mCloseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The root is hidden before the item is removed, so the empty slot does not
                    // flash back to full opacity before the list redraws. The position removed is
                    // the holder's mPosition at the moment the animation ends.
                    ViewUtil.goneView(rlAppRootDiv);
                    getData().remove(mPosition);
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        /**
         * One handler for three buttons. Only close and never-alert start the dismissal. The info
         * button is passed on like the others.
         */
        @OnClick({R.id.tivNeverAlert, R.id.tivInfoDesc, R.id.tivClose})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tivClose:
                case R.id.tivNeverAlert:
                    getItem(mPosition).setClose(true);
                    notifyDataSetChanged();
                    break;
            }
            // Runs for all three buttons, so the outer listener is told even when the card is
            // being dismissed.
            callbackOnItemViewClickListener(mPosition, view);
        }
    }

    /**
     * Adapter for the horizontal strip of suggested places. A tap opens a country or city page
     * according to the sub-item's type. Any other type still records the events but opens nothing.
     */
    class PoiSuggestAdapter extends ExRvAdapter<PoiSuggestAdapter.ViewHolder, HomeFeedPoiSuggest> {

        @Override
        public PoiSuggestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.subitem_home_feed_poi_suggest));
        }

        class ViewHolder extends ExRvViewHolder<HomeFeedPoiSuggest> {
            @BindView(R.id.poi_suggest_subitem_cover)
            FrescoImageView mCover;
            @BindView(R.id.poi_suggest_subitem_parent_name)
            TextView mParentName;

            @BindView(R.id.poi_suggest_subitem_name)
            TextView mName;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time, and a null item from getItem
                        // makes the tap do nothing at all.
                        HomeFeedPoiSuggest subItem = getItem(getAdapterPosition());
                        if (subItem != null) {
                            UmengAgent.onEvent(mActivity, "Home_feed_place", subItem.getName());
                            QyerAgent.onQyEvent("Home_feed_place", "place_name|" + subItem.getName());
                            switch (subItem.getType()) {
                                case "country_id":
                                    CountryDetailActivity.startActivity(mActivity, subItem.getId());
                                    break;
                                case "city_id":
                                    CityDetailActivity.startActivity(mActivity, subItem.getId());
                                    break;
                            }
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, HomeFeedPoiSuggest homeFeedPoiSuggest) {
                mCover.setImageURI(homeFeedPoiSuggest.getCover());
                // Names of 5 or 6 characters are set to text size 10. Example: a 5-character name
                // drops to 10, while a 4- or 7-character name keeps the size the view already had,
                // which a recycled view may carry over from an earlier name.
                int nameLength = homeFeedPoiSuggest.getName().length();
                if (nameLength > 4 && nameLength < 7) {
                    mName.setTextSize(10);
                }
                mName.setText(homeFeedPoiSuggest.getName());
                mParentName.setText(homeFeedPoiSuggest.getParent_name());
            }
        }
    }

    /**
     * Place-suggestion row: a column title above a horizontal RecyclerView backed by
     * PoiSuggestAdapter.
     */
    class PoiSuggestViewHolder extends ExViewHolderBase {

        @BindView(R.id.column_name)
        TextView mColumnName;
        @BindView(R.id.home_feed_week_recyclerview)
        RecyclerView mRecyclerView;

        private PoiSuggestAdapter poiSuggestAdapter;

        @Override
        public int getConvertViewRid() {
            // Uses the same layout as the weekly and daily rows and binds only its column_name and
            // RecyclerView, not week_date.
            return R.layout.item_home_feed_week_selected;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The layout manager, the 7dp spacing decoration and the adapter are set once per
            // inflated view. Doing this in invalidateConvertView would add another decoration on
            // every bind.
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);

            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(llm);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            poiSuggestAdapter = new PoiSuggestAdapter();
            mRecyclerView.setAdapter(poiSuggestAdapter);
        }

        @Override
        public void invalidateConvertView() {
            mColumnName.setText(getData().get(mPosition).getColumn());
            List<HomeFeedPoiSuggest> datas = getData().get(mPosition).getSubitems_poi_suggest();
            // A null or empty list leaves the adapter's existing data in place, so a recycled row
            // can keep showing the previous item's places.
            if (CollectionUtil.isNotEmpty(datas)) {
                poiSuggestAdapter.setData(datas);
            }
        }
    }

    /**
     * Adapter for the daily-topic strip. Each tile shows cover, title and tag, and a tap records
     * the title and then opens the topic URL.
     */
    class DailyTopicAdapter extends ExRvAdapter<DailyTopicAdapter.ViewHolder, HomeFeedDaily> {


        @Override
        public DailyTopicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.subitem_home_feed_daily_topic));
        }

        class ViewHolder extends ExRvViewHolder<HomeFeedDaily> {
            @BindView(R.id.daily_topic_subitem_cover)
            FrescoImageView mCover;
            @BindView(R.id.daily_topic_subitem_title)
            TextView mTitle;
            @BindView(R.id.daily_topic_subitem_tag)
            TextView mTag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null item from getItem at the tapped position makes the tap do nothing
                        // at all.
                        HomeFeedDaily subItem = getItem(getAdapterPosition());
                        if (subItem != null) {
                            UmengAgent.onEvent(mActivity, "Home_feed_todaytopic", subItem.getTitle());
                            QyerAgent.onQyEvent("Home_feed_todaytopic", "today_topic_title|" + subItem.getTitle());
                            startActivityByItemUrl(subItem.getUrl());
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, HomeFeedDaily homeFeedDaily) {
                mCover.setImageURI(homeFeedDaily.getCover());
                mTitle.setText(homeFeedDaily.getTitle());
                mTag.setText(homeFeedDaily.getTag());
            }
        }
    }

    /**
     * Daily-topic row, built like PoiSuggestViewHolder but backed by DailyTopicAdapter and
     * getSubitems_daily_topic.
     */
    class DailyTopicViewHolder extends ExViewHolderBase {

        @BindView(R.id.column_name)
        TextView mColumnName;
        @BindView(R.id.home_feed_week_recyclerview)
        RecyclerView mRecyclerView;

        private DailyTopicAdapter dailyTopicAdapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_week_selected;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);

            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(llm);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            dailyTopicAdapter = new DailyTopicAdapter();
            mRecyclerView.setAdapter(dailyTopicAdapter);
        }

        @Override
        public void invalidateConvertView() {
            mColumnName.setText(getData().get(mPosition).getColumn());
            List<HomeFeedDaily> datas = getData().get(mPosition).getSubitems_daily_topic();
            // An empty list does not clear the strip, so a recycled row keeps its previous tiles.
            if (CollectionUtil.isNotEmpty(datas)) {
                dailyTopicAdapter.setData(datas);
            }
        }
    }

    /**
     * Adapter for the weekly-selection strip. Each tile shows cover, title and tag and opens its
     * URL when tapped.
     */
    class WeekSelectedAdapter extends ExRvAdapter<WeekSelectedAdapter.ViewHolder, HomeFeedWeek> {

        @Override
        public WeekSelectedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.subitem_home_feed_week_selected));
        }

        class ViewHolder extends ExRvViewHolder<HomeFeedWeek> {
            @BindView(R.id.week_selected_subitem_cover)
            FrescoImageView mCover;
            @BindView(R.id.week_selected_subitem_title)
            TextView mTitle;
            @BindView(R.id.week_selected_subitem_tag)
            TextView mTag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeFeedWeek subItem = getItem(getAdapterPosition());
                        if (subItem != null) {
                            UmengAgent.onEvent(mActivity, "Home_feed_weeklyselection", subItem.getTitle());
                            // Along with the title, this event records the tile's position in the
                            // strip.
                            QyerAgent.onQyEvent("Home_feed_weeklyselection", new QyerAgent.QyEvent("feed_week_title", subItem.getTitle()), new QyerAgent.QyEvent("pos", getAdapterPosition()));
                            startActivityByItemUrl(subItem.getUrl());
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, HomeFeedWeek homeFeedWeek) {
                mCover.setImageURI(homeFeedWeek.getCover());
                mTitle.setText(homeFeedWeek.getTitle());
                mTag.setText(homeFeedWeek.getTag());
            }
        }
    }

    /**
     * Weekly-selection row, built like PoiSuggestViewHolder. It also fills the week_date label
     * from getDate_str.
     */
    class WeekSelectedViewHolder extends ExViewHolderBase {

        @BindView(R.id.column_name)
        TextView mColumnName;
        @BindView(R.id.week_date)
        TextView mWeekDate;
        @BindView(R.id.home_feed_week_recyclerview)
        RecyclerView mRecyclerView;

        private WeekSelectedAdapter weekSelectedAdapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_week_selected;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);

            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(llm);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            weekSelectedAdapter = new WeekSelectedAdapter();
            mRecyclerView.setAdapter(weekSelectedAdapter);
        }

        @Override
        public void invalidateConvertView() {
            mColumnName.setText(getData().get(mPosition).getColumn());
            // The date label is set on every bind, even when the sub-item list is empty and the
            // strip keeps its old data.
            mWeekDate.setText(getData().get(mPosition).getDate_str());
            List<HomeFeedWeek> datas = getData().get(mPosition).getSubitems_week_selected();
            if (CollectionUtil.isNotEmpty(datas)) {
                weekSelectedAdapter.setData(datas);
            }
        }
    }

    /**
     * Adapter for the sliding ad banners in an AdsSlideViewHolder row. Each banner shows cover,
     * title, customer name and an ad badge.
     */
    class SlideAdsAdapter extends ExRvAdapter<SlideAdsAdapter.ViewHolder, ExtraEntity.AdsEntity.HomeFeedSlideAd> {

        @Override
        public SlideAdsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_home_feed_slide_ads));
        }

        class ViewHolder extends ExRvViewHolder<ExtraEntity.AdsEntity.HomeFeedSlideAd> {
            @BindView(R.id.fivPic)
            FrescoImageView adsPic;
            @BindView(R.id.tvName)
            TextView adsName;
            @BindView(R.id.ivAdMark)
            ImageView adsTag;
            @BindView(R.id.tvTitle)
            TextView adsTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both events call getEntry() without a null check. The URL is opened only
                        // after the null check on the ad itself.
                        UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(getAdapterPosition()).getEntry().getId() + "");
                        QyerAgent.onQyEvent("Home_feed_ad", new QyerAgent.QyEvent("ad_id", getItem(getAdapterPosition()).getEntry().getId()), new QyerAgent.QyEvent("pos", getAdapterPosition()));

                        ExtraEntity.AdsEntity.HomeFeedSlideAd slideAd = getItem(getAdapterPosition());
                        if (slideAd != null) {
                            startActivityByItemUrl(slideAd.getEntry().getUrl());
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, ExtraEntity.AdsEntity.HomeFeedSlideAd homeFeedSlideAd) {
                if (homeFeedSlideAd != null) {
                    if (homeFeedSlideAd.getEntry() != null) {
                        // The cover is loaded at 308 by 86 dp, the banner's fixed size.
                        adsPic.resize(homeFeedSlideAd.getEntry().getCover(), DensityUtil.dip2px(308), DensityUtil.dip2px(86));
                        adsTitle.setText(homeFeedSlideAd.getEntry().getTitle());
                        adsName.setText(homeFeedSlideAd.getEntry().getCustomer_name());
                    }
                    // The badge is hidden when getIs_ads() is anything other than 1. This method
                    // never makes it visible again.
                    if (homeFeedSlideAd.getIs_ads() != 1) {//是否广告 -广告显示广告TAG
                        adsTag.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Row holding a horizontal RecyclerView of slide ads, taken from the item's getSlideAds list.
     */
    protected class AdsSlideViewHolder extends ExViewHolderBase {

        @BindView(R.id.home_feed_slide_recyclerview)
        RecyclerView recyclerView;

        SlideAdsAdapter adapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_slide;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);

            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            adapter = new SlideAdsAdapter();
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void invalidateConvertView() {
            HomeFeedItem homeFeedItem = getItem(mPosition);
            List<ExtraEntity.AdsEntity.HomeFeedSlideAd> adsData = homeFeedItem.getSlideAds();

            // A null or empty ad list leaves the previous banners in place.
            if (CollectionUtil.isNotEmpty(adsData)) {
                adapter.setData(adsData);
            }
        }
    }

    /**
     * Adapter for the horizontal tiles in a rank card. Taps go to callbackSubItemOnClick, which
     * picks the destination from the tile's item type.
     */
    class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, HomeFeedItemSubitems> {

        @Override
        public RvSubItemAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_home_feed_rank_subitem));
        }

        class ViewHolder extends ExRvViewHolder<HomeFeedItemSubitems> {
            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvInfo)
            TextView tvInfo;
            @BindView(R.id.tvMore)
            TextView tvMore;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition gives the tile's current layout position, and the tile at
                        // that position is passed on.
                        callbackSubItemOnClick(getItem(getPosition()));
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, HomeFeedItemSubitems data) {
                // Loads the cover resized to 300 by 200. The name's line count comes from
                // getNameLines, which RankViewHolder sets to 2 when any tile in the card is a
                // deal.
                fivPic.resize(data.getItem_cover(), 300, 200);

                tvName.setText(data.getItem_name());
                tvName.setLines(data.getNameLines());
                tvInfo.setText(data.getItem_address());
                // Deal tiles (type "4") get the deal icon and the deal price colour on their info
                // line. Every other type gets the location icon in grey.
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(FEED_SUBITEM_TYPE_DEAL.equals(data.getItem_type()) ? R.drawable.ic_home_feed_rank_subitem_deal
                        : R.drawable.ic_home_feed_rank_subitem_pos, 0, 0, 0);
                tvInfo.setTextColor(mActivity.getResources().getColor(FEED_SUBITEM_TYPE_DEAL.equals(data.getItem_type()) ? R.color.qa_text_deal_price
                        : R.color.qa_text_gray_b2b2b2));
                // Only the "see all" tile shows the more label. Other tiles use INVISIBLE, so all
                // tiles keep the same layout height.
                tvMore.setVisibility(FEED_SUBITEM_TYPE_ALL.equals(data.getItem_type()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Dismissible app card that fades out and removes itself in the same way as
     * TempBindCardViewHolder. It differs only in which buttons are passed on to the outer
     * listener.
     */
    protected class AppViewHolder extends ExViewHolderBase {
        private ObjectAnimator mCloseAnimator;//消失的动画
        @BindView(R.id.rlAppRootDiv)
        RelativeLayout rlAppRootDiv;

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            // A one-shot flag set by onClick. Clearing it before the fade starts keeps the rebinds
            // during the fade from starting it again.
            if (data.isClose()) {
                data.setClose(false);
                //执行动画
                mCloseAnimator.start();
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_app;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            mCloseAnimator = ObjectAnimator.ofFloat(rlAppRootDiv, "alpha", 1f, 0f);
            mCloseAnimator.setDuration(1000);
            mCloseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtil.goneView(rlAppRootDiv);
                    getData().remove(mPosition);
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        @OnClick({R.id.ivNeverAlert, R.id.ivGotoComment, R.id.ivClose})
        public void onClick(View view) {
            switch (view.getId()) {
                // Close only dismisses the card. Never-alert and go-to-comment also dismiss it,
                // then tell the outer listener with the tapped view so it can tell them apart.
                case R.id.ivClose:
                    getItem(mPosition).setClose(true);
                    notifyDataSetChanged();
                    break;
                case R.id.ivNeverAlert:
                case R.id.ivGotoComment:
                    getItem(mPosition).setClose(true);
                    notifyDataSetChanged();
                    callbackOnItemViewClickListener(mPosition, view);
                    break;
            }
        }
    }

    /**
     * Plain ad row: a cover at screen width and a column label. The tap is passed to the outer
     * listener after the event is recorded.
     */
    protected class AdsViewHolder extends ExViewHolderBase {

        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            fivPic.setImageURI(data.getCover(), DeviceUtil.getScreenWidth());
            tvColumn.setText(data.getColumn());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_ads;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The ad id is read at tap time through mPosition, so a recycled view reports the ad
            // it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(mPosition).getId());
                    QyerAgent.onQyEvent("Home_feed_ad", "ad_id|" + getItem(mPosition).getId());
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }


    /**
     * Rank card: a title, a column, an optional subject and a horizontal strip of sub-item tiles
     * fed by RvSubItemAdpater.
     */
    protected class RankViewHolder extends ExViewHolderBase {

        RvSubItemAdpater adapter;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;

        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;

        @BindView(R.id.rvSubItem)
        RecyclerView rvSubItem;

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            tvColumn.setText(data.getColumn());
            tvSubject.setText(data.getSubject());
            // With a URL, the title is built as spannable text with the rank-title end icon.
            // Without one, it is plain text.
            if (TextUtil.isEmpty(data.getUrl())) {
                tvTitle.setText(data.getTitle());
            } else {
                tvTitle.setText(QaTextSpanUtil.getSpannableIconText(mActivity, data.getTitle(), R.drawable.ic_home_feed_rank_title_end));
            }

            // A null sub-item list is treated as size 0, and then the strip is not updated.
            int size;
            List<HomeFeedItemSubitems> subitems = data.getSubitems();
            if (subitems == null) {
                size = 0;
            } else {
                size = subitems.size();
            }

            if (size != 0) {
                // The "see all" tile is added to the item's own list, so it stays for later binds.
                // Checking the last element keeps a rebind from adding it twice. Example: [place,
                // deal] with a URL becomes [place, deal, see-all], and binding again leaves it at
                // three tiles.
                if (TextUtil.isNotEmpty(data.getUrl()) && !FEED_SUBITEM_TYPE_ALL.equals(subitems.get(size - 1).getItem_type())) {
                    subitems.add(new HomeFeedItemSubitems(data.getId(), FEED_SUBITEM_TYPE_ALL, data.getUrl(), ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_feed_rank_subitem_pic),
                            data.isAds()));
                }
                // If even one tile is a deal, every tile in the card is given two name lines, so
                // the names line up across the strip.
                boolean hasDeal = false;
                for (HomeFeedItemSubitems subitem : subitems) {
                    if (FEED_SUBITEM_TYPE_DEAL.equals(subitem.getItem_type())) {
                        hasDeal = true;
                        break;
                    }
                }
                if (hasDeal) {
                    for (HomeFeedItemSubitems subitem : subitems) {
                        subitem.setNameLines(2);
                    }
                }
                // setData is followed by an explicit notifyDataSetChanged so the strip redraws
                // even when the same list object is passed in again.
                adapter.setData(subitems);
                adapter.notifyDataSetChanged();
            }

            // The subject is hidden when empty. The title is always shown.
            tvSubject.setVisibility(TextUtil.isEmpty(data.getSubject()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_rank;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSubItem.setLayoutManager(llm);
            adapter = new RvSubItemAdpater();
            rvSubItem.setAdapter(adapter);
            // The decoration is added once per inflated view. If it were added in
            // invalidateConvertView, the spacing would grow on every bind.
            rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12)));

            // An ad rank records the ad event and any other rank records the list event. Both then
            // pass the tap on.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(mPosition).isAds()) {
                        UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(mPosition).getId());
                    } else {
                        UmengAgent.onEvent(mActivity, "home_feed_list_", getItem(mPosition).getId());
                    }
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

    // 视频广告
    public class AdsVideoHolder extends ExViewHolderBase implements ListItem {

        /**
         * Video ad row: a cover image, a TextureVideoView, a speaker toggle, a preloaded label and
         * a data-usage prompt. Binding plays a file already downloaded, starts a download on
         * Wi-Fi, or asks first on mobile data. setActive and deactivate, called through
         * getListItem, start and stop playback as the row's active state changes.
         */
        @BindView(R.id.texture_view)
        TextureVideoView textureView;
        @BindView(R.id.img_voice_switch)
        ImageView voiceSwitch;
        @BindView(R.id.video_cover)
        FrescoImageView videoCover;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;

        @BindView(R.id.WiFi_preload)
        TextView tvWiFiPreload;

        @BindView(R.id.tvFlowAlert)
        TextView tvFlowAlert;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_ads_video;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            textureView.setScaleType(ScaleType.CENTER_CROP);

            // A tap anywhere on the row opens the item URL directly and records no event.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByItemUrl(getItem(mPosition).getUrl());
                }
            });

            // 小喇叭静音设置
            voiceSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles sound on this row's own view and keeps the icon in step. It does not
                    // change mTexureViewWeakRef.
                    if (textureView.isMute()) {
                        textureView.unMute();
                        voiceSwitch.setImageResource(R.drawable.ic_voice_unmute);
                    } else {
                        textureView.mute();
                        voiceSwitch.setImageResource(R.drawable.ic_voice_mute);
                    }
                }
            });

            // 流量提醒 出现提醒 手动加载
            tvFlowAlert.setOnClickListener(new View.OnClickListener() {
                // Passes this holder's current item to downloadVideo.
                @Override
                public void onClick(View v) {
                    // Tapping the data-usage prompt is the user's consent to download on mobile
                    // data. The voice button and video view return for the coming playback.
                    voiceSwitch.setVisibility(View.VISIBLE);
                    textureView.setVisibility(View.VISIBLE);
                    tvFlowAlert.setVisibility(View.GONE);

                    final HomeFeedItem item = getItem(mPosition);
                    downloadVideo(item);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Registers under the header-free data position, the same key getListItem looks up
            // after subtracting headers.
            mVideoMap.put(mPosition, new WeakReference<ExViewHolder>(this));
            HomeFeedItem item = getItem(mPosition);

            // A blank column, spaces only included, hides the label instead of showing an empty
            // strip.
            if (!TextUtil.isEmptyTrim(item.getColumn())) {
                tvColumn.setVisibility(View.VISIBLE);
                tvColumn.setText(item.getColumn());
            } else {
                tvColumn.setVisibility(View.GONE);
            }
            videoCover.setImageURI(item.getCover(), DeviceUtil.getScreenWidth());
            ViewUtil.showView(videoCover);

            tvTitle.setText(item.getVideo_title());
            tvSubject.setText(item.getVideo_desc());

            // If the file is already downloaded, the preloaded label shows and the data prompt
            // hides. Playback starts here only if the item is still active and this view is not
            // already playing.
            if (VideoDownloadManager.getInstance().isVideoDownload(item.getVideo_url())) {
                tvWiFiPreload.setVisibility(View.VISIBLE);
                tvFlowAlert.setVisibility(View.GONE);

                String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(item.getVideo_url());
                if (TextUtil.isNotEmpty(videoPath) && !textureView.isPlaying()) {
                    // Returns early when the row is not active, so a file that is already
                    // downloaded plays only once setActive has marked it active.
                    if (!item.isVideoViewActive()) return;
                    // 本地下载好的视频直接播放
                    videoCover.setVisibility(View.INVISIBLE);
                    textureView.setVideoPath(videoPath);
                    textureView.start();
                    mTexureViewWeakRef = new WeakReference<>(textureView);
                }
            } else if (DeviceUtil.isWifiNetWork()) {
                // On Wi-Fi the download starts at once, without asking. A row is never bound with
                // the mobile-data prompt while Wi-Fi is up.
                downloadVideo(item);
            } else if (DeviceUtil.isMobileNetWork()) {

                // 显示流量提醒的时候将声音按钮隐藏
                // 流量提醒
                try {
                    // Hides the preload label, speaker and video view so only the cover and the
                    // prompt remain. Tapping the prompt brings back the speaker and video and
                    // starts the download.
                    tvWiFiPreload.setVisibility(View.GONE);
                    voiceSwitch.setVisibility(View.GONE);
                    textureView.setVisibility(View.GONE);

                    // The size string is divided by 1024*1024 and shown with one decimal. Example:
                    // "5242880" gives 5.0, which goes into the feed_video_flow_alert text.
                    float videoSize = Float.parseFloat(item.getVideo_size()) / (1024 * 1024);
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String size = decimalFormat.format(videoSize);
                    tvFlowAlert.setText(String.format(mActivity.getString(R.string.feed_video_flow_alert), size));
                    tvFlowAlert.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    tvFlowAlert.setText("");
                }

            }

        }

        /**
         * Starts a download with VideoDownloadManager unless the network is reported as off. Only
         * completion is handled: the file then plays if the item is still active.
         */
        private void downloadVideo(final HomeFeedItem item) {

            if (!DeviceUtil.isNetworkDisable()) {
                VideoDownloadManager.getInstance().downloadVideo(item.getVideo_url(), false, new VideoDownloadManager.VideoDownloadListener() {

                    @Override
                    public void onBefore(Request request) {

                    }

                    @Override
                    public void onProgress(Progress<File> progressFile) {

                    }

                    @Override
                    public void onComplete(Progress<File> progressFile) {
                        // The item's active flag is checked when the download finishes, not when
                        // it starts. A row that was deactivated while downloading stays on its
                        // cover.
                        if (item.isVideoViewActive()) {

                            tvWiFiPreload.setVisibility(View.VISIBLE);
                            tvFlowAlert.setVisibility(View.GONE);

                            String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(item.getVideo_url());
                            // The same checks as in invalidateConvertView keep an already-playing
                            // view from being given the file again.
                            if (TextUtil.isNotEmpty(videoPath) && textureView != null && !textureView.isPlaying()) {
                                videoCover.setVisibility(View.INVISIBLE);
                                textureView.setVideoPath(videoPath);
                                textureView.start();
                                mTexureViewWeakRef = new WeakReference<>(textureView);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }

        /**
         * Called with a ListView position. Example: with one header, position 4 is item 3. The
         * item is marked active before the file check, so a download that finishes later can still
         * start it.
         */
        @Override
        public void setActive(View view, int i) {
            LogMgr.d("HomeAdapter", "AdVideoView setActive position = " + i);
            i -= mListView.getHeaderViewsCount();
            HomeFeedItem item = getItem(i);
            if (item != null) {
                item.setVideoViewActive(true);
                String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(item.getVideo_url());
                // With no downloaded file there is nothing to play yet. The active flag alone lets
                // a later download completion start it.
                if (TextUtil.isNotEmpty(videoPath)) {
                    UmengAgent.onEvent(mActivity, "home_feed_video_play");
                    startVideo(view, videoPath);
                }
            }
        }

        @Override
        public void deactivate(View view, int position) {
            LogMgr.d("HomeAdapter", "AdVideoView deactivate position =" + position);
            // 与 setActive 一致，位置需减去列表头部数量
            HomeFeedItem item = getItem(position - mListView.getHeaderViewsCount());
            if (item != null) {
                // Clears the flag so a download still running will not start playback once it
                // completes.
                item.setVideoViewActive(false);
                stopVideo(view, item);
            }
        }

        /**
         * Looks the views up inside the given row view, not through this holder's bound fields, so
         * it works on whatever view the caller passes. A view that is already playing is left
         * alone, but the speaker icon and cover are still updated.
         */
        private void startVideo(View itemView, String videoPath) {
            TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
            ImageView voiceSwitch = (ImageView) itemView.findViewById(R.id.img_voice_switch);
            FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);

            if (!videoView.isPlaying()) {
                videoView.setVideoPath(videoPath);
                videoView.start();
                mTexureViewWeakRef = new WeakReference<>(videoView);

            }
            // Sets the speaker icon to the muted image and hides the cover so the video surface
            // shows.
            voiceSwitch.setImageResource(R.drawable.ic_voice_mute);
            cover.setVisibility(View.INVISIBLE);
        }

        /**
         * Stops the view, clears the shared reference and shows the cover again, all inside a try
         * block. Any exception is printed only in debug builds.
         */
        private void stopVideo(View itemView, HomeFeedItem item) {
            try {
                TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);//ad reflash holder may null
                FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
                videoView.stop();
                // Cleared whatever view it pointed to, so onResume does nothing until some row
                // starts a video again.
                mTexureViewWeakRef = null;
                LogMgr.d("HomeAdapter", "AdVideoView deactivate video view stop ===" + item.getTitle());

                cover.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

    // 视频
    protected class VideoViewHolder extends ExViewHolderBase implements ListItem {

        /**
         * Feed video row: cover, column, title, subject and tags, with auto-play handled like
         * AdsVideoHolder. Off Wi-Fi, a video that is not yet downloaded is never fetched here; the
         * row simply keeps its cover. A tap is passed to the outer listener.
         */
        @BindView(R.id.texture_view)
        TextureVideoView textureVideoView;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.video_cover)
        FrescoImageView videoCover;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;
        @BindView(R.id.tvTags)
        QaTextView tvTags;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;

        @Override
        public void invalidateConvertView() {
            // Registers under the data position so getListItem can return this holder for
            // setActive and deactivate.
            mVideoMap.put(this.mPosition, new WeakReference<ExViewHolder>(this));
            HomeFeedItem data = getItem(mPosition);
            videoCover.setImageURI(data.getCover(), DeviceUtil.getScreenWidth());
            ViewUtil.showView(videoCover);

            tvColumn.setText(data.getColumn());
            tvTitle.setText(data.getTitle());
            tvSubject.setText(data.getSubject());
            List<String> tags = data.getTags();
            // Tags are joined with a space after each one. Example: ["beach", "food"] becomes
            // "beach food ". An empty or null list hides the tags line.
            if (CollectionUtil.isNotEmpty(tags)) {
                StringBuilder sb = new StringBuilder();
                for (String string : tags) {
                    sb.append(string + " ");
                }
                tvTags.setText(sb.toString());
                tvTags.setVisibility(View.VISIBLE);
            } else {
                tvTags.setVisibility(View.GONE);
            }
            // Title and subject are hidden when empty, so the text block collapses instead of
            // leaving gaps.
            tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            tvSubject.setVisibility(TextUtil.isEmpty(data.getSubject()) ? View.GONE : View.VISIBLE);


            if (VideoDownloadManager.getInstance().isVideoDownload(data.getVideo_url())) {
                String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(data.getVideo_url());
                // A downloaded video plays on bind only if setActive has already marked the item
                // active and this view is not playing.
                if (TextUtil.isNotEmpty(videoPath) && !textureVideoView.isPlaying() && getItem(mPosition).isVideoViewActive()) {
                    videoCover.setVisibility(View.INVISIBLE);
                    textureVideoView.setVideoPath(videoPath);
                    textureVideoView.start();
                    mTexureViewWeakRef = new WeakReference<>(textureVideoView);
                }
            } else if (DeviceUtil.isWifiNetWork()) {
                // The download is started inline rather than through a helper. Completion is
                // handled only on success, and the empty callbacks ignore progress and errors.
                VideoDownloadManager.getInstance().downloadVideo(data.getVideo_url(), false, new VideoDownloadManager.VideoDownloadListener() {

                    @Override
                    public void onBefore(Request request) {

                    }

                    @Override
                    public void onProgress(Progress<File> progressFile) {

                    }

                    @Override
                    public void onComplete(Progress<File> progressFile) {
                        String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(data.getVideo_url());
                        // The item captured at bind time is checked for its active flag, so the
                        // file plays only if that item is still active when the download ends.
                        if (TextUtil.isNotEmpty(videoPath) && textureVideoView != null && !textureVideoView.isPlaying() && data.isVideoViewActive()) {
                            videoCover.setVisibility(View.INVISIBLE);
                            textureVideoView.setVideoPath(videoPath);
                            textureVideoView.start();
                            mTexureViewWeakRef = new WeakReference<>(textureVideoView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_video;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            textureVideoView.setScaleType(ScaleType.CENTER_CROP);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad videos record ad events. Other videos record video events. Both carry the
                    // id and row position and then pass the tap on.
                    if (getItem(mPosition).isAds()) {
                        QyerAgent.onQyEvent("Home_feed_ad", new QyerAgent.QyEvent("ad_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                        UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(mPosition).getId());
                    } else {
                        UmengAgent.onEvent(mActivity, "home_feed_video_", getItem(mPosition).getId());
                        QyerAgent.onQyEvent("home_feed_video_", new QyerAgent.QyEvent("video_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                    }
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        /**
         * Called with a ListView position, so header views are subtracted before the item is
         * looked up. Example: two headers and position 5 give item 3.
         */
        @Override
        public void setActive(View view, int i) {
            LogMgr.d("HomeAdapter", "AdVideoView setActive position = " + i);
            i -= mListView.getHeaderViewsCount();
            HomeFeedItem item = getItem(i);
            if (item != null) {
                // The flag is set first, so a download in progress can start the video when it
                // finishes even if no file exists yet.
                item.setVideoViewActive(true);
                String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(item.getVideo_url());
                if (TextUtil.isNotEmpty(videoPath)) {
                    UmengAgent.onEvent(mActivity, "home_feed_video_play");
                    QyerAgent.onQyEvent("home_feed_video_play");
                    startVideo(view, videoPath);
                }
            }
        }

        @Override
        public void deactivate(View view, int position) {
            LogMgr.d("HomeAdapter", "AdVideoView deactivate position =" + position);
            // 与 setActive 一致，位置需减去列表头部数量
            HomeFeedItem item = getItem(position - mListView.getHeaderViewsCount());
            if (item != null) {
                item.setVideoViewActive(false);
                stopVideo(view, item);
            }
        }

        private void startVideo(View itemView, String videoPath) {
            TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);//ad reflash holder may null
            FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
            // A view that is missing or already playing is left alone, cover included. Otherwise
            // the cover is hidden and playback starts from the file path.
            if (videoView != null && !videoView.isPlaying()) {

                cover.setVisibility(View.INVISIBLE);
                videoView.setVideoPath(videoPath);
                videoView.start();
                mTexureViewWeakRef = new WeakReference<>(videoView);
            }
        }

        private void stopVideo(View itemView, HomeFeedItem item) {
            TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);//ad reflash holder may null
            FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
            // Stops playback, drops the shared reference and shows the cover again, but only when
            // the row view contains the video view.
            if (videoView != null) {
                videoView.stop();
                mTexureViewWeakRef = null;

                cover.setVisibility(View.VISIBLE);

            }
        }

    }

    // 带用户的文章
    protected class EssayAuthorViewHolder extends ExViewHolderBase {

        /**
         * Article row that also shows the author's avatar and username. getItemViewType sends type
         * "1" items here only when they have no video URL, are not ads and have a non-empty
         * username.
         */
        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.ivUserHead)
        FrescoImageView ivUserHead;
        @BindView(R.id.tvUserName)
        QaTextView tvUserName;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;
        @BindView(R.id.tvTags)
        QaTextView tvTags;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            // A null item leaves every field as the recycled view last showed it.
            if (data != null) {
                fivPic.setImageURI(data.getCover(), DeviceUtil.getScreenWidth());
                tvColumn.setText(data.getColumn());
                if (data.getAuthor() != null) {
                    ivUserHead.setImageURI(data.getAuthor().getPic());
                    tvUserName.setText(data.getAuthor().getUsername());
                    ViewUtil.showView(ivUserHead);
                    ViewUtil.showView(tvUserName);
                } else {
                    // With no author, the avatar and name are cleared as well as hidden, so
                    // nothing from an earlier item shows if they are made visible again.
                    ivUserHead.setImageURI("");
                    tvUserName.setText("");
                    ViewUtil.goneView(ivUserHead);
                    ViewUtil.goneView(tvUserName);
                }

                tvTitle.setText(data.getTitle());
                tvSubject.setText(data.getSubject());
                List<String> tags = data.getTags();
                if (CollectionUtil.isNotEmpty(tags)) {
                    StringBuilder sb = new StringBuilder();
                    for (String string : tags) {
                        sb.append(string + " ");
                    }
                    tvTags.setText(sb.toString());
                    tvTags.setVisibility(View.VISIBLE);
                } else {
                    tvTags.setVisibility(View.GONE);
                }
                tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
                tvSubject.setVisibility(TextUtil.isEmpty(data.getSubject()) ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_essay_author;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses ad or article event names from isAds, with id and position, then
                    // passes the tap to the outer listener.
                    if (getItem(mPosition).isAds()) {
                        UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(mPosition).getId());
                        QyerAgent.onQyEvent("Home_feed_ad", new QyerAgent.QyEvent("ad_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                    } else {
                        UmengAgent.onEvent(mActivity, "home_feed_article_", getItem(mPosition).getId());
                        QyerAgent.onQyEvent("home_feed_article_", new QyerAgent.QyEvent("article_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                    }
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

    // 普通文本
    protected class EssayViewHolder extends ExViewHolderBase {

        /**
         * Plain article row: cover at screen width, column, title, subject and tags, with the same
         * tap handling as EssayAuthorViewHolder.
         */
        @BindView(R.id.fivPic)
        FrescoImageView fivPic;
        @BindView(R.id.tvColumn)
        QaTextView tvColumn;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;
        @BindView(R.id.tvTags)
        QaTextView tvTags;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;

        @Override
        public void invalidateConvertView() {
            HomeFeedItem data = getItem(mPosition);
            // Unlike EssayAuthorViewHolder, there is no null check here. The tags, title and
            // subject rules match the other article rows.
            fivPic.setImageURI(data.getCover(), DeviceUtil.getScreenWidth());
            tvColumn.setText(data.getColumn());
            tvTitle.setText(data.getTitle());
            tvSubject.setText(data.getSubject());
            List<String> tags = data.getTags();
            if (CollectionUtil.isNotEmpty(tags)) {
                StringBuilder sb = new StringBuilder();
                for (String string : tags) {
                    sb.append(string + " ");
                }
                tvTags.setText(sb.toString());
                tvTags.setVisibility(View.VISIBLE);
            } else {
                tvTags.setVisibility(View.GONE);
            }
            tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            tvSubject.setVisibility(TextUtil.isEmpty(data.getSubject()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_home_feed_essay;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(mPosition).isAds()) {
                        UmengAgent.onEvent(mActivity, "Home_feed_ad", getItem(mPosition).getId());
                        QyerAgent.onQyEvent("Home_feed_ad", new QyerAgent.QyEvent("ad_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                    } else {
                        UmengAgent.onEvent(mActivity, "home_feed_article_", getItem(mPosition).getId());
                        QyerAgent.onQyEvent("home_feed_article_", new QyerAgent.QyEvent("article_id", getItem(mPosition).getId()), new QyerAgent.QyEvent("pos", mPosition));
                    }
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

}
