/*
 * Fans each download Result out to every registered subscriber through one lazily created
 * instance. subscribe, unSubscribe and publish all lock on that instance. publish calls each
 * doCallback in registration order on the publishing thread while it holds the lock. The
 * subscriber list is static and is created by the private constructor.
 */
package com.torbelio.android.jinnang.util.downloadListener;

import java.util.ArrayList;
import java.util.List;

public final class DownloadPublisher {

    private static DownloadPublisher sInstance;

    private static List<DownloadSubscriber> sSubscriberList;

    private DownloadPublisher() {
        sSubscriberList = new ArrayList<>();
    }

    public static DownloadPublisher getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadPublisher();
        }
        return sInstance;
    }

    /**
     * Duplicates are not checked: a subscriber added twice is called twice per publish, and
     * unSubscribe removes only one occurrence.
     */
    public synchronized void subscribe(DownloadSubscriber subscriber) {
        sSubscriberList.add(subscriber);
    }

    public synchronized void unSubscribe(DownloadSubscriber subscriber) {
        sSubscriberList.remove(subscriber);
    }

    public synchronized void publish(DownloadInterface.Result result) {
        for (DownloadSubscriber subscriber : sSubscriberList) {
            subscriber.doCallback(result);
        }
    }
}
