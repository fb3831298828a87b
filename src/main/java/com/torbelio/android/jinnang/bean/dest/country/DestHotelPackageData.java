/*
 * Holds a list of PostItem entries for one destination, identified by destId, destName and a
 * DEST_TYPE, as an IMainPostItem of type 47.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import java.io.Serializable;
import java.util.List;

public class DestHotelPackageData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String destId;
    private String destName;
    /**
     * destType starts as null, not NONE. Until setDestType is called, a switch on it throws
     * NullPointerException.
     */
    private DEST_TYPE destType;
    private List<PostItem> hp_list;

    /**
     * Enum constants serialize by name, so reordering them does not affect Java serialization, but
     * renaming one breaks reading data written earlier.
     */
    public enum DEST_TYPE {
        NONE,
        COUNTRY,// 国家
        CITY// 城市
    }
    
    @Override
    public int getItemIType() {
        return 47;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public DEST_TYPE getDestType() {
        return destType;
    }

    public void setDestType(DEST_TYPE destType) {
        this.destType = destType;
    }

    public List<PostItem> getHp_list() {
        return hp_list;
    }

    public void setHp_list(List<PostItem> hp_list) {
        this.hp_list = hp_list;
    }
}
