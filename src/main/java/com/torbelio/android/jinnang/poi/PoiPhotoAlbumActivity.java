/*
 * Shows a POI's photos in a grid and pages more in from the server as the user scrolls to the
 * bottom. onResume builds the adapter over mPoiPicListInfo and asks for the first page while the
 * list is empty. onScroll asks for each later page. The replies arrive through onPre,
 * onPostExecute and taskStoped, which set and clear taskRunning and mBottomRefreshing to keep
 * requests from overlapping, append only photos whose pic80 address is new, and fix totalNum once.
 * Tapping a photo opens PoiPhotoBrowseActivity with the whole list, the tapped position and
 * totalNum.
 */
package com.torbelio.android.jinnang.poi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.PoiPicResponse;
import com.torbelio.android.jinnang.poi.data.PoiDetail;
import com.torbelio.android.jinnang.poi.data.PoiPic;
import com.torbelio.android.jinnang.view.adapter.PoiPhotoAlbumAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PoiPhotoAlbumActivity extends BaseActivity implements INetCallBackLintener {

	// 进入图片浏览界面的 request code
	private static final int RESULT_BROWSE_CODE = 1;
	private PoiPhotoAlbumAdapter mPhotoAlbumAdapter;
	/**
	 * Photos shown in the grid. It is created once in onResume and kept across pause and resume,
	 * onPostExecute appends to it, and it is handed whole to the browse screen.
	 */
	private ArrayList<PoiPic> mPoiPicListInfo;
	/**
	 * True from onPre until the reply or failure arrives; onScroll sends nothing while it is set.
	 */
	private boolean mBottomRefreshing;
	private ViewGroup mFootView;
	private GridView mGridView;
	private String mPoiId;
	private ImageButton mBtnTitleCancel;
	/**
	 * Grid position last tapped; onResume scrolls back to it after the browse screen closes, and
	 * it is 0 on first entry.
	 */
	private int mCurrentPosition = 0;
	// 图片总数
	private int totalNum = 0;
	/**
	 * Set once a page comes back empty or a NoDataException arrives; onScroll then stops asking
	 * for more.
	 */
	private boolean noMore = false;
	private PoiDetail mPoiDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_poi_photo_album);
	}

	@Override
	public void initData() {
		super.initData();
		// Without a non-blank poi_id, requestPoiPhotoListInfo never sends anything and the grid
		// stays empty.
		mPoiId = getIntent().getStringExtra("poi_id");
		Log.d("fff", "PoiPhotoAlbumActivity------mPoiId-------->" + mPoiId);
		// Supplies the names for the title bar and is forwarded unchanged to the browse screen.
		mPoiDetail = (PoiDetail) getIntent().getSerializableExtra("poi_detail");

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mPoiPicListInfo == null) {
			mPoiPicListInfo = new ArrayList<PoiPic>();
		}
		// A fresh adapter is built on every resume, because onPause releases the previous one. The
		// list itself is kept, so coming back from the browse screen reuses the photos already
		// loaded instead of requesting page one again.
		mPhotoAlbumAdapter = new PoiPhotoAlbumAdapter(this, mPoiPicListInfo);
		if (mPoiPicListInfo.size() == 0) {
			requestPoiPhotoListInfo(0);
		}
		mGridView.setAdapter(mPhotoAlbumAdapter);
		QyerLog.d("PoiPhotoAlbumActivity---onResume---------mCurrentPosition--------->" + mCurrentPosition);
		mGridView.setSelection(mCurrentPosition);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mPhotoAlbumAdapter != null) {
			mPhotoAlbumAdapter.release();
		}
	}

	/**
	 * 点击图片的跳转，存入参数，进入图片浏览界面
	 */
	private void handlePoiAlbumItemClick(int position) {
		QyerLog.d("PoiPhotoAlbumActivity---handlePoiAlbumItemClick---------position--------->" + position);
		// Stored before leaving so onResume can restore this scroll position on return.
		mCurrentPosition = position;
		Intent intent = new Intent(getApplicationContext(), PoiPhotoBrowseActivity.class);
		intent.putExtra("poi_id", mPoiId);
		// The browse screen gets every photo loaded so far, so it can open at the tapped one and
		// keep paging from the last id.
		intent.putExtra(PoiPhotoBrowseActivity.EXTRA_LIST_PHOTO, mPoiPicListInfo);
		intent.putExtra(PoiPhotoBrowseActivity.EXTRA_INTEGER_POS, position);
		intent.putExtra("poi_detail", mPoiDetail);
		Log.d("fff", "handlePoiAlbumItemClick----------------------totalNum------->" + totalNum);
		Log.d("fff", "handlePoiAlbumItemClick-------------------------mPoiId------->" + mPoiId);
		intent.putExtra(PoiPhotoBrowseActivity.EXTRA_TOTOAL_NUM, totalNum);

		startActivityForResult(intent, RESULT_BROWSE_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * mMaxId is sent as max_id. The first page uses 0, and later pages use the last loaded photo's
	 * id minus one.
	 */
	private void requestPoiPhotoListInfo(int mMaxId) {
		QyerLog.d("requestPoiPhotoListInfo------mMaxId--->" + mMaxId);
		// Nothing is sent while taskRunning is set; onPre sets it and onPostExecute or taskStoped
		// clears it.
		if (mPoiId != null && !mPoiId.trim().equals("") && !taskRunning) {
			ApiManager mApiManager = ApiManager.getInstance();
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("poi_id", mPoiId);
			param.put("poi_id", mPoiId);
			param.put("max_id", String.valueOf(mMaxId));
			// Action id 20 is the value onPostExecute and taskStoped match to recognise this
			// photo-list reply.
			mApiManager.send(20, param, this);
		}
	}

	@Override
	protected void initView() {
		mFootView = (ViewGroup) findViewById(R.id.loadmore);
		// The load-more footer is visible only between onPre and the end of the request.
		mFootView.setVisibility(View.GONE);
		mGridView = (GridView) findViewById(R.id.gvPhoto);
		mGridView.setOnScrollListener(new ScrollHandler());
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handlePoiAlbumItemClick(position);
			}

		});
		mBtnTitleCancel = (ImageButton) findViewById(R.id.mBtnTitleCancel);
		mBtnTitleCancel.setOnClickListener(this);

		// Reads mPoiDetail, which initData fills from the intent.
		setTitlebarText();
	}

	@Override
	protected void onViewClick(View view) {
		if (view == mBtnTitleCancel) {
			finish();
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {

	}

	@Override
	public void onPre(int actionId) {
		// Marks the request as in flight so neither onScroll nor requestPoiPhotoListInfo starts
		// another, and shows the footer.
		taskRunning = true;
		mBottomRefreshing = true;
		mFootView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		// The flags are cleared before the response is examined, so a null or unexpected reply
		// still lets scrolling request again.
		mBottomRefreshing = false;
		taskRunning = false;
		mFootView.setVisibility(View.GONE);
		if (response == null) {
			QyerLog.d("PoiPhotoAlbumActivity---onPostExecute---------response------is null--->");
		} else if (20 == actionId && response instanceof PoiPicResponse) {
			PoiPicResponse mPoiPicResponse = (PoiPicResponse) response;
			ArrayList<PoiPic> result = mPoiPicResponse.getmArrayList();
			if (result == null || result.size() == 0) {
				noMore = true;
			}

			if (result != null) {
				QyerLog.d("PoiPhotoAlbumActivity---onPostExecute-------result------->" + result.size());
			}
			// 按图片地址去重后加入列表
			for (int i = 0; result != null && i < result.size(); i++) {
				if (!poiUrlList.contains(result.get(i).getPic80())) {
					mPoiPicListInfo.add(result.get(i));
					poiUrlList.add(result.get(i).getPic80());
				}
			}
			// totalNum comes from the first usable reply only. If the server total is missing or
			// not a number, parseInt throws and the loaded count is used instead; for example, a
			// first page of 20 photos gives totalNum 20.
			if (totalNum == 0) {
				try {
					totalNum = Integer.parseInt(mPoiPicResponse.getTotalNamber());
				} catch (NumberFormatException e) {
					totalNum = mPoiPicListInfo.size();
				}
			}
			QyerLog.d("PoiPhotoAlbumActivity---onPostExecute-------totalNum------->" + totalNum);
			QyerLog.d("PoiPhotoAlbumActivity---onPostExecute-------mPoiPicListInfo------->" + mPoiPicListInfo.size());

			mPhotoAlbumAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Holds the pic80 address of every photo already in mPoiPicListInfo. It is used to skip
	 * repeats.
	 */
	private ArrayList<String> poiUrlList = new ArrayList<String>();
	private boolean taskRunning = false;

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		// Clears the same flags as onPostExecute so a later scroll can send again.
		taskRunning = false;
		mBottomRefreshing = false;
		mFootView.setVisibility(View.GONE);

		// A NoDataException for the photo list also ends paging. Other failures leave paging
		// open, so a later scroll can retry.
		if (20 == actionId && e instanceof NoDataException) {
			noMore = true;
		}

	}

	private final class ScrollHandler implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Paging is skipped while a request is running, when the grid already holds exactly
			// totalNum items, or once noMore is set.
			if (!mBottomRefreshing && totalItemCount != totalNum && !noMore) {
				// True when the last item is on screen; for example, first visible 12 plus 9
				// visible equals 21 items in total.
				if ((visibleItemCount + firstVisibleItem == totalItemCount)) {
					QyerLog.d("onScroll-------------------------->");
					// The next page starts just below the last shown photo's id, so id 500 sends
					// max_id 499.
					requestPoiPhotoListInfo(((PoiPic) mPhotoAlbumAdapter.getItem(totalItemCount - 1)).getId() - 1);
				}
			}
		}
	}

	private void setTitlebarText() {

		LinearLayout llMidDivSingle = (LinearLayout) findViewById(R.id.mLlMiddleContentSingle);
		RelativeLayout llMidDiv = (RelativeLayout) findViewById(R.id.mLlMiddleContent);
		// One name is shown when either name is empty, falling back to the literal "poi" when both
		// are. Otherwise both names go into the two-line layout.
		if (TextUtils.isEmpty(mPoiDetail.getName()) || TextUtils.isEmpty(mPoiDetail.getNameForeign())) {
			llMidDivSingle.setVisibility(View.VISIBLE);
			llMidDiv.setVisibility(View.GONE);
			TextView tv = (TextView) findViewById(R.id.mTvPoiNameSingle);
			tv.setText(TextUtils.isEmpty(mPoiDetail.getName()) && TextUtils.isEmpty(mPoiDetail.getNameForeign()) ? "poi" : TextUtils.isEmpty(mPoiDetail
					.getName()) ? mPoiDetail.getNameForeign() : mPoiDetail.getName());
		} else {
			llMidDivSingle.setVisibility(View.GONE);
			llMidDiv.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.mTvPoiNameZh);
			tv.setText(mPoiDetail.getName());
			TextView tv1 = (TextView) findViewById(R.id.mTvPoiNameEn);
			tv1.setText(mPoiDetail.getNameForeign());
		}
	}

}
