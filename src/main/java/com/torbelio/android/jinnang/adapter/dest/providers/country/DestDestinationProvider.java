/*
 * Binds the hot cities row of a country page, which is a horizontal list of cities under a title.
 * convert configures the RecyclerView while its tag is null and creates the sub-adapter once per
 * provider. It then calls invalidate, which shows or hides the section and pushes a new city list.
 * The RecyclerView tag serves two purposes: null means the views are not yet set up, and once data
 * arrives it holds the last list reference, so the same list is not bound twice. Tapping a city
 * logs an analytics event and opens CityDetailActivity with that city's id.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.DestDestinationRvSubItemAdpater;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.bean.dest.country.DestDestinationData;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class DestDestinationProvider extends BaseItemProvider<DestDestinationData, BaseViewHolder> {

    private Activity mActivity;

    private LinearLayout                   mLlCityDestinationDiv;
    private RecyclerView                   mRvSubItem;
    private TextView                       mTvDestinationTitle;
    private String                         mCountryId;
    private String                         mCountryName;
    private DestDestinationRvSubItemAdpater mAdapter;

    public DestDestinationProvider(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int viewType() {
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.view_city_destination_new;
    }

    @Override
    public void convert(BaseViewHolder helper, DestDestinationData data, int position) {
        if (data == null || data.getCountryDetail() == null) {
            return;
        }
        mRvSubItem = helper.getView(R.id.rvSubItem);
        // The tag stays null until invalidate stores a list. Until then, the views are looked up
        // and a horizontal layout manager with 9dp spacing is attached.
        if (mRvSubItem.getTag() == null) {
            mLlCityDestinationDiv = helper.getView(R.id.llCityDestinationDiv);
            mTvDestinationTitle = helper.getView(R.id.tvDestinationTitle);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvSubItem.setLayoutManager(llm);
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9)));
        }
        // The adapter is created once per provider instance and reused on every later bind. It is
        // attached to the RecyclerView found on that first bind.
        if (mAdapter == null) {
            mAdapter = new DestDestinationRvSubItemAdpater(mActivity);
            mRvSubItem.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener<HotCity>() {
                @Override
                public void onItemClick(int position, View v, HotCity data) {
                    UmengAgent.onEvent(mActivity, "CountryCity");
                    callbackOnSubitemClickListener(position, v, data);
                }
            });
        }
        // Passes the country's hot cities, id and name (read from getCnname).
        invalidate(data.getCountryDetail().getHot_city(), data.getCountryDetail().getId(), data.getCountryDetail().getCnname());

    }


    /**
     * Must be called after convert has resolved the views and created the adapter. With a
     * non-empty list and the name "日本", the title becomes "日本城市"; with an empty name it becomes
     * "相关目的地". The adapter is refreshed only when the list is a different object from the stored
     * tag, so rebinding the same list skips notifyDataSetChanged.
     */
    public void invalidate(List<HotCity> data, String countryId, String countryName) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLlCityDestinationDiv);
            if (TextUtil.isNotEmpty(countryName)) {
                // The id and name are stored only when a name is present.
                this.mCountryId = countryId;
                this.mCountryName = countryName;
                mTvDestinationTitle.setText(countryName + "城市");
            } else {
                mTvDestinationTitle.setText("相关目的地");
            }
            if (data != mRvSubItem.getTag()) {
                mRvSubItem.setTag(data);
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty list hides the whole section.
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }

    private void callbackOnSubitemClickListener(int position, View v, HotCity data) {
        // Only the city id is used; the position and view are not read.
        CityDetailActivity.startActivity(mActivity, data.getId());
    }
}
