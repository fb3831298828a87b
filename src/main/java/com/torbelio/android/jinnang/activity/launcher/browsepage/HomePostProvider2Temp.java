/*
 * Binds one PostItem into a card of a two-column grid. The card shows a cover sized to half the
 * screen width (square or taller), a media badge, a group label, the title, the author and a like
 * button. Both constructors compute the two card heights once and build two LayoutParams that
 * every bound card reuses. convert writes the like state back into the PostItem itself, so the
 * optimistic count survives rebinding. It also uses the fivPic view tag to avoid reloading a cover
 * that is already shown. Picture, hate-overlay and like-area clicks are registered as child clicks
 * on the holder, so the adapter's child-click listener receives them.
 */
package com.torbelio.android.jinnang.activity.launcher.browsepage;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideOpenPushActivity;
import com.torbelio.android.jinnang.activity.guide.OpenPushType;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class HomePostProvider2Temp extends BaseItemProvider<PostItem,BaseViewHolder>{


    /**
     * Returned from viewType(), which decides the item type this provider binds.
     */
    private int viewType;
    /**
     * tagid and tagName are set only by the four-argument constructor. When tagid is empty, the
     * like event is sent without tag fields.
     */
    private String tagid;
    private String tagName;
    /**
     * Paddings for the like count text, converted to pixels once at construction.
     */
    private int padding_left_likeTv = DensityUtil.dip2px(3f);
    private int padding_top_likeTv = DensityUtil.dip2px(2f);
    /**
     * POST_HEGIT_1 is one column's width and also the height of a square card. POST_HEGIT_2 is the
     * taller card's height, about four thirds of the width.
     */
    public int POST_HEGIT_1;
    public int POST_HEGIT_2;
    private Activity mActivity;
    private RelativeLayout.LayoutParams paramSquare;
    private RelativeLayout.LayoutParams paramRectangle;


    public HomePostProvider2Temp(Activity mActivity,int viewType){
        this.mActivity = mActivity;
        // Worked example: a 1080 px screen where dip2px(5f) gives 15 gives (1080 − 45) / 2 = 517,
        // which sets aside three 5 dp gaps for two columns. POST_HEGIT_2 is then (int)(517 ×
        // 1.3333) = 689.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH-DensityUtil.dip2px(5f)*3)/2;
        POST_HEGIT_2 = (int)(POST_HEGIT_1 * 1.3333);
        // These two LayoutParams objects are shared by the fivPic and flHate views of every card,
        // so they must not be changed for one card alone.
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewType;
    }

    public HomePostProvider2Temp(Activity mActivity, int viewType, String id, String name) {
        this.mActivity = mActivity;
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH-DensityUtil.dip2px(5f)*3)/2;
        POST_HEGIT_2 = (int)(POST_HEGIT_1 * 1.3333);
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewType;
        tagid = id;
        tagName = name;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_post_feed_one;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item,int position) {
        // A null item collapses the whole row instead of binding it.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        helper.addOnClickListener(R.id.fivPic);
        helper.addOnLongClickListener(R.id.fivPic);
        if(item.isHate()){
            showHateTips(helper,true);
        }else{
            showHateTips(helper,false);
        }


        // The picture and the hate overlay get the same size, so the overlay exactly covers the
        // picture.
        if (item.isSquare()) {
            helper.getView(R.id.fivPic).setLayoutParams(paramSquare);
            helper.getView(R.id.flHate).setLayoutParams(paramSquare);
        } else {
            helper.getView(R.id.fivPic).setLayoutParams(paramRectangle);
            helper.getView(R.id.flHate).setLayoutParams(paramRectangle);
        }

        // In this holder, setGone(id, true) shows a view and false hides it, as the paired
        // branches here and below show.
        if(item.isGroup()) {
            helper.setText(R.id.tv_item_group, item.getGroup_name());
            helper.setGone(R.id.tv_item_group, true);
        }else {
            helper.setGone(R.id.tv_item_group, false);
        }

        // The full-view badge takes priority over the video and voice badges. At most one of
        // ivType2 and ivType is visible at a time.
        if (item.isFullView()) {
            helper.getView(R.id.ivType2).setBackgroundResource(R.drawable.ic_tag_pic_3d);
            helper.setGone(R.id.ivType2, true);
            helper.setGone(R.id.ivType, false);
        } else {
            helper.setGone(R.id.ivType2, false);
            if (item.isVideo()) {
                helper.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_video);
                helper.setGone(R.id.ivType, true);
            } else if (item.hasVoice()) {
                helper.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_sound);
                helper.setGone(R.id.ivType, true);
            } else {
                helper.setGone(R.id.ivType, false);
            }
        }

        // The tag holds the cover URL last loaded into this recycled view. The image is reloaded
        // only when the URL differs. Videos load sub_cover plus cover at the taller size; other
        // posts load the cover at column width.
        String picUlr = (String) helper.getView(R.id.fivPic).getTag();
        if(!TextUtils.equals(item.getCover(),picUlr)) {
            FrescoImageView mFivPic = helper.getView(R.id.fivPic);
            if (item.isVideo()) {
                mFivPic.setImageUri(item.getSub_cover(), item.getCover(), POST_HEGIT_1, POST_HEGIT_2);
            } else {
                mFivPic.setImageURI(item.getCover(), POST_HEGIT_1);
            }
            helper.getView(R.id.fivPic).setTag(item.getCover());
        }

        helper.setText(R.id.tvTitle,item.getTitle());
        FrescoImageView mFicAvatar = helper.getView(R.id.ficAvatar);
        mFicAvatar.setImageURI(item.getAvator());
        helper.setText(R.id.tvName,item.getUsername());

        LinearLayout llLike = helper.getView(R.id.llLike);
        LikeButton mLikeBtn = helper.getView(R.id.qLike);
        mLikeBtn.getNumTextView().setPadding(padding_left_likeTv,padding_top_likeTv,0,0);
        helper.addOnClickListener(R.id.llLike);
        helper.addOnClickListener(R.id.qLike);
        // Normalises the like count: empty text or a numeric value of 0 or less becomes "0" and
        // unliked. For example, "-2" becomes "0". Non-numeric text is kept unchanged.
        if ((TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0) || TextUtil.isEmpty(item.getLikes())) {
            item.setLikes("0");
            item.setHas_liked(0);
        }

        mLikeBtn.setEnabled(true);
        // A new listener is set on every bind. It captures this item and position, so a recycled
        // button updates the post it currently shows.
        mLikeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton, boolean flag) {
                UmengAgent.onEvent(mActivity,"feedClickLike");

                if (TextUtils.isEmpty(tagid)) {
                    QyerAgent.onQyEvent("feedClickLike",new QyerAgent.QyEvent("pos",position),
                            new QyerAgent.QyEvent("postid",item.getId()), new QyerAgent.QyEvent("reco_id",item.getReco_id()));
                } else {
                    QyerAgent.onQyEvent("feedClickLike",new QyerAgent.QyEvent("tagid",tagid),
                            new QyerAgent.QyEvent("tagname",tagName),new QyerAgent.QyEvent("pos",position),
                            new QyerAgent.QyEvent("postid",item.getId()), new QyerAgent.QyEvent("reco_id",item.getReco_id()));
                }

                // Updates the UI and the item optimistically. Numeric counts go up by one: 999
                // becomes 1000 and is shown as "1k", while 1000 becomes 1001 and is shown as
                // "1001". Non-numeric text is shown as it is.
                likeButton.setSelected(true);
                likeButton.setLiked(true);
                likeButton.showGoodView();
                item.setHas_liked(1);
                if (TextUtil.isNumeric(item.getLikes())) {
                    int likes = item.getLikesInt() + 1;
                    item.setLikes(String.valueOf(likes));
                    if (likes == 1000){
                        likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, "1k", 12));
                    }else {
                        likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, String.valueOf(likes), 12));
                    }
                } else {
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));
                }
                setNumTextVisibility(item,likeButton);
                // The "1" and "0" arguments below mark like and unlike.
                UgcLikeUtils.executeLikeButtonRefresh(item.getId(),"1");
                // Opens the push-permission guide with FIRST_SUPPORT after every like.
                GuideOpenPushActivity.startActivity(mActivity, OpenPushType.FIRST_SUPPORT);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeButton.setSelected(false);
                likeButton.setLiked(false);
                item.setHas_liked(0);
                if (TextUtil.isNumeric(item.getLikes())) {
                    // Decrements without the "1k" special case. Going from 1 to 0 hides the number
                    // through setNumTextVisibility.
                    int likes = item.getLikesInt() - 1;
                    item.setLikes(String.valueOf(likes));
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, String.valueOf(likes), 12));
                } else {
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));
                }
                setNumTextVisibility(item,likeButton);
                UgcLikeUtils.executeLikeButtonRefresh(item.getId(),"0");
            }
        });
        // Sets the button's initial state from the item, which may have been changed by an earlier
        // like or unlike on this same object.
        if (item.isLiked()) {
            mLikeBtn.setSelected(true);
            mLikeBtn.setLiked(true);
        } else {
            mLikeBtn.setSelected(false);
            mLikeBtn.setLiked(false);
        }
        mLikeBtn.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));
        setNumTextVisibility(item, mLikeBtn);

    }


    /**
     * Hides the count when it is a number of 0 or less, leaving only the icon. A non-numeric count
     * stays visible.
     */
    public void setNumTextVisibility(PostItem item, LikeButton likeButton) {
        if (TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0) {
            ViewUtil.goneView(likeButton.getNumTextView());
        } else {
            ViewUtil.showView(likeButton.getNumTextView());
        }
    }

    /**
     * When is is true, shows the overlay, makes it and its icon clickable, and stores the adapter
     * position as text in the ivHate tag. When is is false, hides the overlay and clears the tag
     * to an empty string.
     */
    public void showHateTips(BaseViewHolder baseViewHolder,boolean is){
        String tag = (String) baseViewHolder.getView(R.id.ivHate).getTag();
        if(is){
            baseViewHolder.setGone(R.id.flHate,true);
            baseViewHolder.addOnClickListener(R.id.ivHate);
            baseViewHolder.addOnClickListener(R.id.flHate);
            baseViewHolder.getView(R.id.ivHate).setTag(String.valueOf(baseViewHolder.getAdapterPosition()));
        }else{
            baseViewHolder.setGone(R.id.flHate,false);
            baseViewHolder.getView(R.id.ivHate).setTag("");
        }
    }
}
