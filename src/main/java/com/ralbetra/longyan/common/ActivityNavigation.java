package com.ralbetra.longyan.common;

import com.alibaba.android.arouter.a.a;

/**
 * Each route path is a bare string literal, so a mistyped path still compiles.
 */
public class ActivityNavigation {

    public static void routeToWyMainActivity() {
        a.a().a("/wy/main").j();
    }

    public static void routeToEfficacyMainActivity() {
        a.a().a("/efficacy/main").j();
    }

    public static void routeToLaborUnionMainActivity() {
        a.a().a("/laborUnion/main").j();
    }

    public static void routeToNewDevMainActivity() {
        a.a().a("/newDev/main").j();
    }

    /**
     * Passes url under the key "report" and the integer 1 under "type". Both keys are literals.
     */
    public static void routeToWyWebActivity(String url) {
        a.a().a("/wy/web")
                .a("report",url)
                .a("type",1)
                .j();
    }
}
