/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.map;

/**
 * What to put on the map.
 */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
