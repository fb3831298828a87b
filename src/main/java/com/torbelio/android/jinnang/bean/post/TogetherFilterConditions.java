/*
 * Holds the filter choices for a "together" post list (place id, topic id, time label, start and
 * end time, and an int trange) and copies them into request parameter maps. The place id is also
 * written to CommonMMKV on each non-null set, and a new instance reads it back, so the last chosen
 * place survives across instances. Setters never notify anyone: observers registered through the
 * inherited Observable hear about changes only when notifyConditionsChanged is called. The class
 * is Parcelable, so the parcel constructor and writeToParcel must read and write the fields in the
 * same order.
 */
package com.torbelio.android.jinnang.bean.post;

import android.database.Observable;
import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.context.ExApplication;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.prefs.CommonMMKV;

import java.net.URLEncoder;
import java.util.Map;

public class TogetherFilterConditions extends Observable<TogetherFilterConditions.TogetherFilterObserver> implements Parcelable {

    //===== 内部类、内部接口 =====
    public static class TogetherFilterObserver {

        public void onFilterConditionsChanged(TogetherFilterConditions conditions) {
        }
    }

    private String hot_place_id = "";
    private String hot_topic_id = "";
    private String time_lab_name = "";
    private String start_time = "";
    private String end_time = "";
    /**
     * Defaults to 0, the same value clearConditions restores.
     */
    private int trange;

    /**
     * Starts from the saved place id when storage returns a non-empty value, otherwise keeps "".
     * Storage errors are caught so that construction itself never fails on them.
     */
    public TogetherFilterConditions() {
        try {
            String biu_together_place_filter = CommonMMKV.getInstance(ExApplication.getContext()).geBiuTogetherPlaceFilter();
            if (TextUtil.isNotEmpty(biu_together_place_filter)) {
                hot_place_id = biu_together_place_filter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every value into the wrong field.
     */
    protected TogetherFilterConditions(Parcel in) {
        hot_place_id = in.readString();
        hot_topic_id = in.readString();
        time_lab_name = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        trange = in.readInt();
    }

    public static final Creator<TogetherFilterConditions> CREATOR = new Creator<TogetherFilterConditions>() {
        @Override
        public TogetherFilterConditions createFromParcel(Parcel in) {
            return new TogetherFilterConditions(in);
        }

        @Override
        public TogetherFilterConditions[] newArray(int size) {
            return new TogetherFilterConditions[size];
        }
    };

    public String getHot_place_id() {
        return hot_place_id;
    }

    /**
     * The field gets the filtered value, but the raw argument is what gets persisted. A null
     * argument is not saved, so the stored place from an earlier call stays. Clearing with ""
     * saves "", so the next new instance starts with no place.
     */
    public void setHot_place_id(String hot_place_id) {
        this.hot_place_id = TextUtil.filterNull(hot_place_id);
        if (hot_place_id != null) {
            try {
                CommonMMKV.getInstance(ExApplication.getContext()).saveBiuTogetherPlaceFilter(hot_place_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getHot_topic_id() {
        return hot_topic_id;
    }

    public void setHot_topic_id(String hot_topic_id) {
        this.hot_topic_id = TextUtil.filterNull(hot_topic_id);
    }

    public String getTime_lab_name() {
        return time_lab_name;
    }

    public void setTime_lab_name(String time_lab_name) {
        this.time_lab_name = TextUtil.filterNull(time_lab_name);
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = TextUtil.filterNull(start_time);
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = TextUtil.filterNull(end_time);
    }

    public int getTrange() {
        return trange;
    }

    public void setTrange(int trange) {
        this.trange = trange;
    }

    /**
     * Resets every field, including the persisted place id, but does not call observers; call
     * notifyConditionsChanged afterwards if listeners must react.
     */
    public void clearConditions() {
        setHot_place_id("");
        setHot_topic_id("");
        setEnd_time("");
        setStart_time("");
        setTime_lab_name("");
        setTrange(0);
    }

    /**
     * Puts six fixed keys, overwriting existing entries, and returns the same map; a null map is
     * returned as null. Only time_lab_name is URL-encoded, with the one-argument
     * URLEncoder.encode, which uses the platform default charset. trange is sent as text, for
     * example 0 becomes "0".
     */
    public Map<String, String> addAllConditionsToMap(Map<String, String> map) {
        if (map != null) {
            map.put("hot_place_id",  getHot_place_id());
            map.put("hot_topic_id", hot_topic_id);
            map.put("time_lab_name", URLEncoder.encode(com.ixletro.utils.TextUtil.filterNull(time_lab_name)));
            map.put("start_time", start_time);
            map.put("end_time", end_time);
            map.put("trange", String.valueOf(trange));
        }
        return map;
    }

    /**
     * Same six values as addAllConditionsToMap, but each key is wrapped. For example, prefix "f["
     * and suffix "]" give "f[trange]".
     */
    public Map<String, String> addAllConditionsToMapWithDefinedKey(Map<String, String> map, String keyPrefix, String keySuffix) {
        if (map != null) {
            map.put(keyPrefix + "hot_place_id" + keySuffix, getHot_place_id());
            map.put(keyPrefix + "hot_topic_id" + keySuffix, hot_topic_id);
            map.put(keyPrefix + "time_lab_name" + keySuffix, URLEncoder.encode(com.ixletro.utils.TextUtil.filterNull(time_lab_name)));
            map.put(keyPrefix + "start_time" + keySuffix, start_time);
            map.put(keyPrefix + "end_time" + keySuffix, end_time);
            map.put(keyPrefix + "trange" + keySuffix, String.valueOf(trange));
        }
        return map;
    }

    @Override
    public String toString() {
        return "TogetherFilterConditions{" +
                "hot_place_id='" + getHot_place_id() + '\'' +
                ", hot_topic_id='" + hot_topic_id + '\'' +
                ", time_lab_name='" + time_lab_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", trange=" + trange +
                '}';
    }

    /**
     * Walks from the last observer to the first, so an observer that unregisters itself during the
     * callback does not shift the indexes still to be visited.
     */
    public void notifyConditionsChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onFilterConditionsChanged(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hot_place_id);
        dest.writeString(hot_topic_id);
        dest.writeString(time_lab_name);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeInt(trange);
    }
}
