/*
 * Builds a SimpleAdapter for help_list_item rows from a list of drawable ids and a parallel array
 * of labels.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.oblanor.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * item适配器的帮助类
 */
public class ItemAdapterFactory {
	public static SimpleAdapter createSimpleAdapter(Context context, ArrayList<Integer> images,
			String[] names) {

		// 图片，文字组合
		ArrayList<HashMap<String, Object>> itemData = new ArrayList<HashMap<String, Object>>();
		// The row count follows images. names must have at least as many entries or names[i]
		// throws, and any extra names are ignored.
		for (int i = 0; i < images.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", images.get(i));
			map.put("ItemText", names[i]);
			itemData.add(map);
		}

		// Keys map to view ids by position: ItemImage to item_image and ItemText to item_text.
		// SimpleAdapter shows an Integer bound to an ImageView as a resource id.
		SimpleAdapter adapter = new SimpleAdapter(context, itemData,
				R.layout.help_list_item, new String[] { "ItemImage",
						"ItemText" }, new int[] { R.id.item_image,
						R.id.item_text });
		return adapter;
	}

}
