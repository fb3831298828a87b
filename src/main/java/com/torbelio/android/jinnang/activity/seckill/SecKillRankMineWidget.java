/*
 * A row above the ranking list showing the current user's section label, avatar, name, cheer count
 * and rank. Views are looked up once when the widget's view is created. invalidateViews refills
 * them each time the ranking activity gets a result whose mine entry has a user id.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;
import com.torbelio.android.jinnang.share.util.ResLoader;

public class SecKillRankMineWidget extends ExLayoutWidget {

    private TextView      mTvSectionLable;
    private AsyncImageView mAivUserHead;
    private TextView      mTvUserName;
    private TextView      mTvContent;
    private TextView      mTvRank;
    private View          mVLineMine;

    public SecKillRankMineWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_seckill_rank_mine, null);
        initContentViews(contentView);
        return contentView;
    }

    private void initContentViews(View convertView) {
        // The tinted background sets this row apart from the white list.
        convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.rank_bg_top));
        mTvSectionLable = (TextView) convertView.findViewById(R.id.tvSectionLable);
        mAivUserHead = (AsyncImageView) convertView.findViewById(R.id.aivUserHead);
        // The cropping listener is set once, before any image request, so every avatar loaded into
        // this view is cropped.
        mAivUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

            @Override
            public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
                return bitmap != null ? ImageUtil.getCroppedBitmap(bitmap, 4) : bitmap;
            }
        });
        mTvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
        mTvContent = (TextView) convertView.findViewById(R.id.tvCount);
        mTvRank = (TextView) convertView.findViewById(R.id.tvRank);
        mVLineMine = convertView.findViewById(R.id.vLineMine);
    }

    /**
     * data is dereferenced with no null check, so callers must pass a non-null user; the ranking
     * activity calls this only after reading the mine entry's user id.
     */
    protected void invalidateViews(SecKillRankUser data) {
        mTvSectionLable.setText(R.string.user_rank);
        mAivUserHead.setAsyncCacheImage(data.getAvatar(), R.drawable.ic_def_user_small);
        mTvUserName.setText(data.getUsername());
        mTvContent.setText(ResLoader.getStringById(R.string.fmt_get_cheer_count, data.getCount()));
        // The rank is styled through SpannableUtil with size 33 and the rank_second color.
        mTvRank.setText(SpannableUtil.getSpannableTextByDp(data.getRank(), 33,
                ResLoader.getColorById(R.color.rank_second), true));
        ViewUtil.showView(mVLineMine);
    }
}
