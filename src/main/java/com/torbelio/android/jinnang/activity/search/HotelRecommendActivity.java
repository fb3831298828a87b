/*
 * Shows three hotel star tiers for a search keyword, then fetches recommended hotels for the tier
 * tapped and lists them as sideways-scrolling cards. The keyword comes in as an Intent extra set
 * by startActivity and is read in initData. Its info supplies the id sent with the request and the
 * name used in the titles and the booking link. A tier tap runs onClickStar, whose success
 * callback hands the response to updateList; updateList swaps the tier picker for the result panel
 * and installs a fresh adapter. release, called from onDestroy, detaches the list, and the request
 * callback checks for that before updating.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import rx.functions.Action1;

@Deprecated
public class HotelRecommendActivity extends QyerActivity implements QaDimenConstant {

    private             TextView            tvGoBooking;
    private             ScrollView          scrollView;
    private             ImageView           ivClose;
    private             RecyclerView        recyclerView;
    private             RvHotelItemAdpater hotelItemAdpater;
    /**
     * The activity itself, stored in onCreate and used as the context for loading overlays and
     * booking pages, including from the inner adapter's click listeners.
     */
    private             Activity            mContext;
    private             TextView            tvCityName;
    /**
     * Search keyword whose info gives the request id and the display name. Tier and booking taps
     * do nothing while it is null.
     */
    private             SearchKeyWord       keyword;
    private             View                mRootView;
    private             TextView            tvEmpty;
    /**
     * Parent of the three tier cards that init adds.
     */
    private             LinearLayout        mLlContainer;
    /**
     * Result panel holding the title and hotel list. It stays hidden until a request returns a
     * non-empty list.
     */
    private             LinearLayout        mSearchContent;

    /**
     * Replaces the keyword used by later taps; initData also assigns it from the Intent extra.
     */
    public void setKeyword(SearchKeyWord keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflated without a parent and kept so that init can find views in it directly.
        mRootView = ViewUtil.inflateLayout(R.layout.view_hotel_recommend_pop, null);
        setContentView(mRootView);
        // Starts in picker state: tiers visible, with the result panel, empty text and booking
        // link hidden.
        show();
    }

    @Override
    protected void initData() {
        // Uses the key that startActivity writes. The value is null if the activity was started
        // without it.
        keyword = (SearchKeyWord) getIntent().getSerializableExtra("keyword");
    }

    @Override
    protected void initContentView() {
        init();
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Finds every view through mRootView, so it must run after onCreate has inflated that layout.
     * The adapter set here starts empty and is replaced by updateList.
     */
    private void init() {
        ivClose = (ImageView) mRootView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        scrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
        mLlContainer = mRootView.findViewById(R.id.llParent);
        mSearchContent = mRootView.findViewById(R.id.llRecommedContent);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rvHotelList);
        tvGoBooking = (TextView) mRootView.findViewById(R.id.tvGoBooking);
        tvCityName = (TextView) mRootView.findViewById(R.id.tvCityName);

        ViewUtil.goneView(mSearchContent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the hotel cards scroll sideways; the holder's width and margin rules
        // below assume this.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        hotelItemAdpater = new RvHotelItemAdpater();
        recyclerView.setAdapter(hotelItemAdpater);

        tvGoBooking.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (keyword != null) {
                    // Opens a hotel booking search by the keyword's name, tagged with a fixed
                    // source string.
                    BookingHotelActivity.startActivityByKeywords(mContext, keyword.getInfo().getCn_name(), "app_android_search_hoteltab_result_rec");
                }
            }
        });

        tvEmpty = (TextView) mRootView.findViewById(R.id.tvEmpty);
        ViewUtil.goneView(tvEmpty);

        // Indexes 0 to 2 each choose a tier's icon, labels and star filter in getItemView.
        for (int i = 0; i < 3; i++) {
            mLlContainer.addView(getItemView(i));
        }
    }

    public void show() {
        ViewUtil.showView(scrollView);
        ViewUtil.goneView(tvEmpty);
        ViewUtil.goneView(mSearchContent);
        ViewUtil.goneView(tvGoBooking);
    }

    /**
     * Removes the list from its parent, drops its adapter and nulls both fields. A null
     * recyclerView is how the request callback knows the screen is gone. A second call does
     * nothing because recyclerView is already null.
     */
    public void release() {
        if (recyclerView != null) {
            ViewParent parent = recyclerView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(recyclerView);
            }
            recyclerView.setAdapter(null);
            recyclerView = null;
            hotelItemAdpater = null;
        }
    }

    /**
     * Inflates one tier card, hides its llRecommend row, shows the llRecommendStar row, and sets
     * the icon and the two labels from position.
     */
    private View getItemView(int position) {
        View itemView = ViewUtil.inflateLayout(R.layout.view_hotel_recommend_item, null);
        ImageView ivRecommend = (ImageView) itemView.findViewById(R.id.ivRecommend);
        LinearLayout llHotelStar = (LinearLayout) itemView.findViewById(R.id.llRecommend);
        llHotelStar.setVisibility(View.GONE);
        // The same local is reused for a second row, so the first line only hides llRecommend.
        llHotelStar = (LinearLayout) itemView.findViewById(R.id.llRecommendStar);
        llHotelStar.setVisibility(View.VISIBLE);
        TextView tvHotelType = (TextView) itemView.findViewById(R.id.tvhotelType);
        TextView tvHotelStar = (TextView) itemView.findViewById(R.id.tvhotelStar);

        switch (position) {
            case 0: //经济型
                ivRecommend.setImageResource(R.drawable.ic_hotel_star_1);
                tvHotelType.setText("经济型");
                tvHotelStar.setText("无星 - 二星级");
                break;
            case 1: //舒适型
                ivRecommend.setImageResource(R.drawable.ic_hotel_star_2);
                tvHotelType.setText("舒适型");
                tvHotelStar.setText("三星 - 四星级");
                break;
            case 2: //豪华型
                ivRecommend.setImageResource(R.drawable.ic_hotel_star_3);
                tvHotelType.setText("豪华型");
                tvHotelStar.setText("五星级");
                break;

            default:
                break;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Star filter as a comma-separated list of star counts, e.g. position 1 sends
                // "3,4". Any other position leaves it empty.
                String star = "";
                switch (position) {
                    case 0: //经济型
                        star = "0,1,2";
                        break;
                    case 1: //舒适型
                        star = "3,4";
                        break;
                    case 2: //豪华型
                        star = "5";
                        break;

                    default:
                        break;
                }
                if (keyword != null) {
                    // The tier tap always passes an empty order.
                    onClickStar(star,"");
                }
            }
        });

        return itemView;
    }

    /**
     * Shows the loading overlay, then issues a GET that returns SearchHotel, built from the order,
     * the fixed values 10 and 1, the keyword info's id and the star filter. Both the success and
     * error paths hide the overlay. Only a success that arrives while the list still exists
     * reaches updateList.
     */
    private void onClickStar(final String star, String order) {
        LoadingUtil.show(mContext);
        // keyword is not checked here; the only caller, the tier tap, checks it before calling.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_PLAN_RECOMMEND_HOTEL, SearchHotel
                .class, SearchHttpUtil.getRecommendHotelListFromPlan(order,10,1,keyword.getInfo().getId(),star), SearchHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel searchHotel) {
                LoadingUtil.hide();
                // The response can arrive after onDestroy has run release; a null list means there
                // is nothing left to update.
                if (recyclerView == null) {
                    return;
                }
                updateList(searchHotel);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                LoadingUtil.hide();
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                LoadingUtil.hide();
                super.call(joyError);
            }
        });
    }

    private void updateList(SearchHotel hotel) {
        // A null response or an empty list only shows a toast and leaves the tier picker in place,
        // so another tier can be tried.
        if (hotel == null || !CollectionUtil.isNotEmpty(hotel.getList())) {
            ToastUtil.showToast("不好意思，未找到该星级对应的酒店推荐");
            return;
        }
        if(keyword != null) {
            // Title and link text are built by appending fixed Chinese text to the keyword's name.
            // The link only becomes visible when a keyword is present.
            tvCityName.setText(keyword.getInfo().getCn_name() + "酒店智能推荐");
            tvGoBooking.setText("不满意？查看" + keyword.getInfo().getCn_name() + "全部人气酒店");
            ViewUtil.showView(tvGoBooking);
        }
        ViewUtil.goneView(scrollView);
        ViewUtil.goneView(tvEmpty);
        ViewUtil.showView(mSearchContent);
        // A new adapter per result makes the RecyclerView discard the old holders and build new
        // ones for this list.
        hotelItemAdpater = new RvHotelItemAdpater();
        hotelItemAdpater.setData(hotel.getList());
        recyclerView.setAdapter(hotelItemAdpater);
        hotelItemAdpater.notifyDataSetChanged();
    }

    /**
     * Puts the keyword into the Intent as a serializable extra under "keyword", the key initData
     * reads.
     */
    public static void startActivity(Activity activity, SearchKeyWord keyword) {
        Intent intent = new Intent(activity, HotelRecommendActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Deprecated
    class RvHotelItemAdpater extends ExRvAdapter<RvHotelItemAdpater.HotelHolder, SearchHotelItem> {

        @Override
        public HotelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotelHolder(inflateLayout(parent, R.layout.item_search_hotel_recommend));
        }

        /**
         * Appends number star icons, each 12dp square, with a 3dp right margin on every icon but
         * the last. For example, 3 icons span 12+3+12+3+12 = 42dp. Zero or a negative number adds
         * nothing. The caller must clear the layout first, or stars from earlier binds remain.
         */
        private void getCommentStar(int number, LinearLayout llLayout) {
            for (int i = 0; i < number; i++) {
                ImageView imageView = new ImageView(llLayout.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil
                        .dip2px(llLayout.getContext(), 12), DensityUtil.dip2px(llLayout.getContext(), 12));
                if (i != number - 1) {
                    layoutParams.rightMargin = DensityUtil.dip2px(llLayout.getContext(), 3);
                }
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.ic_yellow_star);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                llLayout.addView(imageView);
            }
        }

        /**
         * Card for one hotel. The constructor fixes its width and margins, and invalidateItemView
         * refills it on every bind as holders are reused.
         */
        class HotelHolder extends ExRvViewHolder<SearchHotelItem> {

            @BindView(R.id.ffHotelContent) FrameLayout llHotelContent;
            @BindView(R.id.scHotelContent) LinearLayout scrollRecommend;

            @BindView(R.id.fivPhoto) FrescoImageView     fivPhoto;

            @BindView(R.id.tvTitle) TextView     tvTitle;
            @BindView(R.id.tvArea) TextView      tvArea;
            @BindView(R.id.tvStar) TextView      tvStar;
            @BindView(R.id.tvScore) TextView     tvScore;
            @BindView(R.id.tvScoreText) TextView tvScoreText;
            @BindView(R.id.tvEnname) TextView    tvEnName;
            @BindView(R.id.tvPrice) TextView     tvPrice;
            @BindView(R.id.tvqyer) TextView      tvqyer;
            @BindView(R.id.tvReason) TextView    tvReason;
            @BindView(R.id.llHotelStar) LinearLayout      llHotelStar;

            /**
             * Item bound most recently, read by both click listeners so that a reused holder opens
             * the current hotel's url.
             */
            HotelSubItem subItem;
            /**
             * Photo width is the screen width minus 80dp, and its height is 0.55 of that. For
             * example, a 1080px screen at 3x density gives 1080 - 240 = 840px wide and 462px tall.
             */
            int          width = DeviceUtil.getScreenWidth() - com.rentalor.util.DensityUtil.dip2px(80);
            int          height = (int) (width * 0.55);

            public HotelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Card width is the screen width minus 50dp, with 15dp side margins. The cast
                // requires the card to be the item's root view inside the RecyclerView.
                RecyclerView.LayoutParams contenLayoutParams = (RecyclerView.LayoutParams) llHotelContent.getLayoutParams();
                contenLayoutParams.width = (DeviceUtil.getScreenWidth() - com.rentalor.util.DensityUtil.dip2px(50));
                contenLayoutParams.leftMargin = com.rentalor.util.DensityUtil.dip2px(15);
                contenLayoutParams.rightMargin = com.rentalor.util.DensityUtil.dip2px(15);
                llHotelContent.setLayoutParams(contenLayoutParams);
                // The card and its inner content open the booking page only when the bound item
                // has a non-empty url.
                llHotelContent.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (subItem != null && TextUtil.isNotEmpty(subItem.getUrl())) {
                            BookingHotelActivity.startActivity(mContext, subItem.getUrl(), "");
                        }
                    }
                });
                scrollRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (subItem != null && TextUtil.isNotEmpty(subItem.getUrl())) {
                            BookingHotelActivity.startActivity(mContext, subItem.getUrl(), "");
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, SearchHotelItem hotelItem) {
                subItem = hotelItem;
                // Only the left margin changes per position: 15dp on the first card and 0 on later
                // ones. Each card's right margin never drops below the 15dp set in the
                // constructor, so neighbouring cards stay spaced.
                if (position > 0) {
                    RecyclerView.LayoutParams contenLayoutParams = (RecyclerView.LayoutParams) llHotelContent
                            .getLayoutParams();
                    contenLayoutParams.leftMargin = 0;
                    if (getData().size() - 1 == position) {
                        contenLayoutParams.rightMargin = com.rentalor.util.DensityUtil.dip2px(15);
                    }
                    llHotelContent.setLayoutParams(contenLayoutParams);
                } else {
                    RecyclerView.LayoutParams contenLayoutParams = (RecyclerView.LayoutParams) llHotelContent
                            .getLayoutParams();
                    contenLayoutParams.leftMargin = com.rentalor.util.DensityUtil.dip2px(15);
                    llHotelContent.setLayoutParams(contenLayoutParams);
                }
                // Cleared before getCommentStar runs, since a reused holder still holds the
                // previous item's stars.
                llHotelStar.removeAllViews();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fivPhoto.getLayoutParams();
                layoutParams.height = height;
                fivPhoto.setLayoutParams(layoutParams);
                // Loads the picture at the same width and height just given to the view.
                fivPhoto.resize(hotelItem.getPic(), width, height);
                tvTitle.setText(hotelItem.getCn_name());
                tvEnName.setText(hotelItem.getEn_name());
                tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, hotelItem.getStar()));
                tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, hotelItem.getGrade()));
                // Concatenating with "" turns the count into text; passing a bare int to setText
                // would be read as a resource id.
                tvqyer.setText("" + hotelItem.getMention_count());
                tvScoreText.setText(hotelItem.getGrade_text());
                ViewUtil.goneView(tvReason);

                // Star icons are drawn only when the star text is non-empty and numeric. For
                // example, "4" adds four icons, while other text adds none and appears only in the
                // formatted tvStar text.
                if (TextUtil.isNotEmpty(hotelItem.getStar()) && TextUtil.isNumber(hotelItem.getStar
                        ())) {
                    getCommentStar(Integer.parseInt(hotelItem.getStar()), llHotelStar);
                }
                if (TextUtil.isNotEmpty(hotelItem.getArea_name())) {
                    tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, hotelItem
                            .getArea_name()));
                    ViewUtil.showView(tvArea);
                } else {
                    ViewUtil.hideView(tvArea);
                }
                if (TextUtil.isNotEmpty(hotelItem.getPrice())) {
                    // Formats the nightly price string, then runs it through two QaTextUtil span
                    // helpers, each keyed on "元", with a price colour and a 1.3 factor.
                    tvPrice.setText(QaTextUtil.getMatchSizeSpannableWithBold(QaTextUtil.getMatchSpannable
                            (tvPrice.getResources().getString(R.string.fmt_every_night2,
                                    hotelItem.getPrice()), "元", R.color.qa_text_hotel_price, false), 0,
                            "元", 1.3f, true));
                    ViewUtil.showView(tvPrice);
                } else {
                    ViewUtil.hideView(tvPrice);
                }
            }

        }
    }
}
