/*
 * Builds a single JSONObject of event attributes through chained calls. Every put method writes
 * into the same internal object and returns this, and build() hands back that object itself, so
 * any put made after build() still changes what the caller holds. A JSONException from any put is
 * caught and printed, and the builder stays usable. The named helpers write fixed key pairs from
 * GioEvent.keys and turn booleans into "是"/"否" or "有"/"无" strings. Putting the same key twice
 * overwrites the earlier value.
 */
package com.torbelio.android.hotel.event;

import com.rentalor.util.NumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GioJson {
    /**
     * Created once per builder and never replaced, so every put call and every build() call share
     * this one instance.
     */
    private JSONObject jsonObject = new JSONObject();

    public GioJson put(String key, String value) {
        try {
            // A null is stored as an empty string so the key still appears; org.json's put removes
            // the key when given a null value.
            if (value == null) {
                jsonObject.put(key, "");
            } else {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson put(String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson put(String key, long value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException; the catch then leaves this
     * key unset rather than failing the chain.
     */
    public GioJson put(String key, double value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson put(String key, float value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putInt(String key, String value) {
        try {
            // Converts the text through NumberUtil.parseInt with 0 as the fallback argument, so
            // the key is stored as a number instead of a string.
            jsonObject.put(key, NumberUtil.parseInt(value, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putDouble(String key, String value) {
        try {
            // Passes 0L as the fallback argument for the conversion.
            jsonObject.put(key, NumberUtil.parseDouble(value, 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putLong(String key, String value) {
        try {
            jsonObject.put(key, NumberUtil.parseLong(value, 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public GioJson putObject(String key, Object value) {
        try {
            // Hands value straight to JSONObject.put, so a null removes the key instead of storing
            // "" as put(String, String) does.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 收银台订单信息
     *
     * @param orderNights 间夜数
     * @param orderAmount 金额
     */
    public GioJson putOrderHotel(int orderNights, double orderAmount) {
        // Calls the int and double put overloads, so both values are stored as JSON numbers.
        put(GioEvent.keys.orderNights_var, orderNights);
        put(GioEvent.keys.orderAmount_var, orderAmount);
        return this;
    }

    /**
     * 城市信息
     *
     * @param cityName cityName_var
     * @param cityId   cityID_var
     */
    public GioJson putCity(String cityName, String cityId) {
        put(GioEvent.keys.cityName_var, cityName);
        put(GioEvent.keys.cityID_var, cityId);
        return this;
    }

    /**
     * 酒店信息
     *
     * @param hotelName hotelName_var
     * @param hotelId   hotelId_var
     */
    public GioJson putHotel(String hotelName, String hotelId) {
        put(GioEvent.keys.hotelName_var, hotelName);
        put(GioEvent.keys.hotelId_var, hotelId);
        return this;
    }

    /**
     * 酒店信息
     *
     * @param hotelName hotelName_var
     * @param hotelId   hotelId_var
     * @param hotelAvl  hotelAvl_var
     */
    public GioJson putHotel(String hotelName, String hotelId, boolean hotelAvl) {
        put(GioEvent.keys.hotelName_var, hotelName);
        put(GioEvent.keys.hotelId_var, hotelId);
        // For example, hotelAvl true stores "是" and false stores "否".
        put(GioEvent.keys.hotelAvl_var, hotelAvl ? "是" : "否");
        return this;
    }

    /**
     * 酒店渠道
     *
     * @param hotelChannel      hotelChannel_var
     * @param hotelChannelPrice hotelChannelPrice_var
     */
    public GioJson putHotelChannel(String hotelChannel, double hotelChannelPrice) {
        put(GioEvent.keys.hotelChannel_var, hotelChannel);
        put(GioEvent.keys.hotelChannelPrice_var, hotelChannelPrice);
        return this;
    }

    /**
     * 作者信息
     *
     * @param authorName authorName_var
     * @param authorUID  authorUID_var
     */
    public GioJson putUser(String authorName, String authorUID) {
        put(GioEvent.keys.authorName_var, authorName);
        put(GioEvent.keys.authorUID_var, authorUID);
        return this;
    }

    /**
     * biu信息
     *
     * @param biuTitle biuTitle_var
     * @param biuId    biuID_var
     */
    public GioJson putBiu(String biuTitle, String biuId) {
        put(GioEvent.keys.biuTitle_var, biuTitle);
        put(GioEvent.keys.biuID_var, biuId);
        return this;
    }

    /**
     * biu内容类型
     *
     * @param contentType contentType_var
     * @param isTogether  isTogether
     */
    public GioJson putBiuType(String contentType, String isTogether) {
        // Stores contentType exactly as given, with no code mapping; the boolean overload below
        // maps codes to labels instead.
        put(GioEvent.keys.contentType_var, contentType);
        put(GioEvent.keys.isTogether, isTogether);
        return this;
    }

    /**
     * biu内容类型
     *
     * @param contentType contentType_var
     * @param isTogether  isTogether
     */
    public GioJson putBiuType(String contentType, boolean isTogether) {
        // Starts empty so that an unrecognised code still writes contentType_var, just with an
        // empty value; a null contentType makes the string switch throw NullPointerException, and
        // nothing here catches it.
        String contentTypeString = "";
        // For example, "2" becomes "语音", while "4" or "" keeps the empty string.
        switch (contentType) {
            case "1":
                contentTypeString = "图文";
                break;
            case "2":
                contentTypeString = "语音";
                break;
            case "3":
                contentTypeString = "视频";
                break;
            default:
                break;
        }
        put(GioEvent.keys.contentType_var, contentTypeString);
        put(GioEvent.keys.isTogether, isTogether ? "是" : "否");
        return this;
    }

    /**
     * 论坛信息
     *
     * @param bbsTitle bbsTitle_var
     * @param bbsTid   bbsTid_var
     */
    public GioJson putBBS(String bbsTitle, String bbsTid) {
        put(GioEvent.keys.bbsTitle_var, bbsTitle);
        put(GioEvent.keys.bbsTid_var, bbsTid);
        return this;
    }

    /**
     * 搜索词
     *
     * @param searchWord     searchWord_var
     * @param searchHasResul searchResult_var
     */
    public GioJson putSearch(String searchWord, boolean searchHasResul) {
        put(GioEvent.keys.searchWord_var, searchWord);
        // A true flag stores "有" and false stores "无"; searchWord goes through put(String,
        // String), so a null word becomes "".
        put(GioEvent.keys.searchResult_var, searchHasResul ? "有" : "无");
        return this;
    }

    /**
     * 搜索词
     *
     * @param searchWord           searchWord_var
     * @param searchResultPosition searchResultPosition_var
     */
    public GioJson putSearch(String searchWord, int searchResultPosition) {
        // Both putSearch overloads write searchWord_var, so if a builder calls both, the later
        // word is kept.
        put(GioEvent.keys.searchWord_var, searchWord);
        put(GioEvent.keys.searchResultPosition_var, searchResultPosition);
        return this;
    }

    /**
     * 酒店榜单
     *
     * @param toplistName hotelToplistName_var
     * @param toplistId   hotelToplistID_var
     */
    public GioJson putHotelTopList(String toplistName, String toplistId) {
        put(GioEvent.keys.hotelToplistName_var, toplistName);
        put(GioEvent.keys.hotelToplistID_var, toplistId);
        return this;
    }

    /**
     * 进入详情页之前的场景
     * @param fromKey fromKey_var
     *
     */
    public GioJson putHotelFromKey(String fromKey) {
        put(GioEvent.keys.fromKey_var, fromKey);
        return this;
    }

    /**
     * Repeated calls return the same live object, not a snapshot.
     */
    public JSONObject build() {
        return jsonObject;
    }
}
