/*
 * Runs a full-screen comment input page that another screen opens for a result, optionally passing
 * earlier text and a hint. The user types or taps emoji from a horizontal strip, and the submit
 * button only becomes clickable while the trimmed text is non-empty. Submit, a touch outside the
 * input area and a plain finish all go through finish. finish hands the current text and a publish
 * flag back to the caller as RESULT_OK, so the caller decides whether to post.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.SoftInputHandler;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.StatusBarUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.comment.KeyBoardEmojiAdapter;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.Arrays;
import java.util.List;

/**
 * <p/>
 * 评论输入界面
 */
public class UgcCommentActivity extends BaseUiActivity implements View.OnClickListener, TextWatcher, View.OnTouchListener, BaseRvAdapter.OnItemClickListener<String> {

    private EditText              mEtComment;
    private TextView              mTvSubmit;
    private SoftInputHandler      mInputHandler;
    public static final String    EXTRA_KEY_INPUT_CONTENT       = "ex_key_input_content";
    public static final String    EXTRA_KEY_FINISH_WITH_PUBLISH = "ex_key_finish_with_publish";
    private             boolean   mFinishWithPublish            = false;
    private             boolean   mIsFinishing;
    private             KeyBoardEmojiAdapter mEmojiAdapter;


    /**
     * Opens the page with no extras, so the input starts empty without a hint, and because this is
     * not a for-result start the opener receives nothing back.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UgcCommentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The "preContent" and "hint" keys must match those read in initContentView; the zero
     * animations make the page appear without a transition.
     */
    public static void startActivityForResult(Activity activity, String input, String hint, int requestCode) {

        Intent intent = new Intent(activity, UgcCommentActivity.class);
        intent.putExtra("preContent", input);
        intent.putExtra("hint", hint);
        activity.startActivityForResult(intent, requestCode);

        activity.overridePendingTransition(0, 0);
    }

    /**
     * Static, so the emoji list is built once and shared by every instance of this page.
     */
    private static String[] unicode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ugc_comment_page);

    }

    @Override
    protected void initData() {
        super.initData();
        mInputHandler = new SoftInputHandler(this);

        if (unicode == null || unicode.length == 0) {
            unicode = new String[]{"\uD83D\uDE0D",//color emoji
                    "\uD83D\uDE33",//color emoji
                    "\uD83D\uDE2D",//color emoji
                    "\uD83D\uDE02",//color emoji
                    "\uD83D\uDE18",//color emoji
                    "\uD83D\uDE1D",//color emoji
                    "\uD83D\uDE0B",//color emoji
                    "\u2764\uFE0F",//color emoji
                    "\uD83C\uDF0A",//color emoji
            };
        }
    }


    @Override

    protected void initTitleView() {
        super.initTitleView();
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTvSubmit = (TextView) findViewById(R.id.tvSubmitComment);
        //emoji
        RecyclerView emjRv = (RecyclerView) findViewById(R.id.rvEmoji);
        emjRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mEmojiAdapter = new KeyBoardEmojiAdapter();
        emjRv.setAdapter(mEmojiAdapter);
        // Arrays.asList gives a fixed-size list view over the shared array; this relies on
        // initData having filled unicode before the content view is set up.
        List<String> emojiList = Arrays.asList(unicode);
        mEmojiAdapter.setData(emojiList);
        mEmojiAdapter.setOnItemClickListener(this);

        mEtComment = (EditText) findViewById(R.id.etAddComment);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        String preContent = getIntent().getStringExtra("preContent");

        String hint = getIntent().getStringExtra("hint");
        // Preset text takes priority, and the hint is only applied when there is none.
        // enableSubmit is called directly because the text watcher is attached only further down,
        // so this setText does not reach afterTextChanged.
        if (TextUtil.isNotEmpty(preContent)) {
            mEtComment.setText(preContent);
            mEtComment.setSelection(preContent.length());
            enableSubmit();
        } else if (TextUtil.isNotEmpty(hint)) {
            mEtComment.setHint(hint);
        }

        mEtComment.addTextChangedListener(this);

        FrescoImageView ivAuthor = (FrescoImageView) findViewById(R.id.ivAuthor);
        ivAuthor.setImageURI(QaApplication.getUserManager().getAvatar());

        findViewById(R.id.keyboard).setBackgroundResource( R.color.transparent);
        // Any touch on the area outside the input closes the page through onTouch.
        findViewById(R.id.viewOutSide).setOnTouchListener(this);
    }

    @Override
    public void finish() {
        // Raised first so that further outside touches arriving while the page closes do not call
        // finish again.
        mIsFinishing = true;
        mInputHandler.hideSoftInput(mEtComment);
        Intent intent = new Intent();
        // The result is always RESULT_OK. The caller tells a submit from a dismissal only by
        // EXTRA_KEY_FINISH_WITH_PUBLISH, and it receives the typed text in both cases.
        intent.putExtra(EXTRA_KEY_INPUT_CONTENT, mEtComment.getText().toString());
        intent.putExtra(EXTRA_KEY_FINISH_WITH_PUBLISH, mFinishWithPublish);
        setResult(RESULT_OK, intent);
        super.finish();
        // Called after super.finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.slide_bottom_out_1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only reachable while submit is enabled, since disableSubmit removes this listener.
            case R.id.tvSubmitComment:
                // 通知父页面发布
                mFinishWithPublish = true;
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty; for example "  " trims to "" and disables submit.
        if (TextUtil.isNotEmpty(s.toString().trim())) {
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    /**
     * Enabling sets both the highlight colour and this activity as click listener; the colour
     * alone does not make the button respond.
     */
    private void enableSubmit() {

        mTvSubmit.setTextColor(getResources().getColor(R.color.green_text));
        mTvSubmit.setOnClickListener(this);
    }

    private void disableSubmit() {
        mTvSubmit.setTextColor(getResources().getColor(R.color.black_trans40));
        mTvSubmit.setOnClickListener(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mIsFinishing) {
            finish();
        }
        // Returns true to consume the touch so it does not reach views underneath.
        return true;
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, String item) {
        if (null != mEtComment) {
            // Inserts at the selection start, so when text is selected the emoji goes in front of
            // it rather than replacing it.
            int selectionPosition = mEtComment.getSelectionStart();
            mEtComment.getText().insert(selectionPosition, item);
        }
    }
}
