/*
 * Shows the detail screen for one guide, which is looked up in DataMgr by an intent extra. A
 * ListView carries a header with the cover, counters, file size, tab bar and download buttons. Its
 * adapter and footer are swapped between About, Comments and Related tabs, and a floating copy of
 * the tab bar appears once the header's tab row scrolls away. Download state changes come from
 * button clicks through JnClickHandler, from DownloadPublisher callbacks while resumed, and from
 * connectivity changes; all of them end in setDownloadUIState or setDownloadProgress. Comments are
 * paged with NetPostTask using max_id. onStop checks a hidden rbTemp tab and recycles the cover,
 * and onStart re-checks the saved tab so the list is rebuilt.
 */
package com.torbelio.android.jinnang.activity;

import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.Gl.TListNotifyType;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr.TConnType;
import com.torbelio.android.jinnang.connection.ConnectionOpt;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.downloadutils.DownloadInfo;
import com.torbelio.android.jinnang.entity.Comment;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetPostTask;
import com.torbelio.android.jinnang.net.NetRequestParams;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.CommendResponse;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface.Result;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.AsyncImageLoader.ImageCallback;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;
import com.torbelio.android.jinnang.utils.JnControlUtil;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.Ui;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.CommontAdapter;
import com.torbelio.android.jinnang.view.adapter.RelationListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JinnangDetailActivity extends BaseActivity implements
		DownloadSubscriber {
	
	/**
	 * Reference size of the cover image. The cover view takes the full screen width, and its
	 * height is scaled by the same factor so this ratio is kept.
	 */
	private final static float PIC_BASE_WIDTH = 800f;
	private final static float PIC_BASE_HEIGHT = 533f;
	private static final int REQ_CODE_ADD_COMMENT = 1;
	/**
	 * Selectors for getEmptyView, choosing the text and icon of the shared empty-state footer.
	 */
	private static final int EMPTY_COMMONT = 0;
	private static final int EMPTY_RELATION = 1;
	private static final int EMPTY_COMMONT_NETERROR = 2;
	/**
	 * Action ids passed to NetPostTask and handed back to CommentDataCallBackLintener, which
	 * branches on them to decide between replacing the comment list and appending to it.
	 */
	private static final int ACTION_ID_COMMENT = 0;
	private static final int ACTION_ID_COMMENT_LOAD_MORE = 1;
	private static final int ACTION_ID_COMMENT_RELOAD = 2;
	/**
	 * Button labels resolved once per instance from the resources of Gl.instance;
	 * setDownloadUIState picks among them by download state.
	 */
	private final String DOWNLOAD = Gl.instance.getStringFormRes(R.string.download);
	private final String CANCLE = Gl.instance.getStringFormRes(R.string.cancel);
	private final String READ = Gl.instance.getStringFormRes(R.string.read);
	private final String WAIT = Gl.instance.getStringFormRes(R.string.wait);

	/**
	 * Underline bars under the three tabs: one set sits in the list header and one in the floating
	 * tab bar, and setSelect keeps both sets in step.
	 */
	private LinearLayout mLlSelect;
	private LinearLayout mLlSelectF;
	private View select1;
	private View select2;
	private View select3;
	private View select1F;
	private View select2F;
	private View select3F;
	private View[] selects;

	private SimpleDateFormat mDateFormat;
	private AsyncImageLoader mAsyncImageLoader;
	/** 数据相关 */
	private CommontAdapter mCommentAdapter;
	private RelationListAdapter mRelationAdapter;
	private BaseAdapter mAboutAdapter;
	private JinNang mJn;
	/** 网络任务相关 */
	private NetPostTask mCommentTask;
	/** 视图相关 */
	private ListView mLv;
	private View mFlCommentLoading;
	private ImageView mIvJnCover;
	private Button mBtnDownload;
	private Button mBtnDownloadF;
	private ImageView ivAuthHead;
	
	/** UI标志相关 */
	private boolean mAllow;
	/**
	 * Raised in onStop and cleared in onStart, so a cover image that finishes loading after the
	 * screen has stopped is not put into the view.
	 */
	private boolean mIsStop;
	/**
	 * Formatted total file size such as "5.00MB". It is reused as the right-hand side of the
	 * progress text and in the wait and completed labels.
	 */
	private String mStrFileSize;

	/** listview相关 */
	private View mEmptyView;
	/**
	 * Load-more footer. It is set to null once a page brings fewer than 10 comments or no data;
	 * after that getCommentFootView(false) returns null and no footer is added again.
	 */
	private View mCommentFootView;
	private View mAboutFootView;
	/**
	 * The one footer added by addCurrentFootView and removed on every tab switch; the empty-state
	 * view is tracked apart from it.
	 */
	private View mCurrentFootView;
	/**
	 * Tab bar inside the list header; the copy below is a separate overlay outside the list.
	 */
	private RelativeLayout mHeadTabs;
	private RelativeLayout mHeadTabsCopy;
	/** 标签切换的分发标志 */
	private boolean mSwitchTabFlag;
	/** 当前的标签id */
	private int mCurrentSwitchTab;
	/** 滚动状态保留的位置 */
	private int[] mCommentScrollState;
	/**
	 * Each scroll array holds [first visible position, top offset in pixels of that row] for one
	 * tab. It is saved when leaving the tab and restored with setSelectionFromTop on return; {0,0}
	 * means nothing was saved and no restore happens.
	 */
	private int[] mRelationScrollState;
	private int[] mAboutScrollState;
	/** 其它相关 */
	private TextView mTvFileSize;

	/**
	 * 用于最开始取id的时候
	 */
	private int max_id = 0;
	/**
	 * Children of the shared empty view, captured on its first inflate in getEmptyView and
	 * relabelled on every call.
	 */
	private TextView tvEmpty = null;
	private ImageView ivEmpty = null;

	/**
	 * The call order matters: initData loads mJn and the date format, and both initTitleBar and
	 * initContentView read them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jinnang_detail);

		initData(savedInstanceState);
		initTitleBar();
		initContentView();
	}

	private void initData(Bundle savedInstanceState) {
		// Every later method reads mJn, so the guide must be present in DataMgr under the string
		// passed as the "jinnang" extra.
		mJn = DataMgr.getInstance().getJnFromMap(getIntent().getStringExtra("jinnang"));
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		mAsyncImageLoader = new AsyncImageLoader(2);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		/** 保存所有tab位置的数组 */
		mCommentScrollState = new int[2];
		mRelationScrollState = new int[2];
		mAboutScrollState = new int[2];
		/** 从保存的状态中恢复 */
		if (savedInstanceState == null) {
			// A fresh start selects About; a restore uses the id saved in onSaveInstanceState,
			// falling back to About. The tab is only recorded here, and onStart checks it to
			// actually build the list.
			saveCurrentTabId(R.id.mRbAbout);
		} else {
			saveCurrentTabId(savedInstanceState.getInt("mCurrentSwitchTab",
					R.id.mRbAbout));
		}
	}

	private void initTitleBar() {
		setTitleBar(7, null,
				mJn.getValue(TJnAttrs.EName), null);
	}

	protected void initView() {

	}
	
	
	// 顶部小标题的内容
	private void initContentView() {

		// Builds the list header. Both tab groups are wired to one shared listener, and a scroll
		// listener toggles the floating tab bar.
		ViewGroup headView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.jinnang_detail_headview, null);
		mIvJnCover = (ImageView) headView.findViewById(R.id.mIvPic);

		mIvJnCover.setOnClickListener(this);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvJnCover.getLayoutParams();
		DisplayMetrics metric = getResources().getDisplayMetrics();
		// Example: on a 1080 px wide screen the scale is 1.35, so the height is 1.35 × 533 =
		// 719.55, truncated to 719 px.
		float scale = metric.widthPixels / PIC_BASE_WIDTH;
		params.width = metric.widthPixels;
		params.height = (int) (scale * PIC_BASE_HEIGHT);

		TextView tv = (TextView) headView.findViewById(R.id.mTvDownCount);
		tv.setText(Gl.instance.getStringFormRes(R.string.downloadCount)
				+ mJn.getValue(TJnAttrs.EDownloadCount));

		/** 日期格式化 */
		tv = (TextView) headView.findViewById(R.id.mTvDate);
		// EUpdateTime is treated as seconds since the epoch and multiplied by 1000 for Date's
		// milliseconds.
		tv.setText(Gl.instance.getString(R.string.update_time)
				+ mDateFormat.format(new Date(Long.valueOf(mJn.getValue(TJnAttrs.EUpdateTime)) * 1000)));

		tv = (TextView) headView.findViewById(R.id.mTvPaseSize);
		tv.setText(Gl.instance.getResources().getString(R.string.page_size) + mJn
				.getValue(TJnAttrs.EMobilePageSize)
				+ Gl.instance.getResources().getString(R.string.page));
		
		mTvFileSize = (TextView) headView.findViewById(R.id.mTvFileSize);
		// Converts bytes to megabytes, then appends "00" so at least two decimals exist before
		// cutting two digits after the point. Example: 5,242,880 bytes gives "5.0", then "5.000",
		// then "5.00MB". mStrFileSize must be set before the switch below, because
		// setDownloadProgress reads it.
		String temp = String.valueOf(Double.valueOf(Long.valueOf(mJn.getValue(TJnAttrs.EMobileFileSize)) / 1024f / 1024f)) + "00";
		mTvFileSize.setText(Gl.instance.getString(R.string.file_size) + (mStrFileSize = (temp.substring(0, temp.indexOf(".")+3) + "MB")));

		TDownloadState state = mJn.getDownloadState();
		// For in-progress states the size label shows the downloaded part over the total. It
		// starts from the progress the download DAO holds under the zip URL, or from 0 when
		// nothing is stored.
		switch (state) {
		case EDownloading:
		case EPause:
		case ENetSuspend:
		case EWait:
			
			String urlKey = mJn.getValue(TJnAttrs.EZipDownloadUrl);
			DownloadInfo info = Gl.getTaskMgr().getDownloadDao().getInfos(urlKey);
			if (info != null) {
				setDownloadProgress(info.getProgress());
				}else{
					setDownloadProgress(0);
				}
			break;
		default:
			break;
		}

		mHeadTabs = (RelativeLayout) headView.findViewById(R.id.mLlTabs);
		mHeadTabsCopy = (RelativeLayout) findViewById(R.id.mLlFloatTabs);

		// When the checked id equals the current tab (as when onStart re-checks the saved tab), 0
		// is passed as the old id, so no scroll position is saved. Otherwise the current tab is
		// the old id: when onStop checks rbTemp, the position of the visible tab is saved first.
		RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mCurrentSwitchTab == checkedId) {
					handleOnCheckedChanged(group,
							0,
							checkedId);
				} else {
					handleOnCheckedChanged(
							group,
							JinnangDetailActivity.this.mCurrentSwitchTab,
							checkedId);
				}
			}
		};

		RadioGroup rgTabs;
		rgTabs = (RadioGroup) mHeadTabs.findViewById(R.id.mRgTabs);
		rgTabs.setOnCheckedChangeListener(occl);
		rgTabs = (RadioGroup) mHeadTabsCopy.findViewById(R.id.mRgFloatTabs);
		rgTabs.setOnCheckedChangeListener(occl);

		mLlSelect = (LinearLayout) headView.findViewById(R.id.line2Float);
		mLlSelectF = (LinearLayout) mHeadTabsCopy.findViewById(R.id.line2);

		select1 = mLlSelect.findViewById(R.id.tabSelect1);
		select2 = mLlSelect.findViewById(R.id.tabSelect2);
		select3 = mLlSelect.findViewById(R.id.tabSelect3);

		select1F = mLlSelectF.findViewById(R.id.tabSelect1);
		select2F = mLlSelectF.findViewById(R.id.tabSelect2);
		select3F = mLlSelectF.findViewById(R.id.tabSelect3);

		selects = new View[6];

		selects[0] = select1;
		selects[1] = select2;
		selects[2] = select3;
		selects[3] = select1F;
		selects[4] = select2F;
		selects[5] = select3F;

		/** 下载按钮 */
		mBtnDownload = (Button) mHeadTabs.findViewById(R.id.mBtnDownload);
		mBtnDownloadF = (Button) mHeadTabsCopy.findViewById(R.id.mBtnDownloadF);
		mBtnDownload.setOnClickListener(this);
		mBtnDownloadF.setOnClickListener(this);
		// Both buttons show the stored state at once, before any progress callback arrives.
		setDownloadUIState(mJn.getDownloadState());

		mFlCommentLoading = findViewById(R.id.flCommentLoading);
		mLv = (ListView) findViewById(R.id.listView);

		// The header is added before any adapter is set, which ListView on older platforms
		// requires; the adapters are only set later, on tab switches.
		mLv.addHeaderView(headView);
		mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// -headView.getTop() is how far the header has scrolled above the list top. Once
				// it reaches the tab bar's offset inside the header, the floating copy is shown so
				// a tab bar stays visible. When the header has left the screen (firstVisibleItem >
				// 0), the copy is always shown.
				if (firstVisibleItem == 0) {
					if ((-headView.getTop()) >= mHeadTabs.getTop()) {
						showHeadBtnDivCopy();
					} else {
						hideHeadBtnDivCopy();
					}
				} else {
					showHeadBtnDivCopy();
				}

			}
		});
	}

	/**
	 * Highlights the underline of tab i (1 About, 2 Comments, 3 Related) in both tab bars and
	 * clears the other two; any other value changes nothing.
	 */
	private void setSelect(int i) {
		switch (i) {
		case 1:
			select1.setBackgroundColor(Color.parseColor("#00ac39"));
			select2.setBackgroundColor(Color.TRANSPARENT);
			select3.setBackgroundColor(Color.TRANSPARENT);
			select1F.setBackgroundColor(Color.parseColor("#00ac39"));
			select2F.setBackgroundColor(Color.TRANSPARENT);
			select3F.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 2:
			select1.setBackgroundColor(Color.TRANSPARENT);
			select2.setBackgroundColor(Color.parseColor("#00ac39"));
			select3.setBackgroundColor(Color.TRANSPARENT);
			select1F.setBackgroundColor(Color.TRANSPARENT);
			select2F.setBackgroundColor(Color.parseColor("#00ac39"));
			select3F.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 3:
			select1.setBackgroundColor(Color.TRANSPARENT);
			select2.setBackgroundColor(Color.TRANSPARENT);
			select3.setBackgroundColor(Color.parseColor("#00ac39"));
			select1F.setBackgroundColor(Color.TRANSPARENT);
			select2F.setBackgroundColor(Color.TRANSPARENT);
			select3F.setBackgroundColor(Color.parseColor("#00ac39"));
			break;
		}
	}

	/**
	 * Visibility changes only on a real transition, since onScroll calls these on every scroll
	 * event.
	 */
	private void hideHeadBtnDivCopy() {
		if (mHeadTabsCopy.getVisibility() == View.VISIBLE) {
			mHeadTabsCopy.setVisibility(View.GONE);
		}
	}

	private void showHeadBtnDivCopy() {
		if (mHeadTabsCopy.getVisibility() == View.GONE) {
			mHeadTabsCopy.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Whichever group fires, the sequence is the same: save the old tab's scroll, switch adapter
	 * and footer, record the new tab, then check the same id in the other group. That check fires
	 * this method again for the other group. With mSwitchTabFlag true, the nested call skips the
	 * work and clears the flag; without the flag the tab would be switched twice.
	 */
	protected void handleOnCheckedChanged(RadioGroup group, int oldCheckId,
			int newCheckedId) {
		if (group.getId() == R.id.mRgTabs) {
			if (!mSwitchTabFlag) {
				saveTabScrollByCheckedId(oldCheckId);
				switchTabByCheckId(newCheckedId);
				saveCurrentTabId(newCheckedId);
				/**
				 * 同步另一组标签时不再重复分发切换
				 */
				mSwitchTabFlag = true;
				RadioButton rb = (RadioButton) mHeadTabsCopy
						.findViewById(newCheckedId);
				// The button is found in the other group by the same id, so both groups must use
				// identical button ids.
				rb.setChecked(true);
			}
			mSwitchTabFlag = false;
		} else {
			if (!mSwitchTabFlag) {
				saveTabScrollByCheckedId(oldCheckId);
				switchTabByCheckId(newCheckedId);
				saveCurrentTabId(newCheckedId);
				/**
				 * 同步另一组标签时不再重复分发切换
				 */
				mSwitchTabFlag = true;
				RadioButton rb = (RadioButton) mHeadTabs
						.findViewById(newCheckedId);
				rb.setChecked(true);
			}
			mSwitchTabFlag = false;
		}
	}

	@SuppressWarnings("deprecation")
	private void saveTabScrollByCheckedId(int checkedId) {
		// The offset is the first child's top, which is negative when that row is partly scrolled
		// off. Ids other than the three tabs (0, rbTemp) save nothing.
		int firstPos = mLv.getFirstVisiblePosition();
		int firstPosOffset = 0;
		View v = mLv.getChildAt(0);
		if (v != null) {
			firstPosOffset = v.getTop();
		}
		switch (checkedId) {
		case R.id.mRbAbout:
			mAboutScrollState[0] = firstPos;
			mAboutScrollState[1] = firstPosOffset;
			break;
		case R.id.mRbComment:
			mCommentScrollState[0] = firstPos;
			mCommentScrollState[1] = firstPosOffset;
			break;
		case R.id.mRbRelevant:
			mRelationScrollState[0] = firstPos;
			mRelationScrollState[1] = firstPosOffset;
			break;
		}
	}

	/**
	 * rbTemp is a tab checked in onStop; switching to it shows the row-less About adapter.
	 */
	private void switchTabByCheckId(int checkedId) {
		switch (checkedId) {
		case R.id.rbTemp:
			switchTempTab();
			break;
		case R.id.mRbAbout:
			switchAboutTab();
			break;
		case R.id.mRbComment:
			switchCommentTab();
			break;
		case R.id.mRbRelevant:
			switchRelationTab();
			break;
		}
	}

	/**
	 * rbTemp is never recorded, so mCurrentSwitchTab always names a real tab for onStart and
	 * onSaveInstanceState to restore.
	 */
	private void saveCurrentTabId(int id) {
		if (id != R.id.rbTemp) {
			mCurrentSwitchTab = id;
		}
	}

	/**
	 * The old footer and the empty footer are removed before the new one is added, so only one
	 * tab's footer is in the list. The About content is carried by the header and this footer,
	 * since its adapter has no rows.
	 */
	private void switchAboutTab() {
		setSelect(1);
		removeCurrentFootView();
		removeEmptyFootView();
		addCurrentFootView(getAboutFootView());
		fillAboutAdapter();
		
	}

	private void switchCommentTab() {
		setSelect(2);
		removeCurrentFootView();
		removeEmptyFootView();
		addCurrentFootView(getCommentFootView(false));
		fillCommentAdapter();
		// Comments are fetched only the first time the tab opens: max_id stays 0 until a first
		// page arrives, and a running request is not started twice.
		if (!isCommentTaskRunning() && max_id == 0) {
			loadFirstComment();
		}
	}
	

	/**
	 * The Related tab adds no footer of its own; only the empty-state view is added when there are
	 * no related guides.
	 */
	private void switchRelationTab() {
		setSelect(3);
		removeCurrentFootView();
		removeEmptyFootView();
		fillRleationAdapter();
	}

	private void switchTempTab() {
		fillEmptyAdapter();
	}

	private void fillAboutAdapter() {
		if (mAboutAdapter == null) {
			// An adapter with zero rows, so the About tab shows only the header and its footer.
			mAboutAdapter = new BaseAdapter() {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					return null;
				}

				@Override
				public long getItemId(int position) {
					return 0;
				}

				@Override
				public Object getItem(int position) {
					return null;
				}

				@Override
				public int getCount() {
					return 0;
				}
			};
		}
		mLv.setAdapter(mAboutAdapter);
		// The saved position is restored only when something was saved.
		if (mAboutScrollState[0] != 0 || mAboutScrollState[1] != 0) {
			mLv.setSelectionFromTop(mAboutScrollState[0], mAboutScrollState[1]);
		}
	}

	private void fillCommentAdapter() {
		if (mCommentAdapter == null) {
			mCommentAdapter = new CommontAdapter(this);
		}
		mLv.setAdapter(mCommentAdapter);
		if (mCommentScrollState[0] != 0 || mCommentScrollState[1] != 0) {
			mLv.setSelectionFromTop(mCommentScrollState[0],
					mCommentScrollState[1]);
		}
	}

	private void fillRleationAdapter() {
		// Related guides are resolved by DataMgr from the ids in EOtherGuideIds. A null result is
		// treated as an empty list, which adds the empty-state footer.
		ArrayList<JinNang> jns = DataMgr.getInstance().getJnByIds(mJn.getValue(TJnAttrs.EOtherGuideIds));
		if (jns == null) {
			jns = new ArrayList<JinNang>();
		}
		if (jns.isEmpty()) {
			addEmptyFootView(EMPTY_RELATION);
		}

		// The adapter is built once with the first list it receives, and later visits reuse it.
		if (mRelationAdapter == null) {
			mRelationAdapter = new RelationListAdapter(this, mLv, jns);
		}
		mLv.setAdapter(mRelationAdapter);

		if (mRelationScrollState[0] != 0 || mRelationScrollState[1] != 0) {
			mLv.setSelectionFromTop(mRelationScrollState[0],
					mRelationScrollState[1]);
		}
	}

	/**
	 * With isInit false it returns whatever exists, possibly null, and that is used on tab
	 * switches. With true it inflates the footer lazily after a page of at least 10 comments, and
	 * a click on it requests the next page.
	 */
	private View getCommentFootView(boolean isInit) {
		if (!isInit) {
			return mCommentFootView;
		} else {
			if (mCommentFootView == null) {
				mCommentFootView = getLayoutInflater().inflate(
						R.layout.jinnang_detail_footview_loadmore, null);
				mCommentFootView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handleLoadMoreBtnClick();
					}
				});
			}
			return mCommentFootView;
		}
	}

	private void fillEmptyAdapter() {
		fillAboutAdapter();
	}

	/**
	 * One empty view is inflated and reused for every empty state. Each call overwrites its text
	 * and icon by type.
	 */
	private View getEmptyView(int type) {
		if (mEmptyView == null) {
			ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(
					R.layout.jinnang_detail_footview_empty, null);
			tvEmpty = (TextView) vg.findViewById(R.id.mTvEmpty);
			ivEmpty = (ImageView) vg.findViewById(R.id.mIvEmpty);
			mEmptyView = vg;
		}
		/** 设置显示的图标 */
		switch (type) {
		case EMPTY_COMMONT:
			tvEmpty.setText(getString(R.string.no_commont));
			ivEmpty.setImageResource(R.drawable.no_commont);
			break;
		case EMPTY_RELATION:
			tvEmpty.setText(getString(R.string.no_relations));
			ivEmpty.setImageResource(R.drawable.no_relations);
			break;
		case EMPTY_COMMONT_NETERROR:
			tvEmpty.setText("网络错误，请检查网络");
			ivEmpty.setImageResource(R.drawable.no_commont);
			break;
		}

		return mEmptyView;
	}

	/**
	 * Built once and cached. The author head is used at once if the loader returns it
	 * synchronously; otherwise the default head is shown and AssyncHeadLisener replaces it later.
	 * Both images are rounded with Ui.toRoundBitmap.
	 */
	private View getAboutFootView() {
		if (mAboutFootView == null) {
			ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.jinnang_detail_footview, null);
			TextView tv = (TextView) vg.findViewById(R.id.mTvAuthInfo);
			tv.setText(mJn.getValue(TJnAttrs.EAuthorIntro));
			tv.append("\n\n");

			tv = (TextView) vg.findViewById(R.id.mTvAuthNameContent);
			tv.setText(" | " + mJn.getValue(TJnAttrs.EAuthorName));

			tv = (TextView) vg.findViewById(R.id.mTvJnInfo);
			tv.setText(mJn.getValue(TJnAttrs.EBriefInfo));

			ivAuthHead = (ImageView) vg.findViewById(R.id.mIvAuthHead);
			ivAuthHead.setOnClickListener(this);
			// The cover update time is appended as a query, so the requested URL changes whenever
			// that value changes.
			Drawable authHead = mAsyncImageLoader.asyncImageLoad(
					mJn.getValue(TJnAttrs.EAuthorIcon) + "?t="+ mJn.getValue(TJnAttrs.ECoverUpdateTime),
							new AssyncHeadLisener());

			BitmapDrawable bd;
			if (authHead != null) {
				bd = (BitmapDrawable) authHead;
				ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(
						bd.getBitmap()));
			} else {
				ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(
						BitmapFactory.decodeResource(Gl.instance.getResources(),
								R.drawable.icon_user_head_def)));
			}
			mAboutFootView = vg;
		}
		return mAboutFootView;
	}

	/**
	 * Only a task in RUNNING status counts as running.
	 */
	private boolean isCommentTaskRunning() {
		return mCommentTask != null
				&& mCommentTask.getStatus() == AsyncTask.Status.RUNNING;
	}

	/**
	 * Request code 102 is matched in onActivityResult to insert the written comment into the list.
	 */
	private void startCommentActivity() {
		UmengEvent.event("readClickComment");
		Intent intent = new Intent(this, Feedback2Activity.class);
		intent.putExtra("from", 2);
		intent.putExtra("jnId", mJn.getValue(TJnAttrs.EId));
		startActivityForResult(intent, 102);
	}

	/**
	 * Opened from the comment list head when Gl.instance has no token.
	 */
	private void startRegistActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from", 1);
		startActivityForResult(intent, 0);
		UmengEvent.event("moreClickLogin");
	}

	/**
	 * Requests the first page with max_id "0" under ACTION_ID_COMMENT, so the callbacks show the
	 * full-screen loading view and replace the list. The task is kept in mCommentTask so that
	 * isCommentTaskRunning can block duplicates.
	 */
	private void loadFirstComment() {
		NetRequestParams nrp = new NetRequestParams();
		// from newest
		nrp.setActionUrl("http://open.travelguide.example/guide_com/get_list");
		// 初始化参数
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("client_id", "YOUR_CLIENT_ID");
		hm.put("client_secret", "YOUR_CLIENT_SECRET");
		hm.put("guide_id", mJn.getValue(TJnAttrs.EId));
		hm.put("max_id", "0");
		nrp.setParam(hm);
		NetPostTask netTest = new NetPostTask(ACTION_ID_COMMENT,
				new CommentDataCallBackLintener());
		mCommentTask = netTest;
		netTest.execute(Comment.class, nrp);
	}

	/**
	 * Footer clicks are ignored while a comment request is running.
	 */
	private void handleLoadMoreBtnClick() {
		if (!isCommentTaskRunning()) {
			loadMoreComment();
		}
	}

	// 进入到第二页以及加载新数据的时候用到该方法
	private void loadMoreComment() {
		// Same request as the first page, but it sends max_id from the last loaded comment and
		// uses ACTION_ID_COMMENT_LOAD_MORE, so the results are appended.
		NetRequestParams nrp = new NetRequestParams();
		nrp.setActionUrl("http://open.travelguide.example/guide_com/get_list");
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("client_id", "YOUR_CLIENT_ID");
		hm.put("client_secret", "YOUR_CLIENT_SECRET");
		hm.put("guide_id", mJn.getValue(TJnAttrs.EId));
		hm.put("max_id", String.valueOf(max_id));

		nrp.setParam(hm);
		NetPostTask netTest = new NetPostTask(ACTION_ID_COMMENT_LOAD_MORE,
				new CommentDataCallBackLintener());
		mCommentTask = netTest;
		netTest.execute(Comment.class, nrp);
	}

	private boolean isCommentTab() {
		return mCurrentSwitchTab == R.id.mRbComment;
	}

	private void showCommentLoading() {
		mFlCommentLoading.setVisibility(View.VISIBLE);
	}

	private void hideCommentLoading() {
		if (mFlCommentLoading.getVisibility() == View.VISIBLE) {
			mFlCommentLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs mCommentFootView to be non-null; it is only called for load-more requests, which start
	 * from that footer's click.
	 */
	private void showLoadMoreLoading() {
		mCommentFootView.findViewById(R.id.pbCommentMoreLoading).setVisibility(
				View.VISIBLE);
	}

	private void hideLoadMoreLoading() {
		mCommentFootView.findViewById(R.id.pbCommentMoreLoading).setVisibility(
				View.INVISIBLE);
	}

	/**
	 * Also hides the full-screen comment loading view, so switching tabs during a first load hides
	 * it.
	 */
	private void removeCurrentFootView() {
		if (mCurrentFootView != null) {
			mLv.removeFooterView(mCurrentFootView);
			mCurrentFootView = null;
		}
		hideCommentLoading();
	}

	private void addCurrentFootView(View view) {
		if (view != null) {
			mLv.addFooterView(view);
			mCurrentFootView = view;
		}
	}

	/**
	 * Called on every tab switch, even when the empty view was never added.
	 */
	private void removeEmptyFootView() {
		mLv.removeFooterView(mEmptyView);
		hideCommentLoading();
	}

	/**
	 * Adds the shared empty view; removeEmptyFootView takes it out again on the next tab switch.
	 */
	private void addEmptyFootView(int type) {
		mLv.addFooterView(getEmptyView(type));
	}

	/**
	 * The download buttons drive a state machine. newState starts as the current state, so an
	 * unhandled case keeps the current label.
	 */
	protected void onViewClick(View view) {
		TDownloadState state;
		if (view == mBtnDownload || view == mBtnDownloadF) {
			state = mJn.getDownloadState();
			TDownloadState newState = state;
			switch (state) {
			case EUnDownload:
				// When canDownload refuses, possibly through a dialog shown by mDialogUtil, the
				// button stays at Download.
				if (!JnClickHandler.canDownload(mDialogUtil)) {
					newState = TDownloadState.EUnDownload;
				} else {
					newState = JnClickHandler.handleUnDownload(mJn);
					String urlKey = mJn.getValue(TJnAttrs.EZipDownloadUrl);
					DownloadInfo info = Gl.getTaskMgr().getDownloadDao().getInfos(urlKey);
					if (info != null) {
						setDownloadProgress(info.getProgress());
						}else{
							setDownloadProgress(0);
						}
				}
				if (state == TDownloadState.EUnDownload) {
					UmengEvent.event("detailClickDownload", mJn.getValue(TJnAttrs.EName));// 数据统计
				}
				break;
			case EDownloading:
				newState = JnClickHandler.handleDownloading(mJn);
				// Cancelling resets the size label from "done/total" back to the total alone.
				String temp = String.valueOf(Double.valueOf(Long.valueOf(mJn.getValue(TJnAttrs.EMobileFileSize)) / 1024f / 1024f)) + "00";
				mTvFileSize.setText(Gl.instance.getString(R.string.file_size)
						+ (mStrFileSize = (temp.substring(0, temp.indexOf(".") + 3) + "MB")));
				break;
			case EPause:
			case ENetSuspend:
				// A pause or net suspend is resumed only when compareConnType allows it on the
				// current network; otherwise the state is unchanged.
				if (compareConnType()) {
					newState = JnClickHandler.handlePause(mJn);
				}
				break;
			case EWait:
				newState = JnClickHandler.handleWait(mJn);
				String temp1 = String.valueOf(Double.valueOf(Long.valueOf(mJn.getValue(TJnAttrs.EMobileFileSize)) / 1024f / 1024f)) + "00";
				mTvFileSize.setText(Gl.instance.getString(R.string.file_size) + (mStrFileSize = (temp1.substring(0, temp1.indexOf(".") + 3) + "MB")));
				break;
			case ECompleted:
				JnClickHandler.handleCompleted(mJn, mDialogUtil, this);
				UmengEvent.event("detailClickRead", mJn.getValue(TJnAttrs.EName));// 数据统计
				UmengEvent.event("otherRead", mJn.getValue(TJnAttrs.EName));// 阅读
				break;
			}
			// After any click the buttons are redrawn and the local and newest lists are flagged
			// for refresh. Any exception from these steps is ignored.
			try {
				setDownloadUIState(newState);
				Gl.setListNotifyState(TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(TListNotifyType.ENewestList, true);
			} catch (Exception e) {
			}
		} else if (view == mIvJnCover) {
			// The cover opens the guide only when it is fully downloaded and the network check
			// allows it; the event is logged either way.
			state = mJn.getDownloadState();
			switch (state) {
			case ECompleted:
				if (compareConnType()) {
					JnClickHandler.handleCompleted(mJn, mDialogUtil, this);
				}
				UmengEvent.event("detailClickImageRead", mJn.getValue(TJnAttrs.EName));
				break;
			}
		}
	}

	/**
	 * 刷新下载
	 * 
	 * @param goOn
	 *            true 继续下载 false暂停下载
	 */
	public void refreshDownloadBtn(boolean goOn) {
		// With goOn true only ENetSuspend changes: it becomes downloading if this guide's zip URL
		// is the task manager's current download key, and waiting otherwise. With goOn false,
		// downloading or waiting becomes net-suspended. The new state is written back to mJn as a
		// string before the buttons are redrawn.
		TDownloadState state = mJn.getDownloadState();
		TDownloadState newState = null;
		if (goOn) {
			switch (state) {
			case ENetSuspend:
				if (mJn.getValue(TJnAttrs.EZipDownloadUrl).equals(Gl.getTaskMgr().getDownloadKey())) {
					newState = TDownloadState.EDownloading;
				} else {
					newState = TDownloadState.EWait;
				}
				break;
			}
		} else if (state == TDownloadState.EDownloading || state == TDownloadState.EWait) {
			newState = TDownloadState.ENetSuspend;
		}
		if (newState != null) {
			mJn.setValue(TJnAttrs.EDownloadState, newState.toString());
			setDownloadUIState(newState);
		}
	}

	/**
	 * 设置下载按钮的ui显示
	 * 
	 * @param state
	 */
	public void setDownloadUIState(TDownloadState state) {
		// Download is shown for undownloaded, paused and suspended; Cancel for downloading and
		// waiting; Read for completed. Waiting replaces the size label with "wait/total", and
		// completed restores it. The analytics event fires every time the downloading state is
		// drawn, callbacks included.
		switch (state) {
		case EUnDownload:
		case EPause:
		case ENetSuspend:
			mBtnDownload.setText(DOWNLOAD);
			mBtnDownload.setEnabled(true);
			mBtnDownloadF.setText(DOWNLOAD);
			mBtnDownloadF.setEnabled(true);
			break;
		case EDownloading:
			mBtnDownload.setText(CANCLE);
			mBtnDownload.setEnabled(true);
			mBtnDownloadF.setText(CANCLE);
			mBtnDownloadF.setEnabled(true);
			UmengEvent.event("detailClickDownloadCancel", mJn.getValue(TJnAttrs.EName));// 取消下载
			break;
		case EWait:
			mBtnDownload.setText(CANCLE);
			mBtnDownload.setEnabled(true);
			mBtnDownloadF.setText(CANCLE);
			mBtnDownloadF.setEnabled(true);
			mTvFileSize.setText(WAIT + "/" + mStrFileSize);
			break;
		case ECompleted:
			mBtnDownload.setText(READ);
			mBtnDownload.setEnabled(true);
			mBtnDownloadF.setText(READ);
			mBtnDownloadF.setEnabled(true);
			mTvFileSize.setText(getString(R.string.file_size) + mStrFileSize);
			break;
		}
	}

	/**
	 * Title-bar event 6 opens the share screen; other events are ignored.
	 */
	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		/**
		 * 按钮点击事件
		 */
		switch (buttonEvent) {
		case 6:
			startShareActivity();
			break;
		}
	}

	private void startShareActivity() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("share_type", 2);
		intent.putExtra("jnName", mJn.getValue(TJnAttrs.EName));
		intent.putExtra("jnNameEn", mJn.getValue(TJnAttrs.EEnName));
		intent.putExtra("jnBigCover", mJn.getValue(TJnAttrs.EBigCover));
		startActivity(intent);
	}

	/**
	 * Replaces the default author head when the async load finishes; a null drawable keeps the
	 * default.
	 */
	private class AssyncHeadLisener implements ImageCallback {
		public void onImageLoaded(String imagePath, Drawable drawable) {
			if (drawable != null) {
				BitmapDrawable bd = (BitmapDrawable) drawable;
				ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
			}
		}
	}

	private class CommentDataCallBackLintener implements INetCallBackLintener {
		/**
		 * A first load shows the full-screen loading view. A load-more disables the footer against
		 * repeated clicks and shows its spinner.
		 */
		public void onPre(int actionId) {
			if (actionId == ACTION_ID_COMMENT) {
				showCommentLoading();
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				mCommentFootView.setClickable(false);
				mCommentFootView.setEnabled(false);
				showLoadMoreLoading();
			}
		}

		/**
		 * The first load and the reload replace the list (a reload clears the adapter first); a
		 * load-more appends to it.
		 */
		@SuppressWarnings("unchecked")
		public void onPostExecute(int actionId, BaseResponse response) {
			CommendResponse crsp = (CommendResponse) response;
			if (actionId == ACTION_ID_COMMENT || actionId == ACTION_ID_COMMENT_RELOAD) {
				if (actionId == ACTION_ID_COMMENT_RELOAD) {
					if (mCommentAdapter != null)
						mCommentAdapter.clear();
				}
				hideCommentLoading();
				ArrayList<Comment> list = (ArrayList<Comment>) crsp.getList();

				// A blank Comment at index 0 is kept first, which is why onActivityResult inserts
				// new comments at index 1. The head click opens the comment editor with a token,
				// or login without one.
				list.add(0, new Comment());
				/** 每次获得评论后会调用这个方法 */
				mCommentAdapter.setData(list);
				mCommentAdapter
						.setHeadViewOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (Gl.instance.hasToken()) {
									UmengEvent.event("detailCommentClickadd");// 统计用户去写评论
									startCommentActivity();
								} else {
									// 这个界面先进行注册或者登陆步骤
									UmengEvent.event("DetailCommentLogin");// 用户进去登陆界面
									startRegistActivity();
								}
							}
						});

				if (isCommentTab()) {
					mCommentAdapter.setData((List<Comment>) crsp.getList());
				}
				if (isCommentTab()) {
					mCommentAdapter.notifyDataSetChanged();
				}

				// With 10 or more items more pages may exist, so the footer is created. It is
				// added now only if the Comments tab is showing; otherwise the next switch to that
				// tab adds it through getCommentFootView(false).
				if (mCommentAdapter.getCount() >= 10) {
					View v = getCommentFootView(true);
					if (isCommentTab()) {
						addCurrentFootView(v);
					}
				}
				if (mCommentAdapter.getCount() == 0) {
					addEmptyFootView(EMPTY_COMMONT);
				}
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				hideLoadMoreLoading();
				mCommentFootView.setClickable(true);
				mCommentFootView.setEnabled(true);
				List<Comment> newComments = crsp.getList();
				// Appended to the adapter's own list. The list is refreshed only when it is
				// showing, because otherwise the ListView holds another tab's adapter.
				mCommentAdapter.getData().addAll(newComments);
				if (isCommentTab()) {
					mCommentAdapter.notifyDataSetChanged();
				}
				// Fewer than 10 new comments marks the last page: the footer is removed and
				// dropped, so later tab switches do not add it back.
				if (newComments != null && newComments.size() < 10) {
					if (isCommentTab()) {
						removeCurrentFootView();
					}
					mCommentFootView = null;
				}
			}
			// 用最后一条评论的id确定下次加载的位置
			max_id = ((Comment) mCommentAdapter.getItem(mCommentAdapter.getCount() - 1)).getId() - 1;
		}

		/**
		 * A failed first load shows the "no comments" view for NoDataException and the
		 * network-error view otherwise. A failed load-more re-enables the footer; NoDataException
		 * means no more pages, so the footer is removed and dropped.
		 */
		public void taskStoped(int actionId, Exception e) {
			if (actionId == ACTION_ID_COMMENT) {
				if (e instanceof NoDataException) {
					hideCommentLoading();
					addEmptyFootView(EMPTY_COMMONT);
				} else {
					hideCommentLoading();
					addEmptyFootView(EMPTY_COMMONT_NETERROR);
				}
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				mCommentFootView.setClickable(true);
				mCommentFootView.setEnabled(true);
				if (e instanceof NoDataException) {
					hideLoadMoreLoading();
					if (isCommentTab()) {
						removeCurrentFootView();
					}
					mCommentFootView = null;
				}
			}
		}

		public void running() {
		}
	}

	/**
	 * Events for other guides are ignored. Progress updates the size text, completed or
	 * net-suspended redraws the buttons, and other states change nothing.
	 */
	public void doCallback(Result result) {
		String curJnId = mJn.getValue(TJnAttrs.EId);
		if (curJnId.equals(result.getJn().getValue(TJnAttrs.EId))) {
			switch (result.getState()) {
			case EDownloading:
				setDownloadProgress(result.getProgress());
				break;
			case ECompleted:
			case ENetSuspend:
				setDownloadUIState(result.getState());
				break;
			}
		}
	}

	/**
	 * Example: 10,485,760 bytes at 45 gives 4.5, then "4.500", then "4.50MB", shown as
	 * "4.50MB/10.00MB". It reads mStrFileSize, so that must already be set.
	 */
	private void setDownloadProgress(int progress) {
		String temp2 = String.valueOf(Double.valueOf((Long.valueOf(mJn.getValue(TJnAttrs.EMobileFileSize))) * (progress / 100f) / 1024f / 1024f)) + "00";
		String mo = (temp2.substring(0, temp2.indexOf(".") + 3) + "MB");
		mTvFileSize.setText(mo + "/" + mStrFileSize);
	}

	/**
	 * Guides never started are skipped. WiFi resumes a net-suspended download, 2G suspends unless
	 * settings allow mobile data, and disconnection suspends.
	 */
	@Override
	public void onConnOptChanged(TConnType type) {
		super.onConnOptChanged(type);
		if (mJn
				.getValue(TJnAttrs.EDownloadState)
				.equals(TDownloadState.EUnDownload.toString())) {
			return;
		}
		switch (type) {
		case EConnToWIFI:
			refreshDownloadBtn(true);
			break;
		case EConnTo2G:
			if (!Gl.getSettingInfo().getAllowUse2GState()) {
				refreshDownloadBtn(false);
			}
			break;
		case EDisConn:
			refreshDownloadBtn(false);
			break;
		}
	}

	/**
	 * Reloads the cover recycled in onStop, then re-checks the saved tab in the header group.
	 * Because onStop left rbTemp checked, this is a real change, and the listener rebuilds the
	 * list.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mIsStop = false;
		loadingJnCover();
		((RadioButton) mHeadTabs.findViewById(mCurrentSwitchTab)).setChecked(true);
	}

	private void loadingJnCover() {
		// The "/800_533.jpg" suffix matches the base cover size. A synchronously returned image is
		// used directly; otherwise the default cover shows until the callback, which does nothing
		// once stopped.
		Drawable cover = mAsyncImageLoader.asyncImageLoad(
				mJn.getValue(TJnAttrs.EBigCover) + "/800_533.jpg",
				new ImageCallback() {
					public void onImageLoaded(String imagePath, Drawable drawable) {
						if (!mIsStop && drawable != null) {
							mIvJnCover.setImageDrawable(drawable);
						}
					}
				}, false);
		if (cover == null) {
			mIvJnCover.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_guide_cover_def));
		} else {
			mIvJnCover.setImageDrawable(cover);
		}
	}

	/**
	 * Subscribed only while resumed, so doCallback updates views only while the screen is in the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		DownloadPublisher.getInstance().subscribe(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DownloadPublisher.getInstance().unSubscribe(this);
	}

	/**
	 * Checking rbTemp makes the listener save the current tab's scroll and swap in the row-less
	 * adapter; the cover bitmap is then recycled.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mIsStop = true;
		recycledJnCover();
		RadioButton rb = (RadioButton) mHeadTabs.findViewById(R.id.rbTemp);
		rb.setChecked(true);
	}

	/**
	 * The shown drawable is cast to BitmapDrawable and its bitmap recycled, then the view is
	 * cleared so the recycled bitmap is not drawn.
	 */
	private void recycledJnCover() {
		Drawable d = mIvJnCover.getDrawable();
		if (d != null) {
			Bitmap bmp = ((BitmapDrawable) d).getBitmap();
			if (!bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		mIvJnCover.setImageDrawable(null);
	}

	/**
	 * Null checks are needed because the loader's companions are created lazily and tabs may never
	 * have been opened.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAsyncImageLoader != null) {
			mAsyncImageLoader.release();
		}
		if (mCommentAdapter != null) {
			mCommentAdapter.release();
		}
		if (mRelationAdapter != null) {
			mRelationAdapter.release();
		}
	}

	/**
	 * Only the current tab id is saved; scroll positions and loaded comments are not.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mCurrentSwitchTab", mCurrentSwitchTab);
	}

	/**
	 * mAllow is reset on every result and set true only for continue-download. Before the login
	 * screen opens with request code 101, the guide is handed to the task manager. The buttons are
	 * redrawn afterwards in every case.
	 */
	@Override
	public void onDialogClickResult(TDialogClickType type) {
		super.onDialogClickResult(type);
		mAllow = false;
		switch (type) {
		case EReDownloadConfirm:
			JnControlUtil.handleRedownload(mJn);
			break;
		case EReDownloadCancel:
			JnControlUtil.handleReDownloadCancel(mJn);
			break;
		case EUpdateConfirm:
			JnControlUtil.handleUpdateConfirm(mJn, mDialogUtil);
			break;
		case EUpdateCancel:
			JnControlUtil.doReadJn(this, mJn);
			break;
		case EContinueDownload:
			mAllow = true;
			break;
		case EUnRegisterDownloadLimitLogin:
			Gl.getTaskMgr().setSaveJn(mJn);
			/**
			 * 之后去登陆
			 */
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 101);
			break;
		}
		setDownloadUIState(mJn.getDownloadState());
	}

	/**
	 * Code 101 (login from the download-limit dialog) redraws the buttons. Code 102 with RESULT_OK
	 * inserts the returned comment at index 1, behind the blank first entry.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			setDownloadUIState(mJn.getDownloadState());
		} else if (requestCode == 102 && resultCode == RESULT_OK) {//插入评论到指定位置
			Comment comment = (Comment) data.getSerializableExtra("commont_response");
			mCommentAdapter.getData().add(1, comment);
			mCommentAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Records the detected connection type in settings and returns whether a download may proceed.
	 * WiFi always may. Mobile may when settings allow; otherwise the confirm dialog is shown and
	 * the current mAllow, set by the latest dialog result, is returned. Disconnected shows a toast
	 * and returns false.
	 */
	public boolean compareConnType() {
		TConnType type;
		boolean allowDownload;
		if (ConnectionOpt.isConnected()) {
			if (ConnectionOpt.isWifi()) {
				type = TConnType.EConnToWIFI;
				allowDownload = true;
			} else {
				type = TConnType.EConnTo2G;
				if (!Gl.getSettingInfo().getAllowUse2GState()) {
					mDialogUtil.showDownloadConfirmDialog();
					allowDownload = mAllow;
				} else {
					allowDownload = true;
				}
			}
		} else {
			type = TConnType.EDisConn;
			ToastUtil.makeToast(Gl.instance.getString(R.string.network_error));
			allowDownload = false;
		}
		Gl.getSettingInfo().setConnType(type);

		return allowDownload;
	}
}
