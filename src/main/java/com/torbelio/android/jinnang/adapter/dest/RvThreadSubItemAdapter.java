/*
 * Shows BbsArticleItem thread entries as card rows inflated from item_dest_thread.
 * onCreateViewHolder builds each holder. The holder binds its views with ButterKnife and passes
 * the card to the base class's click wiring, then invalidateItemView fills the row for each item.
 * The cover image is decoded at a fixed pixel size worked out once per holder. Avatar and auth
 * badge depend on the item's user_auth value, while the focus and hot icons stay hidden in this
 * adapter.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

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

public class RvThreadSubItemAdapter extends ExRvAdapter<RvThreadSubItemAdapter.ViewHolder, BbsArticleItem> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_dest_thread));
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
        ImageView       ivArticleEssence;
        @BindView(R.id.ivArticleHot)
        FrescoImageView ivArticleHot;
        @BindView(R.id.cdItem)
        CardView        cdItem;
        @BindView(R.id.tvUserName)
        QaTextView      tvUserName;
        @BindView(R.id.tvCateName)
        QaTextView      tvCateName;

        /**
         * Target pixel size for the cover image, converted once from 325 x 187 dp in the
         * constructor so that binds do no conversion.
         */
        private int width;
        private int height;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The root view and cdItem are both handed to the base-class click wiring after
            // ButterKnife has bound cdItem; calling it before bind would pass a null card.
            bindOnClickListener(ViewHolder.this, itemView, cdItem);

            width = DensityUtil.dip2px(325);
            height = DensityUtil.dip2px(187);
        }

        @Override
        public void invalidateItemView(int position, BbsArticleItem item) {
            // The cover is requested at the holder's precomputed pixel size rather than the view's
            // measured size.
            sdvCateCover.resize(item.getPhoto(), width, height);

            // A non-empty user_auth shows the avatar, and the auth badge appears only for the
            // exact value "2": "1" shows the avatar without a badge. An empty value resets the
            // avatar to the default drawable and hides both views, so a recycled holder never
            // keeps the previous item's picture.
            if (TextUtil.isNotEmpty(item.getUser_auth())) {
                ivUserHead.setImageURI(item.getAvatar());
                ViewUtil.showView(ivUserHead);
                ivUserAuth.setVisibility("2".equals(item.getUser_auth()) ? View.VISIBLE : View.GONE);
            } else {
                ivUserHead.setImageURI(R.drawable.ic_def_user_small);
                ViewUtil.goneView(ivUserHead);
                ViewUtil.goneView(ivUserAuth);
            }
            // The focus and hot icons are hidden on every bind, so this list never shows them,
            // whatever the item holds.
            ivHomefocus.setVisibility(View.GONE);
            // The essence icon's resource id comes straight from the item's getDigestLevelResId.
            ivArticleEssence.setImageResource(item.getDigestLevelResId());
            ivArticleHot.setVisibility(View.GONE);
            tvCateName.setText(item.getTitle());
            tvUserName.setText(item.getUsername());
        }
    }
}
