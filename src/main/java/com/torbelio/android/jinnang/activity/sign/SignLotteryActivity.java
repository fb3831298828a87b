/*
 * Hosts the mileage lottery web page and turns some in-page links into native actions.
 * onWebViewShouldOverrideUrlLoading keeps lottery links in the view, sends join links to a confirm
 * dialog followed by a POST join request, and turns two protocol links into showing or hiding a
 * loading view. A successful join shows the draw time, and confirming that alert returns the
 * user's mileage as the activity result and finishes. Expired or missing lottery errors show an
 * alert, and only the expired case reloads the page. The title bar shows the intent's title or,
 * failing that, the first non-empty page title.
 */
package com.torbelio.android.jinnang.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.bean.sign.LotteryResult;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.SignHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerLoadingUtils;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action0;
import rx.functions.Action1;

public class SignLotteryActivity extends QaWebFrameActivity implements UmengEvent, QaDimenConstant {

	private final String				URL_LOTTERY					= "torbelio.com/mileage/lottery";
	private final String				URL_LOTTERY_JOIN			= "torbelio.com/lottery/join";
	/**
	 * Both codes are compared with JoyError.getType() in the join error handler.
	 */
	private final int					ERROR_CODE_LOTTERY_EXPIRED	= 2468043;	// 申请的抽奖已过期
	private final int					ERROR_CODE_LOTTERY_NO		= 2468029;	// 没有可以申请的抽奖

	private QyerRequest<LotteryResult>	mRequest;
	private TextView					mTvTitleView;
	private String						mUrl;

	private boolean						mFirstReceiveTitle			= true;						// 确保只有第一次收到的标题起作用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentFullScreenWebView(true);
		setWebViewCacheMode(WebSettings.LOAD_NO_CACHE);
		// mUrl is set only in initData, so this load expects initData to have run during
		// super.onCreate.
		loadUrl(mUrl);
	}

	@Override
	protected void initData() {
		mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
	}

	@Override
	protected void initTitleView() {
		String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
		if (TextUtil.isEmpty(title)) {
			mTvTitleView = addTitleMiddleTextViewWithBack("");
		} else {
			mTvTitleView = addTitleMiddleTextViewWithBack(title);
			mFirstReceiveTitle = false;
		}
	}

	@Override
	protected void initContentView() {

	}

	@Override
	public boolean onWebViewShouldOverrideUrlLoading(String url) {
		boolean handleRet = true;
		// Branches are tested in order, so a url matching more than one fragment takes the first
		// branch that matches. Every branch except the last returns true.
		if (ActivityUrlUtil.checkHttpUrl(url, URL_LOTTERY)) {
			loadUrl(url);
		} else if (ActivityUrlUtil.checkHttpUrl(url, URL_LOTTERY_JOIN)) {
			onClickLotteryJoin(url);
		} else if (ActivityUrlUtil.checkHttpUrl(url, "protocol://StartLoading")) {
			// The page sends these pseudo-urls to show and hide the native loading overlay around
			// its own work.
			QyerLoadingUtils.showLoadingView(this);
		} else if (ActivityUrlUtil.checkHttpUrl(url, "protocol://StopLoading")) {
			QyerLoadingUtils.removeLoadingView(this);
		} else {
			handleRet = super.onWebViewShouldOverrideUrlLoading(url);
		}
		return handleRet;
	}

	private void onClickLotteryJoin(final String url) {
		// A tap is silently ignored while the last join request's tag is still launched, so only
		// one join runs at a time. The mileage parameter fills the confirm text; for example,
		// mileage=100 inserts "100".
		if (mRequest == null || !JoyHttp.isRequestLaunched(mRequest.getTag())) {
			String mileage = QaTextUtil.getParameterValue(url, "mileage");
			QaDialogUtil.getConfirmDialog(this, getString(R.string.fmt_sign_lottery_join, mileage), new QaBaseDialog.OnViewClickListener() {

				@Override
				public void onViewClick(QaBaseDialog dialog, View v) {
					dialog.dismiss();
					// The join request is sent only after the user confirms.
					executeLotteryJoin(url);
				}
			}).show();
		}
	}

	private void executeLotteryJoin(String url) {
		// The id query parameter names the lottery to join. mRequest is kept so that
		// onClickLotteryJoin can tell whether the request is still running.
		String lotteryId = QaTextUtil.getParameterValue(url, "id");
		mRequest = QyerReqFactory.newPost(SignHtpUtil.URL_POST_SIGN_LOTTERY, LotteryResult.class, SignHtpUtil.getSignLotteryJoinParams(lotteryId),
				SignHtpUtil.getBaseHeader());
		// The loading view is shown when the subscription starts. The success path and the
		// Throwable error path each remove it.
		JoyHttp.getLauncher().launchRefreshOnly(mRequest)//
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						QyerLoadingUtils.showLoadingView(SignLotteryActivity.this);
					}
				})//
				.subscribe(new Action1<LotteryResult>() {
					@Override
					public void call(LotteryResult result) {
						UmengAgent.onEvent(SignLotteryActivity.this, "CJjoinsuccess");
						QyerLoadingUtils.removeLoadingView(SignLotteryActivity.this);
						// lottery_time is in seconds and getFormatTime takes milliseconds, so
						// "1500000000" becomes 1500000000000. An unparsable value falls back to 0.
						String lottery_time = TimeUtil.getFormatTime(NumberUtil.parseLong(result.getLottery_time(), 0) * 1000);
						String successMsg = getString(R.string.fmt_sign_lottery_success, lottery_time);
						// Passing true makes confirming the success alert return the mileage to
						// the caller and finish.
						successBackToSign(result.getUser_mileage(), successMsg, true);
					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable error) {
						// The loading view is removed here before delegating. The JoyError
						// overload below does not remove it itself.
						QyerLoadingUtils.removeLoadingView(SignLotteryActivity.this);
						super.call(error);
					}

					@Override
					public void call(JoyError error) {
						super.call(error);
						String errorTxt = ErrorHelper.getErrorType(SignLotteryActivity.this, error);
						// Expired lottery: alert, then reload on confirm. No lottery available:
						// alert only. Any other error shows a toast, unless the request was
						// cancelled or the message text is empty.
						if (error.getType() == ERROR_CODE_LOTTERY_EXPIRED) {
							failedRefreshPage(errorTxt, true);
						} else if (error.getType() == ERROR_CODE_LOTTERY_NO) {
							failedRefreshPage(errorTxt, false);
						} else if (!error.isCancelCaused() && TextUtil.isNotEmpty(errorTxt)) {
							showToast(errorTxt);
						}
					}
				});
	}

	private void successBackToSign(final String userMileage, String successMsg, final boolean backToSign) {
		QaAlertDialog dialog = QaDialogUtil.getAlertDialog(this, successMsg, getString(R.string.alert_btn_i_know));
		dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				// With backToSign false, the confirm button only dismisses the dialog and the
				// activity stays open.
				if (backToSign) {
					Intent intent = new Intent();
					// The caller's onActivityResult reads the updated mileage from the "data"
					// extra.
					intent.putExtra("data", userMileage);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void failedRefreshPage(String errorTxt, final boolean refreshPage) {
		QaAlertDialog dialog = QaDialogUtil.getAlertDialog(this, errorTxt, getString(R.string.alert_btn_i_know));
		dialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				// The page is reloaded only when refreshPage is true, which is the expired case;
				// either way the dialog is dismissed.
				if (refreshPage) {
					reloadUrl();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onWebViewReceiveTitle(String title) {
		super.onWebViewReceiveTitle(title);
		if (mFirstReceiveTitle && !TextUtil.isEmpty(title)) {
			mTvTitleView.setText(title);
			mFirstReceiveTitle = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The page is refreshed only when the started activity reports RESULT_OK; cancelled
		// returns leave it as it is.
		if (resultCode == RESULT_OK) {
			reloadUrl();
		}
	}

	public static void startActivity(Activity activity, String url, int requestCode) {
		startActivity(activity, url, "", requestCode);
	}

	public static void startActivity(Activity activity, String url, String title, int requestCode) {
		Intent intent = new Intent(activity, SignLotteryActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// Opened for a result, so the requestCode comes back to the caller together with the
		// mileage that successBackToSign sets.
		activity.startActivityForResult(intent, requestCode);
	}

}
