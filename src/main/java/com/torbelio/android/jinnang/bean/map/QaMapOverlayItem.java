/*
 * Extends osmdroid's OverlayItem with a generic payload, a selection flag, a list position and two
 * icon resource ids. The class only stores these values and does not use them itself.
 */
package com.torbelio.android.jinnang.bean.map;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class QaMapOverlayItem<T> extends OverlayItem {

    /**
     * Payload of any type T attached to the marker; null until setDataObject is called.
     */
    T dataObject;
    boolean isSelected = false;
    int position;

    /**
     * Both icon ids default to 0 until they are set.
     */
    int defultIcon;
    int pressedIcon;

    /**
     * Passes the url string through to OverlayItem's three-string constructor; the other
     * constructor leaves the url out.
     */
    public QaMapOverlayItem(String aTitle, String aSnippet, String url, IGeoPoint aGeoPoint) {
        super(aTitle, aSnippet, url, aGeoPoint);
    }

    public QaMapOverlayItem(String aTitle, String aSnippet, IGeoPoint aGeoPoint) {
        super(aTitle, aSnippet, aGeoPoint);
    }

    public T getDataObject() {
        return dataObject;
    }

    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDefultIcon() {
        return defultIcon;
    }

    public void setDefultIcon(int defultIcon) {
        this.defultIcon = defultIcon;
    }

    public int getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(int pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

}
