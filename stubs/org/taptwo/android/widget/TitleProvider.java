/*
 * Stand-in for the horizontal pager library (org.taptwo.android.widget): gives
 * TitleFlowIndicator the title of the view at a position.
 */
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
