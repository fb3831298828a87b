/*
 * Declares paired realmGet$/realmSet$ accessors for a network log record: an identifier string, a
 * date string and an int index, plus single links to an OverView, a NetRequest and a NetResponse
 * object.
 */
package io.realm;

import com.example.deviceinfomanager.netlog.database.NetRequest;
import com.example.deviceinfomanager.netlog.database.NetResponse;
import com.example.deviceinfomanager.netlog.database.OverView;

public interface NetDBLogRealmProxyInterface {
    public String realmGet$track_id();
    public String realmGet$date();
    public int realmGet$index();
    public OverView realmGet$netOverview();
    public NetRequest realmGet$request();
    public NetResponse realmGet$response();
    public void realmSet$track_id(String value);
    public void realmSet$date(String value);
    public void realmSet$index(int value);
    public void realmSet$netOverview(OverView value);
    public void realmSet$request(NetRequest value);
    public void realmSet$response(NetResponse value);
}
