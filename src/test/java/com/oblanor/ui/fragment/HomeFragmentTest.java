/*
 * Drives MainActivity's home tab against the test backend. The counter digits, marquee, total
 * amount, user count and plan tiles come from the server's index answer. The news list shows each
 * group under a header, the banner pages on a timer, a pull-down reloads the page, and a failed
 * load shows a tap-to-retry layout. Two tests hand HomeIndexCallback edited answers directly to
 * reach edge cases. assertPage checks the web screen that a tile, news row or banner opens.
 */
package com.oblanor.ui.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblanor.R;
import com.oblanor.Screens;
import com.oblanor.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;

import static com.oblanor.Screens.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void homeShowsTheServersFiguresAndItsTilesAndNewsOpenTheirPages() {
		// Ten registrations make the counter show two digits, "1" then "0", each in its own
		// TextView inside number_container.
		for (int i = 0; i < 10; i++) {
			Screens.register("1380000000" + i, "张三", Screens.ADULT_ID, "abc123");
		}
		// One WeChat recharge of 13.14 for user 1 in plan 1, marked paid on the backend, gives a
		// total amount of 13.14. The user count shows 1 although ten users are registered.
		String order = Screens.post("appWXRecharge", "userId", "1", "planId", "1", "total_fee", "13.14");
		BackendServer.markWxPaid(JsonParser.parseString(order).getAsJsonObject().get("out_trade_no").getAsString());
		// The first launch leads to the guide and the second to the main screen, so the second
		// follow returns MainActivity.
		Screens.launch();
		Screens.follow();
		Screens.launch();
		Activity main = Screens.follow();
		ViewGroup digits = (ViewGroup) main.findViewById(R.id.number_container);
		assertEquals(2, digits.getChildCount());
		assertEquals("1", ((TextView) digits.getChildAt(0)).getText());
		assertEquals("0", ((TextView) digits.getChildAt(1)).getText());
		// The marquee masks the joining user's name to its first character followed by two
		// asterisks.
		assertTrue(text(main, R.id.marquee_text).startsWith("张**加入了大病无忧计划"));
		assertEquals("13.14", text(main, R.id.total_amount));
		assertEquals("1", text(main, R.id.user_count));
		Screens.click(main.findViewById(R.id.plan_layout_1));
		assertTrue(Screens.describe(Screens.follow()).matches("PlanDetailActivity \\[大病无忧计划].* 最高可获30万元互助金 .*"));
		Screens.click(main.findViewById(R.id.plan_layout_2));
		assertTrue(Screens.describe(Screens.follow()).matches("PlanDetailActivity \\[意外无惧计划].* 最高可获10万元互助金 .*"));
		ListView list = (ListView) main.findViewById(R.id.index_list);
		// Selecting position 2 and settling lays out the rows further down, so the news groups
		// appear in the described text.
		list.setSelection(2);
		Screens.settle();
		assertTrue(Screens.describe(main).contains("平台公告 | 更多 | 平台公告第1期 | 第1期的平台动态。 | 平台公告第2期 | 第2期的平台动态。"
				+ " | 互助故事 | 更多 | 互助故事一 | 一位会员得到互助的经过。 | 互助故事二 | 一次意外之后的互助。"));
		// Tapping id_swap in the list's second child opens the web screen titled as the story
		// group, loading page news-2-2.
		Screens.click(list.getChildAt(1).findViewById(R.id.id_swap));
		assertPage(Screens.follow(), "互助故事", "news-2-2");
	}

	@Test
	public void aNewsRowWithOneItemStillShowsAndAnAnswerWithNoNewsEmptiesTheList() {
		Activity main = Screens.open(MainActivity.class, null);
		ListView list = (ListView) main.findViewById(R.id.index_list);
		// The callback is built on the fragment read by reflection from MainActivity's
		// homeFragment field, so edited answers can be fed in without going through the server.
		HomeIndexCallback callback = new HomeIndexCallback(ReflectionHelpers.getField(main, "homeFragment"));
		JsonObject answer = JsonParser.parseString(Screens.post("index")).getAsJsonObject();
		// Removing the second item of the first news group leaves that group with one item; both
		// group headers still render in order.
		answer.getAsJsonArray("newsList").get(0).getAsJsonObject().getAsJsonArray("dataList").remove(1);
		callback.onSuccess(answer.toString());
		list.setSelection(2);
		Screens.settle();
		assertTrue(Screens.describe(main).contains("平台公告 | 更多 | 互助故事 | 更多 | 互助故事一"));
		// An empty newsList leaves only header and footer views, so the list's count equals their
		// sum.
		answer.add("newsList", new JsonArray());
		callback.onSuccess(answer.toString());
		Screens.settle();
		assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
	}

	@Test
	public void theBannerTurnsByItselfAndATapOpensItsPage() {
		Activity main = Screens.open(MainActivity.class, null);
		// The banner's first child is a ViewPager with two pages.
		ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());
		int page = pager.getCurrentItem();
		// Idling the main looper for 5 seconds turns the pager one page, wrapping from the last
		// page to 0 through (page + 1) % 2.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals((page + 1) % 2, pager.getCurrentItem());
		Screens.click(pager.getChildAt(0));
		assertPage(Screens.follow(), "平台上线", "banner-1");
	}

	@Test
	public void pullingTheListDownLoadsTheHomeAgain() {
		Activity main = Screens.open(MainActivity.class, null);
		ViewGroup digits = (ViewGroup) main.findViewById(R.id.number_container);
		// The counter starts at 0, and the registration below happens after the page has loaded,
		// so it can only show 1 if the pull reloads the index.
		assertEquals("0", ((TextView) digits.getChildAt(0)).getText());
		Screens.register("13800000000", "张三", Screens.ADULT_ID, "abc123");
		View list = main.findViewById(R.id.index_list);
		// A slow drag straight down: the press is at y 20, then 20 moves of 15 px one second apart
		// reach 20 + 20·15 = 320, and the finger lifts there.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 100, 20 + i * 15, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 21000, MotionEvent.ACTION_UP, 100, 320, 0));
		Screens.settle();
		assertEquals("1", ((TextView) digits.getChildAt(0)).getText());
	}

	@Test
	public void whenTheServerFailsTheEmptyLayoutShowsAndItsTapLoadsAgain() {
		// With the server down the retry text shows. Once the server is back, tapping the empty
		// layout hides it and loads the page; the total is 0.00 because nobody has paid.
		BackendServer.setDown(true);
		Activity main = Screens.open(MainActivity.class, null);
		View empty = main.findViewById(R.id.empty_layout);
		assertTrue(Screens.describe(main).contains("| 加载失败，点击重试 |"));
		BackendServer.setDown(false);
		Screens.click(empty);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("0.00", text(main, R.id.total_amount));
	}

	/** The web page screen with the title, showing the server's page. */
	private static void assertPage(Activity web, String title, String page) {
		assertEquals(title, text(web, R.id.tv_title));
		assertEquals("http://www.app-backend.example/page/" + page + ".html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
