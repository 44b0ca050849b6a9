package com.calvonor.middlelib.frame.utils;

/**
 * Keys of the statistics parameters.
 */
public class StatKeys {

    /**
     * Keys of a page's A/B test parameters.
     */
    public static class AbKeys {
        public static final String TEST_ID = "testId";
        public static final String GROUP_ID = "groupId";
        public static final String PLAN_ID = "planId";
        public static final String VERSION = "version";
    }
}
