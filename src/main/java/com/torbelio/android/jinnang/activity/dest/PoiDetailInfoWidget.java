/*
 * Fills a point-of-interest detail panel from a PoiDetail: rating, comment count, rank, up to four
 * tags, foldable text sections, a static map image and up to two deal cards, with coupons supplied
 * separately through invalidateCoupons. The constructor inflates the layout, binds the annotated
 * views and starts tracking the header's height. invalidate stores the PoiDetail that the click
 * handlers and the "more" listeners read later, so it is expected to run before the user can tap
 * anything. Deal cards go into one of two containers, picked by the first discount's sales count,
 * and taps are routed to comments, the map, phone calls, navigation, deal details or URL-routed
 * pages.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.MapUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.utillib.Arrays;
import com.rentalor.view.RatingView;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.view.JTextView;
import com.ixletro.ui.widget.ExBaseWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.CouponsWidget;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.view.onway.FoldTextView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

public class PoiDetailInfoWidget extends ExBaseWidget {

    @BindView(R.id.ivMap)
    FrescoImage          ivMap;            //地图
    @BindView(R.id.ratingview)
    RatingView           ratingview;       //分数的图片
    @BindView(R.id.tvScore)
    JTextView            tvScore;          //分数
    @BindView(R.id.tvCommentCount)
    JTextView            tvCommentCount;   //所有评论
    @BindView(R.id.tvRank)
    JTextView            tvRank;           //排名
    @BindView(R.id.aclDiv)
    AutoChangeLineViewGroup aclDiv;
    @BindView(R.id.introduceDiv)
    LinearLayout         introduceDiv;     //简介标签
    @BindView(R.id.tvIntroduce)
    FoldTextView         tvIntroduce;      //介绍
    @BindView(R.id.ticketDiv)
    LinearLayout         ticketDiv;        //门票
    @BindView(R.id.tvTicket)
    FoldTextView         tvTicket;
    @BindView(R.id.phoneDiv)
    LinearLayout         phoneDiv;         //电话
    @BindView(R.id.tvPhone)
    JTextView            tvPhone;
    @BindView(R.id.tvOepnTimeLabel)
    TextView             mTvOepnTimeLabel; //营业时间标签
    @BindView(R.id.timeDiv)
    LinearLayout         timeDiv;          //营业时间
    @BindView(R.id.tvTime)
    FoldTextView         tvTime;
    @BindView(R.id.addressDiv)
    LinearLayout         addressDiv;       //地址
    @BindView(R.id.tvAddress)
    FoldTextView         tvAddress;        //地址
    @BindView(R.id.askCardDiv)
    LinearLayout         askCardDiv;       //问卡
    @BindView(R.id.flCoupons)
    FrameLayout          mFlCoupons;   //优惠券

    @BindView(R.id.flDealContainer)
    FrameLayout          mFlDealContainer; //特惠
    @BindView(R.id.flDealHotSaleContainer)
    FrameLayout          mFlDealHotSaleContainer; //热卖
    /**
     * Set by invalidate to the dealDiv inside whichever container was picked, so it stays null
     * until a PoiDetail with discounts arrives.
     */
    private LinearLayout dealDiv;
    /**
     * Row inside the chosen dealDiv that holds the inflated deal cards.
     */
    private LinearLayout mFlDealLayout;
    @BindView(R.id.gpsWayDiv)
    LinearLayout         gpsWayDiv;        //GPS导航
    @BindView(R.id.llSeeMore)
    LinearLayout         llSeeMore;
    @BindView(R.id.tvSeeMore)
    QaTextView           tvSeeMore;
    @BindView(R.id.llHeader)
    LinearLayout         mLlHeader;

    /**
     * Last detail passed to invalidate; listeners read it when clicked rather than when created,
     * so they always see the latest one.
     */
    private PoiDetail    mPoiDetail;

    public PoiDetailInfoWidget(Activity activity) {
        super(activity);
        setContentView(R.layout.view_dest_poi_detail_info, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, getContentView());
        // The listener is never removed, so the height is refreshed on every layout pass;
        // getHeaderHeight returns 0 until the first pass has run.
        mLlHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderHeight = mLlHeader.getHeight();
            }
        });
    }

    /**
     * Wires the "see whole info" footer to open the detail URL; the footer's visibility is set
     * later in invalidate from the introduction text.
     */
    @Override protected void initContentView() {
        super.initContentView();
        final View detailBasicMoreInfo = findViewById(R.id.detailBasicMoreInfo);
        detailBasicMoreInfo.setOnClickListener(callbackOnMoreClickByTag("info"));
        TextView tvSeeMore = ((TextView) detailBasicMoreInfo.findViewById(R.id.tvSeeMore));
        tvSeeMore.setText(R.string.see_whole_info);
    }


    /**
     * Written only by the global layout listener in the constructor.
     */
    private int mHeaderHeight;

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    /**
     * Each text section is filled and then hidden when its text is empty, so a PoiDetail without a
     * phone number shows no phone row at all.
     */
    public void invalidate(PoiDetail poiDetail) {
        mPoiDetail = poiDetail;

        ratingview.setRating(poiDetail.getGrade());
        tvScore.setText(String.valueOf(poiDetail.getFloatGrade()));
        // The total from the comment list is formatted into the "check all comments" string.
        tvCommentCount.setText(getString(R.string.fmt_check_all_comment, poiDetail.getComment_list().getTotal()));
        tvRank.setText(poiDetail.getRank_desc());

        invalidateTagNames(aclDiv, poiDetail.getTag_name());

        tvIntroduce.setText(poiDetail.getIntroduction());
        introduceDiv.setVisibility(TextUtil.isEmpty(poiDetail.getIntroduction()) ? View.GONE : View.VISIBLE);
        tvTicket.setText(poiDetail.getPrice());
        ticketDiv.setVisibility(TextUtil.isEmpty(poiDetail.getPrice()) ? View.GONE : View.VISIBLE);
        tvPhone.setText(poiDetail.getPhone());
        phoneDiv.setVisibility(TextUtil.isEmpty(poiDetail.getPhone()) ? View.GONE : View.VISIBLE);
        // The opening-hours label switches to the sale-time wording only when the category name
        // equals the city_what_to_eat string exactly.
        mTvOepnTimeLabel.setText(getString(getString(R.string.city_what_to_eat).equals(poiDetail.getCate_name()) ? R.string.poi_detail_time_sale : R.string.poi_detail_time));
        tvTime.setText(poiDetail.getOpentime());
        timeDiv.setVisibility(TextUtil.isEmpty(poiDetail.getOpentime()) ? View.GONE : View.VISIBLE);
        tvAddress.setText(poiDetail.getAddress());
        addressDiv.setVisibility(TextUtil.isEmpty(poiDetail.getAddress()) ? View.GONE : View.VISIBLE);

        // The "see whole info" footer follows the introduction, since it opens the page that
        // expands on that text.
        findViewById(R.id.detailBasicMoreInfo).setVisibility(TextUtil.isEmpty(poiDetail.getIntroduction()) ? View.GONE : View.VISIBLE);

        ivMap.setImageURI(poiDetail.getStatic_map());

        List<PoiDeal> discounts = poiDetail.getDiscounts();
        if (CollectionUtil.isNotEmpty(discounts)) {
            PoiDeal poiDeal = poiDetail.getDiscounts().get(0);
            // Fewer than 100 sold uses the regular deal container, otherwise the hot-sale one
            if (TextUtil.isNotEmpty(poiDeal.getSale_count()) && NumberUtil.parseInt(poiDeal.getSale_count(), 0) < 100) {
                ViewUtil.showView(mFlDealContainer);
                dealDiv = (LinearLayout) mFlDealContainer.findViewById(R.id.dealDiv);
            } else {
                ViewUtil.showView(mFlDealHotSaleContainer);
                dealDiv = (LinearLayout) mFlDealHotSaleContainer.findViewById(R.id.dealDiv);
            }
            mFlDealLayout = (LinearLayout) dealDiv.findViewById(R.id.flDealLayout);
            // Clearing first keeps repeated invalidate calls from stacking cards on top of earlier
            // ones.
            mFlDealLayout.removeAllViews();
            // At most two cards are built, from the first two discounts in list order.
            if (poiDetail.getDiscounts().size() > 0) {
                FrameLayout oneView = createView(poiDetail.getDiscounts().get(0));
                mFlDealLayout.addView(oneView);
            }
            if (poiDetail.getDiscounts().size() > 1) {
                FrameLayout twoView = createView(poiDetail.getDiscounts().get(1));
                mFlDealLayout.addView(twoView);
            }
            View moreDeal = dealDiv.findViewById(R.id.moreDeal);
            // With three or more discounts the "more" link is shown; with two or fewer it keeps
            // whatever visibility the layout gives it.
            if (poiDetail.getDiscounts().size() > 2) {
                ViewUtil.showView(moreDeal);
            }
            moreDeal.setBackgroundResource(R.color.transparent);
            // The deal link opens mPoiDetail's more_discounts URL through the URL router.
            moreDeal.setOnClickListener(callbackOnMoreClickByTag("deal"));

            TextView tvSeeMore = (TextView) dealDiv.findViewById(R.id.tvSeeMore);
            tvSeeMore.setText(R.string.see_more_deal);

            ViewUtil.showView(dealDiv);
        } else {
            ViewUtil.goneView(dealDiv);
        }

        configUnionPay(poiDetail);
    }

    /**
     * Inflates one deal card without a parent and makes the whole card open the deal's detail
     * page.
     */
    private FrameLayout createView(final PoiDeal poiDeal) {
        FrameLayout rootView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_poi_deal_layout, null);
        JTextView tvDealTitle = (JTextView) rootView.findViewById(R.id.tvDealTitle);
        TextView tvDealSold = (TextView) rootView.findViewById(R.id.tvDealSold);
        TextView tvDealPrice = (TextView) rootView.findViewById(R.id.tvDealPrice);
        tvDealTitle.setText(poiDeal.getTitle());
        tvDealSold.setText(getActivity().getResources().getString(R.string.fmt_sold_num, poiDeal.getSale_count()));
        // INVISIBLE keeps the label's space, so cards line up: a count of "3" hides the sold text,
        // while "12" shows it.
        tvDealSold.setVisibility(NumberUtil.parseInt(poiDeal.getSale_count(), 0) < 5 ? View.INVISIBLE : View.VISIBLE);
        String str = poiDeal.getPrice();
        // Prices without an <em> tag are wrapped, so "99" becomes "<em>99</em>元起" before
        // QaTextUtil builds the text with the deal red colour and size 18.
        if (!poiDeal.getPrice().contains("<em>")) {
            str = "<em>" + poiDeal.getPrice() + "</em>元起";
        }
        CharSequence priceString = QaTextUtil.getPriceSpanedWithAbsColorSize(str, R.color.ql_deal_price_red, 18);
        tvDealPrice.setText(priceString);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startDealDetailActivity((PoiDeal) poiDeal);
            }
        });

        return rootView;
    }

    /**
     * Each non-empty call replaces the previous coupons with a newly built CouponsWidget; an empty
     * or null list hides the container.
     */
    public void invalidateCoupons(List<Coupons> couponsList) {
        if (CollectionUtil.isEmpty(couponsList)) {
            ViewUtil.goneView(mFlCoupons);
        } else {
            mFlCoupons.removeAllViews();
            CouponsWidget couponsWidget = new CouponsWidget(getActivity());
            couponsWidget.invalidate(couponsList);
            mFlCoupons.addView(couponsWidget.getContentView());
            ViewUtil.showView(mFlCoupons);
        }
    }

    /**
     * Only "info" and "deal" get listeners; any other tag returns null.
     */
    private View.OnClickListener callbackOnMoreClickByTag(String tag) {
        switch (tag) {
            case "info":
                return new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        SubjectDetailActivity.startActivity(getActivity(), mPoiDetail.getDetail_url(), getString(R.string.poi_detail_basic_info), "");
                    }
                };
            case "deal":
                return new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        startActivityByUrl(mPoiDetail.getMore_discounts());
                    }
                };

            default:
                break;
        }
        return null;
    }

    /**
     * The listed views share one handler, and the branch is picked by view id.
     */
    @OnClick({R.id.askCardDiv, R.id.ivMap, R.id.tvCommentCount, R.id.tvIntroduce, R.id.tvTicket, R.id.tvPhone, R.id.tvTime, R.id.tvAddress, R.id.gpsWayDiv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.askCardDiv:
                // The ask-card row only forces the activity into landscape orientation.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//加了这句设置屏幕横向
                break;
            case R.id.ivMap://地图
                startPoiMapWithSinglePoi();
                break;
            case R.id.tvCommentCount://查看全部评论
                // Opens the comment list for this POI, passing its id as a string with its photo
                // and both names.
                PoiCommentActivity.startActivity(getActivity(), String.valueOf(mPoiDetail.getId()), mPoiDetail.getPhoto(), mPoiDetail.getChinesename(), mPoiDetail.getEnglishname());
                break;
            case R.id.tvIntroduce://介绍
                // The foldable text views toggle between folded and expanded on each tap.
                tvIntroduce.toggle();
                break;
            case R.id.tvTicket://门票
                tvTicket.toggle();
                break;
            case R.id.tvPhone://电话
                // Hyphens are stripped before dialing, so "010-1234-5678" becomes "01012345678".
                QaTextUtil.takeCall(getActivity(), mPoiDetail.getPhone().replace("-",""));
                break;
            case R.id.tvTime://营业时间
                tvTime.toggle();
                break;
            case R.id.tvAddress://地址
                tvAddress.toggle();
                break;
            case R.id.gpsWayDiv://GPS导航
                // Coordinates are stored as strings and parsed with 0 as the fallback value.
                showNavigationDialog(NumberUtil.parseDouble(mPoiDetail.getLat(), 0L), NumberUtil.parseDouble(mPoiDetail.getLng(), 0L), mPoiDetail.getChinesename());
                break;
        }
    }

    /**
     * Splits the comma-separated tag string and shows at most the first four tags; the group is
     * hidden when nothing usable is left.
     */
    private void invalidateTagNames(AutoChangeLineViewGroup aclDiv, String tag) {
        if (TextUtil.isEmpty(tag)) {
            ViewUtil.goneView(aclDiv);
        } else {
            // String.split drops trailing empty parts, so "a,b," yields two tags and "," yields
            // none, which hides the group.
            List<String> tagNames = Arrays.asList(tag.split(","));
            if (CollectionUtil.isEmpty(tagNames)) {
                ViewUtil.goneView(aclDiv);
            } else {
                // Show at most four tags
                if (CollectionUtil.isNotEmpty(tagNames) && CollectionUtil.size(tagNames) > 4) {
                    IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), aclDiv, tagNames.subList(0, 4), ViewGroup.LayoutParams.WRAP_CONTENT, null);
                } else {
                    IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), aclDiv, tagNames, ViewGroup.LayoutParams.WRAP_CONTENT, null);
                }
                ViewUtil.showView(aclDiv);
            }
        }
    }

    /**
     * Logs the place_poi_map analytics event and then opens the city map centred on this POI; taps
     * before invalidate do nothing.
     */
    private void startPoiMapWithSinglePoi() {
        if (mPoiDetail != null) {
            UmengAgent.onEvent(getActivity(), "place_poi_map");
            CityPoiMapNewActivity.startActivityByPoi(getActivity(), mPoiDetail);
        }
    }

    private void configUnionPay(PoiDetail poiDetail) {
    }

    /**
     * Any view click in the map dialog dismisses it and then tries the map app with the
     * coordinates and name.
     */
    private void showNavigationDialog(final double lat, final double lng, final String name) {
        QaDialogUtil.getMapDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                try {
                    MapUtil.startMapApp(getActivity(), lat, lng, name);
                } catch (Exception e) {
                    e.printStackTrace();
                    MapUtil.startGoogleMapWeb(getActivity(), name);
                }
            }
        }).show();
    }

    /**
     * Hands the URL to the app-wide router, and on a match ActivityUrlUtil2 starts the activity
     * using the matched type pool and options.
     */
    private void startActivityByUrl(String url) {
        QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
            @Override
            public boolean callBack(TypePool typePool, UrlOption urlOption, String s) {
                return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, s);
            }
        });
    }

    /**
     * A deal with no id does nothing when tapped.
     */
    private void startDealDetailActivity(PoiDeal poiDeal) {
        if (poiDeal != null && TextUtil.isNotEmpty(poiDeal.getId())) {
            DealDetailActivity.startActivity(getActivity(), poiDeal.getId());
        }
    }
}
