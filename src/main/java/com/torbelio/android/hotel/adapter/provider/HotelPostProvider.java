/*
 * Binds a post to a grid card in a multi-type list. The constructor computes two card sizes from
 * the screen width once. convert then sizes the cover, shows the group and media badges, loads the
 * cover and the author, and wires the like control. Like taps from the row or from the button
 * first check login through QyHotelConfig. When the user is logged in, the tap passes to the
 * button, whose listener updates the item's like count and flag and reports the change through the
 * post service. setNumTextVisibility is shared by the bind and both listener callbacks to hide a
 * count of zero or less.
 */
package com.torbelio.android.hotel.adapter.provider;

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

public class HotelPostProvider extends BaseItemProvider<PostBase, BaseViewHolder> {
    private int   POST_HEGIT_1;
    private int   POST_HEGIT_2;
    private RelativeLayout.LayoutParams paramSquare;
    private RelativeLayout.LayoutParams paramRectangle;
    private Activity mActivity;
    private int viewType;
    private int padding_left_likeTv;
    private int padding_top_likeTv;

    public HotelPostProvider(Activity activity, int viewType) {
        this.mActivity = activity;
        // Two cards fit across the screen with three 5dp gaps, one at each edge and one between;
        // e.g. width 1080 with dip2px(5) = 15 gives (1080 - 45) / 2 = 517 px after integer
        // division.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        // Rectangular cards are about 4:3 tall, so 517 becomes (int) (517 * 1.3333) = 689.
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);
        // Both LayoutParams objects are built once here, and the same instances are applied to the
        // image of every bound row.
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewType;
        padding_left_likeTv = DensityUtil.dip2px(3);
        padding_top_likeTv = DensityUtil.dip2px(2);
    }

    @Override
    public int viewType() {
        // Returns the type given to the constructor, so this one provider class can be registered
        // under different view types.
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_post_base;
    }

    @Override
    public void convert(BaseViewHolder helper, PostBase item, int position) {

        // A null slot keeps its row but hides it instead of binding it; the next line shows it
        // again for a real item, since rows are recycled.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        ViewUtil.showView(helper.itemView);
        helper.addOnClickListener(R.id.fivPic);

        // Square posts get a cover of width by width; all others get width by the 4:3 height.
        if (item.isSquare()) {
            helper.getView(R.id.fivPic)
                    .setLayoutParams(paramSquare);
        } else {
            helper.getView(R.id.fivPic)
                    .setLayoutParams(paramRectangle);
        }

        if (item.isGroup()) {
            helper.setText(R.id.tv_item_group, item.getGroup_name());
            helper.setGone(R.id.tv_item_group, true);
        } else {
            helper.setGone(R.id.tv_item_group, false);
        }

        // At most one badge shows: the 3D tag hides the media badge, and video takes priority over
        // voice.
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

        // The view's tag holds the cover last loaded into this recycled view, so the image request
        // is skipped when the same cover is bound again; the tag changes only after a new load is
        // started.
        String tag = (String) helper.getView(R.id.fivPic).getTag();
        if (!TextUtils.equals(item.getCover(), tag)) {
            // Videos pass both the sub cover and the cover along with both card sizes; other posts
            // load only the cover at the card width.
            if (item.isVideo()) {
                ((FrescoImage) helper.getView(R.id.fivPic)).setImageUri(item.getSub_cover(), item.getCover(), POST_HEGIT_1, POST_HEGIT_2);
            } else {
                ((FrescoImage) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), POST_HEGIT_1);
            }
            helper.getView(R.id.fivPic).setTag(item.getCover());
        }

        helper.setText(R.id.tvTitle, item.getTitle());

        ((FrescoImage) helper.getView(R.id.ficAvatar)).setImageURI(item.getAvator());
        helper.setText(R.id.tvName, item.getUsername());
        final LikeButton likeButton = (LikeButton) helper.getView(R.id.qLike);

        LinearLayout llLike = (LinearLayout) helper.getView(R.id.llLike);
        likeButton.getNumTextView().setPadding(padding_left_likeTv, padding_top_likeTv, 0, 0);
        likeButton.getNumTextView().setTypeface(Typeface.DEFAULT_BOLD);

        // The row container and the button both route taps through the login check; logged-out
        // users get the login screen, and only logged-in users reach the button's own onClick.
        llLike.setOnClickListener(v -> {
            if (!QyHotelConfig.getLoginService().isLogin()) {
                QyHotelConfig.getLoginService().startLoginActivity(mActivity);
            } else {
                likeButton.onClick(likeButton);
            }
        });
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QyHotelConfig.getLoginService().isLogin()) {
                    QyHotelConfig.getLoginService().startLoginActivity(mActivity);
                } else {
                    likeButton.onClick(likeButton);
                }
            }
        });

        // Normalizes the count before display: a numeric value of zero or less, or an empty value,
        // becomes "0" and marks the post unliked; this writes into the item itself, not just the
        // view.
        if ((TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0) || TextUtil.isEmpty(item.getLikes())) {
            item.setLikes("0");
            item.setHas_liked(0);
        }

        likeButton.setEnabled(true);

        // The listener is replaced on every bind and captures this item, so a recycled button
        // updates the post it currently shows.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton, boolean isFromUser) {
                likeButton.setSelected(true);
                likeButton.setLiked(true);
                likeButton.showGoodView();
                item.setHas_liked(1);
                // Only numeric counts change, and a non-numeric value is shown unchanged; a count
                // that reaches exactly 1000 shows as "1k", while 1001 and above show the plain
                // number.
                if (TextUtil.isNumeric(item.getLikes())) {
                    int num = item.getLikesInt() + 1;
                    item.setLikes(String.valueOf(num));
                    if (num == 1000) {
                        likeButton.setNumText("1k");
                    } else {
                        likeButton.setNumText(String.valueOf(num));
                    }
                } else {
                    likeButton.setNumText(item.getLikes());
                }
                setNumTextVisibility(item, likeButton);
                // The like is reported with "1" after the local state is updated; unLiked sends
                // "0".
                QyHotelConfig.getPostService().postLike(mActivity, item.getId(), "1");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeButton.setSelected(false);
                likeButton.setLiked(false);
                item.setHas_liked(0);
                if (TextUtil.isNumeric(item.getLikes())) {
                    // From 1 this gives 0, which setNumTextVisibility then hides.
                    int num = item.getLikesInt() - 1;
                    item.setLikes(String.valueOf(num));
                    likeButton.setNumText(String.valueOf(num));
                } else {
                    likeButton.setNumText(item.getLikes());
                }
                setNumTextVisibility(item, likeButton);
                QyHotelConfig.getPostService().postLike(mActivity, item.getId(), "0");
            }
        });

        // Restores the button's state from the item, since a recycled button may still show the
        // like state of the previous post.
        if (item.isLiked()) {
            likeButton.setSelected(true);
            likeButton.setLiked(true);
        } else {
            likeButton.setSelected(false);
            likeButton.setLiked(false);
        }
        likeButton.setNumText(item.getLikes());

        setNumTextVisibility(item, likeButton);
    }


    /**
     * 设置like view 是否可能是 小于等于0 则不显示
     */
    public void setNumTextVisibility(final PostBase item, LikeButton l) {

        // Only a numeric count at or below zero hides the number; non-numeric text stays visible.
        if (TextUtil.isNumeric(item.getLikes()) && item.getLikesInt() <= 0) {
            ViewUtil.goneView(l.getNumTextView());
        } else {
            ViewUtil.showView(l.getNumTextView());
        }
    }
}
