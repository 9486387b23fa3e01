/*
 * Stand-in for the horizontal pager library (org.taptwo.android.widget): shows one of the
 * adapter's views at a time; a horizontal fling goes to the next or previous one, then tells the
 * switch listener and moves the indicator.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

	private Adapter adapter;
	private int position;
	private TitleFlowIndicator indicator;
	private ViewSwitchListener switchListener;
	private final GestureDetector detector;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				int next = velocityX < 0 ? position + 1 : position - 1;
				if (next < 0 || next >= adapter.getCount()) {
					return false;
				}
				View view = show(next);
				if (switchListener != null) {
					switchListener.onSwitched(view, next);
				}
				return true;
			}
		});
	}

	public void setFlowIndicator(TitleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	public void setAdapter(Adapter flowAdapter, int initialPosition) {
		adapter = flowAdapter;
		show(initialPosition);
	}

	private View show(int newPosition) {
		position = newPosition;
		View view = adapter.getView(newPosition, null, this);
		removeAllViews();
		addView(view);
		if (indicator != null) {
			indicator.onSwitched(newPosition);
		}
		return view;
	}

	/** A fling switches views; its touch is then cancelled for the shown view, so it is no tap. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (detector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		super.dispatchTouchEvent(event);
		return true;
	}

	/** The shown view stays across a configuration change. */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
