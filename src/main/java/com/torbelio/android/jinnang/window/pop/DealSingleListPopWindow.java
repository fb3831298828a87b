/*
 * One full-screen drop-down serves three deal filter lists (category, departure place and date)
 * and switches between them by listType. The caller sets the type, supplies data through
 * updateData or the per-list setters, and calls showAsDropDown, which refreshes and attaches the
 * adapter before showing. Each adapter method reads listType when it runs, so the single ListView
 * shows whichever list is active. Each list keeps its own selected index, and that row is drawn
 * green with a check. Row taps go straight to the caller's listener, which must call onItemClick
 * to record the choice; getItemDisplayText and getItemRequestText turn a position into a label or
 * a request value.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealCategoryAll;
import com.torbelio.android.jinnang.bean.deal.DealCategoryType;
import com.torbelio.android.jinnang.bean.deal.DealDeparture;
import com.torbelio.android.jinnang.bean.deal.DealTimes;

import java.util.ArrayList;
import java.util.Iterator;

public class DealSingleListPopWindow extends PopupWindow {

    /**
     * Values for listType; any other value makes the adapter empty, and the lookup methods then
     * return null or false.
     */
    public static final int            TYPE_CATEGORY    = 1;
    public static final int            TYPE_ORIGINPLACE = 2;
    public static final int            TYPE_DATE        = 3;

    private LayoutInflater             inflater;
    private View                       contentView;
    private ListView                   contentListView;
    private PopListAdapter             contentListAdapter;

    /**
     * The lists are held as passed in; a null list counts as empty in getCount.
     */
    private ArrayList<DealCategoryType> dataCategoryTypes;
    private ArrayList<DealDeparture>   dataOriginPlaces;
    private ArrayList<DealTimes>       dataDates;

    /**
     * Selected index for each list; all three start at 0, so the first row of each list shows as
     * checked until changed.
     */
    private int                        typePosition;
    private int                        originPlacesPosition;
    private int                        datePosition;

    /**
     * Chooses which list and which selected index every adapter call uses; its default of 0
     * matches no type and leaves the list empty.
     */
    private int                        listType;

    public DealSingleListPopWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_deal_pop_selection_single_listview, null);
        contentListView = (ListView) contentView.findViewById(R.id.lv_selection);

        contentListAdapter = new PopListAdapter();

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void setType(int type) {
        this.listType = type;
    }

    public int getType() {
        return listType;
    }

    /**
     * Replaces all three lists from one DealCategoryAll; the selected indices are left as they
     * were, and resetSingleStatus sets them back to 0.
     */
    public void updateData(DealCategoryAll data) {
        updateTypeData(data.getType());
        updateOriginPlaceData(data.getDeparture());
        updateDateData(data.getTimes_drange());
    }

    /**
     * Records the index only for the active list and does not redraw, so the check moves when the
     * adapter is next refreshed, as on the next showAsDropDown.
     */
    public void onItemClick(int position) {
        switch (listType) {
            case TYPE_CATEGORY:
                typePosition = position;
                break;
            case TYPE_ORIGINPLACE:
                originPlacesPosition = position;
                break;
            case TYPE_DATE:
                datePosition = position;
                break;
            default:
                break;
        }
    }

    public void updateTypeData(ArrayList<DealCategoryType> data) {
        this.dataCategoryTypes = data;
    }

    public void updateOriginPlaceData(ArrayList<DealDeparture> data) {
        this.dataOriginPlaces = data;
    }

    private void updateDateData(ArrayList<DealTimes> data) {
        this.dataDates = data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // The listener is handed directly to the ListView; the tapped position is recorded only if
        // the listener calls onItemClick.
        contentListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 获取listView等于该位置时的显示文字
     */
    public String getItemDisplayText(int position) {
        return contentListAdapter.getItemDisplay(position);
    }

    public Object getItem(int position) {
        return contentListAdapter.getItem(position);
    }

    /**
     * 该Item在接口的请求参数中的数值信息
     */
    public String getItemRequestText(int position) {
        // Maps a row to its request value by list type: a category yields its id as text (id 5
        // gives "5"), a departure its city, a date its times string; other types return null.
        Object object = contentListAdapter.getItem(position);
        switch (listType) {
            case TYPE_CATEGORY:
                return ((DealCategoryType) object).getId() + "";
            case TYPE_ORIGINPLACE:
                return ((DealDeparture) object).getCity();
            case TYPE_DATE:
                return ((DealTimes) object).getTimes();
            default:
                return null;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The adapter is attached here rather than in the constructor, and the notify lets it pick
        // up a changed listType or changed data before the list is drawn.
        contentListAdapter.notifyDataSetChanged();
        contentListView.setAdapter(contentListAdapter);
        setContentView(contentView);
        super.showAsDropDown(anchor);
    }

    class PopListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only the list for the current type, treating a null list as empty.
            int count = 0;
            switch (listType) {
                case DealSingleListPopWindow.TYPE_CATEGORY:
                    count = dataCategoryTypes == null ? 0 : dataCategoryTypes.size();
                    break;
                case DealSingleListPopWindow.TYPE_ORIGINPLACE:
                    count = dataOriginPlaces == null ? 0 : dataOriginPlaces.size();
                    break;
                case DealSingleListPopWindow.TYPE_DATE:
                    count = dataDates == null ? 0 : dataDates.size();
                    break;
                default:
                    break;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the element from the active list, or null for an unknown type.
            Object object = null;
            switch (listType) {
                case DealSingleListPopWindow.TYPE_CATEGORY:
                    object = dataCategoryTypes.get(position);
                    break;
                case DealSingleListPopWindow.TYPE_ORIGINPLACE:
                    object = dataOriginPlaces.get(position);
                    break;
                case DealSingleListPopWindow.TYPE_DATE:
                    object = dataDates.get(position);
                    break;
                default:
                    break;
            }
            return object;
        }

        /**
         * Label for a row: the category name, the departure's city_des, or the date description.
         */
        public String getItemDisplay(int position) {
            switch (listType) {
                case DealSingleListPopWindow.TYPE_CATEGORY:
                    return dataCategoryTypes.get(position).getCatename();
                case DealSingleListPopWindow.TYPE_ORIGINPLACE:
                    return dataOriginPlaces.get(position).getCity_des();
                case DealSingleListPopWindow.TYPE_DATE:
                    return dataDates.get(position).getDescription();
                default:
                    return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their views are cached in a ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_deal_pop_selected_image_text, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textview1);
                holder.imageView = (ImageView) convertView.findViewById(R.id.mIvCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(getItemDisplay(position));
            if (checkoutPosition(position)) {
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.qa_text_green));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.ql_gray_trans_80));
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * True when position equals the stored selection of the active list; unknown types never
         * match.
         */
        private boolean checkoutPosition(int position) {
            switch (listType) {
                case DealSingleListPopWindow.TYPE_CATEGORY:
                    return position == typePosition;
                case DealSingleListPopWindow.TYPE_ORIGINPLACE:
                    return position == originPlacesPosition;
                case DealSingleListPopWindow.TYPE_DATE:
                    return position == datePosition;
                default:
                    return false;
            }
        }
    }

    public static class ViewHolder {

        public TextView  textView;
        public ImageView imageView;
    }

    /**
     * Moves every list's selection back to its first row; nothing is redrawn until the adapter is
     * next notified.
     */
    public void resetSingleStatus() {
        typePosition = 0;
        originPlacesPosition = 0;
        datePosition = 0;
    }

    public void initDepartureSelection() {
        // Resets only the departure selection and leaves the category and date selections as they
        // are.
        originPlacesPosition = 0;
    }

    public void setTypeCategory(String categoryId) {
        // With no category data this does nothing; with no matching id, typePosition keeps its
        // value.
        if (dataCategoryTypes == null) {
            return;
        }
        Iterator<DealCategoryType> iterator = dataCategoryTypes.iterator();
        // The loop does not stop at a match, so when several entries match, the last one decides
        // typePosition.
        while (iterator.hasNext()) {
            DealCategoryType categoryType = iterator.next();
            if (categoryId.equals(categoryType.getId())) {
                typePosition = dataCategoryTypes.indexOf(categoryType);
            }
        }
    }
}
