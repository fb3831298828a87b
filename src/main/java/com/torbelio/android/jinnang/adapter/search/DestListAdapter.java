/*
 * Adapts a list of DestItem search results into rows, using one of two row layouts: a
 * global-search row or a row for results inside a city. Callers pick the layout for the whole list
 * with setItemType and can set keywords, which the city row highlights in the Chinese title. Each
 * holder finds its views once in initConvertView. It then fills them for the current position in
 * invalidateConvertView, and row clicks go back to the adapter's item click callback with that
 * position.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestListAdapter extends ExAdapter<DestItem> {

	private String		mKeywords	= "";
	/**
	 * Must be set before the first row is created, because getViewHolder switches on it and a
	 * switch on a null enum throws.
	 */
	private ITEM_TYPE	mItemType;

	public void setItemType(ITEM_TYPE type) {
		mItemType = type;
	}

	public void setKeywords(String keywords) {
		mKeywords = keywords;
	}

	@Override
	protected ExViewHolder getViewHolder(int type) {
		// The row type passed in is ignored, so every row in one adapter uses the same holder
		// kind.
		switch (mItemType) {
			case ITEM_TYPE_SEARCH_GLOBAL:
				return new GlobalViewHolder();
			case ITEM_TYPE_SEARCH_CITY_POI:
				return new CityPoiViewHolder();
			default:
				return new GlobalViewHolder();
		}
	}


	public enum ITEM_TYPE {
		ITEM_TYPE_SEARCH_GLOBAL, // 全局
		ITEM_TYPE_SEARCH_CITY_POI, // 目的地内容页
	}


	class GlobalViewHolder extends ExViewHolderBase {

		TextView						title_cn;
		TextView						title_en;
		TextView						typename;
		TextView						arrived;
		TextView						destparent;
		TextView						recommand;
		RatingView						hotrate;
		FrescoImageView					image;
		// 新增携程门票
		ConstraintLayout				clTicket;
		TextView						tvPrice;
		TextView						tvBook;
		private int						width;
		private int						height;
		// 携程门票 end

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_dest;
		}

		@Override
		public void invalidateConvertView() {
			// Every view's visibility is set on each bind, because holders are reused and would
			// otherwise keep the state left by an earlier item.
			final DestItem dest = getItem(mPosition);
			recommand.setVisibility(View.GONE);
			title_cn.setText(dest.getCnname());
			title_en.setText(dest.getEnname());

			// When only the English name is present it moves to the main title line, for example a
			// blank Chinese name and "Paris" give "Paris" above an empty second line.
			if (TextUtil.isEmptyTrim(dest.getCnname()) && !TextUtil.isEmptyTrim(dest.getEnname())) {
				title_cn.setText(dest.getEnname());
				title_en.setText("");
			}
			// width and height are the 94dp square computed in initConvertView, so the photo is
			// requested at the size it is shown.
			image.resize(dest.getPhoto(), width, height);
			ViewUtil.goneView(typename);
			Integer.parseInt(TextUtil.filterEmpty(dest.getType(), "1"));
			destparent.setVisibility(View.GONE);
			hotrate.setVisibility(View.GONE);
			// The parent line is shown only when both parent names exist, joined by a space, for
			// example "Paris France".
			if (TextUtil.isEmpty(dest.getParentname()) || TextUtil.isEmpty(dest.getParent_parentname()))
				arrived.setVisibility(View.GONE);
			else {
				arrived.setText(dest.getParentname() + " " + dest.getParent_parentname());
				arrived.setVisibility(View.VISIBLE);
			}

		// 增加携程门票显示
		if (dest.getCtrip_ticket() != null && TextUtil.isNotEmpty(dest.getCtrip_ticket().getFormula_price())) {
			// The ticket block appears only when a ticket with a non-empty price exists. Within
			// it, the tag label appears only when there is at least one tag, and only the first
			// tag is shown.
			ViewUtil.showView(clTicket);
			if (CollectionUtil.isEmpty(dest.getCtrip_ticket().getFormula_tags())) {
				ViewUtil.goneView(tvBook);
			} else {
					ViewUtil.showView(tvBook);
					tvBook.setText(dest.getCtrip_ticket().getFormula_tags().get(0));
				}
				tvPrice.setText(dest.getCtrip_ticket().getFormula_price());
			} else {
				ViewUtil.goneView(clTicket);
			}
		// 携程门票 end

		}

		@Override
		public void initConvertView(View contentView) {
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			title_cn = (TextView) contentView.findViewById(R.id.tv_title_cn);
			title_en = (TextView) contentView.findViewById(R.id.tv_title_en);
			recommand = (TextView) contentView.findViewById(R.id.tv_isrecommand);
			destparent = (TextView) contentView.findViewById(R.id.tv_dest_parent);
			arrived = (TextView) contentView.findViewById(R.id.tv_arrive_number);
			typename = (TextView) contentView.findViewById(R.id.tv_dest_type);
			hotrate = (RatingView) contentView.findViewById(R.id.rvRemarkRating);
			image = (FrescoImageView) contentView.findViewById(R.id.iv_dest_photo);

			// 增加携程门票显示
			clTicket = (ConstraintLayout) contentView.findViewById(R.id.clTicket);
			tvPrice = (TextView) contentView.findViewById(R.id.tvPrice);
			tvBook = (TextView) contentView.findViewById(R.id.tvBook);
			// 携程门票 end

			width = DensityUtil.dip2px(94f);
			// dip2px converts the 94dp size to pixels for this device once per holder, not on
			// every bind.
			height = DensityUtil.dip2px(94f);
		}

	}


	class CityPoiViewHolder extends ExViewHolderBase {

		@BindView(R.id.iv_dest_photo) FrescoImageView	ivDestPhoto;	// 图片
		@BindView(R.id.tv_title_cn) TextView			tvTitleCn;		// 中文名
		@BindView(R.id.tv_title_en) TextView			tvTitleEn;		// 英文名
		@BindView(R.id.tv_dest_type) TextView			tvDestType;		// 类型
		@BindView(R.id.tv_dest_distance) TextView		tvDestDistance;	// 距离

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_dest_city_poi;
		}

		@Override
		public void initConvertView(View contentView) {
			// The generated binding fills the @BindView fields and throws if any of the five ids
			// is missing from the layout.
			ButterKnife.bind(this, contentView);
			contentView.setOnClickListener(new
			View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callbackOnItemViewClickListener(mPosition, view);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			final DestItem item = getItem(mPosition);
			// The photo is requested at 70dp square in pixels.
			ivDestPhoto.resize(item.getPhoto(), DensityUtil.dip2px(70), DensityUtil.dip2px(70));
			// Keyword matches in the Chinese name are highlighted with the title bar colour, using
			// mKeywords as set on the adapter (empty by default).
			tvTitleCn.setText(QaTextUtil.getMatchSpannable(item.getCnname(), mKeywords, mKeywords, R.color.qa_bg_title_bar_main));
			tvTitleEn.setText(item.getEnname());
			if (TextUtil.isEmptyTrim(item.getCnname()) && !TextUtil.isEmptyTrim(item.getEnname())) {
				tvTitleCn.setText(item.getEnname());
				tvTitleEn.setText("");
			}
			// The label is prefixed by the parent and then the grandparent, skipping empty ones,
			// for example label "Museum", parent "Paris", grandparent "France" gives
			// "France/Paris/Museum".
			String destType = item.getLabel();
			if (TextUtil.isNotEmpty(item.getParentname())) {
				destType = item.getParentname() + "/" + destType;
			}
			if (TextUtil.isNotEmpty(item.getParent_parentname())) {
				destType = item.getParent_parentname() + "/" + destType;
			}
			tvDestType.setText(destType);
			tvDestDistance.setText(item.getDistance());
		}
	}

}
