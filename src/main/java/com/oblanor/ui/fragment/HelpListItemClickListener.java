/*
 * Opens a web page for a tapped help-list row. The row position picks a URL from the fragment's
 * values list, and that URL is passed with a fixed title to WebViewActivity.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblanor.ui.activity.WebViewActivity;

class HelpListItemClickListener implements AdapterView.OnItemClickListener {
	final HelpListFragment fragment;

	HelpListItemClickListener(HelpListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String jumpUrl = null;
		// When values is null or empty, the jumpUrl extra stays null; otherwise position must be a
		// valid index into values.
		if ((fragment.values != null) && (fragment.values.size() > 0))
			jumpUrl = fragment.values.get(position);
		Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
		intent.putExtra("titleName", "帮助");
		intent.putExtra("jumpUrl", jumpUrl);
		fragment.getActivity().startActivity(intent);
	}
}
