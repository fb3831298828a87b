/*
 * Holds activities in the order they were created. The list is fed by lifecycle callbacks
 * registered on the application when the singleton is first made: created activities are added and
 * destroyed ones removed. getTopActivity returns the last one added. finishAllActivity finishes
 * every listed activity and empties the list.
 */
package com.torbelio.android.jinnang.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.rentalor.context.ExApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in start order, so that the top one can be found and all can be
 * finished at once. It follows the activities through the application's lifecycle callbacks,
 * registered when the container is first asked for.
 */
public class AtyContainer implements Application.ActivityLifecycleCallbacks {

    private static AtyContainer sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private AtyContainer() {
    }

    /**
     * synchronized so two first calls cannot make two instances or register the callbacks twice.
     * If ExApplication's context is null at that moment, the instance is still made but never
     * registered, and since sInstance is then set, registration is not tried again.
     */
    public static synchronized AtyContainer getInstance() {
        if (sInstance == null) {
            sInstance = new AtyContainer();
            Context context = ExApplication.getContext();
            if (context != null && context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
            }
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so an activity added by hand as well as through
        // onActivityCreated is listed once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity getTopActivity() {
        // The last one created, not necessarily the one in front: an older activity brought
        // forward keeps its place in the list.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        // Loops over a copy so removals from the list while finishing cannot disturb the
        // iteration.
        List<Activity> activities = new ArrayList<>(mActivities);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once rather than waiting for each onActivityDestroyed; those later removals
        // then find nothing to remove.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
