/*
 * Lets the Java ME layer hide the device's on-screen keyboard.
 */
package org.pelbelix.device;

public interface InputMethod {

	public void hideSoftKeyboard();
}
