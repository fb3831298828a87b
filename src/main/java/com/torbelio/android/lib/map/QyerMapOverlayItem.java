/*
 * Extends osmdroid's OverlayItem with a caller-chosen payload of type T, a selection flag and two
 * int icon values for the normal and pressed states, all held as plain fields behind getters and
 * setters. Both constructors pass their arguments straight to OverlayItem.
 */
package com.torbelio.android.lib.map;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public abstract class QyerMapOverlayItem<T> extends OverlayItem{
	private T data;
	private boolean isSelected = false;
	/**
	 * Both icon values stay 0 until their setters are called, and isSelected starts as false.
	 */
	private int icon_normal = 0;
	private int icon_pressed = 0;
	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public QyerMapOverlayItem(String uid, String aTitle, String aDescription, IGeoPoint aGeoPoint) {
		super(uid, aTitle, aDescription, aGeoPoint);
	}

	public QyerMapOverlayItem(String aTitle, String aDescription, IGeoPoint aGeoPoint) {
		super(aTitle, aDescription, aGeoPoint);
	}

	public int getIcon_normal() {
		return icon_normal;
	}

	public void setIcon_normal(int icon_normal) {
		this.icon_normal = icon_normal;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getIcon_pressed() {
		return icon_pressed;
	}

	public void setIcon_pressed(int icon_pressed) {
		this.icon_pressed = icon_pressed;
	}
}
