/*
 * Builds a bottom input bar for writing a note: a toolbar with topic, POI, hotel and over-limit
 * text views, an emoji toggle button and a FuncLayout that holds an emoticon panel, and keeps them
 * in step with the soft keyboard. The constructor inflates the bar into this view, binds the views
 * and adds the emoticon panel under key FUNC_TYPE_EMOTION. Callers must call setEditTextView
 * before the emoji button is tapped, and setAdapter to fill the panel. Soft-keyboard callbacks
 * from AutoHeightLayout show the toolbar when the keyboard opens, and reset everything when it
 * closes unless a function panel takes its place.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.sj.keyboard.adpater.PageSetAdapter;
import com.sj.keyboard.data.PageSetEntity;
import com.sj.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.keyboard.widget.AutoHeightLayout;
import com.sj.keyboard.widget.EmoticonsFuncView;
import com.sj.keyboard.widget.EmoticonsIndicatorView;
import com.sj.keyboard.widget.FuncLayout;

public class PostNoteKeyboard extends AutoHeightLayout implements FuncLayout.OnFuncChangeListener,
		EmoticonsFuncView.OnEmoticonsPageViewListener, View.OnClickListener{

	/** 表情面板 */
	public static final int FUNC_TYPE_EMOTION = -1;

	protected LayoutInflater mInflater;
	protected FuncLayout mFuncLayout;
	protected EditText mEtChat;
	protected TextView mTvTopic;
	protected TextView mTvPoi;
	protected TextView mTvHotel;
	protected TextView mTvBeyondNum;
	protected ImageView mIvEmoji;
	protected View mKeyboard;
	/**
	 * When true, dispatchKeyEvent swallows the next Back key once and clears the flag.
	 */
	protected boolean mDispatchKeyEventPreImeLock = false;
	protected EmoticonsFuncView mEmoticonsFuncView;
	protected EmoticonsIndicatorView mEmoticonsIndicatorView;
	protected RelativeLayout mRlKeyboardBar;

	/**
	 * The order matters: initView reads views from mKeyboard, which inflateKeyboardBar sets, and
	 * initEmoticonFuncView needs the mFuncLayout that initView binds.
	 */
	public PostNoteKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflateKeyboardBar();
		initView();
		initFuncView();
	}

	protected void  inflateKeyboardBar(){
		// Inflating with this view as root attaches the layout here and returns the root, so
		// mKeyboard refers to this view itself.
		mKeyboard = mInflater.inflate(R.layout.view_post_note_keyboar, this);
	}

	/**
	 * 可替换
	 */
	protected View inflateFunc() {
		// Inflated with no parent so the result can be handed to mFuncLayout.addFuncView.
		return mInflater.inflate(R.layout.view_func_emoticon_qyer, null);
	}

	private void initView() {
		mRlKeyboardBar = (RelativeLayout) mKeyboard.findViewById(R.id.rlToolbar);
		mTvTopic = (TextView) mKeyboard.findViewById(R.id.tvTopic);
		mTvPoi = (TextView) mKeyboard.findViewById(R.id.tvPoi);
		mTvHotel = (TextView) mKeyboard.findViewById(R.id.tvHotel);
		mTvBeyondNum = (TextView) mKeyboard.findViewById(R.id.tvBeyondNum);
		mIvEmoji = (ImageView) mKeyboard.findViewById(R.id.ivEmoji);
		mFuncLayout = (FuncLayout) mKeyboard.findViewById(R.id.ly_kvml);
		

		mIvEmoji.setOnClickListener(this);
		// The toolbar starts hidden and only appears once OnSoftPop reports the soft keyboard.
		mRlKeyboardBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化表情面板内容
	 */
	protected void initFuncView() {
		initEmoticonFuncView();
	}

	/**
	 * 初始化表情内容
	 */
	protected void initEmoticonFuncView() {
		View v = inflateFunc();
		mFuncLayout.addFuncView(FUNC_TYPE_EMOTION, v);

		// The lookup runs after addFuncView so the panel's views can be found from this view; a
		// missing id leaves mEmoticonsFuncView null and the next line throws.
		mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
		mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
		mEmoticonsFuncView.setOnIndicatorListener(this);
	}

	/**
	 * 重置状态
	 */
	public void reset() {
		// Closes the soft keyboard and every function panel, hides the toolbar and turns the
		// toggle icon back into the emoji image; Back and a keyboard close with no panel to show
		// both lead here.
		EmoticonsKeyboardUtils.closeSoftKeyboard(this);
		mFuncLayout.hideAllFuncView();
		mRlKeyboardBar.setVisibility(View.INVISIBLE);
		mIvEmoji.setImageResource(R.drawable.ic_emoji);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivEmoji:
			toggleFuncView(FUNC_TYPE_EMOTION);
			break;
		}
	}

	protected void toggleFuncView(int key) {
		// Fails fast with IllegalArgumentException when setEditTextView was never called, because
		// the toggle is given mEtChat together with whether the soft keyboard is up.
		if (mEtChat == null) {
			throw new IllegalArgumentException("need set editTextView first");
		}
		mFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
	}

	/**
	 * 设置输入框,这个一定要调用
	 */
	public void setEditTextView(EditText mEtChat) {
		this.mEtChat = mEtChat;
	}

	/**
	 * 设置表情面板的适配器
	 */
	public void setAdapter(PageSetAdapter pageSetAdapter) {
		mEmoticonsFuncView.setAdapter(pageSetAdapter);
		pageSetAdapter.notifyDataSetChanged();

	}

	/**
	 * Only Back is handled specially: a pending lock swallows it once, and an open function area
	 * is closed through reset instead of letting Back leave the screen. Other keys, and Back with
	 * nothing open, go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		if (mDispatchKeyEventPreImeLock) {
			mDispatchKeyEventPreImeLock = false;
			return true;
		}
		if (mFuncLayout.isShown()) {
			reset();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void OnSoftPop(int height) {
		// Whenever the soft keyboard opens, the toggle shows the emoji image again because no
		// panel is in front, the toolbar appears and the function area is made visible.
		super.OnSoftPop(height);
		mIvEmoji.setImageResource(R.drawable.ic_emoji);
		mRlKeyboardBar.setVisibility(View.VISIBLE);
		mFuncLayout.setVisibility(true);
	}

	@Override
	public void OnSoftClose() {
		super.OnSoftClose();
		// If the keyboard closed with no panel requested, the whole bar is reset; otherwise the
		// keyboard is giving way to a panel, and onFuncChange updates the toggle icon for that
		// panel's key.
		if (mFuncLayout.isOnlyShowSoftKeyboard()) {
			reset();
		} else {
			onFuncChange(mFuncLayout.getCurrentFuncKey());
		}
	}

	/**
	 * 添加FuncView状态切换监听器
	 */
	public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
		mFuncLayout.addOnKeyBoardListener(l);
	}

	@Override
	public void onSoftKeyboardHeightChanged(int height) {
		mFuncLayout.updateHeight(height);
	}

	public TextView getTvTopic() {
		return mTvTopic;
	}

	public TextView getTvPoi() {
		return mTvPoi;
	}
	
	public TextView getTvHotel() {
		return mTvHotel;
	}
	
	public TextView getTvBeyondNum() {
		return mTvBeyondNum;
	}

	public ImageView getIvEmoji() {
		return mIvEmoji;
	}

	public EmoticonsFuncView getEmoticonsFuncView() {
		return mEmoticonsFuncView;
	}

	public EmoticonsIndicatorView getEmoticonsIndicatorView() {
		return mEmoticonsIndicatorView;
	}

	/**
	 * No action is taken when the emoticon set changes; page moves are mirrored by playTo and
	 * playBy below.
	 */
	@Override
	public void emoticonSetChanged(PageSetEntity pageSetEntity) {

	}

	@Override
	public void playTo(int position, PageSetEntity pageSetEntity) {
		// Forwards page moves to the indicator so it tracks the panel's current page.
		mEmoticonsIndicatorView.playTo(position, pageSetEntity);
	}

	@Override
	public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
		mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
	}

	@Override
	public void onFuncChange(int key) {
		// Only the emoticon panel changes the icon, which becomes a keyboard image so the next tap
		// reads as a switch back to typing; OnSoftPop and reset restore the emoji image.
		if (FUNC_TYPE_EMOTION == key) {
			mIvEmoji.setImageResource(R.drawable.ic_keyboard);
		}
	}
}
