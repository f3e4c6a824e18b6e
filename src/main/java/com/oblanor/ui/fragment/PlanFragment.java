/*
 * Shows the list of plans. Once the activity exists it builds the list, the adapter and the empty
 * placeholder. Each time the fragment becomes unhidden it posts a request, and PlanListCallback
 * either fills planItems or switches to the empty state. Tapping the empty placeholder retries the
 * request, and row taps go to PlanItemClickListener; planItems and planAdapter are package-visible
 * because those two classes read them.
 */
package com.oblanor.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblanor.R;
import com.oblanor.ui.adapter.PlanListAdapter;
import com.oblanor.ui.dao.PlanListDao.PlanListItemDao;
import com.oblanor.ui.view.NoListView;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends Fragment implements View.OnClickListener{
	private LinearLayout emptyLayout;
	private NoListView planListView;
	/**
	 * This list is shared with the adapter by reference, so changes made by PlanListCallback
	 * appear after notifyDataSetChanged.
	 */
	List<PlanListItemDao> planItems;
	PlanListAdapter planAdapter;
	private boolean userVisible;
	
	/**
	 * Must run before any load, because the callback and both state methods use the fields set
	 * here.
	 */
	private void initListView(){
		emptyLayout = (LinearLayout)getView().findViewById(R.id.plan_empty_layout);
		emptyLayout.setOnClickListener(this);
		planItems = new ArrayList<PlanListItemDao>();
		planListView = (NoListView)getView().findViewById(R.id.plan_list_view);
		planAdapter = new PlanListAdapter(getActivity(),planItems);
		planListView.setAdapter(planAdapter);
		planListView.setOnItemClickListener(new PlanItemClickListener(this));
	}
	
	final void showEmptyState(){
		emptyLayout.setVisibility(View.VISIBLE);
		planListView.setVisibility(View.GONE);
	}
	
	final void showListState(){
		emptyLayout.setVisibility(View.GONE);
		planListView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Posts with an empty parameter set; the result arrives asynchronously in PlanListCallback.
	 */
	private void loadPlans(){
		HttpParams params = new HttpParams();
		String url = "http://api.example/hhb/app/allPlan.action";
		MessageUtil.log("url====" + url);
		RxVolley.post(url, params, new PlanListCallback(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.home_plan_before_19_fragment, container,false);
		// The pre-KitKat layout is replaced when SDK_INT is 19 or higher.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			view = inflater.inflate(
					R.layout.home_plan_19_fragment, container,false);
		}
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	// Reloads the plan list whenever the flag is cleared
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		userVisible = !hidden;
		// Only the change to shown triggers a request; hiding just updates userVisible.
		if(!hidden){
			loadPlans();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListView();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.plan_empty_layout:
			loadPlans();
			break;
		}
	}

}
