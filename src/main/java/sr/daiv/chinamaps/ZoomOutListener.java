package sr.daiv.chinamaps;

import android.view.View;

class ZoomOutListener implements View.OnClickListener {

	final ImageActivity activity;

	ZoomOutListener(ImageActivity act) {
		activity = act;
	}
	
	/**
	 * Zooms out on the zoom view by 0.5 down to 1. At the min the zoom out
	 * control is disabled, otherwise both controls are enabled.
	 */
	@Override
	public void onClick(View v) {
		
			float zoom = activity.zoomController.getZoomState().getZoom();
			// Steps down by 0.5, e.g. 3 to 2.5. Reaching 1 disables zoom out and leaves zoom in
			// unchanged.
			if (zoom > 1f) { 
				activity.zoomController.getZoomState().setZoom(zoom - 0.5f);
				activity.zoomController.getZoomState().notifyObservers();
				if (activity.zoomController.getZoomState().getZoom() <= 1f) {
					activity.zoomControls.setIsZoomOutEnabled(false);
				} else {
					activity.zoomControls.setIsZoomInEnabled(true);
					activity.zoomControls.setIsZoomOutEnabled(true);
				}
			}
	}
}
