/*
 * Loads images into a Fresco drawee and chooses the decode size from the best size currently
 * known. Most entry points turn a string or resource into a Uri, pass it through the inherited
 * getUri, and build an ImageRequest. Some requests add resize options, a preview-frame decode, a
 * blur postprocessor or a low-resolution first image. Each request is wrapped in a controller that
 * reuses the current one through setOldController. Without a positive size, loading falls back to
 * the base class at full size.
 */
package com.torbelio.android.jinnang.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.utils.processor.BlurPostprocessor;

public class FrescoImageView extends FrescoImage {

	/**
	 * Sentinel for setImageURI(String, int) and setImageURI(int, int) meaning use the view's
	 * current size instead of a given width.
	 */
	public static final int DEFULT_WIDTH = -1;
	private static final String KSchemeHttp = "http";
	private static final String KSchemeSdCard = "/storage";
	private static final String KSchemeRes = "res";

	public FrescoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrescoImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageURI(String uri) {
		setImageURI(Uri.parse(TextUtil.filterNull(uri)));
	}

	@Override
	public void setImageURI(Uri uri) {
		// A view that is already laid out has a positive width and height, so its measured size is
		// tried first.
		int w =  getWidth();
		int h = getHeight();

		if(w > 0 && h > 0){
			resize(uri, w, h);
			return;
		}

		ViewGroup.LayoutParams params = getLayoutParams();
		if(params != null){
			// Before layout, fixed sizes in the layout params are used; MATCH_PARENT and
			// WRAP_CONTENT are negative and fail the check, e.g. params 200x100 resize to 200x100.
			w = params.width;
			h = params.height;
			if(w > 0 && h > 0){
				resize(uri, w, h);
				return;
			}
		}
		super.setImageURI(getUri(uri.toString()));
	}

	public void setImageURIInAdapter(String uri) {
		// The tag holds the last URL given here, so a recycled row showing the same URL with a
		// drawable already set skips the reload.
		String imgUrl = (String) getTag();
		if(uri == null || (imgUrl != null && imgUrl.equals(uri) && getDrawable() != null)){
			return;
		}

		int w =  getWidth();
		int h = getHeight();
		ResizeOptions resizeOptions = null;

		if(w > 0 && h > 0){
			resizeOptions = new ResizeOptions(w, h);
		}else{
			ViewGroup.LayoutParams params = getLayoutParams();
			if(params != null){
				w = params.width;
				h = params.height;
				if(w > 0 && h > 0){
					resizeOptions = new ResizeOptions(w, h);
				}
			}
		}

		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(getUri(Uri.parse(TextUtil.filterNull(uri)).toString()));

		if (resizeOptions != null) {
			builder.setResizeOptions(resizeOptions);
		}

		ImageRequest request = builder.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(request)
			.build();
		// The tag is set only once a request is built, so a null uri leaves the previous tag in
		// place.
		setTag(uri);
		setController(controller);
	}

	public void setImageURI(String uri, int resizeWidth){
		int w =  getWidth();
		int h = getHeight();

		// The height comes from the aspect ratio (width / height, 0 when unset), e.g. width 600 at
		// ratio 1.5 resizes to 600x400.
		if(resizeWidth > 0 && getAspectRatio() > 0){
			resize(TextUtil.filterNull(uri), resizeWidth, (int) (resizeWidth / getAspectRatio()));
		}else if(resizeWidth == DEFULT_WIDTH && w != 0 && h != 0){
			resize(TextUtil.filterNull(uri), w, h);
		}else{
			setImageURI(TextUtil.filterNull(uri));
		}
	}

	public void setImageURI(int res, int resizeWidth) {
		int w =  getWidth();
		int h = getHeight();

		if(resizeWidth > 0 && getAspectRatio() > 0){
			resize(res, resizeWidth, (int) (resizeWidth / getAspectRatio()));
		}else if(resizeWidth == DEFULT_WIDTH && w != 0 && h != 0){
			resize(res, w, h);
		}else{
			setImageURI(res);
		}
	}

	/**
	 * Shows an animated image at its own size, playing as soon as it loads.
	 */
	public void setImageGifURI(String res) {
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(ImageRequest.fromUri(getUri(res)))
			.setAutoPlayAnimations(true)
			.build();

		setController(controller);
	}

	@Override
	public void setImageGifURI(String res, int width, int height) {

		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
			getUri(res))
			.setResizeOptions(new ResizeOptions(width, height))
			.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(imageRequest)
			.setAutoPlayAnimations(true)
			.build();

		setController(controller);
	}

	@Override
	public void setImageURI(int res) {
		// Sends the resource URI through the size-aware setImageURI(Uri) above, so resource images
		// get the same resizing.
		setImageURI(Uri.parse(ImageUtil.getFrescoDrawableUri(res)));
	}

	@Override
	public void resize(String uri, int width, int height) {
		resize(Uri.parse(TextUtil.filterNull(uri)), width, height);
	}

	@Override
	public void resize(Uri uri, int width, int height) {

		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
			getUri(uri.toString()))
			.setResizeOptions(new ResizeOptions(width, height))
			.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build())
			.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(imageRequest)
			.setAutoPlayAnimations(true)
			.build();

		setController(controller);
	}

	@Override
	public void setImageUri(String lowUri, String largeUri, int width, int height) {
		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
			getUri(largeUri))
			.setResizeOptions(new ResizeOptions(width, height))
			.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build())
			.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setLowResImageRequest(ImageRequest.fromUri(lowUri))
			.setImageRequest(imageRequest)
			.setOldController(getController())
			.setAutoPlayAnimations(true)
			.build();

		setController(controller);
	}

	@Override
	public void blur(String uri, int blurRadius) {
		blur(Uri.parse(TextUtil.filterNull(uri)), blurRadius);
	}

	@Override
	public void blur(Uri uri, int blurRadius) {
		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
			getUri(uri.toString()))
			.setPostprocessor(new BlurPostprocessor(getContext(), blurRadius))
			.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(imageRequest)
			.build();

		setController(controller);
	}

	@Override
	public void resizeBlur(String uri, int width, int height, int blurRadius) {
		resizeBlur(Uri.parse(TextUtil.filterNull(uri)), width, height, blurRadius);
	}

	@Override
	public void resizeBlur(Uri uri, int width, int height, int blurRadius) {
		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
			getUri(uri.toString()))
			.setResizeOptions(new ResizeOptions(width, height))
			.setPostprocessor(new BlurPostprocessor(getContext(), blurRadius))
			.build();

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
			.setOldController(getController())
			.setImageRequest(imageRequest)
			.build();

		setController(controller);
	}

	@Override
	public void loadResPic(Context context, SimpleDraweeView simpleDraweeView, int resPicId) {
		Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resPicId);
		simpleDraweeView.setImageURI(uri);
	}

	@Override
	public void loadAssetsPic(Context context, SimpleDraweeView simpleDraweeView, String assestName) {
		Uri uri = Uri.parse("asset:///" + assestName);
		simpleDraweeView.setImageURI(uri);
	}
}
