/*
 * Static builders of request parameters for posting, listing, deleting, collecting, liking, hotel
 * and share calls. Nearly every builder starts from the map returned by getBaseParams(), adds its
 * own keys and returns that map for the caller to send. Several builders read the current token
 * from QaApplication's user manager instead of taking it as an argument, so they need that manager
 * to be ready when called. getUploadFileParams is the only builder here that returns an upload
 * HttpTaskParams. getCreamOfBBS assembles its map through FetchUtil rather than the base map.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 攻略工具
 */
@SuppressWarnings("deprecation")
public class BbsHttpUtil extends BaseHtpUtil {

	/**
	 * The uid argument is sent under the oauth_token key, and count is sent as decimal text, e.g.
	 * 20 -> "20".
	 */
	public static Map<String, String> postUploadBbsParams(String uid, int count) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", uid);
		pairs.put("count", String.valueOf(count));
		return pairs;
	}

	/**
	 * Starts from HttpTaskParams.newUpload(url) and does not call getBaseParams. key and token
	 * travel as text params and the raw bytes as the byte param named file.
	 */
	public static HttpTaskParams getUploadFileParams(String url, String key,String token, byte[] data) {
		HttpTaskParams pairs = HttpTaskParams.newUpload(url);
		pairs.addParam("key", key);
		pairs.addParam("token", token);
		pairs.addByteParam("file", data);
		return pairs;
	}

	public static Map<String, String> writeArticle(String oauth_token, String title, String content, String forum_id,
			String type, String photoids_str, String valid_code) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", oauth_token);
		pairs.put("forum_id", forum_id);
		pairs.put("type", type);
		pairs.put("title", title);
		pairs.put("content", content);
		pairs.put("valid_code", valid_code);
		// photoids_str is put only when non-empty, so a post without photo ids omits the key
		// altogether. The other fields are put as given, with no null filtering.
		if (TextUtil.isNotEmpty(photoids_str)) {
			pairs.put("photoids_str", photoids_str);
		}
		return pairs;
	}

	public static Map<String, String> getFilterList(String fid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("fid", fid);
		return pairs;
	}

	public static Map<String, String> getArticlePicListParams(String user_id, String start_page, int direction, String photo_size) {
		Map<String, String> pairs = getBaseParams();
		// The user_id argument is sent under the tid key. direction becomes its decimal text, e.g.
		// -1 -> "-1".
		pairs.put("tid", user_id);
		pairs.put("start_page", start_page);
		pairs.put("direction", String.valueOf(direction));
		pairs.put("photo_size", photo_size);
		return pairs;
	}

	/**
	 * 显示提问模块下问题列表
	 * 
	 * @param oauth_token
	 * @param id
	 * @param page
	 * @param count
	 * @return
	 */
	public static Map<String, String> getAskCommentListParams(String oauth_token, String id, int page, int count) {
		Map<String, String> pairs = getBaseParams();
		// Every value here goes through TextUtil.filterNull. page and count are ints, so
		// String.valueOf always produces text such as "3" before that call.
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("id", TextUtil.filterNull(id));
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}

	public static Map<String, String> getUserActiclesParams(String user_id, String oauth_token, boolean fav, int page, int count) {
		Map<String, String> pairs = getBaseParams();
		// fav selects the listing type: true sends "fav" and false sends "post".
		String type = fav ? "fav" : "post";
		pairs.put("user_id", TextUtil.filterNull(user_id));
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("type", TextUtil.filterNull(type));
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}

	/**
	 * 精华帖子列表参数
	 */
	public static Map<String, String> getEssenceArticleListParams(int page, int count) {
        // page and count become decimal text, e.g. page 2, count 10 -> "2", "10".
        Map<String, String> pairs = getBaseParams();
        pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
        pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
        return pairs;
    }
	
	/**
	 * 热门帖子列表参数
	 */
	public static Map<String, String> gethHotArticleListParams(int page, int count) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}
	
	/**
	 * The same keys as the two-argument overload, plus the third argument sent unfiltered under
	 * last_tid.
	 */
	public static Map<String, String> gethHotArticleListParams(int page, int count, String type) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		pairs.put("last_tid", type);
		return pairs;
	}
	
	/**
	 * 热门帖子列表参数
	 */
	public static Map<String, String> gethHotArticleListParams(int page, int count, String apis, String threadLastTid) {
		Map<String, String> pairs = getBaseParams();
		// Slashes become dashes, e.g. "icon_list/thread_list" -> "icon_list-thread_list". A null
		// apis throws NullPointerException here.
		String apiArrray = apis.replaceAll("/", "-");
		pairs.put("apis", apiArrray);
		// The contains checks run on the original apis string. Each sub-API it names gets its own
		// bracketed extra key.
		if (apis.contains("icon_list")) {
			// Fixed value: the icon list key is not taken from any argument.
			pairs.put("icon_list[key]", "qyer_app_community-newhome_icon_list");
		}
		if (apis.contains("thread_list")) {
			// threadLastTid is put unfiltered, and only when thread_list is requested.
			pairs.put("thread_list[last_tid]", threadLastTid);
		}
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		
		// The token comes from the user manager rather than an argument and is not passed through
		// filterNull.
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return pairs;
	}

	/**
	 * 更多提问
	 */
	public static Map<String, String> getUserAskListParams(String user_id, int page, int count) {
		Map<String, String> pairs = getBaseParams();
		// The caller supplies only the user id. The token is read from the user manager at call
		// time.
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		pairs.put("uid", TextUtil.filterNull(user_id));
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}

	/**
	 * 更多找搭档
	 */
	public static Map<String, String> getUserPartnerListParams(String user_id, int page, int count) {
		Map<String, String> pairs = getBaseParams();
		// Unlike getUserAskListParams, no oauth_token is added here.
		pairs.put("uid", TextUtil.filterNull(user_id));
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}

	/**
	 * 攻略删除
	 */
	public static Map<String, String> getUserAskDeleteListParams(String oauth_token, String id) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("id", TextUtil.filterNull(id));
		return pairs;
	}

	/**
	 * 找搭档删除
	 */
	public static Map<String, String> getUserPartnerDeleteParams(String oauth_token, String id) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("id", TextUtil.filterNull(id));
		return pairs;
	}

	/**
	 * 删除动态
	 */
	public static Map<String, String> getUserSameAskDeleteParams(String token, String tid, String type) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(token));
		pairs.put("id", TextUtil.filterNull(tid));
		// Compared with the other delete builders, this one also sends a type, so a single
		// endpoint can tell kinds of items apart.
		pairs.put("type", TextUtil.filterNull(type));
		return pairs;
	}

	public static Map<String, String> getUserArticleListDeleteParams(String token, String tid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(token));
		pairs.put("id", TextUtil.filterNull(tid));
		return pairs;
	}

	/**
	 * 锦囊收藏数据请求
	 */
	public static Map<String, String> getUserTripbbsCollectOptionParams(String oauth_token, String tid, boolean isFav) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", oauth_token);
		// A null tid becomes the empty string. oauth_token is put unfiltered. oper is "fav" when
		// isFav is true and "unfav" otherwise.
		pairs.put("tid", tid == null ? "" : tid);
		pairs.put("oper", isFav ? "fav" : "unfav");
		return pairs;
	}

	// /////////////////////////////论坛模块//////////////////////////

	/***
	 * 论坛列表
	 * 
	 * @param forum_id
	 * @param forum_type
	 * @param tag_id
	 * @param count
	 * @param page
	 * @return
	 */
	public static Map<String, String> getBBSArticleListParams(String forum_id, String forum_type, String tag_id, int count, int page) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("forum_id", forum_id);
		pairs.put("forum_type", forum_type);
		// Only tag_id is filtered. forum_id and forum_type are put as given.
		pairs.put("tag_id", TextUtil.filterNull(tag_id));
		pairs.put("count", String.valueOf(count));
		pairs.put("page", String.valueOf(page));
		// delcache is always sent as "0".
		String cache = "0";
		pairs.put("delcache", cache);
		return pairs;
	}

	public static Map<String, String> getBBSAskListParams(String fid, String tag_id, String page, String count) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("fid", TextUtil.filterNull(fid));
		pairs.put("tag_id", TextUtil.filterNull(tag_id));
		// page and count arrive already as strings and are put without filtering, unlike fid and
		// tag_id.
		pairs.put("count", count);
		pairs.put("page", page);
		return pairs;
	}

	/** 找搭档post String fid选填 */
	public static Map<String, String> getBBSPartnerListParams(String fid, String tag_id, String page, String count) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("fid", TextUtil.filterNull(fid));
		pairs.put("tag_id", TextUtil.filterNull(tag_id));
		pairs.put("count", count);
		pairs.put("page", page);
		return pairs;
	}

	/**
	 * 推荐锦囊数据
	 */
	public static Map<String, String> getRecommendArticleListParams(String topic_id, int page, int count) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("topic_id", TextUtil.filterNull(topic_id));
		pairs.put("page", TextUtil.filterNull(String.valueOf(page)));
		pairs.put("count", TextUtil.filterNull(String.valueOf(count)));
		return pairs;
	}

	/**
	 * 推荐锦囊筛选数据
	 */
	public static Map<String, String> getRecommendTagListParams() {
		return getBaseParams();
	}

	/**
	 * 首页抽屉板块信息请求
	 * 
	 * @param baseurl
	 *            : url
	 * @param fid
	 * @param uid
	 *            : oauth_token
	 */
	public static Map<String, String> getBbsForumInforParams(String baseurl, String fid, String uid) {
		// The only builder here that starts from getBaseParams(baseurl), passing the caller's URL
		// into the base map.
		Map<String, String> pairs = getBaseParams(baseurl);
		pairs.put("fid", TextUtil.filterNull(fid));
		pairs.put("oauth_token", TextUtil.filterNull(uid));
		return pairs;
	}

	// /////////////////////////////锦囊详情//////////////////////////
	/**
	 * 锦囊回复
	 */
	public static Map<String, String> addTripDetailReplyParams(String oauth_token, String tid, String message, String pid, String uid, String floor,
			String photoids_str) {
		Map<String, String> pairs = getBaseParams();
		// Every field, including pid, uid, floor and photoids_str, is always put after filterNull.
		// writeArticle, by contrast, omits an empty photoids_str.
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("tid", TextUtil.filterNull(tid));
		pairs.put("message", TextUtil.filterNull(message));
		pairs.put("pid", TextUtil.filterNull(pid));
		pairs.put("uid", TextUtil.filterNull(uid));
		pairs.put("floor", TextUtil.filterNull(floor));
		pairs.put("photoids_str", TextUtil.filterNull(photoids_str));
		return pairs;
	}

	/**
	 * 查看锦囊收藏状态
	 */
	public static Map<String, String> getUserTripbbsCollectStatusParams(String oauth_token, String tid, String source) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("tid", TextUtil.filterNull(tid));
		pairs.put("source", TextUtil.filterNull(source));
		return pairs;
	}

	/**
	 * 电梯直达
	 */
	public static Map<String, String> getTripBbsElevatorParams(String tid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("tid", TextUtil.filterNull(tid));
		return pairs;
	}

	/**
	 * 锦囊点赞数量
	 * 
	 * @param tid
	 * @return
	 */
	public static Map<String, String> getTripBbsLikeCountParms(String tid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("tid", TextUtil.filterNull(tid));
		return pairs;
	}

	/**
	 * 锦囊关联酒店列表
	 * 
	 * @param tid
	 * @return
	 */
	public static Map<String, String> getTripBbsHotelsParms(String tid, String fromKey) {
		Map<String, String> pairs = getBaseParams();
		// The check-in and check-out dates are not arguments. They come from the helper returned
		// by getHotelCheckinInfo.
		HotelDetailParamsHelper helper = LatestVisitHotelUtil.getHotelCheckinInfo();// 通过helper传递入住、离店日期
		pairs.put("tid", TextUtil.filterNull(tid));
		pairs.put("from_key", fromKey);
		// Millisecond dates are formatted as text by TimeUtil.getSimpleTime. fromKey above is put
		// unfiltered.
		pairs.put("checkin", TimeUtil.getSimpleTime(helper.getStartDateInMillis()));
		pairs.put("checkout", TimeUtil.getSimpleTime(helper.getEndDateInMillis()));
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return pairs;
	}

	/**
	 * 锦囊收藏的酒店列表
	 * 
	 * @return
	 */
	public static Map<String, String> getTripBbsCollectedHotelsParms(String urls, String hotels) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("urls", TextUtil.filterNull(urls));
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// The hotels argument goes under hotel_ids unfiltered, while urls is filtered.
		pairs.put("hotel_ids", hotels);
		return pairs;
	}

	/**
	 * 锦囊收藏状态，独立收藏文件夹
	 */
	public static Map<String, String> getTripBbsChangeFolderParms(String iid, String folderId) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("iid", TextUtil.filterNull(iid));
		pairs.put("folder_id", TextUtil.filterNull(folderId));
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return pairs;
	}
	
	public static Map<String, String> getChangeFolderParms(String id, String folderId) {
		Map<String, String> pairs = getBaseParams();
		// The same shape as getTripBbsChangeFolderParms, but the id is sent as collect_id instead
		// of iid.
		pairs.put("collect_id", TextUtil.filterNull(id));
		pairs.put("folder_id", TextUtil.filterNull(folderId));
		pairs.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return pairs;
	}

	/**
	 * 锦囊点赞
	 * 
	 * @param tid
	 * @return
	 */
	public static Map<String, String> getTripBbsDoLikeParms(String tid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("tid", TextUtil.filterNull(tid));
		// Here the user manager's token is passed through filterNull, unlike in the hotel builders
		// above.
		pairs.put("oauth_token", TextUtil.filterNull(QaApplication.getUserManager().getUserToken()));
		return pairs;
	}

	/**
	 * 锦囊是否已点赞
	 */
	public static Map<String, String> getTripBbsIsLikeParms(String tid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("tid", TextUtil.filterNull(tid));
		// The same keys as getTripBbsDoLikeParms. Only the endpoint the caller sends it to
		// differs.
		pairs.put("oauth_token", TextUtil.filterNull(QaApplication.getUserManager().getUserToken()));
		return pairs;
	}

	// ///////////////////////////////////////////////////////////////////
	public static Map<String, String> getAddAskCommentListParams(String oauth_token, String id, String content, String replyuid) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", TextUtil.filterNull(oauth_token));
		pairs.put("id", TextUtil.filterNull(id));
		pairs.put("content", TextUtil.filterNull(content));
		// replyuid is always put, after filterNull, even when the comment replies to no one.
		pairs.put("replyuid", TextUtil.filterNull(replyuid));
		return pairs;
	}

	// ///////////////////////////////////////////////////////////////////
	public static Map<String, String> getUserTripbbsCollectOption(String oauth_token, String tid, boolean isFav) {
		// Produces the same keys and values as getUserTripbbsCollectOptionParams.
		Map<String, String> pairs = getBaseParams();
		pairs.put("oauth_token", oauth_token);
		pairs.put("tid", tid == null ? "" : tid);
		pairs.put("oper", isFav ? "fav" : "unfav");
		return pairs;
	}

	// /////////////////////分享////////////////////////////////////////
	/***
	 * 锦囊分享图片
	 * 
	 * @param tid
	 * @return
	 */
	public static Map<String, String> getArticleShareImage(String tid) {
		Map<String, String> pairs = getBaseParams();
		// action is fixed to "share", and tid is sent under id unfiltered.
		pairs.put("action", "share");
		pairs.put("id", tid);
		return pairs;
	}
	
	public static Map getCreamOfBBS(int country_id, int count, String url, String client_version, String show) {
		FetchUtil fetchUtil = new FetchUtil();
		// The map is built by FetchUtil.put against HttpApi.URL_GET_SEARCH_ALL with "banner" as
		// the second argument. The country_id argument is sent as page, and thread_digest is fixed
		// at "1".
		return fetchUtil.put(HttpApi.URL_GET_SEARCH_ALL, "banner", 
				Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()), 
				Pair.create("type", "thread"),
				Pair.create("filter_keyword", "1"),
				
				Pair.create("count", Integer.toString(count)),
				Pair.create("page", Integer.toString(country_id)),
				Pair.create("thread_digest", Integer.toString(1)),
				Pair.create("order_type", "digest"),
				
				Pair.create("keyword", URLEncoder.encode(url))
				).build();
	}
	

}
