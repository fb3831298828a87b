/*
 * Carries a user's membership data for display: levels, expiry notes, mileage, activation and
 * banner flags, level icons and a banner. It implements Parcelable so it can be passed between
 * Android components. The string fields start as empty strings, and two helpers turn flag strings
 * into booleans. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel is read back by position, not by name.
 */
package com.torbelio.android.jinnang.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.jinnang.bean.config.FliggyBanner;

import java.util.ArrayList;
import java.util.List;

public class UserFliggyBean implements Parcelable {

    /**
     * qyfz_level : 等级
     * qyfz_level_expire_at : 有效期提醒
     * qyfz_mileages : 当前积分
     * level_icon_info : 等级图标信息
     * is_activated : 0表示小马未开通,1表示小马已开通。
     * fz_level : 等级
     * fz_level_uptime : 等级更新时间
     * fz_level_expire_at : 有效期提醒
     * fz_mileages : 累计里程数
     * show_actbanner : 0：不显示，1：显示actbanner
     * actbanner : actbanner
     */

    private String qyfz_level                = "";
    private String qyfz_level_expire_at      = "";
    private String qyfz_mileages             = "";
    private String is_activated              = "";
    private String fz_level                  = "";
    private String fz_level_uptime           = "";
    private String fz_level_expire_at        = "";
    private String fz_mileages               = "";
    private String show_actbanner            = "";
    private String qyfz_mileages_url         = "";//积分明细点击跳转链接
    /**
     * Stays null unless it is set; because it is written with writeParcelable, FliggyBanner must
     * itself be Parcelable.
     */
    private FliggyBanner        actbanner;
    private List<QFLevelBean>   level_icon_info;

    public FliggyBanner getActbanner() {
        return actbanner;
    }

    public void setActbanner(FliggyBanner actbanner) {
        this.actbanner = actbanner;
    }

    public String getQyfz_level() {
        return qyfz_level;
    }

    public void setQyfz_level(String qyfz_level) {
        this.qyfz_level = qyfz_level;
    }

    public String getQyfz_level_expire_at() {
        return qyfz_level_expire_at;
    }

    public void setQyfz_level_expire_at(String qyfz_level_expire_at) {
        this.qyfz_level_expire_at = qyfz_level_expire_at;
    }

    public String getQyfz_mileages() {
        return qyfz_mileages;
    }

    public void setQyfz_mileages(String qyfz_mileages) {
        this.qyfz_mileages = qyfz_mileages;
    }

    public String getIs_activated() {
        return is_activated;
    }

    /**
     * 是否已开通
     */
    public boolean isActivated() {
        // Only the exact string "1" counts: "0", "", null or " 1" all give false, and calling
        // equals on the "1" literal cannot throw when the field is null.
        return "1".equals(is_activated);
    }

    public void setIs_activated(String is_activated) {
        this.is_activated = is_activated;
    }

    public String getFz_level() {
        return fz_level;
    }

    public void setFz_level(String fz_level) {
        this.fz_level = fz_level;
    }

    public String getFz_level_uptime() {
        return fz_level_uptime;
    }

    public void setFz_level_uptime(String fz_level_uptime) {
        this.fz_level_uptime = fz_level_uptime;
    }

    public String getFz_level_expire_at() {
        return fz_level_expire_at;
    }

    public void setFz_level_expire_at(String fz_level_expire_at) {
        this.fz_level_expire_at = fz_level_expire_at;
    }

    public String getFz_mileages() {
        return fz_mileages;
    }

    public void setFz_mileages(String fz_mileages) {
        this.fz_mileages = fz_mileages;
    }

    public String getShow_actbanner() {
        return show_actbanner;
    }

    /**
     * Follows the same rule as isActivated: true only when show_actbanner is exactly "1".
     */
    public boolean isShowActbanner() {
        return "1".equals(show_actbanner);
    }

    public void setShow_actbanner(String show_actbanner) {
        this.show_actbanner = show_actbanner;
    }

    public List<QFLevelBean> getLevel_icon_info() {
        return level_icon_info;
    }

    public void setLevel_icon_info(List<QFLevelBean> level_icon_info) {
        this.level_icon_info = level_icon_info;
    }

    public String getQyfz_mileages_url() {
        return qyfz_mileages_url;
    }

    public void setQyfz_mileages_url(String qyfz_mileages_url) {
        this.qyfz_mileages_url = qyfz_mileages_url;
    }

    public UserFliggyBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Adding or moving a field means
     * changing both methods together, or every later value is read into the wrong field.
     */
    protected UserFliggyBean(Parcel in) {
        qyfz_level = in.readString();
        qyfz_level_expire_at = in.readString();
        qyfz_mileages = in.readString();
        is_activated = in.readString();
        fz_level = in.readString();
        fz_level_uptime = in.readString();
        fz_level_expire_at = in.readString();
        fz_mileages = in.readString();
        show_actbanner = in.readString();
        qyfz_mileages_url = in.readString();
        // Passes FliggyBanner's class loader so the nested Parcelable class can be found; it
        // yields null when a null banner was written.
        actbanner = in.readParcelable(FliggyBanner.class.getClassLoader());
        // After unparceling, the list is a new ArrayList and never null. Even when a null list was
        // written, readList simply adds nothing.
        level_icon_info = new ArrayList<QFLevelBean>();
        in.readList(level_icon_info, QFLevelBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<UserFliggyBean> CREATOR = new Creator<UserFliggyBean>() {
        @Override
        public UserFliggyBean createFromParcel(Parcel in) {
            return new UserFliggyBean(in);
        }

        @Override
        public UserFliggyBean[] newArray(int size) {
            return new UserFliggyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qyfz_level);
        dest.writeString(qyfz_level_expire_at);
        dest.writeString(qyfz_mileages);
        dest.writeString(is_activated);
        dest.writeString(fz_level);
        dest.writeString(fz_level_uptime);
        dest.writeString(fz_level_expire_at);
        dest.writeString(fz_mileages);
        dest.writeString(show_actbanner);
        dest.writeString(qyfz_mileages_url);
        // The flags are passed through unchanged to the nested banner.
        dest.writeParcelable(actbanner, flags);
        // writeList records each QFLevelBean together with its class so that readList can rebuild
        // it; a null list is written as a marker with no elements.
        dest.writeList(level_icon_info);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
