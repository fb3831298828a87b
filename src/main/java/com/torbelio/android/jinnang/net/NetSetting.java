/*
 * Holds the endpoint URLs and the request field names used by the net package. Each endpoint is
 * YQER_BASE_URL followed by a path. NetTag holds field names, plus a few fixed values.
 */
package com.torbelio.android.jinnang.net;

public class NetSetting {

	/**
	 * Every endpoint below is a constant expression built from this value, so other classes get
	 * the joined string inlined. Those classes pick up a change here only when they are rebuilt as
	 * well.
	 */
	public static final String YQER_BASE_URL = "https://api.guidebook.example";

	/** 攻略详情 */
	public static final String YQER_JINNANG_URL = YQER_BASE_URL + "/guide/get_all";

	/** 行程列表 */
	public static final String YQER_GET_JOURNEY = YQER_BASE_URL + "/plan/get_list";

	/** 景点点评提交 */
	public static final String YQER_POI_COMMENT_POST = YQER_BASE_URL + "/poi_comment/post";

	/** 景点点评列表 */
	public static final String YQER_POI_COMMENT_LOAD = YQER_BASE_URL + "/poi_comment/get_list";

	/** poi详情信息 */
	public static final String YQER_POI_DETAIL = YQER_BASE_URL + "/poi/get_info_with_comment";

	/** 攻略分类 */
	public static final String YQER_JINNANG_CATEGORY_URL = YQER_BASE_URL + "/guide_clazz/get_list";
	
	/** 运营位 */
	public static final String YQER_OPERATION = YQER_BASE_URL + "/operation/get_top";

	/** 下载统计 */
	public static final String YQER_DOWN_RECORD = YQER_BASE_URL + "/guide/down_record";

	/** 检测是否有新版本 */
	public static final String YQER_VERIFY_VERSION = YQER_BASE_URL + "/app/verify_version";

	/** 获取没下载的攻略id */
	public static final String YQER_GET_RECOMMAND_JN = YQER_BASE_URL + "/guide/get_id_list";

	/** 用户反馈 */
	public static final String YQER_FEEDBACK = YQER_BASE_URL + "/app_feedback/add";

	/** 上传日志 */
	public static final String YQER_UPLOAD_LOG = YQER_BASE_URL + "/app/crash_log";

	/** 上传数据统计 */
	public static final String YQER_UPLOAD_STATS = YQER_BASE_URL + "/app/census/user";

	/** 添加评论 */
	public static final String YQER_ADD_COMMENT = YQER_BASE_URL + "/guide_com/add";

	/** 获取评论列表 */
	public static final String YQER_GET_COMMENT = YQER_BASE_URL + "/guide_com/get_list";

	/** 获取所有已下架的离线攻略id */
	public static final String YQER_GET_INVALID_JN = YQER_BASE_URL + "/guide/get_all_invalid";
	
	public static final String YQER_APP = YQER_BASE_URL + "/app/relations";
	
	/** 移动端拒绝的单品列表 */
	public static final String YQER_MOBILE_DOWNLOAD_LIMIT = YQER_BASE_URL + "/guide/get_mobile_download_limit";

	/** 注册 */
	public static final String YQER_REGISTER_URL = YQER_BASE_URL + "/user/register";

	/** 登录 */
	public static final String YQER_LOGIN_URL = YQER_BASE_URL + "/user/login";
	
	/** 下载 */
	public static final String YQER_DOWN = YQER_BASE_URL + "/guide/down";

	/** 入库广告 **/
	public static final String YQER_AD = YQER_BASE_URL + "/app/get_ad";
	
	/**获取离线景点的附近酒店*/
    public static final String YQER_GET_POI_NEAR_HOTEL = YQER_BASE_URL+"/poi/get_near_hotel";

    /** 获取限时打折的酒店 **/
    public static final String YQER_GET_LAST_MINUTE = YQER_BASE_URL + "/lastminute/get_list_byjnid";

	/** 获取第三方应用信息   **/
	public static final String YQER_OUT_RELATION = YQER_BASE_URL + "/app/out_relations";

    /** 景点图片拉取 */
    public static final String YQER_POI_PIC_LOAD = YQER_BASE_URL + "/poi/get_pic_list";
    
    /** 获取 推送 **/
    public static final String YQER_PUSH = YQER_BASE_URL + "/app/get_push";
    
    public static final String YQER_APP_EXIST_ADVANCED = YQER_BASE_URL+"/app/exist_advanced";
    
    public static final String YQER_PUSH_EXTEND = YQER_BASE_URL + "/app/get_push_extend";
    
	/** 授权用户名 */
	public static final String CLIENT_ID = "qyer_guide_android";
	/** 授权密码*/
	public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	
	/**
	 * Holds the same string as CLIENT_ID. The outer CLIENT_ID and APP_NAME are values, while the
	 * NetTag constants of the same names are the field names those values go under.
	 */
	public static final String APP_NAME = "qyer_guide_android";

	/** 网络参数标签 **/
	public static class NetTag {
		
		/** 授权类型字段 */
		public static final String GRANT_TYPE = "grant_type";

		/** 用户名字段 */
		public static final String USERNAME = "username";

		/** 简单密码字段 */
		public static final String PASSWORD = "password";
		
		public static final String ACCOUNT_s = "account_s";

		/** 客户端ID字段 */
		public static final String CLIENT_ID = "client_id";

		/** 客户端密钥字段 */
		public static final String CLIENT_SECRET = "client_secret";

		public static final String OAUTH_TOKEN = "oauth_token";

		/**
		 * Inside NetTag, the unqualified names CLIENT_ID and APP_NAME refer to these nested field
		 * names and hide the outer values. Code within NetTag must write NetSetting.CLIENT_ID or
		 * NetSetting.APP_NAME to reach the outer ones.
		 */
		public static final String APP_NAME = "app_name";
		
		/**
		 * ID, JID, JN_ID and GUIDE_ID hold four different strings, so they are not
		 * interchangeable.
		 */
		public static final String ID = "id";

		public static final String 	JID = "jid";
		
		public static final String 	EXTEND_ID = "extend_id";
		
		public static final String 	SINCE_ID = "since_id";
		
		public static final String NET_TYPE = "net_type";
		
		public static final String VERSION_CODE = "version_code";
	
		public static final String VERSION_NAME = "version_name";
		
		/**
		 * POIID and POI_ID hold different strings, one with an underscore and one without, so
		 * swapping them changes the field name sent.
		 */
		public static final String POIID = "poiid";

		public static final String IMEI = "imei";
		
		public static final String UID = "uid";
		
		public static final String POI_ID = "poi_id";
		
		public static final String PAGE_SIZE = "page_size";
		
		public static final String EMAIL = "email";

		public static final String PAGE = "page";
		
		/** 原攻略ID */
		public static final String JN_ID = "jn_id";

		/** 内容 */
		public static final String CONTENT = "content";
		/** 点评 */
		public static final String POI_COMMENT = "comment";
		/** poi 点评分数 */
		public static final String POI_STAR = "star";

		/** 攻略类型 */
		public static final String GUIDE_TYPE = "guide_type";

		public static final String PINYIN = "pinyin";

		// 手机名称
		public static final String DEVICES_NAME = "device_name";
		// 手机类型
		public static final String DEVICES_TYPE = "device_type";

		public static final String LOG = "log";

		public static final String COUNT = "count";

		public static final String MODIFIED = "modified";

		public static final String CID = "cid";

		public static final String GUIDE_DETAIL = "guide_detail";
		
		public static final String BOOKMARK_DETAIL = "bookmark_detail";

		/**
		 * MAX_ID and POI_PIC_MAX_ID hold the same string, as do DEVICES_TYPE and DEVICE_TYPE, so
		 * either name of a pair yields the same field. Editing one name of a pair without the
		 * other makes them diverge.
		 */
		public static final String MAX_ID = "max_id";
		/** 手机类型 */
		public static final String DEVICE_TYPE = "device_type";

		/** 手机唯一序列号 */
		public static final String DEVICE_ID = "device_id";

		/** 手机序列号 */
		public static final String DEVICE_NUMBER = "device_number";

		/** 版本更细打包 */
		public static final String BUILD_VERSION_CODE = "build_version_code";

		/** 在线攻略编号 */
		public static final String GUIDE_ID = "guide_id";

		/** poi图片拉取传参。上一页最大id */
		public static final String POI_PIC_MAX_ID = "max_id";
		
		/**SDK版本**/
        public static final String SDK_VERSION ="sdk_version";
        
        /**应用ID**/
        public static final String APP_ID ="appid";
        
        /**应用第一次打开时间**/
        public static final String APP_OPENTIME ="app_opentime";
        
        /**增加标记**/
        public static final String TAG ="tag";
        
        /**
         * MOBILE_GUIDE is a field name, while the two constants after it hold the values "0" and
         * "1" rather than field names.
         */
        public static final String MOBILE_GUIDE ="mobile_guide";
        
        public static final String MOBILE_GUIDE_TYPE_0 ="0";
        
        public static final String MOBILE_GUIDE_TYPE_1 ="1";
	}
}
