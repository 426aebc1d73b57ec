// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): runs each registered
// tracker when its activity is destroyed.
package com.torvalia.adsdk.lib.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Lifecycle implements Application.ActivityLifecycleCallbacks {
    private static final Lifecycle INSTANCE = new Lifecycle();
    private final Map<Activity, List<AdDestroyTracker>> trackers = new WeakHashMap<>();
    private boolean hooked;

    public static Lifecycle getInstance() {
        return INSTANCE;
    }

    public void register(Context context, AdDestroyTracker tracker) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (!hooked) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            hooked = true;
        }
        List<AdDestroyTracker> list = trackers.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            trackers.put(activity, list);
        }
        list.add(tracker);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        List<AdDestroyTracker> list = trackers.remove(activity);
        if (list != null) {
            for (AdDestroyTracker tracker : list) {
                tracker.onDestroy();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
}
