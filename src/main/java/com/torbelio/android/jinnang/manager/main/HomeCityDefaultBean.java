/*
 * Builds a complete HomeCity from hard-coded lists, and HomeCityManager.getDefaultCity returns it.
 * The lists are read in parallel by index. Index 0 of the id, name and photo lists becomes the
 * main city, and indexes 1 to 3 become recommended cities. The four entry lists together become
 * the tab row.
 */
package com.torbelio.android.jinnang.manager.main;

import com.rentalor.util.ImageUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeCity;

import java.util.ArrayList;
import java.util.List;

public class HomeCityDefaultBean extends HomeCity {


    /**
     * Field initializers run before the constructor body, so all six lists are filled by the time
     * the constructor reads them. Each list must keep exactly four items in matching order,
     * because both loops index up to 3 and would throw IndexOutOfBoundsException on a shorter
     * list.
     */
    private List<String> mDefEntryNames = new ArrayList<String>() {{
        add("景点玩乐");
        add("商城");
        add("锦囊");
        add("地图");
    }};
    private List<String> mDefEntryTypes = new ArrayList<String>() {{
        add("play");
        add("shop");
        add("qyerguide");
        add("map");
    }};
    private List<String> mDefEntryUrls = new ArrayList<String>() {{
        add(ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_city_entry_play));
        add(ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_city_entry_shop));
        add(ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_city_entry_guide));
        add(ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_city_entry_map));
    }};
    private List<String> mDefNames = new ArrayList<String>() {{
        add("东京");
        add("佛罗伦萨");
        add("巴厘岛");
        add("墨尔本");
    }};
    private List<String> mDefIds = new ArrayList<String>() {{
        add("63");
        add("31");
        add("9492");
        add("68");
    }};
    private List<String> mDefPhotos = new ArrayList<String>() {{
        add("https://pic1.photos.example/album/116/d5/1872162/index/710x360");
        add("https://pic4.photos.example/album/1e9/be/2095530/index/710x360");
        add("https://pic2.photos.example/album/13b/6a/1944303/index/710x360");
        add("https://pic4.photos.example/album/1a5/4e/1886053/index/710x360");
    }};


    public HomeCityDefaultBean(HomeCityManager mgr) {
        setCity_id(mDefIds.get(0));
        setCity_name(mDefNames.get(0));
        setCover(mDefPhotos.get(0));
        setTitle("为你推荐");

        setType(HomeCityManager.CITY_TYPE_RECOMMEND);

        List<HomeCityEntryTab> entryTabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String name = mDefEntryNames.get(i);
            String type = mDefEntryTypes.get(i);
            String imgUrl = mDefEntryUrls.get(i);
            HomeCityEntryTab bean = new HomeCityEntryTab(name, type, imgUrl);

            entryTabs.add(bean);

        }
        List<HomeRecommendCity> homeCities = new ArrayList<>();
        // Starts at 1 because index 0 is already the main city; for example, i = 1 gives id 31,
        // name 佛罗伦萨 and the second photo URL. The type is read from the manager instance because
        // RECOMMEND_CITY_TYPE_RECOMMEND is not static.
        for (int i = 1; i < 4; i++) {
            String id = mDefIds.get(i);
            String name = mDefNames.get(i);
            String type = mgr.RECOMMEND_CITY_TYPE_RECOMMEND;
            String coverUrl = mDefPhotos.get(i);
            HomeRecommendCity bean = new HomeRecommendCity(id, name, type, coverUrl);

            homeCities.add(bean);
        }

        setTab(entryTabs);
        setRecommend_city(homeCities);

    }
}
