/*
 * Opens the store page for the clicked grid item and logs a "More" analytics event with its title.
 * Positions 0 to 6 build a package name from a language code, and 7 to 9 use fixed package names.
 * The intent first uses a market: URI; if starting it throws, the same package is opened as a web
 * page on another store site instead.
 */
package sr.daiv.chinamaps.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.umeng.analytics.MobclickAgent;

class MenuItemClickListener implements OnItemClickListener {

	private final String[] names;
	final LanguageMenu owner;

	MenuItemClickListener(LanguageMenu languageMenu, String[] titles) {
		owner = languageMenu;
		names = titles;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Indexed by position, so the order must match the first seven grid entries.
		final String[] languages = { "en", "fr", "de", "es", "it", "ja", "ko" };

		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (position <= 6) {
			intent.setData(Uri.parse("market://details?id=sr.daiv.alls."
					+ languages[position]));
			MobclickAgent
					.onEvent(owner.context.getApplicationContext(), "More",
							names[position] + "口语");

		} else {
			// Titles from position 7 on are logged without the suffix, matching how the grid
			// displays them.
			MobclickAgent.onEvent(owner.context.getApplicationContext(), "More",
					names[position]);
			switch (position) {
			case 7:
				intent.setData(Uri.parse("market://details?id=sr.daiv"));
				break;
			case 8:
				intent.setData(Uri.parse("market://details?id=sr.daiv.france"));
				break;
			case 9:
				intent.setData(Uri
						.parse("market://details?id=sr.daiv.chinamaps"));
				break;
			// Any other position leaves the intent without data.
			default:

				break;
			}
		}
		try {

			// Throws ActivityNotFoundException when no installed app handles the market: URI,
			// which sends control to the web fallback.
			owner.context.startActivity(intent);

		} catch (Exception e) {

			// A new intent is built for the web address instead of changing the one that failed.
			Intent wdjIntent = new Intent();
			wdjIntent.setAction(Intent.ACTION_VIEW);
			if (position <= 6) {
				wdjIntent.setData(Uri
						.parse("http://www.wandoujia.com/apps/sr.daiv.alls."
								+ languages[position]));
				owner.context.startActivity(wdjIntent);
			} else {
				switch (position) {
				case 7:
					intent.setData(Uri.parse("market://details?id=sr.daiv"));
					wdjIntent.setData(Uri
							.parse("http://www.wandoujia.com/apps/sr.daiv"));
					owner.context.startActivity(wdjIntent);
					break;
				case 8:
					wdjIntent
							.setData(Uri
									.parse("http://www.wandoujia.com/apps/sr.daiv.france"));
					owner.context.startActivity(wdjIntent);
					break;
				case 9:
					wdjIntent
							.setData(Uri
									.parse("http://www.wandoujia.com/apps/sr.daiv.chinamaps"));
					owner.context.startActivity(wdjIntent);
					break;

				default:
					break;

				}
			}
		}

	}

}
