/*
 * Hosts the date-selection section of an order page and swaps its content by product type, driven
 * by EventBus messages. A sticky ProductToDateEvent resets state, hides the section and posts an
 * abort event. It then posts either a buy-info or a price-date request. The matching completion
 * event builds a wifi, insurance or price-date sub-widget into the frame and makes the section
 * visible. The widget registers with the bus when constructed and unregisters in onDestroy.
 * checkStatus asks whichever sub-widget is active whether a selection was made.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.OrderInsurancePriceUnit;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.event.ProductBuyReqCompleteEvent;
import com.torbelio.android.order.event.ProductCategoryReqCompleteEvent;
import com.torbelio.android.order.event.ProductRequestAbortEvent;
import com.torbelio.android.order.event.ProductRequestInfoEvent;
import com.torbelio.android.order.event.ProductRequestPriceDateEvent;
import com.torbelio.android.order.event.ProductToDateEvent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSelectDateWidget extends ExLayoutWidget {
    private TextView                       mTvDateTips;
    private FrameLayout                    mFlDateContent;
    private OrderSelectWifiDateWidget      mWifiWidget;
    private OrderSelectPriceDateWidget     mPriceDateWidget;
    private OrderSelectInsuranceWidget     mInsuranceWidget;
    private boolean                        mIsWifiProduct;
    private boolean                        mIsInsuranceProduct;
    private OrderProductsLabel             mLabelInfo;

    public OrderSelectDateWidget(Activity context) {
        super(context);
        // Registering here means the latest sticky ProductToDateEvent is delivered immediately;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundColor(activity.getResources().getColor(R.color.white_normal));
        layout.setOrientation(LinearLayout.VERTICAL);
        //模块间分割线
        View splitView = new View(activity);
        splitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(activity, 6)));
        splitView.setBackgroundColor(activity.getResources().getColor(R.color.ql_split));
        //后两个子模块
        mFlDateContent = new FrameLayout(activity);
        mFlDateContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(splitView);
        layout.addView(getModuleHeader());
        layout.addView(mFlDateContent);
        // Starts hidden and is shown only once a sub-widget has been built from a completion
        // event.
        ViewUtil.goneView(layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only the wifi sub-widget is given an onDestroy call.
        if (mWifiWidget != null) {
            mWifiWidget.onDestroy();
        }
    }

    public void setBookingInfos(String bookingInfos) {
        if (mTvDateTips != null) {
            mTvDateTips.setText(bookingInfos);
        }
    }

    /**
     * Checks the wifi widget first, then insurance, then price date, and reports true when none
     * exist.
     */
    public boolean checkStatus() {
        if (mWifiWidget != null) {
            return mWifiWidget.checkHasSelected();
        } else if (mInsuranceWidget != null) {
            return mInsuranceWidget.checkHasSelected();
        } else if (mPriceDateWidget != null) {
            return mPriceDateWidget.checkHasSelected();
        }
        return true;
    }

    /*-----------------Event Bus Subscribe----------------*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleShowDateModuleEvent(ProductToDateEvent event) {
        // A null event or label hides the whole section and leaves the previous state in place.
        if (event == null || event.getLabelInfo() == null) {
            ViewUtil.goneView(getContentView());
            return;
        }
        mLabelInfo = event.getLabelInfo();
        // Posted after mLabelInfo is replaced, so the abort event carries the new label.
        postRequestTasksAbortEvent();
        ViewUtil.goneView(getContentView());//初始化后先隐藏

        //日期模块
        mIsWifiProduct = false;
        // Flags and sub-widgets are cleared so checkStatus and the completion handlers reflect
        // only the new label.
        mIsInsuranceProduct = false;
        mPriceDateWidget = null;
        mWifiWidget = null;
        mInsuranceWidget = null;

        // Compon 9 is the data or phone card and 16 or 17 are insurance; all three request buy
        // info with id type 0.
        if (9 == mLabelInfo.getCompon_id()) {
            /**
             * 流量卡与电话卡
             */
            mIsWifiProduct = true;
            postRequestForBuyInfoEvent(mLabelInfo.getId(), mLabelInfo.getCompon_id(), 0);
        } else if (16 == mLabelInfo.getCompon_id()
                || 17 == mLabelInfo.getCompon_id()) {
            mIsInsuranceProduct = true;
            postRequestForBuyInfoEvent(mLabelInfo.getId(), mLabelInfo.getCompon_id(), 0);
        } else {
            // Other components are handled by label type: 0 requests buy info, 1 requests
            // price-date categories, and any other type requests nothing, so the section stays
            // hidden.
            switch (mLabelInfo.getType()) {
                case 0://非日期型
                    postRequestForBuyInfoEvent(mLabelInfo.getId(), mLabelInfo.getCompon_id(), 0);
                    break;
                case 1://询价型:POI卡 or 邮轮
                    postRequestForCategoryInfoEvent(mLabelInfo.getId());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWifiModule(ProductBuyReqCompleteEvent event) {
        // Buy-info completions also arrive for non-date products; they are ignored unless the wifi
        // or insurance flag was set by the label event.
        if (!mIsWifiProduct && !mIsInsuranceProduct) {
            return;
        }
        if (event.getBuyInfo() == null) {
            return;
        }
        if (mIsWifiProduct) {
            mFlDateContent.removeAllViews();
            mWifiWidget = new OrderSelectWifiDateWidget(getActivity(), event.getBuyInfo(), mLabelInfo);
            mFlDateContent.addView(mWifiWidget.getContentView(), getDateContentLayoutParams());
            ViewUtil.showView(getContentView());
        } else if (mIsInsuranceProduct) {
            mFlDateContent.removeAllViews();
            // The insurance widget receives the largest day count covered by the price rules of
            // the first component.
            mInsuranceWidget = new OrderSelectInsuranceWidget(getActivity(), mLabelInfo, getMaxDaysDuration(event));
            mFlDateContent.addView(mInsuranceWidget.getContentView(), getDateContentLayoutParams());
            ViewUtil.showView(getContentView());
        }
    }

    private int getMaxDaysDuration(ProductBuyReqCompleteEvent event) {
        if (event == null) {
            return 0;
        }
        int maxDaysDuration = 0;
        OrderProductsBuyInfo buyInfo = event.getBuyInfo();
        // Relies on the caller having checked getBuyInfo for null. Example: units with max 7, 30
        // and 90 give 90, and no rules give 0.
        if (CollectionUtil.isNotEmpty(buyInfo.getCompon_list())) {
            NumCategory category = buyInfo.getCompon_list().get(0);//保险模块只取第一个组件
            if (category != null && category.getPrice_rule() != null) {
                if (CollectionUtil.isNotEmpty(category.getPrice_rule().getData())) {
                    for (int i = 0; i < category.getPrice_rule().getData().size(); i++) {
                        OrderInsurancePriceUnit priceUnit = category.getPrice_rule().getData().get(i);
                        if (priceUnit != null) {
                            maxDaysDuration = Math.max(maxDaysDuration, priceUnit.getMax());
                        }
                    }
                }
            }
        }
        return maxDaysDuration;
    }

    private FrameLayout.LayoutParams getDateContentLayoutParams(){
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 14dp on the sides and bottom and 8dp on top.
        lp.bottomMargin = DensityUtil.dip2px(getActivity(), 14);
        lp.leftMargin = DensityUtil.dip2px(getActivity(), 14);
        lp.rightMargin = DensityUtil.dip2px(getActivity(), 14);
        lp.topMargin = DensityUtil.dip2px(getActivity(), 8);
        return  lp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPriceDateModule(ProductCategoryReqCompleteEvent event) {
        //价格日期模块
        mFlDateContent.removeAllViews();
        // Runs whatever the product flags are and takes the compon id from the label stored by the
        // last label event.
        mPriceDateWidget = new OrderSelectPriceDateWidget(getActivity(), mLabelInfo.getCompon_id());
        mFlDateContent.addView(mPriceDateWidget.getContentView());
        mPriceDateWidget.invalidatePriceCategory(event.getPriceDate(), event.getLowPriceProduct());
        // The section is shown only when there are price dates to list.
        if (!CollectionUtil.isEmpty(event.getPriceDate())) {
            ViewUtil.showView(getContentView());
        }
    }

    /*-----------------Event Bus Subscribe end----------------*/
    /*------------关于Module的视图生成-----------*/
    private View getModuleHeader() {
        View view = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_product_select_date_title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtil.dip2px(getActivity(), 14), DensityUtil.dip2px(getActivity(), 20),
                DensityUtil.dip2px(getActivity(), 14), 0);
        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white_normal));
        view.setLayoutParams(lp);

        // Kept so setBookingInfos can fill in the tips; that setter checks for null because this
        // is unset until the view is created.
        mTvDateTips = (TextView) view.findViewById(R.id.tvDateTips);
        return view;
    }

    /*-----------------Event for Request ----------------*/
    private void postRequestForBuyInfoEvent(String id, int compon_id, int idType) {
        ProductRequestInfoEvent event = new ProductRequestInfoEvent();
        event.setId(id);
        // Every caller in this class passes id type 0.
        event.setIdType(idType);
        event.setCompon_id(compon_id);
        EventBus.getDefault().post(event);
    }

    private void postRequestForCategoryInfoEvent(String id) {
        ProductRequestPriceDateEvent event = new ProductRequestPriceDateEvent();
        event.setId(id);
        EventBus.getDefault().post(event);
    }

    /**
     * 通知上个商品结束数据请求请求
     */
    private void postRequestTasksAbortEvent() {
        // Posted before any new request so the receiver can stop requests for the previous
        // product.
        ProductRequestAbortEvent event = new ProductRequestAbortEvent();
        event.setProductsLabel(mLabelInfo);
        EventBus.getDefault().post(event);
    }

    /*-----------------Event for Request end----------------*/
}
