/*
 * Shows a full-screen dropdown popup with up to three linked ListViews over a tree: PoiEntity
 * entries, the CountryEntity list of each entry, and the CityListEntity list of each country.
 * Three index fields record the chosen row at each level. The adapters read these indexes to
 * highlight rows, and the click handlers rewrite them and refill the next level. A click on a row
 * with no children is reported through OnDataAttachListener. updateData and selectItemByValue
 * rebuild the levels from data and restore a selection by matching a name or a value, and
 * getSelectedItem maps the current indexes back to an entity.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.PoiEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.PoiEntity.CountryEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.SuperPoi;

import java.util.ArrayList;

/**
 * 目的地选择(多级listview)
 *
 */
public class DealDestinationPopWindow extends PopupWindow {
    private LayoutInflater inflater;
    /**
     * Inflated once in the constructor, but only set as the popup content in showAsDropDown.
     */
    private View contentView;

    /**
     * Last list accepted by updateData; getSelectedItem treats null as no data, and
     * selectItemByValue searches this list.
     */
    private ArrayList<DealFilterList.FilterEntity.PoiEntity> mPoiData;

    private ListView lv_first_selection;
    private ListView lv_second_selection;
    private ListView lv_third_selection;
    private ContinentAdapter firstAdapter;
    private CountryAdapter secondAdapter;
    private CityAdapter thirdAdapter;

    /**
     * Selected index per level, where -1 means nothing chosen. The first level starts at 1, the
     * second entry, and resetDestinationStatus restores the same values. Adapters compare each row
     * position against these fields to pick highlight colors.
     */
    private int firstPosition = 1;
    private int secondPosition = -1;
    private int thirdPosition = -1;
    /**
     * Matched against display names, not values, by updateData. Being non-null also makes
     * updateData scroll each list to the restored index and fill the third level.
     */
    private String mDefaultDest;
    /**
     * Starts true so the first updateData runs; updateData clears it at the end, so later calls do
     * nothing until setNeedRefresh(true).
     */
    private boolean mNeedRefresh = true;

    public void setNeedRefresh(boolean isNeedRefresh) {
        mNeedRefresh = isNeedRefresh;
    }

    public void updateData(ArrayList<DealFilterList.FilterEntity.PoiEntity> poiData) {
        if (!mNeedRefresh) {
            return;
        }

        // Stored before the try block, so getSelectedItem and selectItemByValue see the new list
        // even if rebinding throws.
        mPoiData = poiData;

        try {
            // Resetting first means a failed search leaves the default indexes rather than stale
            // ones from an earlier selection.
            resetDestinationStatus();

            if (CollectionUtil.isNotEmpty(poiData)) {
                if (TextUtil.isNotEmpty(mDefaultDest)) {
                    // Depth-first search by name, where the first match ends all three loops
                    // through the label. A country whose name matches wins over its own cities,
                    // and a country match keeps thirdPosition at -1 from the reset. Example: a
                    // match on the third country of the second entry gives indexes 1, 2, -1.
                    search:
                    for (int i = 0; i < poiData.size(); i++) {
                        final ArrayList<CountryEntity> country = poiData.get(i).getCountry();
                        if (CollectionUtil.isNotEmpty(country)) {
                            for (int j = 0; j < country.size(); j++) {
                                final CountryEntity countryEntity = country.get(j);
                                if (mDefaultDest.equals(countryEntity.getName())) {
                                    firstPosition = i;
                                    secondPosition = j;
                                    break search;
                                } else {
                                    ArrayList<CountryEntity.CityListEntity> cityList = countryEntity.getCity_list();
                                    if (CollectionUtil.isNotEmpty(cityList)) {
                                        for (int k = 0; k < cityList.size(); k++) {
                                            CountryEntity.CityListEntity city = cityList.get(k);
                                            if (mDefaultDest.equals(city.getName())) {
                                                firstPosition = i;
                                                secondPosition = j;
                                                thirdPosition = k;
                                                break search;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                firstAdapter.setData(poiData);
                if (firstAdapter.getCount() > 0) {
                    firstAdapter.notifyDataSetChanged();
                    // With a single entry the default index 1 would be out of range, so it drops
                    // to 0.
                    if (CollectionUtil.size(poiData) == 1) {
                        firstPosition = 0;
                    }
                    if (mDefaultDest != null) {
                        lv_first_selection.setSelection(firstPosition);
                    }

                    // When data is present, the countries of the chosen first-level entry are
                    // bound whether or not a default destination was set.
                    secondAdapter.setData(firstAdapter.getItem(firstPosition).getCountry());
                    if (secondAdapter.getCount() > 0) {
                        secondAdapter.notifyDataSetChanged();
                        if (mDefaultDest != null) {
                            lv_second_selection.setSelection(secondPosition);
                        }
                        ViewUtil.showView(lv_second_selection);

                        // The third level is only rebuilt when a default destination exists;
                        // otherwise it keeps whatever visibility it already had.
                        if (mDefaultDest != null) {
                            // A country-only match gives secondPosition >= 0 and thirdPosition -1,
                            // so cities are listed with none highlighted. With no match, null is
                            // passed instead of indexing the list at -1.
                            thirdAdapter.setData(secondPosition == -1 ? null : secondAdapter.getItem(secondPosition).getCity_list());
                            if (thirdAdapter.getCount() > 0) {
                                thirdAdapter.notifyDataSetChanged();
                                lv_third_selection.setSelection(thirdPosition);
                                ViewUtil.showView(lv_third_selection);
                            } else {
                                ViewUtil.goneView(lv_third_selection);
                            }
                        }

                    } else {
                        ViewUtil.goneView(lv_second_selection);
                    }
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }

        // Cleared even after a failure, so the next call does not rebind until
        // setNeedRefresh(true).
        mNeedRefresh = false;
    }

    /**
     * Only stored here; it takes effect on the next updateData that actually runs, which also
     * needs mNeedRefresh true.
     */
    public void setDestination(String destination) {
        mDefaultDest = destination;
    }


    /**
     * Maps the indexes back to an entity: the city when the third index is set, the country when
     * only the second is, otherwise null. A first-level-only selection therefore returns null,
     * even though clicking a first-level entry without countries reports that entry to the
     * listener. Lookups go through firstAdapter, so its data must already be bound; any failure is
     * printed and yields null.
     */
    public SuperPoi getSelectedItem() {
        try {
            if (mPoiData == null) {
                return null;
            }

            if (firstPosition >= 0) {
                ArrayList<CountryEntity> countryList = firstAdapter.getItem(firstPosition).getCountry();
                if (secondPosition >= 0) {
                    CountryEntity country = countryList.get(secondPosition);
                    CountryEntity.CityListEntity city_list = null;
                    if (thirdPosition >= 0) {
                        city_list = country.getCity_list().get(thirdPosition);
                        return city_list;
                    } else {
                        return country;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the three lists once. The third list starts hidden and is revealed when a country
     * with cities is chosen or restored.
     */
    public DealDestinationPopWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_deal_pop_selection_mult_listview, null);

        lv_first_selection = (ListView) contentView.findViewById(R.id.lv_frist_selection);
        firstAdapter = new ContinentAdapter();
        lv_first_selection.setAdapter(firstAdapter);

        lv_second_selection = (ListView) contentView.findViewById(R.id.lv_second_selection);
        secondAdapter = new CountryAdapter();
        lv_second_selection.setAdapter(secondAdapter);

        lv_third_selection = (ListView) contentView.findViewById(R.id.lv_third_selection);
        lv_third_selection.setVisibility(View.GONE);
        thirdAdapter = new CityAdapter();
        lv_third_selection.setAdapter(thirdAdapter);

        // Makes the popup full-screen, focusable and dismissable by outside touches. A non-null
        // background drawable is what lets PopupWindow react to outside touches on older platform
        // versions.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        lv_first_selection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a first-level entry clears the deeper selections and hides the city
                // list before the countries are refilled. notifyDataSetChanged makes the rows
                // re-read firstPosition, which moves the highlight.
                thirdPosition = -1;
                lv_third_selection.setVisibility(View.GONE);
                firstPosition = position;
                firstAdapter.notifyDataSetChanged();

                secondPosition = -1;
                secondAdapter.setData(firstAdapter.getItem(position).getCountry());
                secondAdapter.notifyDataSetChanged();
                // An entry with no countries is a final choice and is reported at once. Otherwise
                // the country list is shown and nothing is reported until a deeper click.
                if (secondAdapter.isEmpty()) {
                    ViewUtil.goneView(lv_second_selection);
                    PoiEntity secondObj = firstAdapter.getItem(position);

                    callbackDataAttached(secondObj);
                } else {
                    ViewUtil.showView(lv_second_selection);
                }

            }
        });

        lv_second_selection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a country clears any city index and refills the third list from that
                // country.
                secondPosition = position;
                secondAdapter.notifyDataSetChanged();

                thirdPosition = -1;
                thirdAdapter.setData(secondAdapter.getItem(position).getCity_list());
                thirdAdapter.notifyDataSetChanged();
                // A country without cities is the final choice, so it is reported to the listener.
                if (thirdAdapter.isEmpty()) {
                    ViewUtil.goneView(lv_third_selection);
                    CountryEntity thirdObj = secondAdapter.getItem(position);
                    String type = thirdObj.getValue();
                    // Every branch of this switch makes the same call, so the reported object does
                    // not depend on the value.
                    switch (type) {
                        case "0": {
                            callbackDataAttached(thirdObj);
                            break;
                        }
                        case "50":
                        case "51":
                        case "52":
                        case "11186": {
                            callbackDataAttached(thirdObj);
                            break;
                        }
                        default: {
                            callbackDataAttached(thirdObj);
                            break;
                        }
                    }
                } else {
                    ViewUtil.showView(lv_third_selection);
                }
            }
        });

        lv_third_selection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each city click is a final choice; both branches below report the same object.
                thirdPosition = position;
                thirdAdapter.notifyDataSetChanged();

                CountryEntity.CityListEntity forthObj = thirdAdapter.getItem(position);
                if ("0".equals(forthObj.getValue())) {
                    callbackDataAttached(forthObj);
                } else {
                    callbackDataAttached(forthObj);
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content view is attached here rather than in the constructor, so this override is
        // the display path that has it set.
        setContentView(contentView);
        super.showAsDropDown(anchor);
    }

    /**
     * Works like updateData but matches getValue instead of getName, ignores mNeedRefresh and
     * mDefaultDest, and returns the matched country or city, or null if none matches. Indexes are
     * not reset first, so without a match the previous selection is rebound. Unlike updateData, it
     * does not move a lone first-level entry to index 0.
     */
    public SuperPoi selectItemByValue(String value) {
        SuperPoi selectSuperPoi = null;
        try {
            if (!CollectionUtil.isNotEmpty(mPoiData)) {
                return null;
            }

            if (TextUtil.isNotEmpty(value)) {
                search:
                for (int i = 0; i < mPoiData.size(); i++) {
                    final ArrayList<CountryEntity> country = mPoiData.get(i).getCountry();
                    if (CollectionUtil.isNotEmpty(country)) {
                        for (int j = 0; j < country.size(); j++) {
                            final CountryEntity countryEntity = country.get(j);
                            if (value.equals(countryEntity.getValue())) {
                                firstPosition = i;
                                secondPosition = j;
                                // A country match must clear any city index left over from an
                                // earlier selection.
                                thirdPosition = -1;
                                selectSuperPoi = countryEntity;
                                break search;
                            } else {
                                ArrayList<CountryEntity.CityListEntity> cityList = countryEntity.getCity_list();
                                if (CollectionUtil.isNotEmpty(cityList)) {
                                    for (int k = 0; k < cityList.size(); k++) {
                                        CountryEntity.CityListEntity city = cityList.get(k);
                                        if (value.equals(city.getValue())) {
                                            firstPosition = i;
                                            secondPosition = j;
                                            thirdPosition = k;
                                            selectSuperPoi = city;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            firstAdapter.setData(mPoiData);
            if (firstAdapter.getCount() > 0) {
                firstAdapter.notifyDataSetChanged();
                // Whether value is non-null, not whether it matched, decides if the lists scroll
                // to the indexes and if the city level is rebuilt.
                if (value != null) {
                    lv_first_selection.setSelection(firstPosition);
                }

                final ArrayList<CountryEntity> country = firstAdapter.getItem(firstPosition).getCountry();
                // The country list is checked before binding, so a chosen entry without countries
                // leaves the second adapter holding its previous data.
                if (!CollectionUtil.isEmpty(country)) {
                    secondAdapter.setData(country);
                    if (secondAdapter.getCount() > 0) {
                        secondAdapter.notifyDataSetChanged();
                        if (value != null) {
                            lv_second_selection.setSelection(secondPosition);
                        }
                        ViewUtil.showView(lv_second_selection);

                        if (value != null) {
                            thirdAdapter.setData(secondPosition == -1 ? null : secondAdapter.getItem(secondPosition).getCity_list());
                            if (thirdAdapter.getCount() > 0) {
                                thirdAdapter.notifyDataSetChanged();
                                lv_third_selection.setSelection(thirdPosition);
                                ViewUtil.showView(lv_third_selection);
                            } else {
                                ViewUtil.goneView(lv_third_selection);
                            }
                        }
                    } else {
                        ViewUtil.goneView(lv_second_selection);
                    }
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return selectSuperPoi;
    }

    /**
     * Called by updateData before its search. It restores the initial values of the fields: index
     * 1 on the first level and nothing chosen below.
     */
    public void resetDestinationStatus() {
        firstPosition = 1;
        secondPosition = -1;
        thirdPosition = -1;
    }

    /**
     * First-level rows. The row at firstPosition gets a white background and green text, and the
     * others get a gray background and faded text. As an inner class it reads the outer indexes
     * directly, so any change to them needs notifyDataSetChanged before it shows.
     */
    class ContinentAdapter extends ExAdapter<PoiEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private TextView tv;
            private RelativeLayout mRlRootDiv;

            @Override
            public void initConvertView(View convertView) {
                mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
                tv = (TextView) convertView.findViewById(R.id.textview1);
            }

            @Override
            public void invalidateConvertView() {
                PoiEntity city = getItem(mPosition);
                tv.setText(city.getName());
                if (mPosition == firstPosition) {
                    mRlRootDiv.setBackgroundResource(android.R.color.white);
                    tv.setTextColor(tv.getResources().getColor(R.color.qa_text_green));
                } else {
                    mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
                    tv.setTextColor(tv.getResources().getColor(R.color.ql_gray_trans_80));
                }
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_simple_text;
            }
        }
    }

    /**
     * Second-level rows; only the text color marks the row at secondPosition.
     */
    class CountryAdapter extends ExAdapter<PoiEntity.CountryEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private TextView tv;

            @Override
            public void initConvertView(View convertView) {
                tv = (TextView) convertView.findViewById(R.id.textview1);
            }

            @Override
            public void invalidateConvertView() {
                PoiEntity.CountryEntity city = getItem(mPosition);
                if (mPosition == secondPosition) {
                    tv.setTextColor(tv.getResources().getColor(R.color.qa_text_green));
                } else {
                    tv.setTextColor(tv.getResources().getColor(R.color.ql_gray_trans_80));
                }
                tv.setText(city.getName());
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_image_text_dest;
            }
        }
    }

    /**
     * Third-level rows, highlighted by thirdPosition in the same way through text color.
     */
    class CityAdapter extends ExAdapter<PoiEntity.CountryEntity.CityListEntity> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new DataHolder();
        }

        private class DataHolder extends ExViewHolderBase {
            private TextView tv;

            @Override
            public void initConvertView(View convertView) {
                tv = (TextView) convertView.findViewById(R.id.textview1);
            }

            @Override
            public void invalidateConvertView() {
                PoiEntity.CountryEntity.CityListEntity city = getItem(mPosition);
                if (mPosition == thirdPosition) {
                    tv.setTextColor(tv.getResources().getColor(R.color.qa_text_green));
                } else {
                    tv.setTextColor(tv.getResources().getColor(R.color.ql_gray_trans_80));
                }
                tv.setText(city.getName());
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_deal_pop_selected_image_text_dest;
            }
        }
    }

    /**
     * Optional listener that receives the entity ending a selection.
     */
    private OnDataAttachListener mListener;

    public void setOnDataAttachListener(OnDataAttachListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing when no listener is set, so clicks still update the indexes and highlights
     * without one.
     */
    private void callbackDataAttached(SuperPoi obj) {
        if (mListener != null) {
            mListener.onDataAttach(obj);
        }
    }

    /**
     * Receives a PoiEntity, CountryEntity or CityListEntity as SuperPoi, depending on the level
     * where the selection ended.
     */
    public interface OnDataAttachListener {
        void onDataAttach(SuperPoi obj);
    }
}
