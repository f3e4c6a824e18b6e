/*
 * Checks DateUtil's age and day counts on ID numbers that born builds relative to today's date.
 * Each case therefore stays at the same distance from a birthday whenever the tests run.
 */
package com.oblanor.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DateUtilTest {

	/** An ID card number born the given years and days before today (negative days: after). */
	private static String born(int years, int days) {
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.YEAR, -years);
		birth.add(Calendar.DAY_OF_MONTH, -days);
		// A fixed region prefix, then the birth date as yyyyMMdd in characters 7 to 14, then a
		// fixed four-character tail.
		return "110105" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "0011";
	}

	@Test
	public void ageCountsFullYearsUpToTheBirthdayItself() {
		// The plans turn away age 67 and over: 67 on the birthday, still 66 the day before.
		assertEquals(67, DateUtil.getAgeFromId(born(67, 0)));
		// Born 67 years ago plus one day, so the 67th birthday is tomorrow and the age is still
		// 66.
		assertEquals(66, DateUtil.getAgeFromId(born(67, -1)));
		assertEquals(67, DateUtil.getAgeFromId(born(67, 20)));
	}

	@Test
	public void daysSinceBirthCountCalendarDaysFromZero() {
		// The plans turn away 28 days and younger.
		assertEquals(0, DateUtil.getDaysSinceBirth(born(0, 0)));
		assertEquals(28, DateUtil.getDaysSinceBirth(born(0, 28)));
		assertEquals(29, DateUtil.getDaysSinceBirth(born(0, 29)));
		assertEquals(400, DateUtil.getDaysSinceBirth(born(0, 400)));
	}
}
