/*
 * Holds the choice-type constants that ChoiceGroup and List share.
 */
package javax.microedition.lcdui;

public interface Choice {
	public static final int EXCLUSIVE = 1;
	public static final int MULTIPLE = 2;
	public static final int IMPLICIT = 3;
}
