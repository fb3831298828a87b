/*
 * Serializable configuration bundle of subjects, backgrounds, a demo video and hot tags, plus the
 * nested types that describe each. The top-level lists and the demo start null, and their setters
 * store references as given. The nested types differ in null handling. Subject runs every string
 * through TextUtil.filterNull when it is read. Bg and HotTag default their strings to empty but
 * store setter input raw. Bg exposes its selectable value only as a derived boolean.
 */
package com.torbelio.android.jinnang.bean.post;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class BiuTogetherConfig implements Serializable {

    /**
     * All four top-level members are null until a setter or deserializer fills them.
     */
    private ArrayList<Subject> subject;
    private ArrayList<Bg> bg;
    private VideoDemo video_demo;
    private ArrayList<HotTag> hot_tag;

    public ArrayList<Subject> getSubject() {
        return subject;
    }

    public void setSubject(ArrayList<Subject> subject) {
        this.subject = subject;
    }

    public ArrayList<Bg> getBg() {
        return bg;
    }

    public void setBg(ArrayList<Bg> bg) {
        this.bg = bg;
    }

    public VideoDemo getVideo_demo() {
        return video_demo;
    }

    public void setVideo_demo(VideoDemo video_demo) {
        this.video_demo = video_demo;
    }

    public ArrayList<HotTag> getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(ArrayList<HotTag> hot_tag) {
        this.hot_tag = hot_tag;
    }

    /**
     * Hot tag inherits its fields from SearchUgcItem and adds only the involve text, which
     * defaults to empty.
     */
    public static class HotTag extends SearchUgcItem implements Serializable {
        private String involve = "";

        public String getInvolve() {
            return involve;
        }

        public void setInvolve(String involve) {
            this.involve = involve;
        }
    }

    public static class VideoDemo implements Serializable {

        private String url;
        private String title;

        /**
         * The empty-string assignments are immediately overwritten by the arguments, so passing
         * null leaves url or title null.
         */
        public VideoDemo(String url, String title) {
            this.url = "";
            this.title = "";
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Background option whose string fields default to empty and whose width, height and size
     * default to zero.
     */
    public static class Bg implements Serializable {
        private String id = "";

        private int width;
        private int height;
        private String cover = "";
        private String thumb = "";
        private String text_color = "";
        private int size;
        /**
         * Raw selectable text; read it through isSelectable rather than directly.
         */
        private String selectable = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public boolean isSelectable() {
            // True for any value that TextUtil.isEmpty does not report as empty and that is not
            // exactly "0". For example, "1" or "yes" give true, while "0" and "" give false.
            return !TextUtil.isEmpty(selectable) && !selectable.equals("0");
        }

        public void setSelectable(String selectable) {
            this.selectable = selectable;
        }
    }

    /**
     * Subject entry whose getters, unlike its setters, pass each stored string through
     * TextUtil.filterNull, so a null stored here is filtered on the way out.
     */
    public static class Subject implements Serializable {
        /**
         * Id and type default to "0" rather than empty, so an unset subject reads as code zero.
         */
        private String id = "0";
        private String name; //名称
        private String cover; //封面
        private String icon; //图标
        private String type = "0"; //跳转类型
        private String type_name;

        /**
         * Plain boolean held with the model, false until setAdapterIsSelected changes it; no
         * getter filtering applies to it.
         */
        private boolean adapterIsSelected;

        public String getId() {
            return TextUtil.filterNull(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return TextUtil.filterNull(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return TextUtil.filterNull(cover);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIcon() {
            return TextUtil.filterNull(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return TextUtil.filterNull(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_name() {
            return TextUtil.filterNull(type_name);
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isAdapterIsSelected() {
            return adapterIsSelected;
        }

        public void setAdapterIsSelected(boolean adapterIsSelected) {
            this.adapterIsSelected = adapterIsSelected;
        }
    }
}
