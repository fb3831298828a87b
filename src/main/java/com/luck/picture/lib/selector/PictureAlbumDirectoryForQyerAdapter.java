/*
 * Renders one row per folder with a cover loaded by Glide, the name, the item count and, when
 * nonzero, the selected count. Tapping a row makes it the only checked folder, redraws the list
 * and passes the folder's name and images to the listener. Rows are built in code by ViewHolder
 * rather than inflated.
 */
package com.luck.picture.lib.selector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表：封面、名称、张数，以及其中已选的张数。
 */
public class PictureAlbumDirectoryForQyerAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryForQyerAdapter.ViewHolder> {
    private final Context mContext;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    public PictureAlbumDirectoryForQyerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference, so changes
        // made to its folders elsewhere show after the next notify.
        this.folders = folders == null ? new ArrayList<LocalMediaFolder>() : folders;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; FolderPopForQyerWindow updates checked counts through it.
     */
    public List<LocalMediaFolder> getFolderData() {
        return folders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        Glide.with(mContext).load(folder.getFirstImagePath()).into(holder.cover);
        holder.name.setText(folder.getName());
        // Example: 12 items with 3 selected show "(12)  已选3"; with none selected only "(12)".
        holder.count.setText(folder.getCheckedNum() > 0
                ? "(" + folder.getImageNum() + ")  已选" + folder.getCheckedNum()
                : "(" + folder.getImageNum() + ")");
        holder.itemView.setSelected(folder.isChecked());
        holder.itemView.setBackgroundColor(folder.isChecked() ? 0xFFEEEEEE : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exclusive choice: only the tapped folder, captured at bind time, stays checked.
                for (LocalMediaFolder f : folders) {
                    f.setChecked(f == folder);
                }
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(folder.getName(), folder.getImages());
                }
            }
        });
    }

    /**
     * Holds the row's views, created in code inside a horizontal LinearLayout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            int size = ScreenUtils.dip2px(context, 64);
            int padding = ScreenUtils.dip2px(context, 8);
            // Row height is the 64dp cover plus 8dp padding above and below, 80dp in all.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + 2 * padding));
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setBackgroundColor(0xFFDDDDDD);
            root.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextColor(0xFF333333);
            name.setTextSize(15);
            // Extra start padding separates the name from the cover.
            name.setPadding(padding * 2, 0, padding, 0);
            root.addView(name);
            count = new TextView(context);
            count.setTextColor(0xFF999999);
            count.setTextSize(13);
            root.addView(count);
        }
    }
}
