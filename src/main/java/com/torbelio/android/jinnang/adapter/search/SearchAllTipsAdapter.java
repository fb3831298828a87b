/*
 * Builds one card per search-result section in a list adapter. Each item reports a section code,
 * getItemViewType maps it to one of eight view types, and getViewHolder creates the matching
 * holder, which inflates a shared section layout (or the keyword layout) and fills its container
 * with rows for that section's entries. Most sections show a link to a fuller result page when
 * their numeric total is above three; that link uses the shared key, and rows open detail screens
 * directly or through the application's URL router. Guide and keyword-place cards embed horizontal
 * RecyclerViews backed by the two inner adapters, and their holders are recorded by position so
 * onDestroy can detach those lists before Android N. The activity, key and date format are shared
 * by every holder, so the two-argument constructor must be used before binding.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.jinnang.bean.search.SearchAsk;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.bean.search.SearchDealList;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.bean.search.SearchFeed;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;
import com.torbelio.android.jinnang.bean.search.SearchGuide;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.bean.search.SearchKeyDetailInfo;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.bean.search.SearchKeyWordDest;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T must implement ISearchAllType, whose getItemIType code picks the card. Items are read back by
 * position through ExAdapter's getItem, and each holder checks the item with instanceof and casts
 * it to its own bean before binding.
 */
public class SearchAllTipsAdapter<T extends ISearchAllType> extends ExAdapter<T> implements UmengEvent {

    /**
     * View-type ids returned to the list; they run 0 to 7 to fit the count of 8 from
     * getViewTypeCount. They do not follow the item codes in order: ASK is 5 although item code 7
     * maps to it, and KEYWORD_INFO is 7 although item code 5 maps to it.
     */
    private final int ITEM_VIEW_TYPE_DEST = 0;
    private final int ITEM_VIEW_TYPE_GUIDE = 1;
    private final int ITEM_VIEW_TYPE_HOTEL = 2;
    private final int ITEM_VIEW_TYPE_DEAL = 3;
    private final int ITEM_VIEW_TYPE_ARTICLE = 4;
    private final int ITEM_VIEW_TYPE_ASK = 5;
    private final int ITEM_VIEW_TYPE_THREAD = 6;
    private final int ITEM_VIEW_TYPE_KEYWORD_INFO = 7;

    /**
     * Keyword holders keyed by list position. getViewHolder fills this map and onDestroy walks it
     * to release their embedded RecyclerViews; a later holder for the same position replaces the
     * earlier entry.
     */
    private SparseArray<KeyWordViewHolder> keyWordArray;

    /**
     * Search text used by every "more" link and by the hotel and deal keyword searches. Listeners
     * read this field when tapped, not when bound, so a changed key reaches links already on
     * screen.
     */
    private String key;
    /**
     * A single yyyy-MM-dd format shared by article rows and by the update time in the nested guide
     * adapter.
     */
    private SimpleDateFormat mSdf;
    private Activity mActivity;
    /**
     * Guide holders keyed by list position, kept the same way as keyWordArray for onDestroy.
     */
    private SparseArray<GuideDataHolder> guidViewArray;

    /**
     * Leaves the activity, key, date format and both holder maps null. getViewHolder for guide and
     * keyword cards and onDestroy dereference those maps, so they need the two-argument
     * constructor.
     */
    public SearchAllTipsAdapter() {
    }

    public SearchAllTipsAdapter(Activity activity, String key) {
        mActivity = activity;
        this.key = key;
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
        keyWordArray = new SparseArray<>();
        guidViewArray = new SparseArray<>();
    }

    /**
     * Does not notify the list, so visible cards keep their rows; only the key sent on the next
     * link tap changes.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return for the list to reuse converted views
        // by type; the mapped ids are 0 to 7.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's section code picks the card. For example, code 5 gets
        // ITEM_VIEW_TYPE_KEYWORD_INFO (7), code 7 gets ITEM_VIEW_TYPE_ASK (5), and codes 0 to 4
        // and 6 keep their own value.
        switch (getItem(position).getItemIType()) {
            case 0: {
                return ITEM_VIEW_TYPE_DEST;
            }
            case 1: {
                return ITEM_VIEW_TYPE_GUIDE;
            }
            case 2: {
                return ITEM_VIEW_TYPE_HOTEL;
            }
            case 3: {
                return ITEM_VIEW_TYPE_DEAL;
            }
            case 4: {
                return ITEM_VIEW_TYPE_ARTICLE;
            }
            case 5: {
                return ITEM_VIEW_TYPE_KEYWORD_INFO;
            }
            case 6: {
                return ITEM_VIEW_TYPE_THREAD;
            }
            case 7: {
                return ITEM_VIEW_TYPE_ASK;
            }
            default: {
                // Codes outside 0 to 7 are passed through unchanged as the view type.
                return getItem(position).getItemIType();
            }
        }
    }

    /**
     * 根据type 返回对应的ViewHolder;
     * 含RecyclerView的ViewHolder按position记录下来, 以便onDestroy()时释放
     */
    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolderBase viewHolders = null;
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_VIEW_TYPE_DEST: {
                viewHolders = new GlobalViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_GUIDE: {
                viewHolders = new GuideDataHolder();
                // The holder was created just above, so it never equals a stored one. The position
                // therefore always ends up mapped to this newest guide holder, and only that one
                // is reached by onDestroy.
                GuideDataHolder guidePreHolder = guidViewArray.get(position);
                if (guidePreHolder == null) {
                    guidViewArray.put(position, (GuideDataHolder) viewHolders);
                } else if (guidePreHolder != viewHolders) {
                    guidViewArray.remove(position);
                    guidViewArray.put(position, (GuideDataHolder) viewHolders);
                }
                break;
            }
            case ITEM_VIEW_TYPE_HOTEL: {
                viewHolders = new HotelViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_DEAL: {
                viewHolders = new DealViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_ARTICLE: {
                viewHolders = new EssayViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_ASK: {
                viewHolders = new ASKViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_THREAD: {
                viewHolders = new ThreadViewHolder();
                break;
            }
            case ITEM_VIEW_TYPE_KEYWORD_INFO: {
                viewHolders = new KeyWordViewHolder();
                // Same bookkeeping as the guide case: a fresh holder always differs from the
                // stored one, so the position is remapped to this newest keyword holder.
                KeyWordViewHolder preHolder = keyWordArray.get(position);
                if (preHolder == null) {
                    keyWordArray.put(position, (KeyWordViewHolder) viewHolders);
                } else if (preHolder != viewHolders) {
                    keyWordArray.remove(position);
                    keyWordArray.put(position, (KeyWordViewHolder) viewHolders);
                }
                break;
            }
        }
        return viewHolders;
    }

    /**
     * Releases every recorded keyword holder and then every guide holder. On Android N and later
     * release does nothing. Below N it detaches each list and nulls its fields, so those holders
     * must not be bound again afterwards.
     */
    public void onDestroy() {
        KeyWordViewHolder holder;
        for (int i = 0; i < keyWordArray.size(); i++) {
            holder = keyWordArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
        GuideDataHolder holder2;
        for (int i = 0; i < guidViewArray.size(); i++) {
            holder2 = guidViewArray.valueAt(i);
            if (holder2 != null) {
                holder2.release();
            }
        }
    }

    /**
     * Destination section: one inflated row per entry inside llTopDest, each row opening a POI,
     * city or country page according to the entry's type.
     */
    class GlobalViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;

        SearchDest searchDest;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The section title is the same for every bind, so it is set once when the view is
            // created.
            tvTopTitle.setText("目的地");
        }

        @Override
        public void invalidateConvertView() {
            // If the item at this position is another bean, the instanceof check skips binding and
            // leaves the views as they were.
            if (getItem(mPosition) instanceof SearchDest) {
                searchDest = (SearchDest) getItem(mPosition);

                List<DestItem> list = searchDest.getEntry();
                // An empty or null entry list returns before the container is cleared, so rows and
                // the link from an earlier bind stay in place.
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                // Clears rows from a previous bind before the loop adds new ones; without this a
                // reused holder would stack rows.
                llTopDest.removeAllViews();
                // The link needs total to be numeric and above three. For example, total "12"
                // shows it, while "3" or an empty string hides it. The reported total is compared,
                // not the number of entries in the list.
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(searchDest.getTotal()) && Integer.parseInt(searchDest.getTotal()) > 3) {
                    tvMoreTop.setText("查看更多相关目的地");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_moreDest");

                            // Unlike the other sections' links, this one opens for a result with
                            // request code 10002, passing category "des" and the current key.
                            SearchCategoryActivity.startActivityForResult(mActivity, "des", key, true, 10002);
                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }

                // Every entry gets a row here, with no cap of three as in the question and product
                // sections.
                for (int i = 0; i < CollectionUtil.size(list); i++) {
                    final DestItem item = list.get(i);
                    // Each row is freshly inflated, so its views are looked up by id on every bind
                    // rather than cached.
                    View view = ViewUtil.inflateLayout(R.layout.item_search_dest);

                    TextView title_cn = (TextView) view.findViewById(R.id.tv_title_cn);
                    TextView title_en = (TextView) view.findViewById(R.id.tv_title_en);
                    TextView recommand = (TextView) view.findViewById(R.id.tv_isrecommand);
                    TextView destparent = (TextView) view.findViewById(R.id.tv_dest_parent);
                    TextView arrived = (TextView) view.findViewById(R.id.tv_arrive_number);
                    TextView typename = (TextView) view.findViewById(R.id.tv_dest_type);
                    RatingView hotrate = (RatingView) view.findViewById(R.id.rvRemarkRating);
                    FrescoImageView image = (FrescoImageView) view.findViewById(R.id.iv_dest_photo);
                    llTopDest.addView(view);

                    // Only the exact string "true" shows the badge; any other value, including
                    // null, hides it.
                    if ("true".equals(item.getHas_mguide())) {
                        recommand.setVisibility(View.VISIBLE);
                    } else {
                        recommand.setVisibility(View.GONE);
                    }

                    title_cn.setText(item.getCnname());
                    title_en.setText(item.getEnname());
                    // Falls back to the English name on the top line when the Chinese name is
                    // blank. For example, cnname "" with enname "Paris" shows "Paris" above an
                    // empty second line.
                    if (TextUtil.isEmptyTrim(item.getCnname()) && !TextUtil.isEmptyTrim(item.getEnname())) {
                        title_cn.setText(item.getEnname());
                        title_en.setText("");
                    }

                    arrived.setText(item.getBeenstr());
                    image.setImageURI(item.getPhoto());
                    typename.setText(item.getLabel());

                    // A missing type goes through filterEmpty with "1", the type that shows the
                    // rating. Type 3 hides the parent line, type 2 shows only the parent name when
                    // there is one, and types below 2 show the rating and a combined parent path.
                    int type = Integer.parseInt(TextUtil.filterEmpty(item.getType(), "1"));
                    if (type >= 2) {
                        hotrate.setVisibility(View.GONE);
                        if (type == 3) {
                            destparent.setVisibility(View.GONE);
                        } else {
                            if (TextUtil.isEmpty(item.getParentname())) {
                                destparent.setVisibility(View.GONE);
                            } else {
                                destparent.setVisibility(View.VISIBLE);
                                destparent.setText(item.getParentname());
                            }
                        }
                    } else {
                        // Only types below 2 read the grade; a decimal grade is cut to its whole
                        // part, and a missing or non-numeric grade shows as 0.
                        hotrate.setRating((int) NumberUtil.parseFloat(item.getGrade(), 0));
                        hotrate.setVisibility(View.VISIBLE);
                        // Needs both names to show the path. For example, "Japan" and "Tokyo" give
                        // "Japan/Tokyo"; if either is empty the line is hidden.
                        if (!TextUtil.isEmpty(item.getParentname()) && !TextUtil.isEmpty(item.getParent_parentname())) {
                            destparent.setText(item.getParent_parentname() + "/" + item.getParentname());
                            destparent.setVisibility(View.VISIBLE);
                        } else {
                            destparent.setVisibility(View.GONE);
                        }
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The type is parsed again at tap time with -1 as the fallback. Value
                            // 1 opens the POI page, 2 the city page and 3 the country page; an
                            // unparsable or other value opens nothing.
                            int i = NumberUtil.parseInt(item.getType(), -1);
                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_Desttop");

                            switch (i) {

                                case 1:
                                    PoiDetailActivity.startActivity(mActivity, item.getId());
                                    break;

                                case 2:
                                    CityDetailActivity.startActivity(mActivity, item.getId());
                                    break;

                                case 3:
                                    CountryDetailActivity.startActivity(mActivity, item.getId());
                                    break;

                            }

                        }

                    });
                }
            }
        }
    }

    /**
     * Guide section: reuses the section layout but shows a horizontal RecyclerView of guide
     * covers, fed by one RvGuideItemAdpater per holder, in place of the row container.
     */
    class GuideDataHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;
        @BindView(R.id.VSplitMore)
        View VSplitMore;
        @BindView(R.id.rvSubItem)
        RecyclerView recyclerView;

        SearchGuide guide;
        RvGuideItemAdpater guideItemAdpater;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The container swap happens once at creation because no bind changes these
            // visibilities: llTopDest is gone and recyclerView shown.
            tvTopTitle.setText("锦囊");
            ViewUtil.goneView(llTopDest);
            ViewUtil.showView(recyclerView);
            // Created once per holder and given new data on each bind, so its inner cells persist
            // across binds.
            guideItemAdpater = new RvGuideItemAdpater();
        }

        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof SearchGuide) {
                guide = (SearchGuide) getItem(mPosition);

                List<GuideItem> list = guide.getEntry();
                // Same early return as the other sections: an empty list leaves the previous
                // content showing.
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                // The divider VSplitMore is shown and hidden together with the link.
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(guide.getTotal()) && Integer.parseInt(guide.getTotal()) > 3) {
                    tvMoreTop.setText("查看更多相关锦囊");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideMore");
                            SearchCategoryActivity.startActivity(mActivity, "guide", key);
                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                    ViewUtil.showView(VSplitMore);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                    ViewUtil.goneView(VSplitMore);

                }

                // A new horizontal layout manager is set on every bind and replaces the previous
                // one.
                LinearLayoutManager llm = new LinearLayoutManager(mActivity);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(llm);
                // Data is set before the adapter is attached. After the first bind, setAdapter
                // receives the same instance again.
                guideItemAdpater.setData(list);
                guideItemAdpater.notifyDataSetChanged();
                recyclerView.setAdapter(guideItemAdpater);
            }
        }

        /**
         * Acts only below Android N. It removes the list from its parent and clears its adapter,
         * then nulls recyclerView and guideItemAdpater, which is why no bind may follow.
         */
        public void release() {
            if (recyclerView != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                ViewParent parent = recyclerView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    parentViewGroup.removeView(recyclerView);
                }

                recyclerView.setAdapter(null);
                recyclerView = null;
                guideItemAdpater = null;
            }
        }

    }

    /**
     * Question section: up to three rows, each showing the asker, time, title, content and answer
     * count, and opening the question by its view URL.
     */
    class ASKViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;

        SearchAsk askList;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            tvTopTitle.setText("问答");
        }

        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof SearchAsk) {
                askList = (SearchAsk) getItem(mPosition);
                List<SearchAskItem> list = askList.getList();
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                // Unlike the other sections, this link depends on the list size rather than a
                // total. Four or more questions show it, even though only three rows are drawn.
                if (CollectionUtil.isNotEmpty(list) && list.size() > 3) {
                    tvMoreTop.setText("查看更多相关问答");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchCategoryActivity.startActivity(mActivity, "ask", key);
                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }
                // i <= 2 limits the preview to the first three questions.
                for (int i = 0; i < CollectionUtil.size(list) && i <= 2; i++) {
                    final ASKItem item = list.get(i);
                    View view = ViewUtil.inflateLayout(R.layout.item_search_all_ask);

                    FrescoImageView aivUserPhoto = (FrescoImageView) view.findViewById(R.id.fiv_user_photo);
                    TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
                    TextView tvPublishTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvArticleTitle = (TextView) view.findViewById(R.id.tv_title);
                    TextView tvArticleSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
                    TextView tvNum = (TextView) view.findViewById(R.id.tv_number);
                    LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);

                    llTopDest.addView(view);

                    tvArticleTitle.setText(item.getTitle());
                    tvArticleSubTitle.setText(item.getContent());

                    // The answer count shows only when it is positive and is capped in the text.
                    // For example, 150 shows as "99+" with the answer suffix, 7 shows as "7" with
                    // the suffix, and 0 hides the label.
                    if (item.getAnswer_num() > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        if (item.getAnswer_num() > 99) {
                            tvNum.setText("99+回答");
                        } else {
                            tvNum.setText(item.getAnswer_num() + "回答");
                        }
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }

                    aivUserPhoto.setImageURI(item.getAvatar());
                    tvUserName.setText(item.getAuthorStr());
                    // add_timeStr holds seconds. It is parsed with 0 as the fallback and
                    // multiplied by 1000 for milliseconds, so "1" becomes 1000 ms and an
                    // unparsable value is passed as 0.
                    tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getAdd_timeStr(), 0L) * 1000L));

                    // The tap target is the inner ll_item layout, not the whole inflated row.
                    llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AskDetailActivity.startActivity(mActivity, item.getAppview_url());
                        }
                    });
                }
            }
        }
    }

    /**
     * Keyword card at the head of the results. Type "extra_info" shows a banner that opens a URL.
     * Type "place" shows a country card with a horizontal list of hot child places, or a city
     * card.
     */
    class KeyWordViewHolder extends ExViewHolderBase {

        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        @BindView(R.id.tv_des_sub)
        TextView tvDesSub;
        @BindView(R.id.tv_des_en_name)
        TextView tvDesEnName;
        @BindView(R.id.tv_des_cn_name)
        TextView tvDesCnName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_key_label)
        TextView tvTitleKey;
        @BindView(R.id.rlDestination)
        RelativeLayout rlDestination;
        @BindView(R.id.llDest)
        LinearLayout llDest;
        @BindView(R.id.fiv_photo)
        FrescoImageView fivPhoto;
        @BindView(R.id.fiv_des_photo)
        FrescoImageView fivDesPhoto;
        @BindView(R.id.flExtra)
        RelativeLayout flExtra;
        @BindView(R.id.rvSubItem)
        RecyclerView recyclerView;

        SearchKeyWord keyWord;
        SearchAllTipsAdapter<T>.RvDestItemAdapter destItemAdapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_keyword;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // One destination adapter per holder, given each bind's hot children.
            destItemAdapter = new RvDestItemAdapter();
        }

        @Override
        public void invalidateConvertView() {

            if (getItem(mPosition) instanceof SearchKeyWord) {
                keyWord = (SearchKeyWord) getItem(mPosition);
                // A keyword of any other type changes no views here, so the layout keeps its
                // inflated or earlier visibility.
                if (keyWord != null && keyWord.getType().equals("extra_info")) {
                    ViewUtil.showView(flExtra);
                    ViewUtil.goneView(llDest);
                    final SearchKeyDetailInfo info = keyWord.getInfo();
                    if (info != null) {
                        // A null photo leaves whatever image the view already showed.
                        if (info.getPhoto() != null) {
                            fivPhoto.setImageURI(info.getPhoto());
                        }
                        tvTitleKey.setText(info.getTitle());
                    }

                    flExtra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (TextUtil.isNotEmpty(info.getUrl())) {
                                // The URL is matched by the application's router, and its callback
                                // starts the matching screen through ActivityUrlUtil2.
                                QaApplication.getUrlRouter().doMatch(info.getUrl(), (TypePool routerType, UrlOption param, String routerPath) -> {
                                    return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, routerType, param, routerPath);
                                });
                            }
                        }
                    });

                } else if (keyWord != null && keyWord.getType().equals("place")) {
                    ViewUtil.goneView(flExtra);
                    ViewUtil.showView(llDest);
                    final SearchKeyDetailInfo info = keyWord.getInfo();
                    if (info != null) {
                        // A country card replaces the single destination block with a name line
                        // and a horizontal row of hot children. Tapping the name opens the country
                        // page.
                        if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")) {
                            ViewUtil.goneView(rlDestination);
                            ViewUtil.showView(tvDesSub);
                            ViewUtil.showView(recyclerView);
                            tvDesSub.setText(info.getCn_name());
                            tvDesSub.setOnClickListener(v -> CountryDetailActivity.startActivity(mActivity, info.getId()));

                            // The item decoration is added only on the first bind of a country
                            // card, so a reused holder keeps a single set of gaps.
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new SpaceItemDecoration(com.ixletro.utils.DensityUtil.dip2px(11.0F), com.ixletro.utils.DensityUtil.dip2px(9.0F),
                                        com.ixletro.utils.DensityUtil.dip2px(11.0F)));
                            }
                            // As in the guide holder, data is set before the adapter is attached.
                            destItemAdapter.setData(info.getHot_children());
                            destItemAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(destItemAdapter);

                        } else if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")) {
                            // A city card hides the country-only views and fills the destination
                            // block with the photo, both names and, in tvViewNum, the parent name.
                            ViewUtil.goneView(tvDesSub);
                            ViewUtil.goneView(recyclerView);
                            fivDesPhoto.setImageURI(info.getPhoto());
                            tvDesCnName.setText(info.getCn_name());
                            tvDesEnName.setText(info.getEn_name());
                            tvViewNum.setText(info.getParent_name());
                        }

                        // place_type is read again at tap time: "country" opens the country page,
                        // "city" the city page, and any other value does nothing.
                        rlDestination.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")) {
                                    CountryDetailActivity.startActivity(mActivity, info.getId());
                                } else if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")) {
                                    CityDetailActivity.startActivity(mActivity, info.getId());
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Same teardown as GuideDataHolder.release, but it clears the destination adapter.
         */
        public void release() {
            if (recyclerView != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                ViewParent parent = recyclerView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) parent;
                    parentViewGroup.removeView(recyclerView);
                }

                recyclerView.setAdapter(null);
                recyclerView = null;
                destItemAdapter = null;
            }
        }
    }

    /**
     * Hotel section: one row per entry with photo, names, star icons, score, sales and recency
     * tags, area and nightly price. Each row opens the hotel page by URL.
     */
    class HotelViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;
        @BindView(R.id.tvTitleTip)
        TextView tvTitleTip;

        SearchHotel searchHotel;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            tvTopTitle.setText("酒店");
            // The shared layout's title tip view is hidden for hotels.
            ViewUtil.goneView(tvTitleTip);
        }

        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof SearchHotel) {
                searchHotel = (SearchHotel) getItem(mPosition);

                List<SearchHotelItem> list = searchHotel.getEntry();
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                // The link opens a keyword hotel search with a fixed source label only when the
                // key is non-empty. With an empty key the event is still sent, but the tap opens
                // nothing.
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(searchHotel.getTotal()) && Integer.parseInt(searchHotel
                        .getTotal
                                ()) > 3) {
                    tvMoreTop.setText("查看更多相关酒店");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_HotelMore");

                            if (TextUtil.isNotEmpty(key)) {
                                BookingHotelActivity.startActivityByKeywords(mActivity, key, "app_android_search_result_hotelpart_more");
                            }

                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }

                for (int i = 0; i < CollectionUtil.size(list); i++) {
                    final HotelSubItem data = list.get(i);
                    View view = ViewUtil.inflateLayout(R.layout.item_search_hotel_del);
                    FrescoImageView fivPhoto = (FrescoImageView) view.findViewById(R.id.fivPhoto);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    TextView tvEnName = (TextView) view.findViewById(R.id.tvEnname);
                    TextView tvStar = (TextView) view.findViewById(R.id.tvStar);
                    TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
                    TextView tvScoreText = (TextView) view.findViewById(R.id.tvScoreText);
                    TextView tvArea = (TextView) view.findViewById(R.id.tvArea);
                    TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);

                    TextView tvqyer = (TextView) view.findViewById(R.id.tvqyer);
                    TextView tag1 = (TextView) view.findViewById(R.id.tvTagText1);
                    TextView tag2 = (TextView) view.findViewById(R.id.tvTagText2);
                    TextView tag3 = (TextView) view.findViewById(R.id.tvTagText3);
                    LinearLayout llHotelStar = (LinearLayout) view.findViewById(R.id.llHotelStar);

                    llTopDest.addView(view);

                    // The entry and its URL are checked at tap time; an empty URL makes the row
                    // inert.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data != null && TextUtil.isNotEmpty(data.getUrl())) {

                                UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_Hoteltop");

                                BookingHotelActivity.startActivity(mActivity, data.getUrl(), "");
                            }
                        }
                    });

                    // Tags and star icons are reset before filling. Nothing below sets tag1 again,
                    // so it stays hidden.
                    llHotelStar.removeAllViewsInLayout();
                    tag1.setText("");
                    tag1.setVisibility(View.GONE);
                    tag2.setText("");
                    tag2.setVisibility(View.GONE);
                    tag3.setText("");
                    tag3.setVisibility(View.GONE);
                    // The photo is requested resized to 100 by 86 dp.
                    fivPhoto.resize(data.getPic(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
                    tvTitle.setText(data.getCn_name());
                    tvEnName.setText(data.getEn_name());
                    // Star and grade values go into format strings as they are; a numeric star
                    // count is also drawn as icons further down.
                    tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, data.getStar()));
                    tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));
                    tvqyer.setText(data.getMention_count() + "");
                    tvScoreText.setText(data.getGrade_text());

                    // order_rank picks the sales tag. A value of 1 gives the best-seller text, 2
                    // to 5 the top-5 text, and 6 or more the top-10 text; 0, a negative value or a
                    // non-numeric value shows no tag.
                    int order_rank = 0;
                    if (TextUtil.isNotEmpty(data.getOrder_rank()) && TextUtil.isNumber(data.getOrder_rank())) {
                        order_rank = Integer.parseInt(data.getOrder_rank());
                    }
                    if (order_rank > 0) {
                        if (order_rank == 1) {
                            tag2.setText("本月销量最佳");
                            ViewUtil.showView(tag2);
                        } else if (order_rank > 1 && order_rank <= 5) {
                            tag2.setText("本月销量前5");
                            ViewUtil.showView(tag2);
                        } else if (order_rank > 5) {
                            tag2.setText("本月销量前10");
                            ViewUtil.showView(tag2);
                        }
                    }
                    // The recent-booking tag uses tag3, so it can show alongside the sales tag in
                    // tag2.
                    if (data.isRecent_reserved()) {
                        tag3.setText("刚刚预订过");
                        ViewUtil.showView(tag3);
                    }
                    // A numeric star such as "4" adds four icons; a non-numeric or empty star adds
                    // none.
                    if (TextUtil.isNotEmpty(data.getStar()) && TextUtil.isNumber(data.getStar())) {
                        getCommentStar(Integer.parseInt(data.getStar()), llHotelStar);
                    }

                    // A missing area and a missing price both use hideView, not goneView.
                    if (TextUtil.isNotEmpty(data.getArea_name())) {
                        tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, data.getArea_name()));
                        ViewUtil.showView(tvArea);
                    } else {
                        ViewUtil.hideView(tvArea);
                    }

                    if (TextUtil.isNotEmpty(data.getPrice())) {
                        // The formatted nightly price passes through two QaTextUtil helpers keyed
                        // on the unit "元": one with the hotel price colour, then one with a 1.4
                        // size factor and the bold flag.
                        tvPrice.setText(QaTextUtil.getMatchSizeSpannableWithBold(QaTextUtil.getMatchSpannable(
                                tvPrice.getResources().getString(R.string.fmt_every_night2, data.getPrice())
                                , "元", R.color.qa_text_hotel_price, false), 0, "元", 1.4f, true));
                        ViewUtil.showView(tvPrice);
                    } else {
                        ViewUtil.hideView(tvPrice);
                    }
                }
            }
        }

        /**
         * Adds star icons, each 12 dp square, to the given row, with a 3 dp right gap after every
         * icon except the last. For example, star 3 gives three icons and two gaps; a count of 0
         * or less adds nothing.
         */
        private void getCommentStar(int star, LinearLayout linearLayout) {
            for (int i = 0; i < star; i++) {
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(com.ixletro.utils.DensityUtil.dip2px(mActivity, 12.0F), com.ixletro.utils.DensityUtil.dip2px(mActivity, 12.0F));
                if (i != star - 1) {
                    lllp.rightMargin = com.ixletro.utils.DensityUtil.dip2px(mActivity, 3.0F);
                }
                imageView.setLayoutParams(lllp);
                imageView.setImageResource(R.drawable.ic_yellow_star);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                linearLayout.addView(imageView);
            }
        }

    }

    /**
     * Product section: up to three rows with photo, title, tags or mark, promo text, sold count
     * and price, each opening the product by its id.
     */
    class DealViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;

        SearchDealList searchDealList;

        private int maxNumOfPixels = DensityUtil.dip2px(25800);
        /**
         * Size passed to resize for every product photo: 100 by 86 dp, the same as the hotel rows.
         */
        private int width = DensityUtil.dip2px(100);
        private int height = DensityUtil.dip2px(86);

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            tvTopTitle.setText("商品");
        }

        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof SearchDealList) {
                searchDealList = (SearchDealList) getItem(mPosition);

                List<DealFilterList.ListEntity> list = searchDealList.getList();
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(searchDealList.getTotal()) && Integer.parseInt
                        (searchDealList.getTotal()) > 3) {
                    tvMoreTop.setText("查看更多相关商品");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a keyword product list with the current key; unlike the hotel
                            // link, there is no empty-key check.
                            DealListActivity.startActivityByKeywords(mActivity, key);
                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }

                // As with questions, only the first three entries are drawn.
                for (int i = 0; i < CollectionUtil.size(list) && i <= 2; i++) {
                    final DealFilterList.ListEntity entity = list.get(i);
                    View view = ViewUtil.inflateLayout(R.layout.item_search_deal_filter_list);
                    FrescoImageView aiv_dealphoto = (FrescoImageView) view.findViewById(R.id.fiv_dealphoto);
                    TextView tv_dealtitle = (TextView) view.findViewById(R.id.tv_dealtitle);
                    TextView tvTag1 = (TextView) view.findViewById(R.id.tvTag1);
                    TextView tvTag2 = (TextView) view.findViewById(R.id.tvTag2);
                    TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
                    TextView tv_sold = (TextView) view.findViewById(R.id.tv_sold);
                    TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                    TextView tv_promotxt = (TextView) view.findViewById(R.id.tvRecommend);
                    View viewBottomSplit = view.findViewById(R.id.viewBottomSplit);

                    llTopDest.addView(view);

                    // The listener is attached before the null check below and reads the id only
                    // when tapped.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DealDetailActivity.startActivity(mActivity, String.valueOf(entity.getId()));
                        }

                    });

                    // A null entry hides its row and returns from the whole bind, so entries after
                    // it get no rows.
                    if (entity == null) {
                        ViewUtil.hideView(view);
                        return;
                    }
                    ViewUtil.showView(view);
                    if (entity != null) {
                        aiv_dealphoto.resize(entity.getPhoto(), width, height);
                    }
                    tv_dealtitle.setText(entity == null ? null : entity.getTitle());
                    // The two tag slots read the first two list elements separately. For example,
                    // tags ["A"] show only tvTag1, and ["", "B"] show only tvTag2.
                    if (entity != null && !CollectionUtil.isEmpty(entity.getTags()) && !TextUtil.isEmpty(entity.getTags().get(0))) {
                        tvTag1.setText(entity.getTags().get(0));
                        ViewUtil.showView(tvTag1);
                    } else {
                        ViewUtil.goneView(tvTag1);
                    }
                    if (entity != null && CollectionUtil.size(entity.getTags()) >= 2 && !TextUtil.isEmpty(entity.getTags().get(1))) {
                        tvTag2.setText(entity.getTags().get(1));
                        ViewUtil.showView(tvTag2);
                    } else {
                        ViewUtil.goneView(tvTag2);
                    }
                    // The mark shows only when neither tag is visible, so this check must stay
                    // after both tag branches.
                    if (entity != null && !TextUtil.isEmpty(entity.getMark()) && tvTag1.getVisibility() != View.VISIBLE && tvTag2.getVisibility() !=
                            View.VISIBLE) {
                        tv_location.setText(entity.getMark());
                        ViewUtil.showView(tv_location);
                    } else {
                        ViewUtil.hideView(tv_location);
                    }

                    // Promo text does not depend on the tags or the mark.
                    if (entity != null && !TextUtil.isEmpty(entity.getPromotxt())) {
                        tv_promotxt.setText(entity.getPromotxt());
                        ViewUtil.showView(tv_promotxt);
                    } else {
                        ViewUtil.hideView(tv_promotxt);
                    }

                    try {
                        if (entity != null) {
                            // only a numeric count gets the "sold" wording
                            Integer.parseInt(entity.getSold());
                            tv_sold.setText("已售" + entity.getSold() + "件");
                        } else {
                            tv_sold.setText(null);
                        }
                    } catch (NumberFormatException e) {
                        // Integer.parseInt also rejects null with NumberFormatException, so a null
                        // sold value ends up here as null text; any other non-numeric string is
                        // shown unchanged.
                        tv_sold.setText(entity.getSold());
                    }
                    if (entity != null) {
                        // The price is wrapped in <em> tags and passed to getPriceSpaned with the
                        // deal red colour and a 0.67 factor.
                        tv_price.setText(QaTextUtil.getPriceSpaned("<em>" + entity.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67F));
                    } else {
                        tv_price.setText(null);
                    }

                    // mPosition is the section's place in the outer list. Every row of the last
                    // section therefore hides its bottom divider, and rows of all other sections
                    // show it.
                    if (mPosition == getCount() - 1) {
                        ViewUtil.goneView(viewBottomSplit);
                    } else {
                        ViewUtil.showView(viewBottomSplit);
                    }
                }
            }
        }
    }

    /**
     * Travel-note section: one row per entry with author, prefixed title, badge icons, publish
     * time, likes, replies and cover. Each row opens its URL through the router.
     */
    class ThreadViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;

        SearchArticle article;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            tvTopTitle.setText("游记");
        }

        @Override
        public void invalidateConvertView() {
            if (getItem(mPosition) instanceof SearchArticle) {
                article = (SearchArticle) getItem(mPosition);

                List<BbsArticleItem> list = article.getEntry();
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(article.getTotal()) && Integer.parseInt(article.getTotal()) > 3) {
                    tvMoreTop.setText("查看更多相关游记");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchCategoryActivity.startActivity(mActivity, "thread", key);
                        }
                    });
                    ViewUtil.showView(tvMoreTop);
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }

                for (int i = 0; i < CollectionUtil.size(list); i++) {
                    final BbsArticleItem item = list.get(i);
                    View view = ViewUtil.inflateLayout(R.layout.item_all_article);

                    FrescoImageView aivArticlePhoto = (FrescoImageView) view.findViewById(R.id.fiv_feed_photo);
                    FrescoImageView aivUserPhoto = (FrescoImageView) view.findViewById(R.id.fiv_user_photo);
                    TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
                    TextView tvArticleTitle = (TextView) view.findViewById(R.id.tv_title);
                    TextView tvPublishTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
                    TextView tvReply = (TextView) view.findViewById(R.id.tv_reply);
                    TextView viewTags = (TextView) view.findViewById(R.id.viewTags);

                    llTopDest.addView(view);
                    // The prefix checks run in order and the last match wins. For example, fid "2"
                    // with type "4" gets the transfer prefix, while fid "2" alone or type "3" gets
                    // the companion prefix.
                    String type = "";
                    if ((TextUtil.isNotEmpty(item.getFid()) && item.getFid().equals("2")) || (TextUtil.isNotEmpty(item.getType()) && item
                            .getType().equals("3"))) {
                        type = "【结伴】";
                    }
                    if (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("4")) {
                        type = "【转让】";
                    }
                    if (TextUtil.isNotEmpty(item.getType()) && item.getType().equals("6")) {
                        type = "【讨论】";
                    }
                    tvUserName.setText(item.getUsername());
                    tvArticleTitle.setText(type + item.getTitle());
                    // The badge line comes from getFormatTitle and is empty when the item has none
                    // of its flags.
                    viewTags.setText(getFormatTitle(item));
                    // publish_time is in seconds; multiplying by 1000L does the arithmetic in long
                    // before formatting.
                    tvPublishTime.setText("发布于" + QaTimeUtil.getCommonTimeFormatText(item.getPublish_time() * 1000L));
                    aivUserPhoto.setImageURI(item.getAvatar());
                    tvLike.setText(item.getLikes());
                    tvReply.setText(item.getReplys());
                    aivArticlePhoto.setImageURI(item.getPhoto());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = item.getView_url();
                            if (TextUtil.isNotEmpty(url)) {
                                QaApplication.getUrlRouter().doMatch(url, (TypePool routerType, UrlOption param, String routerPath) -> {
                                    return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, routerType, param, routerPath);
                                });
                            }
                        }
                    });
                }
            }
        }

        /**
         * Placeholder texts that getFormatTitle appends and then covers with image spans, so icons
         * show instead of the text. They contain no regex metacharacters, so compiling them as
         * patterns matches them literally, and the three are distinct so each search finds only
         * its own text.
         */
        String hotKey = "!_tag#qyer@HOT";
        String bestKey = "!_tag#qyer@BEST";
        String topKey = "!_tag#qyer@TOP";

        /**
         * Builds the badge text in a fixed order: top, then digest, then hot. Each step appends
         * its placeholder, finds it with a regex and lays an ImageSpan over exactly that range.
         * Top and digest get a trailing space so icons do not touch, and hot is last with no
         * space. An item with all three flags gives three spaced icons; an item with none gives an
         * empty builder.
         */
        private CharSequence getFormatTitle(BbsPhotoArticleItem item) {

            SpannableStringBuilder string = new SpannableStringBuilder();
            if (item.isHomeFocus()) {
                string.append(topKey);
                string.append(" ");
                Pattern hotPattern = Pattern.compile(topKey);
                Matcher hotMatcher = hotPattern.matcher(string);
                // find() always succeeds here because the key was just appended, so start() and
                // end() are valid.
                hotMatcher.find();
                string.setSpan(new ImageSpan(mActivity, R.drawable.ic_user_profile_article_home_focus), hotMatcher.start(), hotMatcher.end()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isDigest()) {
                string.append(bestKey);
                string.append(" ");
                Pattern bestPattern = Pattern.compile(bestKey);
                Matcher bestMatcher = bestPattern.matcher(string);
                bestMatcher.find();
                // The digest icon depends on the item's level through getBestDrawableResId.
                string.setSpan(new ImageSpan(mActivity, getBestDrawableResId(item)), bestMatcher.start(), bestMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.isHotArticle()) {
                string.append(hotKey);
                Pattern hotPattern = Pattern.compile(hotKey);
                Matcher hotMatcher = hotPattern.matcher(string);
                hotMatcher.find();
                string.setSpan(new ImageSpan(mActivity, R.drawable.ic_bbs_article_hot), hotMatcher.start(), hotMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return string;
        }

        /**
         * Levels 1 to 3 have their own icons; any other level, including 0, falls back to the
         * generic icon.
         */
        private int getBestDrawableResId(BbsPhotoArticleItem item) {
            switch (item.getDigest_level()) {
                case 1:
                    return R.drawable.ic_bbs_article_best1;
                case 2:
                    return R.drawable.ic_bbs_article_best2;
                case 3:
                    return R.drawable.ic_bbs_article_best3;
                default:
                    return R.drawable.ic_bbs_article_best;
            }
        }
    }

    /**
     * Article section: one row per feed entry with cover, column, title, description and date,
     * each opening its URL through the router.
     */
    class EssayViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.tvMoreTop)
        TextView tvMoreTop;
        @BindView(R.id.llTopDest)
        LinearLayout llTopDest;

        SearchFeed searchFeed;

        @Override
        public void invalidateConvertView() {

            if (getItem(mPosition) instanceof SearchFeed) {
                searchFeed = (SearchFeed) getItem(mPosition);

                List<SearchFeedBean> list = searchFeed.getEntry();
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }
                llTopDest.removeAllViews();
                if (CollectionUtil.isNotEmpty(list) && TextUtil.isNumber(searchFeed.getTotal()) && Integer.parseInt(searchFeed.getTotal
                        ()) > 3) {
                    ViewUtil.showView(tvMoreTop);
                    tvMoreTop.setText("查看更多相关文章");
                    tvMoreTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchCategoryActivity.startActivity(mActivity, "feed", key);
                        }
                    });
                } else {
                    ViewUtil.goneView(tvMoreTop);
                }

                for (int i = 0; i < CollectionUtil.size(list); i++) {
                    final HomeFeedItem data = searchFeed.getEntry().get(i);
                    View view = ViewUtil.inflateLayout(R.layout.item_search_feed_eaasy);
                    FrescoImageView fivPic = (FrescoImageView) view.findViewById(R.id.fiv_feed_photo);
                    QaTextView tvColumn = (QaTextView) view.findViewById(R.id.tv_tag);
                    QaTextView tvTitle = (QaTextView) view.findViewById(R.id.tv_title);
                    QaTextView tvSubject = (QaTextView) view.findViewById(R.id.tv_sub_title);
                    QaTextView tvTime = (QaTextView) view.findViewById(R.id.tv_time);
                    llTopDest.addView(view);

                    fivPic.setImageURI(data.getCover());
                    tvColumn.setText(data.getColumn());
                    tvTitle.setText(data.getTitle());
                    tvSubject.setText(data.getDesc());
                    // update_time is in seconds and goes through the shared yyyy-MM-dd format. An
                    // unparsable value becomes 0 and shows the epoch day in the device's time
                    // zone.
                    tvTime.setText(mSdf.format(NumberUtil.parseLong(data.getUpdate_time(), 0L) * 1000L));
                    // An empty title collapses the title line instead of leaving a blank gap.
                    tvTitle.setVisibility(TextUtil.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = data.getUrl();
                            if (TextUtil.isNotEmpty(url)) {
                                QaApplication.getUrlRouter().doMatch(url, (TypePool routerType, UrlOption param, String routerPath) -> {
                                    return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, routerType, param, routerPath);
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_all_dest;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            tvTopTitle.setText("文章");
        }
    }

    /**
     * Horizontal guide list inside GuideDataHolder. Each cell is a fixed-width cover sized so that
     * about three fit across the screen.
     */
    class RvGuideItemAdpater extends ExRvAdapter<RvGuideItemAdpater.ViewHolder, GuideItem> {
        @Override
        public RvGuideItemAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell uses the same layout; viewType is not consulted.
            return new RvGuideItemAdpater.ViewHolder(inflateLayout(parent, R.layout.item_search_all_guide));
        }


        class ViewHolder extends ExRvViewHolder<GuideItem> {

            @BindView(R.id.aivCover)
            FrescoImageView mAivCover;
            @BindView(R.id.tvName)
            TextView mTvName;

            @BindView(R.id.tvCategory)
            TextView mTvCategory;

            @BindView(R.id.tvUpdateTime)
            TextView mTvUpdateTime;

            @BindView(R.id.rlSearchGuide)
            RelativeLayout rlSearchGuide;

            int imageWidth;
            int height;

            /**
             * Sizes are computed once per cell at creation from the screen width, not on each
             * bind.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // The width is the screen minus a 15 dp margin on each side and two 9 dp gaps,
                // split three ways. For example, a 1080 px screen with dip2px(15)=45 and
                // dip2px(9)=27 gives (1080-90-54)/3 = 312 px, and the height is 312*1.54 = 480.48,
                // cut to 480.
                imageWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(9) * 2) / 3;
                height = (int) (imageWidth * 1.54);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, height);
                mAivCover.setLayoutParams(layoutParams);

                // Each cell is the cover width plus one 9 dp gap (339 px in the example above),
                // with wrapped height.
                RecyclerView.LayoutParams parentLayout = new RecyclerView.LayoutParams(imageWidth + DensityUtil.dip2px(9), RecyclerView
                        .LayoutParams.WRAP_CONTENT);
                rlSearchGuide.setLayoutParams(parentLayout);

            }

            @Override
            public void invalidateItemView(int position, GuideItem item) {
                // The cover is requested at the computed cell size so the decoded image matches
                // the layout.
                mAivCover.resize(item.getCover260390(), imageWidth, height);
                mTvName.setText(item.getName());
                invalidateCategoryCountry(item.getContinent_name(), item.getCountry_name(), mTvCategory);
                // updatetime is in seconds and is formatted by the shared date format into the
                // fmt_update string; an unparsable value shows the epoch day.
                mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update, mSdf.format(NumberUtil.parseLong(item
                        .getUpdatetime(), 0L) * 1000L)));

                rlSearchGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item != null) {
                            // The guide tap event is sent before the online guide opens by id.
                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideTop");
                            GuideOnlineActivity.startActivity(mActivity, item.getId());
                        }
                    }
                });
            }
        }

        /**
         * Joins continent and country with "/" when both are present; for example, "Asia" and
         * "Japan" give "Asia/Japan". Either one alone is shown by itself, and with neither the
         * text is cleared so a reused cell loses its old value.
         */
        private void invalidateCategoryCountry(String category, String country, TextView mTvCategory) {
            if (!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)){
                mTvCategory.setText(category + "/" + country);
            }else if (!TextUtil.isEmpty(category)) {
                mTvCategory.setText(category);
            } else if (!TextUtil.isEmpty(country)) {
                mTvCategory.setText(country);
            } else {
                mTvCategory.setText("");
            }
        }

    }

    /**
     * Horizontal list of a country's hot children in the keyword card. Each cell shows a photo and
     * names and opens a POI or city page according to its type.
     */
    class RvDestItemAdapter extends ExRvAdapter<RvDestItemAdapter.ViewHolder, SearchKeyWordDest> {

        @Override
        public RvDestItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RvDestItemAdapter.ViewHolder(inflateLayout(parent, R.layout.item_search_keyword_dest_subitem_qa));
        }

        class ViewHolder extends ExRvViewHolder<SearchKeyWordDest> {

            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvSubDestName)
            QaTextView tvName;
            @BindView(R.id.tvEnName)
            QaTextView tvEnName;
            @BindView(R.id.rlChildDestination)
            RelativeLayout rlItem;

            /**
             * Only binds the views; unlike the guide cell, sizes come from the layout.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            @Override
            public void invalidateItemView(int position, SearchKeyWordDest data) {
                fivPic.setImageURI(data.getPhoto());
                tvName.setText(data.getCn_name());
                tvEnName.setText(data.getEn_name());

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the "poi" and "city" types navigate; any other or empty type makes
                        // the tap do nothing.
                        if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("poi")) {
                            PoiDetailActivity.startActivity(mActivity, data.getId());
                        } else if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("city")) {
                            CityDetailActivity.startActivity(mActivity, data.getId());
                        }
                    }
                });
            }
        }
    }

}
