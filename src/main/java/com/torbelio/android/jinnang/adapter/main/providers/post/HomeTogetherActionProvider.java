/*
 * Binds type 8 together-action cards. The provider sizes the image area to half the screen width,
 * then hands field binding to HomeTogetherActionViewHolder.convert, which also stores the end
 * time. refreshEndTime on a holder turns that end time into remaining-time text, or hides the text
 * once the time has passed; the list adapter calls it on each timer tick. The provider also keeps
 * a weakly held set of bound holders so that its own refreshEndTime can tick them all.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.together.TogetherAction;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 本期结伴活动
 */
public class HomeTogetherActionProvider extends BaseItemProvider<TogetherAction, HomeTogetherActionProvider.HomeTogetherActionViewHolder> {

    private Activity mActivity;
    private FrameLayout.LayoutParams paramRectangle;

    public HomeTogetherActionProvider(Activity activity){
        mActivity = activity;

        // The width splits the screen, minus three 5dp gaps, into two columns; the height is 1.49
        // times the width, truncated. Example: a 1080 px screen with 5dp = 15 px gives width (1080
        // - 45) / 2 = 517 and height (int) 770.33 = 770.
        int POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        int POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.49);
        // One LayoutParams instance is shared by the two image views of every bound card.
        paramRectangle = new FrameLayout.LayoutParams(POST_HEGIT_1,POST_HEGIT_2);
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_post_together_action;
    }

    /**
     * Keys are weak, so a holder drops out once nothing else references it. Binding the same
     * holder again keeps a single entry.
     */
    private final Set<HomeTogetherActionViewHolder> mHolders =
            Collections.newSetFromMap(new WeakHashMap<HomeTogetherActionViewHolder, Boolean>());

    @Override
    public void convert(final HomeTogetherActionProvider.HomeTogetherActionViewHolder holder, TogetherAction data, int position) {
        if (data == null) {
            ViewUtil.goneView(holder.itemView);
            return;
        }

        holder.getView(R.id.fivPic).setLayoutParams(paramRectangle);
        holder.getView(R.id.rlImageView).setLayoutParams(paramRectangle);

        holder.convert(data);
        mHolders.add(holder);
    }

    /** Ticks the countdown of every bound row. */
    public void refreshEndTime() {
        for (HomeTogetherActionViewHolder h : mHolders) {
            h.refreshEndTime();
        }
    }


    public static class HomeTogetherActionViewHolder extends BaseViewHolder {

        private TextView mTvdate;
        private long endTime = 0;

        public HomeTogetherActionViewHolder(View itemview){
            super(itemview);
        }

        public void convert(TogetherAction model) {
            // Saved for refreshEndTime, which reads it as seconds.
            endTime = model.getEndtime();

            setText(R.id.tvTitle, model.getTitle());
            //背景
            FrescoImageView fivBg = getView(R.id.fivPic);
            fivBg.setImageURI(model.getBackground_img());
            //logo
            FrescoImageView fivLogo = getView(R.id.ivlogo);
            fivLogo.setImageURI(model.getLogo_img());
            //右上logo
            FrescoImageView fivRtLogo = getView(R.id.ivRtLogo);
            fivRtLogo.setImageURI(model.getAndroid_rimg());
            //默认标签
            if(TextUtil.isNotEmpty(model.getIcon())){
                setVisible(R.id.tvNum, true);
                setText(R.id.tvNum, String.format("第%s期", model.getIcon()));
            }else
                setVisible(R.id.tvNum, false);
            //结束时间
            mTvdate = getView(R.id.tvEndTime);
            //交易金额
            TextView tvPrice = getView(R.id.tvPrice);
            CharSequence priceText = QaTextSpanUtil.getTogetherActionPrice(model.getPrice_now(), model.getPrice_ori());
            tvPrice.setText(priceText);

            //点击去操作
            if (!TextUtils.isEmpty(model.getButton_title())) {
                setVisible(R.id.tvClick, true);
                setText(R.id.tvClick, model.getButton_title());
                addOnClickListener(R.id.tvClick);
            } else {
                setVisible(R.id.tvClick, false);
            }
        }


        public void refreshEndTime() {
            // endTime is in seconds, so it is scaled to milliseconds before the current time is
            // subtracted. Example: an end time 90 s ahead gives 90000 ms, which is shown through
            // translateTimeMills2. At zero or below, the text view is hidden.
            long mEndTime = endTime * 1000 - System.currentTimeMillis();
            if (mEndTime > 0) {
                if (mTvdate != null) {
                    ViewUtil.showView(mTvdate);
                    mTvdate.setText(TimeUtil.translateTimeMills2(mEndTime));
                }
            }else{
                ViewUtil.hideView(mTvdate);
            }
        }
    }
}
