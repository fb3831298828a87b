/*
 * Builds the city-detail hotel guide panel and fills it from two independent data sources.
 * `onCreateView` inflates the layout, binds views and sets up two horizontal lists: one for area
 * tabs and one for recommended hotel sub-items. `invalidateStrategy` shows the strategy header
 * from a `CityHotel`, and `chageTitle` rewrites the summary line for the selected area.
 * `invalidate` fills the recommendation list. `invalidateStrategy` keeps the hotel that
 * `chageTitle` reads and the city id that sub-item clicks pass on, so it has to run before either
 * of those.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.holder.CityDetailHotelGuideAreaViewHolder;
import com.torbelio.android.jinnang.adapter.hotel.CityHotelSubItemAdapterNew;
import com.torbelio.android.jinnang.bean.dest.CityHotel;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class CityHotelGuideWidget extends ExLayoutWidget {
    @BindView(R.id.llCityHotelDiv)
    LinearLayout llCityHotelDiv;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvHotelTitle)
    TextView tvHotelTitle;
    @BindView(R.id.lltab)
    LinearLayout lltab;
    @BindView(R.id.tvPercentage)
    TextView tvPercentage;
    @BindView(R.id.llHotel)
    LinearLayout llHotel;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvStar)
    TextView tvStar;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.rvSubItem)
    RecyclerView rvSubItem;
    @BindView(R.id.tvMoreHotelGuide)
    TextView tvMore;
    @BindView(R.id.rvAreaRecommend)
    RecyclerView rvAreaRecommend;

    /**
     * Adapter for the recommended hotel sub-items; it is created in `initContentView` and nulled
     * by `onDestroy` on older platform versions.
     */
    private CityHotelSubItemAdapterNew mAdapter;
    /**
     * Last recommendation data with a non-empty list; it stays null until such data arrives, and
     * the "more" click is ignored while it is null.
     */
    private HotelCityRecommends mData;
    public CityDetailHotelGuideAreaViewHolder areaViewHolder;
    private String mCityName;
    private String mCityId;
    /**
     * Strategy data that `chageTitle` indexes into; a later null passed to `invalidateStrategy`
     * does not clear it.
     */
    private CityHotel mCityHotel;

    public CityHotelGuideWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_hotel_guide,
                null);
        initContentView(contentView);
        return contentView;
    }

    /**
     * Binding has to happen first, because every list and text setup below dereferences the bound
     * view fields.
     */
    private void initContentView(View contentView) {
        ButterKnife.bind(this, contentView);
        // Item clicks are routed through `callbackOnSubitemClickListener`, which opens booking for
        // the clicked item.
        mAdapter = new CityHotelSubItemAdapterNew(1);
        mAdapter.setOnItemClickListener(new OnItemClickListener<HotelSubItem>() {

            @Override
            public void onItemClick(int position, View v, HotelSubItem data) {
                callbackOnSubitemClickListener(position, v, data);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAreaRecommend.setLayoutManager(llm);
        areaViewHolder = new CityDetailHotelGuideAreaViewHolder();
        rvAreaRecommend.setAdapter(areaViewHolder);

        LinearLayoutManager llm2 = new LinearLayoutManager(getActivity());
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSubItem.setLayoutManager(llm2);
        rvSubItem.setAdapter(mAdapter);
        // Spacing between sub-item cards is converted from dp to pixels, so it scales with screen
        // density.
        rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5.0f), 0, DensityUtil.dip2px
                (9.0f)));
        tvHotelTitle.setText("城市住宿攻略");
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any non-empty recommendation list has been received do nothing.
                if (mData != null) {
                    callbackWidgetViewClickListener(v);
                }
            }
        });
    }

    /**
     * Picks the summary line for the area at the given position; the caller must make sure
     * `mCityHotel` is set and the position lies inside its area list. An area with a percentage
     * gets that figure, formatted with two decimals, followed by the area name. The entry named by
     * the literal "全部" gets the overall price/star/grade preference line when order data exists.
     * Any other case hides the line.
     */
    public void chageTitle(int position) {
        if (mCityHotel.getArea().get(position) != null && TextUtil.isNotEmpty(mCityHotel.getArea().get
                (position).getPercentage())) {//分区的
            ViewUtil.showView(tvPercentage);
            SpannableString spStr = new SpannableString(QaTextUtil.getNumber(mCityHotel.getArea().get(position)
                    .getPercentage(), "#.00") + "%穷游er选择住在" + mCityHotel
                    .getArea().get
                            (position).getCn_name());
            tvPercentage.setText(QaTextUtil.getMatchSizeSpannableWithBold(spStr, 0, "穷", 1.4f, true));
        }//是全部（城市的）
        else if (mCityHotel.getArea().get(position) != null && ("全部").equals(mCityHotel.getArea()
                .get
                        (position).getCn_name()) && mCityHotel.getOrder() != null) {
            ViewUtil.showView(tvPercentage);
            SpannableString text = new SpannableString("wanderly住宿偏好     价格" + mCityHotel.getOrder().getPrice
                    () + "元     星级" + mCityHotel.getOrder().getStar() + "     评分" + mCityHotel.getOrder().getGrade());
            // Each value is bolded and enlarged by finding its surrounding label characters: for
            // price 300, the span runs from just after the character before the price to the
            // character after it, which covers exactly "300". The last value runs to the end of
            // the text.
            text.setSpan(new StyleSpan(Typeface.BOLD), text.toString().indexOf("格") + 1, text
                    .toString().indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(1.4f), text.toString().indexOf("格") + 1, text.toString()
                    .indexOf("元"), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), text.toString().indexOf("级") + 1, text
                    .toString().indexOf("评"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(1.4f), text.toString().indexOf("级") + 1, text
                    .toString().indexOf("评"), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), text.toString().indexOf("分") + 1, text
                    .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(1.4f), text.toString().indexOf("分") + 1, text
                    .length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPercentage.setText(text);
        } else {
            ViewUtil.goneView(tvPercentage);
        }
    }

    /**
     * Takes the city id on every call, even a null `cityHotel`, because sub-item clicks read it.
     * With area tabs it shows them and selects the first area's summary. The single-hotel block
     * appears only when order data exists and there are no areas. The whole top section is hidden
     * when neither areas nor order data are present.
     */
    public void invalidateStrategy(CityHotel cityHotel, String name, String id) {
        if (cityHotel != null) {
            mCityHotel = cityHotel;
        }

        mCityId = id;
        if (cityHotel != null) {
            ViewUtil.showView(llTop);
            if (CollectionUtil.isNotEmpty(cityHotel.getArea())) {
                ViewUtil.showView(lltab);
                areaViewHolder.setData(cityHotel.getArea());
                areaViewHolder.notifyDataSetChanged();
                chageTitle(0);
            } else {
                ViewUtil.goneView(lltab);
            }
            if (cityHotel.getOrder() != null && CollectionUtil.isEmpty(cityHotel.getArea())) {
                ViewUtil.showView(llHotel);
                tvPrice.setText(QaTextUtil.getMatchSpannable(QaTextUtil.getNumber(cityHotel.getOrder().getPrice(), "#")
                        + "元", "元", R.color.green, 11));
                tvStar.setText(QaTextUtil.getNumber(cityHotel.getOrder().getStar(), "#.0"));
                tvGrade.setText(QaTextUtil.getNumber(cityHotel.getOrder().getGrade(), "#.0"));
                // A null name leaves any title set earlier, for example by `setCityName`,
                // unchanged.
                if (name != null) {
                    tvtitle.setText("在" + name + ",多数穷游er预订了这样的酒店");
                }

            } else {
                ViewUtil.goneView(llHotel);
            }

            if (CollectionUtil.isEmpty(cityHotel.getArea()) && cityHotel.getOrder() == null) {
                ViewUtil.goneView(llTop);
            }
        } else {
            ViewUtil.goneView(llTop);
        }
    }

    /**
     * Empty or null input hides the recommendation section but leaves the previously stored data
     * and adapter items in place.
     */
    public void invalidate(HotelCityRecommends data) {
        if (data != null && CollectionUtil.isNotEmpty(data.getList())) {
            ViewUtil.showView(llCityHotelDiv);
            mData = data;
            mAdapter.setData(data.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(llCityHotelDiv);
        }
    }

    /**
     * Overwrites the title that `invalidateStrategy` may have set, and labels the "more" link with
     * the city name.
     */
    public void setCityName(String cityName) {
        this.mCityName = cityName;
        tvtitle.setText("在" + cityName + ",多数穷游er预订了这样的酒店");
        tvMore.setText("更多" + cityName + "酒店");
    }

    private void callbackOnSubitemClickListener(int position, View v, HotelSubItem data) {
        BookingHotelActivity.startActivity(getActivity(), data.getUrl(), mCityId);
    }

    /**
     * Only below API 24 is the sub-item list detached from its parent and its adapter released;
     * the references are then nulled, so nothing should use them afterwards.
     */
    @Override
    public void onDestroy() {
        if (rvSubItem != null && Build.VERSION.SDK_INT < 24) {
            ViewParent parent = rvSubItem.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rvSubItem);
            }
            rvSubItem.setAdapter(null);
            rvSubItem = null;
            mAdapter = null;
        }
    }
}
