/*
 * Shows one notice-board post with a paged list of its comments and a reply bar pinned to the
 * bottom. The post either arrives whole as a serialized "wall" extra, or only as an integer
 * "wall_id" (plus an optional push URL). In the ID case it is fetched first, and the header and
 * list refresh run only after that fetch succeeds. onCreate relies on initData having already set
 * isFromID and mNBDetail before it branches. Successful comments and a deletion are recorded in
 * one shared result Intent, and the delete button is revealed only to the post's author.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.onway.NoticeBoardCommentAdapter;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;
import com.torbelio.android.jinnang.bean.onway.NoticeBoardComment;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.List;

/**
 * 紧急告示板详情
 */
public class NoticeBoardDetailActivity extends QaHttpFrameXlvActivity<List<NoticeBoardComment>> {

    /**
     * Task identifiers passed to executeHttpTask so the three request kinds stay apart from the
     * list paging requests.
     */
    private final int      HT_WHAT_SENT_COMMENT = 3;
    private final int      HT_WHAT_GET_WALL     = 4;
    private final int      HT_WHAT_DELETE_WALL  = 5;

    /**
     * Matched in onActivityResult to tell a return from the login screen apart from other results.
     */
    private final int      REQUEST_CODE_LOGIN   = 0x111;

    /**
     * Stays null in ID mode until getWallDetail succeeds; getXListViewHttpParams, sendComment and
     * onActivityResult dereference it without a check.
     */
    private NoticeBoard    mNBDetail;
    private String         mNBID;
    private View           btnDelete;

    private TextView       mTvNoComment;
    private EditText       mEtComment;
    private ImageView      mIbSend;
    private SoftInputHandler mInputHandler;

    /**
     * Set by initData when no serialized post came in; it picks the fetch-first path in onCreate.
     */
    private boolean        isFromID             = false;

    private View           bottomView;
    private View           mViewEmpty;
    private int            screenWidth;

    /**
     * Counts only comments sent successfully during this screen's lifetime, not the post's total.
     */
    private int            commentCount         = 0;
    /**
     * One Intent is reused for every setResult call, so a later delete result still carries any
     * earlier "commentcount" extra.
     */
    private Intent         mIntentData          = new Intent();

    private NoticeBoardCommentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentListView();
        // In ID mode nothing else is loaded here; the header build and list refresh happen in the
        // fetch callback instead.
        if(isFromID){
            getWallDetail();
        }else{
            updateHeaderView();
            executeFrameRefresh();
        }
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // Requests one page of comments for the post, using pageLimit as the page size and
        // nextPageStartIndex as the offset, and parses items as NoticeBoardComment.
        return new HttpFrameParams(OnWayHtpUtil.getCommentList(getAccessToken(),
                String.valueOf(mNBDetail.getWall_id()), String.valueOf(pageLimit),
                String.valueOf(nextPageStartIndex)), NoticeBoardComment.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
        // A frame-level execute reuses the list request at the current paging position, so both
        // refresh paths hit the same endpoint.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);
        screenWidth = DeviceUtil.getScreenWidth();
        mNBDetail = (NoticeBoard) getIntent().getSerializableExtra("wall");
        if(mNBDetail == null){//没有详情时只有wall_id，之后按ID获取详情
            // A missing "wall_id" extra defaults to -1 and becomes the string "-1", which
            // getWallDetail rejects before any request.
            mNBID = String.valueOf(getIntent().getIntExtra("wall_id", -1));//需要有ID
            isFromID = true;
        }else{
            mNBID = mNBDetail.getWall_id();
        }
        mAdapter = new NoticeBoardCommentAdapter();
        // Tapping a comment row opens that commenter's profile; the null check skips positions the
        // adapter has no item for.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                NoticeBoardComment bean = mAdapter.getItem(position);
                if(bean != null) {
                    openUserInfo(String.valueOf(bean.getUser_id()));
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.detail);
        btnDelete = addTitleRightImageView(R.drawable.ic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showDelDialog();
            }
        });
        // INVISIBLE rather than GONE keeps the title bar layout stable until updateDeleteBtnState
        // may reveal the button.
        btnDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        initBottomReplyView();
        // The empty view sits in the frame from the start but is shown only when fetching the post
        // by ID fails.
        mViewEmpty = ViewUtil.inflateLayout(R.layout.view_onway_notice_board_empty);
        getFrameView().addView(mViewEmpty);
        hideView(mViewEmpty);
    }

    @Override
    protected void showContent() {
        super.showContent();
        setListViewBackground(android.R.color.white);
        // The reply bar starts hidden and appears only once content is shown, so there is nothing
        // to reply to before the post loads.
        showView(bottomView);
        hideView(mViewEmpty);
    }

    @Override
    protected void showContentDisable() {
        // Same as normal content, plus the "no comment" label in the header.
        showContent();
        showView(mTvNoComment);
    }

    private void initBottomReplyView() {
        bottomView = ViewUtil.inflateLayout(R.layout.view_onway_notice_board_detail_replay);
        mIbSend = (ImageView) bottomView.findViewById(R.id.btnWallDetailSend);
        // Send starts disabled and is toggled by the text watcher below.
        mIbSend.setEnabled(false);
        mIbSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // When logged out, tapping send opens login for a result; the typed text stays in
                // place, and after login the user has to tap send again.
                if(QaApplication.getUserManager().isLogin()) {
                    mInputHandler.hideSoftInput(mEtComment);
                    sendComment();
                } else {
                    LoginActivity.startLoginActivityForResult(NoticeBoardDetailActivity.this,
                            REQUEST_CODE_LOGIN);
                }
            }
        });
        mIbSend.requestFocus();
        mEtComment = (EditText) bottomView.findViewById(R.id.etWallDetailInput);
        // Input is capped at 200 characters.
        mEtComment.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
        mEtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so send stays disabled for, say, three
                // spaces.
                mIbSend.setEnabled(!TextUtil.isEmptyTrim("" + s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar is attached to the decor view at the bottom, outside the list frame. The frame
        // therefore gets 61dp of bottom padding so its last rows are not covered by the bar.
        rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, getExDecorView().getId());
        getExDecorView().addView(bottomView, 0, rll);
        getFrameView().setPadding(0, 0, 0, DensityUtil.dip2px(61));
        hideView(bottomView);
    }

    /**
     * Needs mNBDetail set and mEtComment created, because it sets the reply hint. It is therefore
     * called only after initBottomReplyView and only once the post is known; the header is added
     * before the adapter is set.
     */
    private void updateHeaderView() {
        View heardView = ViewUtil.inflateLayout(R.layout.view_onway_notice_board_detail_header);

        TextView userName = (TextView) heardView.findViewById(R.id.ivWallDetailUserName);
        TextView publishTime = (TextView) heardView.findViewById(R.id.ivWallDetailPublishTime);
        TextView title = (TextView) heardView.findViewById(R.id.ivWallDetailPublishTitle);
        TextView content = (TextView) heardView.findViewById(R.id.ivWallDetailPublishContent);

        AsyncImageView userImage = (AsyncImageView) heardView.findViewById(R.id.ivWallDetailUserImg);
        userImage.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
            @Override
            public Bitmap onImageLocalBitmap(String iamgeUrl, Bitmap bitmap) {
                // Loaded avatars are passed through getCroppedBitmap, while a null bitmap is
                // returned unchanged.
                return bitmap != null ? ImageUtil.getCroppedBitmap(bitmap, 4) : bitmap;
            }
        });

        userName.setText(mNBDetail.getUsername());
        publishTime.setText(mNBDetail.getPublish_time());
        title.setText(mNBDetail.getTitle());
        content.setText(mNBDetail.getContent());

        userImage.setAsyncCacheScaleImageByLp(mNBDetail.getAvatar(), R.drawable.ic_def_user_small);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                openUserInfo(mNBDetail.getUser_id());
            }
        });
        // Checked as soon as the poster is known; it is checked again after a login return.
        updateDeleteBtnState(mNBDetail.getUser_id());

        AsyncImageView photo = (AsyncImageView) heardView.findViewById(R.id.ivWallDetailPublishImg);
        if(TextUtils.isEmpty(mNBDetail.getPhoto())){
            ViewUtil.goneView(photo);
        } else {
            // An image wider than the screen gets its height scaled by the same ratio. With width
            // 1440, height 1080 and screen 720, height becomes 720*1080/1440 = 540; multiplying
            // first avoids losing precision to integer division. A width of 0 never reaches the
            // division, because it cannot exceed the screen width.
            int height = mNBDetail.getHeight();
            int width = mNBDetail.getWidth();
            AsyncImageView.clearCacheIfOverFlow(height * width);
            if(width > screenWidth) {
                height = screenWidth * height / width;
            }
            photo.setAsyncScaleImage(mNBDetail.getPhoto(), height * width);
        }

        mTvNoComment = (TextView) heardView.findViewById(R.id.tvWallDetailNoComment);
        goneView(mTvNoComment);
        // The reply hint names the post's author.
        mEtComment.setHint(getString(R.string.fmt_reply_to, mNBDetail.getUsername()));

        getListView().addHeaderView(heardView);
        setAdapter(mAdapter);
    }

    private void getWallDetail(){
        // Catches the "-1" sentinel produced in initData when no ID was passed.
        if("-1".equals(mNBID)){
            showToast("Wall's ID is wrong!");
        } else if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // pushUrl is null when the screen was opened through startActivity rather than from a
            // push.
            executeHttpTask(HT_WHAT_GET_WALL, OnWayHtpUtil.getNoticeDetail(getAccessToken(), mNBID, getIntent().getStringExtra("pushUrl")), new QyerJsonListener<NoticeBoard>(NoticeBoard.class){

                @Override
                public void onTaskPre() {
                    QyerLoadingUtils.showLoadingView(NoticeBoardDetailActivity.this);
                }

                @Override
                public void onTaskResult(NoticeBoard result) {
                    QyerLoadingUtils.removeLoadingView(NoticeBoardDetailActivity.this);
                    // On success the fetched post takes the same route as one passed in the
                    // intent: build the header, then load the comments.
                    mNBDetail = result;
                    updateHeaderView();
                    executeFrameRefresh();
                }

                @Override
                public void onTaskFailed(int failedCode, String msg) {
                    QyerLoadingUtils.removeLoadingView(NoticeBoardDetailActivity.this);
                    // On failure only the empty view is shown and no comment request is made,
                    // since mNBDetail is still null.
                    showView(mViewEmpty);
                }
            });
        }
    }

    private void showDelDialog() {
        QaDialogUtil.getConfirmDialog(this, R.string.confirm_delete, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                deleteWall();
            }
        }).show();
    }

    private void sendComment() {
        String message = mEtComment.getText().toString();
        // This check uses the untrimmed text; the send button's own trimmed check normally blocks
        // blank input before this runs.
        if (TextUtils.isEmpty(message)) {
            showToast(R.string.toast_content_not_null);
        } else if (DeviceUtil.isNetworkEnable()) {
            executeHttpTask(HT_WHAT_SENT_COMMENT, OnWayHtpUtil.sendComment(getAccessToken(),
                    String.valueOf(mNBDetail.getWall_id()), message), new QyerJsonListener<Object>(Object.class) {

                @Override
                public void onTaskPre() {
                }

                @Override
                public void onTaskResult(Object result) {
                    // Clearing the input also disables send again through the text watcher.
                    mEtComment.setText("");
                    goneView(mTvNoComment);
                    // Jumps to position 0 when there were no comments, otherwise to position 2,
                    // counting the header as the first row.
                    getListView().setSelection(mAdapter.isEmpty() ? 0 : 2);
                    // The new comment is shown by reloading the list from the server, not by
                    // inserting it locally.
                    executeSwipeRefresh();
                    showToast(R.string.toast_common_send_success);
                    commentCount++;
                    mIntentData.putExtra("commentcount", commentCount);
                    // The result is set after each success, so the caller always receives the
                    // latest count even if the user just presses back.
                    setResult(Activity.RESULT_OK, mIntentData);
                }

                @Override
                public void onTaskFailed(int failedCode, String msg) {
                    showToast(TextUtil.isEmptyTrim(msg) ? getString(R.string.toast_common_send_failed_retry)
                            : msg);
                }
            });
        } else {
            showToast(R.string.toast_common_no_network);
        }
    }

    private void deleteWall() {
        // Uses mNBID rather than mNBDetail, so it works in both entry modes.
        executeHttpTask(HT_WHAT_DELETE_WALL, OnWayHtpUtil.deleteWall(getAccessToken(), mNBID),
                new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showToast(R.string.toast_delete);
            }

            @Override
            public void onTaskResult(Object result) {
                showToast(R.string.toast_delete_success);
                // Flags the deletion for the caller and closes the screen; the shared Intent may
                // also carry a "commentcount".
                mIntentData.putExtra("deletedetail", true);
                setResult(Activity.RESULT_OK, mIntentData);
                finish();
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // Shows the server's message if it has non-blank text, otherwise a generic failure
                // string.
                showToast(TextUtil.isEmptyTrim(msg) ? getString(R.string.toast_common_delete_failed)
                        : msg);
            }
        });
    }

    private String getAccessToken() {
        return QaApplication.getUserManager().getUserToken();
    }

    private void updateDeleteBtnState(String wallUid) {
        String currUid  =QaApplication.getUserManager().getUserId();
        // String.valueOf turns a null poster ID into "null", avoiding a NullPointerException. The
        // button is only ever shown here, never hidden again.
        if(String.valueOf(wallUid).equals(currUid)) {
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    private void openUserInfo(String userID){
        UserDetailTaActivity.startActivity(NoticeBoardDetailActivity.this, userID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, ownership is rechecked so the author can see the delete button
        // without reopening the screen.
        if(requestCode == REQUEST_CODE_LOGIN && QaApplication.getUserManager().isLogin()) {
            updateDeleteBtnState(mNBDetail.getUser_id());
        }
    }

    /**
     * The only entry point that starts this screen for a result, so only this caller receives the
     * comment count or deletion flag.
     */
    public static void startActivityForResult(Activity act, NoticeBoard noticeBoard, int requestCode) {
        Intent intent = new Intent(act, NoticeBoardDetailActivity.class);
        intent.putExtra("wall", noticeBoard);
        act.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity act, int wall_id) {
        // Opens by ID without a push URL; it is started without a result, so any result set later
        // is not delivered to the opener.
        startActivityByPush(act, wall_id, null);
    }

    public static void startActivityByPush(Activity act, int wall_id, String pushUrl) {
        Intent intent = new Intent(act, NoticeBoardDetailActivity.class);
        // The ID is stored as an int, matching the getIntExtra call in initData.
        intent.putExtra("wall_id", wall_id);
        intent.putExtra("pushUrl", pushUrl);
        act.startActivity(intent);
    }
}
