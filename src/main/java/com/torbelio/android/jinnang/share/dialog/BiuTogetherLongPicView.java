/*
 * Builds the share long picture for a together or salon post by inflating a fixed layout into this
 * view and filling it from a UgcDetail. Only the constructor that takes a UgcDetail fills
 * anything; the other three constructors just inflate and bind, because init stops when no post is
 * set. init runs initView first, which sets the author, the QR code and the cover. It then runs
 * initTogetherView, which fills the dates, place, age, constellation and note text, but only when
 * the post carries together info. showCover picks its layout from the post type string "1", "2" or
 * "3", and any other type leaves the cover views as inflated.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.ViewUtil;
import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.RoundingParams;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherTextChangeListener;
import com.torbelio.android.jinnang.bean.post.TogetherUserInfo;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 结伴帖分享长图
 */
public class BiuTogetherLongPicView extends BiuBaseLongPicView {

    private final String TAG = "BiuLongPicView";

    private Listener listener;
    /**
     * Post being rendered. It is null when one of the three layout-only constructors is used, and
     * in that case no view is filled.
     */
    private UgcDetail      mUgcDetail;
    private Context        context;
    /**
     * Shared by the two showCover branches that re-center the note text. Each use clones the
     * container's current constraints first, so no edits carry over from an earlier call.
     */
    private ConstraintSet  applyConstraintSet = new ConstraintSet();

    @BindView(R.id.ivImage)
    FrescoImageView     ivImage;
    @BindView(R.id.videoPlayButton)
    ImageView           videoPlayButton;
    @BindView(R.id.voiceGroup)
    Group               voiceGroup;
    @BindView(R.id.duration)
    TextView            duration;
    @BindView(R.id.voiceButton)
    LinearLayout        voiceButton;
    @BindView(R.id.voiceTip)
    TextView            voiceTip;
    @BindView(R.id.ivAuthor)
    FrescoImageView     ivAuthor;
    @BindView(R.id.tvAuthorName)
    TextView            tvAuthorName;
    @BindView(R.id.maleAgeTx)
    TextView            maleAgeTx;
    @BindView(R.id.femaleAgeTx)
    TextView            femaleAgeTx;
    @BindView(R.id.dateDesc)
    TextView            dateDesc;
    @BindView(R.id.dateTx)
    TextView            dateTx;
    @BindView(R.id.loactionDesc)
    TextView            loactionDesc;
    @BindView(R.id.loactionTx)
    TextView            loactionTx;
    @BindView(R.id.flMediaContainer)
    ConstraintLayout    flMediaContainer;
    @BindView(R.id.qrImage)
    ImageView           qrImage;
    @BindView(R.id.imageNumTx)
    TextView            imageNumTx;
    @BindView(R.id.subjectIv)
    ImageView           subjectIv;
    @BindView(R.id.mNoteTx)
    TextView            mNoteTx;
    @BindView(R.id.noteContainer)
    LinearLayout        noteContainer;
    @BindView(R.id.constellation)
    TextView            constellation;

    public BiuTogetherLongPicView(Context context) {
        super(context);
        init(context);
    }

    public BiuTogetherLongPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BiuTogetherLongPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The post is assigned before init because init reads mUgcDetail to decide whether to fill the
     * views.
     */
    public BiuTogetherLongPicView(Context context, UgcDetail ugcDetail) {
        super(context);
        this.mUgcDetail = ugcDetail;
        init(context);
    }

    public void removeListener() {
        this.listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Result callback with a path string on success and no argument on failure. It is replaced by
     * setListener and set to null by removeListener.
     */
    public interface Listener {
        void onSuccess(String path);

        void onFail();
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot set to true, inflate returns this view itself, so the bind call below
        // fills this view's annotated fields. Binding must come before initView and
        // initTogetherView, because both dereference those fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_post_share_together_pic_layout, this, true);
        ButterKnife.bind(rootView);
        if (mUgcDetail == null) {
            return;
        }
        initView();
        // Author, QR code and cover are filled for every post. The together-specific fields are
        // filled only when together info exists.
        if (mUgcDetail.getTogether_info() != null) {
            initTogetherView();
        }
    }

    private void initTogetherView() {
        Together together = mUgcDetail.getTogether_info();
        TogetherUserInfo userInfo = mUgcDetail.getUser_info();
        // Salon posts skip the subject cover image and, two lines below, get an empty note text.
        if (!mUgcDetail.isSalon()) {
            Glide.with(getContext()).load(together.getSj_cover()).into(subjectIv);
        }
        // Falls back to white when the post gives no text color.
        mNoteTx.setTextColor(Color.parseColor(TextUtil.isEmpty(together.getText_color()) ? "#FFFFFF" : together.getText_color()));
        mNoteTx.setText(mUgcDetail.isSalon() ? "" : mUgcDetail.getContent());
        // Content longer than BiuTogetherTextChangeListener.MIDDLE_LENGTH characters drops the
        // note to 12sp. The check reads the raw content, so it also applies to salon posts whose
        // note text is blanked.
        if (TextUtil.isNotEmpty(mUgcDetail.getContent()) && mUgcDetail.getContent().length() > BiuTogetherTextChangeListener.MIDDLE_LENGTH) {
            mNoteTx.setTextSize(12);
        }

        // The age tag needs both a gender and an age string. Gender "1" shows the male tag, "2"
        // shows the female tag, and any other value hides both. An age of 0 or below leaves both
        // tags as the layout set them. For example, gender "2" with age "25" shows the female tag
        // reading "25岁".
        if (userInfo != null && TextUtil.isNotEmpty(userInfo.getGender()) && TextUtil.isNotEmpty(userInfo.getAge())) {
            if (Integer.valueOf(userInfo.getAge()) > 0) {
                if (userInfo.getGender().equals("1")) {
                    maleAgeTx.setVisibility(View.VISIBLE);
                    maleAgeTx.setText(userInfo.getAge() + "岁");
                } else if (userInfo.getGender().equals("2")) {
                    femaleAgeTx.setVisibility(View.VISIBLE);
                    femaleAgeTx.setText(userInfo.getAge() + "岁");
                } else {
                    femaleAgeTx.setVisibility(View.GONE);
                    maleAgeTx.setVisibility(View.GONE);
                }
            }
        }

        // Joins start and end with a hyphen. For example, "3.1" and "3.5" show as "3.1-3.5".
        dateTx.setText(together.getStartDate() + "-" +together.getEndDate());
        loactionTx.setText(together.getTag_desc());

        // For salon posts the constellation slot is used only as an official-account label. Other
        // posts show the user's constellation when userInfo reports it valid, and hide the slot
        // otherwise.
        if (mUgcDetail.isSalon()) {
            if (mUgcDetail.isOfficial()) {
                constellation.setText("官方账号");
                ViewUtil.showView(constellation);
            } else {
                ViewUtil.goneView(constellation);
            }
        } else if (userInfo != null && userInfo.isConstellationValid()) {
            constellation.setText(userInfo.getConstellation());
            ViewUtil.showView(constellation);
        } else {
            ViewUtil.goneView(constellation);
        }
    }

    private void initView() {
        ivAuthor.setImageURI(mUgcDetail.getAvator());
        tvAuthorName.setText(mUgcDetail.getUsername());
        String url = mUgcDetail.getShare_url();
        url = ShareConst.doFilter(url);
        // The QR code encodes the filtered share URL with campaign text and the post id as
        // category appended directly, with no separator added here.
        qrImage.setImageBitmap(BiuBaseLongPicView.getQrCodefromURL(url + "campaign=taro2019&category=" + mUgcDetail.getId()));

        showCover();
    }

    private void showCover() {
        // The cover width of 264dp is converted to pixels, and the image heights below are derived
        // from it.
        int w = ScreenUtils.dp2px(getContext(), 264);
        if ("1".equals(mUgcDetail.getType()) || "2".equals(mUgcDetail.getType())) {//1图片  2 语音
            videoPlayButton.setVisibility(View.GONE);
            imageNumTx.setVisibility(View.VISIBLE);

            // The count tag is hidden for zero or one image. Otherwise a salon counts every image
            // and other posts count one fewer. For example, 4 images show "4张照片" for a salon and
            // "3张照片" for other posts.
            if (CollectionUtil.isEmpty(mUgcDetail.getImg_info()) || mUgcDetail.getImg_info().size() <= 1) {
                imageNumTx.setVisibility(View.GONE);
            } else {
                imageNumTx.setVisibility(View.VISIBLE);
                imageNumTx.setText(mUgcDetail.isSalon() ? mUgcDetail.getImg_info().size() +"张照片" : mUgcDetail.getImg_info().size() - 1 + "张照片");
            }

            RoundingParams roundingParams = new RoundingParams();
            ivImage.setBackgroundColor(Color.TRANSPARENT);
            // Rounds only the top-left and top-right corners, by 20 each.
            roundingParams.setCornersRadii(20.0f, 20.0f, 0, 0);
            ivImage.getHierarchy().setRoundingParams(roundingParams);
            // Both image branches read element 0 of the image list, so they expect at least one
            // image. The height is the width times that image's height scale, for example 528px ×
            // 1.25 = 660px. The voice group is shown even without voice info, and the duration
            // text is set only when a first voice entry exists.
            if ("2".equals(mUgcDetail.getType())) {
                ivImage.getLayoutParams().height = (int) (w * mUgcDetail.getImg_info().get(0).getPicHeightScale());
                ivImage.setImageURI(mUgcDetail.getImg_info().get(0).getUrl());
                VoiceInfo voiceInfo = null;
                if (CollectionUtil.isNotEmpty(mUgcDetail.getVoice_info())) {
                    voiceInfo = mUgcDetail.getVoice_info().get(0);
                }
                voiceGroup.setVisibility(View.VISIBLE);
                if (voiceInfo != null) {
                    duration.setText(voiceInfo.getDurationTxt() + " 语音介绍");
                }
            } else {
                // Re-centers the note vertically, with bias 0.5, between the bottom of
                // noteContainer and the top of the author avatar. It does this by cloning the
                // container's constraints, editing the note's constraints and applying them back.
                applyConstraintSet.clone(flMediaContainer);
                applyConstraintSet.centerVertically(mNoteTx.getId(), noteContainer.getId(), ConstraintSet.BOTTOM, 0,
                        ivAuthor.getId(), ConstraintSet.TOP, 0, 0.5f);
                applyConstraintSet.applyTo(flMediaContainer);

                videoPlayButton.setVisibility(View.GONE);
                ivImage.getLayoutParams().height = (int) (w * mUgcDetail.getImg_info().get(0).getPicHeightScale());
                ivImage.setImageURI(mUgcDetail.getImg_info().get(0).getUrl());
                voiceGroup.setVisibility(View.GONE);
                // 笔记只有一行时居中显示，多行时靠左显示
                mNoteTx.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mNoteTx != null) {
                            mNoteTx.setGravity(mNoteTx.getLineCount() > 1 ? Gravity.START : Gravity.CENTER);
                        }
                    }
                });
            }
        } else if ("3".equals(mUgcDetail.getType())) {
            // Video post: the cover height is fixed at 264dp × 1.3 and does not depend on any
            // image scale. The note text is white and centered between the play button's bottom
            // and the avatar's top. The cover shows the user cover with a translucent overlay, and
            // the play button is visible.
            imageNumTx.setVisibility(View.GONE);
            ivImage.getLayoutParams().height = (int) (com.luck.picture.lib.tools.ScreenUtils.dip2px(getContext(), 264.0f) * 1.3f);
            mNoteTx.setTextColor(Color.WHITE);
            applyConstraintSet.clone(flMediaContainer);
            applyConstraintSet.centerVertically(mNoteTx.getId(), videoPlayButton.getId(), ConstraintSet.BOTTOM, 0,
                    ivAuthor.getId(), ConstraintSet.TOP, 0, 0.5f);
            applyConstraintSet.applyTo(flMediaContainer);


            ivImage.setImageURI(mUgcDetail.getUser_cover());
            videoPlayButton.setVisibility(View.VISIBLE);
            ivImage.getHierarchy().setOverlayImage(getResources().getDrawable(R.drawable.shape_rectangle_white_trans20));
            voiceGroup.setVisibility(View.GONE);
        }
    }

}
