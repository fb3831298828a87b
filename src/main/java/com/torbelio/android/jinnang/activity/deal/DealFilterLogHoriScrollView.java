/*
 * Renders a horizontal strip of trip segments. invalidateImgView replaces the strip's children
 * with a clock icon followed by one inflated item per Segmentation, each showing its name and,
 * when present, a departure label. Taps on an item are forwarded to the OnItemClickListener
 * registered through setOnItemClickListener. The listener is read at click time, so it can be set
 * before or after the items are built.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.Segmentation;
import com.torbelio.android.jinnang.view.HoriScrollViewBase;

import java.util.ArrayList;

public class DealFilterLogHoriScrollView extends HoriScrollViewBase<Segmentation> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the Segmentation bound to the tapped item, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(Segmentation segmentation);
    }


    public DealFilterLogHoriScrollView(Context context) {
        super(context);
    }

    public void invalidateImgView(ArrayList<Segmentation> list) {
        // An empty list returns before mLlDiv is cleared, so whatever items were shown before stay
        // on screen.
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        mLlDiv.removeAllViews();
        // The icon is added first so it sits at the start of the strip. It is padded 5dp on the
        // left and 10dp on the right, and stretches to the strip's height.
        ImageView dayIcon = new ImageView(getContext());
        dayIcon.setImageResource(R.drawable.ic_time1);
        dayIcon.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(10), 0);
        mLlDiv.addView(dayIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Items are added in list order after the icon, so item i sits at child index i + 1.
        for (int i = 0; i < list.size(); i++) {
            mLlDiv.addView(initImgView(list.get(i)));
        }

    }

    private View initImgView(final Segmentation segmentation) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hori_scroll_deal_segmentation, null);

        TextView tvDeparture = (TextView) view.findViewById(R.id.tvDeparture);
        TextView tvDest = (TextView) view.findViewById(R.id.tvDest);

        // Each item gets a 10dp right margin that separates it from the next one.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.rightMargin = DensityUtil.dip2px(10);
        view.setLayoutParams(llp);

        tvDest.setText(segmentation.getName());
        // Segments without a departure hide the departure text instead of showing an empty or
        // stale label.
        if (segmentation.getDeparture() == null) {
            ViewUtil.goneView(tvDeparture);
        } else {
            tvDeparture.setText(segmentation.getDeparture().getLabel());
            ViewUtil.showView(tvDeparture);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(segmentation);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
