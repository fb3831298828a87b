/*
 * Realm library module that exposes all model classes to the net-log database configuration.
 */
package com.example.deviceinfomanager.netlog.logengine;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class NetLogModule {
}
