/*
 * Builds the guide detail header: a cover sized to the screen width at a 3:2 ratio, labels for
 * size, update time and download count, a download action view, the intro text, an author list and
 * the related-guides label. invalidate fills it from a network detail, and invalidateJnActionView
 * fills it from local download info. Both routes update the action view through a Handler message
 * sent 100 ms later, and each call cancels any pending message, so only the latest info is
 * applied. The header's scroll offset also supplies the title alpha.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.guide.JnDetail;
import com.torbelio.android.jinnang.bean.guide.JnDetailAuthor;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * 攻略帖子详情的头部UI
 */
public class GuideJnDetailHeaderWidget extends ExLayoutWidget implements QaDimenConstant {

	private FrescoImageView mAivCover;
	private TextView mTvSize;
	private TextView mTvUpdateTime;
	private TextView mTvDownloadCount;
	private GuideJnActionView mGjavJnAction;
	private TextView mTvJnIntro;
	private LinearListView mLlvAuthor;
	private LinearLayout mLlJnListLabelDiv;
	/**
	 * Cover height in pixels: the scroll distance over which the title alpha goes from 0 to 255.
	 */
	private double mCoverHeight;

	public GuideJnDetailHeaderWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View headerView = activity.getLayoutInflater().inflate(R.layout.item_guide_jn_detail_header, null);

		mAivCover = (FrescoImageView) headerView.findViewById(R.id.aivCover);
		RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) mAivCover.getLayoutParams();
		rllp.width = DeviceUtil.getScreenWidth();
		// Height is the width divided by 1.5; for example, a 1080 px screen gives a 720 px cover.
		rllp.height = (int) (DeviceUtil.getScreenWidth() / 1.5);
		mCoverHeight = rllp.height;
		mTvSize = (TextView) headerView.findViewById(R.id.tvSize);
		// Labels start with an empty value formatted into the placeholder until data arrives.
		mTvSize.setText(mTvSize.getContext().getString(R.string.fmt_size, ""));
		mTvUpdateTime = (TextView) headerView.findViewById(R.id.tvUpdateTime);
		mTvUpdateTime.setText(activity.getString(R.string.fmt_update, ""));
		mTvDownloadCount = (TextView) headerView.findViewById(R.id.tvDownloadCount);
		mTvDownloadCount.setText(activity.getString(R.string.fmt_download_count, ""));
		final TextView tvWaitDownload = (TextView) headerView.findViewById(R.id.tvWaitDownload);
		tvWaitDownload.setVisibility(View.INVISIBLE);
		final ProgressBar pbLoading = (ProgressBar) headerView.findViewById(R.id.pbJnProgress);
		pbLoading.setVisibility(View.INVISIBLE);
		mGjavJnAction = (GuideJnActionView) headerView.findViewById(R.id.gjavJnAction);
		// The action view stays hidden until the delayed handler message shows it with its
		// scale-in animation.
		ViewUtil.hideView(mGjavJnAction);
		mGjavJnAction.setDownloadIconResId(R.drawable.ic_jn_download_big);
		mGjavJnAction.setCancelIconResId(R.drawable.ic_jn_cancel_big);
		mGjavJnAction.setReadIconResId(R.drawable.ic_jn_read_big);
		mGjavJnAction.setOnJnActionListener(new GuideJnActionView.OnJnActionListener() {
			@Override
			public void onJnProgressUpdate(int progress, boolean isWait) {
				// A non-negative progress sets the bar, which shows only while not waiting; a
				// negative progress hides the bar and resets it to 0. The wait label shows exactly
				// while isWait is true. For example, (40, false) shows the bar at 40 with no
				// label, and (-1, true) hides the bar at 0 and shows the label.
				if (progress >= 0) {
					pbLoading.setProgress(progress);
					if (isWait) {
						ViewUtil.hideView(pbLoading);
					} else {
						ViewUtil.showView(pbLoading);
					}
				} else {
					ViewUtil.hideView(pbLoading);
					pbLoading.setProgress(0);
				}

				if (isWait) {
					ViewUtil.showView(tvWaitDownload);
				} else {
					ViewUtil.hideView(tvWaitDownload);
				}
			}

			@Override
			public void onJnDownloadCompleted() {

			}
		});

		mTvJnIntro = (TextView) headerView.findViewById(R.id.tvJnIntro);
		mLlvAuthor = (LinearListView) headerView.findViewById(R.id.llvAuthor);

		mLlJnListLabelDiv = (LinearLayout) headerView.findViewById(R.id.llJnListLabelDiv);

		return headerView;
	}

	public void goneJnListLable() {
		ViewUtil.goneView(mLlJnListLabelDiv);
	}

	public void showJnListLable() {
		ViewUtil.showView(mLlJnListLabelDiv);
	}

	public void invalidate(JnDetail jnDetail) {
		Resources resources = mAivCover.getResources();
		// A null detail resets the labels and intro, and clears the action state and shows it
		// immediately, without the delayed animation. It also gives the author list an adapter
		// built from null.
		if (jnDetail == null) {
			mTvSize.setText(mTvSize.getContext().getString(R.string.fmt_size, ""));
			mTvUpdateTime.setText(resources.getString(R.string.fmt_update_suffix, ""));
			mTvDownloadCount.setText(resources.getString(R.string.fmt_download_count, ""));
			mGjavJnAction.clearJnState();
			ViewUtil.showView(mGjavJnAction);
			mTvJnIntro.setText("");
			mLlvAuthor.setAdapter(new AuthorAdapter(null));
		} else {
			mAivCover.setImageURI(jnDetail.getCover670420());
			if (jnDetail.getDownloadFileLength() <= 0) {
				mTvSize.setText(mTvSize.getContext().getString(R.string.fmt_size, ""));
			} else {
				// The file length is divided twice by 1024 and shown with two decimals; for
				// example, 5242880 gives "5.00". A length of zero or less keeps the empty
				// placeholder.
				mTvSize.setText(resources.getString(R.string.fmt_size, String.format("%.2f", jnDetail
						.getDownloadFileLength() / 1024.0 / 1024)));
			}
			mTvUpdateTime.setText(resources.getString(R.string.fmt_update_suffix,
					TimeUtil.getSimpleTypeText(jnDetail.getUpdateTime())));
			mTvDownloadCount.setText(resources.getString(R.string.fmt_download_count, jnDetail.getDownloadFileCount()));
			delayStartGuideJnActionAnim(jnDetail);
			mTvJnIntro.setText(jnDetail.getInfo());
			// A new adapter is built for each detail. Tapping an author's avatar or name opens
			// that author's profile by id.
			final AuthorAdapter adapter = new AuthorAdapter(jnDetail.getAuthors());
			adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
				@Override
				public void onItemViewClick(int position, View clickView) {
					JnDetailAuthor author = adapter.getItem(position);
					if (author != null) {
						UserProfileActivity.startActivity(getActivity(), author.getId());
					}
				}
			});
			mLlvAuthor.setAdapter(adapter);
		}
	}

	public void invalidateJnActionView(JnDownloadInfo downloadInfo) {
		// Null info is ignored. Unlike invalidate, the size is always formatted, so a length of 0
		// shows "0.00".
		if (downloadInfo != null) {
			Resources resources = mTvSize.getResources();
			mTvSize.setText(resources.getString(R.string.fmt_size,
					String.format("%.2f", downloadInfo.getDownloadFileLength() / 1024.0 / 1024)));
			mTvUpdateTime.setText(resources.getString(R.string.fmt_update_suffix,
					TimeUtil.getSimpleTypeText(downloadInfo.getLocalUpdateTime())));
			mTvDownloadCount.setText(resources.getString(R.string.fmt_download_count,
					downloadInfo.getDownloadFileCount()));
			delayStartGuideJnActionAnim(downloadInfo);
		}
	}

	private void delayStartGuideJnActionAnim(JnInfo jnInfo) {
		// Removing any pending message first means that when local info and then a network detail
		// arrive within 100 ms, only the last JnInfo reaches the action view.
		mHandler.removeMessages(MSG_WHAT_DELAY_ANIM);
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_WHAT_DELAY_ANIM;
		msg.obj = jnInfo;
		mHandler.sendMessageDelayed(msg, 100);
	}

	private final int MSG_WHAT_DELAY_ANIM = 1;
	/**
	 * Created without a Looper argument, so messages run on the looper of the thread that builds
	 * this widget.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages arriving after the activity starts finishing are dropped.
			if (getActivity().isFinishing()) {
				return;
			}

			if (msg.what == MSG_WHAT_DELAY_ANIM) {
				mGjavJnAction.invalidateJnState((JnInfo) msg.obj);
				ViewUtil.showView(mGjavJnAction);
				// The scale-in animation starts only when none is attached, so repeated updates
				// don't restart it.
				if (mGjavJnAction.getAnimation() == null) {
					mGjavJnAction.startAnimation(QaAnimUtil.getFloatViewScaleShowAnim());
				}
			}
		}
	};

	public int getContentViewTopAlphaByCover() {
		// getTop is 0 at rest and negative as the header scrolls up. For example, with a 720 px
		// cover and a top of -360, the result is 127. Nothing clamps the value, so it goes above
		// 255 once the scroll passes the cover height.
		return (int) (-getContentView().getTop() / mCoverHeight * 255);
	}

	private static class AuthorAdapter extends ExAdapter<JnDetailAuthor> {

		public AuthorAdapter(List<JnDetailAuthor> data) {
			setData(data);
		}

		@Override
		protected ExViewHolder getViewHolder(int type) {
			return new ViewHolder();
		}

		private class ViewHolder extends ExViewHolderBase {
			private int size;
			private FrescoImageView mAivAvatar;
			private TextView mTvName;
			private TextView mTvAuthorIntro;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_guide_jn_detail_author;
			}

			@Override
			public void initConvertView(final View convertView) {
				// The avatar is requested as a square of 40dp converted to pixels.
				size = DensityUtil.dip2px(40);
				mAivAvatar = (FrescoImageView) convertView.findViewById(R.id.aivAvatar);
				mAivAvatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The avatar and the name both report this row's position to the adapter's
						// item-view click listener.
						callbackOnItemViewClickListener(mPosition, v);
					}
				});
				mTvName = (TextView) convertView.findViewById(R.id.tvName);
				mTvName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(mPosition, v);
					}
				});
				mTvAuthorIntro = (TextView) convertView.findViewById(R.id.tvIntro);
			}

			@Override
			public void invalidateConvertView() {
				final JnDetailAuthor author = getItem(mPosition);
				// Assumes getItem returns an author for every displayed position.
				mAivAvatar.resize(author.getAvatar(), size, size);
				mTvName.setText(author.getUsername());
				mTvAuthorIntro.setText(author.getIntro());
			}

		}
	}


}
