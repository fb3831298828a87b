package com.torbelio.android.guide.online.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.webview.ui.BaseWebViewActivity;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.purchase.PurchaseCheckBean;
import com.torbelio.android.guide.bean.purchase.PurchaseCheckInfo;
import com.torbelio.android.guide.manager.GuidePurchaseManager;
import com.torbelio.android.guide.online.api.GuideOnlineService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 购买杰拿页面
 */
public class CreateJnOrderWebActivity extends BaseWebViewActivity {

    /**
     * Broadcast action sent with extra "jnId" once the purchase check here confirms payment.
     */
    public static final String INTENT_ACTION_PAGE_PAY_SUCCESS = "page_pay_success";
    /**
     * Broadcast action sent with extra "jnId" from finish when payment was not confirmed by this
     * screen.
     */
    public static final String INTENT_ACTION_PAGE_PAY_CHECK   = "page_pay_check";

    private GuideOnlineService mHttpService;
    private TextView           mTvTitle;

    private String mPageId;
    private String mJnId;
    /**
     * Lets onResume skip the purchase check on the first resume, when the payment page has only
     * just started loading.
     */
    private boolean            mFirstResume         = true;
    /**
     * Set only in the success callback; finish reads it to decide whether to send the check
     * broadcast.
     */
    private boolean            isPaySuccessConfirmed= false;

    private Map<String, String> header;

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpService = new GuideOnlineService();
        String url = getIntent().getStringExtra("url");
        // The page is loaded by POST: this extra becomes the request body, turned into bytes with
        // the platform default charset.
        String params = getIntent().getStringExtra("params");
        header = new HashMap<>();
        header.put("Referer", "https://pay.shop.example/");

        ((WebView) getPresenter().getWebView()).getSettings();

        if(LogMgr.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        ((WebView) getPresenter().getWebView()).postUrl(url, params.getBytes());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Besides the base state, the WebView's back/forward list is written into the same bundle.
        super.onSaveInstanceState(outState);
        ((WebView) getPresenter().getWebView()).saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mFirstResume) {
            checkJnPurchased(mJnId, mPageId);
        }
        mFirstResume = false;
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        LogMgr.d("CreateJnOrder", " url === " + url);
        LogMgr.d("CreateJnOrder", " Document === " + getPresenter().getDocument().toString());
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
    }


    @Override
    public void finish() {
        // Refreshes the purchase list for the logged-in user on every exit, whether or not payment
        // succeeded.
        GuidePurchaseManager.getInstance(this).refreshPurchaseListFromNetwork(QyGuideConfig.getLoginService().getUserId());

        // 未确认支付成功时，通知接收方自行核对支付状态
        if (!isPaySuccessConfirmed) {
            Intent mIntent = new Intent();
            mIntent.setAction(CreateJnOrderWebActivity.INTENT_ACTION_PAGE_PAY_CHECK);
            mIntent.putExtra("jnId", mJnId);
            sendBroadcast(mIntent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Intent getServiceIntent(Context context, Class<?> paramClass) {
        String str = paramClass.getName().intern();
        ComponentName componentName = null;
        Intent localIntent = new Intent(str);
        List<ResolveInfo> localList = context.getPackageManager().queryIntentServices(localIntent, 0);
        if ((localList != null) && (!localList.isEmpty())) {
            ResolveInfo localResolveInfo = localList.get(0);
            componentName = new ComponentName(localResolveInfo.serviceInfo.packageName, localResolveInfo.serviceInfo.name.intern());
        }
        if (componentName != null)
            localIntent.setComponent(componentName);
        return localIntent;
    }

    @Override
    protected void initData() {
        mJnId = getIntent().getStringExtra("jnId");
        mPageId = getIntent().getStringExtra("pageId");
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        mTvTitle = addTitleMiddleView("购买");
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtil.isNotEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        if (url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("亲！您还没安装微信哦 ~");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOverrideUrl(WebView view, WebResourceRequest request) {
        // WebResourceRequest form of the callback; it forwards the request URL to the string
        // overload so both paths behave the same.
        return onOverrideUrl(view, request.getUrl().toString());
    }

    /**
     * Asks the purchase-check service whether the logged-in user owns the guide, with page lists
     * included. It stops early with a toast when there is no network, and silently when both ids
     * are empty. A loading view shows on subscribe and hides on success and on error. An error
     * shows the server message, or "支付失败" when that is empty. Any exception thrown while building
     * or launching the request is only printed.
     */
    private void checkJnPurchased(final String jnId, final String pageId) {
        if (DeviceUtil.isNetworkDisable(getApplicationContext())) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (TextUtil.isEmpty(jnId) && TextUtil.isEmpty(pageId)) {
            return;
        }
        try {
            JoyHttp.getLauncher().launchRefreshOnly(mHttpService.createPurchaseCheckRequest( QyGuideConfig.getLoginService().getUserId(), mJnId)).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    showLoading();
                }
            }).subscribe(new Action1<PurchaseCheckInfo>() {
                @Override
                public void call(PurchaseCheckInfo purchaseCheckInfo) {
                    hideLoading();
                    // An absent purchase or an empty guide list falls through to the failure
                    // toast.
                    if (purchaseCheckInfo.getPurchase() != null && !CollectionUtil.isEmpty(purchaseCheckInfo.getPurchase().getJn())) {
                        if (isPayedPage(jnId, pageId, purchaseCheckInfo.getPurchase())) {
                            // 支付成功
                            isPaySuccessConfirmed = true;
                            showToast("支付成功");
                            Intent mIntent = new Intent();
                            mIntent.setAction(CreateJnOrderWebActivity.INTENT_ACTION_PAGE_PAY_SUCCESS);
                            mIntent.putExtra("jnId", jnId);
                            sendBroadcast(mIntent);
                            // isPaySuccessConfirmed is already true here, so finish sends no check
                            // broadcast.
                            finish();
                            return;
                        }
                    }
                    showToast("支付失败");
                }
            }, new JoyErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    hideLoading();
                    super.call(throwable);
                }

                @Override
                public void call(JoyError rspError) {
                    if (TextUtil.isNotEmpty(rspError.getMessage())) {
                        showToast(rspError.getMessage());
                    } else {
                        showToast("支付失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断单页或杰拿是否已购买
     */
    private boolean isPayedPage(String jnId, String pageId, PurchaseCheckBean purchase) {
        // A page id found in the purchased page list wins first: pageId "34" with page list ["34"]
        // returns true. Otherwise only the first guide entry is checked. If its id equals jnId, a
        // fully purchased guide returns true, and a non-empty page list decides by whether it
        // contains pageId. A null purchase, a different first guide id or empty lists return
        // false.
        if (purchase != null) {
            // 购买的单页
            if (TextUtil.isNotEmpty(pageId) && CollectionUtil.size(purchase.getPage()) > 0) {
                if (purchase.getPage().contains(pageId)) {
                    return true;
                }
            }
            if (CollectionUtil.size(purchase.getJn()) > 0) {
                PurchaseCheckBean.JNBean jnbean = purchase.getJn().get(0);
                if (jnbean.getJn_id().equals(jnId)) {
                    // 购买杰拿
                    if (jnbean.isJn_purchased()) {
                        return true;
                    }
                    List<String> usefulPages = jnbean.getPages();
                    //购买的单页
                    if (CollectionUtil.size(usefulPages) > 0) {
                        return usefulPages.contains(pageId);
                    }
                }
            }
        }
        return false;
    }

    // 页面通过 POST 方式加载，postData 为请求体
    public static void startActivity(Activity activity, String url, String postData, String jnid, String pageId) {
        // The extra keys "url", "params", "jnId" and "pageId" are the ones onCreate and initData
        // read back.
        Intent intent = new Intent();
        intent.setClass(activity, CreateJnOrderWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("params", postData);
        intent.putExtra("jnId", jnid);
        intent.putExtra("pageId", pageId);
        activity.startActivity(intent);
    }
}
