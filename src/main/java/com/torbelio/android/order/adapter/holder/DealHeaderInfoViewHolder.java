/*
 * Fills the header block of a deal detail list. It shows a picture banner with a "current/total"
 * counter, the title (with a leading icon when isQyerSelf is true), the price, view and sold
 * counts, the product number, and rows of exclusion tags. The constructor binds the views and
 * attaches one ViewPagerAdapter to the banner. invalidateItemView then pushes each HeadInfoBean
 * into that adapter and the text views, and calls addDealExclView last to rebuild the tag rows.
 * Price-guide and tag taps go to the DealHolderClickActions given at construction, and only when
 * it is not null.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.android.order.view.EmojiSpan;
import com.torbelio.android.order.view.MyFlowLayout;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.List;

/**
 * Describe:deal详情的头部信息
 */

public class DealHeaderInfoViewHolder extends ExLvViewHolder<DealDetail.HeadInfoBean> {

    /**
     * Banner whose pages come from mAspPagerAdapter; ButterKnife fills it in the constructor.
     */
    @BindView(R2.id.asvpBanner)
    ViewPager            mBannerViewPager;
    /**
     * Counter text such as "2/5", updated by the page listener that invalidateItemView adds.
     */
    @BindView(R2.id.tvPhotoCount)
    TextView             tvPicIndex;
    @BindView(R2.id.tvDealId)    TextView             mTvDealId;
    @BindView(R2.id.llContainer) LinearLayout         mLlContainer;
    @BindView(R2.id.flImg)       FrameLayout          mFlImg;
    @BindView(R2.id.tvTitle)     TextView             mTvTitle;
    @BindView(R2.id.tvPrice)     TextView             mTvPrice;
    @BindView(R2.id.ivPriceGuide)ImageView            mIvPriceGuide;
    @BindView(R2.id.tvDealViews) TextView             mTvDealViews;
    @BindView(R2.id.tvDealSolds) TextView             mTvDealSolds;
    @BindView(R2.id.rlPhotoDiv)  RelativeLayout       llPhoto;
    /**
     * Application context taken from the constructor's activity; used for screen width, dp
     * conversion and inflating tag rows.
     */
    private Context              mContext;
    /**
     * Single banner adapter, created once and refilled with picture paths on each bind.
     */
    private ViewPagerAdapter     mAspPagerAdapter;
    /**
     * Receiver of price-guide and tag taps; when it is null those taps do nothing.
     */
    private DealHolderClickActions clickActions;

    public DealHeaderInfoViewHolder(View itemView,Activity activity, DealHolderClickActions clickActions) {
        super(itemView);
        // This must run before the adapter is set, because mBannerViewPager stays null until
        // ButterKnife fills the @BindView fields.
        ButterKnife.bind(this, itemView);
        mAspPagerAdapter = new ViewPagerAdapter();
        mBannerViewPager.setAdapter(mAspPagerAdapter);
        mContext = activity.getApplicationContext();
        this.clickActions = clickActions;
    }

    @Override
    public void invalidateItemView(int position, DealDetail.HeadInfoBean itemData) {
        // A null item changes nothing, so the views keep what the previous bind left in them.
        if (itemData == null) {
            return;
        }
        // 主题大图
        final int size = CollectionUtil.size(itemData.getPics());
        // With zero pictures the adapter and counter text keep their previous contents; only the
        // counter's visibility changes below.
        if (size > 0) {
            mAspPagerAdapter.setData(itemData.getPics());
            mAspPagerAdapter.notifyDataSetChanged();
            tvPicIndex.setText("1/" + size);
        }
        // INVISIBLE rather than GONE keeps the counter's space in the layout; a single picture
        // gets no counter.
        tvPicIndex.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);


        // onPageSelected gives a zero-based index, so 1 is added: with size 5, selecting the third
        // page shows "3/5". The listener uses the size captured in this bind.
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPicIndex.setText(position+1 + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The picture frame is sized 3:2 from the screen width, e.g. 1080 px wide gives 720 px
        // high, which matches the 1.5 aspect ratio each banner page sets.
        LinearLayout.LayoutParams avpLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceUtil.getScreenWidth(mContext) / 1.5f));
        avpLayoutParams.bottomMargin = DensityUtil.dip2px(mContext, 12);
        mFlImg.setLayoutParams(avpLayoutParams);
        //标题
        if (itemData.isQyerSelf()) {
            // Two leading spaces: the span on index 0 draws the icon in place of the first space,
            // and the second space separates it from the title text.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + itemData.getTitle());
            Bitmap bitmap = BitmapFactory.decodeResource(
                    BaseApplication.getAppResources(), R.drawable.qyorder_ic_qyer_self);
            builder.setSpan(new EmojiSpan(BaseApplication.getContext(), bitmap),
                    0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvTitle.setText(builder);
        } else {
            mTvTitle.setText(itemData.getTitle());
        }
        //降价指南
        if (itemData.isShowLowPrice()) {
            // Both the price text and the guide icon open the price guide; the else branch clears
            // only the price's listener, because the icon is hidden there.
            ViewUtil.showView(mIvPriceGuide);
            mTvPrice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickActions != null){
                        clickActions.onLowPriceClick();
                    }
                }
            });
            mIvPriceGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickActions != null){
                        clickActions.onLowPriceClick();
                    }
                }
            });
        } else {
            mTvPrice.setOnClickListener(null);
            ViewUtil.goneView(mIvPriceGuide);
        }
        //价格
        mTvPrice.setText(getPriceSpan(itemData.getPrice()));
        mTvDealViews.setText(getGraySpan("浏览 ", itemData.getViews()));
        // Sold count, e.g. "25000" becomes "2万份".
        mTvDealSolds.setText(getGraySpan("已售 ", getFormatIntStr(itemData.getSale_count()) + "份"));
        mTvDealId.setText(String.format("产品编号 %s", itemData.getId()));
        addDealExclView(itemData.get_dealExcl());
    }

    /**
     * Shortens counts of 10,000 or more to whole 万 by integer division, so "25000" gives "2万" and
     * "19999" gives "1万". Input MathUtil.parseInt cannot read becomes -1 and is returned
     * unchanged, as is any value below 10,000.
     */
    private String getFormatIntStr(String input) {
        int value = MathUtil.parseInt(input, -1);
        if (value >= 10000) {
            return value / 10000 + "万";
        }
        return input;
    }

    /**
     * Builds a green, padded, outlined tag label for str. It returns null when str is empty or no
     * context is held, so a caller must check the result.
     */
    private TextView getTagItem(String str) {
        if (TextUtil.isNotEmpty(str) && mContext != null) {
            TextView textView = new TextView(mContext);
            textView.setText(str);
            // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.detail_header_info_size));
            textView.setTextColor(getColor(R.color.green));
            textView.setPadding(DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 2),
                    DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 2));
            textView.setBackgroundResource(R.drawable.qyorder_shape_radius_corners_stroke_qa_green1);
            return textView;
        } else {
            return null;
        }
    }

    /**
     * Extracts the text inside <em>…</em> from the price markup. priceStart is measured in the
     * original string and priceEnd after "<em>" is removed, so both are offsets into the tag-free
     * text. For "¥<em>199</em>起": priceStart is 1, priceEnd is 4, removeTag is "¥199 起", and the
     * result is "199". With no tags, both indexes are -1 and the whole string is returned.
     */
    private String getPriceSpan(String priceStr) {
        int priceStart = priceStr.indexOf("<em>");
        int priceEnd = priceStr.replace("<em>", "").indexOf("</em>");
        String removeTag = priceStr.replace("<em>", "").replace("</em>", " ");
        // If "</em>" comes before "<em>", start is pulled back to end and the result is empty.
        // With "<em>" but no "</em>", start drops to -1 here and then to 0, so the whole tag-free
        // text is returned.
        priceStart = priceStart > priceEnd ? priceEnd : priceStart;
        priceStart = priceStart == -1 ? 0 : priceStart;
        priceEnd = priceEnd == -1 ? removeTag.length() : priceEnd;
        String price = removeTag.substring(priceStart, priceEnd);
        return TextUtil.filterNull(price);
    }

    /**
     * Builds "label value", with the label coloured R.color.black_trans50 and the value
     * R.color.black_trans80.
     */
    private SpannableStringBuilder getGraySpan(String content, String content2) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        int _50color = BaseApplication.getContext().getResources().getColor(R.color.black_trans50);
        int _80color = BaseApplication.getContext().getResources().getColor(R.color.black_trans80);
        return builder
                .append(content).setForegroundColor(_50color)
                .append(content2).setForegroundColor(_80color)
                .create();
    }

    /**
     * Banner pages: each position inflates a fresh qyorder_item_one_pic page and loads that
     * position's picture path into its FrescoImage at a 1.5 width-to-height ratio.
     */
    class ViewPagerAdapter extends ExPagerAdapter<String> {

        @Override
        protected View getItemView(ViewGroup container, int position) {
            String path = getItem(position);
            // Inflated with a null parent, so the layout params on the page's root element are not
            // applied.
            View viewPagerView = LayoutInflater.from(container.getContext()).inflate(R.layout.qyorder_item_one_pic, null);
            FrescoImage ivViewPagerItem = viewPagerView.findViewById(R.id.ivViewPagerItem);
            ivViewPagerItem.setAspectRatio(1.5f);
            ivViewPagerItem.setImageURI(path);
            return viewPagerView;
        }
    }

    /**
     * 根据标签数据重建标签列表，无数据时隐藏
     */
    public void addDealExclView(final DealExcl dealExclBean) {
        //没有标签排除
        if (dealExclBean == null) {
            // A null tag object clears and hides the container.
            mLlContainer.removeAllViews();
            ViewUtil.goneView(mLlContainer);
            return;
        }
        // Old rows are removed before rebuilding, so repeated binds do not stack duplicate rows.
        mLlContainer.removeAllViews();
        List<DealDetail.AppExclBean> appExclList = dealExclBean.getAppExcl();
        // Each non-null entry becomes one row. "coupon" entries get a flow of chips built from
        // comma-separated text; all others get a single text row.
        for (int i = 0; i < CollectionUtil.size(appExclList); i++) {
            final DealDetail.AppExclBean exclBean = appExclList.get(i);
            if (exclBean != null) {

                View view = null;
                if ("coupon".equals(exclBean.getType())) {
                    String txt = exclBean.getTxt();
                    // Each comma-separated part becomes one chip, e.g. "A,B" gives two chips.
                    String[] couponArr = txt.split(",");
                    // split returns an empty array only when txt holds nothing but commas, e.g.
                    // ",". This return leaves the whole method, so entries after this one are not
                    // added.
                    if (couponArr.length == 0){
                        return;
                    }
                    view = LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_excl_coupon, null);
                    MyFlowLayout flowLayout = view.findViewById(R.id.container);

                    for (String str : couponArr){
                        View couponView = LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_excl_coupon_text, null);
                        TextView tvName = couponView.findViewById(R.id.tvName);
                        tvName.setText(str);

                        // Each chip wraps its content, is vertically centred and gets
                        // DimenCons.DP_5 margin on both sides.
                        MyFlowLayout.LayoutParams layoutParams = new MyFlowLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = DimenCons.DP_5;
                        layoutParams.rightMargin = DimenCons.DP_5;
                        flowLayout.addView(couponView, layoutParams);
                    }


                }else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_excl, null);
                    TextView tvTagContent = view.findViewById(R.id.tvTagContent);
                    ImageView ivRight = view.findViewById(R.id.ivRight);

                    tvTagContent.setText(exclBean.getTxt());
                    // The right arrow shows only for the entry at list index 0. Because i counts
                    // every entry, including null and coupon ones, a text row placed after them
                    // shows no arrow.
                    ivRight.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                }
                // Both row layouts contain tvTagName, so the tag name is set after either branch.
                TextView tvTagName = view.findViewById(R.id.tvTagName);
                tvTagName.setText(exclBean.getTag_name());

                // The listener captures this entry's bean and passes it to onExclItemClick on tap.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickActions != null){
                            clickActions.onExclItemClick(exclBean);
                        }
                    }
                });

                mLlContainer.addView(view);
            }
        }
    }
}
