/*
 * Gesture callbacks for the sliding menu, where only flings act. A horizontal fling faster than
 * the system's scaled minimum fling velocity shows the flipper's second page on rightward motion
 * and its first page on leftward motion. The other callbacks do nothing and report the event as
 * not consumed.
 */
package sr.daiv.chinamaps;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class MenuGestureListener implements GestureDetector.OnGestureListener  {
	
	final SlidingMenuActivity activity;
	MenuGestureListener(SlidingMenuActivity act) {
		activity = act;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		final ViewConfiguration vc = ViewConfiguration.get(activity);
		// Example: with a minimum of 50 px/s, velocityX = -80 passes and shows the first page,
		// while velocityX = 30 is ignored.
		if (Math.abs(velocityX) > vc.getScaledMinimumFlingVelocity() ) {
			if (velocityX > 0) {
				activity.flipper.showSecondPage();
			} else if (velocityX < 0) {
				activity.flipper.showFirstPage();
			}
		}
		// Returns true even when the fling was too slow, so the fling counts as consumed.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {	
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
