/*
 * Follows the dynasty maps from the side menu into ViewGeneralImageAcitivty and on to
 * ImageActivity's zoom view. Setup opens the menu and picks list item 3. The tests check the title
 * and the indicator, a fling to the next map, the intent a tapped map starts, the zoom steps, the
 * zoom controls hiding and showing, and the hide timer after destroy.
 */
package sr.daiv.chinamaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MapViewerTest {

	private SlidingMenuActivity main;
	private ViewGeneralImageAcitivty viewer;
	private String[] texts;

	/** Opens the menu and picks its fourth dynasty. */
	@Before
	public void pickDynasty() {
		main = Robolectric.buildActivity(SlidingMenuActivity.class).setup().visible().get();
		texts = main.getResources().getStringArray(R.array.texts);
		main.contentView.findViewById(R.id.open).performClick();
		ListView menu = (ListView) main.menuView.findViewById(R.id.menulist);
		// Picking item 3 makes the viewer the local activity manager's current activity, which is
		// read on the next line.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		viewer = (ViewGeneralImageAcitivty) main.getLocalActivityManager().getCurrentActivity();
	}

	private String indicatorText() {
		return ((TextView) viewer.findViewById(R.id.viewflowindic)).getText().toString();
	}

	private View shownMap() {
		// ViewFlow keeps only the shown map as its single child, so child 0 is the map on screen.
		return ((android.view.ViewGroup) viewer.findViewById(R.id.viewflow)).getChildAt(0);
	}

	private Intent tapShownMap() {
		shownMap().performClick();
		// The tap reaches ImageAdapter's click listener, which starts ImageActivity. The intent
		// returned carries the map's drawable id as "imageId".
		return shadowOf(main.getApplication()).getNextStartedActivity();
	}

	@Test
	public void pickingADynastyClosesTheMenuAndShowsItsMap() {
		assertFalse(main.menuOpened);
		assertEquals(texts[3], viewer.titleView.getText().toString());
		assertEquals(texts[3], indicatorText());
		// R.array.texts and ImageAdapter's maps share positions, so index 3 pairs texts[3] with
		// map4.
		assertEquals(R.drawable.map4, tapShownMap().getIntExtra("imageId", 0));
	}

	@Test
	public void flingMovesToTheNextMapAndTitlesFollow() {
		View flow = viewer.findViewById(R.id.viewflow);
		long t = SystemClock.uptimeMillis();
		// x goes 250, 150, 50 within 20 ms, a fast leftward fling. ViewFlow moves to position 3 +
		// 1 = 4, giving texts[4] and map5, and cancels the touch so it is not taken as a tap.
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
		assertEquals(texts[4], viewer.titleView.getText().toString());
		assertEquals(texts[4], indicatorText());
		assertEquals(R.drawable.map5, tapShownMap().getIntExtra("imageId", 0));
	}

	@Test
	public void zoomStepsByHalfBetweenOneAndThree() {
		ImageActivity image = Robolectric.buildActivity(ImageActivity.class, tapShownMap()).setup().visible().get();
		// In ZoomControls the first child is the zoom-out button and the second is the zoom-in
		// button.
		View zoomOut = image.zoomControls.getChildAt(0);
		View zoomIn = image.zoomControls.getChildAt(1);
		assertEquals(1f, image.zoomController.getZoomState().getZoom(), 0f);
		assertFalse(zoomOut.isEnabled());
		// With steps of 0.5, four clicks go from 1 to 3: 1.5, 2, 2.5, 3. At 3 zoom-in turns off,
		// and at 1 zoom-out does.
		for (int i = 0; i < 4; i++) {
			zoomIn.performClick();
		}
		assertEquals(3f, image.zoomController.getZoomState().getZoom(), 0f);
		assertFalse(zoomIn.isEnabled());
		assertTrue(zoomOut.isEnabled());
		for (int i = 0; i < 4; i++) {
			zoomOut.performClick();
		}
		assertEquals(1f, image.zoomController.getZoomState().getZoom(), 0f);
		assertFalse(zoomOut.isEnabled());
		assertTrue(zoomIn.isEnabled());
	}

	@Test
	public void hiddenZoomControlsComeBackOnATouch() {
		ImageActivity image = Robolectric.buildActivity(ImageActivity.class, tapShownMap()).setup().visible().get();
		ZoomControls controls = image.zoomControls;
		assertTrue(controls.isShown());
		// Runs the timer's hide task directly, then idles so any work it posted to the main thread
		// runs.
		image.hideTask.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controls.isShown());
		long t = SystemClock.uptimeMillis();
		// A down event on the zoom view reaches ZoomTouchListener, which shows the controls again.
		image.findViewById(R.id.mZoomView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertTrue(controls.isShown());
	}

	@Test
	public void closingTheZoomViewerStopsItsHideTimer() {
		ActivityController<ImageActivity> image = Robolectric.buildActivity(ImageActivity.class, tapShownMap()).setup();
		image.pause().stop().destroy();
		TimerTask later = new TimerTask() {
			@Override
			public void run() {
			}
		};
		// Timer.schedule throws IllegalStateException once a timer is cancelled, so this shows
		// that destroy cancelled hideTimer. The empty task never runs.
		assertThrows(IllegalStateException.class, () -> image.get().hideTimer.schedule(later, 5000));
	}
}
