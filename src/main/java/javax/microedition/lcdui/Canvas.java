/*
 * Adapts a MIDP game canvas to one Android View that the canvas owns and reuses. Painting runs
 * directly on the Android user interface thread: onDraw calls paintTo, which wraps the Android
 * canvas in a Graphics and calls the MIDlet's paint. Touch, size changes, keys and show/hide
 * notices travel the other way. They are queued through host().callSerially, so the MIDlet's
 * handlers run on the event thread and not inside the view callbacks. repaint() shares the
 * repaintPending flag with the user interface thread, so that a burst of requests turns into one
 * invalidate.
 */
package javax.microedition.lcdui;

import java.util.concurrent.atomic.AtomicBoolean;

import org.pelbelix.MIDletBridge;
import org.pelbelix.device.DeviceDisplay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class Canvas extends Displayable {

	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;

	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	/** Key codes of the arrow keys and the select key, as MIDP phones give them. */
	public static final int KEY_UP = -1, KEY_DOWN = -2, KEY_LEFT = -3, KEY_RIGHT = -4, KEY_FIRE = -5;

	/**
	 * Stays null until createView first runs; every method that uses it reads it once into a
	 * local, because it is set on the user interface thread.
	 */
	private View view;
	/**
	 * True from the moment a repaint is posted until the posted task runs.
	 */
	private final AtomicBoolean repaintPending = new AtomicBoolean();

	protected Canvas() {
		super(null);
	}

	protected abstract void paint(Graphics g);

	/**
	 * Both the arrow and select codes and the number pad map to actions, so KEY_NUM2 and KEY_UP
	 * both give UP; any other code gives 0.
	 */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case KEY_UP: case KEY_NUM2: return UP;
		case KEY_DOWN: case KEY_NUM8: return DOWN;
		case KEY_LEFT: case KEY_NUM4: return LEFT;
		case KEY_RIGHT: case KEY_NUM6: return RIGHT;
		case KEY_FIRE: case KEY_NUM5: return FIRE;
		default: return 0;
		}
	}

	public boolean hasPointerEvents() {
		return true;
	}

	public boolean hasPointerMotionEvents() {
		return true;
	}

	public boolean hasRepeatEvents() {
		return true;
	}

	/** The shown size, or the screen's before the canvas is shown. */
	public int getWidth() {
		View v = view;
		DeviceDisplay d = MIDletBridge.getEmulatorContext().getDeviceDisplay();
		// A view that is not yet laid out reports width 0, so the device display's width is used
		// until layout gives a real size.
		return v != null && v.getWidth() > 0 ? v.getWidth() : d.getWidth();
	}

	public int getHeight() {
		View v = view;
		DeviceDisplay d = MIDletBridge.getEmulatorContext().getDeviceDisplay();
		return v != null && v.getHeight() > 0 ? v.getHeight() : d.getHeight();
	}

	/** Asks for a paint; it comes later, on the user interface thread, once for all the asks before it. */
	public void repaint() {
		View v = view;
		// compareAndSet lets only the first caller post a task. For example, three repaints before
		// the task runs post one task and cause one invalidate.
		if (v != null && repaintPending.compareAndSet(false, true))
			host().runOnUi(() -> {
				// The flag is cleared before invalidating, so a repaint asked while the next paint
				// runs posts a fresh task and is not lost.
				repaintPending.set(false);
				v.invalidate();
			});
	}

	public void serviceRepaints() {
	}

	public void setFullScreenMode(boolean mode) {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	protected void sizeChanged(int w, int h) {
	}

	/** Hands a key press from the host to the canvas, on the event thread. */
	public void dispatchKey(int keyCode, boolean repeated) {
		host().callSerially(() -> {
			if (repeated)
				keyRepeated(keyCode);
			else
				keyPressed(keyCode);
		});
	}

	/** Hands the canvas's being shown or hidden to it, on the event thread. */
	public void dispatchShown(boolean shown) {
		host().callSerially(() -> {
			if (shown)
				showNotify();
			else
				hideNotify();
		});
	}

	/** Draws the canvas into an Android canvas, as the screen shows it. */
	public void paintTo(android.graphics.Canvas c) {
		// Every paint gets a fresh Graphics, so colour and font set during one paint do not carry
		// into the next.
		paint(new Graphics(c));
	}

	@Override
	public View createView(Context context) {
		// Reusing one view keeps the repaint target stable; an old view still attached elsewhere
		// is detached first, because Android refuses to add a view that already has a parent.
		if (view == null)
			view = new View(context) {
				@Override
				protected void onDraw(android.graphics.Canvas c) {
					paintTo(c);
				}

				@Override
				protected void onSizeChanged(int w, int h, int oldw, int oldh) {
					host().callSerially(() -> sizeChanged(w, h));
				}

				@Override
				public boolean onTouchEvent(MotionEvent e) {
					// Coordinates are truncated to whole pixels of the view, with the origin at
					// its top left.
					int x = (int) e.getX(), y = (int) e.getY();
					switch (e.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						host().callSerially(() -> pointerPressed(x, y));
						// Claiming the DOWN event is what makes Android deliver the MOVE and UP
						// events of the same gesture to this view.
						return true;
					case MotionEvent.ACTION_MOVE:
						host().callSerially(() -> pointerDragged(x, y));
						return true;
					case MotionEvent.ACTION_UP:
						host().callSerially(() -> pointerReleased(x, y));
						return true;
					}
					// Other actions, such as a cancelled gesture, reach no handler and are left to
					// Android.
					return false;
				}
			};
		else if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		view.invalidate();
		return view;
	}
}
