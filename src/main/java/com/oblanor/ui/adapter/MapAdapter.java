/*
 * Lists the keys of a string map, one label per row, and reuses row views through MapItemHolder.
 * The keys are copied into a list once, in the constructor, so that a position can index them.
 * getItem turns a position back into the value stored for that key.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanor.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 解析Map实例的list Adapter
 */
public class MapAdapter extends BaseAdapter {

	// view提供器
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The order follows the map's entry-set iteration: a HashMap gives no fixed order, while a
	 * LinkedHashMap keeps insertion order.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private Map<String, String> map;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param map
	 *            列表数据
	 */
	public MapAdapter(final Context context,
			final Map<String, String> map) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.map = map;
		// 循环map key，添加到keys数组里面
		for (Map.Entry<String, String> entity : map.entrySet()) {
			keys.add(entity.getKey());
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return map.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		// Example: with keys [a, b], position 1 returns map.get("b").
		return map.get(keys.get(position));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final MapItemHolder viewHolder;
		if (convertView == null) {
			// The row is inflated without a parent, so the root's layout parameters from the XML
			// are not applied.
			convertView = inflater.inflate(R.layout.diary_map_item, null);
			viewHolder = new MapItemHolder();
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MapItemHolder) convertView.getTag();
		}
		// Only the key is put on screen; the map's value is not shown by this method.
		if (keys !=null && keys.size() > 0) {
			viewHolder.label.setText(keys.get(position));
		}
		return convertView;
		
	}

}
