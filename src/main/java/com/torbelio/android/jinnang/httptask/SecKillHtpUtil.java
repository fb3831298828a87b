/*
 * Builds the request parameters of each flash-sale endpoint without sending anything: each method
 * starts from BaseHtpUtil's GET or POST base for one of the addresses below and adds its values as
 * strings. Calls that need the signed-in user go through withToken, which adds oauth_token from
 * the user manager. getSecKillExpired, getSecKillRankSearch and getSecKillRankUserInfo add no
 * token, and getSeckillRecommand takes its token from its caller. The returned HttpTaskParams
 * still has to be sent by the caller.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;

/**
 * 秒杀接口: the current and past flash sales, the reminder, joining with the buyer's contact
 * details, the ranking with its search and cheering, and the home page's recommendation.
 */
public class SecKillHtpUtil extends BaseHtpUtil {

    /**
     * All addresses hang off URL_BASE from BaseHtpUtil and are package-private, so other code in
     * this package can reuse them.
     */
    static final String URL_SECKILL_INFO = URL_BASE + "/qyer/discount/seckill/info";
    static final String URL_SECKILL_EXPIRED = URL_BASE + "/qyer/discount/seckill/expired";
    static final String URL_SECKILL_REMIND = URL_BASE + "/qyer/discount/seckill/remind";
    static final String URL_SECKILL_PROFILE = URL_BASE + "/qyer/discount/seckill/profile";
    static final String URL_SECKILL_JOIN = URL_BASE + "/qyer/discount/seckill/join";
    static final String URL_SECKILL_RANK = URL_BASE + "/qyer/discount/seckill/rank";
    static final String URL_SECKILL_RANK_SEARCH = URL_BASE + "/qyer/discount/seckill/rank_search";
    static final String URL_SECKILL_RANK_USER = URL_BASE + "/qyer/discount/seckill/rank_user";
    static final String URL_SECKILL_CHEER_UP = URL_BASE + "/qyer/discount/seckill/cheer_up";
    static final String URL_SECKILL_RECOMMAND = URL_BASE + "/qyer/discount/seckill/recommand";

    /** The current and coming flash sales. */
    public static HttpTaskParams getSecKillInfo() {
        return withToken(getBaseGetParams(URL_SECKILL_INFO));
    }

    /** The past flash sales, a page of count. */
    public static HttpTaskParams getSecKillExpired(int page, int count) {
        HttpTaskParams params = getBaseGetParams(URL_SECKILL_EXPIRED);
        // Page and count go out as decimal text, e.g. page 2 and count 20 give page=2 and
        // count=20; no range is checked here.
        params.addParam("page", Integer.toString(page));
        params.addParam("count", Integer.toString(count));
        return params;
    }

    /** Asks to be reminded when the flash sale starts. */
    public static HttpTaskParams getSecKillRemind(String id) {
        // The token is added right after the POST base, before id, and is read at this moment, so
        // params built before a sign-in carry the token of that time.
        HttpTaskParams params = withToken(getBasePostParams(URL_SECKILL_REMIND));
        params.addParam("id", id);
        return params;
    }

    /** The rules and the product of a flash sale. */
    public static HttpTaskParams getSecKillProfile(String id) {
        HttpTaskParams params = withToken(getBaseGetParams(URL_SECKILL_PROFILE));
        params.addParam("id", id);
        return params;
    }

    /** Joins the flash sale with the buyer's contact details. */
    public static HttpTaskParams getSecKillJoin(String id, OrderContacts contacts) {
        HttpTaskParams params = withToken(getBasePostParams(URL_SECKILL_JOIN));
        params.addParam("id", id);
        // contacts must not be null; each of its five values is added as it stands, with no
        // trimming or check here.
        params.addParam("name", contacts.getName());
        params.addParam("phone", contacts.getPhone());
        params.addParam("email", contacts.getEmail());
        params.addParam("weixin_id", contacts.getWeixin_id());
        params.addParam("comment", contacts.getComment());
        return params;
    }

    /** The ranking of a flash sale, a page of count. */
    public static HttpTaskParams getSecKillRank(String id, int page, int count) {
        HttpTaskParams params = withToken(getBaseGetParams(URL_SECKILL_RANK));
        params.addParam("id", id);
        params.addParam("page", Integer.toString(page));
        params.addParam("count", Integer.toString(count));
        return params;
    }

    /** The ranking entries whose user name holds the keyword. */
    public static HttpTaskParams getSecKillRankSearch(String id, String keyword) {
        // Unlike the ranking itself, this search and the user lookup below send no token.
        HttpTaskParams params = getBaseGetParams(URL_SECKILL_RANK_SEARCH);
        params.addParam("id", id);
        params.addParam("keyword", keyword);
        return params;
    }

    /** A user's place in the ranking. */
    public static HttpTaskParams getSecKillRankUserInfo(String id, String userId) {
        HttpTaskParams params = getBaseGetParams(URL_SECKILL_RANK_USER);
        params.addParam("id", id);
        params.addParam("user_id", userId);
        return params;
    }

    /** Cheers a user of the ranking on. */
    public static HttpTaskParams getSecKillCheerUp(String id, String userId) {
        HttpTaskParams params = withToken(getBasePostParams(URL_SECKILL_CHEER_UP));
        params.addParam("id", id);
        params.addParam("user_id", userId);
        return params;
    }

    /** The flash sale the home page recommends. */
    public static HttpTaskParams getSeckillRecommand(String oauthToken) {
        HttpTaskParams params = getBaseGetParams(URL_SECKILL_RECOMMAND);
        // The token comes from the caller rather than from withToken's user manager.
        params.addParam("oauth_token", oauthToken);
        return params;
    }

    /**
     * Reads the current user's token from the user manager on every call and adds it as
     * oauth_token to the params it is given. It returns the same object, so it can wrap the base
     * builders inline.
     */
    private static HttpTaskParams withToken(HttpTaskParams params) {
        params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }
}
