/*
 * Drives a RecyclerView list of map points with one end marker after them, and sends each item to
 * MapPoiProvider or MapPoiEndViewProvider by the type it reports. lastSelectPos tracks the one
 * selected point. setSelectPos flips the selected flag on the new and old MapPoi and notifies each
 * with a boolean payload. onBindViewHolder applies that payload by toggling only the selection
 * view rather than rebinding the row. The list passed to setData must be mutable, because the end
 * marker is appended to it.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.IMapListType;
import com.torbelio.android.jinnang.bean.map.MapLoadEnd;
import com.torbelio.android.jinnang.bean.map.MapPoi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CityPoiMapListAdapter extends BaseMultipleRvAdapter<IMapListType, BaseViewHolder> {


    private Activity mActivity;
    /**
     * Index of the selected row. It starts at 0, so selecting row 0 first does nothing.
     */
    private int lastSelectPos = 0;


    /**
     * setData updates this before calling finishInitialize, and getItemProviders passes it into
     * the MapPoiProvider it builds.
     */
    public boolean isNeedSort = true;

    public CityPoiMapListAdapter(Activity activity) {
        mActivity = activity;
        finishInitialize();
    }

    public void setSelectPos(final int position) {
        // Ignores positions past the last real item, rows that are not a MapPoi and the already
        // selected row. Example: with row 2 selected, setSelectPos(5) marks row 5, clears row 2,
        // and sends payload true to row 5 and false to row 2.
        if (position <= getRealItemCount() - 1 && getItem(position) instanceof MapPoi && position != lastSelectPos) {
            int previousPos = lastSelectPos;
            lastSelectPos = position;
            ((MapPoi) Objects.requireNonNull(getItem(position))).setSelecrt(true);
            notifyItemChanged(position, true);
            // The previous row is unmarked only if it still holds a MapPoi.
            if (getItem(previousPos) instanceof MapPoi) {
                ((MapPoi) Objects.requireNonNull(getItem(previousPos))).setSelecrt(false);
                notifyItemChanged(previousPos, false);
            }
        }
    }

    public void setData(List<IMapListType> listData,boolean isNeedSort) {
        this.isNeedSort = isNeedSort;
        // The MapLoadEnd is added to the caller's own list, so an unmodifiable list would throw
        // here.
        listData.add(new MapLoadEnd());
        setData(listData);
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMapListType item) {
        super.convert(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through the providers.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 1 && CollectionUtil.isNotEmpty(payloads)) {
            if ((boolean) payloads.get(0)) {
                // Keeps lastSelectPos in step with the row that now shows as selected.
                lastSelectPos = position;
                holder.setVisible(R.id.viewSelect, true);
            } else {
                holder.setVisible(R.id.viewSelect, false);
            }
        }
    }

    @Override
    protected int getItemViewType(IMapListType iMapListType) {
        return iMapListType.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        // The provider copies the flag when it is built, so it keeps the value current at this
        // moment.
        providers.add(new MapPoiProvider(isNeedSort));
        providers.add(new MapPoiEndViewProvider(mActivity));
        return providers;
    }
}
