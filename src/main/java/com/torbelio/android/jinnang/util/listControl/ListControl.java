/*
 * Drives the download widgets of one list row from a JinNang's download state, and reports click
 * statistics. setControlByDownloadState is the rendering entry point. It sets the button icon and
 * writes the size-or-read label, then shows or hides the progress bar and percentage text.
 * Progress comes from the live task or from saved download info. statsClickDownloadBtn is separate
 * from rendering: it only sends events, based on the state stored in jn when it is called.
 */
package com.torbelio.android.jinnang.util.listControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.downloadutils.DownloadInfo;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.BaseListAdapter.TAdapteType;

public class ListControl {

	/**
	 * Bytes per megabyte; dividing a byte count by this float gives a float megabyte value.
	 */
	private static final float MB_CONVERT_BASE = 1024f * 1024f;

	/**
	 * Both labels are resolved once, when the class is initialised, and are not re-read
	 * afterwards.
	 */
	private static final String READ = Gl.instance.getString(R.string.read);
	private static final String WAIT = Gl.instance.getString(R.string.wait);

	private static String FILESIZE_PART1 = "00";// 补零，保证截取时小数点后至少有两位
	private static String FILESIZE_PART2 = "MB";

	/** 转换下载按钮的样式 */
	private static void switchDownloadBtnState(View btnLl, TDownloadState state) {
		// A null button view is ignored. The not-started, paused and network-suspended states show
		// the download icon, and active or queued ones show the cancel icon. The completed state
		// shows the read icon; any other state leaves the icon as it was.
		if (btnLl != null) {
			ImageView iv = (ImageView) btnLl.findViewById(R.id.jn_list_item_iv_btn);
			switch (state) {
				case EUnDownload:
				case EPause:
				case ENetSuspend:
					iv.setImageResource(R.drawable.jn_item_download);
					break;
				case EDownloading:
				case EWait:
					iv.setImageResource(R.drawable.jn_item_cancel);
					break;
				case ECompleted:
					iv.setImageResource(R.drawable.jn_item_read);
					break;
				default:
					break;
			}
		}
	}

	/** 设置TextView状态：MB》下载状态；已下载》已完成状态 */
	private static void setTvFileSizeText(TextView view, JinNang jn) {
		// The state is parsed from the stored attribute by enum name, so the stored string must
		// match a TDownloadState constant exactly or valueOf throws.
		TDownloadState downloadState = TDownloadState.valueOf(jn.getValue(TJnAttrs.EDownloadState));
		if (downloadState == TDownloadState.ECompleted) {
			view.setText(READ);
		} else {
			// Example: 5242880 bytes / 1048576 = 5.0 gives "5.0" + "00" = "5.000". Keeping two
			// characters after the dot yields "5.00MB". Extra digits from widening float to double
			// (1.2f prints as 1.2000000476837158) are cut off, and so is any third decimal without
			// rounding: 1.999 shows as "1.99MB".
			String temp = String.valueOf(Double.valueOf(Long.valueOf(jn.getValue(TJnAttrs.EMobileFileSize))
					/ MB_CONVERT_BASE))
					+ FILESIZE_PART1;

			view.setText(temp.substring(0, temp.indexOf(".") + 3) + FILESIZE_PART2);
		}
	}

	/** 统计点击下载/阅读按钮的事件 */
	public static void statsClickDownloadBtn(JinNang jn, TAdapteType type, int index) {
		// The state is read at call time, so the events describe the state before the click's
		// effect only if this runs before that state is changed.
		TDownloadState state = TDownloadState.valueOf(jn.getValue(TJnAttrs.EDownloadState));
		// This first switch fires a generic event whatever the list type, and the second switch
		// may add a list-specific one. EDisplay with EUnDownload, for example, sends both
		// "otherDownload" and "listClickGuideDownload".
		switch (state) {
			case EUnDownload:
				UmengEvent.event("otherDownload", jn.getValue(TJnAttrs.EName));
				break;
			case ECompleted:
				UmengEvent.event("otherRead", jn.getValue(TJnAttrs.EName));
				break;

			default:
				break;
		}
		switch (type) {
			case ENewest:
				// For this list type, the event reports the row position rather than the item
				// name.
				UmengEvent.event("newClickDownload", String.valueOf(index));//新近下载
				break;
			case EDisplay:
				switch (state) {
					case EUnDownload:
						UmengEvent.event("listClickGuideDownload", jn.getValue(TJnAttrs.EName));//下载
						break;
					case EDownloading:
						UmengEvent.event("listClickDownloadPause",
								jn.getValue(TJnAttrs.EName));//下载中点击暂停
						break;
					case EPause:
						UmengEvent.event("listClickDownloadContinue",
								jn.getValue(TJnAttrs.EName));//暂停中点击继续下载
						break;
					case ECompleted:
						UmengEvent.event("listClickGuideRead", jn.getValue(TJnAttrs.EName));//阅读
						break;
					default:
						break;
				}

				break;
			case ELocal:
				UmengEvent.event("mineClickGuideRead", jn.getValue(TJnAttrs.EName));//本地阅读
				break;
			case ERelation:
				// Compares the raw attribute string with the enum name instead of using the parsed
				// state; this event carries no name.
				if (jn.getValue(TJnAttrs.EDownloadState).equals(TDownloadState.EUnDownload.toString())) {
					UmengEvent.event("detailRelateGuideClickDownload");//相关推荐下载
				}
				break;
			default:
				break;
		}
	}

	/** 设置ListItem的Btn、TextView等状态 */
	public static void setControlByDownloadState(ListItemCache.JnItemCache itemCache, JinNang jn) {
		// The state comes from getDownloadState here, while the two helpers each parse the stored
		// attribute themselves.
		TDownloadState state = jn.getDownloadState();
		// 设置按钮和文件大小文字
		switchDownloadBtnState(itemCache.getLlBtn(), state);
		setTvFileSizeText(itemCache.getTvFileSize(), jn);
		DownloadInfo info;
		switch (state) {
			case EDownloading:
			case EPause:
			case ENetSuspend:
				// The zip download URL is the key for saved download info; info is null when
				// nothing has been saved for it.
				String urlKey = jn.getValue(TJnAttrs.EZipDownloadUrl);
				DownloadTaskMgr taskMgr = Gl.getTaskMgr();
				info = taskMgr.getDownloadDao().getInfos(urlKey);

				itemCache.getPbDownload().setVisibility(View.VISIBLE);
				itemCache.getTvProgress().setVisibility(View.VISIBLE);
				if (state == TDownloadState.EDownloading) {// 下载中,从taskMgr获取进度
					// Without a current task no live progress exists, so the saved percentage is
					// shown, or 0 when none is saved.
					if (taskMgr.getTask() == null) {
						// 没有下载任务时，使用已保存的下载信息
						if (info != null) {
							itemCache.getPbDownload().setProgress(info.getProgress());
							itemCache.getTvProgress().setText(info.getProgress() + "%");
						} else {
							itemCache.getPbDownload().setProgress(0);
							itemCache.getTvProgress().setText("0%");
						}
					} else {
						int progress = taskMgr.getTask().getProgress();
						itemCache.getPbDownload().setProgress(progress);
						itemCache.getTvProgress().setText(progress + "%");
					}
				} else {// 暂停或网络中断
					if (info != null) {
						itemCache.getPbDownload().setProgress(info.getProgress());
						itemCache.getTvProgress().setText(info.getProgress() + "%");
					} else {
						itemCache.getPbDownload().setProgress(0);
						itemCache.getTvProgress().setText("0%");
					}
				}
				break;
			case EUnDownload:
			case ECompleted:
				// INVISIBLE keeps the space the bar and text take up, so the row layout does not
				// shift between states.
				itemCache.getPbDownload().setVisibility(View.INVISIBLE);
				itemCache.getTvProgress().setVisibility(View.INVISIBLE);
				break;
			case EWait:
				itemCache.getPbDownload().setVisibility(View.VISIBLE);
				itemCache.getTvProgress().setVisibility(View.VISIBLE);
				// A queued item shows the wait text instead of a percentage, while the bar still
				// reflects any saved progress.
				itemCache.getTvProgress().setText(WAIT);
				// urlKey was declared under an earlier case label. It is in scope across the whole
				// switch block but unassigned on this path, so it is assigned here.
				urlKey = jn.getValue(TJnAttrs.EZipDownloadUrl);
				info = Gl.getTaskMgr().getDownloadDao().getInfos(urlKey);
				if (info != null) {
					itemCache.getPbDownload().setProgress(info.getProgress());
				}else{
					itemCache.getPbDownload().setProgress(0);
				}
				break;
			default:
				break;
		}
	}
}
