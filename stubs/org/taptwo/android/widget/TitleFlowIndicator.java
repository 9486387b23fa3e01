/*
 * Stand-in for the horizontal pager library (org.taptwo.android.widget): shows the title of the
 * view that ViewFlow shows, taken from the title provider.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView {

	private TitleProvider titles;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider provider) {
		titles = provider;
	}

	void onSwitched(int position) {
		setText(titles.getTitle(position));
	}
}
