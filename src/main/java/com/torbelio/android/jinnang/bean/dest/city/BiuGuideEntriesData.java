/*
 * Wraps the guide count as an IMainPostItem whose getItemIType is fixed at 11; the count is given
 * at construction and can be replaced through its setter.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class BiuGuideEntriesData implements IMainPostItem {

    /**
     * guide_number : string  # 定制旅行攻略数量
     */

    private String guide_number;

    public BiuGuideEntriesData(String guide_number){
        this.guide_number = guide_number;
    }

    @Override
    public int getItemIType() {
        return 11;
    }

    public String getGuide_number() {
        return guide_number;
    }

    public void setGuide_number(String guide_number) {
        this.guide_number = guide_number;
    }
}
