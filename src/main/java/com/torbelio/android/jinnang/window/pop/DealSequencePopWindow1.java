/*
 * Generic variant of the sort-order drop-down, holding any BaseInfo subtype T and marking the
 * selected row with a check image instead of a sort icon. setTypeData fills the adapter and
 * showAsDropDown attaches the inflated layout and shows it. A row tap reports the item to the
 * listener, then stores its index as mSelectedPos and redraws. Selecting by id casts the items to
 * OrderEntity, so that path works only when T is that type.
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
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked warnings come from the raw OnCateTypeItemClick listener being called with a T item.
 */
@SuppressWarnings("unchecked")
public class DealSequencePopWindow1<T extends BaseInfo>  extends PopupWindow {

    private View                mConverView;
    private int                 mSelectedPos;
    private LvAdapter           mLvAdapter;
    private OnCateTypeItemClick mOnItemClickListener;


    public DealSequencePopWindow1(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mConverView = LayoutInflater.from(context).inflate(R.layout.view_deal_pop_selection_single_listview, null);

        ListView lv = (ListView) mConverView.findViewById(R.id.lv_selection);

        // Height is forced to MATCH_PARENT only below Android N; from N on it is not set here,
        // while the width always fills the parent.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        lv.setAdapter(mLvAdapter = new LvAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener sees the tapped item while mSelectedPos still holds the earlier
                // selection.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mLvAdapter.getItem(position));
                }
                mSelectedPos = position;
                mLvAdapter.notifyDataSetChanged();
            }
        });

        // Taps not consumed by the list rows land on the root layout and close the window.
        mConverView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        setContentView(mConverView);
        super.showAsDropDown(anchor);
    }

    public void setTypeData(ArrayList<T> list) {
        // Replaces the items and redraws; mSelectedPos is kept, so the same index stays
        // highlighted in the new data.
        mLvAdapter.setData(list);
        mLvAdapter.notifyDataSetChanged();
    }

    public List<T> getTypeData() {
        return mLvAdapter == null ? null : mLvAdapter.getData();
    }

    public void setOnItemClickListener(OnCateTypeItemClick l) {
        this.mOnItemClickListener = l;
    }

    public void setSelection(int position) {
        this.mSelectedPos = position;
        if (mLvAdapter != null) {
            mLvAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 自动设置选中的位置
     * @param id 类型id
     * @return 类型title
     */
    public String setSelection(String id) {
        // Each item is cast to OrderEntity, so a list of any other BaseInfo type throws
        // ClassCastException here. id is compared with the entity id as text, e.g. "2" matches id
        // 2; the first match is selected and its title returned, or null when none matches.
        List<T> items = getTypeData();
        for (int i = 0, size = CollectionUtil.size(items); i < size; i++) {
            DealFilterList.FilterEntity.OrderEntity entity = (DealFilterList.FilterEntity.OrderEntity) items.get(i);
            if (id.equals("" + entity.getId())) {
                setSelection(i);
                return entity.getTitle();
            }
        }
        return null;
    }

    public interface OnCateTypeItemClick<T extends BaseInfo> {

        void onItemClick(T entity);
    }

    /**
     * Adapter over T items that uses only getTitle from BaseInfo.
     */
    class LvAdapter extends ExAdapter<T> {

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
                T entity = getItem(mPosition);
                textView.setText(entity.getTitle());
                // The selected row gets green text and a visible check; the other rows get gray
                // text and an INVISIBLE check, which still takes up its space so every row keeps
                // the same layout.
                if (mPosition == mSelectedPos) {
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
