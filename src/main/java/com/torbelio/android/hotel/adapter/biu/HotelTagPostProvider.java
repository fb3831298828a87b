/*
 * Binds one post card in the tag post grid. It sizes the cover to a square cell or one about a
 * third taller than wide, shows group, full-view, video or voice badges, loads cover and avatar,
 * and wires the like button. Liking requires a logged-in user; otherwise taps open the login
 * screen. Like and unlike update the PostBase in place, redraw the count and send postLike with
 * "1" or "0", and setNumTextVisibility hides the count whenever it is numeric and not positive.
 */
package com.torbelio.android.hotel.adapter.biu;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.post.PostBase;

public class HotelTagPostProvider extends BaseItemProvider<PostBase, BaseViewHolder> {

    private RelativeLayout.LayoutParams paramSquare;
    private RelativeLayout.LayoutParams paramRectangle;
    private int POST_HEGIT_1;
    private int POST_HEGIT_2;
    private int padding_top_likeTv;
    private int padding_left_likeTv;
    private Activity mActivity;
    /**
     * View type this provider answers for, supplied by the adapter as BIU_POST_ITEM.
     */
    private int viewType;


    public HotelTagPostProvider(Activity activity, int viewType) {
        mActivity = activity;
        // Two columns with three 5dp gaps. For example, a 1080px screen at 3x density gives (1080
        // - 45) / 2 = 517px width, and POST_HEGIT_2 = (int) (517 * 1.3333) = 689px.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewType;
        padding_left_likeTv = DensityUtil.dip2px(2);
        padding_top_likeTv = DensityUtil.dip2px(5);
    }

    @Override
    public int viewType() {
        return viewType;
    }


    public int layout() {
        return R.layout.qh_item_post_base;
    }

    public void convert(BaseViewHolder holder, PostBase item, int i) {
        // A null post hides the whole cell instead of binding it.
        if (item == null) {
            ViewUtil.goneView(holder.itemView);
            return;
        }
        holder.addOnClickListener(R.id.fivPic);
        if (item.isSquare())
            holder.getView(R.id.fivPic).setLayoutParams(paramSquare);
        else
            holder.getView(R.id.fivPic).setLayoutParams(paramRectangle);
        if (item.isGroup()) {
            holder.setText(R.id.tv_item_group, item.getGroup_name());
            holder.setGone(R.id.tv_item_group, true);
        } else {
            holder.setGone(R.id.tv_item_group, false);
        }
        // A full-view post shows only the ivType2 badge. Otherwise ivType shows a video or voice
        // badge, video winning when both apply, or is hidden.
        if (item.isFullView()) {
            holder.getView(R.id.ivType2).setBackgroundResource(R.drawable.ic_tag_pic_3d);
            holder.setGone(R.id.ivType2, true);
            holder.setGone(R.id.ivType, false);
        } else {
            holder.setGone(R.id.ivType2, false);
            if (item.isVideo()) {
                holder.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_video);
                holder.setGone(R.id.ivType, true);
            } else if (item.hasVoice()) {
                holder.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_sound);
                holder.setGone(R.id.ivType, true);
            } else {
                holder.setGone(R.id.ivType, false);
            }
        }

        // 如果fivPic中的封面图与当前不一致 则重新加载封面图 否则不加载
        String curCover = (String) holder.getView(R.id.fivPic).getTag();
        if (!TextUtils.equals(item.getCover(), curCover)) {
            // Video covers pass both the sub-cover and the cover plus the full POST_HEGIT_1 by
            // POST_HEGIT_2 size; other covers pass only the width.
            if (item.isVideo()) {
                ((FrescoImage) holder.getView(R.id.fivPic)).setImageUri(item.getSub_cover(), item.getCover(), POST_HEGIT_1, POST_HEGIT_2);
            } else {
                ((FrescoImage) holder.getView(R.id.fivPic)).setImageURI(item.getCover(), Integer.valueOf(POST_HEGIT_1));
            }
            // Recording the loaded cover in the tag lets the next bind of the same post skip the
            // reload.
            holder.getView(R.id.fivPic).setTag(item.getCover());
        }
        holder.setText(R.id.tvTitle, item.getTitle());
        ((FrescoImage) holder.getView(R.id.ficAvatar)).setImageURI(item.getAvator());
        holder.setText(R.id.tvName, item.getUsername());


        LinearLayout llLike = holder.getView(R.id.llLike);
        LikeButton qLike = holder.getView(R.id.qLike);

        qLike.getNumTextView().setPadding(padding_left_likeTv, padding_top_likeTv, 0, 0);
        qLike.getNumTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Taps anywhere on llLike go through the same login gate as the button itself, then
        // forward to the button's onClick to toggle it.
        llLike.setOnClickListener(v -> {
            if (!QyHotelConfig.getLoginService().isLogin()) {
                QyHotelConfig.getLoginService().startLoginActivity(mActivity);
                return;
            }
            qLike.onClick(qLike);
        });

        qLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QyHotelConfig.getLoginService().isLogin()) {
                    QyHotelConfig.getLoginService().startLoginActivity(mActivity);
                    return;
                }
                qLike.onClick(qLike);
            }
        });
        //点赞数
        if (TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0 || TextUtil.isEmpty(item.getLikes())) {
            item.setLikes("0");
            item.setHas_liked(0);
        }
        qLike.setEnabled(true);
        // A fresh listener is set on each bind because it captures this bind's item, keeping likes
        // tied to the post now shown in the cell.
        qLike.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton, boolean isLiked) {
                likeButton.setSelected(true);
                likeButton.setLiked(true);
                likeButton.showGoodView();

                item.setHas_liked(1);
                if (TextUtil.isNumeric(item.getLikes())) {
                    // Example: likes "999" becomes 1000 and shows "1k"; any other result,
                    // including 1001, shows the plain number. The stored likes string always stays
                    // the plain numeric value.
                    int like = item.getLikesInt() + 1;
                    item.setLikes(String.valueOf(like));
                    if (like == 1000) {
                        likeButton.setNumText("1k");
                    } else {
                        likeButton.setNumText(String.valueOf(like));
                    }
                } else {
                    // A non-numeric count is shown unchanged, though has_liked is still set and
                    // the request is still sent.
                    likeButton.setNumText(item.getLikes());
                }
                setNumTextVisibility(item, likeButton);
                QyHotelConfig.getPostService().postLike(mActivity, item.getId(), "1");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeButton.setSelected(false);
                likeButton.setLiked(false);
                item.setHas_liked(0);
                if (TextUtil.isNumeric(item.getLikes())) {
                    // Unlike subtracts one from a numeric count; a result of 0 or less is then
                    // hidden by setNumTextVisibility.
                    int dislike = item.getLikesInt() - 1;
                    item.setLikes(String.valueOf(dislike));
                    likeButton.setNumText(String.valueOf(dislike));
                } else {
                    likeButton.setNumText(item.getLikes());
                }
                setNumTextVisibility(item, likeButton);
                QyHotelConfig.getPostService().postLike(mActivity, item.getId(), "0");
            }
        });
        // Button state mirrors the post's isLiked flag on every bind, since a recycled button
        // still holds the previous post's state.
        if (item.isLiked()) {
            qLike.setSelected(true);
            qLike.setLiked(true);
        } else {
            qLike.setSelected(false);
            qLike.setLiked(false);
        }
        qLike.setNumText(item.getLikes());
        setNumTextVisibility(item, qLike);
    }

    /**
     * 赞数为0或负数时，隐藏赞数
     */
    public void setNumTextVisibility(PostBase postBean, LikeButton likeButton) {
        // A count that TextUtil.isNumeric rejects stays visible.
        if (TextUtil.isNumeric(postBean.getLikes()) && postBean.getLikesInt() <= 0) {
            ViewUtil.goneView(likeButton.getNumTextView());
        } else {
            ViewUtil.showView(likeButton.getNumTextView());
        }
    }
}
