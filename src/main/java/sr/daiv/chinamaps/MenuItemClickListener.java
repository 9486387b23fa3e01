/*
 * On a menu row tap, closes the menu through the close button, then swaps the image viewer into
 * the content view.
 */
package sr.daiv.chinamaps;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final SlidingMenuActivity activity;

	MenuItemClickListener(SlidingMenuActivity act) {
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) {
	    activity.closeButton.performClick();
		// The row position travels as the intent flags, which ViewGeneralImageAcitivty reads back
		// as its image index.
		activity.showImageViewer(activity.contentView, position);
	}	
}
