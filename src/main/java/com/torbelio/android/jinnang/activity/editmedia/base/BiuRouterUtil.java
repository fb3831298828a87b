/*
 * Routes publish requests. Each public entry first checks login; when the user is signed out it
 * opens the login screen (only if given an Activity) and stops. The string and SubTag overloads
 * wrap their values into a single SearchUgcItem and funnel into the list form, which picks either
 * the plain or the topic-carrying post screen. The together entries pass topic and destination
 * lists, or an existing post for online editing, on to the together editor.
 */
package com.torbelio.android.jinnang.activity.editmedia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherEditActivity;
import com.torbelio.android.jinnang.activity.post.PostNoteActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.camera.framework.entity.SearchUgcItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布入口：普通biu（图文/视频）进入 PostNoteActivity，结伴biu进入 BiuTogetherEditActivity。
 * 未登录时先去登录。
 */
public class BiuRouterUtil {

    /**
     * Any other kind of Context cannot start the login screen here, so the call just returns false
     * and nothing opens.
     */
    private static boolean checkLogin(Context context) {
        if (QaApplication.getUserManager().isLogin()) {
            return true;
        }
        if (context instanceof Activity) {
            LoginActivity.startActivity((Activity) context);
        }
        return false;
    }

    /**
     * 普通biu，topics 为带入的话题/地点标签，可为空
     */
    public static void navigateToCommonBIU(Context context, List<? extends SearchUgcItem> topics) {
        if (!checkLogin(context)) {
            return;
        }
        // A null or empty list opens the post screen without any preset tag.
        if (topics == null || topics.isEmpty()) {
            PostNoteActivity.startPostCapa(context);
        } else {
            // Copied into a concrete ArrayList<SearchUgcItem> because the parameter is a wildcard
            // list.
            PostNoteActivity.startPostCapaForTopic(context, new ArrayList<SearchUgcItem>(topics));
        }
    }

    /**
     * Builds one tag from the four strings, passing type and ptype through as given.
     */
    public static void navigateToCommonBIU(Context context, String tagId, String tagName, String type, String ptype) {
        SearchUgcItem item = new SearchUgcItem();
        item.setId(tagId);
        item.setName(tagName);
        item.setType(type);
        item.setPtype(ptype);
        navigateToCommonBIU(context, singleton(item));
    }

    /**
     * Builds a location-type tag that carries the country, city and POI ids.
     */
    public static void navigateToCommonBIU(Context context, String tagId, String tagName, String countryId,
                                           String cityId, String poiId) {
        SearchUgcItem item = new SearchUgcItem();
        item.setId(tagId);
        item.setName(tagName);
        item.setType(TagInfo.TYPE_LOCATION);
        item.setCountry_id(countryId);
        item.setCity_id(cityId);
        item.setPoi_id(poiId);
        navigateToCommonBIU(context, singleton(item));
    }

    public static void navigateToCommonBIU4SubTag(Context context, SubTag tag) {
        // A null tag still goes through the login check and ends at the plain post screen.
        if (tag == null) {
            navigateToCommonBIU(context, null);
        } else {
            navigateToCommonBIU(context, tag.getTag_id(), tag.getTagName(), tag.getType(), tag.getPtype());
        }
    }

    /**
     * 结伴biu，可带入话题和目的地
     */
    public static void navigateToBIUTogether(Context context, List<? extends SearchUgcItem> topics,
                                             List<? extends SearchUgcItem> dests) {
        if (!checkLogin(context)) {
            return;
        }
        // Null lists stay null rather than becoming empty, and non-null ones are copied.
        BiuTogetherEditActivity.startActivity(context, topics == null ? null : new ArrayList<SearchUgcItem>(topics),
                dests == null ? null : new ArrayList<SearchUgcItem>(dests));
    }

    public static void navigateToBIUTogetherWithTagId(Context context, String tagId) {
        SearchUgcItem item = new SearchUgcItem();
        item.setId(tagId);
        // The given id is sent as a topic tag with no name set.
        item.setType(TagInfo.TYPE_TOPIC);
        navigateToBIUTogether(context, singleton(item), null);
    }

    /**
     * 编辑已发布的结伴biu
     */
    public static void startForOnlineEdit(Activity activity, String postId, String content, Together together,
                                          ArrayList<UgcImageInfo> images, UgcVideoInfo video, List<TagInfo> tags) {
        if (!checkLogin(activity)) {
            return;
        }
        BiuTogetherEditActivity.startActivityForOnlineEdit(activity, postId, content, together, images, video, tags);
    }

    /**
     * Returns a new mutable ArrayList holding just this one item.
     */
    private static List<SearchUgcItem> singleton(SearchUgcItem item) {
        List<SearchUgcItem> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
