/*
 * Keeps the destination screens' shared state in LiveData fields that the screens observe and
 * write. The current destination is read from LatestVisitDesUtil, whose first entry is taken as
 * the latest. initLatestData sets it on the main thread and postLatestData from any thread, while
 * refreshValue replaces it only when the id changed. isCity, isCountry and isProvince test the
 * current value's flag and id.
 */
package com.torbelio.android.jinnang.activity.dest.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.country.DestBiuTabData;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;

import java.util.List;

/**
 * The destination state that the main screen and the destination pages share (scoped to the
 * activity): the current destination, and what its city page loaded.
 */
public class DestViewModel extends ViewModel {

    public MutableLiveData<Dest> destModelLiveData = new MutableLiveData<>();// 目的地model
    public MutableLiveData<Boolean> beenToViewClick = new MutableLiveData<>();// 去过列表中点击
    public MutableLiveData<Boolean> isDestPostBiuSuccess = new MutableLiveData<>();// 上报地区是否成功
    public MutableLiveData<CityHomeBean> cityHomeBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedTabPos = new MutableLiveData<>();
    public MutableLiveData<DestBiuTabData> tagList = new MutableLiveData<>();
    public MutableLiveData<MainDestIconListData> iconList = new MutableLiveData<>();
    public MutableLiveData<MainDestIconListData.Icon> guideClick = new MutableLiveData<>();
    public MutableLiveData<List<String>> biuAvatarList = new MutableLiveData<>();
    public MutableLiveData<String> biuNumber = new MutableLiveData<>();
    public MutableLiveData<List<PostItem>> hotelPackageList = new MutableLiveData<>();

    /**
     * Sets the most recently visited destination (or null when there is none).
     */
    public void initLatestData() {
        // setValue must run on the main thread and notifies observers even when the destination is
        // the same.
        destModelLiveData.setValue(getLatestDest());
    }

    /**
     * As initLatestData, from any thread.
     */
    public void postLatestData() {
        destModelLiveData.postValue(getLatestDest());
    }

    /**
     * Sets the most recently visited destination when it is another one than the current; does
     * nothing before a destination is set.
     */
    public void refreshValue() {
        Dest dest = getLatestDest();
        // Before the first destination is set, or with an empty visit list, the value is left as
        // it is.
        if (destModelLiveData.getValue() == null || dest == null) {
            return;
        }
        // Compared by id with a null-safe equals. Example: current id "10" and latest "12" set the
        // new destination, while an equal id emits nothing, so observers do not reload.
        if (!TextUtils.equals(destModelLiveData.getValue().getId(), dest.getId())) {
            destModelLiveData.setValue(dest);
        }
    }

    private Dest getLatestDest() {
        List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
        // An empty list gives null, which initLatestData passes on to observers.
        return CollectionUtil.isNotEmpty(list) ? list.get(0) : null;
    }

    /**
     * 当前目的地是否为城市 (flag 0)
     */
    public boolean isCity() {
        Dest dest = destModelLiveData.getValue();
        // A destination with an empty id counts as none of the three kinds.
        return dest != null && dest.getFlag() == 0 && TextUtil.isNotEmpty(dest.getId());
    }

    /**
     * 当前目的地是否为国家 (flag 1)
     */
    public boolean isCountry() {
        Dest dest = destModelLiveData.getValue();
        return dest != null && dest.getFlag() == 1 && TextUtil.isNotEmpty(dest.getId());
    }

    /**
     * 当前目的地是否为省份 (flag 2)
     */
    public boolean isProvince() {
        Dest dest = destModelLiveData.getValue();
        return dest != null && dest.getFlag() == 2 && TextUtil.isNotEmpty(dest.getId());
    }

    /**
     * Changes the current destination in place (observers are not notified).
     */
    public void updateDest(String tagId, String cnname, String enname, String photo) {
        Dest dest = destModelLiveData.getValue();
        // With no current destination the new values are dropped.
        if (dest != null) {
            dest.setTagId(tagId);
            dest.setCnname(cnname);
            dest.setEnname(enname);
            dest.setPhoto(photo);
        }
    }
}
