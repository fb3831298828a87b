// Stand-in for the Baidu map SDK's OverlayOptions (the Baidu map SDK is not served here).
// The plain base of an overlay's options; BaiduMap turns each into its Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
