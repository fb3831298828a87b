/*
 * Drives a mixed hotel search list on BaseMultipleRvAdapter. Each ISearchAllType item reports its
 * own view type, and the registered item providers bind the rows. For types 28, 13 and 30 the
 * adapter builds the holders itself, so that they can carry an Activity-bound widget or the search
 * params helper. A RefreshType payload of HOTEL lets a caller redo only a hotel row's
 * refreshMoreView part instead of a full rebind.
 */
package com.torbelio.android.hotel.adapter.list;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.activity.list.HotelNiceRoomWidget;
import com.torbelio.android.hotel.activity.list.HotelTotTopicWidgetNew;
import com.torbelio.android.hotel.activity.list.SearchListParamsHelper;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;

import java.util.ArrayList;
import java.util.List;

public class HotelListRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {

    private Activity                              mActivity;
    private FROM_TYPE                             fromType;
    /**
     * Passed into every HotelNiceRoomWidget this adapter creates, so filter taps in the nice-room
     * row reach the caller.
     */
    private HotelNiceRoomWidget.HotelNiceRoomFilterClickListener listener;
    /**
     * Handed to hotel-item holders only, and only when fromType is HOTEL_LIST.
     */
    private SearchListParamsHelper paramsHelper;

    public HotelListRvAdapter(Activity activity, FROM_TYPE fromType, HotelNiceRoomWidget.HotelNiceRoomFilterClickListener listener, SearchListParamsHelper paramsHelper) {
        mActivity = activity;
        this.fromType = fromType;
        this.listener = listener;
        this.paramsHelper = paramsHelper;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType iType) {
        // The type comes from the item itself and must match a provider's viewType(); for example,
        // an item returning 30 is bound by HotelNiceRoomProvider.
        return iType.getItemIType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload the row gets a full bind through the two-argument overload. Otherwise
        // only the first payload is examined and any later ones are ignored.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            // Only a HOTEL RefreshType acts here. HOTEL_BOARD or any other payload object leaves
            // the row untouched, and no full rebind follows.
            if (payload instanceof RefreshType && ((RefreshType) payload).getType() == RefreshType.Type.HOTEL) {
                // The type-13 check guards both casts: rows of type 13 get a SearchHotelViewHolder
                // from onCreateDefViewHolder, and their item is taken to be a HotelSubItem.
                ISearchAllType iType = getData().get(position);
                // 13: hotel item
                if (iType.getItemIType() == 13) {
                    ((SearchHotelProvider.SearchHotelViewHolder) holder).refreshMoreView(((HotelSubItem) getData().get(position)));
                }
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 28: hotel topic, 13: hotel item, 30: nice room
        if (viewType == 28) {
            // The layout id still comes from the multi-type delegate, so the inflated view is the
            // one registered for this view type.
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            // A new widget is made per holder, so each created holder owns its own widget
            // instance.
            return new HotelTopicsProviderNew.TopicHolder(inflateItemView(layoutId, parent), new HotelTotTopicWidgetNew(mActivity, fromType));
        } else if (viewType == 13) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            // Any FROM_TYPE other than HOTEL_LIST gives the holder null instead of paramsHelper.
            return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(layoutId, parent), mActivity, fromType == FROM_TYPE.HOTEL_LIST ? paramsHelper : null);
        } else if (viewType == 30) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HotelNiceRoomProvider.TopicHolder(inflateItemView(layoutId, parent), new HotelNiceRoomWidget(mActivity, fromType, listener));
        } else {
            // Any other view type falls back to the base class's holder creation.
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // HotelNiceRoomProvider's convert expects the TopicHolder built above for type 30, whose
        // viewType() it returns.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new SearchHotelProvider(mActivity, fromType));
        providers.add(new SearchFromOtherProvider(27));
        providers.add(new HotelTopicsProviderNew());
        providers.add(new SearchHotelEmptyProvider());
        providers.add(new HotelNiceRoomProvider());

        return providers;
    }

    /**
     * Payload object sent with a change notification to request a partial refresh;
     * onBindViewHolder acts only on the HOTEL type.
     */
    public static class RefreshType {
        public RefreshType(Type type) {
            this.type = type;
        }

        public enum Type {
            HOTEL, HOTEL_BOARD
        }

        public Type type;

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }
    }
}
