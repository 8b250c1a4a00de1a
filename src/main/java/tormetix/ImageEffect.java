/*
 * Works in place. The alpha is masked to its low eight bits, so 256 becomes 0.
 */
package tormetix;

/**
 * Pixel effects on ARGB arrays.
 */
class ImageEffect {

	/** Sets every pixel's alpha to alpha (0 to 255), keeping its colour. */
	static void blend(int[] argb, int alpha) {
		int a = (alpha & 0xFF) << 24;
		for (int i = 0; i < argb.length; i++)
			argb[i] = (argb[i] & 0x00FFFFFF) | a;
	}
}
