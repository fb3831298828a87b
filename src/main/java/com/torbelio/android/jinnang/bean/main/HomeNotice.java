/*
 * Carries a feed header notice: the user's feed, the tags the user picked and a box of recommended
 * tags, with getTagStr turning the picked tags into one display string.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.lib.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现-FeedListHeader提示条
 */
public class HomeNotice extends BaseBean<HomeNotice> implements Serializable {

    private HomeFeed user_feed;
    private List<HomeNoticeTag> user_tag_list;//选择了那些主题标签
    private List<HomeNoticeTag> tag_box;//推荐的标签列表

    public HomeFeed getUser_feed() {
        return user_feed;
    }

    public void setUser_feed(HomeFeed user_feed) {
        this.user_feed = user_feed;
    }

    public List<HomeNoticeTag> getUser_tag_list() {
        return user_tag_list;
    }

    public void setUser_tag_list(List<HomeNoticeTag> user_tag_list) {
        this.user_tag_list = user_tag_list;
    }

    public List<HomeNoticeTag> getTag_box() {
        return tag_box;
    }

    public void setTag_box(List<HomeNoticeTag> tag_box) {
        this.tag_box = tag_box;
    }

    /**
     * Joins the picked tag names with "、" and adds no separator after the last one, so names A, B,
     * C give "A、B、C"; when CollectionUtil.isNotEmpty rejects the list, it returns "".
     */
    public String getTagStr() {

        final StringBuilder sb = new StringBuilder();
        if (CollectionUtil.isNotEmpty(user_tag_list)) {
            for (int i = 0; i < user_tag_list.size(); i++) {
                sb.append(user_tag_list.get(i).getTag_name());

                if (i != (user_tag_list.size() - 1)) {
                    sb.append("、");
                }
            }
        }
        return sb.toString();
    }


}
