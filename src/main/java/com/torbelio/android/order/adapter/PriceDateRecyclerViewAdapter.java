/*
 * Shows a row of date labels, one of them selected at a time. The constructor wraps each string in
 * a private date object and selects the first one. setSelectedPosition moves the selection and
 * rebinds every row. Each bound label passes its position, view and date object to the click
 * listener. A click does not change the selection by itself, so the listener has to call
 * setSelectedPosition to move the highlight.
 */
package com.torbelio.android.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.order.R;
import com.torbelio.payment.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceDateRecyclerViewAdapter extends RecyclerView.Adapter<PriceDateRecyclerViewAdapter.MyViewHoler> {

    private Activity mActivity;
    private List<MyDateObject> mData;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public PriceDateRecyclerViewAdapter(Activity activity, List<String> data) {
        this.mActivity = activity;
        mData = new ArrayList<>();
        for (int i = 0; i < CollectionUtil.size(data); i++) {
            MyDateObject myDate = new MyDateObject();
            myDate.setDate(data.get(i));
            // Only the first entry starts selected; an empty list leaves nothing selected.
            if (i == 0) myDate.setSelected(true);
            else myDate.setSelected(false);
            mData.add(myDate);
        }
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the LayoutParams given in the item's XML root are not
        // applied inside the RecyclerView.
        return new MyViewHoler(LayoutInflater.from(mActivity).inflate(R.layout
                .qyorder_item_price_date_recyclerview, null));
    }

    @Override
    public void onBindViewHolder(MyViewHoler holer, int position) {
        holer.invalidate(position);
    }

    /**
     * Clears every flag and then sets one, which keeps exactly one item selected;
     * notifyDataSetChanged then rebinds all rows so the old and the new highlight both update.
     */
    public void setSelectedPosition(int position) {
        //数据有变要刷新
        MyDateObject myDate = mData.get(position);
        for (int i = 0; i < CollectionUtil.size(mData); i++) {
            mData.get(i).setSelected(false);
        }
        myDate.setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(mData);
    }

    class MyViewHoler extends RecyclerView.ViewHolder {

        private TextView mTvDate;

        public MyViewHoler(View itemView) {
            super(itemView);
            mTvDate = (TextView) itemView.findViewById(R.id.tvYearAndMonth);
        }

        public void invalidate(int position) {
            final MyDateObject myDate = mData.get(position);
            mTvDate.setText(myDate.getDate());
            if (myDate.isSelected()) {
                mTvDate.setTextColor(mActivity.getResources().getColor(R.color.ql_gray_trans_80));
            } else {
                mTvDate.setTextColor(mActivity.getResources().getColor(R.color.ql_gray_trans_40));
            }
            // A new listener is attached on each bind, capturing this bind's position and date
            // object.
            mTvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null) {
                        mListener.onItemClick(position,v,myDate);
                    }
                }
            });
        }
    }

    private class MyDateObject {
        private String date;
        private boolean isSelected;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = TextUtil.filterNull(date);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }

    /**
     * Can be set or replaced at any time; rows read the field when the click happens, not at bind
     * time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
