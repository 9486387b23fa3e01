/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): the zoom control, owner of the zoom
 * state; it pans within the image by the view's aspect quotient.
 */
package com.sonyericsson.zoom;

public class b {

	private final ZoomState state = new ZoomState();
	private AspectQuotient aspectQuotient = new AspectQuotient();

	public ZoomState a() {
		return state;
	}

	public void a(AspectQuotient quotient) {
		aspectQuotient = quotient;
	}

	/** Pans by the given fractions of the view's width and height. */
	void pan(float dx, float dy) {
		float zoom = state.c();
		float visibleWidth = aspectQuotient.visibleWidth(zoom);
		float visibleHeight = aspectQuotient.visibleHeight(zoom);
		state.c(AspectQuotient.limit(state.a() + dx * visibleWidth, visibleWidth));
		state.d(AspectQuotient.limit(state.b() + dy * visibleHeight, visibleHeight));
		state.notifyObservers();
	}
}
