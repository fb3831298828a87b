/*
 * Binds a flat list with one JnInfoJson per row, showing its cover, Chinese name, a
 * category/country line, the update date, the download count and a download/read action view. Each
 * row holder registers itself as the action view's listener. It uses that to toggle a progress
 * bar, a waiting label and a new-update badge. A row click reports its position through the base
 * adapter's item click callback.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class GuideJnInfoJsonListAdapter extends ExAdapter<JnInfoJson> {
	
	/**
	 * Dates are shown day-only; one formatter instance is shared by every row of this adapter.
	 */
	private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase implements GuideJnActionView.OnJnActionListener{
		
		private FrescoImageView mAivCover;
		private ImageView mIvNewTip;
		private GuideJnActionView mGjavAction;
		private ProgressBar mPbJn;
		private TextView mTvWaitDownload;
		private TextView mTvName;
		private TextView mTvCategory;
		private TextView mTvDownloadInfo;
		private TextView mTvUpdateTime;
		private int height;
		private int width;
		
		@Override
		public int getConvertViewRid() {
			return R.layout.item_guide_jn_common_list;
		}
		
		@Override
		public void initConvertView(View contentView) {
			mAivCover = (FrescoImageView) contentView.findViewById(R.id.aivCover);
			mIvNewTip = (ImageView) contentView.findViewById(R.id.ivNewTip);
			mGjavAction = (GuideJnActionView) contentView.findViewById(R.id.gjavAction);
			mGjavAction.setDownloadIconResId(R.drawable.ic_jn_download_mid);
			mGjavAction.setCancelIconResId(R.drawable.ic_jn_cancel_mid);
			mGjavAction.setReadIconResId(R.drawable.ic_jn_read_mid);
			mPbJn = (ProgressBar) contentView.findViewById(R.id.pbJnProgress);
			mTvWaitDownload = (TextView) contentView.findViewById(R.id.tvWaitDownload);
			mTvName = (TextView) contentView.findViewById(R.id.tvName);
			mTvCategory = (TextView) contentView.findViewById(R.id.tvCategory);
			mTvDownloadInfo = (TextView) contentView.findViewById(R.id.tvDownloadInfo);
			mTvUpdateTime = (TextView) contentView.findViewById(R.id.tvUpdateTime);
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			// Cover decode size is fixed at 80x120dp, a 2:3 ratio, and computed once per holder
			// rather than on each bind.
			width = DensityUtil.dip2px(80);
			height = DensityUtil.dip2px(120);
		}
		
		@Override
		public void invalidateConvertView() {
			JnInfoJson JnInfoJson = getItem(mPosition);
			mAivCover.resize(JnInfoJson.getCover260390(), width, height);
			mTvName.setText(JnInfoJson.getNameCn());
			
			// Category and country are merged into one line by invalidateCategoryCountry.
			invalidateCategoryCountry(JnInfoJson.getCategoryNameCn(), JnInfoJson.getCountryNameCn());
			// The update time goes through SimpleDateFormat.format, so it must be a Date or a
			// Number of epoch milliseconds.
			mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.fmt_update, mSdf.format(JnInfoJson.getUpdateTime())));
			mTvDownloadInfo.setText(mTvDownloadInfo.getContext().getString(R.string.fmt_count_download, JnInfoJson.getDownloadFileCount()));
			
			// The listener is attached before the state refresh, so any callback made during the
			// refresh reaches this row.
			mGjavAction.setOnJnActionListener(this);
			mGjavAction.invalidateJnState(JnInfoJson);
			
			// The badge follows the update flag the action view reports after its refresh.
			if(mGjavAction.isJnHasUpdate()){
				ViewUtil.showImageView(mIvNewTip, R.drawable.ic_guide_jn_new);
			}else{
				ViewUtil.hideImageView(mIvNewTip);
			}
		}
		
		/**
		 * Both values present gives "category/country"; a single non-empty value is shown alone;
		 * both empty sets blank text so a recycled row drops its old text.
		 */
		private void invalidateCategoryCountry(String category, String country) {
			if(!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)){
				mTvCategory.setText(category + "/" + country);
			}else if(!TextUtil.isEmpty(category)){
				mTvCategory.setText(category);
			}else if(!TextUtil.isEmpty(country)){
				mTvCategory.setText(country);
			}else{
				mTvCategory.setText("");
			}
		}
		
		@Override
		public void onJnProgressUpdate(int progress, boolean isWait) {
			// Negative progress hides the bar and resets it to 0. While waiting, the bar is hidden
			// and the waiting label shown; otherwise the bar shows the given progress.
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

}
