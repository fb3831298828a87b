/*
 * Plugs the app into the guide module: initGuideModule hands QyGuideConfig its client identity and
 * user agent, a login service backed by the app's user manager, a handler for the guide cover and
 * page "more" menus, a URL router that opens the app's own activities, and a pay-dialog feedback
 * listener, then registers the device ID. The handlers keep no state of their own, and each builds
 * its menu or intent from the arguments of that call. The private helpers copy guide JSON into
 * JnInfo and send feedback to a chat session or a feedback form, depending on login state.
 */
package com.torbelio.android.jinnang.config;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.share.ShareUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.bean.poi.PoiMapBean;
import com.torbelio.android.guide.launcher.DeviceRegisterService;
import com.torbelio.android.guide.online.ui.dialog.PagePayDialog;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.activity.setting.FeedBackActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.share.beanutil.Guide2ShareInfo;
import com.torbelio.android.jinnang.share.beanutil.Page2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state, and all of its members are static.
 */
public class QyerModuleConfig {
    /**
     * 锦囊模块初始化
     */
    public static void initGuideModule() {
        // Client identity and the WebView user-agent string are set once on the shared static
        // QyGuideConfig.
        QyGuideConfig.setClientId("YOUR_CLIENT_ID");
        QyGuideConfig.setClientSecret("YOUR_CLIENT_SECRET");
        QyGuideConfig.setClientAcessKey("YOUR_CLIENT_ACCESS_KEY");
        QyGuideConfig.setWebviewUserAgent("QYER/9.53.11");

        //用户管理服务
        QyGuideConfig.setLoginService(new QyGuideConfig.IUserLoginService() {
            // Every method here reads straight through to QaApplication's user manager and caches
            // nothing, so the guide module sees login changes as soon as they happen.
            @Override
            public boolean isLogin() {
                return QaApplication.getUserManager().isLogin();
            }

            @Override
            public String getUserId() {
                return QaApplication.getUserManager().getUserId();
            }

            @Override
            public String getUserName() {
                return QaApplication.getUserManager().getUserName();
            }

            @Override
            public String getAccessToken() {
                return QaApplication.getUserManager().getUserToken();
            }

            @Override
            public void startLoginActivity(Activity act) {
                LoginActivity.startActivity(act);
            }
        });

        // Both handlers create a fresh JoyShare on each click, fill it with items, attach a
        // listener, and show it. The listener dismisses the sheet before it acts on the chosen
        // item.
        QyGuideConfig.setMoreClickListner(new QyGuideConfig.IOnMoreClickListner() {
            @Override
            public void onGuideCoverMoreClick(Activity act, View view, JnInfoJson info) {
                final JoyShare mDefaultJoyShare = new JoyShare(act);
                List<ShareItem> shareItems = new ArrayList<>();
                // Keeps the first five default items (indices 0 to 4) plus the one at index 7, so
                // indices 5 and 6 are left out. getDefaultItems must hold at least eight entries,
                // or get(7) throws IndexOutOfBoundsException.
                shareItems.addAll(mDefaultJoyShare.getDefaultItems().subList(0, 5));
                shareItems.add(mDefaultJoyShare.getDefaultItems().get(7));
                mDefaultJoyShare.setData(shareItems);
                // Converted once, before the listener is built, so every click in this sheet
                // shares the same JnInfo. info must be non-null, because getJnInfo reads from it
                // directly.
                final JnInfo jninfo = getJnInfo(info);
                mDefaultJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {

                    @Override
                    public void onItemClick(int position, View itemView, ShareItem item) {
                        mDefaultJoyShare.dismiss();
                        final ShareItem.DEFAULT shareItem = item.mDefault;
                        // An item without a default share type just closes the sheet and does
                        // nothing else.
                        if (shareItem != null) {
                            QaShareDialog.share(act, shareItem, new Guide2ShareInfo(jninfo));
                        }
                    }
                });
                mDefaultJoyShare.show();
            }

            @Override
            public void onPageDetailMoreClick(final Activity act, View view, final PageInfo pageInfo, final WebView webview) {
                final JoyShare mDefaultJoyShare = new JoyShare(act);
                List<ShareItem> shareItems = new ArrayList<>();
                // The page menu keeps every default item and appends a feedback entry and a
                // refresh entry, each built from a drawable and a string resource.
                shareItems.addAll(mDefaultJoyShare.getDefaultItems());
                shareItems.add(new ShareItem(R.drawable.ic_shareitem_feedback, R.string.feed_back));
                shareItems.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
                mDefaultJoyShare.setData(shareItems);
                mDefaultJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
                    @Override
                    public void onItemClick(int position, View itemView, ShareItem item) {
                        mDefaultJoyShare.dismiss();
                        ShareItem.DEFAULT shareItem = item.mDefault;
                        // The URL comes from pageInfo first. If pageInfo is null or its URL is
                        // empty, the WebView's current URL is used instead. With neither
                        // available, pageUrl stays "".
                        String pageUrl = (pageInfo != null) ? pageInfo.getUrl() : "";
                        if (TextUtil.isEmpty(pageUrl)) {
                            if (webview != null) {
                                pageUrl = webview.getUrl();
                            }
                        }
                        // Feedback and refresh are recognised by their resolved label text, so
                        // these literals have to match the feed_back and refresh string values.
                        // Both branches return before any share handling.
                        if (item != null && ResourcesUtil.getString(item.mNameResId).equals("反馈")) {
                            startJnFeedBackActivity(act, pageInfo);
                            return;
                        } else if (item != null && ResourcesUtil.getString(item.mNameResId).equals("刷新")) {
                            if (webview != null) {
                                // Refresh reloads the resolved pageUrl. When pageInfo has a URL,
                                // that URL is loaded rather than the one the WebView currently
                                // shows.
                                webview.loadUrl(pageUrl);
                            }
                            return;
                        }
                        if (shareItem != null) {
                            switch (shareItem) {
                                case COPY_LINK:
                                    // Copy-link and open-in-browser both use the resolved pageUrl,
                                    // and they do nothing when webview is null.
                                    if (webview != null)
                                        ShareUtil.copyUrl(act, pageUrl);
                                    break;
                                case BROWSER:
                                    if (webview != null)
                                        ShareUtil.openBrowser(act, pageUrl);
                                    break;
                                default:
                                    // Every other share type needs pageInfo to build
                                    // Page2ShareInfo. Without it, the click only closes the sheet.
                                    if (pageInfo == null)
                                        break;
                                    String page_cover = pageInfo.getPage_cover();
                                    String jn_coverUrl = pageInfo.getJn_coverUrl();//暂存原图、封面图url
                                    QaShareDialog.share(act, shareItem, new Page2ShareInfo(pageInfo, page_cover, jn_coverUrl));
                                    break;

                            }
                        }
                    }
                });
                mDefaultJoyShare.show();
            }
        });

        //页面详情页url路由管理
        QyGuideConfig.setWebviewUrlRouter(new QyGuideConfig.IPageReaderUrlRouter() {
            // Maps each page-reader request onto a static start method of an app activity.
            @Override
            public void startLoginActivity(Activity activity, String msg) {
                LoginActivity.startActivity(activity);
            }

            @Override
            public void startImageListActivity(Activity act, ArrayList<String> arrayList) {
                QaListPhotoViewActivity.startListPhotoViewActivity(act, arrayList, false);
            }

            @Override
            public void startPoiDetailActivity(Activity act, String poiid, String cnname) {
                PoiDetailActivity.startActivity(act, poiid);
            }

            @Override
            public void startDealDetailActivity(Activity act, String dealId, String dealPoster) {
                DealDetailActivity.startActivity(act, dealId);
            }

            @Override
            public void startPoiListMapActivity(Activity activity, List<PoiMapBean> poiMapBeans, String cur_poiId) {
                // An empty list returns early, and no map screen opens.
                if (CollectionUtil.isEmpty(poiMapBeans)) {
                    return;
                }

                // Each PoiMapBean becomes a PoiMapDetail, in list order. The names and id are
                // copied, and lat and lng are turned into strings with String.valueOf; for
                // example, a lat of 35.68 becomes "35.68".
                ArrayList<PoiMapDetail> mapdetailList = new ArrayList<>();
                for (PoiMapBean poiMapBean : poiMapBeans) {
                    PoiMapDetail mapDetail = new PoiMapDetail();
                    mapDetail.setCnname(poiMapBean.getChinesename());
                    mapDetail.setEnname(poiMapBean.getEnglishname());
                    mapDetail.setLat(String.valueOf(poiMapBean.getLat()));
                    mapDetail.setLon(String.valueOf(poiMapBean.getLng()));
                    mapDetail.setId(poiMapBean.getId());
                    mapdetailList.add(mapDetail);
                }

                MapActivity.startActivityByJnPoiList(activity, mapdetailList);
            }

            @Override
            public void startWebBrowserActivity(Activity activity, String url) {
                SubjectDetailActivity.startActivity(activity, url);
            }

            /**
             * 打开锦囊搜索页面
             */
            @Override
            public void startGuideSearchActivity(Activity activity) {
                SearchCategoryActivity.startActivity(activity, "guide");
            }
        });
        //注册唯一ID
        DeviceRegisterService registerService = new DeviceRegisterService();
        // Registers the device's unique ID each time initGuideModule runs.
        registerService.registerDevice(DeviceUtil.getUniqueId(QaApplication.getContext()));
        //购买弹框反馈处理
        QyGuideConfig.setPayDialogFeedbackListener(new QyGuideConfig.IPayDialogFeedbackListener() {
            @Override
            public void onPayDialogFeedbackBtnClick(Activity act, PagePayDialog dialog,
                                                    PagePayDialog.JnPayInfo jnPayInfo) {
                // Delegates to the private helper, so feedback from the pay dialog uses the same
                // login-based routing as page feedback.
                QyerModuleConfig.startJnPayFeedBackActivity(act, dialog, jnPayInfo);
            }
        });
    }

    /**
     * Copies names, country, category and update time from the JSON bean field by field. The cover
     * base URL is set only when getCover140210 is non-empty and contains "/140_210.jpg"; otherwise
     * it keeps JnInfo's default.
     */
    private static JnInfo getJnInfo(JnInfoJson jsonInfo) {
        JnInfo jnInfo = new JnInfo();
        jnInfo.setJnId(jsonInfo.getJnId());
        jnInfo.setNameCn(jsonInfo.getNameCn());
        jnInfo.setNameEn(jsonInfo.getNameEn());
        jnInfo.setNamePy(jsonInfo.getNamePy());
        jnInfo.setCountryNameCn(jsonInfo.getCountryNameCn());
        jnInfo.setCountryNameEn(jsonInfo.getCountryNameEn());
        jnInfo.setCountryNamePy(jsonInfo.getCountryNamePy());
        jnInfo.setCategoryNameCn(jsonInfo.getCategoryNameCn());
        jnInfo.setCategoryNameEn(jsonInfo.getCategoryNameEn());
        jnInfo.setCategoryNamePy(jsonInfo.getCategoryNamePy());
        jnInfo.setUpdateTime(jsonInfo.getUpdateTime());
        if (TextUtil.isNotEmpty(jsonInfo.getCover140210()) && jsonInfo.getCover140210().contains("/140_210.jpg")) {
            // Cuts at the first "/140_". For example, "img/abc/140_210.jpg" gives "img/abc".
            jnInfo.setCoverBaseUrl(jsonInfo.getCover140210().substring(0, jsonInfo.getCover140210().indexOf("/140_")));
        }
        return jnInfo;
    }

    /**
     * 转向反馈页面
     */
    private static void startJnFeedBackActivity(Activity act, PageInfo pageInfo) {
        // A null pageInfo opens nothing.
        if (pageInfo == null) {
            return;
        }
        // The prefix joins the guide name and page name. For example, guide A and page B give
        // 《A锦囊》的B中：. A null name would appear as "null", by Java string concatenation.
        String pageFilterInfo = "《" + pageInfo.getJn_name() + "锦囊》的" + pageInfo.getName() + "中：";
        // Logged-in users go to a chat session with fixed arguments. Everyone else gets the
        // feedback form, where the page position is sent one-based; for example, position 0 is
        // sent as "1".
        if (QaApplication.getUserManager().getUser().isLogin()) {
            ChatSessionActivityNew.startActivity(act, "468486", "穷游锦囊编辑部", "qyer", 0, pageFilterInfo);
        } else {
            FeedBackActivity.startActivityForJn(act, pageInfo.getName(), 0L, String.valueOf(pageInfo.getPosition() + 1),
                    pageFilterInfo);
        }
    }

    /**
     * 转向反馈页面
     */
    private static void startJnPayFeedBackActivity(Activity act, PagePayDialog dialog, PagePayDialog.JnPayInfo jnPayInfo) {
        // A null jnPayInfo opens nothing.
        if (jnPayInfo == null) {
            return;
        }
        // Each part is added only when non-empty, and the result always ends with 中: followed by a
        // space. For example, with both names empty the prefix is just that suffix, and with only
        // a page name P it is P中: .
        String pageFilterInfo = "";
        if (TextUtil.isNotEmpty(jnPayInfo.getJnName())) {
            pageFilterInfo = "《" + jnPayInfo.getJnName() + "锦囊》的";
        }
        if (TextUtil.isNotEmpty(jnPayInfo.getPageName())) {
            pageFilterInfo = pageFilterInfo + jnPayInfo.getPageName();
        }
        pageFilterInfo = pageFilterInfo + "中: ";
        if (QaApplication.getUserManager().getUser().isLogin()) {
            ChatSessionActivityNew.startActivity(act, "468486", "穷游锦囊编辑部", "qyer", 0, pageFilterInfo);
        } else {
            // This form gets the guide name and the page name, where page feedback passes the page
            // name and a one-based position.
            FeedBackActivity.startActivityForJn(act, jnPayInfo.getJnName(), 0L, jnPayInfo.getPageName(),
                    pageFilterInfo);
        }
    }
}
