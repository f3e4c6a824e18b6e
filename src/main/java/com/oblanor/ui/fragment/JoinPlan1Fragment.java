/*
 * Shows the current user's membership in the plan sent to the server as planId "2".
 * onActivityCreated finds the views, then posts userId and planId to the myJoin endpoint with a
 * JoinPlan1InfoCallback. bindJoinInfo, package-visible, stores the returned status and decides
 * which action rows, label and icon appear. Row taps open the register, withdraw or recharge
 * screens or show dialogs whose listeners get this fragment, and quitPlan posts the quit request.
 * The same id "2" is used for the join and quit requests, the recharge planId extra and the
 * withdraw accountType extra.
 */
package com.oblanor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.db.DatabaseManager;
import com.oblanor.global.AppState;
import com.oblanor.ui.activity.RechargeActivity;
import com.oblanor.ui.activity.RegisterActivity;
import com.oblanor.ui.activity.WithDrawActivity;
import com.oblanor.ui.dao.MyJoinDao.MyJoinItemDao;
import com.oblanor.ui.dao.UserDao;
import com.oblanor.ui.view.MessageDialogBuilder;
import com.oblanor.util.DateUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 加入计划(意外无惧)
 */
public class JoinPlan1Fragment extends Fragment implements View.OnClickListener{
	
	/**
	 * The last status passed to bindJoinInfo; it stays 0 until then, so a recharge tap before any
	 * data is bound goes to the age check, not the status 7 dialog.
	 */
	private int joinStatus;
	
	private TextView titleText;
	private TextView actionText;
	private TextView nameText;
	private TextView balanceText;
	private TextView helpAmountText;
	private TextView helpCountText;
	private TextView joinDateText;
	private TextView beginDateText;
	private ImageView statusIcon;
	private RelativeLayout quitLayout; 
	private RelativeLayout registerLayout;
	private RelativeLayout withdrawLayout;
	private RelativeLayout rechargeLayout;
	
	
	/**
	 * Needs getView() to be non-null, which holds in onActivityCreated; all four action rows share
	 * onClick, which dispatches on the view id.
	 */
	private void initViews() {
		actionText = (TextView)getView().findViewById(R.id.item_join_action);
		statusIcon = (ImageView)getView().findViewById(R.id.item_join_status);
		titleText = (TextView)getView().findViewById(R.id.item_join_title);
		nameText = (TextView)getView().findViewById(R.id.join_plan_name);
		balanceText = (TextView)getView().findViewById(R.id.join_plan_balance);
		helpAmountText = (TextView)getView().findViewById(R.id.join_plan_help_amount);
		helpCountText = (TextView)getView().findViewById(R.id.join_plan_help_count);
		joinDateText = (TextView)getView().findViewById(R.id.join_plan_join_date);
		beginDateText = (TextView)getView().findViewById(R.id.join_plan_begin_date);
		quitLayout = (RelativeLayout)getView().findViewById(R.id.register_wuyou_quit_part);
		registerLayout = (RelativeLayout)getView().findViewById(R.id.register_wuyou_for_part);
		withdrawLayout = (RelativeLayout)getView().findViewById(R.id.register_wuyou_withdraw_part);
		rechargeLayout = (RelativeLayout)getView().findViewById(R.id.register_wuyou_add_part);
		
		quitLayout.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
	}
	
	
	/**
	 * 提示用户超出保障年龄范围
	 */
	private void showAgeLimitDialog() {
		new MessageDialogBuilder(getActivity())
		.build()
		.setTitle("选择为谁加入?")
		.setMessage("您要为谁加入意外无惧计划。")
		.setLine2Text("您已超出保障年龄范围")
		.setConfirmButton("为自己",new JoinPlan1AgeLimitSelfListener(this))
		.setCancelButton("为亲友",new JoinPlan1AgeLimitFriendListener(this))
		.show();
	}
	
	
	/**
	 * 确认对话框
	 */
	private void showQuitDialog() {
		new MessageDialogBuilder(getActivity())
		.build()
		.setTitle("确定退出计划?")
		.setMessage("退出后不再接受保障")
		.setConfirmButton("确定",new JoinPlan1QuitConfirmListener(this))
		.setCancelButton("取消",new JoinPlan1QuitCancelListener(this))
		.show();
	}
	
	
	/**
	 * Not called inside this class; it sends the same userId and planId "2" pair as loadJoinInfo,
	 * and JoinPlan1QuitCallback handles the response.
	 */
	final void quitPlan() {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("planId", "2");
		RxVolley.post("http://www.server.example/hhb/appUser/outPlan.action", params, 
				new JoinPlan1QuitCallback(JoinPlan1Fragment.this));
	}
	
	
	/**
	 * 已接受保障、不可重新加入时的对话框
	 */
	private void showAlreadyJoinedDialog() {
		new MessageDialogBuilder(getActivity())
		.build()
		.setTitle("选择为谁加入?")
		.setLine2Text("您已接受保障，不可重新加入")
		.setConfirmButton("为自己",new JoinPlan1JoinedSelfListener(this))
		.setCancelButton("为亲友",new JoinPlan1JoinedFriendListener(this))
		.show();
	}
	
	
	/**
	 * 提示用户出生未满28天
	 */
	private void showYoungAgeDialog() {
		new MessageDialogBuilder(getActivity())
		.build()
		.setTitle("选择为谁加入?")
		.setMessage("您要为谁加入意外无惧计划。")
		.setLine2Text("宝宝太小了哦，是不是考虑28天后加入呢")
		.setConfirmButton("为自己", new JoinPlan1YoungSelfListener(this))
		.setCancelButton("为亲友", new JoinPlan1YoungFriendListener(this))
		.show();
	}
	
	
	/**
	 * 为亲友加入: 打开注册页面
	 */
	final void startRegister(Intent intent) {
		startActivity(intent);
	}
	
	
	/**
	 * 向服务器请求用户加入信息
	 */
	final void loadJoinInfo() {
		
		HttpParams params = new HttpParams();
		// AppState.userId is read when the request is built, not when the fragment is created.
		params.put("userId", AppState.userId);
		params.put("planId", "2");
		String url = "http://www.server.example/hhb/appUser/myJoin.action";
		RxVolley.post(url, params, new JoinPlan1InfoCallback(JoinPlan1Fragment.this));
	}
	
	
	/**
	 * View渲染数据
	 * @param dao
	 */
	void bindJoinInfo(MyJoinItemDao dao) {
		
		// joinStatus is kept in the field because onClick reads it later; the other values are
		// only rendered.
		joinStatus = dao.getJoinStatus();
		String joinSerNo = dao.getJoinSerNo();
		String userName = dao.getUserName();
		String userBalance = dao.getUserBalance();
		String helpAmt = dao.getHelpAmt();
		String helpCount = dao.getHelpCount();
		String joinDate = dao.getJoinDate();
		String beginDate = dao.getBeginDate();
		
		// Status 0 shows the recharge row alone with the join label; 1 and 2 add the quit row; 3
		// and 4 show recharge alone; 5 and 6 show recharge and withdraw with the rejoin label; 7
		// hides recharge and shows withdraw. Any other value matches no case, so rows, label and
		// icon keep their previous state while the text fields below are still set.
		switch (joinStatus) {
			case 0:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.GONE);
				actionText.setText("加入");
				statusIcon.setBackgroundResource(R.drawable.icon_join_new);
				break;
				
			case 1:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.VISIBLE);
				withdrawLayout.setVisibility(View.GONE);
				actionText.setText("充值");
				statusIcon.setBackgroundResource(R.drawable.icon_join_add);
				break;
				
			case 2:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.VISIBLE);
				withdrawLayout.setVisibility(View.GONE);
				actionText.setText("充值");
				statusIcon.setBackgroundResource(R.drawable.icon_join_continue);
				break;
				
			case 3:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.GONE);
				actionText.setText("充值");
				statusIcon.setBackgroundResource(R.drawable.icon_join_waiting_next);
				break;
				
			case 4:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.GONE);
				actionText.setText("充值");
				statusIcon.setBackgroundResource(R.drawable.icon_join_waiting_next);
				break;
				
			case 5:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.VISIBLE);
				actionText.setText("重新加入");
				statusIcon.setBackgroundResource(R.drawable.icon_join_waiting_withdraw);
				break;
				
			case 6:
				rechargeLayout.setVisibility(View.VISIBLE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.VISIBLE);
				actionText.setText("重新加入");
				statusIcon.setBackgroundResource(R.drawable.icon_join_waiting_withdraw);
				break;
				
			case 7:
				rechargeLayout.setVisibility(View.GONE);
				quitLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.VISIBLE);
				actionText.setText("重新加入");
				statusIcon.setBackgroundResource(R.drawable.icon_join_invalid);
				break;
		}
		
		// Values are concatenated as-is, so a null getter result shows as "null". For example,
		// joinSerNo "15" and balance "30" put 15 in the title and 30元 in the balance text.
		titleText.setText("第" +joinSerNo+"位加入意外无惧计划");
		nameText.setText(userName);
		balanceText.setText(userBalance+"元");
		helpAmountText.setText(helpAmt+"元");
		helpCountText.setText(helpCount+"人");
		joinDateText.setText(joinDate);
		beginDateText.setText(beginDate);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View fragmentView = inflater.inflate(R.layout.fragment_join_plan_1, container, false);
		return fragmentView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onActivityCreated(Bundle sis) {
		
		super.onActivityCreated(sis);
		// initViews runs first, so the view fields bindJoinInfo writes to are set before the
		// request is sent.
		initViews();
		loadJoinInfo();
	}


	@Override
	public void onClick(View v) {
		
		Intent intent = null;
		switch(v.getId()) {
			case R.id.register_wuyou_quit_part://退出
				showQuitDialog();
				break;
				
			case R.id.register_wuyou_for_part://注册
				intent = new Intent(getActivity(),RegisterActivity.class);
				startActivity(intent);
				break;
				
			case R.id.register_wuyou_withdraw_part://提现
				intent = new Intent(getActivity(), WithDrawActivity.class);
				// accountType "2" is the same id as the planId this fragment sends.
				intent.putExtra("accountType", "2");
				startActivity(intent);
				break;
				
			case R.id.register_wuyou_add_part://充值
				// This break leaves the whole switch, so status 7 shows the already-joined dialog
				// and skips the age check. Status 7 is also the one in which bindJoinInfo hides
				// this row.
				if (joinStatus == 7) {
					showAlreadyJoinedDialog();
					break;
				}
				//判断用户是否符合加入保障的规定
				DatabaseManager db = DatabaseManager.create(getActivity());
				// When getUser() returns null the tap does nothing.
				UserDao userDao = db.getUser();
				if (userDao != null) {
					String idCard = userDao.getIdCard();
					// Both the age in years and the days since birth come from the stored ID card
					// number through DateUtil.
					int age = DateUtil.getAgeFromId(idCard);
					long daysSinceBirth = DateUtil.getDaysSinceBirth(idCard);
					
					// More than 28 days and an age under 67 opens RechargeActivity. Otherwise, 28
					// days or fewer shows the young-age dialog, and the last case, over 28 days at
					// age 67 or more, shows the age-limit dialog. For example, 10 days gives the
					// young dialog, 400 days at age 1 recharges, and a holder aged 70 gets the
					// age-limit dialog; one branch always runs.
					if (daysSinceBirth > 28 && age < 67) {
						//充值
						intent = new Intent(getActivity(), RechargeActivity.class);
						intent.putExtra("planId", "2");
						startActivity(intent);
					} else if (daysSinceBirth <= 28) {
						//提示用户早于28天
						showYoungAgeDialog();
					} else if (age >= 67) {
						//提示用户晚于67岁
						showAgeLimitDialog();
					}
				}
				break;
		}
	}
}
