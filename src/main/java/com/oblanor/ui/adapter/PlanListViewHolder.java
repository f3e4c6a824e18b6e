/*
 * Holds the views of one plan row so PlanListAdapter can refill a recycled row without repeating
 * findViewById.
 */
package com.oblanor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 计划列表ViewHolder
 */
class PlanListViewHolder {
	ImageView image; // 图标
	TextView name; // 名称
	TextView desc; // 简介
	TextView totalAmt; // 金额
	TextView joinNum; // 参与人数
	TextView defend; // 保护
}
