/*
 * A lazily created singleton that hashes text with MD5 over its UTF-8 bytes and returns 32
 * lowercase hex characters.
 */
package com.oblanor.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：MD5，32位小写十六进制
 */
public class Encryptor {

	private static Encryptor instance;

	private Encryptor() {
	}

	public static synchronized Encryptor getInstance() {
		if (instance == null) {
			instance = new Encryptor();
		}
		return instance;
	}

	public String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so every byte prints
				// as exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is an algorithm every Java platform must provide, so this is not expected to
			// happen.
			throw new IllegalStateException(e);
		}
	}
}
