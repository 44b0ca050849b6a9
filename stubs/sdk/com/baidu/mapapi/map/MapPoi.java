/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

/**
 * A place the map itself labels; the plain map here labels none.
 */
public class MapPoi {
}
