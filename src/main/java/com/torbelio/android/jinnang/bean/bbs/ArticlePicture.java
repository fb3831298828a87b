/*
 * Serializable result of a picture query over an article, organised as pages of posts, with each
 * post holding photo URLs. getPicList flattens every photo on every page into one list, while
 * ListEntity.packPic groups one page's photos into rows of four for grid display. Both append
 * "?page=" and the page number to each URL, so the page a picture came from travels with it.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticlePicture implements Serializable {

    private int total_page;
    private List<ListEntity> list;

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * list, every posts list and every photos list must be non-null, because each is iterated
     * directly. Output order follows page, then post, then photo. For example, page 2 with photo
     * "a.jpg" yields "a.jpg?page=2".
     */
    public List<String> getPicList() {
        List<String> picList = new ArrayList<>();
        for (ListEntity listEntity : list) {
            List<ListEntity.PostsEntity> posts = listEntity.getPosts();
            for (ListEntity.PostsEntity post : posts) {
                for (String url : post.getPhotos()) {
                    picList.add(url + "?page=" + listEntity.getPage());
                }
            }
        }
        return picList;
    }

    public class ListEntity {

        private int page;
        private List<PostsEntity> posts;

        /**
         * 用于gridview显示
         */
        private List<List<String>> picLists;


        public void setPage(int page) {
            this.page = page;
        }

        public void setPosts(List<PostsEntity> posts) {
            this.posts = posts;
        }

        public int getPage() {
            return page;
        }

        public List<PostsEntity> getPosts() {
            return posts;
        }

        public List<List<String>> getPicLists() {
            return picLists;
        }

        /**
         * Builds picLists from this page's photos. With no photos it returns before touching
         * picLists, so an earlier result, or null, stays in place.
         */
        public void packPic() {
            List<String> picList = new ArrayList<>();
            for (PostsEntity post : posts) {
                for (String url : post.getPhotos()) {
                    picList.add(url + "?page=" + getPage());
                }
            }

            if (CollectionUtil.isEmpty(picList)) {
                return;
            }

            picLists = new ArrayList<>();
            List<String> tmpPicList = new ArrayList<>();
            picLists.add(tmpPicList);

            for (int i = 0; i < picList.size(); i++) {
                // A new row starts once the current one holds four, so nine photos give rows of 4,
                // 4 and 1.
                if (tmpPicList.size() == 4) {
                    tmpPicList = new ArrayList<>();
                    picLists.add(tmpPicList);
                }
                tmpPicList.add(picList.get(i));
            }

        }

        class PostsEntity {

            private String pid;
            private List<String> photos;

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }

            public String getPid() {
                return pid;
            }

            public List<String> getPhotos() {
                return photos;
            }
        }
    }
}
