/*
 * Turns a numbered action into one HTTP request: send() rebuilds the shared static parameter map
 * from the client credentials plus the caller's entries, stores the listener, then switches to a
 * private method for that action. Each such method puts an endpoint URL and a parameter map into a
 * NetRequestParams and usually ends by starting a NetPostTask, NetGetTask or SimpleNetTask with
 * the action id, the listener and the class the reply is parsed into. Those methods read
 * mBaseParam and netCallBackLintener as send() left them, so they only make sense when called from
 * send().
 */
package com.torbelio.android.jinnang.net;

import android.os.Build;
import android.text.TextUtils;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.entity.AD;
import com.torbelio.android.jinnang.entity.AccessToken;
import com.torbelio.android.jinnang.entity.AddComment;
import com.torbelio.android.jinnang.entity.App;
import com.torbelio.android.jinnang.entity.DownRecord;
import com.torbelio.android.jinnang.entity.Feedback;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.entity.Push;
import com.torbelio.android.jinnang.entity.PushExtend;
import com.torbelio.android.jinnang.entity.RecommendApp;
import com.torbelio.android.jinnang.entity.Register;
import com.torbelio.android.jinnang.entity.ReportLog;
import com.torbelio.android.jinnang.entity.VerifyVersion;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.response.AppExistAdvancedResponse;
import com.torbelio.android.jinnang.net.response.DiscountResponse;
import com.torbelio.android.jinnang.net.response.InvalidJnResponse;
import com.torbelio.android.jinnang.net.response.JourneyResponse;
import com.torbelio.android.jinnang.net.response.MobileDownloadLimitResponse;
import com.torbelio.android.jinnang.net.response.PoiCommentPostResponse;
import com.torbelio.android.jinnang.net.response.PoiCommentsResponse;
import com.torbelio.android.jinnang.net.response.PoiDetailResponse;
import com.torbelio.android.jinnang.net.response.PoiNearHotelResponse;
import com.torbelio.android.jinnang.net.response.PoiPicResponse;
import com.torbelio.android.jinnang.net.response.RecommandJnResponse;
import com.torbelio.android.jinnang.net.response.StatsResponse;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.Device;
import com.torbelio.android.jinnang.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Routes numbered actions to one endpoint each. Every call to send() starts a fresh parameter
 * map from the client credentials and uses a single stored listener, so the object holds
 * state across requests.
 */
public class ApiManager {
	/**
	 * Action ids go into every task and come back in the listener callbacks, so one listener can
	 * tell which request finished; send() dispatches on these values, and an id outside 0 to 26
	 * matches no case.
	 */
	public final static int ACTION_ID_LOAD_APP=0;
	public final static int ACTION_ID_FEEDBACK=1;
	public final static int ACTION_ID_ADD_COMMENT=2;
	public final static int ACTION_ID_LOGIN=3;
	public final static int ACTION_ID_OUT_RELATION=4;
	public final static int ACTION_ID_REGIST=5;
	public final static int ACTION_ID_LOAD_AD=6;
	public final static int ACTION_ID_VERIFY_VERSION=7;
	public final static int ACTION_ID_PUSH=8;
	public final static int ACTION_ID_LOAD_CATEGORY=9;
	public final static int ACTION_ID_LOAD_ALL_JN_LIST=10;
	public final static int ACTION_ID_REPORT_LOG=11;
	public final static int ACTION_ID_DOWN_RECORD = 12;
	public final static int ACTION_ID_OPERATION = 13;
	public final static int ACTION_ID_PUSH_EXTEND = 14;
	public final static int ACTION_ID_CHECK_APP_EXIST = 15;
	public final static int ACTION_ID_MOBILE_DOWNLOAD_LIMIT = 16;
	public final static int ACTION_ID_LOAD_POI_DETAIL = 17;
	public final static int ACTION_ID_POST_POI_COMMENT = 18;
	public final static int ACTION_ID_LOAD_POI_COMMENT= 19;
	public final static int ACTION_ID_LOAD_POI_PIC = 20;
	public final static int ACTION_ID_LOAD_INVALID_JN = 21;
	public final static int ACTION_ID_LOAD_POI_NEAR_HOTEL = 22;
	public final static int ACTION_ID_LOAD_RECOMMAND_JN = 23;
	public final static int ACTION_ID_LOAD_JOURNEY = 24;
	public final static int ACTION_ID_LOAD_DISCOUNT = 25;
	public final static int ACTION_ID_UPLOAD_STATS = 26;
	/**
	 * Created lazily by getInstance(), which is synchronized so two threads calling it together
	 * cannot each build an instance.
	 */
	private static ApiManager self;
	/**
	 * Replaced on every send(); each task is handed the listener current when it is built, so a
	 * later send() does not reroute the callbacks of tasks already started.
	 */
	private INetCallBackLintener netCallBackLintener;
	/**
	 * Static, so every caller of the singleton shares it; the action methods read whatever map the
	 * latest send() built, and several add keys to it in place.
	 */
	private static HashMap<String,String>mBaseParam;
	/**
	 * Only one character is stripped when a stats text ends with this marker, so the substring(0,
	 * length - 1) calls rely on its length being one: "a#b#" becomes "a#b" and "a##" becomes "a#".
	 */
	private static String STATS_END = "#";

	/**
	 * Private so instances come only from getInstance().
	 */
	private ApiManager(){}
	/**
	 * The base map is created on the first call, holding only the client credentials. Each
	 * send() then replaces it with a fresh map holding the same credentials.
	 */
	public static synchronized ApiManager getInstance(){
		if (mBaseParam == null) {
			mBaseParam = new HashMap<String,String>();
			mBaseParam.put("client_id", "YOUR_CLIENT_ID");
			mBaseParam.put("client_secret", "YOUR_CLIENT_SECRET");
		}
		if (self==null) {
			self = new ApiManager();
		}
		return self;
	}
	
	/**
	 * Starts a fresh base map holding only the client credentials and merges param into it, so
	 * keys from earlier calls (for example oauth_token or grant_type) are not sent again. An
	 * unknown actionId only replaces the base map and the stored listener and sends nothing.
	 */
	public void send(int actionId,HashMap<String,String> param,INetCallBackLintener netCallBackLintener){
		mBaseParam = new HashMap<String,String>();
		mBaseParam.put("client_id", "YOUR_CLIENT_ID");
		mBaseParam.put("client_secret", "YOUR_CLIENT_SECRET");
		if (param!=null) {
			// Caller entries are put after the credentials, so a caller key named client_id or
			// client_secret overrides them; a null param leaves just the credentials plus whatever
			// the action adds.
			mBaseParam.putAll(param);
		}
		// Stored before the switch because every action method builds its task from this field.
		this.netCallBackLintener = netCallBackLintener;
		switch (actionId) {
		case ACTION_ID_LOAD_APP:
			loadAppInfo();
			break;
		case ACTION_ID_FEEDBACK:
			feedback();
			break;
		case ACTION_ID_ADD_COMMENT:
			comment();
			break;
		case ACTION_ID_LOGIN:
			login();
			break;
		case ACTION_ID_OUT_RELATION:
			loadOutRelationsInfo();
			break;	
		case ACTION_ID_REGIST:
			regist();
			break;		
		case ACTION_ID_LOAD_AD:
			loadAD();
			break;	
		case ACTION_ID_VERIFY_VERSION:
			checkVersion();
			break;
		case ACTION_ID_PUSH:
			loadPush();
			break;
		case ACTION_ID_LOAD_CATEGORY:
			loadCategory();
			break;
		case ACTION_ID_LOAD_ALL_JN_LIST:
			loadAllGuides();
			break;
		case ACTION_ID_REPORT_LOG:
			reportLog();
			break;
		case ACTION_ID_DOWN_RECORD:
			downRecord();
			break;
		case ACTION_ID_OPERATION:
			loadOperation();
			break;
		case ACTION_ID_PUSH_EXTEND:
			loadPushExtend();
			break;
		case ACTION_ID_CHECK_APP_EXIST:
			loadAppExist();
			break;
		case ACTION_ID_MOBILE_DOWNLOAD_LIMIT:
			loadMobileDownloadLimit();
			break;
		case ACTION_ID_LOAD_POI_DETAIL:
			loadPoiDetail();
			break;
		case ACTION_ID_POST_POI_COMMENT:
			postPoiComment();
			break;
		case ACTION_ID_LOAD_POI_COMMENT:
			loadPoiComment();
			break;
		case ACTION_ID_LOAD_POI_PIC:
			loadPoiPic();
			break;
		case ACTION_ID_LOAD_INVALID_JN:
			loadInvalidJn();
			break;
		case ACTION_ID_LOAD_POI_NEAR_HOTEL:
			loadPoiNearHotel();
			break;
		case ACTION_ID_LOAD_RECOMMAND_JN:
			loadRecommandJn();
			break;
		case ACTION_ID_LOAD_JOURNEY:
			loadJourney();
			break;
		case ACTION_ID_LOAD_DISCOUNT:
			loadDiscount();
			break;
		case ACTION_ID_UPLOAD_STATS:
			uploadStats();
			break;
		}
	}

	private void loadPoiNearHotel() {
		// Most actions follow this pattern: URL and current base map go into a NetRequestParams,
		// and a task is started with the action id, the stored listener, and execute() arguments
		// in the order response class then params, the order NetGetTask reads them back.
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/poi/get_near_hotel";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		// The task is handed the base map itself, not a copy. A later send() builds a new map
		// and leaves this one as it is.
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_POI_NEAR_HOTEL,netCallBackLintener);
		netTest.execute(PoiNearHotelResponse.class,nrp);
	}
	
	private void loadInvalidJn() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/guide/get_all_invalid";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_INVALID_JN,netCallBackLintener);
		netTest.execute(InvalidJnResponse.class,nrp);
	}
	
	private void loadPoiPic() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/poi/get_pic_list";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_POI_PIC,netCallBackLintener);
		netTest.execute(PoiPicResponse.class,nrp);
	}
	
	private void loadRecommandJn() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/guide/get_id_list";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_RECOMMAND_JN,netCallBackLintener);
		netTest.execute(RecommandJnResponse.class,nrp);
	}

	private void loadPoiComment() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/poi_comment/get_list";
		nrp.setActionUrl(url);
		// oauth_token is added only when a token exists. Otherwise no token is sent unless the
		// caller passed one.
		String token = Gl.instance.getToken();
		if (!TextUtils.isEmpty(token)) {
			mBaseParam.put("oauth_token", token);
		}
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_POI_COMMENT,netCallBackLintener);
		netTest.execute(PoiCommentsResponse.class,nrp);
	}
	
	private void postPoiComment() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/poi_comment/post";
		nrp.setActionUrl(url);
		// Unlike loadPoiComment(), the token is put whatever getToken() returns, so an empty or
		// null token still replaces any oauth_token the caller supplied.
		mBaseParam.put("oauth_token", Gl.instance.getToken());
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_POST_POI_COMMENT,netCallBackLintener);
		netTest.execute(PoiCommentPostResponse.class,nrp);
	}

	private void loadPoiDetail() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/poi/get_info_with_comment";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_POI_DETAIL,netCallBackLintener);
		netTest.execute(PoiDetailResponse.class,nrp);
	}

	private void loadMobileDownloadLimit() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/guide/get_mobile_download_limit";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_MOBILE_DOWNLOAD_LIMIT,netCallBackLintener);
		netTest.execute(MobileDownloadLimitResponse.class,nrp);
	}

	private void loadAppExist() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/exist_advanced";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_CHECK_APP_EXIST,netCallBackLintener);
		netTest.execute(AppExistAdvancedResponse.class,nrp);
	}

	private void loadPushExtend() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/get_push_extend";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_PUSH_EXTEND,netCallBackLintener);
		netTest.execute(PushExtend.class,nrp);
	}

	private void loadOperation() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/operation/get_top";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_OPERATION,netCallBackLintener);
		netTest.execute(Operation.class,nrp);
	}

	private void downRecord() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/guide/down_record";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_DOWN_RECORD,netCallBackLintener);
		netTest.execute(DownRecord.class,nrp);
	}

	private void reportLog() {
		// Works on a copy so the device and log fields stay out of mBaseParam; each put below
		// overrides a caller key of the same name.
		HashMap<String,String> param = new HashMap<String,String>();
		param.putAll(mBaseParam);
		// The one-argument URLEncoder.encode uses the platform default encoding; only the release
		// string and the model name are encoded, the other values go in as they are.
		param.put("sdk_version", URLEncoder.encode(Build.VERSION.RELEASE));
		param.put("device_name", URLEncoder.encode(Build.MODEL));
		param.put("device_type", "3");
		param.put("version_code", String.valueOf(Gl.getVersionCode()));
		// Build.VERSION.SDK is the API level as a string.
		param.put("build_version_code", Build.VERSION.SDK);
		param.put("version_name", Gl.getVersionName());
		param.put("imei", Device.getInstance().getIMEI(Gl.Ct()));

		// If the log file cannot be opened or read, the stack trace is printed and the report
		// still goes out, just without a log key.
		try {
			FileInputStream inStream = new FileInputStream(CacheUtil.getLogFile());  
			byte[] data = FileUtil.readInputStream(inStream);
			inStream.close();
			// new String(byte[]) decodes with the platform default charset.
			String dataStr = new String(data);
			param.put("log", dataStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/crash_log";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_REPORT_LOG,netCallBackLintener);
		netTest.execute(ReportLog.class,nrp);
	}


	private void loadAppInfo(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/relations";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_APP,netCallBackLintener);
		netTest.execute(App.class,nrp);
	}

	private void comment(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/guide_com/add";
		nrp.setActionUrl(url);
		// As in postPoiComment(), the token is put unconditionally and overrides any
		// caller-supplied oauth_token.
		mBaseParam.put("oauth_token", Gl.instance.getToken());
		nrp.setParam(mBaseParam);
		// Comment and feedback go through SimpleNetTask instead of NetPostTask, with the same
		// action id, listener and execute arguments.
		SimpleNetTask netTest = new SimpleNetTask(ACTION_ID_ADD_COMMENT,netCallBackLintener);
		netTest.execute(AddComment.class,nrp);
	}

	private void feedback(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app_feedback/add";
		nrp.setActionUrl(url);
		// The IMEI is written into this call's base map, so only this request carries
		// device_id.
		mBaseParam.put("device_id", Device.getInstance().getIMEI(Gl.Ct()));
		nrp.setParam(mBaseParam);
		SimpleNetTask netTest = new SimpleNetTask(ACTION_ID_FEEDBACK,netCallBackLintener);
		netTest.execute(Feedback.class,nrp);
	}
	
	private void login(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/user/login";
		nrp.setActionUrl(url);	
		// grant_type is put into this call's base map and goes out with the login request only.
		mBaseParam.put("grant_type", "password");
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOGIN,netCallBackLintener);
		netTest.execute(AccessToken.class,nrp);
	}

	private void loadOutRelationsInfo(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/out_relations";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_OUT_RELATION,netCallBackLintener);
		netTest.execute(RecommendApp.class,nrp);
	}
	
	private void regist(){
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/user/register";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_REGIST,netCallBackLintener);
		netTest.execute(Register.class,nrp);
	}
	
	private void checkVersion() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/verify_version";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		// Version check and ad loading use NetGetTask, which fetches through
		// NetManager.doGetAccess, rather than a NetPostTask.
		NetGetTask netTest = new NetGetTask(ACTION_ID_VERIFY_VERSION,netCallBackLintener);
		netTest.execute(VerifyVersion.class,nrp);
	}

	private void loadAD() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/get_ad";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetGetTask netTest = new NetGetTask(ACTION_ID_LOAD_AD,netCallBackLintener);
		netTest.execute(AD.class,nrp);
	}
	
	private void loadPush() {
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/get_push";
		nrp.setActionUrl(url);
		nrp.setParam(mBaseParam);
		NetPostTask netTest = new NetPostTask(ACTION_ID_PUSH,netCallBackLintener);
		netTest.execute(Push.class,nrp);
	}
	
	private void loadCategory() {
		// Starts from an empty map, so neither the client credentials nor the caller's param from
		// send() are sent; the request carries only mobile_guide=1, to a plain http URL.
		HashMap<String, String>param = new HashMap<String, String>();
		param.put("mobile_guide", "1");
		NetRequestParams nrp = new NetRequestParams();
		String url = "http://open.api.example/guide_clazz/get_list";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_CATEGORY,netCallBackLintener);
		netTest.execute(JinNangCategory.class,nrp);
	}

	private void loadAllGuides() {
		// The last modification time from DataMgr is sent as modified, turned into text by
		// String.valueOf; like loadCategory(), this map ignores mBaseParam entirely.
		String curTimeStr = String.valueOf(DataMgr.getInstance().getLastModifyTime());
		HashMap<String, String>param = new HashMap<String, String>();
		param.put("mobile_guide", "1");
		param.put("modified", curTimeStr);
		NetRequestParams nrp = new NetRequestParams();
		String url = "http://open.api.example/guide/get_all";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_ALL_JN_LIST,netCallBackLintener);
		netTest.execute(JinNang.class,nrp);
	}
	
	private void loadJourney() {
		HashMap<String,String> param = new HashMap<String,String>();
		// Credentials and caller entries are copied first, so the uid and page_size put after them
		// win over caller keys of the same name; page_size is always 100.
		param.putAll(mBaseParam);
		param.put("uid", Gl.instance.getUid());
		param.put("page_size", "100");
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/plan/get_list";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_JOURNEY,netCallBackLintener);
		netTest.execute(JourneyResponse.class,nrp);
	}

	private void loadDiscount() {
		HashMap<String,String> param = new HashMap<String,String>();
		// Sends the base map's entries unchanged, through a copy so the task does not hold
		// mBaseParam itself.
		param.putAll(mBaseParam);
		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/lastminute/get_list_byjnid";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_LOAD_DISCOUNT,netCallBackLintener);
		netTest.execute(DiscountResponse.class,nrp);
	}

	private void uploadStats() {
		HashMap<String,String> param = new HashMap<String,String>();
		// Copy of the base map; appid, oauth_token and device_id are put afterwards, so they
		// replace caller values of those names.
		param.putAll(mBaseParam);
		param.put("appid", "7");
		param.put("oauth_token", Gl.instance.getToken());
		param.put("device_id", Device.getInstance().getIMEI(Gl.Ct()));
		FileInputStream is = null;
		try {
			// each stats file ends with a trailing separator that is stripped before upload
			File file = CacheUtil.getStatsAppFile();
			// Each of the three stats files is optional: a missing file just leaves its key out,
			// so with no files only the base entries and the three ids above are sent.
			if(file.exists()){
				is = new FileInputStream(file);
				String result = FileUtil.inputStreamToString(is);
				if (result.endsWith(STATS_END)) {
					result = result.substring(0, result.length() - 1);
				}
				param.put("app_opentime", result);
				is.close();
			}
			file = CacheUtil.getStatsReadFile();
			if(file.exists()){
				is = new FileInputStream(file);
				String result = FileUtil.inputStreamToString(is);
				if (result.endsWith(STATS_END)) {
					result = result.substring(0, result.length() - 1);
				}
				param.put("guide_detail", result);
				is.close();
			}
			file = CacheUtil.getStatsBookmarkFile();
			if(file.exists()){
				is = new FileInputStream(file);
				String result = FileUtil.inputStreamToString(is);
				if (result.endsWith(STATS_END)) {
					result = result.substring(0, result.length() - 1);
				}
				param.put("bookmark_detail", result);
				is.close();
			}
		} catch (Exception e) {
			QyerLog.d("www", "Exception", e);
			return;
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					QyerLog.d("www", "Exception", e);
				}
			}
		}

		NetRequestParams nrp = new NetRequestParams();
		String url = "https://open.api.example/app/census/user";
		nrp.setActionUrl(url);
		nrp.setParam(param);
		NetPostTask netTest = new NetPostTask(ACTION_ID_UPLOAD_STATS,netCallBackLintener);
		netTest.execute(StatsResponse.class,nrp);
	}

}
