/*
 * Binds a list of place comments into rows that show the author's name, a formatted time, the
 * comment text, a star rating and a round avatar. createConvertView inflates a row and stores its
 * child views in a ViewHolder tag, and freshConvertView reads that tag back to fill the row for a
 * position. Avatars come from the adapter's own AsyncImageLoader. A cached image is shown at once.
 * Otherwise a default head is shown, and the callback replaces it later only if the image view
 * still carries the same URL tag. The row background and the dashed divider depend on whether the
 * row is alone, first, last or in between.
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

public class PoiCommentAdapter2 extends CustomizeAdapter<PoiComment>{
	
	private static final class ViewHolder{
		ImageView  ivHeadIcon;
		TextView tvUserName ; //用户名字
		TextView tvTime ; //时间
		TextView tvCommentText ; //评论内容
		RatingView rvRemarkRating; //评级
		
		private View mRootView;
		private View	mDashedView;
		
	}
	
	 /**
	  * The pattern keeps minute resolution, so seconds in the stored time are dropped.
	  */
	 private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	 private AsyncImageLoader mAsyncImageLoader ;

	public PoiCommentAdapter2(Context context, List<PoiComment> data) {
		super(context, data);
		mAsyncImageLoader = new AsyncImageLoader();
		// Downloaded avatars are saved under the shared bitmap cache directory.
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}


	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		ViewGroup convertView ;
		ViewHolder vh;
		// Inflating with a null root means layout_* attributes on the XML root are not applied to
		// the row.
		convertView = (ViewGroup)getLayoutInflater().inflate(R.layout.poi_comment_item2,null);
		vh = new ViewHolder();
		vh.ivHeadIcon = (ImageView)convertView.findViewById(R.id.ivHeadIcon);
		vh.tvUserName = (TextView)convertView.findViewById(R.id.tvUserName); 
		vh.tvTime = (TextView)convertView.findViewById(R.id.tvTime); 
		vh.tvCommentText = (TextView)convertView.findViewById(R.id.tvCommentText);
		vh.rvRemarkRating  =(RatingView)convertView.findViewById(R.id.rvRemarkRating);
		
		vh.mRootView = convertView.findViewById(R.id.poi_comment_item_root);
		vh.mDashedView = convertView.findViewById(R.id.comment_item_dashed);
		
		// freshConvertView casts this tag back, so every view it is given must come from this
		// method.
		convertView.setTag(vh);
		return convertView;
	}


	@Override
	protected void freshConvertView(int position, View convertView,
			ViewGroup parent) {

		final PoiComment comment = getItem(position);
		final ViewHolder vh = (ViewHolder)convertView.getTag();
		
		vh.tvUserName.setText(comment.getUser().getUserName()); 
		// The stored time is parsed as seconds since the epoch and scaled to milliseconds; a value
		// of 1000 becomes 1,000,000 ms. A non-numeric string throws NumberFormatException.
		vh.tvTime.setText(mDateFormat.format(new Date(Long.valueOf(comment.getDateTime()) * 1000))); 
		vh.tvCommentText.setText(comment.getComment());
		
		// The stored star value is halved for the rating view, so a stored 7 shows as 3.5.
		vh.rvRemarkRating.setRating(Float.valueOf(comment.getStar())/2);
		
		/*------------------------图片设置开始--------------------------------*/
		final ImageView iv = vh.ivHeadIcon;
		// The URL is tagged before loading so the callback can tell whether this recycled view now
		// shows another comment.
		iv.setTag(comment.getUser().getAvatar());
		
		Drawable cacheImage = mAsyncImageLoader.asyncImageLoad(comment.getUser().getAvatar(), new AsyncImageLoader.ImageCallback() {
			
			@Override
			public void onImageLoaded(String imagePath, Drawable vm) {
				// A late result is dropped if the view has since been rebound to a different
				// avatar URL or the load yielded nothing.
				if((imagePath.equals(iv.getTag())) && vm != null) {
					BitmapDrawable bd = (BitmapDrawable)vm;
					iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
				}
				
			}
		});
		
		// Both the cached image and the default head pass through the same round-bitmap
		// conversion, so rows look alike before and after loading.
		if(cacheImage!=null)
		{
			BitmapDrawable bd = (BitmapDrawable)cacheImage;
			vh.ivHeadIcon.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
		}else{
			
			vh.ivHeadIcon.setImageBitmap(Ui.getInstance().toRoundBitmap(BitmapFactory.decodeResource(Gl.instance.getResources(),R.drawable.icon_user_head_def)));
		}
		
		/*------------------------图片设置结束--------------------------------*/
		
		if (getCount() == 1) {
			// A single row gets the full rounded background and no divider.
			vh.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg);
			vh.mDashedView.setVisibility(View.GONE);
		} else if (position == 0) {
			// The first of several rows uses the top background and shows the dashed divider below
			// it.
			vh.mDashedView.setVisibility(View.VISIBLE);
			vh.mRootView.setBackgroundResource(R.drawable.list_item_bg_up_dashed);
		}else if (position == getCount() - 1) {
			// The last row uses the bottom background and hides the divider.
			vh.mDashedView.setVisibility(View.GONE);
			vh.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_down);
		} else {
			vh.mDashedView.setVisibility(View.VISIBLE);
			vh.mRootView.setBackgroundResource(R.drawable.list_item_bg_mid_dashed);
		}
		
	}
	

}
