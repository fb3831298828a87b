/*
 * Builds the reply bar shown at the bottom of a comment list. It inflates the bar layout, keeps
 * the avatar image, reply text and reply container, and fills in the avatar on creation. Callers
 * attach click handling through the getters and call updateUserAvatar again after the login state
 * changes.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * <p/>
 * 评论列表底部回复布局（评论列表底部回复）
 */
public class CommentListBottomWidget extends ExLayoutWidget {

    private FrescoImageView mIvUserAuthor;
    private TextView        mTvReply;
    private RelativeLayout  mRlReply;


    public CommentListBottomWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View mContentView = ViewUtil.inflateLayout(R.layout.view_bottom_comment_reply);

        mIvUserAuthor = (FrescoImageView) mContentView.findViewById(R.id.ivAuthor);
        mTvReply = (TextView) mContentView.findViewById(R.id.tvAddComment);
        mRlReply = (RelativeLayout) mContentView.findViewById(R.id.rlAddComment);

        // Set once here at creation, so a logged-in user sees their avatar as soon as the bar
        // appears.
        updateUserAvatar();

        return mContentView;
    }

    /**
     * 已登录时显示当前用户头像
     */
    public void updateUserAvatar() {
        // The null check covers calls made before onCreateView has run; when logged out the image
        // is left unchanged.
        if (mIvUserAuthor != null && QaApplication.getUserManager().isLogin()) {
            mIvUserAuthor.setImageURI(QaApplication.getUserManager().getAvatar());
        }
    }


    public TextView getTvReply() {
        return mTvReply;
    }

    public View getRlReply() {
        return mRlReply;
    }
}
