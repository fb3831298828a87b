/*
 * Shows a paged list of comments on one answer and lets the user post a new comment from a reply
 * bar laid over the list frame. The list is fetched by GET with the answer id, the page start and
 * the limit. The reply target uid starts as the answer author's uid from the intent. Tapping
 * someone else's comment points the target at that commenter and pre-fills the box; clearing the
 * box or tapping one's own comment points it back. Posting checks for text and network, hides the
 * keyboard, then either sends the POST or opens login. A scroll detector hides or shows the bar by
 * scroll direction, and touches outside the bar dismiss the keyboard.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.bbs.view.BbsReplyWdiget;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.ask.AskCommentAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.AskComment;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.net.URLDecoder;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The type argument is the response type the frame loads and hands to invalidateContent.
 */
public class AnswerCommentListActivity extends QaHttpFrameXlvActivity<List<AskComment>> implements QaDimenConstant,
        View.OnTouchListener, OnItemViewClickListener, UmengEvent {

	private BbsReplyWdiget mReplyWidget;
	private Rect mRect = new Rect();
	private AskCommentAdapter mAdapter;
	private QaBaseDialog mAddCommentDialog;
	/**
	 * Answer id from the "id" extra; it is sent with both the list request and the comment POST.
	 */
	private String mAnswerId;
	/**
	 * Current user's id, compared with a tapped comment's author to tell one's own comments apart.
	 */
	private String mUserUid;
	/**
	 * Answer author's uid from the "uid" extra; resetUid falls back to it as the default reply
	 * target.
	 */
	private String mFlooterUid;
	/**
	 * Reply target sent with each POST; only resetUid and onItemViewClick change it.
	 */
	private String mItemUid;
	private String mFlooterName;
	private SoftInputHandler mSoftInputHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mAnswerId = getIntent().getStringExtra("id");
		mFlooterUid = getIntent().getStringExtra("uid");
		mUserUid = QaApplication.getUserManager().getUserId();
		mFlooterName = getIntent().getStringExtra("userName");
		mSoftInputHandler = new SoftInputHandler(this);
		// Runs after mFlooterUid is read, so the first reply target is the answer author.
		resetUid();

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(getString(R.string.reply));
	}

	@Override
	protected void initContentView() {
		FrameLayout layout = getFrameView();

		mReplyWidget = new BbsReplyWdiget(this);
		// The hint names the answer author taken from the decoded "userName" extra.
		mReplyWidget.getReplyEditText().setHint(getString(R.string.fmt_default_reply_answer, mFlooterName));

		// The reply widget's container covers the whole frame.
		RelativeLayout.LayoutParams replyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		layout.addView(mReplyWidget.getContentView(), replyParams);



		// Ten comments per page; getRequest and getXListViewRequest both read this limit back
		// through getPageLimit.
		setPageLimit(10);
		setAdapter(mAdapter = new AskCommentAdapter());
		setListViewBackground(android.R.color.white);
		setListener();
	}

	@Override
	protected void switchLoadingOnFrameRefresh() {
		super.switchLoadingOnFrameRefresh();
		// The bar is hidden while the frame shows its loading state, and invalidateContent shows
		// it again once content arrives.
		mReplyWidget.hide(false);
	}

	@Override
	protected boolean invalidateContent(List<AskComment> content) {
		mReplyWidget.show(false);
		return super.invalidateContent(content);
	}

	@Override
	protected Request<List<AskComment>> getRequest() {
		// The first load reuses the paged builder, starting at the base class's page start index.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<List<AskComment>> getXListViewRequest(int page, int limit) {
		return QyerReqFactory.newGet(HttpApi.URL_GET_ASK_ANSWER_COMMENT_LIST, AskComment.class,
				BbsHttpUtil.getAskCommentListParams(QaApplication.getUserManager().getUserToken(), mAnswerId, page, limit),
				AskHtpUtil.getBaseHeader());
	}

	@Override
	protected void showEmptyTip() {
		super.showEmptyTip();
		getTipView().getmContent().setText("暂时还有用户评论该问答");
	}

	private void setListener() {
		mReplyWidget.getReplySendView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onReplyCommentPostClick();
			}
		});
		mReplyWidget.getReplyEditText().addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				onReplyEditTextChanged();
			}
		});
		// The container covers the whole frame, so every touch on it reaches onTouch below.
		mReplyWidget.getContentView().setOnTouchListener(this);
		mAdapter.setOnItemViewClickListener(this);

		// onScrollUp fires when later rows come into view and hides the bar; onScrollDown shows
		// it. Both also dismiss the keyboard.
		AbsListViewScrollDetector scrollDetector = new AbsListViewScrollDetector() {

			@Override
			void onScrollUp() {
				mReplyWidget.hide(true);
				hideSoftInput(null);
			}

			@Override
			void onScrollDown() {
				mReplyWidget.show(true);
				hideSoftInput(null);
			}
		};

		scrollDetector.setListView(getListView());
		// Four dp is converted to pixels, so drags within one row that move less than this do not
		// toggle the bar.
		scrollDetector.setScrollThreshold(DensityUtil.dip2px(4));
		getListView().setOnScrollListener(scrollDetector);
	}

	public void onReplyCommentPostClick() {
		if (TextUtil.isEmpty(mReplyWidget.getReplyEditText().getText().toString())) {
			showToast(R.string.toast_content_not_be_null);
			return;
		}
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		// The login check runs in the callback, after the keyboard has hidden. A logged-out user
		// is sent to LoginActivity with the typed text left in place.
		hideSoftInput(new Runnable() {

			@Override
			public void run() {
				if (QaApplication.getUserManager().getUser().isLogin()) {
					executePostReplyHttpTask();
				} else if (!isFinishing()) {
					LoginActivity.startActivity(AnswerCommentListActivity.this);
				}
			}
		});
	}

	private void onReplyEditTextChanged() {
		// Once the box is emptied, for example by deleting a pre-filled reply prefix, the target
		// goes back to the answer author.
		if (ViewUtil.checkTextViewEmpty(mReplyWidget.getReplyEditText())) {
			resetUid();
		}

	}

	private void executePostReplyHttpTask() {
		// The text is sent as typed, including any prefix that onItemViewClick inserted.
		String content = mReplyWidget.getReplyEditText().getText().toString();

		QyerRequest request = QyerReqFactory.newPost(BbsHttpUtil.URL_POST_ASK_ANSWER_ADD_COMMENT, Object.class,
				BbsHttpUtil.getAddAskCommentListParams(QaApplication.getUserManager().getUserToken(), mAnswerId, content,
						mItemUid), BbsHttpUtil.getBaseHeader());
		JoyHttp.getLauncher()
				.launchRefreshOnly(request)
				.doOnSubscribe(new Action0() {

					@Override
					public void call() {
						showDialog();
					}
				})
				.subscribe(new Action1<Object>() {

					@Override
					public void call(Object baseCommonResult) {
						hideDialog();
						showToast(R.string.toast_common_send_success);
						onUmengEvent("Answercommentadd");
						// Clearing the text also fires afterTextChanged, which resets the reply
						// target to the answer author.
						if (!isFinishing()) {
							executeSwipeRefresh();
							mReplyWidget.getReplyEditText().setText("");
						}
					}
				}, new QyerErrorAction() {

					// Server errors go through the shared error action, then report the
					// send-failed message.
					@Override
					public void call(JoyError error) {
						super.call(error);
						onHttpFailed(error, getString(R.string.toast_common_send_failed));
					}

					@Override
					public void call(Throwable error) {
						mAddCommentDialog.dismiss();
						super.call(error);
					}
				});
	}

	/**
	 * For example, when the current user is "7" and taps a comment by "42", mItemUid becomes "42"
	 * and the box gets the formatted reply text with the cursor at its end. Tapping one's own
	 * comment clears the box and resets the target. In both cases the bar is shown if hidden,
	 * focused, and given the keyboard.
	 */
	@Override
	public void onItemViewClick(int position, View view) {
		AskComment bbsComment = mAdapter.getItem(position);
		if (bbsComment != null) {
			mItemUid = bbsComment.getUser_id();
			if (!mUserUid.equals(mItemUid)) {
				String content = getString(R.string.fmt_reply_answer, bbsComment.getUser_name());
				mReplyWidget.getReplyEditText().setText(content);
				mReplyWidget.getReplyEditText().setSelection(content.length());
			} else {
				mReplyWidget.getReplyEditText().setText("");
				resetUid();
			}
		}

		if (!mReplyWidget.isVisible()) {
			mReplyWidget.show(true);
		}
		mReplyWidget.getReplyEditText().requestFocus();
		showSoftInput();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		RelativeLayout parent = (RelativeLayout) view;
		// The hit rect is the reply bar's first child in the container's coordinates, which are
		// the coordinates of event.getX and event.getY.
		parent.getChildAt(0).getHitRect(mRect);

		int curX = (int) event.getX();
		int curY = (int) event.getY();

		boolean isInRect = mRect.contains(curX, curY);

		int action = MotionEventCompat.getActionMasked(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				if (!isInRect) {
					hideSoftInput(null);
				}
				break;
		}

		// Returns false so the touch is not consumed and still reaches the views underneath.
		return false;
	}

	private void resetUid() {
		mItemUid = mFlooterUid;
	}

	private void showDialog() {
		// The non-cancelable progress dialog is created on first use and reused for later sends.
		if (mAddCommentDialog == null) {
			mAddCommentDialog = QaDialogUtil.getProgressDialogCancelDisable(this, R.string.loading_sending);
		}
		mAddCommentDialog.show();
	}

	private void hideDialog() {
		// Creates the dialog here too, so dismiss always has an instance even if showDialog never
		// ran.
		if (mAddCommentDialog == null) {
			mAddCommentDialog = QaDialogUtil.getProgressDialogCancelDisable(this, R.string.loading_sending);
		}
		mAddCommentDialog.dismiss();
	}

	private void showSoftInput() {
		mSoftInputHandler.showSoftInput(mReplyWidget.getReplyEditText());
	}

	private void hideSoftInput(Runnable runnable) {
		// A null runnable hides the keyboard at once; otherwise the runnable is posted to run
		// after hiding.
		if (runnable == null) {
			mSoftInputHandler.hideSoftInput(mReplyWidget.getReplyEditText(), 0);
		} else {
			mSoftInputHandler.hideSoftInputPost(mReplyWidget.getReplyEditText(), 0, runnable);
		}
	}

	/**
	 * Infers scroll direction from the first visible position and the pixel top of the first
	 * child, since AbsListView reports no scroll offset.
	 */
	abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {

		private int mLastScrollY;
		private int mPreviousFirstVisibleItem;
		private AbsListView mListView;
		private int mScrollThreshold;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// An empty list fires no callbacks and leaves the stored baseline unchanged.
			if (totalItemCount == 0) {
				return;
			}
			if (isSameRow(firstVisibleItem)) {
				int newScrollY = getTopItemScrollY();
				// With a threshold of 8 px, a top moving from -10 to -30 gives a delta of 20. The
				// old value is larger, so onScrollUp fires.
				boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) > mScrollThreshold;
				if (isSignificantDelta) {
					if (mLastScrollY > newScrollY) {
						onScrollUp();
					} else {
						onScrollDown();
					}
				}
				// The baseline moves on every callback, so the threshold applies to each step
				// rather than to the total drag.
				mLastScrollY = newScrollY;
			} else {
				// When the first row changes, direction comes from the index alone, with no
				// threshold, and both baselines are reset.
				if (firstVisibleItem > mPreviousFirstVisibleItem) {
					onScrollUp();
				} else {
					onScrollDown();
				}
				mLastScrollY = getTopItemScrollY();
				mPreviousFirstVisibleItem = firstVisibleItem;
			}

		}

		abstract void onScrollDown();

		abstract void onScrollUp();

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		public void setScrollThreshold(int scrollThreshold) {
			mScrollThreshold = scrollThreshold;
		}

		public void setListView(AbsListView listView) {
			mListView = listView;
		}

		private boolean isSameRow(int firstVisibleItem) {
			return firstVisibleItem == mPreviousFirstVisibleItem;
		}

		/**
		 * Returns 0 when there is no list or no child yet; the value turns negative as the top row
		 * scrolls off.
		 */
		private int getTopItemScrollY() {
			if (mListView == null || mListView.getChildAt(0) == null) {
				return 0;
			}
			View topChild = mListView.getChildAt(0);
			return topChild.getTop();
		}
	}

	public static void startActivity(Activity context, String answerId, String uId, String uName) {
		Intent intent = new Intent(context, AnswerCommentListActivity.class);
		// If any argument is empty, the method returns without starting anything.
		if (TextUtil.isEmpty(answerId) || TextUtil.isEmpty(uId) || TextUtil.isEmpty(uName)) {
			return;
		}
		intent.putExtra("id", answerId);
		intent.putExtra("uid", uId);
		// The user name is URL-decoded before it is stored, since it is later shown in the hint
		// and reply text.
		intent.putExtra("userName", URLDecoder.decode(uName));
		context.startActivity(intent);
	}
}
