/*
 * Hosts one MIDlet in an Android Activity and serves as every device interface the Java ME layer
 * asks for. onCreate registers itself with MIDletBridge, sets the MIDP system properties, and then
 * queues the MIDlet's construction and startApp on the single-thread events executor, so MIDlet
 * code runs off the Android main thread. All view work returns to the main thread through runOnUi,
 * and only that thread touches current and shownView. Host commands arrive as strings and drive
 * the progress overlay, the soft keyboard, the menu, SMS composing and restarting.
 */
package org.pelbelix.android;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import org.pelbelix.DisplayComponent;
import org.pelbelix.MIDletBridge;
import org.pelbelix.android.device.AndroidMediaManager;
import org.pelbelix.device.DeviceDisplay;
import org.pelbelix.device.EmulatorContext;
import org.pelbelix.device.FontManager;
import org.pelbelix.device.InputMethod;
import org.pelbelix.device.MediaManager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lv.tvnet.zole.R;

/**
 * The launcher Activity: runs the MIDlet named by R.string.class_name and shows what it makes
 * current. MIDlet callbacks run one at a time on an event thread of their own, as on a phone.
 */
public class MidletActivity extends BaseActivity implements EmulatorContext, DisplayComponent, DeviceDisplay, FontManager, InputMethod {

	/**
	 * Posts work to the main thread from other threads.
	 */
	private final Handler ui = new Handler(Looper.getMainLooper());
	/**
	 * One worker thread, so MIDlet callbacks never overlap and run in the order they were queued;
	 * this is the event thread behind callSerially.
	 */
	private final ExecutorService events = Executors.newSingleThreadExecutor();
	private MediaManager mediaManager;
	/**
	 * Written on the event thread and read on the main thread, hence volatile; it stays null until
	 * the queued construction has run.
	 */
	private volatile MIDlet midlet;
	/**
	 * Displayable views go in at index 0, so the progress overlay, added later at the end, stays
	 * drawn on top of them.
	 */
	private FrameLayout screen;
	private View shownView;
	/**
	 * Read and written only on the main thread.
	 */
	private Displayable current;
	private LinearLayout progress;
	private TextView progressText;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The frame that setContentView inflated from R.layout.main; this cast holds only if that
		// layout's root is a FrameLayout.
		screen = (FrameLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// Registered before the MIDlet exists, so the Java ME classes it calls while it is being
		// constructed can already find the context.
		MIDletBridge.setEmulatorContext(this);
		mediaManager = new AndroidMediaManager(this, this);
		// Set before construction, so the MIDlet can read them in its constructor or in startApp.
		setMidpProperties();
		final String className = getString(R.string.class_name);
		// Construction and startApp run on the event thread, so a slow startApp does not block the
		// Activity. A reflection failure becomes an IllegalStateException, which callSerially
		// prints and drops, and midlet then stays null.
		callSerially(() -> {
			try {
				// Needs a no-argument constructor.
				midlet = (MIDlet) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			midlet.startApp();
		});
	}

	/** The system properties that a MIDlet reads about its device. */
	private void setMidpProperties() {
		System.setProperty("microedition.profiles", "MIDP-2.0");
		System.setProperty("microedition.configuration", "CLDC-1.1");
		System.setProperty("microedition.platform", Build.MANUFACTURER + " " + Build.MODEL);
		// Java's form uses '_' and MIDP's uses '-', so en_US becomes en-US.
		System.setProperty("microedition.locale", Locale.getDefault().toString().replace('_', '-'));
		System.setProperty("microedition.encoding", "UTF-8");
		try {
			// Any failure while reading the package info is printed, and the property is left
			// unset.
			System.setProperty("Application.version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The Activity ends for good: so does the MIDlet. Either way its players are released. */
	@Override
	protected void onDestroy() {
		// Copied once, so the queued lambda sees the MIDlet as it is at this moment.
		final MIDlet m = midlet;
		// destroyApp is queued only when the Activity is finishing; isFinishing is false when the
		// Activity is destroyed in order to be recreated.
		if (isFinishing() && m != null)
			callSerially(() -> m.destroyApp(true));
		// Queued after destroyApp, so the MIDlet stops before its players are released. Both still
		// run after shutdown, because shutdown lets tasks that are already queued finish.
		callSerially(mediaManager::cleanupMedia);
		// After this the executor takes no new tasks, and a later callSerially throws
		// RejectedExecutionException.
		events.shutdown();
		super.onDestroy();
	}

	public MIDlet getMIDlet() {
		return midlet;
	}

	// DisplayComponent

	public void setCurrent(final Displayable d) {
		// Runs on the main thread because it swaps views.
		runOnUi(() -> {
			// The outgoing Canvas is told it is hidden before the new view goes up. Setting the
			// same Canvas again skips the hide and only repeats the shown call.
			if (current instanceof Canvas && current != d)
				((Canvas) current).dispatchShown(false);
			current = d;
			showView(d);
			if (d instanceof Canvas)
				((Canvas) d).dispatchShown(true);
		});
	}

	private void showView(Displayable d) {
		// Only one Displayable view is on the screen at a time.
		if (shownView != null)
			screen.removeView(shownView);
		// The view is built anew each time, so a Form rebuilt through refresh shows its new items.
		shownView = d.createView(this);
		screen.addView(shownView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A null title falls back to the app name.
		setTitle(d.getTitle() == null ? getString(R.string.app_name) : d.getTitle());
		// Makes the options menu rebuild from the new Displayable's commands.
		invalidateOptionsMenu();
	}

	public void refresh(final Displayable d) {
		runOnUi(() -> {
			// A refresh for a Displayable that is not shown is dropped; its view is built when it
			// becomes current.
			if (d != current)
				return;
			// A Canvas repaints in place. Any other Displayable gets a whole new view, which is
			// how changes to a Form appear.
			if (d instanceof Canvas)
				shownView.invalidate();
			else
				showView(d);
		});
	}

	public void callSerially(final Runnable r) {
		// A RuntimeException from one callback is printed and swallowed, so later callbacks still
		// run on the same worker.
		events.execute(() -> {
			try {
				r.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		});
	}

	public void runOnUi(Runnable r) {
		// On the main thread the task runs at once, so the caller sees its effect on return; from
		// any other thread it is queued.
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			ui.post(r);
	}

	/**
	 * Each command is a name, optionally followed by '_' and an argument closed by '|'. For
	 * example, SetProgress_40| moves the bar to 40. Names that match nothing are ignored.
	 */
	public void hostCommand(final String command) {
		runOnUi(() -> {
			if (command.equals("ProgrammaticallyRestart"))
				restart();
			else if (command.equals("ProgrammaticallyHideSoftKbd"))
				hideSoftKeyboard();
			else if (command.equals("ProgrammaticallyOpenMenu"))
				openOptionsMenu();
			else if (command.startsWith("ShowProgressBar_"))
				showProgress(argument(command));
			else if (command.startsWith("SetProgress_"))
				moveProgress(Integer.parseInt(argument(command).trim()));
			else if (command.startsWith("ComposeSMS_")) {
				// The first '|' splits the number from the text, so the text may itself contain
				// '|': ComposeSMS_1234|hi gives 1234 and hi.
				String arg = command.substring("ComposeSMS_".length());
				int bar = arg.indexOf('|');
				composeSms(arg.substring(0, bar), arg.substring(bar + 1));
			}
		});
	}

	/** The text between the command's '_' and its closing '|'. */
	private static String argument(String command) {
		// start is just past the first '_', and end is the last '|'. With no '|', end is -1, which
		// is below start, so the rest of the string is taken: ShowProgressBar_Loading gives
		// Loading, and SetProgress_40| gives 40.
		int start = command.indexOf('_') + 1, end = command.lastIndexOf('|');
		return command.substring(start, end < start ? command.length() : end);
	}

	private void showProgress(String text) {
		// The overlay is built once and reused; adding it after the Displayable view keeps it on
		// top.
		if (progress == null) {
			progress = new LinearLayout(this);
			progress.setOrientation(LinearLayout.VERTICAL);
			progress.setBackgroundColor(0xE0000000);
			progressText = new TextView(this);
			progressText.setTextColor(0xFFFFFFFF);
			progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
			// The bar runs from 0 to 100, matching the percent that moveProgress receives.
			progressBar.setMax(100);
			progress.addView(progressText);
			progress.addView(progressBar);
			screen.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		progressText.setText(text);
		// Every ShowProgressBar starts again from zero.
		progressBar.setProgress(0);
		progress.setVisibility(View.VISIBLE);
	}

	private void moveProgress(int percent) {
		// A SetProgress that arrives before any ShowProgressBar is ignored.
		if (progress == null)
			return;
		progressBar.setProgress(percent);
		// Reaching 100 or more hides the overlay; a later ShowProgressBar shows it again.
		if (percent >= 100)
			progress.setVisibility(View.GONE);
	}

	private void composeSms(String number, String text) {
		// The smsto: URI carries the recipient, and sms_body is the extra that messaging apps read
		// as the prefilled text.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		sms.putExtra("sms_body", text);
		try {
			startActivity(sms);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** A new Activity with a new MIDlet, which reads its stored settings again. */
	private void restart() {
		// Captured on the main thread before queuing, as in onDestroy.
		final MIDlet old = midlet;
		// destroyApp runs on the event thread after any callbacks already queued, and the new
		// Activity starts only after it has returned.
		callSerially(() -> {
			if (old != null)
				old.destroyApp(true);
			runOnUi(() -> {
				startActivity(new Intent(this, MidletActivity.class));
				finish();
			});
		});
	}

	public void notifyDestroyed() {
		runOnUi(this::finish);
	}

	// the options menu holds the current Displayable's commands

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is filled in onPrepareOptionsMenu, which runs before every showing, so it
		// matches whatever Displayable is current.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// Item ids are indexes into this array; onOptionsItemSelected reads them back the same
		// way.
		Command[] commands = current == null ? new Command[0] : current.getCommands();
		for (int i = 0; i < commands.length; i++)
			menu.add(Menu.NONE, i, i, commands[i].getLabel());
		// Returning false when there are no commands keeps the menu from opening.
		return commands.length > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Fetched again so the id indexes the current commands; an id beyond them, as after the
		// commands changed, is refused.
		Command[] commands = current == null ? new Command[0] : current.getCommands();
		if (item.getItemId() >= commands.length)
			return false;
		current.fireCommand(commands[item.getItemId()]);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = midpKeyCode(keyCode, event);
		// Only a Canvas takes raw keys, and only keys that map to a nonzero code. Keys with no
		// character, such as Back, get the default handling.
		if (current instanceof Canvas && code != 0) {
			((Canvas) current).dispatchKey(code, event.getRepeatCount() > 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The key code a MIDP phone gives: the character of the key, or the arrow and select codes. */
	private static int midpKeyCode(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: return Canvas.KEY_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN: return Canvas.KEY_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT: return Canvas.KEY_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return Canvas.KEY_RIGHT;
		case KeyEvent.KEYCODE_DPAD_CENTER: return Canvas.KEY_FIRE;
		// getUnicodeChar gives 0 for a key with no character. A digit gives its character code, so
		// '5' gives 53, the value MIDP uses for KEY_NUM5.
		default: return event.getUnicodeChar();
		}
	}

	// EmulatorContext

	public DeviceDisplay getDeviceDisplay() {
		return this;
	}

	public FontManager getDeviceFontManager() {
		return this;
	}

	public MediaManager getDeviceMediaManager() {
		return mediaManager;
	}

	public InputMethod getDeviceInputMethod() {
		return this;
	}

	public DisplayComponent getDisplayComponent() {
		return this;
	}

	public InputStream getResourceAsStream(Class origClass, String name) {
		// The resource is resolved through the asking class, so a name without a leading '/' is
		// relative to that class's package.
		return origClass.getResourceAsStream(name);
	}

	public boolean platformRequest(String url) throws ConnectionNotFoundException {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// When no app can open the URL, the failure is reported the MIDP way, as a
			// ConnectionNotFoundException.
			throw new ConnectionNotFoundException(url);
		}
		// false tells the MIDlet it need not exit before the request goes ahead.
		return false;
	}

	public File getStorageDir() {
		return getFilesDir();
	}

	// DeviceDisplay

	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public boolean flashBacklight(final int duration) {
		runOnUi(() -> {
			// Any positive duration keeps the screen on with no time limit; the flag stays until a
			// call with 0 or less clears it.
			if (duration > 0)
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			else
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		});
		return true;
	}

	// FontManager: the sizes of AndroidConfig, in scaled pixels

	public float getTextSize(int size) {
		// The Application must be an AndroidConfig, or this cast fails.
		AndroidConfig config = (AndroidConfig) getApplication();
		// Any size other than SMALL or LARGE gets the medium size.
		int sp = size == Font.SIZE_SMALL ? config.FONT_SIZE_SMALL : size == Font.SIZE_LARGE ? config.FONT_SIZE_LARGE : config.FONT_SIZE_MEDIUM;
		// Scaled pixels become pixels: with a scaledDensity of 2.0, a size of 7 sp gives 14 px.
		return sp * getResources().getDisplayMetrics().scaledDensity;
	}

	// InputMethod

	public void hideSoftKeyboard() {
		View focus = getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// With nothing focused, the screen's token still names this window, so the keyboard is
		// hidden all the same.
		imm.hideSoftInputFromWindow((focus == null ? screen : focus).getWindowToken(), 0);
	}
}
