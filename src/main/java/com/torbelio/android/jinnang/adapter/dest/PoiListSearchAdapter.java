/*
 * Lists DestItem search results using the item_dest_poilist row layout, with its want-to area
 * hidden so that only the whole row reports taps. Each ViewHolder finds its views once in
 * initConvertView and fills them from the item at mPosition in invalidateConvertView.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiListSearchAdapter extends ExAdapter<DestItem> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}
	
	class ViewHolder extends ExViewHolderBase {
		private FrescoImageView mIvPhoto;
		private TextView mTvName;
		private TextView mTvNameEn;
		private TextView mTvBeenStr;
		private ImageView mIvMguide;
		private LinearLayout mLlWantto;
		private RatingView mRvMark;//评分
		private View mrlRoot;
		private int size;
		
		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_poilist;
		}

		@Override
		public void initConvertView(View convertView) {
			size = DensityUtil.dip2px(100);
			mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvNameEn = (TextView) convertView.findViewById(R.id.tvNameEn);
			mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
			mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			mIvMguide = (ImageView) convertView.findViewById(R.id.ivIsMguide);
			mLlWantto = (LinearLayout) convertView.findViewById(R.id.llWantto);
			mrlRoot = convertView.findViewById(R.id.rlRoot);
			// Hidden once when the row is created. invalidateConvertView never shows it again, so
			// it stays hidden on reused rows.
			ViewUtil.goneView(mLlWantto);
			
			// The tap reports mPosition as it stands when tapped, so a reused holder gives its
			// current row.
			mrlRoot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			
		}

		@Override
		public void invalidateConvertView() {
			final DestItem poiItem = getItem(mPosition);
			mIvPhoto.resize(poiItem.getPhoto(),size,size);
			mTvName.setText(poiItem.getCnname());
			mTvNameEn.setText(poiItem.getEnname());
			mTvBeenStr.setText(poiItem.getBeenstr());
			// has_mguide is a string here, and only "true" shows the guide icon. Null or any other
			// value hides it.
			if ("true".equals(poiItem.getHas_mguide())) {
				mIvMguide.setVisibility(View.VISIBLE);
			} else {
				mIvMguide.setVisibility(View.GONE);
			}
			if(TextUtil.isEmpty(poiItem.getGrade())){
				ViewUtil.hideView(mRvMark);
			}else{
				ViewUtil.showView(mRvMark);
				// 0 is passed as the fallback value, and the view has already been shown, so a
				// grade that cannot be read still leaves the rating visible.
				mRvMark.setRating(NumberUtil.parseInt(poiItem.getGrade(), 0));
			}
		}
	}
}
