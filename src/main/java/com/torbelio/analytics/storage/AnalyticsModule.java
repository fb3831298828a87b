package com.torbelio.analytics.storage;

import com.torbelio.analytics.bean.PageInfo;

import io.realm.annotations.RealmModule;

/**
 * Realm module of the analytics library: the page configurations.
 */
@RealmModule(library = true, classes = {PageInfo.class})
public class AnalyticsModule {
}
