/*
 * Tests the news list screen two ways. Reached from the home list's "more" link, it shows ten
 * items of one section, and tapping one opens its article in a web view under the section title.
 * Opened directly with a title and request path, it pages on drags. drag synthesises a slow touch
 * gesture: dragging up at the bottom adds the next page, and dragging down at the top loads the
 * first page again in place of the list.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.oblanor.R;
import com.oblanor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListViewActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void moreOpensTheSectionsFirstTenNewsAndATapOpensTheArticle() {
		Activity main = Screens.open(MainActivity.class, null);
		ListView home = (ListView) main.findViewById(R.id.index_list);
		// Selecting row 2 makes the section header holding the more link the first visible child,
		// which getChildAt(0) reads after settling.
		home.setSelection(2);
		Screens.settle();
		Screens.click(home.getChildAt(0).findViewById(R.id.more));
		NewsListViewActivity news = (NewsListViewActivity) Screens.follow();
		// Ten is the size of the first page the screen loads.
		assertEquals(10, news.adapter.getCount());
		assertTrue(Screens.describe(news).startsWith("NewsListViewActivity [平台公告]"));
		assertTrue(Screens.describe(news).contains("| 平台公告第1期 | 第1期的平台动态。 |"));
		// Child 2 is the third row on screen; its article is the one whose page the web view must
		// load.
		Screens.click(((ListView) news.findViewById(R.id.xlv_newsList)).getChildAt(2).findViewById(R.id.new_list_item));
		Activity web = Screens.follow();
		assertEquals("平台公告", ((TextView) web.findViewById(R.id.tv_title)).getText());
		assertEquals("http://www.app-backend.example/page/news-1-2.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void scrollingToTheBottomLoadsTheNextPageAndPullingDownTheFirstAgain() {
		// Touch mode is set before the screen opens so the list treats the synthetic events as
		// touchscreen drags.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		NewsListViewActivity news = Screens.open(NewsListViewActivity.class, new Intent()
				.putExtra("ListTitleName", "平台公告").putExtra("RequestUrl", "hhb/app/newsList.action?sectionId=1"));
		ListView list = (ListView) news.findViewById(R.id.xlv_newsList);
		// The loop stops at the first drag that changes the count; five tries at most make a list
		// that never loads fail the assertion instead of looping forever.
		for (int i = 0; i < 5 && news.adapter.getCount() == 10; i++) {
			drag(list, -300);
		}
		// Twelve shows that the next page added two items to the first ten.
		assertEquals(12, news.adapter.getCount());
		assertTrue(Screens.describe(news).contains("| 平台公告第11期 | 第11期的平台动态。"));
		for (int i = 0; i < 5 && news.adapter.getCount() == 12; i++) {
			// Pulling down loads the first page again, so the count falls back to ten rather than
			// growing.
			drag(list, 300);
		}
		assertEquals(10, news.adapter.getCount());
	}

	/** A finger drags over the list by dy pixels (down when positive), too slowly to fling. */
	private static void drag(ListView list, int dy) {
		long t = SystemClock.uptimeMillis();
		// A drag up starts 20 pixels above the bottom edge and a drag down 20 pixels below the
		// top, so the gesture starts inside the list.
		int y = dy > 0 ? 20 : list.getHeight() - 20;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 20; i++) {
			// Twenty moves one second apart; for dy = -300 each step moves 15 pixels, slow enough
			// that the list scrolls with no fling.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 100, y + dy * i / 20, 0));
		}
		// The finger lifts one second after the last move, at exactly y + dy.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 21000, MotionEvent.ACTION_UP, 100, y + dy, 0));
		Screens.settle();
	}
}
