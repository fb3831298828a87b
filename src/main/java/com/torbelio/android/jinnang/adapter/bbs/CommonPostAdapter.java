/*
 * Generic post list adapter for any CommonPostItem type. Rows show a title, an optional right-hand
 * title tag, content or top and digest icons, an author and time line, and two counts. Setters
 * configure icons or text labels for the tags and counts. initConvertView applies icon drawables
 * once per inflated row, and invalidateConvertView rebinds text on each item. The setters
 * therefore need to run before rows are created for their icons to appear. Clicks and long clicks
 * on the row's first child go to the base adapter's callbacks.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.CommonPostItem;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.AutoLinesTextView;

/**
 * 显示为只有标题，内容，用户名，右数量 等
 */
public class CommonPostAdapter<T extends CommonPostItem> extends ExAdapter<T> implements QaDimenConstant {

	/**
	 * Resource ids stay null until set, and null means no icon or label for that slot.
	 */
	private Integer mLeftDayLabelRes;
	private Integer mRightDestLabelRes;
	private Integer mLeftCountLabelRes;
	private Integer mRightCountLabelRes;
	/**
	 * True after setItemCountLabelIconRes, false after setItemCountLabelTextRes; both write the
	 * same two count fields, so the last call decides the mode.
	 */
	private boolean mCountLabelIsImage;
	/**
	 * When false, content is hidden and the title instead carries the top and digest icons.
	 */
	private boolean mIsShowContent = true;

	public void setItemDayDestLabelIconRes(int leftIconRes, int rightIconRes) {
		mLeftDayLabelRes = leftIconRes;
		mRightDestLabelRes = rightIconRes;
	}

	public void setItemCountLabelIconRes(int leftIconRes, int rightIconRes) {
		mLeftCountLabelRes = leftIconRes;
		mRightCountLabelRes = rightIconRes;
		mCountLabelIsImage = true;
	}

	public void setItemCountLabelTextRes(int leftLabelRes, int rightLabelRes) {
		mLeftCountLabelRes = leftLabelRes;
		mRightCountLabelRes = rightLabelRes;
		mCountLabelIsImage = false;
	}

	public void setIsShowContent(boolean isShowContent) {
		mIsShowContent = isShowContent;
	}

	// ----------------------holder-------------
	class ViewHolder extends ExViewHolderBase {

		private TextView mTvTitleRight;
		private TextView mTvTitleLeft;
		private LinearLayout mLlTitleRightDiv;
		private AutoLinesTextView mTvTitle;
		private AutoLinesTextView mTvCotent;
		private TextView tvUserReplyTime;
		private TextView mTvLeft, mTvRight;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_bbs_common_post;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void initConvertView(View convertView) {
			// The inflated root is taken to be a FrameLayout; listeners go on its first child, so
			// only that child's area triggers the callbacks.
			FrameLayout framelayout = (FrameLayout) convertView;
			View rootView = framelayout.getChildAt(0);
			rootView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			rootView.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {
					callbackOnItemViewLongClickListener(mPosition, view);
					return true;
				}
			});

			mLlTitleRightDiv = (LinearLayout) convertView.findViewById(R.id.llTitleRightDiv);
			mTvTitleRight = (TextView) convertView.findViewById(R.id.tvTitleRight);
			mTvTitleLeft = (TextView) convertView.findViewById(R.id.tvTitleLeft);
			mTvTitle = (AutoLinesTextView) convertView.findViewById(R.id.tvTitle);
			mTvCotent = (AutoLinesTextView) convertView.findViewById(R.id.tvContent);
			tvUserReplyTime = (TextView) convertView.findViewById(R.id.tvUser);
			mTvLeft = (TextView) convertView.findViewById(R.id.tvLeft);
			mTvRight = (TextView) convertView.findViewById(R.id.tvRight);

			// 默认样式
			if (mCountLabelIsImage) {
				if (mLeftCountLabelRes != null) {
					Drawable dLeft = mTvLeft.getContext().getResources().getDrawable(mLeftCountLabelRes);
					if (dLeft != null) {
						mTvLeft.setCompoundDrawablesWithIntrinsicBounds(dLeft, null, null, null);
						// Icon-to-text gap of 7dp, from the DP_1_PX constant.
						mTvLeft.setCompoundDrawablePadding(DP_1_PX * 7);
					}
				}
				if (mRightCountLabelRes != null) {
					Drawable dRight = mTvRight.getContext().getResources().getDrawable(mRightCountLabelRes);
					if (dRight != null) {
						mTvRight.setCompoundDrawablesWithIntrinsicBounds(dRight, null, null, null);
						mTvRight.setCompoundDrawablePadding(DP_1_PX * 7);
					}
				}
			}
			if (mLeftDayLabelRes != null) {
				Drawable dTitleLeft = mTvTitleLeft.getContext().getResources().getDrawable(mLeftDayLabelRes);
				if (dTitleLeft != null) {
					mTvTitleLeft.setCompoundDrawablesWithIntrinsicBounds(dTitleLeft, null, null, null);
					mTvTitleLeft.setCompoundDrawablePadding(DP_1_PX * 7);
				}
			}
			if (mRightDestLabelRes != null) {
				Drawable dTitleRight = mTvTitleRight.getContext().getResources().getDrawable(mRightDestLabelRes);
				if (dTitleRight != null) {
					mTvTitleRight.setCompoundDrawablesWithIntrinsicBounds(dTitleRight, null, null, null);
					mTvTitleRight.setCompoundDrawablePadding(DP_1_PX * 7);
				}
			}
		}

		@Override
		public void invalidateConvertView() {
			T item = getItem(mPosition);
			mTvTitle.setText(item.getTitle());
			mTvTitleRight.setText(item.getTitleRight());
			// The right title block is hidden when the item has no right title.
			mLlTitleRightDiv.setVisibility(TextUtil.isEmpty(item.getTitleRight()) ? View.GONE : View.VISIBLE);
			if(mIsShowContent){
				String cotent=item.getContent();
				if(TextUtils.isEmpty(cotent)){
					mTvCotent.setVisibility(View.GONE);
				}else{
					mTvCotent.setVisibility(View.VISIBLE);
					mTvCotent.setText(item.getContent());
				}
			}else{
				// Both icons get a value on every bind, -1 when not flagged, since a holder is
				// reused across items.
				if (item.isTop()) {
					mTvTitle.setLeftIconRes(R.drawable.ic_bbs_top);
				} else {
					mTvTitle.setLeftIconRes(-1);
				}
				if (item.isDigest()) {
					mTvTitle.setRightIconRes(R.drawable.ic_bbs_digest);
				} else {
					mTvTitle.setRightIconRes(-1);
				}
				mTvCotent.setVisibility(View.GONE);
			}
			//用户名为空	
			String authorString=item.getAuthor();
			// The " | " separator is added only when author and time are both non-empty. Example:
			// empty author and "3m" give "3m".
			String replyTimeString = item.getTimeStampDesc().toString();
			if(TextUtil.isEmpty(authorString)|| TextUtils.isEmpty(replyTimeString)){
				tvUserReplyTime.setText(item.getAuthor() + item.getTimeStampDesc());
			}else{
				tvUserReplyTime.setText(item.getAuthor() + " | " + item.getTimeStampDesc());
			}
			
			if (mCountLabelIsImage) {
				mTvLeft.setText(item.getLeftCount());
				mTvRight.setText(item.getRightCount());
			} else {
				if (mLeftCountLabelRes != null) {
					// Text mode prefixes each count with its string label and two spaces; without
					// a label resource the bare count is shown.
					mTvLeft.setText(mTvLeft.getContext().getString(mLeftCountLabelRes) + "  " + item.getLeftCount());
				} else {
					mTvLeft.setText(item.getLeftCount());
				}
				if (mLeftCountLabelRes != null) {
					mTvRight.setText(mTvRight.getContext().getString(mRightCountLabelRes) + "  " + item.getRightCount());
				} else {
					mTvRight.setText(item.getRightCount());
				}
			}
		}
	};

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}
}
