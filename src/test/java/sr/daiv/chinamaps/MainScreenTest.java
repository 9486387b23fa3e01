/*
 * Checks SlidingMenuActivity's main screen through its fields: which embedded activity the flipper
 * page shows, whether the side menu is open, and how Back behaves. Helpers send Back, send flings
 * and draw a frame. Each test starts a fresh activity after resetting the class's static exit
 * flags.
 */
package sr.daiv.chinamaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private SlidingMenuActivity activity;

	@Before
	public void start() {
		// These flags are static, so a Back press in an earlier test could otherwise leave the
		// exit prompt pending here.
		SlidingMenuActivity.exitPending = false;
		SlidingMenuActivity.exitTimeoutExpired = false;
		activity = Robolectric.buildActivity(SlidingMenuActivity.class).setup().visible().get();
	}

	/** Draws a frame once the flipper's scroll has run out; the menu shows when it scrolled left. */
	private boolean menuShown() {
		// A second of looper time lets the scroll animation run out. The draw that follows is
		// where views apply animated scroll in computeScroll, so getScrollX reads the settled
		// position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		return activity.flipper.getScrollX() < 0;
	}

	private void pressBack() {
		// Only the down event is sent, so these tests rely on the activity acting on key down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void fling(float fromX, float toX) {
		// Sends down, a move to the midpoint, then up, 10 ms apart at y 300. For example,
		// fling(50, 250) covers 200 px in 20 ms, a fast swipe to the right.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	private String shownPageText() {
		ViewFlipper fliper = (ViewFlipper) activity.contentView.findViewById(R.id.fliper);
		// The current flipper page holds an embedded activity's window, and the first child of its
		// content view is read as a TextView.
		ViewGroup page = (ViewGroup) fliper.getCurrentView().findViewById(android.R.id.content);
		return ((TextView) page.getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherStartsTheMainScreenWithTheOverviewEmbedded() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(activity.getPackageName());
		assertEquals(SlidingMenuActivity.class.getName(), activity.getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name);
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof GeneralActivity);
		assertEquals(activity.getString(R.string.general), shownPageText());
		assertFalse(menuShown());
	}

	@Test
	public void openButtonShowsTheMenuAndBackClosesIt() {
		activity.contentView.findViewById(R.id.open).performClick();
		assertTrue(menuShown());
		pressBack();
		assertFalse(menuShown());
		// No toast means Back only closed the open menu and did not start the exit prompt.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flingRightOpensTheMenuAndFlingLeftClosesIt() {
		fling(50, 250);
		assertTrue(menuShown());
		fling(250, 50);
		assertFalse(menuShown());
	}

	@Test
	public void overviewItemBringsTheOverviewBack() {
		activity.showImageViewer(activity.contentView, 2);
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof ViewGeneralImageAcitivty);
		// Menu item id 1 swaps GeneralActivity back in place of the map viewer that was opened
		// with index 2.
		shadowOf(activity).clickMenuItem(1);
		assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof GeneralActivity);
		assertEquals(activity.getString(R.string.general), shownPageText());
	}

	@Test
	public void firstBackWithTheMenuClosedAsksForASecond() {
		pressBack();
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Once the exit window has closed, Back asks again instead of ending the app.
		activity.exitTask.run();
		ShadowToast.reset();
		pressBack();
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
