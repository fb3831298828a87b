/*
 * A popup widget that lists refund reasons read from a string array resource and writes the chosen
 * one into a TextView handed in by the caller. Tapping a row hides the popup, marks that row as
 * selected and copies its text into the caller's TextView. Tapping the divider area hides the
 * popup without choosing anything. The click listener and the row view holders share one piece of
 * state, the adapter's selected position: the listener sets it, and the holders read it when rows
 * are redrawn.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExBaseWidget;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.Arrays;

/**
 * <p/>
 * <p/>
 * Deal 订单退款选择 退款原因 弹出控件
 *
 */
public class OrderRefundReasonWidget extends ExBaseWidget {
    private ListView mLv;
    private String[] array;
    private TextView mTvUserSelectedReason;

    /**
     * The reason strings must be loaded and the content view set before initView runs, because
     * initView reads getContentView() and passes the array to the adapter.
     */
    protected OrderRefundReasonWidget(Activity activity, TextView tvUserSelectedReason) {
        super(activity);
        mTvUserSelectedReason = tvUserSelectedReason;
        array = activity.getResources().getStringArray(R.array.user_refund_resons);
        setContentView(View.inflate(activity, R.layout.view_deal_pop_refund_reason, null));
        initView(activity);
    }

    private void initView(Activity activity) {
        View view = getContentView();
        mLv = (ListView) view.findViewById(R.id.lv);
        View vDiv = view.findViewById(R.id.flDiv);
        vDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is hidden with INVISIBLE rather than GONE, so it keeps its layout
                // space; the visibility check makes a tap on an already hidden popup do nothing.
                if (getContentView() != null && getContentView().getVisibility() == View.VISIBLE)
                    getContentView().setVisibility(View.INVISIBLE);
            }
        });
        final RefundReasonAdappter adapter = new RefundReasonAdappter();
        adapter.setData(Arrays.asList(array));
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice only counts while the popup is visible, so a tap that arrives after it
                // has been hidden changes neither the highlight nor the caller's TextView.
                if (getContentView() != null && getContentView().getVisibility() == View.VISIBLE) {
                    getContentView().setVisibility(View.INVISIBLE);
                    // Setting the private field from this anonymous listener compiles because Java
                    // lets code in the same top-level class reach private members of its nested
                    // classes.
                    adapter.seletedPosition = position;
                    adapter.notifyDataSetChanged();
                    //选择退款原因后 给退款原因赋值
                    mTvUserSelectedReason.setText(adapter.getItem(position));
                }
            }
        });
    }

    class RefundReasonAdappter extends ExAdapter<String> {
        /**
         * The value -1 means nothing is chosen yet; no row position matches it, so every row
         * starts in the unselected style.
         */
        private int seletedPosition = -1;

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new RefundReasonViewHolder();
        }

        class RefundReasonViewHolder extends ExViewHolderBase {
            private ImageView ivReasonSelected;
            private QaTextView tvReasonName;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_order_refund_reason;
            }

            @Override
            public void initConvertView(View convertView) {
                tvReasonName = (QaTextView) convertView.findViewById(R.id.tvReasonName);
                ivReasonSelected = (ImageView) convertView.findViewById(R.id.ivSelected);
            }

            @Override
            public void invalidateConvertView() {
                // Each row compares its own position with seletedPosition. The matching row gets
                // the qa_text_green colour and a visible check image. Every other row gets
                // ql_text_black_66 and an INVISIBLE image, which keeps row widths equal. Both
                // branches set the colour and the visibility, so a row highlighted earlier is
                // reset when notifyDataSetChanged redraws it.
                tvReasonName.setText(getItem(mPosition));
                if(mPosition == seletedPosition) {
                    tvReasonName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.qa_text_green));
                    ivReasonSelected.setVisibility(View.VISIBLE);
                }else {
                    tvReasonName.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_text_black_66));
                    ivReasonSelected.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
