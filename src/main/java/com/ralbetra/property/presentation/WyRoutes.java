/*
 * Shared route path constants, each built on root; for example, mainPath is "/wy/main".
 */
package com.ralbetra.property.presentation;

public class WyRoutes {

    public static final String root = "/wy";
    public static final String mainPath = root + "/main";

}
