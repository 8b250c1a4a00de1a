/*
 * Draws MIDP primitives onto one Android canvas, either a Canvas view's canvas during paint or an
 * Image's bitmap. A single Paint holds the current colour for shapes, while text is drawn with the
 * current Font's own Paint after copying the colour into it. Anchors are bit sets. alignX and
 * alignY turn an anchor into the offset subtracted from the given point, so the point marks the
 * chosen corner, edge or centre.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private Font font = Font.getDefaultFont();
	private int color = 0xFF000000;

	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(color);
	}

	public void setColor(int rgb) {
		// The alpha byte is forced to 0xFF, so every colour is opaque; 0x00FF00 becomes
		// 0xFF00FF00.
		color = 0xFF000000 | rgb;
		paint.setColor(color);
	}

	public void setColor(int red, int green, int blue) {
		// The parts are not masked, so each must lie between 0 and 255; setColor(255, 0, 0) gives
		// 0xFF0000.
		setColor((red << 16) | (green << 8) | blue);
	}

	public void setFont(Font font) {
		this.font = font == null ? Font.getDefaultFont() : font;
	}

	public Font getFont() {
		return font;
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		// The right and bottom edges are x + width and y + height, so fillRect(10, 10, 5, 5)
		// covers 10 to 15 on each axis.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.FILL);
		// MIDP gives the arc's full width and height while Android takes its radii, hence the
		// halving.
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		Paint p = font.paint;
		// The Font's Paint is shared by every Graphics that uses that Font, so the colour is set
		// again before each draw.
		p.setColor(color);
		float left = x - alignX(anchor, p.measureText(str));
		Paint.FontMetrics m = p.getFontMetrics();
		float baseline = y;
		// With a font ascent of -12 and y = 10: TOP or 0 puts the baseline at 22, BASELINE leaves
		// it at 10, and BOTTOM raises it by the descent.
		if ((anchor & BOTTOM) != 0)
			baseline = y - m.descent;
		else if ((anchor & BASELINE) == 0)
			baseline = y - m.ascent;
		canvas.drawText(str, left, baseline, p);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		// A null Paint draws the bitmap with its own pixels and alpha, unaffected by the current
		// colour.
		canvas.drawBitmap(img.bitmap, x - alignX(anchor, img.getWidth()), y - alignY(anchor, img.getHeight()), null);
	}

	/** Draws a region of an image; only Sprite.TRANS_NONE (a plain crop) is used. */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		// The offsets are cut to whole pixels, so a centred region 5 wide sits 2 pixels left of
		// the anchor.
		int left = x_dest - (int) alignX(anchor, width), top = y_dest - (int) alignY(anchor, height);
		// The source and destination rectangles are the same size, so the region is copied without
		// scaling.
		canvas.drawBitmap(src.bitmap, new Rect(x_src, y_src, x_src + width, y_src + height), new Rect(left, top, left + width, top + height), null);
	}

	/** How far left of the anchor point the drawing starts; anchor 0 is TOP|LEFT. */
	private static float alignX(int anchor, float width) {
		if ((anchor & HCENTER) != 0)
			return width / 2;
		// With HCENTER and width 40 the result is 20, so drawing at x = 100 starts at 80; HCENTER
		// wins if RIGHT is also set.
		return (anchor & RIGHT) != 0 ? width : 0;
	}

	private static float alignY(int anchor, float height) {
		if ((anchor & VCENTER) != 0)
			return height / 2;
		// VCENTER wins over BOTTOM, and BASELINE or TOP leave an offset of 0.
		return (anchor & BOTTOM) != 0 ? height : 0;
	}
}
