/*
 * Downloads one JinNang archive to a temporary file on an AsyncTask and saves the byte offset
 * reached in DownloadDao, so a later task resumes from there. The constructor reads the URL and
 * temp path and loads any saved record to seed progress. It also builds a Handler that calls
 * publishProgress once a second until mStopHandle is set. doInBackground runs downloadStart, which
 * sizes the file in init and then either streams from the start or requests a byte range from the
 * saved offset. The worker thread writes mProgress and mDownloadInfo, and the handler and
 * onPostExecute read them. onPostExecute turns the stop flag or completion into a state, saves
 * partial progress and publishes the result.
 */
package com.torbelio.android.jinnang.downloadutils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.utils.CacheUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadManager extends AsyncTask<String, Integer, Boolean>{
	private static final String TAG = DownloadManager.class.getSimpleName();
	private JinNang mJn = null;
    /**
     * A percentage from 0 to 100, written on the worker thread and sent out by the handler's
     * timer.
     */
    private int mProgress = 0;
    /**
     * Read before the download starts and again after each chunk, so a stop takes effect only
     * between chunks.
     */
    private boolean mRequireStop = false;
    private HttpURLConnection mHurlConn;
    private File mDownloadFile;
    private String mDownloadUrl;
    private String mFilePath;
	private DownloadDao mDownloadDao;
	private DownloadInfo mDownloadInfo;
	private static final int REFRESH_DELAY = 1000;
	private DownloadInterface.Result mDownloadResult;
    private Handler mHandler;
    /**
     * Chooses between inserting and updating the record when an unfinished download is saved in
     * onPostExecute.
     */
    private boolean mIsFirstDownload;
    private boolean mStopHandle;

    public DownloadManager(JinNang jn)
    {
		mJn = jn;
		mDownloadUrl = mJn.getValue(JinNang.TJnAttrs.EZipDownloadUrl);
		mFilePath = CacheUtil.getZipCacheTempPath(mJn.getValue(JinNang.TJnAttrs.EEnName));
		mDownloadDao = Gl.getTaskMgr().getDownloadDao();
		mDownloadResult = new DownloadInterface.Result();
		mDownloadResult.setState(JinNang.TDownloadState.EDownloading);
		mDownloadResult.setJn(jn);
		mStopHandle = false;
		
		// 定时发布下载进度，直到停止
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				if (!mStopHandle)
				{
					publishProgress(mProgress);
					// Each message schedules the next one, giving a one-second loop that ends only
					// when mStopHandle is true or the queue is cleared.
					this.sendEmptyMessageDelayed(0, REFRESH_DELAY);
				}
			}
		};

		mDownloadInfo = mDownloadDao.getInfos(
					mDownloadUrl);
		// Seeds the saved percentage so a resumed download reports it before the worker reaches
		// the network.
		if (mDownloadInfo != null)
			mProgress=mDownloadInfo.getProgress();
	}

	public JinNang getJn() {
		return mJn;
	}
	
    public boolean isFirstDownload(String url)
    {
       return !mDownloadDao.hasDownloadRecord(url);
    }

	public void init()
	{
		try
		{
			URL url = new URL(mDownloadUrl);
			mHurlConn = (HttpURLConnection) url.openConnection();
			mHurlConn.setDoInput(true);
			mHurlConn.setDoOutput(false);
			mHurlConn.setUseCaches(false);
			mHurlConn.setRequestMethod("GET");
			mHurlConn.setConnectTimeout(20000);
			mDownloadFile = new File(mFilePath);
			// A new file is made as long as the reported content length. Reading that length makes
			// the connection send its request.
			if (!mDownloadFile.exists()){
				mDownloadFile.createNewFile();
				RandomAccessFile raf = new RandomAccessFile(mDownloadFile,"rwd");
				raf.setLength(mHurlConn.getContentLength());
				raf.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean downloadStart(String urlstr)
	{
		init();

		// The choice rests only on whether the database holds a row for the URL, not on whether
		// the temp file exists.
		if (isFirstDownload(urlstr))
		{
			mIsFirstDownload = true;
			QyerLog.d(TAG, "isFirstDownload");
			// Starts a fresh record at offset 0 that covers the whole content length.
			mDownloadInfo = new DownloadInfo(0,
					mHurlConn.getContentLength(), 0, mHurlConn.getContentLength(),
					urlstr);
			mProgress = 0;

			mHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY);
			firstDownload(mHurlConn);
		}
		else
		{
			mIsFirstDownload = false;
			mDownloadInfo = mDownloadDao.getInfos(urlstr);
			mProgress = mDownloadInfo.getProgress();

			mHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY);
			// A record already marked complete needs no network transfer, and onPostExecute then
			// reports it as completed.
			if (!mDownloadInfo.isDownloadCompleted())
			{
				unfirstDownload(mHurlConn);
			}
		}

		mHurlConn.disconnect();

		// onPostExecute ignores this value and works out the outcome from mRequireStop and
		// mDownloadInfo.
		return true;
	}

    @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean b) {
		super.onPostExecute(b);
		// A stop request outranks completion, and a stopped download's progress is not saved here.
		if(mRequireStop){
			mDownloadResult.setState(JinNang.TDownloadState.EUnDownload);
		}
		else if (mDownloadInfo.isDownloadCompleted())
		{
			mDownloadResult.setState(JinNang.TDownloadState.ECompleted);
		}
		else
		{
			mDownloadResult.setState(JinNang.TDownloadState.ENetSuspend);

			// A partial first download inserts its row here, because firstDownload saves only on
			// completion.
			if(mIsFirstDownload)
			mDownloadDao.saveInfos(mDownloadInfo);
			else
			mDownloadDao.updateInfos(mDownloadInfo);
		}
		
		DownloadPublisher.getInstance().publish(mDownloadResult);

		// Removing the pending message and setting the flag together end the once-a-second loop.
		mHandler.removeMessages(0);
		mStopHandle = true;
	}

    @Override
	protected void onProgressUpdate(Integer... values) {
		QyerLog.d(TAG, "onProgressUpdate = "+values[0]);
		mDownloadResult.setProgress(values[0]);
		DownloadPublisher.getInstance().publish(mDownloadResult);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Skips the download and returns false if the task was cancelled or stop was called before
		// it began.
		return isCancelled()?false:!mRequireStop?downloadStart(mDownloadUrl):false;
	}
    
	/**
	 * Only sets flags: the transfer continues until the current read returns and the loop checks
	 * mRequireStop.
	 */
	public void stop(){
		mRequireStop = true;
		mStopHandle = true;
	}

	public boolean firstDownload(HttpURLConnection hurlconn)  {
		/* RandomAccessFile is used to write each chunk at its offset in the file;
	     * seek(long offset) sets the offset from the beginning of the opened file.
	     */  
	    InputStream instream = null;
	    RandomAccessFile rasf = null;
		try {

	    	// getResponseCode sends the request itself. The body is read only for a 200 status,
	    	// and any other status returns false.
	    	if(hurlconn.getResponseCode() == 200 ) {  
	            hurlconn.connect();
	             instream = hurlconn.getInputStream();  
	            rasf = new RandomAccessFile(mDownloadFile, "rwd");  
	            byte[] b = new byte[1024];  
	            int length = -1; 
	    		int completeload = mDownloadInfo.getCompleteload();
				while ((length = instream.read(b)) != -1) {  
					rasf.seek(completeload);  
					completeload += length;
					rasf.write(b, 0, length);  
					// The cast to float avoids integer division. For example, 2560 of 10240 bytes
					// gives 0.25 × 100 = 25.
					mProgress =(int)((float) completeload/mDownloadInfo.getLoadFileSize()*100);
					if(mProgress == 100) {
						mStopHandle = true;
					}
					mDownloadInfo.setCompleteload(completeload);
					// Completion needs the count to equal the file size exactly. Otherwise the
					// loop runs to end of stream and returns false, leaving onPostExecute to save
					// progress.
					if(completeload == mDownloadInfo.getLoadFileSize())
					{
						//update the database
						mDownloadDao.saveInfos(mDownloadInfo);
						return true;
					}
					
					// The stop check comes after the chunk is written and recorded, so the saved
					// offset matches the bytes on disk.
					if(mRequireStop)
						return false;
				}  
			}  
	    }catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			closeQuietly(rasf);
			closeQuietly(instream);
			hurlconn.disconnect();
		}
	   return false; 
	}

	public boolean unfirstDownload(HttpURLConnection hurlconn)
	{
		InputStream instream = null;
		RandomAccessFile rasf = null;
		try {  
			// 从上次完成的位置继续下载
			// A new connection is opened because init may already have connected to read the length.
			hurlconn = (HttpURLConnection) new URL(mDownloadUrl).openConnection();
			hurlconn.setUseCaches(false);
			hurlconn.setConnectTimeout(20000);
			// For example, an offset of 4096 and an end of 10240 send "bytes=4096-10240".
			hurlconn.setRequestProperty("Range","bytes="+mDownloadInfo.getCompleteload()+"-"+ mDownloadInfo.getEndPoint());  
	        hurlconn.connect();
	        instream = hurlconn.getInputStream();  
	        rasf = new RandomAccessFile(mDownloadFile,"rwd");  
	        // One seek is enough, because each write then advances the file pointer in order.
	        rasf.seek(mDownloadInfo.getCompleteload());  
	        byte[] b = new byte[1024];  
	        int length = -1;
	        int completeload = mDownloadInfo.getCompleteload();
	        while((length=instream.read(b))!=-1){  
	            rasf.write(b, 0, length);  
	            completeload += length;
				mProgress =(int)((float) completeload/mDownloadInfo.getLoadFileSize()*100);
				if(mProgress == 100)
					mStopHandle = true;

	            mDownloadInfo.setCompleteload(completeload);  
	            if(completeload == mDownloadInfo.getLoadFileSize())
				{
					// The row already exists on this path, so it is updated rather than inserted.
					mDownloadDao.updateInfos(mDownloadInfo);
					return true;
				}

				if(mRequireStop)
					return false;
			}  
	    } catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(rasf);
			closeQuietly(instream);
			hurlconn.disconnect();
		}
		return false;
	}

	/**
	 * Close failures are printed and swallowed, so a failing first close does not stop the second
	 * one in the callers' finally blocks.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getProgress() {
		return mProgress;
	}

	public String getFilePath() {
		return mFilePath;
	}
	
}
