/*
 * A process-wide page-tracking reporter. Callers pass page names to trigger, and each reported GET
 * carries the previous page as ra_n_referer together with any pending ra_n_model and params. The
 * shared state (referer, model, params, uid, location) is updated under the class lock. Two
 * switches gate sending: globalSwitcher is set by the app, and switcher is also overwritten by
 * each server reply's on_off. setClientInfo, setUid and setLocation feed the base query parameters
 * and should be called before trigger for their values to be included.
 */
package com.torbelio.android.lib.util;

import android.os.Build;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.utils.ParamsUtil;
import com.ixletro.http.volley.Request;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class RaAnalysis implements ApiMetadata {
	private static final String TAG = "RaAnalysis";

	/**
	 * 得到流量分析链接地址
	 */
	private static final String GET_DEAL_TRACK_URL = URL_BASE + "/qyer/ra/newtrace";

	/**
	 * 全局开关,默认为开
	 */
	private int globalSwitcher = 1;

	/**
	 * 流量分析接口控制
	 */
	private volatile boolean switcher = true;

	private static volatile RaAnalysis mInstance = null;

	private String clientId = "";
	private String clientSecret = "";

	/**
	 * Double-checked locking on a volatile field, so at most one instance is created and other
	 * threads see it fully built.
	 */
	public static RaAnalysis getInstance() {
		if (mInstance == null) {
			synchronized (RaAnalysis.class) {
				if (mInstance == null) {
					mInstance = new RaAnalysis();
				}
			}
		}
		return mInstance;
	}

	private RaAnalysis() {
	}

	/**
	 * 设置基本参数
	 * 
	 * @param clientId
	 * @param clientSecret
	 */
	public void setClientInfo(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	/**
	 * Clears user, location and pending tracking state, so the next report starts with a null
	 * referer, model and params; client credentials and switches are kept.
	 */
	public void shutdown() {
		uid = null;
		lat = null;
		lon = null;
		ra_n_referer = null;
		ra_n_model = null;
		mParams = null;
	}

	/**
	 * 流量分析篇系列
	 * 
	 */
	public static class RaEntry {
		/** 流量分析开关 */
		@SuppressWarnings("unused")
		private String	on_off;
		/** 落地页面 */
		@SuppressWarnings("unused")
		private String	ra_n_page;
		/** 来源页面 */
		@SuppressWarnings("unused")
		private String	ra_n_referer;

		/** 自定义业务 */
		@SuppressWarnings("unused")
		private String	ra_n_model;

		public String getOn_off() {
			return on_off;
		}

		public void setOn_off(String on_off) {
			this.on_off = on_off;
		}

		public String getRa_n_page() {
			return ra_n_page;
		}

		public void setRa_n_page(String ra_n_page) {
			this.ra_n_page = ra_n_page;
		}

		public String getRa_n_referer() {
			return ra_n_referer;
		}

		public void setRa_n_referer(String ra_n_referer) {
			this.ra_n_referer = ra_n_referer;
		}

		public String getRa_n_model() {
			return ra_n_model;
		}

		public void setRa_n_model(String ra_n_model) {
			this.ra_n_model = ra_n_model;
		}
	}

	/** 用户id */
	private String	uid;

	/** 纬度 */
	private String	lat;

	/** 经度 */
	private String	lon;

	/**
	 * 来源页面
	 */
	private String	ra_n_referer;

	/**
	 * 自定义业务
	 */
	private String	ra_n_model;

	/**
	 * 自定义参数
	 */
	private String	mParams;

	public String getRa_n_referer() {
		return ra_n_referer;
	}

	/**
	 * switcher follows the value, so passing 1 turns sending back on even after a server reply
	 * switched it off, and any other value stops sending.
	 */
	public void setGlobalSwitcher(int globalSwitcher) {
		this.globalSwitcher = globalSwitcher;
		this.switcher = globalSwitcher == 1;
		if (LogMgr.isDebug()) {
			LogMgr.d(TAG, "setGlobalSwitcher value: " + globalSwitcher);
		}
	}

	/**
	 * 触发埋点
	 * 
	 * @param ra_n_page
	 */
	public void trigger(String ra_n_page) {
		trigger(ra_n_page, null, null);
	}

	public interface RaBaseModel {
		String name();
	}

	public void trigger(String ra_n_page, RaBaseModel raBaseModel) {
		trigger(ra_n_page, raBaseModel, null);
	}

	/**
	 * The stored ra_n_model is mapped back through RaDealModel.get: if it names a constant the
	 * overload below only records params and the same model, sending nothing; if it is null or
	 * unmatched, a request is sent carrying these params.
	 */
	public void trigger(String ra_n_page, String params) {
		trigger(ra_n_page, RaDealModel.get(ra_n_model), params);
	}

	/**
	 * 触发埋点
	 * 
	 * @param ra_n_page
	 * @param raBaseModel 如果传入 RaBaseModel, 则不发送请求, 只记录 ra_n_model, 等待下次触发埋点时一并发送
	 * @param params
	 */
	public void trigger(String ra_n_page, final RaBaseModel raBaseModel, final String params) {
		// Locking on the class keeps the read-then-update of referer, model and params consistent
		// across threads; the network callbacks run later, outside this lock.
		synchronized (RaAnalysis.class) {
			// Empty params never overwrite pending ones, so params set by an earlier model-only
			// call survive until a request is sent.
			if (TextUtil.isNotEmpty(params)) {
				this.mParams = params;
			}
			// A non-null model is only remembered: no request is made and the referer is not
			// advanced, so the model travels with the next page report.
			if (raBaseModel != null) {
				this.ra_n_model = raBaseModel.name();
			} else if (globalSwitcher == 1 && switcher) {
				Map<String, String> htp = getBaseGetParams();
				htp.put("type", "android");
				htp.put("params", this.mParams);
				htp.put("ra_n_referer", ra_n_referer);
				htp.put("ra_n_page", ra_n_page);
				// classname 与 ra_n_page 相同
				htp.put("classname", ra_n_page);
				htp.put("ra_n_model", ra_n_model);

				// The referer advances before sending, so trigger("A") then trigger("B") report
				// null→A and then A→B.
				ra_n_referer = ra_n_page;
				QyerRequest<RaEntry> request = new QyerRequest<RaEntry>(Request.Method.GET, GET_DEAL_TRACK_URL + "?"
						+ ParamsUtil.createUrl(htp), RaEntry.class) {
					@Override
					public Request.Priority getPriority() {
						return Request.Priority.LOW;
					}
				};
				JoyHttp.getLauncher().launchRefreshOnly(request).filter(new Func1<RaEntry, Boolean>() {

					@Override
					public Boolean call(RaEntry raEntry) {
						return raEntry != null;
					}
				}).subscribe(new Action1<RaEntry>() {

					@Override
					public void call(RaEntry raEntry) {
						// Any reply whose on_off is not exactly "true" stops further sending until
						// setGlobalSwitcher(1) is called or a new reply says "true".
						RaAnalysis.this.switcher = "true".equals(raEntry.getOn_off());
						if (LogMgr.isDebug()) {
							LogMgr.i(TAG, "--- analysis ---");
							LogMgr.i(TAG, raEntry.getRa_n_referer() + "-->" + raEntry.getRa_n_page());
							LogMgr.i(TAG, "ra_n_model: " + raEntry.getRa_n_model());
						}
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						// 需要清楚上次传入的 ra_n_model 落地页统计参数
						ra_n_model = null;
						mParams = null;
					}
				}, new Action0() {

					@Override
					public void call() {
						ra_n_model = null;
						mParams = null;
					}
				});
			} else {
				// With sending disabled the referer still advances, so the page chain stays
				// correct once sending resumes.
				ra_n_referer = ra_n_page;
			}
		}
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void clearUid() {
		uid = null;
	}

	public void setLocation(String lat, String lon) {
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * 基类get参数
	 * 
	 * @return
	 */
	private Map<String, String> getBaseGetParams() {
		// URL_BASE, APP_VERSION_NAME and APP_INSTALL_TIME come from the implemented ApiMetadata
		// interface; uid, lat and lon go in as null until they are set.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		params.put("v", "1");
		params.put("track_user_id", uid);
		params.put("track_deviceid", DeviceCons.DEVICE_IMEI);
		params.put("track_app_version", APP_VERSION_NAME);
		params.put("track_app_channel", DeviceCons.APP_CHANNEL_NAME);
		params.put("track_device_info", Build.DEVICE);
		params.put("track_os", "Android" + Build.VERSION.RELEASE);
		params.put("app_installtime", APP_INSTALL_TIME);
		params.put("lat", lat);
		params.put("lon", lon);
		if (LogMgr.isDebug()) {
			params.put("debug", "yes");
		}
		return params;
	}

	public enum RaDealModel implements RaBaseModel {
		HomePage_Lm_Gate, HomePage_OP, HomePage_Lm_List, HomePage_Lm_More, HomePage_Local_Deal,
		Country_Lm_List, Country_Lm_More,
		City_Lm_Ptype, City_Lm_Lm_List, City_Lm_Lm_More,

		LmHomePage_Ptype, LmHomePage_Destination, LmHomePage_OP_Lm_List, LmHomePage_OP_Lm_More, LmHomePage_Recom,
		// 专享特惠列表，在目的地页和这里用同一个值
		LmHomePage_SpecialDeal,
		// 首页搜索，专享特惠列表 共用
		HomePage_Search_Lm_List,
		LmHomePage_Banner, LmHomePage_ZT, LmHomePage_Favorite,
		LmHomePage_Ptype_left1, LmHomePage_Ptype_left2, LmHomePage_Ptype_right1, LmHomePage_Ptype_right2,
		home_feed_article, home_feed_video,
		home_feed_list, home_feed_list_item, home_feed_list_allItem,
		// 搜索结果页_搜索城市入口
		ctripflight_search_city,
		// 搜索结果页_搜索国家入口
		ctripflight_search_country,
		// 搜索结果页_专属机票入口
		ctripflight_search_zsj;

		/**
		 * Nested comparisons of constant names, checked in the order written; a value that none of
		 * them match, including null, yields null.
		 */
		public static RaDealModel get(String value) {
			return HomePage_Lm_Gate.name().equals(value) ? HomePage_Lm_Gate : //
					HomePage_OP.name().equals(value) ? HomePage_OP : //
							HomePage_Lm_List.name().equals(value) ? HomePage_Lm_List : //
									HomePage_Lm_More.name().equals(value) ? HomePage_Lm_More : //

											Country_Lm_List.name().equals(value) ? Country_Lm_List : //
													Country_Lm_More.name().equals(value) ? Country_Lm_More : //

															City_Lm_Ptype.name().equals(value) ? City_Lm_Ptype : //
																	City_Lm_Lm_List.name().equals(value) ? City_Lm_Lm_List : //
																			City_Lm_Lm_More.name().equals(value) ? City_Lm_Lm_More : //

																					LmHomePage_Ptype.name().equals(value) ? LmHomePage_Ptype : //
																							LmHomePage_Destination.name().equals(value) ? LmHomePage_Destination : //
																									LmHomePage_OP_Lm_List.name().equals(value) ? LmHomePage_OP_Lm_List : //
																											LmHomePage_OP_Lm_More.name().equals(value) ? LmHomePage_OP_Lm_More : //
																													LmHomePage_Recom.name().equals(value) ? LmHomePage_Recom : //
																															LmHomePage_SpecialDeal.name().equals(value) ? LmHomePage_SpecialDeal : //
																																	LmHomePage_Banner.name().equals(value) ? LmHomePage_Banner : //
																																			LmHomePage_ZT.name().equals(value) ? LmHomePage_ZT : //
																																					LmHomePage_Favorite.name().equals(value) ? LmHomePage_Favorite : //
																																							LmHomePage_Ptype_left1.name().equals(value) ? LmHomePage_Ptype_left1 : //
																																									LmHomePage_Ptype_left2.name().equals(value) ? LmHomePage_Ptype_left2 : //
																																											LmHomePage_Ptype_right1.name().equals(value) ? LmHomePage_Ptype_right1 : //
																																													LmHomePage_Ptype_right2.name().equals(value) ? LmHomePage_Ptype_right2 : null;
		}
	}
}
