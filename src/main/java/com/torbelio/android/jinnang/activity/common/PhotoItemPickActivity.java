package com.torbelio.android.jinnang.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.view.recyclerview.ItemDecoration;
import com.ixletro.utils.DensityUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.common.PhotoItemAdapter;
import com.torbelio.android.jinnang.bean.common.PhotoItem;
import com.torbelio.android.jinnang.bean.common.PhotoSystemAlbum;
import com.torbelio.android.lib.activity.QyerActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PhotoItemPickActivity extends QyerActivity {

	private static final String		EXTRA_INT_SELECT_COUNT						= "select_count";
	/** 系统的相册信息 */
	private static final String		EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM			= "PhotoSystemAlbum";
	private static final String		EXTRA_BOOLEAN_IS_SINGEL_SELECTED_TYPE		= "is_single";
	private AlbumLoader albumLoader;

	private PhotoSystemAlbum	   mSystemAlbum;
	private TextView				mTvTitleRight;
	private RecyclerView			mGvPhoto;


	private PhotoItemAdapter		mPhotoAdapter;


	private ArrayList<String> mSelectedPhotoPaths;
	private boolean					isSingleSelected;
	private int						mSelectCount								= 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_common_photo_item_pick);
	}

	@Override
	protected void initData() {
		albumLoader=new AlbumLoader(this);
		// Requires the extras to hold the album, as put by startActivityForResult below.
		mSystemAlbum = (PhotoSystemAlbum) getIntent().getExtras().get(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM);
		isSingleSelected = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_SINGEL_SELECTED_TYPE, true);
		mSelectCount = getIntent().getIntExtra(EXTRA_INT_SELECT_COUNT, 1);
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(mSystemAlbum.getName());
		mTvTitleRight = addTitleRightTextView(R.string.confirm_ding, new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				endPickPhotos();
			}
		});

		// The confirm button stays hidden until the first multi-mode selection.
		ViewUtil.hideView(mTvTitleRight);

	}

	@Override
	protected void initContentView() {
		mSelectedPhotoPaths = new ArrayList<>();

		mPhotoAdapter = new PhotoItemAdapter();
		// The grid first shows whatever list the album carries and is refilled when loadMedia
		// delivers.
		mPhotoAdapter.setData(mSystemAlbum.getBitList());
		mPhotoAdapter.setOnItemClickListener(new OnItemClickListener<PhotoItem>() {

			@Override
			public void onItemClick(int position, View view, PhotoItem data)
			{
				if (isSingleSelected) {
					onSinglePhotoItemClick(position);
					endPickPhotos();
				} else {
					onPhotoMultiItemClick(position);
				}
			}

		});

		mGvPhoto = findViewById(R.id.gvPhoto);
		mGvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
		mGvPhoto.setAdapter(mPhotoAdapter);
		int paddingSize = DensityUtil.dip2px(this, 3);
		int marginSize = DensityUtil.dip2px(this, 1.5f);
		mGvPhoto.addItemDecoration(ItemDecoration.builder(this).paddingParent(paddingSize).margin(marginSize, marginSize).build());
		initAlbum();

	}

	/**
	 * 用户授权
	 */
	private void initAlbum() {
		RxPermissions rxPermissions = new RxPermissions(PhotoItemPickActivity.this);
		rxPermissions
				.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d)
					{

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							Bundle bundle=new Bundle();
							// The album's dirId, which is the MediaStore bucket id, selects which
							// images are loaded.
							bundle.putString("bucket_id",mSystemAlbum.getDirId());
							albumLoader.loadMedia(bundle, list -> {
								mSystemAlbum.setBitList(list);
								mPhotoAdapter.setData(mSystemAlbum.getBitList());
								mPhotoAdapter.notifyDataSetChanged();
							});

						} else {
							ToastUtil.show(R.string.toast_please_grant_permissons);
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

	private void onSinglePhotoItemClick(int position) {
		PhotoItem item = mPhotoAdapter.getItem(position);
		// No null check is done here; endPickPhotos runs right after, so the result holds this one
		// path.
		mSelectedPhotoPaths.add(item.getDir());
	}

	private void onPhotoMultiItemClick(int position) {
		PhotoItem item = mPhotoAdapter.getItem(position);
		if (item == null) {
			return;
		}
		// Deselecting removes the path by value, so repeated toggles keep the list in step with
		// the flags.
		if (item.isSelect()) {
			item.setSelect(false);
			mSelectedPhotoPaths.remove(item.getDir());
		} else {
			// With a maximum of 3 and three already selected, a fourth tap shows the limit toast
			// with "3" and changes nothing.
			if (mSelectedPhotoPaths.size() == mSelectCount) {
				showToast(String.format(getString(R.string.fmt_max_pick_count), Integer.toString(mSelectCount)));
				return;
			}
			item.setSelect(true);
			mSelectedPhotoPaths.add(item.getDir());
		}

		// INVISIBLE keeps the title layout in place when the last selection is cleared.
		mTvTitleRight.setVisibility(mSelectedPhotoPaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
		mPhotoAdapter.notifyItemChanged(position);
	}



	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void endPickPhotos() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("images", mSelectedPhotoPaths);
		// The data Uri is set only when at least one path was selected.
		if (CollectionUtil.isNotEmpty(mSelectedPhotoPaths)) {
			intent.setData(Uri.parse("file://" + TextUtil.filterNull(mSelectedPhotoPaths.get(0))));
		}
		setResult(RESULT_OK, intent);
		finish();

	}


	/**
	 * 启动PhotoItemPickActivity
	 * 
	 * @param context
	 *            调用的Activity
	 * @param requestCode
	 *            请求码
	 */
	public static void startActivityForResult(Activity context, PhotoSystemAlbum photoAlbum, boolean isSingleSelected, int selectCount, int requestCode) {
		// The album must be serializable for putExtra, since initData reads it back from the
		// extras.
		Intent intent = new Intent(context, PhotoItemPickActivity.class);
		intent.putExtra(EXTRA_SERIALIZABLE_PHOTO_SYS_ALBUM, photoAlbum);
		intent.putExtra(EXTRA_BOOLEAN_IS_SINGEL_SELECTED_TYPE, isSingleSelected);
		intent.putExtra(EXTRA_INT_SELECT_COUNT, selectCount);
		context.startActivityForResult(intent, requestCode);
	}

}
