/*
 * Shows the signed-in user's hotel orders as a paged list and sends each order's tap targets to
 * copy, detail, Q&A, city, map or way-card screens. The base list fragment drives loading:
 * getRequest builds the paged GET, getListOnInvalidateContent hands each response's list to
 * UserHotelOrderAdapter, and the empty-tip hooks toggle a full-size empty view. Taps come back
 * through onItemViewClick, because the adapter's listener is set in initData. The manage URL in
 * mBookingEnquerUrl is shared by both dialogs and the order-detail launch, and each response may
 * replace it. Both dialogs are built on first use and reused.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelQuestionsListActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.adapter.user.UserHotelOrderAdapter;
import com.torbelio.android.jinnang.bean.user.UserHotelOrderEntity;
import com.torbelio.android.jinnang.bean.user.UserHotelOrderList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.storage.HotelFromManager;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.HotelOrderConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

import java.util.List;

public class HotelOrderFragment extends QaHttpFrameXlvFragment<UserHotelOrderList> implements OnItemViewClickListener, UmengEvent {

    private UserHotelOrderAdapter mAdapter;
    private View                  mEmptyView;
    private HotelOrderConfirmDialog itemClickDialog;
    private UserHotelOrderEntity mClickedEntity;
    private HotelOrderConfirmDialog noOrderExplainationDialog;
    /**
     * Default manage URL, used until a response carries a non-empty manage_url; dialog listeners
     * read this field at click time, so they see the latest value.
     */
    private String mBookingEnquerUrl= "https://secure.booking.com/mybooking.zh-cn.html?manage_booking=manage_booking";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view must be set up before launchRefreshOnly starts the first page load.
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled; the returned intent goes to
        // MapUtil.sartRouteMap first and is started as a plain activity only when that returns
        // false.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if(!MapUtil.sartRouteMap(getActivity(), data)) {
                startActivity(data);
            }
        }
    }

    @Override
    protected void initData() {
        // Registering the fragment as listener routes every child-view tap in a row to
        // onItemViewClick.
        setAdapter(mAdapter = new UserHotelOrderAdapter());
        mAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initContentView() {
        // The list header is the non-empty variant, so its flEmpty block stays gone; the same
        // layout, inflated a second time, serves as the empty view.
        addHeaderView(getHeader(false));
        addFooterView(ViewUtil.inflateSpaceViewBydp(14));
        mEmptyView = getHeader(true);
        // Full-size layout params let the empty view cover the whole frame; it starts hidden and
        // only showEmptyTip reveals it.
        mEmptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getFrameView().addView(mEmptyView);
        ViewUtil.hideView(mEmptyView);
    }

    @Override
    protected List<?> getListOnInvalidateContent(UserHotelOrderList result) {
        // An empty or missing manage_url leaves the previous URL in place rather than clearing it.
        if (TextUtil.isNotEmpty(result.getManage_url())){
            mBookingEnquerUrl = result.getManage_url();
        }
        return result.getList();
    }

    @Override
    protected void showEmptyTip() {
        showView(mEmptyView);
    }

    @Override
    protected void showErrorTip() {
        super.showErrorTip();
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mEmptyView);
    }

    @Override
    protected Request<UserHotelOrderList> getRequest() {
        // The first request and later pages share one builder; here it starts from the base
        // class's first-page index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<UserHotelOrderList> getXListViewRequest(int start, int limit) {
        // The page size comes from getPageLimit rather than from the limit argument. The last
        // parameter is the source tag sent with the request.
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_ORDER_LIST, UserHotelOrderList.class,
                UserHtpUtil.getHotelOrderListParams(start, getPageLimit(), "qyerandroid-my-hotelorder"));
    }

    /**
     * Builds either variant of the header: with isEmptyTip false it is the list header, with true
     * it also shows the no-orders image inside flEmpty. Both variants carry the contact button and
     * the "no orders" explanation link.
     */
    private View getHeader(boolean isEmptyTip) {
        final View headerView = ViewUtil.inflateLayout(R.layout.view_hotel_order_list_header);
        QaBoldTextView tvContact = (QaBoldTextView) headerView.findViewById(R.id.tvContact);
        FrescoImageView ivEmptyTip = headerView.findViewById(R.id.ivEmptyTip);
        FrescoImageView ivCover = headerView.findViewById(R.id.ivCover);
        FrameLayout flEmpty = headerView.findViewById(R.id.flEmpty);
        QaTextView tvNoOrders = headerView.findViewById(R.id.tvNoOrder);
        tvNoOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("HotelOrder_Tips");
                showNoOrderExplanationDialog();
            }
        });
        ivCover.setImageURI(R.drawable.ic_fav_hotel_booking);
        // flEmpty is hidden by default and shown only for the empty-tip variant.
        ViewUtil.goneView(flEmpty);
        if (isEmptyTip) {
            ivEmptyTip.setImageURI(R.drawable.bg_no_booking_orders);
            ViewUtil.showView(flEmpty);
        }
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat session with the supplier's company account; the id and name are
                // fixed in code.
                ChatSessionActivityNew.startActivity(getActivity(), "1718361", "Booking.com",
                        "company", 0, null);

            }
        });
        return headerView;
    }

    /**
     * Built once and reused. The confirm button opens the manage URL in BookingHotelActivity, and
     * the cancel button only dismisses the dialog.
     */
    private void showNoOrderExplanationDialog(){
        if (noOrderExplainationDialog == null) {
            noOrderExplainationDialog = new HotelOrderConfirmDialog(getActivity());
            noOrderExplainationDialog.setNeedShowCloseImageView(false);
            noOrderExplainationDialog.setTextInfo(Html.fromHtml("· 仅显示<b>已登录</b>用户的酒店订单。<br/>· 订单需要时间与供应商booking同步，通常会有<b>4-8个小时的延迟</b>。<br/>· 你预订时填写的邮箱会收到的一封含有预订编码的确认Email，您可以通过本页上方的booking私信按钮，随时与供应商客服联系。<br/>· 另外，您也可以通过点击下方按钮，通过邮件中的预订编码和Pin码自助查询。"));
            noOrderExplainationDialog.setConfirmText("前往查询");
            noOrderExplainationDialog.setOnConfirmViewClickListner(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    BookingHotelActivity.startActivity(getActivity(), mBookingEnquerUrl);
                    dialog.dismiss();
                }
            });

            noOrderExplainationDialog.setCancelText("好的");
            noOrderExplainationDialog.setOnCancelViewClickListner(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                }
            });
        }
        // The isShowing check keeps a second tap from showing the dialog again while it is already
        // open.
        if (!noOrderExplainationDialog.isShowing()) {
            noOrderExplainationDialog.show();
        }
    }

    @Override
    public void onItemViewClick(int position, View view) {
        // A single listener serves every clickable view in a row; the view id chooses the action,
        // and ids not listed do nothing.
        UserHotelOrderEntity item = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivCopy:
                copyBookingNumToClipbord(item.getOrder_id());
                break;
            case R.id.rlItem:
                onOrderItemClick(item);
                break;
            case R.id.tvLongAction:
                // Order type 1 opens the hotel's Q&A list, titled with the Chinese name or, when
                // that is empty, the English name. Type 3 opens the city's hotel filter, and other
                // types ignore the tap.
                if (item.getOrderType()==1){
                    onUmengEvent("HotelOrder_ToQA");
                    HotelQuestionsListActivity.startActivity(getActivity(), item.getHotel_id(), TextUtil.isNotEmpty(item.getCn_name()) ? item.getCn_name() : item.getEn_name());
                } else if(item.getOrderType() == 3){
                    onUmengEvent("HotelOrder_ToCity");
                    HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(getActivity(), item.getCity_id(), item.getName(), "qyerandroid-my-hotelorder", HotelFromManager.from_HotelOrderFragment);
                }
                break;
            case R.id.tvMap:
                onUmengEvent("HotelOrder_ByMaps");
                MapUtil.startMapApp(getActivity(), item.getLat(), item.getLon(), item.getCn_name());
                break;
            case R.id.tvWayCard:
                onUmengEvent("HotelOrder_Navi");

                UserHotelOrderWayCardActivity.startActivity(getActivity(), item.getPic(),
                        item.getCn_name(), item.getEn_name(),item.getAddress());
                break;
        }
    }

    private void onOrderItemClick(UserHotelOrderEntity entity) {
        // The flag is set only by the item dialog's cancel button, so once it is set, taps go
        // straight to the order detail with no explanation dialog.
        boolean hasShowAlert = QaApplication.getCommonPrefs().isDontShowHotelOrderItemAlert();
        if (hasShowAlert){
            onUmengEvent("HotelOrder_HotelDetail");
            BookingHotelActivity.startActivityFromHotelOrder(getActivity(), mBookingEnquerUrl, entity.getCity_id(), entity.getOrder_id());
        } else {
            showItemClickAlertDialog(entity);
        }
    }

    /**
     * The dialog is created on the first call only; each call records the tapped entity, which
     * the confirm listener reads at click time.
     */
    private void showItemClickAlertDialog(final UserHotelOrderEntity entity){
        mClickedEntity = entity;
        if (itemClickDialog == null) {
            itemClickDialog = new HotelOrderConfirmDialog(getActivity());
            itemClickDialog.setNeedShowCloseImageView(true);
            itemClickDialog.setTextInfo(Html.fromHtml("为了您的隐私与安全，查看订单详情需要使用<b>预订编码</b>和<b>pin码</b>，您可以在Booking发给您的预订确认邮件中找到（一般在邮件内容的右上角）。"));
            itemClickDialog.setConfirmText("前往查询");
            itemClickDialog.setOnConfirmViewClickListner(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    onUmengEvent("HotelOrder_HotelDetail_GoTo");

                    BookingHotelActivity.startActivityFromHotelOrder(getActivity(), mBookingEnquerUrl, mClickedEntity.getCity_id(), mClickedEntity.getOrder_id());
                    dialog.dismiss();
                }
            });

            // The cancel button stores the "don't show again" preference and closes the dialog
            // without opening the order, so the next row tap skips this dialog.
            itemClickDialog.setCancelText("不再显示");
            itemClickDialog.setOnCancelViewClickListner(new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    QaApplication.getCommonPrefs().dontShowHotelOrderItemAlert();
                    dialog.dismiss();
                }
            });
        }
        // The dialog is reused, so this check avoids calling show on it while it is already on
        // screen.
        if (!itemClickDialog.isShowing()) {
            itemClickDialog.show();
        }
    }

    /**
     * Puts the order id on the system clipboard as plain text and confirms with a toast saying the
     * order number was copied.
     */
    private void copyBookingNumToClipbord(String bookingNum) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text/plain", bookingNum);
        cmb.setPrimaryClip(clipData);
        showToast("已复制订单号");
    }

    public static HotelOrderFragment instantiate(FragmentActivity activity) {
        // Builds the fragment by class name with an empty argument Bundle; the fragment reads no
        // arguments.
        return (HotelOrderFragment) Fragment.instantiate(activity, HotelOrderFragment.class.getName(), new Bundle());
    }

}
