/*
 * Binds a post-group row by filling a nested horizontal RecyclerView with the row's groups. The
 * nested view is set up once and gets its own CityBiuGroupItemAdapter on its first bind. Its tag
 * records the bound item, so binding the same item object again does not reload the list. Tapping
 * a group logs an event and opens CityBiuPostGroupActivity with that group's id.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityBiuPostGroupActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.search.result.CityBiuGroupItemAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityDetailPostGroupData;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * Shows a horizontal strip of post groups. The provider keeps the last bound adapter and
 * RecyclerView as fields; each RecyclerView gets its own adapter.
 */
public class CityPostGroupProvider extends BaseItemProvider<CityDetailPostGroupData, BaseViewHolder> {
    private Activity mActivity;
    /**
     * 3 dp converted to pixels, used as the spacing in the item decoration.
     */
    private int DP6 = DensityUtil.dip2px(3);

    public CityPostGroupProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 29;
    }

    @Override
    public int layout() {
        return R.layout.item_city_detail_biu_group;
    }

    private CityBiuGroupItemAdapter mAdapter;
    private RecyclerView mRvSubItem;

    @Override
    public void convert(BaseViewHolder helper, CityDetailPostGroupData item, int position) {

        if (item == null || item.getList() == null) {
            return;
        }

        mRvSubItem = helper.getView(R.id.rvSubItem);


        // A null tag means this RecyclerView has never been given data, so the layout manager and
        // decoration are added only once; adding the decoration again would stack its spacing.
        if (mRvSubItem.getTag() == null) {
            mRvSubItem.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(DP6, 0, DP6));
            mRvSubItem.setNestedScrollingEnabled(false);

        }

        // The adapter is created and attached once per RecyclerView, on its first bind.
        if (!(mRvSubItem.getAdapter() instanceof CityBiuGroupItemAdapter)) {
            mAdapter = new CityBiuGroupItemAdapter();

            mRvSubItem.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CityHomeBean.CityPostGroup>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, CityHomeBean.CityPostGroup data) {
                    if (data != null) {
                        UmengAgent.onEvent(mActivity, "9.34_city_compilations_biu");
                        CityBiuPostGroupActivity.startActivity(mActivity, data.getId());
                    }
                }
            });
        }
        // The adapter is read back from the view rather than taken from mAdapter, which may belong
        // to another row bound earlier.
        mAdapter = (CityBiuGroupItemAdapter) mRvSubItem.getAdapter();
        // The tag holds the last item bound here; the same object (compared by identity) means its
        // list is already shown.
        if (item == mRvSubItem.getTag()) {
            return;
        }
        mRvSubItem.setTag(item);
        mAdapter.setData(item.getList());
    }
}
