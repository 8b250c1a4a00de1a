/*
 * Wraps an Android Bitmap for the MIDP image calls. Images decoded from a resource and images
 * built from an RGB array are drawn as they are. createImage(width, height) gives a mutable bitmap
 * that getGraphics draws on, so later drawImage calls show what was painted. Graphics reads the
 * bitmap field directly.
 */
package javax.microedition.lcdui;

import java.io.IOException;
import java.io.InputStream;

import org.pelbelix.MIDletBridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Image {

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads a PNG or JPEG resource of the MIDlet, e.g. "/zolelogo.png". */
	public static Image createImage(String name) throws IOException {
		InputStream is = MIDletBridge.getEmulatorContext().getResourceAsStream(Image.class, name);
		// A missing resource becomes an IOException instead of a null passed on to BitmapFactory.
		if (is == null)
			throw new IOException("no resource " + name);
		try {
			Bitmap b = BitmapFactory.decodeStream(is);
			if (b == null)
				throw new IOException("not an image: " + name);
			return new Image(b);
		} finally {
			// The stream is closed on every path, including after a failed decode.
			is.close();
		}
	}

	/** A mutable image, white, to draw on through getGraphics(). */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 0xFFFFFFFF is opaque white, so the new image starts white instead of transparent.
		b.eraseColor(0xFFFFFFFF);
		return new Image(b);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] argb = rgb;
		// Without processAlpha each pixel's top byte is forced to 0xFF in a new array, so
		// 0x00123456 becomes 0xFF123456; with it the caller's array is passed on as it is.
		if (!processAlpha) {
			argb = new int[width * height];
			for (int i = 0; i < argb.length; i++)
				argb[i] = rgb[i] | 0xFF000000;
		}
		return new Image(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// Reads width by height pixels starting at (x, y) into rgbData, each row scanlength apart
		// from offset.
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public Graphics getGraphics() {
		// Each call gives a new Graphics on the same bitmap, so drawing through any of them
		// changes this image.
		return new Graphics(new android.graphics.Canvas(bitmap));
	}
}
