/*
 * A single round action button for one offline package: it shows a download, cancel or read icon
 * and acts on taps. Its state comes from the GuideManager download record for the bound package
 * id. While a download runs, the view registers itself as that package's download listener, and it
 * ignores callbacks for any other id. Progress is not drawn here; values go to OnJnActionListener,
 * where -1 means no progress. Window visibility triggers a refresh or a clear. The icon setters
 * should be called before the first refresh, because unset ids stay 0, and a 0 id shows no icon.
 */
package com.torbelio.android.guide.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.offline.GuideJnDownloader;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.util.GuideDialogUtil;
import com.torbelio.android.lib.dialog.QyerBaseDialog;

public class GuideJnActionView extends FrameLayout implements GuideJnDownloader.JnDownloadListener, View.OnClickListener {

	/**
	 * Shown only with the read icon, and drawn beneath both icon views because it is added first.
	 */
	private ImageView mIvReadBg;
	/**
	 * These two views trade roles after every icon change. Between changes, mIvOutIcon holds the
	 * icon on screen and mIvInIcon holds the previous one, ready to take the next.
	 */
	private ImageView mIvInIcon, mIvOutIcon;
	/**
	 * Read only by the two-argument constructor; 0 leaves the background empty.
	 */
	private int mReadBgResId;
	private int mDownloadIconResId, mCancelIconResId, mReadIconResId;

	private OnJnDownloadClickListener mOnJnDownloadClickLisn;
	private OnJnActionListener mOnJnActionLisn;
	private OnJnBrokenDialogListener mOnJnBrokenDialogLisn;
	private OnMPermissionsCheckListener mOnPermissionsCheckLisn;


	// data
	private JnInfo mJnInfo;
	/**
	 * True while this view is registered with GuideManager for mJnInfo's id. Completion, cancel,
	 * error and unregistering clear it.
	 */
	private boolean mRegistedDownloadLisn;
	/**
	 * Chooses whether the next onPre animates the cancel icon. invalidateJnState sets it before
	 * registering, and onPre puts it back to true after using a false value.
	 */
	private boolean mInvalidateDownloadingNeedAnim = true;
	/**
	 * Computed by invalidateJnHasUpdateFlag; a tap on a downloaded package reads it to decide
	 * whether to offer the update first.
	 */
	private boolean mJnIsNewUpdate;//离线包有新版了

	public GuideJnActionView(Context context) {
		super(context);
		initGuideJnActionView();
	}

	public GuideJnActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The one-argument constructor skips this, so its read background stays empty.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GuideJnActionView);
		mReadBgResId = array.getResourceId(R.styleable.GuideJnActionView_gjavReadBackground, 0);
		array.recycle();
		// Must run after the attribute is read, because the init step uses mReadBgResId.
		initGuideJnActionView();
	}

	private void initGuideJnActionView() {

		mIvReadBg = new ImageView(getContext());
		mIvReadBg.setVisibility(View.INVISIBLE);
		mIvReadBg.setScaleType(ImageView.ScaleType.FIT_XY);
		if (mReadBgResId > 0) {
			mIvReadBg.setImageResource(mReadBgResId);
		}
		FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp0.gravity = Gravity.CENTER;
		this.addView(mIvReadBg, lp0);

		mIvInIcon = new ImageView(getContext());
		mIvInIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp2.gravity = Gravity.CENTER;
		this.addView(mIvInIcon, lp2);

		mIvOutIcon = new ImageView(getContext());
		mIvOutIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp1.gravity = Gravity.CENTER;
		this.addView(mIvOutIcon, lp1);

		// The whole frame is the tap target; the child views set no listeners.
		setOnClickListener(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView onWindowVisibilityChanged = visible");
			// clearInfo is true, so the manager record is looked up again even for the same
			// package, and nothing animates.
			invalidateJnState(true, mJnInfo, false);
		} else if (GONE == visibility) {
			if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView onWindowVisibilityChanged = gone");
			// GONE drops the listener and icon but keeps mJnInfo, so becoming visible again
			// restores the same package. INVISIBLE does neither.
			clearJnState(false);
		}
	}

	@Override
	public void onPre(JnDownloadInfo jnDownloadInfo, int totalSize, boolean appendSuppport) {
		// Each download callback drops events when no package is bound or the event is for another
		// package id.
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		mRegistedDownloadLisn = true;
		// totalSize and appendSuppport reach onJnProgressUpdate as its two arguments.
		invalidateDownloadingState(totalSize, appendSuppport, mInvalidateDownloadingNeedAnim);
		if (!mInvalidateDownloadingNeedAnim) {
			mInvalidateDownloadingNeedAnim = true;
		}
	}

	@Override
	public void onStart(JnDownloadInfo jnDownloadInfo, int progress) {
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		// onStart and onProgressUpdate pass the value on unanimated; the icon stays as onPre set
		// it.
		invalidateTargetViewProgress(progress, false);
	}

	@Override
	public void onProgressUpdate(JnDownloadInfo jnDownloadInfo, int progress) {
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		invalidateTargetViewProgress(progress, false);
	}

	@Override
	public void onCompleted(JnDownloadInfo jnDownloadInfo) {
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		mRegistedDownloadLisn = false;
		// The read icon is set before the action listener hears about completion.
		invalidateCompletedState(true);
		if (mOnJnActionLisn != null) {
			mOnJnActionLisn.onJnDownloadCompleted();
		}
	}

	@Override
	public void onCancelled(JnDownloadInfo jnDownloadInfo) {
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		mRegistedDownloadLisn = false;
		// Cancel checks the manager record again: a record already downloaded shows the read icon,
		// and anything else shows the download icon.
		invalidateCancelledState(mJnInfo.getJnId(), true);
	}

	@Override
	public void onError(JnDownloadInfo jnDownloadInfo, int state) {
		if (mJnInfo == null || jnDownloadInfo == null || mJnInfo.getJnId() != jnDownloadInfo.getJnId()) {
			return;
		}
		mRegistedDownloadLisn = false;
		// Unlike cancel, in the not-downloaded case only the icon changes; the progress listener
		// is not told.
		invalidateErrorState(mJnInfo.getJnId());
	}

	/**
	 * A tap opens reading when the manager reports the package as downloaded, offering the update
	 * first when one exists; a tap while downloading cancels it, and an idle or partial package
	 * starts downloading. The permission listener can block the tap by returning false.
	 */
	@Override
	public void onClick(View v) {
		if (mJnInfo == null) {
			return;
		}
		if (mOnPermissionsCheckLisn != null && !mOnPermissionsCheckLisn.onPermissionsCheck()) {
			return;
		}

		int jnId = mJnInfo.getJnId();
		// The branch uses the manager's live record, but the update flag is as of the last
		// refresh.
		JnDownloadInfo jnDownloadInfo = GuideManager.getInstance(getContext()).getJnDownloadInfoById(jnId);
		if (jnDownloadInfo != null && jnDownloadInfo.isDownloaded()) {
			if (mJnIsNewUpdate) {
				showJnUpdateTipDialog(mJnInfo, jnDownloadInfo);
			} else {
				startJnRead(mJnInfo);
			}
		} else if (jnDownloadInfo != null && jnDownloadInfo.isDownloading()) {
			// Nothing is redrawn here; the view relies on onCancelled to change the icon.
			GuideManager.getInstance(getContext()).cancelDownload(jnId);
		} else {
			startJnDownload(mJnInfo);
		}
	}

	private void showJnUpdateTipDialog(final JnInfo jnInfo, final JnDownloadInfo jnDownloadInfo) {
		// The first click handler opens the existing local copy, and the second downloads again.
		GuideDialogUtil.getJnUpdateDialog(getContext(), new QyerBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QyerBaseDialog dialog, View v) {
				dialog.dismiss();

				startGuideJnReadActivity(jnDownloadInfo, jnInfo.getCityId());
			}
		}, new QyerBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QyerBaseDialog dialog, View v) {
				dialog.dismiss();

				startJnDownload(jnInfo);
			}
		}).show();
	}

	private void startJnDownload(JnInfo jnInfo) {
		if (jnInfo == null) {
			return;
		}
		// The network check runs before the click listener, so with no network the listener is
		// never asked.
		if (DeviceUtil.isNetworkDisable(getContext())) {
			ToastUtil.showToast(getContext(), R.string.toast_common_no_network);
			return;
		}
		if (mOnJnDownloadClickLisn != null) {
			if (mOnJnDownloadClickLisn.onJnDownloadClick(jnInfo)) {
				// A veto also unbinds the package, so later taps do nothing until
				// invalidateJnState binds one again.
				mJnInfo = null;
				return;
			}
		}
		// The manager is given this view as the listener; the registered flag becomes true only
		// when onPre arrives.
		GuideManager.getInstance(getContext()).startDownloadByJnInfo(mJnInfo,this);
	}

	private void startJnRead(JnInfo jnInfo) {
		if (jnInfo == null) {
			return;
		}
		JnDownloadInfo jnDownloadInfo = GuideManager.getInstance(getContext()).getJnDownloadInfoById(jnInfo.getJnId());
		// Reading needs the manager's record, because the link uses its id.
		if (jnDownloadInfo == null) {
			return;
		}
		startGuideJnReadActivity(jnDownloadInfo, jnInfo.getCityId());
	}

	private void startGuideJnReadActivity(JnDownloadInfo jnDownloadInfo, String cityid) {
		Intent intent = new Intent();
		// This flag lets the start work when the view's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("qyer4guide://guidejn/detail/" + jnDownloadInfo.getJnId() + "?cityid=" + cityid));
		intent.setAction(Intent.ACTION_VIEW);
		try {
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no handler for the link, the tap does nothing except log in debug builds.
			if (LogMgr.isDebug()) e.printStackTrace();
		}
	}

	public void invalidateJnState(JnInfo jnInfo) {
		// Public refreshes always force a full lookup, because clearInfo is true, and they never
		// animate.
		invalidateJnState(true, jnInfo, false);
	}

	public boolean isJnHasUpdate() {
		return mJnIsNewUpdate;
	}

	public void clearJnState() {
		// Unlike the visibility path, this also forgets the bound package.
		clearJnState(true);
	}

	private void clearJnState(boolean clearInfo) {
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView clearState clearInfo=" + clearInfo);
		// Unregistering must come before mJnInfo is nulled, because it needs the old id.
		unRegisterDownloadListener();
		// -1 is not above 0, so the icon is emptied; -1 is also the no-progress value the idle and
		// completed states send.
		invalidateActionIcon(-1, false);
		invalidateTargetViewProgress(-1, false);
		if (clearInfo) {
			mJnInfo = null;
		}
	}

	private boolean checkState(boolean clearInfo, JnInfo jnInfo) {
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView checkState new jnId=" + (jnInfo == null ? -1 : jnInfo.getJnId()) + ", curJnid=" + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
		// True only when clearInfo is false and both infos share an id. In that case the caller
		// just swaps in the new object and keeps the registration and icon.
		return !clearInfo && (mJnInfo != null && jnInfo != null && mJnInfo.getJnId() == jnInfo.getJnId());
	}

	private void invalidateJnState(boolean clearInfo, JnInfo jnInfo, boolean isFirstChecked) {
		if (checkState(clearInfo, jnInfo)) {
			mJnInfo = jnInfo;
			return;
		}

		// 1.unregisterDownloadListener
		unRegisterDownloadListener();
		// mJnInfo is replaced only after unregistering, because unregistering uses the old id.
		mJnInfo = jnInfo;

		// 2.search cache JnDownloadInfo
		JnDownloadInfo jnDownloadInfo = null;
		if (mJnInfo != null) {
			jnDownloadInfo = GuideManager.getInstance(getContext()).getJnDownloadInfoById(mJnInfo.getJnId());
		}
		// The update flag is recomputed before the branch, and a missing record resets it to
		// false.
		invalidateJnHasUpdateFlag(jnDownloadInfo);
		// 2-1. if not found
		if (jnDownloadInfo == null) {
			invalidateIdleState(isFirstChecked);
		} else {
			// 2-2.if found
			if (jnDownloadInfo.isDownloading()) {
				// 3.1.registerDownloadListener
				mInvalidateDownloadingNeedAnim = isFirstChecked;
				// No icon is drawn here; onPre draws the cancel icon, using the animation flag
				// just stored.
				registerDownloadListener();
			} else if (jnDownloadInfo.isDownloaded()) {
				invalidateCompletedState(isFirstChecked);
			} else {
				// A partial download shows the download icon together with its stored progress.
				invalidateUnCompletedState(jnDownloadInfo.getProgress(), isFirstChecked);
			}
		}
	}

	private void unRegisterDownloadListener() {
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView unRegisterDownloadListener jnId=" + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
		// The flag is cleared even when no package is bound and so no unregister call is made.
		if (mRegistedDownloadLisn) {
			if (mJnInfo != null) {
				GuideManager.getInstance(getContext()).unRegisterJnDownloadListener(mJnInfo.getJnId(), this);
			}
			mRegistedDownloadLisn = false;
		}
	}

	private void registerDownloadListener() {
		if (mJnInfo != null) {
			// The flag takes whatever the manager returns, so a refused registration leaves it
			// false.
			mRegistedDownloadLisn = GuideManager.getInstance(getContext()).registerJnDownloadListener(mJnInfo.getJnId(), this);
		}
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView registerDownloadListener jnId=" + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
	}

	/**
	 * Each state method pairs one icon with one progress value; -1 means no progress to show.
	 */
	private void invalidateIdleState(boolean needAnim) {
		invalidateActionIcon(mDownloadIconResId, needAnim);
		invalidateTargetViewProgress(-1, false);
	}

	private void invalidateDownloadingState(int totalSize, boolean appendSupport, boolean needAnim) {
		invalidateActionIcon(mCancelIconResId, needAnim);
		invalidateTargetViewProgress(totalSize, appendSupport);
	}

	private void invalidateCompletedState(boolean needAnim) {
		invalidateActionIcon(mReadIconResId, needAnim);
		invalidateTargetViewProgress(-1, false);
	}

	private void invalidateUnCompletedState(int progress, boolean needAnim) {
		invalidateActionIcon(mDownloadIconResId, needAnim);
		invalidateTargetViewProgress(progress, false);
	}

	private void invalidateCancelledState(int jnId, boolean needAnim) {
		// The record is read again because the cancel may have come after a finished download.
		JnDownloadInfo jnDownloadInfo = GuideManager.getInstance(getContext()).getJnDownloadInfoById(jnId);
		if (jnDownloadInfo == null) {
			invalidateIdleState(needAnim);
		} else {
			if (jnDownloadInfo.isDownloaded()) {
				invalidateCompletedState(needAnim);
			} else {
				invalidateIdleState(needAnim);
			}
		}
	}

	private void invalidateErrorState(int jnId) {
		JnDownloadInfo jnDownloadInfo = GuideManager.getInstance(getContext()).getJnDownloadInfoById(jnId);
		if (jnDownloadInfo == null) {
			invalidateActionIcon(mDownloadIconResId, true);
		} else {
			if (jnDownloadInfo.isDownloaded()) {
				invalidateCompletedState(true);
			} else {
				invalidateActionIcon(mDownloadIconResId, true);
			}
		}
	}

	public void setDownloadIconResId(int downloadIconResId) {
		mDownloadIconResId = downloadIconResId;
	}

	public void setCancelIconResId(int cancelIconResId) {
		mCancelIconResId = cancelIconResId;
	}

	public void setReadIconResId(int readIconResId) {
		mReadIconResId = readIconResId;
	}

	private void invalidateActionIcon(int newIcon, boolean isFirstChecked) {
		// The animated path scales the new icon in on mIvInIcon while mIvOutIcon, holding the old
		// one, scales out. The read background scales in with the read icon, or out if it is
		// visible.
		if (mIvInIcon == null || mIvOutIcon == null) {
			return;
		}
		if (isFirstChecked) {
			if (newIcon > 0) {
				mIvInIcon.setImageResource(newIcon);
			} else {
				mIvInIcon.setImageDrawable(null);
			}
			mIvInIcon.startAnimation(getInAnimation());
			mIvOutIcon.startAnimation(getOutAnimation());

			// The background follows only whether the new id equals the read icon id.
			if (newIcon == mReadIconResId) {
				ViewUtil.showView(mIvReadBg);
				mIvReadBg.startAnimation(getInAnimationReadBg());
			} else if (mIvReadBg.getVisibility() == VISIBLE) {
				// The hide happens in the end listener of this animation.
				mIvReadBg.startAnimation(getOutAnimationReadBg());
			}
		} else {
			if (newIcon > 0) {
				mIvInIcon.setImageResource(newIcon);
			} else {
				mIvInIcon.setImageDrawable(null);
			}
			if (mIvInIcon.getAnimation() != null) {
				mIvInIcon.clearAnimation();
			}
			// clearAnimation drops any fillAfter shrink-to-zero, so the old icon's image is
			// removed here or it would reappear at full size.
			mIvOutIcon.setImageDrawable(null);
			if (mIvOutIcon.getAnimation() != null) {
				mIvOutIcon.clearAnimation();
			}
			if (mIvReadBg.getAnimation() != null) {
				mIvReadBg.clearAnimation();
			}

			if (newIcon == mReadIconResId) {
				ViewUtil.showView(mIvReadBg);
			} else {
				ViewUtil.hideView(mIvReadBg);
			}
		}
		// swap the two icon views so the next change animates the other one in
		ImageView tempImageView = mIvInIcon;
		mIvInIcon = mIvOutIcon;
		mIvOutIcon = tempImageView;
	}

	private void invalidateTargetViewProgress(int totalSize, boolean needAnim) {
		if (mOnJnActionLisn != null) {
			// With no listener set, progress values are dropped.
			mOnJnActionLisn.onJnProgressUpdate(totalSize, needAnim);
		}
	}

	private Animation getInAnimation() {
		// Scales from 0 to 1 about the view centre in 300 ms; fillAfter keeps the final scale once
		// it ends.
		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new OvershootInterpolator());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}

	private Animation getOutAnimation() {
		// The same shrink to 0 about the centre; fillAfter keeps the view invisible until its
		// animation is cleared.
		final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new OvershootInterpolator());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}

	private Animation getInAnimationReadBg() {
		final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}

	private Animation getOutAnimationReadBg() {
		final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for the shrink to finish, so the background does not vanish
				// mid-animation.
				ViewUtil.hideView(mIvReadBg);
			}
		});
		return scaleAnimation;
	}

	private void invalidateJnHasUpdateFlag(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo == null || mJnInfo == null) {
			mJnIsNewUpdate = false;
		} else {
			// An update exists only for a local copy whose server update time is newer. For
			// example, 200 against a local 150 gives true, and equal times give false.
			mJnIsNewUpdate = jnDownloadInfo.isLocal() && mJnInfo.getUpdateTime() > jnDownloadInfo.getLocalUpdateTime();
		}
	}

	public void setOnJnActionListener(OnJnActionListener onJnActionLisn) {
		this.mOnJnActionLisn = onJnActionLisn;
	}

	public void setOnJnDownloadClickListener(OnJnDownloadClickListener onJnDownloadClickLisn) {
		this.mOnJnDownloadClickLisn = onJnDownloadClickLisn;
	}

	public void setOnJnBrokenDialogListener(OnJnBrokenDialogListener onJnBrokenDialogLisn) {
		this.mOnJnBrokenDialogLisn = onJnBrokenDialogLisn;
	}

	public void setOnPermissionsCheckListener(OnMPermissionsCheckListener onPermissionsCheckLisn) {
		this.mOnPermissionsCheckLisn = onPermissionsCheckLisn;
	}

	public interface OnJnActionListener {

		void onJnProgressUpdate(int totalSize, boolean needAnim);

		void onJnDownloadCompleted();
	}

	public interface OnJnDownloadClickListener {
		/**
		 * @return false-continue download, true-disallow
		 */
		boolean onJnDownloadClick(JnInfo jnInfo);
	}

	public interface OnJnBrokenDialogListener {

		boolean onDialogDelViewClick(QyerBaseDialog dialog, JnInfo jnInfo);

		boolean onDialogDownloadViewClick(QyerBaseDialog dialog, JnInfo jnInfo);
	}

	public interface OnMPermissionsCheckListener {
		/**
		 * Returning false makes the tap do nothing.
		 */
		boolean onPermissionsCheck();
	}

}
