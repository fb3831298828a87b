/*
 * Collects a new question's title, body, optional photos and optional destination, then hands them
 * to AppendAskTagActivity instead of posting directly. The editors, upload grid and chosen
 * destination are fields shared by the text watchers, the validation in checkStates and the
 * payload builder getPublishInfor. The title's Next button validates, hides the keyboard and
 * launches the tag screen; an OK result from that screen closes this one too. Both the title back
 * button and the hardware back key go through onFinishActivity, which asks for confirmation when
 * anything was entered. Uploads still running are aborted only when the screen is actually
 * finishing.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.bean.bbs.BBSForumDestInfor;
import com.torbelio.android.jinnang.bean.bbs.ask.AskPublishInfor;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.List;

public class AskPublishActivity extends QyerActivity implements View.OnFocusChangeListener, UmengEvent {

	private EditText				mEtTitle;
	private EditText				mEtContent;
	private UploadTaskView			mGvUpload;
	private RelativeLayout			mRlSelectDest;
	private SoftInputHandler		mInputHandler;
	private QaBaseDialog			mGiveUpEditDialog;
	/*颜色*/
	private int						mColorRed, mColorGreen, mColorBlackTrans10, mColorBlackTrans26;
	/**
	 * Underline below the title editor. Its color shows focus and turns red while the title is
	 * over the limit.
	 */
	private View					mLineView;
	/**
	 * Destination returned by AskSelectDestActivity. When set, its country, city and poi ids
	 * replace the ids from the launch intent in getPublishInfor.
	 */
	private SearchUgcItem			mDest;

	/**
	 * Request codes for the tag and destination screens. The photo picker and photo viewer use the
	 * literal codes 101 and 102.
	 */
	private final int				ACTIVITY_REQUEST_CODE_ADD_TAG		= 6;
	private final int				ACTIVITY_REQUEST_CODE_SELECT_DEST	= 7;
	/**最多输入字数*/
	private final int				mMaxTitleInputNum					= 50;
	/**
	 * The minimum title length is enforced only when Next is pressed, while the two maximums also
	 * drive the live counters and underline color.
	 */
	private final int				mMinTitleInputNum					= 10;
	private final int				mMaxContentInputNum					= 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bbs_ask_publish_ask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result from the tag screen means the question was handed off there, so this editor
		// closes as well.
		if (requestCode == ACTIVITY_REQUEST_CODE_ADD_TAG && resultCode == Activity.RESULT_OK) {
			finish();
		}
		// This step does not check the request code, so any result carrying "images" updates the
		// grid, including results from the picker and the viewer. The request code is passed along
		// with the new list and the removed URLs.
		if (data != null && data.hasExtra("images")) {
			mGvUpload.invalidate(requestCode, data.getStringArrayListExtra("images"), data.getStringArrayListExtra("delUrls"),
					true);
		}
		//当前选中的目的地
		if (requestCode == ACTIVITY_REQUEST_CODE_SELECT_DEST && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				mDest = (SearchUgcItem) data.getSerializableExtra("ugcItem");
				if (mDest != null) {
					// The destination label switches to green and shows the chosen name, replacing
					// its initial text.
					TextView tvDest = (TextView) findViewById(R.id.tvDest);
					tvDest.setTextColor(getResources().getColor(R.color.qa_green));
					tvDest.setText(mDest.getName());
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Aborting only when finishing keeps uploads alive while the picker, the viewer or the
		// destination screen covers this one.
		if (isFinishing()) {
			if (mGvUpload != null) {
				mGvUpload.abortAllTask();
			}
		}
	}

	@Override
	protected void initData() {
		// Colors are resolved once here so the text watchers and setLineViewColor do not look them
		// up on every keystroke.
		mInputHandler = new SoftInputHandler(this);
		mColorGreen = getResources().getColor(R.color.qa_text_green);
		mColorRed = getResources().getColor(R.color.qa_text_red);
		mColorBlackTrans10 = getResources().getColor(R.color.black_trans10);
		mColorBlackTrans26 = getResources().getColor(R.color.black_trans26);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView(getResources().getString(R.string.bbs_ask_add_ask));
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onFinishActivity();
			}
		});
		// Nothing is sent unless checkStates passes; on failure a toast explains the first rule
		// broken.
		addTitleRightTextView("下一步", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//一级下一步
				if (checkStates()) {
					onSendClickCallback();
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		initEditText();
		intiUploadGridView();
		initSelectDestView();
	}

	private void initEditText() {
		//标题数字
		final QaTextView titleNumLeft = (QaTextView) findViewById(R.id.tvTitleNumLeft);
		final QaTextView contentNumLeft = (QaTextView) findViewById(R.id.tvContentNumLeft);
		//标题下面的线
		mLineView = findViewById(R.id.vTitleInputLine);
		// The counter starts at the full 50. It is corrected when the prefilled title is set
		// further down, which fires the watcher.
		titleNumLeft.setText(String.valueOf(mMaxTitleInputNum));
		//编辑标题
		mEtTitle = (EditText) findViewById(R.id.etTitle);
		mEtTitle.setOnFocusChangeListener(this);
		// The optional "title" extra, for example the text typed on the search screen, is trimmed
		// and used to prefill the title.
		String titleKey = TextUtil.filterNull(getIntent().getStringExtra("title")).trim();

		mEtTitle.setHintTextColor(getResources().getColor(R.color.black_trans26));
		mEtTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining = 50 minus length, and it may go negative. Example: a 53-character
				// title shows -3 in red. Typing is not blocked, because checkStates rejects the
				// overflow on Next.
				final int result = mMaxTitleInputNum - s.length();
				titleNumLeft.setText(String.valueOf(result));
				if (result < 0) {
					titleNumLeft.setTextColor(mColorRed);
				} else {
					titleNumLeft.setTextColor(mColorBlackTrans26);
				}
				// The underline is refreshed on every edit, so it turns red as soon as the title
				// exceeds 50 characters, without waiting for a focus change.
				setLineViewColor(mEtTitle.isFocused());
			}
		});

		// Setting the text after the watcher is attached makes the counter and underline reflect
		// the prefill. The cursor is then moved to the end.
		mEtTitle.setText(titleKey);
		mEtTitle.setSelection(titleKey.length());

		//编辑内容

		mEtContent = (EditText) findViewById(R.id.etContent);
		final int contentNum = mMaxContentInputNum;
		mEtContent.setHintTextColor(getResources().getColor(R.color.black_trans26));
		mEtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The body counter stays hidden until at most 30 characters remain. Example: it
				// appears at 970 characters showing 30, and at 1005 characters it shows -5 in red.
				final int result = contentNum - s.length();
				if (result <= 30) {
					// 剩余不超过30字时显示剩余字数
					contentNumLeft.setText(String.valueOf(result));
					ViewUtil.showView(contentNumLeft);
					if (result < 0) {
						contentNumLeft.setTextColor(mColorRed);
					} else {
						contentNumLeft.setTextColor(mColorBlackTrans26);
					}
				} else {
					ViewUtil.goneView(contentNumLeft);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void intiUploadGridView() {
		mGvUpload = (UploadTaskView) findViewById(R.id.gvUpload);
		mGvUpload.setOnItemClickListener(new UploadView.OnItemClickListener() {

			@Override
			public void onPhotoClick(ArrayList<String> uriList, int position) {
				// Opens the full-screen viewer at the tapped photo. Its result returns through
				// onActivityResult with code 102.
				QaListPhotoViewActivity.startListPhotoViewActivity(AskPublishActivity.this, uriList, position, 102);
			}

			@Override
			public void onAddClick() {
				// getExtraCount is passed as the pick limit so the picker cannot exceed the grid's
				// remaining capacity. The result comes back with code 101.
				PhotoAlbumPickActivity.startMultiPhotoPick(AskPublishActivity.this, mGvUpload.getExtraCount(), 101);
			}
		});

	}

	private void initSelectDestView() {
		mRlSelectDest = (RelativeLayout) findViewById(R.id.rlSelectDest);
		mRlSelectDest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AskSelectDestActivity.startActivityForResult(AskPublishActivity.this, ACTIVITY_REQUEST_CODE_SELECT_DEST);
			}
		});
	}

	/**
	 * 组述内容进行提交
	 */
	private void onSendClickCallback() {
		// The keyboard is hidden before the tag screen opens.
		mInputHandler.hideSoftInput(mEtTitle);
		if (mGvUpload != null) {
			// Photo URIs go to the tag screen only when the grid has photos, otherwise null is
			// passed. The payload still carries getPhotoUris in both cases.
			if (mGvUpload.hasPhoto()) {
				//有照片的去提取Tag页面
				AppendAskTagActivity.startActivityForResult(this, mGvUpload.getPhotoUris(), getPublishInfor(null),
						ACTIVITY_REQUEST_CODE_ADD_TAG);
			} else {
				//无照片的去提取Tag页面
				AppendAskTagActivity.startActivityForResult(this, null, getPublishInfor(null), ACTIVITY_REQUEST_CODE_ADD_TAG);
			}
		} else {
			//无照片的去提取Tag页面
			AppendAskTagActivity.startActivityForResult(this, null, getPublishInfor(null), ACTIVITY_REQUEST_CODE_ADD_TAG);
		}
	}

	/**
	 * Builds the payload from the launch intent, the chosen destination and the editors. Country
	 * and city ids come from the intent unless a destination was chosen, and poi_id exists only
	 * with a destination. askStatus is always derived from the intent's country and city names,
	 * even after a different destination is picked. Callers here always pass a null tag.
	 */
	private AskPublishInfor getPublishInfor(String tag) {
		// The user token is sent in the userId slot of the payload.
		String userId = QaApplication.getUserManager().getUserToken();
		String country_id, city_id, poi_id;
		country_id = getIntent().getStringExtra("countryId");
		city_id = getIntent().getStringExtra("cityId");
		String forum_id = getIntent().getStringExtra("ForumId");
		poi_id = null;
		if (mDest != null) {
			country_id = mDest.getCountry_id();
			city_id = mDest.getCity_id();
			poi_id = mDest.getPoi_id();
		}
		String askStatus = QaTextUtil.getAskAreaName(getIntent().getStringExtra("countryName"), getIntent().getStringExtra(
				"cityName"));
		String title = mEtTitle.getText().toString();
		String content = mEtContent.getText().toString();
		return new AskPublishInfor(userId, country_id, city_id, poi_id, forum_id, askStatus, title, content, tag,
				mGvUpload.getPhotoUris());

	}

	/**
	 * Rules are checked in a fixed order and the first failure wins: empty title, empty body,
	 * short title, long title, long body. Whitespace-only text counts as empty, but the length
	 * checks use the untrimmed text. Example: "abc" followed by seven spaces has length 10 and
	 * passes the 10-character minimum.
	 */
	private boolean checkStates() {
		String title = mEtTitle.getText().toString();
		String content = mEtContent.getText().toString();

		if (TextUtil.isEmptyTrim(title)) {
			ToastUtil.showToast(getResources().getString(R.string.bbs_ask_title_empty));
			return false;
		}
		if (TextUtil.isEmptyTrim(content)) {
			ToastUtil.showToast(getResources().getString(R.string.bbs_ask_content_empty));
			return false;
		}
		if (title.length() < mMinTitleInputNum) {
			ToastUtil.showToast(getResources().getString(R.string.bbs_ask_title_over_minnum));
			return false;
		}
		if (title.length() > mMaxTitleInputNum) {
			ToastUtil.showToast(getResources().getString(R.string.bbs_ask_title_over_maxnum));
			return false;
		}
		if (content.length() > mMaxContentInputNum) {
			ToastUtil.showToast(getResources().getString(R.string.bbs_ask_content_over_maxnum));
			return false;
		}
		return true;

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only the title editor registers this listener.
		switch (v.getId()) {
			case R.id.etTitle:
				setLineViewColor(hasFocus);
				break;
		}
	}

	private void setLineViewColor(final boolean isHasFocus) {
		// Overflow takes priority, so the line stays red even when the title loses focus.
		if (mEtTitle.getText().length() > mMaxTitleInputNum) {
			mLineView.setBackgroundColor(mColorRed);
		} else {
			mLineView.setBackgroundColor(isHasFocus ? mColorGreen : mColorBlackTrans10);
		}
	}

	/** 放弃编辑Dialog */
	private void showGiveUpEditDialog() {
		// The dialog is built on first use and reused. Confirming dismisses it and finishes the
		// screen after hiding the keyboard.
		if (mGiveUpEditDialog == null) {
			mGiveUpEditDialog = QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {

				@Override
				public void onViewClick(QaBaseDialog dlg, View v) {
					dismissGiveUpEditDialog();
					mInputHandler.finishActivityBySoftInput(mEtTitle);
				}
			});
		}
		if (!mGiveUpEditDialog.isShowing()) {
			mGiveUpEditDialog.show();
		}
	}

	/** 关闭放弃编辑Dialog */
	private void dismissGiveUpEditDialog() {
		if (mGiveUpEditDialog != null && mGiveUpEditDialog.isShowing()) {
			mGiveUpEditDialog.dismiss();
		}
	}

	private void onFinishActivity() {
		// Any title text, body text or photo makes leaving ask for confirmation. An untouched
		// screen closes at once.
		if (TextUtil.isNotEmpty(mEtTitle.getText().toString()) || TextUtil.isNotEmpty(mEtContent.getText().toString())
				|| mGvUpload.hasPhoto()) {
			showGiveUpEditDialog();
		} else {
			mInputHandler.finishActivityBySoftInput(mEtTitle);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it always goes through the same confirmation as the title
		// back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Joins each entry's cn_name with commas, then drops the trailing comma. Example: entries A
	 * and B give "A,B". A null or empty list gives "".
	 */
	private static String getNameStr(List<BBSForumDestInfor> nameList) {
		if (CollectionUtil.isEmpty(nameList)) {
			return "";
		}
		StringBuilder sbd = new StringBuilder();
		for (BBSForumDestInfor name : nameList) {
			sbd.append(name.getCn_name());
			sbd.append(",");
		}
		sbd.delete(sbd.length() - 1, sbd.length());
		return sbd.toString();
	}

	/**
	 * 外部接口
	 * 
	 * @param activity
	 * @param countryId
	 * @param countryName
	 * @param cityId
	 * @param cityName
	 * @param title
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity activity, String countryId, String countryName, String cityId,
			String cityName, String title, int requestCode) {
		// The country and city extras are read back in getPublishInfor, and the title extra
		// prefills the title editor.
		Intent intent = new Intent(activity, AskPublishActivity.class);
		intent.putExtra("countryId", countryId);
		intent.putExtra("countryName", countryName);
		intent.putExtra("cityId", cityId);
		intent.putExtra("cityName", cityName);
		intent.putExtra("title", title);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 外部接口,注意这里的country和city可能有好几个,多个情况下,列表内为自定义目的地,需遍历获取其名字,且统一处理为一个名字
	 * 
	 * @param activity
	 * @param forumId
	 * @param city
	 * @param country
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity activity, String forumId, List<BBSForumDestInfor> city,
			List<BBSForumDestInfor> country, int requestCode) {
		// Multi-destination entry point. Only the first entry's id is sent for the city and the
		// country, while all their names are joined into one string. A missing list sends empty
		// strings rather than leaving the extras absent. This is the only entry point that sets
		// ForumId.
		Intent intent = new Intent(activity, AskPublishActivity.class);
		intent.putExtra("ForumId", forumId);
		if (!CollectionUtil.isEmpty(city)) {
			intent.putExtra("cityId", city.get(0).getId());
			intent.putExtra("cityName", getNameStr(city));
		} else {
			intent.putExtra("cityId", "");
			intent.putExtra("cityName", "");
		}
		if (!CollectionUtil.isEmpty(country)) {
			intent.putExtra("countryId", country.get(0).getId());
			intent.putExtra("countryName", getNameStr(country));
		} else {
			intent.putExtra("countryId", "");
			intent.putExtra("countryName", "");
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * This entry point sends no extras, so getPublishInfor reads null ids and names from the
	 * intent unless a destination is chosen.
	 */
	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AskPublishActivity.class));
	}
}
