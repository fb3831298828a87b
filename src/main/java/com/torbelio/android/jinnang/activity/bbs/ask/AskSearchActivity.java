/*
 * Searches questions as the user types and offers a shortcut to ask a new one. Each edit to the
 * title search box cancels the embedded AskListFragement's pending request, then either clears its
 * list (blank input) or starts a new search. The presence of a "ForumId" extra selects between two
 * modes: it decides the fragment's construction and which AskPublishActivity entry point the
 * header row uses. Touches on the list hide the keyboard, and item clicks open the question's
 * detail page only after the keyboard is hidden.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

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
import com.torbelio.android.jinnang.activity.hotel.SeachTitleWidget;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.bbs.BBSForumDestInfor;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;

/**
 * 问答搜索页面
 */
@Deprecated
public class AskSearchActivity extends QyerFragmentActivity implements QaDimenConstant,
		AskListFragement.OnListViewTouchListener, UmengEvent {

	private SeachTitleWidget	mSearTileWidget;
	private SoftInputHandler	mSoftHandler;
	private AskListFragement	mAskFragment;
	private Bundle				mAskListBundle;
	/**
	 * A non-empty value means forum mode. Its city and country lists are then read from the
	 * intent's "city" and "country" extras.
	 */
	private String				ForumId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateContentView());
	}

	@Override
	protected void initData() {
		// Without ForumId, the whole extras bundle becomes the fragment's arguments and the source
		// of the country and city values used when publishing. In forum mode an empty bundle is
		// used instead.
		if (!getIntent().hasExtra("ForumId")) {
			mAskListBundle = getIntent().getExtras();
		} else {
			ForumId = getIntent().getStringExtra("ForumId");
			mAskListBundle = new Bundle();
		}
		mSoftHandler = new SoftInputHandler(this);
	}

	@Override
	protected void initTitleView() {
		mSearTileWidget = new SeachTitleWidget(this);
		mSearTileWidget.hideClearView();//隐藏搜索按钮
		mSearTileWidget.setTextHinit(getString(R.string.bbs_ask_search_input), R.color.qa_text_editor_white);
		// The keyboard action is disabled because searching runs on every text change, not on
		// submit.
		mSearTileWidget.getEtSearch().setImeOptions(EditorInfo.IME_ACTION_NONE);
		//显示键盘
		mSearTileWidget.showInputWindow();
		mSearTileWidget.getEtSearch().addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The previous request is cancelled first, so a slower earlier search cannot
				// replace newer results.
				mAskFragment.abortHttpFrameTask();
				if (TextUtil.isEmptyTrim(s.toString())) {
					mAskFragment.clearList();
				} else {
					mAskFragment.excuteSearchRequest(s.toString());
				}
			}
		});
		addTitleMiddleView(mSearTileWidget.getContentView());
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSoftHandler.finishActivityBySoftInput(mSearTileWidget.getEtSearch());
			}
		});
	}

	@Override
	protected void initContentView() {
		if (TextUtil.isEmpty(ForumId)) {
			mAskFragment = AskListFragement.newInstance(this, mAskListBundle, false, false);
		} else {
			mAskFragment = AskListFragement.newInstance(this, mAskListBundle);
		}
		mAskFragment.setOnListViewTouchListener(this);
		addFragment(R.id.bs_more, mAskFragment);
	}

	/**
	 * The layout is built in code: a vertical column holding the header, then a white container
	 * with id bs_more and weight 1 that fills the remaining height. initContentView places the
	 * fragment into that container.
	 */
	private View onCreateContentView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout ll = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param.weight = 1;
		ll.setId(R.id.bs_more);
		ll.setLayoutParams(param);
		ll.setBackgroundColor(Color.WHITE);
		layout.addView(getHeaderView());
		layout.addView(ll);
		return layout;
	}

	private View getHeaderView() {
		LinearLayout headerLayout = new LinearLayout(this);
		// The header is a 53 dp tall row centered around the "ask a question" label.
		headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(53)));
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_card_btm_shadow));
		QaTextView textView = new QaTextView(this);
		android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_ask_add_ask);
		// Bounds must be set because setCompoundDrawables draws at the drawable's given bounds.
		// Here they are set to its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setTextColor(getResources().getColor(R.color.black_trans54));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		textView.setText(getResources().getText(R.string.bbs_ask_add_ask));
		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setCompoundDrawablePadding(DensityUtil.dip2px(10));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setLayoutParams(param);
		/* 添加发表问题 */

		headerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden first. The navigation runs in the posted runnable
				// afterwards.
				hideSoftInput(new Runnable() {
					@Override
					public void run() {
						// Users who are not logged in are sent to the login screen instead of the
						// editor.
						if (QaApplication.getUserManager().isLogin()) {
							onUmengEvent("Asksearchadd");
							if (TextUtil.isEmpty(ForumId)) {
								// The current search text is passed as the title prefill, and
								// request code 0 is used.
								AskPublishActivity.startActivityForResult(AskSearchActivity.this,
										mAskListBundle.getString("countryId"), mAskListBundle.getString("countryName"),
										mAskListBundle.getString("cityId"), mAskListBundle.getString("cityName"),
										mSearTileWidget.getText(), 0);
							} else {
								// In forum mode the city and country lists are read back from the
								// extras set by the forum-mode startActivity.
								AskPublishActivity.startActivityForResult(AskSearchActivity.this, ForumId,
										(ArrayList<BBSForumDestInfor>) getIntent().getSerializableExtra("city"),
										(ArrayList<BBSForumDestInfor>) getIntent().getSerializableExtra("country"), 0);
							}
						} else {
							LoginActivity.startActivity(AskSearchActivity.this);
						}
					}
				});
			}
		});
		headerLayout.addView(textView);
		return headerLayout;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param postUiThreadRunnable post到ui线程的runnable
	 */
	private void hideSoftInput(Runnable postUiThreadRunnable) {
		// With no runnable the keyboard is hidden immediately. Otherwise the runnable runs after
		// the hide is posted.
		if (postUiThreadRunnable == null) {
			mSoftHandler.hideSoftInput(mSearTileWidget.getEtSearch());
		} else {
			mSoftHandler.hideSoftInputPost(mSearTileWidget.getEtSearch(), postUiThreadRunnable);
		}
	}

	/* 外部接口:问答列表的进入 */
	public static void startActivity(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity, AskSearchActivity.class);
		// The bundle is expected to carry countryId, countryName, cityId and cityName, which the
		// header row forwards to AskPublishActivity.
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, String forum_id, ArrayList<BBSForumDestInfor> cityList,
			ArrayList<BBSForumDestInfor> countryList) {
		Intent intent = new Intent(activity, AskSearchActivity.class);
		intent.putExtra("ForumId", forum_id);
		intent.putExtra("city", cityList);
		intent.putExtra("country", countryList);
		activity.startActivity(intent);
	}

	@Override
	public boolean onListViewTouchDownAction() {
		// The keyboard is hidden only when the soft-input handler is not locked. The handler's
		// result is returned; a locked handler returns false.
		return !mSoftHandler.isSoftKeyLocked() ? mSoftHandler.hideSoftInput(mSearTileWidget.getEtSearch()) : false;
	}

	@Override
	public void onListViewItemClick(final ASKItem askInfo) {
		// The detail page opens with the item's appview URL once the keyboard is hidden.
		hideSoftInput(new Runnable() {

			@Override
			public void run() {
				AskDetailActivity.startActivity(AskSearchActivity.this, askInfo.getAppview_url());
			}
		});
	}

}
