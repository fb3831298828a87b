/*
 * Extends Volley's RequestQueue so the fork's requests run through it. launch reads the cache
 * synchronously for modes that use it, then hands a VolleyRequest to the queue for the network
 * part. Each launch gets its own ReplaySubject, so results delivered before anyone subscribes are
 * replayed to later subscribers. A request stays in mLaunched from launch until its last delivery,
 * finish, abort or abortAll; abort and isLaunched search that set.
 */
package com.ixletro.http.volley;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.ixletro.http.JoyError;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.ResponseListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.exceptions.OnErrorNotImplementedException;
import rx.subjects.ReplaySubject;

/**
 * Volley's request queue that launches the fork's requests: each launch starts at once and gives
 * an Observable of the parsed responses (a stored one first, where the launch mode reads the
 * cache), and tells the request's listener too. Failures come as {@link JoyError}.
 */
public class RequestLauncher extends RequestQueue {

    /**
     * A concurrent set, so requests can be added, removed and iterated from different threads, and
     * removed while abort iterates it.
     */
    private final Set<Request<?>> mLaunched =
            java.util.Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());
    private volatile boolean mCacheReady;

    public RequestLauncher(Cache cache, Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    public RequestLauncher(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> Observable<T> launchRefreshOnly(Request<T> request) {
        return launch(request, LaunchMode.REFRESH_ONLY);
    }

    public <T> Observable<T> launchRefreshOnly(Request<T> request, Object tag) {
        request.setTag(tag);
        return launch(request, LaunchMode.REFRESH_ONLY);
    }

    public <T> Observable<T> launchRefreshAndCache(Request<T> request) {
        return launch(request, LaunchMode.REFRESH_AND_CACHE);
    }

    public <T> Observable<T> launchRefreshAndCache(Request<T> request, Object tag) {
        request.setTag(tag);
        return launch(request, LaunchMode.REFRESH_AND_CACHE);
    }

    public <T> Observable<T> launchCacheAndRefresh(Request<T> request) {
        return launch(request, LaunchMode.CACHE_AND_REFRESH);
    }

    public <T> Observable<T> launchCacheAndRefresh(Request<T> request, Object tag) {
        request.setTag(tag);
        return launch(request, LaunchMode.CACHE_AND_REFRESH);
    }

    public <T> Observable<T> launch(Request<T> request, LaunchMode mode) {
        ReplaySubject<T> subject = ReplaySubject.create();
        request.setLaunchMode(mode);
        mLaunched.add(request);
        // CACHE_AND_REFRESH with a hit delivers the stored result as not final and goes on to the
        // network. CACHE_OR_REFRESH with a hit delivers it as final and returns, making no network
        // request. A miss, or a stored body that fails to parse, goes to the network with nothing
        // delivered.
        if (mode == LaunchMode.CACHE_AND_REFRESH || mode == LaunchMode.CACHE_OR_REFRESH) {
            Result<T> cached = readCache(request);
            request.setHasCache(cached != null && cached.isSuccess());
            if (request.hasCache()) {
                boolean last = mode == LaunchMode.CACHE_OR_REFRESH;
                request.setFinalResponse(last);
                // Runs on the caller's thread, so the listener is called before launch returns.
                deliver(request, subject, cached, last);
                if (last) {
                    return subject.asObservable();
                }
            }
        }
        // The third argument is false only for REFRESH_ONLY, the one mode whose response is not
        // stored.
        add(new VolleyRequest<>(request, subject, mode != LaunchMode.REFRESH_ONLY, this));
        return subject.asObservable();
    }

    private <T> Result<T> readCache(Request<T> request) {
        // The disk cache is initialized once, on the first cache read and on the calling thread,
        // before get is used.
        if (!mCacheReady) {
            getCache().initialize();
            mCacheReady = true;
        }
        Cache.Entry entry = getCache().get(request.getCacheKey());
        if (entry == null) {
            return null;
        }
        // A stored entry is parsed like a network body with status 200, so the request's own
        // parser decides whether the cache counts as a hit.
        return request.parseNetworkResponse(new Response(200, entry.data, entry.responseHeaders));
    }

    /**
     * Gives a result to the subscribers and the listener; the last one ends the launch.
     */
    <T> void deliver(Request<T> request, ReplaySubject<T> subject, Result<T> result, boolean last) {
        if (last) {
            // Removed first, so a listener that calls isLaunched already sees the launch as over.
            mLaunched.remove(request);
        }
        ResponseListener<T> listener = request.getListener();
        if (result.isSuccess()) {
            if (listener != null) {
                listener.onSuccess(request.getTag(), result.getResult());
            }
            subject.onNext(result.getResult());
            if (last) {
                subject.onCompleted();
            }
        } else {
            // JoyError.from turns whatever the result carries into the one JoyError handed to both
            // the listener and the subject.
            JoyError error = JoyError.from(result.getError());
            if (listener != null) {
                listener.onError(request.getTag(), error);
            }
            try {
                subject.onError(error);
            } catch (OnErrorNotImplementedException e) {
                // a caller that subscribed without an error path only gets the failure logged
                VolleyLog.e(error, "%s failed: %s", request.getUrl(), error.getMessage());
            }
        }
    }

    void finish(Request<?> request) {
        mLaunched.remove(request);
    }

    /**
     * Cancels a request, or all launched requests whose tag (or url, when untagged) is the given
     * one. A canceled request delivers nothing.
     */
    public void abort(Object tagOrRequest) {
        if (tagOrRequest == null) {
            return;
        }
        for (Request<?> request : mLaunched) {
            if (request == tagOrRequest || tagOrRequest.equals(request.getIdentifier())) {
                request.cancel();
                mLaunched.remove(request);
            }
        }
    }

    public void abortAll() {
        for (Request<?> request : mLaunched) {
            request.cancel();
        }
        mLaunched.clear();
    }

    public boolean isLaunched(Object tag) {
        // A null tag matches nothing, as in abort.
        if (tag == null) {
            return false;
        }
        for (Request<?> request : mLaunched) {
            if (request == tag || tag.equals(request.getIdentifier())) {
                return true;
            }
        }
        return false;
    }
}
