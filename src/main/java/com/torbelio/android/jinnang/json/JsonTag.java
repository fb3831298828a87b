/*
 * Collects the key strings used to read fields out of JSON responses, grouped into static nested
 * classes by kind of record. The groups cover the root envelope, users, guides and their
 * categories, points of interest with their pictures, comments and nearby hotels, push messages,
 * ads, discounts, apps, tokens and version checks. Each nested class holds only public string
 * constants; nothing here parses data or is instantiated. Several groups share strings such as
 * "id", "title", "uid" and "total_number". A key's meaning therefore depends on which JSON object
 * it is read from.
 */
package com.torbelio.android.jinnang.json;

/**
 * 提取 json tag的单独类
 */
public class JsonTag {

	/** 返回的json中的根json的tag */
	public static class RootJsonTag{
		/**
		 * The four keys read at the top level of a response object, before any nested record is
		 * opened.
		 */
		public static final String DATA = "data";
		public static final String INFO = "info";
		public static final String LIST = "list";
		public static final String STATUS = "status";
	}
	
	public static class MobileDownloadLimitTag{
		public static final String MOBILE_DOWNLOAD_LIMIT = "mobile_download_limit";
	}
	
	/** 注册新用户所需tag */
	public static class RegistTag{
		/**
		 * These three strings are equal to UserTag's USER_NAME, EMAIL and UID, so a registration
		 * reply and a user record use the same key names for those fields.
		 */
		public static final String USERNAME = "username";
		public static final String EMAIL = "email";
		public static final String UID = "uid";
	}
	
	/** 用户个人信息类的json tag */
	public static class UserTag{
		public static final String UID = "uid";
		public static final String USER_NAME = "username";
		public static final String EMAIL = "email";
		public static final String AVATAR = "avatar";
		public static final String GENDER = "gender";
		public static final String LAST_VISIT = "lastvisit";
		public static final String BIO = "bio";
	}
	
	/** 图文攻略json tag */
	public static class JourneyTag{
		/**
		 * Several constant names differ from their key strings in this group: TITLE reads
		 * "planner_name", UPDATE_TIME reads "utime" and MAP_URL reads "mapp_url".
		 */
		public static final String ID = "id";
		public static final String PIC_URL = "pic";
		public static final String TOTAL_DAY = "total_day";
		public static final String TITLE = "planner_name";
		public static final String TOTAL_EXPENSE = "total_expense";
		public static final String UPDATE_TIME = "utime";
		public static final String MAP_URL = "mapp_url";
	}
	
	public static class JinNangTag {
		public static final String BIG_COVER = "big_cover";
		public static final String ID = "id";
		public static final String CATEGORY_ID = "category_id";
		public static final String COUNTRY_ID = "country_id";
		public static final String NAME = "name";
		public static final String ENAME = "enname";
		public static final String PINYIN = "pinyin";
		public static final String CATEGORY_TITLE = "category_title";
		public static final String COUNTRY_NAME_CN = "country_name_cn";
		public static final String COUNTRY_NAME_EN = "country_name_en";
		public static final String COUNTRY_NAME_PY = "country_name_py";
		public static final String COVER = "cover";
		public static final String COVER_UPDATE_TIME = "cover_updatetime";
		public static final String BRIEF_INFO = "briefinfo";
		public static final String AUTHOR_ICON = "author_icon";
		public static final String AUTHOR_NAME = "author_name";
		public static final String AUTHOR_ID = "author_id";
		/**
		 * DOWNLOAD_COUNT reads "download" and MOBILE_PAGE_SIZE reads "page"; the constant names
		 * are longer than the keys.
		 */
		public static final String DOWNLOAD_COUNT = "download";
		public static final String UPDATE_TIME = "update_time";
		public static final String UPDATE_LOG = "update_log";
		public static final String AUTHOR_INTRO = "author_intro";
		public static final String CREATE_TIME = "create_time";
		/**
		 * MOBILE_FILE_PATH and PDF_FILE_PATH both hold "file", so either constant reads the same
		 * field of whatever object it is applied to.
		 */
		public static final String MOBILE_FILE_PATH = "file";
		public static final String MOBILE_FILE_SIZE = "size";
		public static final String MOBILE_PAGE_SIZE = "page";
		public static final String PDF_FILE_PATH = "file";
		public static final String TYPE = "type";
		public static final String MOBILE_GUIDE = "mobile_guide";
		public static final String CATA_LOG = "catalog";
		public static final String OTHER_GUIDE_IDS="other_guide_ids";
		
	}

	public static class JinNangCategoryTag {
		public static final String ID = "id";
		public static final String IMAGE = "image";
		public static final String CATE_NAME = "catename";
		public static final String INFO_COUNT = "infocount";
		public static final String CATE_NAME_PY = "catename_py";
		public static final String CATE_NAME_EN = "catename_en";
		public static final String MOBILE_GUIDE_COUNT = "mobile_guide_count";
	}
	
	public static class BookCatalogTag {
		public static final String TITLE = "title";
		/**
		 * FILE_PATH is also "file", the same string as JinNangTag's two file keys.
		 */
		public static final String  FILE_PATH= "file";
	}

	
	/** 消息推送 json tag */
	public static class PushTag{
		/**
		 * PUSH_ID reads plain "id" and INTERVAL reads "space", so the constant name, not the key,
		 * carries the meaning here.
		 */
		public static final String PUSH_ID = "id";
		public static final String CHART = "chart";
		public static final String EXTEND_ID = "extend_id";
		public static final String DATE_TIME = "datetime";
		public static final String INTERVAL = "space";
		public static final String CONTENT = "content";
		public static final String APP_NAME = "app_name";
	}
	
	/** 消息推送 json tag */
	public static class PushExtendTag{
		/**
		 * Shares "url", "content", "open_type", "title" and "ids" with OperationTag. The picture
		 * key differs between them: here it is "big_pic", in OperationTag it is "pic".
		 */
		public static final String URL = "url";
		public static final String CONTENT = "content";
		public static final String OPEN_TYPE = "open_type";
		public static final String TITLE = "title";
		public static final String BIG_PIC = "big_pic";
		public static final String IDS = "ids";
	}
	
	/** 维度策划基本资料 json tag */
	public static class PoiDetailTag{
		/**
		 * Coordinates in this group use "lat" and "lng", the same strings as PoiLocalListTag's LAT
		 * and LNG.
		 */
		public static final String POI_ID = "id";
		public static final String EN_NAME = "englishname";
		public static final String CN_NAME = "chinesename";
		public static final String LOCAL_NAME = "localname";
		public static final String CATE_ID = "cateid";
		public static final String CATE_NAME = "cate_name";
		public static final String PHONE = "phone";
		public static final String COMMENT_COUNTS = "commentcounts";
		public static final String GRADE = "grade";
		public static final String UPDATETIME = "updatetime";
		public static final String COMMENT_LIST = "comment_list";
		public static final String TIPS = "tips";
		public static final String QYER_URL = "qyerur";
		public static final String LAT = "lat";
		public static final String LNG = "lng";
		public static final String ADDRESS = "address";
		public static final String OPEN_TIME = "opentime";
		public static final String INTRODUCTION = "introduction";
		/**
		 * DRUATION holds the key "duration"; the constant name is used as it stands.
		 */
		public static final String DRUATION = "duration";
		public static final String PRICE = "price";
		public static final String PLAY_TIME = "playtime";
		public static final String WAYTO = "wayto";
		public static final String IMG = "img";
		public static final String IMG_COUNT = "img_count";
		public static final String SITE = "site";
	}
	
	public static class PoiPicTag{
		/**
		 * "total_number" appears in PoiPicTag, PoiCommentsTag, PoiCommentTag and CommentTag alike.
		 */
		public static final String TOTAL_NUMBER = "total_number";
		public static final String ID = "id";
		public static final String AUTHOR_NAME = "author_name";
		public static final String URL = "url";
		public static final String AUTHOR_UID = "author_uid";
		public static final String PHOTO_LIST = "photo_list";
	}
	
	public static class PoiCommentsTag{
		public static final String TOTAL_NUMBER = "total_number";
		public static final String ONE = "one";
		public static final String LIST = "list";
	}
	
	public static class PoiCommentTag{
		public static final String ID = "id";
		public static final String COMMENT = "comment";
		public static final String TOTAL_NUMBER = "total_number";
		public static final String DATE_TIME = "datetime";
		public static final String STAR = "star";
	}
	
	public static class PoiLocalListTag{
		public static final String ID = "id";
		public static final String CN_NAME = "cn_name";
		public static final String EN_NAME = "en_name";
		public static final String LAT = "lat";
		public static final String LNG = "lng";
		public static final String CATEGORY_ID = "category_id";
		public static final String CATEGORY_NAME = "category_name";
	}
	
	/** 维度策划界面周边热门标签 json tag */
	public static class PoiNearHotelTag{
		/**
		 * Hotel coordinates use "latitude" and "longitude", not the "lat" and "lng" of the other
		 * POI groups, so this group's constants must be used for hotel records.
		 */
		public static final String ID = "id";
		public static final String TYPE = "type";
		public static final String LOWER_PRICE = "lower_price";
		//人名币
		public static final String LOWER_PRICE_RMB = "lower_price_rmb";
		/**
		 * Four price keys sit side by side: "lower_price", "lower_price_rmb", "actual_lower_price"
		 * and "high_price", along with a separate "currencycode" key.
		 */
		public static final String ACTUAL_LOWER_PRICE = "actual_lower_price";
		public static final String HIGH_PRICE = "high_price";
		public static final String CURRENCY_CODE = "currencycode";
		public static final String GRADE = "grade";
		public static final String STAR = "star";
		public static final String EN_NAME = "en_name";
		public static final String CN_NAME = "cn_name";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String PIC = "pic";
		public static final String BOOKING_ID = "booking_id";
		public static final String BOOKING_URL = "booking_url";
		public static final String DISTANCE = "distance";
		
	}
	
	public static class OutRelationsTag{
		public static final String TITLE = "title";
		public static final String DESCRIPTION = "description";
		public static final String LINK = "link";
		public static final String THUMB = "thumb";
	}
	
	/** 设置 Json tag */
	public static class AppTag{
		/**
		 * APP_VERSION, OS_TYPE and PACKAGE give the keys for an app's version string, platform
		 * type and package name in an app record.
		 */
		public static final String ID = "id";
		public static final String TITLE = "title";
		public static final String OS_TYPE = "os_type";
		public static final String APP_VERSION = "app_version";
		public static final String SUB_NAME = "sub_name";
		public static final String THUMB = "thumb";
		public static final String APPSTORE_URL = "appstore_url";
		public static final String PACKAGE = "package";
		public static final String RELATION = "relation";
	}
	
	
	public static class OperationTag{
		public static final String TITLE = "title";
		public static final String PIC = "pic";
		public static final String CONTENT = "content";
		public static final String OPEN_TYPE = "open_type";
		public static final String URL = "url";
		public static final String IDS = "ids";
	}
	
	public static class VerifyVersionTag{
		/**
		 * The four keys of a version-check reply: "over" plus three "warning_" fields for content,
		 * URL and version.
		 */
		public static final String OVER = "over";
		public static final String WARNING_CONTENT = "warning_content";
		public static final String WARNING_URL = "warning_url";
		public static final String WARNING_VERSION = "warning_version";
		
	}

	
	public static class AppExistAdTag{
		/**
		 * The group has a single key, "exist".
		 */
		public final static String EXIST = "exist";
	}
	
	public static class ADTag{
		/**
		 * The ad keys use the "ad_" prefix for image, title, data, link and open mode, but plain
		 * "id", "created", "start_time" and "end_time" for the rest.
		 */
		public final static String ORDER_NUMBER = "order_number";
		public final static String AD_IMG = "ad_img";
		public final static String AD_TITLE = "ad_title";
		public final static String AD_DATA = "ad_data";
		public final static String APP_NAME = "app_name";
		public final static String START_TIME = "start_time";
		public final static String CREATED = "created";
		public final static String ID = "id";
		public final static String END_TIME = "end_time";
		public final static String AD_LINK = "ad_link";
		public final static String AD_OPEN_MODE = "ad_open_mode";
	}

	public static class DiscountTag{
	    /**
	     * MAP_URL reads "m_url" and PIC_URL reads "pic" within a discount record.
	     */
	    public final static String END_DATE = "end_date";
	    public final static String PIC_URL = "pic";
	    public final static String ID = "id";
	    public final static String PRODUCT_TYPE = "product_type";
	    public final static String PRICE = "price";
	    public final static String MAP_URL = "m_url";
	    public final static String TITLE = "title";
	}
	
	public static class CommentTag{
		/**
		 * "comments" sits beside per-comment keys such as "content" and "addtime" in this group,
		 * together with "total_number".
		 */
		public final static String ID = "id";
		public final static String USER_NAME = "username";
		public final static String UID = "uid";
		public final static String CONTENT = "content";
		public final static String ADD_TIME = "addtime";
		public final static String COMMENTS = "comments";
	    public final static String AVATAR = "avatar";
	    public final static String TOTAL_NUMBER = "total_number";
	}
	
	public static class AccessTokenTag{
		/**
		 * "error" is grouped with the token keys, so a token reply can carry either token fields
		 * or an error under this set of keys.
		 */
		public final static String ACCESS_TOKEN="access_token";
		public final static String USER_INFO="user_info";
		public final static String USER_NAME = "username";
		public final static String UID="uid";
		public final static String EXPIRES_IN="expires_in";
		public final static String SCOPE="scope";
		public final static String ERROR="error";
	}
	
	public static class SinaTokenTag{
		/**
		 * The user info key here is "userinfo", while AccessTokenTag uses "user_info". The "uid"
		 * and "username" strings match those in AccessTokenTag.
		 */
		public final static String ACCESS_TOKEN="access_token";
		public final static String USERINFO="userinfo";
		public final static String UID="uid";
		public final static String USERNAME="username";
	}
	
}
