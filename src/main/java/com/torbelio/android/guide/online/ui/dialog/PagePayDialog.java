/*
 * Dialog that asks the user to pay for a guide page or for the whole guide, built from a JnPayInfo
 * holding ids, names, purchase type and both prices. Its content is a two-page JViewPager with
 * swiping turned off: page 0 is PayWidget with the buy buttons, and page 1 is PayProblemWidget for
 * users who report they already paid. Buy taps go to the BuyBtnClickListener with the JnPayInfo
 * and whether the whole guide is meant. Back returns to page 0, and feedback hands the dialog to
 * the listener held by QyGuideConfig and then dismisses it. show opens only when the guide is sold
 * whole or the page price is above zero.
 */
package com.torbelio.android.guide.online.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.ui.view.viewpager.JViewPager;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.manager.GuidePurchaseManager;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.lib.dialog.QyerBaseDialog;
import com.torbelio.android.lib.view.ExBaseWidget;
import com.torbelio.android.lib.view.ExLayoutWidget;
import com.torbelio.android.lib.view.QyerTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PagePayDialog extends QyerBaseDialog implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * The dialog's pager; PayWidget keeps a reference to the same pager to switch pages.
     */
    JViewPager     viewPager;
    /**
     * The data the dialog was built with. The invalidateView overloads pass a new JnPayInfo to
     * PayWidget without replacing this field, so the feedback listener still receives this one.
     */
    JnPayInfo      jnPayInfo;
    PayWidget      mPayWidget;
    PayProblemWidget mPayProblemWidget;
    BuyBtnClickListener buyListner;

    /**
     * A null jnInfoJson or pageInfo leaves its fields at 0 or null. With a null page price, show
     * parses nothing, treats the price as 0 and stays closed unless the type is WHOLE_BOOK.
     */
    public PagePayDialog(Activity activity, JnInfoJson jnInfoJson, PageInfo pageInfo) {
        super(activity);
        setOwnerActivity(activity);
        jnPayInfo = new JnPayInfo();
        if (jnInfoJson != null) {
            jnPayInfo.setJnId(jnInfoJson.getJnId());
            jnPayInfo.setJnName(jnInfoJson.getNameCn());
            jnPayInfo.setJnPurchaseType(jnInfoJson.getPurchaseEnum());
            jnPayInfo.setJnPrice(jnInfoJson.getPrice());
        }
        if (pageInfo != null) {
            jnPayInfo.setPageId(pageInfo.getPage_id());
            jnPayInfo.setPageName(pageInfo.getName());
            jnPayInfo.setPagePrice(pageInfo.getPrice());
        }
    }

    /**
     * Keeps the caller's JnPayInfo object itself.
     */
    public PagePayDialog(Activity activity, JnPayInfo jnPayInfo) {
        super(activity);
        setOwnerActivity(activity);
        this.jnPayInfo = jnPayInfo;
    }

    public PagePayDialog(Activity activity, int jnId, String jnName, int pageId, String pageName, JnInfoJson.JN_PURCHASE_TYPE
            jnPurchaseType, String jnPrice, String pagePrice) {
        super(activity);
        setOwnerActivity(activity);
        jnPayInfo = new JnPayInfo();
        jnPayInfo.setJnId(jnId);
        jnPayInfo.setJnName(jnName);
        jnPayInfo.setPageId(pageId);
        jnPayInfo.setPageName(pageName);
        jnPayInfo.setJnPurchaseType(jnPurchaseType);
        jnPayInfo.setJnPrice(jnPrice);
        jnPayInfo.setPagePrice(pagePrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_guide_view_jn_pay_dialog);
    }

    @Override
    public void show() {
        // Starts at zero, so a missing or unparsable price counts as free. Example: pagePrice
        // "abc" throws, the value stays 0, and a COMMON guide stays closed; "12.5" compares above
        // zero and opens the dialog.
        BigDecimal pagePriceBig = new BigDecimal(0);
        try {
            pagePriceBig = new BigDecimal(jnPayInfo.getPagePrice());
        } catch (Exception e) {
            // The stack trace is printed only in debug builds; otherwise the failure is silent.
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        if (jnPayInfo.getJnPurchaseType() == JnInfoJson.JN_PURCHASE_TYPE.WHOLE_BOOK || pagePriceBig.compareTo(new BigDecimal(0)) > 0) {
            super.show();
            // super.show() creates the dialog on first show, and only then is mPayWidget read.
            // Each show starts on the buy page, even if the last one was left on the problem page.
            mPayWidget.viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        viewPager = (JViewPager) findViewById(R.id.viewpager);
        // Pages change only from code: tvHasPayed moves to page 1, and ivBack or show move back to
        // 0.
        viewPager.setScrollEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        // The order added fixes the page indices, 0 for pay and 1 for problem, which show and
        // onWidgetViewClick rely on.
        ArrayList<View> views = new ArrayList<>();

        this.mPayWidget = new PayWidget(getOwnerActivity(), viewPager);
        // Renders the buttons for the current jnPayInfo before the view is handed to the pager.
        mPayWidget.invalidateView(jnPayInfo);

        this.mPayProblemWidget = new PayProblemWidget(getOwnerActivity());
        // Back and feedback taps on the problem page come back to this dialog's onWidgetViewClick.
        mPayProblemWidget.setOnWidgetViewClickListener(this);

        views.add(mPayWidget.getContentView());
        views.add(mPayProblemWidget.getContentView());
        adapter.setData(views);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds pay info from the guide and page without their names and redraws PayWidget. It does
     * nothing before initContentView has created mPayWidget.
     */
    public void invalidateView(JnInfoJson jnInfoJson, PageInfo pageInfo) {
        JnPayInfo jnPayInfo = new JnPayInfo();
        if (jnInfoJson != null) {
            jnPayInfo.setJnId(jnInfoJson.getJnId());
            jnPayInfo.setJnPurchaseType(jnInfoJson.getPurchaseEnum());
            jnPayInfo.setJnPrice(jnInfoJson.getPrice());
        }
        if (pageInfo != null) {
            jnPayInfo.setPageId(pageInfo.getPage_id());
            jnPayInfo.setPagePrice(pageInfo.getPrice());
        }
        if (mPayWidget != null) {
            mPayWidget.invalidateView(jnPayInfo);
        }
    }

    public void invalidateView(int jnId, int pageId, JnInfoJson.JN_PURCHASE_TYPE jnPurchaseType, String jnPrice,
                               String pagePrice) {
        JnPayInfo jnPayInfo = new JnPayInfo();
        jnPayInfo.setJnId(jnId);
        jnPayInfo.setPageId(pageId);
        jnPayInfo.setJnPurchaseType(jnPurchaseType);
        jnPayInfo.setJnPrice(jnPrice);
        jnPayInfo.setPagePrice(pagePrice);
        if (mPayWidget != null) {
            mPayWidget.invalidateView(jnPayInfo);
        }
    }

    public void setBuyBtnClickListner(BuyBtnClickListener buyListner) {
        this.buyListner = buyListner;
    }

    public interface BuyBtnClickListener {

        void onBuyBtnClick(JnPayInfo payInfo, boolean isBuyJn);
    }

    @Override
    public void onWidgetViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            mPayWidget.viewPager.setCurrentItem(0);
        } else if (id == R.id.rlFeedBack) {
            if (DeviceUtil.isNetworkDisable(getContext())) {
                ToastUtil.showToast(getContext(), R.string.toast_common_no_network);
                return;
            }
            if (QyGuideConfig.getPayDialogFeedbackListener() != null) {
                QyGuideConfig.getPayDialogFeedbackListener().onPayDialogFeedbackBtnClick(getOwnerActivity(),
                        this, jnPayInfo);
                dismiss();
            }
        }
    }

    /**
     * Buy page. Its layout depends on the purchase type, and isBuyJn records whether the main
     * button buys the whole guide.
     */
    class PayWidget extends ExLayoutWidget implements View.OnClickListener {

        ViewPager      viewPager;

        QyerTextView tvTitle;
        QyerTextView tvReadWholeBook;
        QyerTextView tvReadThisPage;
        QyerTextView tvHasPayed;
        View vBuyPageBottomLine;

        View vSplit;
        boolean isBuyJn;
        JnPayInfo      jnPayInfo;

        public PayWidget(Activity activity, ViewPager viewPager) {
            super(activity);
            this.viewPager = viewPager;
        }

        @Override
        protected View onCreateView(Activity activity, Object... args) {
            View view = ViewUtil.inflateLayout(R.layout.qy_guide_view_jn_pay);
            tvTitle = (QyerTextView) view.findViewById(R.id.tvTitle);
            tvReadWholeBook = (QyerTextView) view.findViewById(R.id.tvReadWholeBookBtn);
            tvHasPayed = (QyerTextView) view.findViewById(R.id.tvHasPayed);
            tvReadThisPage = (QyerTextView) view.findViewById(R.id.tvReadThisPage);
            vBuyPageBottomLine = view.findViewById(R.id.vBottomLine);
            vSplit = view.findViewById(R.id.vSplit);
            tvHasPayed.setOnClickListener(this);
            tvReadWholeBook.setOnClickListener(this);
            tvReadThisPage.setOnClickListener(this);
            return view;
        }

        /**
         * WHOLE_BOOK shows only the whole-guide button priced with jnPrice. COMMON shows both
         * buttons, whole-guide with jnPrice and this-page with pagePrice. Any other type shows one
         * button that buys the page at pagePrice, with isBuyJn false.
         */
        private void invalidateView(final JnPayInfo jnPayInfo) {
            this.jnPayInfo = jnPayInfo;
            switch (jnPayInfo.getJnPurchaseType()) {
                case WHOLE_BOOK:
                    ViewUtil.goneView(vBuyPageBottomLine);
                    ViewUtil.goneView(tvReadThisPage);
                    ViewUtil.goneView(vSplit);
                    tvTitle.setText(PagePayDialog.this.getContext().getResources().getString(R.string.qy_guide_jn_has_to_pay));
                    // The price string is inserted into the formatted resource text.
                    tvReadWholeBook.setText(PagePayDialog.this.getContext().getResources().getString(R.string
                            .qy_guide_read_whole_book, jnPayInfo.getJnPrice()));
                    isBuyJn = true;
                    break;
                case COMMON:
                    ViewUtil.showView(vBuyPageBottomLine);
                    ViewUtil.showView(tvReadThisPage);
                    ViewUtil.showView(vSplit);
                    tvTitle.setText(PagePayDialog.this.getContext().getResources().getString(R.string.qy_guide_page_has_to_pay));
                    tvReadWholeBook.setText(PagePayDialog.this.getContext().getResources().getString(R.string
                            .qy_guide_read_whole_book, jnPayInfo.getJnPrice()));
                    isBuyJn = true;
                    if (jnPayInfo != null) {
                        tvReadThisPage.setText(PagePayDialog.this.getContext().getResources().getString(R.string
                                .qy_guide_read_this_one_2, jnPayInfo.getPagePrice()));
                    } else {
                        ViewUtil.goneView(tvReadThisPage);
                    }
                    break;
                default:
                    ViewUtil.goneView(vBuyPageBottomLine);
                    ViewUtil.goneView(tvReadThisPage);
                    ViewUtil.goneView(vSplit);
                    tvTitle.setText(PagePayDialog.this.getContext().getResources().getString(R.string.qy_guide_page_has_to_pay));
                    if (jnPayInfo != null) {
                        isBuyJn = false;
                        tvReadWholeBook.setText(PagePayDialog.this.getContext().getResources().getString(R.string
                                .qy_guide_read_this_one, jnPayInfo.getPagePrice()));
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvHasPayed) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1, true);
                }
                // Moves to the problem page and refreshes the purchase list from the network for
                // the current user id.
                GuidePurchaseManager.getInstance(PagePayDialog.this.getContext()).refreshPurchaseListFromNetwork(getUserId());
            } else if (v.getId() == R.id.tvReadWholeBookBtn) {
                if (buyListner != null) {
                    buyListner.onBuyBtnClick(jnPayInfo, isBuyJn);
                }
            } else if (v.getId() == R.id.tvReadThisPage) {
                if (buyListner != null) {
                    // The this-page button always reports false, meaning only the page is bought.
                    buyListner.onBuyBtnClick(jnPayInfo, false);
                }
            }
        }
    }


    /**
     * Problem page; its back and feedback taps are forwarded with callbackWidgetViewClickListener
     * to the dialog's onWidgetViewClick.
     */
    class PayProblemWidget extends ExLayoutWidget {

        public PayProblemWidget(Activity activity) {
            super(activity);
        }

        @Override
        protected View onCreateView(Activity activity, Object... args) {
            View view = ViewUtil.inflateLayout(R.layout.qy_guide_view_jn_has_payed);
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackWidgetViewClickListener(v);
                }
            });
            view.findViewById(R.id.rlFeedBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackWidgetViewClickListener(v);
                }
            });
            return view;
        }

    }

    /**
     * The user id comes from the login service registered in QyGuideConfig.
     */
    private String getUserId() {
        return QyGuideConfig.getLoginService().getUserId();
    }

    private String getUserName() {
        return QyGuideConfig.getLoginService().getUserName();
    }

    /**
     * Prices are kept as strings and are parsed only in show; the names are returned through
     * TextUtil.filterNull.
     */
    public static class JnPayInfo {

        private int               jnId;           // 攻略ID
        private String            jnName;         // 攻略名称
        private int               pageId;         // 页码ID
        private String            pageName;       // 页码名称
        private JnInfoJson.JN_PURCHASE_TYPE
                jnPurchaseType; // 攻略购买类型
        private String            jnPrice;        // 整书价格
        private String            pagePrice;      // 页码价格

        public int getJnId() {
            return jnId;
        }

        public void setJnId(int jnId) {
            this.jnId = jnId;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public JnInfoJson.JN_PURCHASE_TYPE getJnPurchaseType() {
            return jnPurchaseType;
        }

        public void setJnPurchaseType(JnInfoJson.JN_PURCHASE_TYPE jnPurchaseType) {
            this.jnPurchaseType = jnPurchaseType;
        }

        public String getJnPrice() {
            return jnPrice;
        }

        public void setJnPrice(String jnPrice) {
            this.jnPrice = jnPrice;
        }

        public String getPagePrice() {
            return pagePrice;
        }

        public void setPagePrice(String pagePrice) {
            this.pagePrice = pagePrice;
        }

        public String getJnName() {
            return TextUtil.filterNull(jnName);
        }

        public void setJnName(String jnName) {
            this.jnName = jnName;
        }

        public String getPageName() {
            return TextUtil.filterNull(pageName);
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

    }

    /**
     * Each page is one prebuilt View passed in with setData, returned for its position.
     */
    class ViewPagerAdapter extends ExPagerAdapter<View> {

        @Override
        protected View getItemView(ViewGroup container, int position) {
            return getItem(position);
        }

    }

}
