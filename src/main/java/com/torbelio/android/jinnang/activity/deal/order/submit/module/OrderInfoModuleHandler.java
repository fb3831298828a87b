/*
 * Builds the order form's module rows from a server-supplied module list and then acts as the
 * single point through which the hosting activity talks to them. initContainer creates one widget
 * per module entry (or one per item for tourist and applicant), adds its view to the container and
 * records it in an ordered list. After that, the activity forwards onActivityResult here, asks
 * checkModuleEmpty before submitting, and calls getPostModuleParams to let every widget append its
 * fields to the request. Each row's data lives in the widget's module bean, which is set only from
 * a child activity's result and read back when posting.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.order.submit.widget.FillOrderInfoActivity;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListSelectOneActivity;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.bean.deal.order.OrderApplicantInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderExpressInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderModule;
import com.torbelio.android.jinnang.bean.deal.order.OrderPickUpInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderSendOffInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderTakeInfo;
import com.torbelio.android.jinnang.bean.deal.order.OrderUserInfo;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoModuleHandler {

	/**
	 * Base request code for tourist rows; each row adds its zero-based index, so the third tourist
	 * (index 2) uses 102 and recognises only that code on return.
	 */
	private static final int				REQUEST_FOR_TOURIST	= 100;

	/**
	 * Base request code for applicant rows, offset by row index the same way as tourist rows
	 * (index 0 gives 500, index 1 gives 501).
	 */
	private static final int				REQUEST_FOR_APPLICANT	= 500;

	/**
	 * Fixed request codes for the single-instance modules; each widget compares the returned code
	 * against its own constant to decide whether a result belongs to it.
	 */
	private static final int				REQUEST_FOR_EXPRESS	= 2000;

	private static final int				REQUEST_FOR_USER	= 2001;

	private static final int				REQUEST_FOR_TAKE	= 2002;

	private static final int				REQUEST_FOR_PICKUP	= 2003;

	private static final int				REQUEST_FOR_SENDOFF	= 2004;

	/**
	 * Host activity; used to build widgets, resolve strings and as the context for child
	 * activities.
	 */
	private Activity						mActivity;

	/**
	 * Every widget created by initContainer, in the order its view was added; submission,
	 * validation and result dispatch all walk this list in that order.
	 */
	private List<OrderModuleIOImp>			mAddedModuleList;

	/**
	 * Order being filled; supplies the item count that sets how many tourist and applicant rows
	 * are built, and the preset departure time for the use module.
	 */
	private SubmitOrderInfo					mSubmitOrderInfo;

	/**
	 * Tourist rows only, kept apart so any tourist row can see which travellers its siblings have
	 * already chosen.
	 */
	private List<OrderModuleSingleWidget>	mTouristModuleList;

	/**
	 * Scratch list reused for each tourist picker launch; cleared and refilled from the current
	 * tourist beans every time.
	 */
	private ArrayList<String>				mTouristIdList;
	
	/**
	 * Shared widget for the "use" and "batch" entries; created by whichever arrives first, so both
	 * items end up in one row.
	 */
	private OrderModuleUseWidget mUseModule;

	public OrderInfoModuleHandler(Activity activity, SubmitOrderInfo orderInfo) {
		this.mActivity = activity;
		this.mSubmitOrderInfo = orderInfo;
	}

	/**
	 * Appends widgets for each module entry in list order; calling it again appends more rather
	 * than replacing. A null container does nothing, null entries are skipped, and names with no
	 * matching case add nothing. Repeated rows get a 1dp spacer after each, and every group ends
	 * with a 17dp spacer: with num 2, "tourist" adds row, 1dp, row, 1dp, then 17dp.
	 */
	public void initContainer(LinearLayout llContainer, List<OrderModule> orderModuleList) {
		if (llContainer != null) {
			// Created lazily so the other methods see a null list, and treat it as empty, until a
			// container has been built.
			if (mAddedModuleList == null) {
				mAddedModuleList = new ArrayList<>();
			}
			// CollectionUtil.size is used for the bound, which lets a null module list simply skip
			// the loop.
			for (int i = 0; i < CollectionUtil.size(orderModuleList); i++) {
				OrderModule orderModule = orderModuleList.get(i);
				if (orderModule != null) {
					// The module name must not be null here, because a switch on a null String
					// throws NullPointerException.
					switch (orderModule.getModule_name()) {
						case "tourist":
							if (mTouristModuleList == null) {
								mTouristModuleList = new ArrayList<>();
							}
							// One row per unit in the order; a count of zero adds no rows but
							// still adds the trailing 17dp spacer.
							for (int j = 0; j < mSubmitOrderInfo.getNum(); j++) {
								OrderModuleSingleWidget moduleWidget = getTouristModule(j);
								mAddedModuleList.add(moduleWidget);
								// Added to both lists: the main list drives submit and results,
								// the tourist list lets rows exclude each other's choices.
								mTouristModuleList.add(moduleWidget);
								llContainer.addView(moduleWidget.getContentView());
								llContainer.addView(ViewUtil.inflateSpaceViewBydp(1));
							}
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "applicant":
							for (int j = 0; j < mSubmitOrderInfo.getNum(); j++) {
								OrderModuleSingleWidget moduleWidget = getApplicantModule(j);
								mAddedModuleList.add(moduleWidget);
								llContainer.addView(moduleWidget.getContentView());
								llContainer.addView(ViewUtil.inflateSpaceViewBydp(1));
							}
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "checkin":
							OrderModuleCheckInWidget checkInWidget = new OrderModuleCheckInWidget(mActivity);
							mAddedModuleList.add(checkInWidget);
							llContainer.addView(checkInWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "device":
							OrderModuleDeviceWidget deviceWidget = new OrderModuleDeviceWidget(mActivity);
							mAddedModuleList.add(deviceWidget);
							// The device row gets its pickup and return place options from this
							// entry's module config, which must be present for this case.
							deviceWidget.setGetPlaceDateSource(orderModule.getModule_config().getDevice_get_place());
							deviceWidget.setReturnPlaceDataSource(orderModule.getModule_config().getDevice_back_place());
							llContainer.addView(deviceWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "express":
							OrderModuleSingleWidget expressWidget = getExpressModule();
							mAddedModuleList.add(expressWidget);
							llContainer.addView(expressWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "use":
						case "batch":
							// "use" 和 "batch" 共用同一个模块
							if(mUseModule==null){
								mUseModule=new OrderModuleUseWidget(mActivity);
								mAddedModuleList.add(mUseModule);
								llContainer.addView(mUseModule.getContentView());
								llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							}
							if(orderModule.getModule_name().equals("use")){
								mUseModule.showUseDateItem();
								// When the order already carries a departure time, the use date is
								// prefilled with it and its content row stops responding to
								// clicks, so the user cannot change it.
								if(!TextUtil.isEmpty(mSubmitOrderInfo.getLastminute().getDepartTime())){
									mUseModule.getItemUseDate().setContent(mSubmitOrderInfo.getLastminute().getDepartTime());
									mUseModule.getItemUseDate().getLlItemContent().setClickable(false);
								}
							}
							if(orderModule.getModule_name().equals("batch")){
								// The batch number choices come from this entry's module config.
								mUseModule.showUseNumberItem();
								mUseModule.setUseNumberDataSource(orderModule.getModule_config().getBatch_no());
							}
							break;
						case "ps":
							OrderModulePsWidget psWidget = new OrderModulePsWidget(mActivity);
							mAddedModuleList.add(psWidget);
							// The tip from config is shown only when non-empty; otherwise the
							// widget keeps whatever tip it starts with.
							if (!TextUtil.isEmpty(orderModule.getModule_config().getPs_tip())) {
								psWidget.setTipContent(orderModule.getModule_config().getPs_tip());
							}
							llContainer.addView(psWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "user":
							OrderModuleSingleWidget userWidget = getUserModule();
							mAddedModuleList.add(userWidget);
							llContainer.addView(userWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "pickup":
							OrderModuleSingleWidget pickupWidget = getPickupModule();
							mAddedModuleList.add(pickupWidget);
							llContainer.addView(pickupWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "sendoff":
							OrderModuleSingleWidget sendOffWidget = getSendOffModule();
							mAddedModuleList.add(sendOffWidget);
							llContainer.addView(sendOffWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
						case "take":
							OrderModuleSingleWidget takeWidget = getTakeModule();
							mAddedModuleList.add(takeWidget);
							llContainer.addView(takeWidget.getContentView());
							llContainer.addView(ViewUtil.inflateSpaceViewBydp(17));
							break;
					}
				}
			}
		}
	}

	/**
	 * Passes the same params object through every widget in display order; each may add fields and
	 * returns the object the next widget receives. Widgets whose bean is still null add nothing,
	 * and an empty or unbuilt list returns the input unchanged.
	 */
	public HttpTaskParams getPostModuleParams(HttpTaskParams taskParams) {
		if (!CollectionUtil.isEmpty(mAddedModuleList)) {
			for (OrderModuleIOImp moduleIOImp : mAddedModuleList) {
				taskParams = moduleIOImp.onPostModuleParams(taskParams);
			}
		}
		return taskParams;
	}

	/**
	 * Returns true when no widgets exist or every widget's checkEmpty returns true; it stops at
	 * the first widget returning false and returns false, so later widgets are not asked.
	 */
	public boolean checkModuleEmpty() {
		boolean checkEmpty = true;
		if (!CollectionUtil.isEmpty(mAddedModuleList)) {
			for (OrderModuleIOImp moduleIOImp : mAddedModuleList) {
				checkEmpty = moduleIOImp.checkEmpty();
				if (!checkEmpty) {
					break;
				}
			}
		}
		return checkEmpty;
	}

	/**
	 * Results are forwarded only when the child activity returned RESULT_OK with data; every
	 * widget receives the call and each ignores codes that are not its own, so one result updates
	 * at most the widget that launched it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null && !CollectionUtil.isEmpty(mAddedModuleList)) {
			for (OrderModuleIOImp moduleIOImp : mAddedModuleList) {
				moduleIOImp.onModuleActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Tourist row for the given zero-based index; the label shows index plus one, and the request
	 * code is the tourist base plus the index.
	 */
	public OrderModuleSingleWidget getTouristModule(final int touristIndex) {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_tourist_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(mActivity.getString(R.string.module_tourist_index, String.valueOf(touristIndex + 1)));
			}

			@Override
			public void onRightContenClick(View view) {
				// Gathers the ids of travellers already chosen in every tourist row, this one
				// included, and passes them to the picker along with this row's current id, or an
				// empty string when nothing is chosen yet.
				if (mTouristIdList == null) {
					mTouristIdList = new ArrayList<>();
				}
				mTouristIdList.clear();
				for (OrderModuleSingleWidget singleWidget : mTouristModuleList) {
					if (singleWidget.getModuleBean() != null) {
						// Tourist beans are only ever set from TravellerBean results below, so
						// this cast matches what onModuleActivityResult stores.
						TravellerBean travellerBean = (TravellerBean) singleWidget.getModuleBean();
						mTouristIdList.add(travellerBean.getId());
					}
				}
				TravelListSelectOneActivity.startTravelListActivityForResult(getActivity(), touristIndex + REQUEST_FOR_TOURIST, mTouristIdList, getModuleBean() == null ? "" : ((TravellerBean) getModuleBean()).getId());
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				// Lets the base widget process the result first, then handles only this row's
				// code.
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == touristIndex + REQUEST_FOR_TOURIST) {
					TravelersList travelersList = (TravelersList) data.getSerializableExtra("TravelerList");
					// A missing list or an empty traveller list leaves the current choice
					// untouched; otherwise only the first traveller is used.
					if (travelersList == null || CollectionUtil.isEmpty(travelersList.getTravelers())) {
						return;
					}
					TravellerBean travellerBean = travelersList.getTravelers().get(0);
					if (travellerBean != null) {
						setModuleBean(travellerBean);
						// The label joins the local names without a separator, then a space and
						// the English names split by a slash.
						getRightContentTextView().setText(travellerBean.getFirstname() + travellerBean.getLastname() + " " + travellerBean.getFirstname_en() + "/" + travellerBean.getLastname_en());
					}
				}

			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				TravellerBean moduleBean = (TravellerBean) getModuleBean();
				if (moduleBean != null) {
					// Fields are keyed with this row's index in brackets, so row 0 posts
					// tourist_sex[0] and row 1 posts tourist_sex[1].
					taskParams.addParam("tourist_isadult[" + touristIndex + "]", moduleBean.getIsadult());
					taskParams.addParam("tourist_sex[" + touristIndex + "]", moduleBean.getSex());
					taskParams.addParam("tourist_firstname[" + touristIndex + "]", moduleBean.getFirstname());
					taskParams.addParam("tourist_firstname_en[" + touristIndex + "]", moduleBean.getFirstname_en());
					taskParams.addParam("tourist_lastname[" + touristIndex + "]", moduleBean.getLastname());
					taskParams.addParam("tourist_lastname_en[" + touristIndex + "]", moduleBean.getLastname_en());
					taskParams.addParam("tourist_identity_type[" + touristIndex + "]", moduleBean.getIdentity_type());
					taskParams.addParam("tourist_identity_num[" + touristIndex + "]", moduleBean.getIdentity_num());
					taskParams.addParam("tourist_identity_place[" + touristIndex + "]", moduleBean.getIdentity_place());
					taskParams.addParam("tourist_nationnality[" + touristIndex + "]", moduleBean.getNationnality());
					taskParams.addParam("tourist_identity_validity[" + touristIndex + "]", moduleBean.getIdentity_validity());
					taskParams.addParam("tourist_birth_place[" + touristIndex + "]", moduleBean.getBirth_place());
					taskParams.addParam("tourist_birthday[" + touristIndex + "]", moduleBean.getBirthday());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Single express row using the fixed express code; its result comes back under the "express"
	 * extra.
	 */
	public OrderModuleSingleWidget getExpressModule() {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_express_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(R.string.module_express_item_title);
			}

			@Override
			public void onRightContenClick(View view) {
				// Opens the shared fill-in screen with this row's current bean (null before the
				// first result) and the express request code.
				FillOrderInfoActivity.startActivityForResult(getActivity(), 1, getModuleBean(), REQUEST_FOR_EXPRESS);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == REQUEST_FOR_EXPRESS) {
					OrderExpressInfo orderExpressInfo = (OrderExpressInfo) data.getSerializableExtra("express");
					if (orderExpressInfo != null) {
						setModuleBean(orderExpressInfo);
						// After a result, the row shows only the receiver.
						getRightContentTextView().setText(orderExpressInfo.getExpress_receiver());
					}
				}
			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Sends the four express fields only when a bean has been set; otherwise nothing
				// is added.
				OrderExpressInfo expressInfo = (OrderExpressInfo) getModuleBean();
				if (expressInfo != null) {
					taskParams.addParam("express_receiver", expressInfo.getExpress_receiver());
					taskParams.addParam("express_phone", expressInfo.getExpress_phone());
					taskParams.addParam("express_mailcode", expressInfo.getExpress_mailcode());
					taskParams.addParam("express_address", expressInfo.getExpress_address());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Single user row using the fixed user code; its result comes back under the "user" extra and
	 * the row shows the English first and last names joined by a slash.
	 */
	public OrderModuleSingleWidget getUserModule() {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_user_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(R.string.module_user_title);
			}

			@Override
			public void onRightContenClick(View view) {
				FillOrderInfoActivity.startActivityForResult(getActivity(), 4, getModuleBean(), REQUEST_FOR_USER);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == REQUEST_FOR_USER) {
					OrderUserInfo orderUserInfo = (OrderUserInfo) data.getSerializableExtra("user");
					if (orderUserInfo != null) {
						setModuleBean(orderUserInfo);
						getRightContentTextView().setText(orderUserInfo.getUser_firstname_en() + "/" + orderUserInfo.getUser_lastname_en());
					}
				}
			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Adds the four user fields only once a bean has been set; before any result
				// nothing is posted for this row.
				OrderUserInfo expressInfo = (OrderUserInfo) getModuleBean();
				if (expressInfo != null) {
					taskParams.addParam("user_lastname_en", expressInfo.getUser_firstname_en());
					taskParams.addParam("user_firstname_en", expressInfo.getUser_lastname_en());
					taskParams.addParam("user_identity_type", expressInfo.getUser_identity_type());
					taskParams.addParam("user_identity_num", expressInfo.getUser_identity_num());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Single take row using the fixed take code; its result comes back under the "take" extra.
	 */
	public OrderModuleSingleWidget getTakeModule() {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_take_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(R.string.module_take_item_title);
				// 去掉左侧内容的图标
				tvLeftContent.setCompoundDrawables(null, null, null, null);
			}

			@Override
			public void onRightContenClick(View view) {
				FillOrderInfoActivity.startActivityForResult(getActivity(), 3, getModuleBean(), REQUEST_FOR_TAKE);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// A take result stores the bean but leaves the right-hand text as it was.
				if (requestCode == REQUEST_FOR_TAKE) {
					OrderTakeInfo orderTakeInfo = (OrderTakeInfo) data.getSerializableExtra("take");
					if (orderTakeInfo != null) {
						setModuleBean(orderTakeInfo);
					}
				}
			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Adds the five take fields only once a bean has been set.
				OrderTakeInfo takeInfo = (OrderTakeInfo) getModuleBean();
				if (takeInfo != null) {
					taskParams.addParam("take_contact_enname", takeInfo.getTake_contact_enname());
					taskParams.addParam("take_contact_phone", takeInfo.getTake_contact_phone());
					taskParams.addParam("take_hotel_enname", takeInfo.getTake_hotel_enname());
					taskParams.addParam("take_hotel_address", takeInfo.getTake_hotel_address());
					taskParams.addParam("take_board_content", takeInfo.getTake_board_content());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Single pickup row using the fixed pickup code; its result comes back under the "pickup"
	 * extra and the row shows the flight number.
	 */
	public OrderModuleSingleWidget getPickupModule() {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_pickup_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(R.string.module_pickup_item_title);
			}

			@Override
			public void onRightContenClick(View view) {
				FillOrderInfoActivity.startActivityForResult(getActivity(), 5, getModuleBean(), REQUEST_FOR_PICKUP);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == REQUEST_FOR_PICKUP) {
					OrderPickUpInfo pickUpInfo = (OrderPickUpInfo) data.getSerializableExtra("pickup");
					if (pickUpInfo != null) {
						setModuleBean(pickUpInfo);
						getRightContentTextView().setText(pickUpInfo.getPickup_flight_no());
					}
				}
			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Adds the nine pickup fields, arrival hour and minute as separate keys, only once
				// a bean has been set.
				OrderPickUpInfo pickInfo = (OrderPickUpInfo) getModuleBean();
				if (pickInfo != null) {
					taskParams.addParam("pickup_flight_no", pickInfo.getPickup_flight_no());
					taskParams.addParam("pickup_arrival_time_hour", pickInfo.getPickup_arrival_time_hour());
					taskParams.addParam("pickup_arrival_time_minute", pickInfo.getPickup_arrival_time_minute());
					taskParams.addParam("pickup_has_luggage", pickInfo.getPickup_has_luggage());
					taskParams.addParam("pickup_contact_enname", pickInfo.getPickup_contact_enname());
					taskParams.addParam("pickup_local_phone", pickInfo.getPickup_local_phone());
					taskParams.addParam("pickup_hotel_enname", pickInfo.getPickup_hotel_enname());
					taskParams.addParam("pickup_hotel_address", pickInfo.getPickup_hotel_address());
					taskParams.addParam("pickup_board_content", pickInfo.getPickup_board_content());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Single send-off row using the fixed send-off code; its result comes back under the "sendoff"
	 * extra and the row shows the flight number.
	 */
	public OrderModuleSingleWidget getSendOffModule() {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_sendoff_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(R.string.module_sendoff_item_title);
			}

			@Override
			public void onRightContenClick(View view) {
				FillOrderInfoActivity.startActivityForResult(getActivity(), 6, getModuleBean(), REQUEST_FOR_SENDOFF);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == REQUEST_FOR_SENDOFF) {
					OrderSendOffInfo sendOffInfo = (OrderSendOffInfo) data.getSerializableExtra("sendoff");
					if (sendOffInfo != null) {
						setModuleBean(sendOffInfo);
						getRightContentTextView().setText(sendOffInfo.getSendoff_flight_no());
					}
				}
			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Adds the ten send-off fields, with departure and pre-departure times each split
				// into hour and minute keys, only once a bean has been set.
				OrderSendOffInfo sendOffInfo = (OrderSendOffInfo) getModuleBean();
				if (sendOffInfo != null) {
					taskParams.addParam("sendoff_flight_no", sendOffInfo.getSendoff_flight_no());
					taskParams.addParam("sendoff_departure_time_hour", sendOffInfo.getSendoff_departure_time_hour());
					taskParams.addParam("sendoff_departure_time_minute", sendOffInfo.getSendoff_departure_time_minute());
					taskParams.addParam("sendoff_predeparture_time_hour", sendOffInfo.getSendoff_predeparture_time_hour());
					taskParams.addParam("sendoff_predeparture_time_minute", sendOffInfo.getSendoff_predeparture_time_minute());
					taskParams.addParam("sendoff_contact_enname", sendOffInfo.getSendoff_contact_enname());
					taskParams.addParam("sendoff_contact_phone", sendOffInfo.getSendoff_contact_phone());
					taskParams.addParam("sendoff_hotel_enname", sendOffInfo.getSendoff_hotel_enname());
					taskParams.addParam("sendoff_hotel_address", sendOffInfo.getSendoff_hotel_address());
					taskParams.addParam("sendoff_board_content", sendOffInfo.getSendoff_board_content());
				}
				return taskParams;
			}
		};
	}

	/**
	 * Applicant row for the given zero-based index; the label shows index plus one and the request
	 * code is the applicant base plus the index, so index 1 uses 501.
	 */
	public OrderModuleSingleWidget getApplicantModule(final int applicantIndex) {
		return new OrderModuleSingleWidget(mActivity) {

			@Override
			public String getToastContentIfEmpty() {
				return mActivity.getString(R.string.module_applicant_info_empty);
			}

			@Override
			public void setLeftContent(TextView tvLeftContent) {
				tvLeftContent.setText(mActivity.getString(R.string.module_applicant_item_title, String.valueOf(applicantIndex + 1)));
				// 去掉左侧内容的图标
				tvLeftContent.setCompoundDrawables(null, null, null, null);
			}

			@Override
			public void onRightContenClick(View view) {
				// Opens the shared fill-in screen with this row's current bean and its own indexed
				// request code.
				FillOrderInfoActivity.startActivityForResult(getActivity(), 2, getModuleBean(), applicantIndex + REQUEST_FOR_APPLICANT);
			}

			@Override
			public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (requestCode == applicantIndex + REQUEST_FOR_APPLICANT) {
					OrderApplicantInfo orderApplicantInfo = (OrderApplicantInfo) data.getSerializableExtra("applicant");
					if (orderApplicantInfo != null) {
						setModuleBean(orderApplicantInfo);
						// The row shows the applicant's first and last names joined without a
						// separator.
						getRightContentTextView().setText(orderApplicantInfo.getApplicant_firstname() + orderApplicantInfo.getApplicant_lastname());
					}
				}

			}

			@Override
			public HttpTaskParams onPostModuleParams(HttpTaskParams taskParams) {
				// Fields are keyed with this row's index in brackets, so the second applicant
				// posts applicant_residence[1]; nothing is added before a bean is set.
				OrderApplicantInfo applicantInfo = (OrderApplicantInfo) getModuleBean();
				if (applicantInfo != null) {
					taskParams.addParam("applicant_lastname[" + applicantIndex + "]", applicantInfo.getApplicant_firstname());
					taskParams.addParam("applicant_firstname[" + applicantIndex + "]", applicantInfo.getApplicant_lastname());
					taskParams.addParam("applicant_residence[" + applicantIndex + "]", applicantInfo.getApplicant_residence());
					taskParams.addParam("applicant_locale[" + applicantIndex + "]", applicantInfo.getApplicant_locale());
				}
				return taskParams;
			}
		};
	}
}
