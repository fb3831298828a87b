/*
 * Binds Comment entries into list rows by supplying the createConvertView and freshConvertView
 * hooks of CommontBaseAdapter. createConvertView inflates a row and stores a holder of its views
 * in the tag; freshConvertView fills in content, user name and post time, puts a round avatar on
 * the image, and picks a background and dashed separator from the row's position. Avatars come
 * from a shared AsyncImageLoader: an image returned at once is used directly, otherwise the
 * default head shows until the callback delivers the image. getHeadView builds a header whose
 * add-comment button uses the listener given to setHeadViewOnClickListener.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.Comment;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.Ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommontAdapter extends CommontBaseAdapter<Comment> {
	/**
	 * Formats with the default locale and time zone.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private AsyncImageLoader mAsyncImageLoader;

	private View.OnClickListener mClickListener;

	private Context mCx;

	private class ViewHolder {

		private View mRootView;
		private TextView tvComment, tvName, tvDate;
		private ImageView iv;
		private View mDashedView;
	}

	public CommontAdapter(Context context) {
		super(context);
		initImageLoader();
		mCx = context;
	}

	public CommontAdapter(Context context, List<Comment> commontList) {
		super(context, commontList);
		initImageLoader();
		mCx = context;
	}

	private void initImageLoader() {
		mAsyncImageLoader = new AsyncImageLoader();
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	@Override
	protected View createConvertView(int position) {
		View convertView = getLayoutInflater().inflate(R.layout.commont_item, null);
		ViewHolder holder = new ViewHolder();
		holder.mRootView = convertView.findViewById(R.id.comment_item_root);
		holder.tvComment = (TextView) convertView.findViewById(R.id.mTvCommont);
		holder.tvName = (TextView) convertView.findViewById(R.id.mTvName);
		holder.tvDate = (TextView) convertView.findViewById(R.id.mTvDate);
		holder.iv = (ImageView) convertView.findViewById(R.id.mIvHead);
		holder.mDashedView=convertView.findViewById(R.id.comment_item_dashed);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	protected View freshConvertView(View convertView, int position) {
		Comment cmd = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.tvComment.setText(cmd.getContent());
		holder.tvName.setText(cmd.getUserName());
		// addTime is a string count of seconds, multiplied by 1000 for the millisecond Date
		// constructor: "60" gives 60000 ms, one minute after the epoch; text that is not a number
		// throws.
		holder.tvDate.setText(mDateFormat.format(new Date(Long.valueOf(cmd.getAddTime()) * 1000)));
		// Tagging the image with its avatar URL lets the later callback tell whether this recycled
		// view still shows the same comment.
		holder.iv.setTag(cmd.getAvatar());
		final ImageView iv = holder.iv;
		Drawable d = mAsyncImageLoader.asyncImageLoad(cmd.getAvatar(), new AsyncImageLoader.ImageCallback() {

			@Override
			public void onImageLoaded(String imagePath, Drawable drawable) {
				// Skips a loaded image whose URL no longer matches the view's tag, so a late load
				// cannot land on a row now bound to another comment.
				if (imagePath.equals(iv.getTag())) {
					if (drawable != null) {
						// The cast expects the loader to hand back a BitmapDrawable; toRoundBitmap
						// then crops it round.
						BitmapDrawable bd = (BitmapDrawable) drawable;
						iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
					}
				}
			}
		});
		if (d != null) {
			BitmapDrawable bd = (BitmapDrawable) d;
			holder.iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
		}else{
			// Without an image in hand the default head is decoded and rounded on every bind, and
			// stays until the callback replaces it.
			Bitmap bm=Ui.getInstance().toRoundBitmap(BitmapFactory.decodeResource(Gl.instance.getResources(), R.drawable.icon_user_head_def));
			holder.iv.setImageBitmap(bm);
		}
		
		int count=getCount();
		// A single row gets the full background with no separator; otherwise every row except the
		// last shows the dashed line, and the last gets the bottom shape.
		if (count==1) {
			holder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg);
			holder.mDashedView.setVisibility(View.GONE);
		}else {
			if (position==0) {
				holder.mDashedView.setVisibility(View.VISIBLE);
				holder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_up);
			}else if (position==count-1) {
				holder.mDashedView.setVisibility(View.GONE);
				holder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_down);
			}else {
				holder.mDashedView.setVisibility(View.VISIBLE);
				holder.mRootView.setBackgroundResource(R.drawable.list_item_bg_mid_dashed);
			}
		}
		return convertView;
	}

	@Override
	protected View getHeadView() {
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mCx).inflate(R.layout.jn_detail_comment_header_view, null);
		// The listener is read when the header is inflated, so setHeadViewOnClickListener must be
		// called first or the button gets a null listener.
		rl.findViewById(R.id.jn_detail_comment_header_layout_add_comment).setOnClickListener(mClickListener);
		return rl;
	}

	public void setHeadViewOnClickListener(View.OnClickListener onClickListener) {
		mClickListener = onClickListener;
	}

	/**
	 * 释放异步资源
	 */
	@Override
	public void release() {
		if (mAsyncImageLoader != null) {
			mAsyncImageLoader.release();
		}
	}
}
