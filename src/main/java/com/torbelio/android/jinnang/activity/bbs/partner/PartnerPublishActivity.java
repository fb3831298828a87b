/*
 * Hosts the form for publishing a travel-partner post and drives the path from input to server.
 * Two widgets hold the form state: PartnerPublishCategoryWidget keeps dates and destinations,
 * PartnerMessageWidget keeps the text fields, and UploadTaskView keeps the photos.
 * onActivityResult sends picker results back to the photo view or the category widget. On send,
 * the activity checks login, validates both widgets, uploads any photos, then posts one request
 * built from all three. After success it broadcasts or posts a refresh event and finishes; leaving
 * with unsaved input goes through a give-up-editing dialog.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.bbs.partner.PublishPartnerBean;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.QyerAgent;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 发布同行
 */
public class PartnerPublishActivity extends QyerActivity implements UmengEvent, QaDimenConstant, View.OnClickListener {

    /**
     * Action of the broadcast sent after a successful publish when the screen was opened from the
     * forum home.
     */
    public final static String ACTION_NEW_PARTNER_ADDED = "ACTION_NEW_PARTNER_ADDED";

    private PartnerPublishCategoryWidget mPartnerCategory;
    private PartnerMessageWidget mPartnerMessage;

    private ScrollView               mScrollView;
    private UploadTaskView           mUploadView;
    private SoftInputHandler         mInputHandler;

    private TextView                 mTvWarnText;
    private ImageView                mIvWarnClose;
    private LinearLayout             mLlWarnInfo;

    private Tooltip.TooltipView mTipView;

    /** 从论坛首页进入时, 发布成功后发送广播, 否则发送刷新事件*/
    private boolean isFromBbsHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_makepartner_send);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return a result other than RESULT_OK and leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Photo pickers (request codes 101 and 102 below) return an "images" extra. Any other
            // OK result goes to the category widget, which tells date and city results apart by
            // requestCode.
            if (data != null && data.hasExtra("images")) {
                // 选择照片, 用requestCode区分多次返回。
                mUploadView.invalidate(requestCode, data.getStringArrayListExtra("images"),
                        data.getStringArrayListExtra("delUrls"), true);
            } else {
                // 选择日期, 选择城市
                mPartnerCategory.onResultData(requestCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        mPartnerMessage = new PartnerMessageWidget(this, findViewById(R.id.ll_partner_publish));
        mPartnerCategory = new PartnerPublishCategoryWidget(this, findViewById(R.id.rl_partnercate));
        mInputHandler = new SoftInputHandler(this);

        // Read once here; sendMessage uses it to choose between the broadcast and the EventBus
        // refresh.
        isFromBbsHome = getIntent().getBooleanExtra("fromBbs", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uploads are aborted only when the activity is really closing, so pausing to open a
        // picker does not cancel uploads already running.
        if (isFinishing()) {
            if (mUploadView != null) {
                mUploadView.abortAllTask();
            }
        }
    }

    @Override
    protected void initTitleView() {
        addTitleRightTextView(R.string.partner_publish, new View.OnClickListener() {// 发送
                    @Override
                    public void onClick(View v) {
                        publishPartnerMessage();
                    }
                });
        addTitleMiddleTextView(R.string.partner_send_message_title);
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog(v);
            }
        });
    }

    @Override
    protected void initContentView() {
        mLlWarnInfo = (LinearLayout) findViewById(R.id.llWarnInfo);
        mTvWarnText = (TextView) findViewById(R.id.tvWarnText);
        mIvWarnClose = (ImageView) findViewById(R.id.ivWarnClose);

        mUploadView = (UploadTaskView) findViewById(R.id.uploadView);

        initTipView();

        mUploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                // Taps on the add button dismiss the hint first, so it does not stay over the
                // upload view while the album is open.
                if (null != mTipView && mTipView.isShown()) {
                    mTipView.hide();
                }

                // getExtraCount is passed as the pick limit so the picker cannot go past the
                // remaining slots. Request code 101 comes back through onActivityResult as an
                // "images" result.
                PhotoAlbumPickActivity.startMultiPhotoPick(PartnerPublishActivity.this, mUploadView.getExtraCount(), 101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> photoUrls, int position) {
                // Request code 102 lets the viewer return an edited list, with deleted URLs, that
                // onActivityResult applies to mUploadView.
                QaListPhotoViewActivity.startListPhotoViewActivity(PartnerPublishActivity.this, photoUrls, position, 102);
            }
        });

        mIvWarnClose.setOnClickListener(this);
    }


    private void initTipView() {
        // The tooltip is built once and reused. It is anchored above the upload view and closes on
        // touch or after 5000 ms. Its width is capped at two thirds of the screen, for example 720
        // px on a 1080 px wide screen.
        if (null == mTipView) {
            mTipView = Tooltip.make(this, new Tooltip.Builder()
                    .anchor(mUploadView, Tooltip.Gravity.TOP)
                    .text("上传自拍，出游美图，将会吸引更多小伙伴的关注哦")
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_NO_CONSUME, 5000)
                    .maxWidth(ScreenUtil.getScreenWidth() * 2 / 3)
                    .withOverlay(false)
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                    .withStyleId(R.style.ToolTipOverlayDefaultStyle_Custom)
                    .build());
        }

        if (!mTipView.isShown()) {
            mTipView.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is intercepted only while the form has text, a date or a destination; otherwise
            // the default handling runs.
            if (!isFinishing() && hasContent()) {
                showFinishDialog(findViewById(R.id.ll_partner_publish));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasContent() {
        // Unlike showFinishDialog, this check does not look at photos.
        return !mPartnerMessage.isEmpty() || !mPartnerCategory.isEmpty();
    }

    private void publishPartnerMessage() {
        // Users who are not logged in are sent to login, and nothing is validated or uploaded.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        // The && chain short-circuits: if the category widget fails, the message widget is not
        // checked, so only the first problem's toast appears.
        if (mPartnerCategory.checkData() && mPartnerMessage.checkData() && mUploadView != null) {
            // The loading indicator shown here is hidden by the upload-failure callback or by the
            // success and error handlers in sendMessage.
            LoadingUtil.show(this);

            if (mUploadView.hasPhoto()) {
                // The post is sent only after the photos finish uploading, using the joined image
                // URL string that onUploadCompleted receives.
                mUploadView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {

                    @Override
                    public void onUploadPre() {

                    }

                    @Override
                    public void onUploadCompleted(String imgUrls) {
                        sendMessage(imgUrls);
                    }

                    @Override
                    public void onUploadFailed() {
                        LoadingUtil.hide();
                        showToast(R.string.toast_common_send_failed);
                    }
                });
            } else {
                // With no photos, the request goes out at once with an empty picture field.
                sendMessage("");
            }
        }
    }

    private void sendMessage(String picUrls) {
        QyerRequest task = QyerReqFactory.newPost(HttpApi.URL_BBS_PARTNER_SEND_MESSAGE,
                PublishPartnerBean.class, getHttpTaskParams(picUrls), PartnerHtpUtil.getBaseHeader());

        // The Action1 runs on success; QyerErrorAction's two call overloads handle raw throwables
        // and JoyError results.
        JoyHttp.getLauncher().launchRefreshOnly(task)
                .subscribe(new Action1<PublishPartnerBean>() {
                    @Override
                    public void call(PublishPartnerBean bean) {
                        LoadingUtil.hide();
                        ToastUtil.showToast(getResources().getString(R.string.toast_partner_send_success));
                        onUmengEvent("Togeaddsuccess");

                        //刷新数据
                        if (isFromBbsHome) {
                            // Which refresh path runs depends on how the screen was opened: a
                            // broadcast for forum home, an EventBus event for other callers.
                            sendBroadcast(new Intent(ACTION_NEW_PARTNER_ADDED));
                        } else {
                            EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USERPARTNER));
                        }
                        // finish runs after the refresh signal has been sent.
                        finish();
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        LoadingUtil.hide();
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // This status code closes the screen, and the cancel check and toast below
                        // still run.
                        if (error.getStatusCode() == 2463018) {
                            finish();
                        }
                        // A cancelled request returns before the toast and before the loading
                        // indicator is hidden.
                        if (error.isCancelCaused()) {
                            return;
                        }
                        // The server's error text is shown when ErrorHelper can get one; otherwise
                        // the generic send-failed string is used.
                        String showMsg = ErrorHelper.getErrorType(PartnerPublishActivity.this,
                                error, getResources().getString(R.string.toast_common_send_failed));
                        showToast(showMsg);
                        LoadingUtil.hide();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Every system back press ends up here. showFinishDialog decides whether to close at once
        // or ask first.
        showFinishDialog(getExDecorView());
    }

    private void showFinishDialog(final View v) {
        // The activity closes at once only when text, destinations and photos are all empty. A
        // form holding only dates still goes to the dialog, because the category isEmpty treats
        // dates as content.
        if (mPartnerMessage.isEmpty() && mPartnerCategory.isEmpty() && !mUploadView.hasPhoto()) {
            mInputHandler.finishActivityBySoftInput(v);
            return;
        }

        QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View clickView) {
                dialog.dismiss();
                // Closing goes through the soft-input handler with the given view, so the keyboard
                // is handled before finish.
                mInputHandler.finishActivityBySoftInput(v);
            }
        }).show();
    }

    private Map<String, String> getHttpTaskParams(String picUrls) {
        // Combines values from both widgets and the uploaded picture URLs. The positional order
        // must match PartnerHtpUtil.getSendMessage's parameters; the second argument is always the
        // empty string.
        return PartnerHtpUtil.getSendMessage(QaApplication.getUserManager().getUserToken(),
                "", mPartnerCategory.getCountryIdsStr(), mPartnerCategory.getCityIdsStr(), mPartnerMessage.getTitle(),
                mPartnerMessage.getContacts(), mPartnerMessage.getContent(),
                picUrls, mPartnerCategory.getStartTime(), mPartnerCategory.getEndTime());
    }

    /**
     * Logs an event and records BiuFromManager's source, then navigates through BiuRouterUtil
     * instead of starting this activity with an Intent.
     */
    public static void startActivity(Activity activity, boolean fromBbs) {
        QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type", 11));// 跳转到BIU
        BiuFromManager.saveFromSource(BiuFromManager.from_BbsForumActivity_yue_CLICK);
        BiuRouterUtil.navigateToBIUTogether(activity, null, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivWarnClose) {
            ViewUtil.goneView(mLlWarnInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides a visible tooltip when the activity is destroyed and drops the reference.
        if (null != mTipView && mTipView.isShown()) {
            mTipView.hide();
            mTipView = null;
        }
    }
}
