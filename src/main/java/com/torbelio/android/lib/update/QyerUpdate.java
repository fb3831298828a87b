/*
 * Checks a server for a newer app build. When one exists, it shows a prompt that downloads the
 * package through the system DownloadManager and opens the installer once the download finishes.
 * The result callback of checkAppVersion stores the returned UpdateInfor in apkInfor, and the
 * lazily built default dialog reads its text and link from there, so that dialog can only be built
 * after a result has arrived. The update button calls getNewVersionApp, which registers a
 * completion receiver before enqueuing. The receiver matches each broadcast against the saved
 * download id before launching the install intent.
 */
package com.torbelio.android.lib.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.io.File;

public class QyerUpdate {
	
	private Context mContext;
	private Dialog dialog;
	/**
	 * Id returned by enqueue; completion broadcasts carrying any other id are ignored.
	 */
	private long downId;
	private DownloadManager manager;
	/**
	 * Built once and then reused, so later calls to getRequest with a different URL still return
	 * the request for the first URL.
	 */
	private DownloadManager.Request request;
	private DownLoadCompleteReceiver receiver;
	private UpdateInfor apkInfor;
	private HttpTaskExecuter httpTaskExecuter;
	
	public QyerUpdate(Context context){
		this.mContext = context;
	}
	
	public void setmContext(Context mContext) {
		this.mContext = mContext;
		// Dropping the cached dialog forces it to be rebuilt with the new context the next time it
		// is shown.
		dialog = null;
	}

	public void checkAppVersion(final HttpTaskParams params,
			final QyerUpdateAgent.QyerUpdateListener listener) {
		// A non-null listener forces a check; without one, the check runs only when
		// needCheckVersion reports that 24 hours have passed.
		if (listener != null || UpdateConfig.needCheckVersion()) {
			// The time is saved before the request is sent, so a failed request still counts as a
			// check and blocks automatic checks for a day.
			UpdateConfig.setmLastCheckTime(System.currentTimeMillis());
			DataStorage.saveUpDateTime(mContext, UpdateConfig.getmLastCheckTime());
			if(httpTaskExecuter == null){
				httpTaskExecuter = new HttpTaskExecuter();
			}
			httpTaskExecuter.executeHttpTask(1,
					params, false, new QyerJsonListener<UpdateInfor>(
							UpdateInfor.class) {

						@Override
						public void onTaskResult(UpdateInfor result) {
							// The listener first hears that the check finished, then whether a
							// newer build exists.
							if (listener != null) {
								listener.onReciveState(
										QyerUpdateAgent.STATE_UPDATE_FINISH,
										result);
							}
							QyerUpdate.this.apkInfor = result;
							// Compares the server result against the build string held in
							// UpdateConfig.
							if (result.isNeedDownload(UpdateConfig.getBuild())) {
								if (listener != null) {
									boolean isHandle = listener.onReciveState(
											QyerUpdateAgent.STATE_HAVE_NEW_VERSION,
											result);
									// A false return means the listener did not handle the new
									// version, so the built-in dialog is shown instead.
									if(!isHandle){
										QyerUpdate.this.getDialog().show();
									}
								} else {
									QyerUpdate.this.getDialog().show();
								}
							} else {
								if (listener != null) {
									listener.onReciveState(
											QyerUpdateAgent.STATE_NO_NEW_VERSION,
											result);
								}
							}

						}

						@Override
						public void onTaskFailed(int failedCode, String msg) {
							if (listener != null) {
								listener.onReciveState(
										QyerUpdateAgent.STATE_UPDATE_FAILED,
										null);
							}
						}
					});
		}
	}

	public void getNewVersionApp(String apkPath) {
		if (manager == null) {
			manager = (DownloadManager) mContext
					.getSystemService(Context.DOWNLOAD_SERVICE);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		if (receiver == null) {
			receiver = new DownLoadCompleteReceiver();
		}
		// The receiver is registered on every call and unregisters itself only when its own
		// download completes.
		mContext.registerReceiver(receiver, filter);
		downId = manager.enqueue(getRequest(apkPath));
	}

	private class DownLoadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				long id = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// Broadcasts for other downloads fall through and leave the receiver registered.
				if (id == QyerUpdate.this.downId) {
					context.unregisterReceiver(receiver);
					DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
					myDownloadQuery.setFilterById(id);
					Cursor myDownload = manager.query(myDownloadQuery);
					if (myDownload.moveToFirst()) {
						int fileNameIdx = myDownload
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
						int fileUriIdx = myDownload
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						myDownload.getString(fileNameIdx);
						String fileUri = myDownload.getString(fileUriIdx);
						Intent install = new Intent(Intent.ACTION_VIEW);
						// The flag lets the installer start from a context that is not an
						// Activity.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						install.setDataAndType(Uri.parse(fileUri),
								"application/vnd.android.package-archive");
						mContext.startActivity(install);
					}
					// The cursor is closed whether or not a row was found.
					myDownload.close();
				}
			}else if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
			}
		}
	}

	public DownloadManager.Request getRequest(String url) {
		if (this.request == null) {
			this.request = new DownloadManager.Request(Uri.parse(url));
			this.request
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			this.request.setTitle("下载");
			this.request.setAllowedOverRoaming(false);
			this.request.setDescription("穷游app正在下载");
			this.request
					.setMimeType(MimeTypeMap.getFileExtensionFromUrl(url));
			// The public directory is created ahead of time so that the fixed destination below
			// has a folder to land in.
			File file = Environment.getExternalStoragePublicDirectory("qyer");
			if (!(file.exists() && file.isDirectory())) {
				file.mkdirs();
			}
			this.request.setDestinationInExternalPublicDir("qyer",
					"qyer.apk");
		}
		return this.request;
	}

	public void setRequest(DownloadManager.Request request) {
		this.request = request;
	}

	/**
	 * Returns the cached dialog; one supplied through setDialog is used instead of the default.
	 */
	public Dialog getDialog() {
		if (dialog == null) {
			dialog = getDefultDailog();
		}
		return dialog;
	}
	
	/**
	 * Reads apkInfor for the message and the link, so it must only run after a check result has
	 * been stored. The neutral button starts the download, while the positive button only closes
	 * the dialog.
	 */
	private Dialog getDefultDailog(){
		String title = "发现新版本 ";
		AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(apkInfor.getChangelog());
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "立即更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getNewVersionApp(apkInfor.getLink());
						dialog.dismiss();
					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "下次再说",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		return alertDialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
}
