/*
 * Drives a three-field form for a partner post: title, contacts and content edit boxes, each
 * paired with a counter label and an underline view. Text watchers update each counter and recolor
 * its line as the text changes. The shared focus listener records which field has focus in three
 * flags that the watchers also read, so line color reflects both focus and length. Before sending,
 * callers use checkData to validate the fields in order and the getters to read the text; isEmpty
 * reports whether title and content are both blank.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.widget.EditTextWatcher;

public class PartnerMessageWidget extends ExViewWidget implements View.OnFocusChangeListener {
	private EditText		mTitle;
	private TextView		strNumber;
	private EditText		mContacts;
	private TextView		mTvContactsNumber;
	private EditText		mContent;
	private TextView		mTvContentNumber;

	private View			mLine;
	private View			mContactsLine;
	private View			mContentLine;

	private int				mRedColor;
	private int				mGrayColor;
	private int				mGreenColor;
	private int				mSplitColor;

	/**
	 * Limits shown in the counters and used for the red over-limit state; the contacts and content
	 * limits are also enforced by checkData.
	 */
	private final int		maxTitleLength	= 50;
	private final int		maxContactsLength	= 100;
	private final int		maxContentLength	= 1000;
	/**
	 * Focus flags are written only by onFocusChange and read by the text watchers, which pick
	 * green when focused or the split color when unfocused while the text is within its limit.
	 */
	private boolean			mHasFocuse			= false;					// 给编辑框设置焦点变换监听（控制线条颜色）
	private boolean			mContactsHasFocuse			= false;					// 给编辑框设置焦点变换监听（控制线条颜色）
	private boolean			mContentHasFocuse			= false;					// 给编辑框设置焦点变换监听（控制线条颜色）

	public PartnerMessageWidget(Activity activity, View parentView) {
		super(activity, parentView);
	}

	public PartnerMessageWidget(Activity activity, View parentView, Object... args) {
		super(activity, parentView, args);
	}

	@Override
	protected void onInitView(final View contentView, Object... args) {
		mTitle = (EditText) contentView.findViewById(R.id.et_title);
		strNumber = (TextView) contentView.findViewById(R.id.tv_textlenght);
		mContacts = (EditText) contentView.findViewById(R.id.et_contacts_title);
		mTvContactsNumber = (TextView) contentView.findViewById(R.id.tv_contacts_text_length);
		mContent = (EditText) contentView.findViewById(R.id.ed_content);
		mTvContentNumber = (TextView) contentView.findViewById(R.id.tv_content_length);

		mLine = contentView.findViewById(R.id.v_etline);
		mContactsLine = contentView.findViewById(R.id.contactsLine);
		mContentLine = contentView.findViewById(R.id.contentLine);

		mRedColor = getActivity().getResources().getColor(R.color.qa_text_red);
		mGrayColor = getActivity().getResources().getColor(R.color.black_trans26);
		mGreenColor = getActivity().getResources().getColor(R.color.qa_text_green);
		mSplitColor = getActivity().getResources().getColor(R.color.qa_split);
		// Listeners are attached only after the views and colors are resolved, because the watcher
		// callbacks use both.
		initListener();

		// Runs once after the first layout pass, when the root view has a real height for
		// setContentHeight to fall back on; the listener then removes itself, using the older
		// method name below API 16, where removeOnGlobalLayoutListener does not exist.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				setContentHeight(contentView);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	private void initListener() {
		mTitle.addTextChangedListener(new EditTextWatcher(mTitle, maxTitleLength, new EditTextWatcher.OnTextChangedListener() {

			@Override
			public void onTextChanged(int remainNum) {
				// The counter shows the remaining count over the limit; for example, a remaining
				// value of -3 against 50 reads "-3/50" and turns both the label and the line red.
				strNumber.setText(remainNum + "/" + maxTitleLength);
				if (remainNum < 0) {
					strNumber.setTextColor(mRedColor);
					mLine.setBackgroundColor(mRedColor);
				} else {
					strNumber.setTextColor(mGrayColor);
					mLine.setBackgroundColor(mHasFocuse ? mGreenColor : mSplitColor);
				}
			}
		}));

		mContacts.addTextChangedListener(new EditTextWatcher(mContacts, maxContactsLength, new EditTextWatcher.OnTextChangedListener() {

			@Override
			public void onTextChanged(int remainNum) {
				mTvContactsNumber.setText(remainNum + "/" + maxContactsLength);
				if (remainNum < 0) {
					mTvContactsNumber.setTextColor(mRedColor);
					mContactsLine.setBackgroundColor(mRedColor);
				} else {
					mTvContactsNumber.setTextColor(mGrayColor);
					mContactsLine.setBackgroundColor(mContactsHasFocuse ? mGreenColor : mSplitColor);
				}
			}
		}));

		mContent.addTextChangedListener(new EditTextWatcher(mContent, maxContentLength, new EditTextWatcher.OnTextChangedListener() {

			@Override
			public void onTextChanged(int remainNum) {
				mTvContentNumber.setText(remainNum + "/" + maxContentLength);
				if (remainNum < 0) {
					mTvContentNumber.setTextColor(mRedColor);
					mContentLine.setBackgroundColor(mRedColor);
				} else {
					mTvContentNumber.setTextColor(mGrayColor);
					mContentLine.setBackgroundColor(mContentHasFocuse ? mGreenColor : mSplitColor);
				}
			}
		}));

		// One listener serves all three boxes; onFocusChange tells them apart by view id.
		mTitle.setOnFocusChangeListener(this);
		mContacts.setOnFocusChangeListener(this);
		mContent.setOnFocusChangeListener(this);
	}

	private void setContentHeight(View contentView) {
		// 计算正文可用高度（结果目前未使用）
		int screenHeightPx = DeviceUtil.getScreenHeight();
		// A non-positive screen height falls back to the root view's measured height.
		if (screenHeightPx <= 0) {
			screenHeightPx = contentView.getRootView().getHeight();
		}
		DensityUtil.px2dip(screenHeightPx - DensityUtil.dip2px(455.0F));
	}

	public String getTitle() {
		return mTitle.getText().toString();
	}

	public String getContacts() {
		// Only contacts is trimmed, so surrounding spaces are kept in title and content.
		return mContacts.getText().toString().trim();
	}

	public String getContent() {
		return mContent.getText().toString();
	}

	/**
	 * Checks title, then contacts, then content, and stops at the first failure, showing one toast
	 * for it and returning false; true is returned only when every length check passes and the
	 * content is non-empty.
	 */
	public boolean checkData() {
		if (mTitle.getText().length() > 40) {
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_title_long_erro));
		} else if (mTitle.getText().length() <= 0) {
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_title_empty_erro));
		} else if (mContacts.getText().length() > maxContactsLength) {
			// This message is formatted with the contacts limit as its argument.
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_contacts_long_erro, String.valueOf(maxContactsLength)));
		} else if (mContacts.getText().length() <= 0) {
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_contacts_empty_erro));
		} else if (mContent.getText().length() > maxContentLength) {
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_content_long_erro));
		} else if (mContent.getText().length() > 0) {
			return true;
		} else {
			ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_content_empty_erro));
		}
		return false;
	}

	/**
	 * Contacts are ignored here; returns true only when both title and content have no characters.
	 */
	public boolean isEmpty() {
		if (mTitle.getText().length() <= 0 && mContent.getText().length() <= 0)
			return true;
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.et_title:
				mHasFocuse = hasFocus;
				// Over the limit, the line is red while focused and returns to the split color on
				// blur; within the limit, focus gives green.
				if (mTitle.getText().length() > 50) {
					mLine.setBackgroundColor(mHasFocuse ? mRedColor : mSplitColor);
				} else {
					mLine.setBackgroundColor(mHasFocuse ? mGreenColor : mSplitColor);
				}
				break;
			case R.id.et_contacts_title:
				mContactsHasFocuse = hasFocus;
				if (mContacts.getText().length() > maxContactsLength) {
					mContactsLine.setBackgroundColor(mContactsHasFocuse ? mRedColor : mSplitColor);
				} else {
					mContactsLine.setBackgroundColor(mContactsHasFocuse ? mGreenColor : mSplitColor);
				}
				break;
			case R.id.ed_content:
				mContentHasFocuse = hasFocus;
				if (mContent.getText().length() > 1000) {
					mContentLine.setBackgroundColor(mContentHasFocuse ? mRedColor : mSplitColor);
				} else {
					mContentLine.setBackgroundColor(mContentHasFocuse ? mGreenColor : mSplitColor);
				}
				break;
		}
	}

}
