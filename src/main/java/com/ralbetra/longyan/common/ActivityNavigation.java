/*
 * Static shortcuts that open screens by ARouter path; each builds a route and navigates at once,
 * with no context or result handling.
 */
package com.ralbetra.longyan.common;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityNavigation {

    public static void routeToWyMainActivity() {
        ARouter.getInstance().build("/wy/main").navigation();
    }

    public static void routeToEfficacyMainActivity() {
        ARouter.getInstance().build("/efficacy/main").navigation();
    }

    public static void routeToLaborUnionMainActivity() {
        ARouter.getInstance().build("/laborUnion/main").navigation();
    }

    public static void routeToNewDevMainActivity() {
        ARouter.getInstance().build("/newDev/main").navigation();
    }

    /**
     * The web screen receives the url under the "report" key and an int "type" of 1, so the target
     * has to read exactly those keys.
     */
    public static void routeToWyWebActivity(String url) {
        ARouter.getInstance().build("/wy/web")
                .withString("report",url)
                .withInt("type",1)
                .navigation();
    }
}
