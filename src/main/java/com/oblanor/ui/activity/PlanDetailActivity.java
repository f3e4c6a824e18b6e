/*
 * Shows one plan's details in a list topped by three header views, and decides what the join
 * button does. loadPlanDetail posts the user and plan ids and hands the reply to
 * PlanDetailLoadCallback. onClick uses the login flag, joinStatus and the stored user's ID card to
 * pick the login screen, the joined-plan screen or one of four who-to-join dialogs. The right
 * title-bar button opens a share dialog.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.adapter.MultiTypeListAdapter;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.ui.view.MessageDialogBuilder;
import com.oblanor.ui.view.PlanDetailHeaderView;
import com.oblanor.ui.view.PlanDetailJoinHeaderView;
import com.oblanor.ui.view.PlanDetailRecordHeaderView;
import com.oblanor.ui.view.ShareDialog;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MaskUtils;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

public class PlanDetailActivity extends BaseAcitvity implements
		View.OnClickListener {
	PlanDetailHeaderView headerView;

	PlanDetailJoinHeaderView joinHeaderView;

	PlanDetailRecordHeaderView recordHeaderView;

	String planId;

	/**
	 * onClick compares this with "0": "0" leads to the join dialogs, and any other value opens
	 * MyJoinPlanActivity. None of this class's own methods assign it.
	 */
	String joinStatus;

	private String planTitle;

	TextView priceText;

	TextView statusText;

	TextView joinButton;

	private ListView listView;
	MultiTypeListAdapter adapter;
	ArrayList<ArrayList<String>> members;
	LinearLayout headerContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra keys here are "PlanId" and "PlanDetailTitle", capitalised unlike the "planId"
		// key used by the recharge screens.
		planId = getIntent().getStringExtra("PlanId");
		planTitle = getIntent().getStringExtra("PlanDetailTitle");
		setTitleText(planTitle);
		inflateContentLayout(R.layout.plan_detail_activity);

		initViews();
		loadPlanDetail();
	}

	private void loadPlanDetail() {
		// A user with no userId is sent as "0", so the plan can still load for a guest.
		String userId = "0";
		if(!MaskUtils.isEmpty(AppState.userId)){
			userId = AppState.userId;
		}
		HttpParams params = new HttpParams();
		params.put("userId", userId);
		params.put("planId", planId);
		RxVolley.post("https://www.insureplan.example/hhb/app/toPlan.action", params,
				new PlanDetailLoadCallback(PlanDetailActivity.this));
	}

	private void initViews() {
		RelativeLayout rightButton = getRightButton();
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(PlanDetailActivity.this);
		headerContainer = (LinearLayout) findViewById(R.id.header_container);
		statusText = (TextView) findViewById(R.id.status);
		priceText = (TextView) findViewById(R.id.price_amount);
		joinButton = (TextView) findViewById(R.id.to_plan_join);
		joinButton.setOnClickListener(PlanDetailActivity.this);

		listView = (ListView) findViewById(R.id.plan_detail_list);

		// Headers appear in the order they are added, first the plan header, then the join header,
		// then the record header, with the adapter's rows after them.
		headerView = new PlanDetailHeaderView(PlanDetailActivity.this);
		listView.addHeaderView(headerView);

		joinHeaderView = new PlanDetailJoinHeaderView(
				PlanDetailActivity.this);
		// The join header gets the title and id straight from the intent, before any reply
		// arrives.
		joinHeaderView.setPlanInfo(planTitle, planId);
		listView.addHeaderView(joinHeaderView);

		recordHeaderView = new PlanDetailRecordHeaderView(
				PlanDetailActivity.this);
		listView.addHeaderView(recordHeaderView);

		// Starts empty, and the adapter is built over this list.
		members = new ArrayList<>();
		adapter = new MultiTypeListAdapter(PlanDetailActivity.this, members);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PlanDetailScrollListener(this));
	}

	/**
	 * Used for planId "1". It offers the same choice as showJoinDialog, plus a line saying that
	 * joining counts as agreeing to the health statement, whose text is clickable.
	 */
	private void showAdultJoinDialog() {
		MessageDialogBuilder builder = new MessageDialogBuilder(PlanDetailActivity.this);
		builder.build().setTitle("选择为谁加入?")
				.setMessage("您要为谁加入" + planTitle + "。")
				.setLine3Text("加入及视为同意")
				.setLine4Text("《健康申明》")
				.setLine4ClickListener(new PlanDetailTextClickListener(PlanDetailActivity.this))
				.setConfirmButton("为自己", new PlanDetailRechargeClickListener(PlanDetailActivity.this))
				.setCancelButton("为亲友", new PlanDetailRegisterButtonListener(PlanDetailActivity.this))
				.show();
	}

	private void showOverAgeDialog() {
		MessageDialogBuilder builder = new MessageDialogBuilder(PlanDetailActivity.this);
		builder.build().setTitle("选择为谁加入?")
				.setMessage("您要为谁加入" + planTitle + "。")
				.setLine2Text("您已超出保障年龄范围")
				.setConfirmButton("为自己", new PlanDetailNoOpButtonListener(PlanDetailActivity.this))
				.setCancelButton("为亲友", new PlanDetailRegisterTipListener(PlanDetailActivity.this))
				.show();
	}

	private void showTooYoungDialog() {
		MessageDialogBuilder builder = new MessageDialogBuilder(PlanDetailActivity.this);
		builder.build().setTitle("选择为谁加入?")
				.setMessage("您要为谁加入" + planTitle + "。")
				.setLine2Text("宝宝太小了哦，是不是考虑28天后加入呢")
				.setConfirmButton("为自己", new PlanDetailNoOpClickListener(PlanDetailActivity.this))
				.setCancelButton("为亲友", new PlanDetailRegisterClickListener(PlanDetailActivity.this))
				.show();
	}

	private void showJoinDialog() {
		MessageDialogBuilder builder = new MessageDialogBuilder(PlanDetailActivity.this);
		builder.build().setTitle("选择为谁加入?")
				.setMessage("您要为谁加入" + planTitle + "。")
				.setConfirmButton("为自己", new PlanDetailRechargeButtonListener(PlanDetailActivity.this))
				.setCancelButton("为亲友", new PlanDetailRegisterLinkListener(PlanDetailActivity.this))
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			new ShareDialog(PlanDetailActivity.this).build().show();
			break;
		case R.id.to_plan_join:
			// Eligibility comes from the stored ID card: more than 28 days since birth and an age
			// under 67. A card giving 20 days opens the too-young dialog, and one giving age 70
			// opens the over-age dialog. One giving age 30 opens the plan's join dialog. With no
			// stored user, nothing is shown.
			if (AppState.loggedIn) {				
				if (joinStatus.equals("0")) {
					DatabaseManager db = DatabaseManager
							.create(PlanDetailActivity.this);
					UserDao user = db.getUser();
					if(user != null){
						String idCard = user.getIdCard();
						int age = DateUtil.getAgeFromId(idCard);
						long days = DateUtil.getDaysSinceBirth(idCard);
						if(days > 28 && age < 67){
							MessageUtil.log("planId=====" + planId);
							if(planId.equals("1")){
								showAdultJoinDialog();
							} else {
								showJoinDialog();
							}
						} else if(days <= 28){
							showTooYoungDialog();
						} else if(age >= 67){
							showOverAgeDialog();
						}
					}
				} else {
					startActivity(new Intent(PlanDetailActivity.this,
							MyJoinPlanActivity.class));
				}
			} else {
				// Users who are not logged in go to LoginActivity instead.
				Intent intent = new Intent(PlanDetailActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}
}
