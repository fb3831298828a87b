/*
 * Binds a post's collect and like state to the detail action bar and adds a press-and-hold gesture
 * on the like button that collects and likes in one step. convert redraws counts, colours and
 * button states and shows or hides the bar. The like button's touch listener forwards a quick tap
 * as a click; for logged-in users, holding it for 500 ms starts a circular progress that fills
 * over 1200 ms, after which action1 runs. setCounts adjusts the shown counts and writes them back
 * into the UgcDetail. The posted runnables and mSubscription are shared state, cleared by
 * cancelProgress and onDetachedFormWindow.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideOpenPushActivity;
import com.torbelio.android.jinnang.activity.guide.OpenPushType;
import com.torbelio.android.jinnang.adapter.post.comment.OnItemLikeListener;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DetailOtherActionsConverter extends BaseDetailConverter<UgcDetail, UgcDetailViewHolder> {

	/**
	 * These constants choose which TextView, which count field and which colour rule setCounts,
	 * updateCountsStr and getTextColor use.
	 */
	private static final int TYPE_COLLECT = 1;
	private static final int TYPE_LIKE = 2;

	private TextView        mTvCollectCount;
	private TextView        mTvLikeCount;
	private LikeButton      mButtonCollect;
	private LikeButton      mButtonLike;
	private ConstraintLayout    mDivActions;
	private CircularProgressBar mLongTouchProgress;

	/**
	 * Set by convert and read by action1, so a completed hold acts on whichever item was bound
	 * last.
	 */
	private UgcDetail mUgcDetail;
	private Activity  mActivity;

	private OnItemLikeListener itemLikeListener;

	public DetailOtherActionsConverter(Activity activity, UgcDetailViewHolder holder, View itemView, OnItemLikeListener itemLikeListener) {
		super(holder, itemView);
		this.mActivity = activity;
		this.itemLikeListener = itemLikeListener;
	}

	@Override
	public void init(UgcDetailViewHolder holder, View itemView) {
		FrescoImageView ivShare2 = itemView.findViewById(R.id.ivShare2);
		ivShare2.setImageURI(R.drawable.ic_ugc_detail_share);
		mButtonCollect = itemView.findViewById(R.id.ivCollect);
		mButtonLike = itemView.findViewById(R.id.ivLike);
		mTvLikeCount = itemView.findViewById(R.id.tvLikeCount);
		mTvCollectCount = itemView.findViewById(R.id.tvCollectCount);
		mDivActions = itemView.findViewById(R.id.contentActions);
		mLongTouchProgress = itemView.findViewById(R.id.longTouchProgress);
		mButtonLike.setOnTouchListener(getOnTouchListener());

		holder.addOnClickListener(R.id.ivShare2);
		holder.addOnClickListener(R.id.ivCollect);
		holder.addOnClickListener(R.id.ivLike);

	}

	@Override
	public void convert(UgcDetail ugcDetail, int position) {
		if (ugcDetail == null) {
			return;
		}
		this.mUgcDetail = ugcDetail;
		setCounts(ugcDetail, TYPE_COLLECT, 0);
		setCounts(ugcDetail, TYPE_LIKE, 0);
		setLikeButton(ugcDetail);
		if (ugcDetail.isAdHidden()) {
			ViewUtil.goneView(mDivActions);
		} else {
			ViewUtil.showView(mDivActions);
		}

		ViewUtil.goneView(mLongTouchProgress);
	}

	@Override
	public void onDetachedFormWindow() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}

		if (mLongTouchProgress != null) {
			mLongTouchProgress.removeCallbacks(startProgressRunnable);
			mLongTouchProgress.removeCallbacks(hideProgressRunnable);
			mLongTouchProgress.setProgress(0);
			ViewUtil.goneView(mLongTouchProgress);
		}
	}

	/**
	 * Posted by cancelProgress 400 ms after the reverse animation starts, so the bar disappears
	 * once the animation back to 0 ends.
	 */
	private Runnable hideProgressRunnable = new Runnable() {
		@Override
		public void run() {
			mLongTouchProgress.setProgress(0);
			ViewUtil.goneView(mLongTouchProgress);
		}
	};

	/**
	 * Runs on the main thread when the 1200 ms timer fires. It clicks collect only when iscollect
	 * is "0", and like only when logged in and islike is "0", so a hold never undoes an existing
	 * collect or like.
	 */
	private Action1<Long> action1 = new Action1<Long>() {
		@Override
		public void call(Long aLong) {
			UmengAgent.onEvent(QaApplication.getContext(), "contentClickHoldBookmark");

			// 动画完成后，隐藏
			mLongTouchProgress.setProgress(0);
			ViewUtil.goneView(mLongTouchProgress);
			if ("0".equals(mUgcDetail.getIscollect())) {
				mButtonCollect.performClick();
			}
			if (QaApplication.getUserManager().isLogin() && "0".equals(mUgcDetail.getIslike())) {
				mButtonLike.performClick();
			}
		}
	};

	/**
	 * Posted 500 ms after ACTION_DOWN. The 1200 ms timer matches the animation length, so action1
	 * runs when the bar reaches 100.
	 */
	private Runnable startProgressRunnable = new Runnable() {
		@Override
		public void run() {
			// show出来 从0到100 动画持续1.2秒
			ViewUtil.showView(mLongTouchProgress);
			mLongTouchProgress.setProgress(0);
			mLongTouchProgress.setProgressWithAnimation(100, 1200);

			// 动画完成
			mSubscription = Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
		}
	};

	private Subscription mSubscription;

	/**
	 * Every convert replaces both listeners, so each one captures the current ugcDetail. On liked,
	 * the flag becomes "1", the count goes up by 1, itemLikeListener is told, and
	 * GuideOpenPushActivity is started. On unLiked, the flag becomes "0" and the count goes down
	 * by 1. Collect and like call the same onLikeChanged and pass no type.
	 */
	private void setLikeButton(UgcDetail ugcDetail) {
		mButtonCollect.setLiked("1".equals(ugcDetail.getIscollect()));
		mButtonCollect.setOnLikeListener(new OnLikeListener() {
			@Override
			public void liked(LikeButton likeButton, boolean isUser) {
				likeButton.setLiked(true);
				likeButton.showGoodView();
				ugcDetail.setIscollect("1");
				// The flag is set before setCounts because getTextColor reads it. For example,
				// likes "9" becomes "10", shown in the highlighted colour.
				setCounts(ugcDetail, TYPE_COLLECT, 1);
				if (itemLikeListener != null){
					itemLikeListener.onLikeChanged(likeButton, ugcDetail, true);
				}
				GuideOpenPushActivity.startActivity(mActivity, OpenPushType.FIRST_SUPPORT);
			}

			@Override
			public void unLiked(LikeButton likeButton) {
				likeButton.setLiked(false);
				ugcDetail.setIscollect("0");
				setCounts(ugcDetail, TYPE_COLLECT, -1);
				if (itemLikeListener != null){
					itemLikeListener.onLikeChanged(likeButton, ugcDetail, false);
				}
			}
		});
		mButtonLike.setLiked("1".equals(ugcDetail.getIslike()));
		mButtonLike.setOnLikeListener(new OnLikeListener() {
			@Override
			public void liked(LikeButton likeButton, boolean isUser) {
				likeButton.setLiked(true);
				likeButton.showGoodView();
				ugcDetail.setIslike("1");
				setCounts(ugcDetail, TYPE_LIKE, 1);
				if (itemLikeListener != null){
					itemLikeListener.onLikeChanged(likeButton, ugcDetail, true);
				}
				GuideOpenPushActivity.startActivity(mActivity, OpenPushType.FIRST_SUPPORT);
			}

			@Override
			public void unLiked(LikeButton likeButton) {
				likeButton.setLiked(false);
				ugcDetail.setIslike("0");
				setCounts(ugcDetail, TYPE_LIKE, -1);
				if (itemLikeListener != null){
					itemLikeListener.onLikeChanged(likeButton, ugcDetail, false);
				}
			}
		});
	}

	/**
	 * 设置计数
	 * @param type     类型
	 * @param addCount 要增加的计数
	 */
	private void setCounts(UgcDetail ugcDetail, int type, int addCount) {
		// When TextUtil.isNumeric accepts the string, addCount is applied and the result is stored
		// back. For example, "999" plus 1 shows "1k" and stores "1000", and "1" minus 1 hides the
		// view. A non-numeric string is shown as it is and addCount is ignored. An unknown type
		// returns before the colour is set.
		TextView tvCount = null;
		String countsStr = "";

		switch (type) {
			case TYPE_COLLECT:
				tvCount = mTvCollectCount;
				countsStr = ugcDetail.getCollects();
				break;
			case TYPE_LIKE:
				tvCount = mTvLikeCount;
				countsStr = ugcDetail.getLikes();
				break;
		}

		if (tvCount == null) {
			return;
		}
		if (TextUtil.isNumeric(countsStr)) {
			int nowCount = Integer.valueOf(countsStr).intValue() + addCount;
			if (nowCount <= 0) {
				ViewUtil.hideView(tvCount);
			} else if (nowCount >= 1000) {
				tvCount.setText(QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), "1k", 12));
				ViewUtil.showView(tvCount);
			} else {
				tvCount.setText(QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), String.valueOf(nowCount), 12));
				ViewUtil.showView(tvCount);
			}
			updateCountsStr(ugcDetail, type, nowCount);
		} else {
			if (TextUtil.isNotEmpty(countsStr)) {
				tvCount.setText(QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), countsStr, 12));
				ViewUtil.showView(tvCount);
			} else {
				ViewUtil.hideView(tvCount);
			}
		}
		tvCount.setTextColor(getTextColor(ugcDetail, type));
	}

	/**
	 * <pre>
	 *     自己在该类中设置计数，没办法同步数据，需要手动更新
	 * </pre>
	 * @param nowCount
	 */
	private void updateCountsStr(UgcDetail ugcDetail, int type, int nowCount) {
		// The count strings are changed here in place, so a later rebind with addCount 0 shows the
		// same number.
		switch (type) {
			case TYPE_COLLECT:
				ugcDetail.setCollects(String.valueOf(nowCount));
				break;
			case TYPE_LIKE:
				ugcDetail.setLikes(String.valueOf(nowCount));
				break;
		}
	}

	/**
	 * A set flag uses a fixed hex colour for collect and the post_ugc_red resource for like.
	 * Otherwise the colour is black_trans90. Only an unknown type reaches WHITE.
	 */
	private int getTextColor(UgcDetail ugcDetail, int type) {
		switch (type) {
			case TYPE_COLLECT:
				return "1".equals(ugcDetail.getIscollect()) ? Color.parseColor("#FFB800") : QaApplication.getExResources().getColor(R.color
						.black_trans90);
			case TYPE_LIKE:
				return "1".equals(ugcDetail.getIslike()) ? QaApplication.getExResources().getColor(R.color.post_ugc_red) : QaApplication
						.getExResources().getColor(R.color.black_trans90);
		}
		return Color.WHITE;
	}

	/**
	 * Recorded on ACTION_DOWN and read on ACTION_UP and ACTION_MOVE to measure press time and
	 * finger travel.
	 */
	private long  actionDownTimeMills;
	private float startX;
	private float startY;

	private View.OnTouchListener mOnTouchListener;

	/**
	 * Creates one listener lazily and returns the same instance on later calls.
	 */
	private View.OnTouchListener getOnTouchListener() {
		if (mOnTouchListener == null) {
			mOnTouchListener = new View.OnTouchListener() {

				ViewConfiguration configuration;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							// Loaded on the first ACTION_DOWN; ACTION_MOVE reads configuration and
							// relies on a down event having come first.
							if (configuration == null) {
								configuration = ViewConfiguration.get(mLongTouchProgress.getContext());
								LogMgr.w("ViewConfiguration", "configuration.getScaledTouchSlop() = " + configuration.getScaledTouchSlop());
								LogMgr.w("ViewConfiguration", "configuration.getScaledTouchSlop()-dp = " + DensityUtil.px2dp(mLongTouchProgress.getContext(), configuration.getScaledTouchSlop()));
							}
							// Removing both runnables first cancels a pending start or a hide left
							// from the last release, so each press starts cleanly.
							mLongTouchProgress.removeCallbacks(hideProgressRunnable);
							mLongTouchProgress.removeCallbacks(startProgressRunnable);
							startX = event.getX();
							startY = event.getY();
							actionDownTimeMills = System.currentTimeMillis();
							if (QaApplication.getUserManager().isLogin()) {
								mLongTouchProgress.postDelayed(startProgressRunnable, 500);
							}
							break;
						case MotionEvent.ACTION_UP:
							// A release before 150 ms counts as a tap. A release between 150 and
							// 500 ms, for example at 300 ms, clicks nothing, and cancelProgress
							// drops the pending start.
							if (System.currentTimeMillis() - actionDownTimeMills < 150) {// 手指轻触点赞按钮（小于150先按下抬起）
								mButtonLike.performClick();
							}
							cancelProgress();
							break;
						case MotionEvent.ACTION_CANCEL:
							cancelProgress();
							break;
						case MotionEvent.ACTION_MOVE:
							int xSlop = (int) Math.abs(startX - event.getX());
							int ySlop = (int) Math.abs(startY - event.getY());
							// Travel beyond the touch slop on either axis cancels the hold. For
							// example, with a slop of 24 px, a 30 px horizontal drag cancels.
							if (xSlop > configuration.getScaledTouchSlop() || ySlop > configuration.getScaledTouchSlop()) {// 移动超出了阈值
								cancelProgress();
							}
							break;
						default:
							break;
					}
					return true;
				}
			};
		}
		return mOnTouchListener;
	}

	/**
	 * 把进度条隐藏和动画取消
	 */
	private void cancelProgress() {
		// Unsubscribing stops action1, and removing the start runnable stops a hold that has not
		// yet shown. Progress at 0 means the bar never started, and 100 means it finished, so both
		// skip the animation back to 0.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
		mLongTouchProgress.removeCallbacks(startProgressRunnable);
		if (mLongTouchProgress.getProgress() <= 0 || mLongTouchProgress.getProgress() >= 100) {
			return;
		}
		// 非0或非100时(0-100)时，都触发动画
		mLongTouchProgress.setProgressWithAnimation(0, 400);
		mLongTouchProgress.postDelayed(hideProgressRunnable, 400);
	}

}
