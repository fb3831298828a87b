/*
 * Binds forum topic cards. Each bind first resets the reused views, then sizes the card to the
 * screen width minus 70dp and gives only the first card a 15dp left margin. The photo is shown
 * only when its URI is non-empty, and the header shows a fixed label for type "today" or the block
 * title otherwise. The subtitle is filled inside a one-shot pre-draw listener, because the text
 * view's width is known only after layout; comparing the measured title width with that width
 * decides whether the extra line is shown.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.BbsHotTopic;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HorizontalBbsTopicAdapter extends BaseRvAdapter<BbsHotTopic, BaseViewHolder> {

    public HorizontalBbsTopicAdapter() {
        super(R.layout.item_bbs_today_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, BbsHotTopic data) {

        RelativeLayout rlItem = (RelativeLayout) helper.getView(R.id.rl_item);
        FrescoImageView fivTopic = (FrescoImageView) helper.getView(R.id.fiv_topic);
        TextView tvTopicTitle = (TextView) helper.getView(R.id.tv_topic_title);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_topic_subtitle);
        TextView tvMoreTitle = (TextView) helper.getView(R.id.tv_more);
        //重置 防止复用的时候出现问题
        tvTitle.setText("");
        tvTitle.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvMoreTitle.setText("");
        tvTopicTitle.setText("");
        ViewUtil.showView(fivTopic);
        ViewUtil.goneView(tvMoreTitle);

        if (helper.getAdapterPosition() > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
            // Both branches set the same width; only the left margin differs between the first
            // card and the rest.
            layoutParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(70);
            layoutParams.leftMargin = 0;
            rlItem.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
            layoutParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(70);
            layoutParams.leftMargin = DensityUtil.dip2px(15);
            rlItem.setLayoutParams(layoutParams);
        }
        // With an empty photo the image is removed from layout, not just hidden.
        if (TextUtil.isNotEmpty(data.getPhoto())) {
            ViewUtil.showView(fivTopic);
            fivTopic.setImageURI(data.getPhoto());
        } else {
            ViewUtil.goneView(fivTopic);
        }
        // Type "today" shows a fixed label; any other or empty type shows the block title.
        if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {
            tvTopicTitle.setText("话题");
        } else {
            tvTopicTitle.setText(data.getBlock_title());
        }
        // A new listener is added on every bind, and each one removes itself on its first
        // pre-draw.
        tvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                TextPaint mPaint = tvTitle.getPaint();
                // The paint is measured at the view's own text size so that its pixel width
                // compares directly with getWidth below.
                mPaint.setTextSize(tvTitle.getTextSize());
                //calculate the width to display the whole word
                int textWH = (int) mPaint.measureText(data.getTitle());
                tvTitle.setText(data.getTitle());
                //greater TextView width,ellipsize
                if (textWH > tvTitle.getWidth()) {
                    ViewUtil.goneView(tvMoreTitle);
                    if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {
                        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                    }
                } else {
                    if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("today")) {
                        tvMoreTitle.setText("大家一起来聊聊旅行，聊聊生活");
                        ViewUtil.showView(tvMoreTitle);
                    } else {
                        tvMoreTitle.setText(data.getSub_title());
                        ViewUtil.showView(tvMoreTitle);
                    }
                }
                // Removing the listener makes this run once per registration. Returning true lets
                // the current frame draw.
                tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

    }
}
