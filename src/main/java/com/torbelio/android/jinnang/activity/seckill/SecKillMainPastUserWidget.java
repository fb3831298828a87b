/*
 * Fills a container with expired-seckill users, two per row. invalidateViews clears the container,
 * steps through the list by two, builds a horizontal row from one or two items made by
 * getUserItemView, and adds only the rows that have a child. Each item is inflated from a layout
 * and shows an asynchronously loaded avatar with a default drawable, plus the user's name and
 * phone. Every item has weight 1, so two items split the row width equally.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.seckill.SecKillUser;

import java.util.List;

public class SecKillMainPastUserWidget extends ExViewWidget {

	private LinearLayout mLlRrootDiv;

	private AsyncImageView mIvUserHead;
	private TextView mTvUserName;
	private TextView mTvPhone;

	public SecKillMainPastUserWidget(Activity context, View rootView) {
		super(context, rootView);
	}

	@Override
	protected void onInitView(View rootView, Object... params) {
		this.mLlRrootDiv = (LinearLayout) rootView.findViewById(R.id.llUserListDiv);
	}

	public void invalidateViews(List<SecKillUser> data) {
		mLlRrootDiv.removeAllViews();
		// With 5 users, i takes the values 0, 2 and 4, giving the rows (0,1), (2,3) and (4); the
		// last row holds a single item that stretches across it.
		for (int i = 0; i < data.size(); i = i + 2) {
			LinearLayout llItemDiv = new LinearLayout(getActivity());
			llItemDiv.setOrientation(LinearLayout.HORIZONTAL);

			if (i < data.size()) {
				SecKillUser userLeft = data.get(i);
				llItemDiv.addView(getUserItemView(userLeft));
			}

			if ((i + 1) < data.size()) {
				SecKillUser userRight = data.get(i + 1);
				llItemDiv.addView(getUserItemView(userRight));
			}

			// 只下面至少有一个用户才添加
			if (llItemDiv.getChildCount() > 0) {
				// Rows fill the width and wrap their height.
				mLlRrootDiv.addView(llItemDiv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}

	}

	private View getUserItemView(SecKillUser user) {
		// Weight 1 on each item lets the horizontal row share its width equally between its
		// children.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		View userItemView = getActivity().getLayoutInflater().inflate(R.layout.item_seckill_expired_user, null);
		mIvUserHead = (AsyncImageView) userItemView.findViewById(R.id.ivUserHead);
		mTvUserName = (TextView) userItemView.findViewById(R.id.tvUserName);
		mTvPhone = (TextView) userItemView.findViewById(R.id.tvPhone);

		mIvUserHead.setAsyncCacheScaleImageByLp(user.getAvatar(), R.drawable.ic_def_user_big);
		mIvUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

			@Override
			public Bitmap onImageLocalBitmap(String imageUrl, Bitmap bitmap) {
				// Loaded avatars are cropped by ImageUtil.getCroppedBitmap with 4; a null bitmap
				// is passed through unchanged.
				return bitmap != null ? ImageUtil.getCroppedBitmap(bitmap, 4) : bitmap;
			}
		});

		mTvUserName.setText(user.getUsername());
		mTvPhone.setText(user.getPhone());
		userItemView.setLayoutParams(params);
		return userItemView;
	}
}
