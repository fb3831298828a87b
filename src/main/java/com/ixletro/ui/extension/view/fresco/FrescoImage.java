/*
 * Loads images into a Fresco drawee from strings, Uris or resource ids. Strings go through toUri
 * and resource ids through resUri. Plain loads use the drawee's own setImageURI. Resize, blur and
 * GIF loads go through load, which builds one ImageRequest with optional ResizeOptions and a
 * postprocessor, plus a controller that replaces the current one.
 */
package com.ixletro.ui.extension.view.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * The image view of the framework: a Fresco drawee that loads a url, a file path or a drawable
 * resource, resized or blurred on request.
 */
public class FrescoImage extends SimpleDraweeView {

    public FrescoImage(Context context) {
        super(context);
    }

    public FrescoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(String uri) {
        // Routing through toUri turns null and absolute file paths into usable uris instead of
        // parsing them as they are.
        setImageURI(toUri(uri));
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    public void setImageURI(int resId) {
        setImageURI(resUri(resId));
    }

    /** Loads the image resized to the given width and the height that the aspect ratio gives. */
    public void setImageURI(String uri, int resizeWidth) {
        // Height is width divided by the aspect ratio: a width of 300 with ratio 1.5 gives 200. A
        // width of 0, or no aspect ratio set (0), falls back to the unresized load.
        if (resizeWidth > 0 && getAspectRatio() > 0) {
            resize(uri, resizeWidth, (int) (resizeWidth / getAspectRatio()));
        } else {
            setImageURI(uri);
        }
    }

    public void setImageGifURI(String uri, int width, int height) {
        // Takes the same path as resize; the controller built in load autoplays animations, which
        // is what lets a GIF move.
        load(toUri(uri), width, height, null);
    }

    public void resize(String uri, int width, int height) {
        resize(toUri(uri), width, height);
    }

    public void resize(Uri uri, int width, int height) {
        load(uri, width, height, null);
    }

    public void resize(int resId, int width, int height) {
        resize(resUri(resId), width, height);
    }

    /** Shows the small image first and the large one when it comes. */
    public void setImageUri(String lowUri, String largeUri, int width, int height) {
        // The old controller is passed so Fresco can reuse it instead of building a new one on
        // every call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(toUri(lowUri)).build())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(toUri(largeUri))
                        .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                        .build())
                .setAutoPlayAnimations(true)
                .build();
        setController(controller);
    }

    public void blur(String uri, int blurRadius) {
        blur(toUri(uri), blurRadius);
    }

    public void blur(Uri uri, int blurRadius) {
        // Zero width and height make load skip resizing, so the blur runs on the unresized image.
        load(uri, 0, 0, new IterativeBoxBlurPostProcessor(blurRadius));
    }

    public void resizeBlur(String uri, int width, int height, int blurRadius) {
        resizeBlur(toUri(uri), width, height, blurRadius);
    }

    public void resizeBlur(Uri uri, int width, int height, int blurRadius) {
        load(uri, width, height, new IterativeBoxBlurPostProcessor(blurRadius));
    }

    public void loadResPic(Context context, SimpleDraweeView simpleDraweeView, int resPicId) {
        // Acts on the view passed in, not on this one, and takes the package name from the given
        // context.
        simpleDraweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + resPicId));
    }

    public void loadAssetsPic(Context context, SimpleDraweeView simpleDraweeView, String assetName) {
        simpleDraweeView.setImageURI(Uri.parse("asset:///" + assetName));
    }

    private void load(Uri uri, int width, int height, Postprocessor postprocessor) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Both sides must be positive; a single positive side leaves the image unresized.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(builder.build())
                .setAutoPlayAnimations(true)
                .build();
        setController(controller);
    }

    private Uri resUri(int resId) {
        return Uri.parse("res://" + getContext().getPackageName() + "/" + resId);
    }

    /** The uri of a url, a local file path (no scheme) or null (empty). */
    protected Uri getUri(String uri) {
        return toUri(uri);
    }

    private static Uri toUri(String uri) {
        if (uri == null) {
            // Null gives Uri.EMPTY, whereas Uri.parse(null) would throw.
            return Uri.EMPTY;
        }
        if (uri.startsWith("/")) {
            return Uri.fromFile(new java.io.File(uri));
        }
        return Uri.parse(uri);
    }
}
