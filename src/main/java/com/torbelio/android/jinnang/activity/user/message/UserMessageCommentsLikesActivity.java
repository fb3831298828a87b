/*
 * Comments-and-answers or likes-and-favorites list built on BaseUserMessageRvActivity, with the
 * msg_type extra choosing which one. The type chooses both the title and the "comment" or "like"
 * string that the base sends for listing and for marking read. On top of the base item click,
 * child views route separately: avatar or name to the author's profile, the parent block to the
 * parent's URL, and the message text to the message's URL. Swipe refresh is turned off, and
 * callers start it through startActivityForResult so the base's RESULT_OK reaches them.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.user.message.UserCommentsAdapter;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class UserMessageCommentsLikesActivity extends BaseUserMessageRvActivity implements BaseRvAdapter.OnItemChildClickListener<UserWebMsg.Msg> {

    public static final int MSG_TYPE_COMMENT = 0;
    public static final int MSG_TYPE_LIKE    = 1;

    /**
     * Defaults to 0 (MSG_TYPE_COMMENT), so getMiddleTitleRes gives the comment title whenever
     * initData has not set the type.
     */
    private int mMsgType;
    /**
     * Stays null when there is no intent; otherwise it is the type string used in the requests.
     */
    private String mMsgTypeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mMsgType = getIntent().getIntExtra("msg_type", MSG_TYPE_COMMENT);
            // Every value other than 0 maps to "like"; for example, a msg_type of 5 gives "like"
            // together with the likes title.
            mMsgTypeParam = mMsgType == MSG_TYPE_COMMENT ? "comment" : "like";
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Must come after super.initContentView(), because that is where the base creates
        // mAdapter.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getMiddleTitleRes() {
        return this.mMsgType == MSG_TYPE_COMMENT ? R.string.comment_and_answer : R.string.like_and_favorite;
    }

    @Override
    protected String getMessageTypeForRequest() {
        return mMsgTypeParam;
    }

    @Override
    protected BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> provideRvAdapter() {
        return new UserCommentsAdapter(this);
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, UserWebMsg.Msg msg) {
        if (msg == null) {
            return;
        }
        switch (view.getId()) {

            // The avatar and the user name both open the author's profile, and only when there is
            // an author id.
            case R.id.fivUserAvatar:
            case R.id.tvUserName:
                if (TextUtil.isNotEmpty(msg.getAuthor_id())) {
                    UserProfileActivity.startActivity(this,msg.getAuthor_id());
                }
                break;
            case R.id.llParent:
                // The parent block routes only when parent info exists and has a URL; otherwise
                // the tap does nothing.
                if (msg.getParent_info() != null && TextUtil.isNotEmpty(msg.getParent_info().getUrl())) {
                    QaApplication.getUrlRouter().doMatch(msg.getParent_info().getUrl(), (matcher, params, rawUrl) -> {
                        return ActivityUrlUtil2.startActivityByHttpUrl(this, matcher, params, rawUrl);
                    });
                }
                break;
            case R.id.tvMessage:
                if (TextUtil.isNotEmpty(msg.getUrl())) {
                    QaApplication.getUrlRouter().doMatch(msg.getUrl(), (matcher, params, rawUrl) -> {
                        return ActivityUrlUtil2.startActivityByHttpUrl(this, matcher, params, rawUrl);
                    });
                }
                break;

        }
    }

    /**
     * Writes the "msg_type" key that initData reads. The request code comes back with RESULT_OK
     * once the base has confirmed the read.
     */
    public static void startActivityForResult(Activity activity, int ReqCode, int msgType) {
        Intent intent = new Intent();
        intent.putExtra("msg_type", msgType);
        intent.setClass(activity, UserMessageCommentsLikesActivity.class);
        activity.startActivityForResult(intent, ReqCode);
    }

}
