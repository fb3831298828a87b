/*
 * Holds the current destination and related screen state as LiveData for observers. initLatestData
 * loads the stored latest Dest from QyHotelConfig into destModelLiveData. refreshValue replaces it
 * only when the stored one has a different id. isCity and isCountry classify it by its flag.
 * updateDest edits the held Dest in place without setting a new value, so observers are not
 * notified of those edits.
 */
package com.torbelio.android.hotel.activity.channel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.channel.CityHomeBean;
import com.torbelio.android.hotel.bean.channel.Dest;

/**
 * 首页目的地信息vm
 */
public class DestViewModel extends ViewModel {
    public MutableLiveData<Dest> destModelLiveData;//目的地model  地区id
    public MutableLiveData<Boolean> beenToViewClick;//去过的列表中点击某个数据 会对地区进行设置
    public MutableLiveData<Boolean> isDestPostBiuSuccess;//上报地区是否成功
    public MutableLiveData<CityHomeBean> cityHomeBeanMutableLiveData;


    public DestViewModel() {
        destModelLiveData = new MutableLiveData<>();
        beenToViewClick = new MutableLiveData<>();
        isDestPostBiuSuccess = new MutableLiveData<>();
        cityHomeBeanMutableLiveData = new MutableLiveData<>();

    }

    /**
     * 初始化最新地区数据
     */
    public void initLatestData() {
        Dest dest = QyHotelConfig.getLatestDest();
        // Both branches set the stored value, so observers are notified even when nothing is
        // stored and then receive null; setValue must be called on the main thread.
        if (dest == null) {
            destModelLiveData.setValue(null);
        } else {
            destModelLiveData.setValue(dest);
        }
    }

    /**
     * 刷新地区数据
     */
    public void refreshValue() {
        Dest dest = QyHotelConfig.getLatestDest();
        // Works only after a non-null value has been set; a null stored Dest never clears the
        // current one.
        if (destModelLiveData.getValue() == null || dest == null) {
            return;
        } else {
            // An equal id sets nothing, so observers are not woken for an unchanged destination;
            // TextUtils.equals also treats two null ids as equal.
            if (!TextUtils.equals(destModelLiveData.getValue().getId(), dest.getId())) {
                destModelLiveData.setValue(dest);
            }

        }
    }

    /**
     * 返回当前地区是否为城市
     */

    public boolean isCity() {

        // Flag 0 with a non-empty id means city; flag 1 is checked in isCountry, and any other
        // flag is neither.
        return destModelLiveData.getValue() != null
                && destModelLiveData.getValue().getFlag() == 0
                && TextUtil.isNotEmpty(destModelLiveData.getValue().getId());

    }

    /**
     * 返回当前地区是否为国家
     */
    public boolean isCountry() {
        return destModelLiveData.getValue() != null
                && destModelLiveData.getValue().getFlag() == 1
                && TextUtil.isNotEmpty(destModelLiveData.getValue().getId());
    }


    /**
     * 保存数据设置到目的地
     */

    public void updateDest(String tagId, String cnname, String enname, String photo) {
        // Does nothing before a Dest has been set.
        Dest dest = destModelLiveData.getValue();
        if (dest != null) {
            dest.setTagId(tagId);
            dest.setCnname(cnname);
            dest.setEnname(enname);
            dest.setPhoto(photo);
        }
    }

}
