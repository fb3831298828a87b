/*
 * Shows a paged list of comments for one item, whose id comes from the "itemId" intent extra, with
 * a fixed footer bar that opens the comment composer. initData builds the adapter and
 * initContentView attaches it together with the footer, so initData must run first. getRequest
 * builds its request through getXListViewRequest, which always sends the stored item id. Taps on a
 * row's reply text travel from the holder through the adapter listener to
 * callbackOnAdapterItemClickListener. A successful composer result or a finished delete reloads
 * the list by calling launchRefreshOnly again.
 */
package com.torbelio.android.jinnang.activity.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.subject.SubjectComment;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SubjectHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

/**
 * <p>Title: SubjectCommentActivity</p>
 * <p>Description: 旅行创作评论</p>
 */
public class SubjectCommentActivity extends QaHttpFrameXlvActivity<List<SubjectComment>> {

    private SubjectCommentAdapter mAdapter;
    /**
     * Starts as an empty string rather than null. It is read from the intent once in initData and
     * then used for page requests, composer launches and deletes.
     */
    private String mItemId      = "";
    /**
     * The footer launch and the reply launch share this request code, so onActivityResult
     * refreshes after either one.
     */
    private final int REQ_CODE_COMMENTON = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Starts the first load right after the list content view is set up.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        mItemId = TextUtil.filterNull(getIntent().getStringExtra("itemId"));

        mAdapter = new SubjectCommentAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                callbackOnAdapterItemClickListener(position, v);
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View v) {
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.comment_all1);
    }

    @Override
    protected void initContentView() {
        // mAdapter comes from initData; if this hook ran first, the list would get a null adapter.
        getListView().setAdapter(mAdapter);

        // The footer is 48 dp tall and pinned to the bottom of the decor view. The frame gets the
        // same 48 dp of bottom padding so the last rows are not hidden behind the footer, so both
        // values must change together.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View inflateLayout = ViewUtil.inflateLayout(R.layout.view_subject_comment_footer);
        getExDecorView().addView(inflateLayout, params);
        getFrameView().setPadding(0, 0, 0, DensityUtil.dip2px(48));
        inflateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the composer for a new comment on the item. Anyone else is
                // sent to login, and nothing here reopens the composer after they log in.
                if (QaApplication.getUserManager().isLogin()) {
                    CommentOnSubjectActivity.startSubjectActivityForResult(SubjectCommentActivity.this, REQ_CODE_COMMENTON, mItemId);
                } else {
                    LoginActivity.startActivity(SubjectCommentActivity.this);
                }
            }
        });
    }

    @Override
    protected Request<List<SubjectComment>> getRequest() {
        // The first load goes through the same builder as later pages, using the base class's
        // start index and page limit.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<SubjectComment>> getXListViewRequest(int start, int limit) {
        // A GET request whose parameters carry the item id, start and limit, with SubjectComment
        // as the element type of the parsed list.
        return QyerReqFactory.newGet(HttpApi.URL_GET_SUBJECT_COMMENT_LIST, SubjectComment.class, SubjectHtpUtil
                .getSubjectCommentsParams(mItemId, start, limit), SubjectHtpUtil.getBaseHeader());
    }

    /************************************************ Adapter & ViewHolder ************************************************/

    class SubjectCommentAdapter extends ExAdapter<SubjectComment> {

        @Override
        protected ExViewHolder getViewHolder(int viewType) {
            // Every row uses the same holder, whatever viewType is.
            return new DataHolder();
        }
        class DataHolder extends ExViewHolderBase {

            @BindView(R.id.aivUserHead)
            FrescoImageView aivUserHead;
            @BindView(R.id.tvUserName)
            QaTextView      tvUserName;
            @BindView(R.id.tvComment)
            QaTextView      tvComment;
            @BindView(R.id.tvTime)
            QaTextView      tvTime;
            @BindView(R.id.tvUseful)
            QaTextView      tvUseful;
            @BindView(R.id.tvReply)
            QaTextView      tvReply;

            @Override
            public void initConvertView(View contentView) {
                // Binding must come before the listeners below, because tvReply stays null until
                // then.
                ButterKnife.bind(this, contentView);
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is read when the click happens, so the handler gets the
                        // position the holder shows at that moment.
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                });
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        callbackOnItemViewLongClickListener(mPosition, v);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.item_subject_comment;
            }

            @Override
            public void invalidateConvertView() {
                SubjectComment item = getItem(mPosition);

                tvUserName.setText(item.getUsername());
                // 此处服务器返回时间戳为秒为单位的
                tvTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getCreate_time(), 0)*1000));
                tvComment.setText(item.getContent());
                aivUserHead.setImageURI(item.getAvatar());

                // 无用字段先隐藏
                tvUseful.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Login is checked before the clicked view, so a logged-out tap on any view opens login.
     */
    private void callbackOnAdapterItemClickListener(int position, View view) {
        if (QaApplication.getUserManager().isLogin()) {
            SubjectComment item = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvUseful:
                    break;
                case R.id.tvReply:
                    // The null check skips the launch when the adapter returns no item for the
                    // position.
                    if (null != item) {
                        // The composer title and hint are both formatted with the commenter's
                        // name, and the comment's reply id is passed along with the item id.
                        CommentOnSubjectActivity.startSubjectActivityForResult(this, REQ_CODE_COMMENTON, getString(R.string.fmt_subject_comment_title, item.getUsername()),
                                getString(R.string.fmt_subject_comment_reply, item.getUsername()), mItemId, item.getReply_id());
                    }
                    break;
            }
        } else {
            LoginActivity.startActivity(this);
        }
    }

    /**
     * Shows the shared delete dialog. On confirm it closes the dialog first, then deletes only if
     * the user is logged in and owns the comment.
     */
    private void callbackOnAdapterItemLongClickListener(final int position){
        QaDialogUtil.getCommonDeleteDialog(SubjectCommentActivity.this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                if (QaApplication.getUserManager().isLogin()) {
                    SubjectComment item = mAdapter.getItem(position);
                    // Ownership means the logged-in user id equals the comment's uid. A missing
                    // item or a different uid only shows a toast.
                    if (null != item && QaApplication.getUserManager().getUserId().equals(item.getUid())) {
                        executeDelComment(item.getId(), mItemId);
                    } else {
                        showToast("It's not your comment.");
                    }

                } else {
                    LoginActivity.startActivity(SubjectCommentActivity.this);
                }
            }
        }).show();
    }

    private void executeDelComment(String commentId, String itemId){
        // Posts the comment id and item id and parses the reply as a String. On success the list
        // is reloaded from the start; errors go to QyerErrorAction's handling.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_SUBJECT_COMMENT_DEL, String.class,
                SubjectHtpUtil.getSubjectCommentDelParams(commentId, itemId), SubjectHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        launchRefreshOnly();
                    }
                }, new QyerErrorAction(){
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                    }
                });
    }

    /************************************************ result call back ************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled composer leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_CODE_COMMENTON: {
                    launchRefreshOnly();
                }
                break;
            }
        }

    }

    /************************************************ #Start Activity# ************************************************/
    public static void startActivity(Activity activity, String itemId) {
        // Puts the item id under the same "itemId" key that initData reads.
        Intent intent = new Intent(activity, SubjectCommentActivity.class);
        intent.putExtra("itemId", itemId);
        activity.startActivity(intent);
    }

}
