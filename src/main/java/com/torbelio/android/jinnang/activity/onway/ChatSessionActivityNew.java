/*
 * Shows a private-message conversation and sends text into it. Static starters build one intent
 * carrying uid, name, qualif, relation, preset text and entrance, and onCreate reads these back.
 * Each load goes through getRequest; invalidateContent reverses the messages into the adapter and
 * marks them read. sendText posts a message and then reloads the whole conversation rather than
 * adding the message locally. mChanged records reads and sends so that finish can report RESULT_OK
 * to a caller that started the screen for a result.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletro.http.volley.Request;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Private message session with one user (the pms API): loads the conversation, marks it read,
 * and sends text messages. A text handed in by the starter (feedback prefix, a deal or
 * companion post to ask about) stands in the input field ready to send.
 */
public class ChatSessionActivityNew extends QaHttpFrameVActivity<NewChat> {

    /**
     * Intent keys shared by newIntent and by the reads in onCreate, initTitleView and
     * initContentView.
     */
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_QUALIF = "qualif";
    private static final String EXTRA_RELATION = "relation";
    private static final String EXTRA_PRE_CONTENT = "preContent";
    private static final String EXTRA_ENTRANCE = "entrance";
    /**
     * Page size handed to the session request; every reload sends the same arguments, so the list
     * always shows that same first page.
     */
    private static final int PAGE_LIMIT = 50;

    private String mUid;
    private String mEntrance;
    private ListView mLvMsg;
    private EditText mEtText;
    private MsgAdapter mAdapter;
    /**
     * Set when messages are marked read or a message is sent; finish turns it into RESULT_OK.
     */
    private boolean mChanged;

    public static void startActivity(Context context, String uid, String name, String qualif, int relation, String preContent) {
        // Same as the full overload, with an empty entrance.
        startActivity(context, uid, name, qualif, relation, preContent, "");
    }

    public static void startActivity(Context context, String uid, String name, String qualif, int relation, String preContent,
                                     String entrance) {
        // A null context or an empty uid makes the call silently do nothing.
        if (context == null || TextUtil.isEmpty(uid)) {
            return;
        }
        Intent intent = newIntent(context, uid, name, qualif, relation, preContent, entrance);
        // A context that is not an Activity, such as the application, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String uid, String name, String qualif,
                                              int relation, String preContent) {
        // The caller gets RESULT_OK only if something was read or sent during the session.
        if (activity == null || TextUtil.isEmpty(uid)) {
            return;
        }
        activity.startActivityForResult(newIntent(activity, uid, name, qualif, relation, preContent, ""), requestCode);
    }

    /**
     * Opens the chat with the author of a companion (together) post, with the post to ask about.
     */
    public static void startActivityForBiuTogether(Activity activity, String uid, String name, String avatar, String qualif,
                                                   int relation, String topic, String content, String shareUrl) {
        // With topic "Tokyo", content "Anyone?" and share url "u", the preset text is "#Tokyo#
        // Anyone? u"; an empty topic or url drops its part.
        StringBuilder sb = new StringBuilder();
        if (TextUtil.isNotEmpty(topic)) {
            sb.append('#').append(topic).append("# ");
        }
        sb.append(TextUtil.filterNull(content));
        if (TextUtil.isNotEmpty(shareUrl)) {
            sb.append(' ').append(shareUrl);
        }
        startActivity(activity, uid, name, qualif, relation, sb.toString(), "together");
    }

    /**
     * Opens the chat with a deal's supplier, with the deal to ask about.
     */
    public static void startActivityForDealConsult(Activity activity, String uid, String name, String avatar, String qualif,
                                                   int relation, String dealTitle, String dealPic, String dealUrl,
                                                   String supplierName) {
        // Title "Kyoto tour" with url "u" gives "Kyoto tour u"; an empty url leaves just the
        // title.
        String content = TextUtil.filterNull(dealTitle) + (TextUtil.isEmpty(dealUrl) ? "" : " " + dealUrl);
        startActivity(activity, uid, name, qualif, relation, content, "deal");
    }

    private static Intent newIntent(Context context, String uid, String name, String qualif, int relation, String preContent,
                                    String entrance) {
        Intent intent = new Intent(context, ChatSessionActivityNew.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_QUALIF, qualif);
        intent.putExtra(EXTRA_RELATION, relation);
        intent.putExtra(EXTRA_PRE_CONTENT, preContent);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and setContentView, so getRequest and sendText, which use
        // these fields, find them set whatever the base class runs during creation.
        mUid = getIntent().getStringExtra(EXTRA_UID);
        mEntrance = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_ENTRANCE));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_session_new);
        // Starts the first load; sendText calls it again to reload after a successful send.
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // With no name passed, the title falls back to the generic private-message string.
        if (TextUtil.isEmpty(name)) {
            addTitleMiddleTextViewWithBack(R.string.private_msg);
        } else {
            addTitleMiddleTextViewWithBack(name);
        }
    }

    @Override
    protected void initData() {
        // initContentView attaches this adapter to the list, so it has to exist by then.
        mAdapter = new MsgAdapter();
    }

    @Override
    protected void initContentView() {
        mLvMsg = (ListView) findViewById(R.id.lvMsg);
        mLvMsg.setAdapter(mAdapter);
        mEtText = (EditText) findViewById(R.id.etText);
        String preContent = getIntent().getStringExtra(EXTRA_PRE_CONTENT);
        // The preset text is only placed in the input, with the cursor at its end. Nothing is sent
        // until the send button is tapped.
        if (TextUtil.isNotEmpty(preContent)) {
            mEtText.setText(preContent);
            mEtText.setSelection(mEtText.length());
        }
        findViewById(R.id.ivSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    @Override
    protected Request<NewChat> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_SESSION_MSG, NewChat.class,
                UserHtpUtil.getUserSessionMsg(mUid, PAGE_LIMIT, 0, "", ""));
    }

    /**
     * The server lists the newest message first; the list shows them oldest first. An empty
     * conversation still shows the input.
     */
    @Override
    protected boolean invalidateContent(NewChat result) {
        // A null result or list becomes an empty list. Copying means the reverse does not change
        // the result's own list; server order [c, b, a] shows as [a, b, c].
        List<NewChat.ListEntity> msgs = result == null || result.getList() == null
                ? new ArrayList<NewChat.ListEntity>() : new ArrayList<>(result.getList());
        Collections.reverse(msgs);
        mAdapter.setData(msgs);
        mAdapter.notifyDataSetChanged();
        if (!msgs.isEmpty()) {
            // Scrolls to the last index, the newest message, at the bottom.
            mLvMsg.setSelection(msgs.size() - 1);
            // Marks the conversation read only when it has messages. Every such reload sends the
            // read call again and sets mChanged.
            setReaded();
        }
        return true;
    }

    private void setReaded() {
        mChanged = true;
        // The success callback does nothing; failures go to JoyErrorAction.
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HttpApi.URL_POST_SET_MSG_READED, Void.class,
                UserHtpUtil.getSetMsgReaded(mUid))).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new JoyErrorAction());
    }

    private void sendText() {
        // Trimmed, so input made only of spaces counts as empty and gets a toast instead of being
        // sent.
        final String text = mEtText.getText().toString().trim();
        if (TextUtil.isEmpty(text)) {
            ToastUtil.showToast(R.string.toast_content_not_null);
            return;
        }
        // Sends the text with the entrance that opened this chat, such as "together" or "deal", or
        // an empty one.
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HttpApi.URL_POST_SEND_MSG, Object.class,
                UserHtpUtil.getSendMsg(mUid, "text", text, "0", "0", mEntrance))).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The activity may have closed while the request ran; in that case no view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                mChanged = true;
                // Clears the input, then reloads so the sent message appears as the server lists
                // it.
                mEtText.setText(null);
                launchRefreshOnly();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Runs the base error handling and then a retry toast; the input is not cleared,
                // so the text can be sent again.
                super.call(throwable);
                ToastUtil.showToast(R.string.toast_common_send_failed_retry);
            }
        });
    }

    @Override
    public void finish() {
        if (mChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private class MsgAdapter extends ExAdapter<NewChat.ListEntity> {

        @Override
        public int getViewTypeCount() {
            // Two row types, one received layout and one sent layout, so the ListView recycles
            // each only into rows of its own type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            NewChat.ListEntity item = getItem(position);
            // Type 0 (received) when the sender id equals the chat partner's uid; own messages and
            // null items use type 1.
            return item != null && mUid.equals(item.getMsgfromid()) ? 0 : 1;
        }

        @Override
        protected ExViewHolder getViewHolder(final int position) {
            // The row type is captured when the holder is made, and the layout and avatar below
            // follow it.
            final boolean received = getItemViewType(position) == 0;
            return new ExViewHolderBase() {
                private TextView mTvMsg;
                private FrescoImageView mFivHead;

                @Override
                public int getConvertViewRid() {
                    return received ? R.layout.chat_session_item_received_text_msg_view : R.layout.chat_item_sent_text_msg_view;
                }

                @Override
                public void initConvertView(View convertView) {
                    mTvMsg = (TextView) convertView.findViewById(R.id.chatMsg);
                    mFivHead = (FrescoImageView) convertView.findViewById(R.id.chatHeadPic);
                }

                @Override
                public void invalidateConvertView() {
                    NewChat.ListEntity item = getItem(mPosition);
                    // Shows the message text, or src when the message is empty.
                    mTvMsg.setText(TextUtil.isEmpty(item.getMessage()) ? item.getSrc() : item.getMessage());
                    // A received row shows the sender's avatar, a sent row the logged-in user's
                    // avatar.
                    mFivHead.setImageURI(received ? item.getMsgfrom_avatar()
                            : QaApplication.getUserManager().getUser().getAvatar());
                }
            };
        }
    }
}
