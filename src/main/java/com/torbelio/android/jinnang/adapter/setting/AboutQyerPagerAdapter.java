/*
 * Builds about-screen pager pages, each a full image decoded from a drawable resource id held as
 * the adapter's items. Only the last page gets extra content. With type 1 it shows a start button
 * that reports clicks; otherwise it shows a version label with the app info string that reports
 * long clicks. Destroyed pages have their decoded bitmap recycled, so each page's bitmap must not
 * be shared elsewhere.
 */
package com.torbelio.android.jinnang.adapter.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class AboutQyerPagerAdapter extends ExPagerAdapter<Integer> implements IconPagerAdapter {

    private Context mContext;
    /**
     * A value of 1 selects the start-button last page; any other value selects the version label.
     */
    private int mType;
    private String mAppInfo;

    public AboutQyerPagerAdapter(Context context, int type, String appInfo) {
        this.mContext = context;
        this.mType = type;
        this.mAppInfo = appInfo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After removal, the bitmap in the page's image view is recycled to free its memory. The
        // cast to BitmapDrawable relies on getItem having set the image through setImageBitmap.
        super.destroyItem(container, position, object);
        final ImageView recView = (ImageView) ((View) object).findViewById(R.id.ivPagerText);
        if (recView != null && recView.getDrawable() != null) {
            BitmapDrawable drawable = (BitmapDrawable) recView.getDrawable();
            drawable.getBitmap().recycle();
        }
    }

    @Override
    protected View getItem(ViewGroup container, final int position) {

        final View layout = ViewUtil.inflateLayout(R.layout.item_about_qyer_viewpager);
        final ImageView mBitmap_Wv = (ImageView) layout.findViewById(R.id.ivPagerText);
        ImageView mButton_Wv = (ImageView) layout.findViewById(R.id.ivStartUse);
        QaTextView tvVersion = (QaTextView) layout.findViewById(R.id.tvVersion);

        Bitmap pBitmap;
        try {
            // The two-argument call here is the inherited item accessor returning the Integer
            // resource id, not this view-building method. Decoding a large image can throw
            // OutOfMemoryError, which is why the catch takes Throwable.
            pBitmap = BitmapFactory.decodeResource(mContext.getResources(), getItem((position)));
            mBitmap_Wv.setImageBitmap(pBitmap);
            // With four images, for example, only position 3 (getCount() - 1) reaches this branch.
            if (position == getCount() - 1) {
                if (mType == 1) {
                    mButton_Wv.setVisibility(View.VISIBLE);
                    mButton_Wv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callbackItemViewClick(position, v);
                        }
                    });
                } else {
                    mButton_Wv.setVisibility(View.GONE);
                    tvVersion.setVisibility(View.VISIBLE);
                    tvVersion.setText(mAppInfo);
                    tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            callbackItemViewClick(position, v);
                            return true;
                        }
                    });
                }

            } else {
                mButton_Wv.setVisibility(View.GONE);
                tvVersion.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // On any failure the page is still returned, possibly without its image and with the
            // button and label at their layout defaults; System.gc only requests a collection.
            System.gc();
        }


        return layout;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getLoopCount() {
        return 0;
    }
}
