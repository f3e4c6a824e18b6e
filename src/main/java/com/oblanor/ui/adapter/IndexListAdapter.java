/*
 * Binds each home-page section to a list row that shows its title and its first two data entries,
 * each with an image, a name and a description. Rows reuse their views through IndexListViewHolder
 * tags. A tap on either entry goes to WebViewActivity through FirstDataClickListener or
 * SecondDataClickListener with that entry's URL. The "more" area goes to NewsListViewActivity
 * through NewsDetailClickListener. All the listeners start their activities from this adapter's
 * context field.
 */
package com.oblanor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.util.DensityUtil;
import com.oblanor.util.MessageUtil;
import com.oblanor.ui.dao.IndexListDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 主页上新闻列表Adapter
 */
public class IndexListAdapter extends BaseAdapter {

	private ArrayList<IndexListDao> items;
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Built once in the constructor and shared by every row's image load.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * Overwritten on every getView call, so it holds the title of the row bound most recently, not
	 * that of any particular row.
	 */
	private String titleName;
	

	public IndexListAdapter(Context context, ArrayList<IndexListDao> items) {
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Corners are rounded by 4 dp, converted to pixels for the screen density. The same error
		// image stands in while loading, for an empty URI and on failure. Nothing is cached in
		// memory or on disk, so each bind downloads the image again.
		displayOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(context, 4.0F)))
				.showImageOnLoading(R.drawable.error_image)
				.showImageForEmptyUri(R.drawable.error_image)
				.showImageOnFail(R.drawable.error_image)
				.cacheInMemory(false)
				.cacheOnDisk(false).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IndexListViewHolder holder;
		// A null convertView means no recycled row is available. The row is inflated and its child
		// views are cached in a holder tag, so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.index_list_item, parent, false);
			holder = new IndexListViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			holder.firstName=(TextView)convertView.findViewById(R.id.first_part_name);
			holder.firstDesc=(TextView)convertView.findViewById(R.id.first_part_desc);
			holder.secondName=(TextView)convertView.findViewById(R.id.second_part_name);
			holder.secondDesc=(TextView)convertView.findViewById(R.id.second_part_desc);
			holder.moreLayout = (RelativeLayout) convertView
					.findViewById(R.id.more);
			holder.firstItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.new_list_item);
			holder.secondItemLayout=(RelativeLayout) convertView
					.findViewById(R.id.id_swap);
			holder.firstImage=(ImageView)convertView.findViewById(R.id.first_item_image);
			holder.secondImage=(ImageView)convertView.findViewById(R.id.second_item_image);
			convertView.setTag(holder);
		} else {
			holder = (IndexListViewHolder) convertView.getTag();
		}

		IndexListDao listDao = items.get(position);
		// Both URLs stay null unless the section has at least two data entries and the matching
		// entry is non-null. The click listeners are built with whatever value results.
		String dataUrl_1 = null;//第一个跳转链接
		String dataUrl_2 = null;//第二个跳转链接

		//每一个list_item都赋值
		if (listDao != null) {
			titleName = listDao.getTitleName();
			
			holder.titleView.setText(titleName);
			
			//容错处理
			ArrayList<IndexListDao.IndexDataListDao> dataList = listDao.getDataList();
			// Sections with fewer than two data entries skip both entries. For example, a list
			// with one entry leaves the texts and images untouched by this call.
			if(dataList!=null && dataList.size()>=2)
			{
				//info部分第1个
				IndexListDao.IndexDataListDao data_f = dataList.get(0);
				if(data_f!=null)
				{
					MessageUtil.log("dataUrl_1===="+data_f.getDataUrl());
					dataUrl_1 = data_f.getDataUrl();
					String firstDataName = data_f.getDataName();
					String firstDataDesc = data_f.getDataDesc();
					String firstDataImage = data_f.getDataImg();
					ImageLoader.getInstance().displayImage(
							firstDataImage,
							holder.firstImage,
							displayOptions);
					holder.firstName.setText(firstDataName);
					holder.firstDesc.setText(firstDataDesc);
				}
				//info部分第2个
				IndexListDao.IndexDataListDao data_s = dataList.get(1);
				if(data_s!=null)
				{
					MessageUtil.log("dataUrl_2===="+data_s.getDataUrl());
					dataUrl_2 = data_s.getDataUrl();
					String secondDataName = data_s.getDataName();
					String secondDataDesc = data_s.getDataDesc();
					String secondDataImage = data_s.getDataImg();
					ImageLoader.getInstance().displayImage(
							secondDataImage,
							holder.secondImage,
							displayOptions);
					holder.secondName.setText(secondDataName);
					holder.secondDesc.setText(secondDataDesc);
				}
			}
			// Fresh listeners are attached on every bind, so a recycled row's taps follow the
			// section it now shows.
			holder.firstItemLayout.setOnClickListener(new FirstDataClickListener(this,listDao,dataUrl_1));  
			holder.secondItemLayout.setOnClickListener(new SecondDataClickListener(this,listDao,dataUrl_2));
			holder.moreLayout.setOnClickListener(new NewsDetailClickListener(this,listDao));
		}
		return convertView;
	}
}
