/*
 * Drives the app under Robolectric as a user would. reset puts the backend server, the static
 * login fields, the activity stack and DateUtil's click timestamps back to a first start. Every
 * action (open, click, post) ends in settle, which advances the main looper and waits for HTTP and
 * image threads, so assertions run after the app's answers have arrived. follow takes started
 * screens one at a time from the application's queue of started intents. register and loggedIn
 * build a user through the same requests the app sends.
 */
package com.oblanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.oblanor.global.AppState;
import com.oblanor.ui.activity.LoginActivity;
import com.oblanor.ui.base.ActivityStack;
import com.oblanor.util.DateUtil;
import com.oblanor.util.Encryptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in, the main looper, screens the app starts, and a registered,
 * logged-in user made through the app's own calls.
 */
public final class Screens {

	/** New passwords (the repeat differs) and the message each gets, in the order the screens check them. */
	private static final String[] NEW_PASSWORD_RULES = { "ab12", "密码长度必须为6~16位", "ab 1234", "密码不能包含空格",
			"ab中文1234", "密码不能包含中文字符", "123456", "密码不能为纯数字", "ab-1234", "密码为字母、数字或下划线",
			"new456", "两次密码输入不一致" };

	/** A valid 18-digit ID card (check digit included) of an adult. */
	public static final String ADULT_ID = "11010519491231002X";

	private Screens() {
	}

	/** Call before each test: a fresh backend and the app's global state (and push, clicks) as at a first start. */
	public static void reset() {
		BackendServer.start();
		// The server is reset after it is started, so data written by an earlier test in the same
		// run does not carry over.
		BackendServer.reset();
		// These are static fields, and static fields keep their values from one test to the next
		// within the same class loader, so they are set back by hand.
		AppState.loggedIn = false;
		AppState.userId = "0";
		JPushInterface.resumePush(RuntimeEnvironment.getApplication());
		try {
			// The activity stack's private list is cleared through reflection, so activities from
			// an earlier test are not on it.
			Field activities = ActivityStack.class.getDeclaredField("activities");
			activities.setAccessible(true);
			((List<?>) activities.get(ActivityStack.getInstance())).clear();
			// Both static click timestamps are set to 0, as at a first start, so a click is never
			// timed against a click from an earlier test.
			for (String clickTime : new String[] { "lastFastClickTime", "lastRapidClickTime" }) {
				Field field = DateUtil.class.getDeclaredField(clickTime);
				field.setAccessible(true);
				field.setLong(null, 0);
			}
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field fails the test at once instead of leaving old state in
			// place.
			throw new IllegalStateException(e);
		}
		settle();
	}

	/** Runs the main looper for four seconds of its clock, waiting each step for the requests in flight. */
	public static void settle() {
		// Twenty steps of 200 ms make the four seconds. After each step the loop waits up to 1000
		// × 10 ms = 10 s of real time for background requests; answers they post to the looper run
		// in the next step.
		for (int i = 0; i < 20; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
			for (int wait = 0; wait < 1000 && requestInFlight(); wait++) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		// A last idle runs what arrived during the final wait, without moving the clock forward.
		shadowOf(getMainLooper()).idle();
	}

	/** A request of the app's HTTP client, or an image that the image loader is fetching, is under way. */
	public static boolean requestInFlight() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				// && binds before ||, so the RUNNABLE check applies only to image-loader frames:
				// an image-loader thread that is parked does not count, but any RxVolley frame
				// does.
				if (frame.getClassName().startsWith(RxVolley.class.getName())
						|| frame.getClassName().startsWith("com.nostra13.universalimageloader")
								&& thread.getKey().getState() == Thread.State.RUNNABLE) {
					return true;
				}
			}
		}
		return false;
	}

	/** Creates, starts and resumes the activity, then lets its requests answer. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible. settle
		// then lets its startup requests answer.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the app as the launcher does: the manifest's launcher activity. */
	public static Activity launch() {
		// The launch intent names the manifest's launcher activity, and open(Intent) turns that
		// component into the class to build.
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	/** The next activity that the app started, created and resumed; null when none was started. */
	public static Activity follow() {
		// getNextStartedActivity removes the intent it returns, so each started screen is opened
		// once, in the order it was started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) {
		try {
			// The intent must name its component; only the class name is used, and the intent is
			// passed on as the activity's own intent.
			return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks the view and lets what it started run. */
	public static void click(View view) {
		// performClick runs the listener at once; settle then runs whatever it posted or
		// requested.
		view.performClick();
		settle();
	}

	/**
	 * Sets the text directly: text watchers see the change, but no key events or focus changes
	 * happen.
	 */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Posts an action to the backend through the app's HTTP client and returns the answer. */
	public static String post(String action, String... namesAndValues) {
		HttpParams params = new HttpParams();
		// The arguments alternate name and value. An odd count makes i + 1 run past the end of the
		// array.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		// The one-element array lets the callback hand back its answer. It is read only after
		// settle, and it stays null if the request failed or did not answer in time.
		final String[] answer = new String[1];
		RxVolley.post("http://www.app-backend.example/hhb/app/" + action + ".action", params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				answer[0] = t;
			}
		});
		settle();
		return answer[0];
	}

	/** Registers a user on the backend with an SMS code, as the register screen does. */
	public static void register(String mobile, String name, String idCard, String password) {
		// The sendType passed to sendVerCode, 1, is the same one given to lastCode, which reads
		// back the code just sent. The password goes through the app's Encryptor, as the app sends
		// it.
		post("sendVerCode", "userMobile", mobile, "sendType", "1");
		post("toRegister", "userName", name, "userIdCard", idCard, "userMobile", mobile,
				"userPwd", Encryptor.getInstance().encrypt(password), "verCode", BackendServer.lastCode(mobile, 1),
				"recommendId", "");
	}

	/** Registers the user and logs in through the login screen; returns the main screen it opens. */
	public static Activity loggedIn(String mobile, String name, String idCard, String password) {
		register(mobile, name, idCard, password);
		// The user must already be registered on the server at this point; register runs first for
		// that reason.
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.login_phone_edit, mobile);
		type(login, R.id.login_password_edit, password);
		click(login.findViewById(R.id.login_btn_login));
		// This is the screen the successful login started; it is null if the login failed and
		// nothing was started.
		return follow();
	}

	/** The texts of the views (of the root itself when no ids are given), joined by spaces. */
	public static String text(Object root, int... ids) {
		// With no ids, the root itself must be a TextView.
		if (ids.length == 0) {
			return ((TextView) root).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			// The root may be a View or a Dialog, and is otherwise taken to be an Activity. Each
			// id must name a TextView inside it.
			View view = root instanceof View ? ((View) root).findViewById(id)
					: root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((Activity) root).findViewById(id);
			// A space goes only between texts, so "a" and "b" join as "a b".
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) view).getText());
		}
		return sb.toString();
	}

	/** Types each new password of NEW_PASSWORD_RULES, submits, and checks the message it gets. */
	public static void checkNewPasswordRules(Activity activity, int passwordId, View submit) {
		// Even indexes hold the password to type and the next index holds the expected message.
		// The repeat field keeps whatever the caller typed, so the last case fails only on the
		// mismatch.
		for (int i = 0; i < NEW_PASSWORD_RULES.length; i += 2) {
			type(activity, passwordId, NEW_PASSWORD_RULES[i]);
			click(submit);
			assertEquals(NEW_PASSWORD_RULES[i + 1], shown());
		}
	}

	/** The message of the dialog shown since the last call. */
	public static String shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Clearing the latest dialog means the next call sees only a dialog shown after this one.
		// With no dialog shown, text fails on the null.
		ShadowDialog.reset();
		return text(dialog, R.id.content);
	}

	/** The activity, its title bar's text (or its title) and the texts that it shows. */
	public static String describe(Activity activity) {
		// Screens with a title bar have tv_title; other screens fall back to the activity's own
		// title.
		View title = activity.findViewById(R.id.tv_title);
		StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(" [")
				.append(title instanceof TextView ? ((TextView) title).getText() : activity.getTitle()).append("]");
		// The walk starts at the decor view, so the texts of the title bar and the content are
		// both included.
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View view, StringBuilder sb) {
		// An invisible or gone view is skipped together with its whole subtree, so a hidden parent
		// hides its children's texts too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// The walk is depth-first and parent before children, and empty texts are left out; two
		// texts "a" and "b" add " | a | b".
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
