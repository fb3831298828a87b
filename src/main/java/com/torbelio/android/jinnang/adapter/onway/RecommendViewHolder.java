/*
 * Binds one recommended stop of a route to a list row: photo, names, arrival time and category,
 * rating, distance from the current location, and the traffic leg to the next stop. Subclasses
 * supply the row data and receive every click through the abstract callbacks. initConvertView
 * finds the views, computes the photo size and wires listeners, and invalidateConvertView reads
 * all of these, so it must run second. Night mode, fixed at construction, swaps the more button
 * for a been-to toggle. A list of visited poi ids marks matching items as been-to when they are
 * bound.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

/**
 * 路线推荐
 */
public abstract class RecommendViewHolder extends ExViewHolderBase {

    private LinearLayout root;

    private RelativeLayout rlContent;
    private FrescoImageView ivPhoto;
    private TextView tvName;
    private TextView tvNameEn;
    private TextView tvDistance;
    private TextView ivTime;
    private RatingView rvRemarkRating;
    private ImageView ivMore;

    private LinearLayout mLlBeento;
    private ImageView mIvBeento;
    private TextView mTvBeento;

    private TextView tvTrafficDuration;
    private LinearLayout rlTrafficDiv;

    /**
     * Set only in the constructor, so the choice between the more button and the been-to block
     * made in initConvertView never has to be redone on rebind.
     */
    private boolean isNight = false; //是否是夜间模式
    /**
     * Poi ids treated as already visited; may be null or empty, which CollectionUtil.isEmpty
     * guards before contains is called.
     */
    private final ArrayList<Integer> nightBeens;
    /**
     * When true, a route button row follows the list, so even the last item keeps the middle
     * background and zero bottom margin.
     */
    private boolean hasRouteBtn;

    public RecommendViewHolder(boolean isNight, ArrayList<Integer> nightBeens, boolean hasRouteBtn) {
        super();
        this.isNight = isNight;
        this.nightBeens = nightBeens;
        this.hasRouteBtn = hasRouteBtn;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_onway_route_recommend;
    }

    @Override
    public void initConvertView(View convertView) {
        root = (LinearLayout) convertView.findViewById(R.id.root);
        rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
        ivPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
        tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvNameEn = (TextView) convertView.findViewById(R.id.tvNameEn);
        tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
        ivTime = (TextView) convertView.findViewById(R.id.ivTime);
        rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
        ivMore = (ImageView) convertView.findViewById(R.id.ivMore);
        mLlBeento = (LinearLayout) convertView.findViewById(R.id.llRouteBeen);
        mIvBeento = (ImageView) convertView.findViewById(R.id.ivBeento);
        mTvBeento = (TextView) convertView.findViewById(R.id.tvBeento);

        tvTrafficDuration = (TextView) convertView.findViewById(R.id.tvTrafficDuration);
        rlTrafficDiv = (LinearLayout) convertView.findViewById(R.id.llTrafficDiv);

        // 100 dp converted to pixels and used as both width and height when the photo is resized.
        size = DensityUtil.dip2px(100);

        // The content area and the more button report the same position; the view passed in lets
        // the callback tell which one was tapped.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemViewClick(mPosition, v);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemViewClick(mPosition, v);
            }
        });

        if (isNight) {
            ViewUtil.hideView(ivMore);
            ViewUtil.showView(mLlBeento);
        } else {
            ViewUtil.hideView(mLlBeento);
            ViewUtil.showView(ivMore);
        }
    }

    private int size;

    @Override
    public void invalidateConvertView() {
        final RouteRecommend data = getItemData();
        if (data != null) {

            //判断是否beento
            if (!CollectionUtil.isEmpty(nightBeens)) {
                // Marking only ever sets the flag to true, so if a user toggles a listed item off,
                // the next bind turns it back on.
                if (nightBeens.contains(data.getPoi_id())) {
                    data.setBeento(true);
                }
            }

            //重新设置最后一行和中间行的背景
            if (hasRouteBtn || !data.isTheLast()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                params.bottomMargin = 0;
                root.setBackgroundResource(R.drawable.shape_radius_corners_solid_trans90_white_mid);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                params.bottomMargin = DensityUtil.dip2px(10);
                root.setBackgroundResource(R.drawable.shape_radius_corners_solid_trans90_white_btm);
            }

            ivPhoto.resize(data.getPhoto(), size, size);
            tvName.setText(data.getChinese_name());
            tvNameEn.setText(data.getEnglish_name());
            ivTime.setText(data.getArrival_time() + " " + data.getCate_name());
            rvRemarkRating.setRating(data.getGrade());

            //去过
            mIvBeento.setSelected(data.isBeento());
            mTvBeento.setText(data.isBeento() ? R.string.been_already : R.string.been);
            // The listener reads getItemData() at click time, so it acts on whatever item the row
            // holds then: it flips the flag, updates the icon, and then notifies the subclass.
            mLlBeento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItemData().setBeento(!getItemData().isBeento());
                    mIvBeento.setSelected(getItemData().isBeento());
                    callbackOnItemViewClick(mPosition, v);
                }
            });

            // Coordinates are stored as strings and parsed with 0 as the fallback, so an
            // unparseable latitude or longitude is measured as 0.
            float distance = QaApplication.getLocationUtil().getDistance(NumberUtil.parseDouble(data.getLat(), 0),
                    NumberUtil.parseDouble(data.getLon(), 0));
            // The distance is rounded to two decimals: 3.14159 becomes Math.round(314.159) = 314,
            // then 314 / 100f = 3.14, shown as "3.14 km".
            tvDistance.setText(ResLoader.getStringById(R.string.fmt_onway_route_distanc, String.valueOf(Math.round(distance * 100f) / 100f) + " km"));
            // The want-to-go flag wins over the recommend flag; if both are true, only the want-go
            // icon shows.
            if (data.getPlanto()) {
                ivTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onway_route_wantgo, 0, 0, 0);
            } else if (data.getRecommend()) {
                ivTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onway_route_recommed, 0, 0, 0);
            } else {
                ivTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The last stop has no following leg, so the traffic block is removed from the layout.
            if (data.isTheLast()) {
                ViewUtil.goneView(rlTrafficDiv);
            } else {
                ViewUtil.showView(rlTrafficDiv);
                tvTrafficDuration.setText(data.getNext_poi_distance());
                // Only LOADING shows placeholder text. Every other status, including EMPTY and
                // FAILED, shows next_poi_distance.
                if (data.getItemStatus() == RouteRecommend.ItemStatusEnum.LOADING) {
                    tvTrafficDuration.setText("loading...");
                } else if (data.getItemStatus() == RouteRecommend.ItemStatusEnum.EMPTY) {
                    tvTrafficDuration.setText(data.getNext_poi_distance());
                } else if (data.getItemStatus() == RouteRecommend.ItemStatusEnum.FAILED) {
                    tvTrafficDuration.setText(data.getNext_poi_distance());
                } else {
                    tvTrafficDuration.setText(data.getNext_poi_distance());
                }
            }
        }
    }

    /**
     * Clicks on the content area, the more button and the been-to toggle all arrive here with this
     * row's position.
     */
    public abstract void callbackOnItemViewClick(int position, View v);

    public abstract RouteRecommend getItemData();

    public abstract int getDataCount();
}
