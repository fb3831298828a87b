/*
 * Binds post-ad rows in a list adapter. The constructor sizes the image cell once from the screen
 * width, and convert applies that size and fills the row on each bind. The view type passed in
 * sets the cell shape: type 3 is square and the others are taller. It also decides whether the
 * title, avatar and name are filled. The image view's tag remembers the last loaded cover, so
 * repeated binds skip reloading.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PostAdProvider extends BaseItemProvider<PostItem, BaseViewHolder> {

    private Activity mActivity;
    private RelativeLayout.LayoutParams paramSquare;
    private RelativeLayout.LayoutParams paramRectangle;
    private int viewType;
    private int POST_HEGIT_2;
    private int POST_HEGIT_1;

    public PostAdProvider(Activity activity, int viewType) {
        mActivity = activity;
        // Column width is the screen width minus three 5dp gaps, halved. For example, a width of
        // 1080 with dip2px(5) returning 15 gives (1080 - 45) / 2 = 517.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        // The tall cell's height is about four thirds of the width, so 517 * 1.3333 truncates to
        // 689. This height is also passed as the video-cover height below.
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.3333);

        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item, int position) {
        // A null item hides the whole row and returns before any child view is touched.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        if (viewType == 3) {
            helper.getView(R.id.fivPic).setLayoutParams(paramSquare);
        } else {
            helper.getView(R.id.fivPic).setLayoutParams(paramRectangle);
        }
        // The tag holds the cover value last loaded into this recycled view. When it equals the
        // item's cover, the image is already showing and loading is skipped. TextUtils.equals
        // treats two nulls as equal.
        String picTag = (String) helper.getView(R.id.fivPic).getTag();
        if (!TextUtils.equals(item.getCover(), picTag)) {
            if (item.isVideo()) {
                // 视频封面
                ((FrescoImageView) helper.getView(R.id.fivPic)).setImageUri(item.getAvator(), item.getCover(), POST_HEGIT_1, POST_HEGIT_2);
            } else {
                ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), POST_HEGIT_1);
            }
            helper.getView(R.id.fivPic).setTag(item.getCover());
        }
        // Type 4 gets the opposite gone flags from other types for the ad-info block, ad mark and
        // title. Only non-4 types fill the title, avatar and user name.
        if (viewType == 4) {
            helper.setGone(R.id.rlAdInfo, false);
            helper.setGone(R.id.ivAdMark, true);
            helper.setGone(R.id.tvTitle, false);
        } else {
            helper.setGone(R.id.tvTitle, true);
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setGone(R.id.rlAdInfo, true);
            helper.setGone(R.id.ivAdMark, false);
            ((FrescoImageView) helper.getView(R.id.ficAvatar)).setImageURI(item.getAvator());
            helper.setText(R.id.tvName, item.getUsername());


        }

    }

    @Override
    public int layout() {
        return R.layout.item_post_ad;
    }
}
