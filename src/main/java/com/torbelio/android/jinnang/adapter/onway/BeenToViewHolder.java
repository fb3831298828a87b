/*
 * Binds one MightBeen item to a place-list row showing a photo, two name lines, a rating and a
 * selectable "been to" icon. Subclasses supply the item through getItemData and receive taps
 * through callbackOnItemViewClick. initConvertView must run before invalidateConvertView, because
 * it looks up the views that invalidateConvertView fills. A tap on the "been to" area flips the
 * item's flag and the icon's selected state before the tap is passed on, so the data and the row
 * stay in step; a tap anywhere else on the row is only passed on.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.MightBeen;

public abstract class BeenToViewHolder extends ExViewHolderBase {

    private AsyncImageView mPhoto;
    private RatingView mRate;
    private TextView CnTitle;
    private TextView EnTitle;
    private LinearLayout mLlBeento;
    private TextView mTvBeento;
    private ImageView mIvBeento;

    @Override
    public void invalidateConvertView() {
        // When getItemData returns null the views are left untouched, so a recycled row keeps
        // whatever it last showed.
        MightBeen detail = getItemData();
        if (detail != null) {
            mPhoto.setAsyncCacheScaleImageByLp(detail.getPhoto(), R.drawable.layer_bg_cover_def_90);
            CnTitle.setText(detail.getCnname());
            EnTitle.setText(detail.getEnname());
            mRate.setRating(detail.getGrade());
            // The icon's selected state mirrors the item's flag; the click handler below keeps it
            // that way after each toggle.
            mIvBeento.setSelected(detail.getBeento());
        }
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_onway_beento_poilist;
    }

    @Override
    public void initConvertView(View convertView) {
        mPhoto = (AsyncImageView) convertView.findViewById(R.id.ivPhoto);
        mRate = (RatingView) convertView.findViewById(R.id.rvRemarkRating);

        EnTitle = (TextView) convertView.findViewById(R.id.tvNameEn);
        CnTitle = (TextView) convertView.findViewById(R.id.tvName);

        mLlBeento = (LinearLayout) convertView.findViewById(R.id.llBeento);
        mTvBeento = (TextView) convertView.findViewById(R.id.tvBeento);
        mIvBeento = (ImageView) convertView.findViewById(R.id.ivBeento);


        // toggles the "been to" state before reporting the click
        mLlBeento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Here getItemData is assumed non-null and is called three times, so it must
                // return the same object on each call for the toggle and the icon to agree.
                getItemData().setIsBeento(!getItemData().getBeento());
                mIvBeento.setSelected(getItemData().getBeento());
                // The listener gets the "been to" container as the view, so it can tell this tap
                // from a whole-row tap by comparing views.
                callbackOnItemViewClick(mPosition, v);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                callbackOnItemViewClick(mPosition, v);
            }
        });
    }

    /**
     * Receives the holder's current position and the tapped view, either the whole row or the
     * "been to" container.
     */
    public abstract void callbackOnItemViewClick(int position, View view);

    /**
     * Supplies the item for this row; both binding and the toggle read it through this method.
     */
    public abstract MightBeen getItemData();
}
