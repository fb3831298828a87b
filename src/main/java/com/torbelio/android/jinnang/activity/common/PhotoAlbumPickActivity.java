/*
 * Lets the user pick images from the device's photo albums or take a new photo, and hands the
 * chosen paths back to the caller. The static start methods build an Intent carrying single or
 * multi mode, a camera-cache flag and a maximum count; initData reads them back, and
 * initContentView loads the albums once read-storage permission is held or granted. Albums come
 * from a MediaStore query grouped by bucket id; tapping one opens PhotoItemPickActivity, whose
 * result is forwarded unchanged. The camera button asks for permissions, remembers the target
 * file, and on return builds a one-path result. Every RESULT_OK result then finishes this
 * activity.
 */
package com.torbelio.android.jinnang.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.common.PhotoAlbumAdapter;
import com.torbelio.android.jinnang.bean.common.PhotoSystemAlbum;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.lib.activity.QyerActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAlbumPickActivity extends QyerActivity {

	/**
	 * Intent extra keys written by getSingleIntent and getMultiIntent and read back in initData;
	 * the state key carries the camera target path across recreation.
	 */
	private static final String			EXTRA_BOOLEAN_TYPE					= "type_single";
	private static final String			EXTRA_INT_SELECT_COUNT				= "select_count";
	private static final String			EXTRA_BOOLEAN_CAMERA_CACHE			= "camera_cache";
	private static final String			STATE_CAMERA_PHOTO_PATH				= "camera_photo_path";

	/**
	 * Request codes that onActivityResult dispatches on; the album code's result is forwarded just
	 * like the item pick's.
	 */
	private final int					REQUEST_CODE_PHOTO_ITEM_PICK		= 0x9001;
	private final int					REQUEST_CODE_CAMERA					= 0x9900;
	private final int					REQUEST_CODE_ALBUM					= 0x9901;

	private ListView					mLvAlbums;
	private ImageView					mIvTipNoData;

	private PhotoAlbumAdapter			mAlbumAdapter;

	private boolean						mIsSingleSelected;
	/**
	 * Overwritten in initData and passed to PhotoItemPickActivity as the most images that can be
	 * selected.
	 */
	private int							mSelectCount						= 1;
	private boolean						mIsNeedCameraCache;
	/**
	 * Set just before the camera is launched and read in saveImageFromCamera when the photo comes
	 * back. It is saved in onSaveInstanceState because the activity may be recreated while the
	 * camera is in front; otherwise the path would be null and no result could be built.
	 */
	private File						mCurrentCameraPhotoFile;
	private QaAlertDialog mAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path so a camera result that arrives after recreation still
		// names the right file.
		if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_PHOTO_PATH) != null) {
			mCurrentCameraPhotoFile = new File(savedInstanceState.getString(STATE_CAMERA_PHOTO_PATH));
		}
		setContentView(R.layout.act_common_photo_album_pick);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentCameraPhotoFile != null) {
			outState.putString(STATE_CAMERA_PHOTO_PATH, mCurrentCameraPhotoFile.getAbsolutePath());
		}
	}

	@Override
	protected void initData() {
		// Missing extras fall back to single selection, camera cache on, and a maximum of one
		// image.
		mIsSingleSelected = getIntent().getBooleanExtra(EXTRA_BOOLEAN_TYPE, true);
		mIsNeedCameraCache = getIntent().getBooleanExtra(EXTRA_BOOLEAN_CAMERA_CACHE, true);
		mSelectCount = getIntent().getIntExtra(EXTRA_INT_SELECT_COUNT, 1);
		mAlbumAdapter = new PhotoAlbumAdapter();
	}

	@Override
	protected void initTitleView() {
		// 本地相册列表
		addTitleMiddleTextViewWithBack(R.string.photo_album_list);
		addTitleRightImageView(R.drawable.ic_camera_gray, new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				checkCameraPermission();
			}
		});
	}

	@Override
	protected void initContentView() {
		mIvTipNoData = findViewById(R.id.ivNoData);
		mIvTipNoData.setVisibility(View.GONE);

		mLvAlbums = (ListView) findViewById(R.id.lvAlbum);
		mLvAlbums.setAdapter(mAlbumAdapter);
		// The row position is used directly as the adapter index.
		mLvAlbums.setOnItemClickListener((parent, view, position, id) -> onAlbumItemClick(position));
		// Loading runs after the adapter is attached, so setData plus notifyDataSetChanged is
		// enough to refresh the list.
		initAlbumData();
	}

	/**
	 * Requests read and write storage at once and fills the list on success; unlike initAlbumData
	 * it shows no explanatory dialog first.
	 */
	public void initAlbumData1() {
		RxPermissions rxPermissions = new RxPermissions(PhotoAlbumPickActivity.this);
		rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d)
			{

			}

			@Override
			public void onNext(Boolean aBoolean) {
				// RxPermissions emits true only when every requested permission is granted.
				if (aBoolean) {
					// 获取所有系统相册，然后处理UI、填充界面
					mAlbumAdapter.setData(getSystemPhotoAlbum());
					mAlbumAdapter.notifyDataSetChanged();
					if (!mAlbumAdapter.isEmpty()) {
						showView(mLvAlbums);
						goneImageView(mIvTipNoData);
					} else {
						goneView(mLvAlbums);
						showImageView(mIvTipNoData, R.drawable.ic_tip_null);
					}
				} else {
					goneView(mLvAlbums);
					showImageView(mIvTipNoData, R.drawable.ic_tip_null);
					ToastUtil.show(R.string.toast_please_grant_permissons);
				}
			}

			@Override
			public void onError(Throwable e)
			{

			}

			@Override
			public void onComplete()
			{

			}
		});
	}

	/**
	 * 用户授权
	 */
	private void initAlbumData() {
		RxPermissions rxPermissions = new RxPermissions(PhotoAlbumPickActivity.this);
		// If read permission is already held, the albums load at once with no dialog or request.
		if (rxPermissions.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
			mAlbumAdapter.setData(getSystemPhotoAlbum());
			mAlbumAdapter.notifyDataSetChanged();
			if (!mAlbumAdapter.isEmpty()) {
				showView(mLvAlbums);
				goneImageView(mIvTipNoData);
			} else {
				goneView(mLvAlbums);
				showImageView(mIvTipNoData, R.drawable.ic_tip_null);
			}
		} else {
			// If RxPermissions reports the permission as revoked, the code shows the empty tip and
			// a toast and returns without asking the system.
			if (rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				goneView(mLvAlbums);
				showImageView(mIvTipNoData, R.drawable.ic_tip_null);
				showToast(R.string.toast_please_grant_permissons);
				return;
			}
			// This dialog stays up while the system request runs and is dismissed in onNext,
			// whatever the outcome; touching outside does not close it.
			mAlertDialog = QaDialogUtil.getAlertDialog(PhotoAlbumPickActivity.this, getString(R.string.tips_permission_picture_select), "");
			mAlertDialog.setCanceledOnTouchOutside(false);
			mAlertDialog.show();
			//申请权限
			rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d)
						{

						}

						@Override
						public void onNext(Boolean aBoolean) {
							mAlertDialog.dismiss();
							if (aBoolean) {
								// 获取所有系统相册，然后处理UI、填充界面
								mAlbumAdapter.setData(getSystemPhotoAlbum());
								mAlbumAdapter.notifyDataSetChanged();
								if (!mAlbumAdapter.isEmpty()) {
									showView(mLvAlbums);
									goneImageView(mIvTipNoData);
								} else {
									goneView(mLvAlbums);
									showImageView(mIvTipNoData, R.drawable.ic_tip_null);
								}
							} else {
								goneView(mLvAlbums);
								showImageView(mIvTipNoData, R.drawable.ic_tip_null);
								showToast(R.string.toast_please_grant_permissons);
							}
						}

						@Override
						public void onError(Throwable e)
						{

						}

						@Override
						public void onComplete()
						{

						}
					});
		}
	}


	/**
	 * 启动摄像头权限校验
	 */
	private void checkCameraPermission() {
		// The camera needs storage and camera permissions together; onPickCameraClick runs only
		// when all three are granted.
		RxPermissions rxPermissions = new RxPermissions(PhotoAlbumPickActivity.this);
		rxPermissions
				.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							onPickCameraClick();
						} else {
							ToastUtil.show(R.string.toast_please_grant_camera_permission);
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * 从相机添加图片
	 */
	private void onPickCameraClick() {
		// The cache flag is read again from the Intent, using the same extra and default as
		// mIsNeedCameraCache. The file path behind the URI is stored before launching, so
		// onActivityResult knows where the photo was written.
		Uri cameraUri = ActivityUtil.createImageUri(this, getIntent().getBooleanExtra(EXTRA_BOOLEAN_CAMERA_CACHE, true));
		mCurrentCameraPhotoFile = new File(ActivityUtil.getFilePath(this, cameraUri));
		ActivityUtil.startCameraActivityForResult(this, cameraUri, REQUEST_CODE_CAMERA);
	}

	/**
	 * A null item is ignored; the selection mode and maximum count are passed through to the item
	 * picker.
	 */
	public void onAlbumItemClick(int position) {
		PhotoSystemAlbum item = mAlbumAdapter.getItem(position);
		if (item == null) {
			return;
		}
		PhotoItemPickActivity.startActivityForResult(this, item, mIsSingleSelected, mSelectCount, REQUEST_CODE_PHOTO_ITEM_PICK);
	}


	@SuppressWarnings("ResultOfMethodCallIgnored")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns without finishing, so the user stays on the album
		// list.
		if (resultCode != RESULT_OK) {
			return;
		}
		// After the switch, finish runs for every RESULT_OK result, including unknown request
		// codes, for which no result is set.
		switch (requestCode) {
			case REQUEST_CODE_PHOTO_ITEM_PICK:// 正常情况。。。
				// The item picker's Intent already holds the "images" list and data Uri, so it is
				// passed upward unchanged.
				setResult(RESULT_OK, data);
				break;

			case REQUEST_CODE_CAMERA:// 相机拍照
				if (LogMgr.isDebug()) {
					LogMgr.i("get photo from camera!");
				}

				saveImageFromCamera();
				break;

			case REQUEST_CODE_ALBUM:
				if (LogMgr.isDebug()) {
					LogMgr.i("get photo from album!");
				}
				setResult(RESULT_OK, data);
				break;

			default:
				break;
		}
		// 将结果直接向上传递
		finish();
	}

	/**
	 * 从相机中获取图片
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void saveImageFromCamera() {
		try {
			Intent intent = new Intent();
			ArrayList<String> paths = new ArrayList<>();
			paths.add(mCurrentCameraPhotoFile.getAbsolutePath());
			intent.putStringArrayListExtra("images", paths);
			intent.setData(Uri.parse("file://" + TextUtil.filterNull(mCurrentCameraPhotoFile.getAbsolutePath())));
			setResult(RESULT_OK, intent);

		} catch (Exception e) {

		}
	}


	/**
	 * 手机中相册信息
	 */
	private List<PhotoSystemAlbum> getSystemPhotoAlbum() {
		List<PhotoSystemAlbum> photoAlbumList = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Columns come back in getImageFields order: 1 is _ID, 2 is the bucket id, 3 is the
			// bucket name, 4 is the data path and 5 is the date taken. Rows are sorted newest
			// first, so the first row seen in each bucket becomes that album's cover id.
			cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageFields(), "", "datetaken desc");
			Map<String, PhotoSystemAlbum> photoAlbumMap = new HashMap<>();
			while (cursor.moveToNext()) {
				String imageId = cursor.getString(1);
				String dirId = cursor.getString(2);
				String dirName = cursor.getString(3);
				String dir = cursor.getString(4);
				String date = cursor.getString(5);

				// The count is stored as a string and is parsed and re-formatted on each hit. For
				// example, three rows in bucket A and one in B give A "1"→"2"→"3" and B "1".
				if (!photoAlbumMap.containsKey(dirId)) {
					PhotoSystemAlbum photoSystemAlbum = new PhotoSystemAlbum();
					photoSystemAlbum.setName(dirName);
					photoSystemAlbum.setFirstBitmapId(Integer.parseInt(imageId));
					photoSystemAlbum.setCount("1");
					photoSystemAlbum.setDirId(dirId);
					photoAlbumMap.put(dirId, photoSystemAlbum);
				} else {
					PhotoSystemAlbum photoSystemAlbum = photoAlbumMap.get(dirId);
					photoSystemAlbum.setCount((Integer.parseInt(photoSystemAlbum.getCount()) + 1) + "");
				}
			}
			// Albums are listed in HashMap iteration order, not by date.
			for (String dirId : photoAlbumMap.keySet()) {
				photoAlbumList.add(photoAlbumMap.get(dirId));
			}
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				LogMgr.e("getSystemPhotoAlbum error");
			}

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return photoAlbumList;
	}

	/** 查询图片时使用的字段 */
	private String[] getImageFields() {
		// The order here matters, because getSystemPhotoAlbum reads the columns by index.
		return new String[] { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_TAKEN };
	}


	/************************************************** 开启该Activity的静态方法 **************************************************/

	/**
	 * 使用默认的摄像头拍照路径(会创建公用的图片缓存目录)
	 * 
	 * @param activity
	 *            调用的Activity
	 * @param requestCode
	 *            请求码
	 */
	public static void startSinglePhotoPick(Activity activity, int requestCode) {
		// Single-pick overloads without a flag default to the shared camera cache.
		startSinglePhotoPick(activity, true, requestCode);
	}

	/**
	 * 是否使用默认的摄像头拍照路径(创建公用的图片缓存目录)
	 * 
	 * @param activity
	 *            调用的Activity
	 * @param isNeedCameraCache
	 *            是否使用默认的摄像头拍照路径(会创建公用的图片缓存目录)
	 * @param requestCode
	 *            请求码
	 */
	public static void startSinglePhotoPick(Activity activity,
			boolean isNeedCameraCache, int requestCode) {
		// The picker is launched only when DeviceUtil reports the SD card as available; otherwise
		// the user sees a toast and the caller gets no result.
		if (DeviceUtil.sdcardIsEnable()) {
			activity.startActivityForResult(getSingleIntent(activity, isNeedCameraCache), requestCode);
		} else {
			ToastUtil.showToast(R.string.toast_sd_card_no_found);
		}
	}

	/**
	 * 使用默认的摄像头拍照路径(会创建公用的图片缓存目录)
	 * 
	 * @param fragment
	 *            调用的fragment
	 * @param requestCode
	 *            请求码
	 */
	public static void startSinglePhotoPick(Fragment fragment, int requestCode) {
		startSinglePhotoPick(fragment, true, requestCode);
	}

	/**
	 * 是否使用默认的摄像头拍照路径(创建公用的图片缓存目录)
	 * 
	 * @param fragment
	 *            调用的Fragment
	 * @param isNeedCameraCache
	 *            是否使用默认的摄像头拍照路径(创建公用的图片缓存目录)
	 * @param requestCode
	 *            请求码
	 */
	public static void startSinglePhotoPick(Fragment fragment,
			boolean isNeedCameraCache, int requestCode) {
		if (DeviceUtil.sdcardIsEnable()) {
			// The Intent is built from the host activity but launched through the fragment, so the
			// result comes back to the fragment.
			fragment.startActivityForResult(getSingleIntent(fragment.getActivity(), isNeedCameraCache), requestCode);
		} else {
			ToastUtil.showToast(R.string.toast_sd_card_no_found);
		}
	}

	/**
	 * 多选选择
	 * 
	 * @param activity
	 *            调用Activity
	 * @param selectCount
	 *            最多能选择的图片数量
	 * @param requestCode
	 *            请求码
	 */
	public static void startMultiPhotoPick(Activity activity, int selectCount,
			int requestCode) {
		// Multi-pick overloads without a flag also default to the camera cache.
		startMultiPhotoPick(activity, true, selectCount, requestCode);
	}

	/**
	 * 多选选择
	 * 
	 * @param activity
	 *            调用Activity
	 * @param isNeedCameraCache
	 *            是否使用默认的摄像头拍照路径(创建公用的图片缓存目录)
	 * @param selectCount
	 *            最多能选择的图片数量
	 * @param requestCode
	 *            请求码
	 */
	public static void startMultiPhotoPick(Activity activity,
			boolean isNeedCameraCache, int selectCount, int requestCode) {
		if (DeviceUtil.sdcardIsEnable()) {
			activity.startActivityForResult(getMultiIntent(activity, isNeedCameraCache, selectCount), requestCode);
		} else {
			ToastUtil.showToast(R.string.toast_sd_card_no_found);
		}
	}

	/**
	 * 多选选择
	 * 
	 * @param fragment
	 *            调用Fragment
	 * @param selectCount
	 *            最多能选择的图片数量
	 * @param requestCode
	 *            请求码
	 */
	public static void startMultiPhotoPick(Fragment fragment, int selectCount,
			int requestCode) {
		startMultiPhotoPick(fragment, true, selectCount, requestCode);
	}

	/**
	 * 多选选择
	 * 
	 * @param fragment
	 *            调用Fragment
	 * @param isNeedCameraCache
	 *            是否使用默认的摄像头拍照路径(创建公用的图片缓存目录)
	 * @param selectCount
	 *            最多能选择的图片数量
	 * @param requestCode
	 *            请求码
	 */
	public static void startMultiPhotoPick(Fragment fragment,
			boolean isNeedCameraCache, int selectCount, int requestCode) {
		if (DeviceUtil.sdcardIsEnable()) {
			fragment.startActivityForResult(getMultiIntent(fragment.getActivity(), isNeedCameraCache, selectCount), requestCode);
		} else {
			ToastUtil.showToast(R.string.toast_sd_card_no_found);
		}
	}


	/**
	 * 获得多选启动Intent
	 */
	private static Intent getMultiIntent(Activity context,
			boolean cacheCamera, int selectCount) {
		Intent intent = new Intent(context, PhotoAlbumPickActivity.class);
		// Multi mode passes the caller's count through; getSingleIntent below forces the count to
		// 1.
		intent.putExtra(EXTRA_BOOLEAN_TYPE, false);
		intent.putExtra(EXTRA_BOOLEAN_CAMERA_CACHE, cacheCamera);
		intent.putExtra(EXTRA_INT_SELECT_COUNT, selectCount);
		return intent;
	}


	/**
	 * 获得单选启动Intent
	 */
	private static Intent getSingleIntent(Activity context,
			boolean cacheCamera) {
		Intent intent = new Intent(context, PhotoAlbumPickActivity.class);
		intent.putExtra(EXTRA_BOOLEAN_TYPE, true);
		intent.putExtra(EXTRA_BOOLEAN_CAMERA_CACHE, cacheCamera);
		intent.putExtra(EXTRA_INT_SELECT_COUNT, 1);
		return intent;
	}


}
