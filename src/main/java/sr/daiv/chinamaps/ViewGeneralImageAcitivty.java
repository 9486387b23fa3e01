/*
 * Shows a swipeable strip of images from ImageAdapter in a ViewFlow. A TitleFlowIndicator takes
 * its titles from the same adapter, and a text view shows the matching entry of the texts array.
 * The starting index comes from the launching intent's flags. An ImageTitleListener is registered
 * for view switches, and onDestroy clears the adapter's imageCache.
 */
package sr.daiv.chinamaps;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import org.taptwo.android.widget.ImageAdapter;
import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * 功能描述:查看大图窗口(无缩放功能)
 */
public class ViewGeneralImageAcitivty extends Activity {
	
	ImageAdapter imageAdapter;
	
	String[] titles;
	
	int selectedIndex;
	
	private ViewFlow viewFlow;
	
	TextView titleView;
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes so the ViewFlow can re-lay out its pages.
		viewFlow.onConfigurationChanged(newConfig);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_lay);
		// 资源标题
		titles = getResources().getStringArray(R.array.texts);
		
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		
		titleView = (TextView) findViewById(R.id.iv_text);
		
		imageAdapter = new ImageAdapter(this);
		TitleFlowIndicator indic =  (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		indic.setTitleProvider(imageAdapter);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setOnViewSwitchListener(new ImageTitleListener(this));
		
		// SlidingMenuActivity.showImageViewer stores the menu position in the flags; it must be a
		// valid index into titles, or the lookup below throws.
		selectedIndex = getIntent().getFlags();
		viewFlow.setAdapter(imageAdapter, selectedIndex);
		viewFlow.invalidate();
		// 显示标题
		titleView.setText(titles[selectedIndex]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageAdapter.imageCache.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
