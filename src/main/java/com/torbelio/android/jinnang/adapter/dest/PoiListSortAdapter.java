/*
 * Lists sort option strings. Each row's top spacer height depends on whether the row is first,
 * last or in between, and the row at highLightPosition gets a category-specific text colour plus a
 * done icon. The category id given to the constructor picks that colour. setHighLight only stores
 * the position, so the change appears as rows are next bound.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

public class PoiListSortAdapter extends ExAdapter<String> {

	private Context context;
	/**
	 * -1 matches no position, so no row is highlighted until setHighLight is called.
	 */
	private int highLightPosition = -1;
	private String mCateId;
	/**
	 * 分类——mCateId，决定高亮颜色
	 * @param context
	 * @param cate
	 */
	public PoiListSortAdapter(Context context,String cate){
		this.context=context;
		this.mCateId=cate;
	}
	
	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DialogViewHolder();
	}

	public void setHighLight(int highLightPosition) {
		this.highLightPosition = highLightPosition;
	}
	
	private class DialogViewHolder extends ExViewHolderBase {

		private View	 mEmpty;
		private View	 mEmptyBottom;
		private TextView mTvSortType;
		private ImageView mIvDone;
		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_poilist_sort;
		}

		@Override
		public void initConvertView(View convertView) {
			mEmpty = convertView.findViewById(R.id.empty);
			mEmptyBottom = convertView.findViewById(R.id.empty_bottom);
			mTvSortType = (TextView) convertView.findViewById(R.id.tvSortType);
			mIvDone = (ImageView) convertView.findViewById(R.id.ivDone);
		}

		@Override
		public void invalidateConvertView() {
			String item = getItem(mPosition);
			// Reset on every bind so that only the last row shows the bottom spacer, even on
			// reused views.
			mEmptyBottom.setVisibility(View.GONE);
			mTvSortType.setText(item);
			LinearLayout.LayoutParams lp=null;
			// The top spacer is 16 dp on the first row and 30 dp elsewhere. The last row also gets
			// a 24 dp bottom spacer. In a one-item list, position 0 takes the first branch, so
			// that item gets 16 dp and no bottom spacer.
			if (mPosition==0) {
				lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(16));
			}else if(mPosition==(getCount()-1)){
				lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(24));
				mEmptyBottom.setVisibility(View.VISIBLE);
				mEmptyBottom.setLayoutParams(lp);
				// lp is replaced with a new object rather than changed, so mEmptyBottom keeps its
				// 24 dp params while mEmpty gets 30 dp.
				lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(30));
			}else {
				lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(30));
			}
			if (mPosition==highLightPosition) {
				changeViewColor();
				ViewUtil.showView(mIvDone);
			}else {
				// Other rows reset the text colour and hide the icon, which clears a highlight
				// left on a reused view.
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_text_body));
				ViewUtil.hideView(mIvDone);
			}
			mEmpty.setLayoutParams(lp);
		}
		private void changeViewColor() {
			// mCateId must not be null, since a switch on a null String throws
			// NullPointerException. An id that matches no case leaves the text colour and icon
			// background as they already were. "147,148" matches only as that exact whole string.
			switch (mCateId) {
			case "32":
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_bg_title_bar_main_view));
				mIvDone.setBackgroundResource(R.drawable.ic_done_view);
				break;

			case "147":
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_bg_title_bar_main_shopping));
				mIvDone.setBackgroundResource(R.drawable.ic_done_shopping);
				break;

			case "78":
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_bg_title_bar_main_food));
				mIvDone.setBackgroundResource(R.drawable.ic_done_food);
				break;

			case "148":
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_bg_title_bar_main_act));
				mIvDone.setBackgroundResource(R.drawable.ic_done_act);
				break;

			case "147,148":
				mTvSortType.setTextColor(context.getResources().getColorStateList(R.color.qa_bg_title_bar_onway_shopping_act));
				mIvDone.setBackgroundResource(R.drawable.ic_done_shopandact);
				break;
			}
		}

	}

}
