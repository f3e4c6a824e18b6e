/*
 * List row that inflates its own layout, shows an item's image, name and description from setData,
 * and keeps the item's data URL. Tapping the row container passes that URL to
 * MessageUtil.showDialog.
 */
package com.oblanor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.dao.IndexListDao;
import com.oblanor.util.MessageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IndexListItemView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout container;
	private ImageView imageView;
	private TextView nameView;
	private TextView descView;

	/**
	 * Null until setData runs, so a tap before then shows the prefix followed by "null".
	 */
	private String dataUrl;

	public IndexListItemView(Context context) {
		this(context, null);
	}

	public IndexListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, 2130968659, this);

		container = (RelativeLayout) findViewById(R.id.list_item_container);
		imageView = (ImageView) findViewById(R.id.item_image);
		nameView = (TextView) findViewById(R.id.item_name);
		descView = (TextView) findViewById(R.id.item_desc);

		container.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		MessageUtil.showDialog(getContext(), "dataUrl======" + dataUrl);
	}

	public void setData(IndexListDao.IndexDataListDao dao) {
		dataUrl = dao.getDataUrl();
		String name = dao.getDataName();
		String desc = dao.getDataDesc();
		String image = dao.getDataImg();

		// Loads with ImageLoader's default options, without the placeholders the header cards
		// pass.
		ImageLoader.getInstance().displayImage(image, imageView);
		nameView.setText(name);
		descView.setText(desc);
	}

}
