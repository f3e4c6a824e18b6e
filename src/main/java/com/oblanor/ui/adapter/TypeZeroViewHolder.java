/*
 * Holds the left and right text views of a type 0 row.
 */
package com.oblanor.ui.adapter;

import android.widget.TextView;

/**
 * 
 * 多布局列表的ViewHolder
 * 
 */
class TypeZeroViewHolder {
	TextView firstText;
	TextView secondText;
}
