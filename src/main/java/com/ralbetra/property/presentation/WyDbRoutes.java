/*
 * Route path constant for the db section, built on WyRoutes.root, which gives "/wy/db".
 */
package com.ralbetra.property.presentation;

public class WyDbRoutes {

    public static final String dbPath = WyRoutes.root + "/db";
}
