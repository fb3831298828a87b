/*
 * Keeps analytics pages and a few settings in the private QYER_STORE SharedPreferences file. Pages
 * live as one JSON array under PAGES. Every add or remove reads and parses the whole array,
 * changes the list and writes it all back with apply, which updates memory at once and disk
 * asynchronously. Reads return the pages sorted by ltt, oldest first. Location, a cached
 * advertising id and arbitrary string preferences share the same file.
 */
package com.torbelio.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbelio.analytics.bean.Page;
import com.torbelio.analytics.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class QyerStore {
    private static final String PREFERENCES = "QYER_STORE";
    private static final String DELIMITER = ":::";

    private static final String LOCATION_PREFERENCE = "LOCATION";
    private static final String CACHED_ADVERTISING_ID = "ADVERTISING_ID";


    //页面数据
    private static final String PAGES = "PAGES";

    /**
     * Cap on stored pages: once 100 are held, addPage discards the new page rather than an older
     * one.
     */
    private static final int MAX_EVENTS = 100;

    private final SharedPreferences preferences_;

    QyerStore(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }
        preferences_ = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String pages() {

        String eventsInStore = preferences_.getString(PAGES, "");
        if (eventsInStore.length() != 0) {
            return eventsInStore;
        }
        return "";
    }

    public List<Page> pagesList() {

        List<Page> list = GsonUtils.getListFromJSON(pages(), Page.class);


        // A null result from GsonUtils becomes a new empty list, so callers never see null.
        if(list==null){
            list = new ArrayList<>();
        }

        //根据 ltt排序  ltt越小说明时间越早
        Collections.sort(list, new Comparator<Page>() {
            @Override
            public int compare(Page o1, Page o2) {
                // Sorts ascending by ltt; for example, ltt 5 sorts before ltt 9 because 5 - 9 is
                // negative.
                return (int) (o1.ltt-o2.ltt);
            }
        });

        return list;
    }

    /**
     * Returns true only when no PAGES string is stored or it is empty. It checks the raw string
     * and does not parse the JSON.
     */
    public boolean isEmptyPages() {
        String eventsInStore = preferences_.getString(PAGES, "");
        if (eventsInStore.length() != 0) {
            return false;
        }
        return true;
    }

    void addPage(final Page page) {

        List<Page> pages = pagesList();
        // Pages beyond the cap are dropped silently. Otherwise the whole list, including the new
        // page, is written back.
        if( pages.size() < MAX_EVENTS) {
            pages.add(page);
            preferences_.edit().putString(PAGES, GsonUtils.toJson(pages)).apply();
        }

    }

    void setLocation(final String location) {

        preferences_.edit().putString(LOCATION_PREFERENCE, location).apply();
    }

    String getLocation() {
        return preferences_.getString(LOCATION_PREFERENCE, "");
    }

    void setCachedAdvertisingId(final String advertisingId) {
        preferences_.edit().putString(CACHED_ADVERTISING_ID, advertisingId).apply();
    }

    String getCachedAdvertisingId() {
        return preferences_.getString(CACHED_ADVERTISING_ID, "");
    }


    public synchronized void addPage(int ltt, int vts, String tit, String iid, String gid, String d_v, String dp, String ctp, final String ref, final HashMap<String, Object> segmentation) {


        // The ltt argument goes into seq, and segmentation becomes ext.
        Page page = new Page(iid,gid,d_v,dp);
        page.tit = tit;
        page.ctp = ctp;
        page.ref = ref;
        page.seq  = ltt;
        page.vts = vts;
        page.ext = segmentation;


        addPage(page);

    }


    public synchronized void removePages(final Collection<Page> pages) {

        // Null or empty input does nothing. Pages are matched through Page's equals via removeAll,
        // and the list is rewritten only if at least one page matched.
        if(pages!=null&& pages.size()>0){
            List<Page> pagesList = pagesList();

            if(pagesList.removeAll(pages)){

                preferences_.edit().putString(PAGES, GsonUtils.toJson(pagesList)).apply();
            }
        }
    }

    public synchronized String getPreference(String key) {
        return preferences_.getString(key, null);
    }

    /**
     * A null value deletes the key instead of storing null.
     */
    public synchronized void setPreference(String key, String value) {
        if (value == null) {
            preferences_.edit().remove(key).apply();
        } else {
            preferences_.edit().putString(key, value).apply();
        }
    }

    synchronized void clear() {
        SharedPreferences.Editor edit =
                preferences_.edit();
        edit.remove(PAGES);
        // clear wipes every key in the file, not just PAGES, so location and the cached
        // advertising id are lost too.
        edit.clear();


        edit.apply();
    }
}
