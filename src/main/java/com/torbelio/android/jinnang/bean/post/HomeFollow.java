/*
 * Holds a follow feed block: a type string, recommended users, posts and a title entry. It derives
 * a display title and an avatar list from that entry.
 */
package com.torbelio.android.jinnang.bean.post;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.user.follow.FollowRecommend;

import java.util.ArrayList;
import java.util.List;

public class HomeFollow {

    public HomeFollowTitle followentry;
    private String type;
    private List<FollowRecommend> followlist;
    private List<UgcDetail> biulist;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FollowRecommend> getFollowlist() {
        return followlist;
    }

    public void setFollowlist(List<FollowRecommend> followlist) {
        this.followlist = followlist;
    }

    public List<UgcDetail> getBiulist() {
        return biulist;
    }

    public void setBiulist(List<UgcDetail> biulist) {
        this.biulist = biulist;
    }

    public HomeFollowTitle getFollowentry() {
        return followentry;
    }

    public void setFollowentry(HomeFollowTitle followentry) {
        this.followentry = followentry;
    }

    /**
     * A title exists only when the entry is present and TextUtil.isNotEmpty accepts its title.
     */
    public boolean hasTitle() {
        return followentry != null && TextUtil.isNotEmpty(followentry.getTitle());
    }

    public String getTitle() {
        if (hasTitle()) {
            return followentry.getTitle();
        }
        return "";
    }

    /**
     * Returns a new list on each call, empty when hasTitle() fails. Otherwise it casts every
     * element of the entry's list to FollowRecommend and collects its avatar, so an element of any
     * other type throws ClassCastException.
     */
    public List<String> getAvatars() {
        List<String> urls = new ArrayList<>();
        if (hasTitle()) {
            for (int i = 0; i < followentry.getList().size(); i++) {
                urls.add(((FollowRecommend) followentry.getList().get(i)).getAvatar());
            }
        }
        return urls;

    }

}
