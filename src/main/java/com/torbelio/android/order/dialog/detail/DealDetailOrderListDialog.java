/*
 * Dialog that lists a deal's order entries, either phone numbers or web links, with an optional
 * code shown above the list. setData stores the mode, the code and key/value pairs. show applies
 * them to the views created in initContentView and refreshes the adapter, so setData must come
 * before show. Tapping an item dismisses the dialog, then either starts a call through
 * ActivityUtil or passes an http link to the OrderService pay-result callback.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealOrderDisplayInfo;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.utils.ActivityUtil;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

public class DealDetailOrderListDialog extends QaBaseDialog {
    private Activity mContext;
    /**
     * Selects the title icon, the title text, and what an item tap does.
     */
    private boolean isPhone;
    private String code;
    private List<DealOrderDisplayInfo> listData;

    private ImageView titleImage;
    private TextView titleTxt;
    private LinearLayout codeLayout;
    private TextView codeTxt;
    private ListView orderListView;

    private DealOrderAdapter mAdapter;

    public DealDetailOrderListDialog(Activity context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.qyorder_dialog_deal_order);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initContentView() {
        titleImage = (ImageView) findViewById(R.id.title_image);
        titleTxt = (TextView) findViewById(R.id.deal_order_title_txt);
        codeLayout = (LinearLayout) findViewById(R.id.deal_order_code);
        codeTxt = (TextView) findViewById(R.id.deal_order_code_txt);
        // The code row starts hidden; show reveals it only for a non-empty code.
        codeLayout.setVisibility(View.GONE);
        orderListView = (ListView) findViewById(R.id.deal_order_list);
        mAdapter = new DealOrderAdapter();
        orderListView.setAdapter(mAdapter);
    }

    public void setData(boolean isPhone, String code, List<String> list, List<String> keys) {
        this.isPhone = isPhone;
        this.code = code;
        // The list is built at once, but the views are updated later, in show.
        listData = getDisplayInfoList(list, keys);
    }

    /**
     * 组装数据
     *
     * @param list
     * @param keys
     * @return
     */
    private List<DealOrderDisplayInfo> getDisplayInfoList(List<String> list, List<String> keys) {
        List<DealOrderDisplayInfo> displayInfoList = new ArrayList<DealOrderDisplayInfo>();
        // Pairs entries by index, so keys[i] goes with list[i]. keys must be at least as long as
        // list, or get throws IndexOutOfBoundsException; extra keys are ignored. For list [a, b]
        // and keys [k1, k2], the result holds (k1, a) and (k2, b).
        for (int i = 0; i < list.size(); i++) {
            displayInfoList.add(new DealOrderDisplayInfo(keys.get(i), list.get(i)));
        }
        return displayInfoList;
    }

    @Override
    public void show() {
        // The views used here are assigned in initContentView, which must have run before show.
        if (isPhone) {
            titleImage.setImageResource(R.drawable.qyorder_deal_detail_order_call);
            titleTxt.setText(R.string.qyorder_deal_detail_order_byphone);
        } else {
            titleImage.setImageResource(R.drawable.qyorder_deal_detail_order_link);
            titleTxt.setText(R.string.qyorder_deal_detail_order_online);
        }
        if (!TextUtil.isEmpty(code)) {
            codeLayout.setVisibility(View.VISIBLE);
            codeTxt.setText(code);
        }
        // The data reaches the adapter just before the dialog appears, so calling setData and show
        // again displays the new rows.
        mAdapter.setData(listData);
        mAdapter.notifyDataSetChanged();
        super.show();
    }

    class DealOrderAdapter extends ExLvAdapter<DealOrderItem, DealOrderDisplayInfo> {

        @Override
        public DealOrderItem onCreateViewHolder(ViewGroup parent, int viewType) {

            return new DealOrderItem(LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_detail_order_dialog, null));
        }
    }

    class DealOrderItem extends ExLvViewHolder<DealOrderDisplayInfo> {

        private TextView txt;

        public DealOrderItem(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.item_deal_order_txt);
        }

        @Override
        public void invalidateItemView(int position, final DealOrderDisplayInfo dealOrderDisplayInfo) {
            // A null item clears both the text and the listener, so a reused row does not keep the
            // previous item's tap action.
            if (null != dealOrderDisplayInfo) {
                txt.setText(dealOrderDisplayInfo.getDisplayName());
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The dialog is dismissed before the action runs, so it is already closed
                        // whichever branch follows.
                        dismiss();
                        if (isPhone) {
                            ActivityUtil.takeCall(mContext, dealOrderDisplayInfo.getInfo());
                        } else {
                            // Only info that starts with http, which includes https, is treated as
                            // a link; anything else shows a toast and is not opened.
                            if (dealOrderDisplayInfo.getInfo().startsWith("http")) {
                                OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(mContext, dealOrderDisplayInfo.getInfo());
                            } else {
                                ToastUtil.showToast(mContext, "url is wrong !");
                            }

                        }
                    }
                });
            } else {
                txt.setText("");
                txt.setOnClickListener(null);
            }
        }

    }


}
