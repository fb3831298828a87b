/*
 * Builds share links for each kind of content and normalizes links before sharing. Each builder
 * passes its base link through doFilter to add "?" or "&", then appends a fixed campaign/category
 * query, then the caller's channel suffix, which is joined straight onto the category value.
 * groupShareLink adds guideapp campaign tags to site links, and removeParams strips tracking
 * parameters. getChannelParams and toShareInfo map a share target to its suffix and its text. No
 * state is kept, and all methods are static.
 */
package com.torbelio.android.jinnang.share.util;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;

/**
 * 分享不带渠道参数，分享后的链接是标准链接，方便分享给朋友 请加载对应的渠道参数
 * 如：参考ShareConst.getShareJinnangUrlByEnName，配合ShareConst.TO_QQ
 */
public class ShareConst {
	/** 渠道后缀 */
	public static final String TO_QQ = "_qq_android";
	public static final String TO_QZONE = "_qzone_android";
	public static final String TO_WEIBO = "_weibo_android";
	public static final String TO_WECHAT = "_weixin_android";
	public static final String TO_COPY = "_copy_android";
	public static final String TO_IM = "_im";
	public static final String TO_MESSAGE = "_message_android";
	public static final String TO_MAIL = "_mail_android";

	private static final String SHARE_APP_BASE_URL = "https://www.travelapp.example/getapp/guide";
	private static final String SHARE_JINNANG_BASE_URL = "https://m.travelapp.example/guide/";
	private static final String SHARE_PLAN_BASE_URL = "https://m.travelapp.example/plan/trip/";
	private static final String SHARE_TOPIC_BASE_URL = "https://m.travelapp.example/place/mguide/";
	private static final String SHARE_USER_PROFILE_BASE_URL = "https://m.travelapp.example/u/";

	/**
	 * Each query ends at its category value, so a TO_* suffix appended next extends that value
	 * rather than adding a new parameter.
	 */
	private static final String SHARE_BBS_URL = "campaign=app_share_qy&category=yj";
	private static final String SHARE_APP_URL = "campaign=app_share_qy&category=qyapp_download_android";
	private static final String SHARE_PLAN_URL = "campaign=app_share_qy&category=plan";
	private static final String SHARE_MY_PLAN_URL = "campaign=app_share_qy&category=plan";
	private static final String SHARE_GUIDE_URL = "campaign=app_share_qy&category=jn";
	private static final String SHARE_TOPIC_URL = "campaign=app_share_qy&category=wjn";
	private static final String SHARE_BBS = "yj";
	private static final String SHARE_APP = "qyapp_download_android";
	private static final String SHARE_PLAN = "plan";
	private static final String SHARE_MY_PLAN = "plan";
	private static final String SHARE_GUIDE = "jn";
	private static final String SHARE_MICRO_GUIDE = "wjn";
	private static final String SHARE_USER_PROFILE = "profile";

	private static final String SHARE_HOT_PLACE_URL = "campaign=app_share_qy&category=qyapp_download_android";
	private static final String SHARE_PLACE_CITY_URL = "campaign=app_share_qy&category=Android_place_city";
	private static final String SHARE_PLACE_COUNTRY_URL = "campaign=app_share_qy&category=Android_place_country";
	private static final String SHARE_PLACE_POI_URL = "campaign=app_share_qy&category=poi";
	private static final String SHARE_DEAL_URL = "campaign=app_share_qy&category=deal";
	private static final String SHARE_GENERAL_URL = "campaign=app_share_qy&category=zt";
	private static final String SHARE_BIU_POST_URL = "campaign=app_share_qy&category=post";
	private static final String SHARE_PLACE_CITY = "Android_place_city";
	private static final String SHARE_PLACE_COUNTRY = "Android_place_country";
	private static final String SHARE_PLACE_POI = "poi";
	private static final String SHARE_DEAL = "deal";
	private static final String SHARE_GENERAL = "zt";// 分享zt
	private static final String SHARE_BIU_POST = "post";// biu文章分享

	/**
	 * Campaign prefix with the category left open. The profile builder fills it in, and the
	 * partner link leaves it empty.
	 */
	private static final String SHARE_APP_BASE_URL_SUFFIX = "campaign=app_share_qy&category=";

	/** 获取分享app的url */
	public static String getShareAPPUrl() {
		// Result: the app download base plus
		// "?campaign=app_share_qy&category=qyapp_download_android", with no channel suffix.
		String result = doFilter(SHARE_APP_BASE_URL);
		result = result + SHARE_APP_URL;
		return result;
	}

	/** 获取分享攻略的url */
	public static String getShareJinnangUrlByEnName(String enname, String chanelParams) {
		String result = "";
		// Example: "New York" with TO_QQ gives the guide base plus
		// "new-york?campaign=app_share_qy&category=jn_qq_android".
		if (!TextUtil.isEmpty(enname)) {
			result = enname.toLowerCase().replace(" ", "-");
			result = doFilter(SHARE_JINNANG_BASE_URL + result);
			result = result + SHARE_GUIDE_URL;
			result = result + chanelParams;
		} else {
			// A null or empty name falls back to the app download link and drops chanelParams.
			result = getShareAPPUrl();
		}
		return result;
	}

	/** 获取分享deal的url */
	public static String getShareDealUrlByUrl(String url, String chanelParams) {
		// The given url is kept whole, including any existing query, and is only extended.
		String result = doFilter(url);
		result = result + SHARE_DEAL_URL;
		result = result + chanelParams;
		return result;
	}

	/** 获取分享社区的url */
	public static String getShareBbsUrlByUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_BBS_URL;
		result = result + chanelParams;
		return result;
	}

	/** 获取分享社区的url */
	public static String getShareBiuUrlByUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_BBS_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareTopicUrlById(String mguideId, String chanelParams) {
		// The id is appended to the path as given, with no encoding.
		String result = doFilter(SHARE_TOPIC_BASE_URL + mguideId);
		result = result + SHARE_TOPIC_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getSharePlanUrlById(String id, String chanelParams) {
		// The plan, my-plan and long-picture builders that take an id all use the plan path and
		// category=plan.
		String result = doFilter(SHARE_PLAN_BASE_URL + id);
		result = result + SHARE_PLAN_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareBiuLongPicUrlById(String id, String chanelParams) {
		String result = doFilter(SHARE_PLAN_BASE_URL + id);
		result = result + SHARE_PLAN_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getSharePlanUrlByUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_PLAN_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareMyPlanUrlById(String id, String chanelParams) {
		String result = doFilter(SHARE_PLAN_BASE_URL + id);
		result = result + SHARE_MY_PLAN_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareMyPlanUrlByUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_MY_PLAN_URL;
		result = result + chanelParams;
		return result;

	}

	public static String getShareHotPlaceUrl() {
		// This uses the same base and query as getShareAPPUrl, so both return the same link.
		String result = doFilter(SHARE_APP_BASE_URL);
		result = result + SHARE_HOT_PLACE_URL;
		return result;
	}

	public static String getSharePlacePoiUrlByUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_PLACE_POI_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareUserProfileById(String id, String chanelParams) {
		// Example: id "42" with TO_WECHAT gives the profile base plus
		// "42/profile?campaign=app_share_qy&category=profile_weixin_android".
		String result = doFilter(SHARE_USER_PROFILE_BASE_URL + id + "/" + SHARE_USER_PROFILE);
		result = result + SHARE_APP_BASE_URL_SUFFIX + SHARE_USER_PROFILE;
		result = result + chanelParams;
		return result;
	}

	public static String getShareGeneralUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_GENERAL_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getShareBiuPostUrl(String url, String chanelParams) {
		String result = doFilter(url);
		result = result + SHARE_BIU_POST_URL;
		result = result + chanelParams;
		return result;
	}

	public static String getSharePartnerUrl(String url) {
		String result = doFilter(url);
		// The link ends at "category=", so the category stays empty unless the caller appends one.
		result = result + SHARE_APP_BASE_URL_SUFFIX;
		return result;
	}

	public static String doFilter(String shareUrl) {
		// Any "?" after the first character means a query already exists, so "&" joins the next
		// parameter; otherwise "?" starts a query. A null url throws NullPointerException.
		int index = shareUrl.indexOf("?");
		return index > 0 ? shareUrl + "&" : shareUrl + "?";
	}

	/**
	 * 格式化分享链接 如果链接中有campaign标识，则不管 如果没有，则添加 campaign=guideapp&category=sharelink
	 * 
	 * @param shareUrl
	 * @return
	 */
	public static String groupShareLink(String shareUrl) {
		// Example: a travelapp link without a query gains "?campaign=guideapp&category=sharelink",
		// and one with query a=1 gains "&campaign=guideapp&category=sharelink".
		Uri uri = Uri.parse(shareUrl);
		if (uri != null) {
			String host = uri.getHost();
			// Only links whose host contains "travelapp" after its first character are changed.
			// All other links, and links with no parsable host, come back as given.
			if (host != null && host.indexOf("travelapp") > 0) {
				int campaignIndex = shareUrl.indexOf("campaign=guideapp");
				int categoryIndex = shareUrl.indexOf("category=sharelink");
				// The tags are searched for in the whole string, so a tag found anywhere counts as
				// present and is not added again.
				if (campaignIndex < 0 || categoryIndex < 0) {
					String query = uri.getQuery();
					boolean needAnd1 = false;
					boolean needAnd2 = false;
					// needAnd1 records that "?" was just added, so the first tag needs no "&".
					if (TextUtil.isEmpty(query)) {
						needAnd1 = true;
						shareUrl = shareUrl + "?";
					}
					if (campaignIndex < 0) {
						if (!needAnd1) {
							shareUrl = shareUrl + "&";
						}
						shareUrl = shareUrl + "campaign=guideapp";
						needAnd2 = true;
					}
					if (categoryIndex < 0) {
						if (!needAnd1) {
							shareUrl = shareUrl + "&";
						} else if (needAnd2) {
							shareUrl = shareUrl + "&";
						}
						shareUrl = shareUrl + "category=sharelink";
					}
				}
			}
		}
		return shareUrl;
	}

	/**
	 * 该系列参数：
	 * source、client_id、track_app_version、track_user_id、track_deviceid不能出现
	 *
	 * @param url
	 * @return
	 */
	public static String removeParams(String url) {
		// Each removal rescans the result of the previous one, so parameters are stripped one name
		// at a time.
		url = remove(url, "source");
		url = remove(url, "client_id");
		url = remove(url, "track_app_version");
		url = remove(url, "track_user_id");
		url = remove(url, "track_deviceid");
		return url;
	}

	private static String remove(String url, String param) {
		if (TextUtil.isEmpty(url)) {
			return url;
		}
		// These match the parameter as the first query entry ("?name=") or as a later one
		// ("&name=").
		String param1 = "?" + param + "=";
		String param2 = "&" + param + "=";

		int urlLength = url.length();

		int len1 = param1.length();
		int index1 = url.indexOf(param1);
		int len2 = param2.length();
		int index2 = url.indexOf(param2);
		// Example: a/b?source=x&y=1 drops "?source=x&" and puts back "?", giving a/b?y=1. With no
		// later "&", everything from "?" onward is cut.
		if (index1 > 0) {
			String temp1 = url.substring(index1 + len1);
			int andIndex = temp1.indexOf("&");
			if (andIndex >= 0) {
				String subData = url.substring(index1, index1 + len1 + andIndex + 1);
				url = url.replace(subData, "?");
			} else {
				String subData = url.substring(index1);
				url = url.replace(subData, "");
			}
		}
		if (index2 > 0) {
			// 参数位于链接末尾且取值为app时，直接去掉该参数
			if (3 + len2 + index2 == urlLength && url.endsWith(param2 + "app")) {
				url = url.replace(param2 + "app", "");
			} else {
				// Example: a?x=1&source=y&z=2 drops "&source=y", giving a?x=1&z=2. With no later
				// "&", the rest of the url is cut.
				String temp2 = url.substring(index2 + len2);
				int andIndex = temp2.indexOf("&");
				if (andIndex >= 0) {
					String subData = url.substring(index2, index2 + len2 + andIndex);
					url = url.replace(subData, "");
				} else {
					String subData = url.substring(index2);
					url = url.replace(subData, "");
				}
			}
		}
		return url;
	}

	public static String getShareTitle(String title, String sub) {
		// Example: "Paris" and "Guide" give "Paris -  Guide", with two spaces after the dash.
		return title + " -  " + sub;
	}

	/** The channel suffix (TO_*) of a share target. */
	public static String getChannelParams(QaShareDialog.ShareType type) {
		// Both WeChat targets share one suffix, and any type not listed falls through to the
		// message suffix.
		switch (type) {
			case WEIBO:
				return TO_WEIBO;
			case EMAIL:
				return TO_MAIL;
			case QQ:
				return TO_QQ;
			case QQ_ZONE:
				return TO_QZONE;
			case COPY:
				return TO_COPY;
			case WEIXIN_SESSION:
			case WEIXIN_TIMELINE:
				return TO_WECHAT;
			default:
				return TO_MESSAGE;
		}
	}

	/**
	 * The plain share of a page: title, description, link and picture, with "title link" as the text
	 * where the target carries no separate link (Weibo, mail, more) and the title alone on the WeChat
	 * timeline.
	 */
	public static ShareInfo toShareInfo(QaShareDialog.ShareType type, String title, String desc, String url, String imageUri) {
		ShareInfo share = new ShareInfo();
		share.setTitle(title);
		share.setUrl(url);
		share.setImageUri(imageUri);
		switch (type) {
			case WEIBO:
			case EMAIL:
			case MORE:
				share.setContent(title + " " + url);
				break;
			case WEIXIN_TIMELINE:
				share.setContent(title);
				break;
			default:
				// Other targets use the description, or the title when the description is null or
				// empty.
				share.setContent(TextUtil.isEmpty(desc) ? title : desc);
				break;
		}
		return share;
	}
}
