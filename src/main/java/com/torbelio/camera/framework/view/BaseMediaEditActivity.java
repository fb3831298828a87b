/*
 * Base class for the media edit screens. It holds the MediaModel under edit, which subclasses fill
 * in, and offers a dialog that confirms discarding unpublished work.
 */
package com.torbelio.camera.framework.view;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.camera.framework.base.MediaModel;

/**
 * 媒体编辑页的基类：持有正在编辑的 {@link MediaModel}。
 */
public class BaseMediaEditActivity extends AppCompatActivity {
    /**
     * The field is null until a subclass sets it; VideoEditActivity reads it from the
     * "localMedias" extra.
     */
    protected MediaModel mediaModel;

    /**
     * 离开前确认：已录的内容尚未发布，放弃则关闭页面
     */
    protected void showSaveDialog() {
        // The negative button only closes the dialog; the positive button closes it and then
        // finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage("录制的内容还没有发布，确定放弃吗？")
                .setNegativeButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
}
