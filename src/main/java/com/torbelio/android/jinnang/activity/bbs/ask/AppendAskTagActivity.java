/*
 * Lets the user pick tags for a question being published and then publishes it. Tags suggested for
 * the question's title load first, and each appears as a removable chip. Typing queries the server
 * for suggestions, and tapping one adds a chip, up to five chips. Sending needs a login: it joins
 * the chosen tags with commas, uploads any photos first, then posts the question. A particular
 * server error opens a captcha, and a passed captcha runs the whole send again with its validate
 * token attached.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.LogMgr;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.ask.AutoTagComplateAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.bbs.ask.AskPublishInfor;
import com.torbelio.android.jinnang.bean.bbs.ask.AskTag;
import com.torbelio.android.jinnang.bean.bbs.ask.SendASKBean;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.window.AtyContainer;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 添加标签
 * 
 */
public class AppendAskTagActivity extends QaHttpFrameVActivity<List<AskTag>> implements UmengEvent{

	/**
	 * Used only to hide the keyboard before sending.
	 */
	private SoftInputHandler			mInputHandler;
	@BindView(R.id.iv_clear) ImageView iVClear;
	@BindView(R.id.qtv_tag) AutoChangeLineViewGroup qtvTag;
	@BindView(R.id.et_name) EditText editName;
	@BindView(R.id.lv_autocomplete) ListView listView;
	@BindView(R.id.tvTip) QaTextView tvTip;
	private AutoTagComplateAdapter autoAdapter;
	/**
	 * Chosen tag names in the order they were added. Every add or chip tap updates both this list
	 * and qtvTag, so the two stay in step. The send step comma-joins this list.
	 */
	private List<String> getTagsByTitle = new ArrayList<String>();
	/**
	 * Read from the "data" extra. It supplies the title for the initial tag request and every
	 * field of the publish request, so getRequest needs it to be non-null.
	 */
	private AskPublishInfor infor;
	/**
	 * Null or empty means no upload step, and the question is posted with an empty photo string.
	 */
	private ArrayList<String>	photoUris;
	private UploadTaskView	mGvUpload;
	//易盾验证码
	private String mYidunValidate;

	/**
	 * Holds the most recent publish request; each send attempt replaces it.
	 */
	private QyerRequest<SendASKBean>	requestPublishQuestion;
	/**
	 * Holds the most recent suggestion request; each keystroke replaces it.
	 */
	private QyerRequest<List<String>> requestByEnterSuggest;

	private Rect mRect = new Rect();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ask_append_tag);
		// Starts the base activity's initial load.
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		// Fills the @BindView fields, so it has to run before any of them is touched.
		ButterKnife.bind(this);
		mInputHandler = new SoftInputHandler(this);

		// These extra keys must match the ones written in startActivityForResult.
		infor = getIntent().getParcelableExtra("data");
		photoUris = getIntent().getStringArrayListExtra("photoUris");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("添加标签");

		addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A logged-out user is sent to login and nothing is published; they must tap send
				// again afterwards.
				if(!QaApplication.getUserManager().isLogin()){
					LoginActivity.startActivity(AppendAskTagActivity.this);
					return;
				}
				doOnClickStartSend();
			}
		});
	}

	@Override
	protected void initContentView() {
		mGvUpload = (UploadTaskView) findViewById(R.id.gvUpload);

		editName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			    // A non-empty field shows the list and the clear icon and hides the tip. An empty
			    // field clears the suggestions and restores the tip.
			    if (s.length() > 0) {
					showView(iVClear);
					showView(listView);
					hideView(tvTip);
					// Every text change fires a new request, with no debounce and no cancel of
					// earlier ones.
					getSuggestTags(editName.getText().toString());//打字搜索
				}else {
					// autoAdapter is assigned later in this method, but this callback only runs on
					// later edits, so it is set by then.
					autoAdapter.clear();
					autoAdapter.notifyDataSetChanged();
					hideView(listView);
					hideView(iVClear);
					showView(tvTip);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		autoAdapter = new AutoTagComplateAdapter();
		autoAdapter.setData(new ArrayList<String>());
		autoAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position,View itemView) {
				// Duplicates are matched by name. The limit counts chip views in qtvTag, so chips
				// loaded from the title count toward the five.
				if (!getTagsByTitle.contains(autoAdapter.getItem(position))) {//该标签不在原来添加的标签里
					if (qtvTag.getChildCount() < 5) {// 不能超过5个标签
					    //闭包
						final String  nameStr = autoAdapter.getItem(position);
						getTagsByTitle.add(autoAdapter.getItem(position));
						final View view = ViewUtil.inflateLayout(R.layout.item_bbs_ask_tag, null);
						QaTextView name = (QaTextView) view.findViewById(R.id.tv_tag_name);
						name.setText(autoAdapter.getItem(position));
						// Tapping a chip removes both its name and its view, undoing the add.
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								getTagsByTitle.remove(nameStr);
								qtvTag.removeView(view);
								qtvTag.invalidate();
							}
						});
						qtvTag.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					} else {
						ToastUtil.showToast("最多可添加5个标签，点击标签名称可移除标签");
					}
				} else {
					ToastUtil.showToast("标签已经添加");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Uploads are cancelled only when the activity is really closing; a plain pause leaves
		// them running.
		if(isFinishing()){
			if(mGvUpload != null){
				mGvUpload.abortAllTask();
			}
		}
	}

	@Override
	protected Request<List<AskTag>> getRequest() {
		// Asks for tags based on the question title; the result comes back as a list of AskTag.
		return QyerReqFactory.newGet(HttpApi.URL_GET_ASK_TAGS_BY_TITLE, AskTag.class, AskHtpUtil.getAskTagsByTitleParams(infor.getTitle()),
		        AskHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(List<AskTag> list) {
		// Each returned tag becomes a chip built the same way as a picked suggestion. The
		// container is shown whether or not any tags came back.
		if (CollectionUtil.isNotEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				final String nameStr = list.get(i).getTagname();//闭包
				getTagsByTitle.add(list.get(i).getTagname());
				final View view = ViewUtil.inflateLayout(R.layout.item_bbs_ask_tag, null);
				QaTextView name = (QaTextView) view.findViewById(R.id.tv_tag_name);
				name.setText(list.get(i).getTagname());
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getTagsByTitle.remove(nameStr);
						qtvTag.removeView(view);
						qtvTag.invalidate();
					}
				});
				qtvTag.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			showView(qtvTag);
		} else {
			showView(qtvTag);
		}

		return true;
	}

	private void doOnClickStartSend() {
		// Example: tags "a","b","c" become "a,b,c". A single tag gets no comma.
		if(getTagsByTitle == null || getTagsByTitle.isEmpty() || getTagsByTitle.size() <= 0){
			ToastUtil.showToast("请至少添加一个标签");
			return;
		}else {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < getTagsByTitle.size(); i++) {
				buffer.append(getTagsByTitle.get(i));
				if (i != getTagsByTitle.size()-1) {
					buffer.append(",");
				}
			}
			startAddAskTask(buffer.toString());
		}

	}

	private void startAddAskTask(final String tags) {
		mInputHandler.hideSoftInput(editName);
		//上传图片任务
		if(CollectionUtil.isNotEmpty(photoUris) && mGvUpload != null){
			// Photos upload first. The string from onUploadCompleted is passed on as uploadPhotos.
			// A failed upload ends the send with a toast and nothing is posted.
			mGvUpload.uploadPhoto(photoUris, new UploadTask.OnUploadListenerImpl(){

				@Override
				public void onUploadPre() {
					LoadingUtil.show(AppendAskTagActivity.this);
				}

				@Override
				public void onUploadCompleted(String data) {
					LoadingUtil.hide();
					addPublish(data,tags);
				}

				@Override
				public void onUploadFailed() {
					LoadingUtil.hide();
					ToastUtil.showToast(R.string.toast_common_send_failed);
				}
			});
		}else{
			addPublish("",tags);
		}
	}

	private void addPublish(String uploadPhotos,String tagStr) {
		final String userToken = QaApplication.getUserManager().getUserToken();
		final String contryId = infor.getContryId();
		final String cityId = infor.getCityId();
		final String poiId = infor.getPoiId();
		final String forumId = infor.getForumId();
		final String cityName = infor.getAreaName();
		final String title = infor.getTitle();
		final String content = infor.getContent();
		// mYidunValidate is null on a first attempt and holds the captcha token only after a
		// passed captcha.
		requestPublishQuestion = QyerReqFactory.newPost(HttpApi.URL_POST_ASK_ADD_ASK, SendASKBean.class, AskHtpUtil.getPublishQuestion(userToken,
		        forumId, contryId, cityId, poiId, cityName, title, content, uploadPhotos, tagStr, mYidunValidate), AskHtpUtil.getBaseHeader());

		// The loading indicator appears when the request is subscribed and is hidden by the
		// success handler or the Throwable handler.
		JoyHttp.getLauncher().launchRefreshOnly(requestPublishQuestion).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				LoadingUtil.show(AppendAskTagActivity.this);
			}
		}).subscribe(new Action1<SendASKBean>() {
			@Override
			public void call(SendASKBean sendASKBean) {
				LoadingUtil.hide();
				onUmengEvent("Askaddsuccess");
				ToastUtil.showToast(R.string.toast_common_send_success);
				Intent intent = new Intent();
				// The new question is built locally from infor and the returned id so the caller
				// can show it without refetching. The counters start at zero.
				ASKItem item = new ASKItem();
				item.setUser_id(((QaApplication) getApplication()).getUserManager().getUserId());
				item.setAuthor(((QaApplication) getApplication()).getUserManager().getUserName());
				item.setContent(infor.getContent());
				item.setTitle(infor.getTitle());
				item.setId(sendASKBean.getId());
				item.setAppview_url(getString(R.string.ask_url, sendASKBean.getId()));
				item.setAnswer_num(0);
				item.setAsk_num(0);
				// Integer division gives whole seconds: 1234567 ms becomes "1234".
				item.setAdd_time(System.currentTimeMillis() / 1000 + "");
				intent.putExtra("data", item);
				setResult(RESULT_OK, intent);
				// The result is set before finish so the caller receives it. The broadcast then
				// tells other listeners that a question was added.
				finish();
				sendBroadcast(new Intent("ACTION_NEW_QUESTION_ADDED"));
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				LoadingUtil.hide();
				super.call(throwable);
			}

			@Override
			public void call(JoyError joyError) {
				super.call(joyError);
				//判断点击之后是否出现验证码
				if (joyError.isServerDefinedError() && joyError.getStatusCode() == 24620590 && AtyContainer.getInstance().getTopActivity() != null) {
					showCaptchaCodeView(AtyContainer.getInstance().getTopActivity());
				}else{
					onHttpFailed(joyError, getResources().getString(R.string.toast_common_send_failed));
				}
			}
		});
	}

	/**
	 * 易盾验证码
	 */
	private void showCaptchaCodeView(final Activity activity) {
		//默认验证码配置，如使用需要到管理后台配置验证码ID
		CaptchaConfiguration configuration = new CaptchaConfiguration.Builder().captchaId("YOUR_CAPTCHA_ID").listener(new CaptchaListener() {
			@Override
			public void onCaptchaShow() {
				LogMgr.e("验证码已显示");
			}

			@Override
			public void onValidate(String result, String validate, String message, String usageDescription, String extendData) {
				//验证成功
			    if (TextUtil.isNotEmpty(validate)) {
					mYidunValidate = validate;
					//网易易盾第一步验证 验证结束后调用下一步查询
					doOnClickStartSend();
			    }
			}

			@Override
			public void onError(int i, String message) {
				LogMgr.e("验证码出错，错误码：" + i + "，错误信息：" + message);
				ToastUtil.showToast("验证码验证出错，请稍后重试");
				// Hides any loading indicator left up by the failed attempt.
				LoadingUtil.hide();
			}

			@Override
			public void onClose(Captcha.CloseType closeType) {
				LogMgr.e("验证码已关闭，关闭类型：" + closeType);
				// Only a close by the user hides the loading indicator here; other close types
				// leave it as is.
				if(closeType == Captcha.CloseType.USER_CLOSE){
					LoadingUtil.hide();
				}
			}
		}).build(activity);
		// The shared captcha instance is reconfigured on every call, and validate() then shows the
		// check.
		Captcha instance = Captcha.getInstance();
		instance.init(configuration);
		instance.validate();
	}

	private void getSuggestTags(String keyValue) {
		requestByEnterSuggest = QyerReqFactory.newGet(HttpApi.URL_GET_ASK_TAGS_BY_ENTER_SUGGEST, String.class, AskHtpUtil.getAskTagsByEnterSuggest(keyValue),
		        AskHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(requestByEnterSuggest).subscribe(new Action1<List<String>>() {
				@Override
				public void call(List<String> askTags) {
					// An empty or failed response leaves the previous suggestions in place. The
					// adapter is reattached to the list on every success.
					if(CollectionUtil.isNotEmpty(askTags)){
						autoAdapter.setData(askTags);
						listView.setAdapter(autoAdapter);
					}
				}
			}, new QyerErrorAction() {
				// Suggestion errors are only passed to the base handler; the list is not touched.
				@Override
				public void call(Throwable throwable) {
					super.call(throwable);

				}

				@Override
				public void call(JoyError joyError) {
					super.call(joyError);
				}
			});
	}

	@OnClick(R.id.iv_clear)
	public void onClick() {
		// Clearing the text triggers the watcher's empty branch, which hides the list and the
		// clear icon. The adapter is then cleared again here.
		editName.setText("");
		autoAdapter.clear();
		autoAdapter.notifyDataSetChanged();
	}


	/**
	 * Writes the "photoUris" and "data" extras that initData reads. The result arrives as
	 * RESULT_OK with the new question under "data".
	 */
	public static void startActivityForResult(Activity activity, ArrayList<String> photoUris, AskPublishInfor infor, int requestCode) {
		Intent intent = new Intent(activity, AppendAskTagActivity.class);
		intent.putExtra("photoUris", photoUris);
		intent.putExtra("data",infor);
		activity.startActivityForResult(intent, requestCode);
	}

}
