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

	float a() {
		return panX;
	}

	float b() {
		return panY;
	}

	public float c() {
		return zoom;
	}

	public void c(float x) {
		panX = x;
		setChanged();
	}

	public void d(float y) {
		panY = y;
		setChanged();
	}

	public void e(float level) {
		zoom = level;
		setChanged();
	}
}
