/*
 * Binds the media area of a together post: type "3" items go to a lazily created video converter,
 * and all others go to a lazily created picture-pager converter. Only the chosen converter is
 * shown. convert first stores the item and hands it to the scale strategy, because
 * getCurrentConverter and setHeight both ask that strategy for container scales. The pager's snap
 * listener reads mUgcDetail, mPosition and mPicListSize at swipe time. active and deActive forward
 * to the current converter only while the bound item is type "3".
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.MediaScaleStrategy;
import com.torbelio.android.jinnang.adapter.post.detail.TogetherScaleStrategy;
import com.torbelio.android.jinnang.adapter.post.detail.UgcTogetherViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.media.BaseDetailMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailPicsViewConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailVideoViewConverter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.jinnang.view.instaDotView.InstaDotView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;

public class TogetherMediaConverter extends BaseDetailConverter<UgcDetail, UgcTogetherViewHolder> {

    private FrameLayout                mFlMediaContainer;
    private DetailPicsViewConverter    mPicsViewConvert;
    private DetailVideoViewConverter   mVideoViewConvert;
    private BaseDetailMediaConverter   mCurrentConverter;
    private FrescoImageView            mIvVideoTagPic, mIvTriangle;
    private TextView                   mTvVideoDesc;
    private InstaDotView               mPicsIndicator;
    private GravitySnapHelper.SnapListener mSnapListener;
    private RecyclerView.RecycledViewPool  mPool;
    private MediaScaleStrategy             mScaleStrategy;

    private UgcDetail mUgcDetail;
    private int       mPosition;
    private int       mPicListSize;
    private int       mScreenWidth;


    /**
     * A null strategy falls back to a TogetherScaleStrategy. The screen width is read once here
     * and reused for every height calculation.
     */
    public TogetherMediaConverter(UgcTogetherViewHolder viewHolder, View itemView, RecyclerView.RecycledViewPool pool, MediaScaleStrategy scaleStrategy) {
        super(viewHolder, itemView);
        mScaleStrategy = scaleStrategy;
        if (mScaleStrategy == null) {
            mScaleStrategy = new TogetherScaleStrategy();
        }
        mPool = pool;
        mScreenWidth = DeviceUtil.getScreenWidth(QaApplication.getContext());
    }

    @Override
    public void init(UgcTogetherViewHolder viewHolder, View itemView) {
        mFlMediaContainer = itemView.findViewById(R.id.flMediaContainer);
        mIvVideoTagPic = itemView.findViewById(R.id.ivVideoTagPic);
        mTvVideoDesc = itemView.findViewById(R.id.tvVideoDesc);
        mPicsIndicator = itemView.findViewById(R.id.picsIndicator);
        mIvTriangle = itemView.findViewById(R.id.ivTriangle);
        viewHolder.addOnClickListener(R.id.ivMore);
    }

    @Override
    public void convert(UgcDetail data, int position) {
        mUgcDetail = data;
        // Only a TogetherScaleStrategy is given the item; any other strategy computes its scales
        // without it.
        if (mScaleStrategy instanceof TogetherScaleStrategy) {
            ((TogetherScaleStrategy) mScaleStrategy).setUgcDetail(data);
        }
        mPosition = position;
        mPicListSize = CollectionUtil.size(data.getImg_info());

        mIvTriangle.setImageURI(R.drawable.bg_small_white_triangle);
        convertIndicator(mPicListSize, !"3".equals(data.getType()));
        convertMedia(data, position);
        setHeight(data);
        setTogetherTag(data);
    }

    private void setTogetherTag(UgcDetail ugcDetail) {
        Together together = ugcDetail.getTogether_info();

        if (together != null && "3".equals(ugcDetail.getType())) {
            mIvVideoTagPic.setImageURI(together.getSj_cover());
            mTvVideoDesc.setText(ugcDetail.getContent());
            // Color.parseColor throws on a color string it cannot parse, so a missing or
            // unparsable together text color leaves the current text color in place.
            try {
                mTvVideoDesc.setTextColor(Color.parseColor(together.getText_color()));
            } catch (RuntimeException ignored) {
            }
            ViewUtil.showView(mIvVideoTagPic);
            ViewUtil.showView(mTvVideoDesc);
        } else {
            ViewUtil.goneView(mIvVideoTagPic);
            ViewUtil.goneView(mTvVideoDesc);
        }
    }

    /**
     * The container height is the cached screen width times the strategy's scale for the video or
     * picture ratio; for example, a 1080px width and a scale of 1.25 give 1350px. Only the layout
     * params object is changed here.
     */
    private void setHeight(UgcDetail ugcDetail) {
        float scale = "3".equals(ugcDetail.getType()) ? mScaleStrategy.getVideoContainerScale(ugcDetail.getVideoHeightScale()) : mScaleStrategy.getPicContainerScale(ugcDetail.getPicHeightScale());
        mFlMediaContainer.getLayoutParams().height = (int) (mScreenWidth * scale);
    }

    private void convertMedia(UgcDetail data, int position) {
        BaseDetailMediaConverter currentConverter = getCurrentConverter(data);
        // When a recycled holder switches between video and pictures, the previously used
        // converter is hidden before the other takes over. A converter whose checkData rejects the
        // item is hidden too, which leaves the container showing neither.
        if (mCurrentConverter != null && mCurrentConverter != currentConverter) {
            mCurrentConverter.hide();
        }
        mCurrentConverter = currentConverter;
        if (mCurrentConverter.checkData(data)) {
            mCurrentConverter.convert(data, position);
            mCurrentConverter.show();
        } else {
            mCurrentConverter.hide();
        }
    }

    @Override
    public void onDetachedFormWindow() {

    }

    private BaseDetailMediaConverter getCurrentConverter(UgcDetail data) {
        BaseDetailMediaConverter currentConverter;
        if ("3".equals(data.getType())) {
            if (mVideoViewConvert == null) {
                mVideoViewConvert = new DetailVideoViewConverter(mHostHolder, mItemView, R.id.videoPlayer);
            }

            float realScale = data.getVideoHeightScale();
            // Fixed size is chosen when the item's own ratio is at least the scale the strategy
            // returns for it. For example, if the strategy turns 1.5 into 1.25, then 1.5 >= 1.25
            // sets fixed size. If it turns 0.5 into 0.75, setFixedSize(false) is used.
            if (realScale >= mScaleStrategy.getVideoContainerScale(realScale)) {
                //铺满
                mVideoViewConvert.setFixedSize(true);
            } else {
                //等比
                mVideoViewConvert.setFixedSize(false);
            }
            mVideoViewConvert.setDoubleClickListener(null);
            currentConverter = mVideoViewConvert;
        } else {
            // The picture converter is built once per holder with the cached snap listener, the
            // shared pool and the strategy, and later binds reuse it. The listener still follows
            // each new item because it reads the fields when it is called.
            if (mPicsViewConvert == null) {
                mPicsViewConvert = new DetailPicsViewConverter(mHostHolder, mItemView, com.torbelio.android.jinnang.R.id.rvPics, getSnapListener());
                mPicsViewConvert.setRecycledViewPool(mPool);
                mPicsViewConvert.setScaleStrategy(mScaleStrategy);
                mPicsViewConvert.setOnHandleDoubleClickListener(null);
            }
            currentConverter = mPicsViewConvert;
            setTogetherIntoImage(data);
        }
        return currentConverter;
    }

    private void setTogetherIntoImage(UgcDetail ugcDetail) {
        // Only the first image info gets the back reference to its item, and a null first entry is
        // skipped.
        if (CollectionUtil.isNotEmpty(ugcDetail.getImg_info())) {
            UgcImageInfo ugcImageInfo = ugcDetail.getImg_info().get(0);
            if (ugcImageInfo != null) {
                ugcImageInfo.setUgcDetail(ugcDetail);
            }
        }
    }

    private void convertIndicator(int size, boolean isPic) {
        // Picture items show dots only with two or more images; type "3" items always hide the
        // indicator.
        if (isPic) {
            mPicsIndicator.reset();
            mPicsIndicator.setNoOfPages(size);
            if (size < 2) {
                ViewUtil.goneView(mPicsIndicator);
            } else {
                ViewUtil.showView(mPicsIndicator);
            }
        } else {
            ViewUtil.goneView(mPicsIndicator);
        }
    }


    /**
     * The call is ignored before any item is bound, for items whose type is not "3", and while no
     * converter has been chosen.
     */
    public void active() {
        if (isActiveItem() && mCurrentConverter != null) {
            mCurrentConverter.active();
        }
    }

    public void deActive() {
        if (isActiveItem() && mCurrentConverter != null) {
            mCurrentConverter.deActive();
        }
    }

    private boolean isActiveItem() {
        return mUgcDetail != null && "3".equals(mUgcDetail.getType());
    }

    private GravitySnapHelper.SnapListener getSnapListener() {
        if (null == mSnapListener) {
            mSnapListener = position -> {
                mPicsIndicator.onPageChange(position);
                if (mUgcDetail != null) {
                    // Positions past the last image are clamped before being stored and logged;
                    // for example, with 3 images a position of 3 becomes 2.
                    position = position >= mPicListSize ? mPicListSize - 1 : position;
                    mUgcDetail.setCurrentPicPosition(position);
                    QyerAgent.onQyEvent("contentClickSlidePic",
                            new QyerAgent.QyEvent("postid", mUgcDetail.getId()),
                            new QyerAgent.QyEvent("pos", mPosition),
                            new QyerAgent.QyEvent("reco_id", mUgcDetail.getReco_id()),
                            new QyerAgent.QyEvent("img_pos", position)
                    );
                }
            };
        }
        return mSnapListener;
    }

}
