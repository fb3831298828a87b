/*
 * Read-only lookups of PageInfo rows in a Realm file opened with one fixed configuration. One
 * instance is cached together with the thread that opened it, because a Realm instance is confined
 * to its thread. Lookups on that thread use the cached instance and get live results. Lookups on
 * other threads open, query and close a short-lived instance. close() drops the cached instance.
 */
package com.torbelio.analytics.storage;

import com.torbelio.analytics.bean.PageInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Page configurations (PageInfo), kept in Realm with {@link AnalyticsModule}. The instance is opened
 * by the first lookup and closed by {@link #close()}.
 */
public class AnalyticsDB {

    // the app opens the same file with the same settings (QyerDB)
    private static final String DB_NAME = "qy.realm";
    private static final int VERSION = 1;

    private static Realm realm_;
    /**
     * Not cleared by close(); getRealm reads it only while realm_ is set.
     */
    private static Thread realmThread_;

    private static RealmConfiguration buildConfig() {
        // A schema version mismatch deletes the file and starts empty instead of migrating.
        return new RealmConfiguration.Builder()
                .name(DB_NAME)
                .schemaVersion(VERSION)
                .modules(new AnalyticsModule())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * @return the cached instance, or null when it is open on another thread
     */
    private static synchronized Realm getRealm() {
        if (realm_ != null && realmThread_ != Thread.currentThread()) {
            // Realm refuses any call on another thread, isClosed() too
            return null;
        }
        // A missing or closed cached instance is replaced, and the current thread becomes its
        // owner.
        if (realm_ == null || realm_.isClosed()) {
            realm_ = Realm.getInstance(buildConfig());
            realmThread_ = Thread.currentThread();
        }
        return realm_;
    }

    /**
     * @param ctp page name
     * @return the configuration whose entry name (p_n) is ctp, null when there is none or the
     * database can't be opened
     */
    public static PageInfo getPageInfoByctp(String ctp) {
        if (ctp == null) {
            return null;
        }
        try {
            Realm realm = getRealm();
            if (realm != null) {
                // A managed result, valid only while realm_ stays open on this thread.
                return realm.where(PageInfo.class).equalTo("p_n", ctp).findFirst();
            }
            Realm local = Realm.getInstance(buildConfig());
            try {
                PageInfo info = local.where(PageInfo.class).equalTo("p_n", ctp).findFirst();
                // Copied out of Realm because the local instance is closed before the caller reads
                // the result.
                return info == null ? null : local.copyFromRealm(info);
            } finally {
                local.close();
            }
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public static long getPageInfosCount() {
        try {
            Realm realm = getRealm();
            if (realm != null) {
                return realm.where(PageInfo.class).count();
            }
            Realm local = Realm.getInstance(buildConfig());
            try {
                return local.where(PageInfo.class).count();
            } finally {
                local.close();
            }
        } catch (Exception | LinkageError e) {
            // Any failure gives 0, the same as an empty table.
            return 0;
        }
    }

    public static synchronized void close() {
        if (realm_ != null && !realm_.isClosed()) {
            realm_.close();
        }
        // Clearing realm_ lets the next lookup on any thread open and own a new instance.
        realm_ = null;
    }
}
