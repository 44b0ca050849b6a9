/* Stand-in for the Baidu Map SDK (not served by any registry): only the members the app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** A kind of route this stand-in never plans. */
public class TransitRouteResult extends SearchResult {
}
