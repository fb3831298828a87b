package com.torbelio.android.guide.base.ui.adapter;

/**
 * Base for guide list items; subclasses supply id, download, update time, cover and name, and all
 * of them share one row type.
 */
public abstract class BaseJnBean implements BaseRvTypeBean {

    /** 是否是离线状态*/
    public abstract boolean isOffline();

    /** @return String jnId*/
    public abstract String getId();

    /** @return String download_url*/
    public abstract String getDownloadUrl();

    /** @return update_time*/
    public abstract long getUpdateTime();

    /** @return Cover_Url*/
    public abstract String getCoverUrl();

    /** @return 名称*/
    public abstract String getName();

    @Override
    public int getItemType() {
        // Fixed here so every subclass renders with the guide row type.
        return BaseRvTypeBean.ITEM_TYPE_JN;
    }
}
