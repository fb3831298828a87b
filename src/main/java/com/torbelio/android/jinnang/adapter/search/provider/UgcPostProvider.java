/*
 * Binds a UGC post card: a cover image half the screen wide with a height that alternates by
 * position, plus the avatar, title, author name and a like button. Liking and unliking require a
 * logged-in user; otherwise the login screen opens instead. A like or unlike updates the button
 * state and adjusts the item's like-count string in place. It then reports the change through
 * UgcLikeUtils, with "1" for a like and "0" for an unlike.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.search.UgcItem;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcPostProvider extends BaseItemProvider<UgcItem, BaseViewHolder> {
    /**
     * Used as the context for starting LoginActivity from the click and like callbacks.
     */
    private Activity mActivity;

    public UgcPostProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, UgcItem item, int position) {
        // A null item hides the whole row and skips all binding.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }

        // Heights repeat every four positions. Positions 0, 1, 2, 3 give num 1, 2, 3, 0 and
        // heights of 140, 180, 180, 140 dp, so position 5 (num 2) gets 180dp.
        int num = (position + 1) % 4;
        int h = DensityUtil.dip2px(140);
        switch (num) {
            case 1:
            default:
                h = DensityUtil.dip2px(140);
                break;
            case 2:
                h = DensityUtil.dip2px(180);
                break;
            case 0:
                h = DensityUtil.dip2px(140);
                break;
            case 3:
                h = DensityUtil.dip2px(180);
                break;
        }

        // The width is half of DimenCons.SCREEN_WIDTH in pixels, and the same width is passed
        // along with the cover URL.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenCons.SCREEN_WIDTH / 2, h);
        helper.<FrescoImageView>getView(R.id.fivPic).setLayoutParams(params);
        ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH / 2);
        ((FrescoImageView) helper.getView(R.id.ficAvatar)).setImageURI(item.getAvator());

        LinearLayout llLike = helper.getView(R.id.llLike);
        LikeButton likeButton = (LikeButton) helper.getView(R.id.qLike);
        // A tap on the like area first goes through the login check. It then forwards the tap to
        // the LikeButton, whose toggle drives the listener set below.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(mActivity);
                    return;
                }
                likeButton.onClick(likeButton);
            }
        });
        likeButton.setEnabled(true);

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton1, boolean isAnim) {
                // The listener repeats the login check, so the check holds however the toggle is
                // triggered.
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(mActivity);
                    return;
                }
                likeButton1.setSelected(true);
                likeButton1.setLiked(true);
                likeButton1.showGoodView();

                // The count is stored as a string, so "12" becomes "13". A non-numeric value makes
                // parseInt throw and leaves the string unchanged, but the request below is still
                // sent.
                try {
                    int count = Integer.parseInt(item.getLikes()) + 1;
                    item.setLikes(count + "");
                } catch (Exception e) {
                }
                UgcLikeUtils.executeLikeButtonRefresh(item.getId(), "1");
            }

            @Override
            public void unLiked(LikeButton likeButton1) {
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(mActivity);
                    return;
                }
                likeButton1.setSelected(false);
                likeButton1.setLiked(false);
                try {
                    // Mirrors the like path, so a count of "12" becomes "11".
                    int count = Integer.parseInt(item.getLikes()) - 1;
                    item.setLikes(count + "");
                } catch (Exception e) {
                }
                UgcLikeUtils.executeLikeButtonRefresh(item.getId(), "0");
            }
        });

        // Restores the button from the item on every bind, since a recycled row may still show
        // another item's like state.
        if (item.isLiked()) {
            likeButton.setSelected(true);
            likeButton.setLiked(true);
        } else {
            likeButton.setSelected(false);
            likeButton.setLiked(false);
        }
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvName, item.getUsername());

    }

    @Override
    public int layout() {
        return R.layout.item_post_feed_one;
    }

    @Override
    public int viewType() {
        return 24;
    }
}
