/*
 * Drives the European rail-pass section of an order form: a use date, a mailing date, the ticket
 * form, a postal address and the list of chosen passengers. onCreateView inflates and binds the
 * views and wires the date and address rows, but the date pickers only exist after invalidate has
 * applied a product description, so invalidate must run before those rows are tapped. Passengers
 * and addresses are picked on other screens started with request codes 888, 889, 900 and 901, and
 * onActivityResult folds the results back in. mSelectedTravellerMap and the rows in
 * mLlSelectedTravellers are kept in step through the traveller id, which is also each row's view
 * tag. checkData validates the form, and buildEuroJsonString turns it into the JSON text for the
 * order.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.IntentHelper;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.user.TravellerAddActivity;
import com.torbelio.android.order.activity.user.TravellerListActivity;
import com.torbelio.android.order.activity.user.UserAddressAddActivity;
import com.torbelio.android.order.activity.user.UserAddressListActivity;
import com.torbelio.android.order.bean.EuroProductsInfo;
import com.torbelio.android.order.bean.user.UserPostAddressInfo;
import com.torbelio.android.order.bean.user.UserTravellerInfo;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaConfirmDialog;
import com.torbelio.android.order.utils.DatePickerUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EuropeTrainInfoWidget extends ExLayoutWidget {

    @BindView(R2.id.infoUsingTime)
    InsuredFillComponentView mInfoUsingTime;
    @BindView(R2.id.infoPostTime)
    InsuredFillComponentView mInfoPostTime;
    @BindView(R2.id.infoTakeWay)
    InsuredFillComponentView mInfoTakeWay;
    @BindView(R2.id.infoPostAddress)
    InsuredFillComponentView mInfoPostAddress;
    @BindView(R2.id.llSelectedTravellers)
    LinearLayout             mLlSelectedTravellers;
    @BindView(R2.id.tvPassenger)
    TextView                 mTvPassenger;

    /**
     * Created in invalidate only when the product needs a use date, and the click handler on
     * mInfoUsingTime calls it directly.
     */
    private MyDateChangeListener  mUseTimeDateChangeListener;
    private DatePickerUtil        mUseTimeDatePicker;

    /**
     * Created in invalidate only for the paper-ticket option, together with the visible mail-date
     * row.
     */
    private MyDateChangeListener  mSendMailDateChangeListener;
    private DatePickerUtil        mSendMailDatePicker;

    /**
     * Last address returned by the address pages; it is handed back to them as the current choice
     * and serialized into the order JSON.
     */
    private UserPostAddressInfo           mAddressInfo;
    /**
     * Built on first use and reused for every delete; the id of the traveller to delete travels in
     * the dialog's tag.
     */
    private QaConfirmDialog               mDisSelectDialog;
    //需要的乘客数量
    private int                       mTravellerNum;
    /**
     * Keyed by traveller id, so picking or editing the same traveller replaces its entry instead
     * of counting it twice.
     */
    private ArrayMap<String, UserTravellerInfo> mSelectedTravellerMap = new ArrayMap<>();

    public EuropeTrainInfoWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... args) {
        View view = LayoutInflater.from(context).inflate(R.layout.qyorder_view_euro_train_info, null);
        ButterKnife.bind(this, view);
        // Passing the current text lets the picker open on the date already chosen.
        mInfoUsingTime.setOnClickListener(v -> {
            mUseTimeDatePicker.show(mInfoUsingTime.getComponentView().getFilledInfo());
        });
        mInfoPostTime.setOnClickListener(v -> {
            // While the use-date row is shown, a mail date may only be picked after a use date
            // exists.
            if (ViewUtil.isVisible(mInfoUsingTime) && TextUtil.isEmpty(mInfoUsingTime.getComponentView().getFilledInfo())) {
                ToastUtil.showToast(getActivity().getApplicationContext(), "请先选择使用日期");
                return;
            }
            mSendMailDatePicker.show(mInfoPostTime.getComponentView().getFilledInfo());
        });
        mInfoPostAddress.setOnClickListener(v -> {
            // Logged-in users choose from saved addresses (900), others go straight to the add
            // page (901); onActivityResult handles both codes the same way.
            if (OrderService.getUserLoginHelper().isLogin()) {
                UserAddressListActivity.startActivityForResult(getActivity(), mAddressInfo, 900);
            } else {
                UserAddressAddActivity.startActivityForResult(getActivity(), mAddressInfo, 901);
            }
        });
        return view;
    }

    public void invalidate(EuroProductsInfo euroProductsInfo) {
        // A missing product or total hides the whole widget and leaves every other field as it
        // was.
        if (euroProductsInfo == null || euroProductsInfo.getTotal() == null) {
            ViewUtil.goneView(getContentView());
            return;
        }
        // Only "1" shows the use-date row and builds its picker; any other value hides the row.
        if ("1".equals(euroProductsInfo.getNeed_first_date())) {
            ViewUtil.showView(mInfoUsingTime);
            mUseTimeDateChangeListener = new MyDateChangeListener() {

                @Override
                public void onDateSeted(String date, int year, int month, int day) {
                    mInfoUsingTime.invalidateContent(date);
                    mUseTimeDatePicker.getDatePicker().updateDate(year, month - 1, day);
                    mUseTimeDatePicker.cancel();
                }
            };
            mUseTimeDatePicker = new DatePickerUtil(getActivity(), mUseTimeDateChangeListener, false);
            // The product times are in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic before formatting.
            mUseTimeDatePicker.setMinDate(getDateString(euroProductsInfo.getMin_use_time() * 1000L));
            mUseTimeDatePicker.setMaxDate(getDateString(euroProductsInfo.getMax_use_time() * 1000L));
        } else {
            ViewUtil.goneView(mInfoUsingTime);
        }

        // "0" means a paper ticket, which needs a postal address and a mailing date; any other
        // value means an e-ticket and hides both rows.
        if ("0".equals(euroProductsInfo.getPrint_option())) {
            ViewUtil.showView(mInfoPostAddress);
            ViewUtil.showView(mInfoPostTime);
            mInfoTakeWay.invalidateContent("纸质票");
            mSendMailDateChangeListener = new MyDateChangeListener() {

                @Override
                public void onDateSeted(String date, int year, int month, int day) {
                    mInfoPostTime.invalidateContent(date);
                    mSendMailDatePicker.getDatePicker().updateDate(year, month - 1, day);
                    mSendMailDatePicker.cancel();
                }
            };
            mSendMailDatePicker = new DatePickerUtil(getActivity(), mSendMailDateChangeListener, false);
            mSendMailDatePicker.setMinDate(getDateString(euroProductsInfo.getMin_send_mail_time() * 1000L));
            // The mailing window starts at its own minimum but ends at the product's maximum use
            // time.
            mSendMailDatePicker.setMaxDate(getDateString(euroProductsInfo.getMax_use_time() * 1000L));
        } else {
            ViewUtil.goneView(mInfoPostAddress);
            ViewUtil.goneView(mInfoPostTime);
            mInfoTakeWay.invalidateContent("电子票");
        }
        // This count is both the ceiling when a traveller is added (889) and the floor checked in
        // checkData.
        mTravellerNum = euroProductsInfo.getTotal().getNum();
        mTvPassenger.setText(euroProductsInfo.getTotal().getText());
    }

    /**
     * Uses the default time zone and no zero padding, so month index 2 and day 5 come out as
     * year-3-5.
     */
    private String getDateString(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)+ "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //从旅客列表中选择用户
            if (requestCode == 888) {
                // The chosen list comes through IntentHelper under a uuid instead of the intent,
                // and its entry is released right after reading.
                String uuid = data.getStringExtra("uuid");
                List<UserTravellerInfo> selectedTraveller = (List<UserTravellerInfo>)
                        IntentHelper.getInstance().get(uuid);
                IntentHelper.getInstance().release(uuid);
                // An empty or missing list keeps the current selection; otherwise the whole
                // selection and all rows are rebuilt.
                if (CollectionUtil.isNotEmpty(selectedTraveller)) {
                    mLlSelectedTravellers.removeAllViews();
                    mSelectedTravellerMap.clear();
                    for (UserTravellerInfo info : selectedTraveller) {
                        if (info != null) {
                            mSelectedTravellerMap.put(info.getId(), info);
                            // The divider goes in only before the first row, giving one divider
                            // followed by one row per traveller.
                            if (mLlSelectedTravellers.getChildCount() == 0) {
                                mLlSelectedTravellers.addView(getSpitLine());
                            }
                            mLlSelectedTravellers.addView(getSelectedTravellerItem(info));
                        }
                    }
                }
            } else if (requestCode == 889) {
                //从新建旅客页面新建了旅客,默认已选中,且可继续添加
                UserTravellerInfo info = (UserTravellerInfo) data.getSerializableExtra("traveller");
                // The entry is put before the size check so an edited traveller already selected
                // keeps the size unchanged; a new one past the limit is taken out again, e.g.
                // limit 2 with two chosen gives size 3 and a toast.
                if (info != null) {
                    mSelectedTravellerMap.put(info.getId(), info);
                    if (mSelectedTravellerMap.size() > mTravellerNum) {
                        mSelectedTravellerMap.remove(info.getId());
                        ToastUtil.showToast(getActivity().getApplicationContext(), "最多可以选择" + mTravellerNum + "个乘客");
                        return;
                    }

                    // The old row for the same id is removed and the new one inserted at its index
                    // so an edit keeps its place; -1, when nothing matched, appends at the end.
                    int indexOfRemove = removeViewByTag(info.getId());
                    // If the removal also dropped the lone divider, it is re-added first, e.g.
                    // children [divider, row] lose the row, then the divider, index 1 is returned
                    // and the new row lands after the new divider.
                    if (mLlSelectedTravellers.getChildCount() == 0) {
                        mLlSelectedTravellers.addView(getSpitLine());
                    }
                    mLlSelectedTravellers.addView(getSelectedTravellerItem(info), indexOfRemove);
                }
            } else if (requestCode == 900 || requestCode == 901) {
                // Both address codes return the same extra, and a null address keeps the previous
                // one.
                UserPostAddressInfo addressInfo = (UserPostAddressInfo) data.getSerializableExtra("address");
                if (addressInfo != null) {
                    mInfoPostAddress.invalidateContent(addressInfo.getAddress());
                    mAddressInfo = addressInfo;
                }
            }
        }
    }

    /**
     * Returns null after a toast when validation fails. Dates and country codes are written as raw
     * text between quotes, while the traveller list and the address go through fastjson.
     */
    public String buildEuroJsonString(String countrys) {
        if (!checkData()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{\"euro_use_time\": \"")
                .append(mInfoUsingTime.getComponentView().getFilledInfo())
                .append("\",")
                .append("\"euro_post_time\": \"")
                .append(mInfoPostTime.getComponentView().getFilledInfo())
                .append("\",")
                .append("\"euro_traveller\": ")
                .append(getTravellerJson())
                .append(",")
                .append("\"euro_country_codes\": \"")
                .append(countrys)
                .append("\",")
                .append("\"euro_address\": ")
                .append(JSON.toJSONString(mAddressInfo))
                .append("}");
        return builder.toString();
    }

    private String getTravellerJson() {
        // Null values are skipped and the order is the ArrayMap's iteration order, which need not
        // match the row order; an empty selection gives "[]" so the JSON stays well formed.
        if (CollectionUtil.isNotEmpty(mSelectedTravellerMap)) {
            List<UserTravellerInfo> infoList = new ArrayList<>();
            for (Map.Entry<String, UserTravellerInfo> entry : mSelectedTravellerMap.entrySet()) {
                UserTravellerInfo travellerInfo = entry.getValue();
                if (travellerInfo != null) {
                    infoList.add(travellerInfo);
                }
            }
            return JSON.toJSONString(infoList);
        }
        return "[]";
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted; hidden rows are skipped.
     * With three passengers needed and one chosen, the message asks for 2 more.
     */
    public boolean checkData() {
        if (ViewUtil.isVisible(mInfoUsingTime) && TextUtil.isEmpty(mInfoUsingTime.getComponentView().getFilledInfo())) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择使用日期");
            return false;
        }
        if (ViewUtil.isVisible(mInfoPostTime) && TextUtil.isEmpty(mInfoPostTime.getComponentView().getFilledInfo())) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择邮寄日期");
            return false;
        }
        if (CollectionUtil.isEmpty(mSelectedTravellerMap)) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请添加乘客");
            return false;
        }
        if (mSelectedTravellerMap.size() < mTravellerNum) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请再添加" + (mTravellerNum - mSelectedTravellerMap.size()) + "个乘客");
            return false;
        }
        if (ViewUtil.isVisible(mInfoPostAddress) && TextUtil.isEmpty(mInfoPostAddress.getComponentView().getFilledInfo())) {
            ToastUtil.showToast(getActivity().getApplicationContext(), "请选择邮寄地址");
            return false;
        }
        return true;
    }

    /********************* 乘客列表start *********************/
    @OnClick(R2.id.tvAddPassager)
    void addPassager() {
        // Logged-in users open the list with the limit and the currently selected ids, null when
        // none; others open the add page empty and add one traveller at a time through code 889.
        if (OrderService.getUserLoginHelper().isLogin()) {
            ArrayList<String> selectTravellerIds = null;
            if (!mSelectedTravellerMap.isEmpty()) {
                selectTravellerIds = new ArrayList<>();
                for (Map.Entry<String, UserTravellerInfo> entry : mSelectedTravellerMap.entrySet()) {
                    selectTravellerIds.add(entry.getKey());
                }
            }
            TravellerListActivity.startActivityForResult(getActivity(), mTravellerNum, selectTravellerIds, 888);
        } else {
            TravellerAddActivity.startActivityForResult(getActivity(), null, 889);
        }
    }


    /**
     * 返回删除view的下标
     */
    private int removeViewByTag(String tag) {
        // Returns the index of the removed row or -1. If only the divider is left afterwards it
        // goes too, so an empty selection shows nothing.
        if (TextUtil.isEmpty(tag)) {
            return -1;
        }
        int indexOfRemove = -1;
        for (int i = 0; i < mLlSelectedTravellers.getChildCount(); i++) {
            View child = mLlSelectedTravellers.getChildAt(i);
            if (tag.equals(child.getTag())) {
                indexOfRemove = i;
                mLlSelectedTravellers.removeView(child);
                break;
            }
        }
        if (mLlSelectedTravellers.getChildCount() == 1) {
            mLlSelectedTravellers.removeAllViews();
        }
        return indexOfRemove;
    }

    private View getSelectedTravellerItem(final UserTravellerInfo info) {
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.qyorder_item_selected_traveller, null);
        TextView tvName = (TextView) conentView.findViewById(R.id.tvName);
        TextView tvId = (TextView) conentView.findViewById(R.id.tvId);
        // Shows English first name, a slash, last name, and the passport number.
        tvName.setText(info.getFirstname_en() + "/" + info.getLastname_en());
        tvId.setText("护照" + info.getIdentity_num());
        //点击打开乘客页面
        conentView.findViewById(R.id.rlTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the traveller page with this traveller; its 889 result replaces this row
                // in place.
                TravellerAddActivity.startActivityForResult(getActivity(), info, 889);
            }
        });
        //删除点击事件
        conentView.findViewById(R.id.ivDisselectTraveller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(info.getId());
            }
        });
        // The id tag is what removeViewByTag matches on.
        conentView.setTag(info.getId());

        return conentView;
    }

    private View getSpitLine() {
        View line = new View(getActivity());
        // A full-width divider one dip high in the app background colour.
        line.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_bg_app_main));
        line.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getActivity().getApplicationContext(), 1)
        ));
        return line;
    }

    private void showDeleteDialog(String traverId) {
        // The listeners are attached once and read the id from the dialog's tag at click time, so
        // reuse always acts on the id set below.
        if (mDisSelectDialog == null) {
            mDisSelectDialog = new QaConfirmDialog(getActivity());
            mDisSelectDialog.setLableTip("确定删除该名乘客吗？");
            mDisSelectDialog.setConfirmText("确定");
            mDisSelectDialog.setCancelText("取消");
            mDisSelectDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    // Removes both the map entry and the row so the two stay in step.
                    mSelectedTravellerMap.remove(dialog.getTag().toString());
                    removeViewByTag(dialog.getTag().toString());
                    if (mDisSelectDialog.isShowing()) {
                        mDisSelectDialog.dismiss();
                    }
                }
            });
            mDisSelectDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    if (mDisSelectDialog.isShowing()) {
                        mDisSelectDialog.dismiss();
                    }
                }
            });
        }
        mDisSelectDialog.setTag(traverId);
        if (!mDisSelectDialog.isShowing()) {
            mDisSelectDialog.show();
        }
    }
    /********************* 乘客列表end *********************/


    private static abstract class MyDateChangeListener implements DatePickerDialog.OnDateSetListener {
        /**
         * Receives a one-based month and a zero-padded date string.
         */
        public abstract void onDateSeted(String date, int year, int month, int day);

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePickerDialog months are zero-based; after the increment, month 2 and day 5 give
            // year-03-05, and the callbacks subtract 1 again when calling updateDate.
            month++;
            String monthStr = month < 10 ? 0 + "" + month : "" + month;
            String dayStr = day < 10 ? 0 + "" + day : "" + day;
            onDateSeted(year + "-" + monthStr + "-" + dayStr, year, month, day);
        }
    }

}
