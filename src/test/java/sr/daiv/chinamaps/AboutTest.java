/*
 * Drives the about popup of SlidingMenuActivity. Setup clicks a button in the row that holds the
 * open button and finds the popup's grid of other apps. The tests read titles from the grid and
 * the view intent that a tapped cell starts. The second test leaves only a web handler registered,
 * so the web page is what starts.
 */
package sr.daiv.chinamaps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	private SlidingMenuActivity main;
	private GridView grid;

	/** The about button opens the popup with the other apps. */
	@Before
	public void openAbout() {
		main = Robolectric.buildActivity(SlidingMenuActivity.class).setup().visible().get();
		android.view.ViewGroup buttons = (android.view.ViewGroup) main.contentView.findViewById(R.id.open).getParent();
		// Child index 2 of the open button's parent is the about button, so this index must follow
		// the row's layout.
		buttons.getChildAt(2).performClick();
		// Runs any queued main-thread work before the popup is looked up.
		ShadowLooper.idleMainLooper();
		grid = (GridView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gridview);
	}

	private String title(int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.ItemText)).getText().toString();
	}

	private Intent tap(int position) {
		// The cell view is a fresh one from the adapter, and the row id equals the position. The
		// intent returned is the next one recorded as started.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return shadowOf(main.getApplication()).getNextStartedActivity();
	}

	@Test
	public void popupListsTheAppsAndOpensTheirStorePages() {
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("基础英语口语", title(0));
		assertEquals("中国历代版图", title(9));
		Intent store = tap(0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=sr.daiv.alls.en", store.getDataString());
	}

	@Test
	public void withoutAStoreAppTheWebPageOpens() {
		// With activity checks on, an intent that no activity handles cannot start. Only the http
		// filter registered below matches, so the store intent cannot start.
		shadowOf(main.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
		assertEquals("http://www.wandoujia.com/apps/sr.daiv.chinamaps", tap(9).getDataString());
	}
}
