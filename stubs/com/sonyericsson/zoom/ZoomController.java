/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): the zoom control, owner of the zoom
 * state; it pans within the image by the view's aspect quotient.
 */
package com.sonyericsson.zoom;

public class ZoomController {

	private final ZoomState state = new ZoomState();
	private AspectQuotient aspectQuotient = new AspectQuotient();

	public ZoomState getZoomState() {
		return state;
	}

	public void setAspectQuotient(AspectQuotient quotient) {
		aspectQuotient = quotient;
	}

	/** Pans by the given fractions of the view's width and height. */
	void pan(float dx, float dy) {
		float zoom = state.getZoom();
		float visibleWidth = aspectQuotient.visibleWidth(zoom);
		float visibleHeight = aspectQuotient.visibleHeight(zoom);
		state.setPanX(AspectQuotient.limit(state.getPanX() + dx * visibleWidth, visibleWidth));
		state.setPanY(AspectQuotient.limit(state.getPanY() + dy * visibleHeight, visibleHeight));
		state.notifyObservers();
	}
}
