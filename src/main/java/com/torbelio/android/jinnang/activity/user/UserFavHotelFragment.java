/*
 * Shows the user's favourited hotels in a paged list, filtered by a city tag that the user picks
 * from a filter bar. The bar exists twice: once as a list header and once as an overlay pinned to
 * the top of the frame, shown after the header scrolls away. The selected tag, mCurrentTag, drives
 * the cycle. getXListViewRequest builds the request keys from it, getListOnInvalidateContent picks
 * which list in the UserFavHotelPage to show, and invalidateContent marks it as selected in both
 * bars. A tag tap, a collect-update broadcast or a deletion that empties the list each call
 * launchRefreshOnly to load again.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.adapter.user.UserFavHotelAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.bean.user.FavHotelFilterCity;
import com.torbelio.android.jinnang.bean.user.UserFavCityHotel;
import com.torbelio.android.jinnang.bean.user.UserFavHotel;
import com.torbelio.android.jinnang.bean.user.UserFavHotelPage;
import com.torbelio.android.jinnang.bean.user.UserHotel;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Acts as the item-click and horizontal-scroll listener for both filter widgets, so each handler
 * checks which widget a callback came from only where that matters.
 */
public class UserFavHotelFragment extends QaHttpFrameXlvFragment<UserFavHotelPage> implements OnItemClickListener<FavHotelFilterCity.FavHotelCityItem>,
        UserFavHotelFilterWidget.OnTagScrollListener {

    /**
     * Request keys sent to the fetch endpoint. The first page of the all-cities view joins the
     * hotel and city-list keys with a comma, so one request returns both the hotels and the filter
     * tags.
     */
    String URL_REQUEST_ALL_FAV_HOTEL    = "qyer/usercollection/url/list:allhotel";
    String URL_REQUEST_CITY_FAV_HOTEL   = "qyer/usercollection/hotel/list:cityhotel";
    String URL_REQUEST_HOTEL_CITIES     = "qyer/usercollection/hotel/city_list:citylist";

    private UserFavHotelAdapter mAdapter;

    private UserFavHotelFilterWidget mFilterInHeader;
    private UserFavHotelFilterWidget mFilterInTop;
    private QaBoldTextView mTvSeeMoreHotel;

    /**
     * The selected city tag. An empty city_id means the all-cities view, which is what initData
     * sets up before any tag is tapped.
     */
    private FavHotelFilterCity.FavHotelCityItem mCurrentTag;
    private View mEmptyView;
    private View mBottomView;
    /**
     * Set when a filter tag is tapped so that switchLoadingOnFrameRefresh shows a plain loading
     * state. Cleared once a result has been applied in invalidateContent.
     */
    boolean mClickToRefresh;

    /**
     * Registered on the host activity here and unregistered from the same activity in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.qa.intent.action.booking.hotel.collect.update");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so only broadcasts that carry collectState set to
            // true trigger a reload.
            if (intent.getBooleanExtra("collectState", false)) {
                launchRefreshOnly();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // Loads the first page as soon as the activity exists, then starts listening for collect
        // updates.
        launchRefreshOnly();
        registerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending delete request is aborted only when the activity is finishing, so a plain
        // pause lets a delete finish.
        if (isActivityFinishing()) {
            JoyHttp.getLauncher().abort(HttpApi.URL_USER_COLLECTION_DELETE);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes registerReceiver and releases both filter widgets before the base teardown runs.
        getActivity().unregisterReceiver(mReceiver);
        if (mFilterInHeader != null) {
            mFilterInHeader.onDestroy();
        }
        if (mFilterInTop != null) {
            mFilterInTop.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onTipViewClick() {
        super.onTipViewClick();
    }

    @Override
    protected void initData() {
        // Default tag for the all-cities view. Its empty city id selects the all-hotels request
        // and the allhotel list, and its name makes the footer open a keyword search.
        mCurrentTag = new FavHotelFilterCity.FavHotelCityItem();
        mCurrentTag.setCityname("全部");
        mCurrentTag.setCity_id("");
        mCurrentTag.setBooking_url("https://www.booking.com/index.zh-cn.html");
    }

    @Override
    protected void initContentView() {
        initHeader();
        // The footer row is added at once, but its llBottom part stays hidden until
        // invalidateXListView applies a list.
        addFooterView(getBottom());
        ViewUtil.goneView(mBottomView);
        mAdapter = new UserFavHotelAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                // Items that carry a HotelSubItem open with that hotel's url and id. Otherwise
                // only a UserFavHotelItem opens, using its own url and its id turned into a
                // string. Other item types do nothing.
                UserHotel item = mAdapter.getItem(position);
                HotelSubItem hotel = item.getHotel();
                if (hotel != null) {
                    BookingHotelActivity.startActivityFromCollect(getActivity(), hotel.getUrl(), hotel.getId(), false);
                } else {
                    if (item instanceof UserFavHotel.UserFavHotelItem) {
                        BookingHotelActivity.startActivityFromCollect(getActivity(), ((UserFavHotel.UserFavHotelItem) item).getUrl(), ((UserFavHotel.UserFavHotelItem) item).getId()
                                + "", false);
                    }
                }
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(final int position, View clickView) {
                // The position is captured when the item is pressed and used only after the user
                // confirms the delete dialog.
                QaConfirmDialog confirmDialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog qaBaseDialog, View v) {
                        qaBaseDialog.dismiss();
                        deleteFavHotel(position);
                    }
                });
                confirmDialog.show();
            }
        });
        setAdapter(mAdapter);

        // A second copy of the header layout, with its empty-tip block visible, fills the frame as
        // the empty state. It stays hidden until showEmptyTip.
        mEmptyView = getHeader(true);
        mEmptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getFrameView().addView(mEmptyView);
        ViewUtil.goneView(mEmptyView);

        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned filter bar shows once the first visible row index is above 1. For
                // example, index 2 shows it, while 0 or 1 hides it.
                if (firstVisibleItem > 1) {
                    mFilterInTop.show();
                } else {
                    mFilterInTop.hide();
                }
            }
        });
    }

    /**
     * Both widgets report to this fragment. The top one sits on the frame with full width and
     * wrapped height and starts hidden. The header one is added to the list after the cover
     * header.
     */
    private void initHeader() {
        mFilterInHeader = new UserFavHotelFilterWidget(getActivity());
        mFilterInHeader.setOnItemClickListener(this);
        mFilterInHeader.setOnTagScrollListener(this);

        mFilterInTop = new UserFavHotelFilterWidget(getActivity());
        mFilterInTop.setOnItemClickListener(this);
        mFilterInTop.setOnTagScrollListener(this);
        getFrameView().addView(mFilterInTop.getContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFilterInTop.hide();

        View header = getHeader(false);
        addHeaderView(header);
        addHeaderView(mFilterInHeader.getContentView());
    }

    /**
     * Inflates the cover header. The more-hotels and contact buttons are wired in both modes, but
     * the empty-tip block is visible only when isEmpty is true.
     */
    private View getHeader(boolean isEmpty) {
        View view = ViewUtil.inflateLayout(R.layout.view_fav_hotel_header);
        QaBoldTextView tvContact = (QaBoldTextView) view.findViewById(R.id.tvContact);
        FrescoImageView ivEmpty = (FrescoImageView) view.findViewById(R.id.ivEmptyTip);
        FrescoImageView ivCover = (FrescoImageView) view.findViewById(R.id.ivCover);
        FrameLayout flEmpt = (FrameLayout) view.findViewById(R.id.flEmpty);
        FrameLayout flMorehotel = (FrameLayout) view.findViewById(R.id.flMoreHotel);
        // Opens a hotel search with an empty keyword and a source label naming this screen.
        flMorehotel.setOnClickListener(v -> BookingHotelActivity.startActivityByKeywords(getActivity(), "", "app_android_my_favhotel_find"));
        ivCover.setImageURI(R.drawable.ic_fav_hotel_booking);
        ViewUtil.goneView(flEmpt);
        if (isEmpty) {
            ivEmpty.setImageURI(R.drawable.ic_fav_hotel_empty);
            ViewUtil.showView(flEmpt);
        }
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat session using the fixed id and name given here.
                ChatSessionActivityNew.startActivity(getActivity(), "1718361", "Booking.com", "company", 0, null);
            }
        });
        return view;
    }

    private View getBottom() {
        View view = ViewUtil.inflateLayout(R.layout.view_fav_hotel_bottom);
        // Only this inner part is hidden and shown, so the footer row itself stays in the list.
        mBottomView = view.findViewById(R.id.llBottom);
        View flMorehotel = view.findViewById(R.id.flMoreHotel);
        flMorehotel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCurrentTag != null) {
                    // For the all-cities tag, opens a keyword search. For a city tag, opens that
                    // tag's booking url with its city id.
                    if (TextUtil.isNotEmpty(mCurrentTag.getCityname()) && mCurrentTag.getCityname().equals("全部")) {
                        BookingHotelActivity.startActivityByKeywords(getActivity(), "", "app_android_my_favhotel_all");
                    } else {
                        BookingHotelActivity.startActivity(getActivity(), mCurrentTag.getBooking_url(), mCurrentTag.getCity_id());
                    }
                }

            }
        });
        mTvSeeMoreHotel = (QaBoldTextView) view.findViewById(R.id.tvMoreHotel);
        return view;
    }

    @Override
    protected void switchLoadingOnFrameRefresh() {
        // A refresh started by a tag tap shows the plain loading view instead of the base
        // frame-refresh behaviour.
        if (mClickToRefresh) {
            showLoading();
        } else {
            super.switchLoadingOnFrameRefresh();
        }
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        // Also hides the list view itself, which the base hideContent does not touch here.
        ViewUtil.hideView(getListView());
    }

    @Override
    protected void showContent() {
        super.showContent();
        // Shows the list view again, matching hideContent.
        ViewUtil.showView(getListView());
    }

    @Override
    protected boolean invalidateContent(UserFavHotelPage result) {
        if (result != null) {
            // Filter tags and footer text are updated only on the first page, since later pages do
            // not request the city list.
            if (getCurrentPageIndex() == 1) {
                if (result.getCitylist() != null && CollectionUtil.isNotEmpty(result.getCitylist().getList())) {
                    FavHotelFilterCity.FavHotelCityItem item = new FavHotelFilterCity.FavHotelCityItem();
                    item.setCity_id("");
                    item.setCityname("全部");
                    // Prepends a synthetic all-cities tag with an empty id. Tapping it compares
                    // ids in onItemClick and returns to the all-hotels request.
                    result.getCitylist().getList().add(0, item);
                    mFilterInHeader.invalidateFilters(result.getCitylist().getList());
                    mFilterInTop.invalidateFilters(result.getCitylist().getList());
                }
                // Footer label: for the all-cities tag it is built from the tag name, and for any
                // city tag it uses the fixed related-hotels text.
                if (mCurrentTag != null && TextUtil.isNotEmpty(mCurrentTag.getCityname()) && mCurrentTag.getCityname().equals("全部")) {
                    mTvSeeMoreHotel.setText("查看" + mCurrentTag.getCityname() + "酒店");
                } else {
                    mTvSeeMoreHotel.setText("更多相关酒店");
                }
            }
            // Runs on every page so both bars keep highlighting the current tag.
            mFilterInHeader.updateSelected(mCurrentTag.getCity_id());
            mFilterInTop.updateSelected(mCurrentTag.getCity_id());
            super.invalidateContent(result);
            mClickToRefresh = false;
            // Reports content present when a city is selected, or when the all-hotels list or the
            // city list is non-empty. For example, the all-cities view with no hotels and no
            // cities returns false.
            return TextUtil.isNotEmpty(mCurrentTag.getCity_id()) ||
                    (result.getAllhotel() != null && CollectionUtil.isNotEmpty(result.getAllhotel().getList())) ||
                    (result.getCitylist() != null && CollectionUtil.isNotEmpty(result.getCitylist().getList()));
        }
        return false;
    }

    @Override
    protected List<? extends UserHotel> getListOnInvalidateContent(UserFavHotelPage result) {
        // An empty city id reads the allhotel section, and any other id reads cityhotel. It
        // returns null when that section is absent.
        if (TextUtil.isEmpty(mCurrentTag.getCity_id())) {
            return result.getAllhotel() == null ? null : result.getAllhotel().getList();
        }
        return result.getCityhotel() == null ? null : result.getCityhotel().getList();
    }

    @Override
    protected void invalidateXListView(List<?> result, boolean isAddAll) {
        // Shows the footer whenever a list is applied. getXListViewRequest hides it again when
        // page 1 is requested.
        ViewUtil.showView(mBottomView);
        super.invalidateXListView(result, isAddAll);
    }

    @Override
    protected Request<UserFavHotelPage> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<UserFavHotelPage> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // Example: in the all-cities view, page 1 sends both keys and page 2 sends only the
        // allhotel key. With a city selected, every page sends only the cityhotel key, so the
        // existing filter tags are kept.
        if (nextPageStartIndex == 1) {
            ViewUtil.goneView(mBottomView);
        }
        String requestUrl;
        if (TextUtil.isEmpty(mCurrentTag.getCity_id())) {
            if (nextPageStartIndex == 1) {
                requestUrl = URL_REQUEST_ALL_FAV_HOTEL + "," + URL_REQUEST_HOTEL_CITIES;
            } else {
                requestUrl = URL_REQUEST_ALL_FAV_HOTEL;
            }
        } else {
            requestUrl = URL_REQUEST_CITY_FAV_HOTEL;
        }
        // A GET to the shared fetch endpoint. The city id, page index, page size and a source
        // label go into the parameters.
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, UserFavHotelPage.class, UserHtpUtil.getFavHotelPage(requestUrl, mCurrentTag.getCity_id(), nextPageStartIndex, pageLimit, "app_android_my_favhotel"),
                BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected void showEmptyTip() {
        // The empty view overlays the frame rather than sitting inside the list.
        ViewUtil.showView(mEmptyView);
    }

    @Override
    protected void hideEmptyTip() {
        ViewUtil.goneView(mEmptyView);
    }

    @Override
    public void onItemClick(int position, View v, FavHotelFilterCity.FavHotelCityItem favHotelCityItem) {
        mClickToRefresh = true;
        // Tapping the tag that is already selected only sets the flag and does not reload. For
        // example, with the current id "" and a tapped id "", nothing is fetched.
        if (!mCurrentTag.getCity_id().equals(favHotelCityItem.getCity_id())) {
            mCurrentTag = favHotelCityItem;//处理点击刷新效果
            launchRefreshOnly();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Keeps the two bars aligned. The visible bar's horizontal scroll is replayed by the same
        // dx on the hidden one.
        if (recyclerView == mFilterInHeader.getRecyclerView() && !mFilterInTop.isVisiable()) {
            mFilterInTop.scrollRecycleview(dx);
        } else if (recyclerView == mFilterInTop.getRecyclerView() && mFilterInTop.isVisiable()) {
            mFilterInHeader.scrollRecycleview(dx);
        }
    }

    private void deleteFavHotel(final int position) {
        // With no network it only shows a toast, and no request is sent.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            String id = "";
            UserHotel userHotel = mAdapter.getItem(position);
            // Items from the all-cities list are deleted by their numeric id, and city-list items
            // by their collection_id. Any other type sends an empty id.
            if (userHotel instanceof UserFavHotel.UserFavHotelItem) {
                id = ((UserFavHotel.UserFavHotelItem) userHotel).getId() + "";
            } else if (userHotel instanceof UserFavCityHotel.UserFavCityHotelItem) {
                id = ((UserFavCityHotel.UserFavCityHotelItem) userHotel).getCollection_id();
            }
            QyerRequest<ResultJsonBean> request = QyerReqFactory.newPost(HttpApi.URL_USER_COLLECTION_DELETE, ResultJsonBean.class, UserHtpUtil.delFavHotel(id), UserHtpUtil.getBaseHeader());
            // A "deleting" toast shows on subscribe. On a non-null result the row is removed
            // locally. If that leaves the list empty, page 1 is reloaded so the empty state and
            // filter tags update.
            JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showToast(R.string.toast_delete_ing);
                        }
                    })
                    .subscribe(new Action1<ResultJsonBean>() {
                                   @Override
                                   public void call(ResultJsonBean resultJsonBean) {
                                       if (resultJsonBean != null) {
                                           mAdapter.remove(position);
                                           mAdapter.notifyDataSetChanged();
                                           if (mAdapter.getCount() == 0) {
                                               launchRefreshOnly();
                                           }
                                           showToast(R.string.toast_delete_success);
                                       }
                                   }
                               }
                            , new QyerErrorAction() {
                                // Runs the base error handling first and then shows the
                                // delete-failed toast. The list is left unchanged.
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    showToast(R.string.toast_common_delete_failed);
                                }
                            });
        }
    }

    /**
     * Creates the fragment through Fragment.instantiate with no arguments, so state comes only
     * from initData and the requests.
     */
    public static UserFavHotelFragment instantiate(FragmentActivity activity) {
        return (UserFavHotelFragment) Fragment.instantiate(activity, UserFavHotelFragment.class.getName());
    }
}
