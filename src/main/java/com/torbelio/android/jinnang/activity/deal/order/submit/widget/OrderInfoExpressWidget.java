/*
 * Edits express delivery details: receiver name, phone, post code and address. These are prefilled
 * from an OrderExpressInfo first argument and validated on save. They are then returned to the
 * host activity as a new OrderExpressInfo under the "express" extra with RESULT_OK.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderExpressInfo;

public class OrderInfoExpressWidget extends BaseOrderInfoWidget {

	private OrderInfoItemView mName;
	private OrderInfoItemView mNumber;
	private OrderInfoItemView mPostNmuber;
	/**
	 * The address is a plain EditText, not an item view, so it is filled, read and validated
	 * directly.
	 */
	private EditText mEtAddress;

	
	public OrderInfoExpressWidget(Activity activity) {
		super(activity);
	}

	public OrderInfoExpressWidget(Activity activity, Object... args) {
		super(activity, args);
	}
	
	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View contentView = ViewUtil.inflateLayout(R.layout.act_deal_order_info_express, null);
		mName = (OrderInfoItemView) contentView.findViewById(R.id.etName);
		mNumber = (OrderInfoItemView) contentView.findViewById(R.id.etNumber);
		mPostNmuber = (OrderInfoItemView) contentView.findViewById(R.id.etPostNum);
		mEtAddress = (EditText) contentView.findViewById(R.id.etAddress);
		// A null first argument leaves all four fields empty.
		OrderExpressInfo onjectData = (OrderExpressInfo) args[0];
		if(onjectData!=null){
			mName.setContent(onjectData.getExpress_receiver());
			mNumber.setContent(onjectData.getExpress_phone());
			mPostNmuber.setContent(onjectData.getExpress_mailcode());
			mEtAddress.setText(onjectData.getExpress_address());
		}
		return contentView;
	}
	
	@Override
	public String getWidgetTitle(){
		return getActivity().getString(R.string.module_express_title);
	}
	
	
	@Override
	public void onActivitySaveClick() {
		// Any empty field stops the save and leaves the screen open.
		if(checkEmpty()){
			OrderExpressInfo expressInfo = new OrderExpressInfo();
			expressInfo.setExpress_receiver(mName.getContent());
			expressInfo.setExpress_address(mEtAddress.getText().toString());
			expressInfo.setExpress_mailcode(mPostNmuber.getContent());
			expressInfo.setExpress_phone(mNumber.getContent());

			Intent mIntent = new Intent();
			mIntent.putExtra("express", expressInfo);
			getActivity().setResult(Activity.RESULT_OK, mIntent);
			
			// In FillOrderInfoActivity the keyboard is hidden first; other hosts simply finish.
			if(getActivity() instanceof FillOrderInfoActivity){
				((FillOrderInfoActivity)getActivity()).finishActiviyBySoftInput();
			}else{
				getActivity().finish();
			}
		}
	}
	
	/**
	 * Checks name, phone, post code, then address, stopping at the first failure so only one toast
	 * shows.
	 */
	private boolean checkEmpty(){
		if(!mName.checkEmptyDefault())
			return false;
		if(!mNumber.checkEmptyDefault())
			return false;
		if(!mPostNmuber.checkEmptyDefault())
			return false;
		// Trimming makes a whitespace-only address count as empty, matching the item views' own
		// check.
		if(TextUtil.isEmpty(mEtAddress.getText().toString().trim())){
			ToastUtil.showToast(R.string.module_express_address_empty);
			return false;
		}
		return true;
	}

}
