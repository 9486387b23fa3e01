/*
 * Main screen: a FlipperView holding the menu and content pages, with a ViewFlipper inside the
 * content that hosts one embedded activity at a time through the LocalActivityManager. onCreate
 * inflates both pages, fills the menu list from the dynasty array and starts GeneralActivity. A
 * list tap swaps in ViewGeneralImageAcitivty with the tapped position as the intent flags. With
 * the menu closed, the first back press shows a toast and sets exitPending, and a second press
 * while it is still set exits the process. MenuExitTask clears the flag 3 seconds after the first
 * such press, and it is scheduled only once.
 */
package sr.daiv.chinamaps;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import sr.daiv.chinamaps.view.FlipperView;
import sr.daiv.chinamaps.view.LanguageMenu;

/**
 * 功能描述:主窗口,带ActivityManager管理
 */
public class SlidingMenuActivity extends ActivityGroup {
	
	/**
	 * Static, so the last flipper and manager assigned stay reachable across the package; each
	 * page swap reassigns both.
	 */
	public static ViewFlipper viewFlipper;
	public static LocalActivityManager activityManager;
	/**
	 * Boxed flags shared with MenuExitTask, which writes them from the Timer thread.
	 */
	static Boolean exitPending = false;
	static Boolean exitTimeoutExpired = false;
	
	FlipperView flipper;
	View menuView;
	View contentView;
	private Button openButton;
	Button closeButton;
	
	/**
	 * 手势操作
	 */
	private GestureDetector gestureDetector;
	
	private ListView menuList;
	private SimpleAdapter menuAdapter;
	
	boolean menuOpened;
	
	private AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(this);
	
	/**
	 * 退出确认计时
	 */
	Timer exitTimer = new Timer();
	/**
	 * A TimerTask can be scheduled only once; exitTimeoutExpired keeps onKeyDown from scheduling
	 * it again after it has run.
	 */
	TimerTask exitTask = new MenuExitTask(this);
	
	private void showGeneralActivity() {
		viewFlipper = (ViewFlipper) findViewById(R.id.fliper);
		activityManager = getLocalActivityManager();
		// Removes old views and destroys embedded activities first, so only the new activity's
		// window sits at index 0.
		viewFlipper.removeAllViews();
		activityManager.removeAllActivities();
		Intent intent = new Intent(this, GeneralActivity.class);		
		viewFlipper.addView(activityManager.startActivity("GeneralActivity", intent).getDecorView(), 0);		
		viewFlipper.setDisplayedChild(0);
	}
	
	
	private void resetFlipper(View view) {
		showGeneralActivity();
	}
	
	@SuppressWarnings("deprecation")
	final void showImageViewer(View view, int flags) {
		// Looks up the ViewFlipper inside the given view; flags carries the tapped menu position.
		viewFlipper = (ViewFlipper) view.findViewById(R.id.fliper);
		activityManager = getLocalActivityManager();
		viewFlipper.removeAllViews();
		activityManager.removeAllActivities();
		Intent intent = new Intent(this, ViewGeneralImageAcitivty.class);
		intent.setFlags(flags);
		viewFlipper.addView(activityManager.startActivity("ViewGenealImageAcitivty", intent).getDecorView(), 0);
		viewFlipper.setDisplayedChild(0);
	}
	
	private ArrayList buildMenuData(){
		// Builds one map per dynasty string under "key", which setupMenuList binds to R.id.title.
		ArrayList menuData = new ArrayList();
		String[] key = getResources().getStringArray(R.array.dynasty);
		
		for(String menu : key){
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", menu);
			menuData.add(map);
		}
		return menuData;
	}
	
	// 菜单项
	private void setupMenuList(View view) {
		menuList = (ListView) view.findViewById(R.id.menulist);
		menuAdapter = new SimpleAdapter(this, buildMenuData(),
				R.layout.pop_list_item, new String[] { "key" }, new int[] { R.id.title });
		menuList.setAdapter(menuAdapter);
		menuList.setItemsCanFocus(false);
		menuList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		menuList.setOnItemClickListener(menuItemClickListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.onError(this);
		
		flipper = (FlipperView) findViewById(R.id.flipper);
		menuView = LayoutInflater.from(this).inflate(R.layout.menu, null);
		contentView = LayoutInflater.from(this).inflate(R.layout.content, null);
		flipper.addView(menuView);
		flipper.addView(contentView);
		setupMenuList(menuView);
		// showGeneralActivity finds R.id.fliper through the activity, which works here because
		// contentView has just been attached to the flipper.
		resetFlipper(contentView);
		
		openButton = (Button) contentView.findViewById(R.id.open);
		closeButton = (Button) menuView.findViewById(R.id.close);
		openButton.setOnClickListener(new OpenMenuListener(this));
		closeButton.setOnClickListener(new CloseMenuListener(this));
		
		// 滑屏
		gestureDetector = new GestureDetector(new MenuGestureListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id Menu.FIRST is the one onOptionsItemSelected handles.
		menu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, "概要纪事");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(menuOpened){
				// Goes through the button so that CloseMenuListener also clears menuOpened.
				closeButton.performClick();
			} else {
				if (!exitPending) {
					exitPending = true;
					Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
					// 第一次按返回键时启动定时器
					if (!exitTimeoutExpired) {
						exitTimer.schedule(exitTask, 3000);
					}
				} else {
					finish();
					// System.exit ends the whole process after finish, taking the embedded
					// activities with it.
					System.exit(0);
				}				
			}
		}
		// Returns false for every key, including back, and never calls super.
		return false;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == Menu.FIRST){
			showGeneralActivity();
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here; feeding them to the detector lets
		// MenuGestureListener see flings.
		gestureDetector.onTouchEvent(event);
		return true;
	}
	
	/**
	 * 版本信息
	 * @param view
	 */
	public void showAbout(View view){
		new LanguageMenu(this).showAbout(view);
	}
	
	
	// 观看历史
	public void showMoive(View view) {
		// Opens PlayActivity as a normal activity, not inside the flipper.
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
	}
	
	
}
