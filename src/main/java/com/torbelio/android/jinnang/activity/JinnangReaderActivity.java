/*
 * Shows a downloaded guide as a swipeable run of local HTML pages, with one WebView per catalog
 * entry inside a ViewPager that a title indicator drives. onCreate reads the guide's identity,
 * catalog and bookmarks from the launching Intent and builds every page up front. It then picks
 * the start page: the explicit page extra first, else the saved last page, else page 0. The
 * indicator's page-change callback keeps the shared current-page bookmark `mulu`, `curPage`, the
 * edge flags and the bookmark icon in step. Taps on a page slide the action bar away or back, and
 * the animation start and end callbacks gate further taps and button clickability.
 */
package com.torbelio.android.jinnang.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.db.JinnangBookmarkDBAdapter;
import com.torbelio.android.jinnang.entity.BookCatalog;
import com.torbelio.android.jinnang.entity.JinNangBookmark;
import com.torbelio.android.jinnang.utils.Device;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.LogA;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.PopupWindowEx;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.viewpagerindicator.TitlePageIndicatorEx2;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class JinnangReaderActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener,
		Animation.AnimationListener, DialogUtil.DialogListener {

	/**
	 * Cleared when a bookmark fade starts and set again when it ends, so taps on the bookmark
	 * during the 200 ms fade are ignored.
	 */
	private boolean isBookmarkCouldClick = true;

	/**
	 * Action bar slide animations, shared by the touch handler and told apart by identity in the
	 * animation callbacks.
	 */
	private TranslateAnimation upAnimation;
	private TranslateAnimation downAnimation;
	/**
	 * Bookmark ribbon slide and icon fade animations; the fades' end callbacks, not onClick,
	 * commit the new checked state.
	 */
	private TranslateAnimation upAnimationBookmark;
	private TranslateAnimation downAnimationBookmark;
	private AlphaAnimation alphaAnimationUp;
	private AlphaAnimation alphaAnimationDown;
	private DisplayMetrics dm;
	/**
	 * True while the action bar is shown; it flips each time a slide animation is started.
	 */
	private boolean hasActionBar = true;
	private String jnNameEn;
	private String jnNameZn;
	private String updateTime;
	private String baseUrl;
	private ArrayList<BookCatalog> mAlBookCatalogs;
	private ArrayList<JinNangBookmark> mAlBookmarks;
	/**
	 * Bookmark keys made by concatenating the guide id and page string, e.g. id "12" and page "3"
	 * give "123"; used for icon state and for add/remove.
	 */
	private ArrayList<String> mAlBookmarkFlag;
	private JinnangBookmarkDBAdapter dbAdapter;
	/**
	 * Bookmark entity for the page now on screen; the page-change callback rewrites it, and the
	 * bookmark button inserts or deletes it.
	 */
	private JinNangBookmark mulu;
	/**
	 * Titles read back from each WebView just after loadUrl, served by the adapter; the indicator
	 * is given `titles` instead.
	 */
	private ArrayList<String> titleArray = new ArrayList<String>();
	private RelativeLayout mRlActionBar;
	private ImageButton mBtnCatalog;
	private Button mBtnBookshelf;
	private ImageButton mBtnSearch;
	private ImageButton mBtnMore;
	/**
	 * One catalog title per page; its length also marks the last page index.
	 */
	private String[] titles;
	private String jnId;
	private String page;
	private PopupWindowEx mPwMoreEx;
	/**
	 * Last page reported by the indicator; saved on destroy and passed to the catalog and feedback
	 * screens.
	 */
	private int curPage;
	ArrayList<View> mListViews;
	private Button mBtnShare;
	private Button mBtnFeedback;
	private Button mBtnComment;

	private ImageView mIvBookmarkNormal;
	private ImageView mIvBookmarkChecked;
	private RelativeLayout mRlRightButtons;
	private TitlePageIndicatorEx2 indicator;
	private RelativeLayout mRlBookmark;
	private boolean isBookmarkChecked;

	/**
	 * Edge flags set in the page-change callback and read on ACTION_CANCEL to show first-page and
	 * last-page toasts.
	 */
	private boolean isLastPage;
	private boolean isFristPage;
	private int lastPage;

	private DialogUtil mDialogUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_pager);

		mDialogUtil = new DialogUtil(this, this);

		// Base file URL for the guide pages; the guide's English name is appended below once the
		// Intent has been read.
		baseUrl = "file:///sdcard/qyer/qyerguide/html_file/";
		// Broken-guide dialog: it cannot be cancelled and its only button finishes the activity,
		// so the reader is left once it appears.
		mErrorBuilder = new AlertDialog.Builder(this);
		mErrorBuilder.setTitle("锦囊文件破损");
		mErrorBuilder.setMessage("该锦囊已损坏，请删除后重新下载。");
		mErrorBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		mErrorBuilder.setCancelable(false);
		new Dialog(this);

		dbAdapter = new JinnangBookmarkDBAdapter(this);
		jnNameEn = getIntent().getStringExtra("jnName");
		jnNameZn = getIntent().getStringExtra("jnNameZn");
		jnId = getIntent().getStringExtra("jnId");
		page = getIntent().getStringExtra("page");
		updateTime = getIntent().getStringExtra("updateTime");

		baseUrl += jnNameEn + "/";
		// The catalog extra is required: its size sets the length of `titles` and the number of
		// pages straight away.
		mAlBookCatalogs = (ArrayList<BookCatalog>) getIntent().getSerializableExtra("bookcatalog");
		mAlBookmarks = (ArrayList<JinNangBookmark>) getIntent().getSerializableExtra("bookmarks");
		mAlBookmarkFlag = new ArrayList<String>();
		// A null bookmark list leaves the key list empty, so every page starts unbookmarked.
		for (int i = 0; mAlBookmarks != null && i < mAlBookmarks.size(); i++) {
			JinNangBookmark bm = mAlBookmarks.get(i);
			mAlBookmarkFlag.add(bm.getJINNANG_ID() + bm.getPAGE());
		}
		titles = new String[mAlBookCatalogs.size()];

		mRlRightButtons = (RelativeLayout) findViewById(R.id.rightButtons);

		mRlRightButtons.setVisibility(View.VISIBLE);
		mBtnBookshelf = (Button) findViewById(R.id.btnBookshelf);
		mBtnBookshelf.setOnClickListener(this);
		mBtnCatalog = (ImageButton) findViewById(R.id.btnCatalog);
		mBtnCatalog.setOnClickListener(this);

		mBtnSearch = (ImageButton) mRlRightButtons.findViewById(R.id.btnSearch);
		mBtnSearch.setOnClickListener(this);
		mIvBookmarkNormal = (ImageView) mRlRightButtons.findViewById(R.id.ivBookmark);
		mIvBookmarkChecked = (ImageView) mRlRightButtons.findViewById(R.id.ivBookmarkCheck);
		mRlBookmark = (RelativeLayout) findViewById(R.id.rlBookmark);
		mRlBookmark.setOnClickListener(this);
		mBtnMore = (ImageButton) mRlRightButtons.findViewById(R.id.btnMore);
		mBtnMore.setOnClickListener(this);

		mRlActionBar = (RelativeLayout) findViewById(R.id.mRlActionBar);

		ReaderPagerAdapter ad = new ReaderPagerAdapter();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);

		mListViews = new ArrayList<View>();
		getLayoutInflater();
		// Builds each page as a white LinearLayout wrapping a WebView. Page i loads (i+1).html,
		// e.g. index 0 loads 1.html; the catalog entry's file path is only logged.
		for (int i = 0; i < mAlBookCatalogs.size(); i++) {
			LinearLayout ll = new LinearLayout(this);
			ll.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			ll.setLayoutParams(lp);

			WebView mWebView = new WebView(this);
			mWebView.setLayoutParams(lp);
			// This activity takes clicks and touches; onTouch returns false, so the WebView still
			// scrolls.
			mWebView.setOnClickListener(this);
			mWebView.setOnTouchListener(this);
			LogA.d("reader path: " + baseUrl + mAlBookCatalogs.get(i).getFilePath());
			mWebView.loadUrl(baseUrl + (i + 1) + ".html");
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url != null) {

						if ("tel".equals(url.substring(0, 3))) {
							Uri uri = Uri.parse(url);
							Intent it = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(it);
						} else if ("http".equals(url.substring(0, 4))) {
							Uri uri = Uri.parse(url);
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						} else if ("enlarge".equals(url.substring(0, "enlarge".length()))) {
							// "enlarge:img/a.jpg" becomes the guide's folder plus "/img/a.jpg",
							// opened as an image; a missing viewer only prints a stack trace.
							String path = "file:///mnt/sdcard/qyer/qyerguide/html_file/" + jnNameEn
									+ url.replace("enlarge:", "/");
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								Uri mUri = Uri.parse(path);
								intent.setDataAndType(mUri, "image/*");
								intent.addCategory("android.intent.category.DEFAULT");
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if ("LocalMap".equals(url.substring(0, "LocalMap".length()))) {
							// The preference defaults to true and then shows the download dialog,
							// whose result leads on to initUmeng; false shows the waiting dialog.
							if (SharePreferenceHelper.getInstance(JinnangReaderActivity.this).getBooleanValueByKey(
									"has_loacl_map_app", true)) {
								mDialogUtil.showDownloadLocalMapDialog();
							} else {
								mDialogUtil.showWaitForLocalMapDialog();
							}
						} else if ("LocalPoi".equals(url.substring(0, "LocalPoi".length()))) {
							if (SharePreferenceHelper.getInstance(JinnangReaderActivity.this).getBooleanValueByKey(
									"has_loacl_map_app", true)) {
								mDialogUtil.showDownloadLocalMapDialog();
							} else {
								mDialogUtil.showWaitForLocalMapDialog();
							}
						}
					}
					return true;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					if (!builderShowing) {
						builderShowing = true;
						mErrorBuilder.show();
					}
				}
			});
			titleArray.add(mWebView.getTitle());
			titles[i] = mAlBookCatalogs.get(i).getTitle();

			ll.addView(mWebView);
			mListViews.add(ll);
		}
		pager.setAdapter(ad);
		dm = Device.getInstance().getDisplayMetrics(this);

		// Last page read from preferences under "last" plus the English name, as written in
		// onDestroy.
		lastPage = SharePreferenceHelper.getInstance(this).getIntValueByKey("last" + jnNameEn);

		try {
			// Sets up the page 0 bookmark and icon state; an empty catalog throws here and shows
			// the error dialog.
			mulu = getDefout();
		} catch (Exception e1) {
			e1.printStackTrace();
			if (!builderShowing) {
				builderShowing = true;
				mErrorBuilder.show();
			}
		}

		indicator = (TitlePageIndicatorEx2) findViewById(R.id.indicator);
		indicator.setTitles(titles);
		indicator.setViewPager(pager);

		// Runs on each page change and rebuilds `mulu` for the new page, creating it if the
		// earlier setup failed.
		indicator.setOnPageChangeListener(new TitlePageIndicatorEx2.OnChangeListener() {

			@Override
			public void onChange(int page, String name) {
				curPage = page;

				if (mulu == null) {
					mulu = new JinNangBookmark();
				}
				mulu.setJINNANG_ID(jnId);
				mulu.setJINNANG_NAME(jnNameZn);
				mulu.setJINNANG_NAME_EN(jnNameEn);
				mulu.setJINNANG_UPTATE_TIME(updateTime);
				mulu.setTITLE(name);
				mulu.setPAGE(String.valueOf(page));

				// The icons are switched only when the stored key and the checked flag disagree,
				// e.g. arriving on bookmarked page 3 while unchecked shows the checked icon.
				if (mAlBookmarkFlag.contains(jnId + String.valueOf(page)) && !isBookmarkChecked) {
					LogA.d("---------- indicator.setOnPageChangeListener__ has");
					isBookmarkChecked = true;
					mIvBookmarkNormal.setVisibility(View.INVISIBLE);
					mIvBookmarkChecked.setVisibility(View.VISIBLE);
				} else if (!mAlBookmarkFlag.contains(jnId + String.valueOf(page)) && isBookmarkChecked) {
					LogA.d("---------- indicator.setOnPageChangeListener__ not has");
					isBookmarkChecked = false;
					mIvBookmarkNormal.setVisibility(View.VISIBLE);
					mIvBookmarkChecked.setVisibility(View.INVISIBLE);
				}

				// Last page is tested first, so in a one-page guide page 0 counts as last and not
				// first.
				if (page == titles.length - 1) {
					isLastPage = true;
					isFristPage = false;
				} else if (page == 0) {
					isFristPage = true;
					isLastPage = false;
				} else {
					isFristPage = false;
					isLastPage = false;
				}
			}
		});

		// Stepping to page 1 and back to 0 lets the change callback run for page 0 even when the
		// pager already starts there.
		indicator.setPage(1);
		indicator.setPage(0);

		// Start page choice: a page extra that is non-empty and not "0" wins, e.g. "5" opens page
		// 5; else a nonzero saved page; else page 0.
		if (!TextUtils.isEmpty(page) && !"0".equals(page)) {
			System.out.println("page" + page);
			indicator.setPage(Integer.valueOf(page));
		} else if (lastPage != 0) {
			indicator.setPage(lastPage);
		} else {
			try {
				mulu = getDefout();
			} catch (Exception e1) {
				e1.printStackTrace();
				if (!builderShowing) {
					builderShowing = true;
					mErrorBuilder.show();
				}
			}
			indicator.setPage(1);
			indicator.setPage(0);
		}

		// Slides the bar up by its own height over 500 ms and keeps the end position;
		// downAnimation is the reverse.
		upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		upAnimation.setDuration(500);
		upAnimation.setFillAfter(true);
		upAnimation.setFillEnabled(true);
		upAnimation.setAnimationListener(this);

		downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		downAnimation.setDuration(500);
		downAnimation.setFillAfter(true);
		downAnimation.setFillEnabled(true);
		downAnimation.setAnimationListener(this);

		// Ribbon slides last 200 ms without fill-after, so their end callbacks set the checked
		// icon's visibility to hold the final state.
		upAnimationBookmark = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		upAnimationBookmark.setDuration(200);
		upAnimationBookmark.setAnimationListener(this);

		downAnimationBookmark = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		downAnimationBookmark.setDuration(200);
		downAnimationBookmark.setAnimationListener(this);

		// alphaAnimationUp fades 1 to 0 and is used when adding a bookmark; alphaAnimationDown
		// fades 0 to 1 and is used when removing one.
		alphaAnimationUp = new AlphaAnimation(1, 0);
		alphaAnimationUp.setAnimationListener(this);
		alphaAnimationUp.setDuration(200);
		alphaAnimationDown = new AlphaAnimation(0, 1);
		alphaAnimationDown.setAnimationListener(this);
		alphaAnimationDown.setDuration(200);

		LayoutInflater mLinflater = LayoutInflater.from(this);
		// Inflates the share, feedback and comment panel shown in the popup anchored on the more
		// button.
		View morepanle = mLinflater.inflate(R.layout.reader_more_panle, null);
		mBtnShare = (Button) morepanle.findViewById(R.id.btnShare);
		mBtnShare.setOnClickListener(this);
		mBtnFeedback = (Button) morepanle.findViewById(R.id.btnFeedback);
		mBtnFeedback.setOnClickListener(this);
		mBtnComment = (Button) morepanle.findViewById(R.id.btnComment);
		mBtnComment.setOnClickListener(this);
		mPwMoreEx = new PopupWindowEx(this, mBtnMore, morepanle);

		// Back hides the popup; returning false still lets the key event go on.
		mPwMoreEx.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					mPwMoreEx.hide();
				}
				return false;
			}
		});
		mPwMoreEx.setOnOutsideTouchListener(new PopupWindowEx.OnOutsideTouchListener() {

			@Override
			public void onOutsideTouch() {
				mPwMoreEx.hide();
			}
		});
	}

	/**
	 * Builds the bookmark for page 0 with the first catalog title and syncs the checked flag and
	 * icons to the stored keys. An empty catalog throws here, and the callers show the
	 * broken-guide dialog.
	 */
	private JinNangBookmark getDefout() throws Exception {
		JinNangBookmark bm = new JinNangBookmark();
		bm.setJINNANG_ID(jnId);
		bm.setJINNANG_NAME(jnNameZn);
		bm.setJINNANG_NAME_EN(jnNameEn);
		bm.setJINNANG_UPTATE_TIME(updateTime);
		bm.setTITLE(titles[0]);
		bm.setPAGE("0");

		if (mAlBookmarkFlag.contains(jnId + bm.getPAGE())) {
			isBookmarkChecked = true;
			mIvBookmarkNormal.setVisibility(View.INVISIBLE);
			mIvBookmarkChecked.setVisibility(View.VISIBLE);
		} else {
			isBookmarkChecked = false;
			mIvBookmarkNormal.setVisibility(View.VISIBLE);
			mIvBookmarkChecked.setVisibility(View.INVISIBLE);
		}
		return bm;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stores the current page under "last" plus the English name, so the next open resumes
		// there.
		SharePreferenceHelper.getInstance(this).saveIntValueToSharePreferences("last" + jnNameEn, curPage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK jumps to the page the catalog returned, defaulting to 0; any exception, e.g.
		// null data, is ignored. Result code 1 closes the reader.
		switch (resultCode) {
			case RESULT_OK: {
				try {
					indicator.setPage(data.getIntExtra("page", 0));
				} catch (Exception e) {
				}
			}
				break;
			case 1: {
				finish();
			}
		}
	}

	/**
	 * Sends the catalog, bookmark keys, current page and id to the catalog screen with request
	 * code 0; its answer comes back through onActivityResult.
	 */
	private void startMuluActivity(boolean frist) {
		Intent intent = new Intent(this, JinnangReaderMuluActivity.class);
		intent.putExtra("bookcatalog", mAlBookCatalogs);
		intent.putExtra("bookmarkFlag", mAlBookmarkFlag);
		intent.putExtra("curPage", curPage);
		intent.putExtra("jnId", jnId);
		intent.putExtra("frist", frist);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnBookshelf) {
			finish();
		} else if (v == mBtnCatalog) {
			LogA.d("mBtnCatalog");
			UmengEvent.event("readClickCatelog");
			startMuluActivity(false);
		} else if (v == mBtnSearch) {
			LogA.d("mBtnSearch");
			Toast.makeText(this, "think think", Toast.LENGTH_SHORT).show();
		} else if (v == mBtnMore) {
			LogA.d("--btnMore");
			if (!mPwMoreEx.isShowing()) {
				mPwMoreEx.show();
			} else {
				mPwMoreEx.hide();
			}
		} else if (v == mRlBookmark) {
			LogA.d("--onclick mRlBookmark");
			// While a fade runs this flag is false and the tap is dropped. Removing fades the
			// normal icon in, slides the checked one up and deletes `mulu`; adding does the
			// reverse and inserts it. The database and the key list change at once, while
			// isBookmarkChecked changes when the fade ends.
			if (isBookmarkCouldClick) {
				if (isBookmarkChecked) {
					LogA.d("--onclick mRlBookmark  isBookmarkChecked");
					UmengEvent.event("readClickRemoveBookmare");
					mIvBookmarkNormal.startAnimation(alphaAnimationDown);
					mIvBookmarkChecked.startAnimation(upAnimationBookmark);

					dbAdapter.deleteItemByEntity(mulu);
					mAlBookmarkFlag.remove(jnId + mulu.getPAGE());
				} else {
					LogA.d("--onclick mRlBookmark isBookmarkChecked not");
					UmengEvent.event("readClickAddBookmark");
					mIvBookmarkNormal.startAnimation(alphaAnimationUp);
					mIvBookmarkChecked.startAnimation(downAnimationBookmark);

					dbAdapter.insert(mulu);
					mAlBookmarkFlag.add(jnId + mulu.getPAGE());
				}
			}

		} else if (v == mBtnShare) {
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("share_type", 1);
			intent.putExtra("jnName", jnNameZn);
			intent.putExtra("jnNameEn", jnNameEn);
			intent.putExtra("jnBigCover", getIntent().getStringExtra("jnBigCover"));
			startActivity(intent);
			mPwMoreEx.hide();
		} else if (v == mBtnFeedback) {
			UmengEvent.event("readClickFeedback");
			Intent intent = new Intent(this, Feedback2Activity.class);
			intent.putExtra("from", Feedback2Activity.FROM_READER);
			intent.putExtra("jnName", jnNameZn);
			intent.putExtra("updateName", updateTime);
			intent.putExtra("curPage", curPage);
			startActivity(intent);
			mPwMoreEx.hide();
		} else if (v == mBtnComment) {
			UmengEvent.event("readClickComment");
			Intent intent = new Intent(this, Feedback2Activity.class);
			intent.putExtra("from", Feedback2Activity.FROM_COMMENT);
			intent.putExtra("jnId", jnId);
			startActivity(intent);
			mPwMoreEx.hide();
		}
	}

	/**
	 * Touch origin recorded on ACTION_DOWN; hasMove marks vertical drift beyond 40 px.
	 */
	private float oldX;
	private float oldY;
	private boolean hasMove;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returns false in every case, so the WebView still gets each event.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				LogA.d("webview -- ACTION_DOWN");
				String s = (String) v.getTag();
				hasMove = false;
				oldX = event.getX();
				oldY = event.getY();

			}
				break;
			// A tap without significant movement toggles the bar, but only when no animation is
			// running.
			case MotionEvent.ACTION_UP: {
				LogA.d("webview -- ACTION_UP");

				if (!hasMove && couldMove) {
					if (hasActionBar) {
						mRlActionBar.startAnimation(upAnimation);
						hasActionBar = false;
					} else {
						mRlActionBar.startAnimation(downAnimation);
						hasActionBar = true;
					}
				}
			}
				break;
			// Dragging more than 40 px vertically hides a shown bar; coming back within 40 px
			// clears hasMove again.
			case MotionEvent.ACTION_MOVE: {
				if ((Math.abs(event.getY() - oldY)) > 40) {
					hasMove = true;
					if (hasActionBar && couldMove) {
						mRlActionBar.startAnimation(upAnimation);
						hasActionBar = false;
					}
				} else {
					hasMove = false;
				}
				LogA.d("webview -- ACTION_MOVE");
			}
				break;
			// A cancel arrives when the gesture is taken over, as when the pager claims a swipe.
			// E.g. oldX 300 and cancel at X 200 on the last page gives 100 > 40 and shows the
			// last-page toast.
			case MotionEvent.ACTION_CANCEL: {
				LogA.d("webview -- ACTION_CANCEL");
				if (isLastPage && (oldX - event.getX()) > 40) {
					showToast(R.string.last_page);
				}
				if (isFristPage && (event.getX() - oldX) > 40) {
					showToast(R.string.frist_page);
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Covers the four bar buttons; the indicator's own buttons are switched separately.
	 */
	private void setButtonsClickable(boolean clickable) {
		mBtnBookshelf.setClickable(clickable);
		mBtnCatalog.setClickable(clickable);
		mRlBookmark.setClickable(clickable);
		mBtnMore.setClickable(clickable);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		couldMove = true;
		if (animation == upAnimation) {
			LogA.d("---end dowm---");

			mRlActionBar.setClickable(false);
			setButtonsClickable(false);
		} else if (animation == downAnimation) {
			mRlActionBar.setClickable(true);
			setButtonsClickable(true);
			indicator.setButtonsClickable(true);
		} else if (animation == this.alphaAnimationDown) {
			isBookmarkChecked = false;
			isBookmarkCouldClick = true;
			LogA.d("alphaAnimationDown end");
		} else if (animation == this.alphaAnimationUp) {
			isBookmarkChecked = true;
			isBookmarkCouldClick = true;
			mIvBookmarkNormal.setVisibility(View.INVISIBLE);
			LogA.d("alphaAnimationUp end");
		} else if (animation == this.upAnimationBookmark) {
			mIvBookmarkChecked.setVisibility(View.INVISIBLE);
		} else if (animation == this.downAnimationBookmark) {
			mIvBookmarkChecked.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		couldMove = false;
		if (animation == upAnimation) {

			indicator.setButtonsClickable(false);

		} else if (animation == this.alphaAnimationDown) {
			isBookmarkCouldClick = false;
			mIvBookmarkNormal.setVisibility(View.VISIBLE);
			LogA.d("alphaAnimationDown start");
		} else if (animation == this.alphaAnimationUp) {
			isBookmarkCouldClick = false;
			LogA.d("alphaAnimationUp start");
		}
	}

	/**
	 * All pages are built ahead and kept in mListViews, so instantiate and destroy only attach and
	 * detach the same views and the WebViews keep their loaded content.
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
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public String getTitle(int position) {
			return titleArray.get(position);
		}
	}

	private interface OnPageChangeListener {
		public void onPageChange();
	}

	/**
	 * Text of the last toast shown; the same text is not shown again until the handler clears it
	 * 2000 ms later.
	 */
	private String mCurrentToastText = "";

	protected void showToast(String text) {
		if (!mCurrentToastText.equals(text)) {
			mCurrentToastText = text;
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	/**
	 * Resolves the resource string and applies the same two-second repeat check, so repeated edge
	 * swipes show one toast.
	 */
	protected void showToast(int rid) {
		String text = getString(rid);
		if (!mCurrentToastText.equals(text)) {
			mCurrentToastText = text;
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	/**
	 * Any message clears the remembered text, which allows a repeat.
	 */
	private Handler mToastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mCurrentToastText = "";
		}
	};

	private AlertDialog.Builder mErrorBuilder;

	/**
	 * Set before the error dialog is shown and never cleared.
	 */
	boolean builderShowing = false;

	/**
	 * False while any of the listened animations runs; onTouch checks it before starting a bar
	 * slide.
	 */
	private boolean couldMove = true;

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		if (type == DialogUtil.DialogListener.TDialogClickType.EDownloadLocalMap) {
			initUmeng();
		}
	}

	/**
	 * Asks the Umeng update agent for an update with automatic popup off. The listener shows the
	 * update dialog only for status 0; the download listener does nothing.
	 */
	private void initUmeng() {
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(JinnangReaderActivity.this, updateInfo);
						break;
					default:
						break;
				}
			}
		});
		UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {

			@Override
			public void OnDownloadEnd(int result) {
			}
		});
	}
}
