// Stand-in for the Baidu map SDK's MapPoi (the Baidu map SDK is not served here).
// The plain holder of a map POI handed to OnMapClickListener.onMapPoiClick; the stand-in map has
// no POIs of its own, so none is ever handed.
package com.baidu.mapapi.map;

public class MapPoi {
}
