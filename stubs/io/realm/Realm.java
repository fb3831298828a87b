// Stand-in for Realm Java (io.realm): Realm's native core can't load on the JVM; this keeps the data in memory.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.MemoryStore;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A Realm instance of one thread. getInstance gives the thread's open instance of the
 * configuration, counted, until each getInstance has had its close.
 */
public class Realm extends BaseRealm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private static final ExecutorService ASYNC_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RealmAsyncTransaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private int referenceCount;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized String getRealmDirectory() {
        return applicationContext != null ? applicationContext.getFilesDir().getPath() : "realm";
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = INSTANCES.get();
        // Keyed on the path only: a different configuration with the same path gets the open
        // instance, where Realm throws on a mismatched configuration.
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getPath(), realm);
        }
        realm.referenceCount++;
        return realm;
    }

    /**
     * Drops the data of the configuration's path.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return MemoryStore.delete(configuration.getPath());
    }

    /**
     * Counts down with no thread check; Realm throws when an instance is closed from a thread
     * other than its own.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (store.isInWrite()) {
            store.cancelWrite();
        }
        closed = true;
        Map<String, Realm> instances = INSTANCES.get();
        if (instances.get(getPath()) == this) {
            instances.remove(getPath());
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Copies a plain object, and the objects it links to, into the Realm and returns the managed
     * copy.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfValid();
        checkIfInTransaction();
        return getSchema().getMediator(object.getClass()).copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return getSchema().getMediator(realmObject.getClass()).createDetachedCopy(realmObject, maxDepth,
                new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<E>();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>();
        for (E realmObject : realmObjects) {
            if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(getSchema().getMediator(realmObject.getClass()).createDetachedCopy(realmObject, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfInTransaction();
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRow(table);
        return get(clazz, rowIndex, acceptDefaultValue, excludeFields);
    }

    /**
     * Runs the transaction and commits it; an exception cancels it and is thrown on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        } catch (Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; the callback comes on
     * this thread's looper (or on the background thread when this thread has none).
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration realmConfiguration = configuration;
        // Without a looper the callback runs on the background thread, where Realm instead refuses
        // callbacks on a thread that can't deliver them.
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        Runnable job = new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                Realm bgRealm = Realm.getInstance(realmConfiguration);
                try {
                    bgRealm.beginTransaction();
                    transaction.execute(bgRealm);
                    bgRealm.commitTransaction();
                } catch (Throwable e) {
                    failure = e;
                    if (bgRealm.isInTransaction()) {
                        bgRealm.cancelTransaction();
                    }
                } finally {
                    bgRealm.close();
                }
                final Throwable error = failure;
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess();
                            }
                        } else if (onError != null) {
                            onError.onError(error);
                        }
                    }
                };
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            }
        };
        return new RealmAsyncTask(ASYNC_EXECUTOR.submit(job));
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
