/*
 * Stand-in for the horizontal pager library (org.taptwo.android.widget): the listener that
 * ViewFlow tells when a fling has switched to another view.
 */
package org.taptwo.android.widget;

import android.view.View;

public interface ViewSwitchListener {
	void onSwitched(View view, int position);
}
