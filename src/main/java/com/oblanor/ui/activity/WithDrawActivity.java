/*
 * First withdrawal screen. onCreate posts the user id and accountType, and the reply goes to
 * WithDrawApplyCallback. showWithdrawInfo takes a parsed ApplyWithdrawDao: it fills the balance,
 * stores maxAmount and shows the payout methods that withdrawType allows. The submit button starts
 * disabled, with WithDrawAmountWatcher on the amount field. On submit, the amount must be at least
 * 5 and at most maxAmount. It is then formatted to two decimals and passed with accountType and
 * the method code to WithDrawDetailActivity. The static instance lets WithDrawResultActivity close
 * this screen later.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.ApplyWithdrawDao;
import com.oblanor.ui.view.ClearEditText;
import com.oblanor.util.DateUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

import java.text.DecimalFormat;

/**
 * 提现步骤一获取服务器数据的页面
 */
public class WithDrawActivity extends BaseAcitvity implements OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity.
	 * WithDrawResultActivity.goToMyJoinPlan finishes the screen through it.
	 */
	public static WithDrawActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		accountType = getIntent().getStringExtra("accountType");
		setTitleText("提现详情");
		inflateContentLayout(R.layout.activity_withdrawal);
		//初始化视图
		initViews();
		//初始化数据
		loadWithdrawInfo();
	}
	private void loadWithdrawInfo() {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("accountType", accountType);
		RxVolley.post("https://www.service.example/api/appUser/applyWithdraw.action", params, new WithDrawApplyCallback(this));
	}

	private void initViews() {
		firstTypeLayout = (RelativeLayout) findViewById(R.id.ll_bank);
		secondTypeLayout = (RelativeLayout) findViewById(R.id.ll_bank_two);
		balanceText = (TextView) findViewById(R.id.tv_withdrawal_balance);
		amountInput = (ClearEditText) findViewById(R.id.edit_withdrawal);
		firstTypeIcon = (ImageView) findViewById(R.id.img_select);
		secondTypeIcon = (ImageView) findViewById(R.id.img_select_two);
		withdrawButton = (TextView) findViewById(R.id.tv_submit);
		withdrawButton.setOnClickListener(this);
		withdrawButton.setEnabled(false);
		WithDrawAmountWatcher watcher = new WithDrawAmountWatcher(this);
		amountInput.addTextChangedListener(watcher);
		// Filled by showWithdrawInfo only when both methods are offered. paySelect indexes it with
		// selectedType and pendingSelection, both 0 or 1.
		typeIcons = new ImageView[2];
	}
	/**
	 * 解析数据  解析获取各种信息
	 * @param dao 提现信息
	 */
	void showWithdrawInfo(ApplyWithdrawDao dao) {
		accountAmount = dao.getAccountAmt();
		String withdrawAmt = dao.getWithdrawAmt();
		// The server sends the limit as a string, e.g. "120.50" becomes 120.5. This is the upper
		// bound onClick checks; until it is set, maxAmount is null.
		maxAmount = Double.valueOf(withdrawAmt);
		withdrawType = dao.getWithdrawType();
		balanceText.setText(accountAmount + "元");
		amountInput.setHint("本次可提现金额:" + withdrawAmt + "元");
		// withdrawType 0 and 3 show both methods, with the first preselected. 1 and 2 show a
		// single method, preselected and with its icon disabled so it cannot be changed. Any other
		// value changes no visibility.
		switch (withdrawType) {
		case 0:
		case 3:
			firstTypeLayout.setVisibility(View.VISIBLE);
			secondTypeLayout.setVisibility(View.VISIBLE);
			typeIcons[0] = firstTypeIcon;
			typeIcons[1] = secondTypeIcon;
			// selectedType starts at 0, which matches this preselection.
			typeIcons[0].setSelected(true);
			break;
		case 1:
			//只能选第一种方式
			firstTypeIcon.setSelected(true);
			firstTypeIcon.setEnabled(false);
			firstTypeLayout.setVisibility(View.VISIBLE);
			secondTypeLayout.setVisibility(View.GONE);
			break;
		case 2:
			//只能选第二种方式
			secondTypeIcon.setSelected(true);
			secondTypeIcon.setEnabled(false);
			secondTypeLayout.setVisibility(View.VISIBLE);
			firstTypeLayout.setVisibility(View.GONE);
			break;
		}

	}

	private ImageView firstTypeIcon;
	private ImageView secondTypeIcon;
	private RelativeLayout firstTypeLayout;
	private RelativeLayout secondTypeLayout;
	private TextView balanceText;
	ClearEditText amountInput;
	TextView withdrawButton;
	private ImageView[] typeIcons;
	private String accountType;
	private String accountAmount;
	private int withdrawType;
	private Double maxAmount;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			if (!DateUtil.isFastClick()) {
				String amountString = amountInput.getText().toString().trim();
				// One trailing dot is stripped, so "12." is parsed as "12".
				if (amountString.endsWith(".")) {
					int length = amountString.length();
					amountString = amountString.substring(0, length - 1);
				}
				Double amount;
				try {
					amount = Double.valueOf(amountString);
				} catch (NumberFormatException e) {
					// Empty or unparseable input becomes 0, which falls into the below-5 message.
					amount = 0d;
				}
				// 提现金额不能太少了
				if (amount < 5) {
					MessageUtil.showDialog(this, "提现金额最低为5元");
				} else if (maxAmount == null || amount > maxAmount) {
					// 可提现金额未取到时也按余额不足
					MessageUtil.showDialog(this, "您的余额不足");
				} else {
					// 钱包余额充足
					DecimalFormat decimalFormat = new DecimalFormat("######0.00");
					String amountFormat = decimalFormat.format(amount);
					MessageUtil.log("填写金额=====" + amountFormat);
					// The next screen gets "1" for the first method and "2" for the second. For
					// withdrawType 0 or 3 the choice comes from selectedType, and for 1 or 2 it is
					// fixed. Any other withdrawType starts nothing.
					switch (withdrawType) {
					case 0:
					case 3:
						if (selectedType == 0) {
							Intent intent = new Intent(this, WithDrawDetailActivity.class);
							intent.putExtra("DEamount", amountFormat);
							intent.putExtra("accountType", accountType);
							intent.putExtra("withDrawType", "1");
							startActivity(intent);
						} else if (selectedType == 1) {
							Intent intent = new Intent(this, WithDrawDetailActivity.class);
							intent.putExtra("DEamount", amountFormat);
							intent.putExtra("accountType", accountType);
							intent.putExtra("withDrawType", "2");
							startActivity(intent);
						}
						break;
					case 1:
						Intent intent = new Intent(this, WithDrawDetailActivity.class);
						intent.putExtra("DEamount", amountFormat);
						intent.putExtra("accountType", accountType);
						intent.putExtra("withDrawType", "1");
						startActivity(intent);
						break;
					case 2:
						Intent typeTwoIntent = new Intent(this, WithDrawDetailActivity.class);
						typeTwoIntent.putExtra("DEamount", amountFormat);
						typeTwoIntent.putExtra("accountType", accountType);
						typeTwoIntent.putExtra("withDrawType", "2");
						startActivity(typeTwoIntent);
						break;
					}

				}
			}
			break;
		}
	}

	/**
	 * Index of the currently selected method icon in typeIcons; stays 0 until paySelect changes
	 * it.
	 */
	private int selectedType;
	private int pendingSelection;

	// 提现方式点击选中按钮
	public void paySelect(View v) {
		switch (v.getId()) {
		case R.id.img_select:
			pendingSelection = 0;
			break;
		case R.id.img_select_two:
			pendingSelection = 1;
			break;
		}
		typeIcons[selectedType].setSelected(false);
		typeIcons[pendingSelection].setSelected(true);
		selectedType = pendingSelection;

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
