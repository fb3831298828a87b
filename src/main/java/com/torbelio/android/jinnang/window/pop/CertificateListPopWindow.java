/*
 * Full-screen popup listing fixed certificate types for a single choice. The constructor turns
 * TYPES into IdentityType beans, inflates a layout holding lv_selection and gives the list an
 * adapter over those beans. Callers read the beans through getCategoryTypes, register an item
 * click listener and mark the chosen row with setSeletedPosition.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.IdentityType;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅客证件类型列表：护照、身份证、港澳通行证、大陆居民往来台湾通行证、回乡证、台胞证、其他（id 1 到 6 和 99，
 * 依次是第 0 到 6 行），选中的一行高亮。
 */
public class CertificateListPopWindow extends PopupWindow {

    /**
     * Each pair is {id, name}. The array order sets the row positions, so the position a click
     * reports indexes both this array and getCategoryTypes.
     */
    private static final String[][] TYPES = {{"1", "护照"}, {"2", "身份证"}, {"3", "港澳通行证"}, {"4", "大陆居民往来台湾通行证"},
            {"5", "回乡证"}, {"6", "台胞证"}, {"99", "其他"}};

    private final List<IdentityType> mCategoryTypes = new ArrayList<>();
    private final ListView mListView;
    private final TypeAdapter mAdapter = new TypeAdapter();
    private int mSelectedPosition = -1;

    public CertificateListPopWindow(Context context) {
        super(context);
        for (String[] type : TYPES) {
            IdentityType identityType = new IdentityType();
            identityType.setId(type[0]);
            identityType.setTypeName(type[1]);
            mCategoryTypes.add(identityType);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_deal_pop_selection_single_listview, null);
        mListView = (ListView) contentView.findViewById(R.id.lv_selection);
        mListView.setAdapter(mAdapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // setOutsideTouchable lets a touch outside the content dismiss the popup, and setFocusable
        // lets the popup take key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public List<IdentityType> getCategoryTypes() {
        return mCategoryTypes;
    }

    /**
     * Any int is accepted, and one outside 0..6, such as the starting -1, highlights nothing.
     * notifyDataSetChanged redraws the rows so the new color shows at once.
     */
    public void setSeletedPosition(int position) {
        mSelectedPosition = position;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCategoryTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return mCategoryTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is a row this adapter made earlier and is always a TextView. Padding,
            // gravity and background are set only when a row is created, while text and color are
            // reset on every bind, so a reused row that was highlighted loses the highlight.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int padding = DensityUtil.dip2px(parent.getContext(), 14);
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setBackgroundColor(Color.WHITE);
            }
            tv.setText(mCategoryTypes.get(position).getTypeName());
            tv.setTextColor(position == mSelectedPosition ? Color.parseColor("#11BF79") : Color.parseColor("#323232"));
            return tv;
        }
    }
}
