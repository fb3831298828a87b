/*
 * Shows expired flash-sale items, each with an end time, cover photo, title, price, market price
 * and a list of users. The users are drawn by a SecKillMainPastUserWidget built over the row's
 * users container. The adapter only reads each item's collapse flag to choose between the first
 * two users and the full list. Taps on the expand or collapse label go to the item click listener,
 * which must change that flag and refresh the list.
 */
package com.torbelio.android.jinnang.adapter.seckill;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.seckill.SecKillMainPastUserWidget;
import com.torbelio.android.jinnang.bean.seckill.SecKillExpired;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.utils.QaTextUtil;

/**
 * 描述：秒杀过期主界面adapter
 */
public class SecKillExpiredAdapter extends ExAdapter<SecKillExpired> {

    /**
     * Kept only to build each row's user widget.
     */
    private Activity mContext;

    public SecKillExpiredAdapter(Activity context) {
        mContext = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase {
        private TextView mTvExpiredTime, mTitle, mPrice, mOriginPrice, mCollapse;
        private AsyncImageView mAivPhoto;
        private SecKillMainPastUserWidget useras;
        private LinearLayout mLlUsersDiv;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_seckill_expired;
        }

        @Override
        public void initConvertView(View convertView) {
            mTvExpiredTime = (TextView) convertView.findViewById(R.id.tvExpiredTime);
            mAivPhoto = (AsyncImageView) convertView.findViewById(R.id.aivPhoto);
            mTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            mOriginPrice = (TextView) convertView.findViewById(R.id.tvOriginPrice);
            mLlUsersDiv = (LinearLayout) convertView.findViewById(R.id.llUsersDiv);
            // The widget fills the same container that mLlUsersDiv refers to, so the widget
            // supplies the content while mLlUsersDiv controls whether it is visible.
            useras = new SecKillMainPastUserWidget(mContext, convertView.findViewById(R.id.llUsersDiv));
            //展开or收起处理
            mCollapse = (TextView) convertView.findViewById(R.id.tvCollapse);
            mCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The tap is only passed on, and the item's collapse state does not change
                    // here.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            // The label starts hidden, and invalidateConvertView decides whether to show it for
            // each item.
            ViewUtil.goneView(mCollapse);
        }

        @Override
        public void invalidateConvertView() {
            SecKillExpired expired = getItem(mPosition);
            // end_time is parsed as seconds and turned into milliseconds, so "1500000000" becomes
            // 1500000000000. Text that cannot be parsed falls back to 0.
            mTvExpiredTime.setText(ResLoader.getStringById(R.string.fmt_end_time, TimeUtil.getDetailTimeNoSecond(NumberUtil.parseLong(expired.getEnd_time(), 0L) * 1000L)));
            mAivPhoto.setAsyncCacheScaleImageByLp(expired.getPhoto(), R.drawable.layer_bg_cover_def_120);
            mTitle.setText(expired.getTitle());
            mPrice.setText(expired.getPrice());
            mOriginPrice.setText(ResLoader.getStringById(R.string.fmt_market_price, QaTextUtil.getPriceSpaned(expired.getOriginal_price())));
            mPrice.setText(expired.getPrice());
            // A collapsed item offers "expand" and an expanded item offers "collapse".
            mCollapse.setText(expired.isCollapse() ? R.string.seckill_expand : R.string.collapse);
            // The toggle only appears when there are more than two users, since two or fewer
            // always fit when collapsed. For example, 3 users show it and 2 users hide it.
            mCollapse.setVisibility(CollectionUtil.size(expired.getUsers()) > 2 ? View.VISIBLE : View.GONE);
            if (CollectionUtil.isEmpty(expired.getUsers())) {
                ViewUtil.goneView(mLlUsersDiv);
            } else {
                if (expired.isCollapse()) {
                    // The list is known to be non-empty here, so fewer than two means exactly one
                    // user, and subList(0, 1) avoids going past the end. Five collapsed users show
                    // only the first two.
                    if (CollectionUtil.size(expired.getUsers()) < 2) {
                        useras.invalidateViews(expired.getUsers().subList(0, 1));
                    } else {
                        useras.invalidateViews(expired.getUsers().subList(0, 2));
                    }
                } else {
                    // When expanded, the full user list is shown.
                    useras.invalidateViews(expired.getUsers());
                }
                ViewUtil.showView(mLlUsersDiv);
            }
        }
    }
}
