/*
 * Keeps a static reference to the running Application so code without a Context can reach it,
 * initialises XUI with it, and registers itself for every activity's lifecycle callbacks. A
 * counter of started activities rises in onActivityStarted and falls in onActivityStopped. When
 * the counter reaches zero, wasInBackground is set; a later start from zero then sets active.
 * getContext and isActive both read the static instance, so they depend on onCreate having run
 * first.
 */
package com.drarodex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xuexiang.xui.XUI;

/**
 * The application: gives its context to the screens and to XUI, and counts the started screens to
 * tell when the app comes back from the background.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate. Until then getContext returns null and isActive dereferences null.
     */
    private static MyApplication instance;
    private int startedActivities;
    private boolean wasInBackground;
    private boolean active;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XUI.init(this);
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * True when the app has just come back to the foreground after all its screens were stopped;
     * false on first launch and when moving between its own screens.
     */
    public static boolean isActive() {
        return instance.active;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the count from before this start. Going 0→1 after a full
        // stop gives true; a second screen starting (1→2) or the very first launch gives false.
        // wasInBackground is never cleared, so every later return from zero is also true.
        active = startedActivities++ == 0 && wasInBackground;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means only the last stop, 1→0, marks the app as backgrounded.
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
