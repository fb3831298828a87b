/*
 * Shows POI comments from the list given to CustomizeAdapter, each with a user name, time, text,
 * star rating and a round avatar. createConvertView inflates a row and stores its child views in a
 * ViewHolder tag; freshConvertView then reads that holder to fill the row for a position. Avatars
 * come from AsyncImageLoader, either at once from its cache or later through a callback that
 * checks the view still wants that URL.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.poi.data.PoiComment;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.Ui;
import com.torbelio.android.jinnang.view.RatingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PoiCommentAdapter extends CustomizeAdapter<PoiComment> {
	
	private SimpleDateFormat mDateFormat;
	private AsyncImageLoader mAsyncImageLoader;

	public PoiCommentAdapter(Context context, List<PoiComment> lists) {
		super(context, lists);
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		mAsyncImageLoader = new AsyncImageLoader();
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		// The ViewHolder is stored in the tag so freshConvertView can reach the child views
		// without searching again.
		ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.item_poi_comment, null);
		ViewHolder vh = new ViewHolder();
		vh.ivHeadIcon = (ImageView) v.findViewById(R.id.ivHeadIcon);
		vh.tvUserName = (TextView) v.findViewById(R.id.tvUserName);
		vh.tvTime = (TextView) v.findViewById(R.id.tvTime);
		vh.tvCommentText = (TextView) v.findViewById(R.id.tvCommentText);
		vh.rvRemarkRating = (RatingView) v.findViewById(R.id.rvRemarkRating);
		v.setTag(vh);
		return v;
	}

	@Override
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		PoiComment item = getItem(position);
		ViewHolder vh = (ViewHolder) convertView.getTag();

		vh.tvUserName.setText(item.getUser().getUserName());
		// The stored time is seconds as a string; times 1000 gives milliseconds, so "1400000000"
		// becomes 1400000000000 ms. A non-numeric value throws NumberFormatException.
		vh.tvTime.setText(mDateFormat.format(new Date(Long.valueOf(item.getDateTime()) * 1000)));
		vh.tvCommentText.setText(item.getComment());
		// Stars are halved for the rating view, so a stored "7" shows as 3.5.
		vh.rvRemarkRating.setRating(Float.valueOf(item.getStar()) / 2);
		final ImageView iv = vh.ivHeadIcon;
		// The avatar URL is stored in the tag so the callback can skip results for a row that has
		// been reused.
		iv.setTag(item.getUser().getAvatar());
		Drawable tmpDrawable = mAsyncImageLoader.asyncImageLoad(item.getUser().getAvatar(),
				new AsyncImageLoader.ImageCallback() {

					@Override
					public void onImageLoaded(String imagePath, Drawable drawable) {
						// Calling equals on imagePath keeps a null tag from throwing; the cast
						// expects the loader to return bitmap-backed drawables.
						if (imagePath.equals(iv.getTag()) && drawable != null) {
							BitmapDrawable bd = (BitmapDrawable) drawable;
							iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
						}
					}
				});
		if (tmpDrawable != null) {
			BitmapDrawable bd = (BitmapDrawable) tmpDrawable;
			vh.ivHeadIcon.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
		} else {
			vh.ivHeadIcon.setImageBitmap(Ui.getInstance().toRoundBitmap(BitmapFactory.decodeResource(Gl.instance.getResources(), R.drawable.icon_user_head_def)));
		}

	}

	private final static class ViewHolder {
		ImageView ivHeadIcon;
		TextView tvUserName, tvTime, tvCommentText;
		RatingView rvRemarkRating;
	}

}
