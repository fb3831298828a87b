/*
 * Shows the IM manager's chat sessions as a list, or a placeholder image when there are none.
 * updateData reloads the sessions on every resume and whenever the manager reports a received
 * session message, converting each session into a row entity for the adapter. The activity
 * registers itself for received-message and send-status callbacks in onCreate and drops both in
 * onDestroy. mSessions is shared by the click handler, the send-status callback and updateData, so
 * a tapped position indexes the list that was loaded last.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.onway.SessionListAdapter;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.List;

public class SessionListActivity extends QyerActivity implements AnIMWrapper.ReceivedSessionMessageCallback, AnIMWrapper.UpdateSendStatusCallback {

	private ListView				mLvSessions;
	private SessionListAdapter		mAdapter;
	private ImageView				mIvNull;
	/**
	 * Holds the list last loaded by updateData; adapter positions match its indices because
	 * toListEntities keeps the order and makes one entity per session.
	 */
	private List<DBManager.Session>	mSessions;

	public static void startActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, SessionListActivity.class);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_session_list_layout);

		QaApplication.getIMManager().addReceivedSessionMessageCallback(this);
		// The send-status callback is set, not added, so this activity holds that slot until
		// onDestroy clears it.
		QaApplication.getIMManager().setUpdateSendStatusCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume shows changes made while another screen was in front.
		updateData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QaApplication.getIMManager().removeReceivedSessionMessageCallback(this);
		// Both callbacks are dropped so the manager stops calling into a destroyed activity.
		QaApplication.getIMManager().setUpdateSendStatusCallback(null);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.private_msg);
	}

	@Override
	protected void initContentView() {
		mIvNull = (ImageView) findViewById(R.id.iv_warning_pic);

		mLvSessions = (ListView) findViewById(R.id.sessionPLV);
		mAdapter = new SessionListAdapter(this);
		mLvSessions.setAdapter(mAdapter);
		mLvSessions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (QaApplication.getUserManager().isLogin()) {
					// Sessions with no user still show as rows, but tapping them does nothing.
					DBManager.Session session = mSessions.get(position);
					if (session.user != null) {
						ChatSessionActivity
								.startActivity(SessionListActivity.this, session.user.clientId, session.user.username,
										session.user.userAvatar);
					}
				} else {
					LoginActivity.startActivity(SessionListActivity.this);
				}
			}
		});
	}

	private void updateData() {
		mSessions = QaApplication.getIMManager().getSessions();
		// With no sessions, the list is hidden and the placeholder image is shown in its place.
		if (CollectionUtil.isEmpty(mSessions)) {
			goneView(mLvSessions);
			showImageView(mIvNull, R.drawable.ic_tip_null);
		} else {
			goneImageView(mIvNull);
			showView(mLvSessions);
			mAdapter.setData(toListEntities(mSessions));
			mAdapter.notifyDataSetChanged();
		}
	}

	/** The list adapter shows rows of the private message list; each session fills one. */
	static List<NewChat.ListEntity> toListEntities(List<DBManager.Session> sessions) {
		List<NewChat.ListEntity> entities = new ArrayList<>(sessions.size());
		for (DBManager.Session session : sessions) {
			NewChat.ListEntity entity = new NewChat.ListEntity();
			// Without a user, the row's sender name and avatar stay unset.
			if (session.user != null) {
				entity.setMsgfrom_uname(session.user.username);
				entity.setMsgfrom_avatar(session.user.userAvatar);
			}
			entity.setMessage(session.contentText);
			// Integer division drops the last three digits, so a time of 1500000000123 becomes the
			// dateline "1500000000".
			entity.setDateline(String.valueOf(session.time / 1000));
			entity.setMsgcount(String.valueOf(session.unreadCount));
			entities.add(entity);
		}
		return entities;
	}

	/****************************** IM - CallBack ******************************/

	@Override
	public void onSendStatusChanged(final long _id, final int sendStatus) {
		if (isFinishing()) {
			return;
		}
		// Both callbacks change mSessions or the adapter, so the work runs on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mSessions == null) {
					return;
				}
				for (DBManager.Session session : mSessions) {
					// Every session whose user id matches gets the new status, and the adapter is
					// refreshed after each match.
					if (session.user != null && session.user.getId() == _id) {
						session.sendStatus = sendStatus;
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});

	}

	/**
	 * 收到会话消息时，在UI线程重新加载会话列表
	 */
	@Override
	public void onReceivedSessionMessage(List<DBManager.Chat> messages) {
		if (isFinishing()) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The received messages are ignored, and the whole session list is reloaded from
				// the manager.
				updateData();
			}
		});
	}
}
