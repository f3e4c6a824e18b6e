/*
 * Holds the left and right text views of a type 1 row.
 */
package com.oblanor.ui.adapter;

import android.widget.TextView;

/**
 * 
 * 另一种类型的View的ViewHolder
 * 
 */
class TypeOneViewHolder {
	TextView firstText;
	TextView secondText;
}
