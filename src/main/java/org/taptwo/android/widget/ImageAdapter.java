/*
 * Supplies the pager of dynasty maps: thirteen drawable ids in a fixed order, each shown as an
 * ImageView whose bitmap comes from ImageCache, with its title taken from R.array.texts at the
 * same index. Tapping a map starts ImageActivity and passes that drawable id as the "imageId"
 * extra.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import sr.daiv.chinamaps.ImageActivity;
import sr.daiv.chinamaps.R;
import sr.daiv.chinamaps.cache.ImageCache;

/**
 * 功能描述:历代版图适配器,每个朝代一张地图,顺序与R.array.dynasty相同
 */
public class ImageAdapter extends BaseAdapter implements TitleProvider {

	/**
	 * Index i holds map number i+1, so position 3 is map4. The count of 13 also sets how many
	 * titles R.array.texts must hold, because getTitle indexes that array with the same positions.
	 */
	private static final int[] maps = { R.drawable.map1, R.drawable.map2,
			R.drawable.map3, R.drawable.map4, R.drawable.map5, R.drawable.map6,
			R.drawable.map7, R.drawable.map8, R.drawable.map9, R.drawable.map10,
			R.drawable.map11, R.drawable.map12, R.drawable.map13 };

	private final Context context;
	private final String[] titles;

	public ImageCache imageCache = ImageCache.getInstance();

	public ImageAdapter(Context context) {
		this.context = context;
		titles = context.getResources().getStringArray(R.array.texts);
	}

	@Override
	public int getCount() {
		return maps.length;
	}

	@Override
	public Object getItem(int position) {
		return maps[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(imageCache.getBitmap(maps[position], context));
		// 点击地图查看大图
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageActivity.class);
				// position is final and captured when the view is built, so each map opens the id
				// it shows.
				intent.putExtra("imageId", maps[position]);
				context.startActivity(intent);
			}
		});
		return imageView;
	}

	@Override
	public String getTitle(int position) {
		return titles[position];
	}
}
