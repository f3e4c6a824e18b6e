/*
 * Fills an IndexListItemView from an IndexListDao.IndexDataListDao entry and checks the name and
 * description views. It then taps the row container and checks that a dialog opens whose content
 * is the item's URL after a fixed prefix.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.dao.IndexListDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexListItemViewTest {

	@Test
	public void showsTheItemAndATapShowsItsUrl() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IndexListItemView row = new IndexListItemView(activity);
		// IndexDataListDao is an inner class, not a static one, so it can only be created through
		// an IndexListDao instance.
		IndexListDao.IndexDataListDao item = new IndexListDao().new IndexDataListDao();
		item.setDataName("互助新闻");
		item.setDataDesc("本月互助情况");
		item.setDataUrl("http://news.example/1");
		row.setData(item);
		assertEquals("互助新闻", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		assertEquals("本月互助情况", ((TextView) row.findViewById(R.id.item_desc)).getText().toString());

		row.findViewById(R.id.list_item_container).performClick();
		// ShadowDialog.getLatestDialog returns the dialog the tap just showed, and its content
		// view holds the text compared here.
		assertEquals("dataUrl======http://news.example/1",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
	}
}
