/*
 * Encodes the string given at construction, so "hi" becomes "aGk=".
 */
package tormetix;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 (standard alphabet, '=' padding) of a string's UTF-8 bytes.
 */
class Base64Encoder {

	private final String input;

	Base64Encoder(String input) {
		this.input = input;
	}

	String processString() {
		return Base64.getEncoder().encodeToString(input.getBytes(StandardCharsets.UTF_8));
	}
}
