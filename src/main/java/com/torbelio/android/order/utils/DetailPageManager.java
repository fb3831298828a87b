/*
 * Keeps the open order deal detail screens in a list, newest first, through one lazily created
 * shared instance. add pushes a screen to the front and, once two are held, first finishes and
 * drops the oldest, so at most two stay open; remove drops a screen by equality and isEmpty
 * reports whether any are left.
 */
package com.torbelio.android.order.utils;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.activity.OrderDealDetailActivity;

import java.util.ArrayList;

/**
 * Description:详情页面堆栈管理工具
 */
public class DetailPageManager {
    private final static int  KEEP_ACTIVITY_COUNT = 2;
    private static DetailPageManager mInstance;
    private ArrayList<OrderDealDetailActivity> activityQueue = new ArrayList<>(KEEP_ACTIVITY_COUNT);

    private DetailPageManager() {
    }

    public static DetailPageManager getInstance() {
        if (null == mInstance) {
            synchronized (DetailPageManager.class) {
                if (null == mInstance) {
                    mInstance = new DetailPageManager();
                }
            }
        }
        return mInstance;
    }

    public void add(OrderDealDetailActivity activity) {
        // Example: with [B, A] held, adding C finishes A at index 1 and leaves [C, B].
        if (CollectionUtil.size(activityQueue) == KEEP_ACTIVITY_COUNT) {
            if (null != activityQueue.get(KEEP_ACTIVITY_COUNT - 1)) {
                activityQueue.get(KEEP_ACTIVITY_COUNT - 1).finish();
            }
            activityQueue.remove(KEEP_ACTIVITY_COUNT - 1);
        }
        activityQueue.add(0, activity);
    }

    public void remove(OrderDealDetailActivity activity) {
        activityQueue.remove(activity);
    }

    public boolean isEmpty(){
        return activityQueue.isEmpty();
    }
}
