/*
 * Builds a horizontally scrolling row of hotel star-rating filter chips. initView places one
 * horizontal LinearLayout inside the scroll view. invalidate empties that layout and refills it
 * with four radio buttons in fixed order: any, five, four and three stars. Each button is labelled
 * with a count from the TotalBean and tagged with its star code. The buttons sit in a plain
 * LinearLayout rather than a RadioGroup, so the shared check-change listener keeps the single
 * selection itself through mPrevCButton. It then reports the newly checked tag to the listener
 * given to setOnItemClickListener.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**酒店星级筛选列表
 */
public class StarFilterHoriScrollView extends HorizontalScrollView implements QaDimenConstant {

	/**
	 * The only child of the scroll view; invalidate clears and refills it.
	 */
	protected LinearLayout				mLlDiv;
	/**
	 * The button currently treated as checked, shared by every button's listener so the previous
	 * one can be unchecked.
	 */
	private CompoundButton				mPrevCButton;
	private OnItemClickListener			mOnItemClickListener;

	public StarFilterHoriScrollView(Context context) {
		super(context);
		initView();
	}

	public interface OnItemClickListener {

		/**@param starTag 任何 ""，五星 "5"，四星 "4"，三星 "3" */
		void onItemClick(String starTag);
	}

	private void initView() {
		// setScrollBarSize exists only from this API level, hence the guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setScrollBarSize(DensityUtil.dip2px(4));
		}
		setBackgroundResource(R.color.qa_bg_app_main);

		mLlDiv = new LinearLayout(getContext());
		mLlDiv.setOrientation(LinearLayout.HORIZONTAL);
		mLlDiv.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
		LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtil.dip2px(8);
		params.bottomMargin = params.topMargin;
		addView(mLlDiv, params);

	}

	/**按固定顺序生成任何、五星、四星、三星的筛选项*/
	public void invalidate(HotelCityRecommends.TotalBean totalBean, String selectedTag) {
		// A null bean leaves the current buttons as they are.
		if (totalBean == null) {
			return;
		}
		// Clearing first stops repeated calls from piling up duplicate buttons.
		mLlDiv.removeAllViews();
		mLlDiv.addView(initCheckView(getContext().getResources()
						.getString(R.string.fmt_hotel_star_num, "任何", totalBean.getAll()), "",
				selectedTag));
		mLlDiv.addView(initCheckView(getContext().getResources()
						.getString(R.string.fmt_hotel_star_num, "五", totalBean.getStar5()), "5",
				selectedTag));
		mLlDiv.addView(initCheckView(getContext().getResources()
						.getString(R.string.fmt_hotel_star_num, "四", totalBean.getStar4()), "4",
				selectedTag));
		mLlDiv.addView(initCheckView(getContext().getResources()
				.getString(R.string.fmt_hotel_star_num, "三", totalBean.getStar3()), "3",
				selectedTag));
		// Replaces initView's padding, adding 5dp above and below once buttons exist.
		mLlDiv.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
	}

	private CompoundButton initCheckView(String title, final String starTag, String selectedTag) {
		RadioButton radioButton = new RadioButton(getContext());
		radioButton.setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(7), DensityUtil.dip2px(15),
				DensityUtil.dip2px(7));
		// A transparent button drawable hides the radio circle, so only the background selector
		// shows the checked state.
		radioButton.setButtonDrawable(getContext().getResources()
				.getDrawable(android.R.color.transparent));
		radioButton.setBackgroundResource(R.drawable.selector_bg_hotel_recommend_list_star_filter);
		radioButton.setText(title);
		radioButton.setTag(starTag);
		radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		radioButton.setTextColor(getContext().getResources()
				.getColorStateList(R.color.selector_text_gray_white));
		radioButton.setSingleLine();
		radioButton.setEllipsize(TextUtils.TruncateAt.END);
		radioButton.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = DensityUtil.dip2px(10);
		radioButton.setLayoutParams(params);

		radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Trace with "5" checked and "4" tapped. The listener of "4" sees it differs from
				// mPrevCButton, so it unchecks "5". The listener of "5" then fires with buttonView
				// still equal to mPrevCButton and isChecked false, so it does nothing. Finally
				// mPrevCButton becomes "4" and onItemClick("4") is called. Tapping an already
				// checked RadioButton does not uncheck it, so nothing fires.
				if (buttonView != mPrevCButton) {
					if (mPrevCButton != null) {
						mPrevCButton.setChecked(false);
					}
					mPrevCButton = buttonView;
				}
				if (isChecked && mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(starTag);
				}
			}
		});

		// mPrevCButton is set before setChecked so the listener skips unchecking. The listener
		// still fires with isChecked true, so a listener already set is called with the selected
		// tag during invalidate. A selectedTag of "" picks "any", and null matches no button.
		if (starTag.equals(selectedTag)) {
			mPrevCButton = radioButton;
			radioButton.setChecked(true);
		}
		return radioButton;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
