/*
 * Builds a LetterSpacingTextView from the letterSpacing and text attributes. Its laid-out text
 * puts a no-break space between the characters, narrowed by a ScaleXSpan, while getText still
 * returns the plain text.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ScaleXSpan;

import com.oblanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LetterSpacingTextViewTest {

	@Test
	public void showsItsTextAttributeSpacedByItsSpacingAttribute() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LetterSpacingTextView view = new LetterSpacingTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.letterSpacing, "4").addAttribute(R.attr.text, "互助").build());
		// The layout is built by measuring, so getLayout returns null before this call.
		view.measure(0, 0);
		Spanned shown = (Spanned) view.getLayout().getText();
		assertEquals("互\u00A0助", shown.toString());
		// The span covers character 1 to 2, the inserted space, and with a spacing of 4 it scales
		// that space to 0.5.
		assertEquals(0.5f, shown.getSpans(1, 2, ScaleXSpan.class)[0].getScaleX(), 0.001f);
		assertEquals("互助", view.getText().toString());
	}
}
