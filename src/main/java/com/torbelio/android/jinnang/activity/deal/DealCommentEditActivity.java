/*
 * Lets the user write a comment on an order. startActivity passes the deal id, cover URL, title
 * and order id, which initData reads. initContentView binds the views with ButterKnife and shows
 * the cover, title and order id. The send button runs checkAndsendComment, which requires login,
 * at least 10 trimmed characters and a non-zero rating before it shows a loading dialog and posts.
 * finish is overridden to ask for confirmation, so the screen closes through super.finish, either
 * after a successful post or once the user confirms leaving.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.event.OrderListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

@Deprecated
public class DealCommentEditActivity extends QaHttpFrameVActivity {
    String             mId;
    String mCoverUrl;
    String mTitle;
    String mOrderId;
    @BindView(R.id.ratingbar_comment_edit)
    RatingBar mRbRemark;
    @BindView(R.id.poi_comment_edit_et)
    EditText  mEtComment;
    private         QaBaseDialog        mProgressDialog;
    @BindView(R.id.aivPhoto)
    FrescoImageView aivPhoto;
    @BindView(R.id.tvCnName)
    QaTextView      tvCnName;
    @BindView(R.id.tvEnName)
    QaTextView      tvEnName;
    private QaConfirmDialog cancelCommentOnDialog;
    /**
     * Cover edge in pixels, 70 dp converted for the screen density, used for both width and
     * height.
     */
    private int             size = DensityUtil.dip2px(70);
    /**
     * Kept so the post can be aborted when the screen closes.
     */
    private QyerRequest<Object> mCommentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_order_comment_edit);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mCoverUrl = getIntent().getStringExtra("coverUrl");
        mTitle = getIntent().getStringExtra("title");
        mOrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.publish_comment);
        addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndsendComment();
            }
        });
    }

    @Override
    protected void initContentView() {
        // Must run before the bound views below are touched; until then those fields are null.
        ButterKnife.bind(this);

        aivPhoto.resize(mCoverUrl, size, size);
        tvCnName.setText(mTitle);
        // The order id is shown under the title behind an order-number label.
        tvEnName.setText("订单号: " + mOrderId);
    }

    private void checkAndsendComment() {
        // When not logged in it opens login and keeps the typed text, so the user can send again
        // after returning.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        // Length is counted after trimming, so "   short  " counts 5 and gets the at-least-10
        // toast, while blank input gets the write-something toast instead.
        int commentTextLength = mEtComment.getText().toString().trim().length();
        if (commentTextLength == 0) {
            showToast(R.string.toast_comment_write);
        } else if (commentTextLength < 10) {
            showToast(R.string.toast_comment_min_10);
        } else if (mRbRemark.getRating() == 0) {
            showToast(R.string.toast_comment_on_add_rating);
        } else {
            showProgressDialog();
            postComment();
        }
    }

    private void postComment() {
        String content = mEtComment.getText().toString().trim();
        // The float rating is cast, which drops any fraction, e.g. 3.5 stars is sent as 3.
        int rating = (int) mRbRemark.getRating();
        // Posts the order id, trimmed text and rating with an empty string as the last argument;
        // the response is typed as a plain Object because nothing in it is read.
        mCommentRequest = QyerReqFactory.newPost(DealHtpUtil.URL_ORDER_COMMENT, Object.class, DealHtpUtil.getOrderCommentParams(mOrderId, content, rating, ""), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher()
                .launchRefreshOnly(mCommentRequest)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        dismissProgressDialog();
                        showToast(R.string.toast_comment_on_success);
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        DealCommentEditActivity.super.finish();
                        JoyHttp.abort(mCommentRequest);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Reports the failure with the send-failed string as its message.
                        onHttpFailed(joyError, getString(R.string.toast_comment_send_filed));
                    }
                });
    }

    /**
     * show loading progress loading dialog
     */
    private void showProgressDialog() {
        // Created once and reused; tapping its view only dismisses it.
        if (null == mProgressDialog) {
            mProgressDialog = QaDialogUtil.getPublishLoadingDialog(DealCommentEditActivity.this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dismissProgressDialog();
                }
            });
        }
        mProgressDialog.show();
    }

    /**
     * dismiss loading progress loading dialog
     */
    private void dismissProgressDialog() {
        // Expects the dialog to exist; every caller runs after showProgressDialog, since
        // postComment is only started right after it.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        showCancelCommentDialog();
    }

    /**
     * 显示点击返回按钮的确认dialog
     */
    private void showCancelCommentDialog() {

        // Built once. Its confirm button closes through super.finish, because calling finish here
        // would only reopen the dialog, and it also aborts a comment post still in flight.
        if (null == cancelCommentOnDialog) {
            cancelCommentOnDialog = QaDialogUtil.getConfirmDialog(DealCommentEditActivity.this, R.string.comment_on_cancel_confirm, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    cancelCommentOnDialog.dismiss();
                    DealCommentEditActivity.super.finish();
                    JoyHttp.abort(mCommentRequest);
                }
            });
            // Cancel is labelled as going on with the comment, and confirm as giving it up.
            cancelCommentOnDialog.setCancelText(R.string.comment_on_cancel_btn_txt_goon);
            cancelCommentOnDialog.setConfirmText(R.string.comment_on_cancel_btn_txt_cancel);
        }
        // Cancel only dismisses the dialog and keeps the screen open; this listener is set again
        // on every show.
        cancelCommentOnDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                cancelCommentOnDialog.dismiss();
            }
        });
        cancelCommentOnDialog.show();
    }

    public static void startActivity(Context context, String id, String coverUrl, String dealTitle, String orderId) {
        Intent intent = new Intent(context, DealCommentEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("title", dealTitle);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The screen loads no content of its own; its only network call is the post built in
     * postComment.
     */
    @Override
    protected Request getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object content) {
        return false;
    }
}
