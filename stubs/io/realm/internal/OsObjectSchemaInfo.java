// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The properties of one model class, in the order of their columns.
 */
public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> names;
    private final List<RealmFieldType> types;
    private final List<String> linkedClassNames;

    private OsObjectSchemaInfo(Builder builder) {
        this.className = builder.className;
        this.names = Collections.unmodifiableList(new ArrayList<String>(builder.names));
        this.types = Collections.unmodifiableList(new ArrayList<RealmFieldType>(builder.types));
        this.linkedClassNames = Collections.unmodifiableList(new ArrayList<String>(builder.linkedClassNames));
    }

    public String getClassName() {
        return className;
    }

    public List<String> getPropertyNames() {
        return names;
    }

    public RealmFieldType getPropertyType(int index) {
        return types.get(index);
    }

    /**
     * The class name a link or list property points at, null for any other property.
     */
    public String getLinkedClassName(int index) {
        return linkedClassNames.get(index);
    }

    public long getPropertyIndex(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Property '" + name + "' is not in class '" + className + "'.");
        }
        return index;
    }

    public static class Builder {
        private final String className;
        private final List<String> names = new ArrayList<String>();
        private final List<RealmFieldType> types = new ArrayList<RealmFieldType>();
        private final List<String> linkedClassNames = new ArrayList<String>();

        public Builder(String className) {
            this.className = className;
        }

        /**
         * The primary-key, indexed and required flags are ignored in this stub, so no column gets
         * a primary key, a search index or a not-null rule, unlike Realm, which builds the column
         * with them.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            names.add(name);
            types.add(type);
            linkedClassNames.add(null);
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            names.add(name);
            types.add(type);
            linkedClassNames.add(linkedClassName);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
