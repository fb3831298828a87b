/*
 * Shows a guide as a sideways-paged reader. Each catalog entry gets one WebView, which loads a
 * numbered HTML file under mBaseUrl. These pages sit in mListViews, and the inner adapter serves
 * them to a ViewPager whose title indicator reports page changes. Every page change rebuilds the
 * shared mJnBookmark and marks it as bookmarked if its id+page key is in mAlBookmarkFlag; the
 * bookmark button then inserts or deletes that object. A tap that is not a vertical drag slides
 * the action bar and discount strip in or out, and animation callbacks block clicks and taps until
 * each slide ends. Links inside pages are routed to the dialer, browser, image viewer, POI map,
 * POI detail or email, and the current page is saved on destroy for the next visit.
 */
package com.torbelio.android.jinnang.jnReader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.FeedbackActivity;
import com.torbelio.android.jinnang.activity.ShareActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.DiscountData;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.db.JnBookmarkDBAdapter;
import com.torbelio.android.jinnang.entity.BookCatalog;
import com.torbelio.android.jinnang.entity.JnBookmark;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.json.JsonParser;
import com.torbelio.android.jinnang.map.PoiMapActivity;
import com.torbelio.android.jinnang.map.PoiMapItem;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.DiscountResponse;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.stats.Stats;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.PopupWindowEx;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.viewpagerindicator.TitlePageIndicatorEx2;
import com.viewpagerindicator.TitleProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity registers itself as click, touch, animation, dialog and network listener, so each
 * shared handler below tells its sources apart by view id, by animation object identity or by
 * action id.
 */
public class JnReaderActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener, Animation.AnimationListener,
		DialogUtil.DialogListener, INetCallBackLintener {
	private static final String TAG = JnReaderActivity.class.getSimpleName();
	/**
	 * Used with CH below: when a guide's Chinese country name equals CH, the discount label and
	 * the discount screen title show HMT instead.
	 */
	private static final String HMT = "港澳台";
	private static final String CH = "中国";
	/**
	 * Shared by the page-counter fades, the action bar slides and the discount strip slides; the
	 * bookmark and alpha animations use 200 instead.
	 */
	private static final int ANIM_DURATION = 500; // 动画执行时间
	/**
	 * Rebuilt for the current page on every page change. The bookmark button inserts or deletes
	 * exactly this object, so it must describe mCurrPage at the moment of that click.
	 */
	private JnBookmark mJnBookmark; // 书签对象
	private Handler mHandlerDelayLoadDiscount; // 延迟获取好折信息Handler
	private JnBookmarkDBAdapter mDbAdapter; // 书签数据库操作类
	private TitlePageIndicatorEx2 mIndicator; // 标题指示栏
	/**
	 * Message 0 is posted 1000 ms after the counter appears; a new page change or a tap removes
	 * any pending one first.
	 */
	private Handler mFadeHandler; // 全屏状态 显示页数，1秒后隐藏
	private Animation mFadeInAnim; // 淡入动画
	private Animation mFadeOutAnim; // 淡出动画
	private TextView mTvCurrPage; // 当前页 / 总页数 (全屏状态此控件显示，退出全屏状态时隐藏)
	private ImageButton mBtnBack; // 返回按钮
	private ImageButton mBtnCatalog; // 目录按钮
	private ImageButton mBtnMore; // 更多按钮
	private ImageButton mBtnMap; // 地图按钮
	private Button mBtnShare; // 分享按钮
	private Button mBtnFeedback; // 反馈按钮
	private Button mBtnBookmark; // 添加书签按钮
	private PopupWindowEx mPwMoreEx; // 更多菜单
	private RelativeLayout mRlRightButtons; // 右上方的按钮栏
	private RelativeLayout mRlActionBar; // 整个actionBar布局
	private TranslateAnimation upAnimation; // actionBar向上平移动画
	private TranslateAnimation downAnimation; // actionBar向下平移动画
	private TranslateAnimation upAnimationBookmark; // 更多菜单中-书签添加动画
	private TranslateAnimation downAnimationBookmark; // 更多菜单中-书签添加动画
	private AlphaAnimation alphaAnimationUp; // actionBar向上时的透明度改变动画
	private AlphaAnimation alphaAnimationDown;
	/**
	 * Set on each move event from the vertical distance to oldY; only the latest move counts when
	 * ACTION_UP decides whether the gesture was a tap.
	 */
	private boolean hasMove; // 手势是否移动
	/**
	 * Touch-down coordinates, compared with later events for the 40 px drag and edge-swipe
	 * thresholds in onTouch.
	 */
	private float oldX;
	private float oldY;
	/**
	 * Flipped at ACTION_UP when the slide starts, not when it ends, so it always holds the state
	 * the bar is heading to.
	 */
	private boolean hasActionBar = true; // 是否出现真个ActionBar(包括折扣信息栏)
	/**
	 * Set only by the page listener and read only by the edge-swipe toasts on ACTION_CANCEL.
	 */
	private boolean isLastPage; // 是否为最后一页
	private boolean isFristPage; // 是否为首页
	/**
	 * One white LinearLayout wrapping a WebView per catalog entry, built once in initWebView. The
	 * adapter only attaches and detaches these views, so every page object lives as long as the
	 * activity.
	 */
	ArrayList<View> mListViews; // 阅读器每页的视图
	private int mCurrPage; // 当前页
	private int mLastPage; // 上一次阅读的页码
	/**
	 * Filled with each WebView's getTitle() right after loadUrl and served by the adapter's
	 * getTitle, while mTitles holds the catalog titles given to the indicator.
	 */
	private ArrayList<String> titleArray = new ArrayList<String>(); // 保存每个页面的标题
	/**
	 * Never reset to false, so at most one error dialog appears per activity instance, whatever
	 * mix of load errors and getDefault failures occurs.
	 */
	boolean builderShowing = false; // 防止出现渲染错误的时候出现多个提示对话框
	private boolean isBookmarkChecked; // 书签是否被选中
	private AlertDialog.Builder mErrorBuilder; // 加载目录渲染错误取出对话框（删除--重新下载）
	private ArrayList<BookCatalog> mAlBookCatalogs; // 阅读器目录列表集合（目录对象：标题，路径，位置，pageIndex）
	/**
	 * Each key is the guide id followed by the page number string; for example, id "7" and page
	 * "12" give "712". The catalog screen receives the same list.
	 */
	private ArrayList<String> mAlBookmarkFlag; // 书签标记(用于判定书签是否被选中)
	private ArrayList<JnBookmark> mAlBookmarks; // 书签集合
	/**
	 * Sized to the catalog count in onCreate before initWebView fills it; its length minus one is
	 * the index of the last page.
	 */
	private String[] mTitles; // 每页的标题
	private String mJnNameEn;
	private String mJnNameCh;
	private String mJnId;
	/**
	 * Requested start page as a string; empty or "0" falls back to the saved last page.
	 */
	private String mPage;
	private String mUpdateTime; // 锦囊更新时间
	private String mBaseUrl; // 锦囊文件基础路径

	private TextView mTvReadDiscount;// 跳转折扣页的文本
	private TranslateAnimation mDiscountUpAnim, mDiscountDownAnim;
	/**
	 * Stays null until the discount request returns; onTouch animates the discount strip only once
	 * this is non-null.
	 */
	private ArrayList<DiscountData> mDiscountDatas;
	private View mLayoutDiscount;
	private View mBtnCancelDiscount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_pager);
		// Built once and shown from several failure paths; its only button finishes the activity,
		// and setCancelable(false) leaves no other way out.
		mErrorBuilder = new AlertDialog.Builder(this);
		mErrorBuilder.setTitle("锦囊文件破损");
		mErrorBuilder.setMessage("该锦囊已损坏，请删除后重新下载。");
		mErrorBuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		mErrorBuilder.setCancelable(false);
		mDbAdapter = new JnBookmarkDBAdapter(this);
		// 取出基本数据
		mJnNameEn = getIntent().getStringExtra("JnNameEn");
		mJnNameCh = getIntent().getStringExtra("JnNameCh");
		mJnId = getIntent().getStringExtra("JnId");
		mPage = getIntent().getStringExtra("page");
		mUpdateTime = getIntent().getStringExtra("UpdateTime");
		mBaseUrl = CacheUtil.getHtmlFileBaseUrl(mJnNameEn);
		mAlBookCatalogs = (ArrayList<BookCatalog>) getIntent()
				.getSerializableExtra("bookcatalog");
		mAlBookmarks = (ArrayList<JnBookmark>) getIntent()
				.getSerializableExtra("bookmarks");
		mAlBookmarkFlag = new ArrayList<String>();
		// The null check in the loop condition lets a missing bookmarks extra yield an empty flag
		// list.
		for (int i = 0; mAlBookmarks != null && i < mAlBookmarks.size(); i++) {
			JnBookmark bm = mAlBookmarks.get(i);
			mAlBookmarkFlag.add(String.valueOf(bm.getValue(JnBookmark.TBookMarkAttr.EId))
					+ bm.getValue(JnBookmark.TBookMarkAttr.EPage));
		}
		// Must be sized before initWebView fills it and before getDefault reads mTitles[0]; with
		// an empty catalog that read throws and the error dialog is shown.
		mTitles = new String[mAlBookCatalogs.size()];

		// 右上角按钮组
		mRlRightButtons = (RelativeLayout) findViewById(R.id.rightButtons);
		mRlRightButtons.setVisibility(View.VISIBLE);
		mBtnBack = (ImageButton) findViewById(R.id.titleBack);
		mBtnBack.setOnClickListener(this);
		mBtnCatalog = (ImageButton) findViewById(R.id.btnCatalog);
		mBtnCatalog.setOnClickListener(this);
		mBtnMap = (ImageButton) mRlRightButtons.findViewById(R.id.btnMap);
		mBtnMap.setOnClickListener(this);
		mBtnMore = (ImageButton) mRlRightButtons.findViewById(R.id.btnMore);
		mBtnMore.setOnClickListener(this);
		// 整体actionBar
		mRlActionBar = (RelativeLayout) findViewById(R.id.mRlActionBar);
		// 锦囊折扣信息
		initDiscount();
		mTvCurrPage = (TextView) findViewById(R.id.jn_reader_tv_curr_page);
		// Fires when the 1000 ms delay ends and starts the fade-out; onAnimationEnd then hides the
		// counter.
		mFadeHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				mTvCurrPage.startAnimation(mFadeOutAnim);
			}
		};
		mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.view_fade_in);
		mFadeInAnim.setFillEnabled(true);
		mFadeInAnim.setFillAfter(true);
		mFadeInAnim.setDuration(ANIM_DURATION);
		// With this listener, onAnimationEnd sees the fade-out finish and can set the counter to
		// GONE and reset mFullScreenPageShown.
		mFadeInAnim.setAnimationListener(this);
		mFadeOutAnim = AnimationUtils
				.loadAnimation(this, R.anim.view_fade_out);
		mFadeOutAnim.setFillEnabled(true);
		mFadeOutAnim.setFillAfter(true);
		mFadeOutAnim.setDuration(ANIM_DURATION);
		mFadeOutAnim.setAnimationListener(this);
		// initWebView must fill mListViews before setAdapter, because getCount reads that list's
		// size.
		ReaderPagerAdapter ad = new ReaderPagerAdapter();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		mListViews = new ArrayList<View>();
		initWebView();
		pager.setAdapter(ad);
		// Read from the same key that onDestroy writes; for English name "Tokyo" the key is
		// "lastTokyo".
		mLastPage = SharePreferenceHelper.getInstance(JnReaderActivity.this)
				.getIntValueByKey("last" + mJnNameEn);
		// getDefault supplies a page-0 bookmark before the listener exists; if it throws,
		// mJnBookmark stays null and the listener creates a fresh one.
		try {
			mJnBookmark = getDefault();
		} catch (Exception e) {
			QyerLog.d(TAG, e);
			if (!builderShowing) {
				builderShowing = true;
				mErrorBuilder.show();
			}
		}
		mIndicator = (TitlePageIndicatorEx2) findViewById(R.id.indicator);
		mIndicator.setTitles(mTitles);
		mIndicator.setViewPager(pager);
		mIndicator.setOnPageChangeListener(new TitlePageIndicatorEx2.OnChangeListener() {
			@Override
			public void onChange(final int page, String title) {
				// Copies the guide's fields and the new page into the shared bookmark, then
				// recomputes the check state and button label for that page.
				mCurrPage = page;
				if (mJnBookmark == null) {
					mJnBookmark = new JnBookmark();
				}
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.EId, mJnId);
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.EName, mJnNameCh);
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.EEnName, mJnNameEn);
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.EUpdateTime, mUpdateTime);
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.ETitle, title);
				mJnBookmark.setValue(JnBookmark.TBookMarkAttr.EPage, String.valueOf(page));
				setBookmarkCheckState(mJnBookmark);
				setBtnBookmarkByState();
				// 更新bookmark,通过页码判断是否需要更新，isLastPage为ture的时候只能够表示既往到底或者滑过末尾了！
				if (page == (mTitles.length - 1)) {
					isLastPage = true;
					isFristPage = false;
				} else if (page == 0) {
					isFristPage = true;
					isLastPage = false;
				} else {
					isFristPage = false;
					isLastPage = false;
				}
				// In full-screen mode the counter updates on each change. The first change fades
				// it in and schedules hiding in 1 s; later changes within that window cancel the
				// animation and restart the 1 s timer.
				if (!hasActionBar) {
					setFullScreenPage();
					if (!mFullScreenPageShown) {
						mFullScreenPageShown = true;
						mTvCurrPage.setVisibility(View.VISIBLE);
						mTvCurrPage.startAnimation(mFadeInAnim);
						mFadeHandler.sendEmptyMessageDelayed(0, 1000);
					} else {
						mTvCurrPage.clearAnimation();
						mFadeHandler.removeMessages(0);
						mFadeHandler.sendEmptyMessageDelayed(0, 1000);
					}
				}
			}
		});
		// Steps to page 1 and back to 0 so the indicator moves and lands on the first page; the
		// fallback branch below repeats the pair.
		mIndicator.setPage(1);
		mIndicator.setPage(0);
		// Start page priority: an explicit non-zero mPage, then the saved last page, then the
		// first page.
		if (!TextUtils.isEmpty(mPage) && !"0".equals(mPage)) {
			System.out.println("page" + mPage);
			mIndicator.setPage(Integer.valueOf(mPage));
		} else if (mLastPage != 0) {
			mIndicator.setPage(mLastPage);
		} else {
			try {
				mJnBookmark = getDefault();
			} catch (Exception e) {
				QyerLog.e(TAG, e);
				if (!builderShowing) {
					builderShowing = true;
					mErrorBuilder.show();
				}
			}
			mIndicator.setPage(1);
			mIndicator.setPage(0);
		}
		// Moves the bar from its place up by its own height (toY -1.0 relative to self);
		// fill-after keeps it drawn off screen.
		upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		upAnimation.setDuration(ANIM_DURATION);
		upAnimation.setFillAfter(true);
		upAnimation.setFillEnabled(true);
		upAnimation.setAnimationListener(this);
		// The reverse of upAnimation: starts one own-height above and returns to the laid-out
		// position.
		downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		downAnimation.setDuration(ANIM_DURATION);
		downAnimation.setFillAfter(true);
		downAnimation.setFillEnabled(true);
		downAnimation.setAnimationListener(this);
		// Both bookmark slides run for 200 ms without fill-after, so the view returns to its
		// layout position once they end.
		upAnimationBookmark = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		upAnimationBookmark.setDuration(200);
		upAnimationBookmark.setAnimationListener(this);
		downAnimationBookmark = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		downAnimationBookmark.setDuration(200);
		downAnimationBookmark.setAnimationListener(this);
		alphaAnimationUp = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimationUp.setAnimationListener(this);
		alphaAnimationUp.setDuration(200);
		alphaAnimationDown = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimationDown.setAnimationListener(this);
		alphaAnimationDown.setDuration(200);
		// mBtnBookmark exists only after initMorePanel, so earlier setBtnBookmarkByState calls
		// from the page listener do nothing; this call applies the state they computed.
		initMorePanel();
		setBtnBookmarkByState();
		// 加载本地poi列表
		prePoiLocalList();
		// Paired with updateEndTime in onDestroy under the same type and guide id.
		Stats.getInstance().updateStartTime(Stats.TStatsType.EReadJn, mJnId);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void startTipAct() {
		Intent intent = new Intent(this, JnReaderMapTipAct.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Written to the same key that onCreate reads, so the next visit to this guide reopens the
		// 0-based page shown at exit.
		SharePreferenceHelper.getInstance(JnReaderActivity.this)
				.saveIntValueToSharePreferences("last" + mJnNameEn, mCurrPage);
		Stats.getInstance().updateEndTime(Stats.TStatsType.EReadJn, mJnId);
	}

	/**
	 * 界面下方更多面板
	 */
	private void initMorePanel() {
		// Inflated without a parent and handed to PopupWindowEx, which is anchored to mBtnMore.
		View view = LayoutInflater.from(this).inflate(
				R.layout.reader_more_panle, null);
		mBtnShare = (Button) view.findViewById(R.id.btnShare);
		mBtnShare.setOnClickListener(this);
		mBtnFeedback = (Button) view.findViewById(R.id.btnFeedback);
		mBtnFeedback.setOnClickListener(this);
		mBtnBookmark = (Button) view.findViewById(R.id.btn_add_bookmark);
		mBtnBookmark.setOnClickListener(this);
		mPwMoreEx = new PopupWindowEx(this, mBtnMore, view);
		// The back key hides the menu; returning false leaves the key unconsumed by this listener.
		mPwMoreEx.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					mPwMoreEx.hide();
				}
				return false;
			}
		});
		// Tapping outside the menu also hides it, matching the second tap on mBtnMore in onClick.
		mPwMoreEx
				.setOnOutsideTouchListener(new PopupWindowEx.OnOutsideTouchListener() {
					@Override
					public void onOutsideTouch() {
						mPwMoreEx.hide();
					}
				});
	}

	private void initDiscount() {
		// Starts GONE and becomes visible only when onPostExecute gets at least one discount.
		mLayoutDiscount = findViewById(R.id.jn_reader_discount_float_window);
		mLayoutDiscount.setVisibility(View.GONE);
		mTvReadDiscount = (TextView) mLayoutDiscount
				.findViewById(R.id.reader_discount_window_tv);
		mTvReadDiscount.setOnClickListener(this);
		mBtnCancelDiscount = mLayoutDiscount
				.findViewById(R.id.reader_discount_window_iv_cancel);
		mBtnCancelDiscount.setOnClickListener(this);
		// Slides the strip in from one own-height below its place; mDiscountDownAnim does the
		// opposite and, with fill-after, keeps it pushed down.
		mDiscountUpAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,
				0.0f,
				Animation.RELATIVE_TO_SELF,
				0.0f,
				Animation.RELATIVE_TO_SELF,
				1.0f,
				Animation.RELATIVE_TO_SELF,
				0.0f);
		mDiscountUpAnim.setDuration(ANIM_DURATION);
		mDiscountUpAnim.setFillAfter(true);
		mDiscountUpAnim.setFillEnabled(true);
		mDiscountDownAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,
				0.0f,
				Animation.RELATIVE_TO_SELF,
				0.0f,
				Animation.RELATIVE_TO_SELF,
				0.0f,
				Animation.RELATIVE_TO_SELF,
				1.0f);
		mDiscountDownAnim.setDuration(ANIM_DURATION);
		mDiscountDownAnim.setFillAfter(true);
		mDiscountDownAnim.setFillEnabled(true);
		// sendEmptyMessage queues the request on the main looper, so it starts after the current
		// onCreate work, not inside it.
		mHandlerDelayLoadDiscount = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				getDiscountFromNet();
			}
		};
		mHandlerDelayLoadDiscount.sendEmptyMessage(0);
	}

	/**
	 * 获取默认的书签对象
	 * 
	 * @return
	 * @throws Exception
	 */
	private JnBookmark getDefault() throws Exception {
		// Describes page 0 with the first catalog title; mTitles[0] throws when the catalog is
		// empty, and both callers catch that.
		JnBookmark bm = new JnBookmark();
		bm.setValue(JnBookmark.TBookMarkAttr.EId, mJnId);
		bm.setValue(JnBookmark.TBookMarkAttr.EName, mJnNameCh);
		bm.setValue(JnBookmark.TBookMarkAttr.EEnName, mJnNameEn);
		bm.setValue(JnBookmark.TBookMarkAttr.EUpdateTime, mUpdateTime);
		bm.setValue(JnBookmark.TBookMarkAttr.ETitle, mTitles[0]);
		bm.setValue(JnBookmark.TBookMarkAttr.EPage, "0");
		setBookmarkCheckState(bm);
		return bm;
	}

	/**
	 * 设置书签状态（是否选中）
	 * 
	 * @param bm
	 */
	private void setBookmarkCheckState(JnBookmark bm) {
		// Builds the key as id plus page, in the same form as the flag list; mJnId "7" with page
		// "12" looks up "712".
		if (mAlBookmarkFlag.contains(mJnId
				+ bm.getValue(JnBookmark.TBookMarkAttr.EPage))) {
			isBookmarkChecked = true;
		} else {
			isBookmarkChecked = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Branches on resultCode, not requestCode: a result of 1 closes the reader, and RESULT_OK
		// jumps to the "page" extra (default 0). A null data intent throws there and is only
		// logged.
		switch (resultCode) {
		case 1:
			finish();
			break;
		case RESULT_OK:
			try {
				mIndicator.setPage(data.getIntExtra("page", 0));
			} catch (Exception e) {
				QyerLog.e(TAG, e);
			}
			break;
		}
	}

	/**
	 * 显示目录
	 * 
	 * @param frist
	 *            传给目录页的First标记
	 */
	private void startCatalogActivity(boolean frist) {
		// The catalog gets the flag list and the current page so it can mark bookmarks; its result
		// comes back through onActivityResult.
		Intent intent = new Intent(JnReaderActivity.this,
				JnReaderCatalogActivity.class);
		intent.putExtra("bookcatalog", mAlBookCatalogs);
		intent.putExtra("bookmarkFlag", mAlBookmarkFlag);
		intent.putExtra("CurrPage", mCurrPage);
		intent.putExtra("JnId", mJnId);
		intent.putExtra("First", frist);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMap:
			startPoiMapWithAllPoi();
			break;
		case R.id.btnMore:
			if (!mPwMoreEx.isShowing()) {
				mPwMoreEx.show();
			} else {
				mPwMoreEx.hide();
			}
			break;
		case R.id.btnCatalog:
			UmengEvent.event("readClickCatelog");
			startCatalogActivity(false);
			break;
		// Hides the strip and its parts but keeps mDiscountDatas, so onTouch still animates the
		// layout on later taps.
		case R.id.reader_discount_window_iv_cancel:
			mLayoutDiscount.setVisibility(View.GONE);
			mBtnCancelDiscount.setVisibility(View.GONE);
			mTvReadDiscount.setVisibility(View.GONE);
			break;
		case R.id.reader_discount_window_tv:
			Intent intent = new Intent(JnReaderActivity.this,
					DiscountActivity.class);
			intent.putExtra("value", mDiscountDatas);
			// The country label is built the same way as in onPostExecute, with the CH to HMT
			// swap.
			JinNang jn = DataMgr.getInstance().getJnFromMap(mJnId);
			String temp = jn.getValue(JinNang.TJnAttrs.ECountryNameCn);
			if (temp.equals(CH)) {
				temp = HMT;
			}
			intent.putExtra("title", temp);
			startActivity(intent);
			UmengEvent.event("readClickDiscount");
			break;
		case R.id.btnShare:
			Intent shareIntent = new Intent(JnReaderActivity.this,
					ShareActivity.class);
			shareIntent.putExtra("ShareType", 1);
			shareIntent.putExtra("JnNameCh", mJnNameCh);
			shareIntent.putExtra("JnBigCover", getIntent().getStringExtra("JnBigCover"));
			startActivity(shareIntent);
			mPwMoreEx.hide();
			break;
		case R.id.btnFeedback:
			UmengEvent.event("readClickFeedback");
			Intent feedbackIntent = new Intent(JnReaderActivity.this,
					FeedbackActivity.class);
			feedbackIntent.putExtra("from", 0);
			feedbackIntent.putExtra("JnNameCh", mJnNameCh);
			feedbackIntent.putExtra("UpdateTime", mUpdateTime);
			feedbackIntent.putExtra("CurrPage", mCurrPage);
			startActivity(feedbackIntent);
			mPwMoreEx.hide();
			break;
		case R.id.btn_add_bookmark:
			// Relies on isBookmarkChecked matching the page in mJnBookmark, which the page
			// listener keeps in sync.
			if (isBookmarkChecked) {
				QyerLog.d("--onclick mRlBookmark  isBookmarkChecked");
				UmengEvent.event("readClickRemoveBookmare");
				mDbAdapter.deleteItemByEntity(mJnBookmark);
				// Removing the key unchecks this page when it is shown again, without reloading
				// bookmarks from the database.
				mAlBookmarkFlag.remove(mJnId
						+ mJnBookmark.getValue(JnBookmark.TBookMarkAttr.EPage));
				isBookmarkChecked = false;
				ToastUtil.makeToast("书签已删除");
			} else {
				QyerLog.d("--onclick mRlBookmark isBookmarkChecked not");
				ToastUtil.makeToast("已添加到书签列表");
				UmengEvent.event("readClickAddBookmark");
				// The key added next makes the page show as bookmarked on later visits during this
				// session and in the catalog.
				mDbAdapter.insert(mJnBookmark);
				mAlBookmarkFlag.add(mJnId
						+ mJnBookmark.getValue(JnBookmark.TBookMarkAttr.EPage));
				isBookmarkChecked = true;
				Stats.getInstance().updateStartTime(Stats.TStatsType.EBookmark,
						mJnId);
			}
			mPwMoreEx.hide();
			// Refreshes the label and icon for the new state after the menu is hidden.
			setBtnBookmarkByState();
			break;
		case R.id.titleBack:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * False from the start to the end of any animation that has this activity as its listener;
	 * while false, a tap does not toggle the action bar.
	 */
	private boolean couldMove = true;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			QyerLog.d("webview -- ACTION_DOWN");
			hasMove = false;
			oldX = event.getX();
			oldY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Vertical threshold of 40 px. Down at y=100 then a move to y=150 gives 50, a drag; a
			// later move back to y=120 gives 20 and clears hasMove again.
			if (Math.abs(event.getY() - oldY) > 40) {
				// 实际上在滑动
				hasMove = true;
				if (hasActionBar) {
				}
			} else {
				hasMove = false;
			}
			QyerLog.d("webview -- ACTION_MOVE");
			break;
		// Edge toasts: a cancel more than 40 px left of the touch-down on the last page, or right
		// of it on the first page, shows the matching message.
		case MotionEvent.ACTION_CANCEL:
			QyerLog.d("webview -- ACTION_CANCEL");
			if (isLastPage) {
				if (oldX - event.getX() > 40) {
					showToast(R.string.last_page);
				}
			}
			if (isFristPage) {
				if (event.getX() - oldX > 40) {
					showToast(R.string.frist_page);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			QyerLog.d("webview -- ACTION_UP");
			// A tap first hides the page counter at once, then flips the action bar and, when
			// discount data exists, the discount strip in the opposite direction.
			if (!hasMove && couldMove) {
				if (mTvCurrPage.getVisibility() != View.GONE) {
					mTvCurrPage.clearAnimation();
					mTvCurrPage.setVisibility(View.GONE);
					mFadeHandler.removeMessages(0);
					mFullScreenPageShown = false;
				}
				if (hasActionBar) {
					mRlActionBar.startAnimation(upAnimation);
					if (mDiscountDatas != null) {
						mLayoutDiscount.startAnimation(mDiscountDownAnim);
					}
					hasActionBar = false;
				} else {
					mRlActionBar.startAnimation(downAnimation);
					if (mDiscountDatas != null) {
						mLayoutDiscount.startAnimation(mDiscountUpAnim);
					}
					hasActionBar = true;
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the WebView still scrolls and follows
		// links.
		return false;
	}

	/**
	 * 设置按钮是否相应点击事件，为了在动画的时候按钮不相应click
	 * 
	 * @param clickable
	 */
	private void setButtonsClickable(boolean clickable) {
		mBtnBack.setClickable(clickable);
		mBtnCatalog.setClickable(clickable);
		mBtnMore.setClickable(clickable);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Any animation with this listener re-enables taps when it ends, including the
		// page-counter fades.
		couldMove = true;
		// 约束向上滚动动画隐藏时的点击事件
		if (animation == upAnimation) {
			QyerLog.d(TAG, "---end up---");
			mRlActionBar.setClickable(false);
			setButtonsClickable(false);
			mTvReadDiscount.setClickable(false);
			mBtnCancelDiscount.setClickable(false);
		} else if (animation == downAnimation) {
			QyerLog.d(TAG, "---end dowm---");
			mRlActionBar.setClickable(true);
			setButtonsClickable(true);
			mIndicator.setButtonsClickable(true);
			mTvReadDiscount.setClickable(true);
			mBtnCancelDiscount.setClickable(true);
		} else if (animation == /* 渐隐 */mFadeOutAnim) {
			mTvCurrPage.setVisibility(View.GONE);
			mFullScreenPageShown = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		couldMove = false;
		// The indicator's buttons are disabled as soon as the bar starts to leave and are
		// re-enabled only when downAnimation ends.
		if (animation == upAnimation) {
			mIndicator.setButtonsClickable(false);
		}
	}

	/**
	 * Holds the text of the last toast shown; the same text is not shown again until mToastHandler
	 * clears this 2 s later.
	 */
	private String mCurrentToastText = ""; // 防止快速滑页导致一次显示多个toast
	/**
	 * 两秒后更新当前显示的Toast内容
	 */
	private Handler mToastHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mCurrentToastText = "";
		};
	};

	/**
	 * 显示提示
	 * 
	 * @param text
	 */
	protected void showToast(String text) {
		// For example, two edge swipes 1 s apart show one toast, and a third swipe after the 2 s
		// clear shows it again.
		if (!mCurrentToastText.equals(text)) {
			mCurrentToastText = text;
			Toast.makeText(JnReaderActivity.this, text, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	/**
	 * Same as the String overload, after resolving the resource id to its text.
	 */
	protected void showToast(int rid) {
		String text = getString(rid);
		if (!mCurrentToastText.equals(text)) {
			mCurrentToastText = text;
			Toast.makeText(JnReaderActivity.this, text, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}

	}


	/**
	 * True while the page counter is shown or fading in; it decides between fading in and only
	 * restarting the hide timer.
	 */
	private boolean mFullScreenPageShown = false; // 全屏页数显示

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		// Only the EDownloadLocalMap choice starts the update check; other dialog results are
		// ignored.
		if (type == DialogUtil.DialogListener.TDialogClickType.EDownloadLocalMap) {
			initUmeng();
		}
	}

	private void initUmeng() {
		// 自动更新提示
		UmengUpdateAgent.update(JnReaderActivity.this);
		// Auto popup is off, so the listener below decides when to show the update dialog.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(
							JnReaderActivity.this, updateInfo);
					break;
				default:
					break;
				}
			}
		});

		UmengUpdateAgent
				.setOnDownloadListener(new UmengDownloadListener() {

					@Override
					public void OnDownloadEnd(int result) {

					}

				});

	}

	// 保存pre之后的poi信息
	private ArrayList<PoiMapItem> poiList;
	private static final String POI_LIST_JSON_FILENAME = "poi_list.json";

	// 读取本地poi数据
	private void prePoiLocalList() {
		// The POI file sits in the guide's cache folder. If it exists, each item is indexed by id
		// for link lookups; if not, the map button is hidden, so startPoiMapWithAllPoi cannot run
		// without the list.
		String filePath = CacheUtil.getHtmlFileCachePath(mJnNameEn)
				+ File.separator + POI_LIST_JSON_FILENAME;
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			poiList = JsonParser.parasePois(filePath);
			// 保存本地数据
			for (int i = 0; i < poiList.size(); i++) {
				PoiMapItem poi = poiList.get(i);
				hashMapPoiLocalItem.put(poi.getId(), poi);
			}
			// 第一次进入
			if (Gl.getSettingInfo().isFirstReadMap()) {
				startTipAct();
				Gl.getSettingInfo().setFirstReadMapState(false);
			}
		} else {
			mBtnMap.setVisibility(View.GONE);
		}
	}

	private class HtmlUrlTag {

		private static final String MAIL_TO = "mailto";
		private static final String LOCAL_POI = "localpoi";
		private static final String LOCAL_MAP = "localmap";
		private static final String ENLARGE = "enlarge";

	}

	// 保存本地poi列表
	private HashMap<String, PoiMapItem> hashMapPoiLocalItem = new HashMap<String, PoiMapItem>();

	// 取出本地poi
	private PoiMapItem getPoiLocalById(String poi_id) {
		// Returns null when the id is not in the parsed POI file.
		return hashMapPoiLocalItem.get(poi_id);
	}

	// poi 详细内容页
	private void startPoiDetailActivity(String poiId) {
		// 取出本地poi
		PoiMapItem poiLocal = getPoiLocalById(poiId);
		// The detail screen opens even when no local POI matches, with a null "poi_local" extra;
		// only the event is skipped.
		if (poiLocal != null) {
			UmengEvent.event("readClickPoidetail", poiLocal.getId());
		}
		Intent intent = new Intent(JnReaderActivity.this,
				PoiDetailActivity.class);
		intent.putExtra("id", poiId);
		intent.putExtra("poi_id", poiId);
		intent.putExtra("poi_jn_name", mJnNameCh);
		intent.putExtra("poi_local", poiLocal);
		startActivity(intent);

	}

	// 地图（单一定位）
	private void startPoiMapWithSinglePoi(String poiId) {
		// An id missing from the local file shows a toast instead of opening an empty map.
		PoiMapItem poiLocal = getPoiLocalById(poiId);
		if (poiLocal == null) {
			showToast(R.string.poi_local_error);
		} else {
			UmengEvent.event("readClickMapdetail", poiLocal.getId());
			ArrayList<PoiMapItem> pois = new ArrayList<PoiMapItem>();
			pois.add(poiLocal);
			Intent intent = new Intent(JnReaderActivity.this,
					PoiMapActivity.class);
			intent.putExtra("poi_local_list", pois);
			intent.putExtra("poi_local_jn_name", mJnNameCh);
			intent.putExtra("poi_type", 3); // 标记poi的类型
			intent.putExtra("poi_from", PoiMapActivity.FROM_JINNANG_READER); // 标记poi的来源
			startActivity(intent);
		}
	}

	/**
	 * 跳转地图，显示全部标注
	 */
	private void startPoiMapWithAllPoi() {
		UmengEvent.event("readClickMap", mJnId);
		Intent intent = new Intent(JnReaderActivity.this,
				PoiMapActivity.class);
		intent.putExtra("poi_local_list", poiList);
		intent.putExtra("poi_local_jn_name", mJnNameCh);
		intent.putExtra("poi_type", 4); // 标记poi的类型
		intent.putExtra("poi_from", PoiMapActivity.FROM_JINNANG_READER); // 标记poi的来源
		startActivity(intent);
	}

	/**
	 * Action id 25 is the one onPostExecute checks for; this activity receives the callbacks.
	 */
	private void getDiscountFromNet() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("jn_id", mJnId);
		ApiManager.getInstance().send(25, param, this);
	}

	@Override
	public void onPre(int actionId) {
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		if (actionId == 25) {
			DiscountResponse resp = (DiscountResponse) response;
			mDiscountDatas = resp.getDatas();
			QyerLog.d(TAG, "mDiscountDatas size = " + mDiscountDatas.size());
			// Zero discounts keep the strip hidden. Otherwise the label shows the country and the
			// count, for example 3 items gives a label built with "3".
			if (mDiscountDatas.size() == 0) {
				mLayoutDiscount.setVisibility(View.GONE);
			} else {
				JinNang jn = DataMgr.getInstance().getJnFromMap(mJnId);
				String temp = jn.getValue(JinNang.TJnAttrs.ECountryNameCn);
				if (temp.equals(CH)) {
					temp = HMT;
				}
				mTvReadDiscount.setText("发现" + temp + "有" + mDiscountDatas.size()
						+ "条超值折扣");
				// With the bar visible, the strip fades in at its place. With the bar hidden,
				// mDiscountDownAnim with fill-after leaves it pushed below, matching the
				// full-screen state.
				if (hasActionBar) {
					mLayoutDiscount.setVisibility(View.VISIBLE);
					Animation anim = AnimationUtils.loadAnimation(this,
							R.anim.view_fade_in);
					anim.setFillAfter(true);
					anim.setFillEnabled(true);
					mLayoutDiscount.startAnimation(anim);
				} else {
					mLayoutDiscount.setVisibility(View.VISIBLE);
					mLayoutDiscount.startAnimation(mDiscountDownAnim);
				}
			}
		}
	}

	@Override
	public void running() {
	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		QyerLog.d(TAG, "taskStoped = " + actionId);
	}

	/**
	 * The null check covers calls from the page listener that run before initMorePanel has created
	 * the button.
	 */
	private void setBtnBookmarkByState() {
		if (mBtnBookmark != null) {
			Drawable drawable;
			if (isBookmarkChecked) {
				mBtnBookmark.setText("  删除书签");
				drawable = getResources().getDrawable(
						R.drawable.reader_pull_down_bookmark_del);
			} else {
				mBtnBookmark.setText("  添加书签");
				drawable = getResources().getDrawable(
						R.drawable.reader_pull_down_bookmark_add);
			}
			// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
			// to its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mBtnBookmark.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * 初始化全屏页数显示
	 */
	private void setFullScreenPage() {
		// mCurrPage is 0-based, hence +1; on Android File.separator is "/", so page index 2 of 20
		// pages reads "3/20".
		mTvCurrPage.setText((mCurrPage + 1) + File.separator
				+ mListViews.size());
	}

	/**
	 * Page i loads base URL + (i+1) + ".html", so index 0 loads "1.html"; the catalog entry's own
	 * file path is only logged.
	 */
	private void initWebView() {
		for (int i = 0; i < mAlBookCatalogs.size(); i++) {
			LinearLayout ll = new LinearLayout(this);
			ll.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			ll.setLayoutParams(lp);
			WebView wv = new WebView(this);
			wv.setLayoutParams(lp);
			wv.setOnClickListener(this);
			wv.setOnTouchListener(this);
			QyerLog.d(TAG, "reader path: " + mBaseUrl
					+ mAlBookCatalogs.get(i).getFilePath());
			String url = mBaseUrl + (i + 1) + ".html";
			wv.loadUrl(url);
			QyerLog.d(TAG, "url = " + url);
			wv.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url != null) {
						QyerLog.d(TAG, "html url : " + url);

						// tel and http are checked first by a case-sensitive exact prefix; https
						// also starts with "http" and goes to the browser.
						if ("tel".equals(url.substring(0, 3))) {
							Uri uri = Uri.parse(url);
							Intent it = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(it);
						} else if ("http".equals(url.substring(0, 4))) {
							Uri uri = Uri.parse(url);
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						} else if (htmlTagEqualsUrl(HtmlUrlTag.ENLARGE, url)) {
							// Replaces "enlarge:" with "/" to form a path in the guide's folder;
							// "enlarge:img/a.jpg" ends in "/<English name>/img/a.jpg".
							String path = "file:///mnt/sdcard/qyer/qyerguide/html_file/"
									+ mJnNameEn
									+ url.replace("enlarge:", "/");

							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								Uri mUri = Uri.parse(path);
								intent.setDataAndType(mUri, "image/*");
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								startActivity(intent);
							} catch (Exception ex) {
								QyerLog.e(TAG, ex);
							}
						} else if (htmlTagEqualsUrl(HtmlUrlTag.LOCAL_MAP, url)) {

							String poi_id = url
									.substring(
											"LocalMap://local_poi_id="
													.length(),
											url.length());
							startPoiMapWithSinglePoi(poi_id);
						} else if (htmlTagEqualsUrl(HtmlUrlTag.LOCAL_POI, url)) {
							String poi_id = url
									.substring(
											"LocalPoi://local_poi_id="
													.length(),
											url.length());
							Log.d(TAG, "JinnangReaderActivity-poi_id-->"
									+ poi_id);
							startPoiDetailActivity(poi_id);
						} else if (htmlTagEqualsUrl(HtmlUrlTag.MAIL_TO, url)) {
							Intent intent = new Intent(Intent.ACTION_SEND);
							// Strips the first "mailto:" to get the address and passes it as a
							// one-element recipient array.
							String[] tos = { url.replaceFirst("mailto:", "") };
							intent.putExtra(Intent.EXTRA_EMAIL, tos);
							intent.setType("message/rfc822"); // 设置邮件格式
							startActivity(intent); // 调用系统的邮件系统
						}
					}

					return true;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Any load error on any page shows the corrupt-guide dialog, at most once
					// because of builderShowing.
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					QyerLog.d(TAG, "onReceivedError================");
					QyerLog.d(TAG, "errorCode = " + errorCode);
					QyerLog.d(TAG, "description = " + description);
					QyerLog.d(TAG, "failingUrl = " + failingUrl);
					if (!builderShowing) {
						builderShowing = true;
						mErrorBuilder.show();
					}
				}
			});
			// titleArray and mTitles get one entry per page in the same order, so indexes match
			// the pager positions.
			titleArray.add(wv.getTitle());
			mTitles[i] = mAlBookCatalogs.get(i).getTitle();
			ll.addView(wv);
			mListViews.add(ll);
			// Called on every pass; after the loop the counter text uses the final page count.
			setFullScreenPage();
		}
	}

	/**
	 * 根据tag检验url，常用于检测请求地址
	 * @param tagName url头
	 * @param url 需要检测的地址
	 * @return 是否为tag开头的地址
	 */
	private boolean htmlTagEqualsUrl(String tagName, String url) {
		return tagName.equals(url.substring(0, tagName.length()).toLowerCase());
	}

	/**
	 * 用于构造每个页面的视图，记得检查添加到ViewPage中的View有没释放内存。
	 * 
	 */
	class ReaderPagerAdapter extends PagerAdapter implements TitleProvider {

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position));
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, which instantiateItem returns, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public String getTitle(int position) {
			// Uses titleArray, not the catalog titles in mTitles.
			return titleArray.get(position);
		}

	}

}
