/*
 * A screen for posting a question about a hotel, or an answer to one of its questions, with the
 * mode chosen by the "type" extra. The two startActivity overloads set that extra, along with the
 * hotel id and, for answers, the question id; initData reads them back. A text watcher caps the
 * input at 40 or 200 characters and enables the publish button only above four characters. Tapping
 * publish validates the text, hides the keyboard, and after a 500 ms delay sends the request that
 * matches the type. The result goes to the shared callback, which shows a toast, sends an update
 * broadcast and closes the screen.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class HotelPublishQuestionActivity extends QyerActivity{

	/**
	 * The progress dialog is shown when a request subscribes and is cancelled on success or error.
	 */
	private QaTextProgressDialog mProgress;
	private String hotelId;
    private String questionId;
	private EditText etContent;

	private TextView tvlimit;
	/**
	 * The limit is 40 for questions and 200 for answers. It stays 0 if the type is neither value.
	 */
	private int numLimit;
	private TextView tvPublish;
	private int mContentColor;
	private int mColorRed;
	private SoftInputHandler mInputHandler;
	private String type;
	
	
	/**
	 * The Handler is created along with the activity, so the delayed publish runnable is posted to
	 * that thread's looper.
	 */
	private Handler mHandler = new Handler();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_ask_publish);
    }
    
    
    protected void initData() {
		mInputHandler = new SoftInputHandler(this);
		// These three extras are the ones the static startActivity overloads put in. The
		// questionId extra is only present for answers.
		hotelId = getIntent().getStringExtra("hotelId");
		type = getIntent().getStringExtra("type");
        questionId = getIntent().getStringExtra("questionId");
		mColorRed = getResources().getColor(R.color.qa_text_red);
		mContentColor = getResources().getColor(R.color.qa_text_body);
		mProgress = new QaTextProgressDialog(this);
		mProgress.setContentText("正在发送...");
	}

	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_close_black_svg_18, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
	    // Only the "question" and "answer" types get a middle title; any other type leaves it
	    // blank.
	    if (TextUtil.isNotEmpty(type) && type.equals("question")) {
            addTitleMiddleTextView("提问");
        } else if (TextUtil.isNotEmpty(type) && type.equals("answer")) {
            addTitleMiddleTextView("回答");
        }
	}

	protected void initContentView() {
		etContent = (EditText) findViewById(R.id.etQuestionContent);
		tvlimit = (TextView) findViewById(R.id.tvNumLeft);
		if (TextUtil.isNotEmpty(type) && type.equals("question")) {
            etContent.setHint("明确的问题描述，更容易被回答，请在这里描述你的问题吧~");
            // The counter starts at "0/" plus the limit. After any edit, the text watcher rewrites
            // it as the number of characters remaining.
            tvlimit.setText("0/40");
            numLimit = 40;
        } else if (TextUtil.isNotEmpty(type) && type.equals("answer")) {
            etContent.setHint("感谢您能分享您的经验和态度，这将使无数穷游er得到帮助~");
            tvlimit.setText("0/200");
            numLimit = 200;
        }
        tvPublish = (TextView) findViewById(R.id.tvPublish);
        tvPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkStates()) {
                    mInputHandler.hideSoftInput(etContent);
                    // The request is delayed 500 ms after the keyboard is hidden instead of being
                    // sent at once.
                    mHandler.postDelayed(mRunnable, 500);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is worked out before any truncation. For example, with a
                // limit of 40 and 10 characters, num is 30 and the counter shows "30/40".
                int num = (numLimit - s.length());
                // Pasting 43 characters into a question gives num = -3. The text is cut to 40
                // characters, the cursor moves to the end, and num becomes 0. The setText call
                // runs this watcher again on the shortened text.
                if (s.length() > numLimit) {
                    //不能多于
                   etContent.setText(etContent.getText().toString().substring(0, numLimit));
                    etContent.setSelection(numLimit);
                    num = 0;
                }
                // The publish button turns active from five characters on; with four or fewer it
                // is greyed out and not clickable.
                if (s.length() > 4) {

                    tvPublish.setBackgroundColor(getResources().getColor(R.color.green));
                    tvPublish.setClickable(true);
                } else {

                    tvPublish.setBackgroundColor(getResources().getColor(R.color.qa_split_d7d7d7));
                    tvPublish.setClickable(false);
                }
                tvlimit.setTextColor(mContentColor);
                tvlimit.setText(String.valueOf(num) + "/" + numLimit);
            }
        });
	}

    /**
     * This runs after the 500 ms delay and sends the request that matches the type, using the
     * current text and the shared callback.
     */
    private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Repeated taps within the delay each post this same runnable. Removing its callbacks
			// on the first run drops any that are still queued.
			mHandler.removeCallbacks(mRunnable);
            String content = etContent.getText().toString();
            if (TextUtil.isNotEmpty(type) && type.equals("question")) {
                exeAddQuestionAction(hotelId, content, callback);
            } else if (TextUtil.isNotEmpty(type) && type.equals("answer")) {
                exeAddAnswerAction(hotelId, questionId, content, callback);
            }
		}
	};
	
	String content = "";
    /**
     * The type decides which toast and which update broadcast follow a successful publish. In both
     * cases the screen then finishes.
     */
    private HotelHtpUtil.PublishCallback callback = new HotelHtpUtil.PublishCallback() {

        @Override
        public void onPublishSuccess(String questionId) {
            if (TextUtil.isNotEmpty(type) && type.equals("question")) {
                showToast("问题已发送给住过该酒店的穷游er啦");
                QaIntentUtil.sendBookingHotelPublishQuesUpdateBroadcast(HotelPublishQuestionActivity.this, true);
                finish();
            } else if (TextUtil.isNotEmpty(type) && type.equals("answer")) {
                showToast("感谢您的分享，这让我们受益无穷");
                QaIntentUtil.sendBookingHotelPublishAnsUpdateBroadcast(HotelPublishQuestionActivity.this, true);
                finish();
            }
        }

        @Override
        public void onPublishFailed() {
            // On failure the screen stays open, so the user can tap publish again.
            showToast("发布失败，请重试....");
        }
    };

    private boolean checkStates() {
		String content = etContent.getText().toString();
		// Text that is empty or only whitespace is rejected before any request is sent.
		if (TextUtil.isEmptyTrim(content)) {
			ToastUtil.showToast("内容不能为空！");
			return false;
		}
		// This re-checks the limit when publishing, on top of the truncation the text watcher
		// already does.
		if (content.length() > numLimit) {
			ToastUtil.showToast("输入内容超过最大字数");
			return false;
		}
		return true;
	}

    /**
     * 添加回答的接口
     *
     * @param hotelId
     * @param questionId
     * @param content
     */
    public void exeAddAnswerAction(String hotelId, String questionId, String content, final HotelHtpUtil.PublishCallback callback) {
        // If the hotel id is empty, the method returns before showing the dialog or sending
        // anything.
        if (TextUtil.isEmpty(hotelId)) {
            return;
        }
        JoyHttp.getLauncher()
                .launchRefreshOnly(QyerReqFactory.<String>newPost(HotelHtpUtil.URL_ADD_HOTEL_ANSWER, String.class, HotelHtpUtil.addHotelAnswerParams(hotelId, questionId, content)))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog appears only when the request is subscribed to, not when it
                        // is built.
                        mProgress.show();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        try {
                            // The dialog is cancelled before the response is parsed, so it closes
                            // even if the JSON has no id.
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.cancel();
                            }
                            JSONObject jo = new JSONObject(result);
                            String answerId = jo.getString("id");
                            LogMgr.e("addQuestion", "replyId: " + answerId);
                            // Without a callback the method falls back to its own toast and
                            // finishes the screen; otherwise the callback decides what happens.
                            if (callback == null) {
                                showToast("感谢您的分享，这让我们受益无穷");
                                finish();
                            } else {
                                callback.onPublishSuccess(answerId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.cancel();
                        }
                        // Only server-defined errors are reported to the user. A cancelled request
                        // returns silently, and a message is shown only if ErrorHelper produces
                        // non-empty text.
                        if (joyError != null && joyError.isServerDefinedError()) {
                            if (joyError.isCancelCaused()) {
                                // 取消取消reqId的请求
                                return;
                            }
                            String errorType = ErrorHelper.getErrorType(HotelPublishQuestionActivity.this, joyError);
                            if (com.rentalor.util.TextUtil.isNotEmpty(errorType)) {
                                showToast(errorType);
                            }
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.cancel();
                        }
                        if (callback == null) {
                            showToast("发布失败，请重试....");
                        } else {
                            callback.onPublishFailed();
                        }
                    }
                });

    }

    /**
     * 提问接口
     *
     * @param hotelId
     * @param content
     */
    public void exeAddQuestionAction(String hotelId, String content, final HotelHtpUtil.PublishCallback callback) {
        // As with answers, an empty hotel id ends the call before any dialog or request.
        if (TextUtil.isEmpty(hotelId)) {
            return;
        }
        JoyHttp.getLauncher()
                .launchRefreshOnly(QyerReqFactory.<String>newPost(HotelHtpUtil.URL_ADD_HOTEL_QUESTION, String.class, HotelHtpUtil.addHotelQuestionParams(hotelId, content)))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgress.show();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        try {
                            // Here the id is read before the dialog is cancelled. If parsing
                            // fails, control jumps to the catch and skips both the cancel and the
                            // callback.
                            JSONObject jo = new JSONObject(result);
                            String questionId = jo.getString("id");
                            LogMgr.e("addQuestion", "questionId: " + questionId);
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.cancel();
                            }

                            if (callback == null) {
                                showToast("问题已发送给住过该酒店的穷游er啦");
                                finish();
                            } else {
                                callback.onPublishSuccess(questionId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        // This overload does not call the superclass handler, unlike the answer
                        // path. It cancels the dialog and shows any non-empty server error text.
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.cancel();
                        }
                        if (joyError != null && joyError.isServerDefinedError()) {
                            if (joyError.isCancelCaused()) {
                                // 取消取消reqId的请求
                                return;
                            }
                            String errorType = ErrorHelper.getErrorType(HotelPublishQuestionActivity.this, joyError);
                            if (com.rentalor.util.TextUtil.isNotEmpty(errorType)) {
                                showToast(errorType);
                            }
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // This path does call the superclass handler before it cancels the dialog
                        // and reports the failure.
                        super.call(throwable);
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.cancel();
                        }
                        if (callback == null) {
                            showToast("发布失败，请重试....");
                        } else {
                            callback.onPublishFailed();
                        }
                    }
                });
    }
	
	/**
	 * This opens the screen in question mode for the given hotel; no question id is passed.
	 */
	public static void startActivity(Activity context, String hotelId) {
		Intent intent = new Intent(context, HotelPublishQuestionActivity.class);
		intent.putExtra("hotelId", hotelId);
		intent.putExtra("type", "question");
		context.startActivity(intent);
	}

    /**
     * This opens the screen in answer mode. The question id it passes is sent with the answer
     * request.
     */
    public static void startActivity(Activity context, String hotelId, String questionId) {
        Intent intent = new Intent(context, HotelPublishQuestionActivity.class);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("type", "answer");
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
}
