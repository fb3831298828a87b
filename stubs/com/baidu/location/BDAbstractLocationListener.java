// Stand-in for the Baidu location SDK's listener base (the Baidu location SDK is not served here).
// LocationClient hands each result to onReceiveLocation.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
