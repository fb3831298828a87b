/*
 * Unpacks a downloaded guide and opens it in the reader. A dialog is shown first. In the
 * background the task reads the book's names and ids from the params, replaces the html cache with
 * the cached zip's contents if that zip exists, loads bookmarks, and parses menu.json into the
 * catalog. Back on the UI thread it builds an Intent for the cover or reader activity and closes
 * the dialog. Only if unzipping did not fail does it delete the zip and start that activity. The
 * recursive delete helpers share the file and flag fields.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.torbelio.android.jinnang.db.JnBookmarkDBAdapter;
import com.torbelio.android.jinnang.entity.JnBookmark;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.jnReader.JnReaderActivity;
import com.torbelio.android.jinnang.jnReader.JnReaderCoverActivity;
import com.torbelio.android.jinnang.json.JsonParser;

import java.io.File;
import java.util.ArrayList;

public class UnZipTask extends AsyncTask<Object, Object, Object> implements DialogUtil.DialogListener{
	private JnBookmarkDBAdapter	mBookmarkDBAdapter;
	private Activity			mActivity;
	private String				mJnNameEn;
	private String				mJnNameZn;
	private String				mPage;
	private String				mUpdateTime;
	private String				mJnId;
	private File	file;
	private boolean	flag;
	boolean unzip = false;
	private DialogUtil					mDialogUtil;
	private ArrayList<JnBookmark>		mAlBookmarks;
	private boolean						mShowCover;			// 是否显示封面
	private boolean						mUnzipFailed;

	private String						mBigCover;

	public UnZipTask(Activity activity, boolean showCover){
		mActivity = activity;
		mBookmarkDBAdapter = new JnBookmarkDBAdapter(mActivity);

		mDialogUtil = new DialogUtil(activity, this);
		mShowCover = showCover;
	}

	// 解压前
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		mDialogUtil.showUnzipDialog();
		QyerLog.d("unziptask...onPreExecute");

	};

	@Override
	protected Object doInBackground(Object... params){
		// The params order is English name, id, Chinese name, page, update time, big cover.
		// params[5] is read with no guard, so at least six elements are needed.
		mJnNameEn = (String) params[0];
		mJnId = (String) params[1];
		mJnNameZn = (String) params[2];
		try{
			mPage =(String) params[3];
		}catch(Exception e){
			mPage ="0";
		}
		try{
			mUpdateTime =(String) params[4];
		}
		catch(Exception e){
			mUpdateTime ="null";
		}
		mBigCover =(String) params[5];
		
		File zipFile=new File(CacheUtil.getZipCachePath(mJnNameEn));
		// With no zip present, nothing is unpacked, and the catalog is parsed from whatever html
		// cache is already there.
		if(zipFile.exists()){
			// The old html is deleted before unpacking so files from an earlier version do not mix
			// with the new ones.
			CacheUtil.delOnlyHtmlFile(mJnNameEn);
			// 压缩包存在的前提下，解压缩
			// 解压缩所下载的Zip包
			try {
				QaZipUtil.unZip(CacheUtil.getZipCachePath(mJnNameEn), CacheUtil.getHtmlFileCachePath(mJnNameEn));
			} catch (java.io.IOException e) {
				QyerLog.d("unziptask...unzip failed " + e);
				// This flag stops onPostExecute before it deletes the zip or opens the reader, so
				// the zip stays for another attempt.
				mUnzipFailed = true;
			}
		}
		
		// 书签记录
		mAlBookmarks = mBookmarkDBAdapter.queryAllCatalog();
		
		QyerLog.d("unziptask...doInBackground");
		// 返回的目录将作为 onPostExecute 的参数
		return JsonParser.parseBookCatalog(CacheUtil.getHtmlFileCachePath(mJnNameEn) + "/" + "menu.json");
	}

	@Override
	protected void onPostExecute(Object result){
		super.onPostExecute(result);
		QyerLog.d("unziptask...onPostExecute");

		Intent intent;
		if(mShowCover){
			intent = new Intent(mActivity, JnReaderCoverActivity.class);
		}else{
			intent = new Intent(mActivity, JnReaderActivity.class);
		}
		intent.putExtra("bookcatalog", (ArrayList) result);
		intent.putExtra("bookmarks",mAlBookmarks);
		intent.putExtra("JnNameEn", mJnNameEn);
		intent.putExtra("JnNameCh", mJnNameZn);
		intent.putExtra("JnId",mJnId);
		intent.putExtra("page",mPage);
		intent.putExtra("UpdateTime", mUpdateTime);
		intent.putExtra("JnBigCover", mBigCover);
		// The dialog is closed before the failure check, so it closes on both paths.
		mDialogUtil.dimissCurrentDialog();
		if(mUnzipFailed){
			return;
		}
		// 删除ZIP包的缓存
		CacheUtil.delOnlyZipCache(mJnNameEn);
		mActivity.startActivity(intent);

	};

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType resultType){
		// 对话框点击结果无需处理
	}

	//递归方式删除目录
	public boolean DeleteFolder(String sPath){

		// The file and flag fields are shared with deleteFile and deleteDirectory, and each call
		// overwrites them.
		flag = false;
		file = new File(sPath);
		// 判断目录或文件是否存在
		if(!file.exists()){ // 不存在返回 false
			return flag;
		}else{
			// 判断是否为文件
			if(file.isFile()){ // 为文件时调用删除文件方法
				return deleteFile(sPath);
			}else{ // 为目录时调用删除目录方法
				return deleteDirectory(sPath);
			}
		}
	}

	public boolean deleteFile(String sPath){
		flag = false;
		file = new File(sPath);
		// 路径为文件且不为空则进行删除
		if(file.isFile() && file.exists()){
			file.delete();
			flag = true;
		}
		return flag;
	}
	/**
	 * 删除目录（文件夹）以及目录下的文件
	 * 
	 * @param sPath
	 *            被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public boolean deleteDirectory(String sPath){
		//如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if(!sPath.endsWith(File.separator)){
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		//如果dir对应的文件不存在，或者不是一个目录，则退出
		if(!dirFile.exists() || !dirFile.isDirectory()){
			return false;
		}
		flag = true;
		//删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// The loop stops at the first child that fails to delete, and the directory itself is then
		// left in place.
		for(int i = 0; i < files.length; i++){
			//删除子文件
			if(files[i].isFile()){
				flag = deleteFile(files[i].getAbsolutePath());
				if(!flag) break;
			} //删除子目录
			else{
				flag = deleteDirectory(files[i].getAbsolutePath());
				if(!flag) break;
			}
		}
		if(!flag) return false;
		//删除当前目录
		if(dirFile.delete()){
			return true;
		}else{
			return false;
		}
	}

}
