/*
 * Strips newline characters from an EditText and passes the result to a listener. When an edit
 * adds a newline, afterTextChanged writes back the text without it and returns. That setText runs
 * the watcher again, and the newline-free second pass is what reaches the listener. The other
 * callbacks only log and keep the text from before the edit.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixletro.utils.LogMgr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p><b>Package</b> com.torbelio.android.jinnang.activity.editmedia.together
 * <p><b>Project</b> Jinnang
 * <p><b>Classname</b> RemoveEneterTextChangeListener
 * <p><b>Description</b> 输入框文本监听, 禁止输入回车符
 */
public class RemoveEneterTextChangeListener implements TextWatcher {

    private static final String TAG = "BiuTogetherTextChangeListener";

    private EditText mEditText;
    private CharSequence temp;
    private OnTextChangedListener mListener;
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Stored from the constructor. None of the watcher callbacks read it.
     */
    private int mMaxLength;//最大输入长度

    public RemoveEneterTextChangeListener(EditText editText, int maxLength, OnTextChangedListener listener) {
        mEditText = editText;
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogMgr.d(TAG, "beforeTextChanged: s = " + s + ", start = " + start + ", count = " + count + ", after = " + after);
        // Kept so afterTextChanged can log its length.
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogMgr.d(TAG, "onTextChanged: s = " + s + ", start = " + start + ", before = " + before + ", count = " + count);

        LogMgr.e("CharSequence",String.valueOf(s));
    }



    @Override
    public void afterTextChanged(Editable s) {
        LogMgr.d(TAG, "afterTextChanged: " + s + temp.length());
        editStart = mEditText.getSelectionStart();
        editEnd = mEditText.getSelectionEnd();
        // "ab\ncd" becomes "abcd" with the cursor at 4. Any earlier cursor position is lost.
        if (s.toString().contains("\n")) {
            String substring = s.toString().replace("\n", "");
            // Re-enters this watcher. The nested pass then reports the cleaned text.
            mEditText.setText(substring);
            mEditText.setSelection(substring.length());
            return;
        } else {
            // The length passed is the character count of the current text.
            mListener.onTextChanged(s.toString(), s.length());
        }
    }

    /**
     * Adds 16 for each newline match to the plain length. For example, "a\nb" is 3 characters with
     * 1 newline, giving 19.
     */
    private int countCharNum(String content){
        String rex = "\n";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(content);
        int count = 0;
        while(m.find()){
            count++;
        }
        int result = content.length() + count*16;
        LogMgr.e(TAG,"result" + result);
        return result;
    }
    /**
     * Implemented by BiuTogetherVoiceFragment, which posts the text to its view model.
     */
    public interface OnTextChangedListener {
        void onTextChanged(String text, int textLenth);
    }
}
