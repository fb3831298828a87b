/*
 * Configures a Realm file named by NET_LOG_DATA_BASE_NAME with the AnalyticsModule schema, then
 * offers clearing and closing. initRealm must run first, since getRealmInstance uses the static
 * configuration, which stays null until then. clearNetlogs removes every object in one transaction
 * and then closes its instance.
 */
package com.torbelio.android.jinnang.manager.storage;

import android.content.Context;

import com.torbelio.analytics.storage.AnalyticsModule;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;

public class QyerDB {

    public static final String NET_LOG_DATA_BASE_NAME = "qy.realm";
    private static final int VERSION = 1;
    private static RealmConfiguration mAnalyticsConfig;
    private static RealmAsyncTask     mCheckTask;

    private static Realm getRealmInstance() {
        return Realm.getInstance(mAnalyticsConfig);
    }

    public static void initRealm(Context context) {
        Realm.init(context);

        // deleteRealmIfMigrationNeeded makes a schema version mismatch wipe the file instead of
        // requiring a migration.
        mAnalyticsConfig = new RealmConfiguration.Builder()
                .name(NET_LOG_DATA_BASE_NAME)
                .schemaVersion(VERSION)
                .modules(new AnalyticsModule())
                .deleteRealmIfMigrationNeeded()
                .build();

        // Runs before any instance is opened, as Realm.deleteRealm requires, so each
        // initialization starts with an empty file.
        Realm.deleteRealm(mAnalyticsConfig);
    }

    public static void clearNetlogs() {
        Realm realm = getRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
        realm.close();
    }

    public static void close() {
        Realm realm = getRealmInstance();
        if (!realm.isClosed())
            realm.close();
    }

}
