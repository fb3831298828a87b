/*
 * Shows video frames in a horizontal strip of thumbnails. Frames are appended one at a time
 * through addItemVideoInfo as they arrive. Each cell is an ImageView built in code, itemWidth wide
 * and as tall as the parent, and Glide loads the frame's file path into it when the cell is bound.
 */
package com.torbelio.camera.framework.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.video_trim.utils.VideoEditInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪辑页的缩略图条：每格一张抽出的帧，宽 itemWidth。
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<TrimVideoAdapter.ViewHolder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> lists = new ArrayList<>();

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        lists.add(info);
        // Only the appended cell is announced, at index size minus one; the third frame added, for
        // example, is inserted at position 2.
        notifyItemInserted(lists.size() - 1);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.LayoutParams are used because the ImageView is a direct child of the
        // RecyclerView, and the fixed width keeps every cell equal.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever creates ImageViews.
        Glide.with(context).load(lists.get(position).path).into((ImageView) holder.itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
