/*
 * Shows a full-screen drop-down of plain strings with a single check mark and reports taps by
 * position only. setData fills the adapter, and showAsDropDown attaches the inflated layout and
 * shows it. A tap calls the listener with the index, then stores it as mLvSelectedPos and redraws,
 * so that row turns green with its check visible. The window stays open after a tap and closes on
 * an outside touch or an explicit dismiss.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;

public class FilterSinglePopWindow extends PopupWindow {

    private View              mConverView;
    /**
     * Index of the checked row; it is 0 by default, so the first string shows as checked, and
     * setData does not reset it.
     */
    private int               mLvSelectedPos;
    private SingleCheckAdapter mAdapter;
    private OnFilterItemClick mOnItemClickListener;


    public FilterSinglePopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mConverView = LayoutInflater.from(context).inflate(R.layout.view_deal_pop_selection_single_listview, null);
        ListView lv = (ListView) mConverView.findViewById(R.id.lv_selection);

        // Height is set to MATCH_PARENT only below Android N; from N on it is not set here, while
        // the width always fills the parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        lv.setAdapter(mAdapter = new SingleCheckAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setOnItemClickListener must be called before any row can be tapped, because the
                // listener is invoked directly; during the call mLvSelectedPos still holds the
                // earlier selection.
                mOnItemClickListener.onItemClick(position);

                mLvSelectedPos = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        setContentView(mConverView);
        super.showAsDropDown(anchor);
    }

    /**
     * Replaces the strings and redraws, keeping the current checked index.
     */
    public void setData(ArrayList<String> list) {
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnFilterItemClick l) {
        this.mOnItemClickListener = l;
    }

    public interface OnFilterItemClick {

        void onItemClick(int position);
    }

    class SingleCheckAdapter extends ExAdapter<String> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new FirstLvViewHolder();
        }


        class FirstLvViewHolder extends ExViewHolderBase {

            private TextView  textView;
            private ImageView ivCheck;


            @Override
            public void initConvertView(View convertView) {
                textView = (TextView) convertView.findViewById(R.id.textview1);
                ivCheck = (ImageView) convertView.findViewById(R.id.mIvCheck);
            }

            @Override
            public void invalidateConvertView() {
                // Each string is shown as it is; the selected row gets green text and a visible
                // check, and the other rows get gray text with an INVISIBLE check that keeps its
                // space.
                textView.setText(getItem(mPosition));
                if (mPosition == mLvSelectedPos) {
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                    ivCheck.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_image_text;
            }
        }

    }

}
