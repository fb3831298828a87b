/*
 * Builds a usage section with two rows, a use date and a batch number chosen from a pick list;
 * either row may be hidden. The show methods reveal one row and set the date row's bottom divider,
 * so the divider appears only when both rows are visible. On submit only visible rows send their
 * keys, and validation requires content only in visible rows. Getters expose the rows so callers
 * can fill or configure them.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.order.submit.widget.OrderInfoItemView;

import java.util.List;

public class OrderModuleUseWidget extends ExLayoutWidget implements
        OrderModuleIOImp {
    private OrderInfoItemView mItemUseDate;
    private OrderInfoItemView mItemUSeNumber;

    public OrderModuleUseWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... initArgs) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deal_order_info_use_module, null);
        mItemUseDate = (OrderInfoItemView) view.findViewById(R.id.itemUseDate);
        mItemUSeNumber = (OrderInfoItemView) view.findViewById(R.id.itemUseNumber);
        mItemUseDate.getContentTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mItemUSeNumber.getContentTextView().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return view;
    }

    public OrderInfoItemView getItemUseDate() {
        return mItemUseDate;
    }

    public OrderInfoItemView getItemUSeNumber() {
        return mItemUSeNumber;
    }

    /**
     * Divider rule: the date row's bottom line separates it from the batch row, so it shows only
     * when the batch row is also visible. For example, revealing the date while the batch row is
     * gone hides the line.
     */
    public void showUseDateItem() {
        ViewUtil.showView(mItemUseDate);
        if (ViewUtil.isVisibale(mItemUSeNumber)) {
            ViewUtil.showView(mItemUseDate.getBottomLine());
        }else{
            ViewUtil.goneView(mItemUseDate.getBottomLine());
        }
    }

    /**
     * Applies the same divider rule from the batch row's side: revealing the batch row shows the
     * date row's line only if the date row is visible.
     */
    public void showUseNumberItem(){
        ViewUtil.showView(mItemUSeNumber);
        if (ViewUtil.isVisibale(mItemUseDate)) {
            ViewUtil.showView(mItemUseDate.getBottomLine());
        }else{
            ViewUtil.goneView(mItemUseDate.getBottomLine());
        }
    }

    public void setUseNumberDataSource(List<String> useNumberDataSource) {
        // An empty list hides the batch row and also the date row's divider, since nothing is left
        // below the date row.
        if (CollectionUtil.isEmpty(useNumberDataSource)) {
            ViewUtil.goneView(mItemUSeNumber);
            ViewUtil.goneView(mItemUseDate.getBottomLine());
        } else {
            mItemUSeNumber.setTypeListDataSource(useNumberDataSource);
        }
    }

    @Override
    public HttpTaskParams onPostModuleParams(HttpTaskParams params) {
        // For example, with the date row visible and the batch row gone, only use_date is added.
        if (ViewUtil.isVisibale(mItemUseDate)) {
            params.addParam("use_date", mItemUseDate.getContent());
        }
        if (ViewUtil.isVisibale(mItemUSeNumber)) {
            params.addParam("batch_no", mItemUSeNumber.getContent());
        }
        return params;
    }

    @Override
    public void onModuleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean checkEmpty() {
        //日期为空不可见 || 日期不为空  &&  数量为空不可见 验证数量是否为空
        return (!ViewUtil.isVisibale(mItemUseDate)||mItemUseDate
                .checkEmpty(getActivity().getString(R.string.module_use_date_empty))) && (!ViewUtil
                        .isVisibale(mItemUSeNumber) || mItemUSeNumber
                        .checkEmpty(getActivity().getString(R
                                .string.module_use_batch_empty)));
    }
}
