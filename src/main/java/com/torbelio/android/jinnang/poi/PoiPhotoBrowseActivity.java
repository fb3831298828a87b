/*
 * Shows POI photos full screen in a swipeable pager, starting from the list and position handed
 * over by PoiPhotoAlbumActivity. Each page selection updates mCurrentPosition, the "n/total"
 * counter, the author name and the avatar, and resets the zoom of the previously selected image.
 * When the last loaded photo is selected and fewer than totalNum are loaded, the next page is
 * requested below that photo's id. onPostExecute appends the reply to the list and adds pages to
 * the adapter, while mRequesting keeps requests from overlapping. Avatars load asynchronously, and
 * the view tag keeps a late load from replacing a newer avatar.
 */
package com.torbelio.android.jinnang.poi;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.PoiPicResponse;
import com.torbelio.android.jinnang.poi.data.PoiDetail;
import com.torbelio.android.jinnang.poi.data.PoiPic;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.Ui;
import com.torbelio.android.jinnang.view.ImageViewTouch;
import com.torbelio.android.jinnang.view.MyViewPager;
import com.torbelio.android.jinnang.view.adapter.PoiPhotoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PoiPhotoBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener, INetCallBackLintener {
	/**
	 * Intent extra keys that PoiPhotoAlbumActivity fills: the photo list, the starting index and
	 * the total photo count.
	 */
	public static final String EXTRA_LIST_PHOTO = "photoList";
	public static final String EXTRA_INTEGER_POS = "photoPos";
	public static final String EXTRA_TOTOAL_NUM = "totoalNum";
	private static final String TAG = PoiPhotoBrowseActivity.class.getSimpleName();
	private TextView mTvPage;
	private ImageButton mBtnBack;
	private MyViewPager mViewPager;
	private PoiPhotoPagerAdapter mPagerAdapter;
	/**
	 * Index of the shown page; it starts from EXTRA_INTEGER_POS and then follows onPageSelected.
	 */
	private int mCurrentPosition;
	/**
	 * Page that was current when the last drag began; -1 until the first drag.
	 */
	private int mLastCurrentItem = -1;
	private TextView mTvUserId;
	private ArrayList<PoiPic> mPoiPicListInfo;
	private String mPoiId;
	private ImageView mIvUser;
	private AsyncImageLoader mAsyncImageLoader;
	private PoiDetail mPoiDetail;
	/**
	 * Server-side photo total from EXTRA_TOTOAL_NUM. It is the counter's denominator, the bound
	 * for paging, and it marks the last page for the end-of-list toast.
	 */
	private int totalNum;
	/**
	 * True from sending a photo request until onPostExecute or taskStoped sees action id 20.
	 */
	private boolean mRequesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAsyncImageLoader = new AsyncImageLoader();
		// Avatar images are cached under the bitmap cache directory.
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		setContentView(R.layout.act_poi_photo_browse);
	}

	@Override
	public void initData() {
		mPoiId = getIntent().getStringExtra("poi_id");
		mPoiDetail = (PoiDetail) getIntent().getSerializableExtra("poi_detail");

		super.initData();
	}

	private void handlePhotoItemSelected(int position) {
		if (mPoiPicListInfo != null) {
			// The counter is 1-based against the server total, so position 4 with totalNum 57
			// shows 5/57.
			mTvPage.setText((position + 1) + "/" + totalNum);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void initView() {
		totalNum = getIntent().getIntExtra(EXTRA_TOTOAL_NUM, 0);

		// The list and position extras are required, because the position indexes the list
		// directly in the lines below.
		mPoiPicListInfo = (ArrayList<PoiPic>) getIntent().getSerializableExtra(EXTRA_LIST_PHOTO);
		mCurrentPosition = getIntent().getIntExtra(EXTRA_INTEGER_POS, 0);

		QyerLog.d(TAG,"mCurrentPosition = "+ mCurrentPosition);

		QyerLog.d(TAG,"mPoiPicListInfo.size() = "+ mPoiPicListInfo.size());

		QyerLog.d(TAG,"curr id = "+ mPoiPicListInfo.get(mCurrentPosition).getId());

		mTvPage = (TextView) findViewById(R.id.poi_photo_browser_tv_page);
		Log.d(TAG, "totalNum = " + totalNum);
		mTvPage.setText((mCurrentPosition + 1) + "/" + totalNum);
		mTvUserId = (TextView) findViewById(R.id.poi_photo_browser_tv_user_id);

		mViewPager = (MyViewPager) findViewById(R.id.viewPager);
		mPagerAdapter = new PoiPhotoPagerAdapter(this, mPoiPicListInfo);

		mIvUser = (ImageView) findViewById(R.id.poi_photo_browser_iv_user);
		mViewPager.setAdapter(mPagerAdapter);
		// Refreshes the author name and avatar when MyViewPager reports a selection; positions
		// past the loaded list are skipped.
		mViewPager.setOnItemSelectedListener(new MyViewPager.OnItemSelectedListener() {

			@Override
			public void onItemSelected(ViewPager parent, int position) {
				if (mPoiPicListInfo != null && position < mPoiPicListInfo.size()) {
					PoiPic poiPic = mPoiPicListInfo.get(position);
					mTvUserId.setText(poiPic.getAuthor_name());
					setIvUser(position);
				}
			}

		});
		// The page-change listener is attached after setCurrentItem, so onPageSelected is called
		// by hand below. That call fills the counter, author and avatar for the starting photo.
		mViewPager.setCurrentItem(mCurrentPosition);
		mViewPager.setPageMargin(20);
		mViewPager.setOnPageChangeListener(this);
		onPageSelected(mCurrentPosition);

		mBtnBack = (ImageButton) findViewById(R.id.poi_photo_browser_btn_back);
		mBtnBack.setOnClickListener(this);

		setTitlebarText();
	}

	private void setTitlebarText() {
		View llMidDiv = findViewById(R.id.poi_photo_browser_ll_poi_name);
		TextView tvSingleName = (TextView) findViewById(R.id.poi_photo_browser_tv_poi_name_single);
		// Same naming rule as the album title: one name when either is empty ("poi" if both are),
		// otherwise both in the two-name row.
		if (TextUtils.isEmpty(mPoiDetail.getName()) || TextUtils.isEmpty(mPoiDetail.getNameForeign())) {
			llMidDiv.setVisibility(View.GONE);
			tvSingleName.setText(TextUtils.isEmpty(mPoiDetail.getName()) && TextUtils.isEmpty(mPoiDetail.getNameForeign()) ? "poi" : TextUtils
					.isEmpty(mPoiDetail.getName()) ? mPoiDetail.getNameForeign() : mPoiDetail.getName());
		} else {
			tvSingleName.setVisibility(View.GONE);
			TextView tv = (TextView) findViewById(R.id.poi_photo_browser_tv_poi_name);
			tv.setText(mPoiDetail.getName());
			TextView tv1 = (TextView) findViewById(R.id.poi_photo_browser_tv_poi_name_en);
			tv1.setText(mPoiDetail.getNameForeign());
		}
	}

	@Override
	protected void onViewClick(View view) {
		if (view == mBtnBack) {
			finish();
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The page a drag starts from is remembered. If the pager settles back on it, the swipe
		// went nowhere, and a toast says the user is at the first photo or at index totalNum - 1.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			mLastCurrentItem = mViewPager.getCurrentItem();
		}

		if (state == ViewPager.SCROLL_STATE_IDLE && mLastCurrentItem == mViewPager.getCurrentItem()) {
			if (mLastCurrentItem == 0) {
				Toast.makeText(this, R.string.poi_photo_browse_first_page, Toast.LENGTH_SHORT).show();
			} else if (mLastCurrentItem == totalNum - 1) {
				Toast.makeText(this, R.string.poi_photo_browse_last_page, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPosition = position;
		// Fires only on the last loaded page while the server has more. For example, with 20
		// loaded and totalNum 57, selecting position 19 requests photos below that photo's id.
		if (position + 1 == mPagerAdapter.getCount() && position + 1 < totalNum) {
			Log.e("fff", "onPageSelected------onPageSelected-11111------------->" + position);
			QyerLog.d("onPageScrolled------------position+1 ==mPagerAdapter.getCount()---->" + mPagerAdapter.getCount());
			requestPoiPhotoListInfo(mPoiPicListInfo.get(position).getId() - 1);
		}
		if (mPoiPicListInfo != null && position < mPoiPicListInfo.size()) {
			PoiPic poiPic = mPoiPicListInfo.get(position);
			mTvUserId.setText(poiPic.getAuthor_name());
			setIvUser(position);
		}

		// The new page's view is passed to MyViewPager before the previously selected view is read
		// back below.
		mViewPager.setSelectedView((ViewGroup) mPagerAdapter.geListView().get(position));

		ViewGroup mLastSelected = mViewPager.getLastSelectedView();

		// 切换页面后把上一张图片的缩放还原
		if (mLastSelected != null) {
			ImageViewTouch mLastImageViewTouch = (ImageViewTouch) mLastSelected.getChildAt(0);
			// Zooms back to scale 1 around the image centre, and only when the image was zoomed.
			if (mLastImageViewTouch.getScale() != 1) {
				mLastImageViewTouch.zoomTo(1, mLastImageViewTouch.getWidth() / 2.0F, mLastImageViewTouch.getHeight() / 2.0F, 50);
			}

		}

		handlePhotoItemSelected(position);
	}

	private void requestPoiPhotoListInfo(int mMaxId) {
		// A running request is not repeated when the last page is selected again before the
		// response arrives.
		if (!mRequesting && mPoiId != null && !mPoiId.trim().equals("")) {
			// Set before sending so repeated selections of the last page send nothing until the
			// reply or failure clears it.
			mRequesting = true;
			ApiManager mApiManager = ApiManager.getInstance();

			HashMap<String, String> param = new HashMap<String, String>();
			param.put("poi_id", mPoiId);
			param.put("max_id", String.valueOf(mMaxId));
			mApiManager.send(20, param, this);
		}

	}

	@Override
	public void onPre(int actionId) {
		Log.d("fff", "onPre-------------");
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		Log.d("fff", "onPostExecute-------------");
		if (20 == actionId) {
			// Cleared before the null check, so a null reply still allows the next request.
			mRequesting = false;
		}
		if (response == null) {
			QyerLog.d("onPostExecute-------------response- is null--->");
		} else if (20 == actionId && response instanceof PoiPicResponse) {
			PoiPicResponse mPoiPicResponse = (PoiPicResponse) response;
			ArrayList<PoiPic> result = mPoiPicResponse.getmArrayList();
			// The new photos are appended to the same list object given to the adapter's
			// constructor, then passed to createPageItemView to build their pages.
			mPoiPicListInfo.addAll(result);
			QyerLog.d("onPostExecute-------mPoiPicListInfo------->" + mPoiPicListInfo.size());

			mPagerAdapter.createPageItemView(result);

		}

	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		if (20 == actionId) {
			// A failed photo request reopens requesting and shows a poor-network toast; selecting
			// the last page again can retry.
			mRequesting = false;
			Toast.makeText(this, getString(R.string.network_poor_quality), Toast.LENGTH_SHORT).show();
		}

	}

	private void setIvUser(int position) {

		final ImageView iv = mIvUser;
		PoiPic poiPic = mPoiPicListInfo.get(position);
		// The shared avatar view is tagged with the URL, so a callback for an earlier photo is
		// ignored once another photo's avatar was requested.
		iv.setTag(poiPic.getAvatar());

		Drawable d = mAsyncImageLoader.asyncImageLoad(poiPic.getAvatar(), new AsyncImageLoader.ImageCallback() {

			@Override
			public void onImageLoaded(String imagePath, Drawable drawable) {
				if (imagePath.equals(iv.getTag()) && drawable != null) {
					BitmapDrawable bd = (BitmapDrawable) drawable;
					iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
				}
			}
		});
		// A drawable returned directly is shown at once. Otherwise the default head image stays
		// until the callback supplies the real one, and both are cut round by toRoundBitmap.
		if (d != null) {
			BitmapDrawable bd = (BitmapDrawable) d;
			iv.setImageBitmap(Ui.getInstance().toRoundBitmap(bd.getBitmap()));
		} else {
			iv.setImageBitmap(Ui.getInstance().toRoundBitmap(BitmapFactory.decodeResource(Gl.instance.getResources(), R.drawable.icon_user_head_def)));
		}

	}

}
