/*
 * Persists analytics state in a single MMKV store: a JSON list of pending Page records, a location
 * string, a cached advertising ID and free-form string preferences. The constructor opens the
 * store and moves first-run SharedPreferences data into it. Page methods then read the whole list,
 * change it in memory and write it back. The synchronized public methods keep these
 * read-modify-write steps from interleaving with each other on one instance.
 */
package com.torbelio.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbelio.analytics.bean.Page;
import com.torbelio.analytics.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 用来存储持久信息,数据储存在MMKV中
 */
public class QyerStoreMMKV {

    // 默认存储文件名
    private static final String PREFERENCES = "QYER_ANALYTICS_STORE";
    private MMKV preferences_;
    // 默认存储的key
    private static final String PAGES = "PAGES";
    private static final String LOCATION_PREFERENCE = "LOCATION";
    private static final String CACHED_ADVERTISING_ID = "ADVERTISING_ID";
    private static final String IS_FIRST_IMPORTDATA = "FIRST_IMPORTDATA";
    /**
     * 页面最大值
     */
    private static final int MAX_EVENTS = 100;
    private static final String DELIMITER = ":::";

    QyerStoreMMKV(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }
        importDataFromSharedPreferences(context);
    }

    /**
     * 初次初始化时,把sp数据导入到mmkv
     */
    private void importDataFromSharedPreferences(Context context) {
        // Only the constructor calls this, so the store is always opened here; MMKV needs
        // initialize with a Context before mmkvWithID can open it.
        if (preferences_ == null) {
            MMKV.initialize(context);
            preferences_ = MMKV.mmkvWithID(PREFERENCES);
        }
        // The flag lives in the store itself and defaults to true when absent. The
        // SharedPreferences file that shares the store's name is copied in and emptied, and only
        // then is the flag set to false, so a run interrupted before that point repeats the
        // import.
        if (preferences_.getBoolean(IS_FIRST_IMPORTDATA, true)) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES,
                    Context.MODE_PRIVATE);
            preferences_.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
            preferences_.putBoolean(IS_FIRST_IMPORTDATA, false);
        }
    }

    // ==============================PAGES操作============================
    public String pages() {
        String pages = preferences_.getString(PAGES, "");
        if (pages.length() == 0) {
            return "";
        }
        return pages;
    }

    public List<Page> pagesList() {
        String pagejson = pages();
        // Each call parses the stored JSON anew, so callers get their own list and changes reach
        // storage only through an explicit write; a null result becomes an empty list.
        List<Page> pages = GsonUtils.getListFromJSON(pagejson, Page.class);
        if (pages == null) {
            pages = new ArrayList<>();
        }
        // Oldest first by ltt: pages with ltt 300 and 100 come back as 100, 300.
        Collections.sort(pages, new Comparator<Page>() {
            @Override
            public int compare(Page lhs, Page rhs) {
                return Long.compare(lhs.ltt, rhs.ltt);
            }
        });
        return pages;
    }

    public boolean isEmptyPages() {
        // Checks the raw stored string without parsing it.
        String pages = preferences_.getString(PAGES, "");
        return pages.length() == 0;
    }

    void addPage(Page pageInfo) {
        List<Page> pages = pagesList();
        // At 100 stored pages new ones are dropped rather than evicting old ones, so the 101st add
        // writes nothing.
        if (pages.size() < MAX_EVENTS) {
            pages.add(pageInfo);
            String store = GsonUtils.toJson(pages);
            preferences_.edit().putString(PAGES, store).apply();
        }
    }

    // ==============================location============================================

    void setLocation(String location) {
        preferences_.edit().putString(LOCATION_PREFERENCE, location).apply();
    }

    String getLocation() {
        return preferences_.getString(LOCATION_PREFERENCE, "");
    }

    // ==============================设备id============================================

    void setCachedAdvertisingId(String id) {
        preferences_.edit().putString(CACHED_ADVERTISING_ID, id).apply();
    }

    String getCachedAdvertisingId() {
        return preferences_.getString(CACHED_ADVERTISING_ID, "");
    }

    // ==============================公共部分============================================
    public synchronized void addPage(int seq, int vts, String title, String pfc, String psc, String ptc,
                                     String ptd, String ctp, String ref, HashMap<String, Object> ext) {
        // The four-argument constructor stamps ltt with the current time in milliseconds, which
        // later helps identify this page in removePages.
        Page pageInfo = new Page(pfc, psc, ptc, ptd);
        pageInfo.tit = title;
        pageInfo.ctp = ctp;
        pageInfo.ref = ref;
        pageInfo.seq = seq;
        pageInfo.vts = vts;
        pageInfo.ext = ext;
        addPage(pageInfo);
    }

    public synchronized void removePages(Collection<Page> events) {
        if (events != null && events.size() > 0) {
            List<Page> pages = pagesList();
            // removeAll matches by Page.equals on ltt, ctp and ref, not by identity, because
            // pagesList returns freshly parsed objects; storage is rewritten only when something
            // matched.
            if (pages.removeAll(events)) {
                String pets = GsonUtils.toJson(pages);
                preferences_.edit().putString(PAGES, pets).apply();
            }
        }
    }

    public synchronized String getPreference(String key) {
        // Returns null for an absent key, unlike the location and advertising ID getters, which
        // default to an empty string.
        return preferences_.getString(key, null);
    }

    public synchronized void setPreference(String key, String value) {
        if (value == null) {
            preferences_.edit().remove(key).apply();
        } else {
            preferences_.edit().putString(key, value).apply();
        }
    }

    /**
     * 清除所有持久化数据
     */
    public synchronized void clear() {
        SharedPreferences.Editor edit = preferences_.edit();
        edit.remove(PAGES);
        // Clears every key, including location, advertising ID and the import flag, so the next
        // construction runs the import step again.
        edit.clear(); // Clears the App Preferences
        edit.apply();
    }
}
