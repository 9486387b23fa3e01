/*
 * Shows one bitmap resource, chosen by the imageId extra, in a zoomable ImageZoomView with
 * on-screen zoom buttons. onCreate finds the ZoomControls and binds the zoom-in and zoom-out
 * listeners. It then calls loadBitmap, which decodes the image, and initZoom, which connects the
 * ZoomController's state to the view and the touch listener. zoomControls, zoomController and
 * hideHandler are package fields that the listener and timer classes read. Once a bitmap is
 * decoded, a Timer runs HideControlsTask, which goes through HideControlsHandler to hide the
 * controls; showZoomControls brings them back.
 */
package sr.daiv.chinamaps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ZoomControls;

import com.sonyericsson.zoom.ImageZoomView;
import com.sonyericsson.zoom.ZoomController;
import com.sonyericsson.zoom.ZoomTouchListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述:查看大图窗口(带缩放功能)
 */
public class ImageActivity extends Activity {
	
	Bitmap bitmap;
	
	ZoomController zoomController;
	private ImageZoomView zoomView;
	private ZoomTouchListener zoomTouchListener;
	
	ZoomControls zoomControls; // 缩放
	
	View.OnClickListener zoomInListener = new ZoomInListener(this);
	View.OnClickListener zoomOutListener = new ZoomOutListener(this);
	
	/**
	 * Controls Hiding
	 */
	Timer hideTimer = new Timer();
	/**
	 * Built in a field initializer, so it delivers messages on the thread that creates the
	 * activity, where the zoom controls can be touched.
	 */
	Handler hideHandler = new HideControlsHandler(this);
	TimerTask hideTask = new HideControlsTask(this);
	
	// 初始完缩放要求,并设置
	private void initZoom(Bitmap bitmap) {
		zoomController = new ZoomController();
		zoomTouchListener = new ZoomTouchListener();
		
		zoomTouchListener.setZoomController(zoomController);
		zoomTouchListener.setActivity(this);
		
		zoomView = (ImageZoomView) findViewById(R.id.mZoomView);
		zoomView.setZoomState(zoomController.getZoomState());
		
		zoomView.setImage(bitmap);
		
		zoomView.setOnTouchListener(zoomTouchListener);
		zoomController.setAspectQuotient(zoomView.getAspectQuotient());
		
		// configureZoom uses zoomControls, so findZoomControls must already have run.
		configureZoom();
		if (bitmap != null) {
			// The first hide comes after 5 s, then one every 5 s; this is skipped when decoding
			// returned null.
			hideTimer.schedule(hideTask, 5000, 5000);
		}
	}
	
	/**
	 * Resets the zoom to the centered, unzoomed state
	 */
	private void configureZoom() {
		
		zoomController.getZoomState().setPanX(0.5f);
		zoomController.getZoomState().setPanY(0.5f);
		zoomController.getZoomState().setZoom(1f);
		zoomControls.setIsZoomOutEnabled(false);
		zoomController.getZoomState().notifyObservers();
	}
	
	private void bindZoomButtons() {
		zoomControls.setOnZoomInClickListener(zoomInListener);
		zoomControls.setOnZoomOutClickListener(zoomOutListener);
	}
	
	private void findZoomControls() {
		zoomControls = (ZoomControls) findViewById(R.id.zoomCtrl);
	}	
	
	// 显示图片
	public void loadBitmap() {
		// getExtras is null when the intent has no extras, so launching without an imageId throws
		// here.
		int imageId = getIntent().getExtras().getInt("imageId");
		bitmap = BitmapFactory.decodeResource(getResources(), imageId);
		initZoom(bitmap);
	}
	
	public void showZoomControls() {
		if (!zoomControls.isShown()) {
			zoomControls.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewer);
		MobclickAgent.onError(this);
		findZoomControls();
		bindZoomButtons();
		
		loadBitmap();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideTimer.cancel();
		// 释放内存空间
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
	}

	
}
