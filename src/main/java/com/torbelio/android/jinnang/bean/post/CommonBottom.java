/*
 * List item that reports a view type through three item interfaces; the no-argument constructor
 * uses type 14, and the int constructor lets callers pick another type.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.jinnang.bean.dest.poi.IPoiDetailItem;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.io.Serializable;

public class CommonBottom implements IMainPostItem, IPoiDetailItem ,IMainHotelItem, Serializable{



    public CommonBottom() {
        this.type = 14;
    }
    public CommonBottom(int type) {
        this.type = type;
    }

    @Override
    public int getItemIType() {
        return type;
    }
    private int type ;

}
