/*
 * Builds the shareable long-picture card for one post. The constructor that takes a UgcDetail
 * stores it before init runs. init picks the festival or regular layout through
 * containFestivalTags and, only when a post is present, initView binds the author, QR code, cover
 * and description. showCover sizes the cover from a fixed dp width times the post's height scale,
 * and chooses the tip text and overlay icons by post type. The share dialog captures the finished
 * card through generateBitmap, which it calls on the BiuBaseLongPicView type.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;
import com.torbelio.android.jinnang.view.EllipsizedTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.richtext.RichParserManager;
import com.torbelio.richtext.SimpleRichParser;

import java.util.LinkedHashMap;
import java.util.List;

public class BiuLongPicView extends BiuBaseLongPicView {
    private final String TAG = "BiuLongPicView";
    private UgcDetail mUgcDetail;
    private ImageView qrImage;
    private FrescoImageView ivAuthor;
    private TextView tvAuthorName;
    private FrescoImageView ivImage;
    private ImageView videoPlayButton;
    private ImageView panoramaIcon;
    private LinearLayout voiceButton;
    private TextView duration;
    private EllipsizedTextView tvDescription;
    private TextView tipTxt;
    private int longPictureWidth;//长图的宽
    private List<String> imageUrlList;
    private LinkedHashMap<String, String> localImagePathMap;
    private int picMargin;
    private Listener listener;
    private boolean isFestivalShare;
    private int heightTop = 0;
    private int heightContent = 0;
    private int heightBottom = 0;

    public interface Listener {
        void onSuccess(String path);

        void onFail();
    }

    public BiuLongPicView(Context context) {
        super(context);
        init(context);
    }

    public void removeListener() {
        this.listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BiuLongPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BiuLongPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that sets mUgcDetail. The other constructors call init with mUgcDetail
     * still null, so containFestivalTags returns false and the views are left unfilled.
     */
    public BiuLongPicView(Context context, UgcDetail ugcDetail) {
        super(context);
        this.mUgcDetail = ugcDetail;
        init(context);
    }

    private Context context;

    /**
     * Must run after mUgcDetail is assigned, because both the layout choice and the view binding
     * read it. Inflating with attachToRoot set to true adds the layout as this view's child and
     * returns this view itself as rootView.
     */
    private void init(Context context) {
        this.context = context;
        isFestivalShare = containFestivalTags(mUgcDetail);
        if (isFestivalShare) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_post_share_pic_festival_layout, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_post_share_pic_layout, this, true);
        }
        // Returning here leaves every view field null, so initView and showCover may only run once
        // a post is set.
        if (mUgcDetail == null) {
            return;
        }
        initView();
    }


    /**
     * Measurement is left to the parent; the measured width is only logged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LogMgr.e(TAG, width + "----");
    }

    /**
     * The views must all be looked up first, because the data calls at the end of this method
     * write into them.
     */
    private void initView() {
        ivAuthor = (FrescoImageView) rootView.findViewById(R.id.ivAuthor);
        tvAuthorName = (TextView) rootView.findViewById(R.id.tvAuthorName);
        ivImage = (FrescoImageView) rootView.findViewById(R.id.ivImage);
        videoPlayButton = (ImageView) rootView.findViewById(R.id.videoPlayButton);
        panoramaIcon = (ImageView) rootView.findViewById(R.id.panoramaIcon);
        voiceButton = (LinearLayout) rootView.findViewById(R.id.voiceButton);
        duration = (TextView) rootView.findViewById(R.id.duration);
        videoPlayButton = (ImageView) rootView.findViewById(R.id.videoPlayButton);
        tvDescription = (EllipsizedTextView) rootView.findViewById(R.id.tvDescription);
        tipTxt = (TextView) rootView.findViewById(R.id.tipTxt);
        qrImage = (ImageView) rootView.findViewById(R.id.qrImage);


        ivAuthor.setImageURI(mUgcDetail.getAvator());
        tvAuthorName.setText(mUgcDetail.getUsername());
        // The QR content is the share URL after ShareConst.doFilter, with campaign and category
        // query parameters concatenated straight onto it; category is set to the post id. No '?'
        // or '&' is inserted here, so the filtered URL must already end with one.
        qrImage.setImageBitmap(BiuBaseLongPicView.getQrCodefromURL(ShareConst.doFilter(mUgcDetail.getShare_url()) + "campaign=taro2019&category=" + mUgcDetail.getId()));
        showCover();
        initRichTextContent();
    }


    /**
     * Parses the post body into styled text using the post's rich items. Newlines become spaces
     * before parsing, so the description view receives the content as one line.
     */
    private void initRichTextContent() {
        SimpleRichParser simpleRichParser = new SimpleRichParser();
        simpleRichParser.setRichItems(mUgcDetail.getListRichItems());
        RichParserManager richParserManager = new RichParserManager(simpleRichParser);
        SpannableStringBuilder spannableStr = richParserManager.parseStr2Spannable(tvDescription.getContext(),
                mUgcDetail.getContent().replace('\n', ' '));
        tvDescription.setText(spannableStr);
    }

    private void showCover() {
        VoiceInfo voiceInfo;
        // Cover width in pixels is 305dp normally and 277dp on the festival layout, and the image
        // height is this width times a height scale. For example, 305dp at density 2 gives 610px,
        // and a scale of 1.5 makes the cover 915px tall.
        int itemWidth = ScreenUtils.dp2px(getContext(), 305);
        if (isFestivalShare) {
            itemWidth = ScreenUtils.dp2px(getContext(), 277);
        }
        // Types other than "1", "2" and "3" leave the cover image, icons and tip exactly as the
        // layout defines them.
        if ("1".equals(mUgcDetail.getType()) || "2".equals(mUgcDetail.getType())) {
            videoPlayButton.setVisibility(View.GONE);
            // The saved picture position is used only when it is below the image count; otherwise
            // the first image is shown. img_info must be non-null here, and non-empty for
            // non-panorama posts, which read get(displayPos).
            int displayPos = 0;
            if (mUgcDetail.getCurrentPicPosition() < mUgcDetail.getImg_info().size()) {
                displayPos = mUgcDetail.getCurrentPicPosition();
            }
            //语音帖
            if ("2".equals(mUgcDetail.getType())) {
                voiceInfo = null;
                // Panorama posts get a square cover (height equal to width) from getCover, plus
                // the panorama icon. Other posts use the selected image's URL and its scaled
                // height.
                if (mUgcDetail.isFullView()) {
                    ivImage.getLayoutParams().height = itemWidth;
                    ivImage.setImageURI(mUgcDetail.getCover());
                    panoramaIcon.setVisibility(View.VISIBLE);
                } else {
                    ivImage.getLayoutParams().height = (int) (itemWidth * mUgcDetail
                            .getImg_info().get(displayPos).getPicHeightScale());
                    ivImage.setImageURI(mUgcDetail
                            .getImg_info().get(displayPos).getUrl());
                    panoramaIcon.setVisibility(View.GONE);
                }
                // Only the first voice entry is used. With no entry, the duration view keeps the
                // text from the layout.
                if (CollectionUtil.isNotEmpty(mUgcDetail.getVoice_info())) {
                    voiceInfo = mUgcDetail.getVoice_info().get(0);
                }
                voiceButton.setVisibility(View.VISIBLE);
                if (voiceInfo != null) {
                    duration.setText(voiceInfo.getDurationTxt());
                }
                // On the festival layout the duration is rewritten as whole seconds, truncated by
                // the int cast, so "12.7" shows as 12s. Any parse failure, including a null
                // duration, falls back to 0s.
                if (isFestivalShare) {
                    tipTxt.setText(R.string.post_share_pic_with_voice_tip_for_festival);
                    if (voiceInfo != null) {
                        try {

                            duration.setText((int) Float.parseFloat(voiceInfo.getDuration()) + "s 的自我介绍");
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration.setText("0s 的自我介绍");
                        }

                    }
                } else {
                    tipTxt.setText(R.string.post_share_pic_with_voice_tip);
                    if (voiceInfo != null) {
                        duration.setText(voiceInfo.getDurationTxt());
                    }
                }

                // The panorama tip replaces whichever voice tip was set above.
                if (mUgcDetail.isFullView()) {
                    tipTxt.setText(R.string.post_share_pic_type_panorama);
                }

            } else {
                if (mUgcDetail.isFullView()) {
                    ivImage.getLayoutParams().height = itemWidth;
                    ivImage.setImageURI(mUgcDetail.getCover());
                    panoramaIcon.setVisibility(View.VISIBLE);
                } else {
                    ivImage.getLayoutParams().height = (int) (itemWidth * mUgcDetail
                            .getImg_info().get(displayPos).getPicHeightScale());
                    ivImage.setImageURI(mUgcDetail
                            .getImg_info().get(displayPos).getUrl());
                    panoramaIcon.setVisibility(View.GONE);
                }
                voiceButton.setVisibility(View.GONE);
                if (isFestivalShare) {
                    // The no-voice tip is formatted with the number of images in the post.
                    tipTxt.setText(getContext()
                            .getString(R.string.post_share_pic_no_voice_tip_for_festival, mUgcDetail.getImg_info().size()));
                } else {
                    tipTxt.setText(getContext()
                            .getString(R.string.post_share_pic_no_voice_tip, mUgcDetail.getImg_info().size()));

                }

                if (mUgcDetail.isFullView()) {
                    tipTxt.setText(R.string.post_share_pic_type_panorama);
                }
            }


        } else if ("3".equals(mUgcDetail.getType())) {

            // Video posts size the cover with the post's video height scale and show the user
            // cover image, with only the play icon visible.
            ivImage.getLayoutParams().height = (int) (itemWidth * mUgcDetail.getVideoHeightScale());
            ivImage.setImageURI(mUgcDetail.getUser_cover());
            videoPlayButton.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.GONE);
            panoramaIcon.setVisibility(View.GONE);

            if (isFestivalShare) {
                tipTxt.setText(R.string.post_share_pic_with_video_tip_for_festival);
            } else {
                tipTxt.setText(R.string.post_share_pic_with_video_tip);
            }
        }
    }

    /**
     * 判断是否包含指定的节日标签
     */
    public static boolean containFestivalTags(UgcDetail ugcDetail) {
        // A tag matches when its non-null id equals one of four fixed ids, and the loop returns on
        // the first match. Any exception is caught and reported as false, such as the one a null
        // post raises when this runs from a constructor without one.
        try {
            if (CollectionUtil.isNotEmpty(ugcDetail.getTag_info())) {
                for (int i = 0; i < ugcDetail.getTag_info().size(); i++) {
                    LogMgr.e("节日", ugcDetail.getTag_info().get(0).getId());
                    if (ugcDetail.getTag_info().get(i).getId() != null && (ugcDetail.getTag_info().get(i).getId().equals("117992") || ugcDetail.getTag_info().get(i).getId().equals("117993")
                            || ugcDetail.getTag_info().get(i).getId().equals("118210") || ugcDetail.getTag_info().get(i).getId().equals("117994"))) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }


}
