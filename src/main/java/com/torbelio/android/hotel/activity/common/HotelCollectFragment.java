/*
 * Pages through the user's favorite hotels, reading the city id, dates and guests from the
 * HotelCollectViewModel of the host activity. getRequest builds each page request with the current
 * city id. getListInvalidateContent collects the loaded hotels by id and asks
 * MultiRealTimePresenter for live prices, and onLoadMultiRealTimeSuccess then redraws the rows. A
 * tap opens either a detail page or the first supplier's url. A long press offers deletion, and
 * removing the last row resets the city filter and reloads both the city list and this list. The
 * host must be a HotelCollectActivity, because getActivity is cast to it.
 */
package com.torbelio.android.hotel.activity.common;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.TimeUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.adapter.common.HotelCommonAdapter;
import com.torbelio.android.hotel.adapter.list.HotelListRvAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.HotelsBean;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.QhDialogUtil;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class HotelCollectFragment extends BaseHttpRvFragmentEx<HotelsBean> implements BaseRvAdapter.OnItemClickListener<IMainHotelItem>, BaseRvAdapter.OnItemChildClickListener<IMainHotelItem>, MultiRealTimePresenter.MultiRealTimeView, BaseRvAdapter.OnItemLongClickListener<IMainHotelItem> {

    private HotelCommonAdapter mRvAdapter;
    private HotelCollectViewModel mViewModel;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first visible; later loads are started by the
        // activity through launchRefreshOnly.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to the activity, so this is the same instance the activity seeds and updates.
        mViewModel = ViewModelProviders.of(getActivity()).get(HotelCollectViewModel.class);
        hotelHashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        // Paired with dettach in onDestroy.
        multiRealTimePresenter.attach(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is turned off; reloads come only from the activity or from a delete.
        setSwipeRefreshEnable(false);
        mRvAdapter = new HotelCommonAdapter(getActivity());
        setAdapter(mRvAdapter);
        mRvAdapter.setOnItemClickListener(this);
        mRvAdapter.setOnItemChildClickListener(this);
        mRvAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void showEmptyTip() {
        super.showEmptyTip();
        ((HotelCollectActivity) getActivity()).goneFilterWidget();
    }

    @Override
    protected List<?> getListInvalidateContent(HotelsBean bean) {
        // On the first page the id map is cleared and load-more is turned back on, so prices from
        // an earlier filter are not carried over.
        if (mTempIndex == PAGE_START_INDEX) {
            hotelHashMap.clear();
            setLoadMoreEnable(true);
        }
        if (CollectionUtil.isNotEmpty(bean.getList())) {
            //加载实时价格
            for (HotelSubItem item : bean.getList()) {
                // Keyed by hotel id, so later pages add to the map, and a repeated id replaces the
                // earlier item.
                hotelHashMap.put(item.getId(), item);
            }
            // Needs non-null dateLiveData and peopleData, which the activity seeds in initData.
            // Unparsable counts fall back to 2 adults and 0 children.
            multiRealTimePresenter.loadRealTimePrice(hotelHashMap, HotelHtpUtil.hotelMultiPriceListParams("", TimeUtil.getSimpleTypeText(mViewModel.dateLiveData.getValue().getI_startDateInMillis()), TimeUtil.getSimpleTypeText(mViewModel.dateLiveData.getValue().getI_endDateInMillis()), MathUtil.parseInt(mViewModel.peopleData.getValue().getAdultCount(), 2), MathUtil.parseInt(mViewModel.peopleData.getValue().getChildrenCount(), 0), mViewModel.peopleData.getValue().getChildrenDetail(), HotelModuleConsts.HOTEL_FROM_USER_COLLECT_HOTEL), bean.getList());
        }
        // Rows are shown at once without prices; the presenter fills prices in later.
        return bean.getList();
    }

    private MultiRealTimePresenter multiRealTimePresenter;
    /**
     * Holds every hotel loaded since the last first page.
     */
    private HashMap<String, HotelSubItem> hotelHashMap;

    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Redraws every row with a HOTEL payload once live prices have arrived.
        mRvAdapter.notifyItemRangeChanged(0, mRvAdapter.getData().size(), new HotelListRvAdapter.RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
    }

    @Override
    protected QyerRequest<HotelsBean> getRequest(int pageNum, int pageSize) {
        // cityId is passed through TextUtil.filterNull because it stays unset until a city is
        // tapped or a delete resets it.
        return QyerReqFactory.newGet(HotelApi.URL_GET_USER_COLLECT_HOTEL_LIST, HotelsBean.class, HotelHtpUtil.getHotelCollectParams(TextUtil.filterNull(mViewModel.cityId.getValue()), HotelModuleConsts.HOTEL_FROM_USER_COLLECT_HOTEL, pageNum, pageSize));
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem data) {
        // Only items of type 13 are handled, and they are cast to HotelSubItem.
        if (data != null && data.getItemIType() == 13) {
            HotelSubItem subItem = (HotelSubItem) data;
            String hotel_url = "";
            // Only the first supplier's url is used.
            if (CollectionUtil.isNotEmpty(subItem.getDynamicSuppliersWithoutFull())) {
                hotel_url = subItem.getDynamicSuppliersWithoutFull().get(0).getUrl();
            }
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTELLIST_HOTELDETAIL);
            // The in-app detail page is used when the config requires it, when there is no
            // supplier url, or when live prices have not loaded yet; otherwise the url goes to the
            // router.
            if (QyHotelConfig.isToQyerDetail() || TextUtil.isEmpty(hotel_url) || !subItem.hasLoadedRealTimePrice()) {
                // The detail page needs the dates and guests, so without them the tap does
                // nothing.
                if (mViewModel == null || mViewModel.dateLiveData.getValue() == null || mViewModel.peopleData.getValue() == null) {
                    return;
                }
                HotelJumpUtils.goHotelDetail(getActivity(), subItem.getId(), "", TimeUtil.getSimpleTypeText(mViewModel.dateLiveData.getValue().getI_startDateInMillis()), TimeUtil.getSimpleTypeText(mViewModel.dateLiveData.getValue().getI_endDateInMillis()), mViewModel.peopleData.getValue());
            } else {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), hotel_url);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem data) {
        if (data != null && data.getItemIType() == 13) {
            if (view.getId() == R.id.rlBottom) {
                QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_LIST_ALL_PRICE);

                HotelSubItem subItem = (HotelSubItem) data;
                // Expands the full price section once; nothing here sets it back to false.
                if (!subItem.isSeeMore()) {
                    subItem.setSeeMore(true);
                    adapter.notifyItemChanged(position, new HotelListRvAdapter.RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem data) {
        // Returns true so the long press is consumed and no click follows.
        showDeleteDialog(position, (HotelSubItem) data);
        return true;
    }

    void showDeleteDialog(int position, HotelSubItem item) {
        QhDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                qaBaseDialog.dismiss();
                executeDeleteTask(position, item);
            }
        }).show();
    }

    private void executeDeleteTask(final int position, HotelSubItem item) {
        if (item == null) {
            return;
        }
        // Without a network, only a toast is shown and no request is sent.
        if (DeviceUtil.isNetworkDisable(getActivity())) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HotelApi.URL_POST_USER_COLLECTION_DELETE, Object.class, HotelHtpUtil.delHotelCollect(item.getCollection_id()))).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Runs when the request subscribes, so the progress toast shows before the
                // response arrives.
                showToast(R.string.qh_toast_delete_ing);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object hotelsBean) {
                // Any non-null response counts as success, and the row at the position captured
                // when the dialog opened is removed.
                if (hotelsBean != null) {
                    mRvAdapter.remove(position);
                    if (mRvAdapter.getRealItemCount() == 0) {
                        // With no rows left, the filter goes back to all cities, the city list is
                        // requested again, and the list reloads from the first page.
                        mViewModel.cityId.setValue("");
                        ((HotelCollectActivity) getActivity()).launchHotelCollectCityRequest();
                        launchRefreshOnly();
                    }
                    showToast(R.string.qh_toast_delete_success);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                showToast(R.string.qh_toast_common_delete_failed);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaching stops the presenter from calling back into this fragment after it is
        // destroyed.
        if (multiRealTimePresenter != null) {
            multiRealTimePresenter.dettach();
        }
        super.onDestroy();
    }

}
