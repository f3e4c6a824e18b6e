/*
 * Shows a dialog from SimpleDialogBuilder on a Robolectric activity. It checks that the dialog
 * displays the message and confirm text it was given, and hides the cancel button when none was
 * set. It also checks that a click on confirm runs the listener and then dismisses the dialog.
 */
package com.oblanor.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogBuilderTest {

	@Test
	public void showsWhatWasSetAndTheConfirmButtonRunsItsListenerThenCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-slot array, because the lambda can only capture an effectively final local; the
		// click sets the slot.
		final boolean[] confirmed = new boolean[1];
		new SimpleDialogBuilder(activity).build().setTitle("").setMessage("余额不足")
				.setConfirmButton("去充值", v -> confirmed[0] = true).show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// setTitle was given an empty string, yet 标题 is expected here, so an empty title must
		// leave that text in place.
		assertEquals("标题", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());

		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		assertEquals("去充值", ok.getText().toString());
		ok.performClick();
		assertTrue(confirmed[0]);
		assertFalse(dialog.isShowing());
	}
}
