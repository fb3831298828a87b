/*
 * Binds PageInfo items to list rows. Each row either shows a guide page title over a cover image
 * or a plain background, with the title optionally split into title and subtitle, or it is a
 * taller row with no text. The holder built in onCreateViewHolder looks up its views once and
 * prepares three layout-param objects. invalidateItemView then restyles every view on each bind,
 * so a recycled row carries nothing over from its previous item.
 */
package com.torbelio.android.guide.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.lib.view.QyerTextView;

public class PageListAdapter extends ExLvAdapter<PageListAdapter.ViewHolder, PageInfo> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qy_guide_item_page_list, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends ExLvViewHolder<PageInfo> {

        private FrescoImage mAvPageCover;
        private QyerTextView mTvTitle;
        private QyerTextView mTvInfo;
        private View mLine;
        private RelativeLayout.LayoutParams advertParams;
        private RelativeLayout.LayoutParams nomalParams;
        /**
         * These param objects are built once per holder and reused on every bind. titleParams is
         * changed in place, so its margins always reflect the last bind.
         */
        private RelativeLayout.LayoutParams titleParams;
        private View mVClicker;
        private View mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            Context context = BaseApplication.getContext();
            // Rows for non-guide entries are full width and 144dp tall with 3dp top and bottom
            // margins. Guide rows use 120dp and no margins.
            advertParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                    context, 144));
            advertParams.setMargins(0, DensityUtil.dip2px(context,3), 0, DensityUtil.dip2px(
                    context,3));

            nomalParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 120));
            titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            initConvertView(itemView);
        }

        public void initConvertView(View convertView) {
            mRlRoot = convertView.findViewById(R.id.rlRoot);
            mAvPageCover = convertView.findViewById(R.id.avPageCover);
            mTvTitle = convertView.findViewById(R.id.tvTitle);
            mTvInfo = convertView.findViewById(R.id.tvInfo);
            mLine = convertView.findViewById(R.id.splitLineHead);
            mVClicker = convertView.findViewById(R.id.vClicker);
            // Clicks anywhere on the row are reported with the holder's position as read at click
            // time, not at creation.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemClickListener(getPosition(), v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, PageInfo item) {
            String cover = item.getPage_cover();
            // With no cover the clicker background is transparent and the text uses the
            // black_to_white selector with no shadow. The cover is hidden and the separator line
            // is shown.
            if (TextUtil.isEmpty(cover)) {
                mVClicker.setBackgroundResource(R.drawable.qy_guide_selector_page_bg_transparent);
                mTvTitle.setTextColor(mTvTitle.getContext().getResources()
                        .getColor(R.color.qy_guide_selector_black_to_white));
                mTvInfo.setTextColor(mTvInfo.getContext().getResources()
                        .getColor(R.color.qy_guide_selector_black_to_white));
                mTvInfo.setShadowLayer(0f, 0f, 0f, mTvInfo.getContext().getResources()
                        .getColor(R.color.qy_guide_selector_black_to_white));
                mTvTitle.setShadowLayer(0f, 0f, 0f, mTvTitle.getContext().getResources()
                        .getColor(android.R.color.transparent));

                ViewUtil.hideView(mAvPageCover);
                ViewUtil.showView(mLine);
            } else {
                mVClicker.setBackgroundResource(R.drawable.qy_guide_selector_page_bg_black);
                mTvInfo.setShadowLayer(1f, 1f, 1f, mTvInfo.getContext().getResources()
                        .getColor(R.color.black_trans30));
                mTvTitle.setTextColor(mTvTitle.getContext().getResources()
                        .getColor(android.R.color.white));
                mTvInfo.setTextColor(mTvInfo.getContext().getResources()
                        .getColor(R.color.white_trans90));
                mTvTitle.setShadowLayer(1f, 1f, 1f, mTvTitle.getContext().getResources()
                        .getColor(R.color.black_trans30));

                ViewUtil.showView(mAvPageCover);
                mAvPageCover.setImageURI(cover);
                ViewUtil.goneView(mLine);
            }
            Context context = BaseApplication.getContext();
            // Only items whose is_jnpage equals 1 get text. Any other value gets the taller row
            // with title and info hidden.
            if (item.getIs_jnpage() == 1) {
                mRlRoot.setLayoutParams(nomalParams);
                ViewUtil.showView(mTvTitle);
                mTvTitle.setMaxLines(1);
                String strSplit = "｜";
                // The name is split on the full-width bar. For "Old Town｜Walks｜Food" the title
                // becomes "Old Town", the info becomes "Walks", and the third segment is dropped.
                String[] splitTitle = item.getName().split(strSplit);
                if (splitTitle.length > 1) {
                    ViewUtil.showView(mTvInfo);
                    mTvTitle.setText(splitTitle[0].replace(strSplit, "").trim());
                    mTvInfo.setText(splitTitle[1].trim());
                    // With two lines the title sits 67dp from the top, which leaves room for the
                    // info line below it. A single title sits at 73dp.
                    titleParams.setMargins(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 67), DensityUtil.dip2px(context, 20), 0);
                    mTvTitle.setLayoutParams(titleParams);
                } else {
                    mTvTitle.setText(item.getName());
                    titleParams.setMargins(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 73), DensityUtil.dip2px(context, 20), 0);
                    mTvTitle.setLayoutParams(titleParams);
                    // Info is hidden here because only the split branch shows it, and a recycled
                    // row may still have it visible.
                    ViewUtil.hideView(mTvInfo);
                }
            } else {
                mRlRoot.setLayoutParams(advertParams);
                ViewUtil.hideView(mTvTitle);
                ViewUtil.hideView(mTvInfo);
            }

        }
    }
}
