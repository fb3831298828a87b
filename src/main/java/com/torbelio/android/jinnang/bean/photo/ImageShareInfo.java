/*
 * Carries one picture's url, its on-screen box as int x, y, width and height, and two sets of
 * scale and translation floats for an opening animation. Only the box and the origin values have
 * setters. The target values have none, so they keep their defaults.
 */
package com.torbelio.android.jinnang.bean.photo;

import java.io.Serializable;

/**
 * A picture opened from a list with an animation: where it was on the screen, and the scale and offset it starts from; it ends at its own place and size.
 */
public class ImageShareInfo implements Serializable {

	private String url = "";
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * The origin scale and translation are all 0 until set, so a caller must fill them before
	 * animating from them.
	 */
	private float originScaleX;
	private float originScaleY;
	private float originTranslationX;
	private float originTranslationY;
	/**
	 * targetScaleX and targetScaleY start at 1f rather than 0, so an untouched object reports a
	 * scale that leaves the view unchanged.
	 */
	private float targetScaleX = 1f;
	private float targetScaleY = 1f;
	private float targetTranslationX;
	private float targetTranslationY;


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getOriginScaleX() {
		return originScaleX;
	}

	public void setOriginScaleX(float originScaleX) {
		this.originScaleX = originScaleX;
	}

	public float getOriginScaleY() {
		return originScaleY;
	}

	public void setOriginScaleY(float originScaleY) {
		this.originScaleY = originScaleY;
	}

	public float getOriginTranslationX() {
		return originTranslationX;
	}

	public void setOriginTranslationX(float originTranslationX) {
		this.originTranslationX = originTranslationX;
	}

	public float getOriginTranslationY() {
		return originTranslationY;
	}

	public void setOriginTranslationY(float originTranslationY) {
		this.originTranslationY = originTranslationY;
	}

	public float getTargetScaleX() {
		return targetScaleX;
	}

	public float getTargetScaleY() {
		return targetScaleY;
	}

	public float getTargetTranslationX() {
		return targetTranslationX;
	}

	public float getTargetTranslationY() {
		return targetTranslationY;
	}
}
