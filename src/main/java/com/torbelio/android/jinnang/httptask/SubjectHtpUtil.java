/*
 * Builds request parameters for the marketing-subject endpoints: subject lists, subject comment
 * lists, page configuration, and adding or deleting subject comments. The two list getters that
 * return HttpTaskParams start from getBaseGetParams with a URL constant inherited from BaseHtpUtil
 * and then add query values. The other methods start from the getBaseParams map and put their own
 * keys on top. Methods that act for the user read the token from QaApplication's user manager at
 * call time, so each call carries whatever token is current then.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

/**
 * 营销专题接口
 *
 */
public class SubjectHtpUtil extends BaseHtpUtil {

    /**
     * 获取专题列表
     */
    public static HttpTaskParams getSubjectList(String oauth_token, int count, int pageIndex) {
        // The argument order differs from the key order. page takes pageIndex and count takes
        // count, so getSubjectList(token, 20, 3) sends page=3 and count=20.
        HttpTaskParams httpTaskParams = getBaseGetParams(URL_GET_SUBJECT_LIST);
        httpTaskParams.addParam("oauth_token", oauth_token);
        httpTaskParams.addParam("page", Integer.toString(pageIndex));
        httpTaskParams.addParam("count", Integer.toString(count));
        return httpTaskParams;
    }

    /**
     * 获取评论列表
     *
     * @param item_id
     * @param page
     * @param count
     * @return
     */

    public static HttpTaskParams getSubjectComments(String item_id, int page, int count) {
        // Same keys as getSubjectCommentsParams below, but attached to
        // URL_GET_SUBJECT_COMMENT_LIST as HttpTaskParams instead of returned as a bare map.
        HttpTaskParams httpTaskParams = getBaseGetParams(URL_GET_SUBJECT_COMMENT_LIST);
        httpTaskParams.addParam("item_id", item_id);
        httpTaskParams.addParam("page", Integer.toString(page));
        httpTaskParams.addParam("count", Integer.toString(count));
        return httpTaskParams;
    }

    /**
     * 获取活动配置
     *
     * @return
     */
    public static Map<String, String> getSubjectConfigParams(String page_id) {
        Map<String, String> params = getBaseParams();
        params.put("page_id", page_id);
        return params;
    }

    /**
     * 评论
     *
     * @return
     */
    public static Map<String, String> getSubjectCommentAddParams(String item_id, String reply_id, String content) {
        Map<String, String> params = getBaseParams();
        params.put("item_id", item_id);
        // The token comes from the user manager, not from a parameter. This differs from
        // getSubjectList, which takes it as an argument.
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("content", content);
        // reply_id is added only when TextUtil.isNotEmpty accepts it. A null or empty reply_id
        // yields just item_id, oauth_token and content on top of the base params.
        if (TextUtil.isNotEmpty(reply_id)) {
            params.put("reply_id", reply_id);
        }
        return params;
    }

    /**
     * 删除评论
     *
     * @return
     */
    public static Map<String, String> getSubjectCommentDelParams(String id, String item_id) {
        Map<String, String> params = getBaseParams();
        // Both the comment id and its item_id are sent, so callers must supply the subject item
        // the comment belongs to.
        params.put("id", id);
        params.put("item_id", item_id);
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * 获取评论列表
     *
     * @param item_id
     * @param page
     * @param count
     * @return
     */

    public static Map<String, String> getSubjectCommentsParams(String item_id, int page, int count) {
        Map<String, String> params = getBaseParams();
        params.put("item_id", item_id);
        params.put("page", Integer.toString(page));
        params.put("count", Integer.toString(count));
        return params;
    }

}
