/*
 * Stand-in for the app's server, which can't be had: the state (users, plans, joins, orders,
 * messages, SMS codes) kept in memory from plain seed data, and one answer per action the app
 * posts, computed from that state and the request. BackendServer carries it over http and https.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Backend {

	/** Where the handed-out pictures and pages live; every host of the app reaches this server. */
	static final String BASE = "http://www.app-backend.example";

	static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

	/** Join states kept per user and plan; the waiting period (2) or protection (1) follow from the dates. */
	static final int NOT_JOINED = 0;
	static final int JOINED = 1;
	static final int LEFT = 5;

	static class User {
		String id, realName, idCard, mobile, pwd, registerDate, recommendId;
		boolean resetVerified, oldMobileVerified;
		final Map<String, Membership> memberships = new HashMap<>();
		final List<Message> messages = new ArrayList<>();
	}

	static class Membership {
		int state = NOT_JOINED;
		String joinSerNo = "0", joinDate = "", beginDate = "";
		BigDecimal balance = BigDecimal.ZERO;
		boolean paidAlipay, paidWx;
	}

	static class Plan {
		String id, name, img, desc, desc1, desc2;
		int waitDays, joinCount;
		List<List<String>> infoRows;
	}

	static class Order {
		String no, userId, planId, orderString, sign;
		BigDecimal amount;
		boolean wx, paid;
	}

	static class Message {
		String id, title, info;
		int status;
	}

	static class News {
		String id, title, desc, img, url;
	}

	static class Section {
		String id, title;
		List<News> news = new ArrayList<>();
	}

	private final SecureRandom random = new SecureRandom();
	private final byte[] secret = new byte[32];
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sentCodes = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final List<String> joinLines = new ArrayList<>();
	private final List<Plan> plans = new ArrayList<>();
	private final List<String[]> banners = new ArrayList<>();
	private final List<Section> sections = new ArrayList<>();
	private final Map<String, Map<String, String>> helpMenu = new LinkedHashMap<>();
	private final Map<String, String[]> pages = new HashMap<>();
	private int nextUserId = 1, nextMessageId = 1, nextOrderNo = 1;
	private int currentVersion = 1, forceFlag = 0;

	Backend() {
		random.nextBytes(secret);
		seed();
	}

	// ---------------------------------------------------------------- seed data

	private void seed() {
		plans.add(newPlan("1", "大病无忧计划", "小病不用愁，大病有互助",
				"最高可获30万元互助金", "充值13.14元起", 180,
				row("加入条件", "出生满28天至66周岁的健康人群", "0"),
				row("保障范围", "恶性肿瘤等重大疾病", "0"),
				row("等待期", "180天", "0"),
				row("互助金额", "最高30万元", "1"),
				row("单次分摊", "不超过3元", "1")));
		plans.add(newPlan("2", "意外无惧计划", "意外来临，大家帮你",
				"最高可获10万元互助金", "充值13.14元起", 7,
				row("加入条件", "出生满28天至66周岁", "0"),
				row("保障范围", "意外身故、意外伤残", "0"),
				row("等待期", "7天", "0"),
				row("互助金额", "最高10万元", "1"),
				row("单次分摊", "不超过1元", "1")));

		banners.add(new String[] { BASE + "/img/banner-1.png", page("banner-1", "平台上线", "互助平台正式上线。"), "平台上线" });
		banners.add(new String[] { BASE + "/img/banner-2.png", page("banner-2", "加入互助", "一人有难，众人相助。"), "加入互助" });

		Section notices = section("1", "平台公告");
		for (int i = 1; i <= 12; i++) {
			news(notices, "平台公告第" + i + "期", "第" + i + "期的平台动态。");
		}
		Section stories = section("2", "互助故事");
		news(stories, "互助故事一", "一位会员得到互助的经过。");
		news(stories, "互助故事二", "一次意外之后的互助。");
		news(stories, "互助故事三", "会员之间的相互帮助。");

		page("CompanyIntroductionApp", "公司简介", "本公司运营互助平台，为会员提供互助服务。");
		page("PlatformConventionApp", "示例保平台公约", "会员加入计划即同意遵守本平台公约。");
		page("DisclaimerLliabilityApp", "示例保免费申明", "本平台提供互助服务，不属于保险。");

		help("加入须知", "如何加入计划?", "在计划页选择计划，充值即可加入。", "什么是等待期?", "加入后等待期内不能申请互助。");
		help("充值提现", "如何充值?", "在我的计划中选择充值，用支付宝或微信付款。", "何时可以提现?", "退出计划后余额可以提现。");
		help("账户安全", "忘记密码怎么办?", "在登录页点忘记密码，用手机验证码重置。", "如何更换绑定手机?", "在设置中验证原手机后绑定新手机。");
	}

	private static List<String> row(String... cells) {
		return Arrays.asList(cells);
	}

	@SafeVarargs
	private final Plan newPlan(String id, String name, String desc, String desc1, String desc2,
			int waitDays, List<String>... rows) {
		Plan p = new Plan();
		p.id = id;
		p.name = name;
		p.img = BASE + "/img/plan-" + id + ".png";
		p.desc = desc;
		p.desc1 = desc1;
		p.desc2 = desc2;
		p.waitDays = waitDays;
		p.infoRows = Arrays.asList(rows);
		return p;
	}

	private Section section(String id, String title) {
		Section s = new Section();
		s.id = id;
		s.title = title;
		sections.add(s);
		return s;
	}

	private void news(Section s, String title, String desc) {
		News n = new News();
		n.id = s.id + "-" + (s.news.size() + 1);
		n.title = title;
		n.desc = desc;
		n.img = BASE + "/img/news-" + n.id + ".png";
		n.url = page("news-" + n.id, title, desc);
		s.news.add(n);
	}

	private void help(String menu, String... questionsAndAnswers) {
		Map<String, String> questions = new LinkedHashMap<>();
		for (int i = 0; i < questionsAndAnswers.length; i += 2) {
			String key = "help-" + (helpMenu.size() + 1) + "-" + (i / 2 + 1);
			questions.put(questionsAndAnswers[i], page(key, questionsAndAnswers[i], questionsAndAnswers[i + 1]));
		}
		helpMenu.put(menu, questions);
	}

	private String page(String key, String title, String text) {
		pages.put(key, new String[] { title, text });
		return BASE + "/page/" + key + ".html";
	}

	/** A handed-out page as {title, text}, or null. */
	synchronized String[] page(String key) {
		return pages.get(key);
	}

	// ---------------------------------------------------------------- test hooks

	synchronized String lastCode(String mobile, int type) {
		return sentCodes.get(mobile + "#" + type);
	}

	synchronized boolean markWxPaid(String outTradeNo) {
		Order o = orders.get(outTradeNo);
		if (o == null || !o.wx) {
			return false;
		}
		credit(o);
		return true;
	}

	synchronized void setVersion(int version, int force) {
		currentVersion = version;
		forceFlag = force;
	}

	// ---------------------------------------------------------------- actions

	/** The answer to an action, or null when no action has that name. */
	synchronized Map<String, Object> answer(String name, Map<String, String> p) {
		switch (name) {
		case "checkVersion": return checkVersion(p);
		case "sendVerCode": return sendVerCode(p);
		case "toRegister": return toRegister(p);
		case "toLogin": return toLogin(p);
		case "resetPwdStepOne": return resetPwdStepOne(p);
		case "resetPwdStepTwo": return resetPwdStepTwo(p);
		case "changePwd": return changePwd(p);
		case "changeMobileStepOne": return changeMobileStepOne(p);
		case "changeMobileStepTwo": return changeMobileStepTwo(p);
		case "index": return index();
		case "newsList": return newsList(p);
		case "allPlan": return allPlan();
		case "toPlan": return toPlan(p);
		case "joinPlan": return joinPlan(p);
		case "myJoin": return myJoin(p);
		case "outPlan": return outPlan(p);
		case "appRecharge": return appRecharge(p);
		case "SynchronizationNotice": return synchronizationNotice(p);
		case "appWXRecharge": return appWXRecharge(p);
		case "orderQuery": return orderQuery(p);
		case "applyWithdraw": return applyWithdraw(p);
		case "doWithdraw": return doWithdraw(p);
		case "listMessage": return listMessage(p);
		case "signMessage": return signMessage(p);
		case "delMessage": return delMessage(p);
		case "myShare": return myShare(p);
		case "toHelp": return toHelp();
		default: return null;
		}
	}

	private Map<String, Object> checkVersion(Map<String, String> p) {
		int version;
		try {
			version = Integer.parseInt(p.get("version"));
		} catch (NumberFormatException e) {
			return fail("版本号有误");
		}
		boolean update = version < currentVersion;
		Map<String, Object> a = ok();
		a.put("updateFlag", update ? 1 : 0);
		a.put("forceFlag", update ? forceFlag : 0);
		a.put("updateUrl", BASE + "/download/app.apk");
		return a;
	}

	private Map<String, Object> sendVerCode(Map<String, String> p) {
		String mobile = p.get("userMobile");
		String type = p.get("sendType");
		if (isEmpty(mobile)) {
			return fail("请输入手机号");
		}
		User user = userByMobile(mobile);
		if ("1".equals(type) || "3".equals(type)) {
			if (user != null) {
				return fail("该手机号已注册");
			}
		} else if ("2".equals(type)) {
			if (user == null) {
				return fail("该手机号未注册");
			}
		} else {
			return fail("验证码类型有误");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile + "#" + type, code);
		sentCodes.put(mobile + "#" + type, code);
		// No SMS goes out here: the code is printed to standard output and kept in sentCodes for
		// lastCode, while codes holds it until useCode spends it.
		System.out.println("[backend] SMS code " + code + " to " + mobile + " (type " + type + ")");
		return ok();
	}

	/** True when code is the last one sent to mobile for type; a code serves once. */
	private boolean useCode(String mobile, String type, String code) {
		String key = mobile + "#" + type;
		if (code == null || !code.equals(codes.get(key))) {
			return false;
		}
		codes.remove(key);
		return true;
	}

	private Map<String, Object> toRegister(Map<String, String> p) {
		String mobile = p.get("userMobile");
		if (isEmpty(mobile) || userByMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (!useCode(mobile, "1", p.get("verCode"))) {
			return fail("验证码错误");
		}
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.realName = p.get("userName");
		u.idCard = p.get("userIdCard");
		u.mobile = mobile;
		u.pwd = p.get("userPwd");
		u.registerDate = today();
		u.recommendId = p.get("recommendId");
		users.put(u.id, u);
		addMessage(u, "注册成功", "欢迎您，" + u.realName + "，您已注册成功。");
		return ok();
	}

	private Map<String, Object> toLogin(Map<String, String> p) {
		User u = userByMobile(p.get("userMobile"));
		if (u == null || !u.pwd.equals(p.get("userPwd"))) {
			return fail("手机号或密码错误");
		}
		Map<String, Object> a = ok();
		a.put("id", u.id);
		a.put("realName", u.realName);
		a.put("idCard", u.idCard);
		a.put("bindMobile", u.mobile);
		a.put("registerDate", u.registerDate);
		a.put("sex", sex(u.idCard));
		a.put("age", age(u.idCard));
		a.put("userStatus", "1");
		return a;
	}

	private Map<String, Object> resetPwdStepOne(Map<String, String> p) {
		String mobile = p.get("userMobile");
		User u = userByMobile(mobile);
		if (u == null) {
			return fail("该手机号未注册");
		}
		if (!useCode(mobile, "2", p.get("verCode"))) {
			return fail("验证码错误");
		}
		u.resetVerified = true;
		Map<String, Object> a = ok();
		a.put("userId", u.id);
		return a;
	}

	private Map<String, Object> resetPwdStepTwo(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null || !u.resetVerified) {
			return fail("请先验证手机号");
		}
		String newPwd = p.get("newPwd");
		if (isEmpty(newPwd) || !newPwd.equals(p.get("userPwdRepeat"))) {
			return fail("两次密码输入不一致");
		}
		u.pwd = newPwd;
		u.resetVerified = false;
		return ok();
	}

	private Map<String, Object> changePwd(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null) {
			return fail("用户不存在");
		}
		if (!u.pwd.equals(p.get("userPwd"))) {
			return fail("原密码错误");
		}
		if (isEmpty(p.get("newPwd"))) {
			return fail("请输入新密码");
		}
		u.pwd = p.get("newPwd");
		return ok();
	}

	private Map<String, Object> changeMobileStepOne(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null) {
			return fail("用户不存在");
		}
		if (!u.mobile.equals(p.get("userMobile"))) {
			return fail("手机号与绑定手机不符");
		}
		if (!useCode(u.mobile, "2", p.get("verCode"))) {
			return fail("验证码错误");
		}
		u.oldMobileVerified = true;
		return ok();
	}

	private Map<String, Object> changeMobileStepTwo(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null) {
			return fail("用户不存在");
		}
		if (!u.oldMobileVerified) {
			return fail("请先验证原绑定手机");
		}
		String mobile = p.get("userMobile");
		if (isEmpty(mobile) || userByMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (!useCode(mobile, "3", p.get("verCode"))) {
			return fail("验证码错误");
		}
		u.mobile = mobile;
		u.oldMobileVerified = false;
		return ok();
	}

	private Map<String, Object> index() {
		List<Object> bannerList = new ArrayList<>();
		for (String[] b : banners) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("imgUrl", b[0]);
			m.put("imgAction", b[1]);
			m.put("title", b[2]);
			bannerList.add(m);
		}
		List<Object> newsList = new ArrayList<>();
		for (Section s : sections) {
			List<Object> dataList = new ArrayList<>();
			for (News n : s.news.subList(0, 2)) {
				Map<String, Object> d = new LinkedHashMap<>();
				d.put("dataId", n.id);
				d.put("dataName", n.title);
				d.put("dataImg", n.img);
				d.put("dataDesc", n.desc);
				d.put("dataUrl", n.url);
				dataList.add(d);
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("titleName", s.title);
			m.put("newsDetailUrl", "hhb/app/newsList.action?sectionId=" + s.id);
			m.put("dataList", dataList);
			newsList.add(m);
		}
		List<String> joinList = new ArrayList<>();
		for (int i = joinLines.size() - 1; i >= 0 && joinList.size() < 10; i--) {
			joinList.add(joinLines.get(i));
		}
		List<Object> planList = new ArrayList<>();
		int members = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (Plan plan : plans) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("planId", Integer.parseInt(plan.id));
			m.put("planName", plan.name);
			m.put("planImg", plan.img);
			m.put("planDesc", plan.desc);
			planList.add(m);
			members += memberCount(plan);
			total = total.add(totalBalance(plan));
		}
		Map<String, Object> a = ok();
		a.put("bannerList", bannerList);
		a.put("newsList", newsList);
		a.put("joinList", joinList);
		a.put("planList", planList);
		a.put("userCount", String.valueOf(members));
		a.put("totalUser", String.valueOf(users.size()));
		a.put("totalAmt", money(total));
		a.put("helpCount", "0");
		return a;
	}

	private Map<String, Object> newsList(Map<String, String> p) {
		Section section = null;
		for (Section s : sections) {
			if (s.id.equals(p.get("sectionId"))) {
				section = s;
			}
		}
		if (section == null) {
			return fail("栏目不存在");
		}
		int[] range = pageRange(p, section.news.size());
		if (range == null) {
			return fail("页码有误");
		}
		List<Object> newsList = new ArrayList<>();
		for (News n : section.news.subList(range[0], range[1])) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("newsTitle", n.title);
			m.put("newsDesc", n.desc);
			m.put("newsImg", n.img);
			m.put("newsUrl", n.url);
			newsList.add(m);
		}
		Map<String, Object> a = ok();
		a.put("newsList", newsList);
		return a;
	}

	private Map<String, Object> allPlan() {
		List<Object> planList = new ArrayList<>();
		for (Plan plan : plans) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("planName", plan.name);
			m.put("planImg", plan.img);
			m.put("planDefend", "0"); // help cases, as helpCount
			m.put("planJoinNum", String.valueOf(memberCount(plan)));
			m.put("planTotalAmt", money(totalBalance(plan)));
			m.put("planDesc", plan.desc);
			planList.add(m);
		}
		Map<String, Object> a = ok();
		a.put("planList", planList);
		return a;
	}

	private Map<String, Object> toPlan(Map<String, String> p) {
		Plan plan = plan(p.get("planId"));
		if (plan == null) {
			return fail("计划不存在");
		}
		User u = users.get(p.get("userId"));
		Map<String, Object> a = ok();
		a.put("planImg", plan.img);
		a.put("planDesc1", plan.desc1);
		a.put("planDesc2", plan.desc2);
		a.put("joinStatus", String.valueOf(u == null ? NOT_JOINED : status(membership(u, plan))));
		a.put("planAmt", money(totalBalance(plan)));
		a.put("userCount", String.valueOf(memberCount(plan)));
		a.put("helpCount", "0");
		a.put("planInfoList", plan.infoRows);
		return a;
	}

	private Map<String, Object> joinPlan(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("planId"));
		if (u == null || plan == null) {
			return fail(u == null ? "请先登录" : "计划不存在");
		}
		Membership m = membership(u, plan);
		Map<String, Object> a = ok();
		a.put("status", status(m));
		a.put("withdrawalAmt", money(withdrawable(m)));
		return a;
	}

	private Map<String, Object> myJoin(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("planId"));
		if (u == null || plan == null) {
			return fail(u == null ? "请先登录" : "计划不存在");
		}
		Membership m = membership(u, plan);
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("joinStatus", status(m));
		item.put("joinSerNo", m.joinSerNo);
		item.put("userName", u.realName);
		item.put("userBalance", money(m.balance));
		item.put("helpAmt", money(BigDecimal.ZERO));
		item.put("helpCount", "0");
		item.put("joinDate", m.joinDate);
		item.put("beginDate", m.beginDate);
		Map<String, Object> a = ok();
		a.put("joinPlanList", Arrays.asList(item));
		return a;
	}

	private Map<String, Object> outPlan(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("planId"));
		if (u == null || plan == null) {
			return fail(u == null ? "请先登录" : "计划不存在");
		}
		Membership m = membership(u, plan);
		if (m.state != JOINED) {
			return fail("您未加入" + plan.name);
		}
		m.state = LEFT;
		addMessage(u, "退出计划", "您已退出" + plan.name + "，账户余额" + money(m.balance) + "元可以提现。");
		return ok();
	}

	private Map<String, Object> appRecharge(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("planId"));
		BigDecimal amount = amount(p.get("total_fee"));
		if (u == null || plan == null || amount == null) {
			return fail(u == null ? "请先登录" : plan == null ? "计划不存在" : "充值金额有误");
		}
		Order o = order(u, plan, amount, false);
		String notifyUrl = "https://www.insureplan.example/hhb/app/alipayNotify.action";
		// The order string exactly as PayDetailsActivity.buildOrderInfo joins it, from what it sent.
		o.orderString = "partner=\"" + p.get("partner") + "\""
				+ "&seller_id=\"" + p.get("seller_id") + "\""
				+ "&out_trade_no=\"" + o.no + "\""
				+ "&subject=\"" + p.get("subject") + "\""
				+ "&body=\"" + p.get("body") + "\""
				+ "&total_fee=\"" + p.get("total_fee") + "\""
				+ "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"" + p.get("service") + "\""
				+ "&payment_type=\"" + p.get("payment_type") + "\""
				+ "&_input_charset=\"" + p.get("_input_charset") + "\"";
		// Alipay checks an RSA signature of the order string made with the merchant's key. Here
		// the sign is an HMAC-SHA256 hex under a secret drawn at random for each run, and only
		// synchronizationNotice checks it.
		o.sign = sign(o.orderString);
		Map<String, Object> a = ok();
		a.put("trandId", o.no);
		a.put("sign", o.sign);
		a.put("notify_url", notifyUrl);
		return a;
	}

	private Map<String, Object> synchronizationNotice(Map<String, String> p) {
		String content = p.get("content");
		String mSign = p.get("mSign");
		boolean paid = false;
		if (content != null && mSign != null) {
			try {
				// PayDetailsHandler URL-encodes the content once more before it is posted.
				content = URLDecoder.decode(content, "UTF-8");
			} catch (Exception e) {
				content = "";
			}
			for (Order o : orders.values()) {
				if (!o.wx && o.userId.equals(p.get("userId")) && o.sign.equals(mSign)
						&& content.startsWith(o.orderString + "&")
						&& content.substring(o.orderString.length()).contains("&success=\"true\"")) {
					credit(o);
					paid = true;
				}
			}
		}
		Map<String, Object> a = ok();
		a.put("status", paid ? "1" : "0");
		return a;
	}

	private Map<String, Object> appWXRecharge(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("planId"));
		BigDecimal amount = amount(p.get("total_fee"));
		if (u == null || plan == null || amount == null) {
			return fail(u == null ? "请先登录" : plan == null ? "计划不存在" : "充值金额有误");
		}
		Order o = order(u, plan, amount, true);
		// WeChat Pay issues the prepay id through its unified order and checks the pay request's
		// sign against the merchant key. Here the id and nonce are random and the sign is this
		// server's uppercased HMAC, so only markWxPaid can mark these orders paid.
		String prepayId = "wx" + hex(16);
		String nonceStr = hex(16);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		o.orderString = "appid=" + WX_APP_ID + "&noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid="
				+ WX_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
		o.sign = sign(o.orderString).toUpperCase();
		Map<String, Object> a = ok();
		a.put("appid", WX_APP_ID);
		a.put("partnerid", WX_PARTNER_ID);
		a.put("prepayid", prepayId);
		a.put("noncestr", nonceStr);
		a.put("timestamp", timestamp);
		a.put("sign", o.sign);
		a.put("out_trade_no", o.no);
		return a;
	}

	private Map<String, Object> orderQuery(Map<String, String> p) {
		Order o = orders.get(p.get("out_trade_no"));
		if (o == null || !o.userId.equals(p.get("userId"))) {
			return fail("订单不存在");
		}
		Map<String, Object> a = ok();
		a.put("status", o.paid ? 1 : 0);
		return a;
	}

	private Map<String, Object> applyWithdraw(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("accountType"));
		if (u == null || plan == null) {
			return fail(u == null ? "请先登录" : "计划不存在");
		}
		Membership m = membership(u, plan);
		// Back the way it was paid: 1 only the first way (Alipay), 2 only the second (WeChat), 0 either.
		int withdrawType = m.paidAlipay && !m.paidWx ? 1 : m.paidWx && !m.paidAlipay ? 2 : 0;
		Map<String, Object> a = ok();
		a.put("withdrawType", withdrawType);
		a.put("withdrawAmt", money(withdrawable(m)));
		a.put("accountAmt", money(m.balance));
		return a;
	}

	private Map<String, Object> doWithdraw(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Plan plan = plan(p.get("accountType"));
		BigDecimal amount = amount(p.get("withdrawAmt"));
		if (u == null || plan == null || amount == null) {
			return fail(u == null ? "请先登录" : plan == null ? "计划不存在" : "提现金额有误");
		}
		Membership m = membership(u, plan);
		if (amount.compareTo(withdrawable(m)) > 0) {
			return fail("可提现金额不足");
		}
		m.balance = m.balance.subtract(amount);
		addMessage(u, "提现申请", "您已从" + plan.name + "申请提现" + money(amount) + "元。");
		return ok();
	}

	private Map<String, Object> listMessage(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null) {
			return fail("请先登录");
		}
		List<Message> newestFirst = new ArrayList<>();
		for (int i = u.messages.size() - 1; i >= 0; i--) {
			newestFirst.add(u.messages.get(i));
		}
		int[] range = pageRange(p, newestFirst.size());
		if (range == null) {
			return fail("页码有误");
		}
		List<Object> messageList = new ArrayList<>();
		for (Message msg : newestFirst.subList(range[0], range[1])) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("messageId", msg.id);
			m.put("messageTitle", msg.title);
			m.put("messageInfo", msg.info);
			m.put("messageStatus", msg.status);
			messageList.add(m);
		}
		Map<String, Object> a = ok();
		a.put("messageList", messageList);
		a.put("pageCount", range[2]);
		return a;
	}

	private Map<String, Object> signMessage(Map<String, String> p) {
		Message msg = message(users.get(p.get("userId")), p.get("messageId"));
		if (msg == null) {
			return fail("消息不存在");
		}
		msg.status = 1;
		return ok();
	}

	private Map<String, Object> delMessage(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		Message msg = message(u, p.get("messageId"));
		if (msg == null) {
			return fail("消息不存在");
		}
		u.messages.remove(msg);
		return ok();
	}

	private Map<String, Object> myShare(Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null) {
			return fail("请先登录");
		}
		int invited = 0, plan1 = 0, plan2 = 0;
		for (User other : users.values()) {
			if (u.id.equals(other.recommendId)) {
				invited++;
				if (membership(other, plan("1")).state == JOINED) {
					plan1++;
				}
				if (membership(other, plan("2")).state == JOINED) {
					plan2++;
				}
			}
		}
		Map<String, Object> a = ok();
		a.put("yqCount", String.valueOf(invited));
		a.put("dbwyCount", String.valueOf(plan1));
		a.put("ywwjCount", String.valueOf(plan2));
		return a;
	}

	private Map<String, Object> toHelp() {
		List<Object> menus = new ArrayList<>();
		for (Map.Entry<String, Map<String, String>> e : helpMenu.entrySet()) {
			Map<String, Object> menu = new LinkedHashMap<>();
			menu.put(e.getKey(), Arrays.asList(e.getValue()));
			menus.add(menu);
		}
		Map<String, Object> a = ok();
		a.put("helpMenu", menus);
		return a;
	}

	// ---------------------------------------------------------------- state helpers

	private User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	private Plan plan(String id) {
		for (Plan plan : plans) {
			if (plan.id.equals(id)) {
				return plan;
			}
		}
		return null;
	}

	private Membership membership(User u, Plan plan) {
		Membership m = u.memberships.get(plan.id);
		if (m == null) {
			m = new Membership();
			u.memberships.put(plan.id, m);
		}
		return m;
	}

	/** 0 not joined, 2 waiting period (before the begin date), 1 protected, 5 left. */
	private static int status(Membership m) {
		if (m.state == JOINED) {
			return today().compareTo(m.beginDate) < 0 ? 2 : 1;
		}
		return m.state;
	}

	private static BigDecimal withdrawable(Membership m) {
		return m.state == LEFT ? m.balance : BigDecimal.ZERO;
	}

	private int memberCount(Plan plan) {
		int n = 0;
		for (User u : users.values()) {
			if (membership(u, plan).state == JOINED) {
				n++;
			}
		}
		return n;
	}

	private BigDecimal totalBalance(Plan plan) {
		BigDecimal total = BigDecimal.ZERO;
		for (User u : users.values()) {
			Membership m = membership(u, plan);
			if (m.state == JOINED) {
				total = total.add(m.balance);
			}
		}
		return total;
	}

	private Order order(User u, Plan plan, BigDecimal amount, boolean wx) {
		Order o = new Order();
		o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderNo++);
		o.userId = u.id;
		o.planId = plan.id;
		o.amount = amount;
		o.wx = wx;
		orders.put(o.no, o);
		return o;
	}

	/** A paid order is credited once: the balance grows, and a user not in the plan joins it. */
	private void credit(Order o) {
		if (o.paid) {
			return;
		}
		o.paid = true;
		User u = users.get(o.userId);
		Plan plan = plan(o.planId);
		Membership m = membership(u, plan);
		m.balance = m.balance.add(o.amount);
		if (o.wx) {
			m.paidWx = true;
		} else {
			m.paidAlipay = true;
		}
		if (m.state != JOINED) {
			m.state = JOINED;
			m.joinSerNo = String.valueOf(++plan.joinCount);
			m.joinDate = today();
			Calendar begin = Calendar.getInstance();
			begin.add(Calendar.DAY_OF_MONTH, plan.waitDays);
			m.beginDate = new SimpleDateFormat("yyyy-MM-dd").format(begin.getTime());
			joinLines.add(u.realName.substring(0, 1) + "**加入了" + plan.name);
		}
		addMessage(u, "充值成功", "您已为" + plan.name + "充值" + money(o.amount) + "元。");
	}

	private void addMessage(User u, String title, String info) {
		Message msg = new Message();
		msg.id = String.valueOf(nextMessageId++);
		msg.title = title;
		msg.info = info;
		u.messages.add(msg);
	}

	private static Message message(User u, String id) {
		if (u != null) {
			for (Message msg : u.messages) {
				if (msg.id.equals(id)) {
					return msg;
				}
			}
		}
		return null;
	}

	/** {from, to, pageCount} for currentPage and recordsPerPage over size items, or null. */
	private static int[] pageRange(Map<String, String> p, int size) {
		int page, per;
		try {
			page = Integer.parseInt(p.get("currentPage"));
			per = Integer.parseInt(p.get("recordsPerPage"));
		} catch (NumberFormatException e) {
			return null;
		}
		if (page < 1 || per < 1) {
			return null;
		}
		int from = Math.min(size, (page - 1) * per);
		return new int[] { from, Math.min(size, from + per), (size + per - 1) / per };
	}

	// ---------------------------------------------------------------- values

	private static Map<String, Object> ok() {
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("result", 1);
		return a;
	}

	private static Map<String, Object> fail(String tip) {
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("result", 0);
		a.put("tip", tip);
		return a;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/** A positive amount with at most two decimals, or null. */
	private static BigDecimal amount(String s) {
		try {
			BigDecimal a = new BigDecimal(s);
			return a.signum() > 0 && a.scale() <= 2 ? a : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String money(BigDecimal a) {
		return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 1 male, 2 female, from the 17th digit of an 18-digit ID card; 0 when it has none. */
	private static int sex(String idCard) {
		if (idCard == null || idCard.length() != 18 || !Character.isDigit(idCard.charAt(16))) {
			return 0;
		}
		return (idCard.charAt(16) - '0') % 2 == 1 ? 1 : 2;
	}

	/** Full years since the birth date in an 18-digit ID card; "" when it has none. */
	private static String age(String idCard) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			Calendar birth = Calendar.getInstance();
			birth.setTime(f.parse(idCard.substring(6, 14)));
			Calendar now = Calendar.getInstance();
			int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
			if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
					&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
				age--;
			}
			return String.valueOf(age);
		} catch (Exception e) {
			return "";
		}
	}

	/** The server's signature: HMAC-SHA256 of the text with this server's secret, in hex. */
	private String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(secret, "HmacSHA256"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder hex = new StringBuilder();
		for (byte x : b) {
			hex.append(String.format("%02x", x));
		}
		return hex.toString();
	}
}
