/*
 * Builds a sectioned forum home feed in a list. Each item reports a kind code through
 * getItemIType, getItemViewType turns it into one of six row types, and getViewHolder builds the
 * matching holder. Each holder wires its views once in initConvertView and binds the item at
 * mPosition in invalidateConvertView. Several rows host a horizontal RecyclerView with its own
 * small adapter for topic, article, destination or author cards, and the holders owning such a
 * strip are kept in position-keyed SparseArrays so onDestroyRecyView can release them at teardown.
 * Follow buttons send a GET through JoyHttp, skip a tap while the previous request is still
 * launched, and rebind on success.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerPublishActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.bbs.BbsTodayTopicList;
import com.torbelio.android.jinnang.bean.main.BbsHotArticle;
import com.torbelio.android.jinnang.bean.main.BbsHotAsk;
import com.torbelio.android.jinnang.bean.main.BbsHotAskList;
import com.torbelio.android.jinnang.bean.main.BbsHotCompany;
import com.torbelio.android.jinnang.bean.main.BbsHotCompanyList;
import com.torbelio.android.jinnang.bean.main.BbsHotDigestAuthor;
import com.torbelio.android.jinnang.bean.main.BbsHotTopic;
import com.torbelio.android.jinnang.bean.main.BbsTodayQyer;
import com.torbelio.android.jinnang.bean.main.IMainBbsItem;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * T must implement IMainBbsItem because view-type selection reads its kind code, and every holder
 * casts getItem(mPosition) to a concrete bean before binding.
 */
@Deprecated
public class MainBbsHomePageAdapter<T extends IMainBbsItem> extends ExAdapter<T> implements QaDimenConstant {

    /**
     * Row type codes equal the item kind codes 0 to 5. They must stay within 0 to
     * getViewTypeCount()-1, because the list adapter contract uses a view type to pick which
     * recycled convert view to reuse.
     */
    private final int ITEM_VIEW_TYPE_TOPIC = 0;
    private final int ITEM_VIEW_TYPE_QYER = 1;
    private final int ITEM_VIEW_TYPE_ASK = 2;
    private final int ITEM_VIEW_TYPE_COMMPANY = 3;
    private final int ITEM_VIEW_TYPE_ARTICLE = 4;
    private final int ITEM_VIEW_TYPE_ARTICLE_TITLE = 5;

    /**
     * Host activity. It is used for layout managers, image spans, analytics events, login requests
     * and every screen launch started from a row.
     */
    private Activity activity;
    /**
     * Registries keyed by list position that hold holders whose rows own a RecyclerView. Each
     * position keeps only the most recently created holder. onDestroyRecyView reads them to
     * release those strips.
     */
    private SparseArray<ToDayQyerViewHolder> mQyerHolderArray;
    private SparseArray<CompanyViewHolder> mCompanyHolderArray;
    private SparseArray<ThreadDataHolder> mThreadHolderArray;
    private SparseArray<TopicViewHolder> mTopicHolderArray;


    /**
     * Creates the four empty registries that getViewHolder fills as rows are built.
     */
    public MainBbsHomePageAdapter(Activity activity) {
        this.activity = activity;
        mQyerHolderArray = new SparseArray<>();
        mCompanyHolderArray = new SparseArray<>();
        mThreadHolderArray = new SparseArray<>();
        mTopicHolderArray = new SparseArray<>();
    }

    /**
     * Target url for the add-digest-author button in ThreadDataHolder. It is read when the button
     * is tapped, so a value set after binding still applies; while it is null or empty, the tap
     * does nothing.
     */
    private String addAutherUrl;

    public void setAddAutherUrl(String addAutherUrl) {
        this.addAutherUrl = addAutherUrl;
    }

    @Override
    public int getViewTypeCount() {
        // Six slots, one per constant 0 to 5; any kind code outside that range would fall outside
        // this count.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Kinds 0 to 5 map to the constant with the same number, so kind 3 gives
        // ITEM_VIEW_TYPE_COMMPANY (3). Any other kind is returned unchanged, and getViewHolder
        // creates no holder for it.
        int type = 0;
        switch (((IMainBbsItem) getItem(position)).getItemIType()) {
            case 0:
                type = ITEM_VIEW_TYPE_TOPIC;
                break;
            case 1:
                type = ITEM_VIEW_TYPE_QYER;
                break;
            case 2:
                type = ITEM_VIEW_TYPE_ASK;
                break;
            case 3:
                type = ITEM_VIEW_TYPE_COMMPANY;
                break;
            case 4:
                type = ITEM_VIEW_TYPE_ARTICLE;
                break;
            case 5:
                type = ITEM_VIEW_TYPE_ARTICLE_TITLE;
                break;
            default:
                type = ((IMainBbsItem) getItem(position)).getItemIType();
                break;
        }
        return type;
    }

    /**
     * Builds a fresh holder for the row type at position. For the four types that own a
     * RecyclerView, it stores the new holder under that position, replacing an earlier one, so
     * each registry keeps at most one holder per position. Ask and title holders are not stored
     * because they have no release step. An unknown type returns null.
     */
    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolderBase viewHolder = null;
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_VIEW_TYPE_TOPIC:
                viewHolder = new TopicViewHolder();
                TopicViewHolder holder = mTopicHolderArray.get(position);
                if (holder == null) {
                    mTopicHolderArray.put(position, (TopicViewHolder) viewHolder);
                } else if (holder != viewHolder) {
                    mTopicHolderArray.remove(position);
                    mTopicHolderArray.put(position, (TopicViewHolder) viewHolder);
                }
                break;
            case ITEM_VIEW_TYPE_QYER:
                viewHolder = new ToDayQyerViewHolder();
                ToDayQyerViewHolder preHolder = mQyerHolderArray.get(position);
                if (preHolder == null) {
                    mQyerHolderArray.put(position, (ToDayQyerViewHolder) viewHolder);
                } else if (preHolder != viewHolder) {
                    mQyerHolderArray.remove(position);
                    mQyerHolderArray.put(position, (ToDayQyerViewHolder) viewHolder);
                }
                break;
            case ITEM_VIEW_TYPE_ASK:
                viewHolder = new AskViewHolder();
                break;
            case ITEM_VIEW_TYPE_COMMPANY:
                viewHolder = new CompanyViewHolder();
                CompanyViewHolder Holder = mCompanyHolderArray.get(position);
                if (Holder == null) {
                    mCompanyHolderArray.put(position, (CompanyViewHolder) viewHolder);
                } else if (Holder != viewHolder) {
                    mCompanyHolderArray.remove(position);
                    mCompanyHolderArray.put(position, (CompanyViewHolder) viewHolder);
                }
                break;
            case ITEM_VIEW_TYPE_ARTICLE:
                viewHolder = new ThreadDataHolder();
                ThreadDataHolder threadHolder = mThreadHolderArray.get(position);
                if (threadHolder == null) {
                    mThreadHolderArray.put(position, (ThreadDataHolder) viewHolder);
                } else if (threadHolder != viewHolder) {
                    mThreadHolderArray.remove(position);
                    mThreadHolderArray.put(position, (ThreadDataHolder) viewHolder);
                }
                break;
            case ITEM_VIEW_TYPE_ARTICLE_TITLE:
                viewHolder = new TitleHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Static section header. invalidateConvertView sets the same fixed caption on every bind and
     * never reads the item.
     */
    class TitleHolder extends ExViewHolderBase {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @Override
        public void invalidateConvertView() {
            // Fixed caption; the bound item plays no part.
            tvTitle.setText("游记推荐");
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_title;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


    /**
     * Row showing a horizontally paging strip of topic cards. The cards come from the
     * BbsTodayTopicList at mPosition.
     */
    public class TopicViewHolder extends ExViewHolderBase {

        @BindView(R.id.rv_topic)
        RecyclerView rvTopic;

        /**
         * List item of the last successful bind.
         */
        BbsTodayTopicList item;

        /**
         * Strip adapter. It is created once per convert view and refilled on every bind.
         */
        RvTopicSubItemAdpater adapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.view_bbs_today_topic;
        }

        /**
         * Runs once per created convert view. Binding views, setting the horizontal layout manager
         * and attaching the adapter here keeps these out of the per-bind path.
         */
        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            adapter = new RvTopicSubItemAdpater();
            rvTopic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvTopic.setAdapter(adapter);
            // PagerSnapHelper makes a fling settle with one card aligned, instead of stopping
            // between cards.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvTopic);

            // A tap on a topic with a non-empty url logs an analytics event and hands the url to
            // the app router. The router callback then starts the matching screen. Topics with no
            // url, or null data, are ignored.
            adapter.setOnItemClickListener(new OnItemClickListener<BbsHotTopic>() {
                @Override
                public void onItemClick(int position, View view, BbsHotTopic data) {
                    if (data != null && TextUtil.isNotEmpty(data.getUrl())) {
                        final String url = data.getUrl();
                        UmengAgent.onEvent(activity, "bbsHomeTopicClick", url);
                        QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                            @Override
                            public boolean callBack(TypePool typePool, UrlOption result, String targetUrl) {
                                return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool, result, targetUrl);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Refills the strip from the current item. If the item at mPosition is not a
         * BbsTodayTopicList, nothing changes and the previous cards stay on screen.
         */
        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof BbsTodayTopicList) {
                item = (BbsTodayTopicList) getItem(mPosition);
                adapter.setData(item.getList());
                adapter.notifyDataSetChanged();

            }
        }

        /**
         * Teardown only; it acts only on API levels below N (24). It detaches rvTopic from its
         * parent, clears the RecyclerView's adapter and nulls both fields. Call it only when the
         * row will not be bound again, because invalidateConvertView uses adapter.
         */
        public void release() {
            if (rvTopic != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ViewParent parent = rvTopic.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvTopic);
                }
                rvTopic.setAdapter(null);
                rvTopic = null;
                adapter = null;
            }
        }
    }

    /**
     * Adapter for topic cards. Each card is 70dp narrower than the screen, and only the first card
     * is indented.
     */
    class RvTopicSubItemAdpater extends ExRvAdapter<RvTopicSubItemAdpater.TopicViewHolder, BbsHotTopic> {
        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every card uses one layout, so viewType is ignored.
            return new TopicViewHolder(inflateLayout(parent, R.layout.item_bbs_today_topic));
        }

        class TopicViewHolder extends ExRvViewHolder<BbsHotTopic> {

            @BindView(R.id.fiv_topic)
            FrescoImageView fivTopic;

            @BindView(R.id.tv_topic_title)
            TextView tvBlockTitle;

            @BindView(R.id.tv_topic_subtitle)
            TextView tvTitle;

            @BindView(R.id.tv_more)
            TextView tvMoreTitle;

            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            /**
             * Screen size, read once when the holder is created. Its width x sets each card's
             * width.
             */
            Point SCREEN = DensityUtil.getSizeNew(activity);

            /**
             * Binds the card views and registers this holder with the adapter's click dispatch,
             * which feeds the OnItemClickListener set in TopicViewHolder.initConvertView.
             */
            public TopicViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
                bindOnClickListener(this);
            }

            /**
             * Starts by clearing the texts, restoring a wrap-content title height and resetting
             * visibility. Holders are recycled, so without this a card would briefly keep the
             * previous topic's texts and layout.
             */
            @Override
            public void invalidateItemView(int position, BbsHotTopic data) {
                tvTitle.setText("");
                tvTitle.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tvMoreTitle.setText("");
                tvBlockTitle.setText("");

                ViewUtil.showView(fivTopic);
                ViewUtil.goneView(tvMoreTitle);

                // Every card is the screen width minus 70dp, and only card 0 gets a 15dp left
                // margin. For example, if dip2px gives 3 px per dp on a 1080px-wide screen, the
                // width is 1080 - 210 = 870px and card 0 is offset by 45px.
                if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.width = SCREEN.x - DensityUtil.dip2px(70);
                    params.leftMargin = 0;
                    rlItem.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.width = SCREEN.x - DensityUtil.dip2px(70);
                    params.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(params);
                }

                // A topic with no photo hides the image view, so the text block is laid out
                // without it.
                if (TextUtil.isNotEmpty(data.getPhoto())) {
                    ViewUtil.showView(fivTopic);
                    fivTopic.setImageURI(data.getPhoto());
                } else {
                    ViewUtil.goneView(fivTopic);
                }

                // Topics of type "today" get the fixed block label. All others show their own
                // block_title.
                if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {
                    tvBlockTitle.setText("话题");
                } else {
                    tvBlockTitle.setText(data.getBlock_title());
                }

                // The title's width in pixels is only known after layout, so the overflow check
                // runs in a pre-draw listener. The listener removes itself after the first pass,
                // so it runs once per bind.
                tvTitle.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Measures the title on one unwrapped line, with the view's own
                                // paint at its current text size. The result is compared with the
                                // laid-out view width, both in pixels.
                                TextPaint mTextPaint = tvTitle.getPaint();
                                mTextPaint.setTextSize(tvTitle.getTextSize());
                                int mTextViewWidth = (int) mTextPaint.measureText(data.getTitle());

                                tvTitle.setText(data.getTitle());

                                // When the title is wider than the view, the subtitle line stays
                                // hidden, and a "today" topic is cut with an ending ellipsis. When
                                // it fits, the subtitle line is shown: a fixed sentence for
                                // "today" topics, or sub_title for others.
                                if (mTextViewWidth > tvTitle.getWidth()) {
                                    ViewUtil.goneView(tvMoreTitle);
                                    if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {

                                        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                                    }

                                } else {
                                    if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {
                                        tvMoreTitle.setText("大家一起来聊聊旅行，聊聊生活");
                                        ViewUtil.showView(tvMoreTitle);
                                    } else {
                                        tvMoreTitle.setText(data.getSub_title());
                                        ViewUtil.showView(tvMoreTitle);
                                    }
                                }
                                // Removing the listener inside the callback keeps later frames
                                // from re-running the measurement and changing visibility again.
                                tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Returning true lets the current frame draw with the updated
                                // texts.
                                return true;
                            }
                        });
            }
        }
    }


    /**
     * Teardown hook for the host. It calls release on every stored holder of the four strip-owning
     * row types. Each release only acts below API level N, and the registries themselves are not
     * emptied here.
     */
    public void onDestroyRecyView() {
        for (int i = 0; i < mTopicHolderArray.size(); i++) {
            TopicViewHolder holder = mTopicHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
        for (int i = 0; i < mQyerHolderArray.size(); i++) {
            ToDayQyerViewHolder holder = mQyerHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }

        for (int i = 0; i < mCompanyHolderArray.size(); i++) {
            CompanyViewHolder holder = mCompanyHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }

        for (int i = 0; i < mThreadHolderArray.size(); i++) {
            ThreadDataHolder holder = mThreadHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
    }

    /**
     * Row featuring one member: avatar, name, description, verification badge, follow icon,
     * colored tag chips and a paging strip of the member's articles.
     */
    public class ToDayQyerViewHolder extends ExViewHolderBase {

        @BindView(R.id.llTodayQyer)
        LinearLayout llTodayQyer;

        @BindView(R.id.fivUserAvator)
        FrescoImageView fivUser;

        @BindView(R.id.tvUserName)
        TextView tvUserName;

        @BindView(R.id.tvUserDesp)
        TextView tvUserDesp;

        @BindView(R.id.rvSubItem)
        RecyclerView rvSubItem;

        @BindView(R.id.tvUserLabel)
        TextView tvUserLabel;

        @BindView(R.id.iv_follow_status)
        ImageView ivFollow;

        @BindView(R.id.viewGroupTags)
        AutoChangeLineViewGroup viewGroupTags;

        @BindView(R.id.img_user_certification)
        ImageView authIcon;

        /**
         * Task code passed to executeFollowHttpTask.
         */
        final private int HTTP_TASK_WHAT_FOLLOW_TA = 0x01;
        /**
         * Most recent follow request. Its tag is checked so that a second tap cannot launch
         * another follow while this one is in flight.
         */
        QyerRequest<FollowResult> mFollowRequest;
        /**
         * Member of the last bind. The click handlers read it when tapped, so they act on whoever
         * is currently shown.
         */
        BbsTodayQyer item;

        RvSubItemAdpater adapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.view_bbs_today_qyer;
        }

        /**
         * One-time setup per convert view: view binding, the horizontal article strip with
         * snapping, its click forwarding, the image-loading scroll hook, and the profile tap on
         * the member block.
         */
        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);


            rvSubItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new RvSubItemAdpater();
            rvSubItem.setAdapter(adapter);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvSubItem);

            // A tap on any article card is reported to the outer list's item-view listener with
            // the row position mPosition, not with the card's index in the strip.
            adapter.setOnItemClickListener(new OnItemClickListener<BbsHotArticle>() {
                @Override
                public void onItemClick(int position, View v, BbsHotArticle promotProduct) {
                    callbackOnItemViewClickListener(mPosition, v);

                }

            });
            // Pauses Fresco's image pipeline while the strip is settling after a fling, and
            // resumes it once the strip is idle. A drag leaves the pipeline in whatever state it
            // already had.
            rvSubItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Fresco.getImagePipeline().resume();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Fresco.getImagePipeline().pause();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });

            // A tap on the member block logs an event and opens the member's profile, but only
            // when a uid is present.
            llTodayQyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && item.getUid() != null) {
                        UmengAgent.onEvent(activity, "bbsHomeTopQyerClick", item.getUid());
                        UserProfileActivity.startActivity(activity, item.getUid());
                    }
                }
            });
        }

        /**
         * Binds the member shown at mPosition. Rows whose item is not a BbsTodayQyer are left
         * unchanged.
         */
        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof BbsTodayQyer) {
                item = (BbsTodayQyer) getItem(mPosition);
                tvUserName.setText(item.getUser_name());
                tvUserDesp.setText(item.getDesc());

                fivUser.setImageURI(item.getAvatar());

                adapter.setData(item.getThread_list());
                adapter.notifyDataSetChanged();
                // user_auth is parsed as an integer: 1, 2 and 3 select the personal, enterprise
                // and official badges. Other numbers, or an empty value, leave authIcon with
                // whatever it showed before. A non-numeric value throws NumberFormatException.
                if (TextUtil.isNotEmpty(item.getUser_auth())) {
                    switch (Integer.parseInt(item.getUser_auth())) {
                        case 1:
                            authIcon.setImageResource(R.drawable.ic_auth_personal_red);
                            break;
                        case 2:
                            authIcon.setImageResource(R.drawable.ic_auth_enterprise_blue);
                            break;
                        case 3:
                            authIcon.setImageResource(R.drawable.ic_auth_official_green);
                            break;
                        default:
                            break;
                    }
                }

                // Relation codes 1 to 4 each choose a follow icon. Any other value, including 0,
                // shows the add-follow icon. After a successful follow, executeFollowHttpTask
                // moves 0 or 1 to 2 and 3 to 4, and the rebind picks the new icon.
                switch (item.getRelation()) {
                    case 1:
                        ivFollow.setImageResource(R.drawable.ic_add_focuse);
                        break;
                    case 2:
                        ivFollow.setImageResource(R.drawable.ic_focuse_has);
                        break;
                    case 3:
                        ivFollow.setImageResource(R.drawable.ic_focuse_unhas);
                        break;
                    case 4:
                        ivFollow.setImageResource(R.drawable.ic_focuse_all);
                        break;
                    default:
                        ivFollow.setImageResource(R.drawable.ic_add_focuse);
                        break;
                }
                // Only gender 2 gets the feminine label; 0, 1 and any other number get the
                // masculine one. An empty gender leaves the label from the previous bind, and a
                // non-numeric one throws NumberFormatException.
                if (TextUtil.isNotEmpty(item.getGender())) {
                    //  0 未填写 1 男 2 女
                    switch (Integer.parseInt(item.getGender())) {

                        case 0:
                            tvUserLabel.setText("他的游记");
                            break;
                        case 1:
                            tvUserLabel.setText("他的游记");
                            break;
                        case 2:
                            tvUserLabel.setText("她的游记");
                            break;
                        default:
                            tvUserLabel.setText("他的游记");
                            break;
                    }
                }

                // Comma-separated tags become chip texts, so "a,b,c" gives three chips. Empty or
                // null tags pass null, which invalidateTags treats as an empty list.
                String tag = item.getTags();
                List<String> categorys = null;
                if (TextUtil.isNotEmpty(tag)) {
                    categorys = Arrays.asList(tag.split(","));
                }
                invalidateTags(categorys);
            }

        }


        /**
         * Follow icon: a logged-out user gets a toast and the login screen with request code 1000.
         * A member with no relation is followed without opening the profile, and otherwise a toast
         * says the member is already followed. See-detail: requires a uid. A logged-out user goes
         * straight to the profile; relation 0 or 3 first tries a follow that opens the profile on
         * success; any other relation opens the profile directly.
         */
        @OnClick({R.id.iv_follow_status, R.id.tvSeeUserDetail})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_follow_status://加关注
                    if (!QaApplication.getUserManager().isLogin()) {
                        ToastUtil.showToast("请先登录再添加关注！");
                        LoginActivity.startLoginActivityForResult(activity, 1000);
                    } else if (item.isNoRelation()) {
                        onUserFollowActionViewClick(false);
                    } else {
                        ToastUtil.showToast("已经关注啦");
                    }
                    break;
                case R.id.tvSeeUserDetail://查看用户信息
                    if (item == null || item.getUid() == null) {
                        return;
                    }

                    if (!QaApplication.getUserManager().isLogin()) {
                        UserProfileActivity.startActivity(activity, item.getUid());
                        return;
                    }
                    if (item.getRelation() == 0 || item.getRelation() == 3) {
                        onUserFollowActionViewClick(true);
                    } else {
                        UserProfileActivity.startActivity(activity, item.getUid());
                    }
                    break;
            }
        }

        /**
         * Sends the follow only when the user is logged in, no earlier request is still launched,
         * the network is up and the member has no relation. Otherwise it opens login (request code
         * 1000), shows a no-network toast, or does nothing. isJump is passed through to the
         * success handler.
         */
        private void onUserFollowActionViewClick(boolean isJump) {
            if (!QaApplication.getUserManager().isLogin()) {
                LoginActivity.startLoginActivityForResult(activity, 1000);
            } else if (mFollowRequest == null || !JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
                if (DeviceUtil.isNetworkDisable()) {
                    ToastUtil.showToast(R.string.toast_common_no_network);
                } else {
                    if (item.isNoRelation()) {
                        executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW, UserHtpUtil.getFollowTaParams(item.getUid(), QaApplication.getUserManager()
                                .getUserToken()), UserHtpUtil.getBaseHeader(), isJump);
                    }

                }
            }
        }


        /**
         * Builds a GET request and launches it with launchRefreshOnly, keeping it in
         * mFollowRequest for the in-flight check. On success it toasts and advances the relation:
         * 0 or 1 becomes 2, 3 becomes 4, and 2 or 4 stay as they are. It then rebinds the list so
         * the icon updates, and opens the profile when isJump is set. Errors go to
         * QyerErrorAction's default handling.
         */
        private void executeFollowHttpTask(final int what, String url, Map<String, String> params, Map<String, String> baseHeader, final boolean isJump) {
            mFollowRequest = QyerReqFactory.newGet(url, FollowResult.class, params, baseHeader);
            JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).subscribe(new Action1<FollowResult>() {
                @Override
                public void call(FollowResult object) {
                    ToastUtil.showToast("关注成功");
                    if (item.getRelation() == 1 || item.getRelation() == 0) {
                        item.setRelation(2);
                    } else if (item.getRelation() == 3) {
                        item.setRelation(4);
                    }
                    // Rebinding through the adapter makes invalidateConvertView redraw the follow
                    // icon from the new relation code.
                    notifyDataSetChanged();
                    if (isJump) {
                        UserProfileActivity.startActivity(activity, item.getUid());
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }

                @Override
                public void call(JoyError joyError) {
                    super.call(joyError);

                }
            });
        }

        /**
         * Teardown for the article strip. Like TopicViewHolder.release, it acts only below API
         * level N, and it must not be followed by another bind because adapter becomes null.
         */
        public void release() {
            if (rvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ViewParent parent = rvSubItem.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvSubItem);
                }
                rvSubItem.setAdapter(null);
                rvSubItem = null;
                adapter = null;
            }
        }

        /**
         * Rebuilds the tag chips from scratch on every bind. Each chip is a single 12dp line,
         * ellipsized at the end. Chip colors cycle with index modulo 4, so five tags come out
         * orange, green, red, cyan and orange. An empty or null list hides the chip group.
         */
        private void invalidateTags(List<String> categorys) {
            viewGroupTags.removeAllViews();
            if (!CollectionUtil.isEmpty(categorys)) {
                for (int i = 0; i < CollectionUtil.size(categorys); i++) {
                    // Each chip is inflated without a parent and then added with explicit
                    // wrap-content layout params.
                    View childView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem, null);
                    TextView textView = (TextView) childView.findViewById(R.id.tvSubItem);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);//12dp
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(categorys.get(i));
                    switch (i % 4) {
                        case 0:
                            textView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_orange_99);
                            textView.setTextColor(textView.getResources().getColor(R.color.qa_orange_99));
                            break;
                        case 1:
                            textView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_green);
                            textView.setTextColor(textView.getResources().getColor(R.color.qa_green));
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_red);
                            textView.setTextColor(textView.getResources().getColor(R.color.qa_text_red));
                            break;
                        case 3:
                            textView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_cyan);
                            textView.setTextColor(textView.getResources().getColor(R.color.qa_cyan));
                            break;
                        default:
                            break;
                    }

                    viewGroupTags.addView(childView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                ViewUtil.goneView(viewGroupTags);
            }
        }

    }


    /**
     * Adapter for the featured member's article cards.
     */
    class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ArticleViewHolder, BbsHotArticle> {
        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(inflateLayout(parent, R.layout.item_bbs_artical_today_qyer));
        }

        class ArticleViewHolder extends ExRvViewHolder<BbsHotArticle> {

            @BindView(R.id.fiv_article)
            FrescoImageView fivArticle;

            @BindView(R.id.tv_article_title)
            TextView tvArticleTitle;


            @BindView(R.id.iv_center)
            ImageView ivTagCenter;

            @BindView(R.id.iv_left)
            ImageView ivTagLeft;

            @BindView(R.id.iv_right)
            ImageView ivTagRight;

            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            /**
             * Screen size, read once per holder, used to size the card image and title.
             */
            Point SCREEN = DensityUtil.getSizeNew(activity);

            /**
             * Card size is fixed from the screen width minus four 15dp gutters, and the image
             * height is that width divided by 1.8. For example, if dip2px(15) returns 45 on a
             * 1080px screen, the width is 1080 - 180 = 900 and the minimum height is 500.
             */
            public ArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
                bindOnClickListener(this);
                fivArticle.setMinimumWidth(SCREEN.x - (DensityUtil.dip2px(15)) * 4);
                fivArticle.setMinimumHeight((int) ((SCREEN.x - DensityUtil.dip2px(15) * 4) / 1.8));
                tvArticleTitle.setWidth(SCREEN.x - DensityUtil.dip2px(15) * 4);
            }

            /**
             * As in the topic strip, only the first card gets a 15dp left margin, so it lines up
             * with the page padding while later cards sit flush.
             */
            @Override
            public void invalidateItemView(int position, final BbsHotArticle item) {
                if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    rlItem.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(params);
                }
                fivArticle.setImageURI(item.getPhoto());
                // Badges are set before the title, and configArticleTags clears all three slots
                // first, so a recycled card never keeps an older article's badges.
                configArticleTags(item);
                tvArticleTitle.setText(item.getTitle());
                // A card tap routes view_url through the app router. The analytics event carries
                // the card index and fires only inside the router callback. A card with an empty
                // url does nothing.
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            final String url = item.getView_url();
                            if (TextUtil.isNotEmpty(url)) {
                                QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                                    @Override
                                    public boolean callBack(TypePool typePool, UrlOption result, String targetUrl) {
                                        UmengAgent.onEvent(activity, "bbsHomeTopQyerThreadClick", "" + position);
                                        return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool,
                                                result, targetUrl);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            /**
             * Packs up to three badges into the left, center and right slots, in priority order:
             * home focus, digest star level, then hot. For example, an article that is not home
             * focus but is digest level 2 and hot shows two stars on the left, hot in the center
             * and nothing on the right. A digest level outside 1 to 3 adds no badge. j never
             * exceeds 3, the array size.
             */
            private void configArticleTags(BbsHotArticle item) {
                ivTagLeft.setImageDrawable(null);
                ivTagCenter.setImageDrawable(null);
                ivTagRight.setImageDrawable(null);
                int[] imgs = {-1, -1, -1};
                ImageView[] imageViews = {ivTagLeft, ivTagCenter, ivTagRight};
                int j = 0;
                if (item.isHomeFocus()) {
                    imgs[j++] = R.drawable.ic_user_profile_article_home_focus_with_shadow;
                }
                if (item.isDigest()) {
                    int drawableResId = -1;
                    switch (item.getDigest_level()) {
                        case 1:
                            drawableResId = R.drawable.ic_user_profile_one_star_essential;
                            break;
                        case 2:
                            drawableResId = R.drawable.ic_user_profile_two_stars_essential;
                            break;
                        case 3:
                            drawableResId = R.drawable.ic_user_profile_three_stars_essential;
                            break;
                        default:
                            break;
                    }
                    if (drawableResId != -1) {
                        imgs[j++] = drawableResId;
                    }
                }
                if (item.isHotArticle()) {
                    imgs[j++] = R.drawable.ic_user_profile_article_hot;
                }
                // Only the first j slots are filled. Later slots stay empty from the clearing
                // above.
                int index = 0;
                while (index < j) {
                    imageViews[index].setImageResource(imgs[index]);
                    index++;
                }
            }

        }
    }


    /**
     * Row listing travel-partner destinations in a horizontal strip, with a button to publish a
     * new partner post.
     */
    public class CompanyViewHolder extends ExViewHolderBase {

        @BindView(R.id.rvSubItem)
        RecyclerView rvSubItem;

        /**
         * Company list of the last successful bind.
         */
        BbsHotCompanyList item;

        RvCompanySubItemAdpater adapter;

        @BindView(R.id.tvAddCompany)
        TextView tvAddCompany;


        @Override
        public int getConvertViewRid() {
            return R.layout.view_bbs_today_company;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // Unlike the other strips there is no snap helper, so this strip scrolls freely
            // without settling on a card.
            rvSubItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new RvCompanySubItemAdpater();
            rvSubItem.setAdapter(adapter);
        }

        /**
         * Refills the destination strip. Items of another class leave the previous cards in place.
         */
        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof BbsHotCompanyList) {
                item = (BbsHotCompanyList) getItem(mPosition);
                adapter.setData(item.getList());
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * The analytics event is logged on every tap. A logged-in user opens the partner publish
         * screen; others get the login screen with request code 1000.
         */
        @OnClick({R.id.tvAddCompany})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvAddCompany:
                    UmengAgent.onEvent(activity, "bbsHomeBuddyNewClick");
                    if (QaApplication.getUserManager().isLogin()) {
                        PartnerPublishActivity.startActivity(activity, true);
                    } else {
                        LoginActivity.startLoginActivityForResult(activity, 1000);
                    }
                    break;
            }
        }

        /**
         * Teardown for the destination strip, under the same API-level condition and the same rule
         * about not binding afterwards as the other release methods.
         */
        public void release() {
            if (rvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ViewParent parent = rvSubItem.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvSubItem);
                }
                rvSubItem.setAdapter(null);
                rvSubItem = null;
                adapter = null;
            }
        }

    }

    /**
     * Adapter for destination cards, each showing a photo, country name, description, partner
     * count and city chips.
     */
    class RvCompanySubItemAdpater extends ExRvAdapter<RvCompanySubItemAdpater.ArticleViewHolder, BbsHotCompany> {
        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(inflateLayout(parent, R.layout.item_bbs_artical_today_company));
        }

        class ArticleViewHolder extends ExRvViewHolder<BbsHotCompany> {

            @BindView(R.id.fiv_company)
            FrescoImageView fivCompany;

            @BindView(R.id.tv_company_name)
            TextView tvCompanyTitle;

            @BindView(R.id.tv_company_day)
            TextView tvCompanyDay;

            @BindView(R.id.tv_company_num)
            TextView tvCompanyNum;

            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            @BindView(R.id.viewTags)
            AutoChangeLineViewGroup viewTags;

            /**
             * Destination of the last bind.
             */
            BbsHotCompany itemCompany;

            public ArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
            }

            /**
             * Only the first card gets a 15dp left margin; the rest sit flush, matching the other
             * strips.
             */
            @Override
            public void invalidateItemView(int position, final BbsHotCompany item) {
                itemCompany = item;
                if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    rlItem.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(params);
                }


                fivCompany.setImageURI(item.getPhoto());
                tvCompanyTitle.setText(item.getCountry_name());
                tvCompanyDay.setText(item.getDesc());
                // The count is followed by a fixed suffix, so a count of 12 shows "12人正在结伴".
                tvCompanyNum.setText(item.getCount() + "人正在结伴");

                // The cities string is split on commas, so "A,B" gives two white chips. An empty
                // string leaves the empty list, which hides the chip group.
                String tag = item.getCitys();
                List<String> categorys = new ArrayList<>();
                if (TextUtil.isNotEmpty(tag)) {
                    categorys = Arrays.asList(tag.split(","));
                }
                invalidateTags(categorys);

                // A card whose country name is the fixed text "更多国家" opens the partner main
                // screen. Any other card opens that screen filtered to its country, but only when
                // country_id is non-empty; otherwise the tap does nothing.
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtil.isNotEmpty(item.getCountry_name()) && item.getCountry_name().equals("更多国家")) {
                            UmengAgent.onEvent(activity, "bbsHomeBuddyMoreClick");
                            PartnerMainActivity.startActivity(activity);

                        } else {
                            if (TextUtil.isNotEmpty(item.getCountry_id())) {
                                UmengAgent.onEvent(activity, "bbsHomeBuddyCardClick");
                                PartnerMainActivity.startActivity2Country(activity, item.getCountry_name(), "", item.getCountry_id());
                            }
                        }
                    }
                });

            }


            /**
             * Rebuilds the city chips on every bind. When there are cities it shows the group
             * again, because a previous bind of this recycled card may have hidden it.
             */
            private void invalidateTags(List<String> categorys) {
                viewTags.removeAllViews();
                if (!CollectionUtil.isEmpty(categorys)) {
                    ViewUtil.showView(viewTags);
                    for (int i = 0; i < CollectionUtil.size(categorys); i++) {
                        View childView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem, null);
                        TextView textView = (TextView) childView.findViewById(R.id.tvSubItem);
                        textView.setSingleLine(true);
                        // setTextSize with one float argument uses sp, so this is 10sp. The
                        // padding values below are raw pixels, not dp.
                        textView.setTextSize(10);
                        textView.setPadding(20, 6, 20, 6);
                        textView.setBackgroundResource(R.drawable.shape_bg_round_solid_white_conner3);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(categorys.get(i));
                        textView.setTextColor(textView.getResources().getColor(R.color.white));

                        viewTags.addView(childView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    ViewUtil.goneView(viewTags);
                }
            }
        }
    }

    /**
     * Row with up to two trending questions, a button to ask a new one and a link to the full
     * question list.
     */
    public class AskViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvLabel2)
        TextView tvLabel2;

        @BindView(R.id.tvAddAsk)
        TextView tvAddAsk;

        @BindView(R.id.tvMoreAsk)
        TextView tvMoreAsk;

        @BindView(R.id.llContent)
        LinearLayout llContent;

        BbsHotAskList item;

        @Override
        public int getConvertViewRid() {
            return R.layout.view_bbs_today_ask;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        /**
         * Sets the fixed response-rate label, then lists the asks of the BbsHotAskList at
         * mPosition. Items of another class bind nothing.
         */
        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof BbsHotAskList) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("2小时内97%回答率");
                // Offsets 4 to 7 cover the characters "97%" of the fixed label, and
                // AbsoluteSizeSpan(15, true) draws them at 15dip.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvLabel2.setText(spannableStringBuilder);
                item = (BbsHotAskList) getItem(mPosition);
                // llContent is cleared and refilled only when the list has entries, so an empty
                // list leaves the previous rows on screen. The loop stops at index 2, so at most
                // the first two asks are shown.
                if (CollectionUtil.isNotEmpty(item.getList())) {
                    llContent.removeAllViews();
                    for (int i = 0; i < item.getList().size(); i++) {
                        if (i > 1) {
                            break;
                        }
                        final BbsHotAsk entity = item.getList().get(i);
                        // Each ask row is inflated fresh on every bind instead of being recycled,
                        // and its views are found by id.
                        View itemView = ViewUtil.inflateLayout(R.layout.item_bbs_hot_ask);
                        FrescoImageView aiv_user_photo = (FrescoImageView) itemView.findViewById(R.id.aiv_user_photo);
                        TextView tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                        TextView tv_article_title = (TextView) itemView.findViewById(R.id.tv_article_title);
                        TextView tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
                        TextView tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
                        aiv_user_photo.setImageURI(entity.getUser_avatar());
                        tv_user_name.setText(entity.getUser_name());
                        tv_article_title.setText(entity.getTitle());
                        tv_publish_time.setText(entity.getAnswer_count() + "条回答");
                        tv_reply.setText(entity.getView_count() + "个浏览");
                        // A tap on an ask with a non-empty url logs an event and opens its detail
                        // screen.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (entity != null && TextUtil.isNotEmpty(entity.getUrl())) {
                                    UmengAgent.onEvent(activity, "bbsHomeAskCardClick");
                                    AskDetailActivity.startActivity(activity, entity.getUrl());
                                }
                            }
                        });
                        llContent.addView(itemView);
                    }
                }
            }
        }

        /**
         * Add-ask requires login; otherwise the login screen opens with request code 1000.
         * More-ask opens the question list without a login check. Both log an event first.
         */
        @OnClick({R.id.tvAddAsk, R.id.tvMoreAsk})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvAddAsk:
                    UmengAgent.onEvent(activity, "bbsHomeAskNewClick");
                    if (QaApplication.getUserManager().isLogin()) {
                        AskPublishActivity.startActivity(activity);
                    } else {
                        LoginActivity.startLoginActivityForResult(activity, 1000);
                    }
                    break;
                case R.id.tvMoreAsk:
                    UmengAgent.onEvent(activity, "bbsHomeAskMoreClick");
                    AskListMainH5Activity.startActivity(activity);
                    break;
            }
        }

    }

    //----------------匹配Key值用------------------
    String hotKey = "!_tag#qyer@HOT";
    /**
     * Placeholder texts that getFormatTitle appends and then covers with an image span. They
     * contain no regex metacharacters, so Pattern.compile matches them literally.
     */
    String bestKey = "!_tag#qyer@BEST";
    String topKey = "!_tag#qyer@TOP";

    /**
     * Builds an icon-only badge string. For each set flag, in the order digest, top, hot, it
     * appends a space and the placeholder, finds it, and spans an ImageSpan over it so the
     * placeholder draws as an icon. find always succeeds, because the placeholder was just
     * appended and each one appears once. For example, a digest, hot article gives a space,
     * bestKey spanned over offsets 1 to 16, another space, and hotKey over 17 to 31. With no flags
     * set the string is empty.
     */
    private CharSequence getFormatTitle(BbsPhotoArticleItem item) {
        SpannableStringBuilder string = new SpannableStringBuilder();
        if (item.isDigest()) {
            string.append(" ");
            string.append(bestKey);
            Pattern bestPattern = Pattern.compile(bestKey);
            Matcher bestMatcher = bestPattern.matcher(string);
            bestMatcher.find();
            string.setSpan(new ImageSpan(activity, getBestDrawableResId(item)), bestMatcher.start(), bestMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isIs_top()) {
            string.append(" ");
            string.append(topKey);
            Pattern hotPattern = Pattern.compile(topKey);
            Matcher hotMatcher = hotPattern.matcher(string);
            hotMatcher.find();
            string.setSpan(new ImageSpan(activity, R.drawable.ic_bbs_article_top), hotMatcher.start(), hotMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (item.isHotArticle()) {
            string.append(" ");
            string.append(hotKey);
            Pattern hotPattern = Pattern.compile(hotKey);
            Matcher hotMatcher = hotPattern.matcher(string);
            hotMatcher.find();
            string.setSpan(new ImageSpan(activity, R.drawable.ic_bbs_article_hot), hotMatcher.start(), hotMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * Maps digest_level 1 to 3 to the matching numbered best icon. Any other level falls back to
     * the plain best icon, whereas configArticleTags shows no digest badge for such a level.
     */
    private int getBestDrawableResId(BbsPhotoArticleItem item) {
        int resId;
        switch (item.getDigest_level()) {
            case 1:
                resId = R.drawable.ic_bbs_article_best1;
                break;
            case 2:
                resId = R.drawable.ic_bbs_article_best2;
                break;
            case 3:
                resId = R.drawable.ic_bbs_article_best3;
                break;
            default:
                resId = R.drawable.ic_bbs_article_best;
                break;
        }
        return resId;
    }

    /**
     * Row that shows one of three layouts from the same BbsHotArticle, chosen by its item type: 1
     * is a forum thread, 2 an ad, and 3 a strip of recommended authors. Views are looked up by id
     * instead of being bound with ButterKnife.
     */
    class ThreadDataHolder extends ExViewHolderBase {

        BbsHotArticle item;

        LinearLayout threadLayout;

        FrescoImageView aivUserPhoto;//用户自己的头像
        FrescoImageView aivArticlePhoto;//文章的配图
        TextView tvReply;//回复数
        TextView tvLike;//点赞
        TextView tvPublishTime;
        TextView tvUserName;//用户名
        TextView tvArticleTitle;//文章名称

        TextView viewTags;//文章标签

        LinearLayout adsLayout;//广告区块

        FrescoImageView fivAdPhoto;//广告
        FrescoImageView fivAdUserPhoto;//广告标签提供者
        TextView tvAdTitle;//广告名称
        TextView tvAdUser;//广告提供人
        TextView tvAdLabel;//广告标签

        LinearLayout authorLayout;

        TextView tvAddDigAuthor;

        RecyclerView rvDigSubItem;

        /**
         * Author strip adapter, created once per convert view and refilled in author mode.
         */
        RvAuthorSubItemAdpater adapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_home_article;
        }

        /**
         * Finds the views of all three layouts once, since any bind may switch the convert view
         * between modes. The author strip and its adapter are built here and reused.
         */
        @Override
        public void initConvertView(View convertView) {
            aivArticlePhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_feed_photo);
            aivUserPhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_user_photo);
            tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            tvArticleTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvPublishTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvLike = (TextView) convertView.findViewById(R.id.tv_like);
            tvReply = (TextView) convertView.findViewById(R.id.tv_reply);

            viewTags = (TextView) convertView.findViewById(R.id.viewTags);

            threadLayout = (LinearLayout) convertView.findViewById(R.id.llArticle);

            adsLayout = (LinearLayout) convertView.findViewById(R.id.llAds);

            authorLayout = (LinearLayout) convertView.findViewById(R.id.llDigAuthor);

            fivAdPhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_ad_photo);//广告
            fivAdUserPhoto = (FrescoImageView) convertView.findViewById(R.id.fiv_ad_user_photo);//广告标签提供者
            tvAdTitle = (TextView) convertView.findViewById(R.id.tv_ad_title);//广告名称
            tvAdLabel = (TextView) convertView.findViewById(R.id.tvAdLabel);//广告标签描述
            tvAdUser = (TextView) convertView.findViewById(R.id.tvAdUser);//广告提供人

            tvAddDigAuthor = (TextView) convertView.findViewById(R.id.tvAddDigAuthor);

            rvDigSubItem = (RecyclerView) convertView.findViewById(R.id.rvDigSubItem);

            rvDigSubItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new RvAuthorSubItemAdpater();
            rvDigSubItem.setAdapter(adapter);

            // The add-author button routes addAutherUrl through the app router, reading the field
            // at tap time.
            tvAddDigAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtil.isNotEmpty(addAutherUrl)) {
                        QaApplication.getUrlRouter().doMatch(addAutherUrl, new MatchListener() {
                            @Override
                            public boolean callBack(TypePool typePool, UrlOption result, String targetUrl) {
                                return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool,
                                        result, targetUrl);
                            }
                        });
                    }
                }
            });

        }

        /**
         * Binds the article at mPosition. Item types other than 1, 2 and 3 run no branch, so the
         * layouts and texts from the previous bind stay visible.
         */
        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof BbsHotArticle) {
                item = (BbsHotArticle) getItem(mPosition);
                tvUserName.setText(item.getUsername());
                if (item.getItemType() == 1) {
                    String type = "";
                    // Title prefix by forum and type: fid "2" or type "3" gives 【结伴】, type "4"
                    // gives 【转让】, type "6" gives 【讨论】, and anything else gives no prefix. Later
                    // checks overwrite earlier ones, so fid "2" with type "4" yields 【转让】.
                    if ((TextUtil.isNotEmpty(item.getFid()) && item.getFid().equals("2")) || (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("3"))) {
                        type = "【结伴】";
                    }
                    if ((TextUtil.isNotEmpty(item.getType())) && item.getType().equals("4")) {
                        type = "【转让】";
                    }
                    if ((TextUtil.isNotEmpty(item.getType())) && item.getType().equals("6")) {
                        type = "【讨论】";
                    }
                    tvArticleTitle.setText(type + item.getTitle());
                    // Each mode shows its own layout and hides the other two, so switching modes
                    // on a recycled view needs no extra cleanup of visibility.
                    ViewUtil.showView(threadLayout);
                    ViewUtil.goneView(adsLayout);
                    ViewUtil.goneView(authorLayout);

                    // getFormatTitle accepts this item as a BbsPhotoArticleItem, so the badge
                    // icons follow its digest, top and hot flags. viewTags shows only those icons,
                    // separate from the title text.
                    viewTags.setText(getFormatTitle(item));


                    String text = "发布于" + item.getForum_name();
                    SpannableString priceSpaned = new SpannableString(text);
                    // The green span starts at offset 3, just after the three-character prefix
                    // "发布于", so only the forum name is colored. For example, forum "X" gives
                    // "发布于X" with X in green.
                    priceSpaned.setSpan(new ForegroundColorSpan(tvPublishTime.getResources().getColor(R.color.green_11bf79)), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpaned.setSpan(null, 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPublishTime.setText(priceSpaned);
                    // A tap on the forum line logs an event and opens that forum, but only when
                    // fid is non-empty.
                    tvPublishTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtil.isNotEmpty(item.getFid())) {
                                UmengAgent.onEvent(activity, "TopicThreadBoardname");
                                BbsForumActivity.startAcitvityWithCommunity(activity, item.getFid());
                            }
                        }
                    });

                    aivUserPhoto.setImageURI(item.getAvatar());
                    aivArticlePhoto.setImageURI(item.getPhoto());
                    tvLike.setText(item.getLikes());
                    tvReply.setText(item.getReplys());
                    aivUserPhoto.setTag(item.getUser_id());
                    // The listeners of the two hidden layouts are cleared so a recycled view keeps
                    // no handler from an earlier mode.
                    adsLayout.setOnClickListener(null);
                    authorLayout.setOnClickListener(null);
                    // A tap on the thread card routes view_url through the app router, logging an
                    // event inside the callback. An empty url does nothing.
                    threadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item != null) {
                                final String url = item.getView_url();
                                if (TextUtil.isNotEmpty(url)) {
                                    QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                                        @Override
                                        public boolean callBack(TypePool typePool, UrlOption result, String targetUrl) {
                                            UmengAgent.onEvent(activity, "TopicThreadCardbody");
                                            return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool,
                                                    result, targetUrl);
                                        }
                                    });

                                }
                            }
                        }
                    });

                } else if (item.getItemType() == 2) {

                    ViewUtil.goneView(threadLayout);
                    ViewUtil.showView(adsLayout);
                    ViewUtil.goneView(authorLayout);
                    fivAdPhoto.setImageURI(item.getPhoto());
                    fivAdUserPhoto.setImageURI(item.getAvatar());
                    tvAdTitle.setText(item.getTitle());
                    tvAdUser.setText(item.getUsername());
                    tvAdLabel.setText(item.getAd_name());
                    // Ad mode clears the thread and author listeners. Its own tap routes view_url
                    // like a thread card, but logs no analytics event.
                    threadLayout.setOnClickListener(null);
                    authorLayout.setOnClickListener(null);
                    adsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item != null) {
                                final String url = item.getView_url();
                                if (TextUtil.isNotEmpty(url)) {
                                    QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                                        @Override
                                        public boolean callBack(TypePool typePool, UrlOption result, String targetUrl) {
                                            return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool,
                                                    result, targetUrl);
                                        }
                                    });
                                }
                            }
                        }
                    });

                } else if (item.getItemType() == 3) {

                    ViewUtil.goneView(threadLayout);
                    ViewUtil.goneView(adsLayout);
                    ViewUtil.showView(authorLayout);
                    // Author mode only refills the reused strip, using getDigestAuthorList.
                    adapter.setData(item.getDigestAuthorList());
                    adapter.notifyDataSetChanged();

                }
            }
        }

        /**
         * Teardown for the author strip, with the same API-level condition and the same rule about
         * not binding afterwards as the other release methods.
         */
        public void release() {
            if (rvDigSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ViewParent parent = rvDigSubItem.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvDigSubItem);
                }
                rvDigSubItem.setAdapter(null);
                rvDigSubItem = null;
                adapter = null;
            }
        }

    }

    /**
     * Adapter for recommended author cards, each with its own follow button and follow request.
     */
    class RvAuthorSubItemAdpater extends ExRvAdapter<RvAuthorSubItemAdpater.AuthorViewHolder, BbsHotDigestAuthor> {
        @Override
        public AuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AuthorViewHolder(inflateLayout(parent, R.layout.item_bbs_artical_today_digauthor));
        }

        class AuthorViewHolder extends ExRvViewHolder<BbsHotDigestAuthor> {

            @BindView(R.id.fivAuthorUserPhoto)
            FrescoImageView fivAuthorUserPhoto;

            @BindView(R.id.tvAuthorName)
            TextView tvAuthorName;

            @BindView(R.id.tvDesc)
            TextView tvDesc;


            @BindView(R.id.tvThreadNum)
            TextView tvThreadNum;

            @BindView(R.id.tvLikeNum)
            TextView tvLikeNum;

            @BindView(R.id.iv_follow_status)
            ImageView ivAdd;//加关注

            @BindView(R.id.rl_item)
            RelativeLayout rlItem;

            /**
             * Author of the last bind. The follow handlers and the card tap read it.
             */
            BbsHotDigestAuthor itemCompany;

            final private int HTTP_TASK_WHAT_FOLLOW_TA = 0x01;
            /**
             * Most recent follow request for this card, checked so repeated taps do not launch a
             * second follow while one is in flight.
             */
            QyerRequest<FollowResult> mFollowRequest;


            public AuthorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
                bindOnClickListener(this);
            }

            /**
             * Only the first card gets a 15dp left margin, as in the other strips. The follow icon
             * and its handler are chosen on each bind: an author with no relation gets a handler
             * that starts a follow, and any other author gets one that only shows an
             * already-followed toast. Both log the same event.
             */
            @Override
            public void invalidateItemView(int position, final BbsHotDigestAuthor item) {
                itemCompany = item;
                if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    rlItem.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(params);
                }

                fivAuthorUserPhoto.setImageURI(item.getUser_avatar());
                tvAuthorName.setText(item.getUser_name());
                tvDesc.setText(item.getDesc());
                if (itemCompany.isNoRelation()) {
                    ivAdd.setImageResource(R.drawable.ic_user_no_focused);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAgent.onEvent(activity, "bbsHomeAuthorFollowClick");
                            onFollowActionViewClick();
                        }
                    });
                } else {
                    ivAdd.setImageResource(R.drawable.ic_user_has_focused);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAgent.onEvent(activity, "bbsHomeAuthorFollowClick");
                            showToast("已经关注啦");
                        }
                    });
                }

                // A tap on the card opens the author's profile when a uid is present.
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemCompany != null) {
                            String uid = itemCompany.getUid();
                            if (TextUtil.isNotEmpty(uid)) {
                                UmengAgent.onEvent(activity, "bbsHomeAuthorCardClick");
                                UserProfileActivity.startActivity(activity, uid);
                            }
                        }
                    }
                });
            }

            /**
             * Uses the same guards as the featured member's follow: the user must be logged in, no
             * request may still be launched, the network must be up, and the author must have no
             * relation. Only then is the GET sent; otherwise it opens login, shows a no-network
             * toast, or does nothing.
             */
            private void onFollowActionViewClick() {
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startLoginActivityForResult(activity, 1000);
                } else if (mFollowRequest == null || !JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
                    if (DeviceUtil.isNetworkDisable()) {
                        showToast(R.string.toast_common_no_network);
                    } else {
                        if (itemCompany.isNoRelation()) {
                            executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW, UserHtpUtil.getFollowTaParams(itemCompany.getUid(), QaApplication
                                    .getUserManager().getUserToken()), UserHtpUtil.getBaseHeader());
                        }
                    }
                }
            }

            /**
             * On success with the follow task code, marks the author as relation 2, swaps in the
             * followed icon, removes the click handler and calls notifyDataSetChanged. Errors get
             * QyerErrorAction's default handling.
             */
            private void executeFollowHttpTask(final int what, String url, Map<String, String> params, Map<String, String> baseHeader) {
                mFollowRequest = QyerReqFactory.newGet(url, FollowResult.class, params, baseHeader);
                JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).subscribe(new Action1<FollowResult>() {
                    @Override
                    public void call(FollowResult object) {
                        if (what == HTTP_TASK_WHAT_FOLLOW_TA) {
                            showToast("关注成功");
                            itemCompany.setRelation(2);
                            ivAdd.setImageResource(R.drawable.ic_user_has_focused);
                            // Clearing the handler right away stops further follow taps on this
                            // card before any rebind installs a new one.
                            ivAdd.setOnClickListener(null);
                            notifyDataSetChanged();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);

                    }
                });
            }


        }

    }

}
