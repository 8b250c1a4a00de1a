/*
 * doFinal digests the bytes kept since construction, and toHex turns any digest into text: the
 * bytes 0x0F and 0xA0 give 0fa0.
 */
package tormetix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest (RFC 1321) of a byte array, as hex.
 */
class MD5 {

	private final byte[] input;

	MD5(byte[] input) {
		this.input = input;
	}

	byte[] doFinal() {
		try {
			return MessageDigest.getInstance("MD5").digest(input);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Two lowercase hex digits a byte. */
	static String toHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The high nibble comes first; masking with 0xF drops the sign that >> carries in for
			// negative bytes.
			hex.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16));
			hex.append(Character.forDigit(bytes[i] & 0xF, 16));
		}
		return hex.toString();
	}
}
