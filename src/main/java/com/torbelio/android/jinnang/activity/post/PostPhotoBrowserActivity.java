/*
 * Shows the images of a MediaModel in a swipeable pager with an "n/total" position label and lets
 * the user delete the current image. initData reads the model, the start index and a canDeleteAll
 * flag from the intent and creates the adapter, and initContentView binds the views, fills the
 * adapter and keeps the label in step with page changes. Deleting goes through a reused bottom
 * dialog whose one item removes the image from the model's list, posts a PostNoteDeleteImageEvent
 * with the old index and the removed item on the default EventBus, and refreshes the adapter and
 * label. The last remaining image can be removed only when canDeleteAll is true, and then the
 * screen closes.
 */
package com.torbelio.android.jinnang.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.view.PhotoViewPager;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.PhotoBrowserAdapter;
import com.torbelio.android.jinnang.event.PostNoteDeleteImageEvent;
import com.torbelio.android.jinnang.window.dialog.BottomDialog;
import com.torbelio.camera.framework.base.MediaModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostPhotoBrowserActivity extends BaseUiActivity {

    private MediaModel                    media; // 图片media
    private PhotoBrowserAdapter           mAdapter;
    @BindView(R.id.photoPager) PhotoViewPager photoPager;
    @BindView(R.id.tvShowPoistion) TextView      tvShowPoistion;
    private BottomDialog                  mImageEditDialog;
    /**
     * The index comes from the intent with a default of 0 and is only used for the first page;
     * deletion reads the pager's current item instead.
     */
    int   currentPosition = 0;
    /**
     * False unless the four-argument startActivity passes true, so by default at least one image
     * always remains.
     */
    private boolean canDeleteAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_photo_browser);
    }

    @Override
    protected void initData() {
        super.initData();
        media = getIntent().getParcelableExtra("media");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        canDeleteAll=getIntent().getBooleanExtra("canDeleteAll",false);
        mAdapter = new PhotoBrowserAdapter();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        setBackgroundResource(R.color.black);
        photoPager.setAdapter(mAdapter);
        // Without a model or with an empty image list the adapter stays empty and the label keeps
        // its layout text.
        if (media != null && CollectionUtil.isNotEmpty(media.getImages())) {
            mAdapter.setData(media.getImages());
            photoPager.setCurrentItem(currentPosition);
            // The label is 1-based, so opening at index 2 of 5 images shows "3/5".
            tvShowPoistion.setText((currentPosition + 1) + "/" + media.getImages().size());
            mAdapter.notifyDataSetChanged();
        }

        // The label for the starting page is set above, and this listener only updates it when the
        // user swipes to another page.
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (media != null && CollectionUtil.isNotEmpty(media.getImages())) {
                    tvShowPoistion.setText((i + 1) + "/" + media.getImages().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.ivClose)
    public void onCloseBtnClick() {
        finish();
    }

    @OnClick(R.id.tvDelete)
    public void onDeleteBtnClick() {
        showImageItemClickDialog();
    }

    private void deleteCurrentImage() {
        try {
            int position = photoPager.getCurrentItem();
            // remove(int) removes by index and returns the removed LocalMedia, which both the
            // event and the adapter need.
            LocalMedia removed = media.getImages().remove(position);
            // The event carries the index the image had before removal, together with the removed
            // item.
            EventBus.getDefault().post(new PostNoteDeleteImageEvent(position,removed));
            // 删掉当前图片
            mAdapter.remove(removed);
            mAdapter.notifyDataSetChanged();
            // The pager moves to the previous page, clamped at 0: deleting index 3 of 5 shows
            // index 2 with label "3/4", while deleting index 0 or 1 shows index 0.
            photoPager.setCurrentItem(position - 1 <= 0 ? 0 : position - 1);
            tvShowPoistion.setText(((position - 1 <= 0 ? 0 : position - 1) + 1) + "/" + media.getImages().size());

        } catch (Exception e) {
            // Any exception in these steps is printed only in debug builds, and the steps that
            // already ran stay in effect.
            if (LogMgr.isDebug()) e.printStackTrace();
        }
    }

    private void showImageItemClickDialog() {
        // The dialog is built on the first click only and shown again on later clicks.
        if (mImageEditDialog == null) {
            BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder();
            List<BottomDialog.Item> items = new ArrayList<>();
            items.add(new BottomDialog.Item("删除", R.color.red_f53600, 14, false));
            mImageEditDialog = builder.build(this, items, new OnItemClickListener<BottomDialog.Item>() {
                @Override
                public void onItemClick(int position, View view, BottomDialog.Item item) {
                    // The switch compares the item's text, so the case label must match the text
                    // of the item added above exactly.
                    switch (item.text) {
                        case "删除":
                            mImageEditDialog.dismiss();
                            // With two or more images the current one is deleted and the screen
                            // stays open; with exactly one it is deleted only when canDeleteAll is
                            // true, otherwise a toast is shown and the image stays.
                            if (media.getImages().size() > 1) {
                                deleteCurrentImage();
                            } else {
                                if (canDeleteAll) {
                                    deleteCurrentImage();
                                    // The screen closes because no image would be left to show.
                                    finish();
                                } else {
                                    showToast("至少要有一张图片哦");
                                }
                            }
                            break;
                        default:
                            mImageEditDialog.dismiss();
                            break;
                    }
                }
            });
            mImageEditDialog.setTipShow(false);
        }
        mImageEditDialog.show();
    }

    /**
     * This overload sets no "canDeleteAll" extra, so initData reads false and the last image can't
     * be deleted.
     */
    public static void startActivity(Activity context, MediaModel mediaModel, int currentPosition) {
        Intent intent = new Intent(context, PostPhotoBrowserActivity.class);
        intent.putExtra("media", mediaModel);
        intent.putExtra("currentPosition", currentPosition);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, MediaModel mediaModel, int currentPosition, boolean canDeleteAll) {
        Intent intent = new Intent(context, PostPhotoBrowserActivity.class);
        intent.putExtra("media", mediaModel);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("canDeleteAll",canDeleteAll);
        context.startActivity(intent);
    }
}
