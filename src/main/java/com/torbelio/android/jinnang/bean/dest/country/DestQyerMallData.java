/*
 * Holds a list of ModelProductList entries as an IMainDestItem of fixed type 12; the list stays
 * null until setModel_list is called.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class DestQyerMallData implements IMainDestItem{

    private List<ModelProductList> model_list;

    public List<ModelProductList> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<ModelProductList> model_list) {
        this.model_list = model_list;
    }

    @Override
    public int getItemIType() {
        return 12;
    }
}
