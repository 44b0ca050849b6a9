/* Stand-in for the Baidu Location SDK (not served by any registry): only the members the app calls. */
package com.baidu.location;

/**
 * A location fix; the app only keeps and hands it on.
 */
public class BDLocation {
}
