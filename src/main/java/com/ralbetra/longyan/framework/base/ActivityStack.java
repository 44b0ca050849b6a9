/*
 * Process-wide singleton that collects the activities pushed into it and can finish all of them at
 * once, for example to close every open screen together.
 */
package com.ralbetra.longyan.framework.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack instance;

    private List<Activity> activities = new ArrayList<Activity>();

    /**
     * Synchronized so that two threads asking for the instance at the same moment cannot each
     * create one.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        for (Activity _activity : this.activities) {
            if (_activity != null)
                _activity.finish();
        }
    }
}
