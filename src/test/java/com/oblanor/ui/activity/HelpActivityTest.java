/*
 * Logs in, opens help from the me tab, and checks that the tabs, the second tab's questions and
 * the page a question opens all follow the server's help data. The test also fetches that data
 * itself with toHelp to compare the URL.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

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
public class HelpActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** Help from the "me" tab: a tab per server menu; a tapped question opens the page the server gave it. */
	@Test
	public void eachMenuIsATabAndAQuestionOpensItsPage() {
		// The me tab needs a logged-in user, so the test registers and logs in first.
		Activity main = Screens.loggedIn("13800000001", "张三", Screens.ADULT_ID, "abc123");
		Screens.click(main.findViewById(R.id.me));
		Screens.click(main.findViewById(R.id.home_my_help_layout));
		Activity help = Screens.follow();
		TabLayout tabs = (TabLayout) help.findViewById(R.id.help_tab);
		assertEquals(3, tabs.getTabCount());
		assertEquals("充值提现", tabs.getTabAt(1).getText().toString());

		Screens.click(tabs.getTabAt(1).view);
		ViewPager pager = (ViewPager) help.findViewById(R.id.help_viewpager);
		assertEquals(1, pager.getCurrentItem());
		// The pager's scroll runs on drawing, which Robolectric doesn't do: take the current page's list.
		ListView questions = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
				.findViewById(R.id.list_view);
		// The second tab lists the two questions of the server's second menu, which are also found
		// in the screen's description.
		assertEquals(2, questions.getCount());
		assertTrue(Screens.describe(help).contains("如何充值? | 何时可以提现?"));

		// Position 1 is the second question.
		questions.performItemClick(questions.getChildAt(1), 1, 1);
		Activity page = Screens.follow();
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// toHelp's answer pairs each question with its page URL, so the tapped question must be
		// paired there with the URL the web view loaded.
		assertTrue(Screens.post("toHelp", "userId", "272").contains("\"何时可以提现?\":\"" + url + "\""));
		// The page carries the general help title, not the question's text.
		assertEquals("帮助", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
	}
}
