/*
 * Process-wide singleton that records open activities in push order. Only creation is guarded by
 * getInstance's lock; the Stack itself synchronizes each push, remove and pop.
 */
package com.oblanor.ui.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的Activity栈：BaseAcitvity在onCreate时入栈，onDestroy时出栈
 */
public class ActivityStack {

	private static ActivityStack instance;

	private Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭最后入栈的Activity
	 */
	public void finishCurrentActivity() {
		if (!activities.isEmpty()) {
			// The activity is popped before finish, so its later removeActivity call finds it
			// already gone and changes nothing.
			Activity activity = activities.pop();
			activity.finish();
		}
	}
}
