/*
 * Binds a feed post card in a two-column layout and runs its like button. The constructors size a
 * square picture and a taller rectangular picture from the screen width. convert picks one of them
 * for each item, sets the group, type and hate-overlay views, and reloads the cover only when its
 * URL differs from the one cached in the picture's tag. Liking needs a logged-in user. A like or
 * unlike changes the item's count string in place, redraws the number, reports analytics and calls
 * UgcLikeUtils with "1" or "0".
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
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
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideOpenPushActivity;
import com.torbelio.android.jinnang.activity.guide.OpenPushType;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class HomePostProvider extends BaseItemProvider<PostItem, BaseViewHolder> {
    /**
     * Padding for the like-count text, converted from dp once for each provider.
     */
    private int padding_left_likeTv = DensityUtil.dip2px(3);
    private int padding_top_likeTv = DensityUtil.dip2px(2f);

    /**
     * The caller supplies this type id, so one class can serve several feed item types.
     */
    private int viewType;

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_post_feed_one;
    }

    private Activity mActivity;
    private RelativeLayout.LayoutParams paramSquare;
    private RelativeLayout.LayoutParams paramRectangle;//矩形比例3：4
    /**
     * POST_HEGIT_1 is the column width and the square's height. POST_HEGIT_2 is the rectangle's
     * height.
     */
    public int POST_HEGIT_1;//高宽是相等的
    /**
     * Both stay null when the two-argument constructor is used, so liked() then logs without tag
     * fields.
     */
    private String tagid, tagName;
    public int POST_HEGIT_2;

    public HomePostProvider(Activity activity, int viewtype) {
        this.mActivity = activity;
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        // The result is truncated: a 517px column gives (int)(517 * 1.3333) = 689px.
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);
        // Every card this provider binds shares these two LayoutParams objects.
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewtype;
    }

    /**
     * Same sizing as the other constructor, and it also keeps a tag id and name for the like
     * analytics.
     */
    public HomePostProvider(Activity activity, int viewtype, String tagid, String tagName) {
        this.mActivity = activity;
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewtype;
        this.tagid = tagid;
        this.tagName = tagName;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // Clicks and long clicks on the picture are registered through the holder; no listener for
        // them is set here.
        helper.addOnClickListener(R.id.fivPic);
        helper.addOnLongClickListener(R.id.fivPic);
        // The overlay is set on every bind, so a recycled card never keeps another item's hate
        // state.
        if (item.isHate()) {
            showHateTips(helper, true);
        } else {
            showHateTips(helper, false);
        }

        // The hate overlay gets the same params as the picture, so it has the same size.
        if (item.isSquare()) {//1:1
            helper.getView(R.id.fivPic).setLayoutParams(paramSquare);
            helper.getView(R.id.flHate).setLayoutParams(paramSquare);
        } else {
            helper.getView(R.id.fivPic).setLayoutParams(paramRectangle);
            helper.getView(R.id.flHate).setLayoutParams(paramRectangle);
        }
        if (item.isGroup()) {
            helper.setText(R.id.tv_item_group, item.getGroup_name());
            helper.setGone(R.id.tv_item_group, true);
        } else {
            helper.setGone(R.id.tv_item_group, false);
        }
        // The full-view badge takes priority and hides ivType. Otherwise video wins over voice for
        // the ivType badge, and with neither the badge is hidden.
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

        // The picture's tag holds the last cover URL loaded into it. A matching URL skips the
        // reload, so rebinding the same post starts no new image request.
        String pre_cover = (String) helper.getView(R.id.fivPic).getTag();
        if (!(TextUtils.equals(item.getCover(), pre_cover))) {
            // Video posts pass the sub cover, the cover and both target sizes. Other posts load
            // only the cover, at the column width.
            if (item.isVideo()) {
                ((FrescoImageView) helper.getView(R.id.fivPic)).setImageUri(item.getSub_cover(), item.getCover(), POST_HEGIT_1,
                        POST_HEGIT_2);
            } else {
                ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), POST_HEGIT_1);
            }
            // The tag starts out null and TextUtils.equals(null, null) is true, so a null cover on
            // a fresh view triggers no load.
            helper.getView(R.id.fivPic).setTag(item.getCover());
        }
        helper.setText(R.id.tvTitle, item.getTitle());

        FrescoImageView ficAvatar = helper.getView(R.id.ficAvatar);
        ficAvatar.setImageURI(item.getAvator());
        helper.setText(R.id.tvName, item.getUsername());

        // The surrounding layout and the button itself act the same way. An unlogged user is sent
        // to login; otherwise the tap is passed to likeButton.onClick.
        final LinearLayout llLike = (LinearLayout) helper.getView(R.id.llLike);
        final LikeButton likeButton = (LikeButton) helper.getView(R.id.qLike);
        // Reapplied on every bind because the holder may be recycled.
        likeButton.getNumTextView().setPadding(padding_left_likeTv, padding_top_likeTv, 0, 0);
        llLike.setOnClickListener(view -> {
            if (!QaApplication.getUserManager().isLogin()) {//未登录
                LoginActivity.startActivity(mActivity);
                return;
            }
            likeButton.onClick(likeButton);
        });
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QaApplication.getUserManager().isLogin()) {//未登录
                    LoginActivity.startActivity(mActivity);
                    return;
                }
                likeButton.onClick(likeButton);
            }
        });
        // && binds tighter than ||. The reset happens for a numeric value of 0 or less, or for an
        // empty string; for example "-2" becomes "0" and has_liked is cleared.
        if (TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0 || TextUtil.isEmpty(item.getLikes())) { // 字符串为空或者小于等于0，设置为0  item.getLikes() --> string
            item.setLikes("0");
            item.setHas_liked(0);
        }
        // The listener is replaced on each bind, so its callbacks use this bind's item and
        // position.
        likeButton.setEnabled(true);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton, boolean isUserLiked) {
                UmengAgent.onEvent(mActivity, "feedClickLike");
                // Tag fields are added only when the provider was built with a non-empty tag id.
                if (TextUtils.isEmpty(tagid)) {
                    QyerAgent.onQyEvent("feedClickLike", new QyerAgent.QyEvent("pos", position),
                            new QyerAgent.QyEvent("postid", item.getId()), new QyerAgent.QyEvent("reco_id", item.getReco_id()));
                } else {
                    QyerAgent.onQyEvent("feedClickLike", new QyerAgent.QyEvent("tagid", tagid), new QyerAgent.QyEvent("tagname", tagName),
                            new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("postid", item.getId()),
                            new QyerAgent.QyEvent("reco_id", item.getReco_id()));
                }
                likeButton.setSelected(true);
                likeButton.setLiked(true);
                likeButton.showGoodView();
                item.setHas_liked(1);//自己状态变为了true
                // A likes string that is not numeric is shown as it is, without adding one.
                if (TextUtil.isNumeric(item.getLikes())) {
                    int newLikes = item.getLikesInt() + 1;
                    item.setLikes(String.valueOf(newLikes));
                    // Only exactly 1000 is written as "1k". Every other value, including those
                    // above 1000, shows the plain number.
                    if (newLikes == 1000) {//处理超出数
                        likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, "1k", 12));
                    } else {
                        likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, String.valueOf(newLikes), 12));
                    }

                } else {
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));
                }
                setNumTextVisibility(item, likeButton);

                // The post id goes to UgcLikeUtils with "1" here and "0" in unLiked.
                UgcLikeUtils.executeLikeButtonRefresh(item.getId(), "1");
                // Every like also opens the push guide screen with the FIRST_SUPPORT type.
                GuideOpenPushActivity.startActivity(mActivity, OpenPushType.FIRST_SUPPORT);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeButton.setSelected(false);
                likeButton.setLiked(false);
                item.setHas_liked(0);
                if (TextUtil.isNumeric(item.getLikes())) {
                    // One is subtracted with no lower limit; setNumTextVisibility then hides any
                    // count of 0 or less.
                    int newLikes2 = item.getLikesInt() - 1;
                    item.setLikes(String.valueOf(newLikes2));
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, String.valueOf(newLikes2), 12));
                } else {
                    likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));
                }
                setNumTextVisibility(item, likeButton);

                UgcLikeUtils.executeLikeButtonRefresh(item.getId(), "0");
            }
        });
        // The button's selected and liked state is set from the item on every bind, so a recycled
        // button matches this post.
        if (item.isLiked()) {
            likeButton.setSelected(true);
            likeButton.setLiked(true);
        } else {
            likeButton.setSelected(false);
            likeButton.setLiked(false);
        }
        // The count is redrawn from the item's likes string, which may already have been reset to
        // "0" above.
        likeButton.getNumTextView().setText(QaTextSpanUtil.getUserFontNum(mActivity, item.getLikes(), 12));

        setNumTextVisibility(item, likeButton);
    }

    /**
     * The count is hidden only when likes is numeric and 0 or less; a string that is not numeric
     * keeps it visible. convert and both like callbacks call this after changing the count.
     */
    public void setNumTextVisibility(PostItem item, LikeButton likeButton) {//点赞数小于等于0的不显示
        if (TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0)
            ViewUtil.goneView(likeButton.getNumTextView());
        else
            ViewUtil.showView(likeButton.getNumTextView());
    }

    /**
     * While the overlay shows, it and ivHate register child clicks, and ivHate's tag holds the
     * holder's adapter position as text. Hiding the overlay sets that tag to an empty string.
     */
    public void showHateTips(BaseViewHolder holder, boolean isAdd) {
        String adapterPosi = (String) holder.getView(R.id.ivHate).getTag();
        if (isAdd) {
            holder.setGone(R.id.flHate, true);
            holder.addOnClickListener(R.id.ivHate);
            holder.addOnClickListener(R.id.flHate);
            holder.getView(R.id.ivHate).setTag(String.valueOf(holder.getAdapterPosition()));
        } else {
            holder.setGone(R.id.flHate, false);
            holder.getView(R.id.ivHate).setTag("");
        }
    }

}
