/*
 * Draws views into bitmaps, fetches decoded pictures by url through Fresco's image pipeline, and
 * writes bitmaps as JPEG files into the public pictures folder. The save dialog uses all three in
 * turn: once the user agrees, it fetches the picture, saves it and then releases it. A bitmap
 * handed out by getBitmap belongs to a Fresco reference that stays open until the caller's
 * onFinish runs, so every caller given a non-null listener must call it.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.rentalor.util.IOUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures: a view drawn into a bitmap, a picture by url (through Fresco), and saving a picture
 * to the album.
 */
public class QaImageUtil {

	/**
	 * The subfolder of the public pictures folder that saved files go into.
	 */
	private static final String ALBUM_DIR = "qyer";

	/** Tells the loader that the caller is done with the bitmap it was handed. */
	public interface BitmapNotifyListener {
		void onFinish();
	}

	/**
	 * Called on the main thread with the picture (null when it could not be loaded). The bitmap
	 * stays valid until notifyListener.onFinish(), which lets the loader free it.
	 */
	public interface FrescoBitmapCallback {
		void onBitmap(Bitmap bitmap, BitmapNotifyListener notifyListener);
	}

	public static Bitmap createBitmapbyView(View view) {
		// Delegates to the QaImageUtil of the hotel utils package, a different class with the same
		// simple name.
		return com.torbelio.android.hotel.utils.QaImageUtil.createBitmapbyView(view);
	}

	public static void getBitmap(Context context, String url, final FrescoBitmapCallback callback) {
		// With no callback, the picture is never requested.
		if (callback == null) {
			return;
		}
		if (TextUtil.isEmpty(url)) {
			// An empty url is answered at once, on the calling thread, with no bitmap and no
			// listener.
			callback.onBitmap(null, null);
			return;
		}
		DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
				.fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), context);
		// Results are delivered through UiThreadImmediateExecutorService, so the callback runs on
		// the main thread.
		dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
			@Override
			protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				// Intermediate results, such as partial progressive images, are skipped; only the
				// final result is handed on.
				if (!dataSource.isFinished()) {
					return;
				}
				final CloseableReference<CloseableImage> ref = dataSource.getResult();
				// A result that is not a still bitmap is closed at once and reported as null.
				if (ref == null || !(ref.get() instanceof CloseableBitmap)) {
					CloseableReference.closeSafely(ref);
					callback.onBitmap(null, null);
					return;
				}
				// The reference is released only here, so the bitmap stays usable until the
				// callback calls onFinish.
				BitmapNotifyListener listener = new BitmapNotifyListener() {
					@Override
					public void onFinish() {
						CloseableReference.closeSafely(ref);
					}
				};
				callback.onBitmap(((CloseableBitmap) ref.get()).getUnderlyingBitmap(), listener);
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				// On failure the listener is null as well, so callbacks must check it before
				// calling onFinish.
				callback.onBitmap(null, null);
			}
		}, UiThreadImmediateExecutorService.getInstance());
	}

	/**
	 * Saves the picture in the album (the pictures folder) and tells the user.
	 *
	 * @return the file's path, or "" when it could not be saved
	 */
	public static String saveBitmap(Context context, Bitmap bitmap) {
		String path = "";
		if (bitmap != null) {
			File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
			// The file is named after the current time in milliseconds, so each save makes a new
			// file.
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			FileOutputStream out = null;
			try {
				dir.mkdirs();
				out = new FileOutputStream(file);
				// Saved as JPEG at quality 100. The path is set and the media scanner is told only
				// when compression succeeds, so a failed write returns "".
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					path = file.getAbsolutePath();
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IOUtil.closeOutStream(out);
			}
		}
		// The toast is always shown, including for a null bitmap, which is reported as a failure.
		ToastUtil.showToast(context, TextUtil.isEmpty(path) ? R.string.toast_save_pic_failed : R.string.toast_save_pic_succeed);
		return path;
	}

	/**
	 * Asks whether to save the picture at the url, and saves it when the user agrees.
	 */
	public static void doShowSaveTipsDialog(final Activity activity, final String imgUrl) {
		if (activity == null || TextUtil.isEmpty(imgUrl)) {
			return;
		}
		QaDialogUtil.getCommonCustomDialog(activity, activity.getString(R.string.save_pic_tip),
				activity.getString(R.string.save), activity.getString(R.string.cancel),
				new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View view) {
						QaDialogUtil.dismissDialog(dialog);
						// The picture is fetched after the dialog is dismissed, and onFinish is
						// called only after saveBitmap has finished compressing it.
						getBitmap(activity, imgUrl, new FrescoBitmapCallback() {
							@Override
							public void onBitmap(Bitmap bitmap, BitmapNotifyListener notifyListener) {
								saveBitmap(activity, bitmap);
								if (notifyListener != null) {
									notifyListener.onFinish();
								}
							}
						});
					}
				}).show();
	}
}
