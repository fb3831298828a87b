/*
 * Drives one guide item (JnInfo) through its download life cycle as a single tappable button. Each
 * refresh reads the item's JnDownloadInfo from the GuideManager and picks one of four states:
 * idle, downloading, downloaded or partly downloaded. A click then starts, cancels, opens or
 * retries the download. The view registers itself as a JnDownloadListener only while a download
 * runs, and every callback is filtered by jn id before it touches the icon. Two icon ImageViews
 * swap roles on each icon change so one can scale in while the other scales out. Progress and
 * completion go to an optional OnJnActionListener, and download clicks and broken-dialog buttons
 * can be taken over by other listeners.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideJnReaderActivity;
import com.torbelio.android.jinnang.manager.guide.GuideJnDownloader;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

/**
 * 指南jn下载按钮
 * <p>
 * 1,默认状态-->点击下载
 * <p>
 * 2,下载中-->点击取消
 * <p>
 * 3,完成状态-->点击打开
 * <p>
 * 4,下载中-->如果中间下载失败，未完成状态，点击重新下载
 * <p>
 * 5,下载中-->如果手动取消下载，未完成，点击重新下载
 * <p>
 * 6,已下载-->如果发现服务器有更新时间，则点击提示更新
 * <p>
 * 7，可通过clearJnState清除当前状态。
 */
public class GuideJnActionView extends FrameLayout implements GuideJnDownloader.JnDownloadListener, OnClickListener {

    /**
     * Item this button currently stands for; null means unbound, so clicks do nothing and every
     * download callback is dropped because its id check fails.
     */
    private JnInfo mJnInfo;
    /** 下载中是否需要刷新icon动画 */
    private boolean mInvalidateDownloadingNeedAnim = true;
    /** 是否已经注册完成监听 */
    private boolean mRegistedDownloadLisn;

    /**
     * These two references are swapped at the end of every invalidateActionIcon call, so
     * mIvOutIcon always holds the icon now on screen and mIvInIcon is the free layer that receives
     * the next one.
     */
    private ImageView mIvInIcon, mIvOutIcon;
    /** action在已下载状态时，显示此iv做为按钮背景 */
    private ImageView mIvReadBg;

    /** 已下载背景 */
    private int mReadBgResId;
    /**
     * Icon ids stay 0 until the setters are called; any id of 0 or below makes
     * invalidateActionIcon clear the image instead of loading a resource.
     */
    private int mDownloadIconResId;
    private int mCancelIconResId;
    private int mReadIconResId;

    /**
     * 从代码使用
     */
    public GuideJnActionView(Context context) {
        // Built from code, mReadBgResId stays 0, so the read background layer gets no image.
        super(context);
        initGuideJnActionView();
    }

    /**
     * 从xml使用
     */
    public GuideJnActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attribute at index 0 of the GuideJnActionView styleable as the read
        // background; a missing attribute yields 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuideJnActionView);
        mReadBgResId = ta.getResourceId(0, 0);
        // The TypedArray must be recycled after reading, and initGuideJnActionView runs afterwards
        // so it can see mReadBgResId.
        ta.recycle();
        initGuideJnActionView();
    }

    /**
     * Adding order sets the z-order: read background at the bottom, then the two icon layers, all
     * filling the frame and centred.
     */
    private void initGuideJnActionView() {
        // 背景设置底层
        mIvReadBg = new ImageView(getContext());
        // 底层背景，默认隐藏
        mIvReadBg.setVisibility(View.INVISIBLE);
        mIvReadBg.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mReadBgResId > 0) {
            mIvReadBg.setImageResource(mReadBgResId);
        }
        LayoutParams lpReadBg = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpReadBg.gravity = Gravity.CENTER;
        addView(mIvReadBg, lpReadBg);

        // 背景设置中间
        mIvInIcon = new ImageView(getContext());
        mIvInIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lpIn = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpIn.gravity = Gravity.CENTER;
        addView(mIvInIcon, lpIn);

        // 背景设置最顶层
        mIvOutIcon = new ImageView(getContext());
        mIvOutIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams lpOut = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpOut.gravity = Gravity.CENTER;
        addView(mIvOutIcon, lpOut);

        // The click listener sits on the frame itself, so a tap anywhere on the button reaches
        // onClick.
        setOnClickListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // On becoming visible the current item is force-refreshed without animation, so the icon
        // catches up with anything the manager did meanwhile.
        if (visibility == VISIBLE) {
            if (LogMgr.isDebug()) {
                LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView onWindowVisibilityChanged = visible");
            }
            invalidateJnState(true, mJnInfo, false);
        } else if (View.GONE == visibility) {
            if (LogMgr.isDebug()) {
                LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView onWindowVisibilityChanged = gone");
            }
            clearJnState(false);
        }
    }

    @Override
    public void onPre(JnDownloadInfo downloadInfo, int progress, boolean dataIsDeleted) {
        // Every callback first checks that the event is for the bound item; a missing info or a
        // different jn id is ignored.
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        // Getting callbacks proves the registration is live, so the flag is set even if it was
        // cleared elsewhere.
        mRegistedDownloadLisn = true;
        // dataIsDeleted goes in as the progress-animation flag, while
        // mInvalidateDownloadingNeedAnim decides whether the cancel icon animates.
        invalidateDownloadingState(progress, dataIsDeleted, mInvalidateDownloadingNeedAnim);
        // 不需要动画的设置只生效一次
        if (!mInvalidateDownloadingNeedAnim) {
            mInvalidateDownloadingNeedAnim = true;
        }
    }

    @Override
    public void onStart(JnDownloadInfo downloadInfo, int progress) {
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        // Running progress is forwarded without animation on each start and update.
        invalidateTargetViewProgress(progress, false);
    }

    @Override
    public void onProgressUpdate(JnDownloadInfo downloadInfo, int progress) {
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        invalidateTargetViewProgress(progress, false);
    }

    @Override
    public void onCompleted(JnDownloadInfo downloadInfo) {
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        // 完成直接去掉监听
        mRegistedDownloadLisn = false;
        invalidateCompletedState(true);
        if (mOnJnActionLisn != null) {
            mOnJnActionLisn.onJnDownloadCompleted();
        }
    }

    @Override
    public void onCancelled(JnDownloadInfo downloadInfo) {
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        // 刷新状态
        mRegistedDownloadLisn = false;
        // The manager's record is read again: a finished record shows the read icon, anything else
        // falls back to the idle download icon with progress -1.
        invalidateCancelledState(mJnInfo.getJnId(), true);
    }

    @Override
    public void onError(JnDownloadInfo downloadInfo, int errorCode) {
        if (mJnInfo == null || downloadInfo == null || mJnInfo.getJnId() != downloadInfo.getJnId()) {
            return;
        }
        mRegistedDownloadLisn = false;
        // Unlike a cancel, an error swaps the icon to download but sends no progress reset, so an
        // outside progress display keeps its last value.
        invalidateErrorState(mJnInfo.getJnId());
    }

    @Override
    public void onClick(View v) {
        if (mJnInfo == null) {
            return;
        }
        int jnId = mJnInfo.getJnId();
        GuideManager guideMgr = QaApplication.getGuideManager();
        // The branch depends only on the manager's record: none means download, downloading means
        // cancel, downloaded means open, and anything else (failed or cancelled part-way) means
        // download again.
        JnDownloadInfo downloadInfo = guideMgr.getJnDownloadInfoById(jnId);
        if (downloadInfo == null) {
            // 未下载则开始下载
            startJnDownload(mJnInfo);

        } else if (downloadInfo.isDownloading()) {
            // 下载中则取消
            guideMgr.cancelDownload(jnId);

        } else if (downloadInfo.isDownloaded()) {
            // 下载完成则直接打开
            startJnRead(mJnInfo);

        } else {
            // 未完成，这里可能是下载失败，或手动取消下载，需要重新下载
            startJnDownload(mJnInfo);
        }
    }

    /** 开始下载，下载点击可由外部拦截 */
    private void startJnDownload(JnInfo jnInfo) {
        // The network check comes before the interceptor, so with no network a toast is shown and
        // the interceptor is never asked.
        if (jnInfo == null) {
            return;
        }
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
            return;
        }

        if (mOnJnDownloadClickLisn != null) {
            boolean isConsumed = mOnJnDownloadClickLisn.onJnDownloadClick(jnInfo);
            // An interceptor that returns true also unbinds the view, so clicks and callbacks are
            // ignored until invalidateJnState binds an item again.
            if (isConsumed) {
                // 外部已处理点击，若未处理，则继续下载。
                mJnInfo = null;
                return;
            }
        }

        // Passes this view as the listener so the manager can report the new download back to it.
        QaApplication.getGuideManager().startDownloadByJnInfo(jnInfo, GuideJnActionView.this);
    }

    private void startJnRead(JnInfo jnInfo) {
        if (jnInfo == null) {
            return;
        }
        JnDownloadInfo downloadInfo = QaApplication.getGuideManager().getJnDownloadInfoById(jnInfo.getJnId());
        if (downloadInfo == null) {
            return;
        }
        // Example: server update time 200 against a local copy from 100 shows the update dialog;
        // with equal times the reader opens at once.
        if (jnInfo.getUpdateTime() > downloadInfo.getLocalUpdateTime()) {
            showJnUpdateTipDialog(jnInfo, downloadInfo);
        } else {
            startGuideJnReadActivity(downloadInfo, jnInfo.getCityId());
        }
    }

    /** 启动阅读页 */
    private void startGuideJnReadActivity(final JnDownloadInfo downloadInfo, final String cityId) {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or a ClassCastException is thrown here.
        GuideJnReaderActivity.startActivity((Activity) getContext(), downloadInfo, cityId, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                // Callback wired to onDialogDelViewClick; if the outside listener takes it, the
                // dialog is neither dismissed nor the record deleted, and the view is unbound.
                if (mOnJnBrokenDialogLisn != null) {
                    boolean isConsumed = mOnJnBrokenDialogLisn.onDialogDelViewClick(dialog, downloadInfo);
                    if (isConsumed) {
                        mJnInfo = null;
                        return;
                    }
                }

                dialog.dismiss();
                // The local record is deleted before the forced, animated refresh, so the refresh
                // reads the state after deletion; downloadInfo can be passed as a JnInfo here.
                QaApplication.getGuideManager().deleteJnDownloadInfoByJnId(downloadInfo.getJnId());
                invalidateJnState(true, downloadInfo, true);
            }
        }, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                // Callback wired to onDialogDownloadViewClick; it follows the same take-over rule
                // as the delete button above.
                if (mOnJnBrokenDialogLisn != null) {
                    boolean isConsumed = mOnJnBrokenDialogLisn.onDialogDownloadViewClick(dialog, downloadInfo);
                    if (isConsumed) {
                        mJnInfo = null;
                        return;
                    }
                }

                dialog.dismiss();
                QaApplication.getGuideManager().deleteJnDownloadInfoByJnId(downloadInfo.getJnId());
                invalidateJnState(true, downloadInfo, true);
                // After deleting and refreshing, performClick runs onClick again, so the usual
                // click branches run against the new state.
                performClick();
            }
        });
    }

    // ------------------------------------------------------------------------------------
    // action按钮状态刷新
    // ------------------------------------------------------------------------------------

    /** 刷新当前状态 */
    public void invalidateJnState(JnInfo jnInfo) {
        // Public refresh is always forced and never animates icons.
        invalidateJnState(true, jnInfo, false);
    }

    /** 刷新当前状态,isForceRefresh为true时无论是否同一jn都刷新 */
    private void invalidateJnState(boolean isForceRefresh, JnInfo jnInfo, boolean iconNeedAnim) {
        // Only a non-forced refresh for the same jn id is skipped; the info object is still
        // replaced so newer fields such as update time are kept.
        if (checkState(isForceRefresh, jnInfo)) {
            mJnInfo = jnInfo;
            return;
        }
        // Must run before mJnInfo is replaced, because unregistering uses the id of the item bound
        // so far.
        unRegisterDownloadListener();

        mJnInfo = jnInfo;
        JnDownloadInfo downloadInfo = null;
        if (mJnInfo != null) {
            downloadInfo = QaApplication.getGuideManager().getJnDownloadInfoById(mJnInfo.getJnId());
        }
        // The update flag is recomputed before the state branch, since it reads the newly bound
        // mJnInfo.
        invalidateJnHasUpdateFlag(downloadInfo);

        if (downloadInfo == null) {
            invalidateIdleState(iconNeedAnim);
        } else if (downloadInfo.isDownloading()) {
            // No icon is drawn here; the animation choice is saved and the cancel icon is drawn
            // later in onPre.
            mInvalidateDownloadingNeedAnim = iconNeedAnim;
            registerDownloadListener();
        } else if (downloadInfo.isDownloaded()) {
            invalidateCompletedState(iconNeedAnim);
        } else {
            // A partial record keeps its saved progress on display beside the download icon.
            invalidateUnCompletedState(downloadInfo.getProgress(), iconNeedAnim);
        }
    }

    /**
     * 当前日文是否有更新
     */
    private boolean mJnIsNewUpdate;

    /**
     * 当前日文是否有更新
     */
    public boolean isJnHasUpdate() {
        // Reflects the last refresh only; it is not recomputed when the server info changes later.
        return mJnIsNewUpdate;
    }

    /** 本地已下载且服务器更新时间更新时标记为有更新 */
    private void invalidateJnHasUpdateFlag(JnDownloadInfo downloadInfo) {
        if (downloadInfo != null && mJnInfo != null) {
            // True only for a local copy whose server time is newer, e.g. isLocal with server 200
            // over local 100; equal times or a non-local record give false.
            mJnIsNewUpdate = downloadInfo.isLocal() && mJnInfo.getUpdateTime() > downloadInfo.getLocalUpdateTime();
        } else {
            mJnIsNewUpdate = false;
        }
    }

    /** 清除当前状态 */
    public void clearJnState() {
        clearJnState(true);
    }

    /**
     * Unregisters while mJnInfo is still set so the correct id is used, clears the icon with id -1
     * (which also hides the read background) and sends progress -1.
     */
    private void clearJnState(boolean clearInfo) {
        if (LogMgr.isDebug()) {
            LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView clearState clearInfo=" + clearInfo);
        }
        unRegisterDownloadListener();
        invalidateActionIcon(-1, false);
        invalidateTargetViewProgress(-1, false);
        if (clearInfo) {
            mJnInfo = null;
        }
    }

    /** 刷新状态时若返回ture 则不执行刷新状态方法，防止相同状态多次刷新 */
    private boolean checkState(boolean isForceRefresh, JnInfo jnInfo) {
        if (LogMgr.isDebug()) {
            LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView checkState new jnId="
                    + (jnInfo == null ? -1 : jnInfo.getJnId()) + ", curJnid="
                    + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
        }
        // Returns true only when the refresh is not forced and both infos are non-null with the
        // same jn id.
        if (isForceRefresh) {
            return false;
        }
        if (mJnInfo == null || jnInfo == null) {
            return false;
        }
        if (mJnInfo.getJnId() != jnInfo.getJnId()) {
            return false;
        }
        return true;
    }

    private void unRegisterDownloadListener() {
        if (LogMgr.isDebug()) {
            LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView unRegisterDownloadListener jnId="
                    + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
        }
        // The flag is reset even when no item is bound, so a stale registration is never
        // unregistered twice.
        if (mRegistedDownloadLisn) {
            if (mJnInfo != null) {
                QaApplication.getGuideManager().unRegisterJnDownloadListener(mJnInfo.getJnId(), this);
            }
            mRegistedDownloadLisn = false;
        }
    }

    private void registerDownloadListener() {
        if (mJnInfo != null) {
            // The flag takes the manager's return value, so a refused registration leaves it
            // false; with no bound item the flag is left as it was.
            mRegistedDownloadLisn = QaApplication.getGuideManager().registerJnDownloadListener(mJnInfo.getJnId(), this);
        }
        if (LogMgr.isDebug()) {
            LogMgr.d(getClass().getSimpleName(), "~~GuideJnActionView registerDownloadListener jnId="
                    + (mJnInfo == null ? -1 : mJnInfo.getJnId()) + ", registed=" + mRegistedDownloadLisn);
        }
    }

    /** 还原至未下载状态 */
    private void invalidateIdleState(boolean iconNeedAnim) {
        // Progress -1 is the value this class sends whenever no download is under way.
        invalidateActionIcon(mDownloadIconResId, iconNeedAnim);
        invalidateTargetViewProgress(-1, false);
    }

    /** 下载中状态,刷新icon区分进度等 */
    private void invalidateDownloadingState(int progress, boolean iconNeedAnim, boolean invalidateIconAnim) {
        invalidateActionIcon(mCancelIconResId, invalidateIconAnim);
        invalidateTargetViewProgress(progress, iconNeedAnim);
    }

    /** 下载完成状态 */
    private void invalidateCompletedState(boolean iconNeedAnim) {
        invalidateActionIcon(mReadIconResId, iconNeedAnim);
        invalidateTargetViewProgress(-1, false);
    }

    /** 已经下载未完成状态，一般是已经下载部分了 */
    private void invalidateUnCompletedState(int progress, boolean iconNeedAnim) {
        invalidateActionIcon(mDownloadIconResId, iconNeedAnim);
        invalidateTargetViewProgress(progress, false);
    }

    /** 下载取消，手动点击取消 */
    private void invalidateCancelledState(int jnId, boolean iconNeedAnim) {
        // Used after a cancel; a record that still reports downloaded keeps the read icon.
        JnDownloadInfo downloadInfo = QaApplication.getGuideManager().getJnDownloadInfoById(jnId);
        if (downloadInfo == null) {
            invalidateIdleState(iconNeedAnim);
        } else {
            if (downloadInfo.isDownloaded()) {
                invalidateCompletedState(iconNeedAnim);
            } else {
                invalidateIdleState(iconNeedAnim);
            }
        }
    }

    /** 下载错误 */
    private void invalidateErrorState(int jnId) {
        JnDownloadInfo downloadInfo = QaApplication.getGuideManager().getJnDownloadInfoById(jnId);
        if (downloadInfo == null) {
            invalidateActionIcon(mDownloadIconResId, true);
        } else {
            if (downloadInfo.isDownloaded()) {
                invalidateCompletedState(true);
            } else {
                invalidateActionIcon(mDownloadIconResId, true);
            }
        }
    }

    /** 刷新action状态click icon,带动画交换刷新 */
    private void invalidateActionIcon(int resId, boolean animate) {
        // In the animated path the new icon scales up from zero with overshoot while the one on
        // screen shrinks to zero and fillAfter keeps it there.
        if (mIvInIcon == null || mIvOutIcon == null) {
            return;
        }
        if (animate) {

            if (resId > 0) {
                mIvInIcon.setImageResource(resId);
            } else {
                mIvInIcon.setImageDrawable(null);
            }
            mIvInIcon.startAnimation(getInAnimation());
            mIvOutIcon.startAnimation(getOutAnimation());

            // The read state is recognised only by comparing resource ids with mReadIconResId.
            if (resId == mReadIconResId) {
                ViewUtil.showView(mIvReadBg);
                mIvReadBg.startAnimation(getInAnimationReadBg());
            } else {
                // The background is shrunk only if shown; the shrink animation hides it when it
                // ends.
                if (mIvReadBg.getVisibility() == View.VISIBLE) {
                    mIvReadBg.startAnimation(getOutAnimationReadBg());
                }
            }

        } else {
            if (resId > 0) {
                mIvInIcon.setImageResource(resId);
            } else {
                mIvInIcon.setImageDrawable(null);
            }
            if (mIvInIcon.getAnimation() != null) {
                mIvInIcon.clearAnimation();
            }

            // 将外层的可见区设置为普通的，不再刷新动画
            mIvOutIcon.setImageDrawable(null);
            if (mIvOutIcon.getAnimation() != null) {
                mIvOutIcon.clearAnimation();
            }

            if (mIvReadBg.getAnimation() != null) {
                mIvReadBg.clearAnimation();
            }
            if (resId == mReadIconResId) {
                ViewUtil.showView(mIvReadBg);
            } else {
                ViewUtil.hideView(mIvReadBg);
            }
        }
        // The swap happens in both paths, which keeps the in/out roles correct for the next call.
        ImageView tmp = mIvInIcon;
        mIvInIcon = mIvOutIcon;
        mIvOutIcon = tmp;
    }

    /** 刷新进度view状态显示 */
    private void invalidateTargetViewProgress(int progress, boolean animate) {
        // Without an OnJnActionListener all progress values are dropped.
        if (mOnJnActionLisn != null) {
            mOnJnActionLisn.onJnProgressUpdate(progress, animate);
        }
    }

    /** 是否提示更新Dialog */
    private void showJnUpdateTipDialog(final JnInfo jnInfo, final JnDownloadInfo downloadInfo) {
        // The first callback opens the reader on the old local copy; the second starts a new
        // download through startJnDownload, network check and interceptor included.
        QaBaseDialog updateDialog = QaDialogUtil.getJnUpdateDialog(getContext(), new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                startGuideJnReadActivity(downloadInfo, jnInfo.getCityId());
            }
        }, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                startJnDownload(jnInfo);
            }
        });
        updateDialog.show();
    }

    // ------------------------------------------------------------------------------------
    // action需求设置
    // ------------------------------------------------------------------------------------
    public void setDownloadIconResId(int downloadIconResId) {
        this.mDownloadIconResId = downloadIconResId;
    }

    public void setCancelIconResId(int cancelBgResId) {
        this.mCancelIconResId = cancelBgResId;
    }

    public void setReadIconResId(int readIconResId) {
        this.mReadIconResId = readIconResId;
    }

    // 已下载背景由小到大，需要进行的动画
    private Animation getInAnimationReadBg() {
        // Scales from 0 to full size around the centre over 300 ms, with acceleration; fillAfter
        // keeps the final size.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateInterpolator());// 加速插值器
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    // 已下载背景由大到小，需要进行的动画
    private Animation getOutAnimationReadBg() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateInterpolator());// 加速插值器
        animation.setDuration(300);
        animation.setFillAfter(true);
        // When the shrink ends the background is hidden too, so it stays gone once the animation
        // is cleared.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtil.hideView(mIvReadBg);
            }
        });
        return animation;
    }

    // 图标由小到大，需要进行的动画
    private Animation getInAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Overshoot makes the icon pass full size slightly and then settle back, over 300 ms.
        animation.setInterpolator(new OvershootInterpolator());// 回弹插值器
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    // 图标由大到小，需要进行的动画
    private Animation getOutAnimation() {
        // Shrinks the old icon to nothing around its centre; fillAfter keeps it invisible until
        // the next swap reuses the view.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new OvershootInterpolator());// 回弹插值器
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * onJnProgressUpdate receives -1 from idle, completed and clear states; onJnDownloadCompleted
     * fires only from the onCompleted callback.
     */
    public interface OnJnActionListener {

        /** 按钮刷新进度回调,用于提供外部刷新进度条等显示,animate表示进度条是否需要动画 */
        void onJnProgressUpdate(int progress, boolean animate);

        /** 下载完成 */
        void onJnDownloadCompleted();
    }

    private OnJnActionListener mOnJnActionLisn;

    public void setOnJnActionListener(OnJnActionListener onJnActionLisn) {
        this.mOnJnActionLisn = onJnActionLisn;
    }

    // 下载点击拦截
    public interface OnJnDownloadClickListener {

        /** 是否处理了下载点击事件，返回true则不再由按钮开始下载 */
        boolean onJnDownloadClick(JnInfo jnInfo);
    }

    private OnJnDownloadClickListener mOnJnDownloadClickLisn;

    public void setOnJnDownloadClickListener(OnJnDownloadClickListener onJnDownloadClickLisn) {
        this.mOnJnDownloadClickLisn = onJnDownloadClickLisn;
    }

    /**
     * Returning true from either method skips the built-in dismiss, delete and refresh, so the
     * listener must close the dialog itself.
     */
    public interface OnJnBrokenDialogListener {

        /** 提示删除按钮点击 */
        boolean onDialogDelViewClick(QaBaseDialog dialog, JnInfo jnInfo);

        /** 点击重新下载 */
        boolean onDialogDownloadViewClick(QaBaseDialog dialog, JnInfo jnInfo);
    }

    private OnJnBrokenDialogListener mOnJnBrokenDialogLisn;

    public void setOnJnBrokenDialogListener(OnJnBrokenDialogListener onJnBrokenDialogLisn) {
        this.mOnJnBrokenDialogLisn = onJnBrokenDialogLisn;
    }

}
