/*
 * Shows a small option sheet for getting one photo from the camera or the album, plus a delete row
 * when the caller asks for it. A camera tap first passes a runtime permission check, then a file
 * Uri is created and its path is kept in mCurrentCameraPhotoFile, which survives recreation
 * through onSaveInstanceState and onCreate. When the camera or album screen returns,
 * onActivityResult sets this activity's result and then finishes it. A touch release that reaches
 * the activity itself also closes it.
 */
package com.torbelio.android.jinnang.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片如何挑选
 * 
 */
@Deprecated
public class PhotoPickerActivity extends Activity {

	/**
	 * When true, the delete row is shown and clickable; initContentView reads it with a default of
	 * false.
	 */
	private final static String EXTRA_BOOLEAN_HAS_CANCEL = "has_cancel";
	/**
	 * Passed through to ActivityUtil.createImageUri; onPickCameraClick reads it with a default of
	 * true.
	 */
	private final static String EXTRA_BOOLEAN_CAMERA_CACHE = "camera_cache";

	/**
	 * The two request codes let onActivityResult tell a camera return from an album return.
	 */
	private static final int REQUEST_CODE_CAMERA = 0x9900;
	private static final int REQUEST_CODE_ALBUM = 0x9901;

	/**
	 * Set just before the camera is launched so its path can be reported later; stays null until
	 * the first camera launch.
	 */
	private File mCurrentCameraPhotoFile; // 相机获取的照片文件

	private final static String STATE_CAMERA_PHOTO_PATH = "camera_photo_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera path after recreation, so a camera result that arrives in a new
		// instance still has a file to report.
		if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_PHOTO_PATH) != null) {
			mCurrentCameraPhotoFile = new File(savedInstanceState.getString(STATE_CAMERA_PHOTO_PATH));
		}
		setContentView(R.layout.act_common_photo_options_pick_dialog);
		initData();
		initContentView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentCameraPhotoFile != null) {
			outState.putString(STATE_CAMERA_PHOTO_PATH, mCurrentCameraPhotoFile.getAbsolutePath());
		}
	}

	protected void initData() {

	}

	protected void initContentView() {
		findViewById(R.id.rlPickFromCamera).setOnClickListener(clickLisn);
		findViewById(R.id.rlPickFromAlbum).setOnClickListener(clickLisn);

		View deleteView = findViewById(R.id.rlDelPic);
		// Without the extra the delete row is removed from the layout with GONE and gets no
		// listener.
		if (getIntent().getBooleanExtra(EXTRA_BOOLEAN_HAS_CANCEL, false)) {
			deleteView.setVisibility(View.VISIBLE);
			deleteView.setOnClickListener(clickLisn);
		} else {
			deleteView.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener clickLisn = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlPickFromCamera:
				checkCameraPermission();
				break;
			case R.id.rlPickFromAlbum:
				onPickAlbumClick();
				break;
			case R.id.rlDelPic:
				// Delete answers RESULT_OK with no data Intent, while the camera path attaches an
				// "images" list.
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	};

	private void onPickAlbumClick() {
		// Album picking needs the SD card; otherwise only a toast is shown and this screen stays
		// open.
		if (DeviceUtil.sdcardIsEnable()) {
			PhotoAlbumPickActivity.startSinglePhotoPick(this, REQUEST_CODE_ALBUM);
		} else {
			ToastUtil.showToast(R.string.toast_sd_card_no_found);
		}
	}

	private void checkCameraPermission() {
		// Runtime permissions exist only from API 23; on older systems the camera permission is
		// granted at install, so the camera opens directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				onPickCameraClick();
			} else {
				// Request code 101 must match the case checked in onRequestPermissionsResult.
				requestPermissions(new String[] { Manifest.permission.CAMERA }, 101);
			}
		} else {
			onPickCameraClick();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 101:
				// Empty result arrays are ignored, so no camera opens and no toast appears.
				if (permissions.length > 0 && grantResults.length > 0
						&& Manifest.permission.CAMERA.equals(permissions[0])) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						onPickCameraClick();
					} else {
						ToastUtil.showToast(R.string.toast_please_grant_camera_permission);
					}
				}
				break;
			default:
				break;
		}
	}

	private void onPickCameraClick() {
		Uri imageUri = ActivityUtil.createImageUri(this, getIntent().getBooleanExtra(EXTRA_BOOLEAN_CAMERA_CACHE, true));
		// The absolute path is kept now because the camera result may not carry it back.
		mCurrentCameraPhotoFile = new File(ActivityUtil.getFilePath(this, imageUri));
		ActivityUtil.startCameraActivityForResult(this, imageUri, REQUEST_CODE_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ALBUM:
				if (LogMgr.isDebug()) {
					LogMgr.i("get photo from album!");
				}
				// The album's data Intent is forwarded to the caller unchanged.
				setResult(RESULT_OK, data);
				break;
			case REQUEST_CODE_CAMERA:
				if (LogMgr.isDebug()) {
					LogMgr.i("get photo from camera!");
				}
				saveImageFromCamera();
				break;
			}
		} else {
			if (LogMgr.isDebug()) {
				LogMgr.i("get photo faild!");
			}
		}
		// Finishes for every result code, cancel included, so each camera or album return closes
		// the picker.
		finish();
	}

	private void saveImageFromCamera() {
		try {
			Intent intent = new Intent();
			ArrayList<String> list = new ArrayList<String>();
			list.add(mCurrentCameraPhotoFile.getAbsolutePath());
			// The caller gets a one-element list holding the camera photo's absolute path under
			// "images".
			intent.putStringArrayListExtra("images", list);
			setResult(RESULT_OK, intent);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Any ACTION_UP that no view consumed closes the sheet; the event is still passed to
			// the superclass.
			finish();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 带删除功能带色案图片
	 * 
	 * @param activity
	 * @param requestCode
	 */
	public static void startSinglePhotoPickWithCancel(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, PhotoPickerActivity.class);
		// Both flags are set to true here, so this starter always shows the delete row.
		intent.putExtra(EXTRA_BOOLEAN_CAMERA_CACHE, true);
		intent.putExtra(EXTRA_BOOLEAN_HAS_CANCEL, true);
		activity.startActivityForResult(intent, requestCode);
	}

}
