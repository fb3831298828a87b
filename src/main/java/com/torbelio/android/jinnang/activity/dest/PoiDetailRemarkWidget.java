/*
 * Shows the descriptive part of a POI detail screen: an introduction, a block of base-info rows
 * (address, route, opening time, price, phone, website) and tips, hiding each section whose text
 * is blank. onCreateView inflates and binds the layout. After that, the host calls invalidate with
 * a detail and uses the update methods to reflect the been, map and comment states. invalidate
 * runs every section method in turn, and those methods share the scratch fields mTv and mIv and
 * the flag mIsNoBaseInfo. Taps on the address and phone icons, the website and the foldable texts
 * are handled here, and any other tap is passed back to the host.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.MapUtil;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.onway.FoldTextView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;

public class PoiDetailRemarkWidget extends ExLayoutWidget implements View.OnClickListener {

    private PoiDetail mPoiDetail;
    /**
     * Both dialogs are built on first use and then reused for later taps.
     */
    private QaConfirmTitleDialog mGpsDialog;
    private QaConfirmDialog mCallDialog;

    private View mContentView;
    private LinearLayout mLlBeenDiv;
    private ImageView mIvBeen;
    private TextView mTvBeen;
    private LinearLayout mLlMapDiv;
    private LinearLayout mLlCommentOn;
    private ImageView mIvCommentOn;

    private LinearLayout mLlIntroduceDiv;
    private LinearLayout mLlBaseInfoDiv;

    /**
     * Starts true and is cleared by any base-info row that has content; invalidateContent hides
     * the split line when it is still true after all rows, and the tip section never clears it.
     */
    private boolean mIsNoBaseInfo = true;
    /**
     * Scratch references reassigned by each row method, so after invalidate they point at
     * whichever row was filled last; onClick routes by view id, not through these fields.
     */
    private ImageView mIv;
    private TextView mTv;
    private FoldTextView mTvTip;
    private FoldTextView mTvIntroduce;

    public PoiDetailRemarkWidget(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params) {
        View contentView = context.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_remark, null);
        initContentView(contentView);
        return contentView;
    }

    /**
     * The been, map and comment containers listen here but have no branch in onClick, so their
     * taps fall through to callbackWidgetViewClickListener for the host.
     */
    private void initContentView(View contentView) {
        mContentView = contentView;
        mLlBeenDiv = (LinearLayout) contentView.findViewById(R.id.llBeenDiv);
        mLlBeenDiv.setOnClickListener(this);
        mIvBeen = (ImageView) contentView.findViewById(R.id.ivBeen);
        mTvBeen = (TextView) contentView.findViewById(R.id.tvBeen);
        mLlMapDiv = (LinearLayout) contentView.findViewById(R.id.llMapDiv);
        mLlMapDiv.setOnClickListener(this);
        mLlCommentOn = (LinearLayout) contentView.findViewById(R.id.llCommentOn);
        mLlCommentOn.setOnClickListener(this);
        mIvCommentOn = (ImageView) contentView.findViewById(R.id.ivCommentOn);
        mLlIntroduceDiv = (LinearLayout) contentView.findViewById(R.id.llPoiIntroduceDiv);
        mLlBaseInfoDiv = (LinearLayout) contentView.findViewById(R.id.llPoiBaseInfoDiv);
    }

    protected void updateCommentOnState(boolean isCommented) {
        mIvCommentOn.setSelected(isCommented);
    }

    protected void updateBeenStatusState(boolean isBeento) {
        mIvBeen.setSelected(isBeento);
        mTvBeen.setText(isBeento ? R.string.been_already : R.string.been);
    }

    /**
     * The map container is enabled by the same been flag the caller passes in.
     */
    protected void updateMapStatusState(boolean isBeento) {
        mLlMapDiv.setEnabled(isBeento);
    }

    /**
     * A null detail is ignored, which leaves the previous content on screen.
     */
    protected void invalidate(PoiDetail data) {
        if (data != null) {
            this.mPoiDetail = data;
            invalidateContent();
        }
    }

    /**
     * Forces full width through RelativeLayout.LayoutParams, which assumes the content view is
     * already attached under a RelativeLayout; every row method must finish before mIsNoBaseInfo
     * is read.
     */
    private void invalidateContent() {
        ((RelativeLayout.LayoutParams) mContentView.getLayoutParams()).width = RelativeLayout.LayoutParams.MATCH_PARENT;
        invalidateIntroduce();
        invalidateAddress();
        invalidateWay();
        invalidateOpenTime();
        invalidateTicket();
        invalidatePhoneNum();
        invalidateSite();
        invalidateTip();
        if (mIsNoBaseInfo) {
            ViewUtil.goneView(findViewById(R.id.splitLine));
        }
    }

    /**
     * Looks up ids inside the inflated content view only.
     */
    private View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    private void invalidateIntroduce() {
        mTvIntroduce = (FoldTextView) findViewById(R.id.tvPoiIntroduce);
        // A section is hidden when its text is blank after trimming, or when its HTML renders to
        // empty text, so a value made only of tags that produce no text counts as missing; the
        // second check runs only when the first finds text.
        if (TextUtil.isEmptyTrim(mPoiDetail.getIntroduction()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getIntroduction().trim()))) {
            mLlIntroduceDiv.setVisibility(View.GONE);
        } else {
            mLlIntroduceDiv.setVisibility(View.VISIBLE);
            // The raw string goes to the FoldTextView without HTML parsing, unlike the address,
            // route, time and price rows.
            mTvIntroduce.setText(mPoiDetail.getIntroduction());
            mTvIntroduce.setOnClickListener(this);
        }
    }

    private void invalidateAddress() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getAddress()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getAddress().trim()))) {
            findViewById(R.id.rlPoiAddressDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiAddress);
            // The address is rendered as HTML, and it is the icon, not the text, that opens the
            // map dialog.
            mTv.setText(Html.fromHtml(mPoiDetail.getAddress()));
            mIv = (ImageView) findViewById(R.id.ivAddress);
            mIv.setOnClickListener(this);
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidateWay() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getWayto()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getWayto().trim()))) {
            findViewById(R.id.rlPoiWayDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiWay);
            mTv.setText(Html.fromHtml(mPoiDetail.getWayto()));
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidateOpenTime() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getOpentime()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getOpentime().trim()))) {
            findViewById(R.id.rlPoiTimeDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiTime);
            mTv.setText(Html.fromHtml(mPoiDetail.getOpentime()));
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidateTicket() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getPrice()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getPrice().trim()))) {
            findViewById(R.id.rlPoiTicketDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiTicket);
            mTv.setText(Html.fromHtml(mPoiDetail.getPrice()));
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidatePhoneNum() {
        // Phone and website are checked only for blank text and shown as plain strings, with no
        // HTML parsing.
        if (TextUtil.isEmptyTrim(mPoiDetail.getPhone())) {
            findViewById(R.id.rlPoiPhoneDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiPhone);
            mTv.setText(mPoiDetail.getPhone());
            mIv = (ImageView) findViewById(R.id.ivPhone);
            mIv.setOnClickListener(this);
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidateSite() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getSite())) {
            findViewById(R.id.rlPoiWebSiteDiv).setVisibility(View.GONE);
        } else {
            mIsNoBaseInfo = false;
            mTv = (TextView) findViewById(R.id.tvPoiWebsite);
            mTv.setText(mPoiDetail.getSite());
            // The website text itself is the tap target that opens the in-app browser.
            mTv.setOnClickListener(this);
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    private void invalidateTip() {
        if (TextUtil.isEmptyTrim(mPoiDetail.getTips()) || TextUtil.isEmpty(Html.fromHtml(mPoiDetail.getTips().trim()))) {
            findViewById(R.id.llPoiTipDiv).setVisibility(View.GONE);
        } else {
            mTvTip = (FoldTextView) findViewById(R.id.tvPoiTip);
            // Showing tips also makes the base-info container visible, even when no base-info row
            // had content.
            mTvTip.setText(mPoiDetail.getTips());
            mTvTip.setOnClickListener(this);
            mLlBaseInfoDiv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Dispatch is by view id; taps on the introduction and tip texts call toggle on their
        // FoldTextView.
        if (R.id.ivAddress == v.getId()) {
            showGpsDialog();

        } else if (R.id.ivPhone == v.getId()) {
            startCallActivity(mPoiDetail.getPhone());

        } else if (R.id.tvPoiWebsite == v.getId()) {
            startInsideWebBrowser(mPoiDetail.getSite());

        } else if (R.id.tvPoiIntroduce == v.getId()) {
            mTvIntroduce.toggle();
        } else if (R.id.tvPoiTip == v.getId()) {
            mTvTip.toggle();
        } else {
            // Anything unmatched, including the been, map and comment containers, goes to the host
            // through callbackWidgetViewClickListener.
            callbackWidgetViewClickListener(v);
        }
    }

    /**
     * Does nothing without a detail. The confirm listener dismisses the dialog and calls
     * startPoiGpsActivity, which reads mPoiDetail at that moment, so the reused dialog follows the
     * latest detail.
     */
    private void showGpsDialog() {
        if (mPoiDetail != null) {
            if (mGpsDialog == null) {
                mGpsDialog = QaDialogUtil.getMapDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {

                    @Override
                    public void onViewClick(QaBaseDialog dialog, View clickView) {
                        dialog.dismiss();
                        startPoiGpsActivity();
                    }
                });
            }
            mGpsDialog.show();
        }
    }

    /**
     * Any exception from opening a map app switches to MapUtil's web map fallback; the failure is
     * logged only when debug logging is on.
     */
    private void startPoiGpsActivity() {
        try {
            MapUtil.startMapApp(getActivity(), mPoiDetail);// 先试着直接跳转
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e("start map faild!");
            }
            MapUtil.startGoogleMapWeb(getActivity(), mPoiDetail);// 然后再用web map
        }
    }

    /**
     * Devices without phone capability get a toast instead of the dialog. The confirm button
     * dismisses the dialog and places the call through QaTextUtil.takeCall. Any exception in this
     * path is caught and dropped, leaving no message.
     */
    private void startCallActivity(final String telNumber) {
        try {
            if (!DeviceUtil.hasPhone()) {
                ToastUtil.showToast(R.string.toast_call_with_phone);
            } else {
                if (mCallDialog == null) {
                    mCallDialog = QaDialogUtil.getConfirmDialog(getActivity(), R.string.sure_to_call, new QaBaseDialog.OnViewClickListener() {

                        @Override
                        public void onViewClick(QaBaseDialog dialog, View clickView) {
                            mCallDialog.dismiss();
                            QaTextUtil.takeCall(getActivity(), telNumber);
                        }
                    });
                }
                mCallDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes the site string unchanged to WebBrowserActivity.
     */
    private void startInsideWebBrowser(String url) {
        WebBrowserActivity.startActivity(getActivity(), url);
    }
}
