/*
 * Dialog that lists order options, either as phone numbers to call or as web links to open.
 * Callers pass data through setData, and show then applies it: it picks the title icon and text,
 * reveals the code row when a code exists, and loads the rows into the list adapter. Tapping a row
 * closes the dialog, then dials the number or opens the link.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.deal.DealOrderDialogDisplayInfo;
import com.torbelio.android.jinnang.utils.QaTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动热线等弹出dialog
 */
public class DealDetailOrderListDialog extends QaBaseDialog {

    private ImageView       titleImage;
    private TextView        titleTxt;
    private LinearLayout    codeLayout;
    private TextView        codeTxt;
    private ListView        orderListView;

    private String          code;
    private boolean         isPhone;
    private DealOrderItem   item;
    private DealOrderAdapter mAdapter;

    private List<DealOrderDialogDisplayInfo> listData;

    private Context mContext;

    /**
     * The context is kept for dialing and for starting the browser, and the row click casts it to
     * Activity for links. Link rows therefore need an Activity here.
     */
    public DealDetailOrderListDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_deal_order);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initContentView() {
        titleImage = (ImageView) findViewById(R.id.title_image);
        titleTxt = (TextView) findViewById(R.id.deal_order_title_txt);
        codeLayout = (LinearLayout) findViewById(R.id.deal_order_code);
        codeTxt = (TextView) findViewById(R.id.deal_order_code_txt);
        // The code row starts hidden, and only show makes it visible, when a non-empty code has
        // been set.
        codeLayout.setVisibility(View.GONE);
        orderListView = (ListView) findViewById(R.id.deal_order_list);

        item = new DealOrderItem();
        mAdapter = new DealOrderAdapter();
        orderListView.setAdapter(mAdapter);
    }

    /**
     * This only stores state, and nothing is drawn until show runs. Call it before show, because
     * show reads isPhone, code and listData from here.
     */
    public void setData(boolean isPhone, String code, List<String> infoList, List<String> infoDesList) {
        this.isPhone = isPhone;
        this.code = code;
        this.listData = getDisplayInfoList(infoList, infoDesList);
    }

    /**
     * Pairs entries by index: infoList = ["a","b"] with infoDesList = ["A","B"] gives two rows,
     * built from ("A","a") and ("B","b"). The loop runs to infoList.size(), so infoDesList must be
     * at least that long or get throws.
     */
    private List<DealOrderDialogDisplayInfo> getDisplayInfoList(List<String> infoList, List<String> infoDesList) {
        List<DealOrderDialogDisplayInfo> listData = new ArrayList<DealOrderDialogDisplayInfo>();
        for (int i = 0; i < infoList.size(); i++) {
            listData.add(new DealOrderDialogDisplayInfo(infoDesList.get(i), infoList.get(i)));
        }
        return listData;
    }

    @Override
    public void show() {
        // The same flag also decides, in each row's click handler, whether a tap dials a number or
        // opens a link.
        if (isPhone) {
            titleImage.setImageResource(R.drawable.zic_deal_detail_order_call);
            titleTxt.setText(R.string.deal_detail_order_byphone);
        } else {
            titleImage.setImageResource(R.drawable.zic_deal_detail_order_link);
            titleTxt.setText(R.string.deal_detail_order_online);
        }
        if (!TextUtil.isEmpty(code)) {
            codeLayout.setVisibility(View.VISIBLE);
            codeTxt.setText(code);
        }

        // The adapter gets fresh data and a refresh before super.show, so the list is filled when
        // the dialog appears.
        mAdapter.setData(listData);
        mAdapter.notifyDataSetChanged();
        super.show();
    }

    /**
     * View holder for one row. It binds the text view and sets a click action built from that
     * row's item.
     */
    class DealOrderItem implements ExViewHolder {
        private TextView txt;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_detail_order_dialog;
        }

        @Override
        public void initConvertView(View convertView) {
            txt = (TextView) convertView.findViewById(R.id.item_deal_order_txt);
        }

        @Override
        public void invalidateConvertView(int position) {
            // A null item clears both the text and the listener, so a recycled view keeps no stale
            // action.
            final DealOrderDialogDisplayInfo minfo = mAdapter.getItem(position);
            if (minfo == null) {
                txt.setText("");
                txt.setOnClickListener(null);
            } else {
                txt.setText(minfo.getDisplayName());
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the call or browser is started.
                        dismiss();
                        if (isPhone) {
                            QaTextUtil.takeCall(mContext, minfo.getInfo());
                        } else {
                            // Only values starting with "http" open the browser, which includes
                            // "https". Any other value only shows a toast.
                            if (minfo.getInfo().startsWith("http")) {
                                WebBrowserActivity.startActivityByFixedTitle((Activity) mContext, minfo.getInfo(), mContext.getString(R.string.deal_detail_order_online));
                            } else {
                                ToastUtil.showToast("url is wrong !");
                            }
                        }

                    }
                });

            }

        }
    }

    /**
     * Supplies the holder type that ExAdapter uses to build and fill each row.
     */
    class DealOrderAdapter extends ExAdapter<DealOrderDialogDisplayInfo> {
        @Override
        protected DealOrderItem getViewHolder(int position) {
            // Every position gets its own holder instance.
            return new DealOrderItem();
        }
    }

}
