/*
 * Collects insurance choices for an order: an area picker plus one row for the policy holder and
 * one row per insured traveller, each opening its own screen for a result. invalidate builds the
 * rows from the product info and stores each row in mComponentViewArrayMap under a random UUID
 * key. That key travels with request 903 and comes back in the result, so onActivityResult can
 * hand the returned person to the right row; request 902 carries the area list. checkData
 * validates the rows and buildInsuranceJsonString serializes them, and both depend on invalidate
 * having run first. When the product info offers nothing, the widget hides itself and is disabled,
 * so checks pass and the JSON is empty.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.InsuranceAreaSelectActivity;
import com.torbelio.android.order.activity.user.InsuredPeopleAddActivity;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.InsuranceProductsTravellerRule;
import com.torbelio.android.order.bean.insurance.IdentityInfo;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.android.order.bean.insurance.InsuredPeopleInfo;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 保险信息
 */
public class InsuranceInfoWidget extends ExLayoutWidget {

    /**
     * Area row; its text is the joined area names from the 902 result, it goes into
     * "insurance_areas", and checkData requires it to pass its own fill check.
     */
    @BindView(R2.id.infoSelectArea)
    InsuredFillComponentView mInfoSelectArea;
    /**
     * Holds the policy-holder row, a spacer and the insured rows, all added by invalidate.
     */
    @BindView(R2.id.llAddInsuranceTravellers)
    LinearLayout mLlAddInsuranceTraveller;

    /**
     * Rows keyed by the UUID each got in getInsuranceItem; created in invalidate and cleared there
     * whenever the rows are rebuilt.
     */
    private ArrayMap<String, SelectInsuredPeople>   mComponentViewArrayMap;
    /**
     * Last area list returned with request 902; it is passed back to the area screen on each tap.
     */
    private ArrayList<InsuranceArea>                mSelectedAreaList;
    private ArrayList<IdentityInfo>                 identityInfo;

    private String                                  mPid;
    private String                                  mDateBegin;
    /**
     * Set only in the else branch of invalidate and never cleared here; when true, results are
     * ignored, checkData returns true and the JSON builder returns "".
     */
    private boolean                                 mWidgetDisabled = false;

    public InsuranceInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_insurance_info, null);
        ButterKnife.bind(this, view);

        // Opens the area screen with request code 902, which onActivityResult matches to read
        // "selectedAreaList".
        mInfoSelectArea.setOnClickListener(v -> {
            InsuranceAreaSelectActivity.startActivityForResult(getActivity(), mPid, mSelectedAreaList, 902);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWidgetDisabled) return;//禁用保险
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 902) {
                // The returned list replaces the previous one, but the label below is rewritten
                // only when the new list has at least one entry.
                mSelectedAreaList = (ArrayList<InsuranceArea>) data.getSerializableExtra("selectedAreaList");

                if (CollectionUtil.isNotEmpty(mSelectedAreaList)) {
                    // Joins the names with "、", skipping the separator after the last index, e.g.
                    // areas A, B and C give "A、B、C".
                    StringBuilder stringBuilder = new StringBuilder();
                    int size = mSelectedAreaList.size();
                    for (int i = 0; i < size; i++) {
                        InsuranceArea area = mSelectedAreaList.get(i);
                        if (area != null) {
                            stringBuilder.append(area.getName());
                            if (i != size - 1) {
                                stringBuilder.append("、");
                            }
                        }
                    }
                    mInfoSelectArea.invalidateContent(stringBuilder.toString());
                }
            }
            else if (requestCode == 903) {
                String key = data.getStringExtra("key");
                InsuredPeopleInfo insuredInfo = (InsuredPeopleInfo) data.getSerializableExtra("insuredInfo");
                // The key is the one handed out in getInsuranceItem. The result is dropped if
                // invalidate has not run yet or the key is from rows that were since rebuilt.
                SelectInsuredPeople selectInsuredPeople = mComponentViewArrayMap == null ? null : mComponentViewArrayMap.get(key);
                // SelectInsuredPeople.invalidate ignores a null person, so an empty result keeps
                // the row's earlier choice.
                if (selectInsuredPeople != null) selectInsuredPeople.invalidate(insuredInfo);
            }
        }
    }

    /**
     * Builds the object by string concatenation in a fixed order: areas text, then the
     * policy_holder and insured arrays from getInsuredPeopleJson, then date_begin and date_end
     * exactly as passed in.
     */
    public String buildInsuranceJsonString(String startDate, String endDate) {
        if (mWidgetDisabled) return "";//禁用保险

        StringBuilder json = new StringBuilder();
        json.append("{");
        json.append("\"insurance_areas\": \"" + mInfoSelectArea.getComponentView().getFilledInfo() + "\",");
        json.append(getInsuredPeopleJson() + ",");
        json.append("\"date_begin\" : \"" + startDate + "\",");
        json.append("\"date_end\" : \"" + endDate + "\"");
        json.append("}");
        return json.toString();
    }

    /**
     * Splits the rows by isPolicyHolder and skips any row with no chosen person; each person is
     * copied with cloneForUpload before fastjson serializes the lists. The result is a fragment
     * such as "policy_holder": [..],"insured": [..] that is meant to sit inside the object built
     * above.
     */
    private String getInsuredPeopleJson() {
        if (CollectionUtil.isNotEmpty(mComponentViewArrayMap)) {
            StringBuilder stringBuilder = new StringBuilder();

            List<InsuredPeopleInfo> policyHolder = new ArrayList<>();
            List<InsuredPeopleInfo> insured = new ArrayList<>();

            for (Map.Entry<String, SelectInsuredPeople> entry : mComponentViewArrayMap.entrySet()) {
                SelectInsuredPeople value = entry.getValue();
                if (value != null && value.insuredInfo != null) {
                    if (value.isPolicyHolder) {
                        policyHolder.add(value.insuredInfo.cloneForUpload());
                    }
                    else {
                        insured.add(value.insuredInfo.cloneForUpload());
                    }
                }
            }

            stringBuilder.append("\"policy_holder\": " + JSON.toJSONString(policyHolder) + ",");
            stringBuilder.append("\"insured\": " + JSON.toJSONString(insured));

            return stringBuilder.toString();
        }
        return "[]";
    }

    /**
     * Checks run in order and stop at the first failure: the area row, then each row's fill check,
     * then duplicate identity numbers.
     */
    public boolean checkData() {
        if (mWidgetDisabled) return true;//禁用保险

        if (!mInfoSelectArea.getComponentView().checkFilledInfo()) {
            return false;
        }

        HashSet<String> identityNumSet = new HashSet<>();
        for (int i = 0; i < mComponentViewArrayMap.size(); i++) {
            SelectInsuredPeople selectInsuredPeople = mComponentViewArrayMap.valueAt(i);
            if (selectInsuredPeople != null) {
                if (!selectInsuredPeople.check()) {
                    return false;
                }

                // Only insured rows take part in the duplicate check, so the policy holder may
                // share a number with an insured person; two insured rows with the same number
                // make the second add return false and show the toast.
                if (!selectInsuredPeople.isPolicyHolder && selectInsuredPeople.insuredInfo != null) {
                    if (!identityNumSet.add(selectInsuredPeople.insuredInfo.getIdentity_num())) {
                        ToastUtil.showToast(getActivity(), "同一证件号的被保险人只能投保一次");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rows are rebuilt only when the info is non-null, its list is non-empty and getNum() is
     * non-zero. One policy-holder row is added, then rule.getNum() rows for each rule; e.g. two
     * rules with num 2 and 1 give the holder row, a spacer and three insured rows.
     */
    public void invalidate(InsuranceProductsInfo insuranceProductResult, String pid, String startDate) {
        if (insuranceProductResult != null && !CollectionUtil.isEmpty(insuranceProductResult.getList()) && insuranceProductResult
                .getNum() != 0) {
            identityInfo = insuranceProductResult.getIndentity_types();
            mPid = TextUtil.filterNull(pid);
            mDateBegin = TextUtil.filterNull(startDate);
            if (mLlAddInsuranceTraveller.getChildCount() > 0) {
                // The old rows leave the layout here, and their entries leave
                // mComponentViewArrayMap, so checkData and the JSON no longer count them.
                mLlAddInsuranceTraveller.removeAllViews();
                if (mComponentViewArrayMap != null) mComponentViewArrayMap.clear();
            }

            // getInsuranceItem writes into this map, so it must exist before any row is built.
            if (mComponentViewArrayMap == null) {
                mComponentViewArrayMap = new ArrayMap<>();
            }

            //投保人
            mLlAddInsuranceTraveller.addView(getInsuranceItem("投保人(须为成年人)", false, true, null));
            mLlAddInsuranceTraveller.addView(getSpaceView());

            //买保险的人群
            List<InsuranceProductsTravellerRule> list = insuranceProductResult.getList();
            for (int i = 0; i < CollectionUtil.size(list); i++) {
                InsuranceProductsTravellerRule rule = list.get(i);
                for (int j = 0; j < rule.getNum(); j++) {
                    String TitleText = getActivity().getResources().getString(R.string.qyorder_insurance_label, rule
                            .getDescription());
                    // True only for the last row of the last rule; the row receives !bottomLine,
                    // so that row alone gets no bottom line. In the example above, only the third
                    // insured row has none.
                    boolean bottomLine = i == CollectionUtil.size(list) - 1 && j == rule.getNum() - 1;
                    mLlAddInsuranceTraveller.addView(getInsuranceItem(TitleText, !bottomLine, false, rule));
                }
            }
        }
        else {
            ViewUtil.goneView(getContentView());
            mWidgetDisabled = true;
        }
    }

    /**
     * A 10dp bar in the app background colour that separates the holder row from the insured rows.
     */
    private View getSpaceView() {
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 10f)));
        view.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_bg_app_main));
        return view;
    }

    /**
     * Builds one required row whose empty-check toast depends on its role, and registers it in the
     * map under a fresh UUID so the 903 result can find it.
     */
    private View getInsuranceItem(final String TitleText, boolean bottomLine, final boolean isPolicyHolder, final InsuranceProductsTravellerRule rule) {
        InsuredFillComponentView mAddInsuranceTravellerInsuredInfo = new InsuredFillComponentView.ComponentViewBuilder(getActivity())//
                .componentType(3)//
                .hint("添加")//
                .showLabelMust(true)//
                .showBottomLine(bottomLine)//
                .checkEmptyToast(isPolicyHolder ? "请添加投保人" : "请添加被保险人")//
                .labelText(TitleText)//
                .build();

        SelectInsuredPeople selectInsuredPeople = new SelectInsuredPeople();
        selectInsuredPeople.componentView = mAddInsuranceTravellerInsuredInfo;
        selectInsuredPeople.isPolicyHolder = isPolicyHolder;
        selectInsuredPeople.key = UUID.randomUUID().toString();

        mComponentViewArrayMap.put(selectInsuredPeople.key, selectInsuredPeople);
        // The listener reads mDateBegin and insuredInfo when tapped, not when built, so it sends
        // the current start date and the row's previous choice for prefilling.
        mAddInsuranceTravellerInsuredInfo.setOnClickListener(v -> {
            InfoToRequestAddInsured infoToRequestAddInsured = new InfoToRequestAddInsured();
            infoToRequestAddInsured.date_begin = mDateBegin;
            infoToRequestAddInsured.rule = rule;
            // 1: policy holder, 2: other insured people
            InsuredPeopleAddActivity.startActivityForResult(getActivity(), //
                    selectInsuredPeople.key, //
                    infoToRequestAddInsured,//
                    selectInsuredPeople.insuredInfo, //
                    identityInfo, //
                    isPolicyHolder ? 1 : 2,//
                    903);
        });
        return mAddInsuranceTravellerInsuredInfo;
    }

    /**
     * Per-row state: the view, its role, the chosen person (null until a 903 result arrives) and
     * the lookup key.
     */
    private static class SelectInsuredPeople {
        private InsuredFillComponentView componentView;
        private boolean                  isPolicyHolder;
        private InsuredPeopleInfo        insuredInfo;
        private String                   key;

        /**
         * On a non-null result, stores the person and shows their name on the row.
         */
        public void invalidate(InsuredPeopleInfo insuredInfo) {
            if (insuredInfo != null) {
                this.insuredInfo = insuredInfo;
                componentView.invalidateContent(insuredInfo.getName());
            }
        }

        /**
         * Delegates to the row's own fill check, which uses the empty toast set in
         * getInsuranceItem.
         */
        public boolean check() {
            return componentView.getComponentView().checkFilledInfo();
        }
    }

    /**
     * Serializable so it can travel as an Intent extra to the add screen; it carries the start
     * date and the row's rule, which is null for the policy holder.
     */
    public static class InfoToRequestAddInsured implements Serializable {
        String                        date_begin;
        InsuranceProductsTravellerRule rule;

        public InsuranceProductsTravellerRule getRule() {
            return rule;
        }

        public String getDate_begin() {
            return date_begin;
        }
    }
}
