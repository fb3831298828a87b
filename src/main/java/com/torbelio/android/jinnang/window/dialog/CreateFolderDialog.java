/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a text field for a new
 * folder name and cancel and confirm buttons, and reports the result through
 * OnCreateFolderClickListener. The constructor inflates the layout and binds the four views with
 * ButterKnife. It then attaches a length-limiting text watcher, the two button handlers and a show
 * listener that raises the soft keyboard. Confirm trims the entry and clears the field before
 * checking it. A blank name shows a toast, and any other name goes to the listener. Neither
 * handler here calls dismiss, so the listener decides whether the dialog closes.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.widget.EditTextWatcherEn;
import com.torbelio.android.jinnang.utils.QaEditTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;

public class CreateFolderDialog extends QaBaseDialog {

	/**
	 * Both callbacks receive the dialog itself, so the caller can dismiss it or keep it open.
	 */
	public interface OnCreateFolderClickListener {

		void onCancle(QaBaseDialog dialog);

		void onConfirm(QaBaseDialog dialog, String folderName);
	}


	@BindView(R.id.tvCreateFolderTitle)
	QaTextView mCreateFolderTitle;
	@BindView(R.id.etCreateFolder)
	EditText   mEtCreateFolder;
	@BindView(R.id.tvCancel)
	QaTextView cancle;
	@BindView(R.id.tvConfirm)
	QaTextView confirm;
	/**
	 * Field initializers run after super(...) returns but before init() in the constructor body,
	 * so EditTextWatcherEn receives 30 here.
	 */
	private int mMaxFolderLength = 30;

	private Context                 mContext;
	private OnCreateFolderClickListener mListener;
	@Override
	protected void initContentView() {

	}


	public CreateFolderDialog(Context context) {
		// Theme id 0 is passed on to the base dialog unchanged.
		this(context, 0);
	}


	public CreateFolderDialog(Context context, int theme_res_id) {
		super(context, theme_res_id);
		mContext = context;
		init();
	}


	private void init() {
		setContentView(R.layout.dialog_create_folder);
		// Binding must come after setContentView, or the view lookups fail; initListener then
		// relies on the bound fields being non-null.
		ButterKnife.bind(this);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// Layout and gravity are set on the window after the content, making the dialog span the
		// width and sit at the bottom.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.BOTTOM);
		initListener();
	}


	private void initListener() {
		mEtCreateFolder.addTextChangedListener(new EditTextWatcherEn(mEtCreateFolder, mMaxFolderLength));
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) mListener.onCancle(CreateFolderDialog.this);
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = mEtCreateFolder.getText().toString().trim();
				// The field is cleared before the empty check, so it is emptied on both branches;
				// e.g. "  a " sends "a", while "   " shows the toast and leaves an empty field.
				mEtCreateFolder.setText("");
				if (TextUtil.isEmpty(input)) {
					ToastUtil.showToast(R.string.folder_Name_empty);
				} else {
					if (mListener != null) mListener.onConfirm(CreateFolderDialog.this, input);
				}
			}
		});
		// Calls the no-argument overload below, which installs the keyboard-raising
		// OnShowListener.
		setOnShowListener();
	}


	public void setContentText(String text) {
		mCreateFolderTitle.setText(text);
	}


	public void setCancleText(String text) {
		cancle.setText(text);
	}


	public void setConfirmText(String text) {
		confirm.setText(text);
	}


	public void setOnShowListener() {
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Runs when the dialog is shown, after the window exists, so the field can receive
				// focus and the implicit keyboard request.
				QaEditTextUtil.showSoftInputFromWindow(mEtCreateFolder, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}


	public void setCreateFolderClickListener(OnCreateFolderClickListener listener) {
		this.mListener = listener;
	}
}
