/*
 * Lets the user crop a picture into an avatar and returns the result as a file path. The caller
 * passes an image URI string, and initContentView loads it into a PhotoView in clip mode. Cancel
 * finishes with no result set, so the caller sees RESULT_CANCELED. Use image clips the framed
 * area, saves it through QaStorageUtil and frees the bitmap. It then returns the path under
 * RESULT_EXTRA_BITMAP_USER_AVATAR with RESULT_OK, asks the media scanner to index the file and
 * closes.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ImageUtil;
import com.rentalor.view.photoview.PhotoView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.lib.activity.QyerActivity;

/**
 * 编辑头像
 */
public class UserAvatarEditActivity extends QyerActivity implements QaDimenConstant {

    /**
     * Result extra key; its value is the saved file path as a String.
     */
    public static final String RESULT_EXTRA_BITMAP_USER_AVATAR = "userAvatar";

    private PhotoView mPvAvatar;

    /**
     * Does nothing if either argument is null. The URI travels under the imageUri extra that
     * initContentView reads.
     */
    public static void startActivityForResult(Activity activity, String uri, int requestCode) {
        if (activity != null && uri != null) {
            Intent intent = new Intent();
            intent.setClass(activity, UserAvatarEditActivity.class);
            intent.putExtra("imageUri", uri);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_avatar_edit);
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(Color.BLACK);
        addTitleLeftTextView(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTitleRightTextView(R.string.use_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clip returns the currently framed region of the image.
                Bitmap bitmap = mPvAvatar.clip();
                finishForResult(bitmap);
            }
        });
    }

    @Override
    protected void initContentView() {
        mPvAvatar = (PhotoView) findViewById(R.id.pvAvatar);
        mPvAvatar.setClipable(true);
        mPvAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String uri = getIntent().getStringExtra("imageUri");
        mPvAvatar.setImageUri(uri);
    }

    @Override
    protected void initData() {

    }

    private void finishForResult(Bitmap result) {
        // With a null bitmap nothing happens and the activity stays open.
        if (result != null) {
            Intent intent = new Intent();
            // 图片先存为文件，只回传文件路径
            String filePath = QaStorageUtil.saveUserPhotoBitmap(UserAvatarEditActivity.this, ImageUtil.bitmapToByteArray(result, 50));
            // The bitmap is recycled only after it has been encoded into bytes and saved, since
            // its pixels are no longer needed.
            if (result.isRecycled() == false) {
                result.recycle();
            }
            intent.putExtra(RESULT_EXTRA_BITMAP_USER_AVATAR, filePath);
            setResult(RESULT_OK, intent);

            fileScan(filePath);
            finish();
        }
    }

    public void fileScan(String fileName) {
        Uri uri = Uri.parse("file://" + fileName);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
