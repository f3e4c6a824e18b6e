/*
 * Stand-in for the JPush push client, which no registry serves. No push service runs here: init
 * and setDebugMode do nothing, and the stopped state that stopPush/resumePush set and
 * isPushStopped reads is kept in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean pushStopped;

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}
}
