/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): the image's aspect ratio divided by the
 * view's, which ImageZoomView keeps up to date and the zoom control reads to keep the pan inside
 * the image.
 */
package com.sonyericsson.zoom;

public class AspectQuotient {

	float value = 1f;

	void update(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
		if (viewWidth > 0 && viewHeight > 0 && imageWidth > 0 && imageHeight > 0) {
			value = (imageWidth / imageHeight) / (viewWidth / viewHeight);
		}
	}

	/** The part of the image's width the view shows at this zoom, 1 or more when all of it. */
	float visibleWidth(float zoom) {
		return Math.max(1f, 1f / value) / zoom;
	}

	float visibleHeight(float zoom) {
		return Math.max(1f, value) / zoom;
	}

	/** Keeps a pan so that a visible part of the given size stays inside the image. */
	static float limit(float pan, float visible) {
		if (visible >= 1f) {
			return 0.5f;
		}
		return Math.max(visible / 2, Math.min(1f - visible / 2, pan));
	}
}
