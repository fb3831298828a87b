/*
 * Builds Baidu map marker options and the info window view for a marker. Each marker carries an
 * extras Bundle with a "tag" type string and an "index". The fullest overload also stores a MapPoi
 * under "bean", which createInfoWindowView later reads back to fill in the photo and title. The
 * markers it builds are always clickable and are stacked by the given zIndex.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.map.MapPoi;

/**
 * Marker和Icon标识的工厂类
 *
 */
public class MapOverlaysFactory {

    /**
     * Delegates to the typed overload with an empty type string, so the marker has an empty "tag"
     * and no "bean".
     */
    public static MarkerOptions createMarkerOptions(int index, LatLng location, BitmapDescriptor
            icon, int zIndex) {
       return createMarkerOptions("", index, location, icon, zIndex);
    }
    public static MarkerOptions createMarkerOptions(String type, int index, LatLng location,BitmapDescriptor
        icon, int zIndex){
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.icon(icon);
        options.clickable(true);
        // A marker with a higher zIndex is drawn above markers with a lower one.
        options.zIndex(zIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("index", index);
        bundle.putString("tag", type);
        options.extraInfo(bundle);
        return options;
    }
    public static MarkerOptions createMarkerOptions(String type, int index, LatLng location,BitmapDescriptor
            icon, int zIndex, MapPoi mapPoi){
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.icon(icon);
        options.clickable(true);
        options.zIndex(zIndex);
        Bundle bundle = new Bundle();
        bundle.putString("tag", type);
        bundle.putInt("index", index);
        // The POI is stored with the marker so that a click handler can rebuild the card from the
        // marker alone.
        bundle.putParcelable("bean", mapPoi);
        options.extraInfo(bundle);
        return options;
    }

    /**
     * Precondition: the marker must have been built by the overload that stores a MapPoi under
     * "bean". The photo URI and the Chinese name fill the layout, and the description is left
     * blank.
     */
    public static View createInfoWindowView(Activity activity, Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        MapPoi mapDetail = bundle.getParcelable("bean");
        View infoWindow = ViewUtil.inflateLayout(activity, R.layout.view_map_custommark_biu);
        ImageView photo = infoWindow.findViewById(R.id.fivPic);
        TextView title = infoWindow.findViewById(R.id.title);
        TextView desc = infoWindow.findViewById(R.id.style);

        photo.setImageURI(Uri.parse(mapDetail.getPhoto()));
        title.setText(mapDetail.getCnname());
        desc.setText("");

        return infoWindow;
    }

}
