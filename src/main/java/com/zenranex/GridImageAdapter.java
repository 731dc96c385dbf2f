/*
 * Feeds a grid with cells that each show one drawable resource from the images array on a single
 * background colour, reusing recycled cells when the grid offers them.
 */
package com.zenranex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridImageAdapter extends BaseAdapter {
	private Context context;
	private final int[] images;
	private final int backgroundColor;

	public GridImageAdapter(Context context, int[] images, int backgroundColor) {
		this.context = context;
		this.images = images;
		this.backgroundColor = backgroundColor;
	}

	@Override
	public int getCount() {
		// One cell per array entry, so an empty array gives an empty grid.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView;

		// A null convertView means nothing can be recycled; inflating with attachToRoot false
		// leaves adding the cell to the grid itself.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				gridView = inflater.inflate(R.layout.grid_single, parent, false);

		} else {
			gridView = convertView;
		}
		
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);
		
		// Image and colour are set on every call because a recycled cell still shows whatever
		// position it last held.
		imageView.setImageResource(images[position]);
		imageView.setBackgroundColor(backgroundColor);

		return gridView;
	}

}
