/*
 * Opens the text screen without extras and checks that it shows the health declaration. The title
 * view holds the quoted heading, and the screen's described text holds the declaration's opening
 * sentence.
 */
package com.oblanor.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void itShowsTheHealthDeclarationUnderItsTitle() {
		// The join dialog's health-declaration link opens it with no extras.
		Activity text = Screens.open(TextActivity.class, null);
		assertEquals("“健康申明”", ((TextView) text.findViewById(R.id.tv_title)).getText().toString());
		// The body is matched in Screens.describe's output rather than through a view id, so the
		// test does not depend on which view holds it.
		assertTrue(Screens.describe(text).contains("被保障人声明：本人身体健康"));
	}
}
