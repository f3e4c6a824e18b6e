/*
 * Provides two independent one-second click throttles, plus helpers that read the birth date
 * (yyyyMMdd at index 6) from an ID number to compute age and days since birth. Each throttle keeps
 * its own static timestamp, so a submit button and a send-code button never block each other. Both
 * throttle methods are synchronized because they share that static state across callers.
 */
package com.oblanor.util;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 防重复点击，以及由18位身份证号计算年龄和出生天数
 */
public class DateUtil {

	private static final long CLICK_INTERVAL = 1000;

	private static long lastFastClickTime;
	private static long lastRapidClickTime;

	/**
	 * 距上次点击不到1秒时返回true（提交类按钮）
	 */
	public static synchronized boolean isFastClick() {
		long time = SystemClock.elapsedRealtime();
		long interval = time - lastFastClickTime;
		// A click within 1000ms is rejected without moving the timestamp, so the window always
		// counts from the last accepted click. The first call compares against 0 and so passes
		// unless it comes within a second of boot.
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastFastClickTime = time;
		return false;
	}

	/**
	 * 距上次点击不到1秒时返回true（发送验证码按钮）
	 */
	public static synchronized boolean isRapidClick() {
		long time = SystemClock.elapsedRealtime();
		long interval = time - lastRapidClickTime;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastRapidClickTime = time;
		return false;
	}

	/**
	 * 周岁：出生日期取身份证号第7~14位（yyyyMMdd），今年生日未到减一
	 */
	public static int getAgeFromId(String idCard) {
		// Needs at least 14 characters with digits at indexes 6 to 13; shorter or non-numeric
		// input throws.
		int year = Integer.parseInt(idCard.substring(6, 10));
		int month = Integer.parseInt(idCard.substring(10, 12));
		int day = Integer.parseInt(idCard.substring(12, 14));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - year;
		int nowMonth = now.get(Calendar.MONTH) + 1;
		// Example: born on the 15th of June and checked on the 14th of June, the year difference
		// is reduced by one because the birthday has not come yet.
		if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
			age--;
		}
		return age;
	}

	/**
	 * 出生日期（身份证号第7~14位）到今天的天数，出生当天为0
	 */
	public static long getDaysSinceBirth(String idCard) {
		int year = Integer.parseInt(idCard.substring(6, 10));
		int month = Integer.parseInt(idCard.substring(10, 12));
		int day = Integer.parseInt(idCard.substring(12, 14));
		Calendar now = Calendar.getInstance();
		// Both calendars are cleared in UTC, so each holds exactly midnight and the difference
		// divides into whole days with no daylight-saving remainder. Today's fields are still read
		// from the local calendar, so the date used is the local one.
		Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		today.clear();
		today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		birth.clear();
		birth.set(year, month - 1, day);
		return (today.getTimeInMillis() - birth.getTimeInMillis()) / (24L * 60 * 60 * 1000);
	}
}
