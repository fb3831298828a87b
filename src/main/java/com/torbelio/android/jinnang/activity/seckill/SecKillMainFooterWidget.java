/*
 * Drives the footer bar of a seckill detail screen, which holds the rank/cheer, join and reminder
 * buttons, a countdown title with its timer, and a popup note. invalidateViews stores the item;
 * invalidateContents resets every view through initViewsStatus and then adjusts texts, visibility
 * and the countdown from the item's seckill status and user status. setDisTimeText and
 * startDisTime run a single DisTime countdown, and any new one cancels the one before. The
 * registered OnDisTimeFinishListener is called when a countdown ends, 5 seconds after the
 * stock-refresh state is drawn, and when the timeout dialog is confirmed. Clicks go to login for a
 * logged-out user, and otherwise to the reminder callback, the join logic or the rank screen, all
 * of which read the stored item.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DisTime;
import com.torbelio.android.jinnang.activity.common.DisTime.DisTimeCallback;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.seckill.SecKillCate;
import com.torbelio.android.jinnang.bean.seckill.SecKillUserStatus.SecKillStatusEnum;
import com.torbelio.android.jinnang.bean.seckill.SecKillUserStatus.UserStatusEnum;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog.OnViewClickListener;

public class SecKillMainFooterWidget extends ExLayoutWidget implements OnClickListener {

	private TextView mTvTimeTitle;
	private TextView mTvTime;
	private TextView mTvPopup;
	private TextView mTvPep;
	private TextView mTvJoin;
	private TextView mTvAlarm;

	/**
	 * The running countdown, or null; startDisTime replaces it and disTimeCancel clears it, so at
	 * most one runs at a time.
	 */
	private DisTime mDisTime;

	/**
	 * Last item given to invalidateViews; onClick and callbackJoinBtnOnClick read its id, start
	 * time and status, so a click before the first invalidation has no item to read.
	 */
	private SecKillCate mSecKillCate;

	private OnDisTimeFinishListener mOnDisTimeFinishListener;

	/**
	 * Passed to the rank screen; invalidateContents sets it true only for the
	 * USER_UNENROLL_UNCHEER and USER_ENROLL_UNCHEER states.
	 */
	private boolean mIsCanCheer = false;

	public SecKillMainFooterWidget(Activity context) {
		super(context);
	}

	@Override
	protected View onCreateView(Activity activity, Object... objects) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_seckill_detail_footer, null);
		initContentViews(contentView);
		return contentView;
	}

	private void initContentViews(View contentView) {
		this.mTvTimeTitle = (TextView) contentView.findViewById(R.id.tvTimeTitle);
		this.mTvTime = (TextView) contentView.findViewById(R.id.tvTime);
		this.mTvPopup = (TextView) contentView.findViewById(R.id.tvPopup);
		this.mTvPopup.setOnClickListener(this);

		// The countdown row and popup start hidden until invalidateContents picks a state.
		ViewUtil.hideView(mTvTimeTitle);
		ViewUtil.hideView(mTvTime);
		ViewUtil.goneView(mTvPopup);

		this.mTvPep = (TextView) contentView.findViewById(R.id.tvPep);
		this.mTvPep.setOnClickListener(this);
		this.mTvJoin = (TextView) contentView.findViewById(R.id.tvJoin);
		this.mTvJoin.setOnClickListener(this);
		this.mTvAlarm = (TextView) contentView.findViewById(R.id.tvAlarm);
		this.mTvAlarm.setOnClickListener(this);
	}

	/**
	 * Sets the defaults that every state branch starts from. Ongoing (isNow) shows the rank-add
	 * and enabled join buttons, while upcoming shows only the reminder button, so each branch
	 * changes only what differs.
	 */
	private void initViewsStatus(boolean isNow) {
		mTvPep.setVisibility(isNow ? View.VISIBLE : View.GONE);
		mTvPep.setText(R.string.seckill_rank_add);
		mTvJoin.setText(R.string.seckill_join);
		mTvJoin.setEnabled(true);
		mTvJoin.setVisibility(isNow ? View.VISIBLE : View.GONE);
		mTvAlarm.setVisibility(isNow ? View.GONE : View.VISIBLE);

		// 按钮倒计时
		mTvTimeTitle.setText(isNow ? R.string.during_start : R.string.during_enroll);
		// Formats a zero difference as a placeholder until the first countdown tick overwrites it.
		mTvTime.setText(DealCommonUtil.getDifference(0, 1));

		ViewUtil.goneView(mTvPopup);
	}

	protected void invalidateViews(SecKillCate result, boolean isNow) {
		mSecKillCate = result;
		invalidateContents(result, isNow);
	}

	private void invalidateContents(SecKillCate result, boolean isNow) {
		// 下面按钮显示
		initViewsStatus(isNow);

		// With no status, only the defaults from initViewsStatus remain and no countdown starts.
		if (result.getStatus() != null) {
			// 开始时间
			long time = NumberUtil.parseLong(result.getStart_time(), 0) * 1000 - QaTimeUtil.getServerSynchronizeTime();
			setDisTimeText(true, R.string.during_start, time);

			// Reset before the branches so a stale true from an earlier state can't leak into this
			// one.
			mIsCanCheer = false;

			// 按钮状态
			if (result.getStatus().getSeckill_status() == SecKillStatusEnum.OFF_SALE) {
				QaDialogUtil.getAlertDialog(getActivity(), R.string.alert_seckill_off_line, R.string.alert_btn_know);
			} else if (SecKillStatusEnum.OVER == result.getStatus().getSeckill_status()) {
				QaDialogUtil.getAlertDialog(getActivity(), R.string.alert_seckill_over, R.string.alert_btn_know);

				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.deal_detail_order_now);

				// A time of 0 shows the in-progress title, but startDisTime hides the timer text.
				setDisTimeText(true, R.string.seckill_ing, 0);
			}

			// 按钮状态
			if (UserStatusEnum.USER_UNSTART_UNENROLL == result.getStatus().getUser_status()) {
				ViewUtil.goneView(mTvPep);
				ViewUtil.goneView(mTvJoin);
				ViewUtil.showView(mTvAlarm);

				setDisTimeText(true, R.string.during_enroll, time);
			} else if (UserStatusEnum.USER_UNENROLL_UNCHEER == result.getStatus().getUser_status()) {
				mIsCanCheer = true;
				mTvPep.setText(R.string.seckill_rank_add);
				mTvJoin.setText(R.string.seckill_join);

				setDisTimeText(true, R.string.during_start, time);
			} else if (UserStatusEnum.USER_UNENROLL_CHEER == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.seckill_join);

				setDisTimeText(true, R.string.during_start, time);
			} else if (UserStatusEnum.USER_ENROLL_UNCHEER == result.getStatus().getUser_status()) {
				mIsCanCheer = true;
				mTvPep.setText(R.string.seckill_rank_add);
				mTvJoin.setText(R.string.seckill_enroll_suc);
				mTvJoin.setEnabled(false);
				mTvPopup.setText(R.string.popup_enroll_suc);
				ViewUtil.showView(mTvPopup);
				setDisTimeText(true, R.string.during_start, time);
			} else if (UserStatusEnum.USER_ENROLL_CHEER == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.seckill_enroll_suc);
				mTvJoin.setEnabled(false);
				mTvPopup.setText(R.string.popup_enroll_suc);
				ViewUtil.showView(mTvPopup);
				setDisTimeText(true, R.string.during_start, time);
			} else if (UserStatusEnum.USER_START_UNENROLL == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.seckill_join);

				setDisTimeText(true, R.string.seckill_ing, 0);
			} else if (UserStatusEnum.USER_INQUEUE == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.deal_detail_order_now);
				// In the queue, the countdown targets the stock refresh time instead of the start
				// time, with the same seconds-to-milliseconds conversion.
				time = NumberUtil.parseLong(result.getStatus().getStock_refresh_time(), 0) * 1000 - QaTimeUtil.getServerSynchronizeTime();
				setDisTimeText(true, R.string.stock_refresh, time);
			} else if (UserStatusEnum.USER_ON_TURN == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.deal_detail_order_now);
				// Same expression that callbackJoinBtnOnClick uses to decide whether the order
				// window has closed.
				time = NumberUtil.parseLong(result.getStatus().getOrder_end_time(), 0) * 1000 - QaTimeUtil.getServerSynchronizeTime();
				setDisTimeText(true, R.string.book_time_surplus, time);
			} else if (UserStatusEnum.USER_BOOK_EXPIRED == result.getStatus().getUser_status()) {
				// 预订过期时保持默认状态
			} else if (UserStatusEnum.USER_SECKILL_SUCCESS == result.getStatus().getUser_status()
					&& SecKillStatusEnum.OVER != result.getStatus().getSeckill_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.seckill_join);
				setDisTimeText(true, R.string.seckill_ing, 0);
			} else if (UserStatusEnum.USER_STOCK_REFRESH == result.getStatus().getUser_status()) {
				mTvPep.setText(R.string.seckill_rank);
				mTvJoin.setText(R.string.deal_detail_order_now);
				mTvJoin.setEnabled(false);
				time = NumberUtil.parseLong(result.getStatus().getStock_refresh_time(), 0) * 1000 - QaTimeUtil.getServerSynchronizeTime();
				setDisTimeText(true, R.string.stock_refresh_ing, time);
				// The no-argument Handler posts to the calling thread's Looper. After 5000 ms it
				// notifies the listener whether or not the countdown has ended.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mOnDisTimeFinishListener.onDisFinish();
					}
				}, 5000);
			}
		}
	}

	/**
	 * Every caller passes true; the false branch hides the row but does not cancel a running
	 * countdown.
	 */
	private void setDisTimeText(boolean isShow, int resId, long time) {
		if (isShow) {
			mTvTimeTitle.setText(resId);
			// 显示
			ViewUtil.showView(mTvTimeTitle);
			ViewUtil.showView(mTvTime);
			startDisTime(time);
		} else {
			ViewUtil.hideView(mTvTimeTitle);
			ViewUtil.hideView(mTvTime);
		}
	}

	/**
	 * Cancelling first keeps repeated invalidations from leaving two countdowns ticking. A
	 * positive time ticks every 1000 ms, and a zero or negative time only hides the timer text, so
	 * no finish callback fires for a moment already past.
	 */
	private void startDisTime(long time) {
		disTimeCancel();
		if (time > 0) {
			mDisTime = new DisTime(time, 1000, new DisTimeCallback() {

				@Override
				public void onTimeTick(long millisUntilFinished) {
					if (mTvTime != null) {
						mTvTime.setText(DealCommonUtil.getDifference(millisUntilFinished, 1));
					}
				}

				@Override
				public void onTimeFinish() {
					// Notifies the host with no null check, so the listener must be set before any
					// countdown can end.
					mOnDisTimeFinishListener.onDisFinish();
				}
			});
			mDisTime.start();
		} else {
			ViewUtil.goneView(mTvTime);
		}
	}

	protected void disTimeCancel() {
		if (mDisTime != null) {
			mDisTime.cancel();
			mDisTime = null;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A logged-out status takes priority over every button and opens login with request code
		// 0.
		if (mSecKillCate.getStatus() != null && UserStatusEnum.USER_UNLOGIN == mSecKillCate.getStatus().getUser_status()) {
			LoginActivity.startLoginActivityForResult(getActivity(), 0);
		} else {
			switch (v.getId()) {
			case R.id.tvAlarm:// 设置提醒
				// The tag carries the seckill id to whoever handles the widget click callback.
				v.setTag(mSecKillCate.getId());
				callbackWidgetViewClickListener(v);
				break;
			case R.id.tvJoin:// 参与秒杀
				callbackJoinBtnOnClick();
				break;
			case R.id.tvPep:// 鼓足干劲
				// Opens the rank screen with the id, the cheer flag computed in
				// invalidateContents, and the start time.
				SecKillRankActivity.startActivity(getActivity(), mSecKillCate.getId(), mIsCanCheer, mSecKillCate.getStart_time());
				break;
			}
		}
	}

	/**
	 * 判断秒杀用户状态，点击按钮来跳转
	 */
	private void callbackJoinBtnOnClick() {
		// The checks run in order: sale over, then in queue, then on turn. Every other state,
		// including a null status, opens the profile screen.
		if (mSecKillCate.getStatus() != null && SecKillStatusEnum.OVER == mSecKillCate.getStatus().getSeckill_status()) {
			showConfirmDialog(R.string.alert_pay_out, R.string.alert_btn_know);
		} else if (mSecKillCate.getStatus() != null && UserStatusEnum.USER_INQUEUE == mSecKillCate.getStatus().getUser_status()) {
			// The wait count is formatted into the toast text.
			String message = getActivity().getString(R.string.toast_seckill_inqueue_wait, mSecKillCate.getStatus().getWait_count());
			ToastUtil.showToast(message);
		} else if (mSecKillCate.getStatus() != null && UserStatusEnum.USER_ON_TURN == mSecKillCate.getStatus().getUser_status()) {
			// Same seconds-to-milliseconds conversion as for the countdown; while time remains the
			// click opens the seckill screen to order.
			long expireTime = NumberUtil.parseLong(mSecKillCate.getStatus().getOrder_end_time(), 0) * 1000
					- QaTimeUtil.getServerSynchronizeTime();
			// A value of zero or less means the window has closed; for example, an order_end_time
			// of 500 s at a server time of 500000 ms gives 0, which shows the timeout dialog.
			if (expireTime <= 0) {
				showConfirmDialog(R.string.alert_pay_out, R.string.alert_btn_know);
			} else {
				SecKillProfileActivity.startActivity(getActivity(), mSecKillCate.getId());
			}
		} else {
			SecKillProfileActivity.startActivity(getActivity(), mSecKillCate.getId());
		}
	}

	/**
	 * Confirming both notifies the host through onDisFinish and dismisses the dialog.
	 */
	private void showConfirmDialog(int contentResId, int confirmBtnResId) {
		QaAlertDialog aDialog = QaDialogUtil.getAlertDialog(getActivity(), contentResId);
		aDialog.setConfirmText(confirmBtnResId);
		aDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				mOnDisTimeFinishListener.onDisFinish();
				dialog.dismiss();
			}
		});
		aDialog.show();
	}

	/**
	 * Must be called before any path that calls onDisFinish, because those calls are made without
	 * a null check.
	 */
	public void setOnDisTimeFinishListener(OnDisTimeFinishListener listener) {
		this.mOnDisTimeFinishListener = listener;
	}

	/**
	 * Callback the host implements to react when a countdown ends, the stock refresh delay passes,
	 * or the timeout dialog is confirmed.
	 */
	public interface OnDisTimeFinishListener {

		void onDisFinish();
	}
}
