/*
 * Renders a city's hotel groups as rows, each showing the group's mark, title and description
 * above a horizontal RecyclerView of that group's hotels. The outer adapter hands out one
 * DataHolder per position and remembers it so that onDestroy can release its nested list. Each
 * DataHolder owns a RvSubItemAdapter, which it refills with the group's type and hotels on every
 * rebind. Tapping a hotel card logs an analytics event chosen by the group type and opens the
 * booking page. Tapping a card's better-price label opens a dialog whose button leads to the same
 * page.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.hotel.HotelGroup;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.util.UmengAgent;

public class CityHotelAdapter extends ExAdapter<HotelGroup> {

    /**
     * Serves as the context for the nested layout managers, the analytics events, the better-price
     * dialog and the booking page.
     */
    private Activity mActivity;
    /**
     * Passed unchanged to every booking page opened from this adapter.
     */
    private String mCityId;
    /**
     * Holders keyed by row position, holding only the latest holder for each position; onDestroy
     * walks these entries to release them.
     */
    private SparseArray<DataHolder> mHolderArray;

    public CityHotelAdapter(Activity activity, String cityId) {
        mActivity = activity;
        mCityId = cityId;
        mHolderArray = new SparseArray<>();

    }

    /**
     * Each call builds a fresh holder and records it under its position, replacing any earlier
     * holder there. For example, a second call for position 3 drops the first holder from the map,
     * so onDestroy no longer reaches that holder.
     */
    @Override
    protected ExViewHolder getViewHolder(int position) {
        DataHolder holder = new DataHolder();
        DataHolder preHolder = mHolderArray.get(position);
        if (preHolder == null) {
            mHolderArray.put(position, holder);
        } else if (preHolder != holder) {
            mHolderArray.remove(position);
            mHolderArray.put(position, holder);
        }
        return holder;
    }

    /**
     * Releases each remembered holder and skips null entries; holders that were replaced in
     * mHolderArray are not reached.
     */
    public void onDestroy() {
        for (int i = 0; i < mHolderArray.size(); i++) {
            DataHolder holder = mHolderArray.valueAt(i);
            if (holder != null) {
                holder.release();
            }
        }
    }

    /**
     * initConvertView must run before invalidateConvertView, because it binds the views and
     * creates the nested adapter that the rebind fills.
     */
    class DataHolder extends ExViewHolderBase {
        @BindView(R.id.fivIcon)
        FrescoImageView fivIcon;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;
        @BindView(R.id.tvSubject)
        QaTextView tvSubject;

        @BindView(R.id.rvSubItem)
        RecyclerView rvSubItem;

        @BindView(R.id.rlMoreDiv)
        RelativeLayout rlMoreDiv;
        RvSubItemAdapter adapter;

        @Override
        public void invalidateConvertView() {
            HotelGroup data = getItem(mPosition);

            // Picks the mark drawable by group type; a type outside these three, or a null type,
            // reaches the last branch.
            if (HotelGroup.TYPE_ENUM.JDXS == data.getmTypeEnum()) {
                fivIcon.setImageURI(R.drawable.ic_hotel_mark_jdxs);
            } else if (HotelGroup.TYPE_ENUM.SSXL == data.getmTypeEnum()) {
                fivIcon.setImageURI(R.drawable.ic_hotel_mark_ssxl);
            } else if (HotelGroup.TYPE_ENUM.ZZTH == data.getmTypeEnum()) {
                fivIcon.setImageURI(R.drawable.ic_hotel_mark_zzth);
            } else {
                fivIcon.setImageURI("");
            }
            tvTitle.setText(data.getTitle());
            tvSubject.setText(data.getDesc());
            // The type is stored on the nested adapter so that each card's click handler logs the
            // event for this group; notifyDataSetChanged then redraws all cards at once.
            adapter.setDataType(data.getmTypeEnum());
            adapter.setData(data.getList());
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_city_group;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

            // The item decoration is added once here, because adding it on every rebind would
            // stack one spacing on top of another.
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSubItem.setLayoutManager(llm);
            adapter = new RvSubItemAdapter();
            rvSubItem.setAdapter(adapter);
            rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12f), DensityUtil.dip2px(9f), DensityUtil.dip2px(12f)));
        }

        @OnClick(R.id.rlMoreDiv)
        public void onClick(View view) {
            // Forwards a tap on the more area, with the row position, to the outer adapter's item
            // view listener.
            callbackOnItemViewClickListener(mPosition, view);
        }

        /**
         * Acts only below API level 24, where it detaches the nested list, drops its adapter and
         * clears both references; on level 24 and above it does nothing. After it acts, the holder
         * must not be rebound, because adapter is then null.
         */
        public void release() {
            if (null != rvSubItem && Build.VERSION.SDK_INT < 24) {
                ViewParent parent = rvSubItem.getParent();
                if (null != parent && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rvSubItem);
                }
                rvSubItem.setAdapter(null);
                rvSubItem = null;
                adapter = null;
            }
        }
    }

    /**
     * mTypeEnum is shared by all holders of this adapter and read at the moment of a tap, so it
     * follows the type most recently set by setDataType.
     */
    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, HotelGroup.ListBean> {
        private HotelGroup.TYPE_ENUM mTypeEnum;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_hotel_city_group_subitem));
        }

        public void setDataType(HotelGroup.TYPE_ENUM typeEnum) {
            mTypeEnum = typeEnum;
        }

        class ViewHolder extends ExRvViewHolder<HotelGroup.ListBean> {

            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvTag)
            QaTextView tvTag;
            @BindView(R.id.tvName)
            QaTextView tvName;
            @BindView(R.id.tvInfo)
            QaTextView tvInfo;
            @BindView(R.id.tvStar)
            QaTextView tvStar;
            @BindView(R.id.tvScore)
            QaTextView tvScore;
            @BindView(R.id.tvPriceBetter)
            QaTextView tvPriceBetter;


            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event name depends on the group type at tap time; any other type
                        // logs nothing but still opens the booking page.
                        if (HotelGroup.TYPE_ENUM.JDXS == mTypeEnum) {
                            UmengAgent.onEvent(mActivity, "City_Hoteltab_lowhotel_top");
                        } else if (HotelGroup.TYPE_ENUM.SSXL == mTypeEnum) {
                            UmengAgent.onEvent(mActivity, "City_Hoteltab_midhotel_top");
                        } else if (HotelGroup.TYPE_ENUM.ZZTH == mTypeEnum) {
                            UmengAgent.onEvent(mActivity, "City_Hoteltab_highhotel_top");
                        }

                        BookingHotelActivity.startActivity(mActivity, getItem(getPosition()).getUrl(), mCityId);
                    }
                });
                tvPriceBetter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routed through callbackOnSubitemClickListener, whose id check sends this
                        // view to the better-price dialog.
                        callbackOnSubitemClickListener(getPosition(), v, getItem(getPosition()));
                    }
                });

            }

            @Override
            public void invalidateItemView(int position, HotelGroup.ListBean data) {
                fivPic.setImageURI(data.getPic());

                tvTag.setText(data.getTag());
                tvName.setText(QaTextUtil.getLastName(data.getCn_name(), data.getEn_name()));

                tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, data.getStar()));
                tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));

                // Wraps the price in em tags and adds the 元起 suffix only when the price is
                // non-empty. For example, price "350" gives "<em>¥350</em>元起", which
                // getPriceSpaned then styles with the deal price color.
                String price = "<em>¥" + data.getPrice() + "</em>" + (TextUtil.isEmpty(data.getPrice()) ? "" : "元起");
                tvInfo.setText(QaTextUtil.getPriceSpaned(price, R.color.qa_text_deal_price, 0f));
                // Shows the label only when the price is strictly below the comparison price, both
                // parsed with 0 as the second argument. For example, 300 against 350 shows the
                // label, while 350 against 350 hides it.
                if (NumberUtil.parseFloat(data.getPrice(), 0L) < NumberUtil.parseFloat(data.getCompare_price(), 0L)) {
                    ViewUtil.showView(tvPriceBetter);
                } else {
                    ViewUtil.goneView(tvPriceBetter);
                }
            }
        }

        /**
         * Dispatches by view id: the better-price label opens the dialog, and any other view opens
         * the booking page directly.
         */
        private void callbackOnSubitemClickListener(int position, View v, HotelGroup.ListBean data) {
            if (R.id.tvPriceBetter == v.getId()) {
                showBetterPriceAlertDialog(data);
            } else {
                BookingHotelActivity.startActivity(mActivity, data.getUrl(), mCityId);
            }
        }

        /**
         * Its button first dismisses the dialog and then opens the booking page for this hotel.
         */
        private void showBetterPriceAlertDialog(final HotelGroup.ListBean data) {
            QaDialogUtil.getHotelBetterPriceDialog(mActivity, data.getCn_name(), data.getEn_name(), data.getStar(),
                    data.getGrade(), data.getGrade_text(), data.getPrice(), data.getMin_price(),
                    new QaBaseDialog.OnViewClickListener() {
                        @Override
                        public void onViewClick(QaBaseDialog dialog, View v) {
                            dialog.dismiss();
                            BookingHotelActivity.startActivity(mActivity, data.getUrl(), mCityId);
                        }
                    }).show();
        }
    }
}
