/*
 * Shows a single coupon passed in by intent and lets the user save its image to the device
 * gallery. startActivityByCoupons puts the Coupons object under the key "data", and initData reads
 * it back before initContentView fills the image, title, introduction and validity text. Tapping
 * save first asks for the storage permissions, then fetches the decoded image through the Fresco
 * pipeline (getBitmap). The image is then written as a JPEG and registered with the media store
 * (saveLocal).
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;

public class CouponsActivity extends QaFrameVActivity {

    @BindView(R.id.fi_pic)
    FrescoImageView   fipic;
    @BindView(R.id.tvTitle)
    TextView          tvTitle;
    @BindView(R.id.tvtitleContent)
    TextView          tvContent;
    @BindView(R.id.tvTime)
    TextView          tvTime;
    @BindView(R.id.tv_save)
    TextView          tvSave;
    @BindView(R.id.tvvalidity)
    TextView          tvValidity;
    /**
     * Set once in initData from the launching intent; it stays null if the activity was started
     * without a "data" extra.
     */
    private Coupons   mCoupons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupons);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The key "data" must match the one used in startActivityByCoupons, or the coupon is never
        // found and the content fields stay blank.
        mCoupons = (Coupons) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("优惠券");
    }

    @Override
    protected void onTipViewClick() {

    }

    @Override
    protected void initContentView() {
        // Without a coupon the text fields are left empty, but the save button still gets its
        // listener.
        if (mCoupons != null) {
            fipic.resize(mCoupons.getImage(), DensityUtil.dip2px(330), DensityUtil.dip2px(330));
            tvTitle.setText(mCoupons.getTitle() + "使用说明");
            tvContent
                    .setText(mCoupons.getIntroduction());
            tvTime.setText(mCoupons.getValidity());
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two storage permissions are requested together; the onNext callback below
                // receives a single combined true or false.
                new RxPermissions(CouponsActivity.this).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The image is fetched only when the coupon has a non-empty image URL;
                            // the analytics event is also sent only in that case.
                            if (TextUtil.isNotEmpty(mCoupons.getImage())) {
                                getBitmap(mCoupons.getImage());
                                onUmengEvent("lmcoupon_saveclick");
                            }
                        } else {
                            // This toast is shown when the user denies either permission.
                            showToast("我们需要获取您的存储权限来保存图片");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }
        });
    }

    //缓存到相册
    private void saveLocal(Bitmap bitmap) {
        // Images are saved under the external storage root in a fixed app folder, in its "Screen"
        // subfolder, which is created on first use.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qyer/";

        File file = new File(path + "/Screen");
        if (!file.exists())
            file.mkdirs();
        // The file name is the current time in milliseconds, so two saves made at different times
        // never overwrite each other.
        String name = System.currentTimeMillis() + ".jpg";
        File file1 = new File(path + "/Screen/", name);

        // The file is written at JPEG quality 90, and the success toast then appears right away,
        // whether or not the media store step below succeeds.
        ImageUtil.compress(bitmap, file1, 90, Bitmap.CompressFormat.JPEG);

        ToastUtil.showToast("该图片已保存到相册中");
        try {
            // A copy is also inserted into the system image store under the same name; a missing
            // file is only logged.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    file1.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        this.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file1.getAbsolutePath())));
    }

    /**
     * This is the entry point other screens use; the coupon goes in as a serializable extra and is
     * read back in initData.
     */
    public static void startActivityByCoupons(Activity activity, Coupons coupons) {
        Intent intent = new Intent(activity, CouponsActivity.class);
        intent.putExtra("data", coupons);
        activity.startActivity(intent);
    }

    public void getBitmap(String src) {
        // An empty source returns at once, so no pipeline request is made.
        if (TextUtil.isEmpty(src))
            return;

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(src))
                .build();
        // fetchDecodedImage returns the image from Fresco's caches when it is there and otherwise
        // downloads and decodes it; the result arrives asynchronously through the subscriber
        // below.
        DataSource<CloseableReference<CloseableImage>> dataSources = ImagePipelineFactory.getInstance().getImagePipeline()
                .fetchDecodedImage(imageRequest, null);
        // The subscriber runs on the UI thread, so saveLocal (file writing, toast and broadcast)
        // also runs on the main thread.
        dataSources.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // The image is saved only once the data source has finished, which avoids saving a
                // partial result.
                if (dataSource.isFinished()) {
                    CloseableReference<CloseableImage> result = dataSource.getResult();
                    // Only bitmap results can be saved; other kinds of decoded image are skipped,
                    // but their reference is still closed below.
                    if (result != null && result.get() instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) result.get()).getUnderlyingBitmap();
                        saveLocal(bitmap);
                    }
                    // The reference is released after saveLocal has finished with the bitmap,
                    // since the bitmap is only valid while the reference is open.
                    CloseableReference.closeSafely(result); //关闭引用，防止内存泄漏
                }
            }

            // A failed fetch is ignored, so the user gets no feedback.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }

        }, UiThreadImmediateExecutorService.getInstance());
    }
}
