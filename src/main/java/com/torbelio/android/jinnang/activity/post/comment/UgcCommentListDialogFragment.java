/*
 * Shows a post's comment list as a bottom sheet by placing an UgcCommentListFragment into its own
 * layout. setPostId must be called before the view is created, because onViewCreated reads mPostId
 * once to build the child fragment. After that, the sheet only relays: activity results go to the
 * child list, and dismissal goes to the optional host listener.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torbelio.android.jinnang.R;

/**
 * 底部弹出的评论列表，内容是 UgcCommentListFragment；关闭时通知宿主。
 */
public class UgcCommentListDialogFragment extends BottomSheetDialogFragment {

    private String mPostId;
    /**
     * Optional; when it is null, dismissing the sheet notifies no one.
     */
    private OnDismissListener mOnDismissListener;
    /**
     * Stays null until onViewCreated runs, so anything that forwards to it must check first.
     */
    private UgcCommentListFragment mListFragment;

    public void setPostId(String postId) {
        mPostId = postId;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ugc_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is built with whatever post id was set at this moment, so a later setPostId
        // call has no effect on it.
        mListFragment = UgcCommentListFragment.newInstance(getContext(), mPostId);
        // replace rather than add keeps one list fragment in the container if the view is created
        // again, and commitAllowingStateLoss does not throw when state has already been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flCommentListContainer, mListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mListFragment != null) {
            // Results are forwarded by hand so that the embedded list, rather than this sheet,
            // handles results it asked for.
            mListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the sheet's own dismissal finishes before the host reacts.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
