/*
 * A process-wide wrapper over one private SharedPreferences file, obtained only through
 * getInstance. When a key is absent, the getters fall back to false, true or an empty string.
 */
package com.oblanor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置与登录状态（SharedPreferences）。put...用apply()，commit...用commit()
 */
public class SettingsStore {

	private static final String PREFS_NAME = "settings";

	private static SettingsStore instance;

	private Context context;
	private SharedPreferences prefs;

	private SettingsStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SettingsStore getInstance(Context context) {
		// Only the application context is kept, so no Activity is held. If a different application
		// context arrives, a fresh instance replaces the old one.
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new SettingsStore(appContext);
		}
		return instance;
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public boolean getBooleanDefaultTrue(String key) {
		return prefs.getBoolean(key, true);
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		// apply updates memory at once and writes to disk in the background; the commit variants
		// write synchronously before returning.
		prefs.edit().putBoolean(key, value).apply();
	}

	public void commitBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void commitString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
