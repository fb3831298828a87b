/*
 * Holds a city's map points of interest as two lists, the user's own and the general one, and
 * merges them lazily into a third. A hasPlanto flag records whether any point is planned; the
 * setters and the Parcel constructor raise it, and nothing lowers it. Only the two source lists
 * are parcelled.
 */
package com.torbelio.android.jinnang.bean.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图poi
 */
public class MapCityDetial implements Parcelable {

	private List<MapDetail> my_poi_list;
	private List<MapDetail> poi_list;
	private List<MapDetail> all_poi;//由poi_list和my_poi_list在本地组装
	/**
	 * True when my_poi_list is non-empty or some poi_list entry reports isPlanto; once raised,
	 * setting an empty list later does not clear it.
	 */
	private boolean         hasPlanto=false;


    public MapCityDetial() {
    }

    /**
     * Reads the lists in the same order writeToParcel wrote them. hasPlanto is recomputed here
     * because the setters are bypassed.
     */
    protected MapCityDetial(Parcel in) {
        my_poi_list = in.createTypedArrayList(MapDetail.CREATOR);
        poi_list = in.createTypedArrayList(MapDetail.CREATOR);
        hasPlanto = CollectionUtil.isNotEmpty(my_poi_list) || checkPoiPlanto(poi_list);
    }

    public static final Creator<MapCityDetial> CREATOR = new Creator<MapCityDetial>() {
        @Override
        public MapCityDetial createFromParcel(Parcel in) {
            return new MapCityDetial(in);
        }

        @Override
        public MapCityDetial[] newArray(int size) {
            return new MapCityDetial[size];
        }
    };

    public List<MapDetail> getMy_poi_list() {
		return my_poi_list;
	}

	public void setMy_poi_list(List<MapDetail> my_poi_list) {
		if (CollectionUtil.isNotEmpty(my_poi_list)) {
			hasPlanto = true;
		}
		this.my_poi_list = my_poi_list;
	}

	public List<MapDetail> getPoi_list() {
		return poi_list;
	}

	public void setPoi_list(List<MapDetail> poi_list) {
		if (checkPoiPlanto(poi_list)) {
			hasPlanto = true;
		}
		this.poi_list = poi_list;
	}

	public List<MapDetail> getAll_poi() {
		// Built once on the first call, poi_list entries before my_poi_list entries, so [A, B] and
		// [C] give [A, B, C]; later setter calls do not rebuild it.
		if(all_poi == null){
			all_poi = new ArrayList<MapDetail>();
			if(CollectionUtil.isNotEmpty(poi_list))
				all_poi.addAll(poi_list);
			if(CollectionUtil.isNotEmpty(my_poi_list))
				all_poi.addAll(my_poi_list);
		}
		return all_poi;
	}


    /**
     * 检验当前列表中是否含有wanna去
     *
     * @return true 代表含有wanna去
     */
    private boolean checkPoiPlanto(List<MapDetail> datas) {
        if (CollectionUtil.isEmpty(datas)) {
            return false;
        }
        for (MapDetail data : datas) {
            if (data.isPlanto()) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Searches only poi_list, not my_poi_list, and returns the first entry whose id equals the
	 * argument, or null when none does.
	 */
	public MapDetail getPoiById(String id) {
		if (CollectionUtil.isEmpty(getPoi_list())) {
			return null;
		}
		for (MapDetail poi : getPoi_list()) {
			if (poi.getId().equals(id)) {
				return poi;
			}
		}
		return null;
	}

	public boolean hasPlantoPoi() {
		return hasPlanto;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the lists in the order the Parcel constructor reads them; swapping them would
        // swap the two lists on arrival.
        dest.writeTypedList(my_poi_list);
        dest.writeTypedList(poi_list);
    }
}
