/*
 * Pins masking: phones keep their first three and last four digits, and ID cards their first four
 * and last four, with stars in between. Input too short to hide anything comes back unchanged, and
 * null stays null.
 */
package com.oblanor.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MaskUtilsTest {

	@Test
	public void mobileShowsItsFirstThreeAndLastFourDigits() {
		assertEquals("138****8000", MaskUtils.maskMobile("13800138000"));
		assertEquals("123456", MaskUtils.maskMobile("123456"));
		assertEquals("", MaskUtils.maskMobile(""));
		assertNull(MaskUtils.maskMobile(null));
	}

	@Test
	public void idCardShowsItsFirstFourAndLastFourCharacters() {
		assertEquals("1101**********002X", MaskUtils.maskIdCard("11010519491231002X"));
		assertEquals("1101051", MaskUtils.maskIdCard("1101051"));
		assertNull(MaskUtils.maskIdCard(null));
	}
}
