package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** What the map stand-in shows, and a tap on one of its markers. */
public final class MapTaps {

    private MapTaps() {
    }

    /** The names (extra "infoname") of the markers on the map. */
    public static List<String> names(MapView view) {
        List<String> names = new ArrayList<>();
        for (Marker marker : view.getMap().markers()) {
            names.add(String.valueOf(marker.getExtraInfo().get("infoname")));
        }
        return names;
    }

    public static void tap(MapView view, String name) {
        for (Marker marker : view.getMap().markers()) {
            if (name.equals(marker.getExtraInfo().get("infoname"))) {
                view.getMap().clickMarker(marker);
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }
}
