/*
 * Static constants shared across the app: storage directory paths, file and database names, date
 * patterns, intent extra keys, preference keys, request and result codes, and page indices. The
 * class has no methods and no instance state.
 */
package com.torbelio.android.jinnang.global;

public class Consts {

    /**
     * Every directory constant below starts with this same prefix, so moving the home directory
     * means editing each of them as well.
     */
    public static final String HOME_DIR = "/qyer/qyerguide/";
    public static final String BMP_CACHE_DIR = "/qyer/qyerguide/bmp_cache/";
    public static final String LOG_CACHE_DIR = "/qyer/qyerguide/log/";
    public static final String WEBVIEW_DIR = "/qyer/qyerguide/webview_cache/";
    public static final String STATS_DIR = "/qyer/qyerguide/stats/";
    public static final String UPDATE_CACHE_DIR = "/qyer/qyerguide/update_cache/";
    public static final String HTML_FILE_DIR = "/qyer/qyerguide/html_file/";
    public static final String ZIP_DIR = "/qyer/qyerguide/zip/";
    public static final String LOG_FILE_NAME = "crash.log";
    public static final String BMP_CACHE_DIR_SHORTCUT = "/qyer/qyerguide/shortcut_cache/";
    public static final String LOCAL_SHOTCUT_FILENAME = "qyer_guide.jpg";
    /**
     * These patterns follow SimpleDateFormat syntax: the first gives year-month-day, and the
     * second adds the hour (24-hour) and minutes.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT2 = "yyyy-MM-dd HH:mm";
    public static final String PACKAGE_NAME = "com.torbelio.android.jinnang";
    public static final String JN_BIG_COVER_NAME_END = "/800_533.jpg";
    public static final String JN_THUMBNAIL_NAME_END = "/140_210.jpg";
    public static final int NEWEST_COUNT = 12;
	/**
	 * A Chinese label meaning "waiting for download", presumably shown to the user as text.
	 */
	public static final String WAIT = "等待下载";

    public static final String SYSTEM_PACKAGE = "package:";
    public static final int MSG_ACITON_POST_BITMAP = 0;
    public final static String ADAPTER_FLAG_DOWNLOADLIST = "download_list";
    public final static String ADAPTER_FLAG_DISPLAYLIST = "display_list";
    public final static String DB_NAME_DOWNLOAD_INFO = "qyer_download.db";
    public final static String DB_TABLE_NAME_DOWNLOAD_INFO = "download_info";
    public static final String PERCENT = "%";

    /**
     * A sentinel of -1, which is outside the range of valid indices starting at 0.
     */
    public static final int ERR_NOT_FOUND = -1;

    public static final String INTENT_KEY_JINNANG = "jinnang";
    public static final String INTENT_KEY_JINNANG_LIST = "jn_list";
    public static final String INTENT_KEY_COMMENT_RESPONSE = "commont_response";
    public static final String INTENT_KEY_JINNANG_NAME = "jn_name";
    public static final String INTENT_KEY_JINNANG_ID = "jn_id";
    /**
     * The key string, jinnang_start_download, differs from the constant's name, so search for the
     * string value when tracing where it is read.
     */
    public static final String INTENT_KEY_RESULT_JN_STATE_CHANGED = "jinnang_start_download";

    public final static String MOBILE_DWOBLOAD_LIMIT = "mobile_download_limit";

    /**
     * Default value paired with the MOBILE_DWOBLOAD_LIMIT key just above.
     */
    public final static int MOBILE_DWOBLOAD_LIMIT_DEF = 5;
    public final static String HAS_LOACL_MAP_APP = "has_loacl_map_app";
    public final static String INTENT_KEY_PUSH_EXTEND = "push_extend";
    public final static String INTENT_KEY_PUSH_ID = "push_id";
    public final static String INTENT_KEY_PUSH_IDS = "push_ids";
    public final static String INTENT_KEY_PUSH_OPEN_TYPE = "push_open_extend";
    public final static String INTENT_KEY_NOTIFY_PUSH = "goto_newest_list";
    public final static String INTENT_KEY_NOTIFY_DOWNLOAD_END = "goto_local_list";
    public final static String INTENT_KEY_PUSH_URL = "push_url";

    public final static String INTENT_KEY_POI_TYPE = "poi_type";
    public final static String INTENT_KEY_POI_DETAIL = "poi_detail";
    public final static String INTENT_KEY_POI_ID = "poi_id";
    public final static String INTENT_KEY_POI_FROM = "poi_from";
    public final static String INTENT_KEY_POI_LOCAL_LIST = "poi_local_list";
    public final static String INTENT_KEY_POI_LOCAL = "poi_local";
    public final static String INTENT_KEY_POI_JN_NAME = "poi_jn_name";
    public final static String INTENT_KEY_POI_LOCAL_JN_NAME = "poi_local_jn_name";
    /**
     * PROGRESS_MAX and REQUEST_CODE_DETAIL_DO_DOWNLOAD share the value 100 but serve different
     * purposes, so do not compare one against the other.
     */
    public static final int PROGRESS_MAX = 100;
    /**
     * The request codes take the values 100 to 104 and 110 to 111, with the result code at 102; a
     * new code needs its own value so that returned results can be told apart.
     */
    public static final int REQUEST_CODE_DETAIL_DO_DOWNLOAD = 100;
    public static final int REQUEST_CODE_REGISTER = 101;
    public static final int RESULT_CODE_ADD_COMMENT = 102;
    public static final int REQUEST_CODE_ENTER_DISPLAY_LIST = 103;
    public static final int REQUEST_CODE_REGISTER2 = 104;
    public static final int REQUEST_CODE_LOGIN_FROM_JOURNEY = 110;
    public static final int REQUEST_CODE_ENTER_MORE_FROM_MAIN = 111;

    /**
     * The page indices run from 0 to 3 without gaps.
     */
    public static final int PAGE_RECOMMEND = 0; // 推荐
    public static final int PAGE_CATEGORY = 1; // 分类
    public static final int PAGE_LOCAL = 2; // 本地
    public static final int PAGE_JOURNEY = 3; // 游记

}
