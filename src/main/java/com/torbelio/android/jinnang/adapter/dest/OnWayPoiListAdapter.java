/*
 * Binds point-of-interest entries to list rows. Each row shows a cover photo, names, an optional
 * distance, a rating, a guide badge, a want-to-go toggle and the first discount. The ViewHolder
 * finds its views and sizes the photo once in initConvertView, and invalidateConvertView refills
 * them from the entry at mPosition on every bind. Clicks on the want-to-go area and on the whole
 * row both go to the adapter's item-view click callback with the row position, so the receiver
 * tells them apart by the clicked view.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;

public class OnWayPoiListAdapter extends ExAdapter<PoiEntry> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * Holds one row's views and is rebound to other positions as the list scrolls, so a value set
     * in one bind stays until a later bind overwrites it.
     */
    private class ViewHolder extends ExViewHolderBase {

        private TextView       mTvPoiName;
        private TextView       mTvPoiEnName;
        private TextView       mTvPoiDistance;
        private View           ivDefPhoto;
        private RatingView     mRvMark;
        private TextView       mTvBeenStr;
        private ImageView      mIvWantto;
        private TextView       mTvWantto;
        private LinearLayout   mLLWantto;
        private ImageView      mIvMguide;
        private FrameLayout    mFlRoot;           // item外部根的布局
        private TextView       mTvDealNum;        // 折扣数
        private TextView       mTvDealMoney;      // 折扣价
        private AsyncImageView mIvPoiCover;

        private int            width;
        private int            height;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_onway_poilist;
        }

        @Override
        public void initConvertView(View convertView) {
            ivDefPhoto = convertView.findViewById(R.id.ivDefPhoto);
            mIvPoiCover = (AsyncImageView) convertView.findViewById(R.id.ivPoiCover);
            mTvPoiDistance = (TextView) convertView.findViewById(R.id.tvPoiDistance);
            mIvMguide = (ImageView) convertView.findViewById(R.id.ivIsMguide);
            mTvPoiName = (TextView) convertView.findViewById(R.id.tvPoiName);
            mTvPoiEnName = (TextView) convertView.findViewById(R.id.tvPoiEnName);
            mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
            mIvWantto = (ImageView) convertView.findViewById(R.id.ivWantto);
            mFlRoot = (FrameLayout) convertView.findViewById(R.id.flRoot);
            mTvDealNum = (TextView) convertView.findViewById(R.id.tvDealNum);
            mTvDealMoney = (TextView) convertView.findViewById(R.id.tvDealMoney);
            mTvWantto = (TextView) convertView.findViewById(R.id.tvWantto);
            mLLWantto = (LinearLayout) convertView.findViewById(R.id.llWantto);

            width = DeviceUtil.getScreenWidth();

            // Photo height is five sixths of the screen width, computed in integer steps as width
            // / 6 * 5: 1080 gives 180 * 5 = 900. The placeholder is 80 dp shorter.
            height = width / 6 * 5;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            RelativeLayout.LayoutParams paramsDef = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height - DensityUtil.dip2px(80));

            ivDefPhoto.setLayoutParams(paramsDef);
            mIvPoiCover.setLayoutParams(params);

            mLLWantto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // mPosition is read when the click happens, so it gives the row's current
                    // binding rather than the one at setup.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            mFlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            PoiEntry poiItem = getItem(mPosition);

            // The scaling pixel budget is the full row photo area, width times height.
            mIvPoiCover.setAsyncCacheScaleImage(poiItem.getPhoto(), width * height, android.R.color.transparent);
            mTvPoiName.setText(poiItem.getFirstname());
            mTvPoiEnName.setText(poiItem.getSecondname());
            // Distance is shown only when the entry has map status and the on-the-way mode is not
            // SIMPLE. Otherwise the text is cleared so a reused row shows no old value.
            if(poiItem.getMapstatus() && QaApplication.getOnWayManager().getMode() != OnWayManager.OnWayMode.SIMPLE){
                mTvPoiDistance.setText(poiItem.getDistance());
            } else {
                mTvPoiDistance.setText("");
            }


            if (TextUtil.isEmpty(poiItem.getGrade())) {
                ViewUtil.hideView(mRvMark);
            } else {
                ViewUtil.showView(mRvMark);
                // The grade string is parsed as a float and truncated, so "4.5" gives a rating of
                // 4.
                mRvMark.setRating((int) Float.parseFloat(poiItem.getGrade()));
            }

            mTvBeenStr.setText(poiItem.getBeenstr());

            if (poiItem.isHas_mguide()) {
                mIvMguide.setVisibility(View.VISIBLE);
            } else {
                mIvMguide.setVisibility(View.GONE);
            }

            // Only a trimmed value of "1" counts as already saved; anything else shows the save
            // prompt.
            if ("1".equals(poiItem.getPlanto().trim())) {
                mIvWantto.setSelected(true);
                mTvWantto.setText(R.string.collect_already);
            } else {
                mIvWantto.setSelected(false);
                mTvWantto.setText(R.string.collect);
            }

            if (CollectionUtil.isEmpty(poiItem.getDiscounts())) {// 没有折扣数据
                ViewUtil.hideView(mTvDealMoney);
                ViewUtil.hideView(mTvDealNum);
            } else {
                ViewUtil.showView(mTvDealMoney);
                // Only the first discount is shown. Its price-off view is made visible only when
                // that text is not empty.
                if (!"".equals(poiItem.getDiscounts().get(0).getPriceoff())) {// 有折扣价格再显示折数
                    ViewUtil.showView(mTvDealNum);
                }
                mTvDealMoney.setText(replaceHtmlText(poiItem.getDiscounts().get(0).getPrice()));
                mTvDealNum.setText(poiItem.getDiscounts().get(0).getPriceoff());
            }

        }

        // 去掉<em>标签，</em>之后的文字缩小显示
        private SpannableString replaceHtmlText(String prichSrc) {
            // Example: removing "<em>" from "<em>120</em>起" gives "120</em>起", where "</em>" sits
            // at index 3. The final text "120 起" has length 5, so the space and the suffix,
            // indices 3 to 5, are drawn at half size.
            int startIndex = prichSrc.replace("<em>", "").indexOf("</em>");
            prichSrc = prichSrc.replace("<em>", "").replace("</em>", " ");
            int length = prichSrc.length();
            // If there is no "</em>" (index -1) or it sits at index 0, the span starts at the end
            // and covers nothing, so the whole text stays full size.
            if (startIndex <= 0) {
                startIndex = length;
            }
            SpannableString sp = new SpannableString(prichSrc);
            sp.setSpan(new RelativeSizeSpan(0.5f), startIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sp;
        }

    }
}
