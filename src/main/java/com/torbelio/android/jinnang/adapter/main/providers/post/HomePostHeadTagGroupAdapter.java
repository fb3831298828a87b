/*
 * Shows a horizontal strip of tag groups, with at most one item highlighted. A full bind sets edge
 * margins, cover images and name, then applies the item's select flag. setLastActivePosition
 * builds a cloned list with the new flags, diffs it against the current list, dispatches the
 * changes and swaps mData. Partial binds with Bundle payloads rerun only refreshTopic, so the
 * highlight animates without reloading images. mLastActicePosition holds the chosen index across
 * calls.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.jinnang.view.TagLineView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class HomePostHeadTagGroupAdapter extends BaseRvAdapter<TagGroup, BaseViewHolder> {

    private Activity mActivity;

    private int DP8 = DensityUtil.dip2px(8);
    private int DP12 = DensityUtil.dip2px(12);
    /**
     * Upper bound, in pixels, for the width of the underline indicator under a lit name.
     */
    private int DP32 = DensityUtil.dip2px(32);

    /**
     * Starts at -1 so the first call with any real index is not skipped as a repeat.
     */
    private int mLastActicePosition = -1; //上次点亮的位置

    public HomePostHeadTagGroupAdapter() {
        super(R.layout.item_home_post_tag_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagGroup data) {
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        try {
            RelativeLayout view = helper.getView(R.id.rlContnt);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // First item gets a 12dp left margin, last a 12dp right margin, middle items none.
            // Each branch resets both sides because rows are recycled. A one-item list takes only
            // the first branch, and NO_POSITION (-1) leaves the params as they were.
            if (helper.getAdapterPosition() == 0) {
                layoutParams.leftMargin = DP12;
                layoutParams.rightMargin = 0;
                view.setLayoutParams(layoutParams);
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = DP12;
                view.setLayoutParams(layoutParams);
            } else if (helper.getAdapterPosition() > 0) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UmengAgent.onException(helper.getView(R.id.rlContnt).getContext(), HomePostHeadTagGroupAdapter.class.getSimpleName() + ":" + e.getMessage());
        }
        ((FrescoImageView) helper.getView(R.id.fivBg)).setImageURI(data.getCover());
        ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(data.getSub_cover());
        helper.setText(R.id.tvName, data.getTag_name());
        refreshTopic(helper, data.isSelect(), R.id.tagLineView, R.id.tvName, R.id.fivPic);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this falls back to a full bind through convert. Otherwise each payload
        // is cast to Bundle and must carry the "select" boolean.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                Bundle bundle = (Bundle) payloads.get(i);
                boolean select = bundle.getBoolean("select", false);
                refreshTopic(holder, select, R.id.tagLineView, R.id.tvName, R.id.fivPic);

            }
        }
    }

    private void refreshTopic(BaseViewHolder helper, boolean isLight, int tagViewId, int nameViewId, int imageId) {

        TagLineView tagView = helper.getView(tagViewId);
        if (isLight) {
            // Indicator width is 90% of the name width, capped at DP32. A 30px name under a 40px
            // cap gives 27px. An unmeasured name reads 0 and gives a 0-width indicator.
            int width = helper.getView(nameViewId).getMeasuredWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            if (width < DP32) {
                layoutParams.width = (int) (width * 0.9);
            } else {
                layoutParams.width = DP32;
            }
            tagView.setLayoutParams(layoutParams);
            helper.setGone(tagViewId, true);
            tagView.startDelayAnim();
            zoomImage((ImageView) helper.getView(imageId));
            zoomTitle(helper.getView(nameViewId));
        } else {
            tagView.cleanAnim();
            helper.setGone(tagViewId, false);
            // disZoom has a 0 ms duration, so the image and the title snap straight back to normal
            // scale and full alpha.
            disZoom(helper.getView(imageId));
            disZoom(helper.getView(nameViewId));
        }
    }

    /**
     * The image grows 20% and fades to 60% alpha over 350 ms. zoomTitle only grows the name by 5%.
     */
    private void zoomImage(ImageView view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f)
        );

        set.setDuration(350);
        set.start();
    }

    private void zoomTitle(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1, 1.05f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 1.05f)
        );

        set.setDuration(350);
        set.start();
    }

    private void disZoom(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0.6f, 1f)
        );

        set.setDuration(0);
        set.start();
    }

    public void setLastActivePosition(int position) {
        // Reselecting the current index does nothing, including no analytics event.
        if (mLastActicePosition == position) return;
        List<TagGroup> beans = getData();
        ArrayList<TagGroup> newDatas = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // Cloning keeps the old list's objects at their old flags. Flipping flags in place
            // would make both lists identical, and the diff would dispatch no change.
            TagGroup bigItemBean = beans.get(i).clone();
            if (position == i) {
                bigItemBean.setSelect(true);
                // The click event fires only for the newly selected index. An index outside the
                // list selects nothing, but it is still stored.
                QyerAgent.onQyEvent("clickCategory", new QyerAgent.QyEvent("pos", position),
                        new QyerAgent.QyEvent("tagname", bigItemBean.getTagName()),
                        new QyerAgent.QyEvent("tagids", bigItemBean.getTag_id()));
            } else {
                bigItemBean.setSelect(false);
            }
            newDatas.add(bigItemBean);
        }
        // diff
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TagGroupDiffUtilCallBack(beans, newDatas));
        diffResult.dispatchUpdatesTo(this);
        // Swapped right after dispatch, so the rebinds it schedules read the new flags.
        mData = newDatas;
        mLastActicePosition = position;
    }

    public int getLastActivePosition () {
        return mLastActicePosition;
    }
}
