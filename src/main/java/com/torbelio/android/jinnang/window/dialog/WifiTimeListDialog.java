/*
 * Presents the 24 one-hour slots of a day in a list for the user to pick from, highlighting the
 * chosen row with green text and a tick. The constructor does all the setup: it inflates the
 * layout, blocks dismissal by outside touches, fills in the slots, fixes the list height at two
 * thirds of the screen height and attaches the inner adapter. Callers listen through
 * setOnItemClickListener, pass the tapped position to setSeletedPosition and read that row's label
 * with getItemDisplayText. updateData can replace the default slots, and because the adapter reads
 * the current list field on each call, the new list shows after the refresh.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.WifiGetTime;

import java.util.ArrayList;
import java.util.List;

public class WifiTimeListDialog extends QaBaseDialog {

    private TextView tvUserSelected;
    private ListView contentListView;
    public PopListAdapter contentListAdapter;
    /**
     * Starts with the 24 default slots. updateData replaces this reference with the caller's own
     * list, so later edits to that list appear on the next refresh.
     */
    private List<WifiGetTime> CategoryTypes = new ArrayList<>();
    /**
     * Index of the highlighted row. -1 matches no position, so no row is highlighted.
     */
    private int seletedPosition = -1;

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int listType;

    private View contentView;
    private Context mContext;
    private LayoutInflater inflater;

    public WifiTimeListDialog(Activity context) {
        super(context);
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_deal_order_wifi_time_list, null);

        setContentView(contentView);
        setCanceledOnTouchOutside(false);

        initIdentityList();

        contentListView = contentView.findViewById(R.id.lv);
        // Fixes the list height at two thirds of the screen height, with integer division
        // truncating. For example, a 1920 px screen gives 3840 / 3 = 1280 px.
        LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight() * 2 / 3);
        contentListView.setLayoutParams(parma);
        contentListView.setAdapter(contentListAdapter = new PopListAdapter());
    }

    /**
     * Triggers a refresh so getView repaints both the old and the new row. There is no bounds
     * check, so an index past the end simply highlights nothing.
     */
    public void setSeletedPosition(int seletedPosition) {
        this.seletedPosition = seletedPosition;
        contentListAdapter.notifyDataSetChanged();
    }

    public List<WifiGetTime> getCategoryTypes() {
        return CategoryTypes;
    }

    public void setType(int type) {
        listType = type;
    }

    public int getType() {
        return listType;
    }

    public void updateData(List<WifiGetTime> typeData) {
        updateTypeData(typeData);
    }

    /**
     * A null list empties the view, because getCount treats null as 0 items.
     */
    private void updateTypeData(List<WifiGetTime> data) {
        CategoryTypes = data;
        contentListAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        contentListView.setOnItemClickListener(listener);
    }

    /**
     * Indexes the list directly, so a position out of range throws IndexOutOfBoundsException.
     */
    public String getItemDisplayText(int clickPosition) {
        return contentListAdapter.getItemDisplay(clickPosition);
    }

    /**
     * Left empty because the constructor already builds and wires the content.
     */
    @Override
    protected void initContentView() {
    }

    /**
     * 初始化时间段列表（每小时一项）
     */
    private void initIdentityList() {
        // Slot i gets id i and a label running from i:00 to (i+1):00; for example, i = 9 gives id
        // 9 and "09:00 ~ 10:00", and the last slot ends at 24:00. Every i from 0 to 23 has its own
        // case, so no item is added without an id and label.
        for (int i = 0; i < 24; i++) {
            WifiGetTime identify = new WifiGetTime();
            switch (i) {
                case 0:
                    identify.setId(0);
                    identify.setDate("00:00 ~ 01:00");
                    break;
                case 1:
                    identify.setId(1);
                    identify.setDate("01:00 ~ 02:00");
                    break;
                case 2:
                    identify.setId(2);
                    identify.setDate("02:00 ~ 03:00");
                    break;
                case 3:
                    identify.setId(3);
                    identify.setDate("03:00 ~ 04:00");
                    break;
                case 4:
                    identify.setId(4);
                    identify.setDate("04:00 ~ 05:00");
                    break;
                case 5:
                    identify.setId(5);
                    identify.setDate("05:00 ~ 06:00");
                    break;
                case 6:
                    identify.setId(6);
                    identify.setDate("06:00 ~ 07:00");
                    break;
                case 7:
                    identify.setId(7);
                    identify.setDate("07:00 ~ 08:00");
                    break;
                case 8:
                    identify.setId(8);
                    identify.setDate("08:00 ~ 09:00");
                    break;
                case 9:
                    identify.setId(9);
                    identify.setDate("09:00 ~ 10:00");
                    break;
                case 10:
                    identify.setId(10);
                    identify.setDate("10:00 ~ 11:00");
                    break;
                case 11:
                    identify.setId(11);
                    identify.setDate("11:00 ~ 12:00");
                    break;
                case 12:
                    identify.setId(12);
                    identify.setDate("12:00 ~ 13:00");
                    break;
                case 13:
                    identify.setId(13);
                    identify.setDate("13:00 ~ 14:00");
                    break;
                case 14:
                    identify.setId(14);
                    identify.setDate("14:00 ~ 15:00");
                    break;
                case 15:
                    identify.setId(15);
                    identify.setDate("15:00 ~ 16:00");
                    break;
                case 16:
                    identify.setId(16);
                    identify.setDate("16:00 ~ 17:00");
                    break;
                case 17:
                    identify.setId(17);
                    identify.setDate("17:00 ~ 18:00");
                    break;
                case 18:
                    identify.setId(18);
                    identify.setDate("18:00 ~ 19:00");
                    break;
                case 19:
                    identify.setId(19);
                    identify.setDate("19:00 ~ 20:00");
                    break;
                case 20:
                    identify.setId(20);
                    identify.setDate("20:00 ~ 21:00");
                    break;
                case 21:
                    identify.setId(21);
                    identify.setDate("21:00 ~ 22:00");
                    break;
                case 22:
                    identify.setId(22);
                    identify.setDate("22:00 ~ 23:00");
                    break;
                case 23:
                    identify.setId(23);
                    identify.setDate("23:00 ~ 24:00");
                    break;
            }
            CategoryTypes.add(identify);
        }
    }

    /**
     * Holds a row's text and tick views on the recycled row through setTag, so findViewById runs
     * only once per row view.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    /**
     * An inner, non-static class, so on every call it reads CategoryTypes, seletedPosition and
     * inflater from the enclosing dialog.
     */
    class PopListAdapter extends BaseAdapter {
        public PopListAdapter() {
        }

        @Override
        public int getCount() {
            return CategoryTypes == null ? 0 : CategoryTypes.size();
        }

        @Override
        public Object getItem(int paramInt) {
            return CategoryTypes.get(paramInt);
        }

        public String getItemDisplay(int paramInt) {
            WifiGetTime typeSpan = CategoryTypes.get(paramInt);
            return typeSpan.getDate();
        }

        @Override
        public long getItemId(int paramInt) {
            // Uses the position itself as the item id.
            return paramInt;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Views are inflated and cached only for a new row. A recycled row reuses its holder,
            // so each bind must set the color, the tick and the text again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_deal_refund_reason_list, null);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.tvReasonName);
                holder.imageView = convertView.findViewById(R.id.ivSelected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the color and the tick visibility because a recycled row still
            // carries the state of its last position. INVISIBLE keeps the tick's space in the
            // layout, so the text does not shift when the selection moves.
            if (position == seletedPosition) {
                holder.textView.setTextColor(QaApplication.getContext().getResources().getColor(R.color.qa_text_green));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_text_black_66));
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            holder.textView.setText(getItemDisplay(position));
            return convertView;
        }
    }
}
