/*
 * Drives the recommended tab: a list of the newest entries from DataMgr, topped by a header of
 * four picture slots, plus a failure panel with settings and retry buttons. init must run first to
 * build the views, adapter and image loader. refreshHeadView then stores the Operation list and
 * loads pictures into slots one, three and four, while slot two always shows the fixed newest-list
 * image. A click on a slot takes the Operation at that slot's index and routes it by open type,
 * and showFailedView and showNormalView switch between the failure panel, the empty view and the
 * list.
 */
package com.torbelio.android.jinnang.view.controller;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.NewestListActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.main.MainTabsActivity;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.RecommandListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommandListController extends BaseController {
	// 图片宽高比例
	private static final float PIC_BASE_HEIGHT = 533.0F;
	private static final float PIC_BASE_WIDTH = 800.0F;

	private LinearLayout		mHeadLayout;
	private AsyncImageLoader	mAsyncImageLoader;
	private LinearLayout		mLlFailed;
	private Button				mBtnSetNet, mBtnRetry;
	/**
	 * Lets the asynchronous load callback find its slot by picture URL; if two operations share a
	 * URL, only the later slot is kept.
	 */
	private HashMap<String, ImageView>	mMapPic;//key：pic；value：ImageView
	
	private ImageView			mIvPic1, mIvPic2, mIvPic3, mIvPic4, mIvPic;
	/**
	 * Operations from the last refreshHeadView call; slot N reads index N-1, so clicks check the
	 * list length first.
	 */
	private ArrayList<Operation>	mListOperation;
	
	public RecommandListController(BaseActivity act, View root) {
		super(act, root);
	}
	
	@Override
	protected void init() {
		super.init();
		mAsyncImageLoader = new AsyncImageLoader(1);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		mListView = (ListView) mRoot.findViewById(R.id.recommand_List_lv_jinnang);
		LinearLayout mEmptyView = (LinearLayout) mRoot.findViewById(R.id.recommand_list_ll_empty);
		// ListView shows this view while the adapter has no rows; showFailedView and
		// showNormalView also toggle it by hand.
		mListView.setEmptyView(mEmptyView);
		View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addFooterView(footer);
		
		mLlFailed = (LinearLayout) mRoot.findViewById(R.id.recommand_List_iv_failed);
		mBtnSetNet = (Button) mLlFailed.findViewById(R.id.btn_set_network);
		mBtnRetry = (Button) mLlFailed.findViewById(R.id.btn_retry);
		mBtnSetNet.setOnClickListener(this);
		mBtnRetry.setOnClickListener(this);
		
		mListAdapter = new RecommandListAdapter(mActivity, mListView);
		((RecommandListAdapter) mListAdapter).setController(this);
		
		
		
		mHeadLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.recommand_operation_header, null);
		/* 操作位图片 */
		mIvPic1 = (ImageView) mHeadLayout.findViewById(R.id.mIv1);
		mIvPic2 = (ImageView) mHeadLayout.findViewById(R.id.mIv2);
		mIvPic3 = (ImageView) mHeadLayout.findViewById(R.id.mIv3);
		mIvPic4 = (ImageView) mHeadLayout.findViewById(R.id.mIv4);
		
		setImageViewParams(mIvPic1);
		setImageViewParams(mIvPic2);
		setImageViewParams(mIvPic3);
		setImageViewParams(mIvPic4);
		
		// Slot two never gets an Operation picture; it always shows this drawable and opens the
		// newest list.
		mIvPic2.setImageResource(R.drawable.opreation_newest);
		
		mIvPic1.setOnClickListener(this);
		mIvPic2.setOnClickListener(this);
		mIvPic3.setOnClickListener(this);
		mIvPic4.setOnClickListener(this);
		mMapPic = new HashMap<String, ImageView>();
		
		// Added before setAdapter, since ListView before API 19 refuses header views added after
		// an adapter is set.
		mListView.addHeaderView(mHeadLayout);
		mListView.setAdapter(mListAdapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mListAdapter.onDestroy();
		mAsyncImageLoader.release();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Both casts below assume the hosting activity is a MainTabsActivity; any other
		// BaseActivity throws ClassCastException here.
		case R.id.btn_set_network:
			((MainTabsActivity) mActivity).goToSystemSetting();
			break;
		case R.id.btn_retry:
			((MainTabsActivity) mActivity).checkData();
			break;
			/* 点击操作位图片 */
		case R.id.mIv1:
			// Slot one needs at least one Operation, and slots three and four below need three and
			// four.
			if (mListOperation == null || mListOperation.size() == 0) {
				break;
			}
			handldHeaderOperationClick(mListOperation.get(0));
			UmengEvent.event("opimageclick", mListOperation.get(0).getTitle());
			break;
		case R.id.mIv2:
			intent = new Intent(mActivity, NewestListActivity.class);
			mActivity.startActivity(intent);
			break;
		case R.id.mIv3:
			if (mListOperation == null || mListOperation.size() <= 2) {
				break;
			}
			handldHeaderOperationClick(mListOperation.get(2));
			UmengEvent.event("opimageclick", mListOperation.get(2).getTitle());
			break;
		case R.id.mIv4:
			if (mListOperation == null || mListOperation.size() <= 3) {
				break;
			}
			handldHeaderOperationClick(mListOperation.get(3));
			UmengEvent.event("opimageclick", mListOperation.get(3).getTitle());
			break;
		}
	}
	
	/** 操作位图片点击 */
	private void handldHeaderOperationClick(Operation op) {
		// Type 1 opens the detail of the first id in a comma list, e.g. "12, 34" gives "12"; 2
		// opens the operation page; 3 and 4 open the URL in the in-app or an outside browser; any
		// other value does nothing.
		switch (op.getOpenType()) {
		case 1:
			mActivity.startDetailActivity(op.getIds().split(",")[0].trim());
			break;
		case 2:
			mActivity.startOperationActivity(op);
			break;
		case 3:
			mActivity.startInsideWebBrowser(op.getUrl());
			break;
		case 4:
			mActivity.startOutsideWebBrowser(op.getUrl());
			break;
		}
	}
	
	@Override
	public void doCallback(DownloadInterface.Result result) {
	}
	
	/** 设置图片控件宽高 */
	private void setImageViewParams(ImageView iv) {
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		
		// Half the screen width by a third gives a 3:2 slot, e.g. 1080 px wide yields 540 by 360.
		params.width = metrics.widthPixels / 2;
		params.height = metrics.widthPixels / 3;
	}
	
	/** 刷新上边的操作位图片 */
	public void refreshHeadView(ArrayList<Operation> ops) {
		mListOperation = ops;
		for (int i = 0; i < ops.size(); i++) {
			Operation op = ops.get(i);
			setHeadViewPic(op, i);
		}
	}
	
	private void setHeadViewPic(Operation op, int viewIndex) {
		// Index 1 and any index from 4 up have no case, so no slot is mapped for that picture,
		// though the load below still runs.
		switch (viewIndex) {
		case 0:
			mMapPic.put(op.getPic(), mIvPic1);
			mIvPic = mIvPic1;
			break;
		case 2:
			mMapPic.put(op.getPic(), mIvPic3);
			mIvPic = mIvPic3;
			break;
		case 3:
			mMapPic.put(op.getPic(), mIvPic4);
			mIvPic = mIvPic4;
			break;
		}
		mAsyncImageLoader.asyncImageLoad(op.getPic(), new AsyncImageLoader.ImageCallback() {
			
			@Override
			public void onImageLoaded(String imageUrl, Drawable imageDrawable) {
				// A null drawable leaves the slot's current image; a URL with no entry in mMapPic
				// throws inside the try and is ignored.
				if (imageDrawable != null) {
					try {
						mMapPic.get(imageUrl).setImageDrawable(imageDrawable);
					} catch (Exception e) {
					}
				}
			}
		});
	}
	
	/** 显示加载失败视图 */
	public void showFailedView() {
		mLlFailed.setVisibility(View.VISIBLE);
		mListView.getEmptyView().setVisibility(View.GONE);
	}
	
	/** 隐藏失败视图，显示列表或空视图 */
	public void showNormalView() {
		mLlFailed.setVisibility(View.GONE);
		// With no newest entries, the empty view replaces the list.
		if (getJns().size() == 0) {
			mListView.getEmptyView().setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mListView.getEmptyView().setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getNewestJns();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UmengEvent.event("newClickDetail", String.valueOf(position));
		// position counts the header row, so the header count is taken off to get the index in getJns.
		int index = position - mListView.getHeaderViewsCount();
		// Header position 0 gives index -1 and the footer gives an index equal to the list size,
		// so both are ignored.
		if (index < 0 || index >= getJns().size()) {
			return;
		}
		startDetailActivity(getJns().get(index));

	}
	@Override
	public void refreshAdapter() {
		super.refreshAdapter();
	}
}
