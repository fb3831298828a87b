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

    private static synchronized Realm getRealm() {
        if (realm_ == null || realm_.isClosed()) {
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .schemaVersion(VERSION)
                    .modules(new AnalyticsModule())
                    .deleteRealmIfMigrationNeeded()
                    .build();
            realm_ = Realm.getInstance(config);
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
            return getRealm().where(PageInfo.class).equalTo("p_n", ctp).findFirst();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    public static long getPageInfosCount() {
        try {
            return getRealm().where(PageInfo.class).count();
        } catch (Exception | LinkageError e) {
            return 0;
        }
    }

    public static synchronized void close() {
        if (realm_ != null && !realm_.isClosed()) {
            realm_.close();
        }
        realm_ = null;
    }
}
