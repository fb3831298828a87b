/*
 * Searches Q&A posts as the user types. Each change to the title's search field cancels the
 * running request, then either clears AskListFragement's list for blank text or starts a new
 * search with the text. An "add question" row sits above the results. Keyboard handling goes
 * through SoftInputHandler, and navigation from the row or a result item waits until the keyboard
 * is hidden. The intent extras set by startActivity go to the fragment and are reused to prefill a
 * new question.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListFragement;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.hotel.SeachTitleWidget;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

/**
 * 搜索问答
 */
@Deprecated
public class BbsAskSearchActivity extends QyerFragmentActivity implements QaDimenConstant, AskListFragement.OnListViewTouchListener, UmengEvent {

	private SeachTitleWidget	mSearTileWidget;
	/**
	 * Holds the extras written by startActivity; countryId, countryName, cityId and cityName are
	 * read back when a question is added.
	 */
	private Bundle			mAskListBundle;// 数据参数
	private AskListFragement	mAskFragment;
	private SoftInputHandler	mSoftHandler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateContentView());
	}

	/***************************
	 * 生命周期相关方法
	 **************************************/
	@Override
	protected void initData() {
		mAskListBundle = getIntent().getExtras();
		mSoftHandler = new SoftInputHandler(this);
	}

	@Override
	protected void initTitleView() {
		mSearTileWidget = new SeachTitleWidget(this);
		mSearTileWidget.hideClearView();
		mSearTileWidget.setTextHinit(getString(R.string.bbs_ask_search_input), R.color.qa_text_editor_white);
		// No editor action key is shown; searching is driven only by the text watcher.
		mSearTileWidget.getEtSearch().setImeOptions(EditorInfo.IME_ACTION_NONE);
		mSearTileWidget.showInputWindow();
		mSearTileWidget.getEtSearch().addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Cancelling first keeps a response for earlier text from replacing results for
				// the newer text. The fragment comes from initContentView, so it must exist before
				// the user types.
				mAskFragment.abortHttpFrameTask();
				// Text made only of spaces, such as "   ", clears the list instead of searching.
				if (TextUtil.isEmptyTrim(editable.toString())) {
					mAskFragment.clearList();
				} else {
					mAskFragment.excuteSearchRequest(editable.toString());
				}
			}
		});
		addTitleMiddleView(mSearTileWidget.getContentView());
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes the screen through the soft-input handler with the search field, not
				// by a plain finish.
				mSoftHandler.finishActivityBySoftInput(mSearTileWidget.getEtSearch());
			}
		});
	}

	@Override
	protected void initContentView() {
		mAskFragment = AskListFragement.newInstance(this, mAskListBundle);
		mAskFragment.setOnListViewTouchListener(this);
		addFragment(R.id.bs_more, mAskFragment);
	}

	private View onCreateContentView() {
		LinearLayout mContentLlay = new LinearLayout(this);
		mContentLlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mContentLlay.setOrientation(LinearLayout.VERTICAL);

		LinearLayout contentLlay = new LinearLayout(this);
		// Zero height with weight 1 makes the fragment container fill whatever space the 53dp
		// header leaves.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		llp.weight = 1;
		contentLlay.setId(R.id.bs_more);
		contentLlay.setLayoutParams(llp);
		contentLlay.setBackgroundColor(Color.WHITE);
		mContentLlay.addView(getHeaderView());
		mContentLlay.addView(contentLlay);
		return mContentLlay;
	}

	/**
	 * 获取新增问答的header view
	 * 
	 * @return
	 */
	private View getHeaderView() {
		LinearLayout header = new LinearLayout(this);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(53)));
		header.setGravity(Gravity.CENTER);
		header.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_btm_shadow));
		QaTextView qaTextView = new QaTextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_ask_add_ask);
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first, or the icon would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		qaTextView.setTextColor(getResources().getColor(R.color.black_trans54));
		qaTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		qaTextView.setText(getResources().getText(R.string.bbs_ask_add_ask));
		qaTextView.setCompoundDrawables(drawable, null, null, null);
		qaTextView.setCompoundDrawablePadding(DensityUtil.dip2px(10));
		qaTextView.setGravity(Gravity.CENTER_VERTICAL);
		qaTextView.setLayoutParams(params);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the keyboard is hidden, a logged-in user goes to publishing with the
				// location extras and the current search text as the starting question, under
				// request code 0. Anyone else is sent to login.
				hideSoftInput(new Runnable() {
					@Override
					public void run() {
						if (QaApplication.getUserManager().isLogin()) {
							onUmengEvent("Asksearchadd");
							AskPublishActivity.startActivityForResult(BbsAskSearchActivity.this, mAskListBundle
									.getString("countryId"), mAskListBundle.getString("countryName"), mAskListBundle
									.getString("cityId"), mAskListBundle.getString("cityName"), mSearTileWidget.getText(), 0);
						} else {
							LoginActivity.startActivity(BbsAskSearchActivity.this);
						}
					}
				});
			}
		});
		header.addView(qaTextView);
		return header;
	}

	/**
	 * A null runnable just hides the keyboard; otherwise the handler hides it and posts the
	 * runnable afterwards.
	 */
	private void hideSoftInput(Runnable runnable) {
		if (runnable == null) {
			mSoftHandler.hideSoftInput(mSearTileWidget.getEtSearch());
		} else {
			mSoftHandler.hideSoftInputPost(mSearTileWidget.getEtSearch(), runnable);
		}
	}

	/***************************
	 * 接口方法
	 **************************************/
	@Override
	public boolean onListViewTouchDownAction() {
		// A touch on the list hides the keyboard unless the handler has it locked; the handler's
		// result is returned, and false when locked.
		if (!mSoftHandler.isSoftKeyLocked()) {
			return mSoftHandler.hideSoftInput(mSearTileWidget.getEtSearch());
		}
		return false;
	}

	@Override
	public void onListViewItemClick(final ASKItem askInfo) {
		// The detail page opens only after the keyboard has been hidden.
		hideSoftInput(new Runnable() {
			@Override
			public void run() {
				AskDetailActivity.startActivity(BbsAskSearchActivity.this, askInfo.getAppview_url());
			}
		});
	}

	/***************************
	 * 开启该界面
	 **************************************/
	/**
	 * 启动搜索
	 * 
	 * @param activity
	 * @param FormId
	 * @param countryId
	 * @param cityId
	 * @param countryNameZh
	 * @param cityName
	 */
	@Deprecated
	public static void startActivity(Activity activity, String FormId, String countryId, String cityId, String countryNameZh, String cityName) {
		Intent intent = new Intent(activity, BbsAskSearchActivity.class);
		// The key here is "ForumId"; the other four extras are the ones the add-question row reads
		// back.
		intent.putExtra("ForumId", TextUtil.filterNull(FormId));
		intent.putExtra("countryId", TextUtil.filterNull(countryId));
		intent.putExtra("cityId", TextUtil.filterNull(cityId));
		intent.putExtra("countryName", TextUtil.filterNull(countryNameZh));
		intent.putExtra("cityName", TextUtil.filterNull(cityName));
		activity.startActivity(intent);
	}

}
