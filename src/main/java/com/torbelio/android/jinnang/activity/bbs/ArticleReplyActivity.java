/*
 * Hosts the reply editor for a topic or invitation post, with text input, photo attachments and an
 * emoji panel. The launch extras choose an ArticleReplyAction subtype and pass the ids that go
 * with the post. Sending checks login, validates through the action, uploads any photos, then
 * posts the text with the uploaded image string. The action's callback closes the page on success
 * and returns an optional string result. The emoji panel and the soft keyboard take turns: opening
 * one hides the other.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleReplyAction;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleReplyCallBack;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleReplyPartnerAction;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleReplyTopicAction;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.onway.emoji.EmojiFragment;
import com.torbelio.android.jinnang.activity.onway.emoji.OnOperationListener;
import com.torbelio.android.jinnang.activity.onway.emoji.SoftKeyboardStateHelper;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.emoji.Emoji;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;

/**
 * 回帖页面
 */

public class ArticleReplyActivity extends QyerFragmentActivity implements View.OnClickListener {

    private EditText mEtReplyEditText;//回复内容
    private FrameLayout mLayoutEmoji;
    private FragmentManager mFragmentManager;
    private CheckBox ckEmoji,ckkeyboard;
    /**
     * Main-thread handler used only to delay showing the emoji panel.
     */
    private Handler mHandler=new Handler();
    /**
     * Extra key under which a String result from a successful post goes back to the caller.
     */
    public static final String OBJECT= "object"; //返回值

    private String mUid;                      //接收 原始帖 回帖者 uid
    private String mTip;                      //接收  原始帖 的tid
    private String mPid;                     //接收   原始帖 回帖者 的pid
    private String mFlooterId;                  //话题 还有  邀约

    private UploadTaskView mUploadView;
    private SoftInputHandler mInputHandler;
    private SoftKeyboardStateHelper mKeyboardHelper;


    /**
     * These two values travel as the "type" extra and choose the action class in initData.
     */
    private static  int TYPE_TOPIC = 1001;  //话题
    private static int TYPE_PARTNER = 1002;  //邀约

    /**
     * Does the type-specific validation and posting, and is aborted when the page finishes.
     */
    private ArticleReplyAction    mArticleAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_atricle_reply);
    }

    @Override
    protected void initData() {
        // A missing "type" extra reads as 0. The public starters always pass TYPE_TOPIC or
        // TYPE_PARTNER.
        int type = getIntent().getIntExtra("type", 0);
        if(type == TYPE_TOPIC){//话题 回贴
            mArticleAction=new ArticleReplyTopicAction(this);
        }else if (type == TYPE_PARTNER){//邀约 回贴
            mArticleAction=new ArticleReplyPartnerAction(this);
        }
        // Action codes: 1 means the post succeeded and 2 means it failed. Both codes hide the
        // loading indicator that sendReply shows.
        mArticleAction.setCallBack(new ArticleReplyCallBack() {
            @Override
            public void callBack(int action, Object objects) {
                if (action== 1){//发送成功
                    // Only a String result is passed back in the OBJECT extra. Any other result
                    // only sets RESULT_OK.
                    if(objects!=null&&objects instanceof String){
                        Intent it=new Intent();
                        it.putExtra(OBJECT,objects.toString());
                        setResult(RESULT_OK,it);
                    }else{
                        setResult(RESULT_OK);
                    }
                    LoadingUtil.hide();
                    finish();
                }else if(action== 2){//发送失败
                    LoadingUtil.hide();
                }
            }
        });

        // These ids are only stored here and handed unchanged to executeArticlePosst when sending.
        mUid=TextUtil.filterNull(getIntent().getStringExtra("uid"));
        mTip=TextUtil.filterNull(getIntent().getStringExtra("tid"));
        mPid=TextUtil.filterNull(getIntent().getStringExtra("pid"));
        mFlooterId=TextUtil.filterNull(getIntent().getStringExtra("flooterid"));
        mInputHandler = new SoftInputHandler(this);
        // Tracks the keyboard's open state from the decor view. onClick reads and updates it to
        // toggle the keyboard.
        mKeyboardHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        addEmojiFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted unless the page is already finishing, so unsent text or photos go
        // through the same discard check as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            showFinishDialog(mEtReplyEditText);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(R.string.reply_my);
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog(v);
            }
        });
        // The send icon in the title bar is the only place that starts sendReply.
        addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    @Override
    protected void initContentView() {
        mEtReplyEditText = (EditText) findViewById(R.id.ed_content);
        mLayoutEmoji=(FrameLayout) findViewById(R.id.layoutEmoji);
        ckEmoji=(CheckBox) findViewById(R.id.ckEmoji);
        ckkeyboard=(CheckBox) findViewById(R.id.ckkeyboard);
        ckEmoji.setOnClickListener(this);
        ckkeyboard.setOnClickListener(this);


        // The hint is set only when the caller supplied a non-empty one, so the layout's own hint
        // stays otherwise.
        String hint=getIntent().getStringExtra("hint");
        if(!TextUtil.isEmpty(hint)){
            mEtReplyEditText.setHint(hint);
        }

        mUploadView = (UploadTaskView) findViewById(R.id.uploadView);
        mUploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {

            @Override
            public void onAddClick() {
                // Request code 101. getExtraCount limits how many more photos the picker may
                // return.
                PhotoAlbumPickActivity.startMultiPhotoPick(ArticleReplyActivity.this, mUploadView.getExtraCount(), 101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> photoLists, int index) {
                // Request code 102. The viewer can return deletions, which come back through
                // onActivityResult.
                QaListPhotoViewActivity.startListPhotoViewActivity(ArticleReplyActivity.this, photoLists, index, 102);
            }
        });
        mEtReplyEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field closes the emoji panel. Returning false lets the
                // EditText still handle the touch for focus and cursor placement.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    hideLayout();
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes 101 and 102 arrive here. The request code, the "images" list and the
        // "delUrls" list are all passed to the upload view, which applies them.
        if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("images")) {
                mUploadView.invalidate(requestCode, data.getStringArrayListExtra("images"), data.getStringArrayListExtra("delUrls"), true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uploads are aborted only when the page is really finishing, so pausing to open the
        // picker leaves them running.
        if (isFinishing() && mUploadView != null) {
            mUploadView.abortAllTask();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Any request still in progress is cancelled through the action when the page closes,
        // whether it succeeded or was discarded.
        mArticleAction.abort();
    }

    /**
     * The emoji fragment fills the layoutEmoji container. Its listener writes straight into the
     * reply EditText, appending emoji characters or deleting with backspace.
     */
    private void addEmojiFragment(){
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction addEmojiFragment = mFragmentManager.beginTransaction();
        EmojiFragment emojiFragment=new EmojiFragment();
        addEmojiFragment.add(R.id.layoutEmoji, emojiFragment);
        addEmojiFragment.commit();

        emojiFragment.setOnOperationListener(new OnOperationListener() {

            @Override
            public void selectedEmoji(Emoji emoji) {
                mEtReplyEditText.append(emoji.getEchar());
            }

            @Override
            public void send(String content) {
            }

            @Override
            public void selectedBackSpace() {
                Emoji.backspace(mEtReplyEditText);
            }
        });
    }
    private void showFinishDialog(final View v) {
        // With no photos and empty text the page closes at once. Otherwise a give-up dialog must
        // be confirmed first, and both paths close through the soft-input handler.
        if (!mUploadView.hasPhoto() && TextUtil.isEmpty(mEtReplyEditText.getText().toString())) {
            mInputHandler.finishActivityBySoftInput(v);
        } else {
            QaDialogUtil.getGiveUpEditingDialog(ArticleReplyActivity.this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                    qaBaseDialog.dismiss();
                    mInputHandler.finishActivityBySoftInput(v);
                }
            }).show();
        }
    }


    private void sendReply() {
        // A user who is not logged in is sent to the login page, and nothing is posted.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(ArticleReplyActivity.this);
            return;
        }
        // Validation gets the text and whether photos exist, so the action can decide whether it
        // accepts an empty text with photos.
        if(!mArticleAction.check(mEtReplyEditText.getText().toString(),mUploadView.hasPhoto())){
            return;
        }
        LoadingUtil.show(this);
        // With photos, posting waits for the upload to finish and uses its returned URL string. An
        // upload failure hides the loading indicator and shows a toast instead of posting.
        if (mUploadView.hasPhoto()) {
            mUploadView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {
                @Override
                public void onUploadCompleted(String uploadedImgUrlString) {
                    sendMessage(uploadedImgUrlString);
                }

                @Override
                public void onUploadFailed() {
                    LoadingUtil.hide();
                    showToast(R.string.toast_common_send_failed);
                }

                @Override
                public void onUploadPre() {
                }
            });
        } else {
            // Without photos, the post goes out at once with an empty image string.
            sendMessage("");
        }
    }

    private void sendMessage(String uploadedImgUrlString) {

        // The result arrives asynchronously through the callback set in initData.
        mArticleAction.executeArticlePosst(mEtReplyEditText.getText().toString(),
                mUid,mTip,mPid,uploadedImgUrlString,mFlooterId);

    }


    /**
     * 启动回帖页面
     * @param type  TYPE_TOPIC 或 TYPE_PARTNER
     */
    private static void startActivityForResult(Activity activity, int resultCode, String hintString, String uid, String tid, String pid,String flooterid,int type) {
        // The parameter named resultCode is used as the request code. The caller's
        // onActivityResult receives that value.
        Intent it = new Intent();
        it.setClass(activity, ArticleReplyActivity.class);
        it.putExtra("hint", hintString);
        it.putExtra("type", type);//类别
        it.putExtra("uid", uid);
        it.putExtra("tid", tid);
        it.putExtra("pid", pid);
        it.putExtra("flooterid", flooterid);
        activity.startActivityForResult(it, resultCode);
    }

    /**
     * 从话题过来
     */
    public static void startTopicActivityForResult(Activity activity,int resultCode,String hintString,String uid,String tid,String pid,String flooterid){
        // Opens the reply page in topic mode with the action class for topics.
        startActivityForResult(activity,resultCode,hintString,uid,tid,pid,flooterid,TYPE_TOPIC);
    }

    /**
     * 从邀约过来
     */
    public static void startPartnerActivityForResult(Activity activity,int resultCode,String hintString,String uid,String tid,String pid,String flooterid){
        // Opens the reply page in invitation mode with the action class for invitations.
        startActivityForResult(activity,resultCode,hintString,uid,tid,pid,flooterid,TYPE_PARTNER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ckEmoji:   //表情按钮
                // If the panel is visible, the emoji box closes it and brings the keyboard back.
                // Otherwise it opens the panel and forces the box checked.
                if(isShow()){
                    hideLayout();
                    mInputHandler.showSoftInput(getCurrentFocus());
                }else{
                    showLayout();
                    ckEmoji.setChecked(true);
                }
                break;
            case R.id.ckkeyboard://键盘按钮
                // The keyboard is shown, and marked open, when the emoji panel is up or the helper
                // reports the keyboard closed. Otherwise the keyboard is hidden and marked closed.
                if(isShow()||!mKeyboardHelper.isSoftKeyboardOpened()){
                    hideLayout();
                    mInputHandler.showSoftInput(getCurrentFocus());
                    mKeyboardHelper.setIsSoftKeyboardOpened(true);
                }else if(mKeyboardHelper.isSoftKeyboardOpened()){
                    mInputHandler.hideSoftInput(getCurrentFocus());
                    mKeyboardHelper.setIsSoftKeyboardOpened(false);
                }
                break;
            default:
                break;
        }
    }


    public void showLayout(){
        mInputHandler.hideSoftInput(getCurrentFocus());
        // The panel becomes visible 100 ms after the keyboard is asked to hide, so the two do not
        // appear together.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutEmoji.setVisibility(View.VISIBLE);
            }
        },100);
    }


    public void hideLayout(){
        mLayoutEmoji.setVisibility(View.GONE);
        // The emoji checkbox is unchecked together with the panel, so its checked state follows
        // whether the panel is visible.
        if(ckEmoji.isChecked()){
            ckEmoji.setChecked(false);
        }
    }


    public boolean isShow(){
        return mLayoutEmoji.getVisibility()==View.VISIBLE?true:false;
    }


}
