/*
 * Row model wrapping a random recommendation, with type 2 matching
 * MainDestRandomRecommendProvider. That provider reads getRandom().getList() unchecked, so random
 * must be set before binding.
 */
package com.torbelio.android.uitest.dest.model;

import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class RandomRecommendData implements IMainDestItem {

    private MainDestRandomRecommend random;

    public MainDestRandomRecommend getRandom() {
        return random;
    }

    public void setRandom(MainDestRandomRecommend random) {
        this.random = random;
    }

    @Override
    public int getItemIType() {
        return 2;
    }
}
