/*
 * Shows one category entry as an icon above a label and opens the entry's link when tapped.
 * onCreateView inflates the layout and binds the container, image and label, so it must run before
 * invalidateView, which reuses those views. invalidateView picks one of two layouts: the small one
 * sizes the icon larger and tints the container from the icon's own colours through
 * generateIconBackColor, while the other uses a fixed light rounded background.
 * generateIconBackColor decodes the icon through the Fresco pipeline, and Palette picks the colour
 * from that bitmap.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import javax.annotation.Nonnull;

public class MainDealIconListItemWidget extends ExLayoutWidget {

    /**
     * Light background for the non-small layout, and the fallback when Palette finds no light
     * vibrant colour in the icon.
     */
    static int ICON_BACKGROUND_DEFAULT_COLOR = Color.parseColor("#F6F7FB");
    /**
     * Both widths are static, so they are shared by all instances and computed only by the first
     * constructor call that finds widthBig still 0.
     */
    public static int widthBig;
    public static int widthSmall;
    LinearLayout    llContainer;
    FrescoImageView fivImg;
    TextView        tvText;

    public MainDealIconListItemWidget(Activity context) {
        super(context);
        if (widthBig == 0) {
            // Screen width minus a fixed margin, split into 3 or 5 columns with integer division;
            // for example, a 1080px screen at density 3 gives (1080 - 126) / 3 = 318 and (1080 -
            // 162) / 5 = 183.
            widthBig = (DeviceUtil.getScreenWidth(context) - DensityUtil.dip2px(42f)) / 3;
            widthSmall = (DeviceUtil.getScreenWidth(context) - DensityUtil.dip2px(54f)) / 5;
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... param) {
        View view = LayoutInflater.inflate(activity, R.layout.view_main_deal_icon_list_item);
        llContainer = view.findViewById(R.id.llContainer);
        fivImg = view.findViewById(R.id.fivPic);
        tvText = view.findViewById(R.id.tvText);
        return view;
    }

    /**
     * The view sizes are changed on the existing layout params objects, so whichever branch runs
     * last sets the icon size and margins for this view.
     */
    public void invalidateView(int position, String imgUrl, String text, String url, boolean isSmall) {
        fivImg.setImageURI(imgUrl);
        tvText.setText(text);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) fivImg.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tvText.getLayoutParams();

        if (isSmall) {

            params1.topMargin = DensityUtil.dip2px(12f);
            params1.width = DensityUtil.dip2px(32f);
            params1.height = DensityUtil.dip2px(32f);
            params2.bottomMargin = DensityUtil.dip2px(12f);

            // The small branch sets no background here; the tint arrives later, when the image has
            // been decoded and Palette has finished.
            generateIconBackColor(imgUrl);

        } else {

            params1.topMargin = DensityUtil.dip2px(11f);
            params1.width = DensityUtil.dip2px(22f);
            params1.height = DensityUtil.dip2px(22f);
            params2.bottomMargin = DensityUtil.dip2px(10f);

            GradientDrawable gd = GradientDrawableUtil.create()
                    .setRadius(DensityUtil.dip2px(4f))
                    .setSolidColor(ICON_BACKGROUND_DEFAULT_COLOR, 1f)
                    .build();
            // This branch replaces any background set earlier, including a palette tint left from
            // a previous small binding.
            llContainer.setBackground(gd);
        }
        // The listener captures position, text and url from this call, so each rebinding replaces
        // the earlier target.
        llContainer.setOnClickListener(v -> {
            // Taps are ignored when the url is empty; otherwise the tap logs an analytics event
            // with the position, name and url, then opens the link.
            if (TextUtil.isNotEmpty(url)) {
                QyerAgent.onQyEvent("mall_category",
                        new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("name", text),
                        new QyerAgent.QyEvent("url", url));
                // One specific category label also sends an extra event of its own before the
                // general category event.
                if (TextUtils.equals(text, "景点门票")) {
                    UmengAgent.onEvent(getActivity(), "9.36_shop_index_ticket");
                }
                UmengAgent.onEvent(getActivity(), "lmhomepage_firstcategory", text);
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url, true, false, null, true);
            }
        });
    }

    /**
     * Fetches the decoded image separately from the view's own load, so that a bitmap is available
     * for Palette to read.
     */
    private void generateIconBackColor(String url) {
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The activity is passed as the caller context of the request.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(imageRequest, getActivity());

        // CallerThreadExecutor runs the callbacks on whatever thread delivers the result, so the
        // subscriber must not assume it is on the main thread.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

            @Override
            protected void onNewResultImpl(@Nonnull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // With progressive rendering on, intermediate results can arrive; only the final
                // one is used, so the colour is picked from the full image.
                if (!dataSource.isFinished()) {
                    return;
                }
                final CloseableReference<CloseableImage> ref = dataSource.getResult();
                if (null != ref && (ref.get() instanceof CloseableBitmap)) {
                    CloseableBitmap bitmap = (CloseableBitmap) ref.get();
                    // The reference stays open until the asynchronous Palette callback closes it,
                    // so the underlying bitmap remains valid while Palette reads it.
                    Palette.from(bitmap.getUnderlyingBitmap()).generate((palette) -> {
                        // If palette is null the reference is closed and the method returns.
                        if (palette == null) {
                            CloseableReference.closeSafely(ref);
                            return;
                        }
                        // The light vibrant colour is drawn at 0.15 instead of the 1 used for the
                        // default, with the same 4dp corner radius as the non-small background.
                        llContainer.setBackground(GradientDrawableUtil
                                .create()
                                .setRadius(DensityUtil.dip2px(4f))
                                .setSolidColor(palette.getLightVibrantColor(ICON_BACKGROUND_DEFAULT_COLOR), 0.15f).build());
                        CloseableReference.closeSafely(ref);
                    });
                } else {
                    // Results that are not bitmaps still hold a reference, which is closed here so
                    // the pipeline can release it.
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed load holds no reference, so nothing is closed here.
            }
        }, CallerThreadExecutor.getInstance());
    }
}
