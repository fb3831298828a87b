/*
 * Shows a text followed by one image span per entry of an ordered key list. setIconText stores the
 * text, the key-to-span map and the list, sets State and calls setText; onTextChanged then hands
 * off to refitText, which waits until the view has a width, retrying through run every 100 ms, and
 * calls addTextIcon. addTextIcon appends the placeholder "key" once per list entry and attaches
 * the mapped span over each copy.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoTwoLineTextview extends QaTextView {
	private Paint textPaint;
	HashMap<String, ImageSpan> content;
	ArrayList<String> KeyArray;
	String text;
	boolean State = false;
	Drawable drawable;
	String key;
	int number;

	public AutoTwoLineTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	Handler mHandler = new Handler();
	Runnable run = new Runnable() {
		public void run() {
			if(getWidth()!=0){
				addTextIcon(text.toString())	;
			}else{
				// Width is 0 before layout; retry every 100 ms until the view has been measured. The
				// view's own queue holds the retry while it is detached and runs it once attached.
				postDelayed(run, 100);
			}
		}
	};
	private void refitText(CharSequence text, int textWidth) {
		if (!State) {
			return;
		}
		if (textWidth == 0) {
			postDelayed(run, 100);
		}
		else{
			addTextIcon(text.toString())	;	}

	}
	private void addTextIcon(String str){
		number = KeyArray.size();
		// Clearing State before setText below keeps onTextChanged from running this again on its
		// own output.
		State = false;
		int w = this.getWidth();
		StringBuffer helpStr = new StringBuffer();
		helpStr.append(str);

		textPaint = getPaint();
		textPaint.setTextSize(this.getTextSize());
        for(int i =0; i<number; i++){
            //文字替换
			helpStr.append(key);
        }
		SpannableString spanableStr = new SpannableString(helpStr.toString());
		for(int i = 0; i < number; i++){
            //定位插入文字位置
			int startdot = helpStr.toString().length() - (number - i) * key.length();
			int enddot = helpStr.toString().length() - (number - i - 1) * key.length();
			spanableStr.setSpan(content.get(KeyArray.get(i)), startdot,enddot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(spanableStr);
	}

	public void setNoIconText(String text) {
		// Clearing State makes onTextChanged skip icon fitting for this and later texts until
		// setIconText runs again.
		State = false;
		super.setText(text);
	}

	public void setIconText(String text, HashMap<String, ImageSpan> content,
							ArrayList<String> list) {
		this.text = text;
		this.content = content;
		this.KeyArray = list;
		State = true;
		number = KeyArray.size();
		key = "key";
		setText(text);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
								 int lengthBefore, int lengthAfter) {
		if (State) {
			refitText(text.toString(), this.getWidth());
		}
	}

	public void setKeyArray(ArrayList<String> list) {
		KeyArray = list;
	}
}
