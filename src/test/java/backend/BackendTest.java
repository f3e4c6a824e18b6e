/*
 * A Robolectric test that sends each kind of app request through Screens.post and asserts
 * fragments of the JSON answers. Screens.reset runs before every test, and the tests rely on the
 * first registered user having id 1. expect posts a request and checks that the answer contains a
 * substring. direct bypasses Screens, posts to a full URL through RxVolley, and collects the
 * callback result after Screens.settle. Verification codes are sent with a sendType and read back
 * with BackendServer.lastCode using the same mobile and type.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.oblanor.Screens;
import com.oblanor.util.Encryptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One request of each kind the app posts, through the app's RxVolley call; every answer follows from the state. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private static final String MOBILE = "13800138000", OTHER_MOBILE = "13900139000", ID = Screens.ADULT_ID;

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void accountsRegisterChangePasswordAndMobileAndLogIn() {
		// The server version is set first, so the checkVersion post of version 2 is expected to
		// report an update with forceFlag 1.
		BackendServer.setVersion(3, 1);
		expect("\"updateFlag\":1,\"forceFlag\":1", "checkVersion", "version", "2");
		expect("\"result\":1", "sendVerCode", "userMobile", MOBILE, "sendType", "1");
		// A wrong code must be refused before the right one registers the account; passwords
		// always travel as the MD5 hex from md5.
		expect("\"tip\":\"验证码错误\"", "toRegister", "userName", "张三", "userIdCard", ID, "userMobile", MOBILE,
				"userPwd", md5("abc123"), "verCode", "wrong", "recommendId", "");
		expect("\"result\":1", "toRegister", "userName", "张三", "userIdCard", ID, "userMobile", MOBILE,
				"userPwd", md5("abc123"), "verCode", BackendServer.lastCode(MOBILE, 1), "recommendId", "");
		// Changing the password needs the current hash: abc456 is refused and abc123, the
		// registration password, succeeds.
		expect("\"tip\":\"原密码错误\"", "changePwd", "userId", "1", "userPwd", md5("abc456"), "newPwd", md5("x"));
		expect("\"result\":1", "changePwd", "userId", "1", "userPwd", md5("abc123"), "newPwd", md5("abc456"));
		// Each code-guarded step first sends a code with its own sendType: 2 for the reset and for
		// confirming the old mobile, 3 for the new mobile.
		Screens.post("sendVerCode", "userMobile", MOBILE, "sendType", "2");
		// Step one answers with the userId that step two then posts.
		expect("\"userId\":\"1\"", "resetPwdStepOne", "userMobile", MOBILE, "verCode", BackendServer.lastCode(MOBILE, 2));
		expect("\"result\":1", "resetPwdStepTwo", "userId", "1", "newPwd", md5("abc789"), "userPwdRepeat", md5("abc789"));
		Screens.post("sendVerCode", "userMobile", MOBILE, "sendType", "2");
		expect("\"result\":1", "changeMobileStepOne", "userId", "1", "userMobile", MOBILE, "verCode", BackendServer.lastCode(MOBILE, 2));
		Screens.post("sendVerCode", "userMobile", OTHER_MOBILE, "sendType", "3");
		expect("\"result\":1", "changeMobileStepTwo", "userId", "1", "userMobile", OTHER_MOBILE, "verCode", BackendServer.lastCode(OTHER_MOBILE, 3));
		// After the mobile change, the old number no longer logs in. The new number returns the
		// profile, with today's registration date formatted as yyyy-MM-dd.
		expect("\"tip\":\"手机号或密码错误\"", "toLogin", "userMobile", MOBILE, "userPwd", md5("abc789"), "verCode", "");
		expect("\"id\":\"1\",\"realName\":\"张三\",\"idCard\":\"" + ID + "\",\"bindMobile\":\"" + OTHER_MOBILE + "\",\"registerDate\":\""
				+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",\"sex\":2",
				"toLogin", "userMobile", OTHER_MOBILE, "userPwd", md5("abc789"), "verCode", "");
	}

	@Test
	public void contentComesFromTheSeedDataAndTheUsers() throws Exception {
		// These two registrations, the second with recommendId 1, are the state behind the counts
		// asserted below: totalUser 2 and yqCount 1.
		Screens.register(MOBILE, "张三", ID, "abc123");
		Screens.post("sendVerCode", "userMobile", OTHER_MOBILE, "sendType", "1");
		Screens.post("toRegister", "userName", "李四", "userIdCard", ID, "userMobile", OTHER_MOBILE, "userPwd", md5("abc123"),
				"verCode", BackendServer.lastCode(OTHER_MOBILE, 1), "recommendId", "1");
		String index = expect("\"planList\":[{\"planId\":1,\"planName\":\"大病无忧计划\"", "index");
		assertTrue(index, index.contains("\"totalUser\":\"2\""));
		JsonObject news = json(expect("平台公告第1期", "newsList", "sectionId", "1", "currentPage", "1", "recordsPerPage", "10"));
		// Asking for 10 records per page must return exactly 10 items on page 1.
		assertEquals(10, news.getAsJsonArray("newsList").size());
		String plans = expect("\"planJoinNum\":\"0\"", "allPlan");
		// The first plan must come before the second in the list.
		assertTrue(plans, plans.indexOf("大病无忧计划") < plans.indexOf("意外无惧计划"));
		// Over https, at the app's own URL for it.
		Object[] plan = direct("https://www.insureplan.example/hhb/app/toPlan.action", "userId", "1", "planId", "2");
		assertTrue(String.valueOf(plan[0]), String.valueOf(plan[0]).contains("\"joinStatus\":\"0\""));
		assertEquals(3, json(expect("加入须知", "toHelp", "userId", "1")).getAsJsonArray("helpMenu").size());
		expect("\"yqCount\":\"1\"", "myShare", "userId", "1");
		// The first message starts unread; after signMessage the listing shows messageStatus 1 on
		// a single page. Deleting an id the user doesn't have is refused before the real one is
		// deleted.
		expect("\"messageId\":\"1\",\"messageTitle\":\"注册成功\"", "listMessage", "userId", "1", "currentPage", "1", "recordsPerPage", "10");
		expect("\"result\":1", "signMessage", "userId", "1", "messageId", "1");
		expect("\"messageStatus\":1}],\"pageCount\":1", "listMessage", "userId", "1", "currentPage", "1", "recordsPerPage", "10");
		expect("\"tip\":\"消息不存在\"", "delMessage", "userId", "1", "messageId", "2");
		expect("\"result\":1", "delMessage", "userId", "1", "messageId", "1");
	}

	@Test
	public void paymentsJoinThePlanAndLeavingMakesTheBalanceWithdrawable() throws Exception {
		Screens.register(MOBILE, "张三", ID, "abc123");
		// The Alipay order answer supplies trandId, notify_url and sign, which the payment notice
		// below reuses.
		JsonObject order = json(expect("\"trandId\"", "appRecharge", "userId", "1", "planId", "1", "total_fee", "13.14",
				"partner", "p", "seller_id", "p", "subject", "s", "body", "s", "service", "mobile.securitypay.pay",
				"payment_type", "1", "_input_charset", "utf-8"));
		// What Alipay answers for the paid order, as the app hands it on.
		String content = URLEncoder.encode("partner=\"p\"&seller_id=\"p\"&out_trade_no=\"" + order.get("trandId").getAsString()
				+ "\"&subject=\"s\"&body=\"s\"&total_fee=\"13.14\"&notify_url=\"" + order.get("notify_url").getAsString()
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&success=\"true\"", "UTF-8");
		// The same content is refused with a forged mSign (status 0) and accepted with the order's
		// own sign (status 1).
		expect("\"status\":\"0\"", "SynchronizationNotice", "userId", "1", "content", content, "mSign", "forged");
		expect("\"status\":\"1\"", "SynchronizationNotice", "userId", "1", "content", content,
				"mSign", order.get("sign").getAsString());
		expect("\"status\":2,\"withdrawalAmt\":\"0.00\"", "joinPlan", "userId", "1", "planId", "1");
		// A WeChat recharge of 6.86 is queried as unpaid, marked paid on the server, then queried
		// as paid. Together with the 13.14 from Alipay, this gives the 20.00 balance checked in
		// myJoin.
		String wx = json(expect("\"prepayid\"", "appWXRecharge", "userId", "1", "planId", "1", "total_fee", "6.86",
				"body", "s", "spbill_create_ip", "127.0.0.1", "trade_type", "APP", "limit_pay", "no_credit"))
				.get("out_trade_no").getAsString();
		expect("\"status\":0", "orderQuery", "userId", "1", "out_trade_no", wx);
		assertTrue(BackendServer.markWxPaid(wx));
		expect("\"status\":1", "orderQuery", "userId", "1", "out_trade_no", wx);
		expect("\"joinStatus\":2,\"joinSerNo\":\"1\",\"userName\":\"张三\",\"userBalance\":\"20.00\"", "myJoin",
				"userId", "1", "planId", "1");
		// After leaving the plan, 20.00 is withdrawable: 20.01 is refused and exactly 20.00 goes
		// through.
		expect("\"result\":1", "outPlan", "userId", "1", "planId", "1");
		expect("\"withdrawType\":0,\"withdrawAmt\":\"20.00\",\"accountAmt\":\"20.00\"", "applyWithdraw",
				"userId", "1", "accountType", "1");
		expect("\"tip\":\"可提现金额不足\"", "doWithdraw", "userId", "1", "withdrawAmt", "20.01", "withdrawType", "0", "accountType", "1");
		expect("\"result\":1", "doWithdraw", "userId", "1", "withdrawAmt", "20.00", "withdrawType", "0", "accountType", "1");
	}

	@Test
	public void aHostThatDoesNotResolveAnswersThroughOnFailure() {
		// The test asserts that onSuccess never filled slot 0 and that onFailure stored errorNo -1
		// in slot 1.
		Object[] answer = direct("http://www.unlisted.example/hhb/app/index.action");
		assertNull(answer[0]);
		assertEquals(-1, answer[1]);
	}

	private static String md5(String password) {
		return Encryptor.getInstance().encrypt(password);
	}

	private static JsonObject json(String answer) {
		return JsonParser.parseString(answer).getAsJsonObject();
	}

	/** Posts the action through Screens.post and checks that the answer holds the fragment. */
	private static String expect(String fragment, String action, String... namesAndValues) {
		String answer = Screens.post(action, namesAndValues);
		// The failure message carries the action and the full answer; a null answer fails the
		// assertion rather than throwing.
		assertTrue(action + " answered " + answer, answer != null && answer.contains(fragment));
		return answer;
	}

	/** Posts straight through RxVolley to the URL: {the answer, or onFailure's errorNo}. */
	private static Object[] direct(String url, String... namesAndValues) {
		HttpParams params = new HttpParams();
		// namesAndValues must alternate name and value and have an even length.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		// Slot 0 holds the success body and slot 1 the failure code; the array is final so the
		// anonymous callback can write into it.
		final Object[] answer = new Object[2];
		RxVolley.post(url, params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				answer[0] = t;
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				answer[1] = errorNo;
			}
		});
		// The slots are read only after Screens.settle returns; only the callbacks fill them.
		Screens.settle();
		return answer;
	}
}
