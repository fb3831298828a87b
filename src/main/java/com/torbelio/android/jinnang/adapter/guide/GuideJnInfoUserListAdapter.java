/*
 * Binds a list of JnDownloadInfo items into rows showing a cover, name, category/country, update
 * date, download count and a GuideJnActionView for download state. Each recycled row has a
 * ViewHolder that wires the action view once in initConvertView and refreshes it in
 * invalidateConvertView. Listeners set on the adapter are read by the holders only when an event
 * fires, so they can be set before or after rows exist. Update data passed to
 * notifyDataSetChangedByUpdateData is kept per jnId. When a row's id matches an entry, that entry
 * drives the action view in place of the row's own item.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideJnInfoUserListAdapter extends ExAdapter<JnDownloadInfo> {


	private GuideJnActionView.OnJnBrokenDialogListener	mOnJnBrokenDialogLisn;
	private GuideJnActionView.OnJnDownloadClickListener	mOnJnDownloadClickLisn;
	// 更新信息 jnId,info
	private Map<Integer, JnInfoJson>					mUpdateJnInfos	= null;
	/**
	 * Shared by all holders; it formats the stored update timestamps as year-month-day dates.
	 */
	private SimpleDateFormat							mSdf			= new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Replaces the update map instead of merging into it: the map is cleared first, so ids missing
	 * from the new list lose their update state. A null or empty list leaves the map empty, and
	 * every row falls back to its own item. When two entries share a jnId, the later one wins. The
	 * full refresh afterwards makes each visible row re-read the map in invalidateJnActionView.
	 */
	public void notifyDataSetChangedByUpdateData(List<JnInfoJson> jnInfoJsons) {

		if (mUpdateJnInfos == null) {
			mUpdateJnInfos = new HashMap<Integer, JnInfoJson>();
		} else {
			mUpdateJnInfos.clear();
		}

		if (!CollectionUtil.isEmpty(jnInfoJsons)) {

			for (int i = 0; i < jnInfoJsons.size(); i++) {

				JnInfoJson jnInfoJson = jnInfoJsons.get(i);

				mUpdateJnInfos.put(jnInfoJson.getJnId(), jnInfoJson);
			}
		}

		notifyDataSetChanged();
	}

	public void setOnJnBrokenDialogListener(GuideJnActionView.OnJnBrokenDialogListener lisn) {
		mOnJnBrokenDialogLisn = lisn;
	}

	public void setOnJnDownloadClickListener(GuideJnActionView.OnJnDownloadClickListener lisn) {
		mOnJnDownloadClickLisn = lisn;
	}


	/**
	 * One holder per recycled row. It also receives progress and completion callbacks from the
	 * row's action view, because it registers itself as that view's OnJnActionListener on every
	 * bind.
	 */
	private class ViewHolder extends ExViewHolderBase implements GuideJnActionView.OnJnActionListener {

		private FrescoImageView				mAivCover;
		private ImageView					mIvNewTip;
		private GuideJnActionView			mGjavAction;
		private ProgressBar					mPbJn;
		private TextView					mTvWaitDownload;
		private TextView					mTvName;
		private TextView					mTvCategory;
		private TextView					mTvDownloadInfo;
		private TextView					mTvUpdateTime;
		private int							width;
		private int							height;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_guide_jn_common_list;
		}

		@Override
		public void initConvertView(View convertView) {
			mAivCover = (FrescoImageView) convertView.findViewById(R.id.aivCover);
			mIvNewTip = (ImageView) convertView.findViewById(R.id.ivNewTip);
			mGjavAction = (GuideJnActionView) convertView.findViewById(R.id.gjavAction);
			mGjavAction.setDownloadIconResId(R.drawable.ic_jn_download_mid);
			mGjavAction.setCancelIconResId(R.drawable.ic_jn_cancel_mid);
			mGjavAction.setReadIconResId(R.drawable.ic_jn_read_mid);
			// These forwarding listeners are attached once per row but read mOnJnBrokenDialogLisn
			// when fired, so a listener set later on the adapter still takes effect; with none set
			// they return false.
			mGjavAction.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {

				@Override
				public boolean onDialogDelViewClick(QaBaseDialog dialog, JnInfo jnInfo) {

					if (mOnJnBrokenDialogLisn != null) {
						return mOnJnBrokenDialogLisn.onDialogDelViewClick(dialog, jnInfo);
					}

					return false;
				}

				@Override
				public boolean onDialogDownloadViewClick(QaBaseDialog dialog, JnInfo jnInfo) {

					if (mOnJnBrokenDialogLisn != null) {
						return mOnJnBrokenDialogLisn.onDialogDownloadViewClick(dialog, jnInfo);
					}

					return false;
				}
			});
			mGjavAction.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {

				@Override
				public boolean onJnDownloadClick(JnInfo jnInfo) {

					if (mOnJnDownloadClickLisn != null) {
						return mOnJnDownloadClickLisn.onJnDownloadClick(jnInfo);
					}

					return false;
				}
			});
			mPbJn = (ProgressBar) convertView.findViewById(R.id.pbJnProgress);
			mTvWaitDownload = (TextView) convertView.findViewById(R.id.tvWaitDownload);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
			mTvDownloadInfo = (TextView) convertView.findViewById(R.id.tvDownloadInfo);
			mTvUpdateTime = (TextView) convertView.findViewById(R.id.tvUpdateTime);

			// mPosition is read at click time, so the callback gets whichever item the recycled
			// row currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});

			convertView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					// Returning true consumes the long press, so it does not also produce a normal
					// click.
					return true;
				}
			});
			// Target size for cover decoding: 80 by 120 dp converted to pixels for the current
			// screen density.
			width = DensityUtil.dip2px(80);
			height = DensityUtil.dip2px(120);
		}

		@Override
		public void invalidateConvertView() {
			JnDownloadInfo jnDownloadInfo = getItem(mPosition);

			// A null item blanks every text, shows the default cover, and clears and hides the
			// action view, so a recycled row keeps no text or download state from its previous
			// item.
			if (jnDownloadInfo == null) {
				mAivCover.setImageURI(R.drawable.layer_bg_cover_def_90);
				mTvName.setText("");
				mTvCategory.setText("");
				mTvDownloadInfo.setText("");
				mTvUpdateTime.setText("");
				mGjavAction.setOnJnActionListener(this);
				mGjavAction.clearJnState();
				ViewUtil.hideView(mGjavAction);
				return;
			}
			mAivCover.resize(jnDownloadInfo.getCover260390(), width, height);
			mTvName.setText(jnDownloadInfo.getNameCn());
			invalidateCategoryCountry(jnDownloadInfo.getCategoryNameCn(), jnDownloadInfo.getCountryNameCn());
			invalidateUpdateTime(jnDownloadInfo);
			invalidateDownloadCount(jnDownloadInfo);
			invalidateJnActionView(jnDownloadInfo);
		}

		/**
		 * With both parts present the field reads category, a slash, then country. With only one
		 * part present, only that part is shown. With both empty, the field is cleared.
		 */
		private void invalidateCategoryCountry(String category, String country) {
			if (!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)) {
				mTvCategory.setText(category + "/" + country);
			} else if (!TextUtil.isEmpty(category)) {
				mTvCategory.setText(category);
			} else if (!TextUtil.isEmpty(country)) {
				mTvCategory.setText(country);
			} else {
				mTvCategory.setText("");
			}
		}

		/**
		 * Prefers the locally stored update time when it is positive. Zero or a negative value
		 * falls back to the item's getUpdateTime value; both go through the same fmt_update
		 * format.
		 */
		private void invalidateUpdateTime(JnDownloadInfo jnDownloadInfo) {
			if (jnDownloadInfo.getLocalUpdateTime() <= 0) {
				mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update,
						mSdf.format(jnDownloadInfo.getUpdateTime())));
			} else {
				mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update,
						mSdf.format(jnDownloadInfo.getLocalUpdateTime())));
			}
		}

		/**
		 * Shows the local download count string when it is non-empty, otherwise the item's
		 * getDownloadFileCount value, both through fmt_count_download.
		 */
		private void invalidateDownloadCount(JnDownloadInfo jnDownloadInfo) {
			if (TextUtil.isEmpty(jnDownloadInfo.getLocalFileDownloadCount())) {
				mTvDownloadInfo.setText(mTvDownloadInfo.getContext().getString(R.string.fmt_count_download,
						jnDownloadInfo.getDownloadFileCount()));
			} else {
				mTvDownloadInfo.setText(mTvDownloadInfo.getContext().getString(R.string.fmt_count_download,
						jnDownloadInfo.getLocalFileDownloadCount()));
			}
		}

		private void invalidateJnActionView(JnDownloadInfo jnDownloadInfo) {
			// Re-registered on every bind because the same action view serves whichever item the
			// row shows next.
			mGjavAction.setOnJnActionListener(this);

			JnInfoJson jnInfoJson = null;
			if (mUpdateJnInfos == null) {
				jnInfoJson = null;
			} else {
				jnInfoJson = mUpdateJnInfos.get(jnDownloadInfo.getJnId());
			}

			// A matching update entry overrides the row's own item when the action view computes
			// its state. The new-tip icon then follows that state through isJnHasUpdate.
			if (jnInfoJson == null) {
				mGjavAction.invalidateJnState(jnDownloadInfo);
			} else {
				mGjavAction.invalidateJnState(jnInfoJson);
			}
			ViewUtil.showView(mGjavAction);

			if (mGjavAction.isJnHasUpdate()) {
				ViewUtil.showImageView(mIvNewTip, R.drawable.ic_guide_jn_new);
			} else {
				ViewUtil.hideImageView(mIvNewTip);
			}
		}

		@Override
		public void onJnProgressUpdate(int progress, boolean isWait) {
			// A negative progress hides the bar and resets it to 0. A non-negative value is
			// stored, but the bar is visible only while not waiting. For example, progress 40 with
			// isWait false shows the bar at 40 and hides the wait label; with isWait true the bar
			// is hidden and the label is shown.
			if (progress >= 0) {
				mPbJn.setProgress(progress);
				if (isWait) {
					ViewUtil.hideView(mPbJn);
				} else {
					ViewUtil.showView(mPbJn);
				}
			} else {
				ViewUtil.hideView(mPbJn);
				mPbJn.setProgress(0);
			}

			if (isWait) {
				ViewUtil.showView(mTvWaitDownload);
			} else {
				ViewUtil.hideView(mTvWaitDownload);
			}
		}

		@Override
		public void onJnDownloadCompleted() {
			ViewUtil.hideImageView(mIvNewTip);
		}

	}


	/**
	 * Position is ignored because every row uses the same holder type and layout.
	 */
	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

}
