/*
 * Walks the about screen. It checks the title and version texts, then the guide it opens, which
 * closes itself from its last page without starting another screen. Last comes the company page, a
 * WebViewActivity that loads the URL held in the company_introduction string resource.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.oblanor.R;
import com.oblanor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oblanor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutJiaJiaBaoActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void aboutShowsTheVersionTheGuideThatClosesAndTheCompanyPage() {
		// Settings' disclaimer row opens it with no extras.
		Activity about = Screens.open(AboutJiaJiaBaoActivity.class, null);
		assertEquals("关于示例应用", text(about, R.id.tv_title));
		assertEquals("版本号1.0", text(about, R.id.tv_version_value));

		Screens.click(about.findViewById(R.id.rl_new_future));
		GuideActivity guide = (GuideActivity) Screens.follow();
		((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
		Screens.click(guide.findViewById(R.id.page));
		// Opened from here, the tap finishes the guide and starts nothing, while at a first launch
		// the same tap opens the main screen.
		assertTrue(guide.isFinishing());
		assertNull(Screens.follow());

		Screens.click(about.findViewById(R.id.rl_company_introduction));
		Activity page = Screens.follow();
		assertTrue(page instanceof WebViewActivity);
		assertEquals("公司简介", text(page, R.id.tv_title));
		// The loaded URL is compared with the string resource, so the test does not depend on the
		// URL's value.
		assertEquals(page.getString(R.string.company_introduction),
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
