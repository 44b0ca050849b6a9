/*
 * Counts started and created activities from the lifecycle callbacks to tell when the whole app
 * moves between foreground and background, and keeps the activity that is currently resumed.
 * Subclasses react by overriding onEnterForeground and onEnterBackground. The lifecycle methods
 * are final, so subclasses cannot change the counting. The tracker only receives events once it is
 * registered with the Application as its lifecycle callbacks.
 */
package com.ralbetra.property.presentation.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;
    private int createdCount;
    /**
     * Starts false, so the very first activity start does not fire onEnterForeground; only a start
     * that follows a background transition does.
     */
    private boolean inBackground = false;

    private Activity resumedActivity;

    @Override
    public final void onActivityStarted(Activity activity) {
        if (inBackground) {
            onEnterForeground(activity.getApplication());
        }
        inBackground = false;
        startedCount += 1;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Example: two started activities give a count of 2. Stopping one leaves 1 and the app
        // stays in the foreground. Stopping the second reaches 0 and fires onEnterBackground.
        startedCount -= 1;
        inBackground = (startedCount == 0);
        if (inBackground) {
            onEnterBackground(activity.getApplication());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        createdCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Holds the activity between resume and pause, so getResumedActivity returns null while no
        // activity is resumed.
        resumedActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        resumedActivity = null;
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        createdCount--;
    }

    public final int getStartedCount() {
        return startedCount;
    }

    public final int getCreatedCount() {
        return createdCount;
    }

    protected void onEnterForeground(Context appContext) {
    }

    protected void onEnterBackground(Context appContext) {
    }


}
