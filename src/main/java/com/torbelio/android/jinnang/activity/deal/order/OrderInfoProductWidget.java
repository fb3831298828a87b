/*
 * Builds the order-page block that lists normal and flash-sale products, lets the user pick one,
 * and adjusts the buy quantity and room count together with the room supplement price. invalidate
 * fills both lists and auto-selects the first in-stock normal product through setDefaultProduct.
 * Row clicks pass through callbackOnProductClick or callbackOnSKProductClick into updateSelected
 * and setDefault, which reset the quantity, the remaining stock, whether a date is needed and the
 * room pricing. For products that need a date, invalidateInitBuyValues must supply the chosen date
 * data before quantities can change. onClick hands the plus, minus and room buttons to helpers
 * that share the stock, limit, selection indexes and the two room price fields, then reports the
 * new quantity to the OnProductClick listener, which must be set before invalidate because
 * setDefaultProduct calls it.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.SecondKillAdapter;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品基本信息组构建
 * 
 */
public class OrderInfoProductWidget extends ExLayoutWidget implements View.OnClickListener {

	/**
	 * Receives every selection and quantity event. setDefaultProduct, the row clicks and onClick
	 * all call it directly, so it must be set before invalidate or any click.
	 */
	private OnProductClick onDealTitleClick;
	// 商品分类布局
	private LinearListView mLlvProduct;
	/**
	 * Second row list, for flash-sale products, bound to mKillAdapter.
	 */
	private LinearListView mLlvSecondKillProduct;

	// 商品分类
	private ProductAdapter mAdapter;
	/**
	 * Stays null until invalidate receives a non-empty flash-sale list, which is why the button
	 * paths check it before use.
	 */
	private SecondKillAdapter mKillAdapter;
	// 早团出发提示
	private LinearLayout llBookNotice;
	/**
	 * Shows the bookNotice text; its parent llBookNotice is shown only when that text is
	 * non-empty.
	 */
	private TextView mTvBookNotice;
	// 出发日期布局
	private LinearLayout lLDepartureDateDiv;
	// 出发日期
	private TextView mTvDate;
	// 购买数量
	private TextView mTvNum;
	// 房间数
	private TextView mRoomNum;

	// 剩余数量
	private TextView mTvSurplusNum;
	/**
	 * Shows the room supplement price through fmt_stock_single_room, not a stock count.
	 */
	private TextView room_tvSurplusNum;

	// 当前选择的商品/秒杀商品下标
	public int mProductSelectIndex = -1;
	/**
	 * Row of the chosen flash-sale product, or -1 while a normal product is chosen; updateSelected
	 * sets exactly one of the two indexes and clears the other to -1.
	 */
	public int mKillProductIndex = -1;
	// 选择数量 -
	private ImageButton ib_minus;
	// 选择数量 +
	private ImageButton ib_plus;
	// 房间数量 -
	private ImageButton room_minus;
	// 房间数量+
	private ImageButton room_plus;

	private final String needChooseDepartureDate = "0";
	/**
	 * mStock is the upper bound plusNum checks against. currentStock is the remaining count on
	 * screen, which starts at stock minus one because one unit is already preselected: stock 5
	 * shows 4, and one plus click shows 3.
	 */
	private int mStock = 0, currentStock = 0;// 商品库存
	/**
	 * Per-order purchase cap; 0 means plusNum applies only the stock bound.
	 */
	private int mLimit = 0; // 限购

	/**
	 * Used for the resource lookups that format the room price labels.
	 */
	private Activity mActivity;

	public OnProductClick getOnProductClick() {
		return onDealTitleClick;
	}

	public void setOnProductClick(OnProductClick onClick) {
		onDealTitleClick = onClick;
	}

	/**
	 * Callback contract: buyNum is the quantity after the change, and departureDate tells whether
	 * the date row is currently shown.
	 */
	public interface OnProductClick {
		void onClickDate();

		void onClickPlus(int buyNum, Product product, boolean departureDate);

		void onClickMinus(int buyNum, Product product, boolean departureDate);

		void onClickRoomPlus(int buyNum, Product product, boolean departureDate);

		void onClickRoomMinus(int buyNum, Product product, boolean departureDate);

		void onClickKillProduct(Product product);

		void onClickProduct(Product product);

	}

	/**
	 * Only stores the activity; the views are created later in onCreateView.
	 */
	public OrderInfoProductWidget(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	/**
	 * True when the selected product or date data carries a positive room_price. minusNum and
	 * plusNum recompute rooms only while it is set.
	 */
	public boolean hasRoomPrice = false;// 房间价格
	/**
	 * Set for products whose cid is "0". In that mode the room arithmetic reads the date data
	 * rather than the product.
	 */
	public boolean needSelectDate = false;// 是否需要选择日期

	public boolean isNeedSelectDate() {
		return needSelectDate;
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		// Inflated with no parent; the returned view is handed back to the base widget.
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_deal_order_info_product, null);
		mLlvProduct = (LinearListView) contentView.findViewById(R.id.llvProduct);
		mLlvSecondKillProduct = (LinearListView) contentView.findViewById(R.id.llvSecondProduct);
		// Row clicks reach the selection handlers by position in their list.
		mLlvProduct.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				callbackOnProductClick(position);
			}
		});
		mLlvSecondKillProduct.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				callbackOnSKProductClick(position);
			}
		});

		// Must run before the view is returned, because it looks up the remaining views and hides
		// the date and room rows until a product is chosen.
		initView(contentView);
		return contentView;
	}

	private LinearLayout room_layout;

	private void initView(View contentView) {
		lLDepartureDateDiv = (LinearLayout) contentView.findViewById(R.id.lLDepartureDateDiv);
		room_layout = (LinearLayout) contentView.findViewById(R.id.room_layout);
		// Both rows stay hidden until a selection decides whether a date or a room price applies.
		room_layout.setVisibility(View.GONE);
		lLDepartureDateDiv.setVisibility(View.GONE);
		mTvDate = (TextView) contentView.findViewById(R.id.tvDate);
		mTvDate.setOnClickListener(this);

		llBookNotice = (LinearLayout) contentView.findViewById(R.id.llBookNotice);
		mTvBookNotice = (TextView) contentView.findViewById(R.id.tvDateTip);
		ib_minus = (ImageButton) contentView.findViewById(R.id.ib_minus);
		ib_minus.setOnClickListener(this);
		ib_plus = (ImageButton) contentView.findViewById(R.id.ib_plues);
		ib_plus.setOnClickListener(this);

		room_minus = (ImageButton) contentView.findViewById(R.id.room_ib_minus);
		room_minus.setOnClickListener(this);
		room_plus = (ImageButton) contentView.findViewById(R.id.room_ib_plues);
		room_plus.setOnClickListener(this);

		mTvNum = (TextView) contentView.findViewById(R.id.tv_num);
		mRoomNum = (TextView) contentView.findViewById(R.id.room_tv_num);
		mTvSurplusNum = (TextView) contentView.findViewById(R.id.tvSurplusNum);
		room_tvSurplusNum = (TextView) contentView.findViewById(R.id.room_tvSurplusNum);
	}

	/**
	 * 更新产品名称布局
	 * 
	 * @param listData
	 * @param secondKilllistData
	 * @param bookNotice
	 */
	protected void invalidate(List<Product> listData, List<Product> secondKilllistData, String bookNotice) {

		// Each list is replaced only when the new data is non-empty; a null or empty list leaves
		// the previous adapter and rows in place.
		if (!CollectionUtil.isEmpty(listData)) {
			mAdapter = new ProductAdapter(listData);
			mLlvProduct.setAdapter(mAdapter);
			// Set to 0 here because setDefaultProduct always preselects a normal product.
			currentType = 0;
			setDefaultProduct();
		}

		// The flash-sale list gets no default selection.
		if (!CollectionUtil.isEmpty(secondKilllistData)) {
			mKillAdapter = new SecondKillAdapter(secondKilllistData);
			mLlvSecondKillProduct.setAdapter(mKillAdapter);
		}

		if (TextUtil.isNotEmpty(bookNotice)) {
			this.llBookNotice.setVisibility(View.VISIBLE);
			this.mTvBookNotice.setText(bookNotice);
		} else {
			this.llBookNotice.setVisibility(View.GONE);
		}
	}
	/**
	 * Preselects the first normal product with stock above 0. If none has stock, index 0 is used:
	 * stocks [0,0,3] pick row 2, and stocks [0,0] pick row 0.
	 */
	private void setDefaultProduct() {
		if (!mAdapter.isEmpty()) {
			// Hidden first; only the no-date branch shows it, because date products take their
			// stock from the date data later.
			mTvSurplusNum.setVisibility(View.INVISIBLE);
			int hasStock = 0;
			for (int i = 0; i < mAdapter.getData().size(); i++) {
				if (mAdapter.getItem(i).getStock() > 0) {
					hasStock = i;
					break;
				}
			}
			// A cid of "0" marks a product that needs a departure date.
			if (mAdapter.getItem(hasStock).getCid().equals("0")) {// 默认跟团游
				// 选择有库存的
				needSelectDate = true;
				lLDepartureDateDiv.setVisibility(View.VISIBLE);
			} else {
				// 默认自由行
				needSelectDate = false;
				lLDepartureDateDiv.setVisibility(View.GONE);
				// One unit counts as already chosen, so the remaining count is stock minus one and
				// never below 0.
				if (mAdapter.getItem(hasStock).getStock() > 0) {
					currentStock = mAdapter.getItem(hasStock).getStock() - 1;
				} else {
					currentStock = 0;
				}
				mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
				mTvSurplusNum.setVisibility(View.VISIBLE);
				// Only the no-date branch sets the stock and limit here; the date branch keeps the
				// earlier values until invalidateInitBuyValues runs.
				updateStockLimitPriceValues(mAdapter.getItem(hasStock).getStock(), mAdapter.getItem(hasStock).getBuy_limit());
			}
			// Marks the chosen row. This relies on setAdapter having already created the row
			// views.
			mLlvProduct.getChildAt(hasStock).findViewById(R.id.product_select).setVisibility(View.VISIBLE);
			mLlvProduct.getChildAt(hasStock).setSelected(true);
			// The listener is told about the product before the indexes and room state below are
			// updated.
			this.onDealTitleClick.onClickProduct(mAdapter.getItem(hasStock));// 点击回调方法
			mProductSelectIndex = hasStock;
			mTvNum.setText("1");
			// Room pricing for the preselected normal product (type 0).
			setDefault(hasStock, 0);
		}
	}

	/**
	 * Compared against the clicked row so that clicking the current row again does nothing.
	 */
	private int currentProductPosition = -1;// 当前选择商品的position
	private int currentKillProductPosition = -1;// 当前选择秒杀商品的position

	// 重置默认值
	private void setDefault(int hasStock, int type) {
		if (type == 0) {
			currentProductPosition = hasStock;
			currentKillProductPosition = -1;
			if (!needSelectDate && !TextUtil.isEmpty(mAdapter.getItem(hasStock).getRoom_price()) && Double.parseDouble(mAdapter.getItem(hasStock).getRoom_price()) > 0) {// 房间价格大于0
				hasRoomPrice = true;
				room_layout.setVisibility(View.VISIBLE);
				// Starts at one room, priced for one traveller through
				// getSingleRoomPrice(room_type, "1", room_price).
				mRoomNum.setText("1");// 默认最小房间数
				String rsp = DealCommonUtil.getSingleRoomPrice(mAdapter.getItem(hasStock).getRoom_type(), "1", mAdapter.getItem(hasStock)
						.getRoom_price());
				byNumSinglePrice = Double.parseDouble(rsp);
				room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, rsp));
				BigDecimal priceDecimal = new BigDecimal(Double.toString(byNumSinglePrice));
				TotalRoomSinglePrice = priceDecimal.doubleValue();
			} else {
				// Without a room price, the count shows "0" and both price fields are zeroed.
				hasRoomPrice = false;
				room_layout.setVisibility(View.GONE);
				mRoomNum.setText("0");
				TotalRoomSinglePrice = 0.00;
				byNumSinglePrice = 0.00;
			}
		} else {
			// Same rule as the normal branch, reading the flash-sale adapter; the position fields
			// are set by updateSelected before this runs.
			if (!needSelectDate && !TextUtil.isEmpty(mKillAdapter.getItem(hasStock).getRoom_price()) && Double.parseDouble(mKillAdapter.getItem(hasStock).getRoom_price()) > 0) {// 房间价格大于0
				hasRoomPrice = true;
				room_layout.setVisibility(View.VISIBLE);
				mRoomNum.setText("1");// 默认最小房间数
				String rsp = DealCommonUtil.getSingleRoomPrice(mKillAdapter.getItem(hasStock).getRoom_type(), "1", mKillAdapter.getItem(hasStock)
						.getRoom_price());
				byNumSinglePrice = Double.parseDouble(rsp);
				room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, rsp));
				BigDecimal priceDecimal = new BigDecimal(Double.toString(byNumSinglePrice));
				TotalRoomSinglePrice = priceDecimal.doubleValue();
			} else {
				hasRoomPrice = false;
				room_layout.setVisibility(View.GONE);
				mRoomNum.setText("0");
				TotalRoomSinglePrice = 0.00;
				byNumSinglePrice = 0.00;
			}
		}
	}

	/**
	 * Ignores a second click on the current row and any row whose stock is 0. Otherwise it clears
	 * the selection marks in both lists, recolours the flash-sale titles, marks the clicked row,
	 * and resets state through updateSelected before notifying the listener.
	 */
	private void callbackOnProductClick(int position) {
		if (currentProductPosition != position && mAdapter.getItem(position).getStock() != 0) {
			if (mAdapter != null && mAdapter.getCount() > 0)
				for (int i = 0; i < mLlvProduct.getChildCount(); i++) {
					mLlvProduct.getChildAt(i).setSelected(false);
					mLlvProduct.getChildAt(i).findViewById(R.id.product_select).setVisibility(View.GONE);
				}
			if (mKillAdapter != null && mKillAdapter.getCount() > 0)
				for (int i = 0; i < mLlvSecondKillProduct.getChildCount(); i++) {
					mLlvSecondKillProduct.getChildAt(i).setSelected(false);
					// The isClick flag picks the grey: clickable flash-sale rows get the 80 shade
					// and the others get the 40 shade.
					if (mKillAdapter.getItem(i).isClick()) {
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
					} else {
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
					}
					mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.product_select).setVisibility(View.GONE);
				}
			mLlvProduct.getChildAt(position).setSelected(true);
			mLlvProduct.getChildAt(position).findViewById(R.id.product_select).setVisibility(View.VISIBLE);
			// Runs before the callback, so the listener already sees the quantity reset to 1.
			updateSelected(position, 0);
			this.onDealTitleClick.onClickProduct(mAdapter.getItem(position));
		}
	}

	/**
	 * Flash-sale rows whose isClick is false ignore clicks entirely. Otherwise this mirrors the
	 * normal click, except that the chosen row's title and price turn red.
	 */
	private void callbackOnSKProductClick(int position) {
		if (mKillAdapter.getItem(position).isClick()) {
			if (currentKillProductPosition != position && mKillAdapter.getItem(position).getStock() != 0) {
				if (mAdapter != null && mAdapter.getCount() > 0)
					for (int i = 0; i < mLlvProduct.getChildCount(); i++) {
						mLlvProduct.getChildAt(i).setSelected(false);
						mLlvProduct.getChildAt(i).findViewById(R.id.product_select).setVisibility(View.GONE);
					}
				// No null check on mKillAdapter is needed here, because this click can only come
				// from one of its rows.
				for (int i = 0; i < mLlvSecondKillProduct.getChildCount(); i++) {
					mLlvSecondKillProduct.getChildAt(i).setSelected(false);
					if (mKillAdapter.getItem(i).isClick()) {
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_80));
					} else {
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
						((TextView) mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_40));
					}
					mLlvSecondKillProduct.getChildAt(i).findViewById(R.id.product_select).setVisibility(View.GONE);
				}
				mLlvSecondKillProduct.getChildAt(position).setSelected(true);
				((TextView) mLlvSecondKillProduct.getChildAt(position).findViewById(R.id.tvTitle)).setTextColor(getActivity().getResources().getColor(R.color.ql_deal_price_red));
				((TextView) mLlvSecondKillProduct.getChildAt(position).findViewById(R.id.tvPrice)).setTextColor(getActivity().getResources().getColor(R.color.ql_deal_price_red));
				mLlvSecondKillProduct.getChildAt(position).findViewById(R.id.product_select).setVisibility(View.VISIBLE);
				updateSelected(position, 1);
				this.onDealTitleClick.onClickKillProduct(mKillAdapter.getItem(position));
			}
		}
	}

	/**
	 * Applies a chosen departure date. It stores the data for date-based room arithmetic, shows
	 * the date, resets the quantity to 1 and the remaining count to stock minus one, and sets the
	 * supplement for one traveller. It is expected after a date is picked for a cid "0" product.
	 */
	protected void invalidateInitBuyValues(ProductCategoryIntentData data) {
		// 保存当前选择日期数据
		this.data = data;
		// 设置出发时间
		mTvDate.setText(mTvDate.getResources().getString(R.string.fmt_departure_date, data.getYear(), data.getMonth(), data.getDate()));
		// 设置购买数量，默认为1
		mTvNum.setText("1");
		// 设置默认剩余数量及显示
		if (data.getStock() > 0) {
			// For example, date stock 10 shows 9 remaining; stock 0 or below shows 0.
			currentStock = data.getStock() - 1;
		} else {
			currentStock = 0;
		}
		mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
		mTvSurplusNum.setVisibility(View.VISIBLE);
		// 设置房间价格
		if (!TextUtil.isEmpty(data.getRoom_price()) && Double.parseDouble(data.getRoom_price()) > 0) {// 房间价格大于0
			hasRoomPrice = true;
			mRoomNum.setText("1");// 默认一个房间
			String rsp = DealCommonUtil.getSingleRoomPrice(data.getRoom_type(), "1", data.getRoom_price());
			this.byNumSinglePrice = Double.parseDouble(rsp);
			this.TotalRoomSinglePrice = this.byNumSinglePrice;
			// Here the label goes through formatPrice, while the quantity helpers show the raw
			// string from getSingleRoomPrice.
			room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, DealCommonUtil.formatPrice(this.byNumSinglePrice)));
			room_tvSurplusNum.setVisibility(View.VISIBLE);// 显示房间价格
			room_layout.setVisibility(View.VISIBLE);
		} else {
			hasRoomPrice = false;
			// Only hides the row; mRoomNum keeps its earlier text.
			room_layout.setVisibility(View.GONE);
		}
		// The date's stock and buy limit become the bounds plusNum enforces.
		updateStockLimitPriceValues(data.getStock(), data.getBuyLimit());
	}

	/**
	 * 更新库存和限购
	 * 
	 * @param sto
	 * @param lim
	 */
	private void updateStockLimitPriceValues(int sto, int lim) {
		// The only writer of mStock and mLimit; updateSelected passes (0, 0) while a date is still
		// pending.
		mStock = sto;
		mLimit = lim;
	}

	private void showToast(String txt) {
		ToastUtil.showToast(txt);
	}

	private void showToast(int rid) {
		ToastUtil.showToast(rid);
	}

	protected ProductAdapter getProductAdapter() {
		return mAdapter;
	}

	protected SecondKillAdapter getmKillAdapter() {
		return mKillAdapter;
	}

	protected boolean getDateDivIsShown() {
		// isShown is true only when this view and all its ancestors are visible, so it serves as
		// the "a date is required" test.
		return lLDepartureDateDiv.isShown();
	}

	protected String getDepartureDateTxt() {
		return mTvDate.getText().toString().trim();
	}

	protected int getBuyNum() {
		// Parses the label; this class writes only digit strings into it.
		return Integer.valueOf(mTvNum.getText().toString().trim());
	}

	protected int getRoomNum() {
		return Integer.valueOf(mRoomNum.getText().toString().trim());
	}

	/** 商品数据适配器 */
	protected class ProductAdapter extends ExAdapter<Product> {

		/**
		 * The list is handed to ExAdapter through setData.
		 */
		public ProductAdapter(List<Product> authors) {
			setData(authors);
		}

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {

			private TextView tvTitle;
			private TextView tvProductType;
			private TextView tvPrice;
			private RelativeLayout llRootDiv;
			public ImageView select;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_order_product;
			}

			@Override
			public void initConvertView(View convertView) {
				tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
				tvProductType = (TextView) convertView.findViewById(R.id.tvProductType);
				select = (ImageView) convertView.findViewById(R.id.product_select);
				llRootDiv = (RelativeLayout) convertView.findViewById(R.id.llRootDiv);
			}

			@Override
			public void invalidateConvertView() {
				// mPosition is the row index supplied by ExViewHolderBase.
				Product data = getItem(mPosition);
				tvTitle.setText(data.getTitle());
				// Rows with stock exactly 0 get a grey title, a sold-out tag and a background
				// without the selector.
				if (data.getStock() == 0) {
					tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
					tvProductType.setText(R.string.deal_sale_out);
					tvProductType.setVisibility(View.VISIBLE);
					llRootDiv.setBackgroundResource(R.drawable.bg_order_product_kill);
				} else {
					llRootDiv.setBackgroundResource(R.drawable.selector_bg_deal_product_type);
					tvProductType.setText("");
					tvProductType.setVisibility(View.GONE);

				}
			}

		}
	}

	/**
	 * TotalRoomSinglePrice is the supplement for the current room count. byNumSinglePrice is the
	 * supplement at the minimum room count for the current quantity. Both are boxed and stay null
	 * until a selection sets them.
	 */
	Double TotalRoomSinglePrice, byNumSinglePrice;
	/**
	 * Set by invalidateInitBuyValues and read by the room arithmetic while needSelectDate is true.
	 */
	ProductCategoryIntentData data;// 当前选择日期数据
	private int currentType = -1;// -1:没有选择商品
									// 0：普通商品
									// 1:秒杀商品

	/**
	 * 切换商品后更新默认选择的数量和剩余数量
	 * 
	 * @param position
	 * @param type
	 */
	private void updateSelected(int position, int type) {
		// 更新默认选择的数量和剩余数量
		currentType = type;
		Product data;
		if (type == 0) {
			currentProductPosition = position;
			currentKillProductPosition = -1;
			data = mAdapter.getItem(position);
			mProductSelectIndex = position;
			mKillProductIndex = -1;
		} else {
			currentKillProductPosition = position;
			currentProductPosition = -1;
			data = mKillAdapter.getItem(position);
			mKillProductIndex = position;
			mProductSelectIndex = -1;
		}
		// Room prices are cleared before setDefault recomputes them.
		byNumSinglePrice = 0.00;
		TotalRoomSinglePrice = 0.00;
		byNumSinglePrice = 0.00;
		// 默认购买数量
		mTvNum.setText("1");
		// Clears the date so that date products must pick again; the quantity helpers refuse to
		// act while the date row is visible and its text is empty.
		mTvDate.setText("");
		mTvDate.setHint("选择日期");
		if (!TextUtil.isEmpty(data.getCid()) && data.getCid().equals("0")) {// 默认跟团游
			needSelectDate = true;
			lLDepartureDateDiv.setVisibility(View.VISIBLE);
			mTvSurplusNum.setVisibility(View.INVISIBLE);
			// Stock and limit are 0 until a date is chosen, so plusNum cannot raise the quantity
			// before then.
			updateStockLimitPriceValues(0, 0);
		} else {
			// 默认自由行
			needSelectDate = false;
			lLDepartureDateDiv.setVisibility(View.GONE);
			if (data.getStock() > 0) {
				currentStock = data.getStock() - 1;
			} else {
				currentStock = 0;
			}
			mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
			mTvSurplusNum.setVisibility(View.VISIBLE);
			updateStockLimitPriceValues(data.getStock(), data.getBuy_limit());
		}
		// Recomputes the room row for the new selection.
		setDefault(position, type);
	}

	/**
	 * 点击监听处理
	 */
	@Override
	public void onClick(View view) {
		// Reports the click to the NBS instrumentation agent before it is handled.
		NBSEventTrace.onClickEvent(view);
		if (view == mTvDate) {
			onDealTitleClick.onClickDate();
		} else if (view == ib_minus) {
			// The helper updates the label, and getBuyNum then re-reads it so the callback gets
			// the new quantity.
			minusNum(getBuyNum());
			// Any currentType other than 0 falls through to the flash-sale adapter when
			// mKillProductIndex is a valid row.
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				onDealTitleClick.onClickMinus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
			} else if (mKillProductIndex >= 0 && mKillAdapter != null && !mKillAdapter.isEmpty()) {
				onDealTitleClick.onClickMinus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
			}
		} else if (view == ib_plus) {
			plusNum(getBuyNum());
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				onDealTitleClick.onClickPlus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
			} else if (mKillProductIndex >= 0 && mKillAdapter != null && !mKillAdapter.isEmpty()) {
				onDealTitleClick.onClickPlus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
			}
		} else if (view == room_minus) {
			// The current room count is read back from its label.
			roomMinusNum(Integer.valueOf(mRoomNum.getText().toString().trim()));
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				onDealTitleClick.onClickRoomMinus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
			} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
				onDealTitleClick.onClickRoomMinus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
			}
		} else if (view == room_plus) {
			roomPlusNum(Integer.valueOf(mRoomNum.getText().toString().trim()));
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				onDealTitleClick.onClickRoomPlus(getBuyNum(), mAdapter.getItem(mProductSelectIndex), lLDepartureDateDiv.isShown());
			} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
				onDealTitleClick.onClickRoomPlus(getBuyNum(), mKillAdapter.getItem(mKillProductIndex), lLDepartureDateDiv.isShown());
			}
		}
	}

	/** 购买数量-1 */
	private void minusNum(int num) {
		// Blocked with a toast while a date is required but empty. Otherwise the quantity drops by
		// one down to a floor of 1: 3 becomes 2 with currentStock plus one, and 1 stays 1 with a
		// toast.
		if (getDateDivIsShown() && TextUtils.isEmpty(getDepartureDateTxt())) {
			showToast(R.string.toast_select_departure_date);
		} else {
			// 剩余数量+1，购买数量-1
			if (num > 1) {// 购买数量
				num--;
				currentStock++;
				mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
			} else {
				showToast(R.string.toast_buy_num_no_zero);
			}
			mTvNum.setText("" + num);
			// 更新房间数
			if (hasRoomPrice) {// 有房间价格
				String rsp = "0";
				// Rooms equal the quantity divided by room_type, rounded up. With room_type 2, a
				// quantity of 3 gives 3 / 2 + 1 = 2 rooms and a quantity of 4 gives 2 rooms.
				if (needSelectDate && data != null && data.getRoom_type() > 0) {// 跟团游
					if ((num % data.getRoom_type()) != 0) {
						mRoomNum.setText((num / data.getRoom_type() + 1) + "");
					} else {
						mRoomNum.setText((num / data.getRoom_type()) + "");
					}
					// 重新计算房间价格计算
					rsp = DealCommonUtil.getSingleRoomPrice(data.getRoom_type(), num + "", data.getRoom_price());
				} else {
					// Without date data, the selected product supplies room_type. If no room_type
					// is above 0, rsp stays "0".
					Product product = null;
					if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
						product = mAdapter.getItem(mProductSelectIndex);
					} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
						product = mKillAdapter.getItem(mKillProductIndex);
					}
					if (product != null && product.getRoom_type() > 0) {
						if ((num % product.getRoom_type()) != 0 && product != null) {
							mRoomNum.setText((num / product.getRoom_type() + 1) + "");
						} else if (product != null) {
							mRoomNum.setText((num / product.getRoom_type()) + "");
						}
						if (product != null) {// 重新计算房间价格计算
							rsp = DealCommonUtil.getSingleRoomPrice(product.getRoom_type(), num + "", product.getRoom_price());
						}
					}
				}
				// A quantity change resets both prices to the minimum-room price, dropping any
				// extra rooms added earlier.
				this.byNumSinglePrice = Double.parseDouble(rsp);
				this.TotalRoomSinglePrice = this.byNumSinglePrice;
				room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, rsp));
			}
		}
	}

	/** 购买数量+1 */
	private void plusNum(int num) {
		// Same date guard as minusNum. Each step raises the quantity by one while it is below
		// mStock and, when mLimit is not 0, below mLimit; otherwise a toast names the bound.
		if (getDateDivIsShown() && TextUtils.isEmpty(getDepartureDateTxt())) {
			showToast(R.string.toast_select_departure_date);
		} else {
			if (mLimit == 0) {
				if (num < mStock) {
					// 剩余数量-1，购买数量+1
					num++;
					currentStock--;
					mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
				} else {
					showToast(mTvNum.getResources().getString(R.string.fmt_surplus_can_buy, mStock));
				}
			} else {
				// For example, with stock 5 and limit 2, a quantity of 2 stays 2 and the limit
				// toast names 2.
				if (num < mStock) {
					if (num < mLimit) {
						// 剩余数量-1，购买数量+1
						num++;
						currentStock--;
						mTvSurplusNum.setText(mTvSurplusNum.getResources().getString(R.string.fmt_stock, currentStock));
					} else {
						showToast(mTvNum.getResources().getString(R.string.fmt_more_than_limit, mLimit));
					}
				} else {
					showToast(mTvNum.getResources().getString(R.string.fmt_surplus_can_buy, mStock));
				}
			}
			mTvNum.setText("" + num);
			// 更新房间数
			if (hasRoomPrice) {
				// Room count and minimum-room price follow the new quantity exactly as in
				// minusNum.
				String rsp = "0";
				if (needSelectDate && data != null && data.getRoom_type() > 0) {// 跟团游
					if ((num % data.getRoom_type()) != 0) {
						mRoomNum.setText((num / data.getRoom_type() + 1) + "");
					} else {
						mRoomNum.setText((num / data.getRoom_type()) + "");
					}
					// 重新计算房间价格计算
					rsp = DealCommonUtil.getSingleRoomPrice(data.getRoom_type(), num + "", data.getRoom_price());
				} else {
					Product product = null;
					if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
						product = mAdapter.getItem(mProductSelectIndex);
					} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
						product = mKillAdapter.getItem(mKillProductIndex);
					}
					if (product != null && product.getRoom_type() > 0) {
						if ((num % product.getRoom_type()) != 0) {
							mRoomNum.setText((num / product.getRoom_type() + 1) + "");
						} else {
							mRoomNum.setText((num / product.getRoom_type()) + "");
						}
						// 重新计算房间价格计算
						rsp = DealCommonUtil.getSingleRoomPrice(product.getRoom_type(), num + "", product.getRoom_price());
					}
				}
				this.byNumSinglePrice = Double.parseDouble(rsp);
				this.TotalRoomSinglePrice = this.byNumSinglePrice;
				room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, rsp));
			}
		}
	}

	/** 房间数-1 */
	private void roomMinusNum(int num) {
		// Lowers the room count by one but never below getRoomMinNum. With 4 travellers and
		// room_type 2, the minimum is 2, so 3 rooms becomes 2 and a further click stays at 2 with
		// a toast.
		if (getDateDivIsShown() && TextUtils.isEmpty(getDepartureDateTxt())) {
			showToast(R.string.toast_select_departure_date);
		} else {
			int min = 0;
			// A count of 0 shows a toast and stays 0, with min left at 0.
			if (num >= 1) {
				min = getRoomMinNum();
				if (num - 1 < min) {
					num = min;
					showToast("最小房间数应为" + min);
				} else {
					num = num - 1;
				}
			} else {
				showToast("最小房间数不能为0");
			}
			mRoomNum.setText("" + num);
			// 重新计算总房间数价格
			setTotalRoomSinglePriceData(num, min);
			room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, DealCommonUtil.formatPrice(this.TotalRoomSinglePrice)));
		}
	}

	/**
	 * Returns null before any selection has set the room price.
	 */
	public Double getTotalRoomSinglePrice() {
		return this.TotalRoomSinglePrice;
	}

	/** 房间数+1 */
	private void roomPlusNum(int num) {
		if (getDateDivIsShown() && TextUtils.isEmpty(getDepartureDateTxt())) {
			showToast(R.string.toast_select_departure_date);
		} else {
			int min = 0;
			// The minimum is needed so that only rooms above it add to the price.
			min = getRoomMinNum();
			if (num < getBuyNum()) {// 房间数小于购买总人数
				num = num + 1;
			} else {
				showToast("最大房间数不能超过出行总人数");
			}
			mRoomNum.setText("" + num);
			// 重新计算总房间数价格
			setTotalRoomSinglePriceData(num, min);
			room_tvSurplusNum.setText(mActivity.getResources().getString(R.string.fmt_stock_single_room, DealCommonUtil.formatPrice(this.TotalRoomSinglePrice)));
		}
	}

	/**
	 * 按购买数量和房型计算最小房间数
	 * 
	 * @return
	 */
	private int getRoomMinNum() {
		int min = 0;// 默认最小房间数
		if (needSelectDate && data != null && data.getRoom_type() > 0) {// 默认跟团游
			if (getBuyNum() % data.getRoom_type() != 0) {
				min = (getBuyNum() / data.getRoom_type() + 1);
			} else {
				min = (getBuyNum() / data.getRoom_type());
			}
		} else {
			Product product = null;
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				product = mAdapter.getItem(mProductSelectIndex);
			} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
				product = mKillAdapter.getItem(mKillProductIndex);
			}
			if (product != null && product.getRoom_type() > 0) {
				if (getBuyNum() % product.getRoom_type() != 0) {
					min = (getBuyNum() / product.getRoom_type() + 1);
				} else {
					min = (getBuyNum() / product.getRoom_type());
				}
			}
		}
		return min;
	}

	/**
	 * 按房间数重新计算总房价
	 * 
	 * @param num
	 * @param min
	 */
	private void setTotalRoomSinglePriceData(int num, int min) {
		// 重新计算总房价
		if (needSelectDate) {
			// For date products, the room row becomes visible only in invalidateInitBuyValues, so
			// data is already set when this runs.
			this.TotalRoomSinglePrice = this.byNumSinglePrice + (num - min) * Double.parseDouble(data.getRoom_price()) * data.getRoom_type();
		} else {
			Product product = null;
			if (currentType == 0 && mAdapter != null && !mAdapter.isEmpty()) {
				product = mAdapter.getItem(mProductSelectIndex);
			} else if (mKillAdapter != null && !mKillAdapter.isEmpty()) {
				product = mKillAdapter.getItem(mKillProductIndex);
			}
			// With no product found, the total keeps its previous value.
			if (product != null) {
				this.TotalRoomSinglePrice = this.byNumSinglePrice + (num - min) * Double.parseDouble(product.getRoom_price()) * product.getRoom_type();
			}
		}
		BigDecimal priceDecimal = new BigDecimal(Double.toString(this.TotalRoomSinglePrice));
		this.TotalRoomSinglePrice = priceDecimal.doubleValue();
	}
}
