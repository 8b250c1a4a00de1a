/*
 * Static helpers that MIDlet code calls in place of missing platform methods.
 */
package org.pelbelix.android.util;

public class Workarounds {

	/** Long.parseLong, for CLDC code that has no such method on its platform. */
	public static long parseLong(String s) {
		return Long.parseLong(s);
	}
}
