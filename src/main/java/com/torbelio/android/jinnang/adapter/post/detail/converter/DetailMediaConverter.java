/*
 * Binds the media area of a post detail list item. It sorts a UgcDetail into video, pictures,
 * panorama, or pictures or panorama with voice, and hands it to a sub-converter for that kind,
 * created on first use. Only that sub-converter is shown, and the container height is set as a
 * fraction of the screen width. convert() must run before active() or deActive(), since both read
 * the type and converter it stores. The voice player, page indicator, badge and group label are
 * updated in the same pass, and a double click on video or pictures likes the post through the
 * host's like button.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.MediaScaleStrategy;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.media.BaseDetailMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailPanoramaViewConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailPicsViewConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailVideoViewConverter;
import com.torbelio.android.jinnang.adapter.post.detail.media.DetailVoiceViewConverter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.jinnang.view.instaDotView.InstaDotView;
import com.torbelio.android.jinnang.view.video.Love;
import com.torbelio.android.jinnang.view.video.MyVideoController;
import com.torbelio.android.jinnang.view.video.UgcClickHelper;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * mix media converter
 */
public class DetailMediaConverter extends BaseDetailConverter<UgcDetail, UgcDetailViewHolder> {

    /**
     * Height is set on every bind in setHeight; the container is hidden when the data is null or
     * fails the chosen converter's check.
     */
    private FrameLayout      mFlMediaContainer;
    //指示器view
    private InstaDotView     mPicsIndicator;
    /**
     * Shown only when the detail reports rt info; its clicks are registered with the host holder
     * in init.
     */
    private FrescoImageView mIvRt;
    private TextView        mTvGroup;


    //video viewStubs
    private ViewStub mVideoViewStub;
    /**
     * Created on the first video bind of this holder and reused for later binds of the same
     * holder.
     */
    private DetailVideoViewConverter mVideoViewConverter;

    //pics viewStubs
    private ViewStub mPicsViewStub;
    private DetailPicsViewConverter mPicsViewConverter;

    private ViewStub mPanoramaViewStub;
    private DetailPanoramaViewConverter mPanoramaViewConverter;

    private ViewStub mVoiceViewStub;
    private DetailVoiceViewConverter       mVoiceViewConverter;
    //current convert type
    private   int                            mCurrentMediaType;
    /**
     * The converter shown last; convertMedia compares it with the new one to hide the old kind
     * when the type changes, and it is null after a bind of type 0.
     */
    private   BaseDetailMediaConverter       mCurrentMediaConverter;
    private   Activity                       mActivity;
    /**
     * Read by the listeners when an event fires, so their events carry the most recently bound
     * position, not the one current when the listener was created.
     */
    private   int                            mPosition;//list position
    private   UgcDetail                      mUgcDetail;
    private   MediaScaleStrategy             mScaleStrategy;
    private   int                            mScreenWidth;
    /**
     * Number of images in the bound detail; the snap listener uses it to clamp the reported page.
     */
    private   int                            mPicListSize;
    private   GravitySnapHelper.SnapListener mSnapListener;
    /**
     * Pool handed to the pictures converter when it is created.
     */
    private RecyclerView.RecycledViewPool mPool;
    private MyVideoController.OnDoubleClickListener mDoubleClickListener;
    /**
     * Media type codes; 0 is used for anything outside this set.
     */
    private static final int                        TYPE_VIDEO           = 1; //视频
    private static final int                        TYPE_PICS            = 2; //普通
    private static final int                        TYPE_PANORAMA        = 3; //360图
    private static final int                        TYPE_PICS_VOICE      = 4; //普通+语音
    private static final int                        TYPE_PANORAMA_VOICE  = 5; // 360+语音
    private UgcClickHelper.OnHandleClickListener mOnHandleClickListener;

    /**
     * Reads the screen width once for setHeight. A null strategy is replaced by the default, so
     * mScaleStrategy is never null after construction.
     */
    public DetailMediaConverter(Activity activity, UgcDetailViewHolder hostHolder, View itemView, RecyclerView.RecycledViewPool pool,MediaScaleStrategy mediaScaleStrategy) {
        super(hostHolder, itemView);
        mActivity = activity;
        mScreenWidth = DeviceUtil.getScreenWidth(mActivity.getApplicationContext());
        mScaleStrategy = mediaScaleStrategy;
        if (mScaleStrategy == null) {
            mScaleStrategy = MediaScaleStrategy.getDefaultMediaScaleStrategy();
        }
        mPool = pool;
    }

    @Override
    public void init(UgcDetailViewHolder hostHolder, View itemView) {
        mFlMediaContainer = itemView.findViewById(R.id.flMediaContainer);
        mPicsIndicator = itemView.findViewById(R.id.picsIndicator);
        mIvRt = itemView.findViewById(R.id.ivRt);
        hostHolder.addOnClickListener(R.id.ivRt);
        mTvGroup = itemView.findViewById(R.id.tv_item_group);
        mPanoramaViewStub = itemView.findViewById(R.id.panoramaViewStub);
    }

    @Override
    public void onDetachedFormWindow() {
    }

    @Override
    public void convert(UgcDetail ugcDetail, int position) {
        // Null data hides the container and indicator and returns early, so the stored detail,
        // position and type keep their previous values.
        if (ugcDetail == null) {
            ViewUtil.goneView(mFlMediaContainer);
            ViewUtil.goneView(mPicsIndicator);
            return;
        }
        //data set
        mUgcDetail = ugcDetail;
        mPosition = position;
        //handle data
        mCurrentMediaType = getMediaType(mUgcDetail);
        mPicListSize = CollectionUtil.size(mUgcDetail.getImg_info());
        //001 convert media
        convertMedia(ugcDetail, position, mCurrentMediaType);
        //002 convert voice
        convertVoice(ugcDetail, position, mCurrentMediaType);
        //003 convert indicator
        convertIndicator(mCurrentMediaType, mPicListSize);
        //set container height by media
        setHeight(ugcDetail);
        //set rt info
        setRtInfo(ugcDetail);
        //set group
        setGroupInfo(ugcDetail);
    }

    private void setRtInfo(UgcDetail ugcDetail) {
        if (ugcDetail.isHasRtInfo()) {
            ViewUtil.showView(mIvRt);
            mIvRt.setImageURI(R.drawable.ic_ugc_responsible_travel);
        } else {
            ViewUtil.goneView(mIvRt);
        }
    }

    private void setGroupInfo(UgcDetail ugcDetail) {
        if (ugcDetail.getIsGroup() && TextUtil.isNotEmpty(ugcDetail.getGroup_name())) {
            ViewUtil.showView(mTvGroup);
            mTvGroup.setText(ugcDetail.getGroup_name());
        } else {
            ViewUtil.goneView(mTvGroup);
        }
    }

    private void convertMedia(UgcDetail ugcDetail, int position, int mediaType) {
        BaseDetailMediaConverter detailViewConverter = getCurrentMediaConverter(mediaType);
        //stop last
        if (mCurrentMediaConverter != null && mCurrentMediaConverter != detailViewConverter) {
            mCurrentMediaConverter.hide();
        }
        //update current position
        if (detailViewConverter != null && detailViewConverter.checkData(ugcDetail)) {
            detailViewConverter.convert(ugcDetail, position);
            detailViewConverter.show();
            ViewUtil.showView(mFlMediaContainer);
        } else {
            ViewUtil.goneView(mFlMediaContainer);
        }
        mCurrentMediaConverter = detailViewConverter;
    }

    private void convertVoice(UgcDetail ugcDetail, int position, int mediaType) {
        // Voice is bound only for types 4 and 5. For any other type, an existing voice converter
        // is hidden so a recycled holder does not keep showing an older item's player.
        if (mediaType == TYPE_PICS_VOICE || mediaType == TYPE_PANORAMA_VOICE) {
            if (mVoiceViewConverter == null) {
                //init voice
                if (mVoiceViewStub != null) {
                    mVoiceViewStub.inflate();
                }
                mVoiceViewConverter = new DetailVoiceViewConverter(mHostHolder, mItemView,R.id.flVoicePlayerContainer);
            }
            if (mVoiceViewConverter.checkData(ugcDetail)) {
                mVoiceViewConverter.convert(ugcDetail, position);
                mVoiceViewConverter.show();
            } else  {
                mVoiceViewConverter.hide();
            }
        } else {
            if (mVoiceViewConverter != null) {
                mVoiceViewConverter.hide();
            }
        }
    }

    private void convertIndicator(int mediaType, int size) {
        //普通图片类型显示指示器
        if (mediaType == TYPE_PICS || mediaType == TYPE_PICS_VOICE) {
            // Reset comes before setting the page count so dots from the previous item do not
            // carry over. For example, 1 image hides the indicator and 3 images show it.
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

    private void setHeight(UgcDetail ugcDetail) {
        // Scale stays 0 for type 0, which gives the container a height of 0. With a 1080 px
        // screen, a picture scale of 0.75 gives 810 px, and a panorama (scale 1) gives a 1080 px
        // square.
        float scale = 0;
        if (mCurrentMediaType == TYPE_VIDEO) {
            scale = mScaleStrategy.getVideoContainerScale(ugcDetail.getVideoHeightScale());
        } else if (mCurrentMediaType == TYPE_PANORAMA || mCurrentMediaType == TYPE_PANORAMA_VOICE) {
            scale = 1;
        } else if (mCurrentMediaType == TYPE_PICS || mCurrentMediaType == TYPE_PICS_VOICE) {
            scale = mScaleStrategy.getPicContainerScale(ugcDetail.getPicHeightScale());
        }
        mFlMediaContainer.getLayoutParams().height = (int)(mScreenWidth * scale);
    }

    /**
     * Only video and panorama kinds react to active and deActive; picture items ignore both calls.
     */
    private boolean isActiveItem() {
        return mCurrentMediaType == TYPE_VIDEO || mCurrentMediaType == TYPE_PANORAMA || mCurrentMediaType == TYPE_PANORAMA_VOICE;
    }

    /**
     * Forwards activation to the current converter, only for video or panorama types.
     */
    public void active() {
        if (isActiveItem()) {
            if (mCurrentMediaConverter != null) {
                mCurrentMediaConverter.active();
            }
        }
    }

    public void deActive() {
        if (isActiveItem()) {
            if (mCurrentMediaConverter != null) {
                mCurrentMediaConverter.deActive();
            }
        }
    }

    /**
     * Each kind's converter is built at most once per holder. Any stub is inflated before
     * construction so the view id passed to the converter is present in the item view.
     */
    private BaseDetailMediaConverter getCurrentMediaConverter(int mediaType) {
        BaseDetailMediaConverter mediaConverter = null;
        switch (mediaType) {
            case TYPE_VIDEO:
                if (mVideoViewConverter == null) {
                    //init video
                    if (mVideoViewStub != null) {
                        mVideoViewStub.inflate();
                    }
                    mVideoViewConverter = new DetailVideoViewConverter(mHostHolder, mItemView, R.id.videoPlayer);
                }
                mediaConverter = mVideoViewConverter;
                // Set again on every video bind; the getter returns the same cached listener each
                // time.
                mVideoViewConverter.setDoubleClickListener(getDoubleClickListener());
                break;
            case TYPE_PICS:
            case TYPE_PICS_VOICE:
                if (mPicsViewConverter == null) {
                    //init pics
                    if (mPicsViewStub != null) {
                        mPicsViewStub.inflate();
                    }
                    mPicsViewConverter = new DetailPicsViewConverter(mHostHolder, mItemView, R.id.rvPics, getSnapListener());
                    // Pool, double-click handler and scale strategy are set only when the pictures
                    // converter is created.
                    mPicsViewConverter.setRecycledViewPool(mPool);
                    mPicsViewConverter.setOnHandleDoubleClickListener(getOnHandleClickListener());
                    mPicsViewConverter.setScaleStrategy(mScaleStrategy);
                }
                mediaConverter = mPicsViewConverter;
                break;
            case TYPE_PANORAMA:
            case TYPE_PANORAMA_VOICE:
                if (mPanoramaViewConverter == null) {
                    //init panorama
                    if (mPanoramaViewStub != null) {
                        mPanoramaViewStub.inflate();
                    }
                    mPanoramaViewConverter = new DetailPanoramaViewConverter(mHostHolder, mItemView, R.id.flPanoramaContainer);
                }
                mediaConverter = mPanoramaViewConverter;
                break;
        }
        return mediaConverter;
    }

    /**
     * Maps the post type to a media type. "1" gives panorama if full view, otherwise pictures. "2"
     * gives the same pair, or their voice variants when the post has voice. "3" gives video, and
     * anything else gives 0. Calling equals on the literal also covers a null type. Example: type
     * "2" with voice and no full view gives TYPE_PICS_VOICE, which is 4.
     */
    private int getMediaType(UgcDetail ugcDetail) {
        if (ugcDetail == null) {
            return 0;
        }
        if ("1".equals(ugcDetail.getType())) {
            if (ugcDetail.isFullView()) {
                return TYPE_PANORAMA;
            }
            return TYPE_PICS;
        } else if ("2".equals(ugcDetail.getType())) {
            if (ugcDetail.isHasVoice()) {
                return ugcDetail.isFullView() ? TYPE_PANORAMA_VOICE : TYPE_PICS_VOICE;
            }
            if (ugcDetail.isFullView()) {
                return TYPE_PANORAMA;
            }
            return TYPE_PICS;
        } else if ("3".equals(ugcDetail.getType())) {
            return TYPE_VIDEO;
        }

        return 0;
    }

    private GravitySnapHelper.SnapListener getSnapListener() {
        if (mSnapListener == null) {
            // On each snap it moves the indicator, clamps the page to the last image and stores it
            // on the detail, then logs a slide event. For example, with 3 images and page 5 it
            // records position 2.
            mSnapListener = currentPage -> {
                    mPicsIndicator.onPageChange(currentPage);
                    if (mUgcDetail != null) {
                        int picPosition = (currentPage >= mPicListSize) ? (mPicListSize - 1) : currentPage;
                        mUgcDetail.setCurrentPicPosition(picPosition);
                        final QyerAgent.QyEvent[] events = {
                                new QyerAgent.QyEvent("postid", mUgcDetail.getId()),
                                new QyerAgent.QyEvent("pos", mPosition),
                                new QyerAgent.QyEvent("reco_id", mUgcDetail.getReco_id()),
                                new QyerAgent.QyEvent("img_pos", picPosition)
                        };
                        QyerAgent.onQyEvent("contentClickSlidePic", events);
                    }
            };
        }
        return mSnapListener;
    }

    private MyVideoController.OnDoubleClickListener getDoubleClickListener() {
        if (mDoubleClickListener == null) {
            // Reads the detail and position when the click happens, so it follows whatever item
            // the holder is bound to at that moment.
            mDoubleClickListener = ()->{
                    if (mUgcDetail != null) {
                        onMediaDoubleClick(mUgcDetail.getId(), mPosition);
                    }
            };
        }
        return mDoubleClickListener;
    }

    private UgcClickHelper.OnHandleClickListener getOnHandleClickListener() {
        if (mOnHandleClickListener == null) {
            mOnHandleClickListener = new UgcClickHelper.OnHandleClickListener() {
                @Override
                public void onSingleClick() {
                }

                @Override
                public void onDoubleClick(MotionEvent event) {
                    // The heart animation plays at the touch point even when no detail is bound;
                    // the like step needs data.
                    Love.showLove(mFlMediaContainer, event);
                    if (mUgcDetail != null) {
                        onMediaDoubleClick(mUgcDetail.getId(), mPosition);
                    }
                }
            };
        }
        return mOnHandleClickListener;
    }

    private void onMediaDoubleClick(String ugcId, int pos) {
        //自动点赞
        LikeButton ivLike = mHostHolder.itemView.findViewById(R.id.ivLike);
        // Acts only when the button is not yet liked, so a double click never removes a like.
        // performClick runs the button's own click handling. The Umeng event is always sent, while
        // the Qyer event needs a non-empty id.
        if (ivLike != null && !ivLike.isLiked()) {
            ivLike.performClick();
            UmengAgent.onEvent(QaApplication.getContext(), "contentDoubleClickLike");
            if (TextUtil.isNotEmpty(ugcId)) {
                QyerAgent.onQyEvent("contentDoubleClickLike", new QyerAgent.QyEvent("postid", ugcId), new QyerAgent.QyEvent("pos", pos));
            }
        }
    }
}
