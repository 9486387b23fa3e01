package sr.daiv.chinamaps;

import android.view.View;

class ZoomInListener implements View.OnClickListener {

	final ImageActivity activity;

	ZoomInListener(ImageActivity act) {
		activity = act;
	}
	
	/**
	 * Zooms in on the zoom view by 0.5 up to 3. At the max the zoom in
	 * control is disabled, otherwise both controls are enabled.
	 */
	@Override
	public void onClick(View v) {

		float zoom = activity.zoomController.getZoomState().getZoom();
		
		// From 1 in steps of 0.5: 1, 1.5, 2, 2.5, 3. Reaching 3 disables zoom in; any lower level
		// enables both buttons.
		if (zoom < 3f) { 
			activity.zoomController.getZoomState().setZoom(zoom + 0.5f);
			activity.zoomController.getZoomState().notifyObservers();
			if (activity.zoomController.getZoomState().getZoom() >= 3f) {
				activity.zoomControls.setIsZoomInEnabled(false);
			} else {
				activity.zoomControls.setIsZoomInEnabled(true);
				activity.zoomControls.setIsZoomOutEnabled(true);
			}
		}
	}
}
