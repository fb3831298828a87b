/*
 * Shows the current folder's media as square cells and keeps a separate list of selected items,
 * matched by object identity or path. Tapping a picture marks it as the previewed, dimmed cell and
 * calls onPictureClick; tapping its circle toggles selection through changeCheckboxState, which
 * also previews newly selected pictures. Videos and panoramas have no circle and only report
 * clicks. Every change to the selection is reported through onChange with the live list.
 */
package com.luck.picture.lib.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择页的媒体网格（无单独的预览页）：点图片在上方预览，点右上角的圈选中或取消；
 * 视频和全景图点击后直接交给下一步。
 */
public class PictureImageWithoutPreviewGridAdapter extends RecyclerView.Adapter<PictureImageWithoutPreviewGridAdapter.ViewHolder> {
    private final Context context;
    private final PictureSelectionConfig config;
    /**
     * Remaining picks: 1 in single mode, otherwise the configured maximum minus items already
     * chosen, never below 0. Example: a maximum of 9 with 3 already chosen allows 6.
     */
    private final int maxSelectNum;
    private boolean showCamera;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Position of the previewed cell, -1 when none; that cell is drawn at 0.6 alpha.
     */
    private int activedPosition = -1;
    private OnPhotoSelectChangedListener imageSelectChangedListener;

    public interface OnPhotoSelectChangedListener {
        /** 已选媒体有变化 */
        void onChange(List<LocalMedia> selectImages);

        void onVideoClick(LocalMedia media, int position);

        /** 图片被点开预览（或刚被选中） */
        void onPictureClick(LocalMedia media, int position);

        void onPanoramaClick(LocalMedia media, int position);
    }

    public PictureImageWithoutPreviewGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.maxSelectNum = config.selectionMode == PictureSelectionConfig.SINGLE ? 1
                : Math.max(0, config.maxSelectNum - config.hasSelectedNum);
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.imageSelectChangedListener = listener;
    }

    /**
     * 这个选择器不在网格中放拍照格（拍照是单独的一页），只记下当前相册是否为相机相册
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images == null ? new ArrayList<LocalMedia>() : images;
        // Positions refer to the old list, so the preview mark is dropped.
        activedPosition = -1;
        notifyDataSetChanged();
    }

    public void bindSelectImages(List<LocalMedia> images) {
        // Copies into a new list so later toggles don't change the caller's list, then reports the
        // new selection through onChange.
        List<LocalMedia> selection = new ArrayList<>();
        if (images != null) {
            selection.addAll(images);
        }
        this.selectImages = selection;
        notifyDataSetChanged();
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    /**
     * Returns the live list that changeCheckboxState edits.
     */
    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    /**
     * 标出正在预览的那一格
     */
    public void notifyActivedImage(int position) {
        int old = activedPosition;
        activedPosition = position;
        // Redraws the old cell to clear its dimming; skipped when nothing was previewed.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    public boolean isSelected(LocalMedia image) {
        return indexOfSelected(image) >= 0;
    }

    private int indexOfSelected(LocalMedia image) {
        for (int i = 0; i < selectImages.size(); i++) {
            LocalMedia media = selectImages.get(i);
            // The same object or the same non-null path counts as selected; the first match gives
            // the index, which checkNumMode shows as the pick order.
            if (media == image || media.getPath() != null && media.getPath().equals(image.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are square, the parent width divided by the span count. Example: 1080 px across 4
        // spans gives 270 px cells.
        return new ViewHolder(parent.getContext(), parent.getWidth() / Math.max(1, config.imageSpanCount));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia image = images.get(position);
        // Keeps the item's stored position equal to its place in the current list.
        image.setPosition(position);
        Glide.with(context).load(image.getPath()).into(holder.picture);
        // Videos are recognised by a MIME type starting with video.
        final boolean isVideo = image.getPictureType().startsWith("video");
        int index = indexOfSelected(image);
        holder.check.setVisibility(isVideo || image.isPanorama() ? View.GONE : View.VISIBLE);
        holder.check.setSelected(index >= 0);
        // Shows nothing when unselected, the 1-based pick order in checkNumMode (index 2 shows 3),
        // otherwise a tick.
        holder.check.setText(index < 0 ? "" : config.checkNumMode ? String.valueOf(index + 1) : "✓");
        holder.itemView.setAlpha(position == activedPosition ? 0.6f : 1f);
        if (isVideo) {
            holder.label.setVisibility(View.VISIBLE);
            // Duration is in milliseconds; 125000 gives 125 s, shown as 2:05.
            long seconds = image.getDuration() / 1000;
            holder.label.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        } else if (image.isPanorama()) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText("全景");
        } else {
            holder.label.setVisibility(View.GONE);
        }
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at click time rather than bind time, since rows can move after
                // binding.
                changeCheckboxState(holder.getAdapterPosition(), image);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Without a listener a tap does nothing, not even the preview mark.
                if (imageSelectChangedListener == null) {
                    return;
                }
                if (isVideo) {
                    imageSelectChangedListener.onVideoClick(image, pos);
                } else if (image.isPanorama()) {
                    imageSelectChangedListener.onPanoramaClick(image, pos);
                } else {
                    notifyActivedImage(pos);
                    imageSelectChangedListener.onPictureClick(image, pos);
                }
            }
        });
    }

    /**
     * 选中或取消一张图片；单选时新选的替换旧的，多选时不超过可选的张数
     */
    void changeCheckboxState(int position, LocalMedia image) {
        int index = indexOfSelected(image);
        // Deselecting removes the item and redraws everything, since in checkNumMode the numbers
        // of later items shift down; the preview mark is left alone.
        if (index >= 0) {
            selectImages.remove(index);
            notifyDataSetChanged();
            if (imageSelectChangedListener != null) {
                imageSelectChangedListener.onChange(selectImages);
            }
            return;
        }
        // Single mode replaces the previous choice, so the limit check applies only to multiple
        // mode.
        if (config.selectionMode == PictureSelectionConfig.SINGLE) {
            selectImages.clear();
        } else if (selectImages.size() >= maxSelectNum) {
            ToastManage.s(context, "你最多可以选择" + maxSelectNum + (config.mimeType == PictureMimeType.ofVideo() ? "个视频" : "张图片"));
            return;
        }
        selectImages.add(image);
        notifyDataSetChanged();
        // A new selection also becomes the previewed cell, but only when a listener is set.
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
            notifyActivedImage(position);
            imageSelectChangedListener.onPictureClick(image, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView check;
        final TextView label;

        ViewHolder(Context context, int size) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            // A size of 0 or less means the parent had no width yet, so the height wraps the
            // content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setBackgroundColor(0xFFDDDDDD);
            root.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int checkSize = ScreenUtils.dip2px(context, 24);
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(12);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setShape(GradientDrawable.OVAL);
            unchecked.setColor(0x66000000);
            unchecked.setStroke(ScreenUtils.dip2px(context, 1.5f), Color.WHITE);
            GradientDrawable checked = new GradientDrawable();
            checked.setShape(GradientDrawable.OVAL);
            checked.setColor(0xFF30C37A);
            android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
            // The selected state must come first: StateListDrawable uses the first matching entry,
            // and the empty state set matches everything.
            states.addState(new int[]{android.R.attr.state_selected}, checked);
            states.addState(new int[]{}, unchecked);
            check.setBackground(states);
            // The circle sits in the top end corner and the label in the bottom end corner, each
            // 4dp from the edges.
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END);
            int margin = ScreenUtils.dip2px(context, 4);
            checkParams.setMargins(margin, margin, margin, margin);
            root.addView(check, checkParams);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(11);
            label.setShadowLayer(2, 0, 0, Color.BLACK);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            labelParams.setMargins(margin, margin, margin, margin);
            root.addView(label, labelParams);
        }
    }
}
