/*
 * Feeds a Gallery with one ImageView per board-style picture. getItem gives the drawable resource
 * id and getItemId gives the position.
 */
package vn.calridor.qstore.game.chinachess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The four board styles for ActivitySetting's gallery. An item's id is its position, the style
 * number that onItemSelected stores.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The order matters: position i is board style i.
	 */
	private int[] boards = { R.drawable.chonban_banmacdinh, R.drawable.chonban_ban1,
			R.drawable.chonban_ban2, R.drawable.chonban_ban3 };

	public ImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return boards.length;
	}

	@Override
	public Object getItem(int position) {
		return boards[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, with the picture sized to its own content.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(boards[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return imageView;
	}
}
