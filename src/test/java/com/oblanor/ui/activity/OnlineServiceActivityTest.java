/*
 * Opens the online service screen with no extras, as the me tab does, and checks its title. It
 * also checks that the chat web view is shown and loads the chat page; only the start of the URL
 * is matched, so the query string is not checked.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.webkit.WebView;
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
public class OnlineServiceActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void itOpensTheChatPageUnderItsTitle() {
		// The me tab's service row opens it with no extras.
		Activity service = Screens.open(OnlineServiceActivity.class, null);
		assertEquals("在线客服", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
		WebView chat = (WebView) service.findViewById(R.id.wv_serviceChat);
		assertTrue(chat.isShown());
		assertTrue(shadowOf(chat).getLastLoadedUrl().startsWith("http://chat8.live800.com/live800/chatClient/chatbox.jsp?"));
	}
}
