/*
 * Builds the traveler form: English first and last name, identity type and identity number,
 * pre-filled from an OrderUserInfo in params[0]. Tapping the select-contact view opens
 * TravelListByUserActivity with request code 100, and onActivityResult copies the first returned
 * traveler into the four rows. Identity types are shown as names but stored as ids, and
 * DealCommonUtil converts between the two on load, on pick and on save. onActivitySaveClick runs
 * checkEmpty first and only then returns a new bean under the key "user" and closes the activity.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListByUserActivity;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.bean.deal.order.OrderUserInfo;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.util.ArrayList;

public class OrderInfoUserWidget extends BaseOrderInfoWidget {

    // 姓，名，证件类型，证件号
    private OrderInfoItemView mItemFirstNameEn, mItemSecondNameEn, mItemIdType, mItemIdNumer;

    /**
     * onActivityResult matches on this code to recognise the traveler list result.
     */
    private static final int REQUEST_FOR_TRAVELER = 100;


    public OrderInfoUserWidget(Activity activity) {
        super(activity);
    }

    public OrderInfoUserWidget(Activity activity, Object... params) {
        super(activity, params);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contenView = LayoutInflater.from(activity).inflate(R.layout.act_deal_order_info_user, null);
        mItemFirstNameEn = (OrderInfoItemView) contenView.findViewById(R.id.etFirstName);
        mItemSecondNameEn = (OrderInfoItemView) contenView.findViewById(R.id.etSecondName);
        mItemIdNumer = (OrderInfoItemView) contenView.findViewById(R.id.etIdNumber);
        mItemIdType = (OrderInfoItemView) contenView.findViewById(R.id.itemIdType);
        // The identity type row takes its choices from DealCommonUtil's list, and the save path
        // maps the chosen name back to an id.
        mItemIdType.setTypeListDataSource(DealCommonUtil.getIdentityTypeList());
        contenView.findViewById(R.id.llSelectContacter).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The result is recognised in onActivityResult by REQUEST_FOR_TRAVELER.
                TravelListByUserActivity.startTravelListActivityForResult(getActivity(), REQUEST_FOR_TRAVELER,new ArrayList<String>(),0,1);
            }
        });
        mItemFirstNameEn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mItemSecondNameEn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        OrderUserInfo orderUserInfo = (OrderUserInfo) params[0];
        if (orderUserInfo != null) {
            mItemFirstNameEn.setContent(orderUserInfo.getUser_firstname_en());
            mItemSecondNameEn.setContent(orderUserInfo.getUser_lastname_en());
            mItemIdNumer.setContent(orderUserInfo.getUser_identity_num());
            // The stored identity type is an id, so it is converted to its display name for the
            // row.
            mItemIdType.setContent(DealCommonUtil.getIdentityNameById(orderUserInfo.getUser_identity_type()));
        }
        return contenView;
    }

    @Override
    protected String getWidgetTitle() {
        return getActivity().getString(R.string.module_user_title);
    }

    @Override
    protected void onActivitySaveClick() {
        if (checkEmpty()) {
            OrderUserInfo userInfo = new OrderUserInfo();
            userInfo.setUser_firstname_en(mItemFirstNameEn.getContent());
            userInfo.setUser_lastname_en(mItemSecondNameEn.getContent());
            // The displayed name is turned back into an id, mirroring the conversion in
            // onCreateView.
            userInfo.setUser_identity_type(DealCommonUtil.getIdentityIdByName(mItemIdType.getContent()));
            userInfo.setUser_identity_num(mItemIdNumer.getContent());
            Intent intent = new Intent();
            intent.putExtra("user", userInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
            if (!(getActivity() instanceof FillOrderInfoActivity)) {
                getActivity().finish();
            } else {
                ((FillOrderInfoActivity) getActivity()).finishActiviyBySoftInput();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. Only the first traveler in the returned list
        // is used, and it replaces all four rows.
        if(requestCode == REQUEST_FOR_TRAVELER && resultCode == Activity.RESULT_OK && data != null){
            TravelersList travelers = (TravelersList) data.getSerializableExtra("TravelerList");
            TravellerBean traveller = travelers.getTravelers().get(0);
            mItemFirstNameEn.setContent(traveller.getFirstname_en());
            mItemSecondNameEn.setContent(traveller.getLastname_en());
            mItemIdType.setContent(DealCommonUtil.getIdentityNameById(traveller.getIdentity_type()));
            mItemIdNumer.setContent(traveller.getIdentity_num());
        }
    }
    
    private boolean checkEmpty(){
        boolean isEmpty = false;
        // Any non-empty identity type other than "其他" requires an identity number, while an empty
        // type skips this rule. When the rule fails, a toast is shown and false is returned
        // without checking the names.
        if(!TextUtil.isEmpty(mItemIdType.getContent()) && !mItemIdType.getContent().equals("其他") && TextUtil.isEmpty(mItemIdNumer.getContent())){
           ToastUtil.showToast("请填写证件号");
        }else if(mItemFirstNameEn.checkEmpty("请填写姓名拼音") && mItemSecondNameEn.checkEmpty("请填写姓名拼音")){
            isEmpty = true;
        }
        // This is true only when the name checks passed, and onActivitySaveClick needs true before
        // it saves.
        return isEmpty;
    }
    
}
