/*
 * Drives an expandable list where each group is a FootprintCountry and each child row shows up to
 * two of its cities side by side. SectionHolder draws the country header. ChildHolder fills a row
 * through two ChildSubHolders and a LoadingHolder, which overlays the country's ItemStatusEnum
 * (loading, empty, failed, or content). Taps on the status area are reported as group clicks, and
 * taps or long presses on a city are reported with its group and city index. When mFromPage is
 * "FROM_TA", the add buttons in the empty area and on cities are hidden.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.QaLoadingView;

public class BeenCountryAdapter extends ExExpendAdapter<FootprintCountry, FootprintCity> {

	private int coverWidth;
	private int coverHeight;

	private String mFromPage;

	public BeenCountryAdapter(String formpage) {
		super();

		// Two cards share the screen width minus 30dp. For example, a 1080px screen at 3x density
		// gives (1080 - 90) / 2 = 495px wide and 495 * 1.2 = 594px tall.
		coverWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30))/2;
		coverHeight = (int) (coverWidth * 1.2f);

		this.mFromPage = formpage;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = getGroup(groupPosition).getCitiesSize();
		// Cities are paired per row, rounding up: 5 cities give (5 + 1) / 2 = 3 rows and 4 give 2.
		// With no cities, one row is still returned so the LoadingHolder status area has a place
		// to appear.
		return (count > 0) ? ((count + 2 - 1) / 2) : 1;
	}

	@Override
	public boolean isChildrenEmpty(int groupPos) {
		return getGroup(groupPos).getCitiesSize() == 0;
	}

	@Override
	public FootprintCity getChild(int groupPosition, int childPosition) {
		FootprintCity city = null;
		try {
			city = getGroup(groupPosition).getCities().get(childPosition);
		} catch (Exception e) {
		}
		return city;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	protected ExViewGroupHolder getViewGroupHolder(int groupPos,boolean isExpand) {
		return new SectionHolder();
	}

	@Override
	protected ExViewChildHolder getViewChildHolder(int groupPos, int childPos, boolean isLastChild) {
		return new ChildHolder();
	}

	/**
	 * SectionHeader holder and view
	 */
	private class SectionHolder extends ExViewGroupHolderBase {

		private TextView tvTitle;
		private TextView tvDestBiuCount;
		private TextView tvIsExpand;
		private ImageView ivIsExpand;
		private View splitLine;
		private View vSpliteTop;
		private RelativeLayout rlTitleDiv;
		private FrescoImageView ivCountryPhoto;

		@Override
		public int getGroupViewRid() {
			return R.layout.item_user_beenwant_title_group;
		}

		@Override
		public void initGroupView(View groupView, boolean isExpand) {

			tvTitle = (TextView) groupView.findViewById(R.id.tvDestTabTitle);
			tvDestBiuCount = (TextView) groupView.findViewById(R.id.tvDestBiuCount);
			tvIsExpand = (TextView) groupView.findViewById(R.id.tvIsExpand);
			ivIsExpand = (ImageView) groupView.findViewById(R.id.ivIsExpand);
			splitLine = groupView.findViewById(R.id.splitLine);
			vSpliteTop = groupView.findViewById(R.id.vSpliteTop);
			rlTitleDiv = (RelativeLayout) groupView.findViewById(R.id.rlTitleDiv);
			ivCountryPhoto= (FrescoImageView) groupView.findViewById(R.id.ivCountryPhoto);
		}

		@Override
		public void invalidateGroupView(boolean isExpand) {
			final FootprintCountry data = getGroup(mGroupPos);
			// A missing group leaves the header as it was last bound.
			if (data == null) {
				return;
			}

			// If both names are empty, the title text is not changed.
			if (TextUtil.isNotEmpty(data.getCnname())) {
				tvTitle.setText(data.getCnname());
			} else if (TextUtil.isNotEmpty(data.getEnname())) {
				tvTitle.setText(data.getEnname());
			}

			// Countries with is_all_biu == 1 get a white header and show the "去过N个城市和地区" count
			// only when area_number is positive. Other countries get a gray header with a dimmed
			// title when biucounts is 0.
			if (data.getIs_all_biu() == 1) {
				if (data.getArea_number() > 0) {
					tvDestBiuCount.setText("去过" + data.getArea_number() + "个城市和地区");
					ViewUtil.showView(tvDestBiuCount);
				} else {
					tvDestBiuCount.setText("");
					ViewUtil.goneView(tvDestBiuCount);
				}
				tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.black_trans90));
				rlTitleDiv.setBackgroundColor(rlTitleDiv.getResources().getColor(R.color.white));

			} else {
				if (data.getBiucounts() > 0) {
					tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.black_trans90));
				} else {
					tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.black_trans50));
				}
				tvDestBiuCount.setText("");
				ViewUtil.goneView(tvDestBiuCount);
				rlTitleDiv.setBackgroundColor(rlTitleDiv.getResources().getColor(R.color.bg_gray_item_footprint));
			}
			// The flag image is only set when a URL exists; otherwise the view keeps whatever
			// image it held.
			if (TextUtil.isNotEmpty(data.getIcon_url())){
				ivCountryPhoto.setImageURI(data.getIcon_url());
			}

			// The first group has no divider above it.
			vSpliteTop.setVisibility(mGroupPos == 0 ? View.INVISIBLE : View.VISIBLE);
			splitLine.setVisibility(mGroupPos == 0 ? View.INVISIBLE : View.VISIBLE);
			tvIsExpand.setText(isExpand ? R.string.collapse : R.string.expand);
			ivIsExpand.setImageResource(isExpand ? R.drawable.ic_arrow_black_up_big : R.drawable.ic_arrow_black_down_big);

			if (isExpand) {
				rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
			} else {
				rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
			}


		}
	}

	/**
	 * City row holder, two cities per row
	 */
	private class ChildHolder extends ExViewChildHolderBase {

		private View root;
		private ChildSubHolder mLeftHolder;
		private ChildSubHolder mRightHolder;
		private LoadingHolder mLoadingHolder;

		@Override
		public int getChildViewRid() {
			return R.layout.item_user_beenwant_citylist_data;
		}

		@Override
		public void initChildView(View childView, boolean isLastChild) {
			root = childView;

			mLeftHolder = new ChildSubHolder(childView.findViewById(R.id.rlLeft));
			mRightHolder = new ChildSubHolder(childView.findViewById(R.id.rlRight));
			mLoadingHolder = new LoadingHolder(childView.findViewById(R.id.rlLoadingDiv));
		}

		@Override
		public void invalidateChildView(boolean isLastChild) {

			final FootprintCountry data = getGroup(mGroupPos);
			if (data != null) {
				final FootprintCountry.ItemStatusEnum itemStatus = data.getItemStatus();
				boolean isAllBiu;
				// The row background matches its header: white for is_all_biu == 1 and gray
				// otherwise. The same flag is passed down to choose each city's badge.
				if (data.getIs_all_biu() == 1) {
					root.setBackgroundColor(root.getResources().getColor(R.color.white));
					isAllBiu=true;
				} else {
					root.setBackgroundColor(root.getResources().getColor(R.color.bg_gray_item_footprint));
					isAllBiu=false;
				}

				// Without a status the row keeps only its background, and the city cells and
				// status area are not rebound.
				if (itemStatus != null) {
					root.setPadding(0, 0, 0, DensityUtil.dip2px(10));
					// Row n shows cities 2n and 2n + 1; for example, row 2 shows cities 4 and 5.
					mLeftHolder.invalidateViews(mGroupPos, mChildPos * 2,isAllBiu );
					mRightHolder.invalidateViews(mGroupPos, mChildPos * 2 + 1,isAllBiu );

					// Runs after both city cells are bound because it overwrites their layout
					// heights for the current status.
					mLoadingHolder.invalidateViews(mLeftHolder, mRightHolder, mGroupPos, itemStatus);
				}
			}
		}
	}

	/**
	 * Country loading status
	 */
	private class LoadingHolder {

		private QaLoadingView mLoadingView;
		private ImageView mIvDisable;
		private View mRlStatusDiv;
		private RelativeLayout rl_Disable;
		private ImageView ivAddNO;

		/**
		 * Filled once by the global-layout listener below and 0 until the status area has been
		 * laid out.
		 */
		private int mLayoutHeight;
		private int mSectionPos;

		public LoadingHolder(View convertView) {
			mRlStatusDiv = convertView;
			mLoadingView = (QaLoadingView) convertView.findViewById(R.id.qlvLoading);
			mIvDisable = (ImageView) convertView.findViewById(R.id.ivDisable);
			rl_Disable = (RelativeLayout) convertView.findViewById(R.id.rl_Disable);
			ivAddNO = (ImageView) convertView.findViewById(R.id.ivAddNO);

			RelativeLayout.LayoutParams photoViewParams = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
			rl_Disable.setLayoutParams(photoViewParams);

			mRlStatusDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mSectionPos is refreshed on each invalidateViews, so the click reports the
					// group this row currently belongs to.
					callbackItemGroupViewClick(mSectionPos, v);
				}
			});

			ViewTreeObserver vto = mRlStatusDiv.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// The listener removes itself on its first call, so the height is captured
					// only once for this view.
					mRlStatusDiv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					mLayoutHeight = mRlStatusDiv.getHeight();
				}
			});

		}

		/**
		 * Every binding first resets all status widgets, then applies exactly one state; any
		 * status other than LOADING, EMPTY or FAILED is treated as content.
		 */
		public void invalidateViews(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder, int groupPos, FootprintCountry.ItemStatusEnum itemStatus) {

			mSectionPos = groupPos;

			resetViewsStatus(mLeftHolder, mRightHolder);

			if (itemStatus == FootprintCountry.ItemStatusEnum.LOADING) {
				resetViewsWhenLoading();
			} else if (itemStatus == FootprintCountry.ItemStatusEnum.EMPTY) {
				resetViewsWhenEmpty();
			} else if (itemStatus == FootprintCountry.ItemStatusEnum.FAILED) {
				resetViewsWhenFailed();
			} else {
				resetViewsWhenSuccess(mLeftHolder, mRightHolder);
			}
		}

		private void resetViewsStatus(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder) {

			// Both city cells are given the status area's measured height. Only the success path
			// sets them back to WRAP_CONTENT.
			mLeftHolder.getLayoutParams().height = mLayoutHeight;
			mRightHolder.getLayoutParams().height = mLayoutHeight;

			ViewUtil.hideImageView(mIvDisable);

			ViewUtil.hideView(rl_Disable);

			ViewUtil.hideView(mLoadingView);
			// Stops an animation that may still be running from this view's previous binding.
			mLoadingView.stopLoadingAnim();

			ViewUtil.showView(mRlStatusDiv);
		}

		private void resetViewsWhenLoading() {
			// The animation is started before the view is shown, and resetViewsStatus stops it on
			// the next binding.
			mLoadingView.startLoadingAnim(0);
			ViewUtil.showView(mLoadingView);
		}

		private void resetViewsWhenEmpty() {
			ViewUtil.showView(rl_Disable);
			//来自TA页面时隐藏添加按钮
			if (TextUtil.isNotEmpty(mFromPage) && mFromPage.equals("FROM_TA") && ivAddNO.getVisibility() == View.VISIBLE) {
				ViewUtil.goneView(ivAddNO);
			}


		}

		private void resetViewsWhenFailed() {
			ViewUtil.showImageView(mIvDisable, R.drawable.ic_tip_item_net_error);
		}

		/**
		 * Content state: cells size to their own content and the status overlay is hidden.
		 */
		private void resetViewsWhenSuccess(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder) {

			mLeftHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mRightHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

			ViewUtil.hideView(mRlStatusDiv);
		}
	}

	/**
	 * City item holder
	 */
	private class ChildSubHolder {

		private View mRlDiv;
		private FrescoImageView ivPhoto;
		private ImageView ivAddBiu;
		private TextView tvCnName;
		private TextView tvDesc;
		private ImageView ivHasCityBiu;
		private LinearLayout llAddCity;

		private int mSectionPos;
		private int mTranslatePos;
		private ViewGroup.LayoutParams layoutParams;
		Drawable leftPoi;

		public ChildSubHolder(View convertView) {
			mRlDiv = convertView;
			ivPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
			ivAddBiu = (ImageView) convertView.findViewById(R.id.ivAddBiu);
			tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
			tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			llAddCity = (LinearLayout) convertView.findViewById(R.id.llAddCityDiv);
			ivHasCityBiu = (ImageView) convertView.findViewById(R.id.ivHasCityBiu);

            // Loaded once per holder and reused as the left icon whenever a city has posts.
            leftPoi = tvCnName.getResources().getDrawable(R.drawable.ic_footprint_has_biu);

			mRlDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the city index set by the latest invalidateViews, not the row index.
					callbackItemChildViewClick(mSectionPos, mTranslatePos, v);
				}
			});

			mRlDiv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					callbackItemChildViewLongClick(mSectionPos, mTranslatePos, v);
					// Returning true consumes the long press, so the ordinary click listener does
					// not also fire.
					return true;
				}
			});

			// The photo and the add-city layer share one parameters object with the card size
			// computed in the constructor.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coverWidth, coverHeight);
			ivPhoto.setLayoutParams(params);
			llAddCity.setLayoutParams(params);

			// The container's own layout parameters object is kept and changed in place.
			// LoadingHolder later changes its height through getLayoutParams.
			layoutParams = mRlDiv.getLayoutParams();
			layoutParams.width = coverWidth;
		}

		public ViewGroup.LayoutParams getLayoutParams() {
			return layoutParams;
		}

		public void invalidateViews(int sectionPos, int itemPos, boolean allBiu) {

			mSectionPos = sectionPos;
			mTranslatePos = itemPos;
			final FootprintCity data;
			// Index range is checked before getChild. With an odd city count the right cell of the
			// last row is hidden; for example, with 5 cities, row 2's right cell asks for index 5
			// and gets null.
			if (itemPos < getGroup(mSectionPos).getCitiesSize()) {
				data = getChild(sectionPos, itemPos);
			} else {
				data = null;
			}

			if (data == null) {
				ViewUtil.hideView(mRlDiv);
			} else {
				refreshContentViews(data, allBiu);
				ViewUtil.showView(mRlDiv);
			}
		}

		private void refreshContentViews(FootprintCity data, boolean allBiu) {
			ivPhoto.resize(data.getPhoto(), coverWidth, coverHeight);
			tvCnName.setText(data.getCnname());
			// Cities with posts get a compact 12dp dark label with an icon, the post count, and a
			// badge whose image depends on allBiu. Cities without posts get a plain 18dp name, a
			// prompt, and the add button.
			if (data.getBiucounts() > 0) {
				tvCnName.setBackgroundResource(R.drawable.shape_corners30_solid_black80);
				tvCnName.setCompoundDrawablesWithIntrinsicBounds(leftPoi, null, null, null);
				tvDesc.setText("已发布" + data.getBiucounts() + "条Biu");
				tvCnName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				if (allBiu) {//去过的地方背景
					ivHasCityBiu.setImageResource(R.drawable.bg_footprint_hascity_white);
				} else {
					ivHasCityBiu.setImageResource(R.drawable.bg_footprint_hascity);
				}
				ViewUtil.showView(ivHasCityBiu);//Country已Biu bg
				ViewUtil.goneView(ivAddBiu);
			} else {
				ViewUtil.goneView(ivHasCityBiu);
				tvCnName.setBackground(null);
				tvCnName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				tvCnName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				tvDesc.setText("发Biu点亮足迹");
				ivHasCityBiu.setImageResource(R.drawable.bg_footprint_hascity);
				ViewUtil.showView(ivAddBiu);
			}
			// A city without a photo gets a placeholder background on the add-city layer.
			if (TextUtil.isNotEmpty(data.getPhoto())){//有背景
				llAddCity.setBackground(null);
			}else{//无背景
				llAddCity.setBackground(llAddCity.getResources().getDrawable(R.drawable.shape_fg_no_post_item));
			}

		//来自TA页面时隐藏发Biu按钮
			if (TextUtil.isNotEmpty(mFromPage) && mFromPage.equals("FROM_TA") && ivAddBiu.getVisibility() == View.VISIBLE) {
				ViewUtil.goneView(ivAddBiu);
			}
		}
	}
}
