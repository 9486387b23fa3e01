/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): the zoom level and the pan, the point
 * of the image (as fractions of its width and height) that sits in the middle of the view.
 * Each setter marks it changed, so notifyObservers() reaches the view.
 */
package com.sonyericsson.zoom;

import java.util.Observable;

public class ZoomState extends Observable {

	private float panX;
	private float panY;
	private float zoom;

	float getPanX() {
		return panX;
	}

	float getPanY() {
		return panY;
	}

	public float getZoom() {
		return zoom;
	}

	public void setPanX(float x) {
		panX = x;
		setChanged();
	}

	public void setPanY(float y) {
		panY = y;
		setChanged();
	}

	public void setZoom(float level) {
		zoom = level;
		setChanged();
	}
}
