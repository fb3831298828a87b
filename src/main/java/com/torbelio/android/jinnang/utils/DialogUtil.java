/*
 * Shows one dialog at a time for a caller and reports the user's choice back through a single
 * DialogListener callback that carries a TDialogClickType value. Every show method first cancels
 * the dialog held in mCurrnetDialog. It then builds a new AlertDialog or themed Dialog from string
 * and layout resources, stores it in that field and shows it. Button handlers check for a null
 * listener before calling back; some also save the allow-2G checkbox to the settings or pass an
 * event label to UmengEvent.event. The loading dialogs use this object as their cancel listener,
 * so cancelling one arrives as ECancelUnZip, and showDownloadConfirmDialog alone blocks its caller
 * in a nested message loop until a button is pressed.
 */
package com.torbelio.android.jinnang.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;

/**
 * Implements OnCancelListener so one instance can serve as the cancel listener of the loading
 * dialogs it creates.
 */
public class DialogUtil implements DialogInterface.OnCancelListener {
	
	private static final String TAG = DialogUtil.class.getSimpleName();
	
	
	/**
	 * The caller passes one implementation to the constructor and receives every button result
	 * through it.
	 */
	public interface DialogListener{
		public void onDialogClickResult(TDialogClickType tType);

		/**
		 * Each value names one outcome, and the show methods map their buttons onto these;
		 * onCancel always reports ECancelUnZip, whichever loading dialog was cancelled.
		 */
		public enum TDialogClickType{EReDownloadConfirm, EReDownloadCancel,
			                         EDeleteConfirm, EDeleteCancel,
			                         EUpdateConfirm, EUpdateCancel,
			                         ENetChangeIKnow, ENetChangeContinueDownload, ELogoutConfirm,
			                         EContinueDownload, ECancelDownload,
			                         EExitApp, ECancelExitApp,
			                         EUnbindSina,ECancelUnbindSina,
			                         ECancelUnZip,ELogin,EDownloadLocalMap,EUnRegisterDownloadLimitLogin,
			                         ESetGpsConfirm,ESetGpsCancel,EJumpToMapConfirm,EJumpToMapCancel
		};
	}
	
	/**
	 * May be null: every handler checks it first, so with no listener the buttons still close
	 * their dialogs but report nothing.
	 */
	private DialogListener mListener = null;
	private Context mContext;
	/**
	 * The single dialog this instance tracks; each show method replaces it, so only the most
	 * recent dialog can be cancelled or dismissed through the methods below.
	 */
	private Dialog mCurrnetDialog;
	
	
	
	/**
	 * The context must be able to host dialogs, since every builder and Dialog below is created
	 * from it.
	 */
	public DialogUtil(Context context, DialogListener listener){
		this.mContext = context;
		this.mListener = listener;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * cancel() differs from dismiss() in firing the dialog's cancel listener, which for the
	 * loading dialogs is onCancel. For example, showProgressDialog() followed by
	 * showDeleteDialog() sends ECancelUnZip to the listener before the delete dialog appears.
	 */
	public void cancelCurrentDialog(){
		if (mCurrnetDialog != null)
			mCurrnetDialog.cancel();
		// Cleared even when it was already null, so a second call does nothing.
		mCurrnetDialog = null;
	}
	
	/**
	 * Closes without firing the cancel listener, so a loading dialog closed here produces no
	 * ECancelUnZip callback.
	 */
	public void dimissCurrentDialog(){
		if (mCurrnetDialog != null)
			mCurrnetDialog.dismiss();
		mCurrnetDialog = null;
		
	}

	public void showReDownloadDialog(){
		// Every show method starts this way, so the previous dialog is closed (and a loading
		// dialog's cancel reported) before the new one takes the field.
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_jn_not_exist);
		builder.setPositiveButton(R.string.Dialog_btn_reDownload, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EReDownloadConfirm);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EReDownloadCancel);
					}
		});
		// Stored before show() so that cancelCurrentDialog can reach it as soon as it is on
		// screen.
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showHasUpdateDialog(String updateLog){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title_update);
		// Takes the update log text directly instead of a resource id; the positive button reuses
		// the re-download label.
		builder.setMessage(updateLog);
		builder.setPositiveButton(R.string.Dialog_btn_reDownload, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener is called first and the event label is recorded afterwards;
						// the read button keeps the same order.
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EUpdateConfirm);
						UmengEvent.event("UpdateClickUpdate");
					}
		});

		builder.setNegativeButton(R.string.Dialog_btn_read, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EUpdateCancel);
						UmengEvent.event("UpdateClickRead");
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showDeleteDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_jn_delete);
		builder.setPositiveButton(R.string.Dialog_ok_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EDeleteConfirm);
						
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EDeleteCancel);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}

	public void showExitAppDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_exit);
		builder.setPositiveButton(R.string.Dialog_ok_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EExitApp);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ECancelExitApp);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showUnbindSinaDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_unbind_weibo);
		builder.setPositiveButton(R.string.Dialog_ok_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EUnbindSina);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ECancelUnbindSina);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showNetChangedDialog(){
		cancelCurrentDialog();
		// Inflated with no parent and kept final because both button handlers capture it to read
		// the checkbox back.
		final View entryView = LayoutInflater.from(mContext).inflate(R.layout.net_changed_dialog, null);
		CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
		// The checkbox starts from the stored setting, so the dialog shows the current choice.
		cbAllow2G.setChecked(Gl.getSettingInfo().getAllowUse2GState());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_net_changed_title);
		builder.setView(entryView);
		builder.setPositiveButton(R.string.Dialog_btn_i_know, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {					
						// Both buttons save the checkbox before calling the listener, so the
						// listener already sees the updated setting. Closing with Back saves
						// nothing, because this dialog has no cancel listener.
						CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
						Gl.getSettingInfo().setAllowUse2GState(cbAllow2G.isChecked());
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ENetChangeIKnow);
					}
		});

		builder.setNegativeButton(R.string.Dialog_btn_continue_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
						Gl.getSettingInfo().setAllowUse2GState(cbAllow2G.isChecked());
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ENetChangeContinueDownload);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * built this DialogUtil. Its message is handled only after the clicked button's onClick has
	 * returned.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message mesg) {
			// throwing here ends the nested Looper.loop() in showDownloadConfirmDialog
			throw new RuntimeException();
		} 
	};
	
	/**
	 * Unlike the other show methods, this one does not return until a button is pressed. The
	 * listener has already been called by then, so code after the call can rely on the result.
	 */
	public void showDownloadConfirmDialog(){
		cancelCurrentDialog();
		final View entryView = LayoutInflater.from(mContext).inflate(R.layout.net_changed_dialog, null);
		CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
		cbAllow2G.setChecked(Gl.getSettingInfo().getAllowUse2GState());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_download_confirm_title);
		builder.setView(entryView);
		builder.setPositiveButton(R.string.Dialog_ok_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Saves the checkbox as the net-changed dialog does, then posts the
						// message that ends the wait.
						CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
						Gl.getSettingInfo().setAllowUse2GState(cbAllow2G.isChecked());
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EContinueDownload);
						// Posting instead of throwing here lets onClick finish and the dialog
						// close; the exception is raised later in handleMessage, inside the nested
						// loop.
						Message m = mHandler.obtainMessage();
					    mHandler.sendMessage(m);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CheckBox cbAllow2G = (CheckBox) entryView.findViewById(R.id.net_dialog_checkBox);
						Gl.getSettingInfo().setAllowUse2GState(cbAllow2G.isChecked());
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ECancelDownload);
						Message m = mHandler.obtainMessage();
					    mHandler.sendMessage(m);
					}
		});
		mCurrnetDialog = builder.create();
		// Both flags are needed: a Back press or an outside touch would close the dialog without a
		// button, no message would be posted and the loop below would never end.
		mCurrnetDialog.setCancelable(false);
		mCurrnetDialog.setCanceledOnTouchOutside(false);
		mCurrnetDialog.show();
		
		// block here until a button is pressed and mHandler breaks out of the loop
		try{
			Looper.getMainLooper();
			// Runs the thread's message loop inside this call, so the dialog and other events keep
			// being handled while the caller waits. The catch ends the wait on any
			// RuntimeException raised while the loop runs, not only the one from mHandler.
			Looper.loop();
		}catch(RuntimeException e2){
			
		}
	}
	
	/**
	 * Keeps the default cancelable setting, so Back closes it and onCancel reports ECancelUnZip.
	 * The two variants below turn cancelable off; Back and outside touches then do nothing, but
	 * cancelCurrentDialog still reports through onCancel.
	 */
	public void showProgressDialog(){
		cancelCurrentDialog();
		mCurrnetDialog = new Dialog(mContext, R.style.DialogTheme);
		// requestWindowFeature must come before setContentView, so this order is kept in all three
		// loading dialogs.
		mCurrnetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCurrnetDialog.setContentView(R.layout.loading_page);
		mCurrnetDialog.setOnCancelListener(this);
		mCurrnetDialog.show();
		
	}
	
	public void showUnzipDialog(){
		cancelCurrentDialog();
		mCurrnetDialog = new Dialog(mContext, R.style.DialogTheme);
		mCurrnetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCurrnetDialog.setContentView(R.layout.loading_unzip_page);
		mCurrnetDialog.setCancelable(false);
		mCurrnetDialog.setOnCancelListener(this);
		mCurrnetDialog.show();
		
	}
	
	/**
	 * Same loading layout as showProgressDialog(), made non-cancelable so Back and outside touches
	 * do not close it.
	 */
	public void showProgressDialog(boolean cancleable){
		cancelCurrentDialog();
		mCurrnetDialog = new Dialog(mContext, R.style.DialogTheme);
		mCurrnetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCurrnetDialog.setContentView(R.layout.loading_page);
		mCurrnetDialog.setCancelable(false);
		mCurrnetDialog.setOnCancelListener(this);
		mCurrnetDialog.show();
		
	}
	
	public void showLogoutDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.makesure_logout);
		// A null handler on the negative button just closes the dialog, so declining a logout
		// sends no callback.
		builder.setNegativeButton(R.string.btn_cancle, null);
		builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ELogoutConfirm);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showLoginToComment(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.login_to_comment);
		// Cancel closes the dialog without a callback; only the login button reports, with ELogin.
		builder.setNegativeButton(R.string.btn_cancle, null);
		builder.setPositiveButton(R.string.btn_login_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ELogin);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showUnRegisterDownloadLimitDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_download_limit_content);
		builder.setPositiveButton(R.string.btn_login_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EUnRegisterDownloadLimitLogin);
						// The event label is recorded after the listener has been told.
						UmengEvent.event("jinnangDownloadLogin");
					}
		});
		// This button reports nothing to the listener, only an event label.
		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UmengEvent.event("jinnangDownloadLogincancel");
			}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}

	public void showWaitForLocalMapDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.wait_for_local_map);
		// One button with no handler: the dialog only informs and never calls the listener.
		builder.setNegativeButton(R.string.i_know, null);
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}
	
	public void showDownloadLocalMapDialog(){
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.download_local_map);
		// Dismissing sends nothing; only the download button reports EDownloadLocalMap.
		builder.setNegativeButton(R.string.i_know, null);
		builder.setPositiveButton(R.string.download_rightnow, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EDownloadLocalMap);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}

	public void showGoToSetGpsDialog() {
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_title_no_gps);
		builder.setPositiveButton(R.string.Dialog_ok_set, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ESetGpsConfirm);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.ESetGpsCancel);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
	}

	public void showConfirmJumpToMapDialog() {
		cancelCurrentDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.Dialog_title);
		builder.setMessage(R.string.Dialog_title_jump_to_google_map);
		builder.setPositiveButton(R.string.Dialog_ok_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EJumpToMapConfirm);
					}
		});

		builder.setNegativeButton(R.string.Dialog_cancel_btn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onDialogClickResult(TDialogClickType.EJumpToMapCancel);
					}
		});
		mCurrnetDialog = builder.create();
		mCurrnetDialog.show();
		
	}

	/**
	 * Reached only for dialogs that registered this object, which are the three loading dialogs.
	 * The AlertDialogs built here set no cancel listener, so pressing Back on them reports
	 * nothing.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		QyerLog.d(TAG,"onCancel");
		if (mListener != null)
			mListener.onDialogClickResult(TDialogClickType.ECancelUnZip);		
	}

	
}
