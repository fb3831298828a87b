/*
 * Holds one user's profile as a plain bean, filled through setters, many of which pass values
 * through TextUtil.filterNull or TextUtil.filterEmpty(value, "0"). Getters turn raw codes such as
 * gender, privacy and follow status into labels, icons or another numbering. Setting a visited or
 * wished country or city count also recomputes padded "align" strings, so each visited count and
 * its wished counterpart display at the same width. The whole object, including the nested level,
 * icon and author-tag beans, can travel through an Android Parcel, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.torbelio.android.jinnang.bean.user;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.Checkin;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

public class UserProfile implements Parcelable {

    /**
     * Values stored in followState; setFollow_status derives one from display text, and the agent
     * status method further down renumbers them.
     */
    public static final int FOLLOW_STATUS_NO = 1;// 未关注
    public static final int FOLLOW_STATUS_ALREADY = 2; // 已关注
    public static final int FOLLOW_STATUS_BE_FOLLOWED = 3;// 被关注
    public static final int FOLLOW_STATUS_EACHOTHER = 4;// 相互关注

    private String user_id = "";
    private String im_user_id = "";
    private String username = "";
    private String gender = "";
    private String title = "";
    private String avatar = "";// 用户头像
    private String avatar_orignal = "";
    private String cover = "";// 用户背景图
    private String map = ""; //可能没有,旅行时间轴
    private String follow_status = "";// 关注状态
    private String fans = "";
    private String follow = "";
    /**
     * Visited and wished counts are kept as strings starting at "0", and isBeenEmpty and the
     * together checks compare against that literal text.
     */
    private String countries = "0";
    private String cities = "0";
    private String pois = "0";
    private String trips = "";
    private String together_city = "";//某人在某市加入穷游
    private String together_city_total = "0"; //我也在加入穷游过
    private String together_country_total = "0"; //我也在加入穷游过

    private String wants = "0";
    private String want_counties = "0";
    private String want_cities = "0";
    private String plan_url = "";//计划url

    /**
     * Display copies of the four counts; after alignment the shorter text of each visited/wished
     * pair carries two trailing spaces per missing character, so both render at the same width.
     */
    private String been_counties_align = "0";
    private String been_cities_align = "0";
    private String want_counties_align = "0";
    private String want_cities_align = "0";

    /**
     * Both lists stay null until a setter or the Parcel constructor fills them.
     */
    private List<LevelBean> level;
    private String bio = "";
    private String city = "";
    private String credit = "0";
    private String likes = "0";
    private String collect = "0";

    private Checkin checkin;
    private List<IconEntity> icon;

    private AuthorInfo author_info;
    private String staticdata;
    private String birthday;
    private String privacy = "0";
    private String can_changename= "0";

    private int is_complete;//0,不完善，1，完善了
    /**
     * Starts at 1, so isWalletOpen reports open until a value other than 1 is set.
     */
    private int money_open=1;
    private String money_toast="";

    private String countries_all = "0";//countries_all:总去过的国家数
    private String countries_biu = "0";//countries_biu:biutripper总去过的国家数

    private int countries_todo = 0;//待去国家个数
    private int cities_todo = 0;//待去城市个数
    private String constellation= "";
    private int age = 0;
    private long regdate;
    /**
     * Numeric follow state, starting as not followed; setFollow_status, setFollowStatusInt and the
     * Parcel constructor all overwrite it.
     */
    private int followState = FOLLOW_STATUS_NO;
    private boolean is_bind_phone;//检测手机号是否绑定

    private int has_thread;
    private UserFliggyBean fz_info;

    private String avatar_pendant = "";

public String getAvatar_pendant() {
    return avatar_pendant;
}

public void setAvatar_pendant(String avatar_pendant) {
    this.avatar_pendant = avatar_pendant;
}

public void setHas_thread(int has_thread) {
        this.has_thread = has_thread;
    }

    public int getHas_thread() {
        return has_thread;
    }

    /**
     * 注册时间
     * @param regdate
     */
    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }
    /**
     * 注册时间
     */
    public long getRegdate() {
        return regdate;
    }

    public void setAge(int age) {
        try {
            this.age = age;
        } catch (Exception e) {
            this.age = 0;
        }
    }
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
    public String getConstellation() {
        return constellation;
    }

    /**
     * 0,所有人可见,1,好友可见，-1保密
     */
    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Reads the privacy field rather than anything about age; any code other than "-1", "0" or "1"
     * keeps the default everyone-can-see label.
     */
    public String getAgePrivacy() {//返回0  所有人可见,1,好友可见;-1保密
        String privacyStr = "所有人可见";
        switch (privacy) {
            case "-1":
                privacyStr = "保密";
                break;
            case "0":
                privacyStr = "所有人可见";
                break;
            case "1":
                privacyStr = "好友可见";
                break;
        }
        return privacyStr;
    }

    public boolean is_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public int getCountries_todo() {
        return countries_todo;
    }

    public void setCountries_todo(int countries_todo) {
        this.countries_todo = countries_todo;
    }

    public int getCities_todo() {
        return cities_todo;
    }

    public void setCities_todo(int cities_todo) {
        this.cities_todo = cities_todo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setStaticdata(String staticdata) {
        this.staticdata = staticdata;
    }

    public String getStaticdata() {
        return staticdata;
    }

    public AuthorInfo getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfo author_info) {
        this.author_info = author_info;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public UserProfile() {
    }

    /**
     * Stores the id as given, unlike setUser_id, which passes it through TextUtil.filterNull.
     */
    public UserProfile(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String value) {
        user_id = TextUtil.filterNull(value);
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String value) {
        im_user_id = TextUtil.filterNull(value);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        username = TextUtil.filterNull(value);
    }

    public String getCountries_all() {
        return countries_all;
    }
    /**
     * 从未发表过游记
     */
    public boolean neverPublish(){
        // True when TextUtil.isEmpty reports countries_all empty or it is exactly "0"; a value
        // such as "00" counts as published.
        return TextUtil.isEmpty(countries_all)||TextUtils.equals(countries_all,"0");
    }
    public void setCountries_all(String countries_all) {
        this.countries_all = countries_all;
    }
    public String getCountries_biu() {
        return countries_biu;
    }
    public void setCountries_biu(String countries_biu) {
        this.countries_biu = countries_biu;
    }


    public String getGender() {
        return gender;
    }


    /**
     * Unrecognized codes, including an empty gender, fall back to the secret label.
     */
    public String getGenderStr() {
        String gender1 = "保密";
        switch (gender) {
            case "0":
                gender1 = "保密";
                break;
            case "1":
                gender1 = "男";
                break;
            case "2":
                gender1 = "女";
                break;
            case "3":
                gender1 = "其他";
                break;
        }
        return gender1;
    }

    /**
     * Only "1" and "2" get distinct icons; "3" and any other code fall back to the secret icon,
     * although getGenderStr has its own label for "3".
     */
    public int getGenderIcon() {
        int gender1 = R.drawable.ic_gender_secret;
        switch (gender) {
            case "0":
                gender1 = R.drawable.ic_gender_secret;
                break;
            case "1":
                gender1 = R.drawable.ic_user_male;
                break;
            case "2":
                gender1 = R.drawable.ic_user_female;
                break;
        }
        return gender1;
    }

    public void setGender(String value) {
        gender = TextUtil.filterNull(value);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = TextUtil.filterNull(value);
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Reads the v query parameter from the avatar URL; when it is absent or empty the default
     * overlay drawable is returned, otherwise null, so callers draw an overlay only for avatars
     * lacking that parameter.
     */
    public  Drawable getOverlay(){
        String v = Uri.parse(avatar).getQueryParameter("v");
        if (TextUtil.isEmpty(v)){
            return ResourcesUtil.getDrawable(R.drawable.ic_default_avatar_overlay);
        }
        return null;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Falls back to the plain avatar when no original URL was set; for example, avatar_orignal ""
     * and avatar "a.jpg" give "a.jpg".
     */
    public String getAvatar_orignal() {
        return TextUtil.isNotEmpty(avatar_orignal) ? avatar_orignal
                : avatar;
    }

    public void setAvatar_orignal(String avatar_orignal) {
        this.avatar_orignal = avatar_orignal;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String value) {
        cover = TextUtil.filterNull(value);
    }

    public String getMap() {
        return map;
    }

    public void setMap(String value) {
        map = TextUtil.filterNull(value);
    }

    public String getFollow_status() {
        return follow_status;
    }

    /**
     * Qyer api 中的关注关注状态码与 Agent 中的不一致
     * 但关注时流程接口和 Agent 是一样的
     * @return
     */
    public int getStatusForQyerAgent() {
        // Already followed maps to 1 and mutual to 2; not followed, followed-by and any value
        // outside the four constants all map to 0.
        switch (followState) {
            case FOLLOW_STATUS_BE_FOLLOWED:
                return 0;
            case FOLLOW_STATUS_EACHOTHER:
                return 2;
            case FOLLOW_STATUS_ALREADY:
                return 1;
            case FOLLOW_STATUS_NO:
            default:
                return 0;
        }
    }

    public void setFollow_status(String value) {
        follow_status = TextUtil.filterNull(value);

        // 未关注:1 已关注:2 被关注:3 相互关注:4
        if ("已关注".equals(value)) {
            followState = FOLLOW_STATUS_ALREADY;
        } else if ("相互关注".equals(value)) {
            followState = FOLLOW_STATUS_EACHOTHER;
        } else if ("关注 TA".equals(value)) {
            followState = FOLLOW_STATUS_NO;
        } else {// 被关注
            followState = FOLLOW_STATUS_BE_FOLLOWED;
        }
    }

    /**
     * 设置为int型关注值
     */
    public void setFollowStatusInt(int followState) {
        // Stores the value without checking that it is one of the four constants; the status
        // renumbering maps unknown values to 0.
        this.followState = followState;
    }

    public int getFollowStatusInt() {
        return followState;
    }

    /**
     * 返回int型的关注值，其实同getFollowStatusInt()
     */
    public int getFollowStatus() {
        return followState;
    }


    public String getFans() {
        return fans;
    }

    public void setFans(String value) {
        fans = TextUtil.filterNull(value);
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String value) {
        follow = TextUtil.filterNull(value);
    }


    /**
     * Applies the "0" fallback again on read, so a value stored without the setter, such as one
     * read from a Parcel, goes through the same rule.
     */
    public String getCountries() {
        return TextUtil.filterEmpty(countries, "0");
    }

    /**
     * Order matters: the align copy is reset to the new count before alignCountries compares
     * lengths with want_counties, so padding left from an earlier call on this side is dropped.
     */
    public void setCountries(String value) {
        countries = TextUtil.filterEmpty(value, "0");
        been_counties_align = countries;
        alignCountries();
    }

    public String getCities() {
        return cities;
    }

    public void setCities(String value) {
        cities = TextUtil.filterEmpty(value, "0");
        been_cities_align = cities;
        alignCities();
    }


    public String getPois() {
        return pois;
    }

    /**
     * Unlike countries and cities, pois has no wished counterpart and no align field.
     */
    public void setPois(String value) {
        pois = TextUtil.filterEmpty(value, "0");
    }

    /**
     * Compares the stored strings literally, so the result is true only when all three are exactly
     * "0".
     */
    public boolean isBeenEmpty() {
        return "0".equals(countries) && "0".equals(cities) && "0".equals(pois);
    }

    public String getTrips() {
        return trips;
    }

    public void setTrips(String value) {
        trips = TextUtil.filterNull(value);
    }

    public String getTogether_city() {
        return together_city;
    }

    public void setTogether_city(String value) {
        together_city = TextUtil.filterNull(value);
    }

    //  当前城市加入穷游的人数
    public String getTogether_city_total() {
        return together_city_total;
    }

    public void setTogether_city_total(String value) {
        together_city_total = TextUtil.filterEmpty(value, "0");
    }

    //  当前国家加入穷游的人数
    public String getTogether_country_total() {
        return together_country_total;
    }

    public void setTogether_country_total(String value) {
        together_country_total = TextUtil.filterEmpty(value, "0");
    }

    /**
     * 只有国家
     */
    public boolean isTogetherOnlyCountry(){
        // The three together checks are mutually exclusive; when both totals are "0", all of them
        // return false.
        return !"0".equals(together_country_total)&&"0".equals(together_city_total);
    }
    /**
     * 只有城市
     */
    public boolean isTogetherOnlyCity(){
        return "0".equals(together_country_total)&&!"0".equals(together_city_total);
    }
    /**
     * 国家城市都together
     */
    public boolean  isTogetherBothCountryCity(){
        return !"0".equals(together_country_total)&&!"0".equals(together_city_total);
    }

    public String getWants() {
        return wants;
    }


    public void setWants(String value) {
        // wants is not aligned; only want_counties and want_cities take part in the padding.
        wants = TextUtil.filterEmpty(value, "0");
    }

    public String getWant_counties() {
        return want_counties;
    }

    /**
     * Same reset-then-align order as setCountries, applied from the wished side.
     */
    public void setWant_counties(String value) {
        want_counties = TextUtil.filterEmpty(value, "0");
        want_counties_align = want_counties;
        alignCountries();
    }

    public String getWant_cities() {
        return want_cities;
    }

    public void setWant_cities(String value) {
        want_cities = TextUtil.filterEmpty(value, "0");
        want_cities_align = want_cities;
        alignCities();
    }

    public String getPlan_url() {
        return plan_url;
    }

    public void setPlan_url(String value) {
        plan_url = TextUtil.filterNull(value);
    }

    public boolean isMan() {
        return "1".equals(gender);
    }


    public boolean isWomen() {
        return "2".equals(gender);
    }


    /**
     * Return the padded display strings; before any count setter runs they are "0".
     */
    public String getBeenCountriesAlignStyle() {
        return been_counties_align;
    }

    public String getBeenCitiesAlignStyle() {
        return been_cities_align;
    }

    public String getWantCountriesAlignStyle() {
        return want_counties_align;
    }

    public String getWantCitiesAlignStyle() {
        return want_cities_align;
    }

    public int getMoney_open() {
        return money_open;
    }

    public void setMoney_open(int money_open) {
        this.money_open = money_open;
    }

    public String getMoney_toast() {
        return money_toast;
    }

    public void setMoney_toast(String money_toast) {
        this.money_toast = money_toast;
    }

    /**
     * Any money_open other than 1 counts as closed, and in that case money_toast is shown as a
     * toast before false is returned, so calling this has a visible side effect.
     */
    public boolean isWalletOpen(){
        if(getMoney_open() == 1){
            return true;
        }else{
            ToastUtil.show(getMoney_toast());
        }
        return false;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String value) {
        bio = TextUtil.filterNull(value);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = TextUtil.filterNull(value);
    }

    public Checkin getCheckin() {
        return checkin;
    }

    public void setCheckin(Checkin checkin) {
        this.checkin = checkin;
    }

    public List<IconEntity> getIcon() {
        return icon;
    }

    public void setIcon(List<IconEntity> icon) {
        this.icon = icon;
    }

    public String getCan_changename() {
        return can_changename;
    }

    public void setCan_changename(String can_changename) {
        this.can_changename = can_changename;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    /**
     * Only 1 counts as complete; the default 0 and any other value read as incomplete.
     */
    public boolean isInfoComplete() {
        return is_complete == 1;
    }


    /**
     * 是否可以修改用户名:
     * 1可以修改,
     * 0不可以修改
     */
    public boolean canChangeName() {
        // All three must hold: the profile belongs to the signed-in user according to the user
        // manager, the name still has the "user_" prefix, and can_changename is "1".
        return user_id.equals(QaApplication.getUserManager().getUserId())
                && username.startsWith("user_") && "1".equals(can_changename);
    }


    /**
     * Pads the shorter of countries and want_counties with two spaces per missing character and
     * stores the result in that side's align field. For example, countries "5" and want_counties
     * "123" give l = -2, so been_counties_align becomes "5" followed by four spaces. Equal lengths
     * return early, and only the shorter side's field is written; the longer side keeps whatever
     * its own setter stored.
     */
    private void alignCountries() {
        int l = countries.length() - want_counties.length();
        if (l == 0) {
            return;
        }
        String text;
        int blank = 0;
        if (l < 0) {
            text = countries;
            blank = -l;
        } else {
            text = want_counties;
            blank = l;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(text);
        for (int i = 0; i < blank; i++) {
            sb.append("  ");
        }
        String textAlign = sb.toString();
        if (l < 0) {
            been_counties_align = textAlign;
        } else {
            want_counties_align = textAlign;
        }
    }

    /**
     * Same padding as alignCountries for cities; for example, cities "12" and want_cities "3" give
     * l = 1, so want_cities_align becomes "3" followed by two spaces.
     */
    private void alignCities() {
        int l = cities.length() - want_cities.length();
        if (l == 0) {
            return;
        }
        String text;
        int blank = 0;
        if (l < 0) {
            text = cities;
            blank = -l;
        } else {
            text = want_cities;
            blank = l;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(text);
        for (int i = 0; i < blank; i++) {
            sb.append("  ");
        }
        String textAlign = sb.toString();
        if (l < 0) {
            been_cities_align = textAlign;
        } else {
            want_cities_align = textAlign;
        }
    }
    public UserFliggyBean getFz_info() {
        return fz_info;
    }

    public void setFz_info(UserFliggyBean fz_info) {
        this.fz_info = fz_info;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: every write here needs a read at the same position
        // in the Parcel constructor, so a new field must be added at the same point in both.
        dest.writeString(this.user_id);
        dest.writeString(this.im_user_id);
        dest.writeString(this.username);
        dest.writeString(this.gender);
        dest.writeString(this.title);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_orignal);
        dest.writeString(this.cover);
        dest.writeString(this.map);
        dest.writeString(this.follow_status);
        dest.writeString(this.fans);
        dest.writeString(this.follow);
        dest.writeString(this.countries);
        dest.writeString(this.cities);
        dest.writeString(this.pois);
        dest.writeString(this.trips);
        dest.writeString(this.together_city);
        dest.writeString(this.together_city_total);
        dest.writeString(this.together_country_total);
        dest.writeString(this.wants);
        dest.writeString(this.want_counties);
        dest.writeString(this.want_cities);
        dest.writeString(this.plan_url);
        dest.writeString(this.been_counties_align);
        dest.writeString(this.been_cities_align);
        dest.writeString(this.want_counties_align);
        dest.writeString(this.want_cities_align);
        dest.writeString(this.bio);
        dest.writeString(this.city);
        dest.writeString(this.credit);
        dest.writeString(this.likes);
        dest.writeString(this.collect);
        // checkin goes through Java serialization, level and the two nested beans through
        // Parcelable, and icon as a generic list; each read in the constructor must use the
        // matching call.
        dest.writeSerializable(this.checkin);
        dest.writeTypedList(this.level);
        dest.writeParcelable(this.author_info, flags);
        dest.writeList(this.icon);
        dest.writeString(this.staticdata);
        dest.writeString(this.birthday);
        dest.writeString(this.privacy);
        dest.writeString(this.can_changename);
        dest.writeInt(this.is_complete);
        dest.writeInt(this.money_open);
        dest.writeString(this.money_toast);
        dest.writeString(this.countries_all);
        dest.writeString(this.countries_biu);
        dest.writeInt(this.countries_todo);
        dest.writeInt(this.cities_todo);
        dest.writeString(this.constellation);
        dest.writeInt(this.age);
        dest.writeLong(this.regdate);
        dest.writeInt(this.followState);
        dest.writeInt(this.has_thread);
        dest.writeParcelable(this.fz_info, flags);
        dest.writeString(this.avatar_pendant);
        // The boolean is stored as one byte, 1 for true, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.is_bind_phone ? (byte) 1 : (byte) 0);
    }

    /**
     * Reverses writeToParcel in the same order; strings are assigned exactly as read, so the field
     * initializers' defaults do not apply here.
     */
    protected UserProfile(Parcel in) {
        this.user_id = in.readString();
        this.im_user_id = in.readString();
        this.username = in.readString();
        this.gender = in.readString();
        this.title = in.readString();
        this.avatar = in.readString();
        this.avatar_orignal = in.readString();
        this.cover = in.readString();
        this.map = in.readString();
        this.follow_status = in.readString();
        this.fans = in.readString();
        this.follow = in.readString();
        this.countries = in.readString();
        this.cities = in.readString();
        this.pois = in.readString();
        this.trips = in.readString();
        this.together_city = in.readString();
        this.together_city_total = in.readString();
        this.together_country_total = in.readString();
        this.wants = in.readString();
        this.want_counties = in.readString();
        this.want_cities = in.readString();
        this.plan_url = in.readString();
        this.been_counties_align = in.readString();
        this.been_cities_align = in.readString();
        this.want_counties_align = in.readString();
        this.want_cities_align = in.readString();
        this.bio = in.readString();
        this.city = in.readString();
        this.credit = in.readString();
        this.likes = in.readString();
        this.collect = in.readString();
        this.checkin = (Checkin) in.readSerializable();
        this.level = in.createTypedArrayList(LevelBean.CREATOR);
        this.author_info = in.readParcelable(AuthorInfo.class.getClassLoader());
        // After unparceling, icon is always a fresh list filled by readList, whereas level is
        // whatever createTypedArrayList returns.
        this.icon = new ArrayList<IconEntity>();
        in.readList(this.icon, IconEntity.class.getClassLoader());
        this.staticdata = in.readString();
        this.birthday = in.readString();
        this.privacy = in.readString();
        this.can_changename = in.readString();
        this.is_complete = in.readInt();
        this.money_open = in.readInt();
        this.money_toast = in.readString();
        this.countries_all = in.readString();
        this.countries_biu = in.readString();
        this.countries_todo = in.readInt();
        this.cities_todo = in.readInt();
        this.constellation = in.readString();
        this.age = in.readInt();
        this.regdate = in.readLong();
        this.followState = in.readInt();
        this.has_thread = in.readInt();
        this.fz_info =  in.readParcelable(UserFliggyBean.class.getClassLoader());
        this.avatar_pendant = in.readString();
        this.is_bind_phone = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor above.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    //身份
    public static class LevelBean implements Parcelable {
        /**
         * type : author
         * level_name : 穷游达人
         */

        private String type;
        private String level_name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public LevelBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes type and then level_name; the Parcel constructor reads them back in the same
            // order.
            dest.writeString(this.type);
            dest.writeString(this.level_name);
        }

        protected LevelBean(Parcel in) {
            this.type = in.readString();
            this.level_name = in.readString();
        }

        public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
            @Override
            public LevelBean createFromParcel(Parcel source) {
                return new LevelBean(source);
            }

            @Override
            public LevelBean[] newArray(int size) {
                return new LevelBean[size];
            }
        };
    }

    /**
     * Entry of UserProfile.icon with a name and a url, both starting as empty strings and
     * serialized in that order.
     */
    public static class IconEntity implements Parcelable {
        public IconEntity() {
        }

        String name = "";
        String url = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name and then url, matching the read order in the Parcel constructor.
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        protected IconEntity(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Creator<IconEntity> CREATOR = new Creator<IconEntity>() {
            @Override
            public IconEntity createFromParcel(Parcel source) {
                return new IconEntity(source);
            }

            @Override
            public IconEntity[] newArray(int size) {
                return new IconEntity[size];
            }
        };
    }
    //作者标签信息
    public static class AuthorInfo implements Parcelable {
        /**
         * Both stay null until set, unlike IconEntity, whose fields start empty.
         */
        private String type;
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes type and then text, matching the read order in the Parcel constructor.
            dest.writeString(this.type);
            dest.writeString(this.text);
        }

        public AuthorInfo() {
        }

        protected AuthorInfo(Parcel in) {
            this.type = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<AuthorInfo> CREATOR = new Parcelable.Creator<AuthorInfo>() {
            @Override
            public AuthorInfo createFromParcel(Parcel source) {
                return new AuthorInfo(source);
            }

            @Override
            public AuthorInfo[] newArray(int size) {
                return new AuthorInfo[size];
            }
        };
    }

}
