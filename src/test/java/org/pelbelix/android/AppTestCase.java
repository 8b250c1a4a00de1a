/*
 * Runs the real app under Robolectric and drives it the way a user would. start() sets up a
 * MidletActivity and waits until both the MIDlet and its current Displayable exist. The helpers
 * then find views by their text, click them, wait on conditions, and read or seed MIDP record
 * stores. Every await pass calls screen(), which idles the main looper, so work the app's own
 * threads posted to the UI runs while the test waits. The activity and controller fields are the
 * state these helpers share; start or startNext must set them before any helper reads the
 * activity.
 */
package org.pelbelix.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.pelbelix.MIDletBridge;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Starts the app as Android does and drives it as a user would. */
@RunWith(AppTestCase.Runner.class)
public abstract class AppTestCase {

	/**
	 * Robolectric leaves every javax.* class to the JVM's class loader, away from the Android
	 * classes of its sandbox. The Java ME layer (javax.microedition) is written on Android, so the
	 * sandbox must load it.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// Copies the default configuration into a builder so that every one of its settings
			// can be handed unchanged to the subclass below.
			InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
			return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
				@Override
				public boolean shouldAcquire(String name) {
					// Any class under javax.microedition is loaded inside the sandbox. Every other
					// name falls back to the default decision.
					return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
				}
			};
		}
	}

	/**
	 * The app's threads may outlive their test: what they posted to the screen runs now, with its
	 * host, not while Robolectric sets up the next test, and then they reach no screen.
	 */
	@After
	public void forgetHost() {
		shadowOf(Looper.getMainLooper()).idle();
		MIDletBridge.setEmulatorContext(null);
	}

	/**
	 * Replaced by start and startNext. Until then it is null, and screen() returns null for that
	 * case.
	 */
	protected MidletActivity activity;
	protected ActivityController<MidletActivity> controller;

	protected MidletActivity start() {
		// setup() drives the Activity through its lifecycle up to visible before the MIDlet is
		// awaited.
		controller = Robolectric.buildActivity(MidletActivity.class).setup();
		activity = controller.get();
		awaitStart();
		return activity;
	}

	private void awaitStart() {
		// The order matters: current() reaches the Display through the bridge's current MIDlet, so
		// it is only evaluated once that MIDlet exists.
		await("the MIDlet", () -> activity.getMIDlet() != null && current() != null);
	}

	/** Starts the Activity that the current one started, as a restart does. */
	protected MidletActivity startNext() {
		// getNextStartedActivity removes the Intent from the shadow's queue, so a second call
		// gives the next one or null.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null)
			fail("no Activity was started");
		// Builds the new Activity from that Intent, so the extras the old one set reach it.
		activity = Robolectric.buildActivity(MidletActivity.class, next).setup().get();
		awaitStart();
		return activity;
	}

	/**
	 * Draws the screen, as the display of a phone does; Robolectric lays views out but draws
	 * none.
	 */
	protected Bitmap screen() {
		// Idles first, so pending posts have laid the views out before they are drawn.
		shadowOf(Looper.getMainLooper()).idle();
		if (activity == null)
			return null;
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, and the decor view is 0 by 0 before its
		// first layout, so each side is at least 1.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		return b;
	}

	protected void await(String what, BooleanSupplier condition) {
		// Twenty seconds unless a test asks for longer.
		await(what, condition, 20);
	}

	protected void await(String what, BooleanSupplier condition, int seconds) {
		// The long multiplication keeps large second counts from overflowing int. With 20 seconds
		// there are at most about a thousand passes of 20 ms each.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			// Each pass idles the looper and redraws before checking, so the condition sees what
			// the UI thread has done so far.
			screen();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interruption becomes an unchecked failure rather than a silent early return.
				throw new RuntimeException(e);
			}
		}
		// Fails with the caller's description, e.g. "timed out waiting for screen Login".
		fail("timed out waiting for " + what);
	}

	protected static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	protected void awaitScreen(String title) {
		// Both the MIDP title and the Activity's title must match, so the Android side has also
		// caught up with the screen change.
		await("screen " + title, () -> current() != null && title.equals(current().getTitle()) && title.equals(activity.getTitle().toString()));
	}

	/** The shown views whose text is this, e.g. the buttons of a form. */
	protected ArrayList<TextView> views(String text) {
		ArrayList<TextView> found = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), text, found);
		return found;
	}

	/**
	 * Walks the tree depth first and matches the whole text exactly. Visibility is not checked, so
	 * a hidden view that still shows this text is found too.
	 */
	private static void collect(View v, String text, ArrayList<TextView> found) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			found.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), text, found);
	}

	protected void click(String text) {
		await("a view showing " + text, () -> !views(text).isEmpty());
		// Searches again after the wait and clicks the first match in tree order.
		views(text).get(0).performClick();
	}

	protected String record(String store, int id) throws Exception {
		// false means the store must already exist. MIDP throws RecordStoreNotFoundException
		// otherwise, and record ids start at 1.
		RecordStore rs = RecordStore.openRecordStore(store, false);
		byte[] data = rs.getRecord(id);
		rs.closeRecordStore();
		// getRecord gives null for a record with no data, which becomes a null String here.
		return data == null ? null : new String(data, "UTF-8");
	}

	protected static void writeRecords(String store, String... values) throws Exception {
		// Creates the store if it is missing. Each value is appended as one record in order, so on
		// a new store writeRecords("zole", "Bob", "secret") fills records 1 and 2.
		RecordStore rs = RecordStore.openRecordStore(store, true);
		for (String v : values)
			rs.addRecord(v.getBytes("UTF-8"), 0, v.length());
		rs.closeRecordStore();
	}
}
