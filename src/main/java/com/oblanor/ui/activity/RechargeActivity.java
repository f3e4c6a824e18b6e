/*
 * Lets the user pick one of four preset amounts for a plan or type one in, checks it against fixed
 * bounds, and opens PayDetailsActivity with it. loadJoinPlan posts the user and plan ids, with the
 * reply going to RechargeJoinPlanCallback. showJoinStatus fills in the name, the masked ID card,
 * the withdrawal amount and the status from a JoinPlanDao. selectedIndex ties the highlighted
 * preset layout to the label read when the pay button is tapped.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.JoinPlanDao;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.util.AppUtil;
import com.oblanor.util.MaskUtils;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.text.DecimalFormat;

public class RechargeActivity extends BaseAcitvity implements
		View.OnClickListener {
	/**
	 * Set in onCreate so PayResultActivity can finish this screen, and cleared when it is destroyed.
	 */
	public static RechargeActivity instance = null;

	/**
	 * Index i pairs with amountTexts[i], and selectedIndex names the highlighted one.
	 */
	RelativeLayout[] amountLayouts;
	private TextView[] amountTexts;
	private RelativeLayout firstAmountLayout;
	private RelativeLayout secondAmountLayout;
	private RelativeLayout thirdAmountLayout;
	private RelativeLayout fourthAmountLayout;

	private TextView nameText;
	private TextView idCardText;
	private TextView statusText;
	private TextView withdrawalText;

	private TextView payButton;

	/**
	 * Starts at 0, matching the layout preselected in initViews.
	 */
	int selectedIndex;
	EditText amountInput;

	private String planId;
	/**
	 * Scratch value for AmtSelect. A view with an unknown id leaves the previous value in place.
	 */
	private int newIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		planId = getIntent().getStringExtra("planId");
		// Only ids "1" and "2" set a title; any other id leaves it unset.
		if ("1".equals(planId)) {
			setTitleText("大病无忧计划充值");
		} else if ("2".equals(planId)) {
			setTitleText("意外无惧计划充值");
		}
		inflateContentLayout(R.layout.recharge_activity);

		initViews();
		loadJoinPlan();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadJoinPlan() {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("planId", planId);
		RxVolley.post("https://www.insureplan.example/hhb/appUser/joinPlan.action", params,
				new RechargeJoinPlanCallback(RechargeActivity.this));
	}

	private void initViews() {
		nameText = (TextView) findViewById(R.id.dg_name);
		idCardText = (TextView) findViewById(R.id.dg_idnumber);
		statusText = (TextView) findViewById(R.id.insure_status);
		withdrawalText = (TextView) findViewById(R.id.insure_fund_amount);
		payButton = (TextView) findViewById(R.id.btn_affirmpay);
		amountInput = (EditText) findViewById(R.id.ed_money_amount);

		amountInput.addTextChangedListener(new RechargeAmountTextWatcher(
						RechargeActivity.this));

		payButton.setOnClickListener(RechargeActivity.this);

		amountLayouts = new RelativeLayout[4];
		firstAmountLayout = (RelativeLayout) findViewById(R.id.money_one);
		secondAmountLayout = (RelativeLayout) findViewById(R.id.money_two);
		thirdAmountLayout = (RelativeLayout) findViewById(R.id.money_three);
		fourthAmountLayout = (RelativeLayout) findViewById(R.id.money_four);

		amountLayouts[0] = firstAmountLayout;
		amountLayouts[1] = secondAmountLayout;
		amountLayouts[2] = thirdAmountLayout;
		amountLayouts[3] = fourthAmountLayout;
		amountLayouts[0].setSelected(true);

		amountTexts = new TextView[4];
		TextView firstAmountText = (TextView) findViewById(R.id.text_1);
		TextView secondAmountText = (TextView) findViewById(R.id.text_2);
		TextView thirdAmountText = (TextView) findViewById(R.id.text_3);
		TextView fourthAmountText = (TextView) findViewById(R.id.text_4);

		amountTexts[0] = firstAmountText;
		amountTexts[1] = secondAmountText;
		amountTexts[2] = thirdAmountText;
		amountTexts[3] = fourthAmountText;
	}

	/**
	 * With no stored user, the name and ID card show "-". Codes 3 and 4 both show frozen, and 5
	 * and 6 both show exited. A code outside 0 to 7 leaves the earlier status text.
	 */
	void showJoinStatus(JoinPlanDao appJoinPlan) {
		DatabaseManager db = DatabaseManager.create(RechargeActivity.this);
		UserDao user = db.getUser();
		String idNum = "-";
		String realName = "-";
		if (user != null) {
			idNum = MaskUtils.maskIdCard(user.getIdCard());
			realName = user.getRealName();
		}
		int status = appJoinPlan.getStatus();
		String remaining = appJoinPlan.getWithdrawalAmt();

		nameText.setText(realName);
		idCardText.setText(idNum);
		withdrawalText.setText(remaining);

		switch (status) {
		case 0:
			statusText.setText("未加入");
			break;
		case 1:
			statusText.setText("保障中");
			break;
		case 2:
			statusText.setText("等待期");
			break;
		case 3:
			statusText.setText("已冻结");
			break;
		case 4:
			statusText.setText("已冻结");
			break;
		case 5:
			statusText.setText("已退出");
			break;
		case 6:
			statusText.setText("已退出");
			break;
		case 7:
			statusText.setText("已保障");
			break;
		}
	}

	/**
	 * Moves the highlight from selectedIndex to the tapped preset. From 0, a tap on money_three
	 * clears layout 0, selects layout 2 and sets selectedIndex to 2.
	 */
	public void AmtSelect(View v) {
		switch (v.getId()) {
		case R.id.money_one:
			newIndex = 0;
			break;
		case R.id.money_two:
			newIndex = 1;
			break;
		case R.id.money_three:
			newIndex = 2;
			break;
		case R.id.money_four:
			newIndex = 3;
			break;
		}
		// Clears the typed amount, because onClick uses typed text whenever it is not empty.
		amountInput.setText("");
		amountLayouts[selectedIndex].setSelected(false);
		amountLayouts[newIndex].setSelected(true);
		selectedIndex = newIndex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_affirmpay:
			// A typed amount wins, and the selected preset's label is used only when the typed
			// amount is empty.
			String editTextAmount = amountInput.getText().toString().trim();
			if (AppUtil.isEmpty(editTextAmount)) {
				// If the preset at selectedIndex is not highlighted, there is no amount to use, so
				// the user is asked to type one.
				if (!amountLayouts[selectedIndex].isSelected()) {
					MessageUtil
							.showDialog(RechargeActivity.this, "请输入充值金额");
					break;
				}
				editTextAmount = amountTexts[selectedIndex].getText()
						.toString().trim();
			}
			// "20." becomes "20". A lone "." becomes empty, which, like any non-numeric text,
			// counts as 0 and so falls outside the bounds below.
			if (editTextAmount.endsWith(".")) {
				editTextAmount = editTextAmount.substring(0,
						editTextAmount.length() - 1);
			}
			double editTextAmountD;
			try {
				editTextAmountD = Double.valueOf(editTextAmount);
			} catch (NumberFormatException e) {
				editTextAmountD = 0;
			}
			// Both bounds are included: 13.14 and 200 pass, while 13.13 and 200.01 are refused.
			if (editTextAmountD < 13.14 || editTextAmountD > 200) {
				MessageUtil.showDialog(RechargeActivity.this, "充值金额为13.14~200元之间");
				break;
			}
			// The pattern always gives two decimals, so "50.5" becomes "50.50" and "20" becomes
			// "20.00". That is the form PayDetailsActivity shows and sends as total_fee.
			DecimalFormat decimalFormat = new DecimalFormat("######0.00");
			String formatedString = decimalFormat.format(editTextAmountD);

			MessageUtil.log("填写金额=====" + formatedString);
			Intent intent = new Intent(RechargeActivity.this,
					PayDetailsActivity.class);
			// "Amount" and "planId" are the keys PayDetailsActivity reads.
			intent.putExtra("Amount", formatedString);
			intent.putExtra("planId", planId);

			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this screen's own reference is dropped; a newer instance keeps its own.
		if (instance == this) {
			instance = null;
		}
	}
}
