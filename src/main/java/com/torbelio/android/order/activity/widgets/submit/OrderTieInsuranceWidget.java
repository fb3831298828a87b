/*
 * Builds the optional add-on insurance section of an order submit screen, with one item per
 * product. Each item is run by an inner controller that holds its own selection, chosen dates,
 * price rule and list of insured rows. A controller loads buy info when its view is built and
 * opens the date picker and the add-person screen with request codes from its own block of 100.
 * The outer onActivityResult hands every OK result to all controllers, and the owner of the code
 * handles it. Price and instruction changes go out over EventBus. Before submit,
 * checkInsuranceParams validates the selected products and getBuyTieJsonString serializes them.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.TimeUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.activity.insurance.InsuranceDateSelectActivity;
import com.torbelio.android.order.activity.insurance.InsuranceDetailActivity;
import com.torbelio.android.order.activity.user.InsuredPeopleAddActivity;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.OrderInsurancePriceUnit;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;
import com.torbelio.android.order.bean.insurance.InsuredPeopleInfo;
import com.torbelio.android.order.bean.insurance.TieInsuranceBuyJson;
import com.torbelio.android.order.bean.insurance.TieInsuranceProduct;
import com.torbelio.android.order.event.OrderInstructionRefreshEvent;
import com.torbelio.android.order.event.OrderPriceRefrshEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 关联保险Widget
 */
public class OrderTieInsuranceWidget extends ExLayoutWidget {

	/**
	 * Set in onCreateView, so invalidateContentView can only run once the view exists.
	 */
	private LinearLayout mLlContent;


	public OrderTieInsuranceWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View view = LayoutInflater.inflate(activity, R.layout.qyorder_view_order_tie_insurance);
		mLlContent = (LinearLayout) view.findViewById(R.id.llContainer);
		return view;
	}

	/**
	 * One controller per non-null product, in list order, and the list is never cleared, so each
	 * call to invalidateContentView appends more controllers and rows.
	 */
	private ArrayList<TieProductController> mProductsControllers = new ArrayList<>(2);


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped here, so the controllers only ever see OK
		// results.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (mProductsControllers.size() > 0) {
			// Every controller receives the result, but each one ignores codes outside its own
			// range of 100, so at most one acts on it.
			for (TieProductController tieProductController : mProductsControllers) {
				tieProductController.onActivityResult(requestCode, resultCode, data);
			}
		}
	}


	public void invalidateContentView(List<TieInsuranceProduct> insurances) {
		if (CollectionUtil.isEmpty(insurances)) {
			return;
		}
		// The list index becomes the controller's request-code block: the product at i = 0 uses
		// codes 100 to 199 and i = 1 uses 200 to 299.
		for (int i = 0; i < insurances.size(); i++) {
			TieInsuranceProduct info = insurances.get(i);
			View itemView = createInsuranceItemView(i, info);
			if (itemView == null) {
				continue;
			}
			// The row view carries its product as a tag, so code holding only the view can recover
			// the product.
			itemView.setTag(info);
			mLlContent.addView(itemView);
		}
	}


	private View createInsuranceItemView(int index, TieInsuranceProduct insuranceInfo) {
		if (insuranceInfo == null) {
			return null;
		}
		// The controller is registered before its view is built, so it gets activity results even
		// when its view comes back null.
		TieProductController productController = new TieProductController(index, insuranceInfo);
		mProductsControllers.add(productController);
		return productController.createProductView();
	}


	/**
	 * 创建关联保险的购买json信息
	 * <p>
	 * <p>
	 * 1. 必须至少有一个关联保险选中操作，否则返回null
	 */
	public String getBuyTieJsonString() {
		// Only selected products with complete data are included, in controller order. When none
		// qualify the method returns null instead of an empty JSON array.
		List<TieInsuranceBuyJson> tieJsonList = new ArrayList<>();

		if (CollectionUtil.isNotEmpty(mProductsControllers)) {
			for (TieProductController mProductsController : mProductsControllers) {
				if (mProductsController.isSelected) {
					TieInsuranceBuyJson buyJson = mProductsController.getInsuranceBuyJsonObject();
					// A null here means buy info has not loaded, no date was picked, or the date
					// text could not be split into a start and an end.
					if (buyJson != null) {
						tieJsonList.add(buyJson);
					}
				}
			}
		}

		if (tieJsonList.size() > 0) {
			return JSON.toJSONString(tieJsonList);
		}
		return null;
	}


	/**
	 * 抛出事件，更新订单详情中的说明文字
	 */
	private void postRefreshInstructionEvent(List<InsuranceProductsInfo.InsuranceInstruction> insuranceInstructionList) {
		if (CollectionUtil.isNotEmpty(mProductsControllers)) {
			// Ends true when any product is selected. The instruction list passed in goes out only
			// in that case, and otherwise the event carries null and false.
			boolean isSelected = false;
			for (TieProductController mProductsController : mProductsControllers) {
				isSelected = isSelected || mProductsController.isSelected;
			}
			OrderInstructionRefreshEvent event = new OrderInstructionRefreshEvent(isSelected ? insuranceInstructionList : null, isSelected);
			EventBus.getDefault().post(event);
		}
	}


	/************************** 内部类开始 **************************/


	/**
	 * 每个关联保险具体实现类
	 */
	class TieProductController {
		/** 关联保险总位置 */
		int mIndex;
		/** 每个保险的系统bean信息 */
		TieInsuranceProduct mInsuranceProduct;

		/** 是否选中 */
		boolean isSelected;
		/** Item view */
		View itemView;

		/** 选中日期 */
		List<Date> mSelectedDates;
		/** 价格购买信息 */
		OrderProductsBuyInfo mBuyInfo;

		/** 计算价格规则信息 */
		NumCategory mPriceRule;

		/************************** 相关控件 **************************/

		/** 是否选中控制 */
		private ImageView mIvCheckBox;
		/** 保险商品价格 */
		TextView mTvProductPrice;
		/** 保险日期和成员的 */
		private LinearLayout mLlInsuranceTimeMembers;
		/** 选择时间 */
		TextView mTvSelectDate;

		/** 成员控制 */
		ArrayList<OrderTieInsuranceInsuredWidget> mMemberWidgets;

		/**
		 * The 1-based index sets this controller's request-code block: index 0 becomes 1 and owns
		 * codes 100 to 199.
		 */
		TieProductController(int index, TieInsuranceProduct iInsuranceProduct) {
			mInsuranceProduct = iInsuranceProduct;
			mIndex = index + 1;    // index 是从0开始的，所以要加1
			mMemberWidgets = new ArrayList<>();
		}


		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// With mIndex 2, codes below 200 or at 300 and above belong to other products and are
			// ignored.
			if (requestCode < mIndex * 100 || requestCode >= (mIndex + 1) * 100) {
				// 请求编码需要和productController 中的requestcode对应，通过这种方法确定
				return;
			}

			// The base code is the date picker. Each higher code is a row: 203 gives position 203
			// - 200 - 1 = 2, the third insured row.
			if (requestCode == mIndex * 100) {
				onDateSelectedResult(data);
			} else {
				onInsuredWidgetResult(requestCode - mIndex * 100 - 1, data);
			}
		}


		/**
		 * 创建保险商品item
		 *
		 * @return
		 */
		View createProductView() {
			// With no product there is no view, so the caller skips the row while this controller
			// stays registered.
			if (mInsuranceProduct == null) {
				return null;
			}

			/** 偷偷加载下相关的购买类信息 */
			getInsuranceProductBuyInfo();

			itemView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_tie_insurance_item);
			/** 是否选中 */
			mIvCheckBox = (ImageView) itemView.findViewById(R.id.iv_checkbox);
			/** 标题 */
			TextView tvInsuranceTitle = (TextView) itemView.findViewById(R.id.tvInsuranceTitle);
			/** 保险信息 */
			ImageView ivInsuranceInfo = (ImageView) itemView.findViewById(R.id.ivInsuranceInfo);
			/** 标签 */
			TextView tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
			/** 价格 */
			mTvProductPrice = (TextView) itemView.findViewById(R.id.tvInsurancePrice);
			/** 添加成员 */
			TextView tvAddMember = (TextView) itemView.findViewById(R.id.tvAddMember);
			/** 保险时间和成员内容View */
			mLlInsuranceTimeMembers = (LinearLayout) itemView.findViewById(R.id.llInsuranceMember);
			/** 选择时间 */
			mTvSelectDate = (TextView) itemView.findViewById(R.id.tvSelectDate);
			/** 成员容器 */
			LinearLayout llMembers = (LinearLayout) itemView.findViewById(R.id.llMembers);

			// The title is built once and reused both for the item header and for the detail
			// screen opened from the info icon.
			final String title = mInsuranceProduct.getTitle_lid() + " " + mInsuranceProduct.getTitle_pid();

			/***************************** setData开始 *****************************/
			tvInsuranceTitle.setText(title);

			// The asterisk is red to mark the insurance date as required.
			tvLabel.setText(new SpannableStringUtils.Builder()
					.append("保险时间")
					.append("*")
					.setForegroundColor(itemView.getContext().getResources().getColor(R.color.red_ff3e6a))
					.create());

			// Shows the product's list price until a date choice replaces it with a computed
			// price.
			mTvProductPrice.setText(BaseApplication.getAppString(R.string.qyorder_fmt_unit_price, mInsuranceProduct.getList_price()));
			/***************************** setData结束 *****************************/

			/***************************** 相关点击事件开始 *****************************/
			tvInsuranceTitle.setOnClickListener(v -> {
				onProductClicked();
			});
			mIvCheckBox.setOnClickListener(v -> {
				onProductClicked();
			});
			ivInsuranceInfo.setOnClickListener(v -> {
				InsuranceDetailActivity.startActivity(getActivity(), title, mInsuranceProduct.getDetail(), mInsuranceProduct.getInfo_pdfs());
			});
			mTvSelectDate.setOnClickListener(v -> {
				if (mInsuranceProduct != null) {
					// The date picker gets this product's base request code, the product's
					// advance-days value and its maximum number of days.
					InsuranceDateSelectActivity.startActivity4Result(getActivity(), mIndex * 100, null, mInsuranceProduct.getOrder_adv_days()
							, mInsuranceProduct.getMax_days());
				}
			});
			// Every product starts with one empty insured row. The add button appends more rows
			// and refreshes the order price.
			addOneInsuredWidget(llMembers);
			tvAddMember.setOnClickListener(v -> {
				addOneInsuredWidget(llMembers);
				postRefreshPriceEvent();
			});
			/***************************** 相关点击事件结束 *****************************/
			return itemView;

		}


		/**
		 * 保险选中控制
		 */
		private void onProductClicked() {
			/** 是否展开整个内容 */
			boolean isVisibility = (mLlInsuranceTimeMembers.getVisibility() == View.VISIBLE);
			// The expanded state doubles as the selection: opening the time and member panel
			// selects the product, and collapsing it deselects it.
			mLlInsuranceTimeMembers.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
			mIvCheckBox.setSelected(!isVisibility);
			isSelected = !isVisibility;

			/** 刷新价格 */
			postRefreshPriceEvent();
			/** 抛出订单详情中的说明事件 */
			postRefreshInstructionEvent(mInsuranceProduct.getInfo_pdfs());
		}


		/**
		 * 添加一个被保人
		 *
		 * @param llMembers
		 */
		private OrderTieInsuranceInsuredWidget addOneInsuredWidget(LinearLayout llMembers) {
			// Each row's view goes into the member container and the row joins mMemberWidgets in
			// the same order, so list positions match display order.
			OrderTieInsuranceInsuredWidget insuredWidget = new OrderTieInsuranceInsuredWidget(getActivity());
			llMembers.addView(insuredWidget.getContentView());
			mMemberWidgets.add(insuredWidget);
			// The existing rows are renumbered first, so their delete icons appear once there are
			// two or more rows. The new row is then drawn empty with number size().
			refreshInsuredNum();
			insuredWidget.invalidateView(null, mMemberWidgets.size(), mMemberWidgets.size() > 1);
			insuredWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
				@Override
				public void onWidgetViewClick(View v) {
					if (v.getId() == R.id.tvName) {
						// A start date is required because the add-person screen gets date_begin
						// from the first selected date.
						if (CollectionUtil.isEmpty(mSelectedDates)) {
							ToastUtil.showToast(BaseApplication.getContext(), "请先选择日期");
							return;
						}
						/** 添加相对应的日期 */
						InsuredPeopleInfo insuredInfo = insuredWidget.getInsuredPeopleInfo();
						InsuranceInfoWidget.InfoToRequestAddInsured infoToRequestAddInsured = new InsuranceInfoWidget.InfoToRequestAddInsured();
						infoToRequestAddInsured.date_begin = TimeUtil.getSimpleTypeText(mSelectedDates.get(0).getTime());
						infoToRequestAddInsured.rule = mInsuranceProduct.getMember();
						// The request code is computed at click time from the row's current
						// position, so it stays correct after earlier rows are deleted. For
						// example, mIndex 1 and the second row give 102.
						int requestCode = mIndex * 100 + mMemberWidgets.indexOf(insuredWidget) + 1;
						InsuredPeopleAddActivity.startActivityForResult(getActivity(), "key", infoToRequestAddInsured, insuredInfo, mInsuranceProduct
								.getIndentity_types(), 2, requestCode);
					} else if (v.getId() == R.id.ivDeleteMember) {
						// Removing a row takes it out of the list, renumbers the rest, detaches
						// its view from whatever parent holds it and refreshes the price.
						mMemberWidgets.remove(insuredWidget);
						refreshInsuredNum();
						if (insuredWidget.getContentView() != null && insuredWidget.getContentView().getParent() instanceof ViewGroup) {
							((ViewGroup) insuredWidget.getContentView().getParent()).removeView(insuredWidget.getContentView());
						}
						postRefreshPriceEvent();
					}
				}
			});
			return insuredWidget;
		}


		/**
		 * 刷新被保险人数字
		 */
		private void refreshInsuredNum() {
			// Rows are numbered from 1 and keep their current person. The delete icon shows only
			// while more than one row exists, so the last row cannot be removed.
			if (CollectionUtil.isNotEmpty(mMemberWidgets)) {
				for (int i = 0; i < mMemberWidgets.size(); i++) {
					OrderTieInsuranceInsuredWidget insuredWidget = mMemberWidgets.get(i);
					InsuredPeopleInfo peopleInfo = insuredWidget.getInsuredPeopleInfo();
					insuredWidget.invalidateView(peopleInfo, i + 1, mMemberWidgets.size() > 1);
				}
			}
		}


		/**
		 * 获取保险项目详情
		 */
		private void getInsuranceProductBuyInfo() {
			if (mInsuranceProduct == null) {
				return;
			}
			// The buy info arrives asynchronously. Until it does, mBuyInfo and mPriceRule stay
			// null, dates show no computed price and getInsuranceBuyJsonObject returns null.
			ObjectRequest<OrderProductsBuyInfo> buyInfoRequest = OrderApi.getProductBuyInfo(mInsuranceProduct.getPid(), 0, null);
			// Casts the activity to its lifecycle provider so the request is dropped with the
			// activity lifecycle. Any other activity type fails here.
			JoyHttp.getLauncher().launchRefreshOnly(buyInfoRequest).compose(((LifecycleProvider<ActivityEvent>) getActivity()).bindToLifecycle())
					.subscribe(new Action1<OrderProductsBuyInfo>() {
						@Override
						public void call(OrderProductsBuyInfo orderProductsBuyInfo) {
							// On success the buy info is stored and a price rule is chosen from
							// its component list.
							onBuyInfoSuccess(orderProductsBuyInfo);
						}
					}, new JoyErrorAction() {
						@Override
						public void call(Throwable throwable) {
							// Errors get only the default error handling and nothing else happens,
							// so mBuyInfo stays null and this product cannot be serialized.
							super.call(throwable);
						}
					});
		}


		/**
		 * 购买详情加载成功
		 *
		 * @param buyInfo
		 */
		private void onBuyInfoSuccess(OrderProductsBuyInfo buyInfo) {
			// The buy info is stored before the checks, so even a response with an empty component
			// list replaces the previous one.
			mBuyInfo = buyInfo;
			if (mInsuranceProduct == null || mBuyInfo == null || CollectionUtil.isEmpty(mBuyInfo.getCompon_list())) {
				return;
			}
			//设置一个默认的
			mPriceRule = mBuyInfo.getCompon_list().get(0);
			if (mInsuranceProduct.getMember() != null && TextUtil.isNotEmpty(mInsuranceProduct.getMember().getKey())) {
				for (NumCategory numType : mBuyInfo.getCompon_list()) {
					if (mInsuranceProduct.getMember().getKey().equals(numType.getCompon_key())) {
						mPriceRule = numType;
						break;
					}
				}
			}
		}


		/**
		 * 处理时间选择结果
		 *
		 * @param data
		 */
		private void onDateSelectedResult(Intent data) {
			if (data == null) {
				return;
			}
			// The picker returns either one start date or a start and an end date under this
			// extra.
			mSelectedDates = (List<Date>) data.getSerializableExtra("data01");
			if (CollectionUtil.isNotEmpty(mSelectedDates)) {
				String startDate = TimeUtil.getSimpleTypeText(mSelectedDates.get(0).getTime());
				String endDate = "";
				// With two dates the second one is the end date. With a single date the end is one
				// year later minus one day, which is the day before the same calendar day of the
				// next year.
				if (mSelectedDates.size() > 1) {
					endDate = " 至 " + TimeUtil.getSimpleTypeText(mSelectedDates.get(1).getTime());
				} else {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(mSelectedDates.get(0));
					calendar.add(Calendar.YEAR, 1); //+1年
					calendar.add(Calendar.DAY_OF_MONTH, -1);//-1天
					endDate = " 至 " + TimeUtil.getSimpleTypeText(calendar.getTimeInMillis());
				}
				String date = startDate + endDate;
				mTvSelectDate.setText(date);
				//价格计算
				if (mPriceRule != null && mSelectedDates.size() > 1) {
					// The count includes the start day.
					int days = DealTimeUtil.getDayDiff(mSelectedDates.get(0).getTime(), mSelectedDates.get(1).getTime()) + 1;  //计算天数
					//1.获取到最基本的费用
					OrderInsurancePriceUnit priceRuleUnit = mPriceRule.getPriceRuleUnitByDays(days);
					if (priceRuleUnit == null) {
						return;
					}

					//2. 计算超出费用; 超出天数 z = dayCount - limitStartValue + 1; 费用 = basicPrice + (z + 加几天收费 - 1) / 加几天 * 加收费用
					BigDecimal basicPriceBD = new BigDecimal(priceRuleUnit.getPrice());
					if (TextUtil.isNotEmpty(priceRuleUnit.getStep_price())) {
						//需要计算跨天的问题
						int num = (days - priceRuleUnit.getMin() + 1 + priceRuleUnit.getStep() - 1) / priceRuleUnit.getStep();
						//continuePrice
						BigDecimal continuePriceBd = new BigDecimal(priceRuleUnit.getStep_price()).multiply(new BigDecimal(num));
						//3. 最终费用
						basicPriceBD = basicPriceBD.add(continuePriceBd);
					}
					mTvProductPrice.setText(BaseApplication.getAppString(R.string.qyorder_fmt_unit_price, basicPriceBD.toString()));
				}
				// A single date uses the rule's flat price, because there is no day range to look
				// up.
				if (mPriceRule != null && mSelectedDates.size() == 1) {
					mTvProductPrice.setText(BaseApplication.getAppString(R.string.qyorder_fmt_unit_price, mPriceRule.getPrice()));
				}
			}
			// Runs after every non-null result, even when no price rule has loaded, so the order
			// total is recomputed anyway.
			postRefreshPriceEvent();
		}


		/**
		 * 处理添加被保险人结果
		 *
		 * @param data
		 */
		private void onInsuredWidgetResult(int position, Intent data) {
			if (data == null) {
				return;
			}
			// The bounds check drops results for rows that were removed while the add-person
			// screen was open.
			if (position >= 0 && position < mMemberWidgets.size()) {
				// A result without this extra sets the row back to the empty prompt.
				InsuredPeopleInfo peopleInfo = (InsuredPeopleInfo) data.getSerializableExtra("insuredInfo");
				OrderTieInsuranceInsuredWidget insuredWidget = mMemberWidgets.get(position);
				insuredWidget.invalidateView(peopleInfo, position + 1, mMemberWidgets.size() > 1);
			}
		}


		/**
		 * 获取Json数据
		 *
		 * @return
		 */
		private TieInsuranceBuyJson getInsuranceBuyJsonObject() {
			/** 时间值 */
			String dateGroup = mTvSelectDate.getText().toString();
			if (mInsuranceProduct == null || mBuyInfo == null || CollectionUtil.isEmpty(mBuyInfo.getCompon_list()) || TextUtil.isEmpty(dateGroup)) {
				return null;
			}
			/** 创建最终json string */
			TieInsuranceBuyJson tieBuyJson = new TieInsuranceBuyJson();
			tieBuyJson.setPid(mInsuranceProduct.getPid());
			tieBuyJson.setCid(mInsuranceProduct.getCid());
			// 1. 时间值
			String[] split = dateGroup.split(" 至 ");
			// Text without exactly one separator, such as text never set by a date choice, gives
			// no JSON for this product.
			if (split.length != 2) {
				return null;
			}
			tieBuyJson.setDate_begin(split[0]);
			tieBuyJson.setDate_end(split[1]);
			// 1. 保险区域
			tieBuyJson.setInsurance_areas(mInsuranceProduct.getInsurance_areas());
			// 2. 保险人数
			HashMap compon_map = new HashMap<>();
			// The count is keyed by mPriceRule's component, and includes rows that
			// have no person yet.
			compon_map.put(mPriceRule.getCompon_key() + "_num", CollectionUtil.size(mMemberWidgets));
			tieBuyJson.setCompon_data(compon_map);
			// 3. insured info
			if (CollectionUtil.isNotEmpty(mMemberWidgets)) {
				List<InsuredPeopleInfo> insuredPeopleInfoList = new ArrayList<>();
				for (OrderTieInsuranceInsuredWidget insuredWidget : mMemberWidgets) {
					// Empty rows are skipped, and when no row has a person the insured field is
					// left unset.
					if (insuredWidget.getInsuredPeopleInfo() != null) {
						insuredPeopleInfoList.add(insuredWidget.getInsuredPeopleInfo());
					}
				}
				if (CollectionUtil.isNotEmpty(insuredPeopleInfoList)) {
					tieBuyJson.setInsured(insuredPeopleInfoList);
				}

			}
			return tieBuyJson;
		}


		/**
		 * 抛出事件，刷新价格
		 */
		private void postRefreshPriceEvent() {
			// Every price refresh clears the coupon fields.
			OrderPriceRefrshEvent event = new OrderPriceRefrshEvent();
			event.setCoupon_style("");
			event.setCoupon("");
			event.setFrom(1);
			EventBus.getDefault().post(event);
		}


		/**
		 * 检查保险参数，不完整时返回提示文字
		 *
		 * @return
		 */
		private String checkInsuranceParams() {
			// 1. 时间数据
			if (CollectionUtil.isEmpty(mSelectedDates)) {
				// The date check comes first, so with both dates and people missing only the date
				// message is shown.
				return "请填写保险日期";
			}
			// 2. 被保险人信息
			if (CollectionUtil.isNotEmpty(mMemberWidgets)) {
				// Any row still without a person fails the whole product.
				for (OrderTieInsuranceInsuredWidget mMemberWidget : mMemberWidgets) {
					if (mMemberWidget.getInsuredPeopleInfo() == null) {
						return "请补全被保人信息";
					}
				}
			}
			return null;
		}
	}

	/************************** 内部类结束 **************************/

	/**
	 * 检查用户输入信息，不完整时提示
	 */
	public boolean checkInsuranceParams() {
		// Only selected products are checked. The first failure shows its message as a toast and
		// returns false, so later products are not checked.
		if (CollectionUtil.isNotEmpty(mProductsControllers)) {
			for (TieProductController mProductsController : mProductsControllers) {
				if (mProductsController.isSelected) {
					String rtn = mProductsController.checkInsuranceParams();
					if (TextUtil.isNotEmpty(rtn)) {
						ToastUtil.showToast(BaseApplication.getContext(), rtn);
						return false;
					}
				}
			}
		}
		return true;
	}

}
