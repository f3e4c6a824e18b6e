/*
 * Holds the label view of one map row for reuse.
 */
package com.oblanor.ui.adapter;

import android.widget.TextView;

/**
 * 
 * Map列表视图的持有者
 * 
 */
class MapItemHolder {
	TextView label;
}
