/*
 * Lays out a comment input bar with a toggleable emoji panel that shares space with the soft
 * keyboard. The constructor inflates the bar, registers the emoji panel with the function layout
 * under FUNC_TYPE_EMOTION and then attaches the emoji page adapter. That order matters because
 * each step uses views created by the one before. The emoji button switches between keyboard and
 * panel, and the keyboard show and hide callbacks keep its icon in sync. Closing the keyboard
 * while no panel is open finishes the hosting activity.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.emoji.Emoji;
import com.torbelio.android.jinnang.manager.emoji.EmojiUtils;
import com.sj.keyboard.adpater.PageSetAdapter;
import com.sj.keyboard.data.PageSetEntity;
import com.sj.keyboard.interfaces.EmoticonClickListener;
import com.sj.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.keyboard.widget.AutoHeightLayout;
import com.sj.keyboard.widget.EmoticonsFuncView;
import com.sj.keyboard.widget.EmoticonsIndicatorView;
import com.sj.keyboard.widget.FuncLayout;

/**
 * describe: 写帖子，发表评论的键盘
 */
public class UgcCommentKeyBoard extends AutoHeightLayout implements FuncLayout.OnFuncChangeListener, EmoticonsFuncView.OnEmoticonsPageViewListener, View.OnClickListener {

    public static final int FUNC_TYPE_EMOTION = -1;//表情功能

    private EditText mEtComment;
    protected View  mKeyboard;

    protected LayoutInflater          mInflater;
    private   ImageView               mIvEmoji;
    private   FuncLayout              mFuncLayout;
    protected EmoticonsFuncView       mEmoticonsFuncView;
    protected EmoticonsIndicatorView  mEmoticonsIndicatorView;

    protected boolean mDispatchKeyEventPreImeLock = false;

    public UgcCommentKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initEmoticonFuncView();
        // emoticonClickListener is a field initializer, which Java runs before this constructor
        // body, so it is already set when passed to the adapter here.
        setAdapter(EmojiUtils.getCommonAdapter(getContext(), emoticonClickListener));
    }

    protected void inflateKeyboardBar() {
        // Because a root is given, the layout is attached to this view and inflate returns this
        // view, so lookups through mKeyboard search the whole keyboard.
        mKeyboard = mInflater.inflate(R.layout.view_ugc_comment_edit_keyboard, this);
        mEtComment = (EditText) mKeyboard.findViewById(R.id.etAddComment);
        mIvEmoji = (ImageView) mKeyboard.findViewById(R.id.ivEmoji);
        mFuncLayout = (FuncLayout) mKeyboard.findViewById(R.id.ly_kvml);

        mIvEmoji.setOnClickListener(this);
    }

    protected void initEmoticonFuncView() {
        // Inflated without a parent and then handed to the function layout under the emoji key;
        // findViewById below only finds its children after this add.
        View rootView = mInflater.inflate(R.layout.view_func_emoticon_qyer, null);
        mFuncLayout.addFuncView(FUNC_TYPE_EMOTION, rootView);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
    }

    /**
     * 重置（中断事件后的必要操作）
     */
    public void reset() {
        // Returns to the idle state: no keyboard, no panel, and the emoji icon shown instead of
        // the keyboard icon.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mFuncLayout.hideAllFuncView();
        mIvEmoji.setImageResource(R.drawable.ic_emoji);
    }

    protected void toggleFuncView(int key) {
        if(null==mEtComment){
            return;
        }
        // Passes the current soft keyboard state and the input field along with the key, so the
        // function layout can switch between keyboard and panel.
        mFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), mEtComment);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Keeps the panel height matched to the measured keyboard height.
        mFuncLayout.updateHeight(height);
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onFuncChange(int key) {
        // Only the emoji key changes the icon, which then shows the keyboard icon as the way back
        // to typing.
        if (FUNC_TYPE_EMOTION == key) {//切换到表情
            mIvEmoji.setImageResource(R.drawable.ic_keyboard);
        }
    }


    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // With the keyboard up, the button offers the emoji panel again and the function area is
        // made visible.
        mIvEmoji.setImageResource(R.drawable.ic_emoji);
        mFuncLayout.setVisibility(true);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // Only the keyboard was showing, so closing it ends input and the page; the cast below
        // requires this view's context to be an Activity.
        if (mFuncLayout.isOnlyShowSoftKeyboard()) {
            reset();
            ((Activity) getContext()).finish();
        } else {
            // A panel is still open, so the icon is synced to whichever function is current.
            onFuncChange(mFuncLayout.getCurrentFuncKey());
        }

    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
        pageSetAdapter.notifyDataSetChanged();
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            if (isDel) {
                // Deletion is sent as a DEL key-down so the field applies its normal backspace
                // handling at the cursor.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEtComment.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            } else {
                // A null object, a non-Emoji object or an Emoji with empty text inserts nothing.
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof Emoji) {
                    content = ((Emoji) o).getEchar();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The emoji text is inserted at the selection start, ahead of any selected text.
                int index = mEtComment.getSelectionStart();
                Editable editable = mEtComment.getText();
                Log.d("EMOJI", "before -- " + editable.toString().toCharArray());
                editable.insert(index, content);
                Log.d("EMOJI", "after -- " + editable.toString().toCharArray());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEmoji:
                toggleFuncView(FUNC_TYPE_EMOTION);
                break;
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }
}
