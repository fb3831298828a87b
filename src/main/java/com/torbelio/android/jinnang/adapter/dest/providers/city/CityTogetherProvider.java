/*
 * Reuses HomeTogetherProvider's binding unchanged and only swaps in the city-detail layout, so
 * that layout must supply the views the parent binds.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomeTogetherProvider;

public class CityTogetherProvider extends HomeTogetherProvider {

    public CityTogetherProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int layout() {
        return R.layout.item_dest_city_detail_post_together;
    }
}
