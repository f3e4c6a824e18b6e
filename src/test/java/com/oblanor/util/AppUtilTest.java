/*
 * Pins AppUtil's input checks with accepted and rejected samples for phone numbers, Chinese names
 * and 18-character ID card numbers with their check code. It also covers the separate password
 * checks.
 */
package com.oblanor.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppUtilTest {

	@Test
	public void phoneIsElevenDigitsFrom13To19() {
		assertTrue(AppUtil.isValidPhone("13800138000"));
		assertTrue(AppUtil.isMobileNumber("19912345678"));
		// A second digit of 2 fails, and so do ten or twelve digits, so only eleven digits with a
		// second digit from 3 to 9 pass.
		assertFalse(AppUtil.isValidPhone("12800138000"));
		assertFalse(AppUtil.isValidPhone("1380013800"));
		assertFalse(AppUtil.isValidPhone("138001380001"));
		assertFalse(AppUtil.isValidPhone("1380013800a"));
		assertFalse(AppUtil.isValidPhone(null));
	}

	@Test
	public void nameIsTwoOrMoreChineseCharactersPartsJoinedByMiddleDots() {
		assertTrue(AppUtil.isValidName("张三"));
		assertTrue(AppUtil.isValidName("阿依古丽·买买提"));
		assertFalse(AppUtil.isValidName("张"));
		assertFalse(AppUtil.isValidName("张 三"));
		assertFalse(AppUtil.isValidName("Tom"));
		// A middle dot must sit between two parts; a dot at either end makes the name fail.
		assertFalse(AppUtil.isValidName("张三·"));
		assertFalse(AppUtil.isValidName("·张三"));
	}

	@Test
	public void idCardIsSeventeenDigitsAndTheirCheckCode() {
		assertTrue(AppUtil.isValidIdCard("11010519491231002X"));
		assertTrue(AppUtil.isValidIdCard("11010519491231002x"));
		assertTrue(AppUtil.isValidIdCard("440301199003071230"));
		// Same first seventeen digits as the line above but another last character, so the check
		// code itself is verified, not just the format.
		assertFalse(AppUtil.isValidIdCard("440301199003071231"));
		assertFalse(AppUtil.isValidIdCard("11010519491231002"));
		assertFalse(AppUtil.isValidIdCard("1101051949123100AX"));
	}

	@Test
	public void passwordChecksEachFindTheirFault() {
		assertTrue(AppUtil.containsSpace("abc 123"));
		assertFalse(AppUtil.containsSpace("abc_123"));
		assertTrue(AppUtil.containsChinese("abc密码1"));
		assertFalse(AppUtil.containsChinese("abc123"));
		assertTrue(AppUtil.isAllDigits("123456"));
		assertFalse(AppUtil.isAllDigits("12345a"));
		assertTrue(AppUtil.isValidPassword("Abc_123"));
		// isValidPassword allows only letters, digits and underscore, so the hyphen makes it fail.
		assertFalse(AppUtil.isValidPassword("abc-123"));
		assertFalse(AppUtil.isLetterDigitOrUnderscore("abc.123"));
	}
}
