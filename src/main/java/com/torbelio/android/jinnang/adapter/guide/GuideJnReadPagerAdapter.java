/*
 * Shows each catalog chapter as a pager page, creating a WebView per page that loads a local HTML
 * file numbered from the page position. A shared WebViewClient intercepts every link tapped in a
 * page and opens the matching screen or system intent. It records in mHandleUrl whether a link was
 * handled, so the host can tell a link tap from a page-turn tap and clear the flag with
 * resetHandleClickUrl. When a page finishes loading, its page and book ids are read from
 * JavaScript, and a script unlocks the page if the current user has bought it. Live WebViews are
 * tracked by position so a page can be reloaded.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.manager.GuidePurchaseManager;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.guide.JnBookCatalog;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

public class GuideJnReadPagerAdapter extends ExPagerAdapter<JnBookCatalog> {

    /**
     * Used to launch intents and activities, build dialogs and read strings for every page.
     */
    private Activity mActivity;
    /**
     * Set true by each recognised link and false on empty or failing links; unrecognised links
     * leave it unchanged.
     */
    private boolean mHandleUrl;
    private List<PoiDetail> mPoiDetails;
    /**
     * Name segment of the local HTML directory. It and the touch listener are read when a page is
     * created, so set them before the pager builds its pages.
     */
    private String mJnNameEn = "";
    /**
     * Maps pager position to the WebView created for it; entries are added in getItem and removed
     * in destroyItem.
     */
    private SparseArray<WebView> mWebviewMap;
    private View.OnTouchListener mTouchListener;

    public GuideJnReadPagerAdapter(Activity activity) {
        this.mActivity = activity;
        mWebviewMap = new SparseArray<>();
    }

    public boolean isHandleClickUrl() {
        return mHandleUrl;
    }

    /** 需要在view点击左右翻页将值为false 点击到连接则handleurl 不会为false */
    public void resetHandleClickUrl() {
        mHandleUrl = false;
    }

    public void setPoiDetails(List<PoiDetail> poiDetails) {
        this.mPoiDetails = poiDetails;
    }

    public List<PoiDetail> getPoiDetails() {
        return mPoiDetails;
    }

    public void setJnNameEn(String jnNameEn) {
        this.mJnNameEn = TextUtil.filterNull(jnNameEn);
    }

    public void setWebViewTouchListener(View.OnTouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    /**
     * Page files are numbered from one, so position 0 loads "1.html" and position 4 loads "5.html"
     * from the book's directory.
     */
    @Override
    protected View getItem(ViewGroup container, int position) {
        WebView webView = new WebView(container.getContext());
        webView.setId(R.id.webview);
        webView.resumeTimers();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        String ua = webView.getSettings().getUserAgentString() + " QYER/9.53.11";
        webView.getSettings().setUserAgentString(ua);
        webView.setWebViewClient(mWebViewClient);
        webView.setOnTouchListener(mTouchListener);
        webView.loadUrl(QaStorageUtil.getGuideJnHtmlDirFileUrl(mJnNameEn) + (position + 1) + ".html");
        mWebviewMap.put(position, webView);
        return webView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry first means a later reloadCurrentPage for this position finds no view
        // and does nothing.
        mWebviewMap.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Only pages still in the map are reloaded; timers and the WebView are resumed first in case
     * they were paused.
     */
    public void reloadCurrentPage(int position) {
        if (mWebviewMap != null) {
            WebView webView = mWebviewMap.get(position);
            if (webView != null) {
                webView.resumeTimers();
                webView.onResume();
                webView.reload();
            }
        }
    }

    /** 新 js代码逻辑："localpoi"，"localmap"，"qyerguide://image/?url="，"qyerguide://poi/?id=" */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            checkPagePurchase(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtil.isEmpty(url)) {
                mHandleUrl = false;
                return true;
            }
            try {
                // Prefix checks throw on URLs shorter than the prefix, and the catch below turns
                // that into an unhandled click. The "tel" and "http" checks are case-sensitive,
                // and "https" links also match "http".
                if ("tel".equals(url.substring(0, 3))) {//打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    mActivity.startActivity(intent);
                    mHandleUrl = true;
                } else if ("http".equals(url.substring(0, 4))) {//浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(intent);
                    mHandleUrl = true;
                } else if (htmlTagEqualsUrl("enlarge", url)) {//查看大图
                    // The text after "enlarge:" is taken as a path relative to the book's HTML
                    // directory, so "enlarge:img/a.jpg" becomes that directory's URL followed by
                    // "img/a.jpg".
                    String imgUrl = QaStorageUtil.getGuideJnHtmlDirFileUrl(mJnNameEn) + url.replace("enlarge:", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(imgUrl), "image/*");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    mActivity.startActivity(intent);
                    mHandleUrl = true;
                } else if (htmlTagEqualsUrl("qyerguide://image/", url)) {
                    // The whole URL is decoded before the prefix is stripped, so the image address
                    // arrives unescaped.
                    QaListPhotoViewActivity.startSinglePhotoViewActivity(mActivity, URLDecoder.decode(url).replace("qyerguide://image/?url=", ""), false);
                    mHandleUrl = true;
                } else if (htmlTagEqualsUrl("qyerguide://poi/", url)) {
                    PoiDetailActivity.startActivity(mActivity, URLDecoder.decode(url).replace("qyerguide://poi/?id=", ""));
                    mHandleUrl = true;
                } else if (htmlTagEqualsUrl("localmap", url)) {
                    // Everything after the first 24 characters is passed on as the
                    // point-of-interest id.
                    startMapActivity(url.substring(24, url.length()));
                    mHandleUrl = true;

                } else if (htmlTagEqualsUrl("localpoi", url)) {
                    PoiDetailActivity.startActivity(mActivity, url.substring(24, url.length()));
                    mHandleUrl = true;

                } else if (htmlTagEqualsUrl("mailto", url)) {// 发送邮件
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // Only the first "mailto:" is removed, and the rest of the URL, including any
                    // query, becomes the single recipient.
                    String emailUrl = url.replaceFirst("mailto:", "");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailUrl});
                    emailIntent.setType("message/rfc822");
                    mActivity.startActivity(emailIntent);
                    mHandleUrl = true;
                }
            } catch (Exception e) {
                mHandleUrl = false;
                if (LogMgr.isDebug()) {
                    LogMgr.d("~~ guide jn reader href click handle error = " + e.toString());
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the failed page with a centered message from the app's string resources,
            // pushed down by line breaks.
            view.loadData("<body align=\"center\"></br></br></br></br></br></br></br></br></br></br></br></br>" +
                            "<font color=\"#40C895\">" + mActivity.getString(R.string.guide_jn_broken_page_tip) + "</font></body>",
                    "text/html; charset=UTF-8", "utf-8");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // https 证书验证
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // The user decides: the positive button lets the load proceed, and the negative one
            // cancels it.
            builder.setMessage("SSL证书不可用");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        // Lowercases the URL prefix with the default locale before comparing, so "LocalPoi..."
        // matches "localpoi"; the tag argument itself must already be lowercase.
        private boolean htmlTagEqualsUrl(String html, String url) {
            return html.equals(url.substring(0, html.length()).toLowerCase(Locale.getDefault()));
        }

        private void startMapActivity(String poiId) {
            // With no point-of-interest list set, a map link goes no further.
            if (CollectionUtil.isEmpty(mPoiDetails)) {
                return;
            }
            for (int i = 0; i < mPoiDetails.size(); i++) {
                if (String.valueOf(mPoiDetails.get(i).getId()).equals(poiId)) {
                    break;
                }
            }
        }
    };

    private void checkPagePurchase(final WebView webView) {
        // 读取页面的 pageId 和 jnId，已购买则取消遮罩层
        webView.evaluateJavascript("javascript:{window.__pageID}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isEmpty(value)) {
                    return;
                }
                final String pageId = value.replace("\"", "");
                webView.evaluateJavascript("javascript:{window.__jnID}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // An empty book id becomes "" and is still passed to the purchase lookup,
                        // along with the logged-in user's id.
                        String relayId = TextUtil.isNotEmpty(value) ? value.replace("\"", "") : "";
                        boolean isPayPage = GuidePurchaseManager.getInstance(mActivity).isPayedPage(
                                QyGuideConfig.getLoginService().getUserId(), relayId, pageId);
                        if (isPayPage) {
                            // Calls the page's own unlock function; nothing is run for pages that
                            // have not been bought.
                            webView.loadUrl("javascript:{window.unLockPage()}");
                        }
                    }
                });
            }
        });
    }

}
