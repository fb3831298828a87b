/*
 * Holds a page of posts for a hotel screen and derives up to four cover images from them. setList
 * stores the posts and fills _coverList and _coverUrlList, then get_coverUrlList pads the URL list
 * to four entries with a resource URI. getItemIType returns the fixed type 23.
 */
package com.torbelio.android.hotel.bean.post;

import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class HotelPost implements IMainHotelItem {
    private int total;
    private List<PostBase> list;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PostBase> getList() {
        return list;
    }

    /**
     * Picks covers in two passes. The first takes the leading image of each of the first four
     * posts. If that finds fewer than four, the second takes the remaining images of every post in
     * order. Example: posts A (3 images), B (none) and C (1 image) give A0 and C0 from the first
     * pass, then A1 and A2 to reach four.
     */
    public void setList(List<PostBase> list) {
        this.list = list;
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < Math.min(4, list.size()); i++) {
            PostBase post = list.get(i);
            if (CollectionUtil.isNotEmpty(post.getImg_info())) {
                UgcImageInfo imageInfo = post.getImg_info().get(0);
                _coverList.add(imageInfo);
                _coverUrlList.add(imageInfo.getUrl());
            }
        }

        if (_coverList.size() >= 4) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            PostBase post = list.get(i);
            int size = CollectionUtil.size(post.getImg_info());
            for (int j = 1; j < size; j++) {
                UgcImageInfo imageInfo = post.getImg_info().get(j);
                _coverList.add(imageInfo);
                _coverUrlList.add(imageInfo.getUrl());
                if (_coverList.size() >= 4) {
                    return;
                }
            }
        }
    }

    private List<UgcImageInfo> _coverList = new ArrayList<>();
    private List<String>       _coverUrlList = new ArrayList<>();
    public List<String> get_coverUrlList() {
        // The padding is appended to the stored list itself, so a later call finds four entries
        // and adds none.
        if (CollectionUtil.size(_coverUrlList) < 4) {
            int missing = 4 - CollectionUtil.size(_coverUrlList);
            for (int i = 0; i < missing; i++) {
                String drawable = "res://"
                        + BaseApplication.getContext().getPackageName() + "/"
                        + R.color.black_trans40;
                _coverUrlList.add(drawable);
            }
        }
        return _coverUrlList;
    }

    @Override
    public int getItemIType() {
        return 23;
    }
}
