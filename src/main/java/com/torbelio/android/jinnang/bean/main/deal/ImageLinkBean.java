/*
 * Holds an image (pic), a link and a path, and reports TYPE_IMAGE_LINK_MINI_PROGRAM so it takes
 * its own slot among IMainDealItemV2 items. All three strings stay null until set.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;
import java.io.Serializable;

public class ImageLinkBean implements Serializable, IMainDealItemV2 {

    private String pic;
    private String link;
    private String path;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getItemIType() {
        return TYPE_IMAGE_LINK_MINI_PROGRAM;
    }

}
