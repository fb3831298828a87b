/*
 * Builds the product-category grid of a destination page: a FlexboxLayout of colored tiles, one
 * per category block in the data, optionally followed by two hotel tiles. onCreateView must run
 * first, because initData fills the category-keyed icon, color and text-color maps there and the
 * views are then bound. invalidate clears and refills the grid and sizes each tile by the block
 * count. Hotel tiles borrow the category ids that the data did not return, so they take colors the
 * category tiles are not using. onClick reads each tile's tag to tell category blocks from hotel
 * items and opens the matching page.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.dest.DestDealModel;
import com.torbelio.android.jinnang.bean.dest.DestDealModel.DestProductBlock;
import com.torbelio.android.jinnang.bean.dest.DestDealModelData;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DestDealModelWidget extends ExLayoutWidget implements View.OnClickListener {

    /**
     * This is the whole section: invalidate hides it when there are no category blocks and shows
     * it otherwise.
     */
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.ivAvatar)
    FrescoImageView ivAvatar;
    @BindView(R.id.tvPrice)
    QaTextView tvPrice;
    @BindView(R.id.tvTitle)
    QaTextView tvTitle;
    @BindView(R.id.rlNewOrderDiv)
    RelativeLayout rlNewOrderDiv;


    // 机+住
    private String flight;
    // 签
    private String visa;
    // 票
    private String ticket;
    // 一日团
    private String dayteam;
    // 玩法
    private String topic;
    // 包车
    private String car;
    // WiFi租赁
    private String wifi;
    // 保险
    private String insurance;
    private String travelgroup;
    private String freetravel;
    private String custommade;
    private String hotelpackage;

    /**
     * Working copy of sample, made on each invalidate. Category ids returned by the data are
     * removed from it, so the first two leftover ids can color the hotel tiles.
     */
    private List<String> temp;

    /**
     * 正常情况巴拉排序用的
     */
    private List<String> sample;

    /**
     * All four maps are keyed by the category id strings set in initData. An id that is not
     * present yields null, and the view holders then fall back to white, the default text colors
     * or icon 0.
     */
    private HashMap<String, Integer> mIconHashMap;
    private HashMap<String, Integer> mCompleteIconHashMap;
    private HashMap<String, Integer> mTextColorHashMap;
    private HashMap<String, Integer> mColorHashMap;

    /**
     * Set to 12 when sample is filled; invalidate compares sample's size with it before copying.
     */
    private int initialCapacity;
    private String umengKey;
    /**
     * Stays empty until invalidate stores the ids; the click handler skips either id when it is
     * empty or zero.
     */
    private String mCityId = "";
    private String mCountryId = "";

    public DestDealModelWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // initData runs before binding because the maps must exist before any view holder reads
        // them. The lists and maps are built only while still null, so a repeated call keeps the
        // first ones.
        View view = activity.getLayoutInflater().inflate(R.layout.view_dest_detail_deal_model, null);
        initData();
        initContentView(view);
        return view;
    }


    @Override
    public void onDestroy() {
        // On API levels below N the flex children are removed when the widget is destroyed; on N
        // and above the grid is left as it is.
        if (flexboxLayout != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            flexboxLayout.removeAllViews();
        }
    }

    private void initData() {

        flight = DealCategory.PLAN.ids;
        visa = DealCategory.VISA.ids;
        ticket = DealCategory.VIEW.ids;
        dayteam = DealCategory.RECOMMEND_FUN.ids;
        topic = DealCategory.TOPIC.ids;
        // Unlike the other ids, car is fixed here instead of being read from DealCategory. It
        // still keys every map and is checked by name in ViewHolder.invalidateItemView.
        car = "0";
        wifi = DealCategory.WIFI.ids;
        insurance = DealCategory.INSURANCE.ids;
        travelgroup = DealCategory.TRAVEL_GROUP.ids;
        freetravel = DealCategory.FREE_TRAVEL.ids;
        custommade = DealCategory.CUSTOM_MADE.ids;
        hotelpackage = DealCategory.HOTEl_PACKAGE.ids;

        // The order added here is the order in which leftover ids are handed to the hotel tiles.
        // For example, if the data returns every category except visa and topic, hotel tile 0 gets
        // visa's colors and hotel tile 1 gets topic's.
        if (sample == null) {
            initialCapacity = 12;
            sample = new ArrayList<>(initialCapacity);
            sample.add(flight);
            sample.add(visa);
            sample.add(ticket);
            sample.add(dayteam);
            sample.add(topic);
            sample.add(car);
            sample.add(wifi);
            sample.add(insurance);
            sample.add(travelgroup);
            sample.add(freetravel);
            sample.add(custommade);
            sample.add(hotelpackage);
        }

        // Complete icons are read for wide tiles. For visa, topic, car and insurance the drawable
        // differs from the one in mIconHashMap.
        if (mCompleteIconHashMap == null) {
            mCompleteIconHashMap = new HashMap<>();
            // 飞机
            mCompleteIconHashMap.put(flight, R.drawable.ic_dest_deal_model_flight);
            // 签证
            mCompleteIconHashMap.put(visa, R.drawable.ic_dest_deal_model_visa_complete);
            // 门票
            mCompleteIconHashMap.put(ticket, R.drawable.ic_dest_deal_model_ticket);
            // 一日团
            mCompleteIconHashMap.put(dayteam, R.drawable.ic_dest_deal_model_dayteam);
            // 玩法
            mCompleteIconHashMap.put(topic, R.drawable.ic_dest_deal_model_topic_complete);
            // 包车
            mCompleteIconHashMap.put(car, R.drawable.ic_dest_deal_model_car_complete);
            // WiFi
            mCompleteIconHashMap.put(wifi, R.drawable.ic_dest_deal_model_wifi);
            // 保险
            mCompleteIconHashMap.put(insurance, R.drawable.ic_dest_deal_model_insurance_complete);
            // 跟团
            mCompleteIconHashMap.put(travelgroup, R.drawable.ic_dest_deal_model_travelgroup);
            // 自由行
            mCompleteIconHashMap.put(freetravel, R.drawable.ic_dest_deal_model_freetravel);
            // 定制游
            mCompleteIconHashMap.put(custommade, R.drawable.ic_dest_deal_model_custommade);
            // 酒店套餐
            mCompleteIconHashMap.put(hotelpackage, R.drawable.ic_dest_deal_model_hotelpackage);
        }

        if (mIconHashMap == null) {
            mIconHashMap = new HashMap<>();
            mIconHashMap.put(flight, R.drawable.ic_dest_deal_model_flight);
            mIconHashMap.put(visa, R.drawable.ic_dest_deal_model_visa);
            mIconHashMap.put(ticket, R.drawable.ic_dest_deal_model_ticket);
            mIconHashMap.put(dayteam, R.drawable.ic_dest_deal_model_dayteam);
            mIconHashMap.put(topic, R.drawable.ic_dest_deal_model_topic);
            mIconHashMap.put(car, R.drawable.ic_dest_deal_model_car);
            mIconHashMap.put(wifi, R.drawable.ic_dest_deal_model_wifi);
            mIconHashMap.put(insurance, R.drawable.ic_dest_deal_model_insurance);
            mIconHashMap.put(travelgroup, R.drawable.ic_dest_deal_model_travelgroup);
            mIconHashMap.put(freetravel, R.drawable.ic_dest_deal_model_freetravel);
            mIconHashMap.put(custommade, R.drawable.ic_dest_deal_model_custommade);
            mIconHashMap.put(hotelpackage, R.drawable.ic_dest_deal_model_hotelpackage);
        }

        if (mTextColorHashMap == null) {
            mTextColorHashMap = new HashMap<>();
            mTextColorHashMap.put(flight, R.color.color_12755E);
            mTextColorHashMap.put(visa, R.color.color_9E5400);
            mTextColorHashMap.put(ticket, R.color.color_3A6ABB);
            mTextColorHashMap.put(dayteam, R.color.color_AE4A1E);
            mTextColorHashMap.put(topic, R.color.color_6F53AE);
            mTextColorHashMap.put(car, R.color.color_889245);
            mTextColorHashMap.put(wifi, R.color.color_2195B2);
            mTextColorHashMap.put(insurance, R.color.color_709B58);
            mTextColorHashMap.put(travelgroup, R.color.color_B85271);
            mTextColorHashMap.put(freetravel, R.color.color_B47121);
            mTextColorHashMap.put(custommade, R.color.color_A4733A);
            mTextColorHashMap.put(hotelpackage, R.color.color_5C5EC2);
        }

        // Despite the name, these values are rounded shape drawables, passed to
        // setBackgroundResource as the tile background.
        if (mColorHashMap == null) {
            mColorHashMap = new HashMap<>();
            mColorHashMap.put(flight, R.drawable.shape_rectangle_radius_7dp_abcd_solid_b7eade);
            mColorHashMap.put(visa, R.drawable.shape_rectangle_radius_7dp_abcd_solid_ffdd8d);
            mColorHashMap.put(ticket, R.drawable.shape_rectangle_radius_7dp_abcd_solid_bcd5ff);
            mColorHashMap.put(dayteam, R.drawable.shape_rectangle_radius_7dp_abcd_solid_ffdaca);
            mColorHashMap.put(topic, R.drawable.shape_rectangle_radius_7dp_abcd_solid_e0d3ff);
            mColorHashMap.put(car, R.drawable.shape_rectangle_radius_7dp_abcd_solid_e2f59c);
            mColorHashMap.put(wifi, R.drawable.shape_rectangle_radius_7dp_abcd_solid_c5f7ff);
            mColorHashMap.put(insurance, R.drawable.shape_rectangle_radius_7dp_abcd_solid_dcf5ce);
            mColorHashMap.put(travelgroup, R.drawable.shape_rectangle_radius_7dp_abcd_solid_ffdee8);
            mColorHashMap.put(freetravel, R.drawable.shape_rectangle_radius_7dp_abcd_solid_ffddb4);
            mColorHashMap.put(custommade, R.drawable.shape_rectangle_radius_7dp_abcd_solid_fff4a1);
            mColorHashMap.put(hotelpackage, R.drawable.shape_rectangle_radius_7dp_abcd_solid_d1d1ff);
        }

    }

    private void initContentView(View view) {
        ButterKnife.bind(this, view);
        // Wrapping on a row layout lets the flex-basis percentages from getLayoutParams decide how
        // many tiles share a line.
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);//主轴为水平方向，起点在左端。
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
    }

    /**
     * Must follow onCreateView. cityId and countryId are stored only when blocks exist, so a call
     * with empty data keeps the earlier ids.
     */
    public void invalidate(DestDealModelData destDealModel, String cityId, String countryId) {
        // Empty means no data, no deal, or an empty product_city_block list; hotel items alone do
        // not make the section visible.
        boolean isProductDataEmpty = destDealModel == null || destDealModel.getDeal() == null || !CollectionUtil.isNotEmpty(destDealModel.getDeal().getProduct_city_block());
        if (isProductDataEmpty) {
            ViewUtil.goneView(rootLayout);
        } else {
            ViewUtil.showView(rootLayout);
            mCityId = cityId;
            mCountryId = countryId;
            // sample is only filled in initData, so this copy is made on every call and each
            // refresh starts from all twelve ids.
            if (CollectionUtil.size(sample) == initialCapacity) {
                // 保存一份正常排序备用
                temp = new ArrayList<>(sample);
            }

            // Old tiles are removed first so that repeated calls replace the grid instead of
            // appending to it.
            flexboxLayout.removeAllViews();
            int size = CollectionUtil.size(destDealModel.getDeal().getProduct_city_block());
            for (int i = 0; i < size; i++) {
                View view = createItemView(i, size, destDealModel.getDeal().getProduct_city_block().get(i));
                flexboxLayout.addView(view, getLayoutParams(i, size));

                // 删除接口已返回的品类，剩下未返回的stgid留给酒店项使用
                if (CollectionUtil.isNotEmpty(temp))
                    temp.remove(destDealModel.getDeal().getProduct_city_block().get(i).getStgid());
            }
            // Hotel tiles appear only when there are at least two hotel items, and only the first
            // two are shown.
            boolean hasScrollHotel = CollectionUtil.size(destDealModel.getHp_list()) >= 2;
            if (hasScrollHotel) {
                // 用未返回品类的stgid决定酒店项的配色
                if (CollectionUtil.size(temp) >= 2) {
                    destDealModel.getHp_list().get(0).setStgid(temp.get(0));
                    destDealModel.getHp_list().get(1).setStgid(temp.get(1));
                }
                // Passing (0, 2) gives each hotel tile a 50% basis, so the pair shares one row.
                // After a single category tile at 50.1%, the first hotel tile cannot fit beside it
                // (1.001 > 1) and wraps to a new line with its partner.
                flexboxLayout.addView(createHotelItemView(destDealModel.getHp_list().get(0)), getLayoutParams(0, 2));
                flexboxLayout.addView(createHotelItemView(destDealModel.getHp_list().get(1)), getLayoutParams(0, 2));
            }
        }
    }

    /**
     * Inflates without a parent; the caller supplies the flex layout params when it adds the
     * returned view.
     */
    private View createHotelItemView(PostItem postItem) {
        HotelViewHolder viewHolder = new HotelViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_dest_detail_deal_hotel_model, null));
        viewHolder.invalidateItemView(0, postItem);
        // The tag lets onClick recognise the tile as a hotel item and read its links.
        viewHolder.itemView.setTag(postItem);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder.itemView;
    }

    /**
     * Holder for a hotel tile; its colors depend on the stgid that invalidate may have assigned
     * from the leftover categories.
     */
    class HotelViewHolder extends ExRvViewHolder<PostItem> {
        @BindView(R.id.sdvIcon)
        FrescoImageView sdvIcon;
        @BindView(R.id.tvSold)
        TextView tvSold;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.bgContainer)
        ConstraintLayout bgContainer;

        public HotelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void invalidateItemView(int position, PostItem item) {
            // A stgid with no entry gives a white background, and the body text color for both the
            // title and the sold count.
            Integer colorValue = mColorHashMap.get(item.getStgid());
            bgContainer.setBackgroundResource(colorValue == null ? R.color.white : colorValue);
            tvTitle.setText(item.getTitle());

            Integer textColorValue = mTextColorHashMap.get(item.getStgid());
            tvTitle.setTextColor(textColorValue == null ? getColor(R.color.qyer_text_body) : getColor(textColorValue));
            tvSold.setTextColor(textColorValue == null ? getColor(R.color.qyer_text_body) : getColor(textColorValue));
            tvSold.setText(item.getSold());
            tvPrice.setText(item.getPrice());
        }
    }

    private FlexboxLayout.LayoutParams getLayoutParams(int position, int size) {
        // 每个item都设置为占据多余空间的一定百分比
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Flex basis by block count. Six gives three per row. Five gives two on the first row
        // (positions 0 and 1 at 50%) and three on the next (0.999 in total). Four and two give two
        // per row, one gets 50.1%, and three or any other count falls back to a third.
        if (size == 6) {
            params.setFlexBasisPercent(0.333f);
        } else if (size == 5) {
            if (position < 2) {
                params.setFlexBasisPercent(0.5f);
            } else {
                params.setFlexBasisPercent(0.333f);
            }
        } else if (size == 4 || size == 2) {
            params.setFlexBasisPercent(0.5f);
        } else if (size == 1) {
            params.setFlexBasisPercent(0.501f);
        } else {
            params.setFlexBasisPercent(0.333f);
        }

        return params;
    }

    /**
     * 创建品类项，两列布局时显示完整图标
     *
     * @param size     品类数量
     */
    private View createItemView(int position, int size, DestDealModel.DestProductBlock destProductBlock) {
        // Inflated without a parent, like the hotel tile; invalidate adds it with params from
        // getLayoutParams.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_dest_detail_deal_model, null));

        // These are the same cases in which getLayoutParams gives a basis of about one half, so
        // wide tiles get the extra right margin and the complete icon. With five blocks, for
        // example, only positions 0 and 1 do.
        boolean isShowCompleteIcon = (size == 5 && position < 2) || size == 4 || size == 2 || size == 1;
        if (isShowCompleteIcon) {
            ((RelativeLayout.LayoutParams) viewHolder.sdvIcon.getLayoutParams()).rightMargin = DimenCons.DP_16;
            // The flag is stored on the data block itself, and ViewHolder.invalidateItemView reads
            // it to pick the icon map.
            destProductBlock.setShowCompleteIcon(true);
        }

        viewHolder.invalidateItemView(0, destProductBlock);
        viewHolder.itemView.setTag(destProductBlock);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder.itemView;
    }

    /**
     * Builds a price as "¥" + price + " 元起": the symbol and the number at size 13 in red, and the
     * suffix at size 9 in translucent black. The colors are read through the application context.
     */
    public static SpannableStringBuilder getPriceSSB(String priceStr, Context context) {
        return new SpannableStringUtils.Builder()
                .append("¥").setFontSize(13, true).setBold()
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(priceStr).setFontSize(13, true)
                .setTypeface(Typeface.DEFAULT)
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(" 元起").setFontSize(9, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    @Override
    public void onClick(View v) {
        // The tag set when each tile was created decides the action; a view without a tag, or with
        // another tag type, does nothing.
        if (v != null && v.getTag() != null) {
            if (v.getTag() instanceof DestProductBlock) {
                if (TextUtil.isNotEmpty(umengKey)) {
                    // Analytics events fire only after setUmengKey has given a non-empty key; the
                    // suffix tells category clicks from hotel clicks.
                    UmengAgent.onEvent(getActivity(), umengKey + "_shop_kingkong");
                }
                callbackOnSubItemClickListener(0, v, (DestProductBlock) v.getTag());
            } else if (v.getTag() instanceof PostItem) {
                PostItem postItem = (PostItem) v.getTag();
                if (TextUtil.isNotEmpty(umengKey)) {
                    UmengAgent.onEvent(getActivity(), umengKey + "_hotelpackage");
                }
                // The mini-program path is opened only when that package is installed and the item
                // asks for it; otherwise the item's link is opened.
                boolean hasApp = DeviceUtil.hasApp("com.tencent.mm");
                if (hasApp && postItem.isJumpToWeixin()) {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), postItem.getMiniapp_path());
                } else {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), postItem.getLink());
                }
            }
        }
    }

    /**
     * Prefix for the analytics event names; leaving it null or empty turns the click events off.
     */
    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getUmengKey() {
        return umengKey;
    }

    /**
     * 子项点击回调
     */
    private void callbackOnSubItemClickListener(int position, View v, DestProductBlock item) {
        // An item flagged to jump opens its own URL. Otherwise the deal list opens filtered by the
        // city id, or by the country id when the city id is empty or zero. With neither id, the
        // click does nothing.
        if (item.isJumpUrl()) {
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), item.getUrl());
        } else if (TextUtil.isNotEmpty(mCityId) && !TextUtil.isZero(mCityId)) {
            DealListActivity.startActivityByCityId(getActivity(), item.getStgid(), mCityId);
        } else if (TextUtil.isNotEmpty(mCountryId) && !TextUtil.isZero(mCountryId)) {
            DealListActivity.startActivityByCountryId(getActivity(), item.getStgid(), mCountryId);
        }
    }

    class ViewHolder extends ExRvViewHolder<DestProductBlock> {

        @BindView(R.id.sdvIcon)
        FrescoImageView sdvIcon;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;
        @BindView(R.id.tvNumber)
        QaTextView tvNumber;
        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;
        @BindView(R.id.llInfoDiv)
        LinearLayout llInfoDiv;
        @BindView(R.id.bgContainer)
        RelativeLayout bgContainer;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void invalidateItemView(int position, DestProductBlock item) {

            Integer colorValue = mColorHashMap.get(item.getStgid());
            bgContainer.setBackgroundResource(colorValue == null ? R.color.white : colorValue);

            tvTitle.setText(item.getTitle());

            Integer textColorValue = mTextColorHashMap.get(item.getStgid());
            tvTitle.setTextColor(getColor(textColorValue == null ? R.color.qyer_text_body : textColorValue));
            // Three text forms: flight shows the formatted price, car shows the raw price, and any
            // other id shows the sold count when it exceeds 10. Failing that, it shows a
            // new-product text when the price parses to 0, or else the formatted price. For
            // example, sold "8" with price "0" gives the new-product text.
            if (flight.equals(item.getStgid())) {
                tvNumber.setText(getString(R.string.fmt_dest_city_product, item.getPrice()));
            } else if (car.equals(item.getStgid())) {
                tvNumber.setText(item.getPrice());
            } else {
                int counter = NumberUtil.parseInt(item.getSold(), 0);
                tvNumber.setText(counter > 10 ? getString(R.string.fmt_sold_num_nounit, item.getSold())
                        : NumberUtil.parseInt(item.getPrice(), 0) == 0 ? getString(R.string.new_product_online) :
                        getString(R.string.fmt_dest_city_product, item.getPrice()));
            }
            // The fallback here is the info text color, not the body color used for the title.
            tvNumber.setTextColor(getColor(textColorValue == null ? R.color.qyer_text_info : textColorValue));

            Integer iconResId;
            // The complete-icon flag was set in createItemView; an id with no entry gives resource
            // 0.
            if (item.isShowCompleteIcon()) {
                iconResId = mCompleteIconHashMap.get(item.getStgid());
            } else {
                iconResId = mIconHashMap.get(item.getStgid());
            }
            sdvIcon.setImageURI(iconResId == null ? 0 : iconResId);
        }

    }

    /**
     * Adapter form that inflates the same category-tile layout into the parent and yields the same
     * ViewHolder that createItemView builds by hand.
     */
    class RvSubItemAdapter extends ExRvAdapter<ViewHolder, DestProductBlock> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_detail_deal_model));
        }
    }

}
