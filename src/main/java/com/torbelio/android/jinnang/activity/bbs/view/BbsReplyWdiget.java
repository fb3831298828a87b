/*
 * Owns the reply input bar. Callers take the EditText and send view to wire up input and sending,
 * and call show and hide as the list scrolls. mVisible records the last requested state and is set
 * before any animation runs, so isVisible reflects the request even mid-slide.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

/**
 * The reply bar at the bottom of an answer's comments: an input and a send button. It slides out
 * of view while the list scrolls up and back when it scrolls down.
 */
public class BbsReplyWdiget extends ExLayoutWidget {

    private static final long ANIM_DURATION = 200;

    private View mBar;
    private EditText mEtReply;
    private View mSendView;
    private boolean mVisible = true;

    public BbsReplyWdiget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_bbs_reply_widget, null);
        mBar = view.findViewById(R.id.llRoot);
        mEtReply = view.findViewById(R.id.etContent);
        mSendView = view.findViewById(R.id.ivSendBtn);
        return view;
    }

    public EditText getReplyEditText() {
        return mEtReply;
    }

    public View getReplySendView() {
        return mSendView;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void show(boolean animate) {
        mVisible = true;
        mBar.setVisibility(View.VISIBLE);
        mBar.animate().cancel();
        if (animate) {
            mBar.animate().translationY(0).setDuration(ANIM_DURATION).start();
        } else {
            mBar.setTranslationY(0);
        }
    }

    public void hide(boolean animate) {
        mVisible = false;
        mBar.animate().cancel();
        // Without a measured height there is nothing to slide by, so the bar is hidden at once. An
        // animated hide leaves it VISIBLE but moved off by its height until show resets it.
        if (animate && mBar.getHeight() > 0) {
            mBar.animate().translationY(mBar.getHeight()).setDuration(ANIM_DURATION).start();
        } else {
            mBar.setVisibility(View.GONE);
        }
    }
}
