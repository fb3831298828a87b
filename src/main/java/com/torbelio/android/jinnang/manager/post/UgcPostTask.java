/*
 * Uploads a note's local files (images, panorama files, a voice recording, a video and its cover
 * frame) through the Qiniu UploadManager, then adds or updates the note with a POST whose
 * parameters are JSON descriptions of the uploaded files. Each of the three entry points resets
 * the run state in a fresh AllInfo, builds a local PostItem preview, posts a status-1
 * PostNoteEvent on EventBus, calls onStart on the registered callbacks and, unless nothing needs
 * uploading, requests upload tokens. Each token response feeds startUpload, which puts every file
 * under a server-issued key. Completion handlers store results in AllInfo by key, and once the
 * number of results equals the expected file count, the add or update request is built from them.
 * Success posts status 2 and an app broadcast, failures post status 3, and the static counter read
 * by hasUploadTaskRunning rises at each run start and falls on the success and failure paths.
 */
package com.torbelio.android.jinnang.manager.post;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.IOUtil;
import com.rentalor.util.MD5Util;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.example.audio.Voice;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.MathUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherEntity;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.PostQyerImageInfo;
import com.torbelio.android.jinnang.bean.post.PostQyerPanoranaImageInfo;
import com.torbelio.android.jinnang.bean.post.PostQyerVideoInfo;
import com.torbelio.android.jinnang.bean.post.PostQyerVoiceInfo;
import com.torbelio.android.jinnang.bean.post.PostTagInfo;
import com.torbelio.android.jinnang.bean.post.PostTogetherInfo;
import com.torbelio.android.jinnang.bean.post.PostToken;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.UgcUploadResponse;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.manager.draft.DraftDaoManager;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.window.AtyContainer;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 上传图片、视频等文件到七牛，并发布笔记 上传视频可能需要占用较长时间
 */
public class UgcPostTask {

	/**
	 * Value of the "type" parameter when asking for a token for a voice or video file; uploadAudio
	 * sends it with k_count "1", so one key comes back.
	 */
	public static final String		POST_FILE_TYPE_AUDIO_VIDEO							= "media";
	/**
	 * Value of the "type" parameter when asking for image tokens; uploadPhotos sends it with
	 * k_count equal to the number of paths, so there is one key per file.
	 */
	public static final String		POST_FILE_TYPE_PHOTO								= "photo";
	/**
	 * Broadcast action sent after a regular, non-together note is added or updated successfully.
	 */
	public static final String		INTENT_ACTION_COMMON_BIU_POST_SUCCESS				= "com.torbelio.android.jinnang.biu.common.post.success";
	/**
	 * Broadcast action sent instead of the common one when the media type is one of the three
	 * TOGETHER types.
	 */
	public static final String		INTENT_ACTION_TOGETHER_BIU_POST_SUCCESS				= "com.torbelio.android.jinnang.biu.together.post.success";

	/**
	 * Path prefix tested by isLocalFile; the AllInfo clear methods delete only files whose path
	 * starts with it.
	 */
	private static final String		KSchemeSdCard										= "/storage";

	/**
	 * Built once in the constructor with the chunk, timeout and zone settings; every file of every
	 * run on this instance goes through it.
	 */
	private UploadManager			mUploadManager;
	/**
	 * Listeners for progress, completion and errors; the list lives as long as the instance,
	 * across runs, so callers add and remove their own entries.
	 */
	private List<PostTaskCallback>	mCallbackList;
	/**
	 * State of the current run only; each entry point replaces it, and all upload and request
	 * callbacks read whatever instance is current when they fire.
	 */
	private AllInfo					mAllInfo;
	/**
	 * Shared by all instances; each entry point increments it, and the success and failure paths
	 * decrement it.
	 */
	private static int				sInstanceNum;
	/**
	 * Set by the first upload-side failure. Later failures check it and skip reporting, and each
	 * upload's cancellation signal returns it, so setting it stops the uploads still in flight.
	 * Each entry point clears it.
	 */
	private boolean isUploadFailed;
	/**
	 * One event object per run; sendPostEvent only changes its status and posts the same object
	 * again.
	 */
	private PostNoteEvent postEvent;
	/**
	 * Set by a successful captcha and passed to createUgcPostParams, so only new regular notes
	 * send it; null until a captcha succeeds.
	 */
	private String					mYidunValidate;

	/**
	 * True while the shared counter is above zero, that is, while some run has started and not yet
	 * brought the counter back down.
	 */
	public static boolean hasUploadTaskRunning() {
		return sInstanceNum > 0;
	}

	/**
	 * In debug builds, constructing an instance while the counter is exactly 1 throws; release
	 * builds skip this check.
	 */
	public UgcPostTask() {
		if (sInstanceNum == 1 && LogMgr.isDebug()) {
			throw new IllegalStateException("只能有一个发布任务执行。");
		}
		// Files of 1 MB or more are sent in 256 KB chunks, so a 3 MB video goes up as 12 chunks,
		// while a 500 KB photo goes up in one request.
		Configuration.Builder config = new Configuration.Builder()
				.chunkSize(256 * 1024) // 分片上传时的片大小，256K
				.putThreshhold(1024 * 1024) // 启用分片上传阀值
				.connectTimeout(10) // 链接超时（秒）
				.responseTimeout(60); // 响应超时（秒）
		// With the backend setting (JoyHttp) the uploads go to the backend's host instead of Qiniu's.
		String backend = System.getProperty(JoyHttp.BACKEND_PROPERTY);
		// Only the authority (host and optional port) of the property's URL becomes the fixed zone
		// host; its scheme and path are dropped.
		if (backend != null) {
			config.zone(new FixedZone(new String[]{URI.create(backend).getAuthority()}));
		}
		mUploadManager = new UploadManager(config.build());
		mCallbackList = new ArrayList<UgcPostTask.PostTaskCallback>();
	}

	// ===========================上传单媒体=================================
	/**
	 * 上传并发布编辑的新笔记
	 * 
	 * @param mediaModel
	 */
	public void uploadMedia(final MediaModel mediaModel) {
		// The counter goes up before any work, so the later success or failure paths can bring it
		// back down.
		sInstanceNum = sInstanceNum + 1;
		// Cleared so a failure from an earlier run doesn't cancel this run's uploads or silence
		// its error report.
		isUploadFailed = false;
		// A fresh AllInfo starts with empty path, progress and result maps, which the completion
		// count in isAllComplete relies on.
		mAllInfo = new AllInfo();
		mAllInfo.note = mediaModel.getmNote();
		mAllInfo.noteTags = mediaModel.getmTag();
		mAllInfo.mediaModel = mediaModel;
		// 根据编辑数据创建临时数据
		mAllInfo.postItem = makePostItem(mediaModel, null,mediaModel.getPostId());
		mAllInfo.postItem.setLocal(true);
		postEvent = new PostNoteEvent();
		postEvent.setMedia(mAllInfo.mediaModel);
		postEvent.setPostTask(this);
		postEvent.setPostItem(mAllInfo.postItem);
		// Status 1 marks the start; the success path posts 2 and the failure paths post 3.
		sendPostEvent(1);
		if (CollectionUtil.isNotEmpty(mCallbackList)) {
			for (PostTaskCallback t : mCallbackList) {
				t.onStart();
			}
		}
		// Non-video types upload their images through one token request and the total voice
		// recording through a separate one; both callbacks store their results in the same result
		// map.
		if (mediaModel.getMeidaType() != MediaModel.MEIDA_TYPE.VIDEO) {
			uploadPhotos(mediaModel.getImages());
			// 只处理非视频类上传
			if (mediaModel.getTotalVoice() != null) {
				uploadAudio(mediaModel.getTotalVoice().getFilePath());
			}
		} else {
			// A video's cover frame goes through the photo token and its compressed file through
			// the media token, matching the two files getUploadFileNum counts for a new video.
			VideoModel videoModel = mediaModel.getVideoModel();
			// 上传视频封面
			if (videoModel.getFisrtFrame() != null && TextUtil.isNotEmpty(videoModel.getFisrtFrame().getPath())) {
				uploadPhotos(videoModel.getFisrtFrame().getPath());
			}
			if (videoModel.getVideo() != null) {
				uploadAudio(videoModel.getVideo().getCompressPath());
			}
		}

	}

	
	/**
	 * Sets the status on the shared event and posts that object to the default EventBus, so a
	 * subscriber that keeps the reference sees later status values too.
	 */
	private void sendPostEvent(int status){
		postEvent.setStatus(status);
		EventBus.getDefault().post(postEvent);
	}
	/**
	 * 修改编辑笔记
	 * 
	 * @param mediaModel
	 * @param postVideo
	 * @param postVoice
	 * @param postImgs
	 */
	public void updatePostNote(MediaModel mediaModel, List<UgcImageInfo> postImgs, VoiceInfo postVoice,
			UgcVideoInfo postVideo) {
		sInstanceNum = sInstanceNum + 1;
		isUploadFailed = false;
		mAllInfo = new AllInfo();
		mAllInfo.note = mediaModel.getmNote();
		mAllInfo.noteTags = mediaModel.getmTag();
		mAllInfo.mediaModel = mediaModel;
		// The existing note's server images, voice and video are kept so the JSON builders can
		// reuse their URLs, sizes and dimensions for files that are not uploaded again.
		mAllInfo.postImgs = postImgs;
		mAllInfo.postVoice = postVoice;
		mAllInfo.postVideo = postVideo;
		// 根据编辑数据创建临时数据
		mAllInfo.postItem = makePostItem(mediaModel, null,mediaModel.getPostId());
		// Marked not local, unlike the preview of a new note.
		mAllInfo.postItem.setLocal(false);
		postEvent = new PostNoteEvent();
		postEvent.setMedia(mAllInfo.mediaModel);
		postEvent.setPostTask(this);
		postEvent.setPostItem(mAllInfo.postItem);
		sendPostEvent(1);
		if (CollectionUtil.isNotEmpty(mCallbackList)) {
			for (PostTaskCallback t : mCallbackList) {
				t.onStart();
			}
		}
		// When every image already has an http server path and the recording is unchanged, nothing
		// is uploaded and the update request goes out at once; in this case listeners get onStart
		// but no onAllComplete.
		if (mAllInfo.getUploadFileNum() == 0) {
			onUpdatePostUploadComplete();
		} else {
			List<LocalMedia> mediaList = mediaModel.getImages();
			// The list overload skips images that already have an http server path, so only new
			// images get keys.
			uploadPhotos(mediaList);
			// audioFileUploadNum returns 0 when the local voice file name ends with the MD5 of the
			// old voice URL, so an unchanged recording is not sent again.
			if (mAllInfo.audioFileUploadNum() == 1) {
				uploadAudio(mediaModel.getTotalVoice().getFilePath());
			}
		}
	}

	// =====================同行上传=====================
	/**
	 * 上传并发布编辑的新同行笔记
	 * 
	 * @param mediaModel
	 */
	public void postTogetherBiu(MediaModel mediaModel, BiuTogetherEntity togetherEntity) {
		sInstanceNum = sInstanceNum + 1;
		isUploadFailed = false;
		mAllInfo = new AllInfo();
		mAllInfo.note = mediaModel.getmNote();
		// The tag list is rebuilt: the subject, when present, comes first, followed by every
		// destination, and it replaces the model's tags; a subject plus two destinations gives
		// three tags with the subject at index 0.
		if (togetherEntity != null) {
			ArrayList<SearchUgcItem> newTagList = new ArrayList<SearchUgcItem>();
			BiuTogetherConfig.Subject subject = togetherEntity.getSubject();
			if (subject != null) {
				SearchUgcItem topicItem = new SearchUgcItem();
				topicItem.setId(subject.getId());
				topicItem.setType(subject.getType());
				topicItem.setName(subject.getName());
				topicItem.setType_name(subject.getType_name());
				newTagList.add(topicItem);
			}
			newTagList.addAll(togetherEntity.getDest());
			// Written back to the model so makePostItem and the tag JSON in AllInfo see the same
			// list.
			mediaModel.setmTag(newTagList);
		}
		mAllInfo.noteTags = mediaModel.getmTag();
		mAllInfo.mediaModel = mediaModel;
		mAllInfo.togetherEntity = togetherEntity;
		// 根据编辑数据创建临时数据
		mAllInfo.postItem = makePostItem(mediaModel, togetherEntity,mediaModel.getPostId());
		mAllInfo.postItem.setLocal(true);
		// Runs after makePostItem, so the preview is built from the model before fields are
		// cleared. It then deletes the local files that the chosen together type doesn't use and
		// nulls them in the model, so getUploadFileNum and the branches below see only what
		// remains.
		mAllInfo.cleanTogetherData();
		postEvent = new PostNoteEvent();
		postEvent.setMedia(mAllInfo.mediaModel);
		postEvent.setPostTask(this);
		postEvent.setPostItem(mAllInfo.postItem);
		sendPostEvent(1);
		if (CollectionUtil.isNotEmpty(mCallbackList)) {
			for (PostTaskCallback t : mCallbackList) {
				t.onStart();
			}
		}
		// With nothing to upload (for example a text note with no images), onAllComplete fires at
		// once and the add or update request follows, chosen by whether the model has a post id.
		if (mAllInfo.getUploadFileNum() == 0) {
			if (CollectionUtil.isNotEmpty(mCallbackList)) {
				for (PostTaskCallback t : mCallbackList) {
					t.onAllComplete();
				}
			}
			if(TextUtil.isEmpty(mAllInfo.mediaModel.getPostId())){
				onNewPostUploadComplete();
			}else{
				onUpdatePostUploadComplete();
			}
		} else {
			// TOGETHER_TEXT and TOGETHER_VOCIE upload images, and only the voice type also uploads
			// the recording, which cleanTogetherData leaves in place for that type.
			MediaModel.MEIDA_TYPE type = mediaModel.getMeidaType();
			if (type != MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) {
				uploadPhotos(mediaModel.getImages());
				if (type == MediaModel.MEIDA_TYPE.TOGETHER_VOCIE && mediaModel.getTotalVoice() != null) {
					uploadAudio(mediaModel.getTotalVoice().getFilePath());
				}
			}
			// 只处理同行视频
			else {
				VideoModel videoModel = mediaModel.getVideoModel();
				// 上传视频封面
				if (videoModel.getFisrtFrame() != null && TextUtil.isNotEmpty(videoModel.getFisrtFrame().getPath())) {
					uploadPhotos(videoModel.getFisrtFrame().getPath());
				}
				if (videoModel.getVideo() != null) {
					uploadAudio(videoModel.getVideo().getCompressPath());
				}
			}
		}
	}
	
	/**
	 * Requests a one-key media token and hands the single path to startUpload; a null or empty
	 * path returns without a request.
	 */
	private void uploadAudio(final String audioPath){
		if (null == audioPath || TextUtil.isEmpty(audioPath)) {
			return;
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", POST_FILE_TYPE_AUDIO_VIDEO);
		params.put("k_count", "1");
		// 获取七牛token
		QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_POST_TOKEN, PostToken.class, params);
		// Subscribes with a success action that starts the upload and an error action that reports
		// a token failure, guarded by isUploadFailed so it is reported once.
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<PostToken>() {

			@Override
			public void call(PostToken postToken) {
				startUpload(postToken, audioPath);
			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				if (LogMgr.isDebug()) {
					throwable.printStackTrace();
				}
				// Only the first failure of the run shows the toast, posts status 3, decrements
				// the counter and calls onPostError; later failures are dropped.
				if (!isUploadFailed) {
					ToastUtil.showToast("发布失败，请您稍后再试");
					isUploadFailed = true;
					sInstanceNum = sInstanceNum - 1;
					sendPostEvent(3);
					if (CollectionUtil.isNotEmpty(mCallbackList)) {
						for (PostTaskCallback t : mCallbackList) {
							t.onPostError(mAllInfo.mediaModel, new JoyError("上传文件失败"));
						}
					}
				}
			}
		});
	
	}
	/**
	 * Requests one token whose key array follows the order of the paths; startUpload pairs path i
	 * with key i. A null or empty array returns without a request.
	 */
	private void uploadPhotos(final String... filePaths) {
		if (null == filePaths || filePaths.length == 0) {
			return;
		}

		final Map<String, String> params = new HashMap<String, String>();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", POST_FILE_TYPE_PHOTO);
		// For example three images send k_count "3", and startUpload then reads keys 0, 1 and 2.
		params.put("k_count", String.valueOf(filePaths.length));
		// 获取七牛token
		QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_POST_TOKEN, PostToken.class, params);
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<PostToken>() {

			@Override
			public void call(PostToken postToken) {
				startUpload(postToken, filePaths);
			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				if (LogMgr.isDebug()) {
					throwable.printStackTrace();
				}
				if (!isUploadFailed) {
					ToastUtil.showToast("发布失败，请您稍后再试");
					isUploadFailed = true;
					sendPostEvent(3);
					if (CollectionUtil.isNotEmpty(mCallbackList)) {
						for (PostTaskCallback t : mCallbackList) {
							t.onPostError(mAllInfo.mediaModel, new JoyError("上传文件失败"));
						}
					}
					sInstanceNum = sInstanceNum - 1;
				}
			}
		});

	}

	/**
	 * Collects the local files still to upload and passes them to the varargs overload in one
	 * token request; returns true only when at least one file was sent.
	 */
	private boolean uploadPhotos(List<LocalMedia> medias) {
		if (null == medias || medias.size() == 0) {
			return false;
		}
		List<String> uploadFiles = new ArrayList<String>();
		for (LocalMedia m : medias) {
			//已经是网络图片
			if(!TextUtil.isEmpty(m.getServerPath()) && m.getServerPath().startsWith("http")){
				continue;
			}
			//编辑的全景图
			if (m.isPanorama()) {
				if (TextUtil.isNotEmpty(m.getPanoramaCoverPath())) {
					//添加全景图封面图片
					uploadFiles.add(m.getPanoramaCoverPath());
				}
				//添加全景jpg文件
				uploadFiles.add(TextUtil.isNotEmpty(m.getCompressPath()) ? m.getCompressPath() : m.getPath());
			} else {
				// Ordinary images send the cropped file when there is one, else the original;
				// getPostImgInfo looks keys up by the same choice, so the two must stay in step.
				uploadFiles.add(TextUtil.isNotEmpty(m.getCutPath()) ? m.getCutPath() : m.getPath());
			}
		}

		if (CollectionUtil.isNotEmpty(uploadFiles)) {
			String[] paths = new String[uploadFiles.size()];
			uploadFiles.toArray(paths);
			uploadPhotos(paths);
			return true;
		}
		return false;
	}

	/**
	 * Puts each path to the upload manager under the token's key at the same index. Results arrive
	 * asynchronously in completion handlers, which record them and start the publish request once
	 * every expected file has a result.
	 */
	private void startUpload(PostToken postToken, String... filePaths) {

		// A missing or unparsable expire_at becomes -1 and skips the expiry check, so the upload
		// goes ahead.
		long expireAt = MathUtil.parseLong(postToken.getExpire_at(), -1L);
		// token 已过期，取消本次上传
		if (expireAt != -1L && expireAt < ServerTimeUtil.getInstance().getCurrentTime()) {
			LogMgr.d("UgcPostTask", "upload token has expired.");
			// Sets the flag before reporting, so sibling uploads and other token callbacks stop
			// and stay silent; onPostPublishError then posts status 3 and decrements the counter.
			if (!isUploadFailed) {
				isUploadFailed = true;
				onPostPublishError(new JoyError("上传文件失败"));
			}
			return;
		}

		for (int i = 0; i < filePaths.length; i++) {
			// 获取文件的md5，作为上传文件的标识
			String md5 = null;
			try {
				LogMgr.d("UgcPostTask", "get file md5 start.");
				md5 = MD5Util.getInstance().getFileMD5String(filePaths[i]);
				LogMgr.d("UgcPostTask", "get file md5 done. md5 = " + md5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (md5 == null) {
				LogMgr.d("UgcPostTask", "md5 wrong.");
			}
			final Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("x:resourcemd5", md5);
			//上传的视频分辨率，0:横向视频，1:竖向视频
			MediaModel.MEIDA_TYPE mType = mAllInfo.mediaModel.getMeidaType();
			if ((mType == MediaModel.MEIDA_TYPE.VIDEO || mType == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) && mAllInfo.mediaModel.getVideoModel() != null) {
				LocalMedia video = mAllInfo.mediaModel.getVideoModel().getVideo();
				if (video != null) {
					String compressPath = video.getCompressPath();
					if (filePaths[i].equals(compressPath)) {
						paramMap.put("x:voritype", video.getWidth() >= video.getHeight() ? "0" : "1");
					}
				}
			}
			// The progress handler stores each file's fraction by key and reports both that
			// fraction and the run average; the cancellation signal returns isUploadFailed, so one
			// failure cancels every upload still running.
			UploadOptions options = new UploadOptions(paramMap, null, false, new UpProgressHandler() {

				@Override
				public void progress(String key, double percent) {
					LogMgr.d("UgcPostTask", "key = " + key + "  percent = " + percent);
					mAllInfo.percentMap.put(key, percent);
					if (CollectionUtil.isNotEmpty(mCallbackList)) {
						for (PostTaskCallback t : mCallbackList) {
							t.onProcess(key, percent);
							t.onTotalProcess(mAllInfo.computeAllTaskPercent());
						}
					}
				}
			}, new UpCancellationSignal() {
				@Override
				public boolean isCancelled() {
					return isUploadFailed;
				}
			}, null);
			// Stored before the put so the JSON builders can map a local path back to the key its
			// result is stored under.
			mAllInfo.pathKeyMap.put(filePaths[i], postToken.getKey()[i]);
			mUploadManager.put(filePaths[i], postToken.getKey()[i], postToken.getToken(), new UpCompletionHandler() {

				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {
					LogMgr.d("UgcPostTask", "complete. key = " + key);
					LogMgr.d("UgcPostTask", "complete. ResponseInfo = " + info);
					LogMgr.d("UgcPostTask", "complete. JSONObject = " + response);
					PostResult result = new PostResult(key, info, response);
					// The result is stored before the OK check, so a failed upload also counts
					// toward isAllComplete; only the OK branch acts on completion.
					mAllInfo.resultMap.put(key, result);
					if (info.isOK()) {
						// isAllComplete compares the result count with getUploadFileNum; with two
						// files, the first completion sees 1 of 2 and the second sees 2 of 2 and
						// starts publishing. Publishing starts before listeners get onOneComplete
						// and onAllComplete for this file.
						if (mAllInfo.isAllComplete()) {
							onTotalComplete();
						}
						if (CollectionUtil.isNotEmpty(mCallbackList)) {
							for (PostTaskCallback t : mCallbackList) {
								t.onOneComplete(key, result);
								// 所有任务已完成
								if (mAllInfo.isAllComplete()) {
									t.onAllComplete();
								}
							}
						}
					} else {
						if (LogMgr.isDebug()) {
							LogMgr.d("qiniu", "upload file failed ");
						}
						// First upload failure: the error carries the HTTP status code and error
						// text from ResponseInfo, and the flag cancels the remaining uploads
						// through their cancellation signals.
						if (!isUploadFailed) {
							isUploadFailed = true;
							sendPostEvent(3);
							if (CollectionUtil.isNotEmpty(mCallbackList)) {
								for (PostTaskCallback t : mCallbackList) {
									t.onPostError(mAllInfo.mediaModel, new JoyError("上传文件失败 statusCode = " + info.statusCode + " msg = "
											+ info.error));
								}
							}
							sInstanceNum = sInstanceNum - 1;
						}

					}
				}
			}, options);
		}

	}

	/**
	 * A post id on the model means the note already exists and is updated; otherwise a new note is
	 * added.
	 */
	private void onTotalComplete() {
		if(TextUtil.isNotEmpty(mAllInfo.mediaModel.getPostId())){
			onUpdatePostUploadComplete();
		}else{
			onNewPostUploadComplete();
		}
	}

	/**
	 * Turns the stored results into JSON strings for images, voice, video, tags and together data
	 * and sends the add request. On success it cleans up the draft, gives the preview its server
	 * id and notifies listeners. The captcha success callback runs it again, rebuilding every
	 * string from the same AllInfo.
	 */
	private void onNewPostUploadComplete() {
		String images = mAllInfo.getPostImgInfo();
		String audio = mAllInfo.getPostVoiceInfo();
		String video = mAllInfo.getPostVideoInfo();
		String tags = mAllInfo.getPostTagInfo();
		String together = mAllInfo.getTogetherInfo();
		// The source is read and then cleared after the parameters are built, so it is sent with
		// only this request.
		String from = BiuFromManager.getFromSource();
		Map<String, String> userMap = null;
		// Regular notes also carry the panorama flag and the captcha validation; together notes
		// send the together JSON and pass null where the update path passes the post id.
		if (!mAllInfo.isBiuTogether()) {
			userMap = UgcHttpUtil.createUgcPostParams(mAllInfo.note, images, audio, video, tags, mAllInfo.mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA,from,mYidunValidate);
		} else {
			// 同行参数
			userMap = UgcHttpUtil.createTogetherBiuPrarmas(null, mAllInfo.note, images, audio, video, tags, together, from);
		}
		BiuFromManager.clearFromSource();
		QyerRequest qyerRequest = QyerReqFactory.newPost(HttpApi.URL_POST_ADD, QyerPostAddResult.class, userMap, BaseHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<QyerPostAddResult>() {

			@Override
			public void call(QyerPostAddResult result) {
				if (LogMgr.isDebug()) {
					LogMgr.d("UgcPostTask", "post add success id = " + result.getId());
				}
				ToastUtil.showToast("发布成功");
				//update db
				long draftId = mAllInfo.mediaModel.getDraftId();
				// A non-zero draft id means the note came from a saved draft, whose record is
				// deleted asynchronously with errors printed only in debug; otherwise
				// deleteAllFiles is called with the model.
				if(draftId != 0){
					DraftDaoManager.getInstance(QaApplication.getContext()).asyncDeleteById(draftId,new Subscriber<Long>() {

						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							if(LogMgr.isDebug()){
								e.printStackTrace();
							}
							
						}

						@Override
						public void onNext(Long t) {
							
						}
					});
				}else{
					// 删除草稿相关文件
					DraftDaoManager.getInstance(QaApplication.getContext()).deleteAllFiles(mAllInfo.mediaModel);
				}
				// 上传成功后更新临时笔记属性
				mAllInfo.postItem.setId(result.getId());
				sendPostEvent(2);
				// Together notes send their own action, so receivers can tell them apart from
				// regular notes.
				String intentAction = null;
				if (mAllInfo.isBiuTogether()) {
					intentAction = INTENT_ACTION_TOGETHER_BIU_POST_SUCCESS;
				} else {
					intentAction = INTENT_ACTION_COMMON_BIU_POST_SUCCESS;
				}
				QaApplication.getContext().sendBroadcast(new Intent(intentAction));
				if (CollectionUtil.isNotEmpty(mCallbackList)) {
					for (PostTaskCallback t : mCallbackList) {
						t.onPostSuccess(mAllInfo.mediaModel, mAllInfo.postItem, result.getId());
					}
				}
				// The counter drops only after every listener has been told of the success.
				sInstanceNum = sInstanceNum - 1;
				
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				// Plain throwables are passed to the base handler only. Failure reporting happens in
				// the JoyError overload below.
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// 判断是否需要验证验证码
				if (error.isServerDefinedError() && error.getStatusCode() == 24620590 && AtyContainer.getInstance().getTopActivity() != null) {
					showCaptchaCodeView(AtyContainer.getInstance().getTopActivity(), error);
				} else if(error.isServerDefinedError() && (TextUtil.isNotEmpty(error.getMessage()))){
					// A server-defined error with a message shows that message; any other error
					// shows the generic text, and both report through onPostPublishError.
					ToastUtil.showToast(error.getMessage());
					onPostPublishError(error);
				}else{
					ToastUtil.showToast("发布失败，请您稍后再试");
					onPostPublishError(error);
				}
				
			}
		});

	}

	/**
	 * 显示验证码
	 * 
	 * @param activity
	 */
	private void showCaptchaCodeView(Activity activity, final JoyError joyError) {
		// Builds a captcha configuration bound to the given activity and starts validation; the
		// listener either resends the add request with the validation string or reports the
		// original server error.
		CaptchaConfiguration configuration = new CaptchaConfiguration.Builder().captchaId("YOUR_CAPTCHA_ID")
				.listener(new CaptchaListener() {
					// 验证码显示的回调
					@Override
					public void onCaptchaShow() {
						LogMgr.e("验证码已显示");
					}

					// 验证结果的回调
					@Override
					public void onValidate(String result, String validate, String message, String extra1, String extra2) {
						// Only a non-empty validate string resends the request; an empty one
						// leaves the run waiting for onClose or onError.
						if (TextUtil.isNotEmpty(validate)) {
							// 下次发布请求的时候，保存验证数据用于跟其他参数一起发到后台
							mYidunValidate = validate;
							// The whole add request is rebuilt and sent again, this time with the
							// stored validation among its parameters.
							onNewPostUploadComplete();
						}
					}

					// 验证码加载错误的回调
					@Override
					public void onError(int code, String message) {
						LogMgr.e("验证码出错，错误码：" + code + "，错误信息：" + message);
						ToastUtil.showToast("验证码验证出错，请稍后重试");
						// A captcha error is reported with the original server error, not with the
						// captcha's code and message.
						onPostPublishError(joyError);
					}

					// 用户关闭验证码的回调
					@Override
					public void onClose(Captcha.CloseType closeType) {
						LogMgr.e("验证码已关闭，关闭类型：" + closeType);
						// Only a close by the user counts as a failure; other close types report
						// nothing.
						if (closeType == Captcha.CloseType.USER_CLOSE) {
							onPostPublishError(joyError);
						}
					}
				}).build(activity);
		Captcha captcha = Captcha.getInstance();
		captcha.init(configuration);
		captcha.validate();
	}

	/**
	 * Reports a publish failure: status 3 event, onPostError to every listener, then the counter
	 * decrement. It neither checks nor sets isUploadFailed, so callers that need a single report
	 * set the flag themselves.
	 */
	private void onPostPublishError(Throwable joyError) {
		if (LogMgr.isDebug()) {
			joyError.printStackTrace();
		}
		sendPostEvent(3);
		if (CollectionUtil.isNotEmpty(mCallbackList)) {
			for (PostTaskCallback t : mCallbackList) {
				t.onPostError(mAllInfo.mediaModel, joyError);
			}
		}
		sInstanceNum = sInstanceNum - 1;
	}
	/**
	 * Builds the same strings as the add path but sends the model's post id to the update
	 * endpoint; it has no captcha branch, no draft cleanup, and sends no captcha validation.
	 */
	private void onUpdatePostUploadComplete() {
		String images = mAllInfo.getPostImgInfo();
		String audio = mAllInfo.getPostVoiceInfo();
		String video = mAllInfo.getPostVideoInfo();
		String tags = mAllInfo.getPostTagInfo();
		String together = mAllInfo.getTogetherInfo();
		String from = BiuFromManager.getFromSource();
		Map<String, String> userMap = null;
		if (!mAllInfo.isBiuTogether()) {
			userMap = UgcHttpUtil.createUgcUpdateParams(mAllInfo.mediaModel.getPostId(), mAllInfo.note, images, audio, video, tags, mAllInfo.mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA,from);
		} else {
			// 同行参数
			userMap = UgcHttpUtil.createTogetherBiuPrarmas(mAllInfo.mediaModel.getPostId(), mAllInfo.note, images, audio, video, tags, together,from);
		}
		BiuFromManager.clearFromSource();
		QyerRequest qyerRequest = QyerReqFactory.newPost(HttpApi.URL_POST_UPDATE, QyerPostAddResult.class, userMap, BaseHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<QyerPostAddResult>() {

			@Override
			public void call(QyerPostAddResult result) {
				if (LogMgr.isDebug()) {
					LogMgr.d("UgcPostTask", "post add success id = " + result.getId());
				}
				ToastUtil.showToast("发布成功");
				sendPostEvent(2);
				String intentAction = null;
				if (mAllInfo.isBiuTogether()) {
					intentAction = INTENT_ACTION_TOGETHER_BIU_POST_SUCCESS;
				} else {
					intentAction = INTENT_ACTION_COMMON_BIU_POST_SUCCESS;
				}
				QaApplication.getContext().sendBroadcast(new Intent(intentAction));
				if (CollectionUtil.isNotEmpty(mCallbackList)) {
					for (PostTaskCallback t : mCallbackList) {
						t.onPostSuccess(mAllInfo.mediaModel, mAllInfo.postItem, result.getId());
					}
				}
				sInstanceNum = sInstanceNum - 1;

			}
		}, new QyerErrorAction() {
			// This overload logs the throwable in debug, posts status 3, calls onPostError on
			// every listener and decrements the counter.
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
				if (LogMgr.isDebug()) {
					throwable.printStackTrace();
				}
				sendPostEvent(3);
				if (CollectionUtil.isNotEmpty(mCallbackList)) {
					for (PostTaskCallback t : mCallbackList) {
						t.onPostError(mAllInfo.mediaModel, throwable);
					}
				}
				sInstanceNum = sInstanceNum - 1;
			}

			@Override
			public void call(JoyError error) {
				// This overload only picks the toast: the server's message when it defines one,
				// otherwise the generic text.
				super.call(error);
				if ( error.isServerDefinedError() && (TextUtil.isNotEmpty(error.getMessage()))) {
					ToastUtil.showToast(error.getMessage());
				} else {
					ToastUtil.showToast("发布失败，请您稍后再试");
				}
			}
		});

	}

	/**
	 * Builds the preview item from the editing model: the current user's id, avatar and name, a
	 * type code and cover chosen by media type, a title cut from the note, and tag entries. A null
	 * model gives null.
	 */
	private PostItem makePostItem(MediaModel mediaModel, BiuTogetherEntity togetherEntity,String postId) {
		if (mediaModel == null) {
			return null;
		}

		PostItem postItem = new PostItem();
		postItem.setId(postId);
		postItem.setUid(QaApplication.getUserManager().getUserId());
		postItem.setAvator(QaApplication.getUserManager().getAvatar());
		postItem.setUsername(QaApplication.getUserManager().getUserName());

		MediaModel.MEIDA_TYPE type = mediaModel.getMeidaType();
		// 视频
		if (type == MediaModel.MEIDA_TYPE.VIDEO) {
			postItem.setType("3");
			if (mediaModel.getVideoModel() != null && mediaModel.getVideoModel().getFisrtFrame() != null) {
				postItem.setCover(mediaModel.getVideoModel().getFisrtFrame().getPath());
			}

		}
		// 同行文本发布或者同行视频
		else if (type == MediaModel.MEIDA_TYPE.TOGETHER_TEXT || type == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) {
			postItem.setIs_together(1);
			postItem.setType(type == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO ? "3" : "1");
			if (togetherEntity != null) {
				Together together = new Together();
				BiuTogetherConfig.Subject subject = togetherEntity.getSubject();
				if (subject != null) {
					together.setSj_id(subject.getId());
					together.setSj_name(subject.getName());
					together.setSj_cover(subject.getCover());
				}
				// Milliseconds are divided down to whole seconds, so 90,500 ms becomes 90.
				together.setStart_time(togetherEntity.getStartMilliTime() / 1000);
				together.setEnd_time(togetherEntity.getFinishMilliTime() / 1000);
				BiuTogetherConfig.Bg bg = togetherEntity.getSelectBg();
				if (bg != null) {
					// The selected background sets the cover, but a video first frame found below
					// replaces it.
					postItem.setCover(bg.getCover());
					postItem.setCover_width(bg.getWidth());
					postItem.setCover_height(bg.getHeight());
				}
				if (CollectionUtil.isNotEmpty(togetherEntity.getDest())) {
					int len = togetherEntity.getDest().size();
					// Destination names are joined with " · ", so destinations A and B give "A ·
					// B", and a single destination has no separator.
					String des = "";
					for (int i = 0; i < len; i++) {
						SearchUgcItem destItem = togetherEntity.getDest().get(i);
						des = des.concat(destItem.getName());
						if (i != (len - 1)) {
							des = des.concat(" · ");
						}
					}
					together.setTag_desc(des);
				}
				String note = mediaModel.getmNote();
				// When the note is non-empty, the cleaned and shortened title set further down
				// replaces this one.
				postItem.setTitle(note);
				postItem.setTogether_info(together);
			}
			if (mediaModel.getVideoModel() != null && mediaModel.getVideoModel().getFisrtFrame() != null) {
				postItem.setCover(mediaModel.getVideoModel().getFisrtFrame().getPath());
			}
		}

		else {
			// A total voice recording makes the type "2"; otherwise it is "1".
			if (mediaModel.getTotalVoice() != null) {
				postItem.setType("2");
			} else {
				postItem.setType("1");
			}

			// Image and voice posts take their cover from the first image, when there is one.
			LocalMedia localMedia = CollectionUtil.isNotEmpty(mediaModel.getImages()) ? mediaModel.getImages().get(0) : null;
			if (localMedia != null) {
				//全景
				if(localMedia.isPanorama()){
					postItem.setCover(localMedia.getPanoramaCoverPath());
					postItem.setCover_width(localMedia.getPanoramaCoverWidth());
					postItem.setCover_height(localMedia.getPanoramaCoverHeight());
				}else{
					postItem.setCover(localMedia.getCutPath());
					postItem.setCover_width(localMedia.getCropWidth());
					postItem.setCover_height(localMedia.getCropHeight());
				}
				
			}

		}

		// 处理笔记内容
		String note = mediaModel.getmNote();
		if (TextUtil.isNotEmpty(note)) {
			// Markers of the form <!--{word#word#text}--> are replaced by their text part one at a
			// time from the start, while each next marker begins before index 30. For example
			// "<!--{a#b#Tokyo}--> trip" becomes "Tokyo trip". replaceFirst treats that text as a
			// replacement string, so a $ or backslash in it can throw, and the catch keeps the
			// partly cleaned note.
			Pattern p = Pattern.compile("<!--\\{\\w+#\\w+#([^\\}]+)\\}-->");
			Matcher m = p.matcher(note);
			try {
				while (m.find()) {
					if (m.start() < 30) {
						note = note.replaceFirst("<!--\\{\\w+#\\w+#([^\\}]+)\\}-->", m.group(1));
						m = p.matcher(note);
					} else {
						break;
					}
				}
			} catch (Exception e) {
				if (LogMgr.isDebug()) {
					e.printStackTrace();
				}
			}
			// Titles longer than 30 characters are cut to their first 30; shorter ones stay whole.
			int len = note.length() > 30 ? 30 : note.length();
			note = note.substring(0, len);
			postItem.setTitle(note);
		}
		if (CollectionUtil.isNotEmpty(mediaModel.getmTag())) {
			List<TagInfo> tagList = new ArrayList<TagInfo>();
			for (SearchUgcItem item : mediaModel.getmTag()) {
				TagInfo info = convert2TagInfo(item);
				tagList.add(info);
			}
			postItem.setTag_info(tagList);
		}
		return postItem;

	}

	/**
	 * Copies the id, type, name, location ids and ptype of a search item into a preview TagInfo.
	 */
	private TagInfo convert2TagInfo(SearchUgcItem item) {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setId(item.getId());
		tagInfo.setType(item.getType());
		tagInfo.setName(item.getName());
		tagInfo.setCity_id(item.getCity_id());
		tagInfo.setCountry_id(item.getCountry_id());
		tagInfo.setPoi_id(item.getPoi_id());
		tagInfo.setHotel_id(item.getHotel_id());
		tagInfo.setPtype(item.getPtype());
		return tagInfo;
	}

	/**
	 * A plain list: adding the same listener twice makes it be called twice.
	 */
	public void addUploadCallback(PostTaskCallback runnable) {
		mCallbackList.add(runnable);
	}

	/**
	 * Returns the field itself, so changes through it change who is notified.
	 */
	public List<PostTaskCallback> getUploadCallbackList() {
		return mCallbackList;
	}

	public void removeUploadCallback(PostTaskCallback runnable) {
		if (mCallbackList != null) {
			mCallbackList.remove(runnable);
		}
	}

	/**
	 * Listener contract: onStart once per run, onProcess and onTotalProcess per progress report,
	 * onOneComplete per successful file, onAllComplete when the last expected file succeeds, and
	 * then onPostSuccess or onPostError from the request.
	 */
	public static interface PostTaskCallback {

		void onStart();

		/**
		 * key is the upload key from the token, and percent is that file's fraction from the
		 * upload progress handler.
		 */
		void onProcess(String key, double percent);

		/**
		 * The average from computeAllTaskPercent: the sum of the recorded fractions divided by the
		 * expected file count.
		 */
		void onTotalProcess(double percent);

		void onOneComplete(String key, PostResult result);

		void onAllComplete();

		/**
		 * id is the note id returned by the add or update request.
		 */
		void onPostSuccess(MediaModel mediaModel, PostItem postItem, String id);

		void onPostError(MediaModel mediaModel, Throwable e);

	}

	/**
	 * One file's completion: its key, the SDK's ResponseInfo and the response JSON, which the
	 * builders parse into UgcUploadResponse for the URL and size.
	 */
	public static class PostResult {
		String key;
		ResponseInfo info;
		JSONObject response;

		public PostResult(String key, ResponseInfo info, JSONObject response) {
			super();
			this.key = key;
			this.info = info;
			this.response = response;
		}

		@Override
		public String toString() {
			return "key = " + key + "\nResponseInfo =  " + info + "\nJSONObject = " + response;
		}

	}

	/**
	 * Per-run state: the inputs, the preview, maps from local path to key and from key to progress
	 * and result, and the builders that turn these into request JSON. The expected count from
	 * getUploadFileNum drives both completion and overall progress.
	 */
	public static class AllInfo {
		String note;
		List<SearchUgcItem> noteTags;
		MediaModel mediaModel;
		List<UgcImageInfo> postImgs;
		VoiceInfo postVoice;
		UgcVideoInfo postVideo;
		PostItem postItem;
		/**
		 * Local path to upload key, filled in startUpload; builders look results up by the same
		 * path choice the upload used.
		 */
		Map<String, String> pathKeyMap = new HashMap<String, String>();
		/**
		 * Upload key to the latest reported fraction for that file.
		 */
		Map<String, Double> percentMap = new HashMap<String, Double>();
		/**
		 * Upload key to completion, stored for failed uploads too.
		 */
		Map<String, PostResult> resultMap = new HashMap<String, UgcPostTask.PostResult>();
		//参与同行的笔记参数
		BiuTogetherEntity togetherEntity;

		AllInfo() {
		}

		/**
		 * Compares the stored result count with the count expected at call time; when none are
		 * expected, an empty map already counts as complete.
		 */
		boolean isAllComplete() {
			if (resultMap != null && resultMap.size() == getUploadFileNum()) {
				return true;
			}
			return false;
		}

		/**
		 * Returns 1 when the total voice recording must be uploaded, else 0; while editing, a
		 * local file name ending in the MD5 of the old voice URL means the same recording and
		 * returns 0.
		 */
		int audioFileUploadNum() {
			Voice voice = mediaModel.getTotalVoice();
			// 编辑过程中
			if (postVoice != null && voice != null && TextUtil.isNotEmpty(mediaModel.getPostId())) {
				String md5 = MD5Util.md5(postVoice.getUrl());
				// 不需要重新上传
				if (md5 != null && voice.getFilePath().endsWith(md5)) {
					return 0;
				}
			}
			if (voice != null) {
				return 1;
			}
			return 0;
		}

		/**
		 * Expected number of uploads per media type: a new panorama 2 plus the voice, an edited
		 * one the voice only; images and together voice count their images plus the voice;
		 * together text its images; a new image post with three images and a voice expects 4. An
		 * edited VIDEO expects 0.
		 */
		int getUploadFileNum() {
			if (mediaModel != null) {
				// 全景图片
				if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA) {
					// 编辑状态,修改了文字，需要上传语音文件
					if(TextUtil.isNotEmpty(mediaModel.getPostId())){
						return audioFileUploadNum();
					}
					return getUploadImagesNum() + audioFileUploadNum();
				}
				if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.IMAGES || mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.TOGETHER_VOCIE) {
					return getUploadImagesNum() + audioFileUploadNum();
				} else if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.TOGETHER_TEXT) {
					return getUploadImagesNum();
				} else if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.VIDEO) {
					VideoModel videoModel = mediaModel.getVideoModel();
					// 编辑状态不需要上传
					if (!TextUtil.isEmpty(mediaModel.getPostId())) {
						return 0;
					}
					int num = 0;
					if (videoModel == null) {
						return 0;
					}
					if (videoModel.getFisrtFrame() != null && TextUtil.isNotEmpty(videoModel.getFisrtFrame().getPath())) {
						num = 1;
					}
					// The cover counts only when the compressed video path is set, so a cover plus
					// a video gives 2, a video alone 1, and a cover alone falls through to 0.
					if (videoModel.getVideo() != null && TextUtil.isNotEmpty(videoModel.getVideo().getCompressPath())) {
						return num + 1;
					}
				} else if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) {
					VideoModel videoModel = mediaModel.getVideoModel();
					int num = 0;
					if (videoModel == null) {
						return 0;
					}
					// For together video, a cover or video that already has a server path is not
					// counted.
					if (videoModel.getFisrtFrame() != null && TextUtil.isNotEmpty(videoModel.getFisrtFrame().getPath())
							&& TextUtil.isEmpty(videoModel.getFisrtFrame().getServerPath())) {
						num = 1;
					}
					if (videoModel.getVideo() != null && TextUtil.isNotEmpty(videoModel.getVideo().getCompressPath())
							&& TextUtil.isEmpty(videoModel.getVideo().getServerPath())) {
						return num + 1;
					}
				}
			}

			return 0;
		}

		/**
		 * Sums the latest fraction of each key and divides by the expected count: with four files
		 * at 1.0, 0.5, 0 and one not yet reported, the result is 1.5 / 4 = 0.375. With none
		 * expected it reports 1.
		 */
		double computeAllTaskPercent() {
			double allPercent = 0;
			for (double value : percentMap.values()) {
				allPercent = allPercent + value;
			}
			int uploadNum = getUploadFileNum();
			if (uploadNum != 0) {
				allPercent = allPercent / uploadNum;
			} else {
				allPercent = 1;
			}
			return allPercent;
		}

		/**
		 * Builds the image JSON array and sets the preview cover to the URL of its first entry;
		 * returns "" only for a null model, and otherwise at least "[]".
		 */
		String getPostImgInfo() {
			if (mediaModel == null) {
				return "";
			}
			List<Object> result = new ArrayList<Object>();
			// 同行任务，图片bg
			if (togetherEntity != null && (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.TOGETHER_TEXT || mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.TOGETHER_VOCIE)) {
				// Together text and voice notes put their chosen background first, with its server
				// cover, size and dimensions.
				BiuTogetherConfig.Bg bg = togetherEntity.getSelectBg();
				if (bg != null) {
					PostQyerImageInfo imageInfo = new PostQyerImageInfo();
					imageInfo.setUrl(bg.getCover());
					imageInfo.setSize(String.valueOf(bg.getSize()));
					imageInfo.setHeight(String.valueOf(bg.getHeight()));
					imageInfo.setWidth(String.valueOf(bg.getWidth()));
					result.add(imageInfo);
				}
			}
			// 图片信息
			if (CollectionUtil.isEmpty(mediaModel.getImages())) {
				// Without images the array holds at most the background, and the preview cover is
				// left unchanged.
				return JSON.toJSONString(result);
			}
			// 全景图片
			if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA) {
				// Panorama output is the cover entry followed by the panorama entry, whose
				// fullviewpos comes from the media's panorama progress.
				LocalMedia media = mediaModel.getImages().get(0);
				//编辑状态，不用重新生成pano.jpg文件
				if(TextUtil.isNotEmpty(mediaModel.getPostId())){
						// 全景图封面图片
						PostQyerImageInfo imageInfo = new PostQyerImageInfo();
						// When editing, the cover URL is the media's panorama cover path and the
						// panorama entry uses the server path and size already on the media, not
						// upload results.
						imageInfo.setUrl(media.getPanoramaCoverPath());
						imageInfo.setSize(media.getServerPanoramaFileSize());
						imageInfo.setHeight(String.valueOf(media.getPanoramaCoverHeight()));
						imageInfo.setWidth(String.valueOf(media.getPanoramaCoverWidth()));
						result.add(imageInfo);
						
						// 全景图jpg文件
						PostQyerPanoranaImageInfo infoPanorama = new PostQyerPanoranaImageInfo();
						infoPanorama.setUrl(media.getServerPath());
						infoPanorama.setSize(media.getServerFileSize());
						infoPanorama.setHeight(String.valueOf(media.getHeight()));
						infoPanorama.setWidth(String.valueOf(media.getWidth()));
						infoPanorama.setFullviewpos(String.valueOf(media.getPanoramaProgress()));
						result.add(infoPanorama);
				}else{
					if (media != null) {
						// A new panorama looks up each file's key by the path uploadPhotos used;
						// an entry is added only when that upload's response parses with data.
						String key = pathKeyMap.get(media.getPanoramaCoverPath());
						if (key != null) {
							PostResult postResult = resultMap.get(key);
							if (postResult != null && postResult.response != null) {
								UgcUploadResponse uploadRes = JSON.parseObject(postResult.response.toString(), UgcUploadResponse.class);
								if (uploadRes != null && uploadRes.getData() != null) {
									PostQyerImageInfo imageInfo = new PostQyerImageInfo();
									imageInfo.setUrl(uploadRes.getData().getUrl());
									imageInfo.setSize(uploadRes.getData().getFsize());
									imageInfo.setHeight(String.valueOf(media.getPanoramaCoverHeight()));
									imageInfo.setWidth(String.valueOf(media.getPanoramaCoverWidth()));
									result.add(imageInfo);	
								}
							}
						}
						String imageKey = pathKeyMap.get(TextUtil.isNotEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath());
						if (imageKey != null) {
							PostResult postResult = resultMap.get(imageKey);
							if (postResult != null && postResult.response != null) {
								UgcUploadResponse uploadRes = JSON.parseObject(postResult.response.toString(), UgcUploadResponse.class);
								if (uploadRes != null && uploadRes.getData() != null) {
									PostQyerPanoranaImageInfo imageInfo = new PostQyerPanoranaImageInfo();
									imageInfo.setUrl(uploadRes.getData().getUrl());
									imageInfo.setSize(uploadRes.getData().getFsize());
									imageInfo.setHeight(String.valueOf(media.getHeight()));
									imageInfo.setWidth(String.valueOf(media.getWidth()));
									imageInfo.setFullviewpos(String.valueOf(media.getPanoramaProgress()));
									result.add(imageInfo);
								}
							}
						}
					}
				}
			} else {
				for (LocalMedia ms : mediaModel.getImages()) {
					//已经是网络图片
					if (!TextUtil.isEmpty(ms.getServerPath()) && ms.getServerPath().startsWith("http")) {
						if (CollectionUtil.isNotEmpty(postImgs)) {
							for (UgcImageInfo imageInfo : postImgs) {
								if (imageInfo.getUrl().equals(ms.getServerPath())) {
									PostQyerImageInfo image = new PostQyerImageInfo();
									image.setUrl(imageInfo.getUrl());
									image.setSize(imageInfo.getSize());
									image.setWidth(String.valueOf(imageInfo.getWidth()));
									image.setHeight(String.valueOf(imageInfo.getHeight()));
									result.add(image);
									break;
								}
							}
						} else {
							PostQyerImageInfo info = new PostQyerImageInfo();
							info.setUrl(ms.getServerPath());
							info.setSize(ms.getServerFileSize());
							info.setWidth(String.valueOf(ms.getWidth()));
							info.setHeight(String.valueOf(ms.getHeight()));
							result.add(info);
						}
						continue;
					}
					// New images use the cropped path when set, as the upload did, and their crop
					// size as dimensions; an image without a key or response is left out.
					String path = TextUtil.isNotEmpty(ms.getCutPath()) ? ms.getCutPath() : ms.getPath();
					String key = pathKeyMap.get(path);
					if (key == null) {
						continue;
					}
					PostResult postResult = resultMap.get(key);
					if (postResult == null || postResult.response == null) {
						continue;
					}
					UgcUploadResponse uploadRes = JSON.parseObject(postResult.response.toString(), UgcUploadResponse.class);
					if (uploadRes != null && uploadRes.getData() != null) {
						PostQyerImageInfo imageInfo = new PostQyerImageInfo();
						imageInfo.setUrl(uploadRes.getData().getUrl());
						imageInfo.setSize(uploadRes.getData().getFsize());
						imageInfo.setHeight(String.valueOf(ms.getCropHeight()));
						imageInfo.setWidth(String.valueOf(ms.getCropWidth()));
						result.add(imageInfo);
					}
				}

			}

			if (CollectionUtil.isNotEmpty(result)) {
				// The cast expects the first entry to be a PostQyerImageInfo.
				postItem.setCover(((PostQyerImageInfo) result.get(0)).getUrl());
			}
			return JSON.toJSONString(result);

		}

		/**
		 * Returns a one-element JSON array for the total voice, or "" when there is no voice or
		 * its upload result is missing. An unchanged recording during editing reuses the old URL,
		 * size and duration.
		 */
		String getPostVoiceInfo() {
			if (mediaModel != null && mediaModel.getTotalVoice() != null) {
				if (TextUtil.isNotEmpty(mediaModel.getPostId()) && postVoice != null) {
					String md5 = MD5Util.md5(postVoice.getUrl());
					if (md5 != null && mediaModel.getTotalVoice().getFilePath().endsWith(md5)) {
						PostQyerVoiceInfo info = new PostQyerVoiceInfo();
						info.setUrl(postVoice.getUrl());
						info.setSize(postVoice.getSize());
						info.setDuration(postVoice.getDuration());
						List<PostQyerVoiceInfo> result = new ArrayList<PostQyerVoiceInfo>();
						result.add(info);
						return JSON.toJSONString(result);
					}
				}

				String key = pathKeyMap.get(mediaModel.getTotalVoice().getFilePath());
				if (key == null) {
					return "";
				}
				PostResult postResult = resultMap.get(key);
				if (postResult == null || postResult.response == null) {
					return "";
				}
				UgcUploadResponse uploadRes = JSON.parseObject(postResult.response.toString(), UgcUploadResponse.class);
				if (uploadRes != null && uploadRes.getData() != null) {
					PostQyerVoiceInfo info = new PostQyerVoiceInfo();
					info.setUrl(uploadRes.getData().getUrl());
					info.setSize(uploadRes.getData().getFsize());
					// Length in milliseconds becomes seconds as float text, so 12,500 ms gives
					// "12.5".
					info.setDuration(String.valueOf(mediaModel.getTotalVoice().getLength() / (float) 1000));
					List<PostQyerVoiceInfo> result = new ArrayList<PostQyerVoiceInfo>();
					result.add(info);
					return JSON.toJSONString(result);
				}
			}
			return "";

		}

		/**
		 * Builds the video JSON object: editing reuses postVideo or else the video's server
		 * fields, and new uploads combine the video's result with the cover's result.
		 */
		String getPostVideoInfo() {
			VideoModel videoModel = mediaModel.getVideoModel();
			if (videoModel == null) {
				return "";
			}
			LocalMedia video = videoModel.getVideo();
			if (video == null) {
				return "";
			}
			PostQyerVideoInfo info = new PostQyerVideoInfo();
			// 编辑状态
			if (TextUtil.isNotEmpty(mediaModel.getPostId())) {
				if (postVideo != null) {
					info.setUrl(postVideo.getUrl());
					info.setSize(postVideo.getSize());
					info.setDuration(postVideo.getDuration());
					info.setCover(postVideo.getCover());
					info.setHeight(String.valueOf(postVideo.getHeight()));
					info.setWidth(String.valueOf(postVideo.getWidth()));
					return JSON.toJSONString(info);
				} else if(TextUtil.isNotEmpty(video.getServerPath())){
					info.setUrl(video.getServerPath());
					info.setSize(video.getServerFileSize());
					info.setDuration(String.valueOf(video.getDuration()));
					info.setCover(videoModel.getFisrtFrame().getServerPath());
					info.setHeight(String.valueOf(video.getHeight()));
					info.setWidth(String.valueOf(video.getWidth()));
					return JSON.toJSONString(info);
				}
			}
			String key = pathKeyMap.get(video.getCompressPath());
			// Without a frame the cover key is "", and when no cover result is found the cover is
			// sent as an empty string.
			String coverKey = videoModel.getFisrtFrame() != null ? pathKeyMap.get(videoModel.getFisrtFrame().getPath()) : "";
			if (key == null) {
				return "";
			}
			PostResult postResult = resultMap.get(key);
			PostResult coverResult = resultMap.get(coverKey);
			if (postResult == null || postResult.response == null) {
				return "";
			}
			UgcUploadResponse uploadRes = JSON.parseObject(postResult.response.toString(), UgcUploadResponse.class);
			if (uploadRes != null && uploadRes.getData() != null) {
				info.setUrl(uploadRes.getData().getUrl());
				info.setSize(uploadRes.getData().getFsize());
				// Milliseconds become seconds as float text, so 15,000 ms gives "15.0"; the cover
				// time comes from the video model's frame time.
				info.setDuration(String.valueOf(video.getDuration() / (float) 1000));
				String coverStr = "";
				if (coverResult != null) {
					UgcUploadResponse coverRes = JSON.parseObject(coverResult.response.toString(), UgcUploadResponse.class);
					if (coverRes != null && coverRes.getData() != null) {
						coverStr = coverRes.getData().getUrl();
					}
				}
				info.setCover(coverStr);
				info.setCoverTime(videoModel.getFrameTime());
				info.setHeight(String.valueOf(video.getHeight()));
				info.setWidth(String.valueOf(video.getWidth()));
				return JSON.toJSONString(info);
			}
			return "";

		}

		String getPostTagInfo() {
			// Each tag's id also serves as its key, and the position and target id are fixed at
			// "0".
			if (CollectionUtil.isNotEmpty(noteTags)) {
				List<PostTagInfo> result = new ArrayList<PostTagInfo>();
				for (SearchUgcItem item : noteTags) {
					PostTagInfo info = new PostTagInfo();
					info.setId(item.getId());
					info.setKey(item.getId());
					info.setName(item.getName());
					info.setType(item.getType());
					info.set_x("0");
					info.set_y("0");
					info.setTarget_id("0");
					info.setCity_id(item.getCity_id());
					info.setCountry_id(item.getCountry_id());
					info.setHotel_id(item.getHotel_id());
					info.setPoi_id(item.getPoi_id());
					info.setPtype(item.getPtype());
					result.add(info);
				}

				return JSON.toJSONString(result);
			} else {
				return "";
			}
		}

		// 上传同行参数
		String getTogetherInfo() {
			// Contact plus start and end times cut to whole seconds as int, so 1,234,567 ms
			// becomes 1234.
			if (togetherEntity != null) {
				PostTogetherInfo togetherInfo = new PostTogetherInfo();
				togetherInfo.setContact(togetherEntity.getContactInfo());
				togetherInfo.setStart_time((int) (togetherEntity.getStartMilliTime() / 1000));
				togetherInfo.setEnd_time((int) (togetherEntity.getFinishMilliTime() / 1000));
				return JSON.toJSONString(togetherInfo);
			}
			return "";
		}

		/**
		 * True only for the three together types; false for a null model.
		 */
		boolean isBiuTogether() {
			if (mediaModel == null) {
				return false;
			}
			MediaModel.MEIDA_TYPE type = mediaModel.getMeidaType();
			return type == MediaModel.MEIDA_TYPE.TOGETHER_TEXT || type == MediaModel.MEIDA_TYPE.TOGETHER_VOCIE || type == MediaModel.MEIDA_TYPE.TOGETHER_VIDEO;
		}

		private int getUploadImagesNum() {
			// 编辑状态，统计未上传的图片数量
			if (TextUtil.isNotEmpty(mediaModel.getPostId())) {
				int num = 0;
				if (CollectionUtil.isNotEmpty(mediaModel.getImages())) {
					for (LocalMedia media : mediaModel.getImages()) {
						// 未上传的图片
						if (TextUtil.isEmpty(media.getServerPath()) || !media.getServerPath().startsWith("http")) {
							num++;
						}
					}
				}
				return num;
			}
			// post状态
			// 全景图片
			if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA) {
				return 2;
			}
			return CollectionUtil.size(mediaModel.getImages());
		}

		// 对于同行任务，清除掉非必要的数据
		void cleanTogetherData() {
			// Only together types clear data: text keeps its images, voice keeps images and voice,
			// and video keeps only its video.
			if (!isBiuTogether()) {
				return;
			}
			switch (mediaModel.getMeidaType()) {
			case TOGETHER_TEXT:
				// 清除语音数据
				clearVoiceFile();
				// 清除视频数据
				clearVideoFile();
				break;
			case TOGETHER_VOCIE:
				// 清除视频数据
				clearVideoFile();
				break;
			case TOGETHER_VIDEO:
				// 清除图片数据
				clearImageFile();
				// 清除语音数据
				clearVoiceFile();
				break;
			default:
				break;
			}
		}
		/**
		 * True only for a non-empty path starting with the local storage prefix.
		 */
		boolean isLocalFile(String path){
			if(TextUtil.isEmpty(path)){
				return false;
			}
			return path.startsWith(KSchemeSdCard);
		}
		/**
		 * Deletes the local cropped files only, then nulls the image list in the model.
		 */
		void clearImageFile() {
			if (CollectionUtil.isNotEmpty(mediaModel.getImages())) {
				for (LocalMedia media : mediaModel.getImages()) {
					if(isLocalFile(media.getCutPath())){
						IOUtil.deleteFile(new File(media.getCutPath()));
					}
				}
			}
			mediaModel.setImages(null);
		}

		/**
		 * Deletes the local cover frame and both the original and compressed video files, then
		 * nulls the video model.
		 */
		void clearVideoFile() {
			VideoModel videoModel = mediaModel.getVideoModel();
			if (videoModel != null) {
				LocalMedia fisrtFrame = videoModel.getFisrtFrame();
				if (fisrtFrame != null ) {
					
					if(isLocalFile(fisrtFrame.getPath())){
						IOUtil.deleteFile(new File(fisrtFrame.getPath()));
					}
				}
				if (videoModel.getVideo() != null) {
					if(isLocalFile(videoModel.getVideo().getPath())){
						IOUtil.deleteFile(new File(videoModel.getVideo().getPath()));
					}
					if(isLocalFile(videoModel.getVideo().getCompressPath())){
						IOUtil.deleteFile(new File(videoModel.getVideo().getCompressPath()));
					}
				}
			}
			mediaModel.setVideoModel(null);
		}

		/**
		 * Deletes the local total recording and every local segment, then nulls both in the model.
		 */
		void clearVoiceFile() {
			if (mediaModel.getTotalVoice() != null && isLocalFile(mediaModel.getTotalVoice().getFilePath())) {
				IOUtil.deleteFile(new File(mediaModel.getTotalVoice().getFilePath()));
			}
			if (CollectionUtil.isNotEmpty(mediaModel.getVoiceSegments())) {
				for (Voice voice : mediaModel.getVoiceSegments()) {
					if(isLocalFile(voice.getFilePath())){
						IOUtil.deleteFile(new File(voice.getFilePath()));
					}
				}
			}
			mediaModel.setTotalVoice(null);
			mediaModel.setVoiceSegments(null);
		}

	}

	/**
	 * Parsed response of the add and update requests; only id is read.
	 */
	public static class QyerPostAddResult {

		String	id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}

}
