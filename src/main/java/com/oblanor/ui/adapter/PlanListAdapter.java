/*
 * Feeds a list widget with plan rows from a list owned by the caller. getView reuses recycled rows
 * through a PlanListViewHolder stored as the view's tag. It then fills the name, description,
 * amount, join count and defend count, and hands the image URL to Universal Image Loader with
 * rounded corners.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.dao.PlanListDao.PlanListItemDao;
import com.oblanor.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 计划列表适配器
 */
public class PlanListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<PlanListItemDao> plans;

	private DisplayImageOptions imageOptions;

	public PlanListAdapter(Context context,
			List<PlanListItemDao> plans) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.plans = plans;
		// The corner radius is 4dp, converted once to pixels by DensityUtil.dip2px.
		imageOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this.context, 4.0F))).build();
	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes the caller makes appear only after
		// notifyDataSetChanged.
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanListViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout params are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.plan_list_item, null);
			viewHolder = new PlanListViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.plan_img);
			viewHolder.name = (TextView) convertView.findViewById(R.id.plan_name);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.plan_desc);
			viewHolder.totalAmt = (TextView) convertView
					.findViewById(R.id.plan_total_amt);
			viewHolder.joinNum = (TextView) convertView
					.findViewById(R.id.plan_join_num);
			viewHolder.defend = (TextView) convertView
					.findViewById(R.id.plan_defend);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view always carries the holder set when it was first inflated.
			viewHolder = (PlanListViewHolder) convertView.getTag();
		}

		PlanListItemDao plan = plans.get(position);
		// A null item leaves a recycled row showing the previous item's text and image.
		if (plan != null) {
			String img = plan.getPlanImg();
			String totalAmt = plan.getPlanTotalAmt();
			String defend = plan.getPlanDefend();
			String desc = plan.getPlanDesc();
			String joinNum = plan.getPlanJoinNum();
			String name = plan.getPlanName();
			ImageLoader.getInstance().displayImage(img, viewHolder.image,
					imageOptions);
			viewHolder.name.setText(name);
			viewHolder.desc.setText(desc);
			// Units are appended with plain string concatenation; a null value appears as "null"
			// followed by the unit.
			viewHolder.totalAmt.setText(totalAmt + "元");
			viewHolder.joinNum.setText(joinNum + "人");
			viewHolder.defend.setText(defend + "件");
		}

		return convertView;
	}
}
