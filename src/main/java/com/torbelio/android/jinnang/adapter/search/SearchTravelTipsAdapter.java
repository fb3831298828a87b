/*
 * Flattens a search result with up to three groups, namely destinations, guides and hotels, into
 * one list of rows for an ExAdapter. For each non-empty group, setList appends a title row, the
 * group's entries and, when the group's total exceeds 3, a see-more row. It records the positions
 * of the title and see-more rows in six int fields, with -1 meaning the row is absent.
 * getItemViewType compares a row position against those fields to pick one of five row kinds, and
 * getViewHolder builds the matching inner holder. Each holder uses the same fields to turn
 * mPosition back into an index in its group's entry list. Clicks log a UmengAgent event and open a
 * detail, category or hotel-booking screen.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.guide.GuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.bean.search.SearchGuide;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器：目的地、锦囊和酒店
 */
public class SearchTravelTipsAdapter extends ExAdapter<Object> implements UmengEvent {
	private Activity mActivity;

	private SearchList list;
	private SearchDest place;
	private SearchGuide guide;
	private SearchHotel hotel;
	/**
	 * This is the search keyword passed to SearchCategoryActivity from the destination and guide
	 * see-more rows.
	 */
	private String key;

	/**
	 * One formatter is shared by every guide holder and turns update times into year-month-day
	 * text.
	 */
	private SimpleDateFormat mSdf;

	public SearchTravelTipsAdapter(Activity activity, String key) {
		mActivity = activity;
		this.key = key;
		mSdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * The list must not be null. Positions are counted from 0, so they match adapter rows only if
	 * no items were added before these. Worked example: 3 destinations with total "10", 2 guides
	 * with total "2" and 3 hotels give destnationTitle 0, destSeeAllPosition 4, guideTitle 5, no
	 * guide see-more row, hotelTitle 8, and hotel rows 9 to 11.
	 */
	public void setList(SearchList list) {
		this.list = list;
		setInit();
		place = list.getPlace();
		guide = list.getJn();
		hotel = list.getHotel();
		// 每个分组依次为：标题行、数据行、可选的“查看更多”行，记录各行所在位置
		if (place != null && CollectionUtil.isNotEmpty(place.getEntry())) {
			List<Object> data = new ArrayList<Object>();
			// The new Object fills the title row's slot. Holders never read it, only its position.
			data.add(new Object());
			data.addAll(place.getEntry());
			destnationTitle = 0;
			// The total is a string, and parseInt throws NumberFormatException when it is
			// non-empty but not a number. A see-more row is added only above 3: total "3" adds
			// none, while "4" adds one at title + entry count + 1.
			if (TextUtil.isNotEmpty(place.getTotal()) && Integer.parseInt(place.getTotal()) > 3) {
				destSeeAllPosition = destnationTitle + place.getEntry().size() + 1;
				data.add(new Object());
			}
			addAll(data);
		}
		if (guide != null && CollectionUtil.isNotEmpty(guide.getEntry())) {
			List<Object> data = new ArrayList<Object>();
			data.add(new Object());
			data.addAll(guide.getEntry());
			// The guide title follows the whole destination block: its title, its entries and its
			// see-more row if present. With 3 destinations and a see-more row, that is 0 + 3 + 2 =
			// 5.
			if (place == null || destnationTitle == -1) {
				guideTitle = 0;
			} else {
				if (destnationTitle != -1) {
					if (destSeeAllPosition > 0) {
						guideTitle = destnationTitle + place.getEntry().size() + 2;
					} else {
						guideTitle = destnationTitle + place.getEntry().size() + 1;
					}
				}
			}

			if (TextUtil.isNotEmpty(guide.getTotal()) && Integer.parseInt(guide.getTotal()) > 3) {
				guideSeeAllPosition = guideTitle + guide.getEntry().size() + 1;
				data.add(new Object());
			}
			addAll(data);
		}
		if (hotel != null && CollectionUtil.isNotEmpty(hotel.getEntry())) {
			List<Object> data = new ArrayList<Object>();
			data.add(new Object());
			data.addAll(hotel.getEntry());
			// The hotel title follows the guide block if there is one, otherwise the destination
			// block, otherwise it starts at 0. For example, guideTitle 5 with 2 guides and no
			// see-more row gives 5 + 2 + 1 = 8.
			if (destnationTitle == -1 && guideTitle == -1) {
				hotelTitle = 0;
			} else if (guideTitle != -1) {
				if (guideSeeAllPosition > 0) {
					hotelTitle = guideTitle + guide.getEntry().size() + 2;
				} else {
					hotelTitle = guideTitle + guide.getEntry().size() + 1;
				}
			} else if (destnationTitle != -1 && guideTitle == -1) {
				if (destSeeAllPosition > 0) {
					hotelTitle = destnationTitle + place.getEntry().size() + 2;
				} else {
					hotelTitle = destnationTitle + place.getEntry().size() + 1;
				}
			}
			if (TextUtil.isNotEmpty(hotel.getTotal()) && Integer.parseInt(hotel.getTotal()) > 3) {
				hotelSeeAllPosition = hotelTitle + hotel.getEntry().size() + 1;
				data.add(new Object());
			}
			addAll(data);
		}
	}

	/**
	 * Marks every title and see-more row as absent before setList recomputes only the ones its
	 * groups need.
	 */
	private void setInit() {
		destnationTitle = -1;
		guideTitle = -1;
		hotelTitle = -1;
		destSeeAllPosition = -1;
		guideSeeAllPosition = -1;
		hotelSeeAllPosition = -1;
	}

	/**
	 * The ids run from 0 to 4, which matches the 5 returned by getViewTypeCount.
	 */
	private final int TYPE_TITLE = 0;
	private final int TYPE_PLACE = 1;
	private final int TYPE_GUIDE = 2;
	private final int TYPE_SEE_ALL = 3;
	private final int TYPE_HOTEL = 4;

	/**
	 * These hold the row positions of each group's title row, or -1 when that group is not shown.
	 */
	private int destnationTitle = -1;
	private int guideTitle = -1;
	private int hotelTitle = -1;

	/**
	 * These hold the row positions of each group's see-more row, or -1 when the group's total is 3
	 * or less or the group is not shown.
	 */
	private int destSeeAllPosition = -1;
	private int guideSeeAllPosition = -1;
	private int hotelSeeAllPosition = -1;

	/**
	 * Title and see-more rows are matched exactly. A data row is matched by lying after its
	 * group's title and before the next boundary: the group's see-more row, else the next group's
	 * title, else the end of the list. Any position matched by no branch keeps the starting value
	 * 0, which is TYPE_TITLE.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if (position == destnationTitle || position == guideTitle || position == hotelTitle) {
			type = TYPE_TITLE;
		} else if (position == destSeeAllPosition || position == guideSeeAllPosition || position == hotelSeeAllPosition) {
			type = TYPE_SEE_ALL;
		} else if (destnationTitle != -1 && position > destnationTitle
				&& (destSeeAllPosition != -1 && position < destSeeAllPosition || destSeeAllPosition == -1 && guideTitle != -1 && position < guideTitle
						|| destSeeAllPosition == -1 && guideTitle == -1 && hotelTitle == -1 ||

						destSeeAllPosition == -1 && guideTitle == -1 && hotelTitle != -1 && position < hotelTitle)) {
			type = TYPE_PLACE;
		} else if (guideTitle != -1 && position > guideTitle
				&& (guideSeeAllPosition != -1 && position < guideSeeAllPosition || guideSeeAllPosition == -1 && hotelTitle != -1 && position < hotelTitle || guideSeeAllPosition == -1 && hotelTitle == -1)) {
			// With the example layout, position 6 fails the destination test because 6 is not
			// below destSeeAllPosition 4. It passes 6 > guideTitle 5, and with no guide see-more
			// row it is below hotelTitle 8, so it is a guide row.
			type = TYPE_GUIDE;
		} else if ((hotelTitle != -1 && position > hotelTitle)) {
			// Hotel rows need no upper bound because the hotel group is always appended last.
			type = TYPE_HOTEL;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		ExViewHolder viewHolder = null;
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_TITLE:
				viewHolder = new TitleViewHolder();
				break;
			case TYPE_PLACE:
				viewHolder = new GlobalViewHolder();
				break;
			case TYPE_GUIDE:
				viewHolder = new GuideDataHolder();
				break;
			case TYPE_SEE_ALL:
				viewHolder = new SeeAllViewHolder();
				break;
			case TYPE_HOTEL:
				viewHolder = new HotelViewHolder();
				break;

			default:
				break;
		}
		return viewHolder;
	}

	private class TitleViewHolder extends ExViewHolderBase {
		private TextView tvTitle;
		private TextView tvTitleTip;
		private View v_divide;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_tip_title;
		}

		@Override
		public void initConvertView(View convertView) {
			v_divide = convertView.findViewById(R.id.v_divide);
			v_divide.setBackgroundColor(v_divide.getResources().getColor(R.color.ql_gray_trans_6));
			// The divider starts hidden, and invalidateConvertView then decides per position
			// whether to show it.
			v_divide.setVisibility(View.GONE);
			tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvTitleTip = (TextView) convertView.findViewById(R.id.tvTitleTip);

		}

		@Override
		public void invalidateConvertView() {
			// Row 0 is the first group's title, so only that title hides the divider above it.
			if (mPosition == 0) {
				v_divide.setVisibility(View.GONE);
			} else {
				v_divide.setVisibility(View.VISIBLE);
			}
			if (mPosition == destnationTitle) {
				tvTitle.setText("目的地");
				tvTitleTip.setVisibility(View.GONE);
			} else if (mPosition == guideTitle) {
				tvTitleTip.setVisibility(View.GONE);
				tvTitle.setText("锦囊");
			} else if (mPosition == hotelTitle) {
				// Only the hotel title shows tvTitleTip; the other two titles hide it.
				tvTitleTip.setVisibility(View.VISIBLE);
				tvTitle.setText("酒店");
			}

		}

	}

	class HotelViewHolder extends ExViewHolderBase {
		@BindView(R.id.fivPhoto)
		FrescoImageView fivPhoto;
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvStar)
		QaTextView tvStar;
		@BindView(R.id.tvScore)
		QaTextView tvScore;
		@BindView(R.id.tvScoreText)
		QaTextView tvScoreText;
		@BindView(R.id.tvArea)
		TextView tvArea;
		@BindView(R.id.tvPrice)
		TextView tvPrice;
		@BindView(R.id.fivPic)
		FrescoImageView fivPic;

		HotelViewHolder() {
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_hotel_del;
		}

		@Override
		public void initConvertView(View convertView) {
			// This fills the @BindView fields through
			// SearchTravelTipsAdapter$HotelViewHolder_ViewBinding, so it must run before
			// invalidateConvertView touches any of them.
			ButterKnife.bind(this, convertView);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entry index is the row position minus the hotel title row and one more;
					// for example, row 9 with hotelTitle 8 gives index 0. An item that is null or
					// has an empty url neither logs an event nor opens anything.
					int realPosition = mPosition - hotelTitle - 1;
					if (realPosition < hotel.getEntry().size()) {
						HotelSubItem item = hotel.getEntry().get(realPosition);
						if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
							UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_Hoteltop");
							BookingHotelActivity.startActivity(mActivity, item.getUrl(), "");
						}
					}
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// This uses the same index mapping as the click handler, so the shown hotel and the
			// one opened on click are the same entry.
			int realPosition = mPosition - hotelTitle - 1;
			if (realPosition < hotel.getEntry().size()) {
				HotelSubItem data = hotel.getEntry().get(realPosition);
				fivPhoto.resize(data.getPic(), QaDimenConstant.DP_1_PX * 100, QaDimenConstant.DP_1_PX * 86);
				tvTitle.setText(data.getCn_name() + "  " + data.getEn_name());
				tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, data.getStar()));
				tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));
				tvScoreText.setText(data.getGrade_text());
				if (TextUtil.isNotEmpty(data.getArea_name())) {
					tvArea.setText(tvArea.getResources().getString(R.string.fmt_position_at, data.getArea_name()));
					ViewUtil.showView(tvArea);
				} else {
					ViewUtil.hideView(tvArea);
				}
				if (TextUtil.isNotEmpty(data.getPrice())) {
					// Only the last hotel entry shows fivPic and a struck-through price in the
					// grey colour. Every other entry clears the strike-through and uses the deal
					// price colour.
					if (realPosition == hotel.getEntry().size() - 1) {
						ViewUtil.showView(fivPic);
						// This call adds strike-through to the existing paint flags. The other
						// branch clears it again for recycled views.
						tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						// The per-night text from fmt_every_night goes through the two span
						// helpers, both keyed on "/", with a colour resource and the size factor
						// 1.4f.
						tvPrice.setText(QaTextUtil.getMatchSizeSpannable(
								QaTextUtil.getMatchSpannable(tvPrice.getResources().getString(R.string.fmt_every_night, data.getPrice()), "/",
										R.color.qa_text_gray_c0c0c0, false), 1, "/", 1.4f));
					} else {
						ViewUtil.hideView(fivPic);
						tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
						tvPrice.setText(QaTextUtil.getMatchSizeSpannable(QaTextUtil.getMatchSpannable(
								tvPrice.getResources().getString(R.string.fmt_every_night, data.getPrice()), "/", R.color.qa_text_deal_price, false),
								1, "/", 1.4f));
					}
					ViewUtil.showView(tvPrice);
				} else {
					// When the price is empty, the whole price view is hidden and neither price
					// branch runs.
					ViewUtil.hideView(tvPrice);
				}

			}

		}
	}

	private class SeeAllViewHolder extends ExViewHolderBase {
		private LinearLayout llSeeAll;
		private QaTextView textView;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_tip_footer;
		}

		@Override
		public void initConvertView(View convertView) {
			llSeeAll = (LinearLayout) convertView.findViewById(R.id.llSeeAll);
			llSeeAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The group a see-more row closes is found by comparing its position with the
					// three see-more positions. Destinations and guides open
					// SearchCategoryActivity with the search key. The hotel row logs its event
					// even when there is no more-url, but it opens the booking screen only when a
					// more-url exists.
					if (mPosition == destSeeAllPosition) {
						UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_moreDest");
						SearchCategoryActivity.startActivity(mActivity, "des", key);
					} else if (mPosition == guideSeeAllPosition) {
						UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideMore");
						SearchCategoryActivity.startActivity(mActivity, "guide", key);
					} else if (mPosition == hotelSeeAllPosition) {
						UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_HotelMore");
						if (hotel != null && TextUtil.isNotEmpty(hotel.getMorl_url())) {
							BookingHotelActivity.startActivity(mActivity, hotel.getMorl_url());
						}
					}
				}
			});
			textView = (QaTextView) convertView.findViewById(R.id.tvSeeAll);
		}

		@Override
		public void invalidateConvertView() {
			// The label is chosen by the same position comparison the click handler uses.
			if (mPosition == destSeeAllPosition) {
				textView.setText("查看更多目的地");
			} else if (mPosition == guideSeeAllPosition) {
				textView.setText("查看更多锦囊");
			} else if (mPosition == hotelSeeAllPosition) {
				textView.setText("查看更多酒店");
			}
		}
	}

	class GlobalViewHolder extends ExViewHolderBase {
		TextView arrived;
		FrescoImageView image;
		TextView title_cn;
		TextView title_en;
		TextView recommand;
		TextView typename;
		RatingView hotrate;
		TextView destparent;
		int size;

		GlobalViewHolder() {
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_dest;
		}

		@Override
		public void initConvertView(View convertView) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Destination rows start at 1 because their title, when present, is always row
					// 0, so the index is mPosition - 1. Type 1 opens PoiDetailActivity, 2 opens
					// CityDetailActivity and 3 opens CountryDetailActivity. Any other value,
					// including -1 for an unparseable type, opens nothing after the event is
					// logged.
					int realPosition = mPosition - 1;
					if (realPosition < place.getEntry().size()) {
						DestItem item = place.getEntry().get(realPosition);
						if (item != null) {
							int destType = NumberUtil.parseInt(item.getType(), -1);
							UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_Desttop");
							switch (destType) {
								case 1:
									PoiDetailActivity.startActivity(mActivity, item.getId());
									break;
								case 2:
									CityDetailActivity.startActivity(mActivity, item.getId());
									break;
								case 3:
									CountryDetailActivity.startActivity(mActivity, item.getId());
									break;
							}

						}
					}
				}
			});
			title_cn = (TextView) convertView.findViewById(R.id.tv_title_cn);
			title_en = (TextView) convertView.findViewById(R.id.tv_title_en);
			recommand = (TextView) convertView.findViewById(R.id.tv_isrecommand);
			destparent = (TextView) convertView.findViewById(R.id.tv_dest_parent);
			arrived = (TextView) convertView.findViewById(R.id.tv_arrive_number);
			typename = (TextView) convertView.findViewById(R.id.tv_dest_type);
			hotrate = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			image = (FrescoImageView) convertView.findViewById(R.id.iv_dest_photo);
			// This is the side length of the square photo, from DensityUtil.dip2px(94), and it is
			// computed once per holder.
			size = DensityUtil.dip2px(94);
		}

		@Override
		public void invalidateConvertView() {
			int realPosition = mPosition - 1;
			if (realPosition < place.getEntry().size()) {
				DestItem item = place.getEntry().get(realPosition);
				// Only the exact string "true" shows the recommend tag; null or any other value
				// hides it.
				if ("true".equals(item.getHas_mguide())) {
					recommand.setVisibility(View.VISIBLE);
				} else {
					recommand.setVisibility(View.GONE);
				}
				title_cn.setText(item.getCnname());
				title_en.setText(item.getEnname());
				// If the Chinese name is blank but the English name is not, the English name moves
				// to the first line and the second line is cleared.
				if (TextUtil.isEmptyTrim(item.getCnname()) && !TextUtil.isEmptyTrim(item.getEnname())) {
					title_cn.setText(item.getEnname());
					title_en.setText("");
				}
				arrived.setText(item.getBeenstr());
				image.resize(item.getPhoto(), size, size);
				typename.setText(item.getLabel());
				// The type goes through filterEmpty with "1" as its fallback, and parseInt throws
				// on a non-numeric value.
				int type = Integer.parseInt(TextUtil.filterEmpty(item.getType(), "1"));
				// Types 2 and up hide the rating. Type 3 also hides the parent line, while the
				// other types from 2 up show the parent name alone when it is present.
				if (type >= 2) {
					hotrate.setVisibility(View.GONE);
					if (type == 3) {
						destparent.setVisibility(View.GONE);
					} else {
						if (TextUtil.isEmpty(item.getParentname())) {
							destparent.setVisibility(View.GONE);
						} else {
							destparent.setVisibility(View.VISIBLE);
							destparent.setText(item.getParentname());
						}

					}

				} else {
					// Only POIs show a rating. A decimal grade is cut to its whole part, and a
					// missing or non-numeric grade shows as 0.
					hotrate.setRating((int) NumberUtil.parseFloat(item.getGrade(), 0));
					hotrate.setVisibility(View.VISIBLE);
					// Below type 2, the parent line appears only when both names exist, and it
					// reads parent_parentname, then "/", then parentname.
					if (TextUtil.isEmpty(item.getParentname()) || TextUtil.isEmpty(item.getParent_parentname())) {
						destparent.setVisibility(View.GONE);
					} else {
						destparent.setText(item.getParent_parentname() + "/" + item.getParentname());
						destparent.setVisibility(View.VISIBLE);
					}
				}
			}
		}

	}

	class GuideDataHolder extends ExViewHolderBase {

		private FrescoImageView mAivCover;

		private TextView mTvName;

		private TextView mTvCategory;

		private TextView mTvUpdateTime;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_guide;
		}

		@Override
		public void initConvertView(View convertView) {

			mAivCover = (FrescoImageView) convertView.findViewById(R.id.aivCover);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
			mTvUpdateTime = (TextView) convertView.findViewById(R.id.tvUpdateTime);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index is the row position minus guideTitle minus 1; for example, row 6
					// with guideTitle 5 gives entry 1.
					int realPosition = mPosition - guideTitle - 1;
					if (realPosition < guide.getEntry().size()) {
						GuideItem item = guide.getEntry().get(realPosition);
						if (item != null) {
							UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideTop");
							GuideJnDetailActivity.startActivity(mActivity, item.getId());
						}
					}
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			int realPosition = mPosition - guideTitle - 1;
			if (realPosition < guide.getEntry().size()) {
				GuideItem data = guide.getEntry().get(realPosition);
				mAivCover.setImageURI(data.getCover260390());
				mTvName.setText(data.getName());
				invalidateCategoryCountry(data.getContinent_name(), data.getCountry_name());
				// updatetime is read as seconds and scaled to milliseconds for mSdf, with 0 passed
				// as the parse fallback. For example, "86400" becomes 86,400,000 ms, one day after
				// the epoch.
				mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(
						R.string.fmt_update,
						mSdf.format(NumberUtil.parseLong(data.getUpdatetime(), 0) * 1000L)));
			}

		}

		/**
		 * When both parts are non-empty they are joined as category/country. Otherwise this shows
		 * whichever part is present, or an empty string, so a recycled row never keeps old text.
		 */
		private void invalidateCategoryCountry(String category, String country) {
			if (TextUtil.isEmpty(category) || TextUtil.isEmpty(country)) {
				if (!TextUtil.isEmpty(category)) {
					mTvCategory.setText(category);
				} else if (!TextUtil.isEmpty(country)) {
					mTvCategory.setText(country);
				} else {
					mTvCategory.setText("");
				}
			} else {
				mTvCategory.setText(category + "/" + country);
			}
		}
	}

}
