/*
 * Abstract base for chat screens: it inflates act_chat_main, wires the input row, and turns clicks
 * on messages into copy, image-viewer, user-detail and retry actions. Messages live in mDatas,
 * which the click handlers index by adapter position, so subclasses must keep the list in step
 * with what is displayed. Sending is left to subclasses through handleSendText and handleSendImg,
 * which are called from the send button, the keyboard send action and the photo picker result. A
 * forced-offline broadcast, registered on create and removed when finishing, sends the user back
 * to MainActivity, and the IM manager is asked to connect on every create.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.LogMgr;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.onway.ChatRoomAdapter;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.jinnang.window.pop.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室/讨论组主界面显示
 *
 * 聊天记录界面处理，包含发送文字、发送图片、点击图片、点击文字(复制)、重发、点击用户头像
 *
 */
public abstract class ChatFrameActivity<T extends DBManager.IMBaseModel> extends ChatUIActivity implements
        View.OnClickListener {

    /**
     * Handler() binds to the looper of the thread that constructs it, which is the main thread for
     * an activity, so runnables posted to it run on the UI thread.
     */
    protected Handler  mHandler    = new Handler();
    private EditText   mEditText;
    protected PopupMenu popupMenu;
    protected List<T>  mDatas;
    protected SparseArray<Long> rowIds;

    protected int pageIndex;
    protected long currentTime;
    protected boolean isTaskRunning = false;
    protected boolean hasHistoryData = true;
    /**
     * Captured once, when the activity object is constructed.
     */
    protected long timestamp = System.currentTimeMillis();
    private static final int CODE_REQUEST_PHOTO = 2;

    /**
     * lifecycle start
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_main);
        // Must follow setContentView, because initialize looks up the input views in the layout.
        initialize();
        registerOfflineReceiver();
        QaApplication.getIMManager().connect();
    }

    @Override
    protected void initData() {
        // Each call to initData starts with empty message and row-id collections.
        mDatas = new ArrayList<>();
        rowIds = new SparseArray<>();
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
    }

    /**
     * 各种listener
     */
    private void initialize() {
        findViewById(R.id.ivAddPic).setOnClickListener(this);
        final ImageView ivSend = (ImageView) findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
        // The send button starts disabled and is enabled by the text watcher once text exists.
        ivSend.setEnabled(false);
        mEditText = (EditText) findViewById(R.id.etText);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // Whether the last item is visible is checked before the keyboard resizes the list.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final boolean isLastVisible = isLastItemVisible();
                    // The 150 ms delay lets the keyboard resize the list first; a user who was
                    // already at the bottom gets a smooth scroll, otherwise the list jumps to the
                    // end.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLastVisible) {
                                smoothScrollToLastPosition();
                            } else {
                                fastScrollToLastPosition();
                            }
                        }
                    }, 150);
                }
                // Returns false so the EditText still handles the touch itself, including focus
                // and cursor placement.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled exactly when the field is non-empty; text made only of spaces still
                // enables sending.
                ivSend.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action is consumed and routed to the same path as the send
                // button, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handleSendText();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ivAddPic://加图片
                PhotoAlbumPickActivity.startSinglePhotoPick(this, CODE_REQUEST_PHOTO);
                break;
            case R.id.ivSend://发送按钮
                handleSendText();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            unRegisterOfflineReceiver();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, is ignored.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == CODE_REQUEST_PHOTO && data.hasExtra("images")) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                // Only the first path is sent, since the picker is opened for a single photo.
                handleSendImg(images.get(0));
            }
        }
    }

    @Override
    protected ListView onCreateListView() {
        return (ListView) findViewById(R.id.lvMsg);
    }

    protected EditText getEditText() {
        return mEditText;
    }

    //发送一条文本信息
    protected abstract void handleSendText();

    /**
     * offline receiver(聊天室)
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on the forced-offline action shows a toast and opens MainActivity.
            showToast(R.string.toast_force_offline);
            MainActivity.startActivity(ChatFrameActivity.this);
        }
    };

    private void registerOfflineReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("intent.action.force.offline");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void unRegisterOfflineReceiver() {
        try {
            // unregisterReceiver throws if the receiver was never registered; the catch keeps
            // finishing from crashing.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 消息点击事件
     */
    protected ChatRoomAdapter.OnItemClickListener mOnItemClickLis = new ChatRoomAdapter.OnItemClickListener() {

        @Override
        public void onTextMsgClick(View view, int position) {
            onTextMsgClickCallback(view, position);
        }

        @Override
        public void onImgMsgClick(int position) {
            onImgMsgClickCallback(position);
        }

        @Override
        public void onHeadClick(int position) {
            onHeadClickCallback(position);
        }

        @Override
        public void onWallMsgClick(int position) {
            onWallMsgClickCallback(position);
        }

        @Override
        public void onRetryClick(View v, int position) {
            onRetryClickCallback(v, position);
        }
    };

    private void onTextMsgClickCallback(View v, final int position) {
        // The first listener copies the message text; the second only records the click for
        // tracing.
        popupMenu = new PopupMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onCopyClick(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
        popupMenu.show(v);
    }

    @SuppressLint("NewApi")
    private void onCopyClick(int position) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the contentText of the message at the clicked position as plain text, then closes
        // the menu.
        cm.setPrimaryClip(ClipData.newPlainText("text/plain", mDatas.get(position).contentText));
        popupMenu.dismiss();
    }

    /**
     * 列表大图查看
     */
    private void onImgMsgClickCallback(int position) {
        ArrayList<String> filePaths = new ArrayList<>();
        ArrayList<Long> fileIds = new ArrayList<>();
        // Builds a gallery of image messages only. For example, with mDatas [text, image id 7,
        // text, image id 9] and a click at position 3, fileIds is [7, 9] and the viewer opens at
        // index 1.
        for (T data : mDatas) {
            // 只收集图片类消息(类型2、3)
            if (data.contentType != 2 && data.contentType != 3) continue;
            // Prefers the original image URL and falls back to the local imgPath when the URL is
            // null.
            filePaths.add(data.originalImgUrl == null ? data.imgPath : data.originalImgUrl);
            fileIds.add(data.getId());
        }
        QaListPhotoViewActivity.startListPhotoViewActivity(this, filePaths, fileIds.indexOf(mDatas.get(position)
                .getId()));
    }

    /**
     * 头像点击事件
     */
    private void onHeadClickCallback(int position) {
        T data = mDatas.get(position);
        // Messages without a user are ignored; otherwise the user's IM clientId opens their detail
        // page.
        if (data != null && data.user != null) {
            UserDetailTaActivity.startActivityByImId(ChatFrameActivity.this, data.user.clientId);
        }
    }

    /**
     * 重发
     */
    private void onRetryClickCallback(View v, final int position) {
        popupMenu = new PopupMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The position is captured when the menu is built; subclasses decide what
                // resending means by overriding onRetryClick.
                onRetryClick(position);
            }
        });
        popupMenu.show(v);
    }

    /**
     * 墙消息点击事件，由子类实现
     */
    protected void onWallMsgClickCallback(int position) {
    }

    /**
     * 重发，由子类实现
     */
    protected void onRetryClick(int position) {
    }

    /**
     * 发送图片
     */
    protected abstract void handleSendImg(String imgPath);

}
