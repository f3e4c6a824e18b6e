/*
 * Shows one list of strings taken from the fragment's arguments. The "List" entry is a parcelable
 * array list whose first element is itself a list of string maps, and the first of those maps
 * feeds a MapAdapter on the ListView in fragment_help_list. The view is inflated in onCreateView
 * and filled only in onActivityCreated, once it exists.
 */
package com.oblanor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblanor.R;
import com.oblanor.ui.adapter.MapAdapter;

import java.util.ArrayList;
import java.util.Map;

public class HelpListFragment extends Fragment {
	
	ArrayList<String> values = null;
	private ListView listView;
	private MapAdapter adapter;
	
	
	/**
	 * 初始化ListView数据
	 */
	private void setupList() {
		
		values = new ArrayList<String>();
		// 参数中第一项本身是一个列表，其第一项为要展示的数据
		ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) getArguments().getParcelableArrayList("List").get(0);
		// getView() is non-null here only because setupList runs from onActivityCreated, after
		// onCreateView has returned the layout.
		listView = (ListView) getView().findViewById(R.id.list_view);
		
		adapter = new MapAdapter(getActivity(), list.get(0));
		for (Map.Entry<String, String> entry : list.get(0).entrySet()) {
			String value = entry.getValue();
			values.add(value);
		}
		
		listView.setAdapter(adapter);
		// Each item click goes to a HelpListItemClickListener that is given this fragment.
		listView.setOnItemClickListener(new HelpListItemClickListener(HelpListFragment.this));
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View fragmentView = inflater.inflate(R.layout.fragment_help_list, container, false);
		return fragmentView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onActivityCreated(Bundle sis) {
		
		super.onActivityCreated(sis);
		setupList();
	}
}
