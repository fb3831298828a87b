/*
 * Hosts a dialog-sized screen where the user writes a notice-board post with a title, body text
 * and an optional photo for one city, then uploads it. Setup wires text watchers that update a
 * remaining-title counter and the send icon, plus click handlers that open photo pickers or start
 * publishing. Picker results come back through onActivityResult under one request code and set the
 * shared photo path, which the upload step later decodes and sends. Validation in publishMessage
 * must pass before executePublishWall runs. On success the created NoticeBoard is returned to the
 * caller as the activity result.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.PhotoPickerActivity;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 发布文章
 *
 */
public class NoticeBoardPublishActivity extends QyerActivity {

    /**
     * Title bounds are inclusive: the counter shows how many characters remain below the maximum,
     * and publishMessage rejects any title shorter than the minimum or longer than the maximum.
     */
    private final int MAX_TITLE_LENGTH = 40;
    private final int MIN_TITLE_LENGTH = 10;

    private AsyncImageView mAivPhoto;
    private ImageView mIbShot;
    private EditText mEtTitle;
    private EditText mEtContent;
    private ImageView mIvSend;
    private TextView mTvTitleLength;

    private static final String EXTRA_STRING_CITY_ID = "EXTRA_STRING_CITY_ID";
    /**
     * Both the album pick and the re-pick from the preview use this code, so onActivityResult
     * handles their results in the same way.
     */
    private static final int REQUEST_PHOTO_CODE = 39184;

    /**
     * mContentPhotoPath is written only by updatePhotoViewState and holds "" once the photo is
     * cleared. executePublishWall and onClickPhoto read it. mTitle and mContent are filled during
     * validation.
     */
    private String mContentPhotoPath, mCityId, mContent, mTitle;
    private SoftInputHandler mInputHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_onway_notice_board_publish);
        setWindowAttr();
    }

    @Override
    protected void initTitleView() {
    }


    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);
        // The city id comes from the extra that newIntent sets and is sent unchanged with the
        // upload.
        mCityId = getIntent().getStringExtra(EXTRA_STRING_CITY_ID);
    }

    @Override
    protected void initContentView() {
        mAivPhoto = findViewById(R.id.publish_img_btn);
        // Start with no photo: the preview is hidden and the shot button shows.
        // updatePhotoViewState swaps the two later.
        mAivPhoto.setVisibility(View.INVISIBLE);
        mIbShot = findViewById(R.id.publish_shot_btn);
        mIbShot.setVisibility(View.VISIBLE);
        mEtTitle = findViewById(R.id.publish_title);
        mTvTitleLength = findViewById(R.id.tv_publish_title_length);
        // The counter shows characters remaining, so an empty title starts at the maximum.
        mTvTitleLength.setText(String.valueOf(MAX_TITLE_LENGTH));
        mEtContent = findViewById(R.id.publish_content);
        mIvSend = findViewById(R.id.ivSendBtn);
        mIvSend.setImageResource(R.drawable.ic_public_send_normal);
        // Only the body gets a hard cap of 200 characters. The title has no filter, so it can grow
        // past 40 and drive the counter negative.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        // 输入监听框
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 45-character title gives 40 - 45 = -5, which is shown in red. A 12-character
                // title gives 28 in the normal body colour.
                int length = MAX_TITLE_LENGTH - s.length();
                // 标题字数校验
                if (length < 0) {
                    mTvTitleLength.setTextColor(Color.RED);
                } else {
                    mTvTitleLength.setTextColor(getResources().getColor(R.color.qa_text_body));
                }
                mTvTitleLength.setText(length + "");
            }
        });

        // 输入监听框
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check trims, so whitespace-only content keeps the normal icon. The icon is
                // visual only, and tapping send always calls publishMessage.
                if (TextUtil.isEmptyTrim(s + "")) {
                    mIvSend.setImageResource(R.drawable.ic_public_send_normal);
                } else {
                    mIvSend.setImageResource(R.drawable.ic_public_send_pressed);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 照片
        mIbShot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                pickSinglePhoto();
            }
        });

        // 照片
        mAivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onClickPhoto();
            }
        });

        // 发送帖子
        mIvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                publishMessage();
            }
        });

    }

    // 发送帖子
    private void publishMessage() {

        // 校验内容
        mTitle = mEtTitle.getText().toString();
        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // title, title length, empty content, then network.
        if (TextUtil.isEmpty(mTitle)) {
            showToast(R.string.toast_title_not_be_null);
            return;
        }

        // For example, a 9-character title is rejected, while titles of 10 or 40 characters pass.
        if (mTitle.length() < MIN_TITLE_LENGTH || mTitle.length() > MAX_TITLE_LENGTH) {
            showToast(R.string.toast_title_length_need_in);
            return;
        }

        mContent = mEtContent.getText().toString();
        if (TextUtil.isEmpty(mContent)) {
            showToast(R.string.toast_content_not_be_null);
            return;
        }

        // 校验网络
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        executePublishWall();

    }

    /**
     * 执行上传
     */
    private void executePublishWall() {
        // 提交照片
        int maxSide = 1080;
        // The image is first decoded with sampling to about 1080 pixels on its longest side, then
        // rotated by its stored degree so the uploaded image is upright.
        Bitmap bitmap = ImageUtil.getSampleSizeImage(mContentPhotoPath, maxSide);
        bitmap = ImageUtil.getScaleImageByDegree(bitmap, maxSide, mContentPhotoPath);

        // Title and content are read again from the fields at send time. The request uses task id
        // 0, and the photo goes out as a byte array.
        executeHttpTask(0, OnWayHtpUtil.getPublishWall(QaApplication.getUserManager().getUserToken(),
                mCityId, mEtTitle.getText().toString(), mEtContent.getText().toString(),
                ImageUtil.bitmapToByteArray(bitmap, 80)), new QyerJsonListener<NoticeBoard>(NoticeBoard.class) {

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskResult(NoticeBoard bean) {
                // On success, hide the keyboard and put the parsed NoticeBoard under "wall" with
                // RESULT_OK so the launching screen can add it, then close.
                mInputHandler.hideSoftInput(mEtContent);

                Intent intent = new Intent();
                intent.putExtra("wall", bean);
                setResult(RESULT_OK, intent);

                showToast(R.string.toast_common_send_success);
                finish();
            }

            @Override
            public void onTaskFailed(int failedCode, String errMsg) {
                // On failure the activity stays open with the input intact, so the user can tap
                // send again.
                showToast(R.string.toast_common_send_failed_retry);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results return early and leave the current photo unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO_CODE:
                getPhotoAndUpdateUI(data);
                break;
            default:
                break;
        }
    }

    // 拍照，获取到路径
    private void getPhotoAndUpdateUI(Intent data) {
        // A null result clears the photo. A result without the "images" extra changes nothing.
        if (data == null) {
            updatePhotoViewState(null);
        } else {
            if (data.hasExtra("images")) {
                updatePhotoViewState(QaIntentUtil.parseSingleImagePathFromPhotoPickerIntent(data));
            }
        }

    }

    /**
     * 更新图片
     */
    private void updatePhotoViewState(String photoPath) {
        // An empty or null path resets the view to the no-photo state and stores "" instead of
        // null.
        if (TextUtil.isEmpty(photoPath)) {
            mAivPhoto.setVisibility(View.INVISIBLE);
            mIbShot.setVisibility(View.VISIBLE);
            mContentPhotoPath = "";
        } else {
            mContentPhotoPath = photoPath;
            mAivPhoto.setAsyncScaleImageByLp(photoPath);
            // When the preview loads a local file, the listener rotates it by the image's stored
            // degree so the thumbnail matches the upload orientation.
            mAivPhoto.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String url, Bitmap bitmap) {
                    int degree = ImageUtil.getImageDegree(url);
                    return ImageUtil.rotateImageView(degree, bitmap);
                }
            });
            mAivPhoto.setVisibility(View.VISIBLE);
            mIbShot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 选择照片
     */
    private void pickSinglePhoto() {
        PhotoAlbumPickActivity.startSinglePhotoPick(this, false, REQUEST_PHOTO_CODE);
    }

    /**
     * 点击照片
     */
    private void onClickPhoto() {
        // With no photo path, tapping shows a debug toast. Otherwise the picker opens with a
        // cancel option, and a null result from it clears the photo through getPhotoAndUpdateUI.
        if (TextUtil.isEmpty(mContentPhotoPath)) {
            showToast("contentPicPath is null!");
        } else {
            PhotoPickerActivity.startSinglePhotoPickWithCancel(this, REQUEST_PHOTO_CODE);
        }
    }

    /**
     * 设置界面大小
     */
    public void setWindowAttr() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window becomes a centred box. On a 1080x1920 display that is 1920 * 0.5 = 960 high
        // and 1080 * 0.95 = 1026 wide.
        p.height = (int) (d.getHeight() * 0.5F);
        p.width = (int) (d.getWidth() * 0.95F);
        p.gravity = Gravity.CENTER;
        getWindow().setAttributes(p);
    }

    /**
     * Launching through this factory is what sets the city id extra that initData reads.
     */
    public static Intent newIntent(Activity act, String cityId) {
        Intent intent = new Intent(act, NoticeBoardPublishActivity.class);
        intent.putExtra(EXTRA_STRING_CITY_ID, cityId);
        return intent;
    }
}
