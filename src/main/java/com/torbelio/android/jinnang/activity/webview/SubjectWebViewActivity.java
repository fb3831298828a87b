/*
 * Shows a topic article in a full-screen web view and lets the user share it. Intent extras read
 * in initData decide the header text, whether a share icon is added and how tapped links are
 * routed. In market mode only deal links are intercepted and every page title replaces the header;
 * otherwise only the first page title does, and only when the intent gave none. When the HTML
 * source arrives, an image URL and a description are cut out of it and kept for the share dialog
 * that onShareClick builds. The static starters build intents for SubjectDetailActivity with
 * KEY_-prefixed extras.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.util.RaAnalysis;

import java.net.URLEncoder;

/**
 * 文章详情
 *
 */
public class SubjectWebViewActivity extends QaWebFrameActivity implements UmengEvent, QaDimenConstant {

    /**
     * Request code checked in onActivityResult; only a RESULT_OK result with this code reloads the
     * page.
     */
    private final int REQ_CODE_LOGIN = 0;
    private TextView  mTvTitleView;

    /**
     * mFirstReceiveTitle starts false when the intent supplies a title, so outside market mode
     * page titles then never replace it.
     */
    private boolean   isForMarket, mFirstReceiveTitle = true;

    /**
     * The image URL and description stay empty until onWebViewHtmlSource fills them, so a share
     * made before the source arrives sends empty photo and content.
     */
    private String    mUrl, mLmUmengKey, mHeadImgUrl = "", mSubjectDesc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentFullScreenWebView(true);
        setWebViewHtmlSourceEnable(true);

        // The configured URL is stored back into mUrl, so sharing and the analytics trigger use
        // the same string that was loaded.
        mUrl = QaUrlUtil.configUrl(mUrl);
        loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        // Base RA reporting is switched off before super.onResume; the trigger below then sends a
        // page view carrying the URL-encoded page address.
        setRaEnable(false);
        super.onResume();
        RaAnalysis.getInstance().trigger(getClass().getSimpleName(), null, URLEncoder.encode(mUrl));
    }

    @Override
    protected void initData() {
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
        mLmUmengKey = TextUtil.filterNull(getIntent().getStringExtra("lmUmengKey"));
        isForMarket = getIntent().getBooleanExtra("forMarket", false);
    }

    @Override
    protected void initTitleView() {
        String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
        // With an intent title, that title is shown. Without one, market mode starts blank and
        // waits for the page title, while other modes show the subject_activity string until the
        // first page title arrives.
        if (TextUtil.isEmpty(title)) {
            if (isForMarket) {
                mTvTitleView = addTitleMiddleTextViewWithBack("");
            } else {
                mTvTitleView = addTitleMiddleTextViewWithBack(R.string.subject_activity);
            }
        } else {
            mTvTitleView = addTitleMiddleTextViewWithBack(title);
            mFirstReceiveTitle = false;
        }

        // The share icon is shown unless the noShare extra is true; a missing extra counts as
        // false.
        boolean noShare = getIntent().getBooleanExtra("noShare", false);
        if (!noShare) {
            addTitleRightImageView(R.drawable.ic_share_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });
        }

    }

    @Override
    protected void initContentView() {

    }

    /**
     * The share uses the header's current text, the page URL, and the image and description
     * scraped from the HTML, then records the "Topicshare" event.
     */
    private void onShareClick() {
        BaseShare shareBean = new BaseShare();
        shareBean.setTitle(mTvTitleView.getText().toString());
        shareBean.setUrl(mUrl);
        shareBean.setPhotoUrl(mHeadImgUrl);
        shareBean.setContent(mSubjectDesc);

        QaShareDialog.showShareDialog(this, new Subject2ShareInfo(shareBean), true);
        onUmengEvent("Topicshare");
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // Market mode returns before the later branches, so it handles deal links only and gives
        // every other URL back to the web view by returning false.
        if (isForMarket) {
            if (checkHttpUrl(url, "www.torbelio.com/lastminute/deal/", "m.torbelio.com/lastminute/deal/", "m.torbelio.com/z/deal/", "z.torbelio.com/deal/")) {
                DealDetailActivity.startActivity(this, ActivityUrlUtil.getIdByQuestionMarkUrl(url, "www.torbelio.com/lastminute/deal/", "m.torbelio.com/lastminute/deal/", "m.torbelio.com/z/deal/", "z.torbelio.com/deal/"));
                return true;
            }
            return false;
        } else if (url.contains("/zt/") && url.indexOf("torbelio.com/login.php") < 0) {
            loadUrl(QaUrlUtil.configUrl(url));
            return true;
        } else if (handleSubjectOverrideUrl(url)) {
            ActivityUtil.startUriActivity(this, url, true);
            return true;
        } else {
            // For type 11 links with an analytics key, an event carrying the deal id is recorded;
            // the base class still decides how the link loads.
            if (ActivityUrlUtil.getHttpUrlType(url) == 11 && TextUtil.isNotEmpty(mLmUmengKey)) {
                onUmengEvent(mLmUmengKey, ActivityUrlUtil.getIdByQuestionMarkUrl(url, "www.torbelio.com/lastminute/deal/", "m.torbelio.com/lastminute/deal/", "m.torbelio.com/z/deal/", "z.torbelio.com/deal/"));
            }
        }

        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    private boolean handleSubjectOverrideUrl(String url) {
        if (!TextUtil.isEmpty(url) && url.endsWith(".apk")) {
            return true;
        }
        return false;
    }

    private static boolean checkHttpUrl(String url, String... matchUrls) {
        if (TextUtil.isEmpty(url) || matchUrls == null || matchUrls.length == 0) {
            return false;
        }
        for (int i = 0; i < matchUrls.length; i++) {
            if (url.indexOf(matchUrls[i]) > -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
        super.onWebViewReceiveTitle(title);
        // Empty titles are ignored, so they never blank the header.
        if (TextUtil.isNotEmpty(title)) {
            if (isForMarket) {
                mTvTitleView.setText(title);
            } else if (mFirstReceiveTitle) {
                mTvTitleView.setText(title);
                mFirstReceiveTitle = false;
            }
        }
    }

    @Override
    public void onWebViewHtmlSource(String html) {
        // Each cut searches the string left by the previous cut. On weixin.qq.com pages the cuts
        // pass "<p", "><img", the jpeg data-type and "data-src=\""; other pages take the first
        // "<img src=\"" value.
        if (mUrl.contains("weixin.qq.com")) {
            String htmlCopy1 = html;
            htmlCopy1 = htmlCopy1.substring(htmlCopy1.indexOf("<p") + "<p".length());
            htmlCopy1 = htmlCopy1.substring(htmlCopy1.indexOf("><img") + "><img".length());
            htmlCopy1 = htmlCopy1.substring(htmlCopy1.indexOf("data-type=\"jpeg\"") + "data-type=\"jpeg\"".length());
            String htmlCopy2 = htmlCopy1.substring(htmlCopy1.indexOf("data-src=\"") + "data-src=\"".length());
            // If no closing quote remains, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException, which this method does not catch.
            String img_src = htmlCopy2.substring(0, htmlCopy2.indexOf("\""));
            mHeadImgUrl = img_src;
            mSubjectDesc = QaUrlUtil.getDefultHtmlDescription(html);
        } else {
            String htmlSourceCopy = html;
            htmlSourceCopy = htmlSourceCopy.substring(htmlSourceCopy.indexOf("<img src=\"") + "<img src=\"".length());
            String img_src = htmlSourceCopy.substring(0, htmlSourceCopy.indexOf("\""));
            mHeadImgUrl = img_src;
            mSubjectDesc = QaUrlUtil.getDefultHtmlDescription(html);
        }

    }

    /**
     * A null source or a closing tag placed before the opening tag also throws inside the try, so
     * the result stays "".
     */
    public static String getDescFromHtmlSource(String htmlSource) {
        String result = "";
        try {
            // Keeps the text between the tags; the opening tag is removed next and "amp;" is
            // stripped so "&amp;" becomes "&". A missing tag throws and the result stays "".
            result = htmlSource.substring(htmlSource.indexOf("<description>"), htmlSource.indexOf("</description>"));
            result = result.replace("<description>", "");
            result = result.replace("amp;", "");
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled login, leaves the page as it is.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_LOGIN) {
            reloadUrl();
        }
    }

    /**
     * The market starter turns sharing off and sets forMarket; the URL goes through
     * SubjectDetailActivity.configUrl before being stored as KEY_URL.
     */
    public static void startActivityForMarket(Activity act, String url) {
        Intent intent = new Intent(act, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", SubjectDetailActivity.configUrl(url));
        intent.putExtra("noShare", true);
        intent.putExtra("forMarket", true);
        act.startActivity(intent);
    }

    /**
     * This overload passes empty strings for both the title and the analytics key.
     */
    public static void startActivity(Activity act, String url) {
        startActivity(act, url, "", "");
    }

    /**
     * Same as the plain starter, with a collectId extra added and no title or analytics key.
     */
    public static void startActivityFromCollect(Activity act, String url, String collectId) {
        Intent intent = new Intent(act, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", SubjectDetailActivity.configUrl(url));
        intent.putExtra("collectId", collectId);
        act.startActivity(intent);
    }

    /**
     * This overload passes an empty title and keeps the analytics key.
     */
    public static void startActivity(Activity act, String url, String lmUmengKey) {
        startActivity(act, url, "", lmUmengKey);
    }

    public static void startActivity(Activity act, String url, String title, String lmUmengKey) {
        Intent intent = new Intent(act, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", SubjectDetailActivity.configUrl(url));
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("lmUmengKey", lmUmengKey);
        act.startActivity(intent);
    }

    public static void startActivityNoShare(Context context, String url) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", SubjectDetailActivity.configUrl(url));
        intent.putExtra("noShare", true);
        context.startActivity(intent);
    }

    /**
     * Adds KEY_CACHE_ENABLE set to true; the title and analytics extras are left out.
     */
    public static void startActivityUseCache(Activity activity, String url) {
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", SubjectDetailActivity.configUrl(url));
        intent.putExtra("KEY_CACHE_ENABLE", true);
        activity.startActivity(intent);
    }

}
