/*
 * Wraps an anti-aliased Paint set up from a MIDP face, style and size, and measures text with it.
 * Graphics.drawString draws with this same Paint. getFont builds a new Font on each call, because
 * nothing is cached.
 */
package javax.microedition.lcdui;

import org.pelbelix.MIDletBridge;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	public static final int FACE_SYSTEM = 0;
	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private final int face, style, size;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int style, int size) {
		this.face = face;
		this.style = style;
		this.size = size;
		// Every face other than FACE_MONOSPACE uses the default typeface, and only the bold and
		// italic bits reach Typeface.create.
		paint.setTypeface(Typeface.create(face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT, style & (STYLE_BOLD | STYLE_ITALIC)));
		// Pixel size comes from the device font manager, keyed by the MIDP size constant.
		paint.setTextSize(MIDletBridge.getEmulatorContext().getDeviceFontManager().getTextSize(size));
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	static Font getDefaultFont() {
		return getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	}

	public int getFace() {
		return face;
	}

	public int getStyle() {
		return style;
	}

	public int getSize() {
		return size;
	}

	public int getHeight() {
		Paint.FontMetrics m = paint.getFontMetrics();
		// Ascent is negative above the baseline, so with ascent -11.2 and descent 2.9 the height
		// is ceil(14.1), which is 15.
		return (int) Math.ceil(m.descent - m.ascent);
	}

	public int stringWidth(String str) {
		// Rounded up, so a string measuring 20.1 pixels reports 21.
		return (int) Math.ceil(paint.measureText(str));
	}
}
