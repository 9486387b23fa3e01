/*
 * Shows a full-screen transparent popup holding a grid of ten app entries, each with an icon and a
 * Chinese title. The first seven titles get a suffix added for display, and the last three are
 * shown as they are. Item clicks go to a listener that receives this menu and the unsuffixed title
 * array and uses the menu's context. The context must be an Activity, because the popup view is
 * inflated with its layout inflater.
 */
package sr.daiv.chinamaps.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import sr.daiv.chinamaps.R;

public class LanguageMenu {

	/**
	 * Package-visible so the click listener can start activities and log events with it.
	 */
	Context context;

	public LanguageMenu(Context context) {
		this.context = context;
	}

	public void showAbout(View icon) {
		final View popmenuView = ((Activity) context).getLayoutInflater()
				.inflate(R.layout.popupwindow, null, false);

		PopupWindow window = new PopupWindow(popmenuView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The window is already showing when outside-touch, focus and animation are set, so
		// update() is called to apply those settings.
		window.showAtLocation(icon, Gravity.CENTER, 0, 0);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setAnimationStyle(R.style.AnimationFade);
		window.update();

		GridView grid = (GridView) popmenuView.findViewById(R.id.gridview);
		// 生成动态数组，加入数据
		int[] resources = { R.drawable.en_icon, R.drawable.fr_icon,
				R.drawable.de_icon, R.drawable.es_icon, R.drawable.it_icon,
				R.drawable.ja_icon, R.drawable.ko_icon,
				R.drawable.phonetics_icon, R.drawable.franch_icon,
				R.drawable.chinamaps_icon };
		// Order must match resources and the position cases in the click listener, where entries 0
		// to 6 map to language codes.
		final String[] titles = new String[] { "基础英语", "基础法语", "基础德语",
				"基础西班牙语", "基础意大利语", "基础日语", "基础韩语", "音标小助手", "法语初学者",
				"中国历代版图" };
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// The bound of 9 requires both arrays to hold exactly ten entries.
		for (int i = 0; i <= 9; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", resources[i]);// 添加图像资源的ID
			if (i <= 6) {
				map.put("ItemText", titles[i] + "口语");// 按序号添加Item文本
			} else {
				map.put("ItemText", titles[i]);
			}
			lstImageItem.add(map);
		}

		// Each key picks a map value that binds to the view id at the same index in grid_item.
		SimpleAdapter adapter = new SimpleAdapter(context, lstImageItem,
				R.layout.grid_item, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new MenuItemClickListener(this, titles));

	}

	

}
