/*
 * Ten package-private string fields with no accessors; the coordinates are kept as text.
 */
package com.torbelio.android.jinnang.bean.dest.map;

public class MapPoiDetail {
    String cnname, beento, id, enname, grade, beenstr, photo, link;
    String lat, lng;
}
