/*
 * Lists the user's chat sessions taken from the IM manager, switching between an empty-state image
 * and the session list. It registers for received-message and send-status callbacks once its
 * activity is created and unregisters in onDestroy. updateData reloads the sessions on every
 * resume and after every received message. Send-status changes update the cached sessions in place
 * and redraw them, and both callbacks post their work to the UI thread before touching views.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.onway.SessionListAdapter;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.lib.activity.QyerFragment;

import java.util.List;

public class SessionListFragment extends QyerFragment implements AnIMWrapper.ReceivedSessionMessageCallback, AnIMWrapper.UpdateSendStatusCallback {

    private ListView           mLvSessions;
    private SessionListAdapter mAdapter;
    private ImageView mIvNull;
    /**
     * Row clicks index this list by position, so it is the list the adapter's rows were last built
     * from in updateData.
     */
    private List<DBManager.Session> mSessions;

    public static Fragment instantiate(Context context) {
        return Fragment.instantiate(context, SessionListFragment.class.getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.chat_session_list_layout);
        QaApplication.getIMManager().addReceivedSessionMessageCallback(this);
        // The send-status callback is set rather than added, and onDestroy clears it with null.
        QaApplication.getIMManager().setUpdateSendStatusCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QaApplication.getIMManager().removeReceivedSessionMessageCallback(this);
        QaApplication.getIMManager().setUpdateSendStatusCallback(null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mIvNull = (ImageView) findViewById(R.id.iv_warning_pic);
        mLvSessions = (ListView) findViewById(R.id.sessionPLV);
        mAdapter = new SessionListAdapter(getActivity());
        mLvSessions.setAdapter(mAdapter);
        mLvSessions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users go to login instead of a chat, and a session without a user is
                // ignored.
                if (QaApplication.getUserManager().isLogin()) {
                    DBManager.Session session = mSessions.get(position);
                    if (session.user != null) {
                        ChatSessionActivity.startActivity(getActivity(), session.user.clientId, session.user.username, session.user.userAvatar);
                    }
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });
    }

    private void updateData() {
        // Replaced on each call, so row taps use the sessions fetched most recently.
        mSessions = QaApplication.getIMManager().getSessions();
        if (CollectionUtil.isEmpty(mSessions)) {
            // A null or empty session list hides the list and shows the empty-state image.
            goneView(mLvSessions);
            showImageView(mIvNull,R.drawable.ic_tip_null);
        } else {
            goneImageView(mIvNull);
            showView(mLvSessions);
            mAdapter.setData(SessionListActivity.toListEntities(mSessions));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendStatusChanged(final long _id, final int sendStatus) {
        // Nothing is posted once the activity is finishing, which avoids calling runOnUiThread on
        // an activity that is going away.
        if (isActivityFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSessions == null) {
                    return;
                }
                // Every session whose user id matches is given the new status, and the adapter is
                // notified once for each match.
                for (DBManager.Session session : mSessions) {
                    if (session.user!=null) {
                        if (session.user.getId() == _id) {
                            session.sendStatus = sendStatus;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onReceivedSessionMessage(List<DBManager.Chat> chats) {
        // Same finishing check; otherwise the whole session list is reloaded on the UI thread.
        if (isActivityFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateData();
            }
        });
    }
}
