/*
 * Shows rows of strings in one of two layouts, chosen per row from the row's third column. Both
 * layouts put column 0 on the left and column 1 on the right. getItemViewType decides the type,
 * and getViewTypeCount lets the ListView keep a separate recycle pool for each type. getView then
 * inflates a row or reuses one with the matching holder.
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

/**
 * 
 * 复杂布局的Adapter
 * 
 */
public class MultiTypeListAdapter extends BaseAdapter {

	// view提供器
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Each inner list is one row: index 0 holds the left text, index 1 the right text and index 2
	 * an optional layout flag.
	 */
	private ArrayList<ArrayList<String>> rows;
	// ViewHolder类型，0或1
	private int viewType;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param objects
	 *            列表数据
	 */
	public MultiTypeListAdapter(final Context context,
			final ArrayList<ArrayList<String>> objects) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.rows = objects;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return rows.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return rows.get(position);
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
	 * 获取不同类型的view的数量
	 * 
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// This must cover every value getItemViewType returns, 0 and 1. Then a recycled
		// convertView always comes from the same layout, and its tag casts to the expected holder.
		return 2;
	}

	/*
	 * 通过每行第三列判断该list显示哪种类型，不足三列时为1，第三列不是"1"时为0
	 * 
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// 默认为第二type
		int dataLenth = rows.get(position).size();
		// Examples: [a, b] has no third column and gives 1; [a, b, 1] gives 1; [a, b, 0], [a, b,
		// x] and [a, b, null] all give 0.
		int type = 1;
		if (dataLenth >= 3) {
			String rect = rows.get(position).get(2);
			if ("0".equals(rect)) {
				type = 0;
			} else if ("1".equals(rect)) {
				type = 1;
			} else {
				type = 0;
			}
		}
		return type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ArrayList<String> onceRow = rows.get(position);
		viewType = getItemViewType(position);
		if (viewType == 0) {
			final TypeZeroViewHolder viewHolder;
			// A non-null convertView here was made for type 0, because each type has its own
			// recycle pool.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.type_zero_list_item, parent, false);
				viewHolder = new TypeZeroViewHolder();
				viewHolder.firstText = (TextView) convertView
						.findViewById(R.id.left_text);
				viewHolder.secondText = (TextView) convertView
						.findViewById(R.id.right_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TypeZeroViewHolder) convertView.getTag();
			}
			// 两个变量不能为空
			if (onceRow.size() > 1) {
				String leftText = onceRow.get(0);
				String rightText = onceRow.get(1);
				viewHolder.firstText.setText(leftText);
				viewHolder.secondText.setText(rightText);
			} else {
				viewHolder.firstText.setText("");
				viewHolder.secondText.setText("");
			}
		} else if (viewType == 1) {
			final TypeOneViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.type_one_list_item, parent, false);
				viewHolder = new TypeOneViewHolder();
				viewHolder.firstText = (TextView) convertView
						.findViewById(R.id.left_text);
				viewHolder.secondText = (TextView) convertView
						.findViewById(R.id.right_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TypeOneViewHolder) convertView.getTag();
			}
			// 两个变量不能为空
			if (onceRow.size() > 1) {
				String leftText = onceRow.get(0);
				String rightText = onceRow.get(1);
				viewHolder.firstText.setText(leftText);
				viewHolder.secondText.setText(rightText);
			} else {
				viewHolder.firstText.setText("");
				viewHolder.secondText.setText("");
			}
		}
		return convertView;
	}

}
