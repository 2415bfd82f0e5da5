package it.giuseppe.salvi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Working replacement for the photo gallery view: a horizontal gallery of the image files of a
 * folder, each shown as a thumbnail with its name. Raises eventName_itemselected, _itemclick and
 * _itemlongclick with the position and the file's path.
 */
@SuppressWarnings("deprecation")
public class PhotoGalleryViewActivity extends ViewWrapper<Gallery> {
	private final ArrayList<String> items = new ArrayList<String>();
	private BaseAdapter adapter;
	private java.io.File cache;
	private int textSize = 14, textColor = Common.Colors.Black, itemWidth = 200, itemHeight = 200;
	private boolean showText = true;

	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		final Gallery gallery = new Gallery(ba.context);
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout item = new LinearLayout(ba.context);
				item.setOrientation(LinearLayout.VERTICAL);
				item.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
				ImageView image = new ImageView(ba.context);
				image.setImageBitmap(thumbnail(items.get(position)));
				item.addView(image, new LinearLayout.LayoutParams(itemWidth, 0, 1));
				if (showText) {
					TextView text = new TextView(ba.context);
					text.setText(new java.io.File(items.get(position)).getName());
					text.setTextSize(textSize);
					text.setTextColor(textColor);
					item.addView(text);
				}
				return item;
			}
		};
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(gallery, event + "_itemselected", position, items.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(gallery, event + "_itemclick", position, items.get(position));
			}
		});
		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(gallery, event + "_itemlongclick", position, items.get(position));
				return true;
			}
		});
		setObject(gallery);
	}

	/** Lists the image files of dir/folder, sorted by name. Throws when the folder can't be read. */
	public void PopulateGallery(String dir, String folder) throws IOException {
		java.io.File[] files = new java.io.File(dir, folder).listFiles();
		if (files == null)
			throw new IOException("Cannot read " + dir + "/" + folder);
		Arrays.sort(files);
		items.clear();
		for (java.io.File f : files)
			if (f.getName().toLowerCase(BA.cul).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)"))
				items.add(f.getPath());
		adapter.notifyDataSetChanged();
	}

	public int getLength() {
		return items.size();
	}

	public String GetItem(int position) {
		return items.get(position);
	}

	/** Thumbnails are kept in the app's cache folder of this name. */
	public void setCreateCache(String folder) {
		cache = new java.io.File(BA.applicationContext.getCacheDir(), folder);
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setShowText(boolean show) {
		showText = show;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setItemWidth(int width) {
		itemWidth = width;
	}

	public void setItemHeight(int height) {
		itemHeight = height;
	}

	public void setSpacing(int spacing) {
		getObject().setSpacing(spacing);
	}

	private Bitmap thumbnail(String path) {
		java.io.File file = new java.io.File(path), cached = cache == null ? null : new java.io.File(cache, file.getName());
		try {
			if (cached != null && cached.exists())
				return Common.LoadBitmap(cache.getPath(), cached.getName()).getObject();
			Bitmap b = Common.LoadBitmapSample(file.getParent(), file.getName(), itemWidth, itemHeight).getObject();
			if (cached != null && b != null && (cache.isDirectory() || cache.mkdirs())) {
				FileOutputStream out = new FileOutputStream(cached);
				try {
					b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} finally {
					out.close();
				}
			}
			return b;
		} catch (IOException e) {
			return null;
		}
	}
}
