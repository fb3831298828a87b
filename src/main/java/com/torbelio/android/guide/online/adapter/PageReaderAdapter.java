/*
 * Builds one WebView page per PageInfo, each wrapped in a pull-to-refresh container whose header
 * and footer name the previous and next pages. Pull gestures are passed to OnRefreshListener along
 * with the page position. getItemView configures the WebView through onInflateLayout and
 * setBrowserWebViewAttr before loading the URL. Each page has its own progress bar and timeout
 * Handler, and its WebViewClient intercepts every link: enlarge: links open a local image, and
 * other links are routed to another screen.
 */
package com.torbelio.android.guide.online.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.online.ui.PageReaderDetailActivity;
import com.torbelio.android.guide.util.GuideStorageUtil;
import com.torbelio.android.guide.util.IOUtil;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.util.WebViewUrlUtil;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshBase;
import com.torbelio.android.guide.view.pulltorefresh.PullToRefreshWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class PageReaderAdapter extends ExPagerAdapter<PageInfo> {

    /**
     * This is the message code for the per-page load timeout. 24 * 1000 gives a delay of 24 000
     * ms.
     */
    private static final int MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT = 0x01;
    private static final int WEBVIEW_CUSTOM_TIME_OUT_MILLIS = 24 * 1000;

    /**
     * This bundled asset page is loaded when the timeout fires or a main-frame load fails.
     */
    public static final String ERROR_URL = "file:///android_asset/html/error.html";

    private String mJnNameEn = "";
    private String mPoiId = "";
    private PageReaderDetailActivity mActivity;
    private OnRefreshListener mOnRefreshListener;
    private View.OnTouchListener mTouchListener;
    private boolean mCurrentPageHasLoadMedio = false;
    private boolean mHandleUrl;//是否已通过自定义url scheme打开过图集页

    public PageReaderAdapter(PageReaderDetailActivity activity) {
        mActivity = activity;
    }

    public void setJnNameEn(String jnNameEn) {
        mJnNameEn = TextUtil.filterNull(jnNameEn);
    }

    @Override
    protected View getItemView(ViewGroup container, final int position) {
        // Neighbour indices are clamped to the list bounds. With 5 pages, position 0 gives pre 0
        // and position 4 gives next 4. The clamped values are only read when a real neighbour
        // exists, because the label blocks below skip the first and last pages.
        int prePosition = position - 1;
        int nextPosition = position + 1;
        prePosition = prePosition < 0 ? 0 : prePosition;
        nextPosition = nextPosition >= getCount() ? getCount() - 1 : nextPosition;
        PageInfo item = getItem(position);
        PageInfo prePageInfo = getItem(prePosition);
        PageInfo nextPageInfo = getItem(nextPosition);


        // Both pull directions are enabled, and the container is told whether this page is the
        // first or the last.
        PullToRefreshWebView pullToRefreshWebView = new PullToRefreshWebView(mActivity, PullToRefreshBase.Mode.BOTH, position == 0, position == getCount() - 1);
        //上翻
        if (position != 0) {
            pullToRefreshWebView.getheaderLayout().setPullLabel(mActivity.getString(R.string.qy_guide_previous));
            pullToRefreshWebView.getheaderLayout().setLastUpdatedLabel(prePageInfo.getName());
            pullToRefreshWebView.getheaderLayout().setPullSubLabel(prePageInfo.getName());
            pullToRefreshWebView.getheaderLayout().setReleaseSubLabel(prePageInfo.getName());
            pullToRefreshWebView.getheaderLayout().setReleaseLabel(mActivity.getString(R.string.qy_guide_previous));
            pullToRefreshWebView.getheaderLayout().setRefreshingLabel("");
        }

        //下翻
        if (position != getCount() - 1) {
            pullToRefreshWebView.getfooterLayout().setPullLabel(mActivity.getString(R.string.qy_guide_nexts));
            pullToRefreshWebView.getfooterLayout().setLastUpdatedLabel(nextPageInfo.getName());
            pullToRefreshWebView.getfooterLayout().setPullSubLabel(nextPageInfo.getName());
            pullToRefreshWebView.getfooterLayout().setReleaseSubLabel(nextPageInfo.getName());
            pullToRefreshWebView.getfooterLayout().setReleaseLabel(mActivity.getString(R.string.qy_guide_nexts));
            pullToRefreshWebView.getfooterLayout().setRefreshingLabel("");
        }

        // Each page view gets a tag built from its position, for example verticalViewPager3.
        pullToRefreshWebView.setTag("verticalViewPager" + position);

        // Both gestures are forwarded with the position captured for this page. With no listener
        // set, they do nothing.
        pullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                // 下拉
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullDownToRefresh(refreshView, position);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
                // 上拉
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullUpToRefresh(refreshView, position);
                }
            }

        });

        WebView webView = pullToRefreshWebView.getRefreshableView();
        webView.setId(R.id.webview);
        // Settings, clients and the timeout handler are attached inside onInflateLayout before
        // loadUrl, so the first load already hits onPageStarted and arms the timer.
        final View view = onInflateLayout(webView, pullToRefreshWebView, position);
        webView.setOnTouchListener(mTouchListener);
        // The query ?source=app is appended to the item URL as is.
        webView.loadUrl(item.getUrl() + "?source=app");
        return view;
    }

    protected View onInflateLayout(final WebView browserWebView, final PullToRefreshBase pullToRefreshWebView, final int position) {
        // The progress bar is added after the pull-to-refresh view, so it is drawn on top as a 2dp
        // strip at the top edge. Its 0 to 100 range matches WebChromeClient's newProgress.
        FrameLayout frameLayout = new FrameLayout(mActivity);
        ProgressBar mPbLoading = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mPbLoading.setBackgroundColor(Color.WHITE);
        mPbLoading.setIndeterminate(false);
        mPbLoading.setMax(100);
        mPbLoading.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.qy_guide_layer_webview_progress_bar));
        setBrowserWebViewAttr(frameLayout, pullToRefreshWebView, browserWebView, mPbLoading, position);
        //webview
        frameLayout.addView(pullToRefreshWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //加载进度
        frameLayout.addView(mPbLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mActivity, 2)));
        return frameLayout;
    }

    public boolean getCurrentPageHasLoadMedio() {
        return mCurrentPageHasLoadMedio;
    }

    public void resetCurrentPageHasLoadMedio() {
        mCurrentPageHasLoadMedio = false;
    }

    /**
     * Each call configures one page's WebView and creates that page's own Handler, so one page's
     * timeout never cancels another's.
     */
    private void setBrowserWebViewAttr(FrameLayout rootView, final PullToRefreshBase browserWebView, final WebView webView, final ProgressBar mPbLoading, final int position) {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 打开js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);// 加插件
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// js 窗口可以打开
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先加载
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 开启缓存

        // The configured app user agent is appended to the WebView default after a single space.
        String webviewUserAgentStr = webSettings.getUserAgentString();
        String userAgentRts = QyGuideConfig.getWebviewUserAgent();
        webviewUserAgentStr = webviewUserAgentStr + " " + userAgentRts;
        webSettings.setUserAgentString(webviewUserAgentStr);
        LogMgr.i("PageReader UA", webSettings.getUserAgentString());

        // The Handler is bound to the calling thread's looper. Its only message is the timeout,
        // which stops the load and shows ERROR_URL. Loading ERROR_URL fires onPageStarted and arms
        // the timer again, and that page's onPageFinished then clears it.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
                webView.stopLoading();
                webView.loadUrl(ERROR_URL);
            }
        };


        webView.setWebChromeClient(new WebChromeClient() {
            View mBigView;
            private CustomViewCallback myCallBack = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any progress report cancels the timeout, so it fires only when no progress
                // arrives within 24 s of a page start. For example, a report at 2 s means that
                // load can no longer time out.
                mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
                mPbLoading.setProgress(newProgress);
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            // This is a case-insensitive prefix test. For "ENLARGE:img/a.jpg" the first 7
            // characters lowercase to "enlarge" and match. The url must be at least as long as the
            // tag, or substring throws.
            private boolean htmlTagEqualsUrl(String htmlTag, String url) {
                return htmlTag.equals(url.substring(0, htmlTag.length()).toLowerCase(Locale.getDefault()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                int httpUrlType = WebViewUrlUtil.getHttpUrlType(url);

                //url 资讯
                if (httpUrlType == 1003) {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String path = uri.getPath();
                }

                if (htmlTagEqualsUrl("enlarge", url)) {
                    String dirPath = GuideStorageUtil.getGuideJnHtmlDirFileUrl(mJnNameEn).replace("file://", "");
                    String filePath = dirPath + url.replace("enlarge:", "");
                    if (!isInDir(dirPath, filePath) || !IOUtil.fileExists(filePath)) {
                        ToastUtil.showToast(mActivity, R.string.qy_guide_phtot_no_in);
                        return true;
                    }
                    ArrayList<String> uris = new ArrayList<>();
                    uris.add(filePath);
                    QyGuideConfig.getWebviewUrlRouter().startImageListActivity(mActivity, uris);
                    mHandleUrl = true;
                } else {
                    // Any other link needs a network connection. Without one, a toast is shown and
                    // the link is dropped.
                    if (DeviceUtil.isNetworkDisable(mActivity.getApplicationContext())) {
                        ToastUtil.showToast(mActivity.getApplicationContext(), R.string.toast_common_no_network);
                        return true;
                    }
                    WebViewUrlUtil.startActivityByHttpUrl(mActivity, url, true, true);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPbLoading.setProgress(0);
                ViewUtil.showView(mPbLoading);
                // Removing before sending keeps at most one pending timeout, even when one page
                // start follows another, as with a redirect.
                mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT, WEBVIEW_CUSTOM_TIME_OUT_MILLIS);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewUtil.hideView(mPbLoading);
                // Finishing cancels the timer, so a page that loads within 24 s never reaches the
                // error page.
                mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
            }

            //android M以上
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources such as images are ignored. Only a main-frame failure
                // replaces the page.
                if (!request.isForMainFrame()) {
                    return;
                }
                mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
                view.loadUrl(ERROR_URL);
            }

            //android M以下
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This callback carries no request, so every error it reports switches to the
                // error page.
                mHandler.removeMessages(MSG_WHAT_WEBVIEW_CUSTOM_TIMEOUT);
                view.loadUrl(ERROR_URL);
            }
        });
    }


    /**
     * Both paths are compared in canonical form, which resolves .. segments. A separator is added
     * to the directory so that /g/ab is not treated as inside /g/a, and /g/a/../b resolves to /g/b
     * and fails. Any IOException counts as outside.
     */
    private static boolean isInDir(String dirPath, String filePath) {
        try {
            String dir = new File(dirPath).getCanonicalPath();
            String file = new File(filePath).getCanonicalPath();
            return file.startsWith(dir.endsWith(File.separator) ? dir : dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public String getPoiId() {
        return mPoiId;
    }

    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * Receives pull-down and pull-up gestures together with the position of the page that produced
     * them.
     */
    public static interface OnRefreshListener {
        public void onPullDownToRefresh(PullToRefreshBase refreshView, int position);

        public void onPullUpToRefresh(PullToRefreshBase refreshView, int position);

        public void onPageFinished(WebView view, String url);

    }

}
