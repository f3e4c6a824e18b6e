/*
 * Takes an amount and a plan id from the starting intent, lets the user pick one of two payment
 * channels, and starts payment through the chosen one. A tap on the pay button posts an order
 * request to the backend with RxVolley, and the reply goes to a callback object that holds this
 * activity. startAlipay and startWxPay then turn such a reply into a signed order string or a
 * WeChat PayReq. currentIndex ties the highlighted icon to the channel that onClick uses. WeChat
 * results arrive as a broadcast with the action registered in onCreate, and queryOrder and
 * syncNotice post follow-up requests.
 */
package com.oblanor.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.global.AppState;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.ui.dao.AppRechargeDao;
import com.oblanor.ui.dao.AppWXRechargeDao;
import com.oblanor.util.IpUtil;
import com.oblanor.util.MessageUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the most recently created instance so PayResultActivity can finish this screen once
 * payment ends. It is set in onCreate and cleared when this screen is destroyed.
 */
public class PayDetailsActivity extends BaseAcitvity implements
		View.OnClickListener {
	public static PayDetailsActivity instance = null;

	private ImageView wechatIcon;
	private ImageView alipayIcon;
	TextView payButton;

	/**
	 * Index matches currentIndex: slot 0 is the Alipay icon and slot 1 the WeChat icon. Only these
	 * two slots are filled, and paySelect only reaches indexes 0 and 1.
	 */
	private ImageView[] payIcons;

	/**
	 * The channel onClick uses: 0 starts the Alipay request and 1 the WeChat request. It starts at
	 * 0, matching the icon preselected in initViews.
	 */
	private int currentIndex;
	private int selectedIndex;

	private String amount;
	@SuppressLint("HandlerLeak")
	Handler handler = new PayDetailsHandler(
			PayDetailsActivity.this);

	String payInfo;

	/**
	 * Set only by startWxPay, so queryOrder posts nothing until a WeChat order has been started on
	 * this screen.
	 */
	private String outTradeNo;

	private String planId;

	private IWXAPI wxApi;
	/**
	 * Registered for the WeChat result action in onCreate and unregistered in onDestroy, so the
	 * two calls must stay paired.
	 */
	BroadcastReceiver wxPayReceiver = new PayResultReceiver(
			PayDetailsActivity.this);
	/**
	 * syncNotice posts these as they stand, and no method of this class assigns them.
	 */
	String content,mSign;
	
	String extraInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		// The API object is created and registered with the app id before any request, and
		// startWxPay registers it again before each send.
		wxApi = WXAPIFactory.createWXAPI(PayDetailsActivity.this,
				"YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// RechargeActivity puts Amount as a two-decimal string such as "20.00", and passes planId
		// on as it received it.
		amount = getIntent().getStringExtra("Amount");
		planId = getIntent().getStringExtra("planId");

		setTitleText("付款详情");
		inflateContentLayout(R.layout.pay_details_activity);

		initViews();

		IntentFilter intentFilter = new IntentFilter(
				"wxpayentryactivity.broadcast.action");
		// From Android 13 the receiver is kept to this app, which sends the action itself; Android
		// 14 refuses a registration that says neither.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wxPayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wxPayReceiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate. Unregistering a receiver that was never
		// registered throws, so both calls must stay in these lifecycle methods.
		unregisterReceiver(wxPayReceiver);
		// Only this screen's own reference is dropped; a newer instance keeps its own.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onClick disables the button on a tap, so coming back to this screen, for instance from a
		// payment app, is what makes it usable again.
		payButton.setEnabled(true);
	}

	/**
	 * 拼接订单信息
	 * 
	 * @param subject
	 *            订单名称
	 * @param body
	 *            描述
	 * @param price
	 *            价格
	 * @return String 订单字符串
	 */
	private String buildOrderInfo(String subject, String body, String price,
			String trandId, String notiurl) {
		// Builds quoted key="value" pairs joined by "&", in a fixed order. For subject S, price
		// "20.00" and trade id T it gives
		// partner="…"&seller_id="…"&out_trade_no="T"&subject="S"&body="S"&total_fee="20.00", then
		// notify_url and the three fixed pairs. partner and seller_id both take the
		// default_partner string.
		StringBuilder orderInfo = new StringBuilder();
		// 签约合作者身份ID
		orderInfo.append("partner=" + "\"" + getString(R.string.default_partner)
				+ "\"");
		// 签约卖家支付宝账号
		orderInfo
				.append("&seller_id="
						+ "\""
						+ getString(R.string.default_partner) + "\"");

		orderInfo.append("&out_trade_no=" + "\"" + trandId + "\"");

		// 商品名称
		orderInfo.append("&subject=" + "\"" + subject + "\"");
		// 商品详情
		orderInfo.append("&body=" + "\"" + body + "\"");
		// 商品金额
		orderInfo.append("&total_fee=" + "\"" + price + "\"");
		// 服务器通知
		orderInfo.append("&notify_url=" + "\"" + notiurl + "\"");
		// 接口名称， 固定为mobile.securitypay.pay
		orderInfo.append("&service=\"mobile.securitypay.pay\"");
		// 支付类型， 固定值为1
		orderInfo.append("&payment_type=\"1\"");
		// 参数编码， 固定值为utf-8
		orderInfo.append("&_input_charset=\"utf-8\"");
		return orderInfo.toString();
	}

	/**
	 * startAlipay appends this after the sign pair, so it is the last pair of the string sent for
	 * payment.
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * init views
	 * 
	 * @return void
	 */
	private void initViews() {
		getLeftButton().setOnClickListener(new PayDetailsCancelClickListener(
						PayDetailsActivity.this));

		TextView amountDetail = (TextView) findViewById(R.id.item_txt);
		alipayIcon = (ImageView) findViewById(R.id.pay_zhifubao);
		wechatIcon = (ImageView) findViewById(R.id.pay_weixin);

		payButton = (TextView) findViewById(R.id.btn_affirmpay);
		payButton.setOnClickListener(this);
		payButton.setEnabled(true);

		// For Amount "20.00" this shows "20.00元".
		amountDetail.setText(amount + "元");

		payIcons = new ImageView[4];
		payIcons[0] = alipayIcon;
		payIcons[1] = wechatIcon;
		// Preselects slot 0 so the highlighted icon agrees with the default currentIndex of 0.
		payIcons[0].setSelected(true);
	}

	/**
	 * Asks the backend about the last WeChat order by its out_trade_no, and the reply goes to
	 * OrderQueryCallback.
	 */
	final void queryOrder() {
		if (outTradeNo != null) {
			HttpParams params = new HttpParams();
			params.put("userId", AppState.userId);
			params.put("out_trade_no", outTradeNo);
			RxVolley.post("https://www.insureplan.example/hhb/appUser/orderQuery.action", params,
					new OrderQueryCallback(PayDetailsActivity.this));
		}
	}

	/**
	 * Posts the plan, the amount and the same fixed fields that buildOrderInfo writes. planId "1"
	 * picks the first plan title and any other id picks the second. The reply goes to
	 * AppRechargeCallback.
	 */
	private void requestAlipayRecharge() {
		String subject;
		if (planId.equals("1")) {
			subject = "大病无忧计划";
		} else {
			subject = "意外无惧计划";
		}
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("planId", planId);
		params.put("service", "mobile.securitypay.pay");
		params.put("partner", getString(R.string.default_partner));
		params.put("_input_charset", "utf-8");
		params.put("subject", subject);
		params.put("body", subject);
		params.put("payment_type", "1");
		params.put("seller_id", getString(R.string.default_partner));
		params.put("total_fee", amount);
		RxVolley.post("https://www.insureplan.example/hhb/appUser/appRecharge.action", params,
				new AppRechargeCallback(PayDetailsActivity.this));
	}

	/**
	 * pay
	 * 
	 * @param appRechargeDao
	 * @return void
	 */
	void startAlipay(AppRechargeDao appRechargeDao) {
		// Takes notify_url, sign and trandId from the backend reply and appends the signature to
		// payInfo. With sign X the string ends in
		// …&_input_charset="utf-8"&sign="X"&sign_type="RSA".
		String notiurl = appRechargeDao.getNotify_url();
		String sign = appRechargeDao.getSign();
		String trandId = appRechargeDao.getTrandId();
		String subject;
		if (planId.equals("1")) {
			subject = "大病无忧计划";
		} else {
			subject = "意外无惧计划";
		}
		payInfo = buildOrderInfo(subject, subject, amount, trandId, notiurl);
		String orderInfo = payInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		MessageUtil.log("payInfo======" + orderInfo);

		// The signed order string is handed to AlipayRunnable on its own thread, so the main
		// thread is not held while it runs.
		Runnable payRunnable = new AlipayRunnable(PayDetailsActivity.this,
				orderInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	void startWxPay(AppWXRechargeDao dao) {
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// WeChat pay request
		PayReq request = new PayReq();
		request.appId = dao.getAppid();
		request.nonceStr = dao.getNoncestr();
		// This is the only fixed field; every other field comes unchanged from the backend reply.
		request.packageValue = "Sign=WXPay";
		request.partnerId = dao.getPartnerid();
		request.prepayId = dao.getPrepayid();
		request.timeStamp = dao.getTimestamp();
		request.sign = dao.getSign();
		// Kept so that queryOrder can later ask about this order.
		outTradeNo = dao.getOut_trade_no();
		wxApi.sendReq(request);
	}

	/**
	 * Sends the plan, the amount and the device IP from IpUtil as spbill_create_ip, with
	 * trade_type APP and limit_pay no_credit. The reply goes to WxRechargeCallback.
	 */
	private void requestWxPrepay(String localIpAddress) {
		String subject;
		if (planId.equals("1")) {
			subject = "大病无忧计划";
		} else {
			subject = "意外无惧计划";
		}
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("body", subject);
		params.put("planId", planId);
		params.put("total_fee", amount);
		params.put("spbill_create_ip", localIpAddress);
		params.put("trade_type", "APP");
		params.put("limit_pay", "no_credit");
		RxVolley.post("https://www.insureplan.example/hhb/appUser/appWXRecharge.action", params,
				new WxRechargeCallback(PayDetailsActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_affirmpay:
			// Disabled first so that repeated taps cannot post a second order. It is re-enabled
			// here only when no request goes out, and otherwise in onResume.
			payButton.setEnabled(false);
			if (currentIndex == 1) {
				// WeChat client check
				if (!wxApi.isWXAppInstalled()) {
					payButton.setEnabled(true);
					MessageUtil.showDialog(PayDetailsActivity.this,
							"未检测到微信客户端");
					break;
				}
				String localIpAddress = IpUtil.getIpAddress(PayDetailsActivity.this);
				MessageUtil.log("ip===========" + localIpAddress);
				requestWxPrepay(localIpAddress);
			} else if(currentIndex == 0) {
				requestAlipayRecharge();
			}
			break;
		}
	}

	/**
	 * Moves the highlight from the current icon to the tapped one and makes that icon's channel
	 * active. From currentIndex 0, a tap on pay_weixin clears slot 0, selects slot 1 and sets
	 * currentIndex to 1. A view with any other id leaves selectedIndex equal to currentIndex, so
	 * nothing changes.
	 */
	public void paySelect(View view) {
		switch (view.getId()) {
		case R.id.pay_zhifubao:
			selectedIndex = 0;
			break;
		case R.id.pay_weixin:
			selectedIndex = 1;
			break;
		}
		payIcons[currentIndex].setSelected(false);
		payIcons[selectedIndex].setSelected(true);
		currentIndex = selectedIndex;
	}

	/**
	 * Posts the userId together with the current content and mSign fields, and the reply goes to
	 * SyncNoticeCallback.
	 */
	final void syncNotice() {
		HttpParams params = new HttpParams();
		params.put("userId", AppState.userId);
		params.put("content", content);
		params.put("mSign", mSign);
		RxVolley.post("https://www.insureplan.example/hhb/appUser/SynchronizationNotice.action", params,
				new SyncNoticeCallback(PayDetailsActivity.this));
	}
}
