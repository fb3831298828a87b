/*
 * Edits an applicant's English first and last name, residence and locale. Fields are prefilled
 * from an OrderApplicantInfo passed as the first argument. On save, the fields are validated,
 * copied into a new OrderApplicantInfo and returned to the host activity as the "applicant" extra
 * with RESULT_OK.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderApplicantInfo;

public class OrderInfoApplicantWidget extends BaseOrderInfoWidget {

	private OrderInfoItemView mItemFirstNameEn;
	private OrderInfoItemView mItemResidence;
	private OrderInfoItemView mItemLocale;
	private OrderInfoItemView mItemLastNameEn;
	
	public OrderInfoApplicantWidget(Activity activity) {
		super(activity);
	}

	public OrderInfoApplicantWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.act_deal_order_info_applicant, null);
		
		mItemFirstNameEn = (OrderInfoItemView) contentView.findViewById(R.id.itemFirstNameEn);
		mItemResidence = (OrderInfoItemView) contentView.findViewById(R.id.itemResidence);
		mItemLocale = (OrderInfoItemView) contentView.findViewById(R.id.itemLocal);
		mItemLastNameEn = (OrderInfoItemView) contentView.findViewById(R.id.itemLastNameEn);
		// A null first argument, as when the screen is opened without info, leaves every field
		// empty.
		OrderApplicantInfo applicant = (OrderApplicantInfo) args[0];
		if(applicant!=null){
			mItemFirstNameEn.setContent(applicant.getApplicant_firstname());
			mItemLastNameEn.setContent(applicant.getApplicant_lastname());
			mItemLocale.setContent(applicant.getApplicant_locale());
			mItemResidence.setContent(applicant.getApplicant_residence());
		}
		return contentView;
	}
	
	@Override
	protected String getWidgetTitle(){
		return getActivity().getString(R.string.module_applicant_title);
	}
	
	@Override
	protected void onActivitySaveClick() {
		// Nothing is saved or closed while a required name is blank; checkEmpty has already shown
		// the toast.
		if(checkEmpty()){
			OrderApplicantInfo applicant = new OrderApplicantInfo();
			applicant.setApplicant_firstname(mItemFirstNameEn.getContent());
			applicant.setApplicant_lastname(mItemLastNameEn.getContent());
			applicant.setApplicant_residence(mItemResidence.getContent());
			applicant.setApplicant_locale(mItemLocale.getContent());
			Intent mIntent = new Intent();
			mIntent.putExtra("applicant", applicant);
			getActivity().setResult(Activity.RESULT_OK, mIntent);

			// Inside FillOrderInfoActivity the keyboard is hidden before finishing; any other host
			// just finishes.
			if(getActivity() instanceof FillOrderInfoActivity){
				((FillOrderInfoActivity)getActivity()).finishActiviyBySoftInput();
			}else{
				getActivity().finish();
			}
		}
	}
	
	/**
	 * Only the two name fields are checked, in order, so at most one toast appears; residence and
	 * locale may stay empty.
	 */
	private boolean checkEmpty(){
		if(!mItemFirstNameEn.checkEmptyDefault())
			return false;
		if(!mItemLastNameEn.checkEmptyDefault())
			return false;
		return true;
	}

}
