/*
 * Renders one hotel package card and keeps its countdown current. convert stores the item, looks
 * up the row's views, fills tags, cover, price and title, tints the card with a colour taken from
 * the cover, and shows either a countdown or an icon. The colour is cached on the PostItem, so
 * only the first bind of an item loads the cover bitmap. refreshEndTime repeats the countdown
 * choice for the item last passed to convert, so convert must run first.
 */
package com.torbelio.android.jinnang.adapter.main.hotel;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.palette.graphics.Palette;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelPackageViewHolder extends BaseViewHolder {
    /**
     * Three days in milliseconds (3*24*60*60*1000 = 259,200,000), which fits in an int before
     * widening to long. A deadline further away than this shows no countdown.
     */
    private static final long maxLimit = 3 * 24 * 60 * 60 * 1000;
    /**
     * The item currently bound. The async colour callback compares against it, and refreshEndTime
     * reads its deadline.
     */
    private PostItem item;

    private TextView mTvdate, mTvTag1, mTvTag2, mTvPrice, mTvTitle;
    private FrescoImageView fivCover;

    private CardView cardView;
    private ImageView weixinIcon;
    private Group countGroup;

    public HotelPackageViewHolder(View itemView) {
        super(itemView);
    }

    public void convert(PostItem item) {
        this.item = item;
        mTvdate = getView(R.id.tvCountDown);
        mTvPrice = getView(R.id.tvPrice);
        mTvTag1 = getView(R.id.tvTag1);
        mTvTag2 = getView(R.id.tvTag2);
        mTvPrice = getView(R.id.tvPrice);
        mTvTitle = getView(R.id.tvTitle);
        fivCover = getView(R.id.fivCover);
        weixinIcon = getView(R.id.weixinIcon);
        countGroup = getView(R.id.countGroup);
        cardView = getView(R.id.cardView);
        // Shows up to two tags. Two or more tags fill both labels with the first two, exactly one
        // tag hides the second label, and a list of size 0 hides both.
        if (CollectionUtil.size(item.getTags()) >= 2) {
            ViewUtil.showView(mTvTag1);
            ViewUtil.showView(mTvTag2);
            mTvTag1.setText(item.getTags().get(0));
            mTvTag2.setText(item.getTags().get(1));
        } else if (CollectionUtil.size(item.getTags()) > 0) {
            ViewUtil.showView(mTvTag1);
            ViewUtil.hideView(mTvTag2);
            mTvTag1.setText(item.getTags().get(0));
        } else {
            ViewUtil.hideView(mTvTag1);
            ViewUtil.hideView(mTvTag2);
        }

        fivCover.setImageURI(item.getCover());
        mTvPrice.setText(item.getPrice());
        mTvTitle.setText(item.getTitle());

        // A vibrant colour of 0 marks an item whose palette has not been computed yet. The card
        // gets the semi-transparent default first, so a recycled card does not keep the previous
        // item's colour while the bitmap loads.
        if (item.getVibrantColor() == 0) {
            cardView.setCardBackgroundColor(Color.parseColor("#4c000000"));
            QaImageUtil.getBitmap(getView(R.id.fivCover).getContext(), item.getCover(), (bitmap, callback) -> {
                Palette.from(bitmap).generate(palette -> {
                    try {
                        if (palette == null) {
                            return;
                        }
                        // The result is stored on the item, so later binds take the else branch
                        // and skip the bitmap load. If the palette has no vibrant swatch, the
                        // default colour is stored instead.
                        item.setVibrantColor(palette.getVibrantColor(Color.parseColor("#4c000000")));
                        // The holder may have been rebound to another item while the palette was
                        // generated, so the card is only recoloured if it still shows this item.
                        if (HotelPackageViewHolder.this.item == item) {
                            cardView.setCardBackgroundColor(item.getVibrantColor());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even on the early return for a null palette or after an exception,
                        // so the bitmap loader is told the work is finished in every case.
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
            });
        } else {
            cardView.setCardBackgroundColor(item.getVibrantColor());
        }
        // Time left until the item's deadline. For example, a deadline two hours away gives
        // 7,200,000 ms, which is within maxLimit, so the countdown shows and the icon is gone. A
        // past deadline, or one four days away, hides the countdown instead.
        long offsetTime = item.getOffse_time() - System.currentTimeMillis();
        if (offsetTime > 0 && offsetTime <= maxLimit) {
            ViewUtil.showView(countGroup);
            ViewUtil.goneView(weixinIcon);
            mTvdate.setText(TimeUtil.translateTimeMills3(offsetTime));
        } else {
            ViewUtil.goneView(countGroup);
            // Without a countdown, the icon is shown only when the package com.tencent.mm is
            // installed on the device.
            if (DeviceUtil.hasApp("com.tencent.mm")) {
                ViewUtil.showView(weixinIcon);
            } else {
                ViewUtil.goneView(weixinIcon);
            }
        }
    }

    /**
     * Re-evaluates the countdown for the bound item against the current time, so repeated calls
     * tick the displayed remaining time. Any exception, including a null item before the first
     * convert, is caught and printed.
     */
    public void refreshEndTime() {
        try {
            long offsetTime = item.getOffse_time() - System.currentTimeMillis();
            if (offsetTime > 0 && offsetTime <= maxLimit) {
                if (mTvdate != null) {
                    ViewUtil.showView(countGroup);
                    ViewUtil.goneView(weixinIcon);
                    mTvdate.setText(TimeUtil.translateTimeMills3(offsetTime));
                }
            } else {
                ViewUtil.goneView(countGroup);
                if (DeviceUtil.hasApp("com.tencent.mm")) {
                    ViewUtil.showView(weixinIcon);
                } else {
                    ViewUtil.goneView(weixinIcon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
