/*
 * Fills the point of interest's header: a cover photo sized from the screen width, photo count,
 * rating, the two names and the been-to count. The caller sets the want, been, map and comment-on
 * button states through separate update methods that this class never calls itself. Taps on the
 * cover, the want icon, the been row, the map row and the comment-on row all go to the widget
 * click callback. invalidate must follow onCreateView, because it reads the cover's layout params
 * and the bound views. After invalidate, the cover height can be read through getmPoiCoverHeight.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/** 目的地-头部信息*/
public class PoiDetailHeaderWidget extends ExLayoutWidget implements QaDimenConstant,View.OnClickListener{

	/**
	 * Kept to format string resources in invalidateBeenCountText.
	 */
	private Activity mActivity;
	private PoiDetail poiDetail;

	/**
	 * mScaleH is the cover height in pixels and mMaxNumOfPixels is the pixel budget passed to the
	 * image loader.
	 */
	private float mScaleH;
	private int mMaxNumOfPixels;
	private int mPoiCoverHeight;

	private AsyncImageView ivPoiCover;
	private TextView mTvPhotoCount,mTvBeenCount;
	private RatingView mRvRatingBar;

	private TextView mTvCnName,mTvEnName;
	private ImageView mIvWant,mIvWantIcon;
	private ImageView mIvBeen,mIvCommentOn;
	private TextView mTvBeen;
	private LinearLayout mLlBeenDiv,mLlMapDiv,mLlCommentOn;

	public PoiDetailHeaderWidget(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_header, null);
		initContentView(contentView);
		return contentView;
	}

	private void initContentView(View contentView) {

		// The cover height is the width divided by 1.6: a width of 1080 gives a height of 675 and
		// a budget of 1080 × 675 = 729000 pixels.
		mScaleH = SCREEN_WIDTH / 1.6F;
		mMaxNumOfPixels = (int) (SCREEN_WIDTH * mScaleH);

		ivPoiCover = (AsyncImageView) contentView.findViewById(R.id.ivPoiPhoto);
		ivPoiCover.setOnClickListener(this);
		mTvPhotoCount = (TextView) contentView.findViewById(R.id.tvPoiPhotoCount);
		mTvBeenCount = (TextView) contentView.findViewById(R.id.tvPoiBeentoCount); 
		mRvRatingBar = (RatingView) contentView.findViewById(R.id.rvPoiRemarkRating);

		mTvCnName = (TextView) contentView.findViewById(R.id.tvCnName);
		mTvEnName = (TextView) contentView.findViewById(R.id.tvEnName);

		mIvWant = (ImageView) contentView.findViewById(R.id.ivWant);

		mIvWantIcon = (ImageView) contentView.findViewById(R.id.ivWantIcon);
		mIvWantIcon.setOnClickListener(this);

		mLlBeenDiv = (LinearLayout) contentView.findViewById(R.id.llBeenDiv);
		mLlBeenDiv.setOnClickListener(this);
		mIvBeen = (ImageView) contentView.findViewById(R.id.ivBeen);
		mTvBeen = (TextView) contentView.findViewById(R.id.tvBeen);

		mLlMapDiv = (LinearLayout) contentView.findViewById(R.id.llMapDiv);
		mLlMapDiv.setOnClickListener(this);
		
		mLlCommentOn = (LinearLayout) contentView.findViewById(R.id.llCommentOn);		
		mLlCommentOn.setOnClickListener(this);
		mIvCommentOn = (ImageView) contentView.findViewById(R.id.ivCommentOn);


	}


	protected void invalidate(PoiDetail data) {
		if (null != data) {
			poiDetail = data;
			invalidateInfoBar();
		}
	}

	private void invalidateInfoBar() {
		// The cast requires the cover's parent to be a RelativeLayout; the height is changed on
		// the existing params object.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPoiCover.getLayoutParams();
		lp.height = (int) mScaleH;
		// Until invalidate runs, the stored height is 0.
		mPoiCoverHeight = lp.height;
		// Loads the photo scaled to the pixel budget and shows the default cover drawable as the
		// placeholder.
		ivPoiCover.setAsyncCacheScaleImage(poiDetail.getPhoto(), mMaxNumOfPixels, R.drawable.layer_bg_cover_def_150);
		// Concatenating with an empty string makes the count a String, so the text overload of
		// setText is used rather than the resource-id one.
		mTvPhotoCount.setText(""+poiDetail.getImg_count());
		setTitleTxt();
		mRvRatingBar.setRating(poiDetail.getGrade());

		// The been-to count arrives as a String and uses the same visibility rule as later
		// updates.
		invalidateBeenCountText(poiDetail.getBeentocounts());

	}

	protected void updateCommentOnState(boolean isSelected) {
		mIvCommentOn.setSelected(isSelected);
	}

	protected void updateBeenStatusState(boolean isBeento) {
		mIvBeen.setSelected(isBeento);
		// The selected state and the label switch together between the "been" and "been already"
		// strings.
		mTvBeen.setText(isBeento ? R.string.been_already : R.string.been);
	}
	
	protected void updateMapStatusState(boolean isEnabled){
		mLlMapDiv.setEnabled(isEnabled);
	}

	public void invalidateBeenCountText(String beentocount){
		// Hidden when null, empty or exactly "0"; a value such as "25" is put into the formatted
		// string and shown.
		if (!TextUtil.isEmpty(beentocount) && !"0".equals(beentocount)) {
			mTvBeenCount.setText(mActivity.getString(R.string.fmt_been_count, beentocount));
			ViewUtil.showView(mTvBeenCount);
		}else {
			ViewUtil.hideView(mTvBeenCount);
		}
	}

	private void setTitleTxt() {
		String titleFirst = poiDetail.getFirstname();
		String titleSecond = poiDetail.getSecnodname();

		// Either name view is only hidden here, never made visible again, and its text is set even
		// while hidden.
		if (TextUtil.isEmptyTrim(titleSecond)) {
			mTvEnName.setVisibility(View.GONE);
		}
		if (TextUtil.isEmptyTrim(titleFirst)) {
			mTvCnName.setVisibility(View.GONE);
		}

		mTvCnName.setText(titleFirst);
		mTvEnName.setText(titleSecond);
	}

	protected void updateWantStatusState(boolean isPlantto){
		// The scale animation replays on every call, even when the state has not changed.
		mIvWantIcon.setSelected(isPlantto);
		mIvWantIcon.startAnimation(QaAnimUtil.getFloatViewScaleShowAnim());
	}

	protected void showIvWant(){
		// Animates the want image without changing any state.
		mIvWant.startAnimation(QaAnimUtil.getFloatViewScaleShowAnim());
	}

	public int getmPoiCoverHeight() {
		return mPoiCoverHeight;
	}


	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every listener set in initContentView ends up here, so the receiver must tell the
		// clicked view apart by its id.
		callbackWidgetViewClickListener(v);
	}

}
