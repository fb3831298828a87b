/*
 * Renders a list of users ranked by cheer count, with each row showing a cropped avatar, user
 * name, count and rank label. The mode is fixed when the adapter is built. In ranking mode the
 * first row gets a section header and the first three rows get their own rank colours. In search
 * mode there is no header and the rank is plain text. Taps on a whole row are passed to the item
 * click listener along with the position.
 */
package com.torbelio.android.jinnang.adapter.seckill;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;
import com.torbelio.android.jinnang.share.util.ResLoader;

/**
 * 描述：用户加油排行列表
 */
public class SecKillRankAdapter extends ExAdapter<SecKillRankUser> {

    /**
     * False by default, so the no-argument constructor gives ranking mode.
     */
    private boolean mIsForSearch = false;

    public SecKillRankAdapter() {
    }

    public SecKillRankAdapter(boolean isForSearch) {
        this.mIsForSearch = isForSearch;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        private AsyncImageView mAivUserHead;
        private TextView mTvUserName, mTvContent, mTvRank, mTvSectionLable;
        private View mVLine;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_seckill_rank_user;
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mTvSectionLable = (TextView) convertView.findViewById(R.id.tvSectionLable);
            mAivUserHead = (AsyncImageView) convertView.findViewById(R.id.aivUserHead);
            mAivUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String imgPath, Bitmap localBitmap) {
                    // A decoded avatar is cropped by ImageUtil.getCroppedBitmap with 4, and a null
                    // bitmap is returned unchanged.
                    return null != localBitmap ? ImageUtil.getCroppedBitmap(localBitmap, 4) : localBitmap;
                }
            });
            mTvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            mTvContent = (TextView) convertView.findViewById(R.id.tvCount);
            mTvRank = (TextView) convertView.findViewById(R.id.tvRank);
            mVLine = convertView.findViewById(R.id.vLine);
        }

        @Override
        public void invalidateConvertView() {
            SecKillRankUser user = getItem(mPosition);
            mAivUserHead.setAsyncCacheImage(user.getAvatar(), R.drawable.ic_def_user_small);
            mAivUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String imgPath, Bitmap localBitmap) {
                    return null != localBitmap ? ImageUtil.getCroppedBitmap(localBitmap, 4) : localBitmap;
                }
            });
            mTvUserName.setText(user.getUsername());
            // The user's count is put into the cheer-count format string.
            mTvContent.setText(ResLoader.getStringById(R.string.fmt_get_cheer_count, user.getCount()));

            // The divider is shown for every row in both modes.
            ViewUtil.showView(mVLine);
            if (!mIsForSearch) {
                // Colours follow the row index, not user.getRank(), so they only match the top
                // ranks if items arrive sorted by rank. Row 0 gets rank_top and the header, row 1
                // gets rank_second, and row 2 gets rank_third.
                if (mPosition == 0) {
                    mTvSectionLable.setText(R.string.cheer_rank);
                    ViewUtil.showView(mTvSectionLable);
                    // The rank text is styled at 12 dp in the colour for this row, with false
                    // passed as the last flag.
                    mTvRank.setText(SpannableUtil.getSpannableTextByDp(ResLoader.getStringById(R.string.fmt_rank, user.getRank()), 12, ResLoader.getColorById(R.color.rank_top), false));
                } else if (mPosition == 1) {
                    ViewUtil.goneView(mTvSectionLable);
                    mTvRank.setText(SpannableUtil.getSpannableTextByDp(ResLoader.getStringById(R.string.fmt_rank, user.getRank()), 12, ResLoader.getColorById(R.color.rank_second), false));
                } else if (mPosition == 2) {
                    ViewUtil.goneView(mTvSectionLable);
                    mTvRank.setText(SpannableUtil.getSpannableTextByDp(ResLoader.getStringById(R.string.fmt_rank, user.getRank()), 12, ResLoader.getColorById(R.color.rank_third), false));
                } else {
                    // Every row from index 3 on uses the ordinary info text colour.
                    ViewUtil.goneView(mTvSectionLable);
                    mTvRank.setText(SpannableUtil.getSpannableTextByDp(ResLoader.getStringById(R.string.fmt_rank, user.getRank()), 12, ResLoader.getColorById(R.color.qa_text_info), false));
                }
            } else {
                // In search mode each row hides the header and shows unstyled rank text, so any
                // row index looks the same.
                ViewUtil.goneView(mTvSectionLable);
                mTvRank.setText(ResLoader.getStringById(R.string.fmt_rank, user.getRank()));
            }


        }
    }


}
