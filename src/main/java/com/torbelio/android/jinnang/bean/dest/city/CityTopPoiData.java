/*
 * Holds a titled block of top POI entries for one city: cityId, a color as an int, mapCategory and
 * a list of NewPoiList.EntryEntity. As an IMainPostItem it always reports type 30. It also carries
 * a cover overlay Drawable that lives only in memory.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import java.io.Serializable;
import java.util.List;

public class CityTopPoiData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String cityId;
    /**
     * color is a plain int that this class stores without interpreting.
     */
    private int color;
    private String mapCategory;
    private String title;
    private List<NewPoiList.EntryEntity> list;

    /**
     * transient, so Java serialization skips it. After deserialization coverOverlayDrawable is
     * null and must be set again with setCoverOverlayDrawable. Skipping it also keeps a Drawable,
     * which is not Serializable, from making serialization of the whole object fail.
     */
    private transient android.graphics.drawable.Drawable coverOverlayDrawable;
    
    public android.graphics.drawable.Drawable getCoverOverlayDrawable() {
        return coverOverlayDrawable;
    }
    
    public void setCoverOverlayDrawable(android.graphics.drawable.Drawable coverOverlayDrawable) {
        this.coverOverlayDrawable = coverOverlayDrawable;
    }
    
    @Override
    public int getItemIType() {
        return 30;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getMapCategory() {
        return mapCategory;
    }

    public void setMapCategory(String mapCategory) {
        this.mapCategory = mapCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewPoiList.EntryEntity> getList() {
        return list;
    }

    public void setList(List<NewPoiList.EntryEntity> list) {
        this.list = list;
    }
}
