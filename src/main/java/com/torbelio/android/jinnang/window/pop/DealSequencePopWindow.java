/*
 * Shows a full-screen drop-down list of sort orders (OrderEntity items) and tracks which row is
 * selected. The caller fills it with setTypeData, may preselect a row by position or by id, and
 * opens it with showAsDropDown, which attaches the inflated layout just before showing. A row tap
 * first reports the tapped entity to the registered listener, then stores its position in
 * mSelectedPos and refreshes the adapter. The adapter's view holder draws the selected row green
 * and the others gray, and tapping the layout outside the list closes the window.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity;

import java.util.ArrayList;
import java.util.List;

public class DealSequencePopWindow extends PopupWindow {

    /**
     * Inflated once in init and reused as the content on every showAsDropDown call; its own click
     * listener dismisses the window.
     */
    private View                mConverView;
    /**
     * Index of the highlighted row, read by the view holder through the enclosing instance; it
     * starts at 0, so the first row shows as selected until it is changed.
     */
    private int                 mSelectedPos;
    private LvAdapter           mLvAdapter;
    private OnCateTypeItemClick mOnItemClickListener;


    public DealSequencePopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mConverView = LayoutInflater.from(context).inflate(R.layout.view_deal_pop_selection_single_listview, null);

        ListView lv = (ListView) mConverView.findViewById(R.id.lv_selection);
        lv.setDivider(null);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background is set so that outside touches can dismiss the popup on platform
        // versions that ignore them without one.
        setBackgroundDrawable(new BitmapDrawable());

        lv.setAdapter(mLvAdapter = new LvAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the entity before mSelectedPos changes, so during the
                // callback the previous selection is still stored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mLvAdapter.getItem(position));
                }
                mSelectedPos = position;
                mLvAdapter.notifyDataSetChanged();
            }
        });

        // Row taps are consumed by the ListView, so only taps on the rest of the layout reach this
        // listener and close the window.
        mConverView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content view is set on each show rather than in init.
        setContentView(mConverView);
        super.showAsDropDown(anchor);
    }

    public void setTypeData(ArrayList<FilterEntity.OrderEntity> list) {
        mLvAdapter.setData(list);
        mLvAdapter.notifyDataSetChanged();
    }

    public List<FilterEntity.OrderEntity> getTypeData() {
        // mLvAdapter is created in init, so after construction this returns the adapter's list as
        // given to setTypeData.
        return mLvAdapter == null ? null : mLvAdapter.getData();
    }

    public void setOnItemClickListener(OnCateTypeItemClick l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Only stores the index and redraws, with no check against the data; an index outside the list
     * simply highlights no row.
     */
    public void setSelection(int position) {
        this.mSelectedPos = position;
        if (mLvAdapter != null) {
            mLvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自动设置选中的位置
     * 
     * @param id 类型id
     * @return 类型title
     */
    public String setSelection(String id) {
        // Compares id with the entity id turned into text, e.g. "3" matches an entity whose
        // getId() is 3; the first match is selected and its title returned, and null comes back
        // when nothing matches. id must not be null, since equals is called on it.
        List<FilterEntity.OrderEntity> items = getTypeData();
        for (int i = 0, size = CollectionUtil.size(items); i < size; i++) {
            FilterEntity.OrderEntity entity = items.get(i);
            if (id.equals("" + entity.getId())) {
                setSelection(i);
                return entity.getTitle();
            }
        }
        return null;
    }

    /**
     * Callback for row taps; the window stores it as a raw type and passes it the tapped
     * OrderEntity.
     */
    public interface OnCateTypeItemClick<T extends BaseInfo> {

        void onItemClick(T entity);

    }

    /**
     * Adapter that draws each OrderEntity with its title, a sort icon and a divider, using
     * mSelectedPos from the enclosing window for the highlight.
     */
    class LvAdapter extends ExAdapter<FilterEntity.OrderEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new FirstLvViewHolder();
        }


        class FirstLvViewHolder extends ExViewHolderBase {

            private TextView  textView;
            private ImageView iv;
            private View      splitLine;


            @Override
            public void initConvertView(View convertView) {
                textView = (TextView) convertView.findViewById(R.id.textview1);
                iv = (ImageView) convertView.findViewById(R.id.ivFlag);
                splitLine = convertView.findViewById(R.id.splitLine);
            }

            @Override
            public void invalidateConvertView() {
                // mPosition is the row index kept by the holder base class.
                FilterEntity.OrderEntity entity = getItem(mPosition);
                textView.setText(entity.getTitle());
                if (mPosition == getCount() - 1) {// 最后一个没有分隔线
                    ViewUtil.hideView(splitLine);
                } else {
                    ViewUtil.showView(splitLine);
                }

                if (mPosition == mSelectedPos) {
                    textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
                }
                // The icon comes from the entity id: id 3 shows the price-ascending icon, id 2 the
                // sales icon, and any other id clears the image so a recycled row keeps no stale
                // icon.
                switch (entity.getId()) {
                    case 3:
                        iv.setImageDrawable(QaApplication.getExResources().getDrawable(R.drawable.ic_price_asc));
                        break;
                    case 2:
                        iv.setImageDrawable(QaApplication.getExResources().getDrawable(R.drawable.ic_sequence_sales));
                        break;
                    default:
                        iv.setImageDrawable(null);
                        break;
                }
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_sequence_pop;
            }
        }

    }

}
