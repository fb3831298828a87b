/*
 * Pages through map cards in a pager, one card per `MapDetail`, and shows either a POI layout or a
 * hotel layout. `getItem` inflates a new holder for each page, tags the page view with it, and
 * records it in `map` under the page position. `destroyItem` removes that entry, so `map` holds
 * only live pages. After a data change, `getItemPosition` uses the tag and `map` to decide whether
 * a page can stay. The shared `currentLocation` drives the distance text on each card's navigation
 * button, and `currentPosition`, set by `setPrimaryItem`, picks the holder whose distance
 * `setCurrentLocation` refreshes. Taps on the card, navigation and collect areas go to
 * `callbackItemViewClick` with the page index.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.baidu.location.BDLocation;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.RightDrawableAlignTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.HashMap;

public class MapPoiInfoAdapter extends ExPagerAdapter<MapDetail> {
	/**
	 * Maps a page position to the holder currently shown there; entries are added in `getItem` and
	 * removed in `destroyItem`.
	 */
	HashMap<Integer, ViewHolder> map = new HashMap<Integer, ViewHolder>();
	private int mChildCount = 0;
	Location currentLocation;
	int currentPosition;

	public MapPoiInfoAdapter() {
		// With no last known location, `currentLocation` stays null and cards show the navigation
		// label without a distance.
		if (QaApplication.getLocationUtil().getLastKnownLocation() != null) {
			currentLocation = QaApplication.getLocationUtil().getLastKnownLocation().getLocation();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// A page stays only if its bound detail's id still occurs in the data at the same index;
		// otherwise POSITION_NONE makes the pager destroy and rebuild it.
		if (object != null && object instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) object;
			if (linearLayout.getTag() != null) {
				ViewHolder holder = (ViewHolder) linearLayout.getTag();
				for (int index = 0; index < getCount(); index++) {
					if (getItem(index).getId().equals(holder.detail.getId())) {
						// Example: a detail moves from index 2 to index 0. Its holder is still
						// stored under key 2, so `map.get(0)` is a different holder, and
						// POSITION_NONE forces a rebuild at the new index.
						return map.get(index) == holder ? POSITION_UNCHANGED : POSITION_NONE;
					}
				}
			}
		}
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	protected View getItem(ViewGroup container, int position) {

		ViewHolder holder = new ViewHolder();
		// A new holder and view are inflated for every page; no view is reused across positions.
		View convertView = ViewGroup.inflate(container.getContext(), holder.getConvertViewRid(), null);
		holder.initConvertView(convertView);
		holder.invalidateConvertView(position);
		// The tag is what `getItemPosition` reads back to find the holder for a page object.
		convertView.setTag(holder);
		map.put(position, holder);
		return convertView;
	}

	/**
	 * Matches by id and returns the first matching index. If no item matches, it returns 0, the
	 * first page.
	 */
	public int getViewPosition(MapDetail detail) {
		for (int index = 0; index < getCount(); index++) {
			if (getItem(index).getId().equals(detail.getId())) {
				return index;
			}
		}
		return 0;
	}

	public void setCurrentLocation(BDLocation location) {
		currentLocation = QaApplication.getLocationUtil().getLastKnownLocation().getLocation();
		// Only the primary page's holder gets its distance text reloaded at once; the call to
		// `notifyDataSetChanged` then lets the pager re-check every page through
		// `getItemPosition`.
		if (map != null && map.containsKey(currentPosition)) {
			map.get(currentPosition).loadRangData();
		}
		notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		LogMgr.i("setPrimaryItem: position=" + position + "view=" + object);
		// Remembers the page on screen so that `setCurrentLocation` knows which holder to refresh.
		this.currentPosition = position;
		super.setPrimaryItem(container, position, object);


	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Dropping the entry keeps `getItemPosition` from matching a holder whose page has been
		// destroyed.
		map.remove(position);
		super.destroyItem(container, position, object);
	}

	class ViewHolder extends ExViewHolderBase {
		MapDetail detail;

		@BindView(R.id.ll_infor_content)
		View llInforContent;
		// poi info
		@BindView(R.id.rlPoiDiv)
		RelativeLayout rlPoiDiv;
		@BindView(R.id.sdv_photo)
		FrescoImageView sdvPhoto;
		@BindView(R.id.tv_title)
		RightDrawableAlignTextView tvTitle;
		@BindView(R.id.rv_map_infor_grade)
		RatingView rvMapInforGrade;
		@BindView(R.id.tv_map_infor_grade)
		TextView tvMapInforGrade;
		@BindView(R.id.tv_tag)
		TextView tvTag;
		// hotel info
		@BindView(R.id.llHotelDetailInfo)
		LinearLayout llHotelInfo;
		@BindView(R.id.fivPhoto)
		FrescoImageView fivPhoto;
		@BindView(R.id.tvTitle)
		TextView tvHotelTitle;
		@BindView(R.id.tvEnname)
		TextView tvEnName;
		@BindView(R.id.tvStar)
		TextView tvStar;
		@BindView(R.id.tvScore)
		TextView tvScore;
		@BindView(R.id.tvScoreText)
		TextView tvScoreText;
		@BindView(R.id.tvArea)
		TextView tvArea;
		@BindView(R.id.tvPrice)
		TextView tvPrice;
		@BindView(R.id.tvqyer)
		TextView tvqyer;
		@BindView(R.id.tvTagText1)
		TextView tag1;
		@BindView(R.id.tvTagText2)
		TextView tag2;
		@BindView(R.id.tvTagText3)
		TextView tag3;
		@BindView(R.id.llHotelStar)
		LinearLayout llHotelStar;
		// common
		@BindView(R.id.tvNavigation)
		TextView tvNavigation;
		@BindView(R.id.tvPlanto)
		TextView tvPlanto;


		/**
		 * Both icons get bounds at creation, which `setCompoundDrawables` needs, since it uses the
		 * bounds as given.
		 */
		Drawable addPlanto;
		Drawable alreadyPlanto;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_map_poi_info_card;
		}

		@Override
		public void initConvertView(View convertView) {
			ButterKnife.bind(this, convertView);

			addPlanto = convertView.getResources().getDrawable(R.drawable.ic_map_add_planto);
			addPlanto.setBounds(0, 0, addPlanto.getMinimumWidth(), addPlanto.getMinimumHeight());
			alreadyPlanto = convertView.getResources().getDrawable(R.drawable.ic_map_already_planto);
			// Both icons take their bounds from `addPlanto`'s minimum size, so switching between
			// them leaves the text in the same place.
			alreadyPlanto.setBounds(0, 0, addPlanto.getMinimumWidth(), addPlanto.getMinimumHeight());

		}

		@Override
		public void invalidateConvertView() {
			// The holder re-reads its detail from the data at `mPosition`, so `detail` always
			// matches the index the page was built for.
			detail = getItem(mPosition);
			loadRangData();
			if (!detail.isHotelBean()) {
				ViewUtil.showView(rlPoiDiv);
				ViewUtil.goneView(llHotelInfo);

				if (detail.isPlanto()) {
					tvPlanto.setText(R.string.collect_already);
					tvPlanto.setCompoundDrawables(alreadyPlanto, null, null, null);
				} else {
					tvPlanto.setText(R.string.add_collect);
					tvPlanto.setCompoundDrawables(addPlanto, null, null, null);
				}

				sdvPhoto.setImageURI(detail.getPhoto());
				tvTitle.setText(detail.getTitleName());
				rvMapInforGrade.setRating(detail.getGrade());
				tvMapInforGrade.setText(detail.getGradeStr());
				StringBuilder sb = new StringBuilder();
				if (TextUtil.isNotEmpty(detail.getRank())) {
					// Example: tags "ABCDEFG", rank "No.2" and city "X" give "ABCDE... | No.2 X".
					// With empty tags, no separator is added, and the text is "No.2 X".
					if (detail.getTags_name().length() > 5) {
						sb.append(detail.getTags_name().substring(0, 5));
						sb.append("...");
					} else {
						sb.append(detail.getTags_name());
					}
					if (sb.length() > 0) {
						sb.append(" | ");
					}
					sb.append(detail.getRank());
					sb.append(" ");
					sb.append(mCityName);
				} else {
					sb.append(detail.getTags_name());
				}
				tvTag.setText(sb.toString());

			} else {
				ViewUtil.goneView(rlPoiDiv);
				ViewUtil.showView(llHotelInfo);
				// Stars, tags and labels are reset first so that values from an earlier bind do
				// not carry over.
				llHotelStar.removeAllViewsInLayout();
				tag1.setText("");
				tag1.setVisibility(View.GONE);
				tag2.setText("");
				tag2.setVisibility(View.GONE);
				tag3.setText("");
				tag3.setVisibility(View.GONE);

				// The hotel photo is requested at 77dp square.
				fivPhoto.resize(detail.getPic(), DensityUtil.dip2px(77), DensityUtil.dip2px(77));
				tvHotelTitle.setText(detail.getCnname());
				tvEnName.setText(detail.getEnname());
				tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, detail.getStar()));
				tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, detail.getGradeStr()));
				tvqyer.setText(detail.getMention_count() + "");
				tvScoreText.setText(detail.getGrade_text());
				int order_rank = 0;
				// A missing or non-numeric order rank counts as 0, and no rank tag is shown for
				// it.
				if (TextUtil.isNotEmpty(detail.getOrder_rank()) && TextUtil.isNumber(detail.getOrder_rank())) {
					order_rank = Integer.parseInt(detail.getOrder_rank());
				}
				// Rank tiers go to `tag2`: 1 gets the best-seller label, 2 to 5 the top-5 label,
				// and anything above 5 the top-10 label. For example, a rank of "3" gives the
				// top-5 label.
				if (order_rank > 0) {
					if (order_rank == 1) {
						tag2.setText("本月销量最佳");
						ViewUtil.showView(tag2);
					} else if (order_rank > 1 && order_rank <= 5) {
						tag2.setText("本月销量前5");
						ViewUtil.showView(tag2);
					} else if (order_rank > 5) {
						tag2.setText("本月销量前10");
						ViewUtil.showView(tag2);
					}
				}
				if (detail.isRecent_reserved()) {
					tag3.setText("刚刚预订过");
					ViewUtil.showView(tag3);
				}

				if (TextUtil.isNotEmpty(detail.getStar()) && TextUtil.isNumber(detail.getStar())) {
					getCommentStar(Integer.parseInt(detail.getStar()), llHotelStar);
				}

				if (TextUtil.isNotEmpty(detail.getArea_name())) {
					tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, detail.getArea_name()));
					ViewUtil.showView(tvArea);
				} else {
					ViewUtil.hideView(tvArea);
				}

				if (TextUtil.isNotEmpty(detail.getPrice())) {
					// The price is formatted per night, and the QaTextUtil span helpers are given
					// the "元" marker, the hotel price colour and a 1.4 size factor with bold.
					tvPrice.setText(QaTextUtil.getMatchSizeSpannableWithBold(QaTextUtil.getMatchSpannable(tvPrice
									.getResources().getString(R.string.fmt_every_night2, detail.getPrice()), "元",
							R.color.qa_text_hotel_price, false),
							0, "元", 1.4f, true));
					ViewUtil.showView(tvPrice);
				} else {
					ViewUtil.hideView(tvPrice);
				}
				// Hotels read their collect state from `isCollection`, while POIs use `isPlanto`.
				if (detail.isCollection()) {
					tvPlanto.setText(R.string.collect_already);
					tvPlanto.setCompoundDrawables(alreadyPlanto, null, null, null);
				} else {
					tvPlanto.setText(R.string.add_collect);
					tvPlanto.setCompoundDrawables(addPlanto, null, null, null);
				}
			}

		}

		/**
		 * Adds `starCount` star images, each 12dp square, with a 3dp right margin on every star
		 * except the last. For example, 3 stars give two gaps. A count of 0 or less adds nothing.
		 */
		private void getCommentStar(int starCount, LinearLayout ll) {
			for (int i = 0; i < starCount; i++) {
				ImageView imageView = new ImageView(ll.getContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(com.ixletro.utils.DensityUtil.dip2px(ll.getContext(),
								12),
						com.ixletro.utils.DensityUtil.dip2px(ll.getContext(), 12));
				if (i != (starCount - 1)) {
					param.rightMargin = com.ixletro.utils.DensityUtil.dip2px(ll.getContext(), 3);
				}
				imageView.setLayoutParams(param);
				imageView.setImageResource(R.drawable.ic_yellow_star);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ll.addView(imageView);
			}
		}

		/**
		 * Shows the straight-line distance from `currentLocation` to the detail, formatted after
		 * the navigation label. It is called on every bind and again when the location changes.
		 */
		public void loadRangData() {
			if (currentLocation != null) {

				float distance = LocationUtil.calculateLineDistance(detail.getLocation(), currentLocation);
				tvNavigation.setText("导航 " + LocationUtil.formatDistance(distance));
			} else {
				tvNavigation.setText("导航");
			}
		}

		@OnClick(value = {R.id.rlNavigationDiv,
				R.id.rlPlantoDiv,
				R.id.ll_infor_content})
		public void onClick(View view) {
			// All three clickable areas report the same page index, and the listener tells them
			// apart by the view passed in.
			callbackItemViewClick(mPosition, view);
		}
	}

	/**
	 * Used in the POI tag line after the rank; `setCityName` is expected to be called before cards
	 * are bound.
	 */
	private String mCityName;

	public void setCityName(String cityName) {
		mCityName = cityName;
	}

}
