/*
 * Builds StateListDrawable selectors that switch between a normal and a highlighted image by view
 * state, from drawable resource ids, from in-memory bitmaps, or from two images loaded through
 * JoyHttp. The resource versions return the drawable for the caller to apply, while the bitmap and
 * network versions set it on a FrescoImageView themselves. In every builder the specific state
 * sets are added before the empty catch-all set, because a StateListDrawable shows the first entry
 * whose states all match the view.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.toolbox.ImageRequest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class SelectorUtils {

	/**
	 * An id of -1 leaves that state's drawable null instead of loading a resource. Entries are
	 * matched in order: an enabled, focused, unselected view hits the second entry and shows the
	 * focused image, a disabled focused view reaches the fourth, a disabled unfocused view in a
	 * focused window gets the unable image, and a selected enabled view gets idPressed.
	 */
	public static StateListDrawable newSelector(Context context, int idNormal, int idPressed, int idFocused, int idUnable) {
		StateListDrawable bg = new StateListDrawable();

		Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
		Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
		Drawable focused = idFocused == -1 ? null : context.getResources().getDrawable(idFocused);
		Drawable unable = idUnable == -1 ? null : context.getResources().getDrawable(idUnable);

		bg.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] { android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_window_focused }, unable);
		bg.addState(new int[] {}, normal);
		return bg;
	}

	/**
	 * Two-state form of newSelector with the same -1 rule: a selected, enabled view shows
	 * idPressed and every other state falls through to idNormal.
	 */
	public static StateListDrawable setSelector(Context context, int idNormal, int idPressed) {
		StateListDrawable bg = new StateListDrawable();

		Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
		Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);

		bg.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] {}, normal);

		return bg;
	}

	/**
	 * Does nothing unless both bitmaps are non-null, leaving the view's current image. Unlike the
	 * resource versions, the pressed bitmap also shows on touch through state_pressed, and one
	 * BitmapDrawable serves both highlighted states.
	 */
	public static void setSelector(FrescoImageView mImage, Bitmap normal, Bitmap pressed) {
		StateListDrawable bg = new StateListDrawable();

		if(normal!=null&&pressed!=null){
			BitmapDrawable pressedDrawable = new BitmapDrawable(pressed);

			bg.addState(new int[] { android.R.attr.state_selected }, pressedDrawable);
			bg.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
			BitmapDrawable normalDrawable = new BitmapDrawable(normal);
			bg.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
			bg.addState(new int[] {}, normalDrawable);

			mImage.setImageDrawable(bg);
		}
	}

	/**
	 * Loads both URLs at 200x200 in ARGB_4444 and builds the selector only after both have
	 * arrived, then sets it on mImage; if either request fails, defId is shown instead.
	 */
	public static void setNetSelector(final FrescoImageView mImage, String normalUrl, String pressedUrl, final int defId) {
		final ArrayList<Bitmap> bitmapList= new ArrayList<>();
		final StateListDrawable bg = new StateListDrawable();

		ImageRequest request1=new ImageRequest(normalUrl,false,200,200, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_4444);
		ImageRequest request2=new ImageRequest(pressedUrl,false,200,200, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_4444);
		Observable<Progress<Bitmap>> mJoyImageObservable1 = JoyHttp.getLauncher().launchRefreshAndCache(request1);
		Observable<Progress<Bitmap>> mJoyImageObservable2 = JoyHttp.getLauncher().launchRefreshAndCache(request2);
		// concat emits in request order and each request contributes only its last result, so
		// index 0 holds the normal image and index 1 the pressed one.
		Observable.concat(mJoyImageObservable1.last(), mJoyImageObservable2.last()).subscribe(new Action1<Progress<Bitmap>>() {
			@Override
			public void call(Progress<Bitmap> progress) {
				bitmapList.add(progress.getEntity());
			}
		}, new Action1<Throwable>() {
			@Override public void call(Throwable throwable) {
				Log.e("error","error");
				// In RxJava onError and onCompleted exclude each other, so after a failure the
				// selector is never built and this fallback resource stays.
				mImage.setActualImageResource(defId);
			}
		}, new Action0() {
			@Override public void call() {
				Log.e("onComplete","onComplete  "+bitmapList.size());
				// Index 1 becomes the selected/pressed image and index 0 the normal one. With
				// fewer than two entries this throws.
				BitmapDrawable pressedDrawable = new BitmapDrawable(bitmapList.get(1));
				bg.addState(new int[] { android.R.attr.state_selected }, pressedDrawable);
				bg.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
				BitmapDrawable normalDrawable = new BitmapDrawable(bitmapList.get(0));
				bg.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
				bg.addState(new int[] {}, normalDrawable);
				mImage.setImageDrawable(bg);
			}
		});
	}

	/**
	 * The one-element array lets the anonymous action write the result back into this method. The
	 * method returns whatever was stored by the time subscribe returns, and a failed request is
	 * ignored, leaving null.
	 */
	public static Bitmap getNetImage(String url){
		final Bitmap[] bitmap = new Bitmap[1];
		ImageRequest request=new ImageRequest(url,false,200,200, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_4444);
		JoyHttp.getLauncher().launchRefreshAndCache(request).subscribe(new Action1<Progress<Bitmap>>() {
			@Override public void call(Progress<Bitmap> bitmapProgress) {
				bitmap[0]=bitmapProgress.getEntity();
			}
		}, new Action1<Throwable>() {
			@Override public void call(Throwable throwable) {

			}
		});
		return bitmap[0];
	}

	/**
	 * When pressed is null this returns a selector with no states at all, so idNormal is not
	 * applied either. Otherwise pressed shows when selected or pressed and idNormal in every other
	 * state, null if idNormal is -1.
	 */
	public static StateListDrawable setSelector(Context context, int idNormal, Bitmap pressed) {
		StateListDrawable bg = new StateListDrawable();

		Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);

		if(pressed!=null){
			BitmapDrawable pressedDrawable = new BitmapDrawable(pressed);
			bg.addState(new int[] { android.R.attr.state_selected }, pressedDrawable);
			bg.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
			bg.addState(new int[] { android.R.attr.state_enabled }, normal);
			bg.addState(new int[] {}, normal);
		}

		return bg;
	}
}
