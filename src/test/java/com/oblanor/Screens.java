package com.oblanor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Test helper: lets the main looper and the backend's answers run, and tells what a screen shows. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper for a few seconds of its clock while the backend's answers arrive. */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The activity, its title bar's text (or its title) and the texts that it shows. */
	public static String describe(Activity activity) {
		View title = activity.findViewById(R.id.tv_title);
		StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(" [")
				.append(title instanceof TextView ? ((TextView) title).getText() : activity.getTitle()).append("]");
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
