package com.calvonor.middlelib.frame.application;

import java.util.HashMap;

/**
 * A/B test parameters of a page, by page class name.
 */
public class AppPageParams {

    /**
     * This app runs no A/B tests, so no page has parameters and null is returned.
     */
    public static HashMap<String, Object> getPageParams(String className, boolean isActivity) {
        return null;
    }
}
