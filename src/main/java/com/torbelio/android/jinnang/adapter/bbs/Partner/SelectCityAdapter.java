/*
 * Backs a city picker in which the data list is expected to hold the selected cities first,
 * followed by the other cities. Adapter positions add a title row at 0 and, when some but not all
 * data entries are selected, a second title right after the selected block. getCount, getItem and
 * getItemViewType all derive that layout from the size of mSelectedCities, so both lists must
 * change together. Tapping a city toggles it, moves it into or out of the selected block, and
 * refreshes the list.
 */
package com.torbelio.android.jinnang.adapter.bbs.Partner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;

import java.util.ArrayList;

public class SelectCityAdapter extends ExAdapter<CityDetail> {

    /**
     * View type ids for title and city rows; getViewTypeCount returns 2 to match them.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Cities chosen so far, in the same order as the front of the data list. getSelectCities
     * returns this list itself, so callers see later toggles.
     */
    private ArrayList<CityDetail> mSelectedCities = new ArrayList<CityDetail>();

    public SelectCityAdapter(ArrayList<CityDetail> selectCities) {
        // A null or empty argument leaves the selection empty.
        if (!CollectionUtil.isEmpty(selectCities)) {
            mSelectedCities.addAll(selectCities);
        }
    }

    public ArrayList<CityDetail> getSelectCities() {
        return mSelectedCities;
    }

    @Override
    public void add(int pos, CityDetail city) {
        if (city == null) {
            return;
        }
        if (getData() == null) {
            setData(new ArrayList<CityDetail>());
        }
        for (CityDetail cityDetail : getData()) {
            if (cityDetail.getId().equals(city.getId())) {
                cityDetail.setIsSelect(true);
            }
        }
        getData().add(mSelectedCities.size(), city);
        mSelectedCities.add(mSelectedCities.size(), city);
    }

    @Override
    public int getCount() {
        if (CollectionUtil.isEmpty(getData())) {
            return 0;
        }
        // Selected cities that do not fill the whole list need a second title. For example, 3
        // selected out of 10 data entries gives 10 + 2 = 12 rows, while no selections gives 11.
        if (!CollectionUtil.isEmpty(mSelectedCities) && mSelectedCities.size() != getData().size()) {
            return getData().size() + 2;
        } else {
            return getData().size() + 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public CityDetail getItem(int pos) {
        // Maps a position to a data index by skipping the title rows. With 3 selected, positions 1
        // to 3 give indexes 0 to 2, position 4 is the second title, and position 5 gives index 3.
        return super.getItem(CollectionUtil.isEmpty(mSelectedCities) || pos <= mSelectedCities.size() ? pos - 1 : pos - 2);
    }

    @Override
    public int getItemViewType(int pos) {
        // Section titles: the first row, and the row after the selected cities
        if (pos == 0 || (!CollectionUtil.isEmpty(mSelectedCities) && pos == mSelectedCities.size() + 1)) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    @Override
    protected ExViewHolder getViewHolder(int pos) {
        switch (getItemViewType(pos)) {
        case TYPE_TITLE:
            return new TitleHolder();
        case TYPE_ITEM:
            return new ViewHolder();
        default:
            return null;
        }
    }

    private class TitleHolder extends ExViewHolderBase {

        private TextView mTvSection;

        @Override
        public void initConvertView(View convertView) {
            mTvSection = (TextView) convertView.findViewById(R.id.tvSection);
        }

        @Override
        public void invalidateConvertView() {
            // Without selections, the single title is the hot-destinations header; otherwise row 0
            // shows the selected header and the later title shows the hot one.
            if (CollectionUtil.isEmpty(mSelectedCities)) {
                mTvSection.setText("热门目的地（支持多选）");
            } else {
                if (mPosition == 0) {
                    mTvSection.setText("已选目的地");
                } else {
                    mTvSection.setText("热门目的地（支持多选）");
                }
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_partner_city_select_section;
        }
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView mTvCnname;
        private TextView mTvEnname;
        private ImageView mIvDone;

        @Override
        public void initConvertView(View convertView) {
            mTvCnname = (TextView) convertView.findViewById(R.id.tvCnname);
            mTvEnname = (TextView) convertView.findViewById(R.id.tvEnname);
            mIvDone = (ImageView) convertView.findViewById(R.id.ivDone);
            convertView.findViewById(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityDetail cityDetail = getItem(mPosition);
                    cityDetail.toggleSelect();
                    // The tapped entry may be a different object from the one in the selected
                    // block, such as a copy in the hot section, so the selected entry is found by
                    // id.
                    if (!cityDetail.isSelect()) {
                        CityDetail cityDe = null;
                        for (CityDetail cityDetail2 : mSelectedCities) {
                            if (cityDetail2.getId().equals(cityDetail.getId())) {
                                cityDe = cityDetail2;
                                break;
                            }
                        }
                        // No match means the city was never in the selected block, so only a
                        // refresh is needed.
                        if (cityDe == null) {
                            notifyDataSetChanged();
                            return;
                        }
                        mSelectedCities.remove(cityDe);
                        // remove(Object) drops the first equal entry, which is the one in the
                        // selected block at the front of the data list. Any remaining copies are
                        // then cleared of the selected flag.
                        getData().remove(cityDe);
                        for (CityDetail city : getData()) {
                            if (city.getId().equals(cityDe.getId())) {
                                city.setIsSelect(false);
                            }
                        }
                    } else {
                        // Adding the same object at the end of the selected block can leave it
                        // listed twice, in both sections; both rows then share one selected flag.
                        if (!mSelectedCities.contains(cityDetail)) {
                            getData().add(mSelectedCities.size(), cityDetail);
                            mSelectedCities.add(cityDetail);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Any exception while binding is caught, and the row keeps whatever it showed before.
            try {
                CityDetail cityDetail = getItem(mPosition);
                mTvCnname.setText(cityDetail.getCnname());
                mTvEnname.setText(cityDetail.getEnname());
                // INVISIBLE rather than GONE keeps the tick's space, so the names do not shift
                // when selection changes.
                mIvDone.setVisibility(cityDetail.isSelect() ? View.VISIBLE : View.INVISIBLE);
                mTvCnname.setSelected(cityDetail.isSelect());
                mTvEnname.setSelected(cityDetail.isSelect());
            } catch (Exception e) {
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_partner_city_select;
        }

    }

}
