/*
 * Stand-in for the zoom library (com.sonyericsson.zoom): draws the part of its bitmap that the
 * observed zoom state's zoom and pan select; at zoom 1 the whole bitmap fits the view.
 */
package com.sonyericsson.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws its bitmap scaled to fit the view and multiplied by the zoom, with the pan point, kept
 * inside the image by the aspect quotient, at the view's centre; it redraws whenever the zoom
 * state notifies it.
 */
public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final AspectQuotient aspectQuotient = new AspectQuotient();
	private Bitmap bitmap;
	private ZoomState state;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZoomState(ZoomState zoomState) {
		state = zoomState;
		state.addObserver(this);
		invalidate();
	}

	public void setImage(Bitmap image) {
		bitmap = image;
		updateAspectQuotient();
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return aspectQuotient;
	}

	private void updateAspectQuotient() {
		if (bitmap != null) {
			aspectQuotient.update(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateAspectQuotient();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || state == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float zoom = state.getZoom();
		float panX = AspectQuotient.limit(state.getPanX(), aspectQuotient.visibleWidth(zoom));
		float panY = AspectQuotient.limit(state.getPanY(), aspectQuotient.visibleHeight(zoom));
		float scale = zoom * Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		canvas.save();
		canvas.translate(getWidth() / 2f, getHeight() / 2f);
		canvas.scale(scale, scale);
		canvas.translate(-panX * bitmap.getWidth(), -panY * bitmap.getHeight());
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
