// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Name, version and model classes of a Realm. A module's classes come from its generated mediator
 * (io.realm.&lt;ModuleName&gt;Mediator); a module without one adds no class.
 */
public class RealmConfiguration {
    static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final List<RealmProxyMediator> mediators;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.mediators = Collections.unmodifiableList(new ArrayList<RealmProxyMediator>(builder.mediators));
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return Realm.getRealmDirectory() + "/" + name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    List<RealmProxyMediator> getMediators() {
        return mediators;
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private final List<RealmProxyMediator> mediators = new ArrayList<RealmProxyMediator>();
        private boolean modulesSet;

        /**
         * Empty here; Realm Java's no-argument Builder throws IllegalStateException unless
         * Realm.init(Context) was called first.
         */
        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modulesSet = true;
            mediators.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                throw new IllegalArgumentException("Null modules are not allowed.");
            }
            RealmProxyMediator mediator = mediatorOf(module.getClass().getSimpleName());
            if (mediator != null) {
                mediators.add(mediator);
            }
        }

        public RealmConfiguration build() {
            if (!modulesSet) {
                RealmProxyMediator mediator = mediatorOf("DefaultRealmModule");
                if (mediator != null) {
                    mediators.add(mediator);
                }
            }
            return new RealmConfiguration(this);
        }

        private static RealmProxyMediator mediatorOf(String moduleName) {
            Class<?> clazz;
            try {
                clazz = Class.forName("io.realm." + moduleName + "Mediator");
            } catch (ClassNotFoundException e) {
                return null;
            }
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (Exception e) {
                throw new RealmException("Could not create the mediator " + clazz.getName(), e);
            }
        }
    }
}
