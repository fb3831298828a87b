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

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemIType() {
        return TYPE_IMAGE_LINK_MINI_PROGRAM;
    }

}
