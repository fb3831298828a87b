/*
 * Shows a list of BbsArticleItem entries as travel-note cards. The adapter inflates
 * item_city_travelnote for each row, and each ViewHolder binds its views once in the constructor.
 * invalidateItemView then refills those views from the item on every bind, so each image and
 * visibility is set on both branches to avoid stale state from a recycled row.
 */
package com.torbelio.android.jinnang.adapter.dest;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RvTravelNoteSubItemAdpater extends ExRvAdapter<RvTravelNoteSubItemAdpater.ViewHolder, BbsArticleItem> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_city_travelnote));
    }

    class ViewHolder extends ExRvViewHolder<BbsArticleItem> {
        @BindView(R.id.sdvCateCover)
        FrescoImageView sdvCateCover;
        @BindView(R.id.ivUserHead)
        FrescoImageView ivUserHead;
        @BindView(R.id.ivUserAuth)
        FrescoImageView ivUserAuth;
        @BindView(R.id.ivHomefocus)
        FrescoImageView ivHomefocus;
        @BindView(R.id.ivArticleEssence)
        FrescoImageView ivArticleEssence;
        @BindView(R.id.ivArticleHot)
        FrescoImageView ivArticleHot;
        @BindView(R.id.cdItem)
        CardView        cdItem;
        @BindView(R.id.tvUserName)
        QaTextView tvUserName;
        @BindView(R.id.tvCateName)
        QaTextView tvCateName;

        private int width;
        private int height;

        /**
         * Card taps are routed through the adapter's click binding, with cdItem as the clickable
         * view. The cover size is converted from dp to pixels once per holder rather than on every
         * bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindOnClickListener(this, itemView, cdItem);
            width = DensityUtil.dip2px(325);
            height = DensityUtil.dip2px(187);
        }

        @Override
        public void invalidateItemView(int position, BbsArticleItem data) {
            // The cover is requested at the pixel size fixed in the constructor, not at the view's
            // measured size.
            sdvCateCover.resize(data.getPhoto(), width, height);

            // The avatar shows only when the item carries a non-empty user_auth value. The auth
            // badge also needs that value to be exactly "2", so a value of "1" shows the avatar
            // without the badge.
            if (TextUtil.isNotEmpty(data.getUser_auth())) {
                ivUserHead.setImageURI(data.getAvatar());
                ViewUtil.showView(ivUserHead);
                ivUserAuth.setVisibility("2".equals(data.getUser_auth()) ? View.VISIBLE : View.GONE);
            } else {
                // Resetting to the default drawable before hiding keeps a recycled row from
                // holding the previous author's avatar.
                ivUserHead.setImageURI(R.drawable.ic_def_user_small);
                ViewUtil.goneView(ivUserHead);
                ViewUtil.goneView(ivUserAuth);
            }

            ivHomefocus.setVisibility(data.getHome_focus() == 1 ? View.VISIBLE : View.GONE);
            // The essence badge takes its image straight from the item's resource id and has no
            // visibility toggle here.
            ivArticleEssence.setImageURI(data.getDigestLevelResId());
            ivArticleHot.setVisibility(data.getHeated_discuss() == 1 ? View.VISIBLE : View.GONE);

            tvCateName.setText(data.getTitle());
            tvUserName.setText(data.getUsername());
        }
    }
}
