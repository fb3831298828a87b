/*
 * Shows a titled horizontal strip of hot cities and hides the whole block when the list is empty.
 * onCreateView inflates the layout and wires up the list, its adapter and the see-more button.
 * invalidate then supplies the cities plus the country id and name, and the see-more click reads
 * those later. Tapping a city logs an analytics event that depends on the host activity, then
 * opens that city's detail screen. onDestroy releases the list only on devices below Android N.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 城市目的地
 */
public class CityDestWidget extends ExLayoutWidget {
    /**
     * Outer container that holds the title, the list and see-more, so hiding it hides them all
     * together.
     */
    private LinearLayout mLlCityDestinationDiv;
    private TextView     mTvDestinationTitle;
    private RecyclerView mRvSubItem;
    private LinearLayout mLlSeeMore;

    private RvSubItemAdpater mAdapter;

    /**
     * Set only by invalidate when countryName is non-empty, so they stay null until then and keep
     * their old values when a later call has no country name.
     */
    private String mCountryId;
    private String mCountryName;

    public CityDestWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        // Teardown runs only below API 24. It removes the list from its parent and drops its
        // adapter. On newer versions this method releases nothing.
        if (mRvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent viewParent = mRvSubItem.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(mRvSubItem);
            }
            mRvSubItem.setAdapter(null);
            mRvSubItem = null;
            mAdapter = null;
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated with a null root, so the host decides where and how the returned view is
        // attached.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_city_destination, null);
        initContentView(contentView);
        return contentView;
    }

    private void initContentView(View contentView) {
        mLlCityDestinationDiv = (LinearLayout) contentView.findViewById(R.id.llCityDestinationDiv);
        mTvDestinationTitle = (TextView) contentView.findViewById(R.id.tvDestinationTitle);
        mRvSubItem = (RecyclerView) contentView.findViewById(R.id.rvSubItem);
        mLlSeeMore = (LinearLayout) contentView.findViewById(R.id.llSeeMore);

        mAdapter = new RvSubItemAdpater();
        // The event is logged only when the host is a country or city detail screen. Any other
        // host skips logging but still opens the city.
        mAdapter.setOnItemClickListener(new OnItemClickListener<HotCity>() {
            @Override
            public void onItemClick(int position, View v, HotCity data) {
                if (getActivity() instanceof CountryDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "CountryCity");
                } else if (getActivity() instanceof CityDetailActivity) {
                    UmengAgent.onEvent(getActivity(), "city_maintab_relative");
                }
                callbackOnSubitemClickListener(position, v, data);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubItem.setLayoutManager(llm);
        mRvSubItem.setAdapter(mAdapter);
        mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(9), 0, DensityUtil.dip2px(9)));

        mLlSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "allCity(Country)");
                // Uses the id and name saved by the last invalidate that had a country name. The
                // button is visible only in that case.
                CityListActivity.startActivity(getActivity(), mCountryId, mCountryName);
            }
        });
    }

    /**
     * Must run after onCreateView, because it uses the views and adapter created there. Example:
     * non-empty data with countryName "France" sets the title to "France城市" and shows see-more. An
     * empty countryName sets "相关目的地" and hides see-more. Empty or null data hides the whole block
     * and leaves the adapter untouched.
     */
    public void invalidate(List<HotCity> data, String countryId, String countryName) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLlCityDestinationDiv);
            // 有目的地相关不显示查看所有城市
            if (TextUtil.isNotEmpty(countryName)) {
                mCountryId = countryId;
                mCountryName = countryName;
                mTvDestinationTitle.setText(countryName + "城市");
                ViewUtil.showView(mLlSeeMore);
            } else {
                mTvDestinationTitle.setText("相关目的地");
                ViewUtil.goneView(mLlSeeMore);
            }
            // notifyDataSetChanged rebinds every visible item rather than working out which ones
            // changed.
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }

    class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, HotCity> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_city_destination));
        }

        class ViewHolder extends ExRvViewHolder<HotCity> {
            @BindView(R.id.sdvCateCover)
            FrescoImageView sdvCateCover;
            @BindView(R.id.tvCnName)
            TextView tvCnName;
            @BindView(R.id.tvEnName)
            TextView tvEnName;
            @BindView(R.id.cdItem)
            RelativeLayout cdItem;

            private int width, height;

            /**
             * The cover size of 158.4×110.4 dp is converted to pixels once per holder and reused
             * for every city this holder shows.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // This line must follow ButterKnife.bind, which is what fills cdItem.
                bindOnClickListener(this, v, cdItem);
                width = DensityUtil.dip2px(158.4f);
                height = DensityUtil.dip2px(110.4f);
            }

            @Override
            public void invalidateItemView(int position, HotCity data) {
                // The photo is requested at the fixed pixel size computed in the constructor.
                sdvCateCover.resize(data.getPhoto(), width, height);
                tvCnName.setText(data.getCnname());
                tvEnName.setText(data.getEnname());
            }
        }

    }

    /**
     * Reached from the adapter click after logging. Only the city id decides which detail screen
     * opens.
     */
    private void callbackOnSubitemClickListener(int position, View v, HotCity data) {
        CityDetailActivity.startActivity(getActivity(), data.getId());
    }
}
