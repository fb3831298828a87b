/*
 * Assembles the parameter maps for the post, comment, tag, report, like, collect, share and
 * travel-companion endpoints. Almost every builder starts from getBaseParams, getBaseParamsNoLoc
 * or FetchUtil, then adds the user token read from QaApplication's user manager at call time, plus
 * fixed codes such as source=2 and type=0. The two batched fetch methods take an apis string
 * naming several sub-APIs. They put each sub-API's values under bracketed keys like
 * ugcFirstPage[page], and only for the names found in that string. Request objects passed in,
 * UgcRequestParams and TogetherFilterConditions, copy their own fields into the map after the
 * fixed keys.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.post.detail.UgcRequestParams;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;

import java.util.Map;

public class UgcHttpUtil extends BaseHtpUtil {

    /**
     * 获取标签详情
     */
    public static Map<String, String> getTagInfoById(String ids){
        // ids goes through unchanged as the single tag_ids value. No splitting or validation
        // happens here.
        Map<String, String> params = getBaseParams();
        params.put("tag_ids", ids);
        return params;
    }

    /**
     * 获取一级评论列表
     */
    public static Map<String, String> getLevel0ComentList(String post_id, String parent_id, int count, int page){
        // Delegates with return_detail=1. getCommentDetailList passes 0, so the two produce
        // identical maps except for that flag.
        return getCommentList(post_id, parent_id, count, page, 1);
    }

    /**
     * 获取评论详情列表
     */
    public static Map<String, String> getCommentDetailList(String post_id, String parent_id, int count, int page){
        return getCommentList(post_id, parent_id, count, page, 0);
    }

    /**
     * Shared builder for both comment-list variants. Ints are turned into strings, so page 2
     * becomes "2". debug=1 is sent on every call whatever the caller asks.
     */
    public static Map<String, String> getCommentList(String post_id, String parent_id, int count, int page, int retuen_detail){
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("post_id", post_id);
        params.put("parent_id", parent_id);
        params.put("count", String.valueOf(count));
        params.put("page", String.valueOf(page));
        params.put("return_detail", String.valueOf(retuen_detail));
        params.put("debug", "1");
        return params;
    }

    /**
     * 举报
     *
     * @param type
     * @param item_id
     * @param reason
     * @param reason_other 自定义举报理由
     * @return
     */
    public static Map<String, String> getUgcReportAdd(String type, String item_id, String reason, String reason_other) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("type", type);
        params.put("item_id", item_id);
        params.put("reason", reason);
        // The free-text reason goes under the camel-case key reasonOther. This spelling must stay
        // as is to match the server, unlike the snake-case keys elsewhere.
        params.put("reasonOther", reason_other);
        params.put("source", "2");
        return params;
    }

    /**
     * 评论
     *
     */
    public static Map<String, String> addUgcComment(String post_id, String content, String reply_id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("post_id", post_id);
        params.put("content", content);
        // reply_id is put even when null or empty, unlike the subject comment builder, which skips
        // it. return_detail is fixed at 1.
        params.put("reply_id", reply_id);
        params.put("return_detail", "1");
        return params;
    }

    /**
     * 删除评论
     *
     */
    public static Map<String, String> deleteUgcComment(String comment_id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("comment_id", comment_id);
        return params;
    }

    /**
     * 点赞评论
     *
     */
    public static Map<String, String> addCommentLike(String comment_id, String opt ) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("comment_id", comment_id);
        // The caller's opt value is sent under the key status. addUgcLike uses the key opt
        // instead.
        params.put("status", opt);
        return params;
    }

    /**
     * 发布帖子
     *
     * @param content
     * @param imginfo
     * @param voiceinfo
     * @param videoinfo
     * @param taginfo
     * @return
     */
    public static Map<String, String> createUgcPostParams(String content,
                                                          String imginfo, String voiceinfo, String videoinfo, String taginfo,
                                                          boolean isShowExplorers, String f_pos_info, String validatecode) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("source", "2");
        params.put("type", "0");
        // ex_type is derived from the flag: true sends "1", false sends "0". The Biu builder
        // always sends "2" instead.
        params.put("ex_type", isShowExplorers ? "1" : "0");
        params.put("content", content);
        params.put("imginfo", imginfo);
        params.put("voiceinfo", voiceinfo);
        params.put("videoinfo", videoinfo);
        params.put("taginfo", taginfo);
        params.put("f_pos_info", f_pos_info);
        // Only post creation sends valid_code. The edit builder below has no such parameter.
        params.put("valid_code", validatecode);
        return params;
    }

    /**
     * 编辑帖子
     *
     * @param content
     * @param imginfo
     * @param voiceinfo
     * @param videoinfo
     * @param taginfo
     * @return
     */
    public static Map<String, String> createUgcUpdateParams(String id, String content,
                                                            String imginfo, String voiceinfo, String videoinfo, String taginfo,
                                                            boolean isShowExplorers, String fpos) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // Same key set as creation plus id, with fpos under f_pos_info, and without valid_code.
        params.put("id", id);
        params.put("source", "2");
        params.put("type", "0");
        params.put("ex_type", isShowExplorers ? "1" : "0");
        params.put("content", content);
        params.put("imginfo", imginfo);
        params.put("voiceinfo", voiceinfo);
        params.put("videoinfo", videoinfo);
        params.put("taginfo", taginfo);
        params.put("f_pos_info", fpos);
        return params;
    }

    /**
     * 发布Biu帖子
     *
     * @param content
     * @param imginfo
     * @param voiceinfo
     * @param videoinfo
     * @param taginfo
     * @return
     */
    public static Map<String, String> createTogetherBiuPrarmas(String id, String content,
                                                               String imginfo, String voiceinfo, String videoinfo, String taginfo, String togetherinfo, String f_pos_info) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // id is included only when non-empty. With an empty id the map holds no id key at all, and
        // with one it carries that id.
        if (TextUtil.isNotEmpty(id)) {
            params.put("id", id);
        }
        params.put("source", "2");
        params.put("type", "0");
        // ex_type is fixed at 2 here regardless of any explorer setting. togetherinfo is the extra
        // payload this variant sends.
        params.put("ex_type", "2");
        params.put("content", content);
        params.put("imginfo", imginfo);
        params.put("voiceinfo", voiceinfo);
        params.put("videoinfo", videoinfo);
        params.put("taginfo", taginfo);
        params.put("togetherinfo", togetherinfo);
        params.put("f_pos_info", f_pos_info);
        return params;
    }

    /**
     * 创建点赞参数
     *
     * @param pid ugc id(post id)
     * @param opt 操作类型
     * @return
     */
    public static Map<String, String> addUgcLike(String pid, String opt) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("pid", pid);
        params.put("opt", opt);
        // from is a fixed code, not a caller choice. Change it only together with the server
        // contract.
        params.put("from", "4");
        return params;
    }

    /**
     * 获取ugc列表
     *
     * @return
     */
    public static Map<String, String> getUgcDetailList(String post_id, String tuid, UgcRequestParams params, int page, int count) {
        Map<String, String> paramsMap = getBaseParams();
        paramsMap.put("oauth_token", QaApplication.getUserManager().getUserToken());
        paramsMap.put("post_id", post_id);
        paramsMap.put("tuid", tuid);
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("count", String.valueOf(count));
        // copyParams runs after the fixed keys. If it writes post_id, page or other same-named
        // keys, its values replace the ones set above.
        if (params != null)
            params.copyParams(paramsMap);
        return paramsMap;
    }

    /**
     * 获取ugc详情
     */
    public static Map<String, String> getUgcDetail(String id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("id", id);
        return params;
    }

    /**
     * 收藏
     *
     * @return
     */
    public static Map<String, String> getUgcCollectUpdate(String folder_id, String resource_id, String type) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("folder_id", folder_id);
        params.put("resource_id", resource_id);
        params.put("type", type);
        return params;
    }

    /**
     * 取消收藏
     *
     * @return
     */
    public static Map<String, String> getCancelCollect(CollectModel cModel) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // cModel and its getCollectId() must be non-null, because toString is called on the
        // result. A non-empty id sends only id. Otherwise resource_id and the collect type's
        // getType() are sent, so an empty id with resource "r1" yields resource_id=r1 plus type.
        String id = cModel.getCollectId().toString();
        if (!TextUtil.isEmpty(id))
            params.put("id", id);
        else {
            params.put("resource_id", cModel.getResourceId());
            params.put("type", cModel.getCollect_type().getType());
        }
        return params;
    }

    /**
     * Builds one batched request for several sub-APIs. apis must be non-null. Every "/" is
     * replaced with "-", so "ugcDetail/ugcFirstPage/feedAd" is sent as
     * "ugcDetail-ugcFirstPage-feedAd".
     */
    public static Map<String, String> fetchUgcListFirstPage(String apis, String id, UgcRequestParams params, int page, int count) {
        Map<String, String> params2 = getBaseParams();
        params2.put("apis", apis.replaceAll("/", "-"));
        // The checks are plain substring matches, so a sub-API's keys are added whenever its name
        // appears anywhere in apis. With "ugcDetail/feedAd" only ugcDetail[id] and feedAd[id] are
        // set, and no ugcFirstPage keys.
        if (apis.contains("ugcDetail")) {
            params2.put("ugcDetail[id]", id);
            if (params != null)
                params.copyParamsWithDefinedKey(params2, "ugcDetail[", "]");
        }
        if (apis.contains("ugcFirstPage")) {
            // The same id serves as the post_id here, as ugcDetail[id] above and as feedAd[id]
            // below.
            params2.put("ugcFirstPage[post_id]", id);
            params2.put("ugcFirstPage[type]", String.valueOf(1));
            params2.put("ugcFirstPage[page]", TextUtil.filterNull(String.valueOf(page)));
            params2.put("ugcFirstPage[count]", TextUtil.filterNull(String.valueOf(count)));
            params2.put("ugcFirstPage[with_rechotel]", String.valueOf(1));
            // The request params are copied with the ugcFirstPage prefix and bracket, matching the
            // hand-written keys above.
            if (params != null)
                params.copyParamsWithDefinedKey(params2, "ugcFirstPage[", "]");
        }
        if (apis.contains("feedAd")) {
            params2.put("feedAd[id]", id);
        }

        // The token is put last and unprefixed, so a plain oauth_token key in the map always ends
        // up holding the current token.
        params2.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params2;
    }

    /**
     * 不喜欢
     *
     */
    public static Map<String, String> getUgcDisLike(String post_id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("post_id", post_id);
        return params;
    }

    /**
     * 删除ugc
     *
     * @param id
     * @return
     */
    public static Map<String, String> getDeleteUgcDetail(String id) {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("id", id);
        return params;
    }

    /**
     * ugc统计
     * @param id
     * @return
     */
    public static Map<String, String> getUgcDetailAdd(String id) {
        // Unlike the other builders, no oauth_token is added. Only the base params and id are
        // sent.
        Map<String, String> params = getBaseParams();
        params.put("id", id);
        return params;
    }

    /**
     * ugc分享统计
     * @param pid
     * @return
     */
    public static Map<String, String> getUploadUgcShare(String type, String pid) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("type", type);
        // pid is sent under the key id, not pid.
        params.put("id", pid);
        return params;
    }

    /**
     * 获取同行列表
     * @param id
     * @return
     */
    public static Map<String, String> getTogetherList(String id, TogetherFilterConditions conditions, int page, int count) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("id", TextUtil.filterNull(id));
        params.put("page", TextUtil.filterNull(String.valueOf(page)));
        params.put("count", TextUtil.filterNull(String.valueOf(count)));
        if (conditions != null) {
            // Filter conditions are added after id, page and count. Any same-named key they write
            // replaces those values.
            conditions.addAllConditionsToMap(params);
        }
        return params;
    }

    /**
     * 获取同行结果列表
     */
    public static Map<String, String> fetchTogetherDetailList(String apis, String id, TogetherFilterConditions conditions, int page, int count) {
        // Mirrors fetchUgcListFirstPage for companion results and has the same non-null and
        // substring rules for apis. Filter conditions go only under the togetherResult prefix, and
        // there is no feedAd branch.
        Map<String, String> params2 = getBaseParams();
        params2.put("apis", apis.replaceAll("/", "-"));
        if (apis.contains("togetherDetail")) {
            params2.put("togetherDetail[id]", id);
        }
        if (apis.contains("togetherResult")) {
            params2.put("togetherResult[id]", id);
            params2.put("togetherResult[type]", String.valueOf(1));
            params2.put("togetherResult[page]", TextUtil.filterNull(String.valueOf(page)));
            params2.put("togetherResult[count]", TextUtil.filterNull(String.valueOf(count)));
            if (conditions != null)
                conditions.addAllConditionsToMapWithDefinedKey(params2, "togetherResult[", "]");
        }
        params2.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params2;
    }

    /**
     * 获取用户Biu帖子列表
     *
     * @return
     */
    public static Map<String, String> getUserDesBiuListParams(String tuid, String country_id, String city_id, int page, int count) {
        // Starts from getBaseParamsNoLoc rather than getBaseParams, as getMyTogetherList does, so
        // the base key set differs from most builders here.
        Map<String, String> params = getBaseParamsNoLoc();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        params.put("city_id", city_id);
        params.put("country_id", country_id);
        params.put("tuid", tuid);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * 获取我的同行列表/我的行程列表
     *
     * @return
     */
    public static Map<String, String> getMyTogetherList(boolean isTogether, int page, int count) {
        Map<String, String> params = getBaseParamsNoLoc();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        // One method serves both lists: true sends is_together=1, false sends 0.
        params.put("is_together", isTogether ? "1" : "0");
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * 标签页
     */
    public static Map<String, String> fetchTagDetailParams(int page, int count, String post_id, String tag_id, int type, String city_id, boolean withcontent, boolean is_ad){
        // FetchUtil collects two sub-requests: the tag feed under the alias feedTagFirstPage and
        // the feed ad under feedAd. Both use post_id.
        FetchUtil fetchUtil = new FetchUtil();
        fetchUtil
                .put(HttpApi.URL_GET_TAG_DETAIL, "feedTagFirstPage",
                        Pair.create("post_id", post_id),
                        Pair.create("tag_id", tag_id),
                        Pair.create("type", String.valueOf(type)),
                        Pair.create("city_id", city_id),
                        Pair.create("withcomment", withcontent ? "1" : ""),
                        Pair.create("withcontent", withcontent ? "1" : ""),
                        Pair.create("noad", is_ad ? "0" : "1"),
                        Pair.create("page", TextUtil.filterNull(String.valueOf(page))),
                        Pair.create("count", TextUtil.filterNull(String.valueOf(count))),
                        Pair.create("with_rechotel", String.valueOf(1))
                        ).put(HttpApi.GET_UGC_DETAIL_FEEDAD, "feedAd", Pair.create("id", post_id));
        Map<String, String> params = fetchUtil.build();
        // The token is added after build(), so it sits at the top level of the built map rather
        // than inside either sub-request.
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }
 }
