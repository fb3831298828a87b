/*
 * Shows the album list in a dropdown popup two thirds of the screen high, built around a
 * RecyclerView and PictureAlbumDirectoryForQyerAdapter. The optional title view is marked selected
 * while the popup is shown and cleared on dismiss, so setPictureTitleView must be called before
 * showAsDropDown to take effect. notifyDataCheckedStatus writes per-folder selected counts into
 * the folder objects the adapter holds, then redraws.
 */
package com.luck.picture.lib.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * 点标题弹出的相册列表；打开时标题处于选中态（箭头朝上）。
 */
public class FolderPopForQyerWindow extends PopupWindow {
    private final PictureAlbumDirectoryForQyerAdapter adapter;
    private TextView pictureTitleView;

    public FolderPopForQyerWindow(Context context, int mimeType) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new PictureAlbumDirectoryForQyerAdapter(context);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.getScreenHeight(context) * 2 / 3);
        // Focus, outside touch and a background drawable together let Back or a tap outside
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.bindFolderData(folders);
    }

    public void setPictureTitleView(TextView pictureTitleView) {
        this.pictureTitleView = pictureTitleView;
    }

    public void setOnItemClickListener(PictureAlbumDirectoryForQyerAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (pictureTitleView != null) {
            pictureTitleView.setSelected(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (pictureTitleView != null) {
            pictureTitleView.setSelected(false);
        }
    }

    /**
     * 按已选媒体更新每个相册的已选张数
     */
    public void notifyDataCheckedStatus(List<LocalMedia> medias) {
        // Matches by path, so selected items with a null path are counted nowhere. Example: with a
        // and b selected, a folder holding a and c gets 1, and the all-media folder counts every
        // selected item it holds.
        for (LocalMediaFolder folder : adapter.getFolderData()) {
            int num = 0;
            for (LocalMedia media : folder.getImages()) {
                for (LocalMedia selected : medias) {
                    if (selected.getPath() != null && selected.getPath().equals(media.getPath())) {
                        num++;
                        break;
                    }
                }
            }
            folder.setCheckedNum(num);
        }
        adapter.notifyDataSetChanged();
    }
}
