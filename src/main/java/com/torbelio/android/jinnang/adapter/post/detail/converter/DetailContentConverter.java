/*
 * Binds one post's body text, publish time, source line and tag badge into the views of a single
 * list item, on behalf of the adapter. init finds the child views, installs an expand listener and
 * a rich-text click handler, and registers the tag and source views for the holder's click
 * callbacks. convert then fills those views for each post. The last non-null post passed to
 * convert is kept in mUgcDetail and read later by both click handlers, so they act on the most
 * recently bound post, and init must have run before convert.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.post.CommonDialogWebActivity;
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.TagShowInfo;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.QyerAgent.QyEvent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.richtext.RichParserManager;
import com.torbelio.richtext.SimpleRichParser;

import java.net.URLDecoder;

/**
 * Detail content layout data loading.
 */
public class DetailContentConverter extends BaseDetailConverter<UgcDetail, UgcDetailViewHolder> {

    private LinearLayout         mLlTimeAndSource;
    private TextView             mTvPublishTime;
    private TextView             mTvSource;
    private ExpandableTextView   mExpandableTextView;
    private RelativeLayout       mRlTag;
    private TextView             mTvTag;
    private FrescoImageView      mIvTagArrow;
    private FrescoImageView      mIvTagPic;
    //----------------------------------------
    private RichParserManager    mRichParserManager;
    private SimpleRichParser     mSimpleRichParser;
    /**
     * Stays null until convert receives a non-null post; the rich-item branch checks it for null,
     * but the expand listener reads it directly and relies on a post being bound.
     */
    private UgcDetail            mUgcDetail;
    private Activity             mActivity;

    /**
     * The activity is kept so that links, users and tags clicked in the body can start their
     * target screens.
     */
    public DetailContentConverter(Activity activity, UgcDetailViewHolder viewHolder, View itemView) {
        super(viewHolder, itemView);
        mActivity = activity;
    }

    @Override
    public void init(UgcDetailViewHolder viewHolder, View itemView) {
        mTvPublishTime = itemView.findViewById(R.id.tvPublishTime);
        mTvSource = itemView.findViewById(R.id.tvSource);
        mLlTimeAndSource = itemView.findViewById(R.id.llTimeAndSource);
        mExpandableTextView = itemView.findViewById(R.id.tvDescription);
        mRlTag = itemView.findViewById(R.id.rlTag);
        mTvTag = mRlTag.findViewById(R.id.tvTag);
        mIvTagArrow = mRlTag.findViewById(R.id.ivTagArrow);
        mIvTagPic = mRlTag.findViewById(R.id.ivTagPic);

        //物料点击展开收起事件
        mExpandableTextView.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view, boolean isExpand) {
                // Analytics fire only when isExpand is true, but the time-and-source row is shown
                // on every expand callback and hidden again in onShrink.
                if (isExpand) {
                    // The content type sent to GIO maps type codes "1", "2" and "3" to their
                    // labels, and any other code to an empty string.
                    UmengAgent.onEvent(QaApplication.getContext(), "contentClickMore");
                    // [事件]帖子点击更多按钮
                    QyerAgent.onQyEvent("contentClickMore", new QyEvent("postid", mUgcDetail.getId()));

                    // GIO
                    QyHotelConfig.getHotelGio().onEvent(QaApplication.getContext(), "biuContentMoreClick_event", new GioJson()
                            .putBiu(mUgcDetail.getTitle(), mUgcDetail.getId())
                            .putUser(mUgcDetail.getUsername(), mUgcDetail.getUid())
                            .put("contentType_var", "1".equals(mUgcDetail.getType()) ? "图文" :
                                    "2".equals(mUgcDetail.getType()) ? "语音" :
                                            "3".equals(mUgcDetail.getType()) ? "视频" : "")
                            .build()
                    );

                }
                ViewUtil.showView(mLlTimeAndSource);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ViewUtil.goneView(mLlTimeAndSource);

            }
        });



        /*
         *******************************************处理正文****************************************************
         */
        mSimpleRichParser = new SimpleRichParser((richParser, richItemBean) -> {
            // Called when a rich item in the body is tapped; a null item is ignored.
            if (richItemBean == null) {
                return;
            }
            try {
                // Routing order: links open a web dialog, user items open that profile, and any
                // other item is handled only if it belongs to the bound post's rich item list.
                if (richItemBean.isLink()) {
                    // The id holds a percent-encoded URL and is decoded as UTF-8 first; a
                    // malformed escape throws and is reported by the catch below rather than
                    // crashing the tap.
                    CommonDialogWebActivity.startActivity(mActivity, URLDecoder.decode(richItemBean.getId(), "UTF-8"));
                } else if (richItemBean.isUser()) {
                    UserProfileActivity.startActivity(mActivity, richItemBean.getId());
                } else if (mUgcDetail != null && mUgcDetail.getListRichItems().contains(richItemBean)) {
                    // Only topic, hotel and location items navigate; other item types found in the
                    // list do nothing.
                    if (richItemBean.isTopic() || richItemBean.isHotel() || richItemBean.isLocation()) {

                        // The lookup may return null: the Umeng event is then skipped, while the
                        // QyerAgent event still fires.
                        TagInfo tagInfo = mUgcDetail.getTagInfoById(richItemBean.mId);
                        if (tagInfo != null) {
                            UmengAgent.onEvent(mActivity, "contentClickTag", tagInfo.getType());
                        }
                        // [事件]帖子内点标签
                        QyerAgent.onQyEvent("clickHashTag", new QyEvent("tagid", richItemBean.getId()), new QyEvent("type", "detail"), new QyEvent("tagname", richItemBean.getContent()));

                        // Navigation precedence: a tag accepted by isShowTagLinkJump opens its
                        // jump URL, then country and city tags open their destination pages by
                        // their own ids, and anything else opens the generic tag page by the rich
                        // item's id.
                        if (UgcDetail.isShowTagLinkJump(tagInfo)) {
                            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, tagInfo.getS_jlink());
                        } else
                            //跳转到国家详情页
                            if (tagInfo != null && tagInfo.isCountry()) {
                                CountryDetailActivity.startActivity(mActivity, tagInfo.getCountry_id());
                            } else
                                //跳转到城市详情页
                                if (tagInfo != null && tagInfo.isCity()) {
                                    CityDetailActivity.startActivity(mActivity, tagInfo.getCity_id());
                                } else {
                                    TagDetailActivity.startActivity(mActivity, richItemBean.getId());
                                }

                    }
                } else {
                    // Reached for non-link, non-user items when no post is bound or the item is
                    // not in its rich item list; the rule format and post id are reported for
                    // tracing.
                    UmengAgent.onException(mActivity, "UgcDetailAuthorDelegate rich parser error, " + "id = " + richItemBean.getRichRuleFormat() + " postid = " + (mUgcDetail == null ? "" : mUgcDetail.getId()));
                }
            } catch (Exception e) {
                // Any failure in decoding or starting a screen is logged and reported with its
                // message, so a bad item never breaks the list.
                e.printStackTrace();
                UmengAgent.onException(mActivity, "UgcDetailAuthorDelegate rich parser error, " + "id = " + richItemBean.getRichRuleFormat() + " postid = " + (mUgcDetail == null ? "" : mUgcDetail.getId()) + "  message:" + e.getMessage());
            }
        }
        );

        // The manager wraps this one parser; setSsb hands the parser the post's rich items before
        // each parse.
        mRichParserManager = new RichParserManager(mSimpleRichParser);


        /*
         *******************************************事件****************************************************
         */
        viewHolder.addOnClickListener(R.id.rlTag);
        // These taps are not handled in this class; the ids are only registered with the view
        // holder, which passes the clicks on.
        viewHolder.addOnClickListener(R.id.tvSource);
    }

    @Override
    public void convert(UgcDetail ugcDetail, int position) {
        // A null post leaves every view and mUgcDetail as they were from the previous binding.
        if (ugcDetail == null){
            return;
        }
        // Must be assigned before setSsb, which reads mUgcDetail for the ad-hidden check.
        mUgcDetail = ugcDetail;
        setSsb(ugcDetail);
        setTvTag(ugcDetail);
        // An empty time string clears the text, so a recycled view never shows an older post's
        // time.
        mTvPublishTime.setText(TextUtil.isNotEmpty(ugcDetail.getTimestr()) ?
                ("发布于" + ugcDetail.getTimestr()) : "");
        // The source shows only when present and valid; otherwise its text is cleared and the view
        // is gone.
        if (ugcDetail.getSource() != null && ugcDetail.getSource().isSourceValid()) {
            mTvSource.setText(QaTextSpanUtil.getUgcSourceSpannable(ugcDetail.getSource()));
            ViewUtil.showView(mTvSource);
        } else {
            mTvSource.setText("");
            ViewUtil.goneView(mTvSource);
        }
    }

    private void setSsb(UgcDetail ugcDetail) {
        try {
            // Rich items are set first so that parsing this post's content uses this post's items.
            mSimpleRichParser.setRichItems(ugcDetail.getListRichItems());
            SpannableStringBuilder ssb = mRichParserManager.parseStr2Spannable(mExpandableTextView.getContext(), ugcDetail.getContent());

            if (mUgcDetail != null && mUgcDetail.isAdHidden()) {
                // The available width is the screen width minus 15dp on each side, e.g. a 1080px
                // screen at density 3 gives 1080 - 45 - 45 = 990px. Ad-hidden posts use the
                // overload with the extra arguments 1 and true; other posts use the two-argument
                // call.
                mExpandableTextView.updateForRecyclerView(ssb, DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) - DensityUtil.dip2px(15), 1, true);
            } else {
                mExpandableTextView.updateForRecyclerView(ssb, DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) - DensityUtil.dip2px(15));
            }
        } catch (Exception e) {
            // A parse or layout failure is reported with the post id and leaves the text view
            // showing its previous content.
            UmengAgent.onException(mActivity, "UgcDetailAuthorDelegate rich parser error, " + "id = " + ugcDetail.getId() + ", " + e.getMessage());
        }
    }

    private void setTvTag(UgcDetail ugcDetail) {
        // A null result hides the whole tag row; otherwise its text, colour, icons and background
        // all come from the TagShowInfo resources.
        TagShowInfo tagShowInfo = ugcDetail.findTagShowInfo();
        if (tagShowInfo != null) {
            mTvTag.setText(tagShowInfo.getText());
            mTvTag.setTextColor(QaApplication.getContext().getResources().getColor(tagShowInfo.getColor()));
            mIvTagPic.setImageURI(tagShowInfo.getDrawable());
            mIvTagArrow.setImageURI(tagShowInfo.getArrowDrawable());
            mRlTag.setBackground(QaApplication.getExResources().getDrawable(tagShowInfo.getBackground()));
            ViewUtil.showView(mRlTag);
        } else {
            ViewUtil.goneView(mRlTag);
        }
    }

    /**
     * Holds nothing that needs releasing on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }
}
