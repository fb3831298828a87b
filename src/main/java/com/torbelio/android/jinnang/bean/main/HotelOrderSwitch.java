/*
 * Holds a set of app switches and settings as booleans, strings, collections and nested config
 * objects, read and written through plain getters and setters with no rules linking fields. Only
 * two members do any work: getBiu_city_ids substitutes an empty list for a missing one, and
 * UserUpVinfoBean.getDuration turns a numeric string into milliseconds with a one-minute fallback.
 * The nested types carry an activity entry of start, end and URL strings, a Parcelable default
 * city, and image cards for hot_image.
 */
package com.torbelio.android.jinnang.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.jinnang.bean.config.FliggyConfig;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HotelOrderSwitch {
    private boolean hotel_order;
    private boolean qyer_lab;
    private boolean share_wx;
    private DefaultDest default_city;
    private boolean hotel_cardtodetail;
    private BiuTogetherConfig together;// 约伴的配置
    private ArrayList<String> biu_city_ids;
    /**
     * Raw HashMap: key and value types are not checked here, so callers must cast what they read.
     */
    private HashMap tag_city_map;
    private HotelActivitySwitch hotel_activity;
    private boolean q_login;
    private String denied_third_party_login;//ios的审核第三方登录状态切换，
    private boolean zhuanlan;

    private boolean fz_enable;//飞住是否支持
    private FliggyConfig fz_conf;//飞猪配置
    private UserUpVinfoBean user_up_vinfo;//用户是否应该倒计时
    private String login_key;//微信授权登录appkey
    /**
     * Unlike biu_city_ids, this set, hot_image and the other object fields are returned as stored
     * and may be null.
     */
    private Set<String> cn_province;
    private List<HotImage> hot_image;

    public void setQ_login(boolean q_login) {
        this.q_login = q_login;
    }

    public boolean isQ_login() {
        return q_login;
    }

    public void setDenied_third_party_login(String denied_third_party_login) {
        this.denied_third_party_login = denied_third_party_login;
    }

    public String getDeniedThirdPartyLogin() {
        return denied_third_party_login;
    }

    public boolean isZhuanlan() {
        return zhuanlan;
    }

    public void setZhuanlan(boolean zhuanlan) {
        this.zhuanlan = zhuanlan;
    }

    public boolean isQyer_lab() {
        return qyer_lab;
    }

    public void setQyer_lab(boolean qyer_lab) {
        this.qyer_lab = qyer_lab;
    }

    public boolean isHotel_order() {
        return hotel_order;
    }

    public void setHotel_order(boolean hotel_order) {
        this.hotel_order = hotel_order;
    }

    public boolean isShare_wx() {
        return share_wx;
    }

    public void setShare_wx(boolean share_wx) {
        this.share_wx = share_wx;
    }

    public DefaultDest getDefault_city() {
        return default_city;
    }

    public void setDefault_city(DefaultDest default_city) {
        this.default_city = default_city;
    }

    public BiuTogetherConfig getTogether() {
        return together;
    }

    public void setTogether(BiuTogetherConfig together) {
        this.together = together;
    }

    /**
     * A fresh empty list is returned on each null read and is not stored back, so items added to
     * it never reach this object; setBiu_city_ids is the way to keep them.
     */
    public ArrayList<String> getBiu_city_ids() {
        return biu_city_ids == null ? new ArrayList<String>() : biu_city_ids;
    }

    public void setBiu_city_ids(ArrayList<String> biu_city_ids) {
        this.biu_city_ids = biu_city_ids;
    }

    public HashMap getTag_city_map() {
        return tag_city_map;
    }

    public void setTag_city_map(HashMap tag_city_map) {
        this.tag_city_map = tag_city_map;
    }

    public boolean isHotel_cardtodetail() {
        return hotel_cardtodetail;
    }

    public void setHotel_cardtodetail(boolean hotel_cardtodetail) {
        this.hotel_cardtodetail = hotel_cardtodetail;
    }

    public HotelActivitySwitch getHotel_activity() {
        return hotel_activity;
    }

    public void setHotel_activity(HotelActivitySwitch hotel_activity) {
        this.hotel_activity = hotel_activity;
    }

    public boolean isFz_enable() {
        return fz_enable;
    }

    public void setFz_enable(boolean fz_enable) {
        this.fz_enable = fz_enable;
    }

    public FliggyConfig getFz_conf() {
        return fz_conf;
    }

    public void setFz_conf(FliggyConfig fz_conf) {
        this.fz_conf = fz_conf;
    }

    public UserUpVinfoBean getUser_up_vinfo() {
        return user_up_vinfo;
    }

    public void setUser_up_vinfo(UserUpVinfoBean user_up_vinfo) {
        this.user_up_vinfo = user_up_vinfo;
    }

    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public Set<String> getCn_province() {
        return cn_province;
    }

    public void setCn_province(Set<String> cn_province) {
        this.cn_province = cn_province;
    }

    public List<HotImage> getHot_image() {
        return hot_image;
    }

    public void setHot_image(List<HotImage> hot_image) {
        this.hot_image = hot_image;
    }

    public static class HotelActivitySwitch implements Serializable {
        /**
         * start and end are raw strings; nothing here parses or compares them.
         */
        private String start;
        private String end;
        private String url;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * writeToParcel and the Parcel constructor must use the same field order, id then cityname;
     * changing one without the other would swap or misread the values.
     */
    public static class DefaultDest implements Parcelable {
        private String id;
        private String cityname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        @Override
        public int describeContents() {
            // Zero declares no special objects, such as file descriptors, in the parcelled data.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.cityname);
        }

        /**
         * The empty constructor lets a DefaultDest be built and filled through setters, apart from
         * the Parcel path.
         */
        public DefaultDest() {
        }

        protected DefaultDest(Parcel in) {
            // Reads back in write order; a null written by writeString comes back as null.
            this.id = in.readString();
            this.cityname = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name when unparcelling;
         * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<DefaultDest> CREATOR = new Parcelable.Creator<DefaultDest>() {
            @Override
            public DefaultDest createFromParcel(Parcel source) {
                return new DefaultDest(source);
            }

            @Override
            public DefaultDest[] newArray(int size) {
                return new DefaultDest[size];
            }
        };
    }

    public static class UserUpVinfoBean {
        private String userlevel;
        /**
         * Kept as a string and only converted when getDuration is called, where it is treated as a
         * count that is multiplied by 1000.
         */
        private String duration;

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        /**
         * Worked cases: "30" gives 30 * 1000 = 30000; "0", "-5" or "abc" give the 60000 fallback;
         * "3000000000" exceeds int range, parseInt throws, and it also becomes 60000.
         */
        public Long getDuration() {
            // A null or non-numeric duration makes Integer.parseInt throw NumberFormatException;
            // it is treated as zero so the 60000 fallback applies.
            int time;
            try {
                time = Integer.parseInt(duration);
            } catch (NumberFormatException e) {
                time = 0;
            }
            // The 1000L operand widens time to long before multiplying, so even Integer.MAX_VALUE
            // converts without overflow.
            return time > 0 ? time * 1000L : 60 * 1000L;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }

    /**
     * Non-static inner class, so each HotImage holds a reference to an enclosing HotelOrderSwitch
     * and can only be created through an outer instance.
     */
    public class HotImage {
        private String title;
        private String cover;
        private String url;
        private String image_lightword;//光词
        private String image_title;
        private String image_price;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage_lightword() {
            return image_lightword;
        }

        public void setImage_lightword(String image_lightword) {
            this.image_lightword = image_lightword;
        }

        public String getImage_title() {
            return image_title;
        }

        public void setImage_title(String image_title) {
            this.image_title = image_title;
        }

        public String getImage_price() {
            return image_price;
        }

        public void setImage_price(String image_price) {
            this.image_price = image_price;
        }
    }
}
