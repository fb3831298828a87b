/*
 * Fills the header of a guide detail screen with a cover image, size, update time and download
 * count labels, an intro text, an author list and a download action view. Callers pass either a
 * full detail item to invalidate or a download record to invalidateJnActionView. Both then post a
 * delayed message so the action view gets its state, becomes visible and animates in about 100 ms
 * later. The handler message, the action view and the cover height are shared between these steps,
 * and onDestroy drops any message still pending.
 */
package com.torbelio.android.guide.detail.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TimeUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.detail.JnDetail;
import com.torbelio.android.guide.bean.detail.JnDetailAuthor;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.util.AnimUtil;
import com.torbelio.android.guide.view.GuideJnActionView;
import com.torbelio.android.lib.view.ExLayoutWidget;
import com.torbelio.android.lib.view.LinearListView;

import java.util.List;

public class GuideDetailHeaderWidget extends ExLayoutWidget {

	private FrescoImage		mAivCover;

	private TextView		mTvSize;
	private TextView		mTvUpdateTime;
	private TextView		mTvDownloadCount;

	private GuideJnActionView mGjavJnAction;

	private TextView		mTvJnIntro;
	private LinearListView mLlvAuthor;

	private LinearLayout	mLlJnListLabelDiv;

	/**
	 * Cover height in pixels, kept so the scroll alpha can be computed against it.
	 */
	private double			mCoverHeight;

	public GuideDetailHeaderWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View rootView = activity.getLayoutInflater().inflate(R.layout.qy_guide_jn_detail_header, null);
		mAivCover = rootView.findViewById(R.id.aivCover);
		RelativeLayout.LayoutParams layoutParamsCover = (RelativeLayout.LayoutParams) mAivCover.getLayoutParams();
		layoutParamsCover.width = DeviceUtil.getScreenWidth(BaseApplication.getContext());
		// The cover spans the screen width at a 3:2 ratio; for example, a width of 1080 px gives
		// 1080 / 1.5 = 720 px high.
		layoutParamsCover.height = (int) (DeviceUtil.getScreenWidth(BaseApplication.getContext()) / 1.5);
		mCoverHeight = layoutParamsCover.height;

		mTvSize = rootView.findViewById(R.id.tvSize);
		mTvSize.setText(mTvSize.getContext().getString(R.string.qy_guide_fmt_size, ""));
		mTvUpdateTime = rootView.findViewById(R.id.tvUpdateTime);
		mTvUpdateTime.setText(activity.getString(R.string.qy_guide_fmt_update, ""));
		mTvDownloadCount = rootView.findViewById(R.id.tvDownloadCount);
		mTvDownloadCount.setText(activity.getString(R.string.qy_guide_fmt_download_count, ""));

		final TextView tvWaitDownload = rootView.findViewById(R.id.tvWaitDownload);
		tvWaitDownload.setVisibility(View.INVISIBLE);
		final ProgressBar pbLoading = rootView.findViewById(R.id.pbJnProgress);
		pbLoading.setVisibility(View.INVISIBLE);
		mGjavJnAction = rootView.findViewById(R.id.gjavJnAction);
		// Stays hidden until the delayed message has applied a state, so it does not appear before
		// its icon matches the guide.
		ViewUtil.hideView(mGjavJnAction);// 隐藏用于 获取JnInfo,invalidateJnState,并动画显示
		mGjavJnAction.setDownloadIconResId(R.drawable.qy_guide_ic_jn_download_big);
		mGjavJnAction.setCancelIconResId(R.drawable.qy_guide_ic_jn_cancel_big);
		mGjavJnAction.setReadIconResId(R.drawable.qy_guide_ic_jn_read_big);
		mGjavJnAction.setOnJnActionListener(new GuideJnActionView.OnJnActionListener() {
			@Override
			public void onJnDownloadCompleted() {
			}

			@Override
			public void onJnProgressUpdate(int progress, boolean isWaitingState) {
				if (progress >= 0) {
					pbLoading.setProgress(progress);
					if (isWaitingState) {
						ViewUtil.hideView(pbLoading);
					} else {
						ViewUtil.showView(pbLoading);
					}
				} else {
					ViewUtil.hideView(pbLoading);
					pbLoading.setProgress(0);
				}

				if (isWaitingState) {
					ViewUtil.showView(tvWaitDownload);
				} else {
					ViewUtil.hideView(tvWaitDownload);
				}
			}
		});

		mTvJnIntro = rootView.findViewById(R.id.tvJnIntro);
		mLlvAuthor = rootView.findViewById(R.id.llvAuthor);

		mLlJnListLabelDiv = rootView.findViewById(R.id.llJnListLabelDiv);

		return rootView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeMessages(MSG_WHAT_DELAY_ANIM);
		}
	}

	public void goneJnListLable() {
		ViewUtil.goneView(mLlJnListLabelDiv);
	}

	public void showJnListLable() {
		ViewUtil.showView(mLlJnListLabelDiv);
	}

	/**
	 * A null item resets every label, clears the action view state and shows it at once without
	 * the animation. A non-null item fills the fields and schedules the action view update through
	 * the handler.
	 */
	public void invalidate(JnDetail item) {
		Resources resources = mAivCover.getResources();
		if (item == null) {
			mTvSize.setText(mTvSize.getContext().getString(R.string.qy_guide_fmt_size, ""));
			mTvUpdateTime.setText(resources.getString(R.string.qy_guide_fmt_update_suffix, ""));
			mTvDownloadCount.setText(resources.getString(R.string.qy_guide_fmt_download_count, ""));

			mGjavJnAction.clearJnState();
			ViewUtil.showView(mGjavJnAction);
			mTvJnIntro.setText("");
			mLlvAuthor.setAdapter(new AuthorAdapter(null));
		} else {
			mAivCover.setImageURI(item.getCover670420());
			// A length of zero or less leaves the size without a value instead of printing 0.00.
			if (item.getDownloadFileLength() <= 0) {
				mTvSize.setText(mTvSize.getContext().getString(R.string.qy_guide_fmt_size, ""));
			} else {
				// Bytes are converted to megabytes with two decimals; for example, 5242880 / 1024
				// / 1024 gives "5.00".
				mTvSize.setText(resources.getString(R.string.qy_guide_fmt_size, String.format("%.2f", item.getDownloadFileLength() / 1024.0 / 1024.0)));
			}
			mTvUpdateTime.setText(resources.getString(R.string.qy_guide_fmt_update_suffix, TimeUtil.getSimpleTypeText(item.getUpdateTime())));
			mTvDownloadCount.setText(resources.getString(R.string.qy_guide_fmt_download_count, item.getDownloadFileCount()));

			delayStartGuideJnActionAnim(item);
			mTvJnIntro.setText(item.getInfo());

			ExLvAdapter<?, JnDetailAuthor> lvAdapter = new AuthorAdapter(item.getAuthors());
			lvAdapter.setOnItemClickListener(new OnItemClickListener<JnDetailAuthor>() {
				@Override
				public void onItemClick(int position, View view, JnDetailAuthor author) {
				}
			});
			mLlvAuthor.setAdapter(lvAdapter);
		}
	}

	/**
	 * JnInfo ---> JnDownloadinfo
	 */
	public void invalidateJnActionView(JnDownloadInfo jnInfo) {
		// Without download info, the labels and action view keep what invalidate last set.
		if (jnInfo == null) {
			return;
		}
		Resources resources = mTvSize.getResources();
		mTvSize.setText(resources.getString(R.string.qy_guide_fmt_size, String.format("%.2f", jnInfo.getDownloadFileLength() / 1024.0 / 1024.0)));
		mTvUpdateTime.setText(resources.getString(R.string.qy_guide_fmt_update_suffix, TimeUtil.getSimpleTypeText(jnInfo.getLocalUpdateTime())));
		mTvDownloadCount.setText(resources.getString(R.string.qy_guide_fmt_download_count, jnInfo.getDownloadFileCount()));

		// JnDownloadInfo is passed where a JnInfo is expected, so the action view state comes from
		// the local download record rather than the detail item.
		delayStartGuideJnActionAnim(jnInfo);
	}


	private final int	MSG_WHAT_DELAY_ANIM	= 1;

	private Handler		mHandler			= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													// A message that arrives after the activity has
													// started finishing is dropped, so the views are not
													// touched.
													if (getActivity().isFinishing()) {
														return;
													}
													if (msg.what == MSG_WHAT_DELAY_ANIM) {
														mGjavJnAction.invalidateJnState((JnInfo) msg.obj);// 获取状态
														ViewUtil.showView(mGjavJnAction);
														// Starting the scale animation only when none is
														// attached keeps repeated updates from restarting
														// it.
														if (mGjavJnAction.getAnimation() == null) {
															mGjavJnAction.startAnimation(AnimUtil.getFloatViewScaleShowAnim());
														}
													}
												}
											};

	private void delayStartGuideJnActionAnim(JnInfo jnInfo) {
		// Removing the pending message first means only the last item passed within the 100 ms
		// window reaches the action view.
		mHandler.removeMessages(MSG_WHAT_DELAY_ANIM);
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_WHAT_DELAY_ANIM;
		msg.obj = jnInfo;
		mHandler.sendMessageDelayed(msg, 100);
	}

	public int getContentViewTopAlphaByCover() {
		// Alpha grows as the content scrolls up over the cover. With a 720 px cover and a top of
		// -360, it is 255 * 360 / 720 = 127 after the int cast.
		return (int) (255 * ((-getContentView().getTop()) / mCoverHeight));
	}

	public GuideJnActionView getGuideJnActionView() {
		return mGjavJnAction;
	}


	/**
	 * Binds each author to a row; invalidate passes null here when it has no item.
	 */
	private static class AuthorAdapter extends ExLvAdapter<AuthorAdapter.ViewHolder, JnDetailAuthor> {

		AuthorAdapter(List<JnDetailAuthor> list) {
			setData(list);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(inflateLayout(parent, R.layout.qy_guide_item_guide_jn_detail_author));
		}

		class ViewHolder extends ExLvViewHolder<JnDetailAuthor> {

			private FrescoImage mAivAvatar;
			private TextView	mTvName;
			private TextView	mTvAuthorIntro;
			private int			size;

			public ViewHolder(View convertView) {
				super(convertView);
				initConvertView(convertView);
			}

			public void initConvertView(View convertView) {
				// Avatar edge length: 40 dp converted to pixels, used for both the width and
				// height of the image request.
				size = DensityUtil.dip2px(BaseApplication.getContext(), 40);
				mAivAvatar = convertView.findViewById(R.id.aivAvatar);
				mAivAvatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps on the avatar and on the name both report the row position to the
						// adapter's item listener.
						callbackOnItemClickListener(getPosition(), v);
					}
				});
				mTvName = convertView.findViewById(R.id.tvName);
				mTvName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callbackOnItemClickListener(getPosition(), v);
					}
				});
				mTvAuthorIntro = convertView.findViewById(R.id.tvIntro);
			}

			@Override
			public void invalidateItemView(int position, JnDetailAuthor model) {
				mAivAvatar.resize(model.getAvatar(), size, size);
				mTvName.setText(model.getUsername());
				mTvAuthorIntro.setText(model.getIntro());
			}
		}
	}
}
