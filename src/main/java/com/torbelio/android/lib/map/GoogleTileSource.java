/*
 * Serves Google road map tiles to osmdroid. The base URLs name four equivalent tile hosts, and
 * getTileURLString appends the tile's x, y and zoom as query parameters instead of osmdroid's
 * usual path form, so the .png extension passed to the constructor is never used.
 */
package com.torbelio.android.lib.map;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * Google's road map tiles (256 px, zoom 3 to 19), addressed by x, y and zoom.
 */
public class GoogleTileSource extends XYTileSource {

    private static final String[] BASE_URLS = {
            "http://mt0.google.cn/vt/lyrs=m&hl=zh-CN&gl=cn",
            "http://mt1.google.cn/vt/lyrs=m&hl=zh-CN&gl=cn",
            "http://mt2.google.cn/vt/lyrs=m&hl=zh-CN&gl=cn",
            "http://mt3.google.cn/vt/lyrs=m&hl=zh-CN&gl=cn"};

    private static GoogleTileSource sDefault;

    public GoogleTileSource(String name, int minZoom, int maxZoom, int tileSize, String[] baseUrls) {
        super(name, ResourceProxy.string.mapnik, minZoom, maxZoom, tileSize, ".png", baseUrls);
    }

    /**
     * Builds one instance on the first call and returns that same instance on every later call.
     */
    public static GoogleTileSource getDefultGoogleTileSource() {
        if (sDefault == null) {
            sDefault = new GoogleTileSource("GoogleMap", 3, 19, 256, BASE_URLS);
        }
        return sDefault;
    }

    @Override
    public String getTileURLString(MapTile tile) {
        return getBaseUrl() + "&x=" + tile.getX() + "&y=" + tile.getY() + "&z=" + tile.getZoomLevel();
    }
}
