/*
 * Turns resource ids, network URLs, file paths and media-store ids into Uris and loads them into
 * Fresco SimpleDraweeViews, optionally with a decode size. Every string path goes through pareUri,
 * which returns null instead of throwing. displayDraweeViewFromNet and resizeInAdapter keep the
 * last loaded URL in the view's tag. They skip the reload when the URL is unchanged and the view
 * already shows a drawable, so rebinding list rows does not reload their images.
 */
package com.torbelio.android.order.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {

    /**
     * 包字面常量转图片地址
     * @param context
     * @param resId
     * @return R.drawable.loading
     * -->
     * "res://" + context.getPackageName() + "/" + R.drawable.loading";
     */
    public  static Uri getUriFromResource(Context context, int resId){
        String urlPath = "res://" + context.getPackageName() + "/" + resId;
        return  pareUri(urlPath);
    }
    /**
     * 网络图片地址转图片地址
     * @param imgUrl
     * @return String imgUrl
     * -->
     * Uri
     */
    public  static  Uri getUriFromyNetImg(String imgUrl){
        return pareUri(imgUrl);
    }
    public static Uri getUriFromFile(String imgPath) {
        return pareUri("file://" + imgPath);
    }
    /**
     * 从图片id返回图片地址
     * @param imageId
     * @return 返回OriginalUri
     */
    public static Uri getUriFromFileId(int imageId){
        // The id becomes the last path segment of the external-storage image collection Uri.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
    }

    /***
     *自动转换图片并显示
     * @param simpleDraweeView
     * @param url
     */
    public static void displayDraweeViewFromNet(SimpleDraweeView simpleDraweeView, String url) {
        // The tag must be a String or null, otherwise this cast throws ClassCastException.
        String lastUrl = (String) simpleDraweeView.getTag();

        // A null url does nothing; otherwise the load runs unless the same url is tagged and a
        // drawable is already set.
        if (url != null && !(lastUrl != null && lastUrl.equals(url) && simpleDraweeView.getDrawable() != null)) {
            Uri uri = pareUri(url);
            simpleDraweeView.setTag(url);
            simpleDraweeView.setImageURI(uri);
        }
    }

    /**
     * 设定Fresco图片大小
     *
     * @param simpleDraweeView 需加载图像View
     * @param imgUrl           图片路径
     * @param width            图片的宽
     * @param height           图片的高
     */
    public static void resize(SimpleDraweeView simpleDraweeView, String imgUrl, int width, int height) {
        Uri uri = FrescoUtil.pareUri(imgUrl);
        // pareUri returns null when parsing throws, for example on a null URL, so nothing is
        // loaded then.
        if (uri == null) return;

        ImageRequest resize = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        // Passing the old controller lets Fresco reuse the view's current controller instead of
        // building a new one.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(resize)
                .build();
        simpleDraweeView.setController(controller);

    }

    /**
     * 设定Fresco图片大小，用于列表中，地址未变且已有图片时不重复加载
     *
     * @param simpleDraweeView 需加载图像View
     * @param imgUrl           图片路径
     * @param width            图片的宽
     * @param height           图片的高
     */
    public static void resizeInAdapter(final SimpleDraweeView simpleDraweeView, final String imgUrl, final int width, final int height) {
        String lastUrl = (String) simpleDraweeView.getTag();
        if (imgUrl != null && !(lastUrl != null && lastUrl.equals(imgUrl) && simpleDraweeView.getDrawable() != null)) {
            ImageRequest mResize = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.pareUri(imgUrl))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();

            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(simpleDraweeView.getController())
                            .setImageRequest(mResize)
                            .build();
            // Same skip rule as displayDraweeViewFromNet; the tag is written here so the next
            // rebind can compare against it.
            simpleDraweeView.setTag(imgUrl);
            simpleDraweeView.setController(controller);
        }
    }


    /**
     * url转Uri，解析失败返回null
     *
     * @param url
     * @return
     */
    public static Uri pareUri(String url) {

        // Any exception from Uri.parse is swallowed and null is returned, so callers must check
        // for null.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {

        }
        return uri;

    }
}
