/*
 * Checks encrypt against two fixed lowercase hex digests, the MD5 form the test name states,
 * calling getInstance each time.
 */
package com.oblanor.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EncryptorTest {

	@Test
	public void passwordIsSentAsLowercaseMd5Hex() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Encryptor.getInstance().encrypt("abc"));
		assertEquals("e99a18c428cb38d5f260853678922e03", Encryptor.getInstance().encrypt("abc123"));
	}
}
