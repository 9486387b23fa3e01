/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): the touch listener of the zoom view.
 * A touch shows the activity's zoom controls; a drag pans the image through the zoom control.
 */
package com.sonyericsson.zoom;

import android.view.MotionEvent;
import android.view.View;

import sr.daiv.chinamaps.ImageActivity;

public class ZoomTouchListener implements View.OnTouchListener {

	private ZoomController control;
	private ImageActivity activity;
	private float lastX;
	private float lastY;

	public void setZoomController(ZoomController zoomController) {
		control = zoomController;
	}

	public void setActivity(ImageActivity imageActivity) {
		activity = imageActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.showZoomControls();
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Dragging right shows more of the image's left side.
			control.pan((lastX - event.getX()) / v.getWidth(), (lastY - event.getY()) / v.getHeight());
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
