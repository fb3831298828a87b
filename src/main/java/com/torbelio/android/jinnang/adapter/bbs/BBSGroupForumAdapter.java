/*
 * Shows each forum group as a row with photo, name, thread count and description. Taps on the row
 * body go to the adapter's item-view click listener together with the tapped view. Each holder
 * inflates item_bbs_group_forum, binds its views with ButterKnife, and refills them from the item
 * at its position whenever it is redrawn.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BBSGroupForumAdapter extends ExAdapter<BbsForumGroupDetail> {


    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    public class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.aiv_forum_photo)
        FrescoImageView aivForumPhoto;
        @BindView(R.id.tv_forum_name)
        TextView tvForumName;
        @BindView(R.id.tv_article_count)
        TextView tvArticleCount;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_group_forum;
        }

        @Override
        public void initConvertView(View contentView) {
            ButterKnife.bind(this, contentView);
        }

        @OnClick(R.id.ll_content)
        public void onClick(View v) {
            // Reports the row position together with the ll_content view that was tapped.
            callbackOnItemViewClickListener(mPosition, v);
        }

        @Override
        public void invalidateConvertView() {
            BbsForumGroupDetail item = getItem(mPosition);
            aivForumPhoto.setImageURI(item.getPhoto());
            // Remote photos get the generic cover placeholder while they load; any other URI gets
            // the ic_group_ask drawable as its placeholder instead.
            if (QaUrlUtil.isRemoteUri(item.getPhoto())) {
                aivForumPhoto.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_60);

            } else {
                aivForumPhoto.getHierarchy().setPlaceholderImage(R.drawable.ic_group_ask);
            }
            tvForumName.setText(item.getName());
            tvArticleCount.setText(item.getTotal_threads());
            tvDescription.setText(item.getDescription());
        }

    }
}
