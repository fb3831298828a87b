/*
 * Drives the bottom bar of a post's detail page. onCreateView finds all views once. Callers then
 * attach click listeners, push counts and states in with the update methods, and slide the bar in
 * or out with show and hide. The collected flag given to updateFavoriteStatus is kept so
 * getCollected can return it. showBar and hideBar are static so BbsDealReplyView animates its bar
 * the same way.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleHotelBottomSheetDialog;
import com.torbelio.android.jinnang.activity.bbs.action.HotelOfAriticleModel;
import com.torbelio.android.jinnang.bean.share.TravelShareInfo;

/**
 * 帖子详情底部栏：回复、页码、帖中酒店、回复数、点赞、收藏。
 */
public class BbsReplySelectPageView extends ExLayoutWidget {

    private static final long ANIM_DURATION = 200;

    private View mBar;
    private TextView mTvReply;
    private TextView mTvPage;
    private TextView mTvHotel;
    private TextView mTvReplyCount;
    private TextView mTvLike;
    private TextView mTvCollect;
    private boolean mCollected;

    public BbsReplySelectPageView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_bbs_reply_select_page, null);
        mBar = view.findViewById(R.id.llRoot);
        mTvReply = view.findViewById(R.id.tvReply);
        mTvPage = view.findViewById(R.id.tvPage);
        mTvHotel = view.findViewById(R.id.tvHotel);
        mTvReplyCount = view.findViewById(R.id.tvReplyCount);
        mTvLike = view.findViewById(R.id.tvLike);
        mTvCollect = view.findViewById(R.id.tvCollect);
        return view;
    }

    public void setReplyClick(View.OnClickListener listener) {
        // The reply button and the reply count share one listener, so tapping either does the same
        // thing.
        mTvReply.setOnClickListener(listener);
        mTvReplyCount.setOnClickListener(listener);
    }

    public void setCollectListener(View.OnClickListener listener) {
        mTvCollect.setOnClickListener(listener);
    }

    public void setLikeClick(View.OnClickListener listener) {
        mTvLike.setOnClickListener(listener);
    }

    public void show(boolean animate, int totalPage, int curPage) {
        // The page label appears only when there is at least one page. For curPage 2 and totalPage
        // 5, the format string gets 2 and then 5.
        if (totalPage > 0) {
            mTvPage.setText(mTvPage.getResources().getString(R.string.bbs_page_format, curPage, totalPage));
            mTvPage.setVisibility(View.VISIBLE);
        } else {
            mTvPage.setVisibility(View.GONE);
        }
        showBar(mBar, animate);
    }

    public void hide(boolean animate) {
        hideBar(mBar, animate);
    }

    public void updateFavoriteStatus(int count, boolean isCollected) {
        mCollected = isCollected;
        // A zero or negative count shows the plain label instead of a number. The icon switches
        // between the enabled and disabled collect drawables.
        mTvCollect.setText(count > 0 ? String.valueOf(count) : mTvCollect.getResources().getString(R.string.collect));
        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(0,
                isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, 0, 0);
    }

    public boolean getCollected() {
        return mCollected;
    }

    public void updateLikeStatus(int count, boolean isLiked) {
        mTvLike.setText(count > 0 ? String.valueOf(count) : mTvLike.getResources().getString(R.string.bbs_like));
        // The liked state is shown through the view's selected state, not by swapping a drawable
        // as the collect button does.
        mTvLike.setSelected(isLiked);
    }

    public void updateReplyStatus(int count) {
        mTvReplyCount.setText(count > 0 ? String.valueOf(count) : mTvReplyCount.getResources().getString(R.string.reply));
    }

    /**
     * 帖中提到酒店时显示入口，点开酒店列表
     */
    public void switchArticleHasHotels(boolean hasHotels, final HotelOfAriticleModel model, final TravelShareInfo shareInfo) {
        // With no hotels or no model, the entry is hidden and its listener cleared, so an earlier
        // post's hotel dialog cannot be opened.
        if (!hasHotels || model == null) {
            mTvHotel.setVisibility(View.GONE);
            mTvHotel.setOnClickListener(null);
            return;
        }
        mTvHotel.setVisibility(View.VISIBLE);
        // The count is appended right after the label, so a count of 3 gives the hotel label
        // followed by 3.
        mTvHotel.setText(mTvHotel.getResources().getString(R.string.hotel) + model.getHotel_count());
        mTvHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ArticleHotelBottomSheetDialog(getActivity(), model, shareInfo).show();
            }
        });
    }

    static void showBar(View bar, boolean animate) {
        bar.setVisibility(View.VISIBLE);
        // Any running slide is cancelled first so it cannot finish after this call and move the
        // bar again.
        bar.animate().cancel();
        if (animate) {
            bar.animate().translationY(0).setDuration(ANIM_DURATION).start();
        } else {
            bar.setTranslationY(0);
        }
    }

    static void hideBar(View bar, boolean animate) {
        bar.animate().cancel();
        // A slide needs a measured height; without one the bar is set GONE at once. After an
        // animated hide the bar stays VISIBLE, moved down by its own height, until showBar moves
        // it back to 0.
        if (animate && bar.getHeight() > 0) {
            bar.animate().translationY(bar.getHeight()).setDuration(ANIM_DURATION).start();
        } else {
            bar.setVisibility(View.GONE);
        }
    }
}
