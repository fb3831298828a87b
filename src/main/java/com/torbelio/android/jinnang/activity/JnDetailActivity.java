/*
 * Shows one guide entry, looked up from the "jinnang" intent extra, as a single ListView: a header
 * with cover, counts, size and download button, then one of three tabs (about, comments, related)
 * that share the list by swapping adapters and footers. The tab bar and download button exist
 * twice, once in the header and once as a floating copy shown after scrolling, and both copies are
 * kept checked and labelled alike. Download state reaches the buttons and the size text from
 * button clicks, DownloadPublisher callbacks, dialog results and connection changes. Comments load
 * in pages through NetPostTask, with max_id carried between responses. onStart checks the saved
 * tab, which runs the first tab switch; onStop checks rbTemp so the next onStart is a real change
 * again.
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
import android.view.Window;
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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.downloadutils.DownloadInfo;
import com.torbelio.android.jinnang.entity.Comment;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetPostTask;
import com.torbelio.android.jinnang.net.NetRequestParams;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.CommendResponse;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;
import com.torbelio.android.jinnang.util.listControl.JnControlUtil;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.Ui;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.CommontAdapter;
import com.torbelio.android.jinnang.view.adapter.RelationListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 锦囊内容详情页(连续数据显示)
 */
public class JnDetailActivity extends BaseActivity implements DownloadSubscriber {

	/**
	 * Action ids handed to each NetPostTask and passed back to CommentDataCallBackLintener, where
	 * they tell a first-page result from a next-page result.
	 */
	private static final int ACTION_ID_COMMENT = 0;
	private static final int ACTION_ID_COMMENT_LOAD_MORE = 1;
	private static final int ACTION_ID_COMMENT_RELOAD = 2;

	private static final int REQ_CODE_ADD_COMMENT = 1;

	/**
	 * Reference size of the cover image; the header scales the height by screenWidth / 800, so a
	 * 1080 px wide screen gives a scale of 1.35 and a height of (int) 719.55 = 719 px.
	 */
	private static final float PIC_BASE_WIDTH = 800.0f;
	private static final float PIC_BASE_HEIGHT = 533.0f;

	/**
	 * Empty-footer types read by getEmptyView to pick the image of the shared empty view.
	 */
	private static final int EMPTY_COMMONT = 0;

	private static final int EMPTY_RELATION = 1;

	private static final int EMPTY_COMMONT_NETERROR = 2;

	/** "下载"按钮状态的文字*/
	private final String DOWNLOAD = Gl.instance.getStringFormRes(R.string.download);
	/** "取消"按钮状态的文字*/
	private final String CANCLE = Gl.instance.getStringFormRes(R.string.cancel);
	/** "阅读"按钮状态的文字*/
	private final String READ = Gl.instance.getStringFormRes(R.string.read);
	/** "等待"文件大小状态的文字*/
	private final String WAIT = Gl.instance.getStringFormRes(R.string.wait);

	private AsyncImageLoader mAsyncImageLoader;// 图片加载器--------------------------
	private CommontAdapter mCommentAdapter;// 评论列表适配器
	private BaseAdapter mAboutAdapter;// 关于适配器
	private RelationListAdapter mRelationAdapter;// 相关锦囊列表适配器

	private ImageView ivAuthHead;// 头像

	private RelativeLayout mTabs;// 选项卡---列表头部中

	private RadioGroup mRgTabs;
	private LinearLayout mLlSelect;

	private Button mBtnDownload;// 下载操作按钮
	private TextView mTvFileSize;// 锦囊大小
	private RadioGroup mRgTabsFloating;

	private LinearLayout mLlSelectF;

	private Button mBtnDownloadF;

	/**
	 * Once onStop recycles the cover bitmap, this flag makes a late image callback drop its
	 * drawable instead of putting a cover back.
	 */
	private boolean mIsStop;// 停止标识,主要是为了在onStart中进行停止时的控制

	private RelativeLayout mTabsFloating;// 选项卡---浮动(列表滚动后显示在顶部,因此RadioButton有两组)

	/**
	 * Set while one tab group programmatically checks the same button in the other group, so the
	 * nested onCheckedChanged call that this triggers does nothing.
	 */
	private boolean mSwitchTabFlag;// 解决onCheckedChange会被调用两次的问题怎加的标识

	/**
	 * Zero means no comment page has loaded, which is how switchCommentTab decides to request the
	 * first page; after each response it holds the last item's id minus one.
	 */
	private int max_id = 0;// 加载更多评论时使用的id

	private View select1;// 底部修饰图
	private View select2;
	private View select3;
	private View select1F;// 底部修饰图(这是跟着浮层走的)
	private View select2F;
	private View select3F;

	private View[] selects;

	private SimpleDateFormat mDateFormat; // 时间格式化------------

	/**
	 * Set by onScroll before an automatic load-more and cleared when that request ends, so
	 * scrolling does not queue the same request again.
	 */
	private boolean mIsLoadingMoreComment = false;

	private JinNang mJn;// 传递过来的锦囊实体

	/**
	 * Reset to false on every dialog result and set to true only for EContinueDownload.
	 */
	private boolean mAllow;// 续传允许使用流量下载的标志

	/**
	 * Formatted total size such as "12.50MB", reused by the progress, wait and completed texts.
	 */
	private String mStrFileSize;// 锦囊文件大小

	private ImageView mIvJnCover;// 封面

	private View mFlCommentLoading;

	private ListView mLv;// 锦囊列表

	private View mHeaderViewEmpty;

	/**
	 * Each tab keeps its own saved scroll; {0, 0} means nothing to restore, and the fill methods
	 * then leave the list where setAdapter puts it.
	 */
	private int[] mCommentScrollState;// 位置0:第一个可见项的位置，1：该项顶部的偏移

	private int[] mRelationScrollState;// 位置0:第一个可见项的位置，1：该项顶部的偏移

	private int[] mAboutScrollState;// 位置0:第一个可见项的位置，1：该项顶部的偏移

	/**
	 * The footer that the current tab added, so removeCurrentFootView removes exactly that view.
	 */
	private View mCurrentFootView;
	/**
	 * Null until a first comment page of at least 10 rows creates it, and null again once a short
	 * page or NoDataException ends paging; onScroll only loads more while it is non-null.
	 */
	private View mCommentFootView;
	private View mAboutFootView;
	private View mEmptyView;

	/**
	 * Id of the last real tab; rbTemp is never stored here, and the value survives in the saved
	 * instance state.
	 */
	private int mCurrentSwitchTab;

	/**
	 * True from the first comment request until a first page of at least 10 rows arrives; while
	 * true, scrolling never triggers load-more.
	 */
	private boolean mInitComment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, because Android rejects it
		// after content is added; initData runs before the title bar since the title reads mJn.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jinnang_detail);
		initData(savedInstanceState);
		initTitleBar();
		initContentView();
	}

	private NetPostTask mCommentTask;

	/**
	 * A single comment request is allowed at a time; the load methods keep their task in this field.
	 */
	private boolean isCommentTaskRunning() {
		return mCommentTask != null && mCommentTask.getStatus() == AsyncTask.Status.RUNNING;
	}

	private void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The entry is fetched from DataMgr's map by the string extra; every later method reads
		// mJn.
		mJn = DataMgr.getInstance().getJnFromMap(intent.getStringExtra("jinnang"));
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		mAsyncImageLoader = new AsyncImageLoader(2);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		mCommentScrollState = new int[2];
		mRelationScrollState = new int[2];
		mAboutScrollState = new int[2];
		// A fresh start opens the about tab; a restore reopens the saved tab, falling back to the
		// about tab.
		if (savedInstanceState == null) {
			saveCurrentTabId(R.id.mRbAbout);
		} else {
			saveCurrentTabId(savedInstanceState.getInt("mCurrentSwitchTab", R.id.mRbAbout));
		}
	}

	private void initTitleBar() {
		setTitleBar(TYPE_BACK_TEXT_SHARE, null, mJn.getValue(JinNang.TJnAttrs.EName), null);
	}

	@Override
	protected void initView() {
		// 空实现
	}

	/**
	 * 初始化正文界面
	 */
	private void initContentView() {
		// Inflated without a parent and later added as the list's first header, so the cover,
		// facts and header tab bar scroll with the list.
		ViewGroup headView = (ViewGroup) getLayoutInflater().inflate(R.layout.jinnang_detail_headview, null);
		mIvJnCover = (ImageView) headView.findViewById(R.id.mIvPic);
		mIvJnCover.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvJnCover.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scaleW = dm.widthPixels / PIC_BASE_WIDTH;
		lp.width = dm.widthPixels;// 配置顶端显示的图片长宽
		lp.height = (int) (PIC_BASE_HEIGHT * scaleW);
		// 配置锦囊下载数
		TextView tv = (TextView) headView.findViewById(R.id.mTvDownCount);
		tv.setText(new StringBuilder(String.valueOf(Gl.instance.getStringFormRes(R.string.downloadCount))).append(
				mJn.getValue(JinNang.TJnAttrs.EDownloadCount)).toString());
		// 配置锦囊更新日期
		TextView tv1 = (TextView) headView.findViewById(R.id.mTvDate);
		tv1.setText(new StringBuilder(String.valueOf(Gl.instance.getString(R.string.update_time))).append(mJn.getUpdateTime()).toString());
		// 配置锦囊页数
		TextView tv2 = (TextView) headView.findViewById(R.id.mTvPaseSize);
		tv2.setText(new StringBuilder(String.valueOf(Gl.instance.getResources().getString(R.string.page_size))).append(
				mJn.getValue(JinNang.TJnAttrs.EMobilePageSize)).append(Gl.instance.getResources().getString(R.string.page)).toString());
		// 配置锦囊大小
		mTvFileSize = (TextView) headView.findViewById(R.id.mTvFileSize);
		// Bytes become megabytes, then "00" is appended so at least two digits follow the point
		// before the cut at point + 3. For example, 13,107,200 bytes gives 12.5, then "12.500",
		// then "12.50MB"; further digits are cut, not rounded.
		String temp = String.valueOf(Double.valueOf((Long.valueOf(mJn.getValue(JinNang.TJnAttrs.EMobileFileSize)) / 1024.00f / 1024.00f))) + "00";
		mTvFileSize.setText(new StringBuilder(String.valueOf(Gl.instance.getString(R.string.file_size))).append(
				mStrFileSize = new StringBuilder(String.valueOf(temp.substring(0, temp.indexOf(".") + 3))).append("MB").toString()).toString());
		// 初始化状态
		TDownloadState state = mJn.getDownloadState();
		switch (state) {
			case EDownloading:
			case EPause:
			case EWait:
			case ENetSuspend:// 续传
				String urlKey = mJn.getValue(JinNang.TJnAttrs.EZipDownloadUrl);
				DownloadInfo info = Gl.getTaskMgr().getDownloadDao().getInfos(urlKey);
				if (info != null) {
					setDownloadProgress(info.getProgress());
				} else {
					setDownloadProgress(0);
				}
				break;
			default:
		}
		mTabs = (RelativeLayout) headView.findViewById(R.id.jn_detail_tab_root);
		// The header is not attached yet, so this activity-level lookup finds the floating copy of
		// the tab bar in the activity layout.
		mTabsFloating = (RelativeLayout) findViewById(R.id.jn_detail_tab_root);
		// Shared by both tab groups. When the checked id is already the current tab, as on the
		// first onStart, oldCheckId 0 is passed, which matches no case in
		// saveTabScrollByCheckedId, so no scroll is stored.
		RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mCurrentSwitchTab == checkedId) {
					handleOnCheckedChanged(group, 0, checkedId);
				} else {
					handleOnCheckedChanged(group, mCurrentSwitchTab, checkedId);
				}
			}
		};
		// Both tab bars use the same child ids, so each lookup is scoped to its own container:
		// mTabs for the header copy, mTabsFloating for the floating one.
		mRgTabs = (RadioGroup) mTabs.findViewById(R.id.mRgFloatTabs);
		mRgTabs.setOnCheckedChangeListener(occl);
		mRgTabsFloating = (RadioGroup) mTabsFloating.findViewById(R.id.mRgFloatTabs);
		mRgTabsFloating.setOnCheckedChangeListener(occl);

		mLlSelect = (LinearLayout) headView.findViewById(R.id.line2);
		mLlSelectF = (LinearLayout) mTabsFloating.findViewById(R.id.line2);
		select1 = mLlSelect.findViewById(R.id.tabSelect1);
		select2 = mLlSelect.findViewById(R.id.tabSelect2);
		select3 = mLlSelect.findViewById(R.id.tabSelect3);
		select1F = mLlSelectF.findViewById(R.id.tabSelect1);
		select2F = mLlSelectF.findViewById(R.id.tabSelect2);
		select3F = mLlSelectF.findViewById(R.id.tabSelect3);
		mBtnDownload = (Button) mTabs.findViewById(R.id.mBtnDownloadF);
		mBtnDownloadF = (Button) mTabsFloating.findViewById(R.id.mBtnDownloadF);
		mBtnDownload.setOnClickListener(this);
		mBtnDownloadF.setOnClickListener(this);
		setDownloadUIState(mJn.getDownloadState());

		mFlCommentLoading = findViewById(R.id.flCommentLoading);

		mLv = (ListView) findViewById(R.id.listView);
		mLv.addHeaderView(headView);
		mLv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With the header as the first visible item, its negative top is the distance
				// scrolled. For example, if mTabs sits 400 px down inside the header, the floating
				// bar appears once the header top reaches -400. Any later first item means the
				// header tabs are gone, so the bar always shows.
				if (firstVisibleItem == 0) {
					if (-headView.getTop() >= mTabs.getTop()) {// 头部滚出的距离达到选项卡位置时显示浮动选项卡
						showHeadBtnDivCopy();
						QyerLog.d("www", "showHeadBtnDivCopy");
					} else {
						hideHeadBtnDivCopy();
					}
				} else {
					QyerLog.d("www", "showHeadBtnDivCopy  2");
					showHeadBtnDivCopy();
				}
				// Automatic load-more happens only on the comments tab, with no load in flight and
				// the first page complete, when a footer exists and the last row is on screen.
				if (isCommentTab() && !mIsLoadingMoreComment && !mInitComment) {
					if (mCommentFootView != null && (firstVisibleItem + visibleItemCount == totalItemCount)) {
						mIsLoadingMoreComment = true;
						handleLoadMoreBtnClick();
					}
				}
			}
		});
		// Added after headView, so it is the second header and stays between the header and the
		// tab's rows.
		mHeaderViewEmpty = getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mLv.addHeaderView(mHeaderViewEmpty);
	}

	/**
	 * 1, 2 and 3 are about, comments and related; the same index is highlighted in both tab bars,
	 * and any other value leaves the highlights unchanged.
	 */
	private void setSelect(int tab) {
		switch (tab) {
			case 1:
				select1.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				select2.setBackgroundColor(Color.TRANSPARENT);
				select3.setBackgroundColor(Color.TRANSPARENT);
				select1F.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				select2F.setBackgroundColor(Color.TRANSPARENT);
				select3F.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 2:
				select1.setBackgroundColor(Color.TRANSPARENT);
				select2.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				select3.setBackgroundColor(Color.TRANSPARENT);
				select1F.setBackgroundColor(Color.TRANSPARENT);
				select2F.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				select3F.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 3:
				select1.setBackgroundColor(Color.TRANSPARENT);
				select2.setBackgroundColor(Color.TRANSPARENT);
				select3.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				select1F.setBackgroundColor(Color.TRANSPARENT);
				select2F.setBackgroundColor(Color.TRANSPARENT);
				select3F.setBackgroundResource(R.drawable.jn_detail_tab_focus);
				break;
		}
	}

	/**
	 * 隐藏滚动显示在顶部的tab按钮和下载按钮
	 */
	private void hideHeadBtnDivCopy() {
		if (mTabsFloating.getVisibility() != View.GONE) {
			mTabsFloating.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示滚动显示在顶部的tab按钮和下载按钮
	 */
	private void showHeadBtnDivCopy() {
		if (mTabsFloating.getVisibility() != View.VISIBLE) {
			mTabsFloating.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A user check in either group saves the old tab's scroll, switches the content and records
	 * the tab, then checks the same id in the other group. That setChecked calls this listener
	 * again synchronously, sees the flag and skips; the flag is cleared on the way out of both
	 * calls.
	 */
	protected void handleOnCheckedChanged(RadioGroup group, int oldCheckId, int newCheckedId) {
		if (group.equals(mRgTabs)) {
			if (!mSwitchTabFlag) {
				saveTabScrollByCheckedId(oldCheckId);
				switchTabByCheckId(newCheckedId);
				saveCurrentTabId(newCheckedId);
				mSwitchTabFlag = true;
				RadioButton rb = (RadioButton) mRgTabsFloating.findViewById(newCheckedId);
				rb.setChecked(true);
			}
			mSwitchTabFlag = false;
		} else {
			if (!mSwitchTabFlag) {
				saveTabScrollByCheckedId(oldCheckId);
				switchTabByCheckId(newCheckedId);
				saveCurrentTabId(newCheckedId);
				mSwitchTabFlag = true;
				RadioButton rb = (RadioButton) mRgTabs.findViewById(newCheckedId);
				rb.setChecked(true);
			}
			mSwitchTabFlag = false;
		}
	}

	private void saveTabScrollByCheckedId(int checkedId) {
		// Stores the first visible position and the pixel offset of its top; with no child views
		// the offset stays 0.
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

	private void switchTabByCheckId(int checkedId) {
		switch (checkedId) {
			case R.id.mRbAbout:
				switchAboutTab();
				break;
			case R.id.mRbComment:
				switchCommentTab();
				break;
			case R.id.mRbRelevant:
				switchRelationTab();
				break;
			// rbTemp is the placeholder that onStop checks; switching to it only shows the about
			// adapter, so onStart's check of the saved tab is a real change that rebuilds that
			// tab.
			case R.id.rbTemp:
				switchTempTab();
				break;
		}
	}

	private void saveCurrentTabId(int id) {
		// Keeping rbTemp out means onSaveInstanceState and onStart always use a real tab id.
		if (id != R.id.rbTemp) {
			mCurrentSwitchTab = id;
		}
	}

	private void switchAboutTab() {
		setSelect(1);
		// Both the current footer and the empty footer come off before the about footer goes on,
		// so footers from the previous tab never stack.
		removeCurrentFootView();
		removeEmptyFootView();
		addCurrentFootView(getAboutFootView());
		fillAboutAdapter();
	}

	private void switchCommentTab() {
		setSelect(2);
		removeCurrentFootView();
		removeEmptyFootView();
		// With false, getCommentFootView returns the existing footer or null and never inflates;
		// addCurrentFootView skips null, so the load-more footer shows only after a first page of
		// at least 10 rows created it.
		addCurrentFootView(getCommentFootView(false));
		fillCommentAdapter();

		// 尚未加载过评论时加载第一页
		if (!isCommentTaskRunning() && max_id == 0) {
			mInitComment = true;
			loadFirstComment();
		}
	}

	private void switchRelationTab() {
		setSelect(3);
		removeCurrentFootView();
		removeEmptyFootView();
		// No footer is added here; fillRleationAdapter adds the empty footer itself when the entry
		// has no related entries.
		fillRleationAdapter();
	}

	private void switchTempTab() {
		fillEmptyAdapter();
	}

	private void fillAboutAdapter() {
		if (mAboutAdapter == null) {
			// This adapter has no rows; the about tab's content is the header plus the about
			// footer.
			mAboutAdapter = new BaseAdapter() {

				@Override
				public int getCount() {
					return 0;
				}

				@Override
				public Object getItem(int position) {
					return null;
				}

				@Override
				public long getItemId(int position) {
					return 0;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					return null;
				}
			};
		}
		mLv.setAdapter(mAboutAdapter);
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
			mLv.setSelectionFromTop(mCommentScrollState[0], mCommentScrollState[1]);
		}
	}

	private void fillRleationAdapter() {
		// Related entries come from the EOtherGuideIds value; a null result is treated as empty.
		// The adapter is built once, with the list from the first visit.
		ArrayList<JinNang> jns = DataMgr.getInstance().getJnByIds(mJn.getValue(JinNang.TJnAttrs.EOtherGuideIds));
		if (jns == null) {
			jns = new ArrayList<JinNang>();
		}
		if (jns.isEmpty())
			addEmptyFootView(EMPTY_RELATION);
		if (mRelationAdapter == null) {
			mRelationAdapter = new RelationListAdapter(JnDetailActivity.this, mLv, jns);
		}
		mLv.setAdapter(mRelationAdapter);
		if (mRelationScrollState[0] != 0 || mRelationScrollState[1] != 0) {
			mLv.setSelectionFromTop(mRelationScrollState[0], mRelationScrollState[1]);
		}
	}

	/**
	 * Passing true inflates the footer on first use and wires a click to load the next page;
	 * passing false only returns what already exists, possibly null.
	 */
	private View getCommentFootView(boolean isInit) {
		if (!isInit) {
			return mCommentFootView;
		}

		if (mCommentFootView == null) {
			mCommentFootView = getLayoutInflater().inflate(R.layout.jinnang_detail_footview_loadmore, null);
			mCommentFootView.setOnClickListener(new View.OnClickListener() {// 加载更多
						@Override
						public void onClick(View v) {
							handleLoadMoreBtnClick();
						}
					});
		}
		return mCommentFootView;
	}

	private void fillEmptyAdapter() {
		fillAboutAdapter();
	}

	private ImageView ivEmpty = null;

	/**
	 * One empty view is shared by all tabs; each call swaps its image by type, and an unknown type
	 * keeps the previous image.
	 */
	private View getEmptyView(int type) {
		if (mEmptyView == null) {
			ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.jinnang_detail_footview_empty, null);
			ivEmpty = ((ImageView) vg.findViewById(R.id.mIvEmpty));
			mEmptyView = vg;
		}

		switch (type) {
			case EMPTY_COMMONT:
				ivEmpty.setImageResource(R.drawable.no_comment);
				break;
			case EMPTY_COMMONT_NETERROR:
				ivEmpty.setImageResource(R.drawable.network_error);
				break;
			case EMPTY_RELATION:
				ivEmpty.setImageResource(R.drawable.no_relations);
				break;
		}

		return mEmptyView;
	}

	private View getAboutFootView() {

		// Built once per activity. The avatar URL carries "?t=" plus the cover update time, and
		// the loader returns a drawable at once or null with a later callback. Both paths round
		// the bitmap, and the default avatar fills in until the image arrives.
		if (mAboutFootView == null) {
			ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.jinnang_detail_footview, null);
			// 配置作者描述
			TextView tv = (TextView) vg.findViewById(R.id.mTvAuthInfo);
			tv.setText(mJn.getValue(JinNang.TJnAttrs.EAuthorIntro));
			tv.append("\n\n");
			// 配置作者名称
			TextView tv1 = (TextView) vg.findViewById(R.id.mTvAuthNameContent);
			tv1.setText(mJn.getValue(JinNang.TJnAttrs.EAuthorName));
			// 配置锦囊描述信息
			TextView tv2 = (TextView) vg.findViewById(R.id.mTvJnInfo);
			tv2.setText(mJn.getValue(JinNang.TJnAttrs.EBriefInfo));
			// 配置作者头像
			ivAuthHead = (ImageView) vg.findViewById(R.id.mIvAuthHead);
			ivAuthHead.setOnClickListener(this);
			Drawable authHead = mAsyncImageLoader
					.asyncImageLoad(new StringBuilder(String.valueOf(mJn.getValue(JinNang.TJnAttrs.EAuthorIcon))).append("?t=")
							.append(mJn.getValue(JinNang.TJnAttrs.ECoverUpdateTime)).toString(), new AsyncImageLoader.ImageCallback() {
						@Override
						public void onImageLoaded(String imagePath, Drawable drawable) {
							if (drawable != null) {
								BitmapDrawable bd = (BitmapDrawable) drawable;
								ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
							}
						}
					});
			if (authHead != null) {
				BitmapDrawable bd = (BitmapDrawable) authHead;
				ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
			} else {// 显示默认头像
				ivAuthHead.setImageBitmap(Ui.getInstance().toRoundBitmap(
						BitmapFactory.decodeResource(Gl.instance.getResources(), R.drawable.icon_user_head_def)));
			}
			mAboutFootView = vg;
		}

		return mAboutFootView;
	}

	/**
	 * 跳转到评论页面
	 */
	private void startCommentActivity() {
		UmengEvent.event("readClickComment");
		Intent intent = new Intent(this, FeedbackActivity.class);
		intent.putExtra("from", FeedbackActivity.FROM_COMMENT);
		intent.putExtra("jnId", mJn.getValue(JinNang.TJnAttrs.EId));
		// Request code 102 is matched in onActivityResult, which inserts the posted comment into
		// the list.
		startActivityForResult(intent, 102);
	}

	/**
	 * 跳转到注册页面
	 */
	private void startRegistActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from", 1);
		startActivityForResult(intent, 0);
		UmengEvent.event("moreClickLogin");
	}

	/**
	 * 初始化评论加载第一次数据
	 */
	private void loadFirstComment() {
		// A max_id of "0" asks for the first page; the task is kept in mCommentTask so
		// isCommentTaskRunning can block a second request.
		NetRequestParams nrp = new NetRequestParams();

		nrp.setActionUrl("http://open.guideapp.example/guide_com/get_list");
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("client_id", "YOUR_CLIENT_ID");
		hm.put("client_secret", "YOUR_CLIENT_SECRET");
		hm.put("guide_id", mJn.getValue(JinNang.TJnAttrs.EId));
		hm.put("max_id", "0");
		nrp.setParam(hm);
		NetPostTask netTest = new NetPostTask(ACTION_ID_COMMENT, new CommentDataCallBackLintener());
		mCommentTask = netTest;
		netTest.execute(Comment.class, nrp);
	}

	/**
	 * 处理加载更多按钮点击逻辑
	 */
	private void handleLoadMoreBtnClick() {
		// Reached from both the footer click and onScroll; a request already running swallows the
		// call.
		if (!isCommentTaskRunning()) {
			loadMoreComment();
		}
	}

	private void loadMoreComment() {
		NetRequestParams nrp = new NetRequestParams();

		nrp.setActionUrl("http://open.guideapp.example/guide_com/get_list");
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("client_id", "YOUR_CLIENT_ID");
		hm.put("client_secret", "YOUR_CLIENT_SECRET");
		hm.put("guide_id", mJn.getValue(JinNang.TJnAttrs.EId));
		// max_id was set from the last row of the previous response, so this asks for the page
		// after it.
		hm.put("max_id", String.valueOf(max_id));
		nrp.setParam(hm);
		NetPostTask netTest = new NetPostTask(ACTION_ID_COMMENT_LOAD_MORE, new CommentDataCallBackLintener());
		mCommentTask = netTest;
		netTest.execute(Comment.class, nrp);
	}

	/**
	 * 判断是否为评论界面
	 * @return
	 */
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

	private void showLoadMoreLoading() {
		// Only load-more requests call these, and those start from the footer click or from
		// onScroll while mCommentFootView is non-null.
		mCommentFootView.findViewById(R.id.pbCommentMoreLoading).setVisibility(View.VISIBLE);
	}

	private void hideLoadMoreLoading() {
		mCommentFootView.findViewById(R.id.pbCommentMoreLoading).setVisibility(View.INVISIBLE);
	}

	private void removeCurrentFootView() {
		if (mCurrentFootView != null) {
			mLv.removeFooterView(mCurrentFootView);
			mCurrentFootView = null;
		}
		// Also hides the first-page loading overlay, so a tab switch never leaves it showing.
		hideCommentLoading();
	}

	private void addCurrentFootView(View view) {
		if (view != null) {
			mLv.addFooterView(view);
			mCurrentFootView = view;
		}
	}

	private void removeEmptyFootView() {
		mLv.removeFooterView(mEmptyView);
		hideCommentLoading();
	}

	private void addEmptyFootView(int type) {
		mLv.addFooterView(getEmptyView(type));
	}

	/**
	 * 点击事件
	 */
	@Override
	protected void onViewClick(View view) {
		// Both download buttons act alike. The JnClickHandler call for the current state returns
		// the new state, and the buttons are redrawn from it afterward.
		if (view == mBtnDownload || view == mBtnDownloadF) {
			TDownloadState state = mJn.getDownloadState();

			TDownloadState newState = state;
			switch (state) {
				case EUnDownload:// 未下载
					// When canDownload refuses, the state stays EUnDownload; otherwise the new
					// state comes from handleUnDownload, and the size line switches to progress
					// from any stored DownloadInfo.
					if (!JnClickHandler.canDownload(mDialogUtil, JnDetailActivity.this)) {
						newState = TDownloadState.EUnDownload;
					} else {// 未下载状态跳转到等待下载
						newState = JnClickHandler.handleUnDownload(mJn);
						String urlKey = mJn.getValue(JinNang.TJnAttrs.EZipDownloadUrl);
						DownloadInfo info = Gl.getTaskMgr().getDownloadDao().getInfos(urlKey);
						if (info != null) {
							setDownloadProgress(info.getProgress());
						} else {
							setDownloadProgress(0);
						}
					}
					UmengEvent.event("otherDownload", mJn.getValue(JinNang.TJnAttrs.EName));
					if (state == TDownloadState.EUnDownload) {
						UmengEvent.event("detailClickDownload", mJn.getValue(JinNang.TJnAttrs.EName));
					}
					break;
				case EDownloading:// 下载中
					// Cancelling a running or waiting download puts the plain total size back on
					// the size line, formatted as in initContentView.
					newState = JnClickHandler.handleDownloading(mJn);
					String temp = String.valueOf(Double.valueOf((Long.valueOf(mJn.getValue(JinNang.TJnAttrs.EMobileFileSize)) / 1024.00f /
							1024.00f)))
							+ "00";
					mTvFileSize.setText(new StringBuilder(String.valueOf(Gl.instance.getString(R.string.file_size))).append(
							mStrFileSize = new StringBuilder(String.valueOf(temp.substring(0, temp.indexOf(".") + 3))).append("MB")
									.toString()).toString());
					break;
				case EPause:
				case ENetSuspend://续传
					newState = JnClickHandler.handlePause(mJn, mDialogUtil, JnDetailActivity.this);
					break;
				case EWait:// 等待中
					newState = JnClickHandler.handleWait(mJn);
					temp = String.valueOf(Double.valueOf((Long.valueOf(mJn.getValue(JinNang.TJnAttrs.EMobileFileSize)) / 1024.00f / 1024.00f)))
							+ "00";
					mTvFileSize.setText(new StringBuilder(String.valueOf(Gl.instance.getString(R.string.file_size))).append(
							mStrFileSize = new StringBuilder(String.valueOf(temp.substring(0, temp.indexOf(".") + 3))).append("MB").toString())
							.toString());
					break;
				case ECompleted:// 已完成
					JnClickHandler.handleCompleted(mJn, mDialogUtil, JnDetailActivity.this);
					UmengEvent.event("detailClickRead", mJn.getValue(JinNang.TJnAttrs.EName));
					UmengEvent.event("otherRead", mJn.getValue(JinNang.TJnAttrs.EName));
					break;
			}
			try {
				setDownloadUIState(newState);
				Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
			} catch (Exception e) {
			}
		} else if (view == mIvJnCover) {
			// Tapping the cover opens the entry only when the download is complete; every other
			// state ignores the tap.
			TDownloadState state = mJn.getDownloadState();
			switch (state) {
				case ECompleted:// 已完成
					JnClickHandler.handleCompleted(mJn, mDialogUtil, JnDetailActivity.this);
					UmengEvent.event("detailClickImageRead", mJn.getValue(JinNang.TJnAttrs.EName));
					break;
			}
		}
	}

	/**
	 * 根据网络改变的事件进行续传处理逻辑……
	 * @param goOn  是否继续
	 */
	public void refreshDownloadBtn(boolean goOn) {
		// With goOn true, only ENetSuspend changes: it becomes EDownloading when its zip URL
		// equals the task manager's current download key, otherwise EWait. With goOn false, every
		// state except ECompleted becomes ENetSuspend. The new state is written into mJn before
		// the buttons are redrawn.
		TDownloadState state = mJn.getDownloadState();
		TDownloadState newState = null;
		if (goOn) {
			switch (state) {
				case ENetSuspend:// 续传
					if (mJn.getValue(JinNang.TJnAttrs.EZipDownloadUrl).equals(Gl.getTaskMgr().getDownloadKey())) {
						// 是当前正在下载的锦囊
						newState = TDownloadState.EDownloading;
					} else {
						newState = TDownloadState.EWait;
					}
					break;
			}
		} else if (state != TDownloadState.ECompleted) {
			newState = TDownloadState.ENetSuspend;
		}

		if (newState != null) {
			mJn.setValue(JinNang.TJnAttrs.EDownloadState, newState.toString());
			setDownloadUIState(newState);
		}
	}

	/**
	 * 根据下载状态，设置两个下载按钮显示的文字
	 * @param state
	 */
	public void setDownloadUIState(TDownloadState state) {
		// EUnDownload, EPause and ENetSuspend all show the download label. Only EWait and
		// ECompleted rewrite the size line; the other states leave its progress text alone.
		switch (state) {
			case EUnDownload:// 未下载
			case EPause:
			case ENetSuspend:// 续传
				mBtnDownload.setText(DOWNLOAD);
				mBtnDownload.setEnabled(true);
				mBtnDownloadF.setText(DOWNLOAD);
				mBtnDownloadF.setEnabled(true);
				break;
			case EDownloading:// 下载中
				mBtnDownload.setText(CANCLE);
				mBtnDownload.setEnabled(true);
				mBtnDownloadF.setText(CANCLE);
				mBtnDownloadF.setEnabled(true);
				UmengEvent.event("detailClickDownloadCancel", mJn.getValue(JinNang.TJnAttrs.EName));
				break;
			case EWait:// 等待中
				mBtnDownload.setText(CANCLE);
				mBtnDownload.setEnabled(true);
				mBtnDownloadF.setText(CANCLE);
				mBtnDownloadF.setEnabled(true);
				// 显示等待状态和文件大小
				mTvFileSize.setText(new StringBuilder(String.valueOf(WAIT)).append("/").append(mStrFileSize).toString());
				break;
			case ECompleted:// 已完成
				mBtnDownload.setText(READ);
				mBtnDownload.setEnabled(true);
				mBtnDownloadF.setText(READ);
				mBtnDownloadF.setEnabled(true);
				// 显示文件大小
				mTvFileSize.setText(new StringBuilder(String.valueOf(getString(R.string.file_size))).append(mStrFileSize).toString());
				break;
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		switch (buttonEvent) {
			case RIGHT_BUTTON_SHARE:
				startShareActivity();
				break;
		}
	}

	/**
	 * 跳转到分享界面
	 */
	private void startShareActivity() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("ShareType", 2);
		intent.putExtra("JnNameCh", mJn.getValue(JinNang.TJnAttrs.EName));
		intent.putExtra("JnNameEn", mJn.getValue(JinNang.TJnAttrs.EEnName));
		intent.putExtra("JnBigCover", mJn.getValue(JinNang.TJnAttrs.EBigCover));
		startActivity(intent);
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
		// Results for other entries are ignored. Progress updates only the size text; ECompleted
		// and ENetSuspend redraw the buttons; any other state changes nothing here.
		String curJnId = mJn.getValue(JinNang.TJnAttrs.EId);
		if (curJnId.equals(result.getJn().getValue(JinNang.TJnAttrs.EId))) {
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
	 * 根据下载进度显示已下载大小和文件大小
	 * @param progress
	 */
	private void setDownloadProgress(int progress) {
		// Downloaded megabytes are the total bytes times progress/100, formatted like the total.
		// For example, 10,485,760 bytes at 45 gives 4.5, so the line reads "4.50MB/10.00MB".
		String downloadedMb = String.valueOf(Double.valueOf(((Long.valueOf(mJn.getValue(JinNang.TJnAttrs.EMobileFileSize)) * (progress / 100.0f))
				/ 1024.00f / 1024.00f)))
				+ "00";
		String mo = new StringBuilder(String.valueOf(downloadedMb.substring(0, downloadedMb.indexOf(".") + 3))).append("MB").toString();

		mTvFileSize.setText(new StringBuilder(String.valueOf(mo)).append("/").append(mStrFileSize).toString());
	}

	/**
	 * 网络改变后处理逻辑
	 */
	@Override
	public void onConnOptChanged(ConnectionMgr.TConnType type) {
		super.onConnOptChanged(type);
		// Entries never downloaded are skipped. Wi-Fi resumes a suspended download, 2G suspends
		// unless the setting allows 2G, disconnection suspends, and other connection types do
		// nothing.
		if (!mJn.getValue(JinNang.TJnAttrs.EDownloadState).equals(TDownloadState.EUnDownload.toString())) {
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
	}

	//生命周期方法---------------------------

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared before loading the cover so its callback is accepted. Checking the
		// saved tab in the header group runs the tab listener, which switches content and mirrors
		// the check into the floating group.
		mIsStop = false;// 标识不再停止（为后面图片保证显示）
		loadingJnCover();
		((RadioButton) mTabs.findViewById(mCurrentSwitchTab)).setChecked(true);
	}

	/**
	 * 加载锦囊封面,未加载到时先显示默认封面
	 */
	private void loadingJnCover() {
		// The cover URL is the big-cover base plus "/800_533.jpg", the same size as PIC_BASE_WIDTH
		// and PIC_BASE_HEIGHT; the default cover shows until a drawable arrives.
		Drawable cover = mAsyncImageLoader.asyncImageLoad(
				new StringBuilder(String.valueOf(mJn.getValue(JinNang.TJnAttrs.EBigCover))).append("/800_533.jpg").toString(),
				new AsyncImageLoader.ImageCallback() {
					@Override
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

	@Override
	protected void onResume() {
		super.onResume();
		// Download callbacks arrive only between onResume and onPause, so the buttons are redrawn
		// here to catch changes made while paused.
		DownloadPublisher.getInstance().subscribe(this);
		//初始化各按钮状态
		setDownloadUIState(mJn.getDownloadState());
	}

	@Override
	protected void onPause() {
		super.onPause();
		DownloadPublisher.getInstance().unSubscribe(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag goes up before recycling so a pending cover callback cannot set a recycled
		// image's replacement; checking rbTemp saves the current tab's scroll and makes onStart's
		// re-check a real switch.
		mIsStop = true;
		recycledJnCover();
		// 此处为了清空RadioButton的选择队列
		RadioButton rb = (RadioButton) mTabs.findViewById(R.id.rbTemp);
		rb.setChecked(true);
	}

	/**
	 * 释放锦囊的封面真实加载图片的强引用
	 */
	private void recycledJnCover() {
		// The cover drawable is treated as a BitmapDrawable; its bitmap is recycled once and the
		// view cleared, and onStart loads the cover again.
		Drawable d = mIvJnCover.getDrawable();
		if (d != null) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap bmp = bd.getBitmap();
			if (!bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		mIvJnCover.setImageDrawable(null);// 释放后将其设置为null
	}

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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the tab id is saved; scroll positions and loaded comments are rebuilt after a
		// restore.
		outState.putInt("mCurrentSwitchTab", mCurrentSwitchTab);
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		// Every dialog result first clears mAllow, and the buttons are redrawn at the end whatever
		// the choice.
		mAllow = false;
		switch (type) {
			case EReDownloadConfirm:// 重新下载
				JnControlUtil.handleRedownload(mJn);
				break;
			case EReDownloadCancel:// 取消重新下载
				JnControlUtil.handleReDownloadCancel(mJn);
				break;
			case EUpdateConfirm:// 确定更新
				JnControlUtil.handleUpdateConfirm(mJn, mDialogUtil, JnDetailActivity.this);
				Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
				break;
			case EUpdateCancel:// 稍后更新
				JnControlUtil.doReadJn(JnDetailActivity.this, mJn);
				break;
			case EContinueDownload:// 继续下载
				mAllow = true;
				break;
			case EUnRegisterDownloadLimitLogin://跳转到登陆界面
				Gl.getTaskMgr().setDownloadLimiteSaveJn(mJn);
				Intent intent = new Intent(this, LoginActivity.class);
				// Request code 101 brings control back to onActivityResult, which redraws the
				// buttons after login.
				startActivityForResult(intent, 101);
				break;
		}
		setDownloadUIState(mJn.getDownloadState());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {// 登陆成功后返回重新设置页面
			setDownloadUIState(mJn.getDownloadState());
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// The posted comment goes in at index 1, right after the placeholder at index 0 that
			// stands for the head row. The adapter exists by then, because the head row that opens
			// this screen is set only after a first page.
			Comment comment = (Comment) data.getSerializableExtra("commont_response");
			mCommentAdapter.getData().add(1, comment);
			mCommentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 评论数据加载的回调
	 */
	private class CommentDataCallBackLintener implements INetCallBackLintener {

		@Override
		public void onPre(int actionId) {
			// A first page shows the full loading overlay; a next page disables the footer and
			// shows its spinner instead.
			if (actionId == ACTION_ID_COMMENT) {
				showCommentLoading();
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				mCommentFootView.setClickable(false);
				mCommentFootView.setEnabled(false);
				showLoadMoreLoading();
			}
		}

		@Override
		public void onPostExecute(int actionId, BaseResponse response) {
			CommendResponse crsp = (CommendResponse) response;
			if (actionId == ACTION_ID_COMMENT || actionId == ACTION_ID_COMMENT_RELOAD) {
				if (actionId == ACTION_ID_COMMENT_RELOAD && mCommentAdapter != null) {
					mCommentAdapter.clear();
				}
				hideCommentLoading();
				ArrayList<Comment> list = crsp.getList();
				// The empty Comment at index 0 becomes the adapter's head row; tapping it opens
				// the add-comment screen when a token exists, or login otherwise.
				list.add(0, new Comment());//手动加入头信息
				mCommentAdapter.setData(list);//填充数据
				mCommentAdapter.setHeadViewOnClickListener(new View.OnClickListener() {//头点击添加评论
							@Override
							public void onClick(View v) {
								if (Gl.instance.hasToken()) {
									UmengEvent.event("detailCommentClickadd");
									startCommentActivity();
								} else {
									UmengEvent.event("DetailCommentLogin");
									startRegistActivity();
								}
							}
						});
				if (isCommentTab()) {
					mCommentAdapter.setData(crsp.getList());
					mCommentAdapter.notifyDataSetChanged();
				}
				// 首次加载的条数(含头信息)达到10条时才显示加载更多
				if (mCommentAdapter.getCount() >= 10) {
					View v = getCommentFootView(true);
					if (isCommentTab()) {
						addCurrentFootView(v);
					}
					mInitComment = false;
				} else if (mCommentAdapter.getCount() == 0) {
					addEmptyFootView(EMPTY_COMMONT);
				}
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				hideLoadMoreLoading();
				mCommentFootView.setClickable(false);
				mCommentFootView.setEnabled(true);
				List<Comment> newComments = crsp.getList();
				mCommentAdapter.getData().addAll(newComments);
				if (isCommentTab()) {
					mCommentAdapter.notifyDataSetChanged();
				}
				mIsLoadingMoreComment = false;
				// A page shorter than 10 is the last one; the footer is removed and nulled, so
				// neither onScroll nor switchCommentTab brings it back.
				if (newComments != null && newComments.size() < 10) {// 如果加载的集合个数小于10则说明没有更多数据了
					if (isCommentTab()) {
						removeCurrentFootView();
					}
					mCommentFootView = null;
				}
			}

			// For example, if the last row has id 5321, the next load-more sends max_id 5320.
			max_id = mCommentAdapter.getItem(mCommentAdapter.getCount() - 1).getId() - 1;//记录最后一个元素的id，给接口用的参数
		}

		@Override
		public void running() {
		}

		@Override
		public void taskStoped(int actionId, Exception e) {
			// For the first page, NoDataException shows the no-comment image and any other failure
			// shows the network-error image.
			if (actionId == ACTION_ID_COMMENT) {
				if (e instanceof NoDataException) {
					hideCommentLoading();
					addEmptyFootView(EMPTY_COMMONT);
				} else {
					hideCommentLoading();
					addEmptyFootView(EMPTY_COMMONT_NETERROR);
				}
			} else if (actionId == ACTION_ID_COMMENT_LOAD_MORE) {
				// A next-page failure re-enables the footer and the scroll trigger;
				// NoDataException also ends paging by removing and nulling the footer.
				mCommentFootView.setEnabled(true);
				mIsLoadingMoreComment = false;
				if (e instanceof NoDataException) {
					hideLoadMoreLoading();
					if (isCommentTab()) {
						removeCurrentFootView();
					}
					mCommentFootView = null;
				}
			}
		}
	}
}
